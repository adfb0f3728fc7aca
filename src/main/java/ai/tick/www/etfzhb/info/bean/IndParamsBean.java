/*
 * Builds typed rows for a multi-type list: each Item reports its type through getItemType, which
 * the adapter library's MultiItemEntity interface uses to pick a row layout. The outer class only
 * wraps the list of Items. Para holds one parameter's name, dsc, type, dft and range strings.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class IndParamsBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item implements MultiItemEntity {
        private String funcName;
        private String indName;
        private String introduce;
        private List<Para> paras;
        private String title;
        private int type;

        /**
         * Each constructor fills type and title plus one group of fields. Fields outside that
         * group stay null, so readers should check getItemType before using them.
         */
        public Item(int type, String title, String indName, String funcName) {
            this.type = type;
            this.title = title;
            this.indName = indName;
            this.funcName = funcName;
        }

        public Item(int type, String title, String introduce) {
            this.type = type;
            this.title = title;
            this.introduce = introduce;
        }

        /**
         * A bare null third argument matches both this and the String overload, so it would not
         * compile without a cast.
         */
        public Item(int type, String title, List<Para> paras) {
            this.type = type;
            this.title = title;
            this.paras = paras;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public String getFuncName() {
            return funcName;
        }

        public String getIndName() {
            return indName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<Para> getParas() {
            return paras;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Para {
        private String dft;
        private String dsc;
        private String name;
        private String range;
        private String type;

        /**
         * Parameters come in the order name, dsc, type, dft, range, which differs from the field
         * order, so callers must follow this signature.
         */
        public Para(String name, String dsc, String type, String dft, String range) {
            this.name = name;
            this.dsc = dsc;
            this.type = type;
            this.dft = dft;
            this.range = range;
        }

        public String getDft() {
            return dft;
        }

        /**
         * dft is the only Para field that can change after construction.
         */
        public void setDft(String dft) {
            this.dft = dft;
        }

        public String getDsc() {
            return dsc;
        }

        public String getName() {
            return name;
        }

        public String getRange() {
            return range;
        }

        public String getType() {
            return type;
        }
    }
}
