/*
 * Serializable record of stid, title, int type and position string; type and position can be
 * changed after construction.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class StaInfoBean implements Serializable {
    private String position;
    private String stid;
    private String title;
    private int type;

    /**
     * Leaves type at 0 and position null; use the four-argument form to set them.
     */
    public StaInfoBean(String stid, String title) {
        this.stid = stid;
        this.title = title;
    }

    /**
     * Note that type comes first here, before stid and title.
     */
    public StaInfoBean(int type, String stid, String title, String position) {
        this.type = type;
        this.stid = stid;
        this.title = title;
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStid() {
        return stid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
