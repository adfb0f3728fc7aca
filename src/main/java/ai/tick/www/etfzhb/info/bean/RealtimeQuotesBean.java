/*
 * Carries a batch of quote rows decoded from JSON. RealtimeQuotesBean wraps a list, and each
 * nested Item holds one instrument's code, name, prices, five numbered ask/bid levels, return
 * figures over several periods and valuation metrics. Items also hold view state such as type,
 * selected, isAdd and isPressed, which a list screen can flip through the setters. Item implements
 * MultiItemEntity, and its getItemType turns status into the row type, falling back to 1 when
 * status is null. This lets the same objects feed a multi-layout adapter directly.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper whose only field is data, so the JSON key must be "data". If that key is absent
 * the list stays null rather than empty, so callers iterating getData must check for null.
 */
public class RealtimeQuotesBean implements Serializable {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Concatenating data calls the list's toString, which prints each row through Item.toString.
     * As a result only id, code, name and fundtype of every row appear.
     */
    @Override
    public String toString() {
        return "RealtimeQuotesBean{" +
                "data=" + data +
                '}';
    }

    /**
     * One quote row. Gson binds fields by their Java names, so JSON keys such as last_close or
     * cur_vol must match the field spelling exactly; plus-minus is the only renamed key. Numeric
     * fields use the Float and Integer wrappers, so a key missing from the response stays null.
     * Any caller that unboxes a getter result into float or int gets a NullPointerException unless
     * it checks first.
     */
    public static class Item implements Serializable, MultiItemEntity {
        private String id;
        private String code;
        private String name;
        /**
         * No method here derives premium from iopv and price. getPremium returns exactly what the
         * decoder or a setter stored.
         */
        private Float iopv;
        private Float premium;
        private String market;
        private String datetime;
        private Float active1;
        private Float active2;
        /**
         * Primitive flag that defaults to false. Its accessors are isAdd and setAdd, and because
         * Gson reads the field itself, a JSON key named isAdd would also fill it.
         */
        private boolean isAdd;

        private Float last_close;

        private Float open;
        private Float high;
        private Float low;
        private Float price;
        /**
         * cur_vol, s_vol, b_vol and vol are Floats, which hold about seven significant digits. For
         * example, 123456789 stored as a Float reads back as 123456792.
         */
        private Float cur_vol;
        private Float s_vol;
        private Float b_vol;
        private Float vol;

        /**
         * Level n has askn with ask_voln and bidn with bid_voln, for n from 1 to 5. Each value is
         * set on its own, so a partial book leaves the missing levels null.
         */
        private Float ask1;
        private Float ask_vol1;
        private Float bid1;
        private Float bid_vol1;

        private Float ask2;
        private Float ask_vol2;
        private Float bid2;
        private Float bid_vol2;

        private Float ask3;
        private Float ask_vol3;
        private Float bid3;
        private Float bid_vol3;

        private Float ask4;
        private Float ask_vol4;
        private Float bid4;
        private Float bid_vol4;

        private Float ask5;
        private Float ask_vol5;
        private Float bid5;
        private Float bid_vol5;

        /**
         * status is the only input to getItemType. It is an Integer so that an absent value can be
         * told apart from 0.
         */
        private Integer status;
        /**
         * type and selected are primitives, so they read as 0 when the JSON lacks them. The
         * four-argument constructor is the only place here that sets them together with code and
         * name.
         */
        private int type;
        private int selected;

        private Float avgamount;
        private Float year3;
        /**
         * Kept as a String, unlike the numeric fields around it, so this class does no numeric
         * conversion or null-to-zero handling for it.
         */
        private String correlation;
        private Float rate;

        /**
         * A plain mutable flag with no link to any other field. setPressed does not touch selected
         * or isAdd.
         */
        private boolean isPressed;

        private String asset;
        private Float sevendays;
        private String listdate;

        private String fundtype;
        private String fundfirm;
        /**
         * date and time, like datetime, listdate, estabdate, delistdate, substart and subend, are
         * raw Strings. Nothing in this class parses or compares them, so their format is whatever
         * the source supplied.
         */
        private String date;
        private String time;
        private Float month1;
        private Float year1;
        private Float year5;
        private Float week1;
        private Float now;
        /**
         * A nullable Integer, so null and 0 are distinct states for callers.
         */
        private Integer defaultIdx;
        private String indexcode;
        private String tag;
        private String substart;
        private String subend;
        private String shortname;
        private String estabdate;
        private String delistdate;
        private Float scale;
        private String mtexp;
        /**
         * Needed because a hyphen cannot appear in a Java identifier. The JSON key plus-minus is
         * mapped onto plus_minus, and the accessors keep the underscore form.
         */
        @SerializedName("plus-minus")
        private Float plus_minus;
        private Float roe;
        private Float pettm;
        private Float pepercent;
        private Float pbmrq;
        private Float pbpercent;
        private Float dividendrate;
        private Integer valuation;

