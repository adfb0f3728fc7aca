/*
 * Read-only status reply: an int status, desc and forbidden strings, and an is_trade_time flag
 * that defaults to false.
 */
package ai.tick.www.etfzhb.info.bean;

public class ResultBean {
    private String desc;
    private String forbidden;
    private int status;
    private boolean is_trade_time;

    public String getDesc() {
        return desc;
    }

    public String getForbidden() {
        return forbidden;
    }

    public int getStatus() {
        return status;
    }

    public boolean isIs_trade_time() {
        return is_trade_time;
    }
}
