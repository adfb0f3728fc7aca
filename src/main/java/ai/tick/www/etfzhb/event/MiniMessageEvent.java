/*
 * Carries an untyped Object data, an int category and a String code, all final.
 */
package ai.tick.www.etfzhb.event;

public class MiniMessageEvent {
    public final Object data;
    public final int category;
    public final String code;

    public MiniMessageEvent(Object data, int category, String code) {
        this.data = data;
        this.category = category;
        this.code = code;
    }
}
