/*
 * Holds two name strings and a chart map from string keys to lists of doubles.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.LinkedHashMap;
import java.util.List;

public class IndexChartData {
    /**
     * LinkedHashMap returns keys in insertion order when iterated.
     */
    private LinkedHashMap<String, List<Double>> chart;
    private String name;
    private String name2;

    public LinkedHashMap<String, List<Double>> getChart() {
        return chart;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }
}
