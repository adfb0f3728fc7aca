/*
 * Wraps a list of string arrays, each row's columns read by index.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class Securities {
    private List<String[]> data;

    public List<String[]> getData() {
        return data;
    }
}
