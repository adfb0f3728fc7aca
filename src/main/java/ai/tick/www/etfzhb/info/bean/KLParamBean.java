/*
 * A list of parameter items, each holding a name, a text to show and a value as strings, with
 * getters only and no setters.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class KLParamBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String name;
        private String show;
        private String value;

        public String getName() {
            return name;
        }

        public String getShow() {
            return show;
        }

        public String getValue() {
            return value;
        }
    }
}
