/*
 * A title row for a multi-type list. getItemType returns sort, so changing sort through setSort
 * also changes which layout the adapter picks for this row.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RowTitle implements MultiItemEntity {
    private int sort;
    private String title;

    public RowTitle(int sort, String title) {
        this.sort = sort;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return sort;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }
}
