/*
 * Wraps a list of Item entries, each describing one user record in which only follow can be
 * changed after creation.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class FansList {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String avatarurl;
        private String fansnum0;
        private int follow;
        /**
         * is_member is a boxed Integer and may be null, unlike follow, which defaults to 0.
         * Unboxing a null is_member throws NullPointerException.
         */
        private Integer is_member;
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

        public Integer getIs_member() {
            return is_member;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }
    }
}
