/*
 * Keeps chart indicator settings in step between two places: the static fields of KLineParams,
 * which the chart code reads, and a KLineParamsCache object that CacheTools stores under the key
 * "klineparams". loadParas() copies the stored object, or a newly constructed one when nothing is
 * stored, into the statics, and syncParas() copies the statics back and saves them.
 * loadParas(KLParamBean) does the same first copy, then applies a list of named items to both the
 * statics and the cache object, then saves. setKLineSettings updates the statics and a
 * caller-supplied cache object for one indicator but does not save, so the caller must follow it
 * with saveParams.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineParamsCache;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.stockChart.KLineParams;

import java.util.List;

/**
 * Every method is static and writes the shared KLineParams fields, so any change made here is seen
 * by all code that reads those statics.
 */
public class KParasUtils {
    /**
     * Copies every stored display flag and period into the statics and saves nothing.
     * LAST_MAIN_INDEX and LAST_CHILD_INDEX, which syncParas writes, are not copied back here, so
     * the statics keep whatever values they already held.
     */
    public static void loadParas(){
        // The cast throws ClassCastException if an object of another type is stored under this
        // key.
        KLineParamsCache param = (KLineParamsCache)CacheTools.getInstance().getObject("klineparams");
        // With nothing stored, the statics take the initial field values of a new
        // KLineParamsCache. That object is not put into the cache, so the next read finds nothing
        // stored again.
        if(null == param){
            param = new KLineParamsCache();
        }
        KLineParams.IS_MAIN_CHG = param.IS_MAIN_CHG;
        KLineParams.IS_CHILD_CHG = param.IS_CHILD_CHG;
        KLineParams.FQ = param.FQ;
        KLineParams.SHOW_CBX = param.SHOW_CBX;
        KLineParams.SHOW_IOPV = param.SHOW_IOPV;
        KLineParams.SHOW_VOL1 = param.SHOW_VOL1;
        KLineParams.SHOW_VOL2 = param.SHOW_VOL2;
        KLineParams.VOL_1 = param.VOL_1;
        KLineParams.VOL_2 = param.VOL_2;
        KLineParams.SHOW_MA = param.SHOW_MA;
        KLineParams.SHOW_MA1 = param.SHOW_MA1;
        KLineParams.SHOW_MA2 = param.SHOW_MA2;
        KLineParams.SHOW_MA3 = param.SHOW_MA3;
        KLineParams.SHOW_MA4 = param.SHOW_MA4;
        KLineParams.SHOW_MA5 = param.SHOW_MA5;
        KLineParams.SHOW_MA6 = param.SHOW_MA6;
        KLineParams.MA_1 = param.MA_1;
        KLineParams.MA_2 = param.MA_2;
        KLineParams.MA_3 = param.MA_3;
        KLineParams.MA_4 = param.MA_4;
        KLineParams.MA_5 = param.MA_5;
        KLineParams.MA_6 = param.MA_6;
        KLineParams.SHOW_BOLL = param.SHOW_BOLL;
        KLineParams.BOLL_1 = param.BOLL_1;
        KLineParams.BOLL_2 = param.BOLL_2;
        KLineParams.SHOW_MACD = param.SHOW_MACD;
        KLineParams.MACD_1 = param.MACD_1;
        KLineParams.MACD_2 = param.MACD_2;
        KLineParams.MACD_3 = param.MACD_3;
        KLineParams.SHOW_KDJ = param.SHOW_KDJ;
        KLineParams.KDJ_1 = param.KDJ_1;
        KLineParams.KDJ_2 = param.KDJ_2;
        KLineParams.KDJ_3 = param.KDJ_3;
        KLineParams.SHOW_RSI = param.SHOW_RSI;
        KLineParams.RSI_1 = param.RSI_1;
        KLineParams.RSI_2 = param.RSI_2;
        KLineParams.RSI_3 = param.RSI_3;
        KLineParams.SHOW_WR = param.SHOW_WR;
        KLineParams.WR_1 = param.WR_1;
    }

