/*
 * Bundles an untyped stock object with objectType and code strings; none is checked, so any of
 * them may be null.
 */
package ai.tick.www.etfzhb.event;

public class QuoteMessageEvent {
    public final Object stock;
    public final String objectType;
    public final String code;

    public QuoteMessageEvent(Object stock, String objectType, String code) {
        this.stock = stock;
        this.objectType = objectType;
        this.code = code;
    }
}
