/*
 * Holds two chart series maps, pechart and pbchart, each mapping a String key to a list of
 * Doubles. LinkedHashMap keeps keys in insertion order, not sorted.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class ValuationChart implements Serializable {


    private LinkedHashMap<String, List<Double>> pechart;
    private LinkedHashMap<String, List<Double>> pbchart;

    public LinkedHashMap<String, List<Double>> getPechart() {
        return pechart;
    }

    public void setPechart(LinkedHashMap<String, List<Double>> pechart) {
        this.pechart = pechart;
    }

    public LinkedHashMap<String, List<Double>> getPbchart() {
        return pbchart;
    }

    public void setPbchart(LinkedHashMap<String, List<Double>> pbchart) {
        this.pbchart = pbchart;
    }



}
