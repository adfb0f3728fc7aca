/*
 * Wraps a list of Group entries and defines GroupItem, a multi-type adapter entry that bundles
 * several Groups under a title. Group carries id, name, para, show, style and type values plus a
 * checked flag. Its three-argument constructor sets only style, para and name, leaving id, show
 * and type at 0 and checked false.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GroupList {
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }

    public static class Group {
        private int id;
        private String name;
        private String para;
        private int show;
        private int style;
        private int type;
        private boolean checked;

        public Group() {
        }

        public Group(int style, String para, String name) {
            this.style = style;
            this.para = para;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPara() {
            return para;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public int getStyle() {
            return style;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * checked is not a constructor argument and starts false, so any selection state is held
         * only through this setter.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class GroupItem implements MultiItemEntity {
        private List<Group> groups;
        private String title;

        /**
         * The constructor assigns type above the line that declares it. Java allows this, because
         * the order of field declarations does not limit their use inside constructors.
         */
        public GroupItem(int type, List<Group> groups, String title) {
            this.type = type;
            this.groups = groups;
            this.title = title;
        }
        private int type;

        /**
         * Returns the type passed to the constructor, which the multi-item adapter uses to pick
         * this entry's layout.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public List<Group> getGroups() {
            return groups;
        }

        public String getTitle() {
            return title;
        }
    }
}
