/*
 * Screen for binding or changing the account's phone number with an SMS check code. Typing into
 * the phone and code fields decides which of the two buttons are enabled. Tapping the code button
 * first loads the system config, then builds a sign from the phone number and that config's time,
 * requests the code and starts a 60-second countdown. The countdown and the code result drive the
 * button state through CheckCodeMessageEvent statuses -9, -8 and -7 posted on EventBus and handled
 * in onMessageEvent, sharing the sendable flag. Submitting sends phone and code to the presenter;
 * on success the cached user info is updated and broadcast, and the screen closes.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.CheckCodeMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.info.bean.CheckCodeBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.utils.PhoneTimestampMixerUtil;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.vector.update_app.utils.AppUpdateUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetUserNameActivity extends BaseActivity<ResetPresenter>
        implements ResetContract.View {
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.username_input_phone_et)
    XMaterialEditText inputPhoneEt;
    @BindView(R.id.username_input_code_et)
    XMaterialEditText inputCodeEt;

    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray;
    @BindView(R.id.username_request_code_btn)
    TextView requestCodeBtn;
    @BindView(R.id.username_commit_btn)
    TextView commitBtn;
    @BindDrawable(R.drawable.big_radius_blue_btn_shape)
    Drawable submit_a_btn;
    @BindDrawable(R.drawable.big_radius_dis_btn_shape)
    Drawable submit_d_btn;

    /**
     * Page name reported to the page statistics in onResume and onPause.
     */
    private final String mPageName = "修改手机号";
    /**
     * Seconds shown on the code button; it is lowered on every countdown tick and reset to 60 when
     * the countdown completes, and timerCode starts its countdown from this value.
     */
    private int countdownSeconds = 60;
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True while a new code may be requested; cleared when a countdown starts or a code result
     * arrives, and set again only when the countdown completes. Both text watchers and the -7
     * handler check it before enabling the code button.
     */
    private boolean sendable = true;

    /**
     * Intent extra key; a non-empty value makes initData show the change-number title instead of
     * the bind-number title.
     */
    private static final String DATA = "ResetUserNameActivity-DATA";

    public static void launch(Context context, String data) {
        Intent intent = new Intent(context, ResetUserNameActivity.class);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the window is fitted to the system windows and only the status bar
        // is coloured, while newer versions also colour the navigation bar. In both branches dark
        // icons are used only when the default night mode is exactly MODE_NIGHT_NO, so any other
        // mode gets light icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //android 5.1及以下设置
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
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
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        onBackPressedSupport();
                        break;
                }
            }


        });
        // The validator repeats the simple mobile check on the trimmed text; its message appears
        // when validate() is called, which the watchers do once 11 characters are typed.
        inputPhoneEt.addValidator(new METValidator("请输入正确的手机号") {
            @Override
            public boolean isValid(CharSequence text, boolean isEmpty) {
                if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString())) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // skip(1) drops the current text that is emitted on subscription, and the 200 ms debounce
        // waits for typing to pause before the buttons are recomputed on the main thread.
        RxTextView.textChanges(inputPhoneEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS) // default Scheduler is Computation
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if (charSequence == null) {
                            return null;
                        } else {
                            return charSequence.toString();
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A valid number enables the code button only while no countdown runs; an
                        // 11-character number that fails the check goes through validate(), so the
                        // error text shows and the button stays disabled; anything else disables
                        // it.
                        if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()) && sendable) {
                            setCheckCodeBtn(true);
                        } else if (StringUtils.length(inputPhoneEt.getTrimmedString()) == 11 &&
                                sendable) {
                            setCheckCodeBtn(inputPhoneEt.validate());
                        } else {
                            setCheckCodeBtn(false);
                        }
                        // Submit needs a valid number and at least 4 code characters: a valid
                        // 11-digit number with code 1234 enables it, the same number with code 123
                        // does not.
                        if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()) && inputCodeEt.getTrimmedString()
                                .length() > 3) {
                            setSubmitBtn(true);

                        } else {
                            setSubmitBtn(false);
                        }
                    }
                });
        // Same debounced stream for the code field; here the code button is touched only for an
        // 11-character number while sendable, so typing a code during a countdown leaves the
        // countdown text alone.
        RxTextView.textChanges(inputCodeEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS) // default Scheduler is Computation
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if (charSequence == null) {
                            return null;
                        } else {
                            return charSequence.toString();
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()) && inputCodeEt.getTrimmedString()
                                .length() > 3) {
                            setSubmitBtn(true);
                        } else if (StringUtils.length(inputPhoneEt.getTrimmedString()) == 11 &&
                                sendable) {
                            setCheckCodeBtn(inputPhoneEt.validate());
                            setSubmitBtn(false);
                        } else {
                            setSubmitBtn(false);
                        }

                    }
                });

    }

    //验证码UI
    @OnClick(R.id.username_request_code_btn)
    void requestCode() {
        // The code is not requested here: the system config is loaded first, and loadCfg continues
        // with getCode once it arrives.
        showLoadingDialog("处理中...");
        mPresenter.systemCfg(AppUpdateUtils.getVersionName(this));
    }

    /**
     * Starts the resend countdown and keeps its disposable in mCompositeDisposable so onDestroy
     * can stop it. The subscribe hook shows the starting text, clears sendable and posts -9 to
     * disable the button; each tick updates the text and countdownSeconds; completion sets
     * sendable and posts -8 to restore the button.
     */
    private void timerCode() {
        mCompositeDisposable.add(countDown(countdownSeconds)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        requestCodeBtn.setText("重新发送(" + countdownSeconds + ")");
                        sendable = false;
                        EventBus.getDefault()
                                .post(new CheckCodeMessageEvent(null, -9));
                    }
                })
                .subscribeWith(new DisposableObserver<Integer>() {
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
                        EventBus.getDefault()
                                .post(new CheckCodeMessageEvent(null, -8));

                    }
                }));
    }

    /**
     * Emits time, time-1, down to 0, one second apart on the main thread, then completes: interval
     * counts 0, 1, 2 from an immediate first tick, map subtracts that count from the start, and
     * take(time + 1) stops after zero. For 60 that is 61 values over about 60 seconds; a negative
     * time is clamped to 0 and yields a single 0.
     */
    public Observable<Integer> countDown(int time) {
        if (time < 0) time = 0;
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckCodeMessageEvent event) {
        // -9 comes from the countdown start, -8 from its completion and -7 from a code result
        // carrying a message; any other status is ignored.
        if (event.status == -9) {
            setCheckCodeBtn(false);
        } else if (event.status == -8) {
            requestCodeBtn.setText("获取验证码");
            // After the countdown the button is re-enabled only if the current phone text passes
            // the mobile check, and the counter goes back to 60 for the next request.
            setCheckCodeBtn(RegexUtils.isMobileSimple(inputPhoneEt.getTrimmedString()));
            countdownSeconds = 60;
        } else if (event.status == -7) {
            String message = (String) event.failData;
            // Since loadCodeResult clears sendable before posting -7, the message is shown while
            // the button stays disabled until the countdown completes.
            setCheckCodeBtn(sendable);
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Enabled, clickable and the blue or grey background change together, so the button's look
     * always matches whether it can be pressed.
     */
    private void setSubmitBtn(boolean flag) {
        if (flag) {
            commitBtn.setEnabled(true);
            commitBtn.setClickable(true);
            commitBtn.setBackground(submit_a_btn);
        } else {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setBackground(submit_d_btn);
        }
    }

    /**
     * Enabling also restores the default label, overwriting any countdown text; disabling keeps
     * the current text, so the countdown number stays visible.
     */
    private void setCheckCodeBtn(boolean flag) {
        if (flag) {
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

    //确认
    @OnClick(R.id.username_commit_btn)
    void onUpdatePhone() {
        showLoadingDialog();
        // Disabled while the request is in flight so a second tap cannot submit again;
        // loadSubmitResult re-enables it on failure.
        setSubmitBtn(false);
        String msisdn = inputPhoneEt.getTrimmedString();
        String code = inputCodeEt.getTrimmedString();
        mPresenter.reset(msisdn, code);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page statistics for mPageName start here and end in onPause, so time on this screen is
        // counted between resume and pause.
        UmengUtils.startStatistics(this, getClass(), mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }


    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate so the bus stops delivering events
        // to this screen; disposing stops a running countdown from updating its views.
        EventBus.getDefault()
                .unregister(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive the countdown and code-result events.
        EventBus.getDefault()
                .register(this);
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public void initData() {
        // A non-empty DATA extra, as passed to launch, selects the change-number title; a missing
        // intent or an empty extra selects the bind-number title.
        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra(DATA))) {
            titleBar.getCenterTextView()
                    .setText("更换手机号");
        } else {
            titleBar.getCenterTextView()
                    .setText("绑定手机号");
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }


    @Override
    public int getContentLayout() {
        return R.layout.content_reset_user_name;
    }

    @Override
    public void loadSubmitResult(UserBean userBean, ErrorBean errorBean) {
        hideLoadingDialog();

        if (userBean != null) {//请求成功
            // The cached user info JSON gets the new msisdn and is posted as a
            // UserDetailMessageEvent with status 200 before this screen closes.
            JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
            try {
                userinfo.put("msisdn", userBean.getMsisdn());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault()
                    .post(new UserDetailMessageEvent(userinfo, 200));
            onBackPressedSupport();
        } else {//请求失败
            setSubmitBtn(true);
            String msg = "网络或服务异常";
            // Message priority is the first non_field_errors entry, then the first username entry,
            // else the generic network or service error text; a null errorBean always gives the
            // generic text.
            if (errorBean != null && !ObjectUtils.isEmpty(errorBean.getNon_field_errors())) {
                msg = errorBean.getNon_field_errors().get(0);
            } else if (errorBean != null && !ObjectUtils.isEmpty(errorBean.getUsername())) {
                msg = errorBean.getUsername().get(0);
            }
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
                    .show();
        }

    }

    @Override
    public void loadCodeResult(CheckCodeBean bean) {
        hideLoadingDialog();
        // Cleared before the -7 event is posted, so whatever the result its handler keeps the code
        // button disabled until the countdown completes.
        sendable = false;
        if (bean == null) {
            EventBus.getDefault()
                    .post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败", -7));
            return;
        }
        String code = bean.getCode();

        // A code of "True" is reported as a successful send, any other non-empty code is shown as
        // the message itself, and an empty code is shown as a send failure.
        if (!TextUtils.isEmpty(code) && "True".equals(code)) {
            EventBus.getDefault()
                    .post(new CheckCodeMessageEvent("发送成功", -7));
        } else if (!TextUtils.isEmpty(code)) {
            EventBus.getDefault()
                    .post(new CheckCodeMessageEvent(code, -7));
        } else {
            EventBus.getDefault()
                    .post(new CheckCodeMessageEvent("网络或服务异常，发送短信失败", -7));
        }
    }

    @Override
    public void loadCfg(SystemBean config) {
        if (config != null) {
            String msisdn = inputPhoneEt.getTrimmedString();
            // The sign combines the trimmed phone number with the config's server time; the
            // countdown starts right after the request is sent, without waiting for its result.
            String sign = PhoneTimestampMixerUtil.mixAndEncode(msisdn, config.getTime());
            mPresenter.getCode(msisdn, sign);
            timerCode();
        } else {
            // Without a config no code is requested and no countdown starts, so the code button
            // keeps its current state.
            hideLoadingDialog();
            T("网络或服务异常");
        }
    }
}
