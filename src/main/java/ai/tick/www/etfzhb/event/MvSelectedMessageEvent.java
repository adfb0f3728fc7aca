/*
 * Carries a list of RealtimeQuotesBean.Item entries named selectedList, a String extid and a list
 * of GroupList.Group entries named toGroups; both lists are kept by reference as passed, not
 * copied.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;

import java.util.List;

public class MvSelectedMessageEvent {
    public final List<RealtimeQuotesBean.Item> selectedList;
    public final String extid;
    public final List<GroupList.Group> toGroups;

    public MvSelectedMessageEvent(List<RealtimeQuotesBean.Item> selectedList, String extid, List<GroupList.Group> toGroups) {
        this.selectedList = selectedList;
        this.extid = extid;
        this.toGroups = toGroups;
    }
}
