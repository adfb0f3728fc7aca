/*
 * Checks the strategy features reached from the 策略 tab end to end: list pages, filters, detail
 * screens, subscription, reports and notification settings. Setup goes through call to the server
 * (create, follow, tag), then the UI is driven and both the screen text and the server's later
 * answers are compared. page opens a given sub-page of the 策略 tab, and detail finds a strategy by
 * title in 推荐 or 我的, scrolls to it and taps it through tapRow. Nested lookups (find, withText,
 * fragment) search views and fragments in order and return null when nothing matches. Membership
 * is set with StubServer.setVip, and where the app must see it the cached "userinfo" profile is
 * reloaded as well.
 */
package ai.tick.www.etfzhb.strategy;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.mainst.StFollowFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StMineFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StNewFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRankFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRecFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StTabFragment;
import ai.tick.www.etfzhb.info.ui.master.FilterListFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.NextTradeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyRecActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.StrategyPeriodStatsActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StLevelTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoExpFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoHoldFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoStatsTabFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcActivity;
import ai.tick.www.etfzhb.info.ui.vip.VipStrategyFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipZoneActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Strategy jobs run from the 策略 tab. */
@Config(qualifiers = "w360dp-h2000dp")
public class StrategyJobsTest extends AppTest {

    /** The 策略 tab with the page at the given index (0 订阅 … 4 我的) selected; returns that page's fragment. */
    private static Fragment page(MainActivity main, int index) {
        // Selects the 策略 bottom tab, finds the strategy tab fragment (the last match wins), and
        // switches its pager, then waits so that page's fragment is created and loads its list.
        tabFromEnd(main, 3);
        StTabFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof StTabFragment) tab = (StTabFragment) f;
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(index);
        settle(800);
        // Index order mirrors the pager: 0 订阅, 1 推荐, 2 排名, 3 最新, 4 我的; an index outside 0–4 throws
        // ArrayIndexOutOfBoundsException.
        Class<?> c = new Class<?>[]{StFollowFragment.class, StRecFragment.class, StRankFragment.class, StNewFragment.class, StMineFragment.class}[index];
        // Returns null if the pager has not created that page's fragment.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (c.isInstance(f)) return f;
        return null;
    }

    /** Taps the row of the list that shows the text, through the adapter's own item click. */
    private static void tapRow(View root, String text) {
        // Only rows that are laid out are children of the RecyclerView, so a row scrolled off
        // screen is not found; with no matching row nothing is tapped, and with no matching list
        // rv is null and this throws.
        RecyclerView rv = find(root, text);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(text)) {
                BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
                // BaseQuickAdapter reports item positions without its header views, so the header
                // count is subtracted; for example adapter position 3 with one header is data item
                // 2. Calling the listener directly runs the same handler as a tap on the row.
                a.getOnItemClickListener().onItemClick(a, row, rv.getChildAdapterPosition(row) - a.getHeaderLayoutCount());
                settle(600);
                return;
            }
        }
    }

    /** The list under the root that has a row showing the text. */
    private static RecyclerView find(View v, String text) {
        // When a list row contains the text, the search goes one level deeper into that row, so a
        // list nested inside an item is preferred over its outer list; the innermost matching list
        // is returned.
        if (v instanceof RecyclerView && texts(v).contains(text)) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++)
                if (texts(((RecyclerView) v).getChildAt(i)).contains(text)) {
                    RecyclerView inner = find(((RecyclerView) v).getChildAt(i), text);
                    return inner != null ? inner : (RecyclerView) v;
                }
        }
        // Views that are not lists, or lists with no matching row, pass the search on to their
        // children in order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The shown TextView under the root that shows exactly the given text. */
    private static TextView withText(View v, String text) {
        // Exact whole-text match; unlike the social test's lookup, EditText is not excluded.
        // Hidden subtrees are skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The fragment of that class in the screen, nested ones included. */
    private static Fragment fragment(FragmentActivity a, Class<?> c) {
        // Breadth-first over the activity's fragments and their children: pop takes from the front
        // and addAll appends.
        Deque<Fragment> todo = new ArrayDeque<>(a.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.pop();
            if (c.isInstance(f)) return f;
            // Only added fragments are expanded, since getChildFragmentManager throws on a
            // fragment that is not attached.
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The detail screen of the strategy with this title from its row: 策略 → 推荐, or → 我的 for my own past 推荐's first page. */
    private StrategyInfoActivity detail(String title) {
        // Looks for the title in the adapter's full data, not only among the visible rows, first
        // on 推荐 (1) and then on 我的 (4); the first page with a match wins.
        MainActivity main = main();
        for (int p : new int[]{1, 4}) {
            View rec = page(main, p).getView();
            RecyclerView rv = rec.findViewById(R.id.mRecyclerView);
            List<?> items = ((BaseQuickAdapter) rv.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++)
                if (title.equals(((StrategyList.Item) items.get(i)).getTitle())) {
                    // The row must be laid out for tapRow to see it, so the list is scrolled to
                    // the item's index and given time to settle first.
                    rv.scrollToPosition(i);
                    settle(300);
                    tapRow(rec, title);
                    return next(StrategyInfoActivity.class);
                }
        }
        // Neither page lists the title: fail with its name.
        throw new AssertionError(title + " not listed");
    }

    /**
     * Returns an empty string when no dialog has been shown, so a later contains check fails as a
     * plain assertion instead of throwing.
     */
    private static String latestDialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    // Browse strategies on the 订阅 / 推荐 / 排名 / 最新 / 我的 pages
    @Test
    public void browsePages() throws Exception {
        login("13811170001");
        MainActivity main = main();
        // Loads 推荐, 最新 and 排名 in that order and keeps each page's text, because opening another
        // page changes what is shown.
        String rec = texts(page(main, 1).getView()), news = texts(page(main, 3).getView()), rank = texts(page(main, 2).getView());
        for (int i = 0; i < 2; i++) {
            // The first two titles of the server's first page of each list must appear on the
            // matching screen.
            assertTrue(rec, rec.contains(first("strategy/list/recommend?model=-1", i)));
            assertTrue(news, news.contains(first("strategy/list/new?", i)));
        }
        // 收益季榜 / 年榜 / 总榜 list, by the return each shows (季度收益, 年度收益, 发布收益 = the return since publication), the
        // strategies published ≥ 90 / 360 / 360 days ago with a sharpe ≥ 1.2, in that order on the screen
        String[] boards = {"", "收益季榜", "收益年榜", "收益总榜"}; // each card's title follows its list
        // A board's card is the text from the previous board's title to its own, because each
        // title follows its list. For b = 1 the empty first entry gives indexOf 0, so the 季榜 card
        // runs from the start of the page to "收益季榜".
        for (int b = 1; b <= 3; b++) {
            org.json.JSONArray board = new JSONObject(call("GET", "strategy/rank?type=" + b, null)).getJSONArray("data");
            String card = rank.substring(rank.indexOf(boards[b - 1]), rank.indexOf(boards[b])), rows = "";
            assertTrue(board.toString(), board.length() > 1);
            for (int i = 0; i < board.length(); i++) {
                JSONObject s = board.getJSONObject(i), info = new JSONObject(call("GET", "strategy/info?stid=" + s.getString("stid"), null));
                double v = s.getDouble("stockreturn");
                // Each board entry must have run at least 90 days (季榜) or 360 days (the others),
                // have a sharpe of at least 1.2, and appear in non-increasing stockreturn order.
                // On 总榜 its return must also equal pubreturn.
                assertTrue(s.toString(), info.getInt("rundays") >= (b == 1 ? 90 : 360) && info.getDouble("sharpe") >= 1.2
                        && (b != 3 || v == info.getDouble("pubreturn")) && (i == 0 || v <= board.getJSONObject(i - 1).getDouble("stockreturn")));
                // Builds a regex of literal (\Q…\E) titles and signed returns in board order; for
                // example v = 0.1234 gives "+12.34". DOTALL lets ".*" cross line breaks, so find
                // checks the order across the card text.
                rows += "\\Q" + s.getString("title") + "\\E.*\\Q" + new DecimalFormat("+#0.00;-#0.00").format((float) v * 100) + "\\E.*";
            }
            assertTrue(card, java.util.regex.Pattern.compile(rows, java.util.regex.Pattern.DOTALL).matcher(card).find());
        }
        // The new user has no subscriptions and no strategies of their own, so both pages show
        // their empty states.
        assertTrue(texts(page(main, 0).getView()).contains("还没有订阅的策略"));
        assertTrue(texts(page(main, 4).getView()).contains("创建策略"));
        // 推荐's type picker: 只看精华策略, then 只看免费策略
        View recPage = page(main, 1).getView();
        android.widget.Spinner type = recPage.findViewById(R.id.type_sp);
        String[] shown = new String[3];
        // Picks type 2 and then type 1. Re-laying the spinner out at its own bounds lets
        // AdapterView deliver the selection to its listener, which it does during layout.
        for (int i = 2; i > 0; i--) {
            type.setSelection(i);
            type.layout(type.getLeft(), type.getTop(), type.getRight(), type.getBottom());
            settle(800);
            shown[i] = texts(recPage);
        }
        // Type 2 (精华) shows 全天候精选 without 股债平衡, and type 1 (免费) shows the reverse.
        assertTrue(shown[2], shown[2].contains("全天候精选") && !shown[2].contains("股债平衡"));
        assertTrue(shown[1], shown[1].contains("股债平衡") && !shown[1].contains("全天候精选"));
    }

    // Strategy lists by category — a member's 我的 → 会员专区 → 精选策略 更多 lists the VIP strategies
    @Test
    public void vipStrategyList() throws Exception {
        // Membership is set on the server and then copied into the cached profile, so the 我的 tab
        // shows the member zone.
        StubServer.setVip(login("13811170015"), 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        MainActivity main = main();
        tabFromEnd(main, 1);
        tapRow(main.getWindow().getDecorView(), "会员专区");
        VipZoneActivity zone = next(VipZoneActivity.class);
        // The 精选策略 card is a fragment nested inside the zone, so it is found by fragment rather
        // than on the activity.
        tap(fragment(zone, VipStrategyFragment.class).getView().findViewById(R.id.more_btn));
        String t = texts(next(StrategyTabActivity.class));
        // The full list holds the VIP strategies and not the free 股债平衡.
        assertTrue(t, t.contains("全天候精选") && t.contains("股债金三分，会员精选") && !t.contains("股债平衡"));
    }

    // My strategies — a saved strategy is listed under 策略 → 我的
    @Test
    public void myStrategies() throws Exception {
        login("13811170003");
        // para is URL-encoded because it carries its own "=" and "&"; only the first strategy has
        // a description.
        call("POST", "strategy/create", "title=上证50定投&description=只买上证50ETF&model=1&para=" + java.net.URLEncoder.encode("code=510050.SH&position=100", "UTF-8"));
        call("POST", "strategy/create", "title=黄金定投&model=1&para=" + java.net.URLEncoder.encode("code=518880.SH&position=100", "UTF-8"));
        int tagid = new JSONObject(call("POST", "strategy/tag/op", "type=1&name=长线")).getInt("tagid");
        // Puts only 黄金定投 into the new 长线 tag, so filtering by the tag can be told apart from the
        // full list.
        call("POST", "strategy/tag/stlist/op", "type=1&tagid=" + tagid + "&stid=" + stid("黄金定投"));
        MainActivity main = main();
        View page = page(main, 4).getView();
        String mine = texts(page);
        assertTrue(mine, mine.contains("上证50定投") && mine.contains("只买上证50ETF") && mine.contains("黄金定投") && !mine.contains("股债平衡"));
        co.lujun.androidtagview.TagContainerLayout groups = page.findViewById(R.id.tag_group);
        // Tag 0 is the only tag this user has, 长线, so after the tap the page lists 黄金定投 alone.
        tap(groups.getTagView(0)); // 长线
        String grouped = texts(page);
        assertTrue(grouped, grouped.contains("黄金定投") && !grouped.contains("上证50定投"));
    }

    // My subscribed strategies are listed under 策略 → 订阅
    @Test
    public void subscribedList() throws Exception {
        login("13811170004");
        // Subscribed server-side before the main screen opens, so the 订阅 page loads with this
        // strategy.
        call("POST", "strategy/follow", "stid=" + stid("行业双雄") + "&op=1");
        String follow = texts(page(main(), 0).getView());
        assertTrue(follow, follow.contains("行业双雄") && follow.contains("证券与消费择强持有") && !follow.contains("股债平衡"));
    }

    // Recommended strategies (more), from the empty 订阅 page
    @Test
    public void recommendedMore() throws Exception {
        login("13811170005");
        Fragment follow = page(main(), 0);
        // Taps the view that holds the empty-page prompt, not the text itself.
        tap((View) withText(follow.getView(), "还没有订阅的策略，去看看推荐策略").getParent());
        StrategyRecActivity rec = next(StrategyRecActivity.class);
        String t = texts(rec);
        assertTrue(t, t.contains("宽基轮动") && t.contains("行业双雄"));
    }

    // Screen strategies by performance (高手筛选) from 推荐's filter — members only
    @Test
    public void masterFilter() throws Exception {
        String uid = login("13811170006");
        Fragment rec = page(main(), 1);
        tap(rec.getView().findViewById(R.id.filter_btn));
        // As a plain user the filter screen still opens, but with a members-only gate dialog over
        // it.
        next(MasterFilterActivity.class);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(latestDialogTexts().contains("当前页面为会员可见"));
        StubServer.setVip(uid, 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        tap(rec.getView().findViewById(R.id.filter_btn));
        MasterFilterActivity filter = next(MasterFilterActivity.class);
        // After the member retry no new dialog has been shown: the latest one is still the gate
        // from the first attempt.
        assertTrue(gate == ShadowDialog.getLatestDialog());
        tap(filter.findViewById(R.id.submit_btn));
        MasterFilterTabActivity result = next(MasterFilterTabActivity.class);
        RecyclerView list = fragment(result, FilterListFragment.class).getView().findViewById(R.id.mRecyclerView);
        // the defaults (运行收益 and annual return from 0%, sharpe from 0.5, drawdown to 50%, 30 run days) keep the top one
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Item 0 under the default bounds; the later 年化收益 run checks that it is dropped.
        MasterFilterResult.Item top = (MasterFilterResult.Item) adapter.getItem(0);
        assertTrue(texts(result).contains(top.getTitle()));
        // ... by 运行收益 (order 0), from 0%: a strategy below it that meets the other bounds is left out
        List<MasterFilterResult.Item> kept = adapter.getData();
        String titles = "";
        for (int i = 0; i < kept.size(); i++) {
            // Every kept item has pubreturn ≥ 0, and the list runs in non-increasing pubreturn
            // order.
            assertTrue(kept.get(i).getTitle(), kept.get(i).getPubreturn() >= 0 && (i == 0 || kept.get(i).getPubreturn() <= kept.get(i - 1).getPubreturn()));
            titles += kept.get(i).getTitle() + "\n";
        }
        org.json.JSONArray all = new org.json.JSONArray(call("GET", "strategy/search?key=", null));
        String below = null;
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            // Picks a strategy that passes every default bound except 运行收益; if several qualify,
            // the last one is kept.
            if (s.getDouble("pubreturn") < 0 && s.getDouble("annualreturn") >= 0 && s.getDouble("sharpe") >= 0.5 && s.getDouble("mdown") <= 0.5 && s.getInt("rundays") >= 30)
                below = s.getString("title");
        }
        // Titles are matched as whole lines ("\n" after each), so a longer title that contains the
        // shorter one does not count as a hit.
        assertTrue(titles, below != null && !titles.contains(below + "\n"));
        // + 订阅 on the first strategy of the results subscribes to it
        int i = 0;
        while (((MasterFilterResult.Item) adapter.getItem(i)).getType() != 1) i++;
        MasterFilterResult.Item st = (MasterFilterResult.Item) adapter.getItem(i);
        // Adapter positions include headers, so data index i is list position i plus the header
        // count; after the scroll and settle its view holder exists.
        list.scrollToPosition(i + adapter.getHeaderLayoutCount());
        settle(300);
        View op = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.strategy_op_btn);
        assertEquals("+ 订阅", texts(op).trim());
        tap(op);
        // The tap must reach the server, which now reports this strategy as followed.
        assertEquals(1, new JSONObject(call("GET", "strategy/info?stid=" + st.getId(), null)).getInt("is_follow"));
        // 年化收益 slid to its top (25%) drops it
        StrategyMoreJobsTest.lay(filter.getWindow().getDecorView());
        View bar = StrategyMoreJobsTest.find((View) withText(filter.getWindow().getDecorView(), "年化收益").getParent(), com.jaygoo.widget.RangeSeekBar.class);
        // Gives the seek bar a 500×50 box and presses and releases at its right edge (x 500, y
        // 25), moving the 年化收益 thumb to its maximum.
        bar.layout(0, 0, 500, 50);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 500, 25, 0));
        tap(filter.findViewById(R.id.submit_btn));
        String t = texts(next(MasterFilterTabActivity.class));
        assertTrue(t, !t.contains(top.getTitle()));
    }

    // 高手筛选 with 参数权限 set to 付费 counts that filter and lists only paid-parameter strategies
    @Test
    public void masterFilterPaid() throws Exception {
        String uid = login("13811170006");
        StubServer.setVip(uid, 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        tap(page(main(), 1).getView().findViewById(R.id.filter_btn));
        MasterFilterActivity filter = next(MasterFilterActivity.class);
        StrategyMoreJobsTest.lay(filter.getWindow().getDecorView());
        View row = withText(filter.getWindow().getDecorView(), "参数权限");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        android.widget.NumberPicker wheel = StrategyMoreJobsTest.find(filter.getWindow().getDecorView(), android.widget.NumberPicker.class);
        // Value 2 of the wheel is the 付费 choice; 确定 is searched in the wheel's grandparent, the
        // picker dialog's content.
        wheel.setValue(2);
        tap(withText((View) wheel.getParent().getParent(), "确定"));
        tap(filter.findViewById(R.id.submit_btn));
        MasterFilterTabActivity result = next(MasterFilterTabActivity.class);
        // "(2)" counts the filters set on the screen, and 参数权限 adds to that count.
        assertTrue(texts(result), texts(result).contains("筛选设置(2)"));
        List<MasterFilterResult.Item> items = ((BaseQuickAdapter) ((RecyclerView) fragment(result, FilterListFragment.class).getView().findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        int paid = 0;
        for (MasterFilterResult.Item it : items)
            if (it.getType() == 1) {
                assertTrue(it.getTitle(), it.getTitle().equals("五金债配") || it.getTitle().equals("消费债配"));
                paid++;
            }
        assertTrue(paid > 0);
    }

    // The all-types list (type 0) sorted 按近三个月收益 comes in the order of the last 60 days' return (order 7), not by rating
    @Test
    public void masterFilterAllByQuarter() throws Exception {
        login("13811170006");
        // Opens the results screen directly for type 0, with no filter screen first.
        MasterFilterTabActivity.launch(main(), 0, 0);
        MasterFilterTabActivity result = next(MasterFilterTabActivity.class);
        View list = fragment(result, FilterListFragment.class).getView();
        ai.tick.www.etfzhb.portfolio.PortfolioJobsTest.choose(list.findViewById(R.id.sort_sp), "按近三个月收益");
        List<MasterFilterResult.Item> items = ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        // The expected order is the server's first page of type 0 with order 7 and ordertype 1;
        // the list must match it title by title and in length.
        org.json.JSONArray quarter = new JSONObject(call("GET", "master/filter?type=0&order=7&ordertype=1&page=1&num=20", null)).getJSONArray("data");
        assertEquals(quarter.length(), items.size());
        for (int i = 0; i < items.size(); i++)
            assertEquals(quarter.getJSONObject(i).getString("title"), items.get(i).getTitle());
    }

    // Subscribe from a strategy's detail (订阅 → 确定订阅)
    @Test
    public void subscribeFromDetail() throws Exception {
        login("13811170014");
        // The detail is reached through the 推荐 list, then 订阅 opens the notice screen whose 确定订阅
        // button subscribes.
        StrategyInfoActivity info = detail("黄金避险");
        tap(info.findViewById(R.id.follow_btn));
        StrategyNoticeActivity notice = next(StrategyNoticeActivity.class);
        assertTrue(texts(notice).contains("确定订阅"));
        tap(notice.findViewById(R.id.sta_btn));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // The server confirms the follow, not just the toast.
        assertEquals(1, new JSONObject(call("GET", "strategy/info?stid=" + stid("黄金避险"), null)).getInt("is_follow"));
    }

    // View a strategy's detail from a row of the list
    @Test
    public void strategyDetail() throws Exception {
        login("13811170002");
        String t = texts(detail("股债平衡"));
        assertTrue(t, t.contains("股债平衡") && t.contains("指数投资笔记") && t.contains("沪深300ETF") && t.contains("沪深300与国债各半，季度再平衡"));
    }

    // The detail tells how long the strategy has run since publication, in whole months of 30 days
    @Test
    public void strategyRunningTime() throws Exception {
        login("13811170018");
        StrategyInfoActivity info = detail("股债平衡");
        TextView pubTime = fragment(info, StrategyInfoExpFragment.class).getView().findViewById(R.id.pub_time_tv);
        // The publish time is filled in after the screen loads, so the test waits for any text
        // before reading it.
        waitFor(() -> pubTime.getText().length() > 0);
        // 股债平衡 was published 60 trading days ago, 84 to 86 days: two whole months, not three
        assertEquals("2 月", pubTime.getText().toString());
    }

    // Next rebalance plan of a strategy, converted to share counts (计算持股数量)
    @Test
    public void nextTrade() throws Exception {
        login("13811170007");
        // The strategy is created first so detail can find it under 我的.
        seventyThirty();
        tap(detail("七三配置").findViewById(R.id.nexttradetime_v));
        NextTradeActivity plan = next(NextTradeActivity.class);
        String t = texts(plan);
        // The plan lists both holdings moving to their 70/30 targets, and never the 中证500
        // benchmark.
        assertTrue(t, t.contains("沪深300ETF\n") && t.contains("% -> 70%") && t.contains("% -> 30%") && !t.contains("中证500"));
        tap(plan.findViewById(R.id.footer_btn));
        View dlg = dialogWith("本策略计划投入资金");
        ((android.widget.EditText) dlg.findViewById(R.id.dlg_tv)).setText("100000");
        tap(withText(dlg, "确定"));
        String calc = texts(next(StockCalcActivity.class));
        assertTrue(calc, calc.contains("沪深300ETF") && calc.contains("国债ETF") && calc.contains("70.00%"));
    }

    /** My strategy 七三配置: 70% 沪深300ETF, 30% 国债ETF, rebalanced each quarter, compared with 中证500. */
    private static void seventyThirty() throws Exception {
        // Codes, names and positions are "|"-separated lists in the same order, pairing 510300.SH
        // with 沪深300ETF at 70; the whole para is URL-encoded because it contains "=", "&" and "|".
        call("POST", "strategy/create", "title=七三配置&model=1&para=" + java.net.URLEncoder.encode(
                "code=510300.SH|511010.SH&name=沪深300ETF|国债ETF&position=70|30&rebalancetime=3&timeset=1&rebalanceband=0&benchmark=000905.SH", "UTF-8"));
    }

    // Performance rating (绩效评级) from the stars on the detail
    @Test
    public void rating() throws Exception {
        login("13811170008");
        tap(detail("股债平衡").findViewById(R.id.level_info_fl));
        String t = texts(next(StLevelTabActivity.class));
        // A second strategy's rating is fetched only to prove that the shown value is not the same
        // for every strategy.
        JSONObject level = new JSONObject(call("GET", "strategy/level/info?stid=" + stid("股债平衡"), null)),
                other = new JSONObject(call("GET", "strategy/level/info?stid=" + stid("黄金避险"), null));
        assertTrue(t, t.contains("策略绩效评级") && t.contains(level.getInt("days") + " 天") && t.contains("当前策略") && t.contains("沪深300ETF"));
        // The rating appears with one decimal and the annual return as a percentage with two
        // decimals, as the server gives them.
        assertTrue(t, t.contains(String.format("%.1f", level.getDouble("level"))) && t.contains(String.format("%.2f%%", level.getDouble("annualpercent"))));
        assertTrue(level + "\n" + other, level.getDouble("level") != other.getDouble("level"));
    }

    // Yearly and monthly period statistics, from the detail's stats tab: the page scrolls through the year list, then the month list
    @Test
    public void periodStats() throws Exception {
        login("13811170009");
        StrategyInfoActivity info = detail("股债平衡");
        tap(fragment(info, StrategyInfoStatsTabFragment.class).getView().findViewById(R.id.period_btn));
        StrategyPeriodStatsActivity stats = next(StrategyPeriodStatsActivity.class);
        JSONObject r = new JSONObject(call("GET", "strategy/period?stid=" + stid("股债平衡"), null));
        org.json.JSONArray months = r.getJSONArray("monthPeriod");
        // A set of the month labels must be as large as the list, so no calendar month appears
        // twice.
        java.util.Set<String> distinct = new java.util.HashSet<>();
        for (int i = 0; i < months.length(); i++) distinct.add(months.getJSONObject(i).getString("time"));
        assertEquals(months.length(), distinct.size()); // calendar months: no month twice
        DecimalFormat pct = new DecimalFormat("+#0.00%;-#0.00%");
        for (String k : new String[]{"yearPeriod", "monthPeriod"}) {
            JSONObject p = r.getJSONArray(k).getJSONObject(0);
            // Builds the expected row: the period label, a line break, then the first data value
            // as a signed percent; for example "12.34" becomes 0.1234 and then "+12.34%".
            String row = p.getString("time") + "\n" + pct.format(Float.parseFloat(p.getJSONArray("data").getString(0)) / 100);
            // The lists fill in after loading, so each row is waited for.
            assertTrue(texts(stats), waitFor(() -> texts(stats).contains(row)));
        }
        // The win-rate labels hold two spaces before the value; a non-zero height checks that each
        // header was laid out on screen, not just present.
        for (String win : new String[]{"年度胜率  " + r.getString("yearWin"), "月度胜率  " + r.getString("monthWin"), "时间"}) {
            TextView tv = withText(stats.getWindow().getDecorView(), win);
            assertTrue(win + " in\n" + texts(stats), tv != null && tv.isShown() && tv.getHeight() > 0);
        }
    }

    // Backtest trade history of a strategy, from the holdings tab
    @Test
    public void backtestTrades() throws Exception {
        login("13811170010");
        seventyThirty();
        StrategyInfoActivity info = detail("七三配置");
        tap(fragment(info, StrategyInfoHoldFragment.class).getView().findViewById(R.id.tradeinfo_btn));
        String t = texts(next(BtTradeInfoActivity.class));
        JSONObject data = new JSONObject(call("GET", "strategy/backtest/tradeinfo?stid=" + stid("七三配置"), null)).getJSONObject("data");
        // TreeSet orders the trade dates as strings, and last() is the greatest; the screen must
        // start with it, so the latest rebalance comes first.
        String last = new java.util.TreeSet<>(data.keySet()).last();
        assertTrue(t, t.startsWith(last) && t.contains("沪深300ETF") && t.contains("国债ETF") && t.contains("→ 70.00%") && t.contains("→ 30.00%"));
    }

    // Full strategy analysis report, from the detail's explanation tab
    @Test
    public void fullReport() throws Exception {
        login("13811170011");
        seventyThirty();
        StrategyInfoActivity info = detail("七三配置");
        tap(fragment(info, StrategyInfoExpFragment.class).getView().findViewById(R.id.report_btn));
        StrategyReportResultActivity report = next(StrategyReportResultActivity.class);
        // The report loads after the screen opens, so the test waits for its title and a metric
        // before reading it.
        waitFor(() -> texts(report).contains("七三配置") && texts(report).contains("夏普比率"));
        String t = texts(report);
        JSONObject r = new JSONObject(call("GET", "strategy/report/backtest?stid=" + stid("七三配置"), null));
        // The shown period must match the server's starttime and endtime joined by " 至 ".
        assertTrue(t, t.contains("策略名称\n七三配置") && t.contains(r.getString("starttime") + " 至 " + r.getString("endtime"))
                && t.contains("沪深300ETF") && t.contains("国债ETF") && t.contains("夏普比率")
                && t.contains("70.00%") && t.contains("30.00%"));
    }

    // Push-notification settings of a strategy (detail → 更多 → 推送设置), turning 站内消息通知 on
    @Test
    public void pushSettings() throws Exception {
        login("13811170012");
        StrategyInfoActivity info = detail("股债平衡");
        tap(info.findViewById(R.id.more_btn));
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "推送设置");
        StrategyNoticeActivity notice = next(StrategyNoticeActivity.class);
        RecyclerView cfg = notice.findViewById(R.id.mCfgRecyclerView);
        // Only the 站内消息通知 row's switch is toggled; the push switch is left alone.
        for (int i = 0; i < cfg.getChildCount(); i++)
            if (texts(cfg.getChildAt(i)).contains("站内消息通知")) tap(cfg.getChildAt(i).findViewById(R.id.check_btn));
        tap(notice.findViewById(R.id.sta_btn));
        // The saved settings read back from the server have message on (1) and push still off (0).
        JSONObject saved = new JSONObject(call("POST", "strategy/notice/info", "stid=" + stid("股债平衡")));
        assertEquals(1, saved.getInt("message"));
        assertEquals(0, saved.getInt("push"));
    }

    // Start a new strategy — 我的 (empty) → 创建策略 → pick a model → its config screen
    @Test
    public void pickModel() throws Exception {
        login("13811170013");
        Fragment mine = page(main(), 4);
        // The empty 我的 page offers 创建策略, and its parent view is tapped.
        tap((View) withText(mine.getView(), "创建策略").getParent());
        ModelOptActivity opt = next(ModelOptActivity.class);
        String t = texts(opt);
        assertTrue(t, t.contains("定投再平衡") && t.contains("择时") && t.contains("轮动") && t.contains("组合策略"));
        // tapRow runs the model list's item click for 定投再平衡, which opens the model-1 config
        // screen.
        tapRow(opt.getWindow().getDecorView(), "定投再平衡");
        next(BackTestM1ConfigActivity.class);
    }

    // Rules: a guest tapping a strategy row is sent to sign up instead of the detail
    @Test
    public void guestRowGoesToRegister() {
        // No login: the row's click sends a guest to registration.
        tapRow(page(main(), 1).getView(), "股债平衡");
        next(ai.tick.www.etfzhb.ui.login.RegisterActivity.class);
    }

    // Rules: a guest who only opens 推荐 is not sent to sign up
    @Test
    public void guestOpensRecommended() {
        // Only opening the page, with no tap, must not start any screen.
        page(main(), 1);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(started), started == null);
    }

    // Rules: unsubscribing from the detail asks first, then the strategy is no longer followed
    @Test
    public void unsubscribeAsksThenRemoves() throws Exception {
        login("13811170016");
        // Followed server-side first, so the detail's button acts as unsubscribe.
        call("POST", "strategy/follow", "stid=" + stid("股债平衡") + "&op=1");
        StrategyInfoActivity info = detail("股债平衡");
        tap(info.findViewById(R.id.follow_btn));
        // The first tap only asks; nothing changes until 确认 is tapped in that dialog.
        String ask = latestDialogTexts();
        assertTrue(ask, ask.contains("确认取消订阅策略？"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertEquals(0, new JSONObject(call("GET", "strategy/info?stid=" + stid("股债平衡"), null)).getInt("is_follow"));
    }

    // Rules: a member-only (精华) strategy can't be subscribed by a plain user; the server's reason is shown
    @Test
    public void vipStrategyRefusedForPlainUser() throws Exception {
        login("13811170017");
        // The plain user passes the notice screen, but the server refuses and its message is shown
        // as the toast.
        tap(detail("全天候精选").findViewById(R.id.follow_btn));
        tap(next(StrategyNoticeActivity.class).findViewById(R.id.sta_btn));
        assertEquals("精华策略仅限会员订阅", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new JSONObject(call("GET", "strategy/info?stid=" + stid("全天候精选"), null)).getInt("is_follow"));
    }

    /** Title of item i of the first page of a list, as the stand-in server orders it. */
    private static String first(String list, int i) throws Exception {
        // Appends "&page=1" to the given path and query, for example "strategy/list/new?" becomes
        // "strategy/list/new?&page=1", and returns the title of item i; fewer than i + 1 items
        // throws.
        return new JSONObject(call("GET", list + "&page=1", null)).getJSONArray("data").getJSONObject(i).getString("title");
    }

    /**
     * Takes the stid of the first search hit for the title; the title is URL-encoded because it is
     * Chinese text in a query string.
     */
    private static String stid(String title) throws Exception {
        org.json.JSONArray a = new org.json.JSONArray(call("GET", "strategy/search?key=" + java.net.URLEncoder.encode(title, "UTF-8"), null));
        return a.getJSONObject(0).getString("stid");
    }
}
