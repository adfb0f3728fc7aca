/*
 * Drives a phone-number sign-in screen that uses an SMS check code, with an alternative sign-in
 * through the Umeng share API's WEIXIN authorization. Text-change streams on the phone and code
 * fields enable or disable the request-code and submit buttons. Requesting a code first fetches a
 * server config; its time is mixed with the phone number into a key for the presenter's getCode
 * call, and then a countdown starts. The countdown and the presenter callbacks report back through
 * CheckCodeMessageEvent posts on EventBus, registered in onCreate and unregistered in onDestroy,
 * and each status sets the code button's state. A successful login either stores the token and
 * closes the page or opens nickname setup.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.CheckCodeMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.CheckCodeBean;
import ai.tick.www.etfzhb.info.bean.LoginBean;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.ui.user.SetNickNameActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CacheTools;
import ai.tick.www.etfzhb.utils.PhoneTimestampMixerUtil;
import ai.tick.www.etfzhb.utils.SoftKeyBoardListener;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vector.update_app.utils.AppUpdateUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号快捷登录及微信授权登录页
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter>
        implements RegisterContract.View {

    private static final String TAG = "RegisterActivity";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.reg_title_tv)
    View regTitletv;
    @BindView(R.id.reg_input_phone_et)
    XMaterialEditText inputPhoneEt;
    @BindView(R.id.q_reg_input_code_et)
    XMaterialEditText inputCodeEt;
    @BindView(R.id.reg_request_code_btn)
    TextView requestCodeBtn;
    @BindView(R.id.reg_commit_btn)
    TextView regCommitBtn;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray;
    @BindDrawable(R.drawable.big_radius_btn_shape)
    Drawable submit_a_btn;
    @BindDrawable(R.drawable.big_radius_dis_btn_shape)
    Drawable submit_d_btn;
    @BindView(R.id.agree_box)
    SmoothCheckBox agreeBox;
    @BindView(R.id.agreeV)
    View agreeV;
    @BindView(R.id.other_auth_v)
    View otherAuth;

    /**
     * Start value of the next countdown. onNext overwrites it with each remaining count, and the
     * -8 event resets it to 60.
     */
    private int countdownSeconds = 60;
    /**
     * Holds the countdown subscription so that onDestroy can dispose it.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True while no countdown is running. The button-enabling checks in both text watchers and the
     * -7 handler require it, so the code button stays off until the countdown's onComplete sets it
     * back.
     */
    private boolean sendable = true;


    private final String mPageName = "手机快捷登录";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * Up to API 22 only the status bar is styled, with fitsSystemWindows; newer versions style the
     * navigation bar too. In every branch, dark icons and font are used only when the default
     * night mode is MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).
                        statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).
                        statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.content_register;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Used through inputPhoneEt.validate() in the text watchers. It passes exactly when
        // RegexUtils.isMobileSimple accepts the trimmed text; otherwise the field shows the
        // message.
        inputPhoneEt.addValidator(new METValidator("请输入正确的手机号") {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString())) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // While the soft keyboard is up, the large heading view is hidden and its title moves into
        // the toolbar; hiding the keyboard reverses this.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示时回调

                titleBar.getCenterTextView().setText("手机快捷登录");
                regTitletv.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {

                //键盘隐藏时回调
                titleBar.getCenterTextView().setText("");
                regTitletv.setVisibility(View.VISIBLE);
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action values 1 and 2 both go back; what each value means is defined by
                // CommonTitleBar.
                if (action == 2 || action == 1) {
                    onBackPressedSupport();
                }
            }
        });


        // skip(1) drops the initial value RxTextView emits on subscribe, and debounce waits 200 ms
        // after the last change. Debounce delivers on RxJava's computation scheduler, so observeOn
        // must move results to the main thread before they touch views.
        RxTextView.textChanges(inputPhoneEt).skip(1).debounce(200, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if (charSequence == null) {
                            return null;
                        }
                        return charSequence.toString();

                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                // Returns early if the bound field has become null before the delayed emission
                // arrives.
                if (null == inputPhoneEt) {
                    return;
                }

                // Code button: it is enabled outright for a number isMobileSimple accepts. Any
                // other 11-character entry runs validate(), which uses the same check, so the
                // field shows its error and the button stays off. Shorter or longer input, or any
                // input during a countdown, disables it.
                if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()) && sendable) {
                    setCheckCodeBtn(true);
                } else if (StringUtils.length(inputPhoneEt.getTrimmedString()) == 11 && sendable) {

                    setCheckCodeBtn(inputPhoneEt.validate());

                } else {
                    setCheckCodeBtn(false);
                }

                // Submit needs an accepted phone number and a code longer than 3 characters, so a
                // 4-digit code is the shortest that passes.
                if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()) && inputCodeEt.getTrimmedString().length() > 3) {
                    setSubmitBtn(true);
                } else {
                    setSubmitBtn(false);
                }


            }
        });


        RxTextView.textChanges(inputCodeEt).skip(1).debounce(200, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {

                        if (charSequence == null) {
                            return null;
                        }
                        return charSequence.toString();
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Same submit rule as the phone watcher. When it fails, an 11-character number
                // outside a countdown also re-validates the phone field to decide the code button.
                if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()) && inputCodeEt.getTrimmedString().length() > 3) {
                    setSubmitBtn(true);
                } else {
                    if (StringUtils.length(inputPhoneEt.getTrimmedString()) == 11 && sendable) {

                        setCheckCodeBtn(inputPhoneEt.validate());
                        setSubmitBtn(false);

                    } else {
                        setSubmitBtn(false);
                    }                }
            }
        });


    }

    /**
     * Re-applies the submit rule after a failed login, because submitLogin disabled the button
     * before calling the presenter.
     */
    private void resetSubmitBtnStatus() {

        if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()) && inputCodeEt.getTrimmedString().length() > 3) {
            setSubmitBtn(true);
        } else {
            setSubmitBtn(false);
        }

    }

    /**
     * Emits seconds, seconds-1, ..., 0, one value per second and the first immediately. interval
     * yields 0,1,2,..., map subtracts each from countTime, and take(seconds + 1) stops after 0.
     * For example, 3 gives 3,2,1,0 and then completes. Negative input is clamped to 0, which gives
     * a single 0.
     */
    public Observable<Integer> countDown(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }

        // A final copy lets the anonymous mapper capture the value, since the parameter may have
        // been reassigned above.
        final int countTime = seconds;
        return Observable.interval(0, 1, TimeUnit.SECONDS)//
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return countTime - aLong.intValue();
                    }
                })//
                .take(seconds + 1);
    }

    /**
     * -9 is posted when a countdown subscribes, and it disables the button. -8 is posted on
     * completion: it restores the label, enables the button only for an accepted number, and
     * resets the start to 60. -7 carries a message in failData from loadCodeResult and shows it as
     * a toast. With -7 the button follows sendable, which loadCodeResult has just set to false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckCodeMessageEvent checkCodeMessageEvent) {

        int status = checkCodeMessageEvent.status;

        if (status == -9) {
            setCheckCodeBtn(false);
        } else if (status == -8) {
            requestCodeBtn.setText("获取验证码");
            setCheckCodeBtn(RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()));
            countdownSeconds = 60;
        } else if (status == -7) {
            String data = (String) checkCodeMessageEvent.failData;
            setCheckCodeBtn(sendable);
            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();
        }

    }


    @OnClick(R.id.reg_weixin_login_btn)
    void onAuth() {

        // Sign-in needs the agreement box ticked; otherwise the agreement row shakes and nothing
        // is requested.
        if (!agreeBox.isChecked()) {
            T("请勾选并同意《用户协议》和《隐私政策》");
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            agreeV.startAnimation(shake);
            return;
        }

        // Results arrive asynchronously in authListener.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.agree_tv)
    void onClickAgree() {
        // Tapping the agreement text toggles the same box as tapping the box itself.
        agreeBox.setChecked(!agreeBox.isChecked());
    }

    /**
     * onComplete hands the returned profile map to wxSubmit; errors and cancellation only show a
     * toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            wxSubmit(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            T("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            T("取消登录");
        }
    };

    /**
     * Adds device and app fields to the authorization map in place, then passes it to the
     * presenter. A null or empty map only shows a failure toast.
     */
    void wxSubmit(Map<String, String> weixinAuthInfo) {
        if (!ObjectUtils.isEmpty(weixinAuthInfo)) {
            CacheUtils cacheInstance = CacheTools.getInstance();
            String versionName = AppUpdateUtils.getVersionName(this);
            String channal = getChannal();
            // The cached imei is used when present; when it is empty, the system settings value
            // stored under "android_id" is used.
            String imei = StringUtils.isEmpty(cacheInstance.getString("imei")) ?
                    android.provider.Settings.System.getString(
                            getContentResolver(), "android_id") : cacheInstance.getString("imei");
            // An empty cached token becomes null, and a null or blank token is then replaced here
            // by a fresh UUID.
            String deviceToken = StringUtils.isEmpty(cacheInstance.getString("devicetoken")) ?
                    null : cacheInstance.getString("devicetoken");
            if (StringUtils.isTrimEmpty(deviceToken)) {
                deviceToken = UUIDUtils.getUUID();
            }

            weixinAuthInfo.put("imei", imei);
            weixinAuthInfo.put("devicetoken", deviceToken);
            weixinAuthInfo.put("version", versionName);
            weixinAuthInfo.put("channel", channal);
            mPresenter.authWx(weixinAuthInfo);
        } else {
            T("授权失败");
            return;
        }
    }


    @OnClick({R.id.terms_of_Service_layout, R.id.terms_of_Service_user_layout})
    void onClick(View v) {
        // Each link opens an in-app web page titled with its document's name.
        switch (v.getId()) {

            case R.id.terms_of_Service_layout:
                WebViewActivity.launch(this, "隐私政策", "http://www.app-site.example/privacy.html");
                break;
            case R.id.terms_of_Service_user_layout:
                WebViewActivity.launch(this, "用户协议", "http://www.app-site.example/user.html");
                break;


        }

    }

    @OnClick(R.id.reg_request_code_btn)
    void requestCode() {
        // The SMS code is not requested here: loadCfg requests it once the config arrives. The
        // loading dialog stays up until loadCfg gets a null config or loadCodeResult hides it.
        showLoadingDialog();
        mPresenter.systemCfg(AppUpdateUtils.getVersionName(this));

    }

    @OnClick(R.id.reg_commit_btn)
    void submitLogin(View view) {
        // Same agreement check as onAuth, applied before anything is sent.
        if (!agreeBox.isChecked()) {
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            agreeV.startAnimation(shake);
            T("请勾选并同意《用户协议》和《隐私政策》");
            return;
        }
        closeSoftInput(this);
        showLoadingDialog();
        // Disabled for the duration of the request; loadSubmitResult re-applies the submit rule
        // through resetSubmitBtnStatus on failure.
        setSubmitBtn(false);
        CacheUtils cacheInstance = CacheTools.getInstance();
        String versionName = AppUpdateUtils.getVersionName(this);
        String channal = getChannal();
        String imei = StringUtils.isEmpty(cacheInstance.getString("imei")) ?
                android.provider.Settings.System.getString(
                        getContentResolver(), "android_id") : cacheInstance.getString("imei");
        // An empty cached device token is sent as null, with no UUID fallback here.
        String deviceToken = StringUtils.isEmpty(cacheInstance.getString("devicetoken")) ?
                null : cacheInstance.getString("devicetoken");

        String no = inputPhoneEt.getTrimmedString();
        String checkcode = inputCodeEt.getTrimmedString();

        mPresenter.login(no, checkcode,
                channal, versionName, deviceToken, imei);


    }

    /**
     * Enabled state, clickability and background always change together, using the active or
     * disabled drawable bound above.
     */
    private void setSubmitBtn(boolean enable) {
        if (enable) {
            regCommitBtn.setEnabled(true);
            regCommitBtn.setClickable(true);
            regCommitBtn.setBackground(submit_a_btn);
        } else {
            regCommitBtn.setEnabled(false);
            regCommitBtn.setClickable(false);
            regCommitBtn.setBackground(submit_d_btn);
        }
    }

    /**
     * Enabling also resets the label to the request text, while disabling leaves the label alone.
     * That is why the countdown text set in timerCode survives the -9 disable.
     */
    private void setCheckCodeBtn(boolean enable) {
        if (enable) {
            requestCodeBtn.setEnabled(true);
            requestCodeBtn.setClickable(true);
            requestCodeBtn.setTextColor(text_deep_black);
            requestCodeBtn.setText("获取验证码");
        } else {
            requestCodeBtn.setEnabled(false);
            requestCodeBtn.setClickable(false);
            requestCodeBtn.setTextColor(text_gray);
        }
    }

    /**
     * Reads UMENG_CHANNEL from the application's manifest meta-data. Any exception, such as
     * missing meta-data, keeps the default "www", while meta-data without that key yields null.
     */
    private String getChannal() {
        String msg = "www";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString("UMENG_CHANNEL");

        } catch (Exception e) {

        }

        return msg;
    }

    private void timerCode() {

        // On subscribe, the label shows the starting count, sendable goes false and a -9 post
        // disables the button. Each tick updates the label and stores the remaining seconds. On
        // completion sendable returns to true and a -8 post restores the button.
        mCompositeDisposable.add(countDown(countdownSeconds).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                requestCodeBtn.setText("重新发送(" + countdownSeconds + ")");
                sendable = false;
                EventBus.getDefault().post(new CheckCodeMessageEvent(null, -9));
            }
        }).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                requestCodeBtn.setText("重新发送(" + integer + ")");
                countdownSeconds = integer;
                sendable = false;
            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onComplete() {
                sendable = true;
                EventBus.getDefault().post(new CheckCodeMessageEvent(null, -8));
            }
        }));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate. Disposing the countdown afterwards stops
        // further ticks from touching the views after destruction.
        EventBus.getDefault().unregister(this);
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets onMessageEvent receive the CheckCodeMessageEvent posts made by this
        // class.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for mPageName starts here and ends in onPause, so each visible period is
        // counted separately.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void bindView(@Nullable View v, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        String no = AuthUitls.getNo();
        // A stored number that isMobileSimple accepts is prefilled, and the code button is enabled
        // right away.
        if (!TextUtils.isEmpty(no) && RegexUtils.isMobileSimple(no)) {
            inputPhoneEt.setText(no);
            setCheckCodeBtn(true);
        }

    }

    @Override
    public void onRetry() {

    }


    @Override
    public void loadSubmitResult(LoginBean loginBean) {
        // A null result, a non-empty non_field_errors list (whose first entry is shown) or a
        // non-empty uusername (shown as the message) all count as failures and re-apply the submit
        // rule. Otherwise the bean is cached under "loginbean".
        hideLoadingDialog();
        if (null == loginBean) {
            T("网络或服务异常");
            resetSubmitBtnStatus();
            return;
        }
        List<String> non_field_errors = loginBean.getNon_field_errors();
        String uusername = loginBean.getUusername();
        if (null != non_field_errors && non_field_errors.size() != 0) {
            T(non_field_errors.get(0));
            resetSubmitBtnStatus();
        } else if (!TextUtils.isEmpty(uusername)) {
            T(uusername);
            resetSubmitBtnStatus();
        } else {
            Constants.CACHE.put("loginbean", loginBean);

            String auth_token = loginBean.getAuth_token();
            boolean is_registered = loginBean.isIs_registered();
            loginBean.getId();

            String nickname = loginBean.getNickname();

            // Registered users, and unregistered ones whose nickname is not "U" followed by
            // digits, get the token stored, their user info fetched and a LoginMessageEvent with
            // status 200 posted. An unregistered user with a nickname like "U12345" is sent to
            // nickname setup with the bean, and the token is not stored here.
            if (is_registered) {
                AuthUitls.setAuth(auth_token);
                TickaiClient.fetchUserInfoData();
                EventBus.getDefault().post(new LoginMessageEvent(null, 200));
            } else {

                if (RegexUtils.isMatch("U\\d+", nickname)) {

                    SetNickNameActivity.launch(RegisterActivity.this, loginBean);

                } else {
                    AuthUitls.setAuth(auth_token);
                    TickaiClient.fetchUserInfoData();
                    EventBus.getDefault().post(new LoginMessageEvent(null, 200));
                }

            }
            // Reached on every success path, including right after nickname setup is launched.
            onBackPressedSupport();
        }
    }

    @Override
    public void loadCodeResult(CheckCodeBean checkCodeBean) {
        // Every outcome is reported as a -7 event with a message. A code of "True" means the SMS
        // was sent, any other non-empty code is shown as it is, and a null or empty result gives a
        // network error text. sendable is set false first, so the -7 handler keeps the code button
        // off.
        hideLoadingDialog();
        sendable = false;
        if (null == checkCodeBean) {
            EventBus.getDefault().post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败", -7));
            return;
        }
        String code = checkCodeBean.getCode();
        if (!TextUtils.isEmpty(code) && "True".equals(code)) {
            EventBus.getDefault().post(new CheckCodeMessageEvent("发送成功", -7));
        } else if (!TextUtils.isEmpty(code)) {
            EventBus.getDefault().post(new CheckCodeMessageEvent(code, -7));
        } else {
            EventBus.getDefault().post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败", -7));
        }

    }

    @Override
    public void loadCfg(SystemBean systemBean) {
        // The server time and the trimmed phone number are combined by PhoneTimestampMixerUtil
        // into the key sent with getCode. The countdown starts at once, without waiting for the
        // SMS result. A null config hides the dialog and shows an error instead.
        if (null != systemBean) {
            String no = inputPhoneEt.getTrimmedString();
            long time = systemBean.getTime();
            String k = PhoneTimestampMixerUtil.mixAndEncode(no, time);
            mPresenter.getCode(no, k);
            timerCode();
        } else {
            hideLoadingDialog();
            T("网络或服务异常");
        }
    }

}
