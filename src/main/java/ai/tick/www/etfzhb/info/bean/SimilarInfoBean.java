/*
 * Row model for a multi-type list from the BaseRecyclerViewAdapterHelper library; getItemType()
 * returns type, which the adapter uses to pick a layout per row. Each constructor sets type and at
 * most one of title or data, leaving the other null.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class SimilarInfoBean implements MultiItemEntity {
    private List<String> data;
    private String title;
    private int type;

    /**
     * Both title and data stay null with this constructor.
     */
    public SimilarInfoBean(int type) {
        this.type = type;
    }

    public SimilarInfoBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public SimilarInfoBean(int type, List<String> data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public List<String> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
