/*
 * A serializable bag of chart settings held entirely in public mutable fields with built-in
 * defaults, read and written directly by callers with no accessors or checks. Each SHOW_ flag sits
 * beside the integer periods that follow it, and among the MA curves only MA1 to MA3 start
 * enabled.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

/**
 * Java deserialization does not run these field initializers; saved values come back instead, and
 * without a serialVersionUID any change to the field list stops older copies from loading.
 */
public class KLineParamsCache implements Serializable{
    public int LAST_MAIN_INDEX = 0;
    public int LAST_CHILD_INDEX = 0;
    public boolean IS_MAIN_CHG = false;
    public boolean IS_CHILD_CHG = false;
    public float K_MSCALEX = 0.85f;
    public String FQ = "1";

    public boolean SHOW_CBX = true;//是否显示十字线
    public boolean SHOW_IOPV = false;//IOPV标记

    public boolean SHOW_VOL1 = true;//是否显示成交量
    public boolean SHOW_VOL2 = true;//是否显示成交量
    public int VOL_1 = 5;
    public int VOL_2 = 20;

    public boolean SHOW_MA = true;//是否显示MA曲线
    public boolean SHOW_MA1 = true;//是否显示MA曲线
    public boolean SHOW_MA2 = true;//是否显示MA曲线
    public boolean SHOW_MA3 = true;//是否显示MA曲线
    public boolean SHOW_MA4 = false;//是否显示MA曲线
    public boolean SHOW_MA5 = false;//是否显示MA曲线
    public boolean SHOW_MA6 = false;//是否显示MA曲线
    public int MA_1 = 5;
    public int MA_2 = 10;
    public int MA_3 = 30;
    public int MA_4 = 60;
    public int MA_5 = 120;
    public int MA_6 = 250;

    public boolean SHOW_BOLL = true;//是否显示BOLL曲线
    public int BOLL_1 = 20;
    public int BOLL_2 = 2;

    public boolean SHOW_MACD = true;//是否显示MACD
    public int MACD_1 = 12;
    public int MACD_2 = 26;
    public int MACD_3 = 9;

    public boolean SHOW_KDJ = true;//是否显示KDJ
    public int KDJ_1 = 9;
    public int KDJ_2 = 3;
    public int KDJ_3 = 3;

    public boolean SHOW_RSI = true;//是否显示RSI
    public int RSI_1 = 6;
    public int RSI_2 = 12;
    public int RSI_3 = 24;

    public boolean SHOW_WR = true;//是否显示WR
    public int WR_1 = 14;
}
