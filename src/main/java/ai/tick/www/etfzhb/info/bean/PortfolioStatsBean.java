/*
 * Maps a portfolio's performance figures: ratios such as calmar and sharpe_ratio, return rates, a
 * drawdown, a trade count, and a Charts object holding daily series. Every number is a Float
 * wrapper, so a key missing from the response leaves null, and unboxing it to float throws
 * NullPointerException. In the sample the rates are fractions that add up: total_stock_profit_rate
 * 0.091885 plus total_cash_profit_rate 0.054045 gives total_profit_rate 0.14593, shown as 14.59%
 * after multiplying by 100.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class PortfolioStatsBean implements Serializable{

    /**
     * daily_win :
     * calmar : 0.8028
     * max_drawdowm : -0109744110430675
     * charts : {"cum_cash_profit":[],"cum_profit":[0.0,0.001806,0.001806],"date":["2018-08-31","2018-09-03","2018-09-04"]}
     * count_trade_times : 5
     * sharpe_ratio : 0.8368
     * total_stock_profit_rate : 0.09188499999999999
     * annual_rate : 0.12279749999999992
     * total_profit_rate : 0.14592999999999994
     * total_cash_profit_rate : 0.05404499999999999
     */

    private Float daily_win;
    private Float calmar;
    private Float max_drawdowm;
    private Charts charts;
    /**
     * A count stored as Float, so the sample's 5 arrives as 5.0 and needs intValue to display as a
     * whole number.
     */
    private Float count_trade_times;
    private Float sharpe_ratio;
    private Float total_stock_profit_rate;
    private Float annual_rate;
    private Float total_profit_rate;
    private Float total_cash_profit_rate;

    public Float getDaily_win() {
        return daily_win;
    }

    public void setDaily_win(Float daily_win) {
        this.daily_win = daily_win;
    }

    public Float getCalmar() {
        return calmar;
    }

    public void setCalmar(Float calmar) {
        this.calmar = calmar;
    }

    public Float getMax_drawdowm() {
        return max_drawdowm;
    }

    public void setMax_drawdowm(Float max_drawdowm) {
        this.max_drawdowm = max_drawdowm;
    }

    public Float getCount_trade_times() {
        return count_trade_times;
    }

    public void setCount_trade_times(Float count_trade_times) {
        this.count_trade_times = count_trade_times;
    }

    public Float getSharpe_ratio() {
        return sharpe_ratio;
    }

    public void setSharpe_ratio(Float sharpe_ratio) {
        this.sharpe_ratio = sharpe_ratio;
    }

    public Float getTotal_stock_profit_rate() {
        return total_stock_profit_rate;
    }

    public void setTotal_stock_profit_rate(Float total_stock_profit_rate) {
        this.total_stock_profit_rate = total_stock_profit_rate;
    }

    public Float getAnnual_rate() {
        return annual_rate;
    }

    public void setAnnual_rate(Float annual_rate) {
        this.annual_rate = annual_rate;
    }

    public Float getTotal_profit_rate() {
        return total_profit_rate;
    }

    public void setTotal_profit_rate(Float total_profit_rate) {
        this.total_profit_rate = total_profit_rate;
    }

    public Float getTotal_cash_profit_rate() {
        return total_cash_profit_rate;
    }

    public void setTotal_cash_profit_rate(Float total_cash_profit_rate) {
        this.total_cash_profit_rate = total_cash_profit_rate;
    }

    public Charts getCharts() {
        return charts;
    }

    public void setCharts(Charts charts) {
        this.charts = charts;
    }

    /**
     * Daily series held as boxed Float arrays. An empty array, like cum_cash_profit in the sample,
     * means an empty series, which differs from null when the key is absent. In the sample,
     * cum_profit and date each have three entries, one value per date.
     */
    public static class Charts implements Serializable {
        /**
         * cum_cash_profit : []
         * cum_profit : [0, 0.001806, 0.001806]
         * date : ["2018-08-31","2018-09-03","2018-09-04"]
         */

        private Float[] cum_profit_300;
        private Float[] cum_cash_profit;
        private Float[] daily_cashprofit;
        private Float[] cum_profit;
        private String[] date;

        public Float[] getCum_profit_300() {
            return cum_profit_300;
        }

        public void setCum_profit_300(Float[] cum_profit_300) {
            this.cum_profit_300 = cum_profit_300;
        }

        public Float[] getDaily_cashprofit() {
            return daily_cashprofit;
        }

        public void setDaily_cashprofit(Float[] daily_cashprofit) {
            this.daily_cashprofit = daily_cashprofit;
        }

        public Float[] getCum_profit() {
            return cum_profit;
        }

        public void setCum_profit(Float[] cum_profit) {
            this.cum_profit = cum_profit;
        }

        public String[] getDate() {
            return date;
        }

        public void setDate(String[] date) {
            this.date = date;
        }

        public Float[] getCum_cash_profit() {
            return cum_cash_profit;
        }

        public void setCum_cash_profit(Float[] cum_cash_profit) {
            this.cum_cash_profit = cum_cash_profit;
        }
    }
}
