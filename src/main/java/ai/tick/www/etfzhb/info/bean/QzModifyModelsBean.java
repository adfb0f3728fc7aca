/*
 * Wraps one row of a multi-layout list. The row holds config, strategy, portfolio and notice
 * lists. getItemType returns the style field so the adapter picks a layout, and which list a row
 * actually reads is left to the adapter code.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QzModifyModelsBean implements Serializable, MultiItemEntity {
    /**
     * adCfg, baseCfg and priceCfg share the MoreConfigBean element type. Only the layout chosen by
     * style tells the three apart once they reach the adapter.
     */
    private List<MoreConfigBean> adCfg;
    private List<MoreConfigBean> baseCfg;
    private List<MoreConfigBean>priceCfg;
    private List<StrategyList.Item> stList;
    private List<PortfolioListBean.Info> pfList;
    private List<NoticeConfigBean>pbms;

    /**
     * Seven layout codes, 0 through 6. style is expected to hold one of them, but setStyle accepts
     * any int without checking.
     */
    public static final int TYPE_BASE = 0;
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_ST = 2;
    public static final int TYPE_PF = 3;
    public static final int TYPE_PMB = 4;
    public static final int TYPE_BASE_PIC = 5;
    public static final int TYPE_AD = 6;


    /**
     * Starts at 0, which equals TYPE_BASE, so a row that never had setStyle called renders with
     * the base layout.
     */
    public int style;

    public void setStyle(int style) {
        this.style = style;
    }

    public List<MoreConfigBean> getAdCfg() {
        return adCfg;
    }

    public void setAdCfg(List<MoreConfigBean> adCfg) {
        this.adCfg = adCfg;
    }

    public List<MoreConfigBean> getBaseCfg() {
        return baseCfg;
    }

    public void setBaseCfg(List<MoreConfigBean> baseCfg) {
        this.baseCfg = baseCfg;
    }

    public List<MoreConfigBean> getPriceCfg() {
        return priceCfg;
    }

    public void setPriceCfg(List<MoreConfigBean> priceCfg) {
        this.priceCfg = priceCfg;
    }

    public List<StrategyList.Item> getStList() {
        return stList;
    }

    public void setStList(List<StrategyList.Item> stList) {
        this.stList = stList;
    }

    public List<PortfolioListBean.Info> getPfList() {
        return pfList;
    }

    public void setPfList(List<PortfolioListBean.Info> pfList) {
        this.pfList = pfList;
    }

    public List<NoticeConfigBean> getPbms() {
        return pbms;
    }

    public void setPbms( List<NoticeConfigBean> pbms) {
        this.pbms = pbms;
    }

    @Override
    public int getItemType() {
        return style;
    }
}
