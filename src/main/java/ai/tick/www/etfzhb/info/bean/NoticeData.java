/*
 * Holds one model's notice settings: its identity (stid, nickname, title), a remark and three int
 * switches. message, push and is_follow are plain ints, so a value that is never set reads as 0.
 * By the field comments, message turns WeChat push on and push grants push permission for the
 * model. Only stid is a wrapper type and can be null.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

/**
 * 交易通知设置
 */
public class NoticeData implements Serializable {
    private Integer stid; //模型id
    private String nickname;// 模型名称
    private String title;// 名称
    private String weixin;//名称
    private int message;//是否开启微信推送
    private int push ;//是否开启对应模型推送权限
    private String remark;//模型描述
    private int is_follow;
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

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
