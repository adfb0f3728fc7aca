/*
 * Pairs a String array named stock, stored as given without copying, with an int status.
 */
package ai.tick.www.etfzhb.event;

public class AddStockMessageEvent {
    public final String[] stock;
    public final int status;

    public AddStockMessageEvent(String[] stock, int status) {
        this.stock = stock;
        this.status = status;
    }
}
