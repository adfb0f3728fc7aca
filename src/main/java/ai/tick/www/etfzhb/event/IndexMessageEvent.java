/*
 * Carries an untyped Object named stock with two strings, objectType and code, all final.
 */
package ai.tick.www.etfzhb.event;

public class IndexMessageEvent {
    public final Object stock;
    public final String objectType;
    public final String code;

    public IndexMessageEvent(Object stock, String objectType, String code) {
        this.stock = stock;
        this.objectType = objectType;
        this.code = code;
    }
}
