/*
 * The outer class holds nothing itself; only its nested Item carries data: an items string, a
 * float money and a time string, read-only with no setter or constructor assigning them.
 */
package ai.tick.www.etfzhb.info.bean;

public class IncomeListBean {

    public static class Item {
        private String items;
        private float money;
        private String time;

        public String getItems() {
            return items;
        }

        public float getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
