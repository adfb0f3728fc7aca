/*
 * Holds a double bonus amount, a String detail and an int status, and only detail can be changed
 * after creation.
 */
package ai.tick.www.etfzhb.info.bean;

public class CheckinBean {
    private double bonus_amount;
    private String detail;
    private int status;

    public double getBonus_amount() {
        return bonus_amount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStatus() {
        return status;
    }
}
