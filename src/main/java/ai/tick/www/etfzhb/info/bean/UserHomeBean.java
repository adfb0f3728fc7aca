/*
 * Holds a user's public page data: avatar, description, two fan counts kept as strings, nickname
 * and uid. Only the follow flag is writable, so it can be flipped in place without reloading the
 * rest.
 */
package ai.tick.www.etfzhb.info.bean;

public class UserHomeBean {
    private String avatarurl;
    private String desc;
    private String fansnum0;
    private String fansnum1;
    /**
     * The follow state is an int, not a boolean, and no values for it are defined here.
     */
    private int is_follow;
    private String nickname;
    private String uid;

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getDesc() {
        return desc;
    }

    public String getFansnum0() {
        return fansnum0;
    }

    public String getFansnum1() {
        return fansnum1;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
