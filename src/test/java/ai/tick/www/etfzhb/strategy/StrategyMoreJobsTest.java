/*
 * Drives the app's strategy screens under Robolectric, from MainActivity through config, backtest,
 * save, optimise, simulate, tip and delete flows, and checks what the screens render against
 * answers from StubServer. Each test logs in as its own user and creates what it needs, either
 * through the UI or by direct `call` requests. It then moves from screen to screen by finding
 * views by text, class or list position and tapping them. Shared helpers walk the view tree
 * (`find`, `byText`, `lay`) and force list layout so rows exist (`row`). Results are compared as
 * rendered text, often through `annual`. The static `simMine` is the only state the helpers share
 * between calls.
 */
package ai.tick.www.etfzhb.strategy;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.ui.sim.SimMineActivity;
import ai.tick.www.etfzhb.info.ui.sim.StaMineTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ResultActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesAddActivity;
import android.widget.EditText;
import android.widget.NumberPicker;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.util.List;
import server.StubServer;
import ai.tick.www.etfzhb.info.ui.reward.ThsAuthorActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaFragment;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimCreateActivity;
import ai.tick.www.etfzhb.info.ui.sim.StaMineFragment;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzParaCfgActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzParaChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzStrategyActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.StrategyBatchListActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import ai.tick.www.etfzhb.info.ui.mainst.StMineFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StTabFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Strategy jobs, run from the app's start. */
public class StrategyMoreJobsTest extends AppTest {

    /** Strategies saved by one test must not push the seeded ones off 最新's first ten rows in another. */
    @Before
    public void seedOnly() throws Exception {
        // Only server state is reset here. App-side state, such as entries an earlier test put
        // into Constants.CACHE, is left as it was.
        StubServer.reset();
    }