    /**
     * Returns the stored object or, when there is none, a new object that is not stored. Changes
     * to that new object are lost unless it is passed to saveParams.
     */
    public static KLineParamsCache getParams(){
        KLineParamsCache param = (KLineParamsCache) CacheTools.getInstance().getObject("klineparams");
        if(null == param){
            param = new KLineParamsCache();
        }
        return param;
    }

    /**
     * Works in the opposite direction to loadParas(): it copies the current statics, including the
     * last main and child index values, into the cached object and stores it. Call it after code
     * changes KLineParams so the change survives the next loadParas.
     */
    public static void syncParas(){
        // getParams gives a new object when nothing is stored, so the first sync still has an
        // object to fill. Any cache field that is not assigned below keeps its earlier or initial
        // value.
        KLineParamsCache param = getParams();

        param.LAST_CHILD_INDEX = KLineParams.LAST_CHILD_INDEX;
        param.LAST_MAIN_INDEX = KLineParams.LAST_MAIN_INDEX;
        param.IS_CHILD_CHG = KLineParams.IS_CHILD_CHG;
        param.IS_MAIN_CHG = KLineParams.IS_MAIN_CHG;
        param.FQ = KLineParams.FQ;
        param.SHOW_CBX = KLineParams.SHOW_CBX;
        param.SHOW_IOPV = KLineParams.SHOW_IOPV;
        param.SHOW_VOL1 = KLineParams.SHOW_VOL1;
        param.SHOW_VOL2 = KLineParams.SHOW_VOL2;
        param.VOL_1 = KLineParams.VOL_1;
        param.VOL_2 = KLineParams.VOL_2;
        param.SHOW_MA = KLineParams.SHOW_MA;
        param.SHOW_MA1 = KLineParams.SHOW_MA1;
        param.SHOW_MA2 = KLineParams.SHOW_MA2;
        param.SHOW_MA3 = KLineParams.SHOW_MA3;
        param.SHOW_MA4 = KLineParams.SHOW_MA4;
        param.SHOW_MA5 = KLineParams.SHOW_MA5;
        param.SHOW_MA6 = KLineParams.SHOW_MA6;
        param.MA_1 = KLineParams.MA_1;
        param.MA_2 = KLineParams.MA_2;
        param.MA_3 = KLineParams.MA_3;
        param.MA_4 = KLineParams.MA_4;
        param.MA_5 = KLineParams.MA_5;
        param.MA_6 = KLineParams.MA_6;
        param.SHOW_BOLL = KLineParams.SHOW_BOLL;
        param.BOLL_1 = KLineParams.BOLL_1;
        param.BOLL_2 = KLineParams.BOLL_2;
        param.SHOW_MACD = KLineParams.SHOW_MACD;
        param.MACD_1 = KLineParams.MACD_1;
        param.MACD_2 = KLineParams.MACD_2;
        param.MACD_3 = KLineParams.MACD_3;
        param.SHOW_KDJ = KLineParams.SHOW_KDJ;
        param.KDJ_1 = KLineParams.KDJ_1;
        param.KDJ_2 = KLineParams.KDJ_2;
        param.KDJ_3 = KLineParams.KDJ_3;
        param.SHOW_RSI = KLineParams.SHOW_RSI;
        param.RSI_1 = KLineParams.RSI_1;
        param.RSI_2 = KLineParams.RSI_2;
        param.RSI_3 = KLineParams.RSI_3;
        param.SHOW_WR = KLineParams.SHOW_WR;
        param.WR_1 = KLineParams.WR_1;

        // Stores the object under the key, replacing whatever was stored there before.
        saveParams(param);
    }

