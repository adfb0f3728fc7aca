/*
 * Serializable indicator group: a title, an int type and a list of IndItem rows, each holding a
 * code, name, rank string and BigDecimal value.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StDebugInd implements Serializable {
    private List<IndItem> list;
    private String title;
    private int type;

    public List<IndItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * IndItem must be Serializable because serializing the outer object writes its list elements;
     * a non-serializable element would throw NotSerializableException.
     */
    public static class IndItem implements Serializable {
        private String code;
        private String name;
        private String rank;
        /**
         * Exact decimal; may be null when absent.
         */
        private java.math.BigDecimal value;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public java.math.BigDecimal getValue() {
            return value;
        }
    }
}
