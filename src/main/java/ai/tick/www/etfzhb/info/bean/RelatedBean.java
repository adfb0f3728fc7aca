/*
 * Represents one row of a multi-type list. A RelatedBean built with descs holds a list of
 * DescItem, while one built with code and scores holds those instead, and getItemType returns
 * whichever type was passed in. DescItem is itself a MultiItemEntity with its own type, so a
 * nested list can also mix layouts.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class RelatedBean implements MultiItemEntity {
    private String code;
    private List<DescItem> descs;
    private List<String> scores;
    private int type;

    /**
     * Leaves code and scores null, so only getDescs returns content for a bean built this way.
     */
    public RelatedBean(int type, List<DescItem> descs) {
        this.type = type;
        this.descs = descs;
    }

    /**
     * Leaves descs null, so getDescs on a bean built this way returns null.
     */
    public RelatedBean(int type, String code, List<String> scores) {
        this.type = type;
        this.code = code;
        this.scores = scores;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public List<DescItem> getDescs() {
        return descs;
    }

    public List<String> getScores() {
        return scores;
    }

    public static class DescItem implements MultiItemEntity {
        private String code;
        private String name;
        private int type;

        /**
         * Leaves name null; the three-argument form sets it.
         */
        public DescItem(int type, String code) {
            this.type = type;
            this.code = code;
        }

        public DescItem(int type, String name, String code) {
            this.type = type;
            this.name = name;
            this.code = code;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