    /**
     * Loads the cached values into the statics first, so any setting the item list leaves out
     * keeps its cached value. It then lets each item override both the statics and the cache
     * object, and saves that object, which also stores a new object when none was stored. A null
     * param throws NullPointerException at getData.
     */
    public static void loadParas(KLParamBean param){
        KLineParamsCache cache = (KLineParamsCache)CacheTools.getInstance().getObject("klineparams");
        if(null == cache){
            cache = new KLineParamsCache();
        }
        KLineParams.IS_MAIN_CHG = cache.IS_MAIN_CHG;
        KLineParams.IS_CHILD_CHG = cache.IS_CHILD_CHG;
        KLineParams.FQ = cache.FQ;
        KLineParams.SHOW_CBX = cache.SHOW_CBX;
        KLineParams.SHOW_IOPV = cache.SHOW_IOPV;
        KLineParams.SHOW_VOL1 = cache.SHOW_VOL1;
        KLineParams.SHOW_VOL2 = cache.SHOW_VOL2;
        KLineParams.VOL_1 = cache.VOL_1;
        KLineParams.VOL_2 = cache.VOL_2;
        KLineParams.SHOW_MA = cache.SHOW_MA;
        KLineParams.SHOW_MA1 = cache.SHOW_MA1;
        KLineParams.SHOW_MA2 = cache.SHOW_MA2;
        KLineParams.SHOW_MA3 = cache.SHOW_MA3;
        KLineParams.SHOW_MA4 = cache.SHOW_MA4;
        KLineParams.SHOW_MA5 = cache.SHOW_MA5;
        KLineParams.SHOW_MA6 = cache.SHOW_MA6;
        KLineParams.MA_1 = cache.MA_1;
        KLineParams.MA_2 = cache.MA_2;
        KLineParams.MA_3 = cache.MA_3;
        KLineParams.MA_4 = cache.MA_4;
        KLineParams.MA_5 = cache.MA_5;
        KLineParams.MA_6 = cache.MA_6;
        KLineParams.SHOW_BOLL = cache.SHOW_BOLL;
        KLineParams.BOLL_1 = cache.BOLL_1;
        KLineParams.BOLL_2 = cache.BOLL_2;
        KLineParams.SHOW_MACD = cache.SHOW_MACD;
        KLineParams.MACD_1 = cache.MACD_1;
        KLineParams.MACD_2 = cache.MACD_2;
        KLineParams.MACD_3 = cache.MACD_3;
        KLineParams.SHOW_KDJ = cache.SHOW_KDJ;
        KLineParams.KDJ_1 = cache.KDJ_1;
        KLineParams.KDJ_2 = cache.KDJ_2;
        KLineParams.KDJ_3 = cache.KDJ_3;
        KLineParams.SHOW_RSI = cache.SHOW_RSI;
        KLineParams.RSI_1 = cache.RSI_1;
        KLineParams.RSI_2 = cache.RSI_2;
        KLineParams.RSI_3 = cache.RSI_3;
        KLineParams.SHOW_WR = cache.SHOW_WR;
        KLineParams.WR_1 = cache.WR_1;

        // A null data list skips all overrides, but the cache is still saved below.
        List<KLParamBean.Item> list = param.getData();
        if(null != list){
            // Items are applied in list order, so if two items share a name, the later one wins.
            for(KLParamBean.Item pi:list){
                setParams(pi,cache);
            }
        }
        // Saving after the loop makes the overrides the new stored defaults for the next plain
        // loadParas().
        saveParams(cache);
    }

