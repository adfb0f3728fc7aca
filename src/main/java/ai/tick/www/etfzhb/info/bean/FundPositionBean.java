/*
 * Pairs a String time with a list of Detail rows, each holding code, name, position and type text
 * plus Float now and rate. Every Detail field except type has a setter.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class FundPositionBean {
    private List<Detail> data;
    private String time;

    public List<Detail> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public static class Detail {
        private String code;
        private String name;
        /**
         * now and rate are boxed and may be null, so unboxing a null one throws
         * NullPointerException.
         */
        private Float now;
        /**
         * position is a String, so arithmetic or numeric sorting on it needs parsing first.
         */
        private String position;
        private Float rate;
        private String type;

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

        public Float getNow() {
            return now;
        }

        public void setNow(Float now) {
            this.now = now;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public Float getRate() {
            return rate;
        }

        public void setRate(Float rate) {
            this.rate = rate;
        }

        public String getType() {
            return type;
        }
    }
}
