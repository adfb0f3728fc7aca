/*
 * Wraps a single RealtimeQuotesBean kept by reference, so receivers read the same object the
 * sender built.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;

public class RealtimeQuotesEvent {
    public final RealtimeQuotesBean data;

    public RealtimeQuotesEvent(RealtimeQuotesBean data) {
        this.data = data;
    }
}
