/*
 * Carries a list of GroupList.Group entries, stored by reference as passed rather than copied.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.GroupList;

import java.util.List;

public class GroupUpdateMessageEvent {
    public final List<GroupList.Group> groups;

    public GroupUpdateMessageEvent(List<GroupList.Group> groups) {
        this.groups = groups;
    }
}
