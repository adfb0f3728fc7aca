/*
 * Edits a trailing stop setting made of three numbers and hands it back over EventBus. launch
 * passes the current setting as the STOP extra, and initData splits it into the three fields and
 * turns the switch on. Both the title bar's left button and the hardware back key lead to goBack.
 * goBack either asks before discarding a half-filled form, or normalises the numbers and posts a
 * StopMessageEvent tagged 1 carrying "x,y,z" or "无", then closes the screen.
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

public class Model3TrailingStopActivity extends BaseActivity {
    /**
     * Page name shared by the paired statistics calls in onResume and onPause.
     */
    private static final String mPageName = "移动止损设置";
    private static final String STOP = "STOP";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.stop_x_ev)
    EditText mXev;
    @BindView(R.id.stop_y_ev)
    EditText mYev;
    @BindView(R.id.stop_z_ev)
    EditText mZev;
    @BindView(R.id.off_btn)
    Switch mOffBtn;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    /**
     * Incoming setting in "x,y,z" form; initData only uses it when it splits into exactly three
     * parts.
     */
    private String stop;

    /**
     * Without a login the user goes to registration and this screen never opens.
     */
    public static void launch(Context context, String stop) {

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent mIntent = new Intent(context, Model3TrailingStopActivity.class);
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
        // newer versions also colour the navigation bar. Dark icons are chosen only when the
        // default night mode is off.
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
        // The left title button shares goBack with the back key.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                goBack();
            }
        });
        // Focusing any of the three fields turns the switch on; these listeners never turn it off.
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
        mZev.setOnFocusChangeListener((view, has) -> {
            if (has) {
                mOffBtn.setChecked(true);
            }
        });
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
    }


    /**
     * Switch on with any blank field shows a confirm dialog and posts nothing. Switch on with all
     * three filled posts the normalised triple. Switch off posts "无".
     */
    private void goBack() {

        boolean stopEnabled = mOffBtn.isChecked();

        if (stopEnabled && (StringUtils.isEmpty(mXev.getText()) || StringUtils.isEmpty(mYev.getText())
                || StringUtils.isEmpty(mZev.getText()))) {
            // Static field of the dialog library, set just before building this dialog.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            // Back dismisses the dialog but an outside touch does not. The negative button returns
            // to the form. The positive one closes without posting, so the caller keeps its
            // previous value.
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
        } else {

            // Past the dialog check, this holds exactly when the switch is on; a disabled switch
            // falls through to the "无" branch.
            if (stopEnabled && !StringUtils.isEmpty(mXev.getText()) && !StringUtils.isEmpty(mYev.getText())
                    && !StringUtils.isEmpty(mZev.getText())) {
                Editable mX = mXev.getText();
                Editable mY = mYev.getText();
                Editable mZ = mZev.getText();

                try {
                // The third number is capped at 100: "120" becomes "100", while "30" is kept.
                if (!StringUtils.isEmpty(mZ) && Double.parseDouble(mZ.toString()) > 100d) {
                    mZ = Editable.Factory.getInstance().newEditable("100");
                }
                if (!StringUtils.isEmpty(mY)) {
                    // The second number is stored as a negative magnitude: "3" and "-3" both
                    // become -3 before formatting.
                    double dy = Math.abs(Double.parseDouble(mY.toString())) * -1d;
                    mY = Editable.Factory.getInstance().newEditable(MyUtils.formatDouble(dy));
                }
                } catch (NumberFormatException e) {
                    // A field that is not a number leaves without posting, so the caller keeps
                    // its previous value.
                    onBackPressed();
                    return;
                }
                // Posted as "x,y,z", e.g. "10,-3,100", which is the form initData splits on the
                // next open; this screen tags its events 1.
                String result = mX + "," + mY + "," + mZ;
                EventBus.getDefault().post(new StopMessageEvent(result, 1));
                onBackPressed();
            } else {

                EventBus.getDefault().post(new StopMessageEvent("无", 1));
                onBackPressed();

            }

        }

    }


    @Override
    public void initData() {

        // getStringExtra gives null when no setting was passed, and the emptiness check below
        // covers that.
        stop = getIntent().getStringExtra(STOP);

        if (!StringUtils.isEmpty(stop)) {
            String[] data = stop.split(",");
            // A two-part fixed-stop value or the one-part "无" leaves the form empty.
            if (data.length == 3) {
                mXev.setText(data[0]);
                mYev.setText(data[1]);
                mZev.setText(data[2]);
                mOffBtn.setChecked(true);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to goBack and super is skipped, so only goBack decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m3_trailingstop;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause.
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }
}
