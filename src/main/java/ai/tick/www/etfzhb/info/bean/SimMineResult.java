/*
 * Pairs one SimConfigBean.Summary with a list of SimConfigBean.StaItem entries, reusing those
 * nested types; both start null and are set independently.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class SimMineResult implements Serializable {
    private SimConfigBean.Summary summary;
    private List<SimConfigBean.StaItem> data;

    public SimConfigBean.Summary getSummary() {
        return summary;
    }

    public void setSummary(SimConfigBean.Summary summary) {
        this.summary = summary;
    }

    public List<SimConfigBean.StaItem> getData() {
        return data;
    }

    public void setData(List<SimConfigBean.StaItem> data) {
        this.data = data;
    }
}
