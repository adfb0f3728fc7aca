package ai.tick.www.etfzhb.portfolio;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.backtest.BackTest1ResultActivity;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.mainpf.FollowPfFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.PfTabFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.RankListActivity;
import ai.tick.www.etfzhb.info.ui.mainpf.RankingFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.RecHotPfFragment;
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.LevelDescActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.MyPfListActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFRecActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PfMyFollowActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.TradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.UpdatePfActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the 组合 tab: browse, create, trade, statistics, edit, history, backtest, push settings. */
@Config(qualifiers = "w360dp-h1600dp")
public class PortfolioJobsTest extends AppTest {

    /** Lets replies land and runs the frames they asked for (list rows are laid out in a frame). */
    private static void frames() {
        settle(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The 组合 tab switched to one of its pages (0 自选, 1 最近, 2 热门, 3 排名, 4 我的); returns the page's view. */
    private static View pfPage(MainActivity main, int page) {
        tabFromEnd(main, 2);
        PfTabFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PfTabFragment) tab = (PfTabFragment) f;
        ViewPager vp = tab.getView().findViewById(R.id.viewpager);
        vp.setCurrentItem(page);
        frames();
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (f.getView() != null && vp.indexOfChild(f.getView()) >= 0 && f.getClass() == pageClass(page)
                    && (page < 1 || page > 2 || f.getArguments().getInt("type") == page)) return f.getView();
        throw new AssertionError("page " + page + " not shown");
    }

    private static Class<?> pageClass(int page) {
        return new Class<?>[]{FollowPfFragment.class, RecHotPfFragment.class, RecHotPfFragment.class, RankingFragment.class, MyPfFragment.class}[page];
    }

    /** Taps a view (or the row/button around it that takes the tap) behind the app's one-second double-tap guard. */
    private static void press(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        settle(1000);
        tap(v);
        frames();
    }

    /** The shown view whose text starts with the given text (a button label, a row title). */
    private static View find(View root, String text) {
        View v = findIn(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        return v;
    }

    /** The list row showing the given text, scrolled into view (the store holds other tests' portfolios too). */
    private static View row(View page, String text) {
        RecyclerView rv = of(page, RecyclerView.class);
        for (int i = 0; i < rv.getAdapter().getItemCount() && findIn(rv, text) == null; i++) {
            rv.scrollToPosition(i);
            frames();
        }
        View v = find(rv, text);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** The first view of the given class under the root. */
    private static <T> T of(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = of(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    private static View findIn(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findIn(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** A portfolio of the signed-in user, made and traded through the server as the app would (create, then order). */
    private static int myPortfolio(String title, String code, int percent) throws Exception {
        int pfid = new JSONObject(call("POST", "portfolio/create", "title=" + title)).getInt("pfid");
        call("POST", "portfolio/trade/order", "pfid=" + pfid + "&code=" + code + "&flag=0&orderposition=" + percent + "&lastposition=0");
        return pfid;
    }

    /** The report of a seed portfolio, opened from its row on 组合 → 热门. */
    private static PFStatsMainActivity statsOf(MainActivity main, String title) {
        press(row(pfPage(main, 2), title));
        PFStatsMainActivity stats = next(PFStatsMainActivity.class);
        frames();
        return stats;
    }

    /** Picks an entry of a drop-down list (the lists' sort and filter) as a person does: opens it and taps the entry. */
    public static void choose(View spinner, String label) throws Exception {
        tap(spinner);
        Field popup = AppCompatSpinner.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView list = ((ListPopupWindow) popup.get(spinner)).getListView();
        View row = find(list, label);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        frames();
    }

    /** The bottom sheet's item with the given label, tapped (the sheet is a dialog over the report). */
    private static void sheet(String label) {
        press(find(dialogWith(label), label));
    }

    // Create a portfolio from 组合 → 我的 → 创建组合, add 沪深300ETF at 60 %, 完成创建: the report shows the holding and 40 % cash.
    @Test
    public void createsAPortfolioAndBuysAFund() throws Exception {
        login("13811110002");
        MainActivity main = main();
        press(find(pfPage(main, 4), "创建组合"));
        CreatePfActivity create = next(CreatePfActivity.class);
        ((EditText) create.findViewById(R.id.input_name_et)).setText("稳健一号");
        press(((CommonTitleBar) create.findViewById(R.id.toolbar)).getRightTextView());
        TradeActivity trade = next(TradeActivity.class);
        frames();
        press(find(trade.getWindow().getDecorView(), "立即添加基金"));
        AddStockTabActivity add = next(AddStockTabActivity.class);
        ((CommonTitleBar) add.findViewById(R.id.toolbar)).getCenterSearchEditText().setText("510300");
        settle(1500);
        frames();
        press(find(add.getWindow().getDecorView(), " + 添加"));
        assertTrue(texts(add).contains("确认添加（1）"));
        press(add.findViewById(R.id.submit_add_btn));
        press(trade.findViewById(R.id.trade_btn));
        of(trade.getWindow().getDecorView(), NumberPicker.class).setValue(60);
        press(find(trade.getWindow().getDecorView(), "确定"));
        press(trade.findViewById(R.id.submit_trade_btn));
        String report = texts(next(PFStatsMainActivity.class));
        assertTrue(report, report.contains("稳健一号\n") && report.contains("沪深300ETF\n510300\n60.0 %") && report.contains("现金\ncash\n40.0 %"));
        assertTrue(call("GET", "portfolio/list/mine?page=1&num=10", null).contains("稳健一号"));
    }

    // In the fund search, a code typed at once, within the search's half-second wait after 立即添加基金 opens
    // the screen, is searched (the results replace the tab pages).
    @Test
    public void searchesACodeTypedAtOnce() throws Exception {
        AddStockTabActivity add = fundSearch("13811110030", "快手一号").get();
        ((CommonTitleBar) add.findViewById(R.id.toolbar)).getCenterSearchEditText().setText("510300");
        settle(1500);
        frames();
        assertTrue(add.findViewById(R.id.search_result_v).isShown());
        assertTrue(texts(add.findViewById(R.id.search_result_v)).contains("510300"));
    }

    // The fund search closed within its half-second wait after a code is typed: the closed screen searches nothing.
    @Test
    public void closingTheFundSearchWhileItWaits() throws Exception {
        org.robolectric.android.controller.ActivityController<AddStockTabActivity> add = fundSearch("13811110031", "快关一号");
        settle(1000);
        withoutRxErrors(() -> {
            ((CommonTitleBar) add.get().findViewById(R.id.toolbar)).getCenterSearchEditText().setText("510300");
            add.pause().stop().destroy();
            settle(1500);
        });
    }

    /** 组合 → 我的 → 创建组合 with the given name, then 立即添加基金 on its trade screen: the fund search, just opened. */
    private static org.robolectric.android.controller.ActivityController<AddStockTabActivity> fundSearch(String phone, String name) throws Exception {
        login(phone);
        press(find(pfPage(main(), 4), "创建组合"));
        CreatePfActivity create = next(CreatePfActivity.class);
        ((EditText) create.findViewById(R.id.input_name_et)).setText(name);
        press(((CommonTitleBar) create.findViewById(R.id.toolbar)).getRightTextView());
        TradeActivity trade = next(TradeActivity.class);
        frames();
        press(find(trade.getWindow().getDecorView(), "立即添加基金"));
        return org.robolectric.Robolectric.buildActivity(AddStockTabActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    // A portfolio's statistics report, from its row: title, owner, holdings with their weights and the cash left,
    // its level rated among all portfolios with the style of that level.
    @Test
    public void showsAPortfoliosReport() throws Exception {
        login("13811110003");
        String report = texts(statsOf(main(), "红利消费"));
        assertTrue(report, report.contains("红利消费\n") && report.contains("指数投资笔记") && report.contains("消费ETF\n159928\n40.0 %")
                && report.contains("上证50ETF\n510050\n40.0 %") && report.contains("现金\ncash\n20.0 %"));
        JSONObject info = new JSONObject(call("GET", "portfolio/info?pfid=" + new JSONArray(call("GET", "portfolio/search?key=红利消费", null))
                .getJSONObject(0).getInt("pfid"), null)).getJSONObject("data");
        assertTrue(report, info.getInt("level") > 1 && report.contains(info.getInt("level") + " 级\n")
                && report.contains("（" + new String[]{"", "进取型", "稳健型", "全能型"}[info.getInt("style")] + "）"));
    }

    // The leaderboards — 排名 → 月度排名 更多 opens the month board, ranked by the month's return.
    @Test
    public void opensAFullLeaderboard() throws Exception {
        login("13811110004");
        press(find(pfPage(main(), 3), "月度排名"));
        String board = texts(next(RankListActivity.class));
        JSONArray rows = new JSONObject(call("GET", "portfolio/rankinglist?type=1&num=1000", null)).getJSONArray("data");
        JSONArray top = rows.getJSONArray(0);
        assertTrue(board, board.contains("1\n" + top.getString(7) + "\n月度收益"));
        assertTrue(rows.getJSONArray(0).getDouble(4) >= rows.getJSONArray(1).getDouble(4));
    }

    // Subscribe to a portfolio from its row (+ 自选): the row shows 已自选, the 自选 page and the server list it.
    @Test
    public void subscribesToAPortfolio() throws Exception {
        login("13811110005");
        MainActivity main = main();
        View page = pfPage(main, 2);
        press(row(page, "全天候").findViewById(R.id.pf_op_btn));
        assertTrue(waitFor(() -> {
            try {
                return call("GET", "portfolio/list/follow?page=1&num=10", null).contains("全天候");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        frames();
        assertTrue(texts(row(page, "全天候")).contains("已自选"));
        row(pfPage(main(), 0), "全天候");
    }

    // A user who becomes a member after 自选 was built re-sorts it: the list keeps its layout and shows its rows
    @Test
    public void sortsSubscriptionsAfterJoining() throws Exception {
        String uid = login("13811110019");
        int pfid = new JSONArray(call("GET", "portfolio/search?key=全天候", null)).getJSONObject(0).getInt("pfid");
        call("POST", "portfolio/follow", "pfid=" + pfid + "&op=1");
        View page = pfPage(main(), 0);
        server.StubServer.setVip(uid, 1);
        ai.tick.www.etfzhb.Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        choose(page.findViewById(R.id.sort_sp), "按最早关注时间");
        row(page, "全天候");
    }

    // The 自选 page's empty state leads to the recommended portfolios: 最近调仓的 4 级以上组合, the latest rebalanced first.
    @Test
    public void emptySubscriptionsLeadToRecommendations() throws Exception {
        login("13811110006");
        press(find(pfPage(main(), 0), "还没有自选组合"));
        PFRecActivity rec = next(PFRecActivity.class);
        frames();
        String shown = texts(rec);
        JSONArray all = new JSONObject(call("GET", "portfolio/list/hot?page=1&num=100", null)).getJSONArray("data");
        int in = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            assertTrue(shown, (a.getInt("level") >= 4) == shown.contains(a.getString("title") + "\n"));
            if (a.getInt("level") >= 4) in++;
            for (int j = 0; j < all.length(); j++) {
                JSONObject b = all.getJSONObject(j);
                if (a.getInt("level") >= 4 && b.getInt("level") >= 4 && a.getString("lasttrade").compareTo(b.getString("lasttrade")) > 0)
                    assertTrue(shown, shown.indexOf(a.getString("title") + "\n") < shown.indexOf(b.getString("title") + "\n"));
            }
        }
        assertTrue(shown, in > 1 && in < all.length());
    }

    // 我的 → 我的组合 lists my portfolios with their position, latest created first or by their latest trade.
    @Test
    public void listsMyPortfolios() throws Exception {
        login("13811110007");
        int first = myPortfolio("定投一号", "510500", 70);
        myPortfolio("定投二号", "510300", 20);
        call("POST", "portfolio/trade/order", "pfid=" + first + "&code=510500&flag=1&orderposition=60&lastposition=70");
        MainActivity main = main();
        tabFromEnd(main, 1);
        press(find(main.getWindow().getDecorView(), "我的组合"));
        MyPfListActivity list = next(MyPfListActivity.class);
        frames();
        String shown = texts(list);
        assertTrue(shown, shown.indexOf("定投二号") < shown.indexOf("定投一号") && texts(row(list.getWindow().getDecorView(), "定投一号")).contains("60.00"));
        choose(list.findViewById(R.id.sort_sp), "按最近调仓时间");
        shown = texts(list);
        assertTrue(shown, shown.indexOf("定投一号") < shown.indexOf("定投二号"));
    }

    // 我的 → 订阅组合 lists the portfolios I subscribed to, latest or earliest subscribed first, or only those pushed by WeChat.
    @Test
    public void listsMySubscriptions() throws Exception {
        login("13811110008");
        int pfid = new JSONArray(call("GET", "portfolio/search?key=全天候", null)).getJSONObject(0).getInt("pfid");
        call("POST", "portfolio/notice/update", "pfid=" + pfid + "&push=1&message=1");
        int other = new JSONArray(call("GET", "portfolio/search?key=红利消费", null)).getJSONObject(0).getInt("pfid");
        call("POST", "portfolio/follow", "pfid=" + other + "&op=1");
        MainActivity main = main();
        tabFromEnd(main, 1);
        press(row((View) find(main.getWindow().getDecorView(), "我的组合").getParent().getParent(), "订阅组合"));
        PfMyFollowActivity list = next(PfMyFollowActivity.class);
        frames();
        String shown = texts(list);
        assertTrue(shown, shown.indexOf("红利消费") >= 0 && shown.indexOf("红利消费") < shown.indexOf("全天候") && !shown.contains("核心宽基组合"));
        choose(list.findViewById(R.id.sort_sp), "按最早订阅时间");
        shown = texts(list);
        assertTrue(shown, shown.indexOf("全天候") < shown.indexOf("红利消费"));
        choose(list.findViewById(R.id.type_sp), "只看微信推送");
        shown = texts(list);
        assertTrue(shown, shown.contains("全天候") && !shown.contains("红利消费"));
    }

    // 订阅组合 filtered to 只看微信推送 stays filtered when a push setting saved from a report reloads it.
    @Test
    public void subscriptionsKeepTheirFilterAfterAnUpdate() throws Exception {
        server.StubServer.setVip(login("13811110021"), 1);
        ai.tick.www.etfzhb.Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        int pfid = new JSONArray(call("GET", "portfolio/search?key=全天候", null)).getJSONObject(0).getInt("pfid");
        call("POST", "portfolio/notice/update", "pfid=" + pfid + "&push=1&message=1");
        call("POST", "portfolio/follow", "pfid=" + new JSONArray(call("GET", "portfolio/search?key=红利消费", null)).getJSONObject(0).getInt("pfid") + "&op=1");
        MainActivity main = main();
        tabFromEnd(main, 1);
        press(row((View) find(main.getWindow().getDecorView(), "我的组合").getParent().getParent(), "订阅组合"));
        PfMyFollowActivity list = next(PfMyFollowActivity.class);
        frames();
        choose(list.findViewById(R.id.type_sp), "只看微信推送");
        press(row(list.getWindow().getDecorView(), "全天候"));
        press(next(PFStatsMainActivity.class).findViewById(R.id.update_pf_btn));
        sheet("推送设置");
        PortfoiloNoticeActivity notice = next(PortfoiloNoticeActivity.class);
        frames();
        press(notice.findViewById(R.id.sta_btn));
        String shown = texts(list);
        assertTrue(shown, shown.contains("全天候") && !shown.contains("红利消费"));
    }

    // Rebalance from the report (调整组合): 上证50ETF from 30 % to 50 %; the server holds 50 % and 50 % cash.
    @Test
    public void rebalancesFromTheReport() throws Exception {
        login("13811110009");
        int pfid = myPortfolio("调仓测试", "510050", 30);
        press(find(pfPage(main(), 4), "调仓测试"));
        PFStatsMainActivity stats = next(PFStatsMainActivity.class);
        press(stats.findViewById(R.id.chart_turn_plo_layout));
        TradeActivity trade = next(TradeActivity.class);
        frames();
        press(trade.findViewById(R.id.trade_btn));
        NumberPicker wheel = of(trade.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("50"));
        press(find(trade.getWindow().getDecorView(), "确定"));
        press(trade.findViewById(R.id.submit_trade_btn));
        assertTrue(trade.isFinishing());
        JSONObject info = new JSONObject(call("GET", "portfolio/info?pfid=" + pfid, null)).getJSONObject("data");
        assertTrue(info.toString(), info.getJSONArray("stock").getJSONArray(0).getString(2).equals("50.0") && info.getDouble("postion") == 50);
    }

    // With an order still pending (the seed's 月月定投 of 定投小李): 调整组合 asks to cancel it first; 撤销 in the
    // report's history removes it; then the 中证500ETF bought 120 days ago (sellable, T+1) is lowered from 30 % to 10 %.
    @Test
    public void cancelsAPendingOrderThenLowersAHolding() throws Exception {
        login("13800000005");
        press(find(pfPage(main(), 4), "月月定投"));
        PFStatsMainActivity stats = next(PFStatsMainActivity.class);
        press(stats.findViewById(R.id.chart_turn_plo_layout));
        next(TradeActivity.class);
        press(find(dialogWith("有未完成委托单"), "确定"));
        stats = next(PFStatsMainActivity.class);
        frames();
        View pending = find(stats.getWindow().getDecorView(), "待成交");
        while (pending.findViewById(R.id.cancel_btn) == null) pending = (View) pending.getParent();
        press(pending.findViewById(R.id.cancel_btn));
        assertTrue(!texts(stats).contains("待成交"));
        press(stats.findViewById(R.id.chart_turn_plo_layout));
        TradeActivity trade = next(TradeActivity.class);
        frames();
        press(row(trade.getWindow().getDecorView(), "中证500ETF").findViewById(R.id.trade_btn));
        NumberPicker wheel = of(trade.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("10"));
        press(find(trade.getWindow().getDecorView(), "确定"));
        press(trade.findViewById(R.id.submit_trade_btn));
        String hold = new JSONObject(call("GET", "portfolio/info?pfid=" + new JSONArray(call("GET", "portfolio/search?key=月月定投", null))
                .getJSONObject(0).getInt("pfid"), null)).getJSONObject("data").getJSONArray("stock").toString();
        assertTrue(hold, hold.contains("\"510500\",\"10.0\""));
    }

    // Edit the title and description through the report's bottom sheet (修改描述); the server serves them back.
    @Test
    public void editsAPortfolio() throws Exception {
        login("13811110010");
        int pfid = myPortfolio("旧名称", "510300", 20);
        press(find(pfPage(main(), 4), "旧名称"));
        PFStatsMainActivity stats = next(PFStatsMainActivity.class);
        press(stats.findViewById(R.id.update_pf_btn));
        sheet("修改描述");
        UpdatePfActivity edit = next(UpdatePfActivity.class);
        ((EditText) edit.findViewById(R.id.input_name_et)).setText("新名称");
        ((EditText) edit.findViewById(R.id.input_desc_et)).setText("股债均衡");
        press(((CommonTitleBar) edit.findViewById(R.id.toolbar)).getRightTextView());
        JSONObject info = new JSONObject(call("GET", "portfolio/info?pfid=" + pfid, null)).getJSONObject("data");
        assertTrue(info.toString(), info.getString("title").equals("新名称") && info.getString("desc").equals("股债均衡"));
    }

    // 关停组合 from the sheet, confirmed: the report closes, the portfolio leaves 正在运行 and is served as closed.
    @Test
    public void closesAPortfolio() throws Exception {
        login("13811110016");
        int pfid = myPortfolio("关停测试", "159915", 40);
        MainActivity main = main();
        press(find(pfPage(main, 4), "关停测试"));
        PFStatsMainActivity stats = next(PFStatsMainActivity.class);
        press(stats.findViewById(R.id.update_pf_btn));
        sheet("关停组合");
        press(find(dialogWith("确定"), "确定"));
        assertTrue(stats.isFinishing());
        assertTrue(new JSONObject(call("GET", "portfolio/info?pfid=" + pfid, null)).getJSONObject("data").getInt("status") == 0);
        assertTrue(!texts(pfPage(main(), 4)).contains("关停测试"));
    }

    // A name needs two characters after trimming before 下一步 is enabled.
    @Test
    public void createNeedsATwoCharacterName() throws Exception {
        login("13811110017");
        press(find(pfPage(main(), 4), "创建组合"));
        CreatePfActivity create = next(CreatePfActivity.class);
        EditText name = create.findViewById(R.id.input_name_et);
        View submit = ((CommonTitleBar) create.findViewById(R.id.toolbar)).getRightTextView();
        name.setText(" a ");
        settle(600);
        assertTrue(!submit.isEnabled());
        name.setText(" ab ");
        settle(600);
        assertTrue(submit.isEnabled());
    }

    // Error path: an emptied title is refused with the server's reason and the old title stays.
    @Test
    public void editRefusesAnEmptyTitle() throws Exception {
        login("13811110018");
        int pfid = myPortfolio("留名", "510300", 10);
        press(find(pfPage(main(), 4), "留名"));
        PFStatsMainActivity stats = next(PFStatsMainActivity.class);
        press(stats.findViewById(R.id.update_pf_btn));
        sheet("修改描述");
        UpdatePfActivity edit = next(UpdatePfActivity.class);
        EditText name = edit.findViewById(R.id.input_name_et);
        name.setText("  ");
        press(((CommonTitleBar) edit.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(String.valueOf(name.getError()).equals("名称不能为空") && !edit.isFinishing());
        assertTrue(new JSONObject(call("GET", "portfolio/info?pfid=" + pfid, null)).getJSONObject("data").getString("title").equals("留名"));
    }

    // Push settings from the report's bottom sheet (推送设置); 确定订阅 saves them and subscribes. A member with a
    // bound WeChat account turns WeChat push on, and the WeChat push list has the portfolio.
    @Test
    public void savesPushSettings() throws Exception {
        String uid = login("13811110013");
        server.StubServer.setVip(uid, 1);
        call("POST", "user/wxbind", "openid=wx-push-openid&name=pf");
        ai.tick.www.etfzhb.Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        PFStatsMainActivity stats = statsOf(main(), "全天候");
        press(stats.findViewById(R.id.update_pf_btn));
        String sheet = texts(dialogWith("推送设置"));
        assertTrue(sheet, !sheet.contains("修改描述") && !sheet.contains("关停组合"));  // not the owner's portfolio
        sheet("推送设置");
        PortfoiloNoticeActivity notice = next(PortfoiloNoticeActivity.class);
        frames();
        assertTrue(texts(notice).contains("组合名称\n全天候\n主理人\n稳健配置"));
        press(((View) find(notice.getWindow().getDecorView(), "微信推送通知").getParent()).findViewById(R.id.check_btn));
        press(notice.findViewById(R.id.sta_btn));
        assertTrue(call("GET", "weixin/list", null).contains("\"title\":\"全天候\""));
        assertTrue(call("GET", "portfolio/list/follow?page=1&num=10", null).contains("全天候"));
        int pfid = new JSONArray(call("GET", "portfolio/search?key=全天候", null)).getJSONObject(0).getInt("pfid");
        assertTrue(new JSONObject(call("POST", "portfolio/notice/info", "pfid=" + pfid)).getInt("is_follow") == 1);
    }

    // The level badge opens the rating explanation: what the levels 1 to 5 mean.
    @Test
    public void explainsTheRating() throws Exception {
        login("13811110011");
        PFStatsMainActivity stats = statsOf(main(), "全天候");
        press(stats.findViewById(R.id.level_rule_btn));
        LevelDescActivity desc = next(LevelDescActivity.class);
        View rule = find(desc.getWindow().getDecorView(), "组合的绩效评级分为 1 至 5 级");
        assertTrue(texts(desc), rule.isShown() && rule.getHeight() > 0 && texts(desc).contains("进取型、稳健型或全能型"));
    }

    // The report's 调仓历史 lists the portfolio's trades with their weights before and after.
    @Test
    public void listsTheTradeHistory() throws Exception {
        login("13811110012");
        PFStatsMainActivity stats = statsOf(main(), "全天候");
        press(stats.findViewById(R.id.tradeinfo_list));
        TradeInfoActivity info = next(TradeInfoActivity.class);
        frames();
        String shown = texts(info);
        assertTrue(shown, shown.contains("国债ETF") && shown.contains("0.00% → 40.00%"));
    }

    // 回测 from the report: the backtest runs on the portfolio's funds and weights (全天候: 30/40/20, 10 % cash).
    @Test
    public void backtestsAPortfolio() throws Exception {
        login("13811110014");
        PFStatsMainActivity stats = statsOf(main(), "全天候");
        press(stats.findViewById(R.id.backtest_btn));
        BackTestConfigActivity config = next(BackTestConfigActivity.class);
        frames();
        String form = texts(config); // each value under its label
        assertTrue(form, form.contains("配置资产\n等权重\n自定义权重") && form.contains("再平衡周期") && form.contains("对比基准\n沪深300"));
        press(config.findViewById(R.id.submit_backtest_btn));
        settle(1000);
        String result = texts(next(BackTest1ResultActivity.class));
        assertTrue(result, result.contains("沪深300ETF\n30%") && result.contains("国债ETF\n40%") && result.contains("黄金ETF\n20%")
                && result.contains("现金\n10%") && result.contains("累计收益"));
    }

    // 计算持股数量 from the report's holdings: an amount in, the share counts per fund out.
    @Test
    public void calculatesShareCounts() throws Exception {
        login("13811110015");
        PFStatsMainActivity stats = statsOf(main(), "全天候");
        press(find(stats.getWindow().getDecorView(), "计算持股数量"));
        View dlg = dialogWith("确定");
        ((EditText) dlg.findViewById(R.id.dlg_tv)).setText("100000");
        press(find(dlg, "确定"));
        StockCalcActivity calc = next(StockCalcActivity.class);
        frames();
        // 100000 split 30/40/20 over the last seed closes, in lots of 100: 7600 × 3.92, 300 × 128.5, 4300 × 4.65
        String shown = texts(calc);
        assertTrue(shown, shown.contains("7600\n3.920\n30.00%\n29792.00") && shown.contains("300\n128.500\n40.00%\n38550.00")
                && shown.contains("4300\n4.650\n20.00%\n19995.00") && shown.contains("剩余现金：11663.00 元") && shown.contains("黄金ETF"));
    }

    // With an amount that has decimals: the dialog asks for a plain amount and opens nothing.
    @Test
    public void shareCountsAskForAPlainAmount() throws Exception {
        login("13811110029");
        PFStatsMainActivity stats = statsOf(main(), "全天候");
        press(find(stats.getWindow().getDecorView(), "计算持股数量"));
        View dlg = dialogWith("确定");
        ((EditText) dlg.findViewById(R.id.dlg_tv)).setText("100000.5");
        press(find(dlg, "确定"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请输入具体金额"));
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    // Browse the portfolio pages — the seed portfolios with their owners on 最近/热门, ranked on 排名; my page offers to create one.
    @Test
    public void browsesThePortfolioPages() throws Exception {
        login("13811110001");
        MainActivity main = main();
        JSONObject rec = new JSONObject(call("GET", "portfolio/list/recommend?page=1", null)).getJSONArray("data").getJSONObject(0);
        assertTrue(texts(row(pfPage(main, 1), rec.getString("title"))).contains(rec.getString("nickname")));
        assertTrue(texts(row(pfPage(main, 2), "核心宽基组合")).contains("量化老王"));
        String hot = texts(pfPage(main, 2));  // 热门: most subscribers first (seed: 全天候 3, 红利消费 2, 核心宽基组合 1)
        assertTrue(hot, hot.indexOf("全天候") < hot.indexOf("红利消费") && hot.indexOf("红利消费") < hot.indexOf("核心宽基组合"));
        assertTrue(texts(pfPage(main, 3)).contains("总排名 更多\n1\n"));
        assertTrue(texts(pfPage(main, 4)).contains("创建组合"));
        assertTrue(texts(pfPage(main, 0)).contains("还没有自选组合"));
    }
}
