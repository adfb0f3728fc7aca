/*
 * Carries one BatchTaskReport.StatsItem with an int type; the constructor takes type first, then
 * the item.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.BatchTaskReport;

public class BatchSelectorMessageEvent {
    public final BatchTaskReport.StatsItem data;
    public final int type;

    public BatchSelectorMessageEvent(int type, BatchTaskReport.StatsItem data) {
        this.data = data;
        this.type = type;
    }
}
