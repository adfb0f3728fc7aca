/*
 * Carries a code, a total count, a Stock snapshot and an untyped data list. Because data is a raw
 * ArrayList, element types are not checked at compile time and each element must be cast when
 * read.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.ArrayList;

public class KLineBean {
    private String code;
    private ArrayList data;
    private Stock stock;
    /**
     * total is a separate int, and nothing here ties it to data.size().
     */
    private int total;

    public String getCode() {
        return code;
    }

    public ArrayList getData() {
        return data;
    }

    public Stock getStock() {
        return stock;
    }

    public int getTotal() {
        return total;
    }

    /**
     * This has the same fields as KLBean.Stock but is a distinct type. premium is a nullable
     * Double while the other price fields default to 0.0.
     */
    public static class Stock {
        private double close;
        private String d_price;
        private double high;
        private double low;
        private double now;
        private double open;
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
