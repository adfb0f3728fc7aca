/*
 * Carries an ArrayList of RealtimeQuotesBean.Item; the list reference is kept as given, so later
 * edits by the sender stay visible.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;

import java.util.ArrayList;

public class QuotesMessageEvent {
    public final ArrayList<RealtimeQuotesBean.Item> data;

    public QuotesMessageEvent(ArrayList<RealtimeQuotesBean.Item> data) {
        this.data = data;
    }
}
