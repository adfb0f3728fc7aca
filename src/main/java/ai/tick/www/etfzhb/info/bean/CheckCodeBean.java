/*
 * Holds a single String code, with no setter, so it is read-only here.
 */
package ai.tick.www.etfzhb.info.bean;

public class CheckCodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
