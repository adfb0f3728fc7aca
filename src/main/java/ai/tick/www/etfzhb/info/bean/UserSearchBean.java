/*
 * Holds one user search result: avatar, fan count as text, follow state, nickname and uid. It is
 * Serializable, so it can be put in a Bundle or Intent, and only follow can change after loading.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class UserSearchBean implements Serializable {
    private String avatarurl;
    private String fansnum0;
    private int follow;
    private String nickname;
    private String uid;

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getFansnum0() {
        return fansnum0;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
