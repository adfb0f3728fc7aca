/*
 * Carries two lists, portfolios and strategies, with a limit and a total count. PfItem and StItem
 * both hold an avatar, nickname, id and title, and PfItem also holds a uid; each has an off flag,
 * the only writable item field, so a row can be switched in place. total also has a setter, so the
 * count can be changed locally without a reload.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class WeixinList {
    /**
     * limit and total are separate ints, and nothing here checks total against limit or against
     * the list sizes.
     */
    private int limit;
    private List<PfItem> portfolio;
    private List<StItem> strategy;
    private int total;

    public int getLimit() {
        return limit;
    }

    public List<PfItem> getPortfolio() {
        return portfolio;
    }

    public List<StItem> getStrategy() {
        return strategy;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class PfItem {
        private String avatarurl;
        private String nickname;
        private String pfid;
        private String title;
        private String uid;
        private boolean off;

        public String getAvatarurl() {
            return avatarurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPfid() {
            return pfid;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public boolean isOff() {
            return off;
        }

        public void setOff(boolean off) {
            this.off = off;
        }
    }

    public static class StItem {
        private String avatarurl;
        private String nickname;
        private String stid;
        private String title;
        private boolean off;

        public String getAvatarurl() {
            return avatarurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStid() {
            return stid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOff() {
            return off;
        }

        public void setOff(boolean off) {
            this.off = off;
        }
    }
}
