/*
 * Serializable strategy list. Each Item holds id, title, owner, stats and int codes, plus a choose
 * flag. Item is also Serializable, so serializing the list writes every element.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class StrategyList implements Serializable {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item implements Serializable {
        private String comment;
        private int follow;
        /**
         * follownum is a String here, unlike the int in StrategyInfo, so it needs parsing before
         * arithmetic.
         */
        private String follownum;
        private int limitpara;
        private int model;
        private String name;
        private String nexttradetime;
        private String nickname;
        private int permission;
        private int price;
        private String profile;
        /**
         * pubreturn is a primitive float defaulting to 0, while the three stock figures below are
         * boxed and may be null.
         */
        private float pubreturn;
        private int status;
        private String stid;
        private Float stockmdown;
        private Float stockreturn;
        private Float stocksharpe;
        private int svip;
        private String title;
        /**
         * Boxed, so vip may be null; setVip accepts null as well.
         */
        private Integer vip;
        private int weixin;
        /**
         * choose starts false and is toggled through setChoose, so it can serve as per-row
         * selection state.
         */
        private boolean choose;

        public String getComment() {
            return comment;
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

        public int getLimitpara() {
            return limitpara;
        }

        public int getModel() {
            return model;
        }

        /**
         * model, nickname, permission, stid, title, vip, weixin, follow and choose all have
         * setters, so an item can be edited in place.
         */
        public void setModel(int model) {
            this.model = model;
        }

        public String getName() {
            return name;
        }

        public String getNexttradetime() {
            return nexttradetime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPermission() {
            return permission;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        public int getPrice() {
            return price;
        }

        public String getProfile() {
            return profile;
        }

        public float getPubreturn() {
            return pubreturn;
        }

        public int getStatus() {
            return status;
        }

        public String getStid() {
            return stid;
        }

        public void setStid(String stid) {
            this.stid = stid;
        }

        public Float getStockmdown() {
            return stockmdown;
        }

        public Float getStockreturn() {
            return stockreturn;
        }

        public Float getStocksharpe() {
            return stocksharpe;
        }

        public int getSvip() {
            return svip;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getVip() {
            return vip;
        }

        public void setVip(Integer vip) {
            this.vip = vip;
        }

        public int getWeixin() {
            return weixin;
        }

        public void setWeixin(int weixin) {
            this.weixin = weixin;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
