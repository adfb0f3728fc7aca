/*
 * Wraps one Data record with a name, concept, emind string and an int selected value that defaults
 * to 0.
 */
package ai.tick.www.etfzhb.info.bean;

public class StockInfoBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String concept;
        private String emind;
        private String name;
        private int selected;

        public String getConcept() {
            return concept;
        }

        public String getEmind() {
            return emind;
        }

        public String getName() {
            return name;
        }

        public int getSelected() {
            return selected;
        }
    }
}
