/*
 * The outer class has no members, and its static nested Emoji pairs a String code with a url.
 */
package ai.tick.www.etfzhb.info.bean;

public class EmojiListBean {

    public static class Emoji {
        private String code;
        private String url;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }
    }
}
