/*
 * Detail record for one strategy: owner, text, times and many int codes. Five values (follownum,
 * is_follow, limitfollow, limitpara, permission) have setters and can be updated in place; every
 * other field is only read.
 */
package ai.tick.www.etfzhb.info.bean;

public class StrategyInfo {
    private String avatarurl;
    /**
     * capacity, frequency and qzid are boxed and may be null; the int fields default to 0 instead.
     */
    private Long capacity;
    private String createtime;
    private String description;
    private int follownum;
    private String forbidden;
    private Float frequency;
    private int is_follow;
    private int is_member;
    private int is_reward;
    private int limitfollow;
    private int limitpara;
    private int limitst;
    private int model;
    private String modelname;
    private String nexttradetime;
    private String nickname;
    private int permission;
    private int price;
    private int productnum;
    private String publishtime;
    private Integer qzid;
    private int status;
    private String stid;
    private int substrategy;
    private int svip;
    private String title;
    private String uid;
    private String updatetime;
    private int vip;
    private String warning;

    public String getAvatarurl() {
        return avatarurl;
    }

    public Long getCapacity() {
        return capacity;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public int getFollownum() {
        return follownum;
    }

    /**
     * Setter lets the follow count be adjusted locally, for instance together with setIs_follow.
     */
    public void setFollownum(int follownum) {
        this.follownum = follownum;
    }

    public String getForbidden() {
        return forbidden;
    }

    public Float getFrequency() {
        return frequency;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_reward() {
        return is_reward;
    }

    public int getLimitfollow() {
        return limitfollow;
    }

    /**
     * limitfollow and limitpara can both be rewritten after loading, unlike limitst.
     */
    public void setLimitfollow(int limitfollow) {
        this.limitfollow = limitfollow;
    }

    public int getLimitpara() {
        return limitpara;
    }

    public void setLimitpara(int limitpara) {
        this.limitpara = limitpara;
    }

    public int getLimitst() {
        return limitst;
    }

    public int getModel() {
        return model;
    }

    public String getModelname() {
        return modelname;
    }

    public String getNexttradetime() {
        return nexttradetime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    /**
     * permission is writable here, unlike price, status and the other codes.
     */
    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPrice() {
        return price;
    }

    public int getProductnum() {
        return productnum;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public Integer getQzid() {
        return qzid;
    }

    public int getStatus() {
        return status;
    }

    public String getStid() {
        return stid;
    }

    public int getSubstrategy() {
        return substrategy;
    }

    public int getSvip() {
        return svip;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getVip() {
        return vip;
    }

    public String getWarning() {
        return warning;
    }
}
