package ai.tick.www.etfzhb.quotes;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.ui.fund.FundTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.filter.FilterListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexConstituentTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexMiniFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexNewsTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.manage.AddSelectedActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageGroupsActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageSekectedActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

import com.github.mikephil.charting.stockChart.OneDayChart;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Quote jobs: quote lists, watchlist, groups, filters, stats, sectors, quote pages. */
@Config(qualifiers = "w360dp-h3000dp")
public class QuotesJobsTest extends AppTest {

    /** The 行情 tab, switched to the page of the named group; returns that page's fragment. */
    private static Fragment page(MainActivity main, String group) {
        tabFromEnd(main, 5);
        QuotesFragment q = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof QuotesFragment) q = (QuotesFragment) f;
        ViewPager vp = q.getmViewpager();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) if (group.equals(vp.getAdapter().getPageTitle(i))) vp.setCurrentItem(i);
        settle(1500);
        return (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
    }

    private static final String[] WIDE = {"510300.SH", "510500.SH", "159915.SZ", "510050.SH", "160119.SZ"};
    private static final String[] FUNDS = {"510300.SH", "510500.SH", "159915.SZ", "510050.SH", "512880.SH", "159928.SZ", "518880.SH", "511010.SH", "160119.SZ"};

    private static Iterable<Object> iter(org.json.JSONArray a) throws Exception {
        java.util.List<Object> l = new java.util.ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.get(i));
        return l;
    }

    /** The first row of the first name column under root. */
    private static View firstRow(View root) {
        return ((ViewGroup) root.findViewById(R.id.columnTitleRecyclerView)).getChildAt(0);
    }

    /** The page's quote rows: the name column, one a row. */
    private static ViewGroup names(Fragment page) {
        return page.getView().findViewById(R.id.columnTitleRecyclerView);
    }

    /** The first visible view under root showing exactly this text. */
    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view holding it (a row, a chip). */
    private static void tapText(View root, String text) {
        settle(1000);
        View v = find(root, text);
        assertNotNull("no '" + text + "' in\n" + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    private static JSONObject quote(String code) throws Exception {
        return new JSONObject(call("GET", "market/chart/today?codes=" + code, null)).getJSONObject(code);
    }

    private static String pct(double ratio) {
        return String.format(Locale.ROOT, "%.2f%%", ratio * 100);
    }

    /** Taps one of the 行情 tab's corner buttons (edit watchlist / filter, manage groups). */
    private static void corner(MainActivity main, int id) {
        settle(1000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof QuotesFragment) tap(f.getView().findViewById(id));
    }

    /** Scrolls the lists under root until the text shows, then taps it. */
    private static void scrollToAndTap(View root, String text) {
        for (int k = 0; k < 60 && find(root, text) == null; k++) scroll(root, k);
        tapText(root, text);
    }

    private static void scroll(View v, int pos) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.getVisibility() == View.VISIBLE) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
            if (rv.getAdapter() != null && pos < rv.getAdapter().getItemCount()) rv.scrollToPosition(pos);
            settle(50);
        } else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i), pos);
    }

    /** Opens the quote page of a row of the named group on the 行情 tab. */
    private static QuoteTabActivity openRow(String group, String name) {
        return openRow(main(), group, name);
    }

    private static QuoteTabActivity openRow(MainActivity main, String group, String name) {
        Fragment p = page(main, group);
        tapText(names(p), name);
        return next(QuoteTabActivity.class);
    }

    // Quote lists by group: 自选 shows my watchlist with the server's price and change; 宽基 lists the 宽基 funds and sorts by 涨跌幅
    @Test
    public void quoteListsShowTheGroupsAndSortByAColumn() throws Exception {
        login("13800100001");
        call("POST", "selected/op", "code=510300.SH&extid=0&type=1");
        MainActivity main = main();
        Fragment mine = page(main, "自选");
        String shown = texts(mine.getView());
        JSONObject q = quote("510300.SH");
        assertTrue(shown, shown.contains("沪深300ETF") && shown.contains("3.920") && shown.contains(pct(q.getDouble("rate"))));
        assertEquals(1, names(mine).getChildCount());

        Fragment wide = page(main, "宽基");
        assertEquals(5, names(wide).getChildCount());
        tapText(wide.getView().findViewById(R.id.rowTitleRecyclerView), "涨跌幅");
        settle(1500);
        String best = null;
        double max = -1;
        for (String c : WIDE)
            if (quote(c).getDouble("rate") > max) {
                max = quote(c).getDouble("rate");
                best = quote(c).getString("name");
            }
        assertEquals(best, texts(names(wide).getChildAt(0)).split("\n")[1]);

        // 场内基金 (the money-fund style page) and 指数 list their instruments too
        assertTrue(texts(page(main, "场内基金").getView()).contains("国债ETF"));
        assertTrue(texts(page(main, "指数").getView()).contains("中证消费"));
    }

    // An ETF's page from its row: name, price, tracked index; swiping shows the neighbouring row's fund
    @Test
    public void etfPageShowsTheFundAndSwipesToTheNextRow() throws Exception {
        QuoteTabActivity a = openRow("宽基", "沪深300ETF");
        String shown = texts(a);
        assertTrue(shown, shown.contains("510300") && shown.contains("3.920") && shown.contains("沪深300"));
        ViewPager vp = a.findViewById(R.id.viewpager);
        // its return curve over three years starts on the first trading day three years back, since listing on its listing day
        Fragment fund = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        View curve = fragment(fund.getChildFragmentManager(), ai.tick.www.etfzhb.info.ui.quotes.chart.PriceCurveTabFragment.class).getView();
        java.time.LocalDate from = java.time.LocalDate.now().minusYears(3);
        while (from.getDayOfWeek().getValue() > 5) from = from.plusDays(1);
        tapText(curve, "3年");
        assertTrue(texts(curve), texts(curve).contains(from + " 至 "));
        tapText(curve, "上市后");
        String listed = new JSONObject(call("GET", "market/etf/info?code=510300.SH", null)).getJSONObject("data").getString("listdate");
        assertTrue(texts(curve), texts(curve).contains(listed + " 至 "));
        String neighbour = a.getData().get(a.getIndex() + 1).getName();
        vp.setCurrentItem(vp.getCurrentItem() + 1);
        settle(2000);
        Fragment shownPage = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        assertTrue(neighbour, texts(shownPage.getView()).startsWith(neighbour));
    }

    // A chart user's page of a fund that tracks no index (黄金ETF): its 指数估值 tab gets no index info, without an error
    @Test
    public void etfPageOfAFundWithoutAnIndexOpensItsValuationTab() throws Exception {
        withoutRxErrors(() -> tapText(openRow("场内基金", "黄金ETF").getWindow().getDecorView(), "指数估值"));
    }

    // A fund page opened by a link to a fund that the server has no info for (its reply carries no data) still opens
    @Test
    public void etfPageOfAFundWithoutInfoOpens() throws Exception {
        login("13800100754");
        MainActivity main = main();
        ((JSONObject) Constants.CACHE.get("userinfo")).put("chart", false);
        QuoteTabActivity.launch(main, "159999.SZ", "某ETF", 1);
        QuoteTabActivity a = next(QuoteTabActivity.class);
        String shown = texts(a);
        // with its chart periods and its info tabs
        assertTrue(shown, shown.contains("159999") && shown.contains("分时\n日线\n周线") && shown.contains("概况\n持仓\n公告"));
    }

    // An index's page from the 指数 group: the index's price and its tracking products
    @Test
    public void indexPageShowsTheIndex() throws Exception {
        QuoteTabActivity a = openRow("指数", "沪深300");
        String shown = texts(a);
        assertTrue(shown, shown.contains("000300") && shown.contains(String.format(Locale.ROOT, "%.2f", quote("000300.SH").getDouble("now"))));
    }

    // For an account without the chart view the index's page shows the price page (its views are the TextViews the code takes them for)
    @Test
    public void indexPageOfANonChartUserShowsThePrice() throws Exception {
        login("13800100040");
        MainActivity main = main();
        ((JSONObject) Constants.CACHE.get("userinfo")).put("chart", false);
        QuoteTabActivity a = openRow(main, "指数", "沪深300");
        String shown = texts(a);
        assertTrue(shown, shown.contains(String.format(Locale.ROOT, "%.2f", quote("000300.SH").getDouble("now"))));
    }

    // An index's page: after its 文章 list is dragged and comes to rest, the polled minutes still reach the intraday chart
    @Test
    public void indexIntradayChartUpdatesAfterItsNewsListIsScrolled() throws Exception {
        login("13800100043");
        MainActivity main = main();
        ((JSONObject) Constants.CACHE.get("userinfo")).put("chart", false);
        ViewPager vp = openRow(main, "指数", "沪深300").findViewById(R.id.viewpager);
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        tapText(page.getView(), "文章");
        View list = fragment(page.getChildFragmentManager(), IndexNewsTabFragment.class).getView().findViewById(R.id.mRecyclerView);
        for (int k = 0; k <= 10; k++) list.dispatchTouchEvent(MotionEvent.obtain(0, k * 20, k == 0 ? MotionEvent.ACTION_DOWN : k == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 400 - k * 20, 0));
        later(1000);
        // the chart emptied, the next poll (every 2 s) draws the day's minutes again: a press shows that minute's volume
        View mini = fragment(page.getChildFragmentManager(), IndexMiniFragment.class).getView(), chart = mini.findViewById(R.id.chart);
        ((OneDayChart) chart).setDataToChart(null);
        settle(3000);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.getWidth() * 120.5f / 241, 5, 0));
        String volume = new JSONObject(call("GET", "market/chart/minute?code=000300.SH", null)).getJSONArray("data").getJSONArray(120).getString(3);
        assertTrue(texts(mini), texts(mini).contains(volume));
    }

    // An index without constituents (中证500 here): its 成分股 page sorts by 涨跌幅 without closing the screen
    @Test
    public void emptyConstituentsOfAnIndexSortByChange() throws Exception {
        login("13800100042");
        MainActivity main = main();
        ((JSONObject) Constants.CACHE.get("userinfo")).put("chart", false);
        QuoteTabActivity a = openRow(main, "指数", "中证500");
        tapText(a.getWindow().getDecorView(), "成分股");
        Fragment cons = fragment(a.getSupportFragmentManager(), IndexConstituentTabFragment.class);
        assertNotNull(cons);
        tap(cons.getView().findViewById(R.id.col_3));
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) cons.getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        assertTrue(texts(a), !a.isFinishing() && cons.getView().findViewById(R.id.col_3).isShown());
    }

    // Gain statistics from a fund's 区间涨幅 row
    @Test
    public void gainStatisticsOpenFromTheFundPage() throws Exception {
        QuoteTabActivity a = openRow("宽基", "沪深300ETF");
        scrollToAndTap(a.getWindow().getDecorView(), "最近一年");
        QuotesStatsActivity s = next(QuotesStatsActivity.class);
        settle(1500);
        String best = null;
        double max = -1e9;
        for (String c : FUNDS) if (quote(c).getDouble("year1") > max) {
            max = quote(c).getDouble("year1");
            best = quote(c).getString("name");
        }
        ViewPager vp = s.findViewById(R.id.viewpager);
        Fragment shown = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        assertEquals("最近一年", vp.getAdapter().getPageTitle(vp.getCurrentItem()));
        assertEquals(best, texts(firstRow(shown.getView())).split("\n")[1]);
    }

    // One sector's ETFs from the tag chip on a fund page
    @Test
    public void sectorFundsOpenFromTheTagChip() throws Exception {
        QuoteTabActivity a = openRow("宽基", "沪深300ETF");
        tapText(a.getWindow().getDecorView(), "宽基");
        QuotesSectorActivity s = next(QuotesSectorActivity.class);
        settle(1500);
        String shown = texts(s);
        for (String n : new String[]{"沪深300ETF", "中证500ETF", "创业板ETF", "上证50ETF", "南方500LOF"}) assertTrue(n + "\n" + shown, shown.contains(n));
        assertTrue(shown, !shown.contains("黄金ETF") && !shown.contains("证券ETF"));
    }

    // Hot sectors (风口板块) on the home of a user without the chart pages (a seed user): today's, the last week's and
    // month's sector averages of the funds' changes, highest first
    @Test
    public void hotSectorsByPeriodForPlainUsers() throws Exception {
        login("13800000002");
        MainActivity main = main();
        String home = texts(main);
        String hot = new JSONObject(call("GET", "market/etf/hot", null)).getJSONArray("data").getJSONObject(0).getString("name");
        assertTrue(home, home.contains("风口板块") && home.contains("订阅组合") && home.contains(hot));
        tapText(main.getWindow().getDecorView(), "风口板块");
        ai.tick.www.etfzhb.info.ui.sector.SectorListActivity sectors = next(ai.tick.www.etfzhb.info.ui.sector.SectorListActivity.class);
        String[] field = {"rate", "week1", "month1"}, tab = {"今日热门", "最近一周", "最近一月"};
        for (int k = 0; k < 3; k++) {
            tapText(sectors.getWindow().getDecorView(), tab[k]);
            double sum = 0;
            for (String c : WIDE) sum += quote(c).getDouble(field[k]) / (k == 0 ? 1 : 100);
            String shown = texts(sectors);
            assertTrue(tab[k] + "\n" + shown, shown.contains(new java.text.DecimalFormat("#0.00%;-#0.00%").format((float) (sum / WIDE.length))));
        }
    }

    // A held stock's page from the fund's holdings: the ETFs and indexes that hold it
    @Test
    public void heldStockShowsTheFundsHoldingIt() throws Exception {
        login("13800100041");
        QuoteTabActivity a = openRow("宽基", "沪深300ETF");
        tapText(a.getWindow().getDecorView(), "持仓");
        tapText(a.getWindow().getDecorView(), "中国平安");
        StockIncludeSCActivity s = next(StockIncludeSCActivity.class);
        settle(1500);
        String shown = texts(s);
        // 中国平安 sits in 上证50: the 上证50 ETF holds it
        assertTrue(shown, shown.contains("601318") && shown.contains("上证50") && shown.contains("上证50ETF"));
    }

    // Add an ETF to my watchlist from its page, and take it off again
    @Test
    public void watchlistStarAddsAndRemovesTheFund() throws Exception {
        login("13800100031");
        QuoteTabActivity a = openRow("宽基", "中证500ETF");
        tapText(a.getWindow().getDecorView(), "自选");
        assertEquals("已添加自选", ShadowToast.getTextOfLatestToast());
        assertTrue(call("GET", "selected/list?extid=0", null).contains("510500.SH"));
        tapText(a.getWindow().getDecorView(), "自选");
        assertEquals("已取消自选", ShadowToast.getTextOfLatestToast());
        assertTrue(!call("GET", "selected/list?extid=0", null).contains("510500.SH"));
    }

    // 自选 tapped on a fund's page as soon as the pager turns to it, before its groups are in, leaves the page standing
    @Test
    public void watchlistTapBeforeTheGroupsAreInLeavesThePageStanding() throws Exception {
        login("13800100035");
        QuoteTabActivity a = openRow("场内基金", "沪深300ETF");
        ViewPager vp = a.findViewById(R.id.viewpager);
        withoutRxErrors(() -> {
            // four rows on: a page that the pager makes only now; no reply lands before the tap's own
            vp.setCurrentItem(vp.getCurrentItem() + 4);
            ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView().findViewById(R.id.add_selected_btn).performClick();
            Thread.sleep(1500);
            settle(1000);
        });
    }

    // The add-to-watchlist list: a fund whose add the server refuses (it knows no such code) shows as not added again
    @Test
    public void refusedAddInTheAddListShowsTheFundNotAdded() throws Exception {
        login("13800100036");
        ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean.Item fund = new ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean.Item();
        fund.setCode("159999.SZ");
        fund.setName("某ETF");
        AddSelectedActivity.launch(main(), new java.util.ArrayList<>(java.util.Arrays.asList(fund)), "添加自选");
        AddSelectedActivity add = next(AddSelectedActivity.class);
        tapText(add.getWindow().getDecorView(), "+ 自选");
        android.widget.ImageView icon = add.findViewById(R.id.stocks_selected_iv);
        assertEquals(R.drawable.add_selected_iv, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    // A guest's tap on 自选 goes to sign-up, nothing is stored
    @Test
    public void guestWatchlistTapAsksToSignUp() throws Exception {
        QuoteTabActivity a = openRow("宽基", "中证500ETF");
        tapText(a.getWindow().getDecorView(), "自选");
        next(RegisterActivity.class);
    }

    // Edit my watchlist: the editor's rows start unticked; the ticked one is deleted, the other stays
    @Test
    public void watchlistEditorDeletesTheChosenFunds() throws Exception {
        login("13800100032");
        call("POST", "selected/op", "code=510300.SH&extid=0&type=1");
        call("POST", "selected/op", "code=159915.SZ&extid=0&type=1");
        MainActivity main = main();
        page(main, "自选");
        corner(main, R.id.modify_add_btn);
        ManageSekectedActivity m = next(ManageSekectedActivity.class);
        String shown = texts(m);
        assertTrue(shown, shown.contains("沪深300ETF") && shown.contains("创业板ETF"));
        tap(((View) find(m.getWindow().getDecorView(), "创业板ETF").getParent()).findViewById(R.id.item_click));
        tap(m.findViewById(R.id.del_btn));
        settle(1000);
        String left = call("GET", "selected/list?extid=0", null);
        assertTrue(left, left.contains("510300.SH") && !left.contains("159915.SZ"));
    }

    // Manage quote groups: hide a system group, the 行情 tab no longer shows it
    @Test
    public void hidingAGroupTakesItOffTheQuotesTab() throws Exception {
        login("13800100033");
        MainActivity main = main();
        page(main, "自选");
        corner(main, R.id.edit_group_btn);
        ManageGroupsActivity g = next(ManageGroupsActivity.class);
        tap(((View) find(g.getWindow().getDecorView(), "行业").getParent()).findViewById(R.id.off_btn));
        settle(1000);
        tap(((CommonTitleBar) g.findViewById(R.id.toolbar)).getLeftImageButton());
        assertTrue(g.isFinishing());
        for (Object x : iter(new JSONObject(call("GET", "group/list", null)).getJSONArray("data")))
            assertEquals(((JSONObject) x).getString("name"), "行业".equals(((JSONObject) x).getString("name")) ? 0 : 1, ((JSONObject) x).getInt("show"));
        ViewPager vp = page(main(), "自选").getParentFragment().getView().findViewById(R.id.viewpager);
        for (int i = 0; i < vp.getAdapter().getCount(); i++) assertTrue(!"行业".equals(vp.getAdapter().getPageTitle(i)));
        assertEquals(5, vp.getAdapter().getCount());
    }

    // List filter: a minimum daily turnover keeps only the funds that trade that much
    @Test
    public void filterByTurnoverNarrowsTheList() throws Exception {
        login("13800100034");
        MainActivity main = main();
        page(main, "宽基");
        corner(main, R.id.modify_add_btn);
        FilterListActivity f = next(FilterListActivity.class);
        long[] amounts = new long[5];
        for (int i = 0; i < 5; i++) amounts[i] = quote(WIDE[i]).getLong("avgamount");
        java.util.Arrays.sort(amounts);
        long min = amounts[2] / 10000;
        ((TextView) ((View) find(f.getWindow().getDecorView(), "日均成交不低于").getParent()).findViewById(R.id.value)).setText(String.valueOf(min));
        settle(1000);
        tap(((CommonTitleBar) f.findViewById(R.id.toolbar)).getLeftImageButton());
        assertTrue(new JSONObject(call("POST", "users/profile/", "")).getString("filter").startsWith(min + "|"));
        Fragment wide = page(main(), "宽基");
        assertEquals(3, names(wide).getChildCount());
    }

    // Newly listed ETFs from the home menu
    @Test
    public void newlyListedFundsFromTheHomeMenu() throws Exception {
        MainActivity main = main();
        tapText(main.getWindow().getDecorView(), "最新上市");
        FundTabActivity f = next(FundTabActivity.class);
        settle(1000);
        String shown = texts(f);
        assertTrue(shown, shown.contains("已经上市") && shown.contains("沪深300ETF") && shown.contains("证券ETF")
                && shown.contains(new JSONObject(call("GET", "market/etf/info?code=510300.SH", null)).getJSONObject("data").getString("listdate")));
    }

    // Intraday and K-line of an ETF (quote-page variant for accounts without the chart view), then full screen
    @Test
    public void intradayChartShowsTheServersMinutesAndGoesFullScreen() throws Exception {
        login("13800100039");
        MainActivity main = main();
        // an account whose profile has no chart view
        ((JSONObject) Constants.CACHE.get("userinfo")).put("chart", false);
        QuoteTabActivity a = openRow(main, "宽基", "沪深300ETF");
        String shown = texts(a);
        assertTrue(shown, shown.contains("分时\n日线\n周线"));
        // pressing the middle of the intraday chart shows that minute's price, average and change
        ViewPager vp = a.findViewById(R.id.viewpager);
        View page = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        View chart = page.findViewById(R.id.chart);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.getWidth() * 120.5f / 241, 5, 0));
        JSONObject minute = new JSONObject(call("GET", "market/chart/minute?code=510300.SH", null));
        org.json.JSONArray m = minute.getJSONArray("data").getJSONArray(120);
        double price = m.getDouble(1);
        String info = texts(page.findViewById(R.id.tap_info));
        assertTrue(info, info.contains(String.format(Locale.ROOT, "%.3f", price)) && info.contains(String.format(Locale.ROOT, "%.3f", m.getDouble(2)))
                && info.contains(String.format(Locale.ROOT, "%+.2f%%", (price / minute.getDouble("close") - 1) * 100)));
        // the price panel shows the day's change as a percent
        assertEquals(String.format(Locale.ROOT, "%+.2f%%", quote("510300.SH").getDouble("rate") * 100), ((TextView) page.findViewById(R.id.main_tv_percent)).getText().toString());
        tap(a.findViewById(R.id.hz_quotes_btn));
        assertTrue(a.isFinishing());
        HzQuoteTabActivity h = next(HzQuoteTabActivity.class);
        shown = texts(h);
        assertTrue(shown, shown.contains("510300") && shown.contains("3.920") && shown.contains("沪深300ETF"));
        // the order book: the best bid at the price, the best ask a tick above
        assertEquals("3.920", orderBook(h, ai.tick.www.etfzhb.info.ui.quotes.hz.HzBuyFragment.class));
        assertEquals("3.921", orderBook(h, ai.tick.www.etfzhb.info.ui.quotes.hz.HzSellFragment.class));
    }

    private static android.widget.NumberPicker picker(View v) {
        if (v instanceof android.widget.NumberPicker) return (android.widget.NumberPicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.NumberPicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** The first price level that the order book's side (buy or sell fragment) shows. */
    private static String orderBook(Activity a, Class<? extends Fragment> side) {
        Fragment f = fragment(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager(), side);
        assertNotNull(side.getSimpleName(), f);
        return ((TextView) f.getView().findViewById(R.id.b1_p)).getText().toString();
    }

    private static Fragment fragment(androidx.fragment.app.FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
            Fragment c = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (c != null) return c;
        }
        return null;
    }

    /** The dates under the bars of the K-line tab (label, category) of a quote page, oldest first. */
    private static java.util.List<String> bars(Fragment page, String label, String category) {
        tapText(page.getView(), label);
        java.util.List<String> dates = new java.util.ArrayList<>();
        assertTrue(label, waitFor(() -> {
            dates.clear();
            for (Fragment f : page.getChildFragmentManager().getFragments())
                if (f.getView() != null && category.equals(f.getArguments().getString("KL_TYPE"))) {
                    com.github.mikephil.charting.stockChart.KLineChart chart = f.getView().findViewById(R.id.combinedchart);
                    com.github.mikephil.charting.formatter.ValueFormatter x = chart.getBarChart().getXAxis().getValueFormatter();
                    for (int i = 0; x != null && x.getAxisLabel(i, null).matches("\\d{4}-.*"); i++) dates.add(x.getAxisLabel(i, null));
                }
            return !dates.isEmpty();
        }));
        return dates;
    }

    // K-lines by period: a 周线 bar gathers a calendar week's days and a 月线 bar a month's, each dated by its last day
    @Test
    public void kLineWeeksAndMonthsGatherTheDays() throws Exception {
        login("13800100038");
        MainActivity main = main();
        ((JSONObject) Constants.CACHE.get("userinfo")).put("chart", false);
        QuoteTabActivity a = openRow(main, "宽基", "沪深300ETF");
        ViewPager vp = a.findViewById(R.id.viewpager);
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        java.util.List<String> days = bars(page, "日线", "9"), weeks = bars(page, "周线", "5"), months = bars(page, "月线", "6");
        java.time.LocalDate day = java.time.LocalDate.parse(days.get(days.size() - 2)), week = java.time.LocalDate.parse(weeks.get(weeks.size() - 2)),
                month = java.time.LocalDate.parse(months.get(months.size() - 2));
        assertEquals(300, days.size());
        assertTrue(day.plusDays(day.getDayOfWeek() == java.time.DayOfWeek.FRIDAY ? 3 : 1).toString().equals(days.get(days.size() - 1)));
        assertEquals(java.time.DayOfWeek.FRIDAY, week.getDayOfWeek());
        assertEquals(week.minusDays(7).toString(), weeks.get(weeks.size() - 3));
        java.time.LocalDate next = month.plusDays(month.getDayOfWeek() == java.time.DayOfWeek.FRIDAY ? 3 : 1);
        assertTrue(months.toString(), next.getMonthValue() != month.getMonthValue() && months.get(months.size() - 3).compareTo(month.withDayOfMonth(1).toString()) < 0);
    }


    // K-line: with the WR indicator under the candles, switching 复权 to 不复权 in 设置 rebuilds the chart;
    // a long press on a candle then shows that day in the price panel
    @Test
    public void kLineLongPressAfterUnadjustedWithWrShowsTheDay() throws Exception {
        login("13800100037");
        MainActivity main = main();
        ((JSONObject) Constants.CACHE.get("userinfo")).put("chart", false);
        QuoteTabActivity a = openRow(main, "宽基", "沪深300ETF");
        ViewPager vp = a.findViewById(R.id.viewpager);
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        bars(page, "日线", "9");
        View kl = null;
        for (Fragment f : page.getChildFragmentManager().getFragments())
            if (f.getView() != null && "9".equals(f.getArguments().getString("KL_TYPE"))) kl = f.getView();
        com.github.mikephil.charting.stockChart.KLineChart chart = kl.findViewById(R.id.combinedchart);
        com.github.mikephil.charting.stockChart.charts.CandleCombinedChart candles = chart.getCandleChart();
        // taps on the indicator pane at the bottom of the chart step VOL → MACD → … → WR
        for (int i = 0; i < 4 && chart.chartType1 != com.github.mikephil.charting.stockChart.KLineChart.SUB_CHART_WR; i++) {
            float x = candles.getWidth() / 2f, y = candles.getHeight() - 2;
            candles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            candles.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            settle(300);
        }
        assertEquals(com.github.mikephil.charting.stockChart.KLineChart.SUB_CHART_WR, chart.chartType1);
        // 设置 → 复权设置 → 不复权, confirmed, then back on the quote page
        tapText(kl, "设置");
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity> conf =
                org.robolectric.Robolectric.buildActivity(ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity.class, intent).setup();
        settle(1000);
        View confRoot = conf.get().getWindow().getDecorView();
        tapText(confRoot, "复权设置");
        android.widget.NumberPicker picker = picker(confRoot);
        assertNotNull("no picker", picker);
        picker.setValue(0);
        tapText(confRoot, "确定");
        conf.get().onBackPressed();
        assertTrue(conf.get().isFinishing());
        Object shownData = chart.getBarChart().getData();
        conf.pause().stop().destroy();
        assertTrue("the chart is not rebuilt", waitFor(() -> chart.getBarChart().getData() != shownData));
        settle(1000);
        assertEquals("不复权", ((TextView) kl.findViewById(R.id.fq_btn)).getText().toString());
        // a long press on a candle: the chart library highlights the candle under the finger and tells the chart's listener
        int set = 0;
        while (!(candles.getData().getDataSetByIndex(set) instanceof com.github.mikephil.charting.interfaces.datasets.ICandleDataSet)) set++;
        com.github.mikephil.charting.data.Entry e = candles.getData().getDataSetByIndex(set).getEntryForIndex(candles.getData().getDataSetByIndex(set).getEntryCount() - 3);
        com.github.mikephil.charting.highlight.Highlight h = new com.github.mikephil.charting.highlight.Highlight(e.getX(), set, -1);
        h.setTouchY(candles.getHeight() / 2f);
        candles.highlightValue(h, true);
        settle(500);
        String date = chart.getBarChart().getXAxis().getValueFormatter().getAxisLabel(e.getX(), null), shown = texts(a);
        assertTrue(date + " in\n" + shown, date.matches("\\d{4}-.*") && shown.contains(date));
    }

}
