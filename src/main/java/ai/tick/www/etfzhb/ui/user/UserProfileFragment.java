/*
 * Shows the user profile page. When the fragment becomes visible it requests the profile and the
 * withdraw status, and the results come back as EventBus events whose handlers fill the views and
 * a shared cache. A profile reply, or a status of 401, switches between the logged-out and
 * logged-in layouts, and a login event with status 200 starts a fresh fetch. The "withdraw_status"
 * cache entry, kept in step by its own handler, later decides which screen the withdraw row opens.
 * The other click handlers open other screens, and page start and end are reported to analytics on
 * resume and pause.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.event.WithdrawStatusMessageEvent;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeDetailsActivity;
import ai.tick.www.etfzhb.info.ui.bonus.InviteActivity;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawRequestActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawResultActivity;
import ai.tick.www.etfzhb.info.ui.news.MyFollowActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.MyPfListActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PfMyFollowActivity;
import ai.tick.www.etfzhb.info.ui.user.SettingsActivity;
import ai.tick.www.etfzhb.ui.bonus.InputInviteCodeActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.LazyFragment;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserProfileFragment extends LazyFragment {
    /**
     * Joined with MainActivity.curPageName in both onResume and onPause. Both calls must build the
     * same string for the analytics page start and end to pair up.
     */
    private final String mPageName = "首页-我的";
    protected ImmersionBar mImmersionBar;

    /**
     * Each call returns a new fragment rather than a shared one.
     */
    public static UserProfileFragment getInstance() {
        return new UserProfileFragment();
    }
    /**
     * There are four cases. On API 22 or lower the bars use fitsSystemWindows and only the status
     * bar is styled; newer versions also color the navigation bar. Dark status text and icons are
     * used only when the default night mode is MODE_NIGHT_NO. Called from both onCreateView and
     * lazyLoad, so the bar style is applied again each time the page is shown.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if(Build.VERSION.SDK_INT<=22) {
            if(AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }else{
            if(AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    /**
     * Filled by UserProfileFragment_ViewBinding when ButterKnife.bind runs, and set back to null
     * by its unbind. The event handlers below dereference these fields, so they need a bound view.
     */
    @BindView(R.id.input_invitecode_v) View inputCodeV;
    @BindView(R.id.logout_layout) View logoutView;
    @BindView(R.id.Logged_layout) View loggedView;
    @BindView(R.id.login_tv) TextView loginTv;
    @BindView(R.id.register_tv) TextView registerTv;
    @BindView(R.id.balance_tv) TextView balanceTv;
    @BindView(R.id.todaybonus_tv) TextView todaybonusTv;
    @BindView(R.id.friends_code_desc_tv) TextView cdTv;
    @BindView(R.id.friends_invite_desc_tv) TextView fcdTv;
    @BindView(R.id.nickname_tv) TextView nkTv;
    @BindView(R.id.desc_tv) TextView descTv;
    @BindView(R.id.user_avatarurl) CircleImageView avIv;
    @BindBitmap(R.drawable.user_login) Bitmap user_login_bitmap;
    @BindView(R.id.toolbar) CommonTitleBar titleBar;

    /**
     * Cached root view. Inflation and EventBus registration happen only while this is null, so a
     * later onCreateView reuses the same layout and never registers the fragment a second time.
     */
    private View view;
    ProgressBar mProBar;
    private boolean isShowDownloadProgress;
    boolean isFrist=true;
    /**
     * Updated by NetworkMessageEvent, and read by fetchUserInfoData, which sends no request while
     * it is true. It starts false, so a fetch made before any network event still goes out.
     */
    private volatile boolean isNotConnected=false;
    @Subscribe (threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        if (event.status) {
            isNotConnected = false;
        }
        else {
            isNotConnected = true;
        }
    }
    /**
     * A status of 401 shows the logged-out layout. Any other status needs event.data to be a
     * non-null JSONObject, because its fields are read right away.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserDetailMessageEvent event) {
        if(401==event.status){
            // 登录失败
            logoutView.setVisibility(View.VISIBLE);
            loggedView.setVisibility(View.GONE);
        }else{
            JSONObject userObject = (JSONObject) event.data;
            Constants.CACHE.put("userinfo",userObject);
            String nickname=userObject.optString("nickname");
            titleBar.getCenterTextView().setText(nickname);
            // A missing or non-numeric balance reads as 0 before MyUtils.getBalance formats it;
            // todaybonus works the same way.
            float balance = (float)userObject.optDouble("balance",0d);
            float todaybonus = (float) userObject.optDouble("todaybonus",0d);
            String desc=userObject.optString("desc");
            nkTv.setText(nickname);
            descTv.setText(desc);
            balanceTv.setText(MyUtils.getBalance(balance));
            todaybonusTv.setText(MyUtils.getBalance(todaybonus));
            String avatarurl = userObject.optString("avatarurl");
            ImageLoaderUtil.LoadImage(getActivity(), avatarurl,avIv);
            logoutView.setVisibility(View.GONE);
            loggedView.setVisibility(View.VISIBLE);
            String inviter = userObject.optString("inviter");
            // bonus_desc is only read here. If it is not cached, both description texts keep
            // whatever they showed before. Each entry is matched by its tid: 12 sets fcdTv, and 31
            // sets cdTv and enables the invite-code row, but only when inviter is blank or the
            // string "null", which is what optString returns for a JSON null.
            JSONArray bonus_desc = (JSONArray) Constants.CACHE.get("bonus_desc");
            if(bonus_desc!=null){
                for (int i = 0; i < bonus_desc.length(); i++) {
                    JSONObject tmp = bonus_desc.optJSONObject(i);
                    // An entry without a tid reads as 0 and matches neither branch.
                    int tid = tmp.optInt("tid", 0);
                    if(tid==12){
                        String abs = tmp.optString("abstract");
                        fcdTv.setText(abs);
                    }
                    else if(tid==31 && (StringUtils.isTrimEmpty(inviter)||"null".equals(inviter))){
                        String abs = tmp.optString("abstract");
                        cdTv.setText(abs);
                        inputCodeV.setEnabled(true);
                    }
                }
            }
            // Runs after the loop, so an existing inviter overrides anything the loop set. For
            // example, inviter "abc" leaves the row disabled with the fixed label, even when
            // bonus_desc is cached with a tid 31 entry.
            if( !StringUtils.isTrimEmpty(inviter) && !"null".equals(inviter)){
                cdTv.setText("已完成");
                inputCodeV.setEnabled(false);
            }
        }
    }

    /**
     * A status of 401 resets the page to logged out and restores the default title. A status of
     * 200 fetches the profile and the withdraw status again. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        if(401==event.status){
            // 登录失败
            logoutView.setVisibility(View.VISIBLE);
            loggedView.setVisibility(View.GONE);
            titleBar.getCenterTextView().setText("ETF组合宝");
        }else if(200==event.status) {
            fetchUserInfoData();
            TickaiClient.fetchWithdrawStatusData();
        }
    }
    /**
     * Keeps the cache matching the last reply: a 200 stores event.data, and any other status
     * removes the entry, so clickWithDrawRequest falls back to WithdrawResultActivity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WithdrawStatusMessageEvent event) {
        if (event.status == 200) {
            JSONObject data = (JSONObject) event.data;
            Constants.CACHE.put("withdraw_status",data);
        } else {
            Constants.CACHE.remove("withdraw_status");
        }
    }

    /**
     * Nothing is cancelled here. Requests already sent still post their events when they finish.
     */
    @Override
    protected void stopLoad() {

    }

    @Override
    public void onDestroy() {
        // Paired with the single register call made when view was first inflated, so the fragment
        // gets events for as long as it exists, not just while its view does.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_main, container, false);
            EventBus.getDefault().register(this);
        }
        // Binds on every call, including when view is reused, so the fields always point into the
        // current root view. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        initImmersionBar();
        return view;
    }

    @OnClick(R.id.settings_layout)
    void onSettings() {
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    @OnClick(R.id.invite_v)
    void onInvite() {
        startActivity(new Intent(getActivity(), InviteActivity.class));
    }

    @OnClick(R.id.input_invitecode_v)
    void onInviteCode() {
        startActivity(new Intent(getActivity(), InputInviteCodeActivity.class));
    }

    @OnClick(R.id.guide_layout)
    void onGuide() {
        GuidesActivity.launch(getActivity());
    }

    @OnClick(R.id.my_follow_v)
    void onMyFollow() {
        MyFollowActivity.launch(getActivity());
    }

    @OnClick(R.id.adjust_plo)
    void onAdjustPlo() {
        MyPfListActivity.launch(getActivity());
    }

    @OnClick(R.id.stats_plo)
    void onStatsPlo() {
        PfMyFollowActivity.launch(getActivity());
    }

    @OnClick(R.id.income_layout)
    void clickIncomeDetails() {
        IncomeDetailsActivity.launch(getActivity());
    }
    /**
     * A user without auth goes to registration. Otherwise the cached withdraw status decides:
     * status 1 opens WithdrawRequestActivity, and any other value, a missing status (read as -1),
     * or no cache entry opens WithdrawResultActivity. For example, a cached {"status":0} leads to
     * the result screen.
     */
    @OnClick(R.id.withdraw_request_layout)
    void clickWithDrawRequest() {
        if (AuthUitls.hasAuth()) {
            JSONObject cacheWithdrawStatusData = (JSONObject) Constants.CACHE.get("withdraw_status");
            if (cacheWithdrawStatusData!=null) {
                int status = cacheWithdrawStatusData.optInt("status",-1);

                if ( status== 1) {

                    startActivity(new Intent(getActivity(),WithdrawRequestActivity.class));
                }
                else {
                    WithdrawResultActivity.launch(getActivity());
                }
            } else {
                WithdrawResultActivity.launch(getActivity());
            }
        }
        else {
            RegisterActivity.launch(getActivity());
        }
    }
    @OnClick(R.id.logout_layout)
    public void onForwordLogin() {
        RegisterActivity.launch(getActivity());
    }

    @OnClick(R.id.profit_strategy_layout)
    public void onProfitStrategy() {
        startActivity(new Intent(this.getActivity(), ProfitStrategyActivity.class));
    }

    @OnClick(R.id.user_avatarurl)
    public void onUserDetail(){
        startActivity(new Intent(this.getActivity(), UserDetailActivity.class));
    }

    /**
     * Sends a POST to "users/profile/" with empty params through TickaiClient.postWithAuth. The
     * result reaches the views only as a UserDetailMessageEvent, which this fragment receives
     * itself. A success is posted only while the fragment is added. Both failure overloads post
     * status 401, so a network or server error shows the logged-out layout just as an auth failure
     * does.
     */
    public void fetchUserInfoData() {
        if (isNotConnected) {
            return;
        }
        RequestParams params = new RequestParams();
        try {
            TickaiClient.postWithAuth("users/profile/", params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (isAdded()) {
                        EventBus.getDefault().post(new UserDetailMessageEvent(response,200));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    EventBus.getDefault().post(new UserDetailMessageEvent(null, 401));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    EventBus.getDefault().post(new UserDetailMessageEvent(null, 401));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible) {
            fetchUserInfoData();
            TickaiClient.fetchWithdrawStatusData();

        }
        initImmersionBar();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        NetUtil.checkNetwork(getActivity());
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //移动统计
        MobclickAgent.onPageStart(mPageName+MainActivity.curPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName+MainActivity.curPageName);
    }
}
