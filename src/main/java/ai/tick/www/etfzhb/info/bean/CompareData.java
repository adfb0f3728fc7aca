/*
 * A list row for a comparison screen, where style selects the adapter view type. Each constructor
 * fills a different payload: a title, a StockBean, a CompareRate or a recommendation item.
 * Negative styles mark rows built with no payload: divider, footer, blank and no-data. Whatever a
 * constructor does not set stays null, or 0 for subindex.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CompareData implements Serializable, MultiItemEntity {
    /**
     * Layout-only rows use negative values and content rows use values from 0 up. The positive
     * values skip 3, going from 2 straight to 4.
     */
    public static final int TYPE_DIV = -1; // 分割线
    public static final int TYPE_FOOTER = -2; // 底部
    public static final int TYPE_EMPTY = -3; // 空白
    public static final int TYPE_NO_DATA = -4; // 无数据

    public static final int TYPE_TITLE = 0; // 标题
    public static final int TYPE_COMPARE_STOCK = 1; // 比较ETF
    public static final int TYPE_COMPARE_RATE = 2;
    public static final int TYPE_FILTER_TITLE = 4; // 筛选标题
    public static final int TYPE_HEADER_TITLE = 5; // 顶部标题
    public static final int TYPE_MORE = 6; // 查看更多
    public static final int TYPE_REC = 7; // 推荐列表

    public int style;
    private String title;
    private StockBean stockBean;
    private CompareRate compareRate;
    private EtfRec.Item recItem;
    /**
     * Three constructors set subindex; the style-only and CompareRate constructors leave it 0.
     */
    private int subindex;

    public int getSubindex() {
        return subindex;
    }

    public void setSubindex(int subindex) {
        this.subindex = subindex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StockBean getStockBean() {
        return stockBean;
    }

    public void setStockBean(StockBean stockBean) {
        this.stockBean = stockBean;
    }

    public CompareRate getCompareRate() {
        return compareRate;
    }

    public void setCompareRate(CompareRate compareRate) {
        this.compareRate = compareRate;
    }

    public EtfRec.Item getRecItem() {
        return recItem;
    }

    public void setRecItem(EtfRec.Item recItem) {
        this.recItem = recItem;
    }

    public CompareData(int style, int subindex, String title) {
        this.title = title;
        this.subindex = subindex;
        this.style = style;
    }

    /**
     * Rows built this way have a null title, stock, rate and rec item, with subindex 0.
     */
    public CompareData(int style) {
        this.style = style;
    }

    /**
     * Three constructors share the shape (int, int, X). A literal null as the third argument is
     * ambiguous and will not compile without a cast.
     */
    public CompareData(int style, int subindex, StockBean stockBean) {
        this.stockBean = stockBean;
        this.subindex = subindex;
        this.style = style;
    }

    public CompareData(int style, CompareRate compareRate) {
        this.style = style;
        this.compareRate = compareRate;
    }

    public CompareData(int style, int subindex, EtfRec.Item recItem) {
        this.style = style;
        this.subindex = subindex;
        this.recItem = recItem;
    }

    @Override
    public int getItemType() {
        return style;
    }
}
