/*
 * A serializable data holder for a response that pairs a list of strings (Datas) with an error
 * code, an error message, a total count and one nested ExpansionItem record. Both classes are
 * plain getters and setters over private fields with no validation, so unset references stay null
 * and TotalCount stays 0. The toString methods nest: the outer one prints Expansion through
 * ExpansionItem.toString and Datas through List.toString.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming any field makes previously serialized copies fail to load with InvalidClassException.
 */
public class IOPVBean implements Serializable {

    private List<String> Datas;
    private String ErrCode;
    private String ErrMsg;
    /**
     * Primitive int, so it reads 0 both when never set and when explicitly set to zero; the two
     * cases can't be told apart.
     */
    private int TotalCount;
    private ExpansionItem Expansion;

    @Override
    public String toString() {
        // Null fields print as the text null, and only the String fields are wrapped in single
        // quotes; an unset bean prints Datas=null, ErrCode='null' and so on.
        return "IOPVBean{" +
                "Datas=" + Datas +
                ", ErrCode='" + ErrCode + '\'' +
                ", ErrMsg='" + ErrMsg + '\'' +
                ", TotalCount=" + TotalCount +
                ", Expansion=" + Expansion +
                '}';
    }

    public List<String> getDatas() {
        return Datas;
    }

    public void setDatas(List<String> Datas) {
        this.Datas = Datas;
    }

    public String getErrCode() {
        return ErrCode;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public ExpansionItem getExpansion() {
        return Expansion;
    }

    public void setExpansion(ExpansionItem Expansion) {
        this.Expansion = Expansion;
    }

    /**
     * Static nested, so it can be built and serialized without an outer IOPVBean; every field is a
     * String, so any number carried here stays unparsed text for the caller to convert.
     */
    public static class ExpansionItem implements Serializable{

        private String FCODE;
        private String SHORTNAME;
        private String GZTIME;
        private String GZ;
        private String GSZZL;
        private String GZZF;
        private String SGZT;
        private String SHZT;
        private String SOURCERATE;
        /**
         * The one lower-case field in this class; its accessors are getRate and setRate rather
         * than the all-capital form the other fields use.
         */
        private String rate;
        private String DTZT;
        private String ISBUY;
        private String JZRQ;
        private String DWJZ;
        private String BUY;
        private String Market;

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }

        public String getSHORTNAME() {
            return SHORTNAME;
        }

        public void setSHORTNAME(String SHORTNAME) {
            this.SHORTNAME = SHORTNAME;
        }

        public String getGZTIME() {
            return GZTIME;
        }

        public void setGZTIME(String GZTIME) {
            this.GZTIME = GZTIME;
        }

        public String getGZ() {
            return GZ;
        }

        public void setGZ(String GZ) {
            this.GZ = GZ;
        }

        public String getGSZZL() {
            return GSZZL;
        }

        public void setGSZZL(String GSZZL) {
            this.GSZZL = GSZZL;
        }

        public String getGZZF() {
            return GZZF;
        }

        public void setGZZF(String GZZF) {
            this.GZZF = GZZF;
        }

        public String getSGZT() {
            return SGZT;
        }

        public void setSGZT(String SGZT) {
            this.SGZT = SGZT;
        }

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        public String getSOURCERATE() {
            return SOURCERATE;
        }

        public void setSOURCERATE(String SOURCERATE) {
            this.SOURCERATE = SOURCERATE;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getDTZT() {
            return DTZT;
        }

        public void setDTZT(String DTZT) {
            this.DTZT = DTZT;
        }

        public String getISBUY() {
            return ISBUY;
        }

        public void setISBUY(String ISBUY) {
            this.ISBUY = ISBUY;
        }

        public String getJZRQ() {
            return JZRQ;
        }

        public void setJZRQ(String JZRQ) {
            this.JZRQ = JZRQ;
        }

        public String getDWJZ() {
            return DWJZ;
        }

        public void setDWJZ(String DWJZ) {
            this.DWJZ = DWJZ;
        }

        public String getBUY() {
            return BUY;
        }

        public void setBUY(String BUY) {
            this.BUY = BUY;
        }

        public String getMarket() {
            return Market;
        }

        /**
         * The parameter differs from the field only by case, and Java is case sensitive, so Market
         * on the left names the field and market names the argument.
         */
        public void setMarket(String market) {
            Market = market;
        }

        @Override
        public String toString() {
            // Prints all sixteen fields in declaration order, each in single quotes, so an unset
            // field shows as 'null'.
            return "ExpansionItem{" +
                    "FCODE='" + FCODE + '\'' +
                    ", SHORTNAME='" + SHORTNAME + '\'' +
                    ", GZTIME='" + GZTIME + '\'' +
                    ", GZ='" + GZ + '\'' +
                    ", GSZZL='" + GSZZL + '\'' +
                    ", GZZF='" + GZZF + '\'' +
                    ", SGZT='" + SGZT + '\'' +
                    ", SHZT='" + SHZT + '\'' +
                    ", SOURCERATE='" + SOURCERATE + '\'' +
                    ", rate='" + rate + '\'' +
                    ", DTZT='" + DTZT + '\'' +
                    ", ISBUY='" + ISBUY + '\'' +
                    ", JZRQ='" + JZRQ + '\'' +
                    ", DWJZ='" + DWJZ + '\'' +
                    ", BUY='" + BUY + '\'' +
                    ", Market='" + Market + '\'' +
                    '}';
        }
    }
}
