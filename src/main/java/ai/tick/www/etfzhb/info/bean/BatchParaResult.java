/*
 * A Serializable holder for an stid string, a model number and a para string, read and written
 * through plain accessors.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class BatchParaResult implements Serializable {
    private String stid;
    private int model;
    private String para;

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }
}
