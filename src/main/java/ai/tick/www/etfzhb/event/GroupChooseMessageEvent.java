/*
 * Builds a GroupChooseOp from its three constructor arguments and keeps it as its only field,
 * data.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.GroupChooseOp;

public class GroupChooseMessageEvent {
    public final GroupChooseOp data;

    public GroupChooseMessageEvent(int type, String activeId, int modOp) {
        this.data = new GroupChooseOp(type, activeId, modOp);
    }
}
