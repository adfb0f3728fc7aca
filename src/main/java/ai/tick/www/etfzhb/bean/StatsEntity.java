/*
 * Holds one back-test's summary figures and its cumulative-return series, all set once through the
 * sixteen-argument constructor and read back through getters only. There are no setters, so a
 * changed figure means building a new instance. Three figures have no getter: totalProfit,
 * stockProfit and cashProfit.
 */
package ai.tick.www.etfzhb.bean;

import java.util.List;

public class StatsEntity {
    private String bgDate;
    private float totalProfit;
    private float profit;
    private float profit300;
    private float stockProfit;
    private float cashProfit;
    private float calmar;
    private float maxDrawdowm;
    private float annualRate;
    private int tradeTimes;
    private float dailyWin;
    private float sharpeRatio;
    private float excessProfit;
    /**
     * The three lists are stored as the caller's own references, not copied, so later changes to
     * the passed lists show through these getters.
     */
    private List<String> dates;
    private List<Float> cumProfits;
    private List<Float> cumProfits300;

    /**
     * Arguments are assigned strictly by position, and eleven neighbouring parameters are floats,
     * so swapping two (for example calmar and maxDrawdowm, the 7th and 8th) compiles and silently
     * mislabels figures. tradeTimes is the only int among them.
     */
    public StatsEntity(String bgDate, float totalProfit, float profit, float profit300, float stockProfit, float cashProfit,
                       float calmar, float maxDrawdowm, float annualRate, int tradeTimes, float dailyWin, float sharpeRatio,
                       float excessProfit, List<String> dates, List<Float> cumProfits, List<Float> cumProfits300) {
        this.bgDate = bgDate;
        this.totalProfit = totalProfit;
        this.profit = profit;
        this.profit300 = profit300;
        this.stockProfit = stockProfit;
        this.cashProfit = cashProfit;
        this.calmar = calmar;
        this.maxDrawdowm = maxDrawdowm;
        this.annualRate = annualRate;
        this.tradeTimes = tradeTimes;
        this.dailyWin = dailyWin;
        this.sharpeRatio = sharpeRatio;
        this.excessProfit = excessProfit;
        this.dates = dates;
        this.cumProfits = cumProfits;
        this.cumProfits300 = cumProfits300;
    }

    public String getBgDate() {
        return bgDate;
    }

    public float getProfit() {
        return profit;
    }

    public float getProfit300() {
        return profit300;
    }

    public float getCalmar() {
        return calmar;
    }

    public float getMaxDrawdowm() {
        return maxDrawdowm;
    }

    public float getAnnualRate() {
        return annualRate;
    }

    public int getTradeTimes() {
        return tradeTimes;
    }

    public float getDailyWin() {
        return dailyWin;
    }

    public float getSharpeRatio() {
        return sharpeRatio;
    }

    public float getExcessProfit() {
        return excessProfit;
    }

    public List<String> getDates() {
        return dates;
    }

    public List<Float> getCumProfits() {
        return cumProfits;
    }

    public List<Float> getCumProfits300() {
        return cumProfits300;
    }
}
