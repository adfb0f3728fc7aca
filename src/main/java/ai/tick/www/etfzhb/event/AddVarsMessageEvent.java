/*
 * Carries a RulesBean.Var with its index, type, isSave and isCreate values, plus an isUserInd
 * flag; the two constructors differ only in whether isUserInd is passed.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.RulesBean;

public class AddVarsMessageEvent {
    public final RulesBean.Var var;
    public final int index;
    public final boolean isCreate;
    public final boolean isSave;
    public final int type;


    public final boolean isUserInd;

    /**
     * Shorter form for callers that leave out isUserInd, which is fixed to false; note that isSave
     * comes before type here, unlike in AddRulesMessageEvent.
     */
    public AddVarsMessageEvent(RulesBean.Var var, int index, boolean isSave, int type, boolean isCreate) {
        this.var = var;
        this.index = index;
        this.isSave = isSave;
        this.type = type;
        this.isCreate = isCreate;
        this.isUserInd = false;
    }

    public AddVarsMessageEvent(RulesBean.Var var, int index, boolean isSave, int type, boolean isCreate, boolean isUserInd) {
        this.var = var;
        this.index = index;
        this.isSave = isSave;
        this.type = type;
        this.isCreate = isCreate;
        this.isUserInd = isUserInd;
    }
}
