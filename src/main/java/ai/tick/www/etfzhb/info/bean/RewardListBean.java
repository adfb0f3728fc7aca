/*
 * Holds a page of reward Items plus a total count; each Item carries a permission int and
 * rewardnum, stid and title strings.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class RewardListBean {
    private List<Item> data;
    private int total;

    public List<Item> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class Item {
        private int permission;
        /**
         * rewardnum is a String, so numeric use needs parsing.
         */
        private String rewardnum;
        private String stid;
        private String title;

        public int getPermission() {
            return permission;
        }

        public String getRewardnum() {
            return rewardnum;
        }

        public String getStid() {
            return stid;
        }

        public String getTitle() {
            return title;
        }
    }
}
