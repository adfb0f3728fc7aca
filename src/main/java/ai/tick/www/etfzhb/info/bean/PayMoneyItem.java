/*
 * Holds the state of one payment choice: the channel, the chosen channel, the price as a
 * BigDecimal, and two flags. isAgree and isCheckVip start false, so a new item counts as not
 * agreed and not VIP-checked until set. payPrice and both channel strings stay null until their
 * setters run.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayMoneyItem implements Serializable {
    private String channel;
    private boolean isAgree;

    private BigDecimal payPrice;
    private boolean isCheckVip;
    private String  chooseChannel;

    public String getChooseChannel() {
        return chooseChannel;
    }

    public void setChooseChannel(String chooseChannel) {
        this.chooseChannel = chooseChannel;
    }

    public boolean isCheckVip() {
        return isCheckVip;
    }

    public void setCheckVip(boolean checkVip) {
        isCheckVip = checkVip;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

}
