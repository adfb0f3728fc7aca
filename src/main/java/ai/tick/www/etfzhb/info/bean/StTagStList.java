/*
 * List of items with an id, a title and a checked flag that starts false and is the only mutable
 * field.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class StTagStList {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String stid;
        private String title;
        private boolean checked;

        public String getStid() {
            return stid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
