/*
 * Carries one user's account and earnings data: payout handles, avatar, balances, limits, and
 * today and total amounts split into bonus, other, qz and reward. There is no constructor and
 * status is the only field with a setter, so every other field is filled only by setting the
 * fields directly.
 */
package ai.tick.www.etfzhb.info.bean;

public class UserBean {
    private String alipay;
    private String avatarurl;
    /**
     * Amounts are float, so a decimal such as 0.1 is stored as the nearest binary fraction; round
     * the value before showing or comparing it.
     */
    private float balance;
    private String followst;
    private int level;
    private String msisdn;
    private int numlimit;
    private float pricelimit;
    private int status;
    private float todaybonus;
    private float todayother;
    private float todayqz;
    private float todayreward;
    private float totalbonus;
    private float totalother;
    private float totalqz;
    private float totalreward;
    private String wechatpay;
    private float withbalance;

    public String getAlipay() {
        return alipay;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public float getBalance() {
        return balance;
    }

    public String getFollowst() {
        return followst;
    }

    public int getLevel() {
        return level;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public int getNumlimit() {
        return numlimit;
    }

    public float getPricelimit() {
        return pricelimit;
    }

    public int getStatus() {
        return status;
    }

    /**
     * This is the only mutator, so status can change in place while every other field keeps its
     * loaded value.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public float getTodaybonus() {
        return todaybonus;
    }

    public float getTodayother() {
        return todayother;
    }

    public float getTodayqz() {
        return todayqz;
    }

    public float getTodayreward() {
        return todayreward;
    }

    public float getTotalbonus() {
        return totalbonus;
    }

    public float getTotalother() {
        return totalother;
    }

    public float getTotalqz() {
        return totalqz;
    }

    public float getTotalreward() {
        return totalreward;
    }

    public String getWechatpay() {
        return wechatpay;
    }

    public float getWithbalance() {
        return withbalance;
    }
}
