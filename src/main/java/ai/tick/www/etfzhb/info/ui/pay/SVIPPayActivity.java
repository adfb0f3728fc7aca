/*
 * Runs a two-tab membership purchase screen whose pager adapter builds a VIP page at position 0
 * and an SVIP page at position 1, each from the action, detail and voucher fields. initData fills
 * those fields from the launching Intent, and sends users who fail the auth check to registration.
 * bindView links the tab layout to the pager and picks the starting tab from the paytype extra or
 * the stored membership validity. The activity is registered with EventBus from onCreate to
 * onDestroy. In that span, payment result events either close the screen or re-enable the cancel
 * button on the stored bottom sheet dialog, and then a VoucherPayMessageEvent is posted.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.VoucherPayMessageEvent;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SVIPPayActivity extends BaseActivity {
    /**
     * Values of the paytype extra: choosePay maps TYPE_VIP to tab 0 and TYPE_SVIP to tab 1.
     */
    private final static String TYPE_VIP = "0";
    private final static String TYPE_SVIP = "1";

    /**
     * Page name that onResume and onPause pass to the Umeng start and end statistics calls, so the
     * two calls pair up.
     */
    private final static String mPageName = "开通会员";
    /**
     * Extra key whose value is a numeric string, later parsed into the int action field.
     */
    private static final String ACTION = "action";
    @BindView(R.id.toolbar) CommonTitleBar titleBar;
    @BindView(R.id.viewpager) ViewPager mViewpager;
    private PagerAdapter mPagerAdapter;
    private SlidingTabLayout mTabLayout;
    /**
     * Stays 0 when the extra is missing or empty, and is handed to both pages when the adapter
     * creates them.
     */
    private int action;
    private String detail;
    private String paytype;
    private VoucherList.Item voucher;
    /**
     * Set from outside through setBottomSheetDialog; onMessageEvent reads it for every nonzero
     * status, so it must be set before such an event arrives.
     */
    public BottomSheetDialog mBottomSheetDialog;

    /**
     * Background colour given to the cancel button when a payment event re-enables it.
     */
    @BindColor(R.color.org_c1) int submit_able;

    public BottomSheetDialog getmBottomSheetDialog() {
        return mBottomSheetDialog;
    }

    public void setBottomSheetDialog(BottomSheetDialog sheetDialog) {
        mBottomSheetDialog = sheetDialog;
    }

    /**
     * Leaves out the paytype extra, so choosePay falls back to the user's stored membership state
     * to pick the tab.
     */
    public static void launch(Context context, String action, String detail, VoucherList.Item voucher) {
        Intent intent = new Intent(context, SVIPPayActivity.class);
        intent.putExtra(ACTION, action);
        intent.putExtra("detail", detail);
        intent.putExtra("voucher", voucher);
        context.startActivity(intent);
    }
    /**
     * Passing paytype "0" or "1" forces the VIP or SVIP tab; any other value falls back as in the
     * shorter overload.
     */
    public static void launch(Context context, String action, String detail, String paytype,VoucherList.Item voucher) {
        Intent intent = new Intent(context, SVIPPayActivity.class);
        intent.putExtra(ACTION, action);
        intent.putExtra("detail", detail);
        intent.putExtra("paytype", paytype);
        intent.putExtra("voucher", voucher);
        context.startActivity(intent);
    }

    /**
     * At API 22 and below the bar fits system windows and only the status bar is styled; above
     * that the navigation bar is coloured too. Dark font and icons are used only when the default
     * night mode is exactly MODE_NIGHT_NO, so any other mode, such as follow-system, takes the
     * light branch.
     */
    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3F)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3F)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3F)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3F)
                        .init();
            }
        }
    }

    @Override protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override protected void setListener() {
        super.setListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, extra) -> {
            // 2: left button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override public void onRetry() {
    }

    @Override public int getContentLayout() {
        return R.layout.activity_pay_open_svip;
    }

    @Override public void bindView(View view, Bundle savedInstanceState) {
        mTabLayout = titleBar.findViewById(R.id.tl_4);
        // Read here as well as in initData because choosePay, called at the end of this method,
        // needs it.
        paytype = getIntent().getStringExtra("paytype");
        List<String> list = new ArrayList<>();
        list.add("VIP会员");
        list.add("SVIP会员");

        // The two titles fix the page count at 2, which matches the two positions getItem can
        // build.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), list);
        mViewpager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewpager);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }

            @Override public void onPageSelected(int i) {
            }

            @Override public void onPageScrollStateChanged(int i) {

            }
        });
        choosePay();
    }

    // Selects the initial tab from the requested pay type, falling back to the user's membership state
    private void choosePay() {
        if (TYPE_SVIP.equals(paytype)) {
            mTabLayout.onPageSelected(1);
            mTabLayout.setCurrentTab(1);
        } else if (TYPE_VIP.equals(paytype)) {
            mTabLayout.onPageSelected(0);
            mTabLayout.setCurrentTab(0);
        } else {
            // With no paytype, a user with neither SVIP nor VIP validity gets tab 1 only when
            // SysConfUitls.payType() is 1. A user with SVIP validity also gets tab 1; every other
            // case, including a VIP-only user, gets tab 0.
            if (StringUtils.isEmpty(VipUtitls.getsvipvalidity()) && StringUtils.isEmpty(VipUtitls.getvipvalidity()) && SysConfUitls.payType() == 1) {
                mTabLayout.onPageSelected(1);
                mTabLayout.setCurrentTab(1);
            } else if (!StringUtils.isEmpty(VipUtitls.getsvipvalidity())) {
                mTabLayout.onPageSelected(1);
                mTabLayout.setCurrentTab(1);
            } else {
                mTabLayout.onPageSelected(0);
                mTabLayout.setCurrentTab(0);
            }
        }

    }

    @Override public void initData() {
        // On a null Intent the fields keep their defaults: action 0, and detail and voucher null.
        if (getIntent() == null) {
            return;
        }

        //判断是否有权限
        if (!AuthUitls.hasAuth()) {
            // The activity itself is not finished here; its fields are just left unset.
            RegisterActivity.launch(this);
            return;
        }
        voucher = (VoucherList.Item) getIntent().getSerializableExtra("voucher");
        String action = getIntent().getStringExtra(ACTION);
        detail = getIntent().getStringExtra("detail");
        paytype = getIntent().getStringExtra("paytype");
        // For example "12" becomes 12 and an empty or null extra becomes 0. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        this.action = StringUtils.isEmpty(action) ? 0 : Integer.parseInt(action);
    }

    @Override public void initInjector(ApplicationComponent appComponent) {
    }

    @Override public void onResume() {
        super.onResume();
        /* umeng统计 */
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override public void onPause() {
        super.onPause();
        /* umeng统计 */
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * POSTING runs this on the thread that posted the event. Status 0 leaves the screen. Status 2
     * and every other nonzero status take identical steps: the cancel button gets the submit_able
     * colour and is enabled. The VoucherPayMessageEvent is posted for every status.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        if (event.status == 0) {
            onBackPressedSupport();
        } else {
            if (event.status == 2) {
                View cancelButton = mBottomSheetDialog.findViewById(R.id.cancel_btn);
                cancelButton.setBackgroundColor(submit_able);
                cancelButton.setEnabled(true);
            } else {
                View cancelButton = mBottomSheetDialog.findViewById(R.id.cancel_btn);
                cancelButton.setBackgroundColor(submit_able);
                cancelButton.setEnabled(true);
            }
        }
        EventBus.getDefault().post(new VoucherPayMessageEvent());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are delivered for the whole
        // life of the activity, including while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
    }


    /**
     * Builds each page on demand from the activity's current action, detail and voucher fields.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public PagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Only positions 0 and 1 produce a page; any other position returns null.
         */
        @Override public BaseFragment getItem(int position) {
            switch (position) {
                case 0:
                    return VIPPayFragment.newInstance(action, detail, voucher);
                case 1:
                    return SVIPPayFragment.newInstance(action, detail, voucher);
            }
            return null;
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override public int getCount() {
            return titles.size();
        }

        /**
         * POSITION_NONE makes the pager drop and recreate pages on notifyDataSetChanged, so they
         * are rebuilt from the current field values.
         */
        @Override public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