    /**
     * Applies one named item to both the statics and the given cache object. The flag is false
     * when show is null or "0" and true for any other string: "1" gives true and "0" gives false.
     * A null name throws NullPointerException at the switch. Values are comma-separated integers
     * parsed with Integer.parseInt, so text that is not a number throws NumberFormatException.
     */
    private static void setParams(KLParamBean.Item pi,KLineParamsCache param){
        // v may be null. The cases that split or test it then fail, except fq, which stores it
        // unchanged.
        String v = pi.getValue();
        boolean show = false;
        if(null != pi.getShow()){
            show = !"0".equals(pi.getShow());
        }
        switch (pi.getName()) {
            // Only the visibility flag is used, and the value is ignored.
            case "cbx":
                KLineParams.SHOW_CBX = show;
                param.SHOW_CBX = show;
                break;
            case "iopv":
                KLineParams.SHOW_IOPV = show;
                param.SHOW_IOPV = show;
                break;
            case "ma":
                KLineParams.SHOW_MA = show;
                param.SHOW_MA = show;
                break;
            case "boll":
                KLineParams.SHOW_BOLL = show;
                param.SHOW_BOLL = show;
                // The value holds two comma-separated periods: "20,2" gives BOLL_1=20 and
                // BOLL_2=2. An empty part keeps the old period, so ",2" changes only BOLL_2.
                // String.split drops trailing empty parts, so "20" or "20," yields one element,
                // and index 1 throws ArrayIndexOutOfBoundsException.
                String[] para_boll = v.split(",");
                if (!StringUtils.isEmpty(para_boll[0])) {
                    KLineParams.BOLL_1 = Integer.parseInt(para_boll[0]);
                    param.BOLL_1 = Integer.parseInt(para_boll[0]);
                }
                if (!StringUtils.isEmpty(para_boll[1])) {
                    KLineParams.BOLL_2 = Integer.parseInt(para_boll[1]);
                    param.BOLL_2 = Integer.parseInt(para_boll[1]);
                }
                break;
            case "macd":
                KLineParams.SHOW_MACD = show;
                param.SHOW_MACD = show;
                // Needs three comma-separated parts: "12,26,9" sets MACD_1=12, MACD_2=26 and
                // MACD_3=9. An empty middle part, as in "12,,9", keeps the old MACD_2. A value
                // with fewer than three non-trailing parts throws ArrayIndexOutOfBoundsException
                // at the missing index.
                String[] para_macd = v.split(",");
                if (!StringUtils.isEmpty(para_macd[0])) {
                    KLineParams.MACD_1 = Integer.parseInt(para_macd[0]);
                    param.MACD_1 = Integer.parseInt(para_macd[0]);
                }
                if (!StringUtils.isEmpty(para_macd[1])) {
                    KLineParams.MACD_2 = Integer.parseInt(para_macd[1]);
                    param.MACD_2 = Integer.parseInt(para_macd[1]);
                }
                if (!StringUtils.isEmpty(para_macd[2])) {
                    KLineParams.MACD_3 = Integer.parseInt(para_macd[2]);
                    param.MACD_3 = Integer.parseInt(para_macd[2]);
                }
                break;
            case "rsi":
                KLineParams.SHOW_RSI = show;
                param.SHOW_RSI = show;
                // Same three-part rule as macd: "6,12,24" sets RSI_1, RSI_2 and RSI_3 in that
                // order. Empty parts keep the old values.
                String[] para_rsi = v.split(",");
                if (!StringUtils.isEmpty(para_rsi[0])) {
                    KLineParams.RSI_1 = Integer.parseInt(para_rsi[0]);
                    param.RSI_1 = Integer.parseInt(para_rsi[0]);
                }
                if (!StringUtils.isEmpty(para_rsi[1])) {
                    KLineParams.RSI_2 = Integer.parseInt(para_rsi[1]);
                    param.RSI_2 = Integer.parseInt(para_rsi[1]);
                }
                if (!StringUtils.isEmpty(para_rsi[2])) {
                    KLineParams.RSI_3 = Integer.parseInt(para_rsi[2]);
                    param.RSI_3 = Integer.parseInt(para_rsi[2]);
                }
                break;
            case "wr":
                KLineParams.SHOW_WR = show;
                param.SHOW_WR = show;
                // Takes a single integer without splitting. An empty or null value keeps the old
                // WR_1 and changes only the flag.
                if (!StringUtils.isEmpty(v)) {
                    KLineParams.WR_1 = Integer.parseInt(v);
                    param.WR_1 = Integer.parseInt(v);
                }
                break;
            case "kdj":
                KLineParams.SHOW_KDJ = show;
                param.SHOW_KDJ = show;
                // Same three-part rule as macd and rsi, filling KDJ_1, KDJ_2 and KDJ_3 in order.
                String[] para_kdj = v.split(",");
                if (!StringUtils.isEmpty(para_kdj[0])) {
                    KLineParams.KDJ_1 = Integer.parseInt(para_kdj[0]);
                    param.KDJ_1 = Integer.parseInt(para_kdj[0]);
                }
                if (!StringUtils.isEmpty(para_kdj[1])) {
                    KLineParams.KDJ_2 = Integer.parseInt(para_kdj[1]);
                    param.KDJ_2 = Integer.parseInt(para_kdj[1]);
                }
                if (!StringUtils.isEmpty(para_kdj[2])) {
                    KLineParams.KDJ_3 = Integer.parseInt(para_kdj[2]);
                    param.KDJ_3 = Integer.parseInt(para_kdj[2]);
                }
                break;
            // The value is stored as a string without parsing, and the show flag is not used.
            case "fq":
                KLineParams.FQ = v;
                param.FQ = v;
                break;
            // Each moving-average line has its own flag and one period. For example, show "1" with
            // value "5" sets SHOW_MA1=true and MA_1=5, and an empty value changes only the flag.
            case "ma1":
                KLineParams.SHOW_MA1 = show;
                param.SHOW_MA1 = show;
                if(!StringUtils.isEmpty(v)){
                    KLineParams.MA_1 = Integer.parseInt(v);
                    param.MA_1 = Integer.parseInt(v);
                }
                break;
            case "ma2":
                KLineParams.SHOW_MA2 = show;
                param.SHOW_MA2 = show;
                if(!StringUtils.isEmpty(v)){
                    KLineParams.MA_2 = Integer.parseInt(v);
                    param.MA_2 = Integer.parseInt(v);
                }
                break;
            case "ma3":
                KLineParams.SHOW_MA3 = show;
                param.SHOW_MA3 = show;
                if(!StringUtils.isEmpty(v)){
                    KLineParams.MA_3 = Integer.parseInt(v);
                    param.MA_3 = Integer.parseInt(v);
                }
                break;
            case "ma4":
                KLineParams.SHOW_MA4 = show;
                param.SHOW_MA4 = show;
                if(!StringUtils.isEmpty(v)){
                    KLineParams.MA_4 = Integer.parseInt(v);
                    param.MA_4 = Integer.parseInt(v);
                }
                break;
            case "ma5":
                KLineParams.SHOW_MA5 = show;
                param.SHOW_MA5 = show;
                if(!StringUtils.isEmpty(v)){
                    KLineParams.MA_5 = Integer.parseInt(v);
                    param.MA_5 = Integer.parseInt(v);
                }
                break;
            case "ma6":
                KLineParams.SHOW_MA6 = show;
                param.SHOW_MA6 = show;
                if(!StringUtils.isEmpty(v)){
                    KLineParams.MA_6 = Integer.parseInt(v);
                    param.MA_6 = Integer.parseInt(v);
                }
                break;
            // Any other name changes nothing. The vol1 and vol2 entries, which setKLineSettings
            // handles, are among these.
            default:
                break;
        }
    }


