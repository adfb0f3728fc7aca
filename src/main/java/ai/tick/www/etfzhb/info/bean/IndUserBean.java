/*
 * Read-only pair of a formula string and a uid string, with no setter or constructor to assign
 * them.
 */
package ai.tick.www.etfzhb.info.bean;

public class IndUserBean {
    private String formula;
    private String uid;

    public String getFormula() {
        return formula;
    }

    public String getUid() {
        return uid;
    }
}
