package ai.tick.www.etfzhb.account;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UserSectionBean;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.home.MineFriendActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfUserActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageSekectedActivity;
import ai.tick.www.etfzhb.info.ui.user.MySectionFragment;
import ai.tick.www.etfzhb.info.ui.user.NoticeManagerActivity;
import ai.tick.www.etfzhb.info.ui.user.QuotesSettingsActivity;
import ai.tick.www.etfzhb.info.ui.user.ServiceHelpActivity;
import ai.tick.www.etfzhb.info.ui.user.SettingsActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.ui.MipushActivity;
import ai.tick.www.etfzhb.ui.bonus.InputInviteCodeActivity;
import ai.tick.www.etfzhb.ui.user.CloseAccountActivity;
import ai.tick.www.etfzhb.ui.user.ProposalActivity;
import ai.tick.www.etfzhb.ui.user.ResetUserNameActivity;
import ai.tick.www.etfzhb.ui.user.SetNickNameActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;
import ai.tick.www.etfzhb.ui.AgreeMentActivity;
import ai.tick.www.etfzhb.ui.LaunchActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CacheTools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soundcloud.android.crop.Crop;
import com.umeng.socialize.UMShareAPI;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs (start, account, profile, settings), run from the app's start. */
public class AccountJobsTest extends AppTest {

    static MySectionFragment mine(MainActivity main) {
        tabFromEnd(main, 1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MySectionFragment) return (MySectionFragment) f;
        throw new AssertionError("no 我的 tab");
    }

