/*
 * Describes one row of a multi-type list built on the BaseRecyclerViewAdapterHelper library. The
 * library's multi-item adapters call getItemType, which returns the public style field, to choose
 * a row layout. Each row holds three lists: a summary list, a list of StaItem entries and a list
 * of NoticeConfigBean entries. They are set independently, and nothing in the class ties style to
 * which of them is filled. The nested Summary and StaItem types are plain value holders, and
 * SimMineResult reuses them as the shape of its data.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization of an instance also writes every list it holds, so their elements must be
 * serializable too for it to succeed.
 */
public class SimConfigBean implements Serializable, MultiItemEntity {
    public static final int  TYPE_SUMMARY =  0;
    public static final int  TYPE_ST_LIST =  1;
    public static final int  TYPE_PMB     =  2;
    /**
     * A negative value kept apart from the three content kinds; style starts at 0, so a row whose
     * style is never assigned reports TYPE_SUMMARY, not TYPE_EMPTY.
     */
    public static final int  TYPE_EMPTY  =  -1;
    public        int  style;

    private List<StatsValueBean> summarys; //统计的概览数据
    private List<StaItem>        data;
    private List<NoticeConfigBean> pmbs;

    public List<StatsValueBean> getSummarys() {
        return summarys;
    }

    public void setSummarys(List<StatsValueBean> summarys) {
        this.summarys = summarys;
    }

    public List<StaItem> getData() {
        return data;
    }

    public void setData(List<StaItem> data) {
        this.data = data;
    }

    public List<NoticeConfigBean> getPmbs() {
        return pmbs;
    }

    public void setPmbs(List<NoticeConfigBean> pmbs) {
        this.pmbs = pmbs;
    }

    /**
     * Amounts are BigDecimal, so sums keep exact decimal digits; every field is a boxed type that
     * stays null until set, and unboxing a null strategyCount into an int throws
     * NullPointerException.
     */
    public static class Summary implements Serializable {
        private       BigDecimal balance;
        private       BigDecimal holdings;
        private       BigDecimal cash;
        private       Integer    strategyCount;
        private       BigDecimal todayReturns;
        private       BigDecimal totalReturns;

        public BigDecimal getBalance() {
            return balance;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

        public BigDecimal getHoldings() {
            return holdings;
        }

        public void setHoldings(BigDecimal holdings) {
            this.holdings = holdings;
        }

        public BigDecimal getCash() {
            return cash;
        }

        public void setCash(BigDecimal cash) {
            this.cash = cash;
        }

        public Integer getStrategyCount() {
            return strategyCount;
        }

        public void setStrategyCount(Integer strategyCount) {
            this.strategyCount = strategyCount;
        }

        public BigDecimal getTodayReturns() {
            return todayReturns;
        }

        public void setTodayReturns(BigDecimal todayReturns) {
            this.todayReturns = todayReturns;
        }

        public BigDecimal getTotalReturns() {
            return totalReturns;
        }

        public void setTotalReturns(BigDecimal totalReturns) {
            this.totalReturns = totalReturns;
        }
    }

    /**
     * assets and ret are BigDecimal, so compare them with compareTo rather than equals, since
     * equals also checks scale and treats 1.0 and 1.00 as different.
     */
    public static class StaItem implements Serializable {
        private Integer  followid;
        private Integer  stid;
        private String   nickname;
        private String   title;
        private BigDecimal assets;
        private BigDecimal ret ;

        public Integer getFollowid() {
            return followid;
        }

        public void setFollowid(Integer followid) {
            this.followid = followid;
        }

        public Integer getStid() {
            return stid;
        }

        public void setStid(Integer stid) {
            this.stid = stid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public BigDecimal getAssets() {
            return assets;
        }

        public void setAssets(BigDecimal assets) {
            this.assets = assets;
        }

        public BigDecimal getRet() {
            return ret;
        }

        public void setRet(BigDecimal ret) {
            this.ret = ret;
        }
    }

    @Override
    public int getItemType() {
        return style;
    }
}
