/*
 * Carries an untyped Object data with two strings, category and code; MiniMessageEvent holds an
 * int category instead.
 */
package ai.tick.www.etfzhb.event;

public class KLMessageEvent {
    public final Object data;
    public final String category;
    public final String code;

    public KLMessageEvent(Object data, String category, String code) {
        this.data = data;
        this.category = category;
        this.code = code;
    }
}
