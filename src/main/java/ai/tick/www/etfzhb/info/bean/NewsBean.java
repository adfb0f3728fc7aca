/*
 * Holds a list of PostsBean entries and a total, both settable. Each PostsBean reports its public
 * style field through getItemType, which the adapter library's MultiItemEntity interface reads to
 * pick a row layout. It carries strings such as title, url, date and author data, plus an optional
 * ChannelBean, a CourseBean, and lists of PfSearchBean, StaSearchBean, StockBean and
 * UserSearchBean.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class NewsBean {
    private List<PostsBean> data;
    /**
     * total is independent of data.size().
     */
    private int total;

    public List<PostsBean> getData() {
        return data;
    }

    public void setData(List<PostsBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * PostsBean is Serializable, but whether a whole instance serializes also depends on
     * ChannelBean, CourseBean and the list element types.
     */
    public static class PostsBean implements Serializable, MultiItemEntity {
        /**
         * style is public and mutable, so setting it directly changes the row type reported to the
         * adapter.
         */
        public int style;
        private String add;
        private String author_avatar;
        private String author_id;
        private String author_name;
        /**
         * channels, course, pf, sta, stocks and users are the only PostsBean fields with setters;
         * the string fields are read-only once loaded.
         */
        private ChannelBean channels;
        private CourseBean course;
        private String date;
        private List<PfSearchBean> pf;
        private List<StaSearchBean> sta;
        private List<StockBean> stocks;
        private String tag;
        private String thumbnail;
        private String title;
        private String url;
        private List<UserSearchBean> users;
        /**
         * vip is a string here, not an int.
         */
        private String vip;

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

        public ChannelBean getChannels() {
            return channels;
        }

        public void setChannels(ChannelBean channels) {
            this.channels = channels;
        }

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public String getDate() {
            return date;
        }

        public List<PfSearchBean> getPf() {
            return pf;
        }

        public void setPf(List<PfSearchBean> pf) {
            this.pf = pf;
        }

        public List<StaSearchBean> getSta() {
            return sta;
        }

        public void setSta(List<StaSearchBean> sta) {
            this.sta = sta;
        }

        public List<StockBean> getStocks() {
            return stocks;
        }

        public void setStocks(List<StockBean> stocks) {
            this.stocks = stocks;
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

        public List<UserSearchBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserSearchBean> users) {
            this.users = users;
        }

        public String getVip() {
            return vip;
        }
    }
}
