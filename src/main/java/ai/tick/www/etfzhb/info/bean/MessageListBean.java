/*
 * Holds a list of MessageBean entries plus avatar, name and uid strings for two sides, suffixed
 * _self and _other. Each MessageBean carries content, title, url, imgurl, time, an id and an
 * is_self int; none of the fields has a setter.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class MessageListBean {
    private String avatar_other;
    private String avatar_self;
    private List<MessageBean> data;
    private String name_other;
    private String name_self;
    private String uid_other;
    private String uid_self;

    public String getAvatar_other() {
        return avatar_other;
    }

    public String getAvatar_self() {
        return avatar_self;
    }

    public List<MessageBean> getData() {
        return data;
    }

    public String getName_other() {
        return name_other;
    }

    public String getName_self() {
        return name_self;
    }

    public String getUid_other() {
        return uid_other;
    }

    public String getUid_self() {
        return uid_self;
    }

    public static class MessageBean {
        private String content;
        private int id;
        private String imgurl;
        /**
         * is_self is an int rather than a boolean and reads 0 when absent. Nothing in this class
         * maps it to either side's avatar or name.
         */
        private int is_self;
        private String time;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getIs_self() {
            return is_self;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
