/*
 * Models a list of posts. Each Item holds author data, text, six numbered attachment slots (file
 * id, image url and thumbnail), like and sticky flags, a reply count and a nested list of
 * ReplyData. Item is a MultiItemEntity whose item type is its style field, so a multi-type list
 * adapter can pick a layout per post. Only is_like and like_count have setters, so callers can
 * update both in place without replacing the Item.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class PostListBean {
    /**
     * Null until filled from outside; nothing in this class assigns it.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item implements MultiItemEntity {
        private String avatarurl;
        private String comment_nickname;
        private String content;
        /**
         * Six numbered fields per kind (fileid, imgurl, thumb) take the place of a list of up to
         * six entries, so code that walks them must call each numbered getter in turn, from
         * getImgurl1 to getImgurl6 and likewise for the others.
         */
        private String fileid1;
        private String fileid2;
        private String fileid3;
        private String fileid4;
        private String fileid5;
        private String fileid6;
        private String imgurl1;
        private String imgurl2;
        private String imgurl3;
        private String imgurl4;
        private String imgurl5;
        private String imgurl6;
        /**
         * is_like and is_sticky are ints rather than booleans; when a value is absent they default
         * to 0.
         */
        private int is_like;
        private int is_sticky;
        private int like_count;
        private String name_tag;
        private String nickname;
        private String post_id;
        private String publish_time;
        private int reply_count;
        /**
         * reply_data and reply_count are set independently, so nothing here keeps
         * reply_data.size() equal to reply_count.
         */
        private List<ReplyData> reply_data;
        private String thread_id;
        private String thumb1;
        private String thumb2;
        private String thumb3;
        private String thumb4;
        private String thumb5;
        private String thumb6;
        private String uid;
        /**
         * style defaults to 0, so a post without it maps to item type 0 in getItemType.
         */
        private int style;

        @Override
        public int getItemType() {
            return style;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public String getComment_nickname() {
            return comment_nickname;
        }

        public String getContent() {
            return content;
        }

        public String getFileid1() {
            return fileid1;
        }

        public String getFileid2() {
            return fileid2;
        }

        public String getFileid3() {
            return fileid3;
        }

        public String getFileid4() {
            return fileid4;
        }

        public String getFileid5() {
            return fileid5;
        }

        public String getFileid6() {
            return fileid6;
        }

        public String getImgurl1() {
            return imgurl1;
        }

        public String getImgurl2() {
            return imgurl2;
        }

        public String getImgurl3() {
            return imgurl3;
        }

        public String getImgurl4() {
            return imgurl4;
        }

        public String getImgurl5() {
            return imgurl5;
        }

        public String getImgurl6() {
            return imgurl6;
        }

        public int getIs_like() {
            return is_like;
        }

        /**
         * Changing is_like does not touch like_count; callers must adjust both to keep them
         * consistent, for example is_like 0 to 1 with like_count 10 also needs like_count set to
         * 11.
         */
        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_sticky() {
            return is_sticky;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public String getName_tag() {
            return name_tag;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public int getReply_count() {
            return reply_count;
        }

        public List<ReplyData> getReply_data() {
            return reply_data;
        }

        public String getThread_id() {
            return thread_id;
        }

        public String getThumb1() {
            return thumb1;
        }

        public String getThumb2() {
            return thumb2;
        }

        public String getThumb3() {
            return thumb3;
        }

        public String getThumb4() {
            return thumb4;
        }

        public String getThumb5() {
            return thumb5;
        }

        public String getThumb6() {
            return thumb6;
        }

        public String getUid() {
            return uid;
        }
    }

    /**
     * ReplyData holds one reply's content, nicknames and name_tag; it has only getters, so nothing
     * in this class fills it.
     */
    public static class ReplyData {
        private String comment_nickname;
        private String content;
        private String name_tag;
        private String nickname;

        public String getComment_nickname() {
            return comment_nickname;
        }

        public String getContent() {
            return content;
        }

        public String getName_tag() {
            return name_tag;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
