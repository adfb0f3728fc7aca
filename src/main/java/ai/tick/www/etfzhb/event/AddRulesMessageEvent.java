/*
 * Bundles a RulesBean with its int index, an int type and two flags, isSave and isCreate, all
 * final and fixed at construction.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.RulesBean;

public class AddRulesMessageEvent {
    public final int index;
    public final RulesBean rule;
    public final int type;
    public final boolean isSave;
    public final boolean isCreate;

    public AddRulesMessageEvent(RulesBean rule, int index, int type, boolean isSave, boolean isCreate) {
        this.rule = rule;
        this.index = index;
        this.type = type;
        this.isSave = isSave;
        this.isCreate = isCreate;
    }
}
