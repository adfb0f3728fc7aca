package ai.tick.www.etfzhb;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyRun;

import android.graphics.Color;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide constants and the in-memory state shared between screens.
 */
public class Constants {

    /** Objects shared between screens by key: "userinfo", "bonus_desc", "permissions"... */
    public static Map<String, Object> CACHE = new HashMap<>();

    /** Group type of the user's own watchlist groups (自选). */
    public static final int QUOTES_SELECT_SELECTED = 0;

    /** Emoticon keyboard action for a big-image emoticon. */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;

    /** The quote fields a list row carries between StockBean and RealtimeQuotesBean.Item (what the row adapters show). */
    public static final String[] INCLUDS_ARRAY = {"id", "code", "name", "market", "type", "selected", "shortname", "status", "tag", "fundtype",
            "fundfirm", "indexcode", "avgamount", "scale", "asset", "listdate", "estabdate", "delistdate", "mtexp", "premium", "sevendays",
            "substart", "subend", "week1", "month1", "thisyear", "year1", "year3", "year5", "valuation", "pettm", "pepercent", "pbmrq",
            "pbpercent", "dividendrate", "roe", "date", "time"};

    public static final int[] PIE_COLORS = {
            Color.rgb(66, 133, 244), Color.rgb(234, 67, 53), Color.rgb(251, 188, 5),
            Color.rgb(52, 168, 83), Color.rgb(255, 112, 67), Color.rgb(171, 71, 188),
            Color.rgb(0, 172, 193), Color.rgb(124, 179, 66), Color.rgb(141, 110, 99),
            Color.rgb(120, 144, 156)};

    /** Selected tab of the strategy, portfolio and news pagers, kept across visits. */
    public static int ST_SELECT = 0;
    public static int PF_SELECT = 0;
    public static int NEWS_SELECT = 0;

    public static int SHOW_HZ_LIST = 0;
    public static int EXT_QUOTES_VIEWS = 0;
    public static int STAR_SHOW_STATUS = 0;

    /** Set when the watchlist or its groups changed and the quote lists must reload. */
    public static boolean refreshSelect = false;
    public static boolean GROUP_CHG = false;
    public static boolean isfilterUpdate = false;

    public static Collection<Integer> SELECT_GROUPS = new ArrayList<>();

    public static HashMap<String, Float> TRADE_COST = new HashMap<>();

    public static Map<String, String> USERIND_MAP = new HashMap<>();

    public static String[] codes;

    /** Parameters of the strategy being configured and its last back-test result. */
    public static String para;
    public static BackTestModelResult backTestModelResult;
    public static BatchTaskReport batchTaskReport;

    public static Map<String, StrategyInfo> sInfoMap = new HashMap<>();
    public static Map<String, StrategyRun> sRunMap = new HashMap<>();

    /** Draft of the post being written: text, picked images and their uploaded file ids. */
    public static String commentDraft;
    public static List<Uri> draftFuri = new ArrayList<>();
    public static List<String> draftFileids = new ArrayList<>();
}
