/*
 * Carries an untyped Object named stock plus three strings, objectType, code and name;
 * IndexMessageEvent has the same fields except name.
 */
package ai.tick.www.etfzhb.event;

public class HzQuoteMessageEvent {
    public final Object stock;
    public final String objectType;
    public final String code;
    public final String name;

    public HzQuoteMessageEvent(Object stock, String objectType, String code, String name) {
        this.stock = stock;
        this.objectType = objectType;
        this.code = code;
        this.name = name;
    }
}
