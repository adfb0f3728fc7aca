/*
 * Serializable search result with ids, title, nickname, avatar URL and int codes; only follow has
 * a setter, so it can be updated in place.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class StaSearchBean implements Serializable {
    private String avatarurl;
    private int follow;
    private int model;
    private String nickname;
    private int permission;
    private String stid;
    private String title;
    private String uid;
    /**
     * Boxed, so vip may be null while the other int codes default to 0.
     */
    private Integer vip;

    public String getAvatarurl() {
        return avatarurl;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * The only setter, letting one result's follow value change without rebuilding it.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getModel() {
        return model;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    public String getStid() {
        return stid;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public Integer getVip() {
        return vip;
    }
}
