/*
 * Holds a title and desc fixed at construction and a flag int that can be changed later with
 * setFlag.
 */
package ai.tick.www.etfzhb.info.bean;

public class NoticeSetting {
    private int flag;
    private String title;
    private String desc;

    public NoticeSetting(String title, String desc, int flag) {
        this.title = title;
        this.desc = desc;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
