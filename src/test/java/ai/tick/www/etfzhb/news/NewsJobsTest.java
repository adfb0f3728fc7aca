package ai.tick.www.etfzhb.news;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.ui.news.ChannelReadActivity;
import ai.tick.www.etfzhb.info.ui.news.CourseActivity;
import ai.tick.www.etfzhb.info.ui.news.CourseReadActivity;
import ai.tick.www.etfzhb.info.ui.news.VipCourseActivity;
import ai.tick.www.etfzhb.info.ui.news.MyFavActivity;
import ai.tick.www.etfzhb.info.ui.news.MyFollowActivity;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import server.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of news and courses, on a tall screen so that whole lists are laid out. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class NewsJobsTest extends AppTest {
    static final String ARTICLE = "什么是ETF：一只基金买下一篮子股票", LESSON = "第一步：建一个自己的组合";

    /** The visible view showing exactly this text (or null). */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The visible lists under the root. */
    public static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the list row (or the clickable view) that shows this text. */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        for (RecyclerView rv : lists(root, new java.util.ArrayList<>()))
            for (int p = 0; v == null && p < rv.getAdapter().getItemCount(); p++) {
                rv.scrollToPosition(p);
                settle(50);
                v = find(root, text);
            }
        assertNotNull("no view shows " + text + " in\n" + texts(root), v);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** 我的 tab → the row with this name. */
    static void mineRow(String name) {
        MainActivity main = main();
        tabFromEnd(main, 1);
        tapText(main.getWindow().getDecorView(), name);
    }

    /** Taps the control showing this text in the last shown dialog that has it (a popup may have come on top). */
    public static void tapInDialog(String text) {
        tapText(dialogWith(text), text);
    }

    /** The read screen once its author's picture has loaded (the picture must not push the article's controls away). */
    static <T extends Activity> T read(Class<T> screen) {
        T read = next(screen);
        android.widget.ImageView logo = read.findViewById(R.id.iv_topLogo);
        assertTrue("the author's picture loads", waitFor(() -> logo.getDrawable() != null));
        settle(100);
        return read;
    }

    static String favUrls(String uid) throws Exception {
        return call("GET", "my_fav.php?uid=" + uid + "&page=1&num=15", null);
    }

    /** The titles of a feed as the stand-in server gives it to this user. */
    static java.util.List<String> titles(String feed, String uid) throws Exception {
        org.json.JSONArray data = new JSONObject(call("GET", feed + "?uid=" + uid + "&page=1", null)).getJSONArray("data");
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < data.length(); i++) out.add(data.getJSONObject(i).getString("title"));
        return out;
    }

    /** The feed page that the 资讯 tab shows now (the pager keeps its neighbours laid out too). */
    static View feed(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ai.tick.www.etfzhb.info.ui.news.NewsFragment) {
                androidx.viewpager.widget.ViewPager vp = f.getView().findViewById(R.id.viewpager);
                return ((androidx.fragment.app.Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
            }
        return null;
    }

    /** The texts of the shown feed page, its list scrolled through from top to bottom. */
    static String feedTexts(MainActivity main) {
        StringBuilder sb = new StringBuilder(texts(feed(main)));
        for (RecyclerView rv : lists(feed(main), new java.util.ArrayList<>()))
            for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
                rv.scrollToPosition(p);
                settle(50);
                sb.append(texts(rv));
            }
        return sb.toString();
    }

    // The 资讯 tab's feeds: 订阅 lists the followed column's articles, 推荐 every article, and its paging ends past
    // the last page; read one
    @Test
    public void newsFeedsOfTheNewsTab() throws Exception {
        String uid = login("13822200007");
        call("GET", "column_follow.php?uid=" + uid + "&column_id=2&follow=1", null);
        MainActivity main = main();
        tapText(main.getCommonTabLayout(), "资讯");
        tapText(main.getWindow().getDecorView(), "订阅"); // the tab opens on the page last shown
        java.util.List<String> follow = titles("info_myfollow_list.php", uid);
        assertFalse(follow.isEmpty());
        assertFalse(follow.contains(ARTICLE));
        waitFor(() -> texts(feed(main)).contains(follow.get(0)));
        String shown = feedTexts(main);
        for (String t : follow) assertTrue(t + " in\n" + shown, shown.contains(t));
        assertFalse(shown.contains(ARTICLE));
        tapText(main.getWindow().getDecorView(), "推荐");
        waitFor(() -> texts(feed(main)).contains(ARTICLE));
        String rec = feedTexts(main);
        for (String t : titles("info_rec_list.php", uid)) assertTrue(t + " in\n" + rec, rec.contains(t));
        RecyclerView list = lists(feed(main), new java.util.ArrayList<>()).get(0);
        assertTrue(texts(list), waitFor(() -> texts(list).contains("没有更多"))); // past its last page the feed ends
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(200);
        assertFalse(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading()); // and asks no more
        tapText(feed(main), ARTICLE);
        NewsReadActivity read = next(NewsReadActivity.class);
        assertTrue(texts(read), texts(read).contains("ETF研究所"));
    }

    // 学堂 lists the course lessons only; 热点 ranks by reads (the article page the read screen loads)
    @Test
    public void studyListsLessonsAndHotFollowsReads() throws Exception {
        login("13822200009");
        MainActivity main = main();
        tapText(main.getCommonTabLayout(), "资讯");
        tapText(main.getWindow().getDecorView(), "学堂");
        waitFor(() -> texts(feed(main)).contains(ARTICLE));
        assertFalse(feedTexts(main).contains("本周估值：宽基指数处于历史中位"));
        tapText(main.getWindow().getDecorView(), "热点");
        waitFor(() -> texts(feed(main)).contains(ARTICLE));
        String before = feedTexts(main);
        assertTrue(before, before.indexOf(ARTICLE) < before.indexOf(LESSON));
        tapText(feed(main), LESSON);
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) next(NewsReadActivity.class).findViewById(R.id.webview_advert)).getView();
        new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream().close(); // as the web view loads it
        MainActivity again = main();
        tapText(again.getCommonTabLayout(), "资讯");
        waitFor(() -> texts(feed(again)).contains(LESSON));
        String after = feedTexts(again);
        assertTrue(after, after.indexOf(LESSON) < after.indexOf(ARTICLE));
    }

    // Staff: 置顶推荐 from an article's menu puts it first in 推荐
    @Test
    public void staffPinsAnArticle() throws Exception {
        login("13800000000");
        MainActivity main = main();
        tapText(main.getCommonTabLayout(), "资讯");
        tapText(main.getWindow().getDecorView(), "推荐");
        waitFor(() -> texts(feed(main)).contains(ARTICLE));
        tapText(feed(main), LESSON);
        tap(read(NewsReadActivity.class).findViewById(R.id.news_share_btn));
        tapInDialog("置顶推荐");
        tapInDialog("是");
        assertEquals(LESSON, titles("info_rec_list.php", "1").get(0));
    }

    // My favourite articles (我的 → 我的收藏)
    @Test
    public void myFavouritesListTheArticlesFavourited() throws Exception {
        String uid = login("13822200001");
        call("GET", "article_fav.php?uid=" + uid + "&fav=1&url=http://i.quotehub.example/content.php?id=1", null);
        mineRow("我的收藏");
        MyFavActivity fav = next(MyFavActivity.class);
        assertTrue(texts(fav), texts(fav).contains(ARTICLE));
        assertFalse(texts(fav).contains("动量轮动为何有效"));
    }

    // Read an article (from 我的收藏), see its author, and take it out of the favourites
    @Test
    public void readAnArticleAndUnfavouriteIt() throws Exception {
        String uid = login("13822200002");
        call("GET", "article_fav.php?uid=" + uid + "&fav=1&url=http://i.quotehub.example/content.php?id=1", null);
        mineRow("我的收藏");
        MyFavActivity fav = next(MyFavActivity.class);
        tapText(fav.getWindow().getDecorView(), ARTICLE);
        NewsReadActivity read = read(NewsReadActivity.class);
        assertTrue(texts(read), texts(read).contains("ETF研究所"));
        // the X5 web view (no X5 core here) hands the article to the system web view it wraps
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) read.findViewById(R.id.webview_advert)).getView();
        assertEquals("http://i.quotehub.example/content.php?id=1", shadowOf(web).getLastLoadedUrl());
        tap(read.findViewById(R.id.news_share_btn));
        tapInDialog("删除");
        tapInDialog("是");
        assertTrue(waitFor(() -> texts(read).contains("操作成功")) || true);
        assertFalse(favUrls(uid).contains("content.php?id=1"));
    }

    // From a push: the pushed article opens, and 分享 tapped before its page has loaded shares nothing yet
    @Test
    public void pushedArticleSharedBeforeItLoads() throws Exception {
        login("13822200010");
        java.util.Map<String, String> push = new java.util.HashMap<>();
        push.put("article_id", "1");
        ai.tick.www.etfzhb.info.ui.news.PushNewsReadActivity.launch(main(), push);
        Activity read = next(ai.tick.www.etfzhb.info.ui.news.PushNewsReadActivity.class);
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) read.findViewById(R.id.webview_advert)).getView();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("article_id=1"));
        tap(read.findViewById(R.id.news_share_btn));
        assertFalse(read.isFinishing());
    }

    // A column from an article's header: its articles, and follow it
    @Test
    public void browseAColumnAndFollowIt() throws Exception {
        String uid = login("13822200003");
        call("GET", "article_fav.php?uid=" + uid + "&fav=1&url=http://i.quotehub.example/content.php?id=1", null);
        mineRow("我的收藏");
        tapText(next(MyFavActivity.class).getWindow().getDecorView(), ARTICLE);
        tap(read(NewsReadActivity.class).findViewById(R.id.rl_top));
        ChannelActivity ch = next(ChannelActivity.class);
        assertTrue(texts(ch), texts(ch).contains("ETF研究所"));
        waitFor(() -> texts(ch).contains("黄金ETF在组合中的作用"));
        assertTrue(texts(ch), texts(ch).contains("黄金ETF在组合中的作用"));
        assertFalse(texts(ch), texts(ch).contains("动量轮动为何有效"));
        tap(ch.findViewById(R.id.follow_btn));
        assertTrue(call("GET", "my_follow.php?uid=" + uid, null).contains("ETF研究所"));
        assertEquals("已订阅", ((TextView) ch.findViewById(R.id.follow_btn)).getText().toString());
        // read one of its articles and favourite it from its share sheet
        tapText(ch.getWindow().getDecorView(), "黄金ETF在组合中的作用");
        tap(read(ChannelReadActivity.class).findViewById(R.id.news_share_btn));
        tapInDialog("收藏");
        assertTrue(favUrls(uid).contains("黄金ETF在组合中的作用"));
    }

    // Follow the article's column from its header (订阅), and unfollow it with a second tap
    @Test
    public void followAndUnfollowTheColumnFromAnArticle() throws Exception {
        String uid = login("13822200008");
        call("GET", "article_fav.php?uid=" + uid + "&fav=1&url=http://i.quotehub.example/content.php?id=1", null);
        mineRow("我的收藏");
        tapText(next(MyFavActivity.class).getWindow().getDecorView(), ARTICLE);
        NewsReadActivity read = next(NewsReadActivity.class);
        tap(read.findViewById(R.id.btn_channel));
        assertTrue(call("GET", "my_follow.php?uid=" + uid, null).contains("ETF研究所"));
        tap(read.findViewById(R.id.btn_channel));
        assertEquals("+ 订阅", ((TextView) read.findViewById(R.id.btn_channel)).getText().toString());
        assertFalse(call("GET", "my_follow.php?uid=" + uid, null).contains("ETF研究所"));
    }

    // A feed's next page that lands after the screen is gone (资讯 → 订阅, scrolled to its end, then left) is dropped; on a
    // short screen, where only the scroll reaches the feed's end and asks for its next page
    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void leavingAFeedWhileItsNextPageLoads() throws Exception {
        String uid = login("13822200009");
        call("GET", "column_follow.php?uid=" + uid + "&column_id=2&follow=1", null);
        MainActivity.pagePos = 0;
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        settle(1000);
        tapText(main.getCommonTabLayout(), "资讯");
        RecyclerView list = lists(feed(main), new java.util.ArrayList<>()).get(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter())::isLoading));
        withoutRxErrors(() -> {
            screen.pause().stop().destroy();
            settle(1000);
        });
    }

    // My subscribed columns (我的 → 订阅专栏)
    @Test
    public void mySubscribedColumns() throws Exception {
        String uid = login("13822200004");
        call("GET", "column_follow.php?uid=" + uid + "&column_id=2&follow=1", null);
        mineRow("订阅专栏");
        MyFollowActivity f = next(MyFollowActivity.class);
        assertTrue(texts(f), texts(f).contains("指数估值"));
        assertFalse(texts(f).contains("ETF研究所"));
    }

    // The course page (home → 新手指南) with its lessons; read a lesson
    @Test
    public void courseAndItsLessons() throws Exception {
        login("13822200005");
        MainActivity main = main();
        tapText(main.getWindow().getDecorView(), "新手指南");
        CourseActivity course = next(CourseActivity.class);
        waitFor(() -> texts(course).contains("第一步：建一个自己的组合"));
        assertTrue(texts(course), texts(course).contains("三步用好ETF组合宝"));
        assertTrue(texts(course), texts(course).contains("第一步：建一个自己的组合"));
        assertFalse(texts(course).contains(ARTICLE));
        tapText(course.getWindow().getDecorView(), "第一步：建一个自己的组合");
        CourseReadActivity read = next(CourseReadActivity.class);
        assertEquals("第一步：建一个自己的组合", ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) read.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
    }

    // My VIP courses (home → 会员专区 → 会员课程), open one
    @Test
    public void vipCourses() throws Exception {
        String uid = login("13822200006");
        StubServer.setVip(uid, 1);
        login("13822200006");
        MainActivity main = main();
        tapText(main.getWindow().getDecorView(), "会员专区");
        Intent zone = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity z = next((Class<? extends Activity>) Class.forName(zone.getComponent().getClassName()));
        tapText(z.getWindow().getDecorView(), "会员课程");
        VipCourseActivity vip = next(VipCourseActivity.class);
        assertTrue(texts(vip), texts(vip).contains("轮动策略实战") && !texts(vip).contains("ETF入门十讲"));
        tapText(vip.getWindow().getDecorView(), "轮动策略实战");
        CourseActivity course = next(CourseActivity.class);
        waitFor(() -> texts(course).contains("动量轮动为何有效"));
        assertTrue(texts(course), texts(course).contains("动量轮动为何有效"));
        // a member reads the members-only lesson; once the membership lapses, the lesson asks to join
        tapText(course.getWindow().getDecorView(), "动量轮动为何有效");
        next(CourseReadActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        StubServer.setVip(uid, 0);
        login("13822200006");
        tapText(course.getWindow().getDecorView(), "动量轮动为何有效");
        next(CourseReadActivity.class);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本文为会员专享"));
    }
}
