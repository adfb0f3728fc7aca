/*
 * Wraps a list of Info entries, each with code, name, desc and tag text plus Float avg and rate.
 * Only rate can be set after creation.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class HotSectorBean {
    private List<Info> data;

    public List<Info> getData() {
        return data;
    }

    public static class Info {
        /**
         * avg and rate are boxed and may be null, so unboxing a null one throws
         * NullPointerException.
         */
        private Float avg;
        private String code;
        private String desc;
        private String name;
        private Float rate;
        private String tag;

        public Float getAvg() {
            return avg;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public Float getRate() {
            return rate;
        }

        public void setRate(Float rate) {
            this.rate = rate;
        }

        public String getTag() {
            return tag;
        }
    }
}
