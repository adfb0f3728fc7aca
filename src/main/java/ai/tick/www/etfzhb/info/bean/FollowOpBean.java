/*
 * Read-only result holding a String desc, an int followid and an int status.
 */
package ai.tick.www.etfzhb.info.bean;

public class FollowOpBean {
    private String desc;
    private int followid;
    private int status;

    public String getDesc() {
        return desc;
    }

    public int getFollowid() {
        return followid;
    }

    public int getStatus() {
        return status;
    }
}
