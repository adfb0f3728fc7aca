/*
 * Carries a list of ItemBean entries and an int total. Both are read-only on the outer bean, while
 * each ItemBean has a getter and a setter for all four of its String fields.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of the whole bean works only because ItemBean is also Serializable. The List
 * implementation held in data must be serializable too, or writing the object throws
 * NotSerializableException.
 */
public class ChannelBean implements Serializable {
    private List<ItemBean> data;
    private int total;

    public List<ItemBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class ItemBean implements Serializable {
        private String column_avatar;
        private String column_id;
        private String column_name;
        /**
         * follow is a String here, unlike the int follow in ChannelInfoBean, so the two cannot be
         * copied across without conversion.
         */
        private String follow;

        public String getColumn_avatar() {
            return column_avatar;
        }

        public void setColumn_avatar(String column_avatar) {
            this.column_avatar = column_avatar;
        }

        public String getColumn_id() {
            return column_id;
        }

        public void setColumn_id(String column_id) {
            this.column_id = column_id;
        }

        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }
    }
}
