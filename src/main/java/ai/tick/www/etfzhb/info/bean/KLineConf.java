/*
 * Describes chart settings: the outer class wraps a list of KLineConfSection, Item models one
 * settings row, and ParaItem models one named value with a show flag. Each Item constructor fills
 * style, title and name plus one group: value and desc, show, or params and show. On Item, value,
 * desc, params and show can change after construction; on ParaItem, value and show can.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class KLineConf {
    private List<KLineConfSection> data;

    public List<KLineConfSection> getData() {
        return data;
    }

    public void setData(List<KLineConfSection> data) {
        this.data = data;
    }

    public static class Item {
        private String desc;
        private String name;
        private List<KLineIndPara> params;
        private int style;
        private String title;
        private String value;
        private Boolean show;

        /**
         * Leaves params and show null, so isShow returns null for rows built this way.
         */
        public Item(int style, String title, String name, String value, String desc) {
            this.style = style;
            this.title = title;
            this.name = name;
            this.value = value;
            this.desc = desc;
        }

        /**
         * Takes a primitive boolean, so show is never null here. A call with a literal true or
         * false picks this overload over the Boolean one.
         */
        public Item(int style, String title, String name, boolean show) {
            this.style = style;
            this.title = title;
            this.name = name;
            this.show = show;
        }

        /**
         * show is boxed here and may be passed as null; value and desc stay null.
         */
        public Item(int style, String title, String name, List<KLineIndPara> params, Boolean show) {
            this.style = style;
            this.title = title;
            this.name = name;
            this.params = params;
            this.show = show;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public List<KLineIndPara> getParams() {
            return params;
        }

        public void setParams(List<KLineIndPara> params) {
            this.params = params;
        }

        public int getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns the boxed Boolean; using it directly in a condition throws NullPointerException
         * when show is null.
         */
        public Boolean isShow() {
            return show;
        }

        public void setShow(Boolean show) {
            this.show = show;
        }
    }

    /**
     * Unlike Item, this class implements Serializable.
     */
    public static class ParaItem implements Serializable {
        private String name;
        private Boolean show;
        private String title;
        private String value;

        public ParaItem(String title, String name, String value, Boolean show) {
            this.title = title;
            this.name = name;
            this.value = value;
            this.show = show;
        }

        public String getName() {
            return name;
        }

        public Boolean getShow() {
            return show;
        }

        public void setShow(Boolean show) {
            this.show = show;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
