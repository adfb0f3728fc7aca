/*
 * Immutable row of four strings set in the constructor.
 */
package ai.tick.www.etfzhb.info.bean;

public class StLevelItemBean {
    private String name;
    private String pct;
    private String remark;
    private String value;

    /**
     * Parameter order is name, value, pct, remark, which differs from the field declaration order.
     */
    public StLevelItemBean(String name, String value, String pct, String remark) {
        this.name = name;
        this.value = value;
        this.pct = pct;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getPct() {
        return pct;
    }

    public String getRemark() {
        return remark;
    }

    public String getValue() {
        return value;
    }
}
