/*
 * Plain value holder for figures tied to one stid: a level, a day count, several values each
 * paired with a percent field, and an update time string. It has only getters and setters, and no
 * field is derived from another, so setting a value leaves its paired percent unchanged.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class StLevelInfoResult implements Serializable {

    /**
     * BigDecimal keeps decimal digits exact; compare with compareTo rather than equals, since
     * equals also checks scale and treats 2.5 and 2.50 as different.
     */
    private BigDecimal level;
    /**
     * Boxed, so days stays null until set; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer    days;
    private BigDecimal dayspercent;
    private BigDecimal annualpub;
    private BigDecimal sharpepub;
    private BigDecimal irpub;
    private BigDecimal frequency;
    /**
     * capacity is a Long, not a BigDecimal like its neighbours, so it holds whole numbers only and
     * can be null.
     */
    private Long       capacity;
    private BigDecimal annualpercent;
    private BigDecimal sharpepercent;
    private BigDecimal irpercent;
    private BigDecimal frequencypercent;
    private BigDecimal capacitypercent;
    /**
     * stid is a primitive int, so an unset value reads 0 rather than null.
     */
    private int        stid;
    /**
     * Kept as a plain String; nothing here parses or checks its format.
     */
    private String     updatetime;

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public BigDecimal getLevel() {
        return level;
    }

    public void setLevel(BigDecimal level) {
        this.level = level;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public BigDecimal getDayspercent() {
        return dayspercent;
    }

    public void setDayspercent(BigDecimal dayspercent) {
        this.dayspercent = dayspercent;
    }

    public BigDecimal getAnnualpub() {
        return annualpub;
    }

    public void setAnnualpub(BigDecimal annualpub) {
        this.annualpub = annualpub;
    }

    public BigDecimal getSharpepub() {
        return sharpepub;
    }

    public void setSharpepub(BigDecimal sharpepub) {
        this.sharpepub = sharpepub;
    }

    public BigDecimal getIrpub() {
        return irpub;
    }

    public void setIrpub(BigDecimal irpub) {
        this.irpub = irpub;
    }

    public BigDecimal getFrequency() {
        return frequency;
    }

    public void setFrequency(BigDecimal frequency) {
        this.frequency = frequency;
    }

    public Long getCapacity() {
        return capacity;
    }

    public void setCapacity(Long capacity) {
        this.capacity = capacity;
    }

    public BigDecimal getAnnualpercent() {
        return annualpercent;
    }

    public void setAnnualpercent(BigDecimal annualpercent) {
        this.annualpercent = annualpercent;
    }

    public BigDecimal getSharpepercent() {
        return sharpepercent;
    }

    public void setSharpepercent(BigDecimal sharpepercent) {
        this.sharpepercent = sharpepercent;
    }

    public BigDecimal getIrpercent() {
        return irpercent;
    }

    public void setIrpercent(BigDecimal irpercent) {
        this.irpercent = irpercent;
    }

    public BigDecimal getFrequencypercent() {
        return frequencypercent;
    }

    public void setFrequencypercent(BigDecimal frequencypercent) {
        this.frequencypercent = frequencypercent;
    }

    public BigDecimal getCapacitypercent() {
        return capacitypercent;
    }

    public void setCapacitypercent(BigDecimal capacitypercent) {
        this.capacitypercent = capacitypercent;
    }
}
