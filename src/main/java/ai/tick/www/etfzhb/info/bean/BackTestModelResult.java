/*
 * Holds a published strategy model's back-test result. It adds identity fields (stid, title,
 * modelname, nickname, productnum, publishtime), capacity, frequency and a correlation list to the
 * same stock-side and index-side charts and stats used for a single run. Constants keeps the
 * latest one in its static backTestModelResult field for screens to share. The outer class is not
 * Serializable, but Indexstats and Indicator are.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BackTestModelResult {
    /**
     * Here backtestid is a String, while BackTest1Result's backtestid is an int, so ids from the
     * two types are compared only after conversion.
     */
    private String backtestid;
    private List<String> benchmark;
    /**
     * Capacity is a long and frequency a float. Both default to 0 when absent, so a missing value
     * looks like zero.
     */
    private long capacity;
    private List<Correlation> correlation;
    private Map<String, List<String>> decomposition;
    private float frequency;
    /**
     * There are three benchmark lists: a general one plus one each for the index side and the
     * stock side.
     */
    private List<String> indexbenchmark;
    private Map<String, List<Double>> indexchart;
    private String indexearliestname;
    private String indexearliesttime;
    /**
     * The Indexstats type serves both indexstats and stockstats despite its name.
     */
    private List<Indexstats> indexstats;
    private String modelname;
    private String nickname;
    private String productnum;
    private String publishtime;
    private Map<String, Map<String, Double>> related;
    private String stid;
    private List<String> stockbenchmark;
    private Map<String, List<Double>> stockchart;
    private String stockearliestname;
    private String stockearliesttime;
    private List<Indexstats> stockstats;
    private String title;

    public String getBacktestid() {
        return backtestid;
    }

    public List<String> getBenchmark() {
        return benchmark;
    }

    public long getCapacity() {
        return capacity;
    }

    public List<Correlation> getCorrelation() {
        return correlation;
    }

    public Map<String, List<String>> getDecomposition() {
        return decomposition;
    }

    public float getFrequency() {
        return frequency;
    }

    public List<String> getIndexbenchmark() {
        return indexbenchmark;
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

    public List<Indexstats> getIndexstats() {
        return indexstats;
    }

    public String getModelname() {
        return modelname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProductnum() {
        return productnum;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public Map<String, Map<String, Double>> getRelated() {
        return related;
    }

    public String getStid() {
        return stid;
    }

    public List<String> getStockbenchmark() {
        return stockbenchmark;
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

    public List<Indexstats> getStockstats() {
        return stockstats;
    }

    public String getTitle() {
        return title;
    }

    public static class Correlation {
        private String code;
        private String indexcode;
        private String indexname;
        private String name;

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
    }

    /**
     * DecpItem is not Serializable, like its namesake in BackTest1Result, but this one has an
     * extra constructor without name.
     */
    public static class DecpItem {
        private String code;
        private String name;
        private String pf;
        private String rk;

        /**
         * The three-argument form leaves name null. Code that shows the name must handle items
         * built this way.
         */
        public DecpItem(String code, String pf, String rk) {
            this.code = code;
            this.pf = pf;
            this.rk = rk;
        }

        /**
         * name comes before code, the reverse of the field order, and both are Strings.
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
     * Compares one named figure across product and index, each kept as text.
     */
    public static class HisCompItem {
        private String index;
        private String name;
        private String product;

        /**
         * The arguments run name, product, index, while the fields are declared index, name,
         * product. All are Strings, so a misordered call compiles.
         */
        public HisCompItem(String name, String product, String index) {
            this.name = name;
            this.product = product;
            this.index = index;
        }

        public String getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getProduct() {
            return product;
        }
    }

    public static class Indexstats implements Serializable {
        private List<Indicator> indicator;
        private List<String> range;

        public List<Indicator> getIndicator() {
            return indicator;
        }

        public List<String> getRange() {
            return range;
        }
    }

    /**
     * Each indicator keeps its value and benchmark figure as strings, to be parsed before any
     * arithmetic.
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
}
