/*
 * Carries a String array named stock and an int status; its fields match those of
 * AddStockMessageEvent.
 */
package ai.tick.www.etfzhb.event;

public class ChooseStockMessageEvent {
    public final String[] stock;
    public final int status;

    public ChooseStockMessageEvent(String[] stock, int status) {
        this.stock = stock;
        this.status = status;
    }
}
