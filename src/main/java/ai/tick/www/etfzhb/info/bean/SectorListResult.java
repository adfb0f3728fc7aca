/*
 * Models a list of grouped items, each with a tag, a count, a Float average and its own StockBean
 * list.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class SectorListResult {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        /**
         * Boxed Float, so avg may be null where num defaults to 0.
         */
        private Float avg;
        private List<StockBean> data;
        private int num;
        private String tag;

        public Float getAvg() {
            return avg;
        }

        public List<StockBean> getData() {
            return data;
        }

        public int getNum() {
            return num;
        }

        public String getTag() {
            return tag;
        }
    }
}
