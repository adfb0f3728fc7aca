/*
 * Holds chart data as a map from a string key to a list of Double points, plus a list of Stats.
 * Each Stats pairs a list of range strings with a list of Indicator rows, and each Indicator gives
 * a benchmark and two values as strings. CompItem is a separate mutable holder with four string
 * fields; the other types here do not reference it.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;
import java.util.Map;

public class RotationChartResult {
    /**
     * Nothing here checks that the lists under different keys have equal length, so code that
     * lines them up must handle a mismatch.
     */
    private Map<String, List<Double>> chart;
    private List<Stats> stats;

    public Map<String, List<Double>> getChart() {
        return chart;
    }

    public List<Stats> getStats() {
        return stats;
    }

    public static class CompItem {
        private String aut;
        private String exc;
        private String name;
        private String rets;

        public String getAut() {
            return aut;
        }

        public void setAut(String aut) {
            this.aut = aut;
        }

        public String getExc() {
            return exc;
        }

        public void setExc(String exc) {
            this.exc = exc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRets() {
            return rets;
        }

        public void setRets(String rets) {
            this.rets = rets;
        }
    }

    public static class Indicator {
        /**
         * All three fields are strings, so numeric comparisons need parsing first.
         */
        private String benchmark;
        private String value1;
        private String value2;

        public String getBenchmark() {
            return benchmark;
        }

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }
    }

    public static class Stats {
        private List<String> range;
        private List<Indicator> indicator;

        public List<String> getRange() {
            return range;
        }

        public List<Indicator> getIndicator() {
            return indicator;
        }
    }
}
