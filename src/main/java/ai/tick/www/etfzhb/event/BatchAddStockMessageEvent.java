/*
 * Carries a list of String arrays named stocks and an int status, both held by reference as
 * passed.
 */
package ai.tick.www.etfzhb.event;

import java.util.List;

public class BatchAddStockMessageEvent {
    public final List<String[]> stocks;
    public final int status;

    public BatchAddStockMessageEvent(List<String[]> stocks, int status) {
        this.stocks = stocks;
        this.status = status;
    }
}
