/*
 * Quote values: a dprice string and three boxed Floats (now, premium, rate), any of which may be
 * null.
 */
package ai.tick.www.etfzhb.info.bean;

public class StockQuotesBean {
    private String dprice;
    private Float now;
    private Float premium;
    private Float rate;

    public String getDprice() {
        return dprice;
    }

    public Float getNow() {
        return now;
    }

    public Float getPremium() {
        return premium;
    }

    public Float getRate() {
        return rate;
    }
}
