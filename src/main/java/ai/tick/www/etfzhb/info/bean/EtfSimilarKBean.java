/*
 * Holds a chart map, three date strings, two String arrays, an int total and a list of Simdata
 * entries, all without setters.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;
import java.util.TreeMap;

public class EtfSimilarKBean {
    /**
     * TreeMap orders chart keys by String comparison, so numeric text keys sort in numeric order
     * only when padded to equal length, for example "09" before "10".
     */
    private TreeMap<String, String> chart;
    private String date1;
    private String date2;
    private String date3;
    private List<Simdata> simdata;
    /**
     * The getters return these arrays themselves, not copies, so a caller that writes into a
     * returned array changes this bean's contents.
     */
    private String[] stat20;
    private String[] stat5;
    private int total;

    public TreeMap<String, String> getChart() {
        return chart;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getDate3() {
        return date3;
    }

    public List<Simdata> getSimdata() {
        return simdata;
    }

    public String[] getStat20() {
        return stat20;
    }

    public String[] getStat5() {
        return stat5;
    }

    public int getTotal() {
        return total;
    }
}
