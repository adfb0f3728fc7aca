/*
 * Wraps a code string, a list of the chart library's KLineEntity objects and one Stock snapshot.
 * Stock mixes primitive doubles, which read 0.0 when absent, with string fields and a nullable
 * Double premium.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class KLBean {
    private String code;
    private List<com.github.jalvitra.klinechart.KLineEntity> data;
    private Stock stock;

    public String getCode() {
        return code;
    }

    public List<com.github.jalvitra.klinechart.KLineEntity> getData() {
        return data;
    }

    public Stock getStock() {
        return stock;
    }

    /**
     * This is a separate type from KLineBean.Stock despite identical fields, so one cannot be
     * assigned to the other.
     */
    public static class Stock {
        private double close;
        private String d_price;
        private double high;
        private double low;
        private double now;
        private double open;
        /**
         * premium is a boxed Double and can be null; unboxing it into a double without a check
         * throws NullPointerException.
         */
        private Double premium;
        private String rate;
        private String turnover;
        private String volume;

        public double getClose() {
            return close;
        }

        public String getD_price() {
            return d_price;
        }

        public double getHigh() {
            return high;
        }

        public double getLow() {
            return low;
        }

        public double getNow() {
            return now;
        }

        public double getOpen() {
            return open;
        }

        public Double getPremium() {
            return premium;
        }

        public String getRate() {
            return rate;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getVolume() {
            return volume;
        }
    }
}
