/*
 * Holds a list of items, each giving a date string with close, navunit and premium values.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class PremiumListResult {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        /**
         * close is a boxed Double and premium a boxed Float, so both can be null, while navunit is
         * a primitive float that defaults to 0.0f.
         */
        private Double close;
        private String date;
        private float navunit;
        private Float premium;

        public Double getClose() {
            return close;
        }

        public String getDate() {
            return date;
        }

        public float getNavunit() {
            return navunit;
        }

        public Float getPremium() {
            return premium;
        }
    }
}
