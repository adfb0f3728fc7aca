/*
 * Drives the app under Robolectric to check two members-only rules: messaging a user from their
 * home page, and the push switch of a subscribed strategy. Each test logs in with its own phone
 * number, opens MainActivity, taps through screens and picks up each newly started screen with
 * next, and row and find locate a list row by its exact visible text. After each step the tests
 * also ask the server through call and compare its answer with the screen. Membership is turned on
 * server-side with StubServer.setVip partway through a test, so the same tap is tried once as a
 * plain user and once as a member.
 */
package ai.tick.www.etfzhb.social;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.home.UserHomeActivity;
import ai.tick.www.etfzhb.info.ui.mainst.StFollowFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StTabFragment;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page, reached by searching the user from 首页; follow them; message them (members only). */
@Config(qualifiers = "w360dp-h1600dp")
public class SocialJobsTest extends AppTest {

    /**
     * Finds the TextView showing exactly this text, then climbs its parents until the next parent
     * is a RecyclerView, so the returned view is the whole list item and a tap reaches the row's
     * own click handling. With no RecyclerView above, it climbs to the topmost View ancestor; with
     * no match it returns null.
     */
    public static View row(View root, String text) {
        View v = find(root, text);
        while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * hides its whole subtree. EditText is skipped so that the search box, holding the same query
     * text, is never mistaken for a result.
     */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    // View a user's home page (their strategies and portfolios), follow them, message them once a member
    @Test
    public void userHomeShowsTheirWorkFollowsAndMessagesOnlyForMembers() throws Exception {
        String me = login("13800050001");
        MainActivity main = main();
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getCenterSearchEditText());
        SearchMainActivity search = next(SearchMainActivity.class);
        ((CommonTitleBar) search.findViewById(R.id.toolbar)).getCenterSearchEditText().setText("量化老王");
        settle(2500);
        System.out.println("== search ==\n" + texts(search));
        // Tapping the row rather than the bare name lets the list item's click listener open the
        // user's home page.
        tap(row(search.getWindow().getDecorView(), "量化老王"));
        UserHomeActivity home = next(UserHomeActivity.class);
        String t = texts(home);
        System.out.println("== home ==\n" + t);
        assertTrue(t.contains("宽基轮动") && t.contains("核心宽基组合") && t.contains("轮动研究圈"));

        tap(home.findViewById(R.id.follow_btn));
        assertEquals("已关注", ((TextView) home.findViewById(R.id.follow_btn)).getText().toString());
        // Reads the same user's home page back from the server, so the button text is matched by a
        // stored follow and not only by a UI change.
        assertTrue(call("GET", "users/home?uid=1001", null).contains("\"is_follow\":1"));

        tap(home.findViewById(R.id.send_msg_iv));
        // As a plain user the message icon starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StubServer.setVip(me, 1);
        // Reloads the profile into the cached "userinfo" so the retry runs with the member
        // profile.
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        tap(home.findViewById(R.id.send_msg_iv));
        next(MsgListActivity.class);
    }

    // Rules: WeChat push of a subscribed strategy (策略 → 订阅 → the row's switch) is members-only, as the
    // server answers user/action 12: a plain user is offered membership, a VIP opens the push settings
    @Test
    public void wechatPushIsForMembers() throws Exception {
        String me = login("13800050002");
        // Subscribes server-side to the first search hit for 股债平衡 before the main screen opens, so
        // the 订阅 page loads with one row and its switch.
        call("POST", "strategy/follow", "op=1&stid=" + new org.json.JSONArray(call("GET", "strategy/search?key=股债平衡", null)).getJSONObject(0).getString("stid"));
        MainActivity main = main();
        tabFromEnd(main, 3);
        StTabFragment tab = null;
        // Scans the fragments for the strategy tab; if several match, the last one is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof StTabFragment) tab = (StTabFragment) f;
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(0); // 订阅
        settle(800);
        View push = null;
        // findViewById returns the first check_btn in the follow page, that is, the switch of the
        // subscribed row.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (f instanceof StFollowFragment) push = f.getView().findViewById(R.id.check_btn);
        tap(push);
        // A plain user gets the membership offer dialog, and no screen opens.
        assertTrue(texts(dialogWith("微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。")).contains("立即加入"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StubServer.setVip(me, 1);
        // The cached profile is not refreshed here, so the second tap depends only on the server
        // now reporting membership.
        tap(push);
        next(StrategyNoticeActivity.class);
    }
}
