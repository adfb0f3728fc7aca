/*
 * Runs a customer help screen whose rows open in-app routes or web pages, and which also listens
 * for network and login events on EventBus. bindView binds the views, registers for events and
 * sets up the title bar; onDestroy unregisters, so event delivery lasts for the activity's whole
 * life. Network events keep a connectivity flag that submitLogout checks before sending a
 * token-destroy request. The request's outcome comes back as a LoginMessageEvent, which clears
 * local auth on status 401 and then closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mzule.activityrouter.router.Routers;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ServiceHelpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    private final String mPageName = "客服帮助";

    /**
     * The flag is volatile because POSTING delivery runs the network handler on whichever thread
     * posted the event, while submitLogout may read it on another. It starts false, so the screen
     * assumes a connection until an event says otherwise.
     */
    private volatile boolean isNotConnected = false;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * Only the most recent event counts: a true status clears the flag and a false one sets it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent message) {
        if (message.status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    /**
     * Delivered on the main thread because it touches the activity and its result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMessageEvent message) {
        // Status 401 drops stored auth, the Authorization header, the two cache entries and any
        // SHARE_MEDIA.WEIXIN authorization, and sets result 401 for the caller. Any other status,
        // such as the 500 posted on a logout failure, skips this cleanup.
        if (message.status == 401) {
            AuthUitls.removeAuth();
            TickaiClient.removeHeaders("Authorization");
            setResult(401);
            Constants.CACHE.remove("userinfo");
            Constants.CACHE.remove("loginbean");
            if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            }
        }
        // Runs for every LoginMessageEvent whatever its status, so the screen always closes.
        onBackPressedSupport();
    }

    @OnClick({R.id.style_layout, R.id.k_settings_layout, R.id.user_layout, R.id.user_agreement_layout,
            R.id.notice_layout})
    void onClick(View view) {
        // Each of the five ids bound in @OnClick maps to one destination. Any other id reaches
        // default and does nothing.
        switch (view.getId()) {
            case R.id.k_settings_layout:
                // The current UID from UUIDUtils is appended as the last query parameter of the
                // page address.
                String url_fx = "http://i.fundhelper.example/content.php?id=648&course_name=" +
                        "ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID();
                WebViewActivity.launch(this, "联系方式", url_fx);
                break;
            case R.id.style_layout:
                Routers.open(this, "myetf://msglist?uid_other=1");
                break;
            case R.id.user_layout:
                Routers.open(this, "myetf://course/info?course_id=3");
                break;
            case R.id.user_agreement_layout:
                WebViewActivity.launch(this, "用户协议", "http://i.fundhelper.example/user.html");
                break;
            case R.id.notice_layout:
                Routers.open(this, "myetf://proposal?type=1");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in bindView. Without it, EventBus would keep a
        // reference to the activity and deliver events to it after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        onBackPressedSupport();
    }

    private void initView() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    goBack();
                }
            }
        });
    }

    @BindDrawable(R.drawable.wx)
    Drawable wx;
    @BindDrawable(R.drawable.wxc)
    Drawable wxc;
    @BindDrawable(R.drawable.fzlj)
    Drawable fzlj;

    /**
     * The key is appended as is to the end of an already percent-encoded inner address. The method
     * returns false when startActivity throws, for example ActivityNotFoundException when no
     * installed app handles the scheme, and true otherwise.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns silently while the last network event reported no connection. Otherwise it posts an
     * empty authenticated request. Success posts LoginMessageEvent 401, which the handler above
     * treats as a logout; either failure overload posts 500, which only closes the screen. An
     * exception thrown while posting is printed and swallowed, and no event is sent.
     */
    public void submitLogout() {
        if (isNotConnected) {
            return;
        }
        RequestParams params = new RequestParams();
        try {
            TickaiClient.postWithAuth("token/destroy/", params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    EventBus.getDefault().post(new LoginMessageEvent(null, 401));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    EventBus.getDefault().post(new LoginMessageEvent(null, 500));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    EventBus.getDefault().post(new LoginMessageEvent(null, 500));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Same styling choice as the quotes settings screen: the SDK level picks the branch and
        // MODE_NIGHT_NO picks dark font and icons.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_service;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Views are bound before initView so that titleBar is set when its listener is attached.
        // Registration happens here, and onDestroy undoes it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }
}
