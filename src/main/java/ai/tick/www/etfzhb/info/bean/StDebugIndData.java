/*
 * Pairs a date string with a list of StDebugInd groups; unlike StDebugInd, this wrapper is not
 * Serializable.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class StDebugIndData {
    private List<StDebugInd> data;
    private String date;

    public List<StDebugInd> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }
}
