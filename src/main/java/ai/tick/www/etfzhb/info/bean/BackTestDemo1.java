/*
 * Holds a list of back-test presets under data. Each Item carries a title, a description, codes, a
 * position, a benchmark, rebalance settings and a start and end time, all as strings. Item is
 * Serializable while the wrapper is not, so single items, not the holder, can go through Java
 * serialization.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class BackTestDemo1 {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    /**
     * Only code, position, benchmark, rebalanceband and rebalancetime have setters. A preset can
     * be edited in those five fields, while title, desc, starttime and endtime keep whatever it
     * arrived with.
     */
    public static class Item implements Serializable {
        private String benchmark;
        private String code;
        private String desc;
        private String endtime;
        private String position;
        private String rebalanceband;
        private String rebalancetime;
        private String starttime;
        private String title;

        public String getBenchmark() {
            return benchmark;
        }

        public void setBenchmark(String benchmark) {
            this.benchmark = benchmark;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRebalanceband() {
            return rebalanceband;
        }

        public void setRebalanceband(String rebalanceband) {
            this.rebalanceband = rebalanceband;
        }

        public String getRebalancetime() {
            return rebalancetime;
        }

        public void setRebalancetime(String rebalancetime) {
            this.rebalancetime = rebalancetime;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTitle() {
            return title;
        }
    }
}
