/*
 * Describes one course by avatar, id, name, introduce text, an int follow value and an int total,
 * together with a list of Item entries. A multi-type list adapter renders those entries by style.
 * On the outer bean, only follow can be changed after creation.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, even though Item does. Java serialization of a
 * CourseInfoBean therefore throws NotSerializableException, while single Item objects can still be
 * serialized alone.
 */
public class CourseInfoBean {
    private String course_avatar;
    private String course_id;
    private String course_name;
    private List<Item> data;
    private int follow;
    private String introduce;
    private int total;

    public String getCourse_avatar() {
        return course_avatar;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public List<Item> getData() {
        return data;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * This is the only setter on the outer bean, and the other fields stay as first assigned.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Implementing MultiItemEntity makes getItemType return style, which selects the row layout.
     * An Item whose style was never assigned yields view type 0.
     */
    public static class Item implements Serializable, MultiItemEntity {
        private String add;
        private String author_avatar;
        private String author_name;
        private String tag;
        private String thumbnail;
        private String title;
        private String url;
        private String vip;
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
