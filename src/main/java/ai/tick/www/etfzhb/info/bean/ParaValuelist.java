/*
 * Maps a list of named parameter rules. Each Item carries ruletype, rulenumber, rulename and value
 * from the payload, plus smy and isChoose, which the sample payload does not contain. Every field
 * starts null or false until it is set.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class ParaValuelist implements Serializable {

    /**
     * data : [{"rulename":"默认|一键优化出来的结果","rulenumber":1,"ruletype":"参数","value":[2,50]}]
     */

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item implements Serializable{
        /**
         * smy : rulename":"默认|一键优化出来的结果，paravalue":[2,50]
         */
        private String smy;
        /**
         * Starts false, and setChoose changes only this item. Keeping a single choice across the
         * list therefore falls to the code that toggles it.
         */
        private boolean isChoose;

        public String getSmy() {
            return smy;
        }

        public void setSmy(String smy) {
            this.smy = smy;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        /**
         * rulename : 默认|一键优化出来的结果
         * rulenumber : 1
         * ruletype : 参数
         * value : [2,50]
         */

        private String ruletype;

        /**
         * Wrapper type, so a missing rulenumber reads as null rather than 0.
         */
        private Integer rulenumber;
        private String rulename;
        private Float value;

        public String getRuletype() {
            return ruletype;
        }

        public void setRuletype(String ruletype) {
            this.ruletype = ruletype;
        }

        public Integer getRulenumber() {
            return rulenumber;
        }

        public void setRulenumber(Integer rulenumber) {
            this.rulenumber = rulenumber;
        }

        public String getRulename() {
            return rulename;
        }

        public void setRulename(String rulename) {
            this.rulename = rulename;
        }

        public Float getValue() {
            return value;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }
}
