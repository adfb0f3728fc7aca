package ai.tick.www.etfzhb.strategy;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.mainst.StFollowFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StMineFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StNewFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRankFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRecFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StTabFragment;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.NextTradeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyRecActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.StrategyPeriodStatsActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StLevelTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportResultActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Strategy jobs (jobs.md §3 F, 1–15) run from the 策略 tab. */
@Config(qualifiers = "w360dp-h2000dp")
public class StrategyJobsTest extends AppTest {

    /** The 策略 tab with the page at the given index (0 订阅 … 4 我的) selected; returns that page's fragment. */
    private static Fragment page(MainActivity main, int index) {
        tabFromEnd(main, 3);
        StTabFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof StTabFragment) tab = (StTabFragment) f;
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(index);
        settle(800);
        Class<?> c = new Class<?>[]{StFollowFragment.class, StRecFragment.class, StRankFragment.class, StNewFragment.class, StMineFragment.class}[index];
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (c.isInstance(f)) return f;
        return null;
    }

    /** Taps the row of the list that shows the text, through the adapter's own item click. */
    private static void tapRow(View root, String text) {
        RecyclerView rv = find(root, text);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(text)) {
                BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
                a.getOnItemClickListener().onItemClick(a, row, rv.getChildAdapterPosition(row) - a.getHeaderLayoutCount());
                settle(600);
                return;
            }
        }
    }

    /** The list under the root that has a row showing the text. */
    private static RecyclerView find(View v, String text) {
        if (v instanceof RecyclerView && texts(v).contains(text)) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++)
                if (texts(((RecyclerView) v).getChildAt(i)).contains(text)) {
                    RecyclerView inner = find(((RecyclerView) v).getChildAt(i), text);
                    return inner != null ? inner : (RecyclerView) v;
                }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    private static Fragment fragment(FragmentActivity a, Class<?> c) {
        java.util.Deque<Fragment> todo = new java.util.ArrayDeque<>(a.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.pop();
            if (c.isInstance(f)) return f;
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The detail screen of the recommended strategy with this title (策略 → 推荐 → its row). */
    private StrategyInfoActivity detail(String title) {
        tapRow(page(main(), 1).getView(), title);
        return next(StrategyInfoActivity.class);
    }

    private static String latestDialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    // Job 70: browse strategies on the 订阅 / 推荐 / 排名 / 最新 / 我的 pages
    @Test
    public void browsePages() throws Exception {
        login("13811170001");
        MainActivity main = main();
        String rec = texts(page(main, 1).getView()), news = texts(page(main, 3).getView());
        for (String t : new String[]{"宽基轮动", "股债平衡", "黄金避险", "行业双雄"}) assertTrue(rec + news, rec.contains(t) && news.contains(t));
        JSONObject top = new JSONObject(call("GET", "strategy/rank?type=1&page=1", null)).getJSONArray("data").getJSONObject(0);
        String rank = texts(page(main, 2).getView());
        assertTrue(rank, rank.contains("收益季榜") && rank.contains(top.getString("title")));
        assertTrue(texts(page(main, 0).getView()).contains("还没有订阅的策略"));
        assertTrue(texts(page(main, 4).getView()).contains("创建策略"));
    }

    // Job 72: my strategies — a saved strategy is listed under 策略 → 我的
    @Test
    public void myStrategies() throws Exception {
        login("13811170003");
        call("POST", "strategy/create", "title=我的红利&description=红利低波&model=1&para=" + java.net.URLEncoder.encode("{\"code\":\"510050.SH\"}", "UTF-8"));
        MainActivity main = main();
        String mine = texts(page(main, 4).getView());
        assertTrue(mine, mine.contains("我的红利") && mine.contains("红利低波") && !mine.contains("股债平衡"));
    }

    // Job 73 + 76: subscribe from a strategy's detail (订阅 → 确定订阅); it is then listed under 策略 → 订阅
    @Test
    public void subscribeThenListedUnderFollow() throws Exception {
        login("13811170004");
        StrategyInfoActivity info = detail("黄金避险");
        tap(info.findViewById(R.id.follow_btn));
        StrategyNoticeActivity notice = next(StrategyNoticeActivity.class);
        assertTrue(texts(notice).contains("确定订阅"));
        tap(notice.findViewById(R.id.save_all_ll));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        String follow = texts(page(main(), 0).getView());
        assertTrue(follow, follow.contains("黄金避险") && !follow.contains("股债平衡"));
    }

    // Job 74: recommended strategies (more), from the empty 订阅 page
    @Test
    public void recommendedMore() throws Exception {
        login("13811170005");
        Fragment follow = page(main(), 0);
        tap(follow.getView().findViewById(R.id.SimpleMultiStateView).findViewWithTag(null) == null ? null : ((ViewGroup) follow.getView().findViewById(R.id.SimpleMultiStateView)).getChildAt(1));
        StrategyRecActivity rec = next(StrategyRecActivity.class);
        String t = texts(rec);
        assertTrue(t, t.contains("宽基轮动") && t.contains("行业双雄"));
    }

    // Job 75: screen strategies by performance (高手筛选) from 推荐's filter; members only
    @Test
    public void masterFilter() throws Exception {
        login("13811170006");
        tap(page(main(), 1).getView().findViewById(R.id.filter_btn));
        MasterFilterActivity filter = next(MasterFilterActivity.class);
        System.out.println("FILTER\n" + texts(filter) + "\nDLG\n" + latestDialogTexts());
    }

    // Job 77: view a strategy's detail from a row of the list
    @Test
    public void strategyDetail() throws Exception {
        login("13811170002");
        String t = texts(detail("股债平衡"));
        assertTrue(t, t.contains("股债平衡") && t.contains("指数投资笔记") && t.contains("沪深300ETF") && t.contains("沪深300与国债各半，季度再平衡"));
    }

    // Job 78: next rebalance plan of a strategy
    @Test
    public void nextTrade() throws Exception {
        login("13811170007");
        tap(detail("股债平衡").findViewById(R.id.nexttradetime_v));
        String t = texts(next(NextTradeActivity.class));
        System.out.println("NEXT\n" + t);
        assertTrue(t, t.contains("沪深300ETF") && t.contains("国债ETF"));
    }

    // Job 79: performance rating (绩效评级) from the stars on the detail
    @Test
    public void rating() throws Exception {
        login("13811170008");
        tap(detail("股债平衡").findViewById(R.id.level_btn));
        String t = texts(next(StLevelTabActivity.class));
        System.out.println("LEVEL\n" + t);
    }

    // Job 80: yearly and monthly period statistics and win rate
    @Test
    public void periodStats() throws Exception {
        login("13811170009");
        StrategyInfoActivity info = detail("股债平衡");
        tap(fragment(info, ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoStatsTabFragment.class).getView().findViewById(R.id.period_btn));
        String t = texts(next(StrategyPeriodStatsActivity.class));
        System.out.println("PERIOD\n" + t);
    }

    // Job 81: backtest trade history of a strategy
    @Test
    public void backtestTrades() throws Exception {
        login("13811170010");
        StrategyInfoActivity info = detail("股债平衡");
        Fragment hold = fragment(info, ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoHoldFragment.class);
        System.out.println("HOLD\n" + texts(hold.getView()));
    }

    // Job 82: full strategy analysis report
    @Test
    public void fullReport() throws Exception {
        login("13811170011");
        StrategyInfoActivity info = detail("股债平衡");
        tap(fragment(info, ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoExpFragment.class).getView().findViewById(R.id.report_btn));
        String t = texts(next(StrategyReportResultActivity.class));
        System.out.println("REPORT\n" + t);
    }

    // Job 83: push-notification settings of a strategy (detail → 更多 → 推送设置)
    @Test
    public void pushSettings() throws Exception {
        login("13811170012");
        StrategyInfoActivity info = detail("股债平衡");
        tap(info.findViewById(R.id.more_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        System.out.println("SHEET\n" + texts(sheet.getWindow().getDecorView()));
        tapRow(sheet.getWindow().getDecorView(), "推送设置");
        StrategyNoticeActivity notice = next(StrategyNoticeActivity.class);
        System.out.println("NOTICE\n" + texts(notice));
    }

    // Job 84: start a new strategy — 我的 (empty) → 创建策略 → pick a model
    @Test
    public void pickModel() throws Exception {
        login("13811170013");
        Fragment mine = page(main(), 4);
        tap(((ViewGroup) mine.getView().findViewById(R.id.SimpleMultiStateView)).getChildAt(1));
        ModelOptActivity opt = next(ModelOptActivity.class);
        String t = texts(opt);
        System.out.println("MODEL\n" + t);
        tapRow(opt.getWindow().getDecorView(), "定投再平衡");
        next(BackTestM1ConfigActivity.class);
    }
}
