/*
 * Holds a list of items, each with content, name, type and status. Status is the only writable
 * field, so one item's state can be updated in place while the list object stays the same.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class UserOpBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String content;
        private String name;
        private int status;
        private int type;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }
    }
}
