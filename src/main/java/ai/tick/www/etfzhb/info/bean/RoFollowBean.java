/*
 * Immutable triple of name, value and index, set once in the constructor.
 */
package ai.tick.www.etfzhb.info.bean;

public class RoFollowBean {
    private int index;
    private String name;
    private String value;

    /**
     * Parameter order is name, value, index, which differs from the field declaration order.
     */
    public RoFollowBean(String name, String value, int index) {
        this.name = name;
        this.value = value;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
