/*
 * Holds a name, an index name and a chart of String keys mapped to lists of Double values.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.LinkedHashMap;
import java.util.List;

public class ETFChartData {
    /**
     * LinkedHashMap iterates the keys in the order they were inserted.
     */
    private LinkedHashMap<String, List<Double>> chart;
    private String indexname;
    private String name;

    public LinkedHashMap<String, List<Double>> getChart() {
        return chart;
    }

    public String getIndexname() {
        return indexname;
    }

    public String getName() {
        return name;
    }
}
