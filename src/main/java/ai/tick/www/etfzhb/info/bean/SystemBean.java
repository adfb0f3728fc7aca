/*
 * Holds a set of system flags and values as a Serializable bean with plain accessors and no logic.
 * The numeric flags are boxed Integer and time is a Long, so each can be null when unset.
 * is_trade_time is a primitive boolean and defaults to false.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class SystemBean implements Serializable {
    private String guestpopup;
    private String iopv;
    /**
     * Because this is a primitive, an absent value reads as false rather than null. The
     * isIs_trade_time/setIs_trade_time pair follows bean naming for a boolean property called
     * is_trade_time.
     */
    private boolean is_trade_time;
    private String module;
    private String trade;
    private String stock;
    /**
     * These are boxed Integers. Unboxing a null one into an int, as in a test like getPopup() ==
     * 1, throws NullPointerException.
     */
    private Integer popup;
    private Integer premium;
    private Integer qzqf;
    private Integer svip;
    private String ai;
    /**
     * Long, so a missing value stays null instead of becoming 0.
     */
    private Long time;

    public String getAi() {
        return ai;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getPremium() {
        return premium;
    }

    public void setPremium(Integer premium) {
        this.premium = premium;
    }

    public Integer getQzqf() {
        return qzqf;
    }

    public void setQzqf(Integer qzqf) {
        this.qzqf = qzqf;
    }

    public Integer getSvip() {
        return svip;
    }

    public void setSvip(Integer svip) {
        this.svip = svip;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public boolean isIs_trade_time() {
        return is_trade_time;
    }

    public void setIs_trade_time(boolean is_trade_time) {
        this.is_trade_time = is_trade_time;
    }

    public String getGuestpopup() {
        return guestpopup;
    }

    public void setGuestpopup(String guestpopup) {
        this.guestpopup = guestpopup;
    }

    public String getIopv() {
        return iopv;
    }

    public void setIopv(String iopv) {
        this.iopv = iopv;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public Integer getPopup() {
        return popup;
    }

    public void setPopup(Integer popup) {
        this.popup = popup;
    }

    /**
     * Covers only guestpopup, iopv, is_trade_time, module and trade. The other seven fields are
     * left out, so output from it never shows them.
     */
    @Override
    public String toString() {
        return "SystemBean{" +
                "guestpopup='" + guestpopup + '\'' +
                ", iopv='" + iopv + '\'' +
                ", is_trade_time=" + is_trade_time +
                ", module='" + module + '\'' +
                ", trade='" + trade + '\'' +
                '}';
    }
}
