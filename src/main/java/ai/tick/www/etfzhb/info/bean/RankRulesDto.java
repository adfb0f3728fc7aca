/*
 * Mutable settings object with auto, interval, limit and startnum ints and a list of Factor
 * entries, each readable and writable through a getter and setter pair.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class RankRulesDto {
    /**
     * The int fields default to 0, so a new instance has all four at 0 and factors stays null
     * until setFactors is called.
     */
    private int auto;
    private List<Factor> factors;
    private int interval;
    private int limit;
    private int startnum;

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public List<Factor> getFactors() {
        return factors;
    }

    public void setFactors(List<Factor> factors) {
        this.factors = factors;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStartnum() {
        return startnum;
    }

    public void setStartnum(int startnum) {
        this.startnum = startnum;
    }
}
