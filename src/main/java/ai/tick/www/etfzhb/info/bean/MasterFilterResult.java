/*
 * Holds a page of Item entries with a total count. Item is Serializable while the outer class is
 * not. follow is the only Item field with a setter, so it can be updated in place.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class MasterFilterResult {
    private List<Item> data;
    /**
     * total is its own field and is not derived from data.size().
     */
    private int total;

    public List<Item> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class Item implements Serializable {
        /**
         * The Float fields annualreturn, mdown, pubreturn and sharpe may be null; unboxing them
         * without a check throws NullPointerException.
         */
        private Float annualreturn;
        private String avatarurl;
        /**
         * follow, id, svip, type and vip are primitives and read 0 when absent.
         */
        private int follow;
        /**
         * follownum is a string, kept apart from the int follow.
         */
        private String follownum;
        private int id;
        private String lastradeinfo;
        private Float mdown;
        private String nickname;
        private Float pubreturn;
        private Float sharpe;
        private int svip;
        private String tag;
        private String title;
        private int type;
        private String uid;
        private int vip;

        public Float getAnnualreturn() {
            return annualreturn;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getFollownum() {
            return follownum;
        }

        public int getId() {
            return id;
        }

        public String getLastradeinfo() {
            return lastradeinfo;
        }

        public Float getMdown() {
            return mdown;
        }

        public String getNickname() {
            return nickname;
        }

        public Float getPubreturn() {
            return pubreturn;
        }

        public Float getSharpe() {
            return sharpe;
        }

        public int getSvip() {
            return svip;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public int getVip() {
            return vip;
        }
    }
}
