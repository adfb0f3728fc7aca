/*
 * Holds a single id string that can be read but has no setter.
 */
package ai.tick.www.etfzhb.info.bean;

public class UserIndCreateBean {
    private String id;

    public String getId() {
        return id;
    }
}
