/*
 * A batch task's report: the task id and name, a target, the earliest parameter and time, the best
 * parameter list, and one RangeItem for the whole span plus four more for range1 to range4.
 * Constants keeps the latest report in its static batchTaskReport field. StatsItem is the one row
 * type here meant to be built by the client.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class BatchTaskReport {
    /**
     * The five RangeItem fields all share one shape. The separate range String is not one of them.
     */
    private RangeItem all;
    private List<Paralist> bestparalist;
    private String earliestpara;
    private String earliesttime;
    private String range;
    private RangeItem range1;
    private RangeItem range2;
    private RangeItem range3;
    private RangeItem range4;
    private String target;
    private int taskid;
    private String taskname;

    public RangeItem getAll() {
        return all;
    }

    public List<Paralist> getBestparalist() {
        return bestparalist;
    }

    public String getEarliestpara() {
        return earliestpara;
    }

    public String getEarliesttime() {
        return earliesttime;
    }

    public String getRange() {
        return range;
    }

    public RangeItem getRange1() {
        return range1;
    }

    public RangeItem getRange2() {
        return range2;
    }

    public RangeItem getRange3() {
        return range3;
    }

    public RangeItem getRange4() {
        return range4;
    }

    public String getTarget() {
        return target;
    }

    public int getTaskid() {
        return taskid;
    }

    public String getTaskname() {
        return taskname;
    }

    /**
     * Every figure in a best-parameter row is text, so sorting or comparing by return or Sharpe
     * needs parsing first.
     */
    public static class Paralist {
        private String annualreturn;
        private String label;
        private String number;
        private String sharpe;
        private String value;

        public String getAnnualreturn() {
            return annualreturn;
        }

        public String getLabel() {
            return label;
        }

        public String getNumber() {
            return number;
        }

        public String getSharpe() {
            return sharpe;
        }

        public String getValue() {
            return value;
        }
    }

    /** Serializable: the stats list deep-copies its rows (ListUtils.deepCopy) before sorting them. */
    public static class StatsItem implements Serializable {
        private String annualreturn;
        private String maxDD;
        private String number;
        private String sharpe;
        private String value;

        /**
         * The arguments run value, number, annualreturn, maxDD, sharpe, which is not the field
         * order, and all five are Strings, so a swapped pair compiles and mislabels a column.
         */
        public StatsItem(String value, String number, String annualreturn, String maxDD, String sharpe) {
            this.value = value;
            this.number = number;
            this.annualreturn = annualreturn;
            this.maxDD = maxDD;
            this.sharpe = sharpe;
        }

        public String getAnnualreturn() {
            return annualreturn;
        }

        public String getMaxDD() {
            return maxDD;
        }

        public String getNumber() {
            return number;
        }

        public String getSharpe() {
            return sharpe;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Holds range labels plus per-key string lists for one span.
     */
    public static class RangeItem {
        /**
         * A LinkedHashMap keeps its keys in insertion order, so iterating data gives entries back
         * in the order they were put in.
         */
        private LinkedHashMap<String, List<String>> data;
        private List<String> range;

        public LinkedHashMap<String, List<String>> getData() {
            return data;
        }

        public List<String> getRange() {
            return range;
        }
    }
}
