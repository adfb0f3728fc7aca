/*
 * Holds a back-test run's result: the allocation, the time window, rebalance settings and
 * benchmarks, then two parallel sets of output, one for the stock side and one for the index side.
 * Each side has a chart map, an earliest name and time, and a stats list. The outer class and
 * AllocItem, Indicator and Stats are Serializable. DecpItem is not, and no field of the outer
 * class holds one.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BackTest1Result implements Serializable {
    /**
     * Each AllocItem comes in one of two shapes, a property/value pair or a
     * code/name/index/position holding. Readers must tell which by which fields are null.
     */
    private List<AllocItem> allocation;
    private int backtestid;
    private List<String> benchmark;
    /**
     * Decomposition is kept as raw string lists keyed by string, not as DecpItem objects.
     */
    private Map<String, List<String>> decomposition;
    private String endtime;
    private Map<String, List<Double>> indexchart;
    private String indexearliestname;
    private String indexearliesttime;
    private List<Stats> indexstats;
    private String rebalanceband;
    private String rebalancetime;
    /**
     * A nested map of doubles keyed by two strings, read as related[a][b].
     */
    private Map<String, Map<String, Double>> related;
    private String starttime;
    private Map<String, List<Double>> stockchart;
    private String stockearliestname;
    private String stockearliesttime;
    /**
     * Each Stats pairs a range list with its Indicator list. The same Stats type serves both
     * stockstats and indexstats.
     */
    private List<Stats> stockstats;

    public List<AllocItem> getAllocation() {
        return allocation;
    }

    public int getBacktestid() {
        return backtestid;
    }

    public List<String> getBenchmark() {
        return benchmark;
    }

    public Map<String, List<String>> getDecomposition() {
        return decomposition;
    }

    public String getEndtime() {
        return endtime;
    }

    public Map<String, List<Double>> getIndexchart() {
        return indexchart;
    }

    public String getIndexearliestname() {
        return indexearliestname;
    }

    public String getIndexearliesttime() {
        return indexearliesttime;
    }

    public List<Stats> getIndexstats() {
        return indexstats;
    }

    public String getRebalanceband() {
        return rebalanceband;
    }

    public String getRebalancetime() {
        return rebalancetime;
    }

    public Map<String, Map<String, Double>> getRelated() {
        return related;
    }

    public String getStarttime() {
        return starttime;
    }

    public Map<String, List<Double>> getStockchart() {
        return stockchart;
    }

    public String getStockearliestname() {
        return stockearliestname;
    }

    public String getStockearliesttime() {
        return stockearliesttime;
    }

    public List<Stats> getStockstats() {
        return stockstats;
    }

    public static class AllocItem implements Serializable {
        private String code;
        private String indexcode;
        private String indexname;
        private String name;
        private String position;
        private String property;
        private String value;

        /**
         * This property/value form leaves code, name, indexcode, indexname and position null.
         */
        public AllocItem(String property, String value) {
            this.property = property;
            this.value = value;
        }

        /**
         * The parameter order (code, name, indexcode, indexname, position) differs from the field
         * declaration order, and all five are Strings, so the argument order must be checked at
         * each call. This form leaves property and value null.
         */
        public AllocItem(String code, String name, String indexcode, String indexname, String position) {
            this.code = code;
            this.name = name;
            this.indexcode = indexcode;
            this.indexname = indexname;
            this.position = position;
        }

        public String getCode() {
            return code;
        }

        public String getIndexcode() {
            return indexcode;
        }

        public String getIndexname() {
            return indexname;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getProperty() {
            return property;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * DecpItem does not implement Serializable. Placing one inside a serialized result would make
     * Java serialization throw NotSerializableException.
     */
    public static class DecpItem {
        private String code;
        private String name;
        private String pf;
        private String rk;

        /**
         * name comes first and code second here, the reverse of the field order. Both are Strings,
         * so swapping them compiles.
         */
        public DecpItem(String name, String code, String pf, String rk) {
            this.name = name;
            this.code = code;
            this.pf = pf;
            this.rk = rk;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPf() {
            return pf;
        }

        public String getRk() {
            return rk;
        }
    }

    /**
     * An indicator's value and its benchmark figure are kept as text, so any numeric use must
     * parse them.
     */
    public static class Indicator implements Serializable {
        private String benchmark;
        private String name;
        private String value;

        public String getBenchmark() {
            return benchmark;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Stats implements Serializable {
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
