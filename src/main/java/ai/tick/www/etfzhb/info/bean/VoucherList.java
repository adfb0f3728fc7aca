/*
 * Holds a list of vouchers and an Integer total, which may be null. Each Item keeps its amount and
 * threshold as BigDecimal for exact decimals, its dates as strings, and a choosed flag, which is
 * the only writable field, so a selection can be kept on the item itself. Items are Serializable,
 * so they can be passed between screens.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class VoucherList {
    private List<Item> data;
    private Integer total;

    public List<Item> getData() {
        return data;
    }

    public Integer getTotal() {
        return total;
    }

    public static class Item implements Serializable {
        private String desc;
        private String enddate;
        private int id;
        private BigDecimal money;
        /**
         * This is the same BigDecimal type as money, written with its full package name.
         */
        private java.math.BigDecimal threshold;
        private String title;
        private int type;
        private String usedtime;
        /**
         * This is false until setChoosed is called.
         */
        private boolean choosed;

        public String getDesc() {
            return desc;
        }

        public String getEnddate() {
            return enddate;
        }

        public int getId() {
            return id;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public java.math.BigDecimal getThreshold() {
            return threshold;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUsedtime() {
            return usedtime;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
