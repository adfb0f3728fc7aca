/*
 * Carries one portfolio search hit with owner details, a title and a follow value; it implements
 * Serializable, so it can go through Java serialization.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class PfSearchBean implements Serializable {
    private String avatarurl;
    private int follow;
    private String nickname;
    private int pfid;
    private String title;
    private String uid;

    public String getAvatarurl() {
        return avatarurl;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * The only setter in this class; every other field is read-only to callers.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPfid() {
        return pfid;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }
}
