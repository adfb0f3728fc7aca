/*
 * Wraps a list of Item entries, each a read-only title and url pair of Strings.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class FaqList {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
