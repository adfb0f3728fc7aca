/*
 * Read-only pair of an int code and a String msg.
 */
package ai.tick.www.etfzhb.info.bean;

public class ExceptionBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
