/*
 * Wraps a list of Item entries and an int total. Each Item is a read-only record of String and
 * Float figures for one entry, identified by its code and name.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable but Item is, so single items can be serialized without the
 * wrapper, and the wrapper itself cannot.
 */
public class EtfRec {
    private List<Item> data;
    private int total;

    public List<Item> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class Item implements Serializable {
        private String asset;
        /**
         * Every numeric field in Item is a boxed Float, so each may be null. Unboxing a null value
         * to float throws NullPointerException, so a missing figure must not be treated as 0
         * without a check.
         */
        private Float avgamount;
        private String code;
        private Float correlation;
        private String mtexp;
        private String name;
        private Float rate;
        private String reason;
        private Float scale;
        private Float sevendays;
        private String shortname;
        private Float year;

        public String getAsset() {
            return asset;
        }

        public Float getAvgamount() {
            return avgamount;
        }

        public String getCode() {
            return code;
        }

        public Float getCorrelation() {
            return correlation;
        }

        public String getMtexp() {
            return mtexp;
        }

        public String getName() {
            return name;
        }

        public Float getRate() {
            return rate;
        }

        public String getReason() {
            return reason;
        }

        public Float getScale() {
            return scale;
        }

        public Float getSevendays() {
            return sevendays;
        }

        public String getShortname() {
            return shortname;
        }

        public Float getYear() {
            return year;
        }
    }
}
