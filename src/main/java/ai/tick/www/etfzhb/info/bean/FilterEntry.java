/*
 * Holds one set of filter choices. Each of five criteria is kept twice: as a string value and as
 * the int index of the option chosen for it. Code, name, keyword, type, perm and filterNum sit
 * alongside them. It is Serializable, so the whole selection can be passed around as one object.
 * The accessors do no validation and do not tie a value to its index.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class FilterEntry implements Serializable {
    /**
     * Each criterion string pairs with the index field after it. Setting one does not update the
     * other, so callers keep the two consistent.
     */
    private String rundays; // 成立天数
    private int rundaysIndex; // 选择的下标
    private String pubreturn; // 历史回报
    private int pubreturnIndex; // 选择的下标
    private String annualreturn; // 年化回报
    private int annualreturnIndex; // 选择的下标
    private String mdown; // 最大回撤
    private int mdownIndex; // 选择的下标
    private String sharpe; // 夏普率
    private int sharpeIndex; // 选择的下标
    private String code;
    private String name;
    private String keyword; // 关键字
    /**
     * The field is an int but the full constructor takes an Integer. Passing null there throws
     * NullPointerException on unboxing.
     */
    private int type;
    /**
     * perm is boxed, so unlike type it can stay null; the no-arg constructor leaves it null.
     */
    private Integer perm;
    private int filterNum;
    /**
     * Leaves every string and perm null and every int 0, including all five indexes.
     */
    public FilterEntry() {
    }

    /**
     * The sixteen arguments go in a fixed order. Neighbours of the same type can be swapped
     * without a compile error, for example rundaysIndex and pubreturnIndex, or code and name.
     */
    public FilterEntry(String rundays, int rundaysIndex, String pubreturn, int pubreturnIndex, String annualreturn, int annualreturnIndex, String mdown, int mdownIndex, String sharpe, int sharpeIndex, String code, String name, String keyword, Integer type, Integer perm, int filterNum) {
        this.rundays = rundays;
        this.rundaysIndex = rundaysIndex;
        this.pubreturn = pubreturn;
        this.pubreturnIndex = pubreturnIndex;
        this.annualreturn = annualreturn;
        this.annualreturnIndex = annualreturnIndex;
        this.mdown = mdown;
        this.mdownIndex = mdownIndex;
        this.sharpe = sharpe;
        this.sharpeIndex = sharpeIndex;
        this.code = code;
        this.name = name;
        this.keyword = keyword;
        // The Integer argument is unboxed here, so a null type fails at this assignment.
        this.type = type;
        this.perm = perm;
        this.filterNum = filterNum;
    }

    /**
     * Returns null if perm was never set.
     */
    public Integer getPerm() {
        return perm;
    }

    public void setPerm(Integer perm) {
        this.perm = perm;
    }

    public int getFilterNum() {
        return filterNum;
    }

    public void setFilterNum(int filterNum) {
        this.filterNum = filterNum;
    }

    public int getRundaysIndex() {
        return rundaysIndex;
    }

    public void setRundaysIndex(int rundaysIndex) {
        this.rundaysIndex = rundaysIndex;
    }

    public int getPubreturnIndex() {
        return pubreturnIndex;
    }

    public void setPubreturnIndex(int pubreturnIndex) {
        this.pubreturnIndex = pubreturnIndex;
    }

    public int getAnnualreturnIndex() {
        return annualreturnIndex;
    }

    public void setAnnualreturnIndex(int annualreturnIndex) {
        this.annualreturnIndex = annualreturnIndex;
    }

    public int getMdownIndex() {
        return mdownIndex;
    }

    public void setMdownIndex(int mdownIndex) {
        this.mdownIndex = mdownIndex;
    }

    public int getSharpeIndex() {
        return sharpeIndex;
    }

    public void setSharpeIndex(int sharpeIndex) {
        this.sharpeIndex = sharpeIndex;
    }

    public String getRundays() {
        return rundays;
    }

    public void setRundays(String rundays) {
        this.rundays = rundays;
    }

    public String getPubreturn() {
        return pubreturn;
    }

    public void setPubreturn(String pubreturn) {
        this.pubreturn = pubreturn;
    }

    public String getAnnualreturn() {
        return annualreturn;
    }

    public void setAnnualreturn(String annualreturn) {
        this.annualreturn = annualreturn;
    }

    public String getMdown() {
        return mdown;
    }

    public void setMdown(String mdown) {
        this.mdown = mdown;
    }

    public String getSharpe() {
        return sharpe;
    }

    public void setSharpe(String sharpe) {
        this.sharpe = sharpe;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
