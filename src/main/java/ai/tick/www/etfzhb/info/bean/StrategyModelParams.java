/*
 * Holds the parameters of one strategy model as a flat, mutable bean of twenty-two String fields,
 * each with a plain getter and setter and no checks, conversion or defaults. The class has no
 * explicit constructor, so every field starts as null and stays null until its setter is called.
 * It does not override equals, hashCode or toString, so two instances with the same values still
 * compare as different objects. It does not implement Serializable, so ObjectOutputStream rejects
 * it with NotSerializableException.
 */
package ai.tick.www.etfzhb.info.bean;

public class StrategyModelParams{

    /**
     * tradetime, starttime, endtime, rebalancetime and timeset are raw text. No date or time
     * format is enforced here, so any parsing or comparison has to happen wherever they are read.
     */
    private String tradetime;
    private String opt;
    private String interval;
    /**
     * Even fields such as limit and maxpos are Strings. Nothing here parses them, so any text,
     * including an empty or non-numeric string, is stored exactly as given.
     */
    private String limit;
    private String maxpos;
    private String substid;
    private String rank;
    private String replaceCode;
    /**
     * buyRules and sellRules are each a single String, so any structure inside a rule set is
     * carried inside the text and this class does not check it.
     */
    private String buyRules;
    private String sellRules;
    private String fixedstop;
    private String trailingstop;
    private String starttime;
    private String endtime;
    private String title;
    private String desc;
    private String code;
    private String position;
    private String rebalancetime;
    private String timeset;
    private String rebalanceband;
    private String benchmark;

    /**
     * Each getter returns the field as stored, possibly null. Each setter overwrites it without
     * validation, so a later set fully replaces an earlier value.
     */
    public String getTradetime() {
        return tradetime;
    }

    public void setTradetime(String tradetime) {
        this.tradetime = tradetime;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getMaxpos() {
        return maxpos;
    }

    public void setMaxpos(String maxpos) {
        this.maxpos = maxpos;
    }

    public String getSubstid() {
        return substid;
    }

    public void setSubstid(String substid) {
        this.substid = substid;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getReplaceCode() {
        return replaceCode;
    }

    public void setReplaceCode(String replaceCode) {
        this.replaceCode = replaceCode;
    }

    public String getBuyRules() {
        return buyRules;
    }

    public void setBuyRules(String buyRules) {
        this.buyRules = buyRules;
    }

    public String getSellRules() {
        return sellRules;
    }

    public void setSellRules(String sellRules) {
        this.sellRules = sellRules;
    }

    public String getFixedstop() {
        return fixedstop;
    }

    public void setFixedstop(String fixedstop) {
        this.fixedstop = fixedstop;
    }

    public String getTrailingstop() {
        return trailingstop;
    }

    public void setTrailingstop(String trailingstop) {
        this.trailingstop = trailingstop;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRebalancetime() {
        return rebalancetime;
    }

    public void setRebalancetime(String rebalancetime) {
        this.rebalancetime = rebalancetime;
    }

    public String getTimeset() {
        return timeset;
    }

    public void setTimeset(String timeset) {
        this.timeset = timeset;
    }

    public String getRebalanceband() {
        return rebalanceband;
    }

    public void setRebalanceband(String rebalanceband) {
        this.rebalanceband = rebalanceband;
    }

    public String getBenchmark() {
        return benchmark;
    }

    /**
     * Here benchmark is a single String, whereas StrategyRun keeps its benchmark as a
     * List<String>. This class does no conversion between the two forms.
     */
    public void setBenchmark(String benchmark) {
        this.benchmark = benchmark;
    }
}
