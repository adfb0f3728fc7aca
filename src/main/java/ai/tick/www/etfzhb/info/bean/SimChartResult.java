/*
 * Holds a simulation comparison result: three top-level Strings (follow, strategy, benchmark), a
 * chart map from String keys to lists of Doubles, and a list of Stats blocks. Each Stats groups
 * Indicator rows under a label and a range. Each Indicator repeats the follow, strategy and
 * benchmark trio as Strings for one named metric. CompItem is a separate serializable row of four
 * Strings defined alongside.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class SimChartResult implements Serializable {

    private String follow;
    private String strategy;
    private String benchmark;

    /**
     * A TreeMap keeps entries sorted by natural String order, so iteration is lexicographic rather
     * than numeric: key "10" comes before "9". Because the field is declared as a TreeMap, the
     * decoded map comes back already sorted this way.
     */
    private TreeMap<String, List<Double>> chart;
    private List<Stats> stats;


    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getBenchmark() {
        return benchmark;
    }

    public void setBenchmark(String benchmark) {
        this.benchmark = benchmark;
    }

    public TreeMap<String, List<Double>> getChart() {
        return chart;
    }

    public void setChart(TreeMap<String, List<Double>> chart) {
        this.chart = chart;
    }

    public List<Stats> getStats() {
        return stats;
    }

    public void setStats(List<Stats> stats) {
        this.stats = stats;
    }


    public static class Stats  implements Serializable{

        private String label;
        /**
         * A list of Strings with no length enforced here, so callers indexing into it should check
         * its size first.
         */
        private List<String> range;
        private List<Indicator> indicator;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<String> getRange() {
            return range;
        }

        public void setRange(List<String> range) {
            this.range = range;
        }

        public List<Indicator> getIndicator() {
            return indicator;
        }

        public void setIndicator(List<Indicator> indicator) {
            this.indicator = indicator;
        }
    }

    /**
     * Values are Strings, so each metric keeps the text form it arrived in, and no numeric parsing
     * happens in this class.
     */
    public static class Indicator  implements Serializable{
        private String name;

        private String follow;
        private String strategy;
        private String benchmark;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        public String getBenchmark() {
            return benchmark;
        }

        public void setBenchmark(String benchmark) {
            this.benchmark = benchmark;
        }
    }

    /**
     * Follows the same pattern as Indicator: a name plus three String values, each with a plain
     * getter and setter and no validation.
     */
    public static class CompItem  implements Serializable{
        private String name;
        private String rets;
        private String aut;
        private String exc;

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
    }
}
