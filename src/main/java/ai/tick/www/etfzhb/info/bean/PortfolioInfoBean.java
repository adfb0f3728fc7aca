/*
 * Wraps one portfolio's detail record (Info) together with an int status code. The outer bean and
 * Info both implement Serializable, so the record can be handed around as one serialized object.
 * Only data and Info.title can be replaced through setters; every other field is read-only to
 * callers.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class PortfolioInfoBean implements Serializable {
    /**
     * Replaceable through setData; null until something sets it, so readers should check it before
     * dereferencing.
     */
    private Info data;
    private int status;

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class Info implements Serializable {
        private String avatarurl;
        /**
         * cash is a raw string array and stock a list of string arrays; this class defines no
         * column order for either.
         */
        private String[] cash;
        private String desc;
        private int follow_num;
        private int is_follow;
        private int is_member;
        private int level;
        private int limitfollow;
        private String nickname;
        private int pfid;
        /**
         * Primitive float, so a missing value reads as 0.0f, whereas today_ret and total_ret are
         * boxed and can be null.
         */
        private float postion;
        /**
         * Boxed Integer: unlike the int fields it can be null, so unboxing it without a check can
         * throw NullPointerException.
         */
        private Integer qzid;
        private int status;
        private List<String[]> stock;
        private int style;
        private String title;
        private Float today_ret;
        private Float total_ret;
        private String uid;

        public String getAvatarurl() {
            return avatarurl;
        }

        public String[] getCash() {
            return cash;
        }

        public String getDesc() {
            return desc;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_member() {
            return is_member;
        }

        public int getLevel() {
            return level;
        }

        public int getLimitfollow() {
            return limitfollow;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPfid() {
            return pfid;
        }

        public float getPostion() {
            return postion;
        }

        public Integer getQzid() {
            return qzid;
        }

        public int getStatus() {
            return status;
        }

        public List<String[]> getStock() {
            return stock;
        }

        public int getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only setter in Info, so title is the one field callers can change after the object
         * exists.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public Float getToday_ret() {
            return today_ret;
        }

        public Float getTotal_ret() {
            return total_ret;
        }

        public String getUid() {
            return uid;
        }
    }
}
