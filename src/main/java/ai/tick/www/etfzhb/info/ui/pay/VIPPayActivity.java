/*
 * Shows the VIP purchase page as rows of one RecyclerView: a user VIP-status header, a pay-option
 * row with vouchers, and fixed member privileges. initData sends unauthenticated users to
 * registration. Otherwise it reads the voucher, action and detail extras, requests vouchers when
 * none was passed, and requests user info. loadUserinfo caches that JSON under "userinfo" and then
 * requests pay data. When that data arrives, loadResultBean builds the rows and keeps the response
 * for later rebuilds. EventBus messages rebuild the rows after a voucher is chosen, and react to
 * payment status by closing the page or re-enabling the sheet's cancel button.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChooseVoucherMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.VoucherPayMessageEvent;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.VIPPayAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VIPPayActivity extends BaseActivity<VIPPayPresenter> implements VIPPayContract.View {

    /**
     * Extra key for the action code, which is passed as a String and parsed to an int in initData.
     */
    private final static String ACTION = "action";
    /**
     * Page name reported to the statistics calls in onResume and onPause.
     */
    private final static String mPageName = "开通VIP会员";


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private VIPPayAdapter mAdapter;

    /**
     * Resolved once at bind time; used to restyle cancel_btn whenever it is re-enabled.
     */
    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * Created in bindView and exposed through getmBottomSheetDialog(); the payment-status handler
     * looks up cancel_btn inside it.
     */
    private BottomSheetDialog mBottomSheetDialog;

    public BottomSheetDialog getmBottomSheetDialog() {
        return mBottomSheetDialog;
    }

    /**
     * The action travels as a String extra and the voucher as a Serializable extra. Passing a null
     * voucher makes initData fetch the voucher list instead.
     */
    public static void launch(Context context, String action, String detail, VoucherList.Item voucher) {
        Intent intent = new Intent(context, VIPPayActivity.class);
        intent.putExtra(ACTION, action);
        intent.putExtra("detail", detail);
        intent.putExtra("voucher", voucher);
        context.startActivity(intent);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to API 22, only the status bar is styled and content fits system windows; newer
        // releases also tint the navigation bar. In each branch, MODE_NIGHT_NO gets dark bar text
        // and icons, and any other mode, follow-system included, gets light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, position, title) -> {
            // Only title-bar action code 2 is handled; taps with any other position do nothing.
            if (position == 2) {
                onBackPressed();//关闭
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_open_vip;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Created here so it already exists before any event handler or the getter touches it.
        mBottomSheetDialog = new BottomSheetDialog(VIPPayActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(VIPPayActivity.this));
        mAdapter = new VIPPayAdapter(VIPPayActivity.this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // Turns off item animations so that replacing the whole list on each rebuild does not
        // animate rows.
        mRecyclerView.setItemAnimator(null);
    }

    /**
     * Voucher for this purchase, taken from the launch extra or a ChooseVoucherMessageEvent. While
     * it is null, the pay row carries voucherList instead when that list is non-empty.
     */
    private VoucherList.Item voucher;

    /**
     * Filled asynchronously by loadVoucherList and read only when rows are rebuilt, so it appears
     * on the first rebuild after it arrives.
     */
    private List<VoucherList.Item> voucherList;

    /**
     * Last pay-data response. reLoadResultBean reuses it, so loadResultBean must have set it
     * first.
     */
    private OpenVipBean.Item resultBean;
    private int action;
    private String detail;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null){
            return;
        }
        // Unauthenticated users are sent to registration and no requests are made; this activity
        // itself is not finished.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(VIPPayActivity.this);
            return;
        } else {
            voucher = (VoucherList.Item) getIntent().getSerializableExtra("voucher");
            if (voucher == null) {
                mPresenter.getVoucherList("1", "1");
            }
            String s_action = getIntent().getStringExtra(ACTION);
            detail = getIntent().getStringExtra("detail");
            // A missing or empty action becomes 0 and "3" becomes 3; a non-numeric value throws
            // NumberFormatException.
            action = StringUtils.isEmpty(s_action) ? 0 : Integer.parseInt(s_action);
            // User info is requested last, and pay data is requested only from its callback, after
            // the user JSON has been cached.
            mPresenter.userinfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(VIPPayActivity.this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(VIPPayActivity.this, getClass(), mPageName);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Runs on the posting thread. It rebuilds the rows with the new voucher, then passes the row
     * at index 1 to showBottomDialog. Index 1 is the pay row only when the user header occupies
     * index 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChooseVoucherMessageEvent event) {
        voucher = event.voucher;
        reLoadResultBean();
        OpenVipBean.Item item  =   mAdapter.getItem(1);
        mAdapter.showBottomDialog(item);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // Status 0 closes the page; every other status, 2 included, re-enables cancel_btn with the
        // submit colour. Every status then posts VoucherPayMessageEvent, even after closing.
        if (event.status == 0) {
            onBackPressedSupport();
        } else if (event.status == 2) {
            {
                View btn = mBottomSheetDialog.findViewById(R.id.cancel_btn);
                btn.setBackgroundColor(submit_able);
                btn.setEnabled(true);
            }
        } else {
            View btn = mBottomSheetDialog.findViewById(R.id.cancel_btn);
            btn.setBackgroundColor(submit_able);
            btn.setEnabled(true);
        }
        EventBus.getDefault().post(new VoucherPayMessageEvent());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the activity stops receiving events once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing a still-showing dialog here keeps its window from outliving the activity.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
    }

    /**
     * Rebuilds the rows from the cached user JSON, the stored resultBean and the current voucher
     * state, without a network call. Unlike loadResultBean, it does not set focus on the first pay
     * item, so focus flags already on the stored items stay as they are.
     */
    public void reLoadResultBean() {
        JSONObject jsonObject = (JSONObject) Constants.CACHE.get("userinfo");
        List<OpenVipBean.Item> data = new ArrayList<>();
        if (jsonObject != null) {
            String uid = jsonObject.optString("uid");
            String nickname = jsonObject.optString("nickname");
            String avatarurl = jsonObject.optString("avatarurl");
            String vipvalidity = jsonObject.optString("vipvalidity");
            // optInt falls back to Integer.MIN_VALUE when vipdays is absent or not numeric, so
            // that case can be told apart from a real 0.
            Integer vipdays = jsonObject.optInt("vipdays", Integer.MIN_VALUE);
            OpenVipBean.Vipinfo vipinfo = new OpenVipBean.Vipinfo(uid, nickname, avatarurl, vipvalidity, vipdays);
            // Row type 0, the user header. It is omitted when no user JSON is cached, which shifts
            // every later row up by one index.
            data.add(new OpenVipBean.Item(0, "", vipinfo));
        }

        String voucher_name = resultBean.getChannel();
        String voucher_tip = resultBean.getTip();
        resultBean.getIntroduce();
        List<OpenVipBean.PayItem> payitem = resultBean.getPayitem();

        // Row type 1: a chosen voucher takes precedence. With no voucher, the fetched list is
        // attached only if it is non-empty; otherwise the row carries no voucher data.
        if (voucher == null) {
            if (ObjectUtils.isEmpty(voucherList)) {
                data.add(new OpenVipBean.Item(1, "选择开通会员时长", voucher_name, voucher_tip, payitem, action, detail));
            } else {
                data.add(new OpenVipBean.Item(1, "选择开通会员时长", voucher_name, voucher_tip, payitem, action, detail, voucherList));
            }
        } else {
            data.add(new OpenVipBean.Item(1, "选择开通会员时长", voucher_name, voucher_tip, payitem, action, detail, voucher));
        }

        // Row type 2 holds six fixed privilege entries; their ids do not follow the list order.
        List<OpenVipBean.Privileges> privileges = new ArrayList<>();
        privileges.add(new OpenVipBean.Privileges(0, "会员精品课程", "专家团队精心设计，从小白到高手之路"));
        privileges.add(new OpenVipBean.Privileges(1, "量化策略平台", "功能强大，简单易用，毫秒级回测"));
        privileges.add(new OpenVipBean.Privileges(2, "高手策略跟踪", "随时跟踪优秀组合和策略的调仓"));
        privileges.add(new OpenVipBean.Privileges(5, "十大关注行业", "AI 算法统计每日的十大关注行业 ETF"));
        privileges.add(new OpenVipBean.Privileges(3, "交易决策工具", "强大的行情分析工具，帮助你快速决策"));
        privileges.add(new OpenVipBean.Privileges(6, "专属客服", "留言反馈问题优先响应特权"));
        data.add(new OpenVipBean.Item(2, "VIP会员特权", privileges));

        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadResultBean(OpenVipBean.Item bean) {
        JSONObject jsonObject = (JSONObject) Constants.CACHE.get("userinfo");
        List<OpenVipBean.Item> data = new ArrayList<>();
        if (jsonObject != null) {
            String uid = jsonObject.optString("uid");
            String nickname = jsonObject.optString("nickname");
            String avatarurl = jsonObject.optString("avatarurl");
            String vipvalidity = jsonObject.optString("vipvalidity");
            Integer vipdays = jsonObject.optInt("vipdays", Integer.MIN_VALUE);
            OpenVipBean.Vipinfo vipinfo = new OpenVipBean.Vipinfo(uid, nickname, avatarurl, vipvalidity, vipdays);
            data.add(new OpenVipBean.Item(0, "", vipinfo));
        }

        String voucher_name = bean.getChannel();
        String voucher_tip = bean.getTip();
        bean.getIntroduce();
        List<OpenVipBean.PayItem> payitem = bean.getPayitem();
        // Preselects the first pay option; an empty list leaves nothing focused.
        if (payitem.size() > 0) {
            payitem.get(0).setFocus(true);
        }

        if (voucher == null) {
            if (ObjectUtils.isEmpty(voucherList)) {
                data.add(new OpenVipBean.Item(1, "选择开通会员时长", voucher_name, voucher_tip, payitem, action, detail));
            } else {
                data.add(new OpenVipBean.Item(1, "选择开通会员时长", voucher_name, voucher_tip, payitem, action, detail, voucherList));
            }
        } else {
            data.add(new OpenVipBean.Item(1, "选择开通会员时长", voucher_name, voucher_tip, payitem, action, detail, voucher));
        }

        List<OpenVipBean.Privileges> privileges = new ArrayList<>();
        privileges.add(new OpenVipBean.Privileges(0, "会员精品课程", "专家团队精心设计，从小白到高手之路"));
        privileges.add(new OpenVipBean.Privileges(1, "量化策略平台", "功能强大，简单易用，毫秒级回测"));
        privileges.add(new OpenVipBean.Privileges(2, "高手策略跟踪", "随时跟踪优秀组合和策略的调仓"));
        privileges.add(new OpenVipBean.Privileges(5, "十大关注行业", "AI 算法统计每日的十大关注行业 ETF"));
        privileges.add(new OpenVipBean.Privileges(3, "交易决策工具", "强大的行情分析工具，帮助你快速决策"));
        privileges.add(new OpenVipBean.Privileges(6, "专属客服", "留言反馈问题优先响应特权"));
        data.add(new OpenVipBean.Item(2, "VIP会员特权", privileges));

        mAdapter.setNewData(data);
        // Stored after the rows are set so that reLoadResultBean can rebuild from it later.
        resultBean = bean;

        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadUserinfo(JSONObject jsonObject) {
        // A null result ends the chain here: nothing is cached and pay data is never requested.
        if (jsonObject != null) {
            Constants.CACHE.put("userinfo", jsonObject);
            mPresenter.getData();

        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void loadVoucherList(VoucherList bean) {
        // On failure voucherList keeps its previous value, and no rebuild happens here in either
        // case.
        if (bean != null) {
            voucherList = bean.getData();
        }
    }

    @Override
    public void loadPopup(ResultBean bean) {
    }
}
