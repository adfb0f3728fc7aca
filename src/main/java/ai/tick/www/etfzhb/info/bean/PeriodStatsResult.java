/*
 * Groups period statistics in two tiers, yearly and monthly. It holds the benchmark names, a win
 * text for each tier, and a list of Period rows, each a time label with an array of string values.
 * The win figures and values are kept as strings, so they can be shown as received but must be
 * parsed before any arithmetic.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class PeriodStatsResult implements Serializable {
    private String[] benchmark;
    private String yearWin;
    private String monthWin;
    private List<Period> yearPeriod;
    private List<Period> monthPeriod;

    public String[] getBenchmark() {
        return benchmark;
    }

    public void setBenchmark(String[] benchmark) {
        this.benchmark = benchmark;
    }

    public String getYearWin() {
        return yearWin;
    }

    public void setYearWin(String yearWin) {
        this.yearWin = yearWin;
    }

    public String getMonthWin() {
        return monthWin;
    }

    public void setMonthWin(String monthWin) {
        this.monthWin = monthWin;
    }

    public List<Period> getYearPeriod() {
        return yearPeriod;
    }

    public void setYearPeriod(List<Period> yearPeriod) {
        this.yearPeriod = yearPeriod;
    }

    public List<Period> getMonthPeriod() {
        return monthPeriod;
    }

    public void setMonthPeriod(List<Period> monthPeriod) {
        this.monthPeriod = monthPeriod;
    }

    public static class Period implements Serializable{
        private String time;
        private String[] data;

        /**
         * The array is stored exactly as passed, not copied, so changing the caller's array
         * afterwards also changes this row.
         */
        public Period(String time, String[] data) {
            this.time = time;
            this.data = data;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String[] getData() {
            return data;
        }

        public void setData(String[] data) {
            this.data = data;
        }
    }
}
