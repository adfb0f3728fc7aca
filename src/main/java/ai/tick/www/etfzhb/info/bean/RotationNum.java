/*
 * Serializable holder for four values: ronum, limit and vip as ints and rotime as a String. The
 * ints read 0 when never set or absent from decoded data, and nothing here compares ronum with
 * limit.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class RotationNum implements Serializable {
    private int ronum;
    private int limit;
    private int vip;
    private String rotime;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getRotime() {
        return rotime;
    }

    public void setRotime(String rotime) {
        this.rotime = rotime;
    }

    public int getRonum() {
        return ronum;
    }

    public void setRonum(int ronum) {
        this.ronum = ronum;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
