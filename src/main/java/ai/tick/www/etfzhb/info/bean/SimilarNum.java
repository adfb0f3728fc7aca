/*
 * Holds four values, simnum, simtime, simlimit and svip, each with a getter and setter. The three
 * ints are primitive, so they read 0 until set and can't signal absence, while simtime stays null
 * until set.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class SimilarNum implements Serializable {
    private int simnum;
    private String simtime;
    private int simlimit;
    private int svip;

    public int getSvip() {
        return svip;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public int getSimnum() {
        return simnum;
    }

    public void setSimnum(int simnum) {
        this.simnum = simnum;
    }

    public String getSimtime() {
        return simtime;
    }

    public void setSimtime(String simtime) {
        this.simtime = simtime;
    }

    public int getSimlimit() {
        return simlimit;
    }

    public void setSimlimit(int simlimit) {
        this.simlimit = simlimit;
    }
}
