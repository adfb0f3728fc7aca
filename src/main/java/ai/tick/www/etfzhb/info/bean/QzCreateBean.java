/*
 * Wraps a single qzid string, which is null until set.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class QzCreateBean implements Serializable{
    private String qzid;

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }
}