    /**
     * Searches only this manager's own fragments, not their children, so a nested page must be
     * looked up in its parent's child manager, as `minePage` does. The result is null when nothing
     * matches.
     */
    static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        // `isInstance` also accepts subclasses. When several fragments match, the order of
        // `getFragments()` decides which one is returned.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** 策略 tab, page 我的 (index 4); returns that page's fragment. */
    private static StMineFragment minePage(MainActivity main) {
        // The third tab from the end is taken as 策略, the same index `seeded` uses.
        tabFromEnd(main, 3);
        StTabFragment tab = find(main.getSupportFragmentManager(), StTabFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(4);
        // The ViewPager may create the page's fragment only after the switch is processed. Without
        // this wait, the lookup below can return null.
        settle(1000);
        return find(tab.getChildFragmentManager(), StMineFragment.class);
    }

    /** The item view of the adapter row at the position (taps the app's own item click). */
    static View row(View root, int listId, int pos) {
        settle(1000); // the app drops taps less than a second apart (ClickUtils.isFastClick)
        RecyclerView rv = root.findViewById(listId);
        rv.setHasFixedSize(false); // measured by its rows here, as the screen is taller than the list
        // A 1080-pixel exact width with an unspecified height makes the list lay out every row,
        // not just the ones that fit a height. Otherwise `findViewHolderForAdapterPosition`
        // returns null for rows beyond the visible area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // The message reports the adapter count, the laid-out child count and the layout manager.
        // This tells apart a missing item (pos ≥ count) from an item that was never laid out.
        assertNotNull("no row " + pos + " of " + rv.getAdapter().getItemCount() + "/" + rv.getChildCount() + " " + rv.getLayoutManager(), h);
        return h.itemView;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void tapText(View root, String text) {
        settle(1000); // the app drops taps less than a second apart (ClickUtils.isFastClick)
        // Lays out from the window's root, so lists anywhere on screen have rows before the text
        // search runs.
        lay(root.getRootView());
        // Returns the first visible exact match in depth-first order. With two views showing the
        // same text, the earlier one in the tree wins.
        View v = byText(root, text);
        // On failure, the message lists every text under `root` so the screen can be read from the
        // test report.
        assertNotNull("no '" + text + "' in\n" + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor has a click listener, the loop stops at the top View and that view is
        // tapped.
        tap(v);
    }

    /** Lays the window out again (the paused looper runs no frames), so lists show their rows. */
    static void lay(View v) {
        // Only RecyclerViews are re-measured, with the same spec `row` uses, so they create views
        // for all their items.
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        // Children are visited after the measure, so rows just created are walked too. That lets
        // nested lists inside rows get measured as well.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lay(((ViewGroup) v).getChildAt(i));
    }

    /**
     * Depth-first search that may return `v` itself. It gives the first view of the class, or
     * null. It shares its name with the fragment overload and is picked by the first argument's
     * type.
     */
    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                // Stops at the first match found in a subtree, so later siblings are never
                // searched.
                if (f != null) return f;
            }
        return null;
    }

    /** A seeded strategy's detail page, opened from its row on 策略 → 最新. */
    private static StrategyInfoActivity seeded(String title) throws Exception {
        MainActivity main = main();
        tabFromEnd(main, 3);
        StTabFragment tab = find(main.getSupportFragmentManager(), StTabFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        settle(1000);
        Fragment page = find(tab.getChildFragmentManager(), ai.tick.www.etfzhb.info.ui.mainst.StNewFragment.class);
        // The seeded title must be among the rows laid out here, which is why the @Before reset
        // keeps later-created strategies from crowding it out.
        lay(page.getView());
        tapText(page.getView(), title);
        // `next` yields the StrategyInfoActivity that the row tap started.
        return next(StrategyInfoActivity.class);
    }

    static View byText(View v, String text) {
        // Any view that is not VISIBLE is skipped together with its whole subtree, so texts on
        // hidden pages are never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // `contentEquals` needs the full text to match. A title that only contains `text` does not
        // count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static View dialog() {
        // Returns the most recent dialog Robolectric has seen, which may be an already closed one
        // unless `ShadowDialog.reset` ran first, as in `backtest`.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** The signed-in user's own strategy, created on the server; its detail page opened from 策略 → 我的. */
    private static StrategyInfoActivity myStrategy(String title) throws Exception {
        // The `para` value is URL-encoded because it contains '=', '&' and '|'. Unencoded, it
        // would split into separate form fields.
        call("POST", "strategy/create", "title=" + title + "&model=1&description=d&para=" + java.net.URLEncoder.encode("code=510300.SH|511010.SH&position=50|50", "UTF-8"));
        StMineFragment mine = minePage(main());
        // Row 0 is taken as the new strategy, which holds when the freshly logged-in user has no
        // other strategy.
        tap(row(mine.getView(), R.id.mRecyclerView, 0));
        return next(StrategyInfoActivity.class);
    }

    /** 策略 → 我的 (empty) → 创建策略: the model picker, then the model's row (by its id). */
    static Activity pickModel(int model) {
        MainActivity main = main();
        StMineFragment mine = minePage(main);
        settle(1000); // the app drops taps less than a second apart (ClickUtils.isFastClick)
        // An empty 我的 list shows a 创建策略 text. Otherwise the entry point is the title bar's right
        // custom view, so both cases reach the model picker.
        if (byText(mine.getView(), "创建策略") != null) tapText(mine.getView(), "创建策略"); // empty list
        else tap(((CommonTitleBar) find(main.getSupportFragmentManager(), StTabFragment.class).getView().findViewById(R.id.toolbar)).getRightCustomView()); // 创建 in the bar
        ModelOptActivity opt = next(ModelOptActivity.class);
        RecyclerView rv = opt.findViewById(R.id.mRecyclerView);
        // The picker's adapter is a BaseQuickAdapter, whose data list gives each model's id in
        // display order.
        List<?> models = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Scans for the row whose id equals `model`. If no model has that id, `get` runs past the
        // end and throws.
        int pos = 0;
        while (((StrategyModel) models.get(pos)).getId() != model) pos++;
        tap(row(opt.getWindow().getDecorView(), R.id.mRecyclerView, pos));
        // Returns the picker itself, not the config screen. Callers obtain the config through
        // `next`, and `model6BacktestIsForSvip` taps another model on the returned picker.
        return opt;
    }

    /** The config screen's 回测 button (shown below its list); the first time, the trial notice is acknowledged (我知道了). */
    private static void backtest(Activity cfg) {
        // Clears earlier dialogs so the check below sees only one raised by this tap.
        ShadowDialog.reset();
        tapText(cfg.getWindow().getDecorView(), "回测");
        Dialog d = ShadowDialog.getLatestDialog();
        // The toast count after the tap is the baseline, so only a toast raised later ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        // The notice is acknowledged only when the newest dialog contains 我知道了. Any other dialog,
        // such as the SVIP gate, is left open for the caller to inspect.
        if (d != null && texts(d.getWindow().getDecorView()).contains("我知道了")) tapText(d.getWindow().getDecorView(), "我知道了");
        // Ends on whichever comes first: a started activity, a new toast, or a dialog mentioning
        // SVIP. `peekNextStartedActivity` does not remove the started activity, so the caller's
        // `next` can still obtain it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts
                || ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("SVIP"));
    }

    /** Types into the search box of a title bar (the app's debounced search drops its first emission, so the box's initial text must have passed the debounce). */
    private static void search(Activity a, String text) {
        // Waits 2000 ms before typing. The text is set on the bar's own search EditText, not a
        // view found by text.
        settle(2000);
        ((CommonTitleBar) a.findViewById(R.id.toolbar)).getCenterSearchEditText().setText(text);
        // Waits 4000 ms after typing so the debounced search has fired and its result list has
        // been filled.
        settle(4000);
    }

    /** 添加资产 on a config screen: the fund found by search (its code), added from the search result. */
    private static void addAsset(Activity cfg, String code) {
        tapText(cfg.getWindow().getDecorView(), "添加资产");
        AddStockTabActivity add = next(AddStockTabActivity.class);
        // The fund's code is used as the query, so the first search result is the wanted fund.
        search(add, code);
        lay(add.getWindow().getDecorView());
        tap(add.findViewById(R.id.fragment_search_v).findViewById(R.id.btn_selected)); // the search result, not the hidden pages
        // Checks that exactly one asset is selected before confirming, so a stray extra selection
        // fails here instead of in later text checks.
        assertTrue(texts(add), texts(add).contains("确认添加（1）"));
        tap(add.findViewById(R.id.submit_add_btn));
        // Lays out the config screen again so its list shows the asset row just added.
        lay(cfg.getWindow().getDecorView());
    }

    /** 策略 → 我的 → 创建策略 → 定投再平衡, with 510300 added by search. */
    private static BackTestM1ConfigActivity model1Config() {
        pickModel(1);
        // Model id 1 opens this config screen.
        BackTestM1ConfigActivity cfg = next(BackTestM1ConfigActivity.class);
        addAsset(cfg, "510300");
        String t = texts(cfg); // each value under its label, the weight choice with its words
        // Checks the default state: equal weights offered, the added fund listed, and the
        // rebalance period at 无.
        assertTrue(t, t.contains("配置资产\n等权重\n自定义权重") && t.contains("沪深300ETF") && t.contains("再平衡周期\n当达到该周期后触发再平衡\n无"));
        return cfg;
    }

    // Build and backtest a fixed-ratio allocation strategy (model 1): the result is the server's backtest of the asset;
    // with a second asset, monthly rebalancing changes the figures and trades each month
    @Test
    public void model1BacktestOfAddedAsset() throws Exception {
        login("13900850001");
        BackTestM1ConfigActivity cfg = model1Config();
        backtest(cfg);
        String shown = texts(next(BackTestM1ResultActivity.class));
        // Backtests the same single fund directly, at 100% with itself as benchmark. The second
        // indicator of the first index stats is taken as the value the screen must show.
        String annual = new JSONObject(call("POST", "strategy/backtest/model1", "code=510300.SH&position=100&benchmark=510300.SH"))
                .getJSONArray("indexstats").getJSONObject(0).getJSONArray("indicator").getJSONObject(1).getString("value");
        assertTrue(shown, shown.contains("沪深300ETF") && shown.contains("年化收益") && shown.contains(annual));
        // A second fund is added with the rebalance period still at 无, so the next backtest is a
        // buy-and-hold of two funds.
        addAsset(cfg, "511010");
        backtest(cfg);
        String held = texts(next(BackTestM1ResultActivity.class));
        // Row 1 of the config list holds a nested list whose row 0 is the rebalance period.
        // Tapping it raises a wheel picker.
        tap(row(row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 1), R.id.rebal_list, 0)); // 再平衡周期
        NumberPicker wheel = find(cfg.getWindow().getDecorView(), NumberPicker.class);
        // The wheel is set to the position of 每个月 among its displayed values, so the test does not
        // depend on where that choice sits.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("每个月"));
        tapText(cfg.getWindow().getDecorView(), "确定");
        backtest(cfg);
        String monthly = texts(next(BackTestM1ResultActivity.class));
        assertTrue(held, held.contains("国债ETF") && held.contains("2只\n0次/年")); // bought and held: no trade after the first day
        // `(?s)` lets `.*` cross line breaks. The middle must read a capacity of a nonzero number
        // with 万 or 亿, then 2只, then a nonzero count of trades a year, each on its own line right
        // after 交易明细.
        assertTrue(monthly, monthly.matches("(?s).*交易明细\n[1-9]\\d*[万亿]\n2只\n[1-9]\\d*次/年\n.*")); // capacity, funds, trades a year
        // Buy-and-hold and monthly rebalancing of the same two funds must give different annual
        // returns.
        assertNotEquals(monthly, annual(held), annual(monthly));
    }

    // My saved strategy with two benchmark funds (the search can't pin one): its parameters still backtest
    @Test
    public void model1TwoBenchmarkFundsBacktest() throws Exception {
        login("13900850002");
        // Two benchmark codes are stored joined by '|', which the search screen cannot produce, so
        // the strategy is created on the server.
        call("POST", "strategy/create", "title=双基准&model=1&description=d&para=" + java.net.URLEncoder.encode(
                "code=510300.SH|511010.SH&position=50|50&rebalancetime=0&timeset=0&rebalanceband=0&benchmark=510300.SH|510500.SH", "UTF-8"));
        tap(row(minePage(main()).getView(), R.id.mRecyclerView, 0));
        // `modify_btn` opens the config screen filled from the saved parameters, which are then
        // backtested unchanged.
        tap(next(StrategyInfoActivity.class).findViewById(R.id.modify_btn));
        BackTestM1ConfigActivity cfg = next(BackTestM1ConfigActivity.class);
        backtest(cfg);
        String shown = texts(next(BackTestM1ResultActivity.class));
        assertTrue(shown, shown.contains("年化收益"));
    }

    // Save a backtested strategy with a title; it is then among my strategies
    @Test
    public void saveBacktestedStrategy() throws Exception {
        login("13900920001");
        BackTestM1ConfigActivity cfg = model1Config();
        backtest(cfg);
        // `save_btn` on the result screen opens the naming screen for the backtested parameters.
        tap(next(BackTestM1ResultActivity.class).findViewById(R.id.save_btn));
        UpdateSTActivity save = next(UpdateSTActivity.class);
        ((EditText) save.findViewById(R.id.input_name_et)).setText("我的三百");
        // The pause keeps the save tap more than a second after the previous one, which the app
        // would otherwise drop.
        settle(1000);
        // The title bar's right text acts as the save action.
        tap(((CommonTitleBar) save.findViewById(R.id.toolbar)).getRightTextView());
        settle(1500);
        next(UpdateResultActivity.class);
        // The save is confirmed on the server's list of the user's strategies, not on screen.
        assertTrue(call("GET", "strategy/list/mine", null).contains("我的三百"));
    }

    // A description with a "<" is saved as typed and its detail page shows it whole
    @Test
    public void descriptionKeepsItsLessThan() throws Exception {
        login("13900920002");
        BackTestM1ConfigActivity cfg = model1Config();
        backtest(cfg);
        tap(next(BackTestM1ResultActivity.class).findViewById(R.id.save_btn));
        UpdateSTActivity save = next(UpdateSTActivity.class);
        ((EditText) save.findViewById(R.id.input_name_et)).setText("均线卖出");
        ((EditText) save.findViewById(R.id.input_desc_et)).setText("收盘价<MA20时卖出");
        // The pause keeps the save tap more than a second after the previous one, which the app
        // would otherwise drop.
        settle(1000);
        tap(((CommonTitleBar) save.findViewById(R.id.toolbar)).getRightTextView());
        settle(1500);
        next(UpdateResultActivity.class);
        // The saved strategy is the user's only one, so it is row 0 on 我的.
        tap(row(minePage(main()).getView(), R.id.mRecyclerView, 0));
        StrategyInfoActivity info = next(StrategyInfoActivity.class);
        // The detail page is laid out before reading, so texts inside its lists are included.
        lay(info.getWindow().getDecorView());
        assertTrue(texts(info), texts(info).contains("收盘价<MA20时卖出"));
    }

    /** The annual return a backtest result shows (its first figure under 年化收益). */
    private static String annual(String shown) {
        List<String> lines = java.util.Arrays.asList(shown.split("\n"));
        // Takes the line right after the first 年化收益. For "年化收益\n12.3%\n..." it gives "12.3%". If
        // the label is absent, `indexOf` is -1 and the first line is returned instead.
        return lines.get(lines.indexOf("年化收益") + 1);
    }

    // Open a timing strategy's parameters (model 3) from its detail page and backtest them; a second buy rule changes the figures
    @Test
    public void model3ParametersBacktestFromDetail() throws Exception {
        login("13900860001");
        // Each test logs in as a new user, so 黄金避险 is a seeded strategy of another account, opened
        // from 最新.
        StrategyInfoActivity info = seeded("黄金避险");
        tap(info.findViewById(R.id.modify_btn));
        BackTestM3ConfigActivity cfg = next(BackTestM3ConfigActivity.class);
        assertTrue(texts(cfg), texts(cfg).contains("黄金ETF"));
        backtest(cfg);
        // An extra pause lets the result screen load before its text is read.
        settle(1500);
        String res = texts(next(BackTestM3ResultActivity.class));
        assertTrue(res, res.contains("黄金ETF") && res.contains("上证50ETF") && res.contains("年化收益"));
        tapText(row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 1), "添加规则"); // a second buy rule: the form's example, close above MA(120)
        RulesAddActivity add = next(RulesAddActivity.class);
        // Saving the rule form unchanged adds its example rule.
        tap(((CommonTitleBar) add.findViewById(R.id.toolbar)).getRightTextView());
        backtest(cfg);
        String res2 = texts(next(BackTestM3ResultActivity.class));
        // The extra buy rule must change the annual return.
        assertNotEquals(res2, annual(res), annual(res2));
    }

