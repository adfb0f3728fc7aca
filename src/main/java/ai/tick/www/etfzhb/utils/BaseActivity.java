/*
 * Abstract base for the app's activities. On create it notifies the push library, publishes itself
 * through the static evevt field, registers a receiver for connectivity and Wi-Fi broadcasts, and
 * sets up the immersive status bar. The receiver is unregistered on destroy. Network state lives
 * in netMobile, which is refreshed from NetUtil on every start and through onNetChange, and is
 * read by isNetConnect. Touch dispatch hides the soft keyboard when a tap lands outside the
 * focused EditText.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.ui.base.SupportActivity;
import ai.tick.www.etfzhb.receiver.NetBroadcastReceiver;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends SupportActivity  implements NetBroadcastReceiver.NetEvevt {

    /**
     * Static, so it holds the most recently created activity and is overwritten by each new one;
     * nothing here clears it.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    private Context context; //上下文

    private NetBroadcastReceiver mNetBroadcastReceiver;//网络状态更新广播
    protected ImmersionBar mImmersionBar;//设置状态栏
    private int netMobile;//网络状态

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void initToolbars(){

    }

    /**
     * 是否允许滑动返回
     */
    protected boolean isSwipeBackEnable() {
        return true;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context = this;

        PushAgent.getInstance(this).onAppStart();



        evevt = this;//初始化广播

        mNetBroadcastReceiver = new NetBroadcastReceiver();//定义广播
        IntentFilter filter = new IntentFilter();//过滤
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Each activity instance registers its own receiver, paired with the unregister in
        // onDestroy.
        registerReceiver(mNetBroadcastReceiver, filter);//注册广播

        initImmersionBar();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetBroadcastReceiver != null) {
            unregisterReceiver(mNetBroadcastReceiver);//注销广播
            mNetBroadcastReceiver = null;
        }
    }

    /**
     * True only for an EditText when the touch lies outside its bounds. Raw screen coordinates are
     * compared with getLocationOnScreen values.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};

            v.getLocationOnScreen(leftTop);

            int left = leftTop[0];

            int top = leftTop[1];

            int bottom = top + v.getHeight();

            int right = left + v.getWidth();

            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {

                return false;
            } else {

                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressedSupport() {

        closeSoftInput(this);
        super.onBackPressedSupport();
    }

    /**
     * 关闭系统键盘
     */
    public static void closeSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The context must be an Activity because it is cast; with no focused view, nothing is
            // hidden.
            if (((Activity) context).getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    //吃掉EditText焦点
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            // Only ACTION_DOWN is checked, so each new touch can dismiss the keyboard once; a true
            // result also guarantees v is a non-null EditText.
            if (isShouldHideInput(v, ev)) {

                v.clearFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (v != null) {

                    if (imm.isActive()) {

                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Refreshes netMobile on every start, not just on create.
        inspectNet();//检查网络状态

    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The instance is kept in mImmersionBar so subclasses can reach it through
        // getmImmersionBar.
        mImmersionBar.init();
    }


    /**
     * 检查网络状态
     */
    public boolean inspectNet() {

        this.netMobile = NetUtil.getNetWorkState(this);

        return isNetConnect();
    }

    @Override
    public void onNetChange(int netMobile) {

        // Only stores the new state; nothing else reacts here.
        this.netMobile = netMobile;

    }

    //是否有网络
    public boolean isNetConnect() {
        // States 1 and 0 both count as connected; -1 and any other value count as disconnected.
        if (netMobile == 1) {

            return true;

        } else if (netMobile == 0) {

            return true;

        } else if (netMobile == -1) {

            return false;

        }
        return false;
    }

}
