/*
 * Holds one fund's premium quote: code, market, close price, iopv, premium, gztime as a raw
 * string, and yesterdayDwjz. Every number is a wrapper (Float or Integer), so a missing field is
 * null and must be checked before unboxing or arithmetic. toString prints all seven fields for
 * logging.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class PremiumBean implements Serializable {
    /**
     * The premium is stored as received and is not computed here from close and iopv, so nothing
     * in the class keeps those three values in step.
     */
    private Float premium;
    private String gztime;
    private Float close;
    private String code;
    private Float iopv;
    private Integer market;
    private Float yesterdayDwjz;

    public Float getYesterdayDwjz() {
        return yesterdayDwjz;
    }

    public void setYesterdayDwjz(Float yesterdayDwjz) {
        this.yesterdayDwjz = yesterdayDwjz;
    }

    public Float getPremium() {
        return premium;
    }

    public void setPremium(Float premium) {
        this.premium = premium;
    }

    public String getGztime() {
        return gztime;
    }

    public void setGztime(String gztime) {
        this.gztime = gztime;
    }

    public Float getClose() {
        return close;
    }

    public void setClose(Float close) {
        this.close = close;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Float getIopv() {
        return iopv;
    }

    public void setIopv(Float iopv) {
        this.iopv = iopv;
    }

    public Integer getMarket() {
        return market;
    }

    public void setMarket(Integer market) {
        this.market = market;
    }

    @Override
    public String toString() {
        return "PremiumBean{" +
                "premium=" + premium +
                ", gztime='" + gztime + '\'' +
                ", close=" + close +
                ", code='" + code + '\'' +
                ", iopv=" + iopv +
                ", market=" + market +
                ", yesterdayDwjz=" + yesterdayDwjz +
                '}';
    }
}
