/*
 * Holds a single portfolio id, kept as a String here although other beans use int.
 */
package ai.tick.www.etfzhb.info.bean;

public class PortfolioBean {
    private String pfid;

    public String getPfid() {
        return pfid;
    }
}
