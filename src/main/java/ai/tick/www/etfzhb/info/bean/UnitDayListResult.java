/*
 * Daily rows pairing a date string with inflow, unitchange and unittotal values.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class UnitDayListResult {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String date;
        /**
         * Mixed boxed types (Float, Long, Double), each nullable and of different precision, so
         * arithmetic across them needs care with unboxing.
         */
        private Float inflow;
        private Long unitchange;
        private Double unittotal;

        public String getDate() {
            return date;
        }

        public Float getInflow() {
            return inflow;
        }

        public Long getUnitchange() {
            return unitchange;
        }

        public Double getUnittotal() {
            return unittotal;
        }
    }
}
