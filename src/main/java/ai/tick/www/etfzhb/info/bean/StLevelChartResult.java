/*
 * Holds chart series, a portfolio string and stats blocks, where each block pairs a range of
 * strings with Indicator rows of three string values.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.LinkedHashMap;
import java.util.List;

public class StLevelChartResult {
    /**
     * LinkedHashMap keeps series in insertion order rather than sorting keys, so the display order
     * is the order entries were added.
     */
    private LinkedHashMap<String, List<Double>> chart;
    private String portfolio;
    private List<Stats> stats;

    public LinkedHashMap<String, List<Double>> getChart() {
        return chart;
    }

    public String getPortfolio() {
        return portfolio;
    }

    public List<Stats> getStats() {
        return stats;
    }

    /**
     * Each block pairs range labels with an indicator list; the two lists are independent, and
     * nothing here checks that their sizes match.
     */
    public static class Stats {
        private List<String> range;
        private List<Indicator> indicator;

        public List<String> getRange() {
            return range;
        }

        public List<Indicator> getIndicator() {
            return indicator;
        }

        /**
         * All three values are kept as strings, so any numeric use needs parsing by the reader.
         */
        public static class Indicator {
            private String benchmark1;
            private String benchmark2;
            private String value;

            public String getBenchmark1() {
                return benchmark1;
            }

            public String getBenchmark2() {
                return benchmark2;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
