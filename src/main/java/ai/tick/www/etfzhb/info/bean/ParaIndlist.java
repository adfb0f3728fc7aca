/*
 * Maps a response that lists indicators with tunable parameters. Each Item names an indicator
 * (indfunc, indid, indname), gives the parameter position parapos, and lists candidate values. As
 * the sample shows, parainfo and paravalue arrive as JSON array text inside strings, so the sample
 * paravalue "[10,20,30]" is a String, not a list, and must be parsed before its numbers can be
 * used. isChoose and parasmy do not appear in the sample payload.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class ParaIndlist {


    /**
     * data : [{"indfunc":"sma","indid":2,"indname":"均线","parainfo":"[\"2-40日均线ETF优选\",\"2-50日均线ETF轮动\",\"2-250日均线行业轮动\",\"2-120日均线行业轮动增强\"]","parapos":1,"paravalue":"[10,20,30]"}]
     * code : success
     */

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item implements Serializable {
        /**
         * indfunc : sma
         * indid : 2
         * indname : 均线
         * parainfo : ["2-40日均线ETF优选","2-50日均线ETF轮动","2-250日均线行业轮动","2-120日均线行业轮动增强"]
         * parapos : 1
         * paravalue : [10,20,30]
         */

        private String indfunc;
        /**
         * indid is a wrapper type, so when the key is missing it stays null, and unboxing it to
         * int would throw NullPointerException.
         */
        private Integer indid;
        private String indname;
        private String parainfo;
        /**
         * parapos behaves the same way: it is null when absent, and it must be checked before it
         * is used as an int index.
         */
        private Integer parapos;
        private String paravalue;
        /**
         * Not part of the server payload. It starts false and changes only through setChoose, and
         * nothing here clears the flag on other items.
         */
        private boolean isChoose;
        private String parasmy;

        public String getParasmy() {
            return parasmy;
        }

        public void setParasmy(String parasmy) {
            this.parasmy = parasmy;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getIndname() {
            return indname;
        }

        public void setIndname(String indname) {
            this.indname = indname;
        }

        public Integer getIndid() {
            return indid;
        }

        public void setIndid(Integer indid) {
            this.indid = indid;
        }

        public String getIndfunc() {
            return indfunc;
        }

        public void setIndfunc(String indfunc) {
            this.indfunc = indfunc;
        }

        public Integer getParapos() {
            return parapos;
        }

        public void setParapos(Integer parapos) {
            this.parapos = parapos;
        }

        public String getParainfo() {
            return parainfo;
        }

        public void setParainfo(String parainfo) {
            this.parainfo = parainfo;
        }

        public String getParavalue() {
            return paravalue;
        }

        public void setParavalue(String paravalue) {
            this.paravalue = paravalue;
        }
    }
}
