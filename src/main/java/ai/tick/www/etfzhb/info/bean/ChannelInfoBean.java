/*
 * Describes one channel by avatar, id, name, tags, an int follow value and an int total, together
 * with a list of ItemBean entries. A multi-type list adapter can render those entries by their
 * style value. On the outer bean, only follow can be changed after the object is built.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ChannelInfoBean implements Serializable {
    private String column_avatar;
    private String column_id;
    private String column_name;
    private List<ItemBean> data;
    /**
     * follow is a primitive int, so an absent value reads as 0 rather than null.
     */
    private int follow;
    private String tags;
    private int total;

    public String getColumn_avatar() {
        return column_avatar;
    }

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public List<ItemBean> getData() {
        return data;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * This is the only mutator on the outer bean, so follow can be changed in place on a loaded
     * instance.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getTags() {
        return tags;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Implementing MultiItemEntity from the BaseRecyclerViewAdapterHelper library lets a
     * multi-item adapter choose each row's layout from getItemType. Because ItemBean is
     * Serializable, the outer bean's data list can be serialized along with it.
     */
    public static class ItemBean implements Serializable, MultiItemEntity {
        private String add;
        private String author_avatar;
        private String author_id;
        private String author_name;
        private String tag;
        private String thumbnail;
        private String title;
        private String url;
        private String vip;
        /**
         * style has no setter and defaults to 0, so an item whose style was never assigned maps to
         * view type 0.
         */
        private int style;

        @Override
        public int getItemType() {
            return style;
        }

        public String getAdd() {
            return add;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getTag() {
            return tag;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVip() {
            return vip;
        }
    }
}
