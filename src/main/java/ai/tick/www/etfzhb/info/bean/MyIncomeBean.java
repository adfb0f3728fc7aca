/*
 * Holds the data for one row of an income screen, one instance per row. The public style field
 * picks the row kind among the TYPE_ constants, and getItemType passes it to a multi-type list
 * adapter to choose the layout. The row then carries its payload: the IncomeSmy summary figures,
 * or one of the NoticeConfigBean lists (pmbList, rewardList, qzList, otherList). Because style is
 * never initialised, a bean whose style is not assigned reports TYPE_SMY, since that constant is
 * 0.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MyIncomeBean  implements Serializable,MultiItemEntity {

    /**
     * The five values 0 to 4 are the only row kinds declared here; a style outside them matches
     * none of these constants.
     */
    public static final int TYPE_SMY = 0;
    public static final int TYPE_QZ = 1;
    public static final int TYPE_REWARD = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_PMB = 4;

    private IncomeSmy incomesmy;
    private List<NoticeConfigBean> pmbList;


    public List<NoticeConfigBean> getPmbList() {
        return pmbList;
    }

    public void setPmbList(List<NoticeConfigBean> pmbList) {
        this.pmbList = pmbList;
    }

    private List<NoticeConfigBean> rewardList;

    public IncomeSmy getIncomesmy() {
        return incomesmy;
    }

    public void setIncomesmy(IncomeSmy incomesmy) {
        this.incomesmy = incomesmy;
    }

    /**
     * 专属奖励列表
     */
    public List<NoticeConfigBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<NoticeConfigBean> rewardList) {
        this.rewardList = rewardList;
    }

    /**
     * 圈子奖励列表
     */
    private List<NoticeConfigBean> qzList;

    public List<NoticeConfigBean> getQzList() {
        return qzList;
    }

    public void setQzList(List<NoticeConfigBean> qzList) {
        this.qzList = qzList;
    }

    private List<NoticeConfigBean> otherList;


    public List<NoticeConfigBean> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<NoticeConfigBean> otherList) {
        this.otherList = otherList;
    }

    /**
     * Public and left at its default of 0 unless assigned, so set one of the TYPE_ constants
     * before the bean reaches the adapter.
     */
    public int style;

    @Override
    public int getItemType() {
        return style;
    }

    /**
     * Built with all three figures in one constructor call. The values are floats, so an amount
     * such as 0.1 is held only approximately and should be rounded when shown.
     */
    public static class IncomeSmy implements Serializable {
        private float totalbonus;//累计收益
        private float balance;//现金提现

        public IncomeSmy(float totalbonus, float balance, float todaybonus) {
            this.totalbonus = totalbonus;
            this.balance = balance;
            this.todaybonus = todaybonus;
        }

        private float todaybonus;//今日收益

        public float getTotalbonus() {
            return totalbonus;
        }

        public void setTotalbonus(float totalbonus) {
            this.totalbonus = totalbonus;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public float getTodaybonus() {
            return todaybonus;
        }

        public void setTodaybonus(float todaybonus) {
            this.todaybonus = todaybonus;
        }
    }
}
