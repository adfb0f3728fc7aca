/*
 * Pairs a GroupList.Group with an int pos; the constructor takes the group first, then the
 * position.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.GroupList;

public class GroupSetMessageEvent {
    public final GroupList.Group group;
    public final int pos;

    public GroupSetMessageEvent(GroupList.Group group, int pos) {
        this.pos = pos;
        this.group = group;
    }
}
