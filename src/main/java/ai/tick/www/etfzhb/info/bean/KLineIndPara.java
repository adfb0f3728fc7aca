/*
 * A serializable list row that the adapter library types through getItemType, which returns the
 * style given at construction. One constructor fills desc and the other fills items, each leaving
 * the other field null; STYLE_SETTINGS and STYLE_DESC are the two style values declared here.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class KLineIndPara implements Serializable, MultiItemEntity {
    private String desc;
    private String title;
    private List<KLineConf.ParaItem> items;
    /**
     * No setter exists, so the row type is fixed once built; the constructors accept any int, not
     * only the two constants below.
     */
    private int style;
    public final static int STYLE_SETTINGS = 0;
    public final static int STYLE_DESC = 1;

    public KLineIndPara(int style, String title, String desc) {
        this.style = style;
        this.title = title;
        this.desc = desc;
    }

    public KLineIndPara(int style, String title, List<KLineConf.ParaItem> items) {
        this.style = style;
        this.title = title;
        this.items = items;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<KLineConf.ParaItem> getItems() {
        return items;
    }

    public void setItems(List<KLineConf.ParaItem> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return style;
    }

    @Override
    public String toString() {
        return "KLineIndPara{" +
                "style=" + style +
                ", desc='" + desc + '\'' +
                ", title='" + title + '\'' +
                ", items=" + items +
                '}';
    }
}
