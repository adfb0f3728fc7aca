/*
 * Aggregates a simulation summary: money totals as BigDecimal, chart series, stats rows, holdings
 * and descriptive strings. Nothing in the class writes its fields, so every getter returns
 * whatever was filled in from outside, or null.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;

public class SimStatsResult {
    private BigDecimal assets;
    private BigDecimal cash;
    /**
     * TreeMap sorts series keys by String.compareTo, so "10" precedes "9"; each value is a list of
     * Double points.
     */
    private TreeMap<String, List<Double>> charts;
    private String days;
    private String forbidden;
    private List<Holdings> holdings;
    private BigDecimal initcap;
    private BigDecimal marketValue;
    private String nexttradetime;
    private String nickname;
    /**
     * Element type is the nested Stats class of SimChartResult, shared with that result type.
     */
    private List<SimChartResult.Stats> stats;
    /**
     * Boxed, so stid may be null rather than 0.
     */
    private Integer stid;
    private String title;
    private BigDecimal todayReturns;
    private BigDecimal totalReturns;
    private String updatetime;

    public BigDecimal getAssets() {
        return assets;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public TreeMap<String, List<Double>> getCharts() {
        return charts;
    }

    public String getDays() {
        return days;
    }

    public String getForbidden() {
        return forbidden;
    }

    public List<Holdings> getHoldings() {
        return holdings;
    }

    public BigDecimal getInitcap() {
        return initcap;
    }

    public BigDecimal getMarketValue() {
        return marketValue;
    }

    public String getNexttradetime() {
        return nexttradetime;
    }

    public String getNickname() {
        return nickname;
    }

    public List<SimChartResult.Stats> getStats() {
        return stats;
    }

    public Integer getStid() {
        return stid;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getTodayReturns() {
        return todayReturns;
    }

    public BigDecimal getTotalReturns() {
        return totalReturns;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    /**
     * Holdings is Serializable though the outer class is not, so a single holding can go through
     * Java serialization on its own; its fields are String, Double and BigDecimal, all
     * serializable.
     */
    public static class Holdings implements Serializable {
        private String amount;
        private String code;
        private Double cost;
        private BigDecimal marketvalue;
        private String name;
        private Double price;
        private BigDecimal profit;
        private BigDecimal returns;

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public Double getCost() {
            return cost;
        }

        public BigDecimal getMarketvalue() {
            return marketvalue;
        }

        public String getName() {
            return name;
        }

        public Double getPrice() {
            return price;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public BigDecimal getReturns() {
            return returns;
        }
    }
}
