/*
 * Pairs a String time with a list of Detail rows. Each row holds a code, a join time, a name and
 * two Float values, now and rate, and every field in a row can be changed through setters.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class ConstituentBean {
    private List<Detail> data;
    private String time;

    public List<Detail> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    /**
     * Detail is static, so rows can be created without an enclosing ConstituentBean instance.
     */
    public static class Detail {
        private String code;
        private String jointime;
        private String name;
        /**
         * now and rate are boxed, so a missing value stays null rather than 0, and unboxing one
         * without a check throws NullPointerException.
         */
        private Float now;
        private Float rate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getJointime() {
            return jointime;
        }

        public void setJointime(String jointime) {
            this.jointime = jointime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Float getNow() {
            return now;
        }

        public void setNow(Float now) {
            this.now = now;
        }

        public Float getRate() {
            return rate;
        }

        public void setRate(Float rate) {
            this.rate = rate;
        }
    }
}
