/*
 * List of tags, each with an id, a name, a string array and a checked flag that can be toggled for
 * selection.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class StTagList {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String[] list;
        private String name;
        private int tagid;
        private boolean checked;

        /**
         * Returns the array itself, so writes to it change this item.
         */
        public String[] getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public int getTagid() {
            return tagid;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * checked is the only mutable field; it starts false until set.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
