/*
 * Shows the VIP purchase screen as a list with a user-info header, a duration picker that may
 * carry voucher data, and a fixed block of privileges. initData sends a user without auth to
 * registration. Otherwise it requests vouchers when none was passed in, asks for user info and
 * logs a click. The user-info reply is cached and triggers the pay-info request, and that reply
 * builds the list. Voucher choices and payment results arrive over EventBus, registered in
 * onCreate and released in onDestroy. The visibility flag, kept by the support-visible callbacks,
 * gates the delayed popup check and the popup dialog.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChooseVoucherMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.VIPPayfmAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ContextUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 开通vip
 */
public class VIPPayFragment extends BaseFragment<SVIPPayPresenter> implements SVIPPayContract.View {

    /**
     * Bundle key for the action argument; the detail and voucher keys are written as literals.
     */
    private static final String ACTION = "action";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindColor(R.color.org_c1)
    int submit_able;

    private VIPPayfmAdapter mAdapter;

    /**
     * Action taken from the arguments and passed into the duration-picker item on every rebuild.
     */
    private int action;
    private String detail;
    /**
     * Last pay info given to loadResultBean; reLoadResultBean reads it, so a voucher choice can
     * only be handled after the first pay-info reply.
     */
    private OpenVipBean.Item resultBean;
    /**
     * Vouchers from the latest voucher reply, used by the picker only when no single voucher is
     * chosen.
     */
    private List<VoucherList.Item> voucherList;
    /**
     * Chosen voucher, taken from the arguments or a ChooseVoucherMessageEvent; when set, it
     * outranks voucherList in the picker item.
     */
    private VoucherList.Item voucher;
    private final String mPageName = "开通VIP";
    /**
     * True between onSupportVisible and onSupportInvisible; the delayed popup check and loadPopup
     * do nothing while it is false.
     */
    private boolean isVisible;
    /**
     * Pairs statistics start and end so each visible period is counted once.
     */
    private boolean hasStarted;

