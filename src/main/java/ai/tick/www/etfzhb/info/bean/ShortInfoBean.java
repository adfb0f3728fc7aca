/*
 * Immutable name/value pair of strings, fixed at construction and read through two getters.
 */
package ai.tick.www.etfzhb.info.bean;

public class ShortInfoBean {
    private String name;
    private String value;

    public ShortInfoBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