    // 固定止损 with only a sign typed: leaving the stop screen keeps the config's stop instead of crashing
    @Test
    public void model3FixedStopWithOnlyASign() throws Exception {
        login("13900860002");
        StrategyInfoActivity info = seeded("黄金避险");
        tap(info.findViewById(R.id.modify_btn));
        BackTestM3ConfigActivity cfg = next(BackTestM3ConfigActivity.class);
        // The snapshot is taken after a layout, so the later comparison sees the same set of rows.
        lay(cfg.getWindow().getDecorView());
        String before = texts(cfg);
        tapText(cfg.getWindow().getDecorView(), "固定止损");
        Activity stop = next(ai.tick.www.etfzhb.info.ui.strategy.model3.Model3FixedStopActivity.class);
        android.widget.Switch on = stop.findViewById(R.id.off_btn);
        // The stop is switched on only if it is off, since a tap would toggle it back.
        if (!on.isChecked()) tap(on);
        ((EditText) stop.findViewById(R.id.stop_x_ev)).setText("-");
        ((EditText) stop.findViewById(R.id.stop_y_ev)).setText("50");
        // Leaving is done by the title bar's back button, with the X field holding only "-".
        tap(((CommonTitleBar) stop.findViewById(R.id.toolbar)).getLeftImageButton());
        settle(500);
        assertTrue(stop.isFinishing());
        lay(cfg.getWindow().getDecorView());
        // The whole screen text must match the snapshot, so the config's stop settings were not
        // changed by the unparsable entry.
        assertEquals(before, texts(cfg));
    }

