/*
 * Models a list of named groups, each Item carrying a column int and a list of Indlist entries.
 * Indlist exposes indfunc, indid and indname read-only, while para and focus can be changed in
 * place after loading.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class IndicatorListBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Indlist {
        private String indfunc;
        private String indid;
        private String indname;
        private String para;
        /**
         * focus is a primitive, so it reads false until setFocus is called.
         */
        private boolean focus;

        public String getIndfunc() {
            return indfunc;
        }

        public String getIndid() {
            return indid;
        }

        public String getIndname() {
            return indname;
        }

        public String getPara() {
            return para;
        }

        public void setPara(String para) {
            this.para = para;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }
    }

    public static class Item {
        /**
         * column is a primitive and reads 0 when never assigned.
         */
        private int column;
        private List<Indlist> indlist;
        private String name;

        public int getColumn() {
            return column;
        }

        public List<Indlist> getIndlist() {
            return indlist;
        }

        public String getName() {
            return name;
        }
    }
}