    /**
     * Applies one indicator's settings to the statics and to param, which is not saved here. A
     * null show marks a group whose items carry their own flags, and only "vol" is handled that
     * way. Otherwise show sets the group flag and the items named para1, para2 and so on, or ma1
     * to ma6, set its periods. Every value goes through Integer.parseInt with no empty check, so
     * an empty or null value throws NumberFormatException. paras must be non-null for every case
     * that loops over it.
     */
    public static void setKLineSettings(String name, Boolean show, List<KLineConf.ParaItem> paras, KLineParamsCache param) {
        // With a null show, any name other than "vol" leaves everything unchanged.
        if (null == show) {
            if ("vol".equals(name)) {
                // Each vol item sets both its own flag and its period together. For example, name
                // "vol2", show true and value "10" give SHOW_VOL2=true and VOL_2=10, and other
                // item names are skipped.
                for (KLineConf.ParaItem pi : paras) {
                    String pname = pi.getName();
                    String v = pi.getValue();
                    Boolean s = pi.getShow();
                    switch (pname) {
                        case "vol1":
                            KLineParams.SHOW_VOL1 = s;
                            param.SHOW_VOL1 = s;
                            KLineParams.VOL_1 = Integer.parseInt(v);
                            param.VOL_1 = Integer.parseInt(v);
                            break;
                        case "vol2":
                            KLineParams.SHOW_VOL2 = s;
                            param.SHOW_VOL2 = s;
                            KLineParams.VOL_2 = Integer.parseInt(v);
                            param.VOL_2 = Integer.parseInt(v);
                            break;
                    }
                }
            }
        } else {
            // A null name throws NullPointerException here.
            switch (name) {
                case "cbx":
                    KLineParams.SHOW_CBX = show;
                    // The cache copy is read back from the static after the assignment, so both
                    // hold the same value.
                    param.SHOW_CBX = KLineParams.SHOW_CBX;
                    break;
                case "iopv":
                    KLineParams.SHOW_IOPV = show;
                    param.SHOW_IOPV = KLineParams.SHOW_IOPV;
                    break;
                // The group flag SHOW_MA is set from show, while each ma1 to ma6 item sets its own
                // line flag from its own show value.
                case "ma":
                    KLineParams.SHOW_MA = show;
                    param.SHOW_MA = KLineParams.SHOW_MA;
                    // Item names here are ma1 to ma6, unlike the para1 style used by the other
                    // indicators. For example, item ma3 with value "20" sets MA_3=20 in both
                    // places.
                    for (KLineConf.ParaItem pi : paras) {
                        Boolean s = pi.getShow();
                        String pname = pi.getName();
                        String v = pi.getValue();
                        switch (pname) {
                            case "ma1":
                                KLineParams.SHOW_MA1 = s;
                                KLineParams.MA_1 = Integer.parseInt(v);
                                param.SHOW_MA1 = KLineParams.SHOW_MA1;
                                param.MA_1 = KLineParams.MA_1;
                                break;
                            case "ma2":
                                KLineParams.SHOW_MA2 = s;
                                KLineParams.MA_2 = Integer.parseInt(v);
                                param.SHOW_MA2 = KLineParams.SHOW_MA2;
                                param.MA_2 = KLineParams.MA_2;
                                break;
                            case "ma3":
                                KLineParams.SHOW_MA3 = s;
                                KLineParams.MA_3 = Integer.parseInt(v);
                                param.SHOW_MA3 = KLineParams.SHOW_MA3;
                                param.MA_3 = KLineParams.MA_3;
                                break;
                            case "ma4":
                                KLineParams.SHOW_MA4 = s;
                                KLineParams.MA_4 = Integer.parseInt(v);
                                param.SHOW_MA4 = KLineParams.SHOW_MA4;
                                param.MA_4 = KLineParams.MA_4;
                                break;
                            case "ma5":
                                KLineParams.SHOW_MA5 = s;
                                KLineParams.MA_5 = Integer.parseInt(v);
                                param.SHOW_MA5 = KLineParams.SHOW_MA5;
                                param.MA_5 = KLineParams.MA_5;
                                break;
                            case "ma6":
                                KLineParams.SHOW_MA6 = s;
                                KLineParams.MA_6 = Integer.parseInt(v);
                                param.SHOW_MA6 = KLineParams.SHOW_MA6;
                                param.MA_6 = KLineParams.MA_6;
                                break;
                        }
                    }
                    break;
                case "boll":
                    KLineParams.SHOW_BOLL = show;
                    param.SHOW_BOLL = show;
                    // Periods come from separate items named by position, not from one comma
                    // string as in setParams: para1 "20" and para2 "2" give BOLL_1=20 and
                    // BOLL_2=2. Each item's own show flag is ignored, and names other than para1
                    // and para2 are skipped.
                    for (KLineConf.ParaItem pi : paras) {
                        String pname = pi.getName();
                        String v = pi.getValue();
                        switch (pname) {
                            case "para1":
                                KLineParams.BOLL_1 = Integer.parseInt(v);
                                param.BOLL_1 = Integer.parseInt(v);
                                break;
                            case "para2":
                                KLineParams.BOLL_2 = Integer.parseInt(v);
                                param.BOLL_2 = Integer.parseInt(v);
                                break;
                        }
                    }
                    break;
                case "macd":
                    KLineParams.SHOW_MACD = show;
                    param.SHOW_MACD = show;
                    // para1, para2 and para3 map to MACD_1, MACD_2 and MACD_3. An item that is
                    // absent leaves that period unchanged.
                    for (KLineConf.ParaItem pi : paras) {
                        String pname = pi.getName();
                        String v = pi.getValue();
                        switch (pname) {
                            case "para1":
                                KLineParams.MACD_1 = Integer.parseInt(v);
                                param.MACD_1 = Integer.parseInt(v);
                                break;
                            case "para2":
                                KLineParams.MACD_2 = Integer.parseInt(v);
                                param.MACD_2 = Integer.parseInt(v);
                                break;
                            case "para3":
                                KLineParams.MACD_3 = Integer.parseInt(v);
                                param.MACD_3 = Integer.parseInt(v);
                                break;
                        }
                    }
                    break;
                case "rsi":
                    KLineParams.SHOW_RSI = show;
                    param.SHOW_RSI = show;
                    // para1, para2 and para3 map to RSI_1, RSI_2 and RSI_3, and the other names
                    // are skipped.
                    for (KLineConf.ParaItem pi : paras) {
                        String pname = pi.getName();
                        String v = pi.getValue();
                        switch (pname) {
                            case "para1":
                                KLineParams.RSI_1 = Integer.parseInt(v);
                                param.RSI_1 = Integer.parseInt(v);
                                break;
                            case "para2":
                                KLineParams.RSI_2 = Integer.parseInt(v);
                                param.RSI_2 = Integer.parseInt(v);
                                break;
                            case "para3":
                                KLineParams.RSI_3 = Integer.parseInt(v);
                                param.RSI_3 = Integer.parseInt(v);
                                break;
                        }
                    }
                    break;
                case "wr":
                    KLineParams.SHOW_WR = show;
                    param.SHOW_WR = show;
                    // Only para1 is read, because this indicator has a single period.
                    for (KLineConf.ParaItem pi : paras) {
                        String pname = pi.getName();
                        String v = pi.getValue();
                        switch (pname) {
                            case "para1":
                                KLineParams.WR_1 = Integer.parseInt(v);
                                param.WR_1 = Integer.parseInt(v);
                                break;
                        }
                    }
                    break;
                case "kdj":
                    KLineParams.SHOW_KDJ = show;
                    param.SHOW_KDJ = show;
                    // para1, para2 and para3 map to KDJ_1, KDJ_2 and KDJ_3.
                    for (KLineConf.ParaItem pi : paras) {
                        String pname = pi.getName();
                        String v = pi.getValue();
                        switch (pname) {
                            case "para1":
                                KLineParams.KDJ_1 = Integer.parseInt(v);
                                param.KDJ_1 = Integer.parseInt(v);
                                break;
                            case "para2":
                                KLineParams.KDJ_2 = Integer.parseInt(v);
                                param.KDJ_2 = Integer.parseInt(v);
                                break;
                            case "para3":
                                KLineParams.KDJ_3 = Integer.parseInt(v);
                                param.KDJ_3 = Integer.parseInt(v);
                                break;
                        }
                    }
                    break;
                // Names such as "fq" or "vol" with a non-null show reach here and change nothing.
                default:
                    break;
            }
        }
    }

    /**
     * Writes under the same key that loadParas and getParams read, replacing any earlier value.
     * Every method above that persists changes ends by calling this.
     */
    public static void saveParams(KLineParamsCache param){
        CacheTools.getInstance().put("klineparams",param);
    }
}
