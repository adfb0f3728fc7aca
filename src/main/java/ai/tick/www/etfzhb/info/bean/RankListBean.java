/*
 * Holds untyped ranking rows as Object arrays plus an update_time string, with getters only.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class RankListBean {
    private List<Object[]> data;
    private String update_time;

    public List<Object[]> getData() {
        return data;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
