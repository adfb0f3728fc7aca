/*
 * Wraps a list of DialogBean entries, each an all-String record with no setters, so every value is
 * read-only once assigned.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class DialogListBean {
    private List<DialogBean> data;

    public List<DialogBean> getData() {
        return data;
    }

    public static class DialogBean {
        private String avatarurl;
        private String content;
        private String imgurl;
        private String nickname;
        /**
         * time is kept as a String, so sorting by it compares text, not moments in time.
         */
        private String time;
        private String title;
        private String uid;
        /**
         * unread is text, not a number. Using it as a count needs parsing, and Integer.parseInt
         * throws NumberFormatException on null or non-numeric content.
         */
        private String unread;

        public String getAvatarurl() {
            return avatarurl;
        }

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public String getUnread() {
            return unread;
        }
    }
}
