/*
 * Holds an int code and a Data payload, whose data is a list of String rows together with a
 * yesterdayDwjz String.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class IOPVTcBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Every cell in these rows is a String, so numeric use needs parsing, and each inner list
         * can differ in length.
         */
        private List<List<String>> data;
        private String yesterdayDwjz;

        public List<List<String>> getData() {
            return data;
        }

        public String getYesterdayDwjz() {
            return yesterdayDwjz;
        }
    }
}
