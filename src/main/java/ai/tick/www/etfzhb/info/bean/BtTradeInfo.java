/*
 * Holds trade records in a sorted map whose String keys each lead to an inner map of TradeInfo
 * entries, also keyed by String, with read-only accessors for every field.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.Map;
import java.util.TreeMap;

public class BtTradeInfo {
    /**
     * TreeMap orders the outer keys by String comparison, so "10" sorts before "9". The class has
     * no setter, so nothing here assigns this field and getData may return null.
     */
    private TreeMap<String, Map<String, TradeInfo>> data;

    public TreeMap<String, Map<String, TradeInfo>> getData() {
        return data;
    }

    public static class TradeInfo {
        private double curPos;
        private int flag;
        private double orgPos;
        private String name;
        private String code;
        /**
         * Boxed Double may be null, so unboxing it to double throws NullPointerException.
         */
        private Double price;
        private String amount;

        public double getCurPos() {
            return curPos;
        }

        public int getFlag() {
            return flag;
        }

        public double getOrgPos() {
            return orgPos;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public Double getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }
    }
}
