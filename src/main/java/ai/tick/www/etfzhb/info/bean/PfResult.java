/*
 * Wraps a list of Item records, each carrying one portfolio's return and ratio figures, owner
 * details, a title and follow values.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class PfResult {
    /**
     * Nothing in this class assigns data, so it stays null unless filled from outside, for example
     * reflectively; callers should check for null before iterating.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    /**
     * Item has getters only, except follow and weixin, which also have setters, so those two are
     * the only fields callers can change after the object exists.
     */
    public static class Item {
        /**
         * Boxed Float fields such as this one can be null when a value is absent, while the int
         * fields default to 0; unboxing a null Float throws NullPointerException.
         */
        private Float annualreturn;
        private String avatarurl;
        private int follow;
        private String lasttrade;
        private int level;
        private Float mdown;
        private String nickname;
        /**
         * pfid is an int here, while PortfolioBean keeps pfid as a String, so values must be
         * converted when passed between the two.
         */
        private int pfid;
        private Float sharpe;
        private String title;
        private Float totalreturn;
        private String uid;
        private int weixin;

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

        public String getLasttrade() {
            return lasttrade;
        }

        public int getLevel() {
            return level;
        }

        public Float getMdown() {
            return mdown;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPfid() {
            return pfid;
        }

        public Float getSharpe() {
            return sharpe;
        }

        public String getTitle() {
            return title;
        }

        public Float getTotalreturn() {
            return totalreturn;
        }

        public String getUid() {
            return uid;
        }

        public int getWeixin() {
            return weixin;
        }

        public void setWeixin(int weixin) {
            this.weixin = weixin;
        }
    }
}
