/*
 * Serializable record for one compared item: code, name, type, two dates, a similarity string, the
 * d5 and d20 strings and a chart map. Fields are only read here.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.TreeMap;

public class Simdata implements Serializable {
    /**
     * TreeMap sorts chart keys by String.compareTo and is itself Serializable, which keeps the
     * whole object serializable.
     */
    private TreeMap<String, String> chart;
    private String code;
    private String d20;
    private String d5;
    private String date1;
    private String date2;
    private String name;
    private String similarity;
    private String type;

    public TreeMap<String, String> getChart() {
        return chart;
    }

    public String getCode() {
        return code;
    }

    public String getD20() {
        return d20;
    }

    public String getD5() {
        return d5;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getName() {
        return name;
    }

    public String getSimilarity() {
        return similarity;
    }

    public String getType() {
        return type;
    }
}
