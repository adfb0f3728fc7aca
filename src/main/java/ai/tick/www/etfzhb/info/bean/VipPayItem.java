/*
 * Holds one payment option: a title, a vipdeduct amount stored as BigDecimal so decimal values
 * stay exact, and a selection flag.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class VipPayItem implements Serializable {
    private String title;
    private BigDecimal vipdeduct;
    private boolean isCheck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getVipdeduct() {
        return vipdeduct;
    }

    public void setVipdeduct(BigDecimal vipdeduct) {
        this.vipdeduct = vipdeduct;
    }

    /**
     * The isCheck/setCheck pair exposes a boolean bean property named check, which defaults to
     * false.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
