/*
 * Wraps a list of Item entries, each a Serializable code and name pair with a choose flag. choose
 * is the only mutable field and reads false until setChoose is called.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class ParaStocklist {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item implements Serializable {
        private String code;
        private String name;
        private boolean choose;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
