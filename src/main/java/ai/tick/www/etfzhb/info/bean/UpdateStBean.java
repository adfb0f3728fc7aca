/*
 * Multi-type list row from the BaseRecyclerViewAdapterHelper library: type chooses the layout
 * through getItemType(), and values carries that row's strings.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UpdateStBean implements MultiItemEntity {
    private String[] values;
    private int type;

    public UpdateStBean(int type, String[] values) {
        this.type = type;
        this.values = values;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Returns the array itself, so edits through it change this row.
     */
    public String[] getValues() {
        return values;
    }
}