    /** The item view of the adapter row at the position (its click is the app's item click). */
    static View row(View root, int listId, int pos) {
        RecyclerView rv = root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void tapText(View root, String text) {
        View v = byText(root, text);
        assertNotNull("no '" + text + "' in\n" + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        settle(500);
    }

    /** Taps the 我的 row with this name (the app's own item click). */
    static void tapMineRow(MySectionFragment mine, String name) {
        RecyclerView rv = mine.getView().findViewById(R.id.mRecyclerView);
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++)
            if (name.equals(((UserSectionBean.Item) data.get(i)).getName())) {
                tap(row(mine.getView(), R.id.mRecyclerView, i));
                return;
            }
        throw new AssertionError("no row " + name);
    }

    /** Logged out: 我的 → the login header (myetf://login). */
    static RegisterActivity openLogin(MainActivity main) {
        tap(row(mine(main).getView(), R.id.mRecyclerView, 0));
        return next(RegisterActivity.class);
    }

    /** Logged in: 我的 → 设置中心. */
    static SettingsActivity settings(String phone) throws Exception {
        login(phone);
        tapMineRow(mine(main()), "设置中心");
        return next(SettingsActivity.class);
    }

    /** Logged in: 我的 → avatar in the header → the profile page. */
    static UserDetailActivity profile(String phone) throws Exception {
        login(phone);
        tap(row(mine(main()).getView(), R.id.mRecyclerView, 0).findViewById(R.id.user_avatarurl));
        return next(UserDetailActivity.class);
    }

    /** Picks the row of the bottom picker shown in the activity and confirms. */
    static void pick(Activity a, int value) {
        NumberPicker p = find(a.getWindow().getDecorView(), NumberPicker.class);
        assertNotNull("no picker", p);
        p.setValue(value);
        tapText(a.getWindow().getDecorView(), "确定");
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    /** waitFor for a condition that asks the server. */
    static boolean eventually(java.util.concurrent.Callable<Boolean> c) {
        return waitFor(() -> {
            try {
                return c.call();
            } catch (Exception e) {
                return false;
            }
        });
    }

    static JSONObject me() throws Exception {
        return new JSONObject(call("POST", "users/profile/", ""));
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // Start gate: under a signing certificate that is not the app's, LaunchActivity ends the process.
    @Test
    public void launchUnderForeignSignatureEndsTheProcess() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x03, 0x02, 0x01, 0x07})};
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    // Open a broker account. The server's offer (证券开户) is a 我的 row only past its sign-in and registration
    // thresholds, not for a new user; it opens the account page with the user's token and the install channel.
    @Test
    public void opensABrokerAccountOnceOffered() throws Exception {
        login("13900000261");
        MySectionFragment fresh = mine(main());
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) fresh.getView().findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        assertTrue(waitFor(() -> rows.stream().anyMatch(x -> "我的组合".equals(((UserSectionBean.Item) x).getName()))));
        assertTrue(rows.stream().noneMatch(x -> "证券开户".equals(((UserSectionBean.Item) x).getName())));
        login("13800000004");
        login("13800000004");
        tapMineRow(mine(main()), "证券开户");
        String url = next(WebViewActivity.class).getIntent().getStringExtra("URL");
        assertTrue(url, url.endsWith("kh?token=" + AuthUitls.getToken() + "&channel=official"));
    }

    // Log in with phone + SMS code from the logged-out 我的 header (myetf://login); the 我的 tab then shows the user.
    @Test
    public void phoneLoginFromMineShowsTheUser() {
        MainActivity main = main();
        MySectionFragment mine = mine(main);
        RegisterActivity reg = openLogin(main);
        String phone = "13800000002";
        type(reg, R.id.reg_input_phone_et, phone);
        tap(reg.findViewById(R.id.reg_request_code_btn));
        assertTrue(waitFor(() -> StubServer.lastSmsCode(phone) != null));
        type(reg, R.id.q_reg_input_code_et, StubServer.lastSmsCode(phone));
        tap(reg.findViewById(R.id.agree_tv));
        tap(reg.findViewById(R.id.reg_commit_btn));
        assertTrue(waitFor(() -> AuthUitls.hasAuth()));
        assertTrue(reg.isFinishing());
        tabFromEnd(main, 2);
        tabFromEnd(main, 1);
        assertTrue(waitFor(() -> "指数投资笔记".contentEquals(((CommonTitleBar) mine.getView().findViewById(R.id.toolbar)).getCenterTextView().getText())));
    }

    // First run (no consent stored): the consent screen that LaunchActivity hands over to, behind its signing
    // check. 同意 stores the consent, starts push/analytics (traffic report) and opens the main screen.
    @Test
    public void consentStoresAndOpensMain() {
        Activity a = Robolectric.buildActivity(AgreeMentActivity.class).setup().get();
        tapText(dialogWith("同意"), "同意");
        assertEquals("ok", CacheTools.getInstance().getString("isComfirm"));
        assertTrue(a.isFinishing());
        next(MainActivity.class);
        assertEquals("1", CacheTools.getInstance().getString("startTimes"));
    }

    // The splash shows behind the signing check; the app's start-up load hands SplashView the ad that the server
    // made for this screen's resolution and this (signed-out) user, its image and the link that a tap on it opens.
    @Test
    public void startUpHandsTheSplashItsAd() {
        android.content.SharedPreferences splash = RuntimeEnvironment.getApplication().getSharedPreferences("splash", 0);
        assertTrue(waitFor(() -> splash.contains("imgUrl")));
        android.util.DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals("http://images.example/start/" + dm.widthPixels + "x" + dm.heightPixels + ".jpg", splash.getString("imgUrl", null));
        assertEquals("myetf://svip/zone", splash.getString("actionUrl", null));
    }

    // A push click for an ETF quote: MipushActivity hands the push's extras to LaunchActivity (which opens the
    // quote page behind its signing check).
    @Test
    public void pushClickOpensTheQuote() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class)
                .putExtra("body", "{\"extra\":{\"type\":\"2\",\"code\":\"510300.SH\",\"name\":\"沪深300ETF\"}}");
        Robolectric.buildActivity(MipushActivity.class, push).setup();
        settle(300);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("2", launch.getStringExtra("type"));
        assertEquals("510300.SH", launch.getStringExtra("code"));
    }

    // A wrong SMS code shows the server's error and leaves the user logged out.
    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterActivity reg = openLogin(main());
        type(reg, R.id.reg_input_phone_et, "13900000041");
        tap(reg.findViewById(R.id.reg_request_code_btn));
        type(reg, R.id.q_reg_input_code_et, "0000".equals(StubServer.lastSmsCode("13900000041")) ? "1111" : "0000");
        tap(reg.findViewById(R.id.reg_commit_btn));
        assertEquals("请勾选并同意《用户协议》和《隐私政策》", toast());
        tap(reg.findViewById(R.id.agree_tv));
        tap(reg.findViewById(R.id.reg_commit_btn));
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        assertTrue(!AuthUitls.hasAuth() && !reg.isFinishing());
    }

    // The login screen's user-agreement link opens the agreement under its own title.
    @Test
    public void userAgreementLinkShowsItsTitle() {
        RegisterActivity reg = openLogin(main());
        tap(reg.findViewById(R.id.terms_of_Service_user_layout));
        WebViewActivity w = next(WebViewActivity.class);
        assertTrue(w.getIntent().getStringExtra("URL").endsWith("/user.html"));
        assertEquals("用户协议", find(w.getWindow().getDecorView(), CommonTitleBar.class).getCenterTextView().getText().toString());
    }

    /** Runs the step while the WeChat sign-in stand-in hands the app this identity (openid, WeChat name). */
    static void asWeChat(String openid, String name, java.util.concurrent.Callable<?> step) throws Exception {
        java.util.Map<String, String> id = new java.util.HashMap<>();
        id.put("openid", openid);
        id.put("name", name);
        UMShareAPI.setTestIdentity(id);
        try {
            step.call();
        } finally {
            UMShareAPI.setTestIdentity(null);
        }
    }

    // WeChat login: without a WeChat identity the authorisation fails; with one, a first sign-in makes a user
    // named after it and bound to it, and the next sign-in with it finds that user again.
    @Test
    public void weChatLoginSignsIn() throws Exception {
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "9774d56d682e549c");
        RegisterActivity reg = openLogin(main());
        tap(reg.findViewById(R.id.agree_tv));
        tap(reg.findViewById(R.id.reg_weixin_login_btn));
        assertTrue(toast().startsWith("授权失败") && !AuthUitls.hasAuth());
        asWeChat("wx-test-openid", "微信小张", () -> {
            tap(reg.findViewById(R.id.reg_weixin_login_btn));
            return null;
        });
        assertTrue(waitFor(AuthUitls::hasAuth) && reg.isFinishing());
        JSONObject u = me();
        assertTrue(u.toString(), "微信小张".equals(u.getString("nickname")) && "微信小张".equals(u.getString("wx_name")));
        assertEquals(u.getString("uid"), new JSONObject(call("POST", "user/wxLogin", "openid=wx-test-openid")).getString("uid"));
    }

    // A new number's first login asks for a nickname; it is saved and shown on 我的.
    @Test
    public void firstLoginSetsNickname() throws Exception {
        MainActivity main = main();
        MySectionFragment mine = mine(main);
        RegisterActivity reg = openLogin(main);
        String phone = "13900000042";
        type(reg, R.id.reg_input_phone_et, phone);
        tap(reg.findViewById(R.id.reg_request_code_btn));
        type(reg, R.id.q_reg_input_code_et, StubServer.lastSmsCode(phone));
        tap(reg.findViewById(R.id.agree_tv));
        tap(reg.findViewById(R.id.reg_commit_btn));
        SetNickNameActivity nick = next(SetNickNameActivity.class);
        type(nick, R.id.input_nickname_et, "定投小白");
        tap(nick.findViewById(R.id.nickname_submit));
        assertTrue(waitFor(nick::isFinishing));
        assertEquals("定投小白", me().getString("nickname"));
        tabFromEnd(main, 2);
        tabFromEnd(main, 1);
        assertTrue(waitFor(() -> "定投小白".contentEquals(((CommonTitleBar) mine.getView().findViewById(R.id.toolbar)).getCenterTextView().getText())));
    }

    // A picture the cropper can't crop for the avatar: the nickname page says why.
    @Test
    public void avatarCropErrorIsShown() throws Exception {
        RegisterActivity reg = openLogin(main());
        String phone = "13900000063";
        type(reg, R.id.reg_input_phone_et, phone);
        tap(reg.findViewById(R.id.reg_request_code_btn));
        type(reg, R.id.q_reg_input_code_et, StubServer.lastSmsCode(phone));
        tap(reg.findViewById(R.id.agree_tv));
        tap(reg.findViewById(R.id.reg_commit_btn));
        SetNickNameActivity nick = next(SetNickNameActivity.class);
        tap(nick.findViewById(R.id.detail_avatarurl_iv));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(300);
        File img = new File(nick.getCacheDir(), "avatar.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(img));
        shadowOf(nick).receiveResult(shadowOf(nick).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        Intent crop = shadowOf(nick).getNextStartedActivityForResult().intent;
        shadowOf(nick).receiveResult(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new IOException("图片无法读取")));
        assertEquals("图片无法读取", ShadowToast.getTextOfLatestToast());
    }

    // Edit the bio on the profile page; the server keeps it and the page shows it.
    @Test
    public void editBio() throws Exception {
        UserDetailActivity d = profile("13900000043");
        assertTrue(texts(d).contains("13900000043"));
        tap(d.findViewById(R.id.desc_layout));
        find(dialogWith("确定"), EditText.class).setText("长期持有宽基");
        tapText(dialogWith("确定"), "确定");
        assertTrue(eventually(() -> "长期持有宽基".equals(me().getString("desc"))));
        assertTrue(texts(d).contains("长期持有宽基"));
    }

    // A profile with no birthday yet shows an empty 生日 row; tapping it opens the date wheels and 确定 saves the date.
    @Test
    public void firstBirthdayFromEmptyRow() throws Exception {
        UserDetailActivity d = profile("13900000181");
        assertEquals("", ((TextView) d.findViewById(R.id.detail_birthday_tv)).getText().toString());
        tap(d.findViewById(R.id.bd_layout));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        pick(d, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        assertTrue(eventually(() -> today.equals(me().optString("birthday"))));
        assertTrue(waitFor(() -> texts(d).contains(today)));
    }

    // Bind WeChat from the profile page: the 微信 row then shows the WeChat name; tapping it again unbinds.
    @Test
    public void bindAndUnbindWeChat() throws Exception {
        UserDetailActivity d = profile("13900000044");
        asWeChat("wx-bind-openid", "老李的微信", () -> {
            tap(d.findViewById(R.id.wxid_layout));
            return null;
        });
        assertEquals("绑定成功", toast());
        assertTrue(waitFor(() -> texts(d).contains("老李的微信")));
        tap(d.findViewById(R.id.wxid_layout));
        tapText(dialogWith("确定要解除绑定的微信账号？"), "确定");
        assertTrue(eventually(() -> !me().has("wx_name")));
    }

    // A WeChat account that signs another user in is not bound to this one; the page says so.
    @Test
    public void weChatOfAnotherUserIsNotBound() throws Exception {
        call("POST", "user/wxLogin", "openid=wx-taken-openid&name=" + java.net.URLEncoder.encode("别人的微信", "UTF-8"));
        UserDetailActivity d = profile("13900000061");
        asWeChat("wx-taken-openid", "别人的微信", () -> {
            tap(d.findViewById(R.id.wxid_layout));
            return null;
        });
        assertTrue(waitFor(() -> toast().startsWith("绑定失败")));
        assertTrue(!me().has("wx_name"));
    }

    // Change the bound phone number with an SMS code sent to the new one.
    @Test
    public void changePhoneNumber() throws Exception {
        UserDetailActivity d = profile("13900000045");
        tap(d.findViewById(R.id.msisdn_layout));
        ResetUserNameActivity r = next(ResetUserNameActivity.class);
        type(r, R.id.username_input_phone_et, "13900000046");
        tap(r.findViewById(R.id.username_request_code_btn));
        assertTrue(waitFor(() -> StubServer.lastSmsCode("13900000046") != null));
        type(r, R.id.username_input_code_et, StubServer.lastSmsCode("13900000046"));
        tap(r.findViewById(R.id.username_commit_btn));
        assertTrue(eventually(() -> "13900000046".equals(me().getString("msisdn"))));
    }

    // Close the account: the page states the terms and sends the user to customer service.
    @Test
    public void closeAccountLeadsToService() throws Exception {
        UserDetailActivity d = profile("13900000047");
        tap(d.findViewById(R.id.close_layout));
        CloseAccountActivity c = next(CloseAccountActivity.class);
        tap(c.findViewById(R.id.contact_btn));
        next(ServiceHelpActivity.class);
    }

    // Log out from 设置中心: the token is destroyed on the server and the app forgets it.
    @Test
    public void logout() throws Exception {
        SettingsActivity s = settings("13900000048");
        String token = AuthUitls.getToken();
        tap(s.findViewById(R.id.logout_btn_layout));
        assertTrue(waitFor(() -> !AuthUitls.hasAuth()));
        assertTrue(s.isFinishing());
        AuthUitls.setAuth(token);
        assertTrue(me().has("detail"));
    }

    // Check for an update: the update library knows no version newer than the installed one.
    @Test
    public void checkUpdate() throws Exception {
        SettingsActivity s = settings("13900000049");
        tap(s.findViewById(R.id.update_version_layout));
        assertEquals("已经是最新版本 (版本号：5.6.0)", toast());
    }

    // Read the privacy policy from 设置中心.
    @Test
    public void privacyPolicyPage() throws Exception {
        SettingsActivity s = settings("13900000050");
        tap(s.findViewById(R.id.privacy_policy_layout));
        WebViewActivity w = next(WebViewActivity.class);
        assertTrue(w.getIntent().getExtras().toString().contains("privacy.html"));
    }

    // The day/night toggle on 我的 stores night mode and restarts the main screen.
    @Test
    public void nightModeToggle() {
        int before = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        try {
            MySectionFragment mine = mine(main());
            tap(((CommonTitleBar) mine.getView().findViewById(R.id.toolbar)).getRightCustomView());
            assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES,
                    RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getInt("NightMode", 0));
            next(MainActivity.class);
        } finally {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(before);
        }
    }

    // Turn system notifications off; the server keeps the flags.
    @Test
    public void noticeSwitch() throws Exception {
        SettingsActivity s = settings("13900000052");
        tap(s.findViewById(R.id.notice_layout));
        NoticeManagerActivity n = next(NoticeManagerActivity.class);
        Switch sw = find((View) byText(n.getWindow().getDecorView(), "系统通知").getParent(), Switch.class);
        assertTrue(sw.isChecked());
        tap(sw);
        assertTrue(eventually(() -> me().getString("notice").startsWith("1|0|1")));
    }

    // The quote-settings hub opens the watchlist settings.
    @Test
    public void quoteSettingsHub() throws Exception {
        SettingsActivity s = settings("13900000053");
        tap(s.findViewById(R.id.k_settings_layout));
        QuotesSettingsActivity q = next(QuotesSettingsActivity.class);
        tapText(q.getWindow().getDecorView(), "自选列表设置");
        next(ManageSekectedActivity.class);
    }

    // Set the default K-line adjustment to 不复权; the server keeps fq=0.
    @Test
    public void kLineDefaults() throws Exception {
        SettingsActivity s = settings("13900000054");
        tap(s.findViewById(R.id.k_settings_layout));
        QuotesSettingsActivity q = next(QuotesSettingsActivity.class);
        tapText(q.getWindow().getDecorView(), "K 线设置");
        KLineConfUserActivity k = next(KLineConfUserActivity.class);
        tapText(k.getWindow().getDecorView(), "前复权");
        pick(k, 0);
        assertTrue(eventually(() -> call("GET", "users/klsetting/list", null).contains("{\"name\":\"fq\",\"value\":\"0\"")));
    }

    // The IOPV row is a switch like the cost line; a tap on it opens no parameter page.
    @Test
    public void kLineIopvRowOpensNoParameterPage() throws Exception {
        SettingsActivity s = settings("13900000754");
        tap(s.findViewById(R.id.k_settings_layout));
        QuotesSettingsActivity q = next(QuotesSettingsActivity.class);
        tapText(q.getWindow().getDecorView(), "K 线设置");
        KLineConfUserActivity k = next(KLineConfUserActivity.class);
        tapText(k.getWindow().getDecorView(), "IOPV分时线");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // 客服帮助 → chat with support.
    @Test
    public void serviceHelpChat() throws Exception {
        login("13900000055");
        tapMineRow(mine(main()), "客服帮助");
        ServiceHelpActivity h = next(ServiceHelpActivity.class);
        tap(h.findViewById(R.id.style_layout));
        MsgListActivity m = next(MsgListActivity.class);
        assertEquals("1", m.getIntent().getStringExtra("uid_other"));
    }

    // Send feedback from 设置中心; the app confirms.
    @Test
    public void feedback() throws Exception {
        SettingsActivity s = settings("13900000056");
        tap(s.findViewById(R.id.feedback_layout));
        ProposalActivity p = next(ProposalActivity.class);
        type(p, R.id.input_proposal_et, "希望增加更多的行业ETF对比功能");
        type(p, R.id.input_contact_et, "13900000056");
        tap(((CommonTitleBar) p.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(texts(dialogWith("提交成功")).contains("提交成功"));
    }

    // Text typed as soon as the feedback page opens still turns 提交 on.
    @Test
    public void feedbackTypedAtOnceCanBeSent() throws Exception {
        SettingsActivity s = settings("13900000062");
        tap(s.findViewById(R.id.feedback_layout));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProposalActivity p = Robolectric.buildActivity(ProposalActivity.class, intent).setup().get();
        ((EditText) p.findViewById(R.id.input_proposal_et)).setText("希望增加更多的行业ETF对比功能");
        assertTrue(waitFor(() -> ((CommonTitleBar) p.findViewById(R.id.toolbar)).getRightTextView().isEnabled()));
    }

    // Invite friends: copy the invite link, which carries my invite code.
    @Test
    public void inviteCopyLink() throws Exception {
        SettingsActivity s = settings("13900000057");
        String code = me().getString("invitecode");
        tap(s.findViewById(R.id.invite_layout));
        tapText(dialogWith("复制链接"), "复制链接");
        android.content.ClipboardManager cm = (android.content.ClipboardManager) s.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains(code));
    }

    // Enter the inviting friend's code; the server records the inviter and 设置中心 shows it done.
    @Test
    public void enterInviteCode() throws Exception {
        SettingsActivity s = settings("13900000058");
        tap(s.findViewById(R.id.invitecode_layout));
        InputInviteCodeActivity i = next(InputInviteCodeActivity.class);
        String friend = Integer.toString(1001, 36).toUpperCase();
        type(i, R.id.invatecode_et, friend);
        tap(i.findViewById(R.id.invaitecode_commit_btn));
        assertTrue(waitFor(i::isFinishing));
        assertEquals(friend, me().getString("inviter"));
        tapMineRow(mine(main()), "设置中心");
        assertTrue(texts(next(SettingsActivity.class)).contains("已完成"));
    }

    // A fan shows in my 关注用户 list and I follow back.
    @Test
    public void followBackAFan() throws Exception {
        String fan = login("13800000003");
        String uid = login("13900000059");
        login("13800000003");
        call("POST", "user/fans/follow", "uid=" + uid + "&op=1");
        login("13900000059");
        tapMineRow(mine(main()), "关注用户");
        MineFriendActivity f = next(MineFriendActivity.class);
        assertTrue(waitFor(() -> texts(f).contains("稳健配置")));
        tapText(f.getWindow().getDecorView(), "+ 关注");
        assertTrue(eventually(() -> call("GET", "user/fans/list?type=1&uid=" + uid, null).contains("\"uid\":\"" + fan + "\"")));
    }

    // One's own invite code is refused with the server's message and the screen stays open.
    @Test
    public void ownInviteCodeIsRefused() throws Exception {
        SettingsActivity s = settings("13900000060");
        tap(s.findViewById(R.id.invitecode_layout));
        InputInviteCodeActivity i = next(InputInviteCodeActivity.class);
        type(i, R.id.invatecode_et, me().getString("invitecode"));
        tap(i.findViewById(R.id.invaitecode_commit_btn));
        assertTrue(waitFor(() -> "邀请码无效".equals(toast())));
        assertTrue(!i.isFinishing() && !me().has("inviter"));
    }
}
