/*
 * A serializable wrapper whose data field holds an Info record mixing String fields with nullable
 * Float and Integer numbers plus one primitive int counter. Info repeats the field names of
 * IndexDetailBean.Info and adds valuation figures and period figures such as week1 through year5.
 * Accessors only store and return values, with no range checks, rounding or parsing.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class IndexInfoBean implements Serializable {

    private Info data;

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    /**
     * Every numeric field except selected uses a wrapper type, so a missing value stays null
     * rather than 0; code that assigns a getter result to a float or int unboxes it and throws
     * NullPointerException when the value is null.
     */
    public static class Info implements Serializable {

        /**
         * Kept as a String, unlike the numeric figures, so its format is whatever was set and it
         * is never parsed here.
         */
        private String starttime;
        private Float pepercent;
        private Float pbmrq;
        private Float pbpercent;
        private Float dividendrate;
        private Float roe;
        /**
         * The period figures week1, month1, thisyear, year1, year3, year5 and annualreturn are all
         * nullable Float, and each getter returns the same boxed object that was set.
         */
        private Float week1;
        private String code;
        private Float month1;
        private Float thisyear;
        private Float year1;
        private Float year3;
        private Float year5;
        private Float pettm;
        /**
         * pbrange and perange are Strings while pbmrq, pettm and the percent fields are Float, so
         * a range can't be compared numerically without parsing it first.
         */
        private String pbrange;
        private String perange;
        private Float annualreturn;
        private Float pcfttm;
        private Float psttm;
        /**
         * Integer rather than int: getValuation can return null, and comparing two Integer objects
         * with == checks identity, so compare with equals or unbox after a null check.
         */
        private Integer valuation;
        private String zsqc;
        private String fbgs;
        private String jq;
        private String jd;
        private String gpsl;
        private String zsjj;
        private String tag;
        /**
         * Primitive, so it starts at 0 on every new Info and never holds null; setSelected accepts
         * any int, negatives included.
         */
        private int selected;//已经被选中的数量


        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getPerange() {
            return perange;
        }

        public void setPerange(String perange) {
            this.perange = perange;
        }

        public String getPbrange() {
            return pbrange;
        }

        public void setPbrange(String pbrange) {
            this.pbrange = pbrange;
        }

        public Float getPsttm() {
            return psttm;
        }

        public void setPsttm(Float psttm) {
            this.psttm = psttm;
        }

        public Float getPcfttm() {
            return pcfttm;
        }

        public void setPcfttm(Float pcfttm) {
            this.pcfttm = pcfttm;
        }

        public Integer getValuation() {
            return valuation;
        }

        public void setValuation(Integer valuation) {
            this.valuation = valuation;
        }

        public Float getPettm() {
            return pettm;
        }

        public void setPettm(Float pettm) {
            this.pettm = pettm;
        }

        public Float getPepercent() {
            return pepercent;
        }

        public void setPepercent(Float pepercent) {
            this.pepercent = pepercent;
        }

        public Float getPbmrq() {
            return pbmrq;
        }

        public void setPbmrq(Float pbmrq) {
            this.pbmrq = pbmrq;
        }

        public Float getPbpercent() {
            return pbpercent;
        }

        public void setPbpercent(Float pbpercent) {
            this.pbpercent = pbpercent;
        }

        public Float getDividendrate() {
            return dividendrate;
        }

        public void setDividendrate(Float dividendrate) {
            this.dividendrate = dividendrate;
        }

        public Float getRoe() {
            return roe;
        }

        public void setRoe(Float roe) {
            this.roe = roe;
        }

        public Float getWeek1() {
            return week1;
        }

        public void setWeek1(Float week1) {
            this.week1 = week1;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * zsqc through zsjj share names with IndexDetailBean.Info but the two classes share no
         * type, so neither can be assigned to the other.
         */
        public String getZsqc() {
            return zsqc;
        }

        public void setZsqc(String zsqc) {
            this.zsqc = zsqc;
        }

        public String getFbgs() {
            return fbgs;
        }

        public void setFbgs(String fbgs) {
            this.fbgs = fbgs;
        }

        public String getJq() {
            return jq;
        }

        public void setJq(String jq) {
            this.jq = jq;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public String getGpsl() {
            return gpsl;
        }

        public void setGpsl(String gpsl) {
            this.gpsl = gpsl;
        }

        public String getZsjj() {
            return zsjj;
        }

        public void setZsjj(String zsjj) {
            this.zsjj = zsjj;
        }

        public Float getMonth1() {
            return month1;
        }

        public void setMonth1(Float month1) {
            this.month1 = month1;
        }

        public Float getThisyear() {
            return thisyear;
        }

        public void setThisyear(Float thisyear) {
            this.thisyear = thisyear;
        }

        public Float getYear1() {
            return year1;
        }

        public void setYear1(Float year1) {
            this.year1 = year1;
        }

        public Float getYear3() {
            return year3;
        }

        public void setYear3(Float year3) {
            this.year3 = year3;
        }

        public Float getYear5() {
            return year5;
        }

        public void setYear5(Float year5) {
            this.year5 = year5;
        }

        public Float getAnnualreturn() {
            return annualreturn;
        }

        public void setAnnualreturn(Float annualreturn) {
            this.annualreturn = annualreturn;
        }
    }
}
