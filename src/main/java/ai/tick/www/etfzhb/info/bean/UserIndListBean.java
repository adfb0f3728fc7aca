/*
 * Holds a page of indicators as id and name pairs; total is stored apart from data, so it need not
 * equal the size of data.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class UserIndListBean {
    private List<Item> data;
    private int total;

    public List<Item> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class Item {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