    // A rotation strategy's parameters (model 4) from its detail page, backtested; the other ranking order changes the figures
    @Test
    public void model4ParametersBacktestFromDetail() throws Exception {
        login("13900870001");
        StrategyInfoActivity info = seeded("宽基轮动");
        tap(info.findViewById(R.id.modify_btn));
        BackTestM4ConfigActivity cfg = next(BackTestM4ConfigActivity.class);
        assertTrue(texts(cfg), texts(cfg).contains("沪深300ETF"));
        backtest(cfg);
        settle(1500);
        String res = texts(next(BackTestM4ResultActivity.class));
        assertTrue(res, res.contains("沪深300ETF") && res.contains("中证500ETF") && res.contains("创业板ETF") && res.contains("年化收益"));
        // Row 1 of the config list holds the buy list, and its row 1 is the ranking factor whose
        // order is toggled.
        View factor = row(row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 1), R.id.buy_list, 1);
        tap(factor.findViewById(R.id.factor_order_tv)); // the ranking's order turned
        // After one tap the order reads 小→大.
        assertEquals("小→大", ((TextView) factor.findViewById(R.id.factor_order_tv)).getText().toString());
        backtest(cfg);
        String res2 = texts(next(BackTestM4ResultActivity.class));
        assertNotEquals(res2, annual(res), annual(res2));
    }

    // Combine existing strategies into a multi-strategy portfolio (model 5): pick two of my strategies, backtest; without
    // the second, the figures are the first one's own
    @Test
    public void model5CombinesMyStrategies() throws Exception {
        login("13900880001");
        // Kept as a string so the same parameters can be backtested directly at the end and
        // compared with 子策略甲 alone.
        String own = "code=510300.SH|511010.SH&position=70|30&rebalancetime=2&timeset=1&rebalanceband=0";
        call("POST", "strategy/create", "title=子策略甲&model=1&para=" + java.net.URLEncoder.encode(own, "UTF-8"));
        call("POST", "strategy/create", "title=子策略乙&model=1&para=" + java.net.URLEncoder.encode("code=518880.SH&position=100", "UTF-8"));
        pickModel(5);
        BackTestM5ConfigActivity cfg = next(BackTestM5ConfigActivity.class);
        tapText(cfg.getWindow().getDecorView(), "添加子策略");
        SetStaTabActivity pick = next(SetStaTabActivity.class);
        Fragment page = find(pick.getSupportFragmentManager(), SetStaFragment.class);
        // The two strategies created above are the rows the selection list shows at positions 0
        // and 1 for this user.
        for (int k = 0; k < 2; k++) tap(row(page.getView(), R.id.mRecyclerView, k).findViewById(R.id.btn_selected_v));
        // Both selections must register before confirming.
        assertTrue(texts(pick), texts(pick).contains("确认添加（2）"));
        tap(pick.findViewById(R.id.submit_add_btn));
        lay(cfg.getWindow().getDecorView());
        backtest(cfg);
        String res = texts(next(BackTestM5ResultActivity.class));
        assertTrue(res, res.contains("沪深300ETF") && res.contains("黄金ETF") && res.contains("年化收益"));
        tap(row(row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 0), R.id.alloc_list, 2).findViewById(R.id.del_stock_item_btn)); // 子策略乙 removed
        lay(cfg.getWindow().getDecorView());
        // The removal is checked on the config screen before backtesting again.
        assertTrue(texts(cfg), !texts(cfg).contains("子策略乙"));
        backtest(cfg);
        String alone = texts(next(BackTestM5ResultActivity.class));
        // A direct model-1 backtest of 子策略甲's own parameters, read at the same indicator position
        // as in the model-1 test.
        String ownAnnual = new JSONObject(call("POST", "strategy/backtest/model1", own)).getJSONArray("indexstats").getJSONObject(0).getJSONArray("indicator").getJSONObject(1).getString("value");
        // Dropping 子策略乙 must change the portfolio's annual return.
        assertNotEquals(alone, annual(res), annual(alone));
        assertEquals(alone, ownAnnual, annual(alone)); // 子策略甲 alone: its own 70/30 curve
    }

    // Model 5 with custom weights: a position left as a lone "." counts as 0 when the field loses focus
    @Test
    public void model5PositionOfADotCountsAsZero() throws Exception {
        login("13900880002");
        call("POST", "strategy/create", "title=子策略丙&model=1&para=" + java.net.URLEncoder.encode("code=518880.SH&position=100", "UTF-8"));
        pickModel(5);
        BackTestM5ConfigActivity cfg = next(BackTestM5ConfigActivity.class);
        tapText(cfg.getWindow().getDecorView(), "添加子策略");
        SetStaTabActivity pick = next(SetStaTabActivity.class);
        // The user's only strategy is row 0 of the selection list.
        tap(row(find(pick.getSupportFragmentManager(), SetStaFragment.class).getView(), R.id.mRecyclerView, 0).findViewById(R.id.btn_selected_v));
        tap(pick.findViewById(R.id.submit_add_btn));
        // Custom weights make each position editable.
        tapText(cfg.getWindow().getDecorView(), "自定义权重");
        View alloc = row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 0);
        // The row at adapter position 1 corresponds to data item 0, since the assertion below
        // reads `getItem(0)`.
        EditText pos = row(alloc, R.id.alloc_list, 1).findViewById(R.id.stocks_target_pos_tv);
        // The value is handled on focus loss, so the field must first gain focus, then get ".",
        // then lose focus.
        pos.requestFocus();
        pos.setText(".");
        pos.clearFocus();
        RecyclerView list = alloc.findViewById(R.id.alloc_list);
        // The adapter's data, not the field's text, must hold "0".
        assertEquals("0", ((ai.tick.www.etfzhb.info.bean.StaInfoBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0)).getPosition());
    }

    // Pick an asset for a strategy (资产选择): the benchmark of a model-1 strategy, found by search
    @Test
    public void pickBenchmarkBySearch() throws Exception {
        login("13900910001");
        pickModel(1);
        BackTestM1ConfigActivity cfg = next(BackTestM1ConfigActivity.class);
        // Row 2 of the config list holds the benchmark section, and row 0 of its nested list opens
        // asset selection.
        View bench = row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 2);
        tap(row(bench, R.id.other_list, 0));
        SetStockActivity set = next(SetStockActivity.class);
        search(set, "中证500");
        // The first search result is picked by its select button.
        tap(row(set.getWindow().getDecorView(), R.id.mRecyclerView, 0).findViewById(R.id.btn_selected));
        // Picking an asset closes the selection screen at once.
        assertTrue(set.isFinishing());
        lay(cfg.getWindow().getDecorView());
        // The benchmark now shows its name and code on consecutive lines.
        assertTrue(texts(cfg), texts(cfg).contains("对比基准\n中证500\n000905"));
    }

    // Advanced strategy pool (model 6): its backtest is for SVIP members only; holding the top 2 instead of 1 of two
    // sub-strategies' holdings changes the figures
    @Test
    public void model6BacktestIsForSvip() throws Exception {
        String uid = login("13900890001");
        // Model 1 is picked only to reach the model picker, whose screen is returned.
        Activity opt = pickModel(1);
        // Removes the model-1 config start from Robolectric's queue of started activities, so
        // `next` below gets the model-6 screen.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        tapText(opt.getWindow().getDecorView(), "动态多策略");
        BackTestM6ConfigActivity cfg = next(BackTestM6ConfigActivity.class);
        backtest(cfg);
        // Without SVIP, backtesting raises the 会员专享 dialog.
        assertTrue(texts(dialog()), texts(dialog()).contains("SVIP会员专享"));
        // Level 2 is the SVIP level for every test here that uses SVIP-only screens.
        StubServer.setVip(uid, 2);
        // The profile is fetched again and put into Constants.CACHE under userinfo, so the app
        // reads the new level.
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        backtest(cfg);
        assertTrue(ShadowDialog.getLatestDialog() == null || !texts(dialog()).contains("SVIP会员专享"));
        // The gate is passed only if the toast comes from the screen's own check for an empty
        // sub-strategy list.
        assertEquals("请添加配置子策略", ShadowToast.getTextOfLatestToast()); // past the gate, the screen's own check
        // The two strategies are created after the config screen opened. The selection list opened
        // below loads them.
        call("POST", "strategy/create", "title=池甲&model=1&para=" + java.net.URLEncoder.encode("code=510300.SH&position=100", "UTF-8"));
        call("POST", "strategy/create", "title=池乙&model=1&para=" + java.net.URLEncoder.encode("code=518880.SH&position=100", "UTF-8"));
        tapText(cfg.getWindow().getDecorView(), "添加子策略");
        SetStaTabActivity pick = next(SetStaTabActivity.class);
        Fragment page = find(pick.getSupportFragmentManager(), SetStaFragment.class);
        for (int k = 0; k < 2; k++) tap(row(page.getView(), R.id.mRecyclerView, k).findViewById(R.id.btn_selected_v));
        tap(pick.findViewById(R.id.submit_add_btn));
        lay(cfg.getWindow().getDecorView());
        backtest(cfg);
        String one = texts(next(ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ResultActivity.class));
        tap(row(row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 1), R.id.other_list, 2)); // 最大持仓数量
        NumberPicker wheel = find(cfg.getWindow().getDecorView(), NumberPicker.class);
        // The wheel is set to the position of "2" among its displayed values.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("2"));
        tapText(cfg.getWindow().getDecorView(), "确定");
        backtest(cfg);
        String two = texts(next(ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ResultActivity.class));
        // Holding 2 instead of 1 must change the annual return.
        assertNotEquals(two, annual(one), annual(two));
    }

    // Put my strategy into a new group from its detail sheet (设置分组)
    @Test
    public void groupMyStrategy() throws Exception {
        login("13900940001");
        StrategyInfoActivity info = myStrategy("分组策略");
        tap(info.findViewById(R.id.more_btn));
        tapText(dialog(), "设置分组");
        View d = dialog();
        // The first EditText in the dialog takes the new group's name.
        find(d, EditText.class).setText("长线");
        // Confirming creates the group. The sheet is then opened again to put the strategy into
        // it.
        tapText(d, "确定");
        settle(800);
        tap(info.findViewById(R.id.more_btn));
        tapText(dialog(), "设置分组");
        // The new group 长线 is now listed in the sheet and is selected by its text.
        tapText(dialog(), "长线");
        tap(dialog().findViewById(R.id.submit_btn));
        settle(800);
        String tags = call("GET", "strategy/tag/info", null);
        // The server's tag info must contain both the group name and this strategy's id in quotes,
        // taken from the detail page's intent.
        assertTrue(tags, tags.contains("长线") && tags.contains("\"" + info.getIntent().getStringExtra("stid") + "\""));
    }

    // Batch-optimise my strategy (SVIP owner): 批量优化 → task → task list → its report, where the values 10 and 30 score apart
    @Test
    public void batchOptimiseMyStrategy() throws Exception {
        String uid = login("13900950001");
        StubServer.setVip(uid, 2);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        // A model-4 strategy with a single ranking factor, roc(20), whose parameter is what gets
        // optimised.
        call("POST", "strategy/create", "title=轮动优化&model=4&para=" + java.net.URLEncoder.encode("code=510300.SH|510500.SH&rank={\"factors\":[{\"function\":\"roc(20)\"}]}", "UTF-8"));
        StMineFragment mine = minePage(main());
        tap(row(mine.getView(), R.id.mRecyclerView, 0));
        StrategyInfoActivity info = next(StrategyInfoActivity.class);
        tap(info.findViewById(R.id.more_btn));
        tapText(dialog(), "批量优化");
        Activity opz = next(OpzStrategyActivity.class);
        tapText(opz.getWindow().getDecorView(), "指标参数优化");
        Activity choose = next(OpzParaChooseActivity.class);
        // Row 0 of the choose list is the only factor parameter.
        tap(row(choose.getWindow().getDecorView(), R.id.mRecyclerView, 0).findViewById(R.id.btn_selected));
        Activity cfg = next(OpzParaCfgActivity.class);
        // The three values are typed into rows 3, 4 and 5 in turn, each through its own dialog.
        String[] values = {"10", "30", "10"};
        for (int k = 0; k < 3; k++) {
            tap(row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 3 + k));
            View d = dialog();
            find(d, EditText.class).setText(values[k]);
            tapText(d, "确定");
        }
        // Submitting starts the task and moves on to the task list.
        tap(cfg.findViewById(R.id.submit_btn));
        Activity list = next(StrategyBatchListActivity.class);
        // The list must show the task named by title plus 参数优化, already marked 已完成.
        assertTrue(texts(list), texts(list).contains("轮动优化 参数优化") && texts(list).contains("已完成"));
        tap(row(list.getWindow().getDecorView(), R.id.mRecyclerView, 0));
        Activity report = next(ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzBatchReportActivity.class);
        lay(report.getWindow().getDecorView());
        List<String> lines = java.util.Arrays.asList(texts(report).split("\n")); // a row per value: annual return, max drawdown, value, sharpe
        // The value lines are found with `lastIndexOf` so an earlier "10" or "30" elsewhere on the
        // screen is skipped. The annual return sits two lines above each value.
        String at10 = lines.get(lines.lastIndexOf("10") - 2), at30 = lines.get(lines.lastIndexOf("30") - 2);
        // The return at 10 must be a percentage and must differ from the one at 30.
        assertTrue(texts(report), at10.endsWith("%") && !at10.equals(at30));
    }

    // A title with "&" reaches the optimisation screens whole: 批量优化 → 指标参数优化 → the value's settings (策略名称)
    @Test
    public void optimiseKeepsATitleWithAmpersand() throws Exception {
        String uid = login("13900950002");
        // Only the server level is set here, with no cache refresh, since the screen is opened
        // directly below.
        StubServer.setVip(uid, 2);
        // The title is URL-encoded inside the form body; a bare '&' would cut it short at "股".
        String st = call("POST", "strategy/create", "title=" + java.net.URLEncoder.encode("股&债轮动", "UTF-8") + "&model=4&para=" + java.net.URLEncoder.encode("code=510300.SH|510500.SH&rank={\"factors\":[{\"function\":\"roc(20)\"}]}", "UTF-8"));
        // The optimisation screen is built directly from an intent carrying the raw title, without
        // going through the detail page.
        android.content.Intent opzIntent = new android.content.Intent(RuntimeEnvironment.getApplication(), OpzStrategyActivity.class)
                .putExtra("stid", String.valueOf(new JSONObject(st).getInt("stid"))).putExtra("title", "股&债轮动").putExtra("model", "4");
        Activity opz = org.robolectric.Robolectric.buildActivity(OpzStrategyActivity.class, opzIntent).setup().get();
        tapText(opz.getWindow().getDecorView(), "指标参数优化");
        Activity choose = next(OpzParaChooseActivity.class);
        tap(row(choose.getWindow().getDecorView(), R.id.mRecyclerView, 0).findViewById(R.id.btn_selected));
        Activity cfg = next(OpzParaCfgActivity.class);
        lay(cfg.getWindow().getDecorView());
        // The full title, '&' included, must reach the parameter settings screen.
        assertTrue(texts(cfg), texts(cfg).contains("股&债轮动"));
    }

    // Simulated following (模拟交易), SVIP: 模拟交易 → add → pick my strategy → set the time → create → its stats
    @Test
    public void simulateMyStrategy() throws Exception {
        String uid = login("13900960001");
        StubServer.setVip(uid, 2);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        StrategyInfoActivity info = myStrategy("模拟股债");
        tap(info.findViewById(R.id.more_btn));
        tapText(dialog(), "模拟交易");
        // The started intent is taken out of Robolectric's queue and built into the activity here.
        // Keeping the controller lets the test pause and resume it later.
        org.robolectric.android.controller.ActivityController<SimMineActivity> back = org.robolectric.Robolectric.buildActivity(SimMineActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        SimMineActivity sim = back.get();
        settle(1000);
        sim.userAction(); // the list's 添加 footer calls this
        settle(800);
        StaMineTabActivity pick = next(StaMineTabActivity.class);
        Fragment page = find(pick.getSupportFragmentManager(), StaMineFragment.class);
        // Row 0 is the user's only strategy, created by `myStrategy`.
        tap(row(page.getView(), R.id.mRecyclerView, 0).findViewById(R.id.btn_selected_v));
        SimCreateActivity create = next(SimCreateActivity.class);
        // Row 3's setting is opened and confirmed unchanged. That is the time setting, as the
        // test's own comment names the step.
        tap(row(create.getWindow().getDecorView(), R.id.mRecyclerView, 3).findViewById(R.id.cfg_v));
        tapText(create.getWindow().getDecorView(), "确定");
        lay(create.getWindow().getDecorView());
        // The submit button sits in row 4 of the creation list.
        tap(row(create.getWindow().getDecorView(), R.id.mRecyclerView, 4).findViewById(R.id.submit_add_btn));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // On success the creation screen closes.
        assertTrue(create.isFinishing());
        back.pause().resume(); // back on 模拟交易
        settle(1000);
        lay(sim.getWindow().getDecorView());
        // 模拟交易 must count one running strategy and list it by title.
        assertTrue(texts(sim), texts(sim).contains("运行策略\n1") && texts(sim).contains("模拟股债"));
        // Climbs from the title to the nearest ancestor holding a `trade_btn`, which is the list
        // row of this simulation.
        View v = byText(sim.getWindow().getDecorView(), "模拟股债");
        while (v.findViewById(R.id.trade_btn) == null) v = (View) v.getParent();
        tap(v.findViewById(R.id.trade_btn));
        Activity stats = next(ai.tick.www.etfzhb.info.ui.sim.SimStatsActivity.class);
        lay(stats.getWindow().getDecorView());
        assertTrue(texts(stats), texts(stats).contains("沪深300ETF") && texts(stats).contains("国债ETF"));
    }

    /**
     * Holds the 模拟交易 controller built by the latest `simCreate`, so a test can pause and resume it
     * after creating the simulation. It is overwritten on every call.
     */
    private static org.robolectric.android.controller.ActivityController<SimMineActivity> simMine;

    /** 模拟交易 (kept in simMine) → add → pick my strategy: the new simulation's settings screen. */
    private static SimCreateActivity simCreate(String phone, String title) throws Exception {
        String uid = login(phone);
        StubServer.setVip(uid, 2);
        // Refreshes the cached profile so the app sees the SVIP level just set.
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        StrategyInfoActivity info = myStrategy(title);
        tap(info.findViewById(R.id.more_btn));
        tapText(dialog(), "模拟交易");
        simMine = org.robolectric.Robolectric.buildActivity(SimMineActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle(1000);
        simMine.get().userAction();
        settle(800);
        StaMineTabActivity pick = next(StaMineTabActivity.class);
        // Row 0 is the strategy just made by `myStrategy`, the user's only one.
        tap(row(find(pick.getSupportFragmentManager(), StaMineFragment.class).getView(), R.id.mRecyclerView, 0).findViewById(R.id.btn_selected_v));
        return next(SimCreateActivity.class);
    }

    // A ten-digit capital (9999999999) is taken for a new simulation
    @Test
    public void simulationTakesTenDigitCapital() throws Exception {
        SimCreateActivity create = simCreate("13900960002", "模拟十位");
        // Row 1 of the creation list holds the capital setting, edited through a dialog.
        tap(row(create.getWindow().getDecorView(), R.id.mRecyclerView, 1).findViewById(R.id.cfg_v));
        find(dialog(), EditText.class).setText("9999999999");
        tapText(dialog(), "确定");
        lay(create.getWindow().getDecorView());
        // The capital is shown grouped by thousands, so all ten digits were kept.
        assertTrue(texts(create), texts(create).contains("9,999,999,999"));
    }

    // Changing a simulation's capital leaves only 重新初始化, which can then be tapped
    @Test
    public void simulationCapitalChangeThenReinitRow() throws Exception {
        SimCreateActivity create = simCreate("13900960003", "模拟改资");
        // Same creation steps as `simulateMyStrategy`: row 3's setting confirmed, then submit in
        // row 4.
        tap(row(create.getWindow().getDecorView(), R.id.mRecyclerView, 3).findViewById(R.id.cfg_v));
        tapText(create.getWindow().getDecorView(), "确定");
        lay(create.getWindow().getDecorView());
        tap(row(create.getWindow().getDecorView(), R.id.mRecyclerView, 4).findViewById(R.id.submit_add_btn));
        // Pausing and resuming 模拟交易 makes the new simulation appear in its list.
        simMine.pause().resume();
        settle(1000);
        lay(simMine.get().getWindow().getDecorView());
        View v = byText(simMine.get().getWindow().getDecorView(), "模拟改资");
        while (v.findViewById(R.id.trade_btn) == null) v = (View) v.getParent();
        tap(v.findViewById(R.id.trade_btn));
        Activity stats = next(ai.tick.www.etfzhb.info.ui.sim.SimStatsActivity.class);
        // Row 0 of the stats list has the button to the simulation's settings.
        tap(row(stats.getWindow().getDecorView(), R.id.mRecyclerView, 0).findViewById(R.id.sim_cfg_btn));
        Activity modify = next(ai.tick.www.etfzhb.info.ui.sim.SimModifyActivity.class);
        // Row 2 of the info list is the capital, edited through a dialog.
        tap(row(modify.getWindow().getDecorView(), R.id.mInfoRecyclerView, 2).findViewById(R.id.cfg_v));
        find(dialog(), EditText.class).setText("200000");
        tapText(dialog(), "确定");
        // A second dialog asks to confirm the change.
        tapText(dialog(), "确定修改");
        // Row 0 of the data list opens the choice of what happens to existing data.
        tap(row(modify.getWindow().getDecorView(), R.id.mDataRecyclerView, 0).findViewById(R.id.cfg_v));
        // After a capital change, only 重新初始化 is offered and 保留 is gone.
        assertTrue(texts(modify), texts(modify).contains("重新初始化") && !texts(modify).contains("保留"));
    }

    // Tip the author of a strategy (打赏): the payment stand-in answers unpaid, so no tip is recorded
    @Test
    public void tipTheAuthorStaysUnpaid() throws Exception {
        login("13900970001");
        // A seeded strategy from another account, so the tip button is shown for it.
        StrategyInfoActivity info = seeded("股债平衡");
        tap(info.findViewById(R.id.ths_btn));
        ThsAuthorActivity ths = next(ThsAuthorActivity.class);
        // The tip screen must show 5 yuan.
        assertTrue(texts(ths), texts(ths).contains("¥ 5"));
        // `agree_v` toggles the box, so it is tapped only when the box is unchecked.
        if (!((cn.refactor.library.SmoothCheckBox) ths.findViewById(R.id.agree_box)).isChecked()) tap(ths.findViewById(R.id.agree_v));
        tap(ths.findViewById(R.id.reward_pay_btn));
        // The pay button turns enabled again once the payment reply comes back. `waitFor` gives
        // true only if that happens.
        assertTrue(waitFor(() -> ths.findViewById(R.id.reward_pay_btn).isEnabled()));
        assertTrue(!ths.isFinishing()); // unpaid: the screen stays, its pay button enabled again
    }

    // Rewards for my strategies (打赏): 我的 → income → 打赏 → my strategies open to tips, with what was paid
    @Test
    public void myStrategyRewards() throws Exception {
        // The tipper logs in first so its account exists on the server before the tip below.
        login("13900980002"); // the tipper
        login("13900980001");
        // `permission=2` marks the strategy as one shown under 我的打赏策略, since both created
        // strategies must be listed there.
        call("POST", "strategy/create", "title=打赏甲&model=1&permission=2&para=" + java.net.URLEncoder.encode("code=510300.SH&position=100", "UTF-8"));
        call("POST", "strategy/create", "title=打赏乙&model=1&permission=2&para=" + java.net.URLEncoder.encode("code=518880.SH&position=100", "UTF-8"));
        // Records a tip of 5 from the tipper to 打赏甲 directly on the server.
        StubServer.tip("13900980002", "打赏甲", 5);
        MainActivity main = main();
        // The last tab is taken as 我的, where the income entry lives.
        tabFromEnd(main, 1);
        Fragment me = find(main.getSupportFragmentManager(), ai.tick.www.etfzhb.info.ui.user.MySectionFragment.class);
        tap(row(me.getView(), R.id.mRecyclerView, 0).findViewById(R.id.income_btn));
        Activity income = next(ai.tick.www.etfzhb.info.ui.bonus.MyIncomeActivity.class);
        assertTrue(texts(income), texts(income).contains("累计打赏收入"));
        // Row 1 of the income list holds the button to the tip configuration.
        tap(row(income.getWindow().getDecorView(), R.id.mRecyclerView, 1).findViewById(R.id.rw_conf_btn));
        Activity rewards = next(ai.tick.www.etfzhb.info.ui.reward.MineRewardActivity.class);
        lay(rewards.getWindow().getDecorView());
        String t = texts(rewards);
        // Each strategy's tip total appears on the line above its title: 5 for 打赏甲 and 0 for 打赏乙.
        assertTrue(t, t.contains("我的打赏策略") && t.contains("¥ 5") && t.contains("5\n打赏甲") && t.contains("0\n打赏乙"));
    }

    // Delete my strategy from its detail sheet
    @Test
    public void deleteMyStrategy() throws Exception {
        login("13900930001");
        StrategyInfoActivity info = myStrategy("待删策略");
        tap(info.findViewById(R.id.more_btn));
        tapText(dialog(), "删除策略");
        // The second dialog confirms the deletion.
        tapText(dialog(), "删除");
        settle(1000);
        // The server's first page of my strategies must no longer contain the title. The assertion
        // message shows that page as JSON.
        assertTrue(new JSONObject(call("GET", "strategy/list/mine?page=1", null)).toString(), !call("GET", "strategy/list/mine?page=1", null).contains("待删策略"));
    }
}
