// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): KLineParams, the shared K-line settings. Defaults match ai.tick.www.etfzhb.info.bean.KLineParamsCache.
package com.github.mikephil.charting.stockChart;

public class KLineParams {
    public static int LAST_MAIN_INDEX = 0, LAST_CHILD_INDEX = 0;
    public static boolean IS_MAIN_CHG = false, IS_CHILD_CHG = false;
    public static float K_MSCALEX = 0.85f;
    public static String FQ = "1";
    public static boolean SHOW_CBX = true, SHOW_IOPV = false, SHOW_VOL1 = true, SHOW_VOL2 = true;
    public static int VOL_1 = 5, VOL_2 = 20;
    public static boolean SHOW_MA = true, SHOW_MA1 = true, SHOW_MA2 = true, SHOW_MA3 = true, SHOW_MA4 = false, SHOW_MA5 = false, SHOW_MA6 = false;
    public static int MA_1 = 5, MA_2 = 10, MA_3 = 30, MA_4 = 60, MA_5 = 120, MA_6 = 250;
    public static boolean SHOW_BOLL = true;
    public static int BOLL_1 = 20, BOLL_2 = 2;
    public static boolean SHOW_MACD = true;
    public static int MACD_1 = 12, MACD_2 = 26, MACD_3 = 9;
    public static boolean SHOW_KDJ = true;
    public static int KDJ_1 = 9, KDJ_2 = 3, KDJ_3 = 3;
    public static boolean SHOW_RSI = true;
    public static int RSI_1 = 6, RSI_2 = 12, RSI_3 = 24;
    public static boolean SHOW_WR = true;
    public static int WR_1 = 14;
    /** Bars in view (kept by KLineChart while zooming), most bars shown zoomed out, fewest zoomed in. */
    public static float SHOW_COUNT = 60f, SHOW_MIN_COUNT = 300f, SHOW_MAX_SCALE_COUNT = 20f;
}
