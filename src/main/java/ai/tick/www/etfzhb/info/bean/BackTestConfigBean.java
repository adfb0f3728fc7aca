/*
 * A list row for a backtest configuration screen, where style acts as the adapter view type and
 * should be one of the TYPE_ constants. It holds several independent lists (strategies, factors,
 * allocations, more config) plus an allocation type. Nothing here checks which list a given style
 * needs.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BackTestConfigBean implements Serializable, MultiItemEntity {
    /**
     * The other constants run from 0 to 9 without gaps. A new type needs an unused value, because
     * getItemType returns style as is.
     */
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_ALLOC = 0; // 权重
    public static final int TYPE_REBAL = 1; // 再平衡
    public static final int TYPE_OTHER = 2; // 其他
    public static final int TYPE_BUY = 3; // 买入
    public static final int TYPE_SELL = 4; // 卖出
    public static final int TYPE_STOP = 5; // 止损
    public static final int TYPE_RANK = 6; // 排名策略
    public static final int TYPE_ROTATION = 7; // 轮动
    public static final int TYPE_STA_SUB = 8;
    public static final int TYPE_SELLTYPE = 9; // 卖出方式

    /**
     * No constructor sets style, so it defaults to 0, the value of TYPE_ALLOC. A row whose style
     * is never set therefore reports itself as an allocation row.
     */
    public int style;
    private List<StaInfoBean> staList;
    private List<Factor> factors;
    private List<AllocationBean> allocation;
    private List<MoreConfigBean> config;

    /**
     * allocType has no constants in this class and is 0 until set.
     */
    private int allocType;

    public int getAllocType() {
        return allocType;
    }

    public void setAllocType(int allocType) {
        this.allocType = allocType;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<StaInfoBean> getStaList() {
        return staList;
    }

    public void setStaList(List<StaInfoBean> staList) {
        this.staList = staList;
    }

    public List<Factor> getFactors() {
        return factors;
    }

    public void setFactors(List<Factor> factors) {
        this.factors = factors;
    }

    public List<AllocationBean> getAllocation() {
        return allocation;
    }

    public void setAllocation(List<AllocationBean> allocation) {
        this.allocation = allocation;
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
}
