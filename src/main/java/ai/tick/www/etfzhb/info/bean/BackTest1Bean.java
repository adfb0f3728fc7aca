/*
 * A Serializable list row whose adapter view type is whatever type it was built with; it carries a
 * list of allocation items and a footer string.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BackTest1Bean implements Serializable, MultiItemEntity {
    public String footer;
    public int type;
    private List<BackTest1Result.AllocItem> allocation;

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public List<BackTest1Result.AllocItem> getAllocation() {
        return allocation;
    }

    public void setAllocation(List<BackTest1Result.AllocItem> allocation) {
        this.allocation = allocation;
    }

    /**
     * The caller's type decides the row layout through getItemType. The allocation list is stored
     * as the same reference, so later edits by the caller show through here.
     */
    public BackTest1Bean(int type, List<BackTest1Result.AllocItem> allocation, String footer) {
        this.type = type;
        this.footer = footer;
        this.allocation = allocation;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
