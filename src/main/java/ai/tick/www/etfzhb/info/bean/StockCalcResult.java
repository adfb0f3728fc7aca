/*
 * Result of an allocation calculation: Alloc rows with each code's price, target and actual
 * positions, count and value, plus a leftover amount, a money string and a total value.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class StockCalcResult {
    private List<Alloc> allocation;
    /**
     * Boxed Double, so left and value may be null.
     */
    private Double left;
    private String money;
    private Double value;

    public List<Alloc> getAllocation() {
        return allocation;
    }

    public Double getLeft() {
        return left;
    }

    public String getMoney() {
        return money;
    }

    public Double getValue() {
        return value;
    }

    public static class Alloc {
        private Double actPos;
        private String code;
        private String name;
        private String num;
        private Double price;
        /**
         * tgtPos is a Float while actPos and value are Double, so comparing them mixes precisions.
         */
        private Float tgtPos;
        /**
         * num is a String, so counts must be parsed before arithmetic.
         */
        private Double value;

        public Double getActPos() {
            return actPos;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public Double getPrice() {
            return price;
        }

        public Float getTgtPos() {
            return tgtPos;
        }

        public Double getValue() {
            return value;
        }
    }
}
