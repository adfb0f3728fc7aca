/*
 * Holds one security's data for a multi-type list: identity fields, price fields, valuation
 * figures, fund details and period returns, each with a getter and setter. getItemType picks the
 * row kind from the boxed status and falls back to 1 when status is null. Gson maps JSON keys to
 * field names, and one annotation renames the hyphenated change key. toString prints only the
 * identity and price fields.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockBean implements Serializable, MultiItemEntity {

    /**
     * Boxed Float fields stay null until set; unboxing one, for example in a float comparison,
     * throws NullPointerException, so display code needs a null check first.
     */
    private Float    avgamount;
    private Float    premium;
    private String   correlation;
    /**
     * selected and type are primitive ints: they read 0 until set and can't mark absence.
     */
    private int      selected;
    private String   id;
    private String   name;
    private String   market;
    private String   code;
    private int      type;
    /**
     * Java field names can't contain "-", so this maps the JSON key plus-minus onto plus_minus for
     * Gson, both when reading and when writing.
     */
    @SerializedName("plus-minus")
    private Float    plus_minus;   //涨跌幅
    private Float    open;         //当日开盘价
    private String   date;
    private String   time;
    private Float    close;        //昨日收盘价
    private Float    low;          //最低价
    private Float    rate;
    private Float    high;
    private Float    now;
    /**
     * Under Gson's default naming this field is read and written under the key isAdd, while its
     * accessors are named isAdd and setAdd.
     */
    private boolean  isAdd;

    /**
     * valuation and status are Integer and may be null, unlike the primitive ints above.
     */
    private Integer  valuation;
    private Float    pettm;
    private Float    pepercent;
    private Float    pbmrq;
    private Float    pbpercent;
    private Float    dividendrate; //股息
    private Float    roe;

    /**
     * Dates such as estabdate, listdate and delistdate are kept as plain Strings and nothing here
     * parses them, so comparing them as strings matches date order only for a fixed-width format.
     */
    private String   indexcode;
    private String   fundtype;
    /**
     * Period returns follow the same nullable Float rules; a float holds about seven significant
     * digits, so a value like 0.1 is stored approximately and long sums drift.
     */
    private Float    month1;
    private Float    thisyear;
    private Float    year1;
    private Float    year3;
    private Float    year5;
    private Float    week1;
    private String   asset;
    private String   subend;
    private String   substart;
    private Float    sevendays;
    private String   fundfirm;
    private Float    scale;
    private String   shortname;
    private String   estabdate;
    private String   delistdate;
    private String   mtexp;
    private Integer  status;
    private String   tag;
    private String   listdate;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getIndexcode() {
        return indexcode;
    }

    public void setIndexcode(String indexcode) {
        this.indexcode = indexcode;
    }

    public String getFundtype() {
        return fundtype;
    }

    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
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

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    /**
     * This type is separate from the adapter item type, which getItemType takes from status
     * instead.
     */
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

    public Float getPremium() {
        return premium;
    }

    public void setPremium(Float premium) {
        this.premium = premium;
    }

    public String getCorrelation() {
        return correlation;
    }

    public void setCorrelation(String correlation) {
        this.correlation = correlation;
    }

    /**
     * selected is an int rather than a boolean, so callers decide which values count as selected.
     */
    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The accessor names keep the underscore of plus_minus, while Gson uses the annotated key
     * plus-minus.
     */
    public Float getPlus_minus() {
        return plus_minus;
    }

    public void setPlus_minus(Float plus_minus) {
        this.plus_minus = plus_minus;
    }

    public Float getOpen() {
        return open;
    }

    public void setOpen(Float open) {
        this.open = open;
    }

    public Float getClose() {
        return close;
    }

    public void setClose(Float close) {
        this.close = close;
    }

    public Float getLow() {
        return low;
    }

    public void setLow(Float low) {
        this.low = low;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public Float getHigh() {
        return high;
    }

    public void setHigh(Float high) {
        this.high = high;
    }

    public Float getNow() {
        return now;
    }

    public void setNow(Float now) {
        this.now = now;
    }

    /**
     * The library's multi-item adapters call this to choose which registered layout renders the
     * bean.
     */
    @Override
    public int getItemType() {
        // A missing status maps to 1, so a bean whose JSON has no status shows as kind 1; a status
        // of 3 yields 3, and no range check is made, so any int passes through.
        if (status == null ) {
            return 1;
        }else {
            return status;
        }
    }

    /**
     * Lists id, name, market, code, type, the price fields, date, time, selected, correlation,
     * avgamount and premium; valuation, fund, return, status and tag fields are left out, so log
     * output shows none of them.
     */
    @Override
    public String toString() {
        // String concatenation prints null boxed fields as the word null instead of throwing, and
        // wraps type in quotes although it is an int, so a type of 3 shows as type='3'.
        return "StockBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", market='" + market + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", plus_minus=" + plus_minus +
                ", open=" + open +
                ", date=" + date +
                ", time=" + time +
                ", close=" + close +
                ", low=" + low +
                ", rate=" + rate +
                ", high=" + high +
                ", now=" + now +
                ", selected=" + selected +
                ", correlation='" + correlation + '\'' +
                ", avgamount=" + avgamount +
                ", premium=" + premium +
                '}';
    }
}
