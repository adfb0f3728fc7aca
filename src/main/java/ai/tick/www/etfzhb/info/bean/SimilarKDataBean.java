/*
 * Describes one row of a multi-type list whose kind is held in style and returned by getItemType:
 * config, base or compare. Each constructor fills the single payload for its row. The list
 * constructor fixes style to TYPE_CONFIG, while the other two take style from the caller, so
 * nothing stops a BaseSimdata row from being built with TYPE_COMPARE. BaseSimdata groups a name
 * and code, two String arrays of statistics, three date strings and a sorted map of chart points.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class SimilarKDataBean implements Serializable,MultiItemEntity {
    public static final   int TYPE_CONFIG  = 0;
    public static final   int TYPE_BASE    = 1;
    public static final   int TYPE_COMPARE = 2;

    private List<MoreConfigBean> config; //配置数据
    private BaseSimdata          baseData; //基本数据
    private List<Simdata>        simdata;
    public  int style; //类别

    /**
     * Fields not set by a constructor stay null, so a row built here has null config and simdata.
     */
    public SimilarKDataBean(int style, BaseSimdata baseData) {
        this.style = style;
        this.baseData = baseData;
    }

    public SimilarKDataBean(int style, List<Simdata> simdata) {
        this.style = style;
        this.simdata = simdata;
    }


    /**
     * The only constructor that picks style itself, so rows built through it are always config
     * rows.
     */
    public SimilarKDataBean(List<MoreConfigBean> config) {
        this.style = TYPE_CONFIG;
        this.config = config;
    }

    public BaseSimdata getBaseData() {
        return baseData;
    }

    public void setBaseData(BaseSimdata baseData) {
        this.baseData = baseData;
    }

    public List<Simdata> getSimdata() {
        return simdata;
    }

    public void setSimdata(List<Simdata> simdata) {
        this.simdata = simdata;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<MoreConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<MoreConfigBean> config) {
        this.config = config;
    }

    @Override
    public int getItemType() {
        return style;
    }

    /**
     * total and type are primitive ints, so they read 0 until set and can't tell an absent value
     * from zero.
     */
    public static class BaseSimdata implements Serializable {
        private int total;
        private int type;
        private String                    name;
        private String                    code;     //基本信息

        /**
         * The getters return these arrays themselves, so a caller that writes into a returned
         * array changes this object.
         */
        private String[]                  stat5;
        private String[]                  stat20;    //统计信息

        private String                    date1;
        private String                    date2;
        private String                    date3;

        /**
         * TreeMap keeps keys in String order, not numeric order: "10" sorts before "9", so keys
         * line up numerically only when they have equal length, as fixed-width digit strings do.
         */
        private TreeMap<String,String>     chart;   //chart数据

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String[] getStat5() {
            return stat5;
        }

        public void setStat5(String[] stat5) {
            this.stat5 = stat5;
        }

        public String[] getStat20() {
            return stat20;
        }

        public void setStat20(String[] stat20) {
            this.stat20 = stat20;
        }

        public String getDate1() {
            return date1;
        }

        public void setDate1(String date1) {
            this.date1 = date1;
        }

        public String getDate2() {
            return date2;
        }

        public void setDate2(String date2) {
            this.date2 = date2;
        }

        public String getDate3() {
            return date3;
        }

        public void setDate3(String date3) {
            this.date3 = date3;
        }

        public TreeMap<String, String> getChart() {
            return chart;
        }

        public void setChart(TreeMap<String, String> chart) {
            this.chart = chart;
        }
    }
}
