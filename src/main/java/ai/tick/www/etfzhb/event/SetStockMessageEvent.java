/*
 * Carries a list of String arrays together with index, subIndex and a noticeKey string, all fixed
 * at construction.
 */
package ai.tick.www.etfzhb.event;

import java.util.List;

public class SetStockMessageEvent {
    /**
     * The list and its arrays are stored by reference, so their contents can still be changed
     * after the event is built.
     */
    public final List<String[]> stocks;
    public final int index;
    public final int subIndex;
    public final String noticeKey;

    public SetStockMessageEvent(List<String[]> stocks, int index,int subIndex,String noticeKey) {
        this.stocks = stocks;
        this.index = index;
        this.subIndex = subIndex;
        this.noticeKey = noticeKey;
    }
}
