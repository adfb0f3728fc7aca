/*
 * Supplies rows for a multi-type list: each Item returns its type from getItemType so a
 * MultiItemEntity adapter can choose a layout per row, and the outer class only groups Item. The
 * four constructors fill different sets of fields: type and auth only; those plus url; a user row
 * with name, avatar, balance and today's bonus; and a plain row with name, desc and url. Any field
 * a constructor skips stays null, zero or false.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserSectionBean {

    public static class Item implements MultiItemEntity {
        private String avatarurl;
        private float balance;
        private String desc;
        private String name;
        private float todaybonus;
        private String url;
        /**
         * This is an Integer, so it stays null until setVoucherNum is called, and unboxing it
         * without a check throws NullPointerException.
         */
        private Integer voucherNum;
        private boolean auth;
        private int type;

        public Item(int type, boolean auth) {
            this.type = type;
            this.auth = auth;
        }

        public Item(int type, String url, boolean auth) {
            this.type = type;
            this.url = url;
            this.auth = auth;
        }

        public Item(int type, String name, String avatarurl, float balance, float todaybonus, String url, boolean auth) {
            this.type = type;
            this.name = name;
            this.avatarurl = avatarurl;
            this.balance = balance;
            this.todaybonus = todaybonus;
            this.url = url;
            this.auth = auth;
        }

        public Item(int type, String name, String desc, String url, boolean auth) {
            this.type = type;
            this.name = name;
            this.desc = desc;
            this.url = url;
            this.auth = auth;
        }

        /**
         * Returns the type passed to the constructor, which has no setter and so cannot change
         * afterwards.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public float getBalance() {
            return balance;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public float getTodaybonus() {
            return todaybonus;
        }

        public String getUrl() {
            return url;
        }

        public Integer getVoucherNum() {
            return voucherNum;
        }

        public void setVoucherNum(Integer voucherNum) {
            this.voucherNum = voucherNum;
        }

        public boolean isAuth() {
            return auth;
        }
    }
}