        public boolean isAdd() {
            return isAdd;
        }

        public Float getNow() {
            return now;
        }

        public void setNow(Float now) {
            this.now = now;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public String getFundtype() {
            return fundtype;
        }

        public void setFundtype(String fundtype) {
            this.fundtype = fundtype;
        }

        public String getIndexcode() {
            return indexcode;
        }

        public void setIndexcode(String indexcode) {
            this.indexcode = indexcode;
        }

        /**
         * Leaves every reference field null, every int at 0 and every boolean false. Gson can
         * create instances through it before filling only the fields present in the JSON.
         */
        public Item() {

        }

        /**
         * Builds a row from local data with only code, name, selected and type set. All prices
         * stay null, and so does status, so such an item reports item type 1 through getItemType.
         */
        public Item(String code, String name, int selected, int type) {
            this.code = code;
            this.name = name;
            this.selected = selected;
            this.type = type;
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

        public Float getPlus_minus() {
            return plus_minus;
        }

        public void setPlus_minus(Float plus_minus) {
            this.plus_minus = plus_minus;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public Float getWeek1() {
            return week1;
        }

        public void setWeek1(Float week1) {
            this.week1 = week1;
        }

        /**
         * Declared after its getter and setter, which Java allows. Gson still binds the JSON key
         * thisyear to it.
         */
        private Float thisyear;

        public boolean isPressed() {
            return isPressed;
        }

        public void setPressed(boolean pressed) {
            isPressed = pressed;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSubstart() {
            return substart;
        }

        public void setSubstart(String substart) {
            this.substart = substart;
        }

        public String getSubend() {
            return subend;
        }

        public void setSubend(String subend) {
            this.subend = subend;
        }

        public Float getSevendays() {
            return sevendays;
        }

        public void setSevendays(Float sevendays) {
            this.sevendays = sevendays;
        }

        public String getFundfirm() {
            return fundfirm;
        }

        public void setFundfirm(String fundfirm) {
            this.fundfirm = fundfirm;
        }

        public String getListdate() {
            return listdate;
        }

        public void setListdate(String listdate) {
            this.listdate = listdate;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getEstabdate() {
            return estabdate;
        }

        public void setEstabdate(String estabdate) {
            this.estabdate = estabdate;
        }

        public String getDelistdate() {
            return delistdate;
        }

        public void setDelistdate(String delistdate) {
            this.delistdate = delistdate;
        }

        public Float getScale() {
            return scale;
        }

        public void setScale(Float scale) {
            this.scale = scale;
        }

        public String getMtexp() {
            return mtexp;
        }

        public void setMtexp(String mtexp) {
            this.mtexp = mtexp;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Float getAvgamount() {
            return avgamount;
        }

        public void setAvgamount(Float avgamount) {
            this.avgamount = avgamount;
        }

        public String getCorrelation() {
            return correlation;
        }

        public void setCorrelation(String correlation) {
            this.correlation = correlation;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public Integer getDefaultIdx() {
            return defaultIdx;
        }

        public void setDefaultIdx(Integer defaultIdx) {
            this.defaultIdx = defaultIdx;
        }

        public Float getRate() {
            return rate;
        }

        public void setRate(Float rate) {
            this.rate = rate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Float getIopv() {
            return iopv;
        }

        public Float getPremium() {
            return premium;
        }

        public void setPremium(Float premium) {
            this.premium = premium;
        }

        public void setIopv(Float iopv) {
            this.iopv = iopv;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public Float getActive1() {
            return active1;
        }

        public void setActive1(Float active1) {
            this.active1 = active1;
        }

        public Float getActive2() {
            return active2;
        }

        public void setActive2(Float active2) {
            this.active2 = active2;
        }

        public Float getLast_close() {
            return last_close;
        }

        public void setLast_close(Float last_close) {
            this.last_close = last_close;
        }

        public Float getOpen() {
            return open;
        }

        public void setOpen(Float open) {
            this.open = open;
        }

        public Float getHigh() {
            return high;
        }

        public void setHigh(Float high) {
            this.high = high;
        }

        public Float getLow() {
            return low;
        }

        public void setLow(Float low) {
            this.low = low;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public Float getCur_vol() {
            return cur_vol;
        }

        public void setCur_vol(Float cur_vol) {
            this.cur_vol = cur_vol;
        }

        public Float getS_vol() {
            return s_vol;
        }

        public void setS_vol(Float s_vol) {
            this.s_vol = s_vol;
        }

        public Float getB_vol() {
            return b_vol;
        }

        public void setB_vol(Float b_vol) {
            this.b_vol = b_vol;
        }

        public Float getVol() {
            return vol;
        }

        public void setVol(Float vol) {
            this.vol = vol;
        }

        public Float getAsk1() {
            return ask1;
        }

        public void setAsk1(Float ask1) {
            this.ask1 = ask1;
        }

        public Float getAsk_vol1() {
            return ask_vol1;
        }

        public void setAsk_vol1(Float ask_vol1) {
            this.ask_vol1 = ask_vol1;
        }

        public Float getBid1() {
            return bid1;
        }

        public void setBid1(Float bid1) {
            this.bid1 = bid1;
        }

        public Float getBid_vol1() {
            return bid_vol1;
        }

        public void setBid_vol1(Float bid_vol1) {
            this.bid_vol1 = bid_vol1;
        }

        public Float getAsk2() {
            return ask2;
        }

        public void setAsk2(Float ask2) {
            this.ask2 = ask2;
        }

        public Float getAsk_vol2() {
            return ask_vol2;
        }

        public void setAsk_vol2(Float ask_vol2) {
            this.ask_vol2 = ask_vol2;
        }

        public Float getBid2() {
            return bid2;
        }

        public void setBid2(Float bid2) {
            this.bid2 = bid2;
        }

        public Float getBid_vol2() {
            return bid_vol2;
        }

        public void setBid_vol2(Float bid_vol2) {
            this.bid_vol2 = bid_vol2;
        }

        public Float getAsk3() {
            return ask3;
        }

        public void setAsk3(Float ask3) {
            this.ask3 = ask3;
        }

        public Float getAsk_vol3() {
            return ask_vol3;
        }

        public void setAsk_vol3(Float ask_vol3) {
            this.ask_vol3 = ask_vol3;
        }

        public Float getBid3() {
            return bid3;
        }

        public void setBid3(Float bid3) {
            this.bid3 = bid3;
        }

        public Float getBid_vol3() {
            return bid_vol3;
        }

        public void setBid_vol3(Float bid_vol3) {
            this.bid_vol3 = bid_vol3;
        }

        public Float getAsk4() {
            return ask4;
        }

        public void setAsk4(Float ask4) {
            this.ask4 = ask4;
        }

        public Float getAsk_vol4() {
            return ask_vol4;
        }

        public void setAsk_vol4(Float ask_vol4) {
            this.ask_vol4 = ask_vol4;
        }

        public Float getBid4() {
            return bid4;
        }

        public void setBid4(Float bid4) {
            this.bid4 = bid4;
        }

        public Float getBid_vol4() {
            return bid_vol4;
        }

        public void setBid_vol4(Float bid_vol4) {
            this.bid_vol4 = bid_vol4;
        }

        public Float getAsk5() {
            return ask5;
        }

        public void setAsk5(Float ask5) {
            this.ask5 = ask5;
        }

        public Float getAsk_vol5() {
            return ask_vol5;
        }

        public void setAsk_vol5(Float ask_vol5) {
            this.ask_vol5 = ask_vol5;
        }

        public Float getBid5() {
            return bid5;
        }

        public void setBid5(Float bid5) {
            this.bid5 = bid5;
        }

        public Float getBid_vol5() {
            return bid_vol5;
        }

        public void setBid_vol5(Float bid_vol5) {
            this.bid_vol5 = bid_vol5;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Prints only id, code, name and fundtype, so two items that differ only in price log
         * identically.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", fundtype='" + fundtype + '\'' +
                    '}';
        }

        /**
         * Maps the row to an adapter layout type. A null status falls back to 1; otherwise the
         * stored value is unboxed and returned as is, so status 0 gives type 0 and status 3 gives
         * type 3. No range check is applied, so any integer received becomes the item type.
         */
        @Override
        public int getItemType() {
            if (status == null) {
                return 1;
            }
            return status;
        }


    }

}
