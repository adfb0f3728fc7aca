/*
 * Holds a list of strings and a map from string keys to Float values.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;
import java.util.Map;

public class MiniEMBean {
    private List<String> data;
    /**
     * Only dataMap has a setter; nothing in this class derives it from data.
     */
    private Map<String, Float> dataMap;

    public List<String> getData() {
        return data;
    }

    public Map<String, Float> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, Float> dataMap) {
        this.dataMap = dataMap;
    }
}
