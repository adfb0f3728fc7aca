/*
 * Holds a page of portfolio entries plus a total count. Each Info implements the
 * BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-type adapter from that
 * library can choose a row layout per entry from styleType. Each entry also carries a mutable
 * choose flag that callers toggle through setChoose.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class PortfolioListBean {
    private List<Info> data;
    private int total;

    public List<Info> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class Info implements Serializable, MultiItemEntity {
        /**
         * Public, and nothing in this class assigns it, so callers set it directly; getItemType
         * returns it and it defaults to 0, so an unset entry uses item type 0.
         */
        public int styleType;
        private String desc;
        /**
         * follownum is a String here, not an int as follow counts are in other beans, so numeric
         * use needs parsing.
         */
        private String follownum;
        private int level;
        private int limitfollow;
        private int pfid;
        private float postion;
        private String title;
        private float today_ret;
        private float total_ret;
        private String uid;
        /**
         * Starts false; setChoose is the only way to change it, and isChoose reads it back.
         */
        private boolean choose;

        @Override
        public int getItemType() {
            return styleType;
        }

        public String getDesc() {
            return desc;
        }

        public String getFollownum() {
            return follownum;
        }

        public int getLevel() {
            return level;
        }

        public int getLimitfollow() {
            return limitfollow;
        }

        public int getPfid() {
            return pfid;
        }

        public float getPostion() {
            return postion;
        }

        public String getTitle() {
            return title;
        }

        public float getToday_ret() {
            return today_ret;
        }

        public float getTotal_ret() {
            return total_ret;
        }

        public String getUid() {
            return uid;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
