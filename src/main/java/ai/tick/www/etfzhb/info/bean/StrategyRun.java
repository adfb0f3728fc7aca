/*
 * Groups the data of a strategy run into a Serializable bean: benchmark code lists, an allocation
 * list of AllocationItem, a portfolio list of PortfolioItem, one replacement allocation, a keyed
 * chart series and a stats list. Every accessor stores or returns the caller's own reference, so
 * editing a list or map read from here also changes this object. Java serialization of an instance
 * succeeds only if every non-null field value is serializable, including the list implementations
 * and each BackTestModelResult.Indexstats element. Both nested item types implement Serializable.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class StrategyRun implements Serializable {
    private List<String> benchmark;
    private List<String> indexbenchmark;
    private List<String> stockbenchmark;
    private List<AllocationItem> allocation;
    private List<PortfolioItem> portfolio;
    /**
     * replace is one AllocationItem rather than a list, so it holds at most one entry.
     */
    private AllocationItem replace;
    /**
     * A TreeMap iterates keys in ascending String order, not insertion order. For example, keys
     * "10" and "2" come out as "10" then "2", so numeric or date keys order correctly only when
     * written at a fixed width.
     */
    private TreeMap<String, List<Double>> stockchart;
    private List<BackTestModelResult.Indexstats>stockstats;
    /**
     * stockearliesttime and stockearliestname are independent Strings. Nothing here keeps them
     * consistent with each other or with stockchart.
     */
    private String stockearliesttime;
    private String stockearliestname;

    public AllocationItem getReplace() {
        return replace;
    }

    public void setReplace(AllocationItem replace) {
        this.replace = replace;
    }

    public List<String> getStockbenchmark() {
        return stockbenchmark;
    }

    public void setStockbenchmark(List<String> stockbenchmark) {
        this.stockbenchmark = stockbenchmark;
    }

    public List<String> getIndexbenchmark() {
        return indexbenchmark;
    }

    public void setIndexbenchmark(List<String> indexbenchmark) {
        this.indexbenchmark = indexbenchmark;
    }

    public List<PortfolioItem> getPortfolio() {
        return portfolio;
    }

    public void setPortfolio(List<PortfolioItem> portfolio) {
        this.portfolio = portfolio;
    }

    public String getStockearliesttime() {
        return stockearliesttime;
    }

    public void setStockearliesttime(String stockearliesttime) {
        this.stockearliesttime = stockearliesttime;
    }

    public String getStockearliestname() {
        return stockearliestname;
    }

    public void setStockearliestname(String stockearliestname) {
        this.stockearliestname = stockearliestname;
    }

    public List<String> getBenchmark() {
        return benchmark;
    }

    public void setBenchmark(List<String> benchmark) {
        this.benchmark = benchmark;
    }

    public TreeMap<String, List<Double>> getStockchart() {
        return stockchart;
    }

    public void setStockchart(TreeMap<String, List<Double>> stockchart) {
        this.stockchart = stockchart;
    }

    public List<BackTestModelResult.Indexstats> getStockstats() {
        return stockstats;
    }

    public void setStockstats(List<BackTestModelResult.Indexstats> stockstats) {
        this.stockstats = stockstats;
    }

    public List<AllocationItem> getAllocation() {
        return allocation;
    }

    public void setAllocation(List<AllocationItem> allocation) {
        this.allocation = allocation;
    }

    /**
     * A bare code and name pair. The no-argument constructor leaves both null, and the
     * two-argument one sets both at once.
     */
    public static class PortfolioItem implements Serializable{
        private String code;
        private String name;

        public PortfolioItem(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public PortfolioItem() {
        }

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
    }


    /**
     * position and asset are kept as text, not numbers, so this class checks neither their range
     * nor their format.
     */
    public static class AllocationItem implements Serializable{

        private String code;
        private String name;
        private String position;
        private String asset;

        /**
         * Arguments are code, name, position and asset, in that order. All four are Strings, so
         * swapping two of them still compiles.
         */
        public AllocationItem(String code, String name, String position, String asset) {
            this.code = code;
            this.name = name;
            this.position = position;
            this.asset = asset;
        }

        public AllocationItem() {
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Prints each field between quotes and shows null as 'null'. For example, with only code
         * set to A1 the output is AllocationItem{code='A1', name='null', position='null',
         * asset='null'}.
         */
        @Override
        public String toString() {
            return "AllocationItem{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", position='" + position + '\'' +
                    ", asset='" + asset + '\'' +
                    '}';
        }
    }


}
