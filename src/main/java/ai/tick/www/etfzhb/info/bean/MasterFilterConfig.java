/*
 * A serializable list row grouping a title, an optional footer and a list of MoreConfigBean
 * entries under an int style that getItemType returns for the adapter library. The constants
 * TYPE_TRADE_STYLE to TYPE_KPI_ITEM give the values 1 to 6, though the public style field and
 * setStyle accept any int.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MasterFilterConfig implements Serializable, MultiItemEntity {

    public int style;


    public MasterFilterConfig(int style, String title, String footer, List<MoreConfigBean> config) {
        this.title = title;
        this.footer = footer;
        this.style = style;
        this.config = config;
    }

    /**
     * Leaves footer null, so code that shows a footer must check for null when a row comes from
     * this constructor.
     */
    public MasterFilterConfig(int style, String title, List<MoreConfigBean> config) {
        this.title = title;
        this.style = style;
        this.config = config;
    }

    private String title;
    private String footer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    private List<MoreConfigBean> config;

    public void setStyle(int style) {
        this.style = style;
    }

    public List<MoreConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<MoreConfigBean> config) {
        this.config = config;
    }

    @Override
    public int getItemType() {
        return style;
    }

    public final static int TYPE_TRADE_STYLE = 1;
    public final static int TYPE_KOI = 2;
    public final static int TYPE_ADVANCED = 3;
    public final static int TYPE_ADVANCED_STOCKS = 4;
    public final static int TYPE_ADVANCED_OTHER = 5;
    /**
     * 大师级KPI项
     */
    public final static int TYPE_KPI_ITEM = 6;


}
