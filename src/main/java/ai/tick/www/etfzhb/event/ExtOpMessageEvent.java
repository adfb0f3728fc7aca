/*
 * Pairs a GroupList.Group with an int type, both final and fixed when the object is built.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.GroupList;

public class ExtOpMessageEvent {
    public final GroupList.Group group;
    public final int type;

    public ExtOpMessageEvent(GroupList.Group group, int type) {
        this.group = group;
        this.type = type;
    }
}
