/*
 * Carries a List of RealtimeQuotesBean.Item and accepts any List implementation; the reference is
 * stored without copying.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;

import java.util.List;

public class SelectedListEvent {
    public final List<RealtimeQuotesBean.Item> data;

    public SelectedListEvent(List<RealtimeQuotesBean.Item> data) {
        this.data = data;
    }
}
