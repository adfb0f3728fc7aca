/*
 * Carries a list of StrategyList.Item entries, an int status and an int pos; the two constructors
 * differ only in whether pos is supplied.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.StrategyList;

import java.util.List;

public class BatchAddStaMessageEvent {
    public final List<StrategyList.Item> itemList;
    public final int status;
    public final int pos;

    /**
     * When no position is given, pos is set to -1, which no zero-based index can equal.
     */
    public BatchAddStaMessageEvent(List<StrategyList.Item> itemList, int status) {
        this.itemList = itemList;
        this.status = status;
        this.pos = -1;
    }
    /**
     * Here pos comes before status in the arguments, the reverse of field order.
     */
    public BatchAddStaMessageEvent(List<StrategyList.Item> itemList, int pos, int status) {
        this.itemList = itemList;
        this.status = status;
        this.pos = pos;
    }
}
