/*
 * Describes one row of a multi-type list whose kind, held in the public type field and returned by
 * getItemType, is DEBUG_CFG or DEBUG_IND.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class StDebugListBean implements Serializable,MultiItemEntity {
    public static final int DEBUG_CFG = 0;
    public static final int DEBUG_IND = 1;

    private List<MoreConfigBean> cfgs;
    private StDebugInd inds;
    public int type;

    public List<MoreConfigBean> getCfgs() {
        return cfgs;
    }

    public StDebugInd getInds() {
        return inds;
    }

    public void setInds(StDebugInd inds) {
        this.inds = inds;
    }

    public void setCfgs(List<MoreConfigBean> cfgs) {
        this.cfgs = cfgs;
    }

    /**
     * This constructor always sets DEBUG_CFG; the other takes type from the caller and leaves cfgs
     * null, so getCfgs on such a row returns null.
     */
    public StDebugListBean(List<MoreConfigBean> cfg) {
        this.type = DEBUG_CFG;
        this.cfgs = cfg;
    }

    public StDebugListBean(int type, StDebugInd inds) {
        this.type = type;
        this.inds = inds;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
