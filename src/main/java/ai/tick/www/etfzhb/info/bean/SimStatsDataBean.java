/*
 * Describes one row of a multi-type list: the public style field, returned by getItemType, selects
 * the row kind. The row carries independently set lists of StatsValueBean summaries,
 * SimStatsResult.Holdings entries and NoticeConfigBean entries. The nested StaItem has the same
 * fields as SimConfigBean.StaItem but is a separate type, so a list of one can't be assigned to a
 * variable typed for the other.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SimStatsDataBean implements Serializable,MultiItemEntity {
    public static final int  TYPE_SUMMARY       =  0; //统计
    public static final int  TYPE_HOLDINGS_LIST =  1; // 列表数据
    public static final int  TYPE_PMB           =  2;
    /**
     * style defaults to 0, so a row whose style is never assigned reports TYPE_SUMMARY rather than
     * this value.
     */
    public static final int  TYPE_EMPTY         =  -1;
    public        int  style;

    private List<StatsValueBean> summarys;
    private List<SimStatsResult.Holdings> data; //持仓数据
    private List<NoticeConfigBean> pmbs;

    /**
     * Equivalent to the default constructor; declaring it keeps a no-argument constructor
     * available even if another constructor is added later.
     */
    public SimStatsDataBean() {
    }

    public List<StatsValueBean> getSummarys() {
        return summarys;
    }

    public void setSummarys(List<StatsValueBean> summarys) {
        this.summarys = summarys;
    }

    public List<SimStatsResult.Holdings> getData() {
        return data;
    }

    public void setData(List<SimStatsResult.Holdings> data) {
        this.data = data;
    }

    public List<NoticeConfigBean> getPmbs() {
        return pmbs;
    }

    public void setPmbs(List<NoticeConfigBean> pmbs) {
        this.pmbs = pmbs;
    }

    /**
     * followid and stid are Integer and may be null; compare them with equals, since == on Integer
     * values outside the cached range -128 to 127, for example 1000, compares references.
     */
    public static class StaItem implements Serializable {
        private Integer     followid;
        private Integer     stid;
        private String      nickname;
        private String      title;
        private BigDecimal  assets;
        private BigDecimal  ret;

        public StaItem() {
        }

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
