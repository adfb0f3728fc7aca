/*
 * Holds simulated trade records as a sorted map whose values are inner maps of TradeInfo entries.
 * No constructor or setter assigns a field, so values only arrive from outside the class and are
 * read through the getters.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.Map;
import java.util.TreeMap;

public class SImTradeInfo {
    /**
     * TreeMap orders outer keys by String.compareTo, so "10" comes before "9"; getData() hands out
     * the live map, not a copy.
     */
    private TreeMap<String, Map<String, TradeInfo>> data;

    public TreeMap<String, Map<String, TradeInfo>> getData() {
        return data;
    }

    public static class TradeInfo {
        private String name;
        private String code;
        private double orgPos;
        private double curPos;
        /**
         * Boxed, so price can be null, while orgPos, curPos and flag default to 0; unboxing a null
         * price throws.
         */
        private Double price;
        private int flag;
        private String amount;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public double getOrgPos() {
            return orgPos;
        }

        public double getCurPos() {
            return curPos;
        }

        public Double getPrice() {
            return price;
        }

        public int getFlag() {
            return flag;
        }

        public String getAmount() {
            return amount;
        }
    }
}
