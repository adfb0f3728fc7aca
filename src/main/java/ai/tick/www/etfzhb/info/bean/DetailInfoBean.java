/*
 * A list row for a detail screen, where itemType selects the adapter view type. The seven
 * constructors each fill a different subset: a name, a name/value pair with optional attr, the
 * four *exp strings, or a RateItem with a subIndex. Fields a constructor skips stay null or 0. The
 * nested RateItem holds a name, a rate and a fund type for rate rows.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DetailInfoBean implements Serializable, MultiItemEntity {
    private String name;
    private String value;
    private String mgrexp;
    private String trustexp;
    private String salesexp;
    private int itemType;
    private String mtexp;
    private String attr;
    private RateItem rateItem;
    private int subIndex;

    public RateItem getRateItem() {
        return rateItem;
    }

    public void setRateItem(RateItem rateItem) {
        this.rateItem = rateItem;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    /**
     * This form puts itemType last; for example, ("x", 3) sets name "x" and itemType 3, leaving
     * subIndex 0.
     */
    public DetailInfoBean(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    /**
     * Here itemType comes first, the reverse of the (String, int) form. Swapping the order with
     * int-typed values in the wrong slots would not be caught at compile time.
     */
    public DetailInfoBean(int itemType, String name, int subIndex) {
        this.name = name;
        this.itemType = itemType;
        this.subIndex = subIndex;
    }

    /**
     * Only itemType, rateItem and subIndex are set; name and value stay null.
     */
    public DetailInfoBean(int itemType, RateItem rateItem, int subIndex) {
        this.itemType = itemType;
        this.rateItem = rateItem;
        this.subIndex = subIndex;
    }

    public DetailInfoBean(int itemType) {
        this.itemType = itemType;
    }

    public String getMtexp() {
        return mtexp;
    }

    public void setMtexp(String mtexp) {
        this.mtexp = mtexp;
    }

    public DetailInfoBean(String name, String value, int itemType) {
        this.name = name;
        this.value = value;
        this.itemType = itemType;
    }

    /**
     * This is the only constructor that sets attr; the three-argument name/value form leaves it
     * null.
     */
    public DetailInfoBean(String name, String value, String attr, int itemType) {
        this.name = name;
        this.value = value;
        this.attr = attr;
        this.itemType = itemType;
    }

    /**
     * Only this constructor fills all four *exp strings. mtexp also has its own setter; the other
     * three have setters too, but they are set together only here.
     */
    public DetailInfoBean(String mgrexp, String trustexp, String salesexp, String mtexp, int itemType) {
        this.mgrexp = mgrexp;
        this.trustexp = trustexp;
        this.salesexp = salesexp;
        this.mtexp = mtexp;
        this.itemType = itemType;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMgrexp() {
        return mgrexp;
    }

    public void setMgrexp(String mgrexp) {
        this.mgrexp = mgrexp;
    }

    public String getTrustexp() {
        return trustexp;
    }

    public void setTrustexp(String trustexp) {
        this.trustexp = trustexp;
    }

    public String getSalesexp() {
        return salesexp;
    }

    public void setSalesexp(String salesexp) {
        this.salesexp = salesexp;
    }

    /**
     * itemType can change after construction, and getItemType always reports the latest value.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * rate is a boxed Float, so it can be null. The no-arg constructor leaves all three fields
     * null, and unboxing a null rate to float throws NullPointerException.
     */
    public static class RateItem implements Serializable {
        private String name;
        private Float rate;
        private String fundtype;

        /**
         * Builds an empty item whose fields are filled later through the setters.
         */
        public RateItem() {
        }

        public RateItem(String name, Float rate, String fundtype) {
            this.name = name;
            this.rate = rate;
            this.fundtype = fundtype;
        }

        public String getFundtype() {
            return fundtype;
        }

        public void setFundtype(String fundtype) {
            this.fundtype = fundtype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Float getRate() {
            return rate;
        }

        public void setRate(Float rate) {
            this.rate = rate;
        }
    }
}
