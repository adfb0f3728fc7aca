/*
 * Holds a list of untyped Object rows; nothing in this class writes the list.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class PfRecBean {
    private List<Object[]> data;

    public List<Object[]> getData() {
        return data;
    }
}
