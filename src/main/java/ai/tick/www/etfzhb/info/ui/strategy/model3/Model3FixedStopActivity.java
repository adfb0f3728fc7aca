/*
 * Edits a fixed stop setting made of two numbers and hands it back over EventBus. launch passes
 * the current setting as the STOP extra, and initData splits it into the two fields and turns the
 * switch on. Both the title bar's left button and the hardware back key go through goBack. goBack
 * either asks before discarding a half-filled form, or normalises the numbers and posts a
 * StopMessageEvent tagged 0 carrying "x,y" or the "无" placeholder, then closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.StopMessageEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

public class Model3FixedStopActivity extends BaseActivity {

    /**
     * Page name passed to both statistics calls in onResume and onPause; the two calls share it so
     * they pair up.
     */
    private static final String mPageName = "固定止损设置";
    /**
     * Intent extra key written by launch and read back by initData.
     */
    private static final String STOP = "STOP";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.stop_x_ev)
    EditText mXev;
    @BindView(R.id.stop_y_ev)
    EditText mYev;
    @BindView(R.id.off_btn)
    Switch mOffBtn;

    /**
     * Incoming setting in "x,y" form; initData only fills the form when it splits into exactly two
     * parts.
     */
    private String stop;

    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * Without a login the user is sent to registration instead, so this screen never opens and no
     * StopMessageEvent comes back to the caller.
     */
    public static void launch(Context context, String stop) {

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent mIntent = new Intent(context, Model3FixedStopActivity.class);
            mIntent.putExtra(STOP, stop);
            context.startActivity(mIntent);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to Android 5.1 only the status bar is styled and the layout fits system windows;
        // newer versions also colour the navigation bar. In both branches dark icons are chosen
        // only when the default night mode is off.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
    protected void setListener() {
        super.setListener();
        // The left title button takes the same route as the back key, so leaving by either one
        // passes through goBack's checks.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                goBack();
            }
        });
        // Focusing either field turns the switch on, so typing a value implies enabling the stop;
        // these listeners never turn it off.
        mXev.setOnFocusChangeListener((view, has) -> {
            if (has) {
                mOffBtn.setChecked(true);
            }
        });
        mYev.setOnFocusChangeListener((view, has) -> {
            if (has) {
                mOffBtn.setChecked(true);
            }
        });
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
    }

    /**
     * Decides how the screen closes. Switch on with a blank field shows a confirm dialog and posts
     * nothing. Switch on with both fields filled posts the normalised pair. Switch off posts "无".
     */
    private void goBack() {

            boolean stopEnabled =  mOffBtn.isChecked();

            if(stopEnabled && (StringUtils.isEmpty(mXev.getText()) ||StringUtils.isEmpty(mYev.getText()))){
                // divider is a static field of the dialog library, so it is set right before this
                // dialog is built.
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                // An outside touch does not dismiss the dialog, but back does. The negative button
                // only dismisses and leaves the user on the form. The positive one closes without
                // posting, so the caller keeps its previous value.
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .configDialog(params -> {
                            params.backgroundColor = getResources().getColor(R.color.black_a12);
                            params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                        })
                        .setText("确认放弃本次设置操作？")
                        .configText(params -> {
                            params.padding = new int[]{10, 20, 10, 15};
                            params.textSize = 16;
                            params.textColor = text_deep_black;
                        })
                        .configNegative(params -> {
                            params.textSize = 17;
                            params.textColor = text_gray_w;
                        })
                        .configPositive(params -> {
                            params.textSize = 17;
                            params.textColor = submit_able;
                        })
                        .setNegative("取消", null)
                        .setPositive("放弃设置", button -> onBackPressed())
                        .show(getSupportFragmentManager());
            }else {

                if(stopEnabled){
                    Editable mX = mXev.getText();
                    Editable mY = mYev.getText();
                    if(!StringUtils.isEmpty(mX) && !StringUtils.isEmpty(mY)){
                        try {
                        // The second number is capped at 100: "150" becomes "100", while "80"
                        // passes unchanged.
                        if(!StringUtils.isEmpty(mY) && Double.parseDouble(mY.toString()) > 100d){
                            mY = Editable.Factory.getInstance().newEditable("100");
                        }
                        if(!StringUtils.isEmpty(mX)){
                            // The first number is always stored as a negative magnitude: "5" and
                            // "-5" both become -5 before MyUtils.formatDouble turns it back into
                            // text.
                            double dx = Math.abs(Double.parseDouble(mX.toString()))*-1d;
                            mX = Editable.Factory.getInstance().newEditable(MyUtils.formatDouble(dx));
                        }
                        } catch (NumberFormatException e) {
                            // A field that is not a number leaves without posting, so the caller
                            // keeps its previous value.
                            onBackPressed();
                            return;
                        }
                        // Posted as "x,y", e.g. "-5,100", which is the same comma form initData
                        // splits when the screen opens again; this screen tags its events 0, the
                        // trailing-stop screen 1.
                        String result = mX + "," + mY;
                        EventBus.getDefault().post(new StopMessageEvent(result,0));
                        onBackPressed();
                    }else {
                        EventBus.getDefault().post(new StopMessageEvent("无",0));
                        onBackPressed();
                    }
                }else {

                    // With the switch off, "无" is posted whatever the fields hold, so clearing the
                    // setting needs only the switch.
                    EventBus.getDefault().post(new StopMessageEvent("无",0));
                    onBackPressed();
                }

            }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to goBack and super is skipped, so the default back handling does not
        // close the screen by itself; goBack decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m3_fixedstop;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {

        // Without an intent the form stays empty and the switch keeps its layout state.
        if(getIntent() == null){
            return;
        }
        stop = getIntent().getStringExtra(STOP);

        if (!StringUtils.isEmpty(stop)) {
            String[] data = stop.split(",");
            // Any other part count leaves the form empty: the "无" placeholder gives one part, and
            // a three-part trailing value gives three.
            if (data.length == 2) {
                mXev.setText(data[0]);
                mYev.setText(data[1]);
                mOffBtn.setChecked(true);
            }
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is off, so a swipe cannot close the screen around goBack.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name.
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }
}
