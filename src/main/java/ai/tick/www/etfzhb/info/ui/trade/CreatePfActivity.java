/*
 * Screen where a logged-in user enters a name and description for a new portfolio, then continues
 * to TradeActivity. The Dagger-injected presenter reports user action 13 on every resume. Its
 * answer comes back through loadActionResult, which may open a dialog whose positive button opens
 * the pay/vipinfo route. The title bar's right-hand text is the submit control: it starts disabled
 * in bindView, and debounced changes to the name field switch it on or off. Immersion-bar styling
 * depends on the API level and the default night mode.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PortfolioBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CreatePfActivity extends BaseActivity<CreatePfPresenter> implements CreatePfContract.View {
    private static final String TAG = "CreatePfActivity";
    /**
     * The same label goes to the start and end statistics calls in onResume and onPause.
     */
    private final String mPageName = "创建组合";


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.input_desc_et)
    XMaterialEditText descEt;
    @BindView(R.id.input_name_et)
    XMaterialEditText nameEt;
    @BindColor(R.color.black_a4)
    int disable_btn;
    @BindColor(R.color.org_c1)
    int able_btn;

    /**
     * Not bound by ButterKnife; it is the title bar's right text view, fetched in bindView, so
     * setSubmitBtn must not run before bindView.
     */
    private TextView commitBtn;

    /**
     * Sends the user to RegisterActivity instead when StringUtils.isEmpty finds no logged UID, so
     * this entry point opens the screen only for a logged-in user.
     */
    public static void launch(Context context) {
        //判空
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            //空的就是从来没有登录过
            RegisterActivity.launch(context);
            return;
        }
        //非空,说明已经登录过
        Intent intent = new Intent(context, CreatePfActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if ((Build.VERSION.SDK_INT <= 22)) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }
    /**
     * Created with the activity, so the runnable posted in bindView runs on the thread that
     * constructed it.
     */
    Handler handler = new Handler();

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        // Fills mPresenter; the presenter call in onResume depends on this having run.
        DaggerHttpComponent.builder().applicationComponent(applicationComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The submit text is disabled as soon as it is found. It becomes usable only once the name
        // debounce sees two or more trimmed characters.
        commitBtn = titleBar.getRightTextView();
        ActivityUtils.add(this);
        setSubmitBtn(false);

        // Focuses the name field half a second after binding. The null check covers the case where
        // unbind has already cleared nameEt before the runnable runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nameEt != null) {
                    nameEt.setFocusable(true);
                    nameEt.setFocusableInTouchMode(true);
                    nameEt.requestFocus();
                    nameEt.performClick();
                }
            }
        }, 500);
    }

    /**
     * Enabled, clickable and colour change together, so the text shows disable_btn whenever it
     * ignores taps and able_btn when it accepts them.
     */
    private void setSubmitBtn(boolean isEnable) {
        if (isEnable) {
            commitBtn.setEnabled(true);
            commitBtn.setClickable(true);
            commitBtn.setTextColor(able_btn);
        } else {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setTextColor(disable_btn);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        titleBar.setListener((view, action, extra) -> {
            // Title bar actions 1 and 2 go back; 3 and 4 submit. Submission goes on only when
            // ClickUtils.isFastClick() returns true; a false result drops the click.
            if (action == 2 || action == 1) {
                onBackPressedSupport();
            }
            if (action == 4 || action == 3) {
                if (!ClickUtils.isFastClick()) return;
                onSubmit();
            }
        });


        // debounce emits off the main thread, so observeOn moves the result back before the button
        // is touched. skip(1) drops the text emitted on subscribe.
        RxTextView.textChanges(nameEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(input -> {
                    if (input == null) return null;
                    return input.toString();
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) throws Exception {
                        // Reads the field's trimmed text rather than the emitted value, so
                        // surrounding spaces don't count. For example, "ab" enables submit, while
                        // " a " trims to one character and disables it.
                        if (StringUtils.length(nameEt.getTrimmedString()) >= 2) {
                            setSubmitBtn(true);
                        } else {
                            setSubmitBtn(false);
                        }
                    }
                });
    }

    /**
     * Nothing is sent to the server here; the trimmed name and a fixed title string are handed to
     * TradeActivity.
     */
    private void onSubmit() {
        String name = nameEt.getTrimmedString();
        String desc = descEt.getTrimmedString();
        TradeActivity.launch(this,name,"设置仓位比例");

    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);

        // Runs on every resume, so the dialog in loadActionResult can appear again after the user
        // returns from another screen.
        mPresenter.userAction(UUIDUtils.getLoggedUID(), 13);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
    }

    @Override
    public void loadPortfolioResult(PortfolioBean result, ErrorBean errorBean) {
    }

    @Override
    public void loadActionResult(ResultBean result, final int action) {
        if (result != null && result.getStatus() == 0) {
            //弹出界面
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView tv = view.findViewById(R.id.dlg_tv);
                        tv.setText("由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        tv.setTextSize(16);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        tv.setTextColor(getResources().getColor(R.color.black_a1));
                    }).setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 18; //字号
                        params.textColor = getResources().getColor(R.color.black_a1);//字色
                    })
                    .configNegative(params -> {
                        params.textSize = 17;//字号
                        params.textColor = getResources().getColor(R.color.black_a4);//字色
                    })
                    .configPositive(params -> {
                        params.textSize = 17;//字号
                        params.textColor = getResources().getColor(R.color.org_c1);//字色
                    })
                    .setNegative("取消", view -> onBackPressedSupport())
                    .setPositive("立即加入", view -> {
                        Routers.open(this, "myetf://pay/vipinfo?action=" + action);
                    })
                    .show(getSupportFragmentManager());

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_create_pf;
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
    public boolean isSupportSwipeBack() {
        return false;
    }
}
