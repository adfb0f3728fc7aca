/*
 * Wraps one Info record that describes a fund. Names and codes are Strings, dates are kept as
 * Strings, and performance, price and size figures are boxed Float or Double. The outer bean only
 * holds the record and replaces it through setData. Inside Info, only price and rate can be
 * updated after the record is built.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

/**
 * Both classes implement Serializable, so a whole EtfinfoBean can go through Java serialization.
 * Adding a field of a non-serializable type would make that throw NotSerializableException.
 */
public class EtfinfoBean implements Serializable {
    private Info data;

    public Info getData() {
        return data;
    }

    /**
     * setData stores the given reference without copying it, so the caller and this bean share one
     * Info instance and see each other's changes.
     */
    public void setData(Info data) {
        this.data = data;
    }

    public static class Info implements Serializable {
        /**
         * Boxed Float fields are null when a figure is absent. Unboxing one to float throws
         * NullPointerException, so check each before doing arithmetic or formatting.
         */
        private Float annualreturn;
        private String asset;
        /**
         * avgamount, scale and valuation are Double rather than Float. Narrowing one of them to
         * float rounds it to about seven significant digits.
         */
        private Double avgamount;
        /**
         * All dates here are plain Strings, so ordering them compares text, not time. Text order
         * matches date order only for zero-padded forms of equal length.
         */
        private String delistdate;
        private String estabdate;
        private String fundfirm;
        private String fundmanager;
        private String fundtype;
        private String indexcode;
        private String indexname;
        private String investtype;
        private String listdate;
        private String listdateshow;
        private String mfunddate;
        private String mgrexp;
        private Float month1;
        private String mtexp;
        private String name;
        private String navdate;
        private String navunit;
        private Float premium;
        private Float price;
        /**
         * rank and samenum are Strings, not numbers, so numeric comparison needs parsing, which
         * throws NumberFormatException on non-numeric text.
         */
        private String rank;
        private Float rate;
        private String salesexp;
        private String samenum;
        private Double scale;
        /**
         * selected is a primitive int, so an absent value reads as 0 rather than null.
         */
        private int selected;
        private Float sevendays;
        private String shortname;
        private String subend;
        private String substart;
        private String t;
        private String tag;
        private Float thisyear;
        private String tp;
        private String trustexp;
        private String unitdate;
        private String unittotal;
        /**
         * updatetime is another String timestamp and can only be compared as text.
         */
        private String updatetime;
        private Double valuation;
        private Float week1;
        private Float year1;
        private Float year3;
        private Float year5;

        public Float getAnnualreturn() {
            return annualreturn;
        }

        public String getAsset() {
            return asset;
        }

        public Double getAvgamount() {
            return avgamount;
        }

        public String getDelistdate() {
            return delistdate;
        }

        public String getEstabdate() {
            return estabdate;
        }

        public String getFundfirm() {
            return fundfirm;
        }

        public String getFundmanager() {
            return fundmanager;
        }

        public String getFundtype() {
            return fundtype;
        }

        public String getIndexcode() {
            return indexcode;
        }

        public String getIndexname() {
            return indexname;
        }

        public String getInvesttype() {
            return investtype;
        }

        public String getListdate() {
            return listdate;
        }

        public String getListdateshow() {
            return listdateshow;
        }

        public String getMfunddate() {
            return mfunddate;
        }

        public String getMgrexp() {
            return mgrexp;
        }

        public Float getMonth1() {
            return month1;
        }

        public String getMtexp() {
            return mtexp;
        }

        public String getName() {
            return name;
        }

        public String getNavdate() {
            return navdate;
        }

        public String getNavunit() {
            return navunit;
        }

        public Float getPremium() {
            return premium;
        }

        public Float getPrice() {
            return price;
        }

        /**
         * setPrice and setRate are the only mutators in Info, and every other field stays fixed
         * once the record is built.
         */
        public void setPrice(Float price) {
            this.price = price;
        }

        public String getRank() {
            return rank;
        }

        public Float getRate() {
            return rate;
        }

        public void setRate(Float rate) {
            this.rate = rate;
        }

        public String getSalesexp() {
            return salesexp;
        }

        public String getSamenum() {
            return samenum;
        }

        public Double getScale() {
            return scale;
        }

        public int getSelected() {
            return selected;
        }

        public Float getSevendays() {
            return sevendays;
        }

        public String getShortname() {
            return shortname;
        }

        public String getSubend() {
            return subend;
        }

        public String getSubstart() {
            return substart;
        }

        public String getT() {
            return t;
        }

        public String getTag() {
            return tag;
        }

        public Float getThisyear() {
            return thisyear;
        }

        public String getTp() {
            return tp;
        }

        public String getTrustexp() {
            return trustexp;
        }

        public String getUnitdate() {
            return unitdate;
        }

        public String getUnittotal() {
            return unittotal;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public Double getValuation() {
            return valuation;
        }

        public Float getWeek1() {
            return week1;
        }

        public Float getYear1() {
            return year1;
        }

        public Float getYear3() {
            return year3;
        }

        public Float getYear5() {
            return year5;
        }
    }
}
