/*
 * Holds a two-level map of NextTradeInfo entries. An outer String key selects an inner
 * LinkedHashMap, which keeps its entries in insertion order, and each entry gives a code, name and
 * tgtPos. The order of the outer map depends on whichever Map implementation is passed in.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The outer class does not implement Serializable, unlike its nested NextTradeInfo.
 */
public class TradeSchedule  {
    private Map<String, LinkedHashMap<String,NextTradeInfo>> data;

    public TradeSchedule() {
    }

    public TradeSchedule(Map<String, LinkedHashMap<String, NextTradeInfo>> data) {
        this.data = data;
    }

    public Map<String, LinkedHashMap<String, NextTradeInfo>> getData() {
        return data;
    }

    public void setData(Map<String, LinkedHashMap<String, NextTradeInfo>> data) {
        this.data = data;
    }

    public static class NextTradeInfo implements Serializable {
        private String code;
        private String name;
        /**
         * Boxed Double, so a missing target stays null, and unboxing it into a double then throws
         * NullPointerException.
         */
        private Double tgtPos;

        public NextTradeInfo() {
        }

        public NextTradeInfo(String code, String name, Double tgtPos) {
            this.code = code;
            this.name = name;
            this.tgtPos = tgtPos;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getTgtPos() {
            return tgtPos;
        }

        public void setTgtPos(Double tgtPos) {
            this.tgtPos = tgtPos;
        }
    }
}
