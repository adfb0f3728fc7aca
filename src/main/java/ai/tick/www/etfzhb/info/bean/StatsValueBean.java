/*
 * Serializable key/value string pair with a boolean flag that is fixed at construction.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class StatsValueBean implements Serializable {
    private String key;
    private String value;
    private boolean flag;

    /**
     * flag stays false with this constructor.
     */
    public StatsValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public StatsValueBean(String key, String value, boolean flag) {
        this.key = key;
        this.value = value;
        this.flag = flag;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isFlag() {
        return flag;
    }
}