    /**
     * The voucher may be null, in which case initData fetches the voucher list instead.
     */
    public static VIPPayFragment newInstance(int action, String detail, VoucherList.Item voucher) {
        Bundle args = new Bundle();
        args.putInt(ACTION, action);
        args.putString("detail", detail);
        args.putSerializable("voucher", voucher);
        VIPPayFragment mFragment = new VIPPayFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    /**
     * The adapter starts with no data; rows arrive later through setNewData, carrying the agree
     * flag that loadModulePerms sets.
     */
    @Override
    public void bindView(android.view.View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VIPPayfmAdapter(mContext, null, hasAgreePermissions);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is switched on here, but every list fill ends with loadMoreEnd(true), so no
        // further page is ever requested.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, rebuilt rows appear without change animations.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void initData() {
        // With no arguments nothing is requested and the list stays empty.
        if (getArguments() == null) return;
        // A user without auth is sent to registration, and none of the requests below are made.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        voucher = (VoucherList.Item) getArguments().getSerializable("voucher");
        // Vouchers are fetched only when none was preselected; the reply may come before or after
        // the pay info, and loadResultBean uses whatever voucherList holds at that moment.
        if (voucher==null){
            mPresenter.getVoucherList("1", "0","1");

        }
        // getInt yields 0 when the key is absent, so action defaults to 0.
        Integer action = getArguments().getInt(ACTION);
        detail = getArguments().getString("detail");
        this.action = action == null ? 0 : action;
        // The user-info reply, through loadUserinfo, starts the pay-info request; the click log
        // uses type 3 with the app channel.
        mPresenter.userinfo();
        mPresenter.saveLog(ContextUtils.getChannel(mContext), 3);
    }

    /**
     * Stores the picked voucher, rebuilds the list, then reopens the bottom dialog for position 1.
     * That position is the duration picker only when the user-info header was added; with no
     * cached userinfo it holds the privileges item.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChooseVoucherMessageEvent message) {
        voucher = message.voucher;
        reLoadResultBean();
        OpenVipBean.Item item = mAdapter.getItem(1);
        mAdapter.showBottomDialog(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when one object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Status 0 closes the host screen; the cast requires the host context to be a BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        if (event.status == 0) {
            ((BaseActivity) getContext()).finish();
        }
    }

    @Override
    public void onRetry() {

    }


    /**
     * Schedules a popup check after 2000 ms, then builds the list. The check runs only if the
     * screen is still visible and VipUtitls.isVip() is below 0. The list holds the header (when
     * userinfo is cached), the picker and the privileges. The bean is stored after the list is
     * set, for reLoadResultBean.
     */
    @Override
    public void loadResultBean(OpenVipBean.Item resultBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVisible) return;
                if (VipUtitls.isVip() < 0) {
                    mPresenter.payPopup(0);
                }
            }
        }, 2000);
        // Userinfo is cached by loadUserinfo; without it the header row is left out and the picker
        // becomes position 0.
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        List<OpenVipBean.Item> list = new ArrayList<>();
        if (userinfo != null) {
            String uid = userinfo.optString("uid");
            String nickname = userinfo.optString("nickname");
            String avatarurl = userinfo.optString("avatarurl");
            String vipvalidity = userinfo.optString("vipvalidity");
            // Integer.MIN_VALUE marks a missing vipdays value.
            Integer vipdays = userinfo.optInt("vipdays", Integer.MIN_VALUE);
            OpenVipBean.Vipinfo vipinfo = new OpenVipBean.Vipinfo(uid, nickname, avatarurl, vipvalidity, vipdays);
            list.add(new OpenVipBean.Item(0, "", vipinfo));
        }
        String channel = resultBean.getChannel();
        String tip = resultBean.getTip();
        String introduce = resultBean.getIntroduce();
        List<OpenVipBean.PayItem> items = resultBean.getPayitem();
        // The first duration starts focused, so one option is preselected.
        if (items.size() > 0) {
            items.get(0).setFocus(true);
        }
        // Picker variant: a chosen voucher wins; otherwise a non-empty voucherList is attached;
        // otherwise the picker has no voucher data.
        if (voucher == null) {
            if (ObjectUtils.isEmpty(voucherList))
                list.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, items, action, detail));
            else list.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, items, action, detail, voucherList));
        } else
            list.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, items, action, detail, voucher));

        // Fixed privileges; the first argument is an id, added in the order 0, 1, 2, 5, 3, 6.
        List<OpenVipBean.Privileges> privileges = new ArrayList<>();
        privileges.add(new OpenVipBean.Privileges(0, "会员精品课程", "专家团队精心设计，从小白到高手之路"));
        privileges.add(new OpenVipBean.Privileges(1, "量化策略平台", "功能强大，简单易用，毫秒级回测"));
        privileges.add(new OpenVipBean.Privileges(2, "高手策略跟踪", "随时跟踪优秀组合和策略的调仓"));
        privileges.add(new OpenVipBean.Privileges(5, "十大关注行业", "AI 算法统计每日的十大关注行业 ETF"));
        privileges.add(new OpenVipBean.Privileges(3, "交易决策工具", "强大的行情分析工具，帮助你快速决策"));
        privileges.add(new OpenVipBean.Privileges(6, "专属客服", "留言反馈问题优先响应特权"));
        list.add(new OpenVipBean.Item(2, "VIP会员特权", privileges));

        mAdapter.setNewData(list);
        this.resultBean = resultBean;
        mAdapter.loadMoreEnd(true);
    }

    /**
     * Rebuilds the same rows as loadResultBean from the stored resultBean, after a voucher choice.
     * It does not schedule the popup check or set the focus on the first duration.
     */
    public void reLoadResultBean() {
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        List<OpenVipBean.Item> list = new ArrayList<>();
        if (userinfo != null) {
            String uid = userinfo.optString("uid");
            String nickname = userinfo.optString("nickname");
            String avatarurl = userinfo.optString("avatarurl");
            String vipvalidity = userinfo.optString("vipvalidity");
            Integer vipdays = userinfo.optInt("vipdays", Integer.MIN_VALUE);
            OpenVipBean.Vipinfo vipinfo = new OpenVipBean.Vipinfo(uid, nickname, avatarurl, vipvalidity, vipdays);
            list.add(new OpenVipBean.Item(0, "", vipinfo));
        }
        String channel = resultBean.getChannel();
        String tip = resultBean.getTip();
        String introduce = resultBean.getIntroduce();
        List<OpenVipBean.PayItem> items = resultBean.getPayitem();
        if (voucher == null) {
            if (ObjectUtils.isEmpty(voucherList))
                list.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, items, action, detail));
            else list.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, items, action, detail, voucherList));
        } else
            list.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, items, action, detail, voucher));

        List<OpenVipBean.Privileges> privileges = new ArrayList<>();
        privileges.add(new OpenVipBean.Privileges(0, "会员精品课程", "专家团队精心设计，从小白到高手之路"));
        privileges.add(new OpenVipBean.Privileges(1, "量化策略平台", "功能强大，简单易用，毫秒级回测"));
        privileges.add(new OpenVipBean.Privileges(2, "高手策略跟踪", "随时跟踪优秀组合和策略的调仓"));
        privileges.add(new OpenVipBean.Privileges(5, "十大关注行业", "AI 算法统计每日的十大关注行业 ETF"));
        privileges.add(new OpenVipBean.Privileges(3, "交易决策工具", "强大的行情分析工具，帮助你快速决策"));
        privileges.add(new OpenVipBean.Privileges(6, "专属客服", "留言反馈问题优先响应特权"));
        list.add(new OpenVipBean.Item(2, "VIP会员特权", privileges));

        mAdapter.setNewData(list);
        mAdapter.loadMoreEnd(true);
    }

    /**
     * Only a non-null reply is cached and leads to the pay-info request; a failed request passes
     * null, and then the list is never built.
     */
    @Override
    public void loadUserinfo(JSONObject userinfo) {
        if (userinfo != null) {
            Constants.CACHE.put("userinfo", userinfo);
            mPresenter.getData(0);
        }
    }

    /**
     * Shows the server's forbidden text in a dialog with one acknowledgement button, only while
     * visible and only when the status is 1.
     */
    @Override
    public void loadPopup(ResultBean bean) {
        if (!isVisible) return;
        if (bean != null && bean.getStatus() == 1) {
            String forbidden = bean.getForbidden();
            // CircleColor.divider is a static field, so this divider color also applies to
            // CircleDialogs shown later.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, contentView -> {
                        TextView dlgTv = contentView.findViewById(R.id.dlg_tv);
                        dlgTv.setText(forbidden);
                        contentView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(false)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    }).configText(params -> {
                        params.textSize = 15;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", view -> {
                    })
                    .show(getChildFragmentManager());
        }
    }

    @Override
    public void loadVoucherList(VoucherList vouchers) {
        // A null reply, which the failure path sends, keeps the earlier voucherList.
        if (vouchers != null) {
            voucherList = vouchers.getData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_pay_open_vip;
    }

    /**
     * hasStarted stops a second start call while the page is already counted.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isVisible = true;
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    /**
     * Reads four module permission flags; only the agree flag is used in this class, when bindView
     * builds the adapter.
     */
    @Override
    protected void loadModulePerms() {
        hasPermissions = PermsUtils.getPermsByModule("market");
        hasNewsPermissions = PermsUtils.getPermsByModule("news");
        hasTradePermissions = PermsUtils.getPermsByModule("trade");
        hasAgreePermissions = PermsUtils.getPermsByModule("agree");
        Log.i("AppPresenter", "1 loadModulePerms " + hasPermissions);
    }


    /**
     * Ends statistics only if they were started, then allows the next visible period to start them
     * again.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isVisible = false;
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

}
