/*
 * Two strings, forbidden and stid, read back unchanged.
 */
package ai.tick.www.etfzhb.info.bean;

public class StrategyResultBean {
    private String forbidden;
    private String stid;

    public String getForbidden() {
        return forbidden;
    }

    public String getStid() {
        return stid;
    }
}
