/*
 * Shows the SVIP purchase screen as a list of three kinds of rows: an optional member header built
 * from cached user info, a pay section with pay items and voucher data, and a fixed list of
 * privileges. initData asks the presenter for user info and, when no voucher came in the
 * arguments, for the voucher list. loadUserinfo stores the user info in Constants.CACHE and
 * requests the pay data, which loadResultBean turns into rows. EventBus messages either close the
 * host activity after a payment status of 0 or swap in a chosen voucher and rebuild the rows. A
 * delayed check and loadPopup show a notice dialog only while the fragment is visible,
 * VipUtitls.isVip() is non-negative and isSVip() is negative.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChooseVoucherSVIPMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SVIPPayAdapter;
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
import android.view.View;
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

public class SVIPPayFragment extends BaseFragment<SVIPPayPresenter> implements SVIPPayContract.View {
    /**
     * Page name passed to the start and end statistics calls in onSupportVisible and
     * onSupportInvisible.
     */
    private final String mPageName = "开通SVIP";


    private static final String ACTION = "action";
    private SVIPPayAdapter mAdapter;
    /**
     * true while the fragment is visible to the user, false otherwise
     */
    private boolean isVisible;
    /**
     * Set while a statistics session is open, so each start call is matched by exactly one end
     * call even if visibility callbacks repeat.
     */
    private boolean hasStarted;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindColor(R.color.org_c1)
    int submit_able;
    /**
     * Filled by loadVoucherList; stays null until that callback arrives with a non-null response,
     * and is requested only when no voucher came in the arguments.
     */
    private List<VoucherList.Item> voucherList;
    /**
     * Comes from the arguments or from a ChooseVoucherSVIPMessageEvent; when set it takes
     * precedence over voucherList in the pay row.
     */
    private VoucherList.Item voucher;
    /**
     * Read from the arguments in initData, 0 when absent, and passed into the pay row along with
     * detail.
     */
    private int action;
    private String detail;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_pay_open_vip;
    }

    /**
     * Packs action, detail and an optional voucher into the arguments that initData reads; a null
     * item makes initData fetch the voucher list instead.
     */
    public static SVIPPayFragment newInstance(int action, String detail, VoucherList.Item item) {
        Bundle args = new Bundle();
        args.putInt(ACTION, action);
        args.putString("detail", detail);
        args.putSerializable("voucher", item);
        SVIPPayFragment fragment = new SVIPPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent

                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * A payment status of 0 closes the host activity; the cast requires the fragment's context to
     * be a BaseActivity, otherwise it throws ClassCastException.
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

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data until loadResultBean supplies rows; hasAgreePermissions
        // is read once here, so later changes to that field do not reach this adapter.
        mAdapter = new SVIPPayAdapter(mContext, null, hasAgreePermissions);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, replacing the whole list through setNewData plays no item
        // animations.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void initData() {
        // Without arguments nothing is requested and the list stays empty.
        if (getArguments() == null) {
            return;
        }
        // A user without auth is sent to registration and no requests are made.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        voucher = (VoucherList.Item) getArguments().getSerializable("voucher");
        if (voucher == null) {
            // The voucher list is fetched only when no voucher was passed in; its result lands in
            // voucherList through loadVoucherList.
            mPresenter.getVoucherList("1", "1", "1");
        }
        Integer action = getArguments().getInt(ACTION, 0);
        detail = getArguments().getString("detail");

        action = action == null ? 0 : action;
        this.action = action;
        // The user info result reaches loadUserinfo, which in turn requests the pay data, so the
        // rows depend on this call.
        mPresenter.userinfo();
        mPresenter.saveLog(ContextUtils.getChannel(mContext), 4);
    }

    /**
     * Replaces the voucher with the one picked, rebuilds every row, then reopens the bottom dialog
     * for adapter position 1, which is the pay row only when the header row was added because user
     * info was cached.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChooseVoucherSVIPMessageEvent event) {
        this.voucher = event.voucher;
        reLoadResultBean();
        OpenVipBean.Item item = mAdapter.getItem(1);
        mAdapter.showBottomDialog(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Last pay data handed to loadResultBean; reLoadResultBean dereferences it, so it is null
     * until that first call.
     */
    private OpenVipBean.Item resultBean;

    @Override
    public void loadResultBean(OpenVipBean.Item resultBean) {

        // After 2000 ms, and only if the fragment is still visible, a user with isVip() >= 0 and
        // isSVip() < 0 triggers a pay popup request; loadPopup repeats these checks before showing
        // anything.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVisible) {
                    return;
                }
                if (VipUtitls.isVip() >= 0 && VipUtitls.isSVip() < 0) {
                    mPresenter.payPopup(1);
                }
            }
        }, 2000L);


        // The header row is added only when user info is cached; without it the list starts at the
        // pay row.
        JSONObject userinfoData = (JSONObject) Constants.CACHE.get("userinfo");
        List<OpenVipBean.Item> dataList = new ArrayList<>();
        if (userinfoData != null) {
            String uid = userinfoData.optString("uid");
            String nickname = userinfoData.optString("nickname");
            String avatarurl = userinfoData.optString("avatarurl");
            String svipvalidity = userinfoData.optString("svipvalidity");
            // Integer.MIN_VALUE marks a missing or non-numeric svipdays value.
            Integer vipdays = userinfoData.optInt("svipdays", Integer.MIN_VALUE);
            OpenVipBean.Vipinfo vipinfo = new OpenVipBean.Vipinfo(uid, nickname, avatarurl, svipvalidity, vipdays);
            dataList.add(new OpenVipBean.Item(0, "", vipinfo));
        }

        String channel = resultBean.getChannel();
        String tip = resultBean.getTip();
        resultBean.getIntroduce();
        List<OpenVipBean.PayItem> payItems = resultBean.getPayitem();
        // The first pay option is marked focused; an empty list is left without focus.
        if (payItems.size() > 0) {
            payItems.get(0).setFocus(true);
        }
        // Voucher precedence for the pay row: a single chosen voucher wins; otherwise the list is
        // attached when non-empty; otherwise the row carries none. voucherList may still be null
        // here if loadVoucherList has not run yet.
        if (voucher == null) {
            if (ObjectUtils.isEmpty(voucherList)) {
                dataList.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, payItems, action, detail));
            } else {
                dataList.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, payItems, action, detail, voucherList));
            }
        } else {
            dataList.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, payItems, action, detail, voucher));
        }
        // Fixed privilege rows in display order; the leading int is an id handed to Privileges,
        // and the first four carry an extra tag string.
        List<OpenVipBean.Privileges> privilegesList = new ArrayList<>();
        privilegesList.add(new OpenVipBean.Privileges(7, "高级量化工具", "SVIP会员专享", "参数批量优化、策略智能组合等策略工具"));
        privilegesList.add(new OpenVipBean.Privileges(8, "高级量化策略", "SVIP会员专享", "可订阅高级量化工具生成的复杂量化策略"));
        privilegesList.add(new OpenVipBean.Privileges(9, "智能定投策略", "SVIP会员专享", "将复杂策略自动转换成按周或月定投，更加轻松"));
        privilegesList.add(new OpenVipBean.Privileges(10, "相似走势分析", "SVIP会员专享", "从海量ETF历史走势中找出和当前最相似的一段"));
        privilegesList.add(new OpenVipBean.Privileges(0, "会员精品课程", "专家团队精心设计，从小白到高手之路"));
        privilegesList.add(new OpenVipBean.Privileges(1, "量化策略平台", "功能强大，简单易用，毫秒级回测"));
        privilegesList.add(new OpenVipBean.Privileges(2, "高手策略跟踪", "随时跟踪优秀组合和策略的调仓"));
        privilegesList.add(new OpenVipBean.Privileges(5, "十大关注行业", "AI 算法统计每日的十大关注行业 ETF"));
        privilegesList.add(new OpenVipBean.Privileges(3, "交易决策工具", "强大的行情分析工具，帮助你快速决策"));
        privilegesList.add(new OpenVipBean.Privileges(6, "专属客服", "留言反馈问题优先响应特权"));
        dataList.add(new OpenVipBean.Item(2, "SVIP会员特权", privilegesList));
        mAdapter.setNewData(dataList);
        // Kept so reLoadResultBean can rebuild the rows when a voucher is chosen.
        this.resultBean = resultBean;
        // Ends load-more so the adapter requests no further pages for this one-shot list.
        mAdapter.loadMoreEnd(true);

    }

    /**
     * Rebuilds the same three kinds of rows from the stored pay data and the current voucher
     * state, without the delayed popup check; the header here reads vipvalidity and vipdays, and
     * loadResultBean must have run first because resultBean is dereferenced.
     */
    public void reLoadResultBean() {
        JSONObject userinfoData = (JSONObject) Constants.CACHE.get("userinfo");
        List<OpenVipBean.Item> dataList = new ArrayList<>();
        if (userinfoData != null) {
            String uid = userinfoData.optString("uid");
            String nickname = userinfoData.optString("nickname");
            String avatarurl = userinfoData.optString("avatarurl");
            String vipvalidity = userinfoData.optString("vipvalidity");
            Integer vipdays = userinfoData.optInt("vipdays", Integer.MIN_VALUE);
            OpenVipBean.Vipinfo vipinfo = new OpenVipBean.Vipinfo(uid, nickname, avatarurl, vipvalidity, vipdays);
            dataList.add(new OpenVipBean.Item(0, "", vipinfo));
        }

        String channel = resultBean.getChannel();
        String tip = resultBean.getTip();
        resultBean.getIntroduce();
        List<OpenVipBean.PayItem> payItems = resultBean.getPayitem();
        if (voucher == null) {
            if (ObjectUtils.isEmpty(voucherList)) {
                dataList.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, payItems, action, detail));
            } else {
                dataList.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, payItems, action, detail, voucherList));
            }
        } else {
            dataList.add(new OpenVipBean.Item(1, "选择开通会员时长", channel, tip, payItems, action, detail, voucher));
        }
        List<OpenVipBean.Privileges> privilegesList = new ArrayList<>();
        privilegesList.add(new OpenVipBean.Privileges(7, "高级量化工具", "SVIP会员专享", "参数批量优化、策略智能组合等策略工具"));
        privilegesList.add(new OpenVipBean.Privileges(8, "高级量化策略", "SVIP会员专享", "可订阅高级量化工具生成的复杂量化策略"));
        privilegesList.add(new OpenVipBean.Privileges(9, "智能定投策略", "SVIP会员专享", "将复杂策略自动转换成按周或月定投，更加轻松"));
        privilegesList.add(new OpenVipBean.Privileges(10, "相似走势分析", "SVIP会员专享", "从海量ETF历史走势中找出和当前最相似的一段"));
        privilegesList.add(new OpenVipBean.Privileges(0, "会员精品课程", "专家团队精心设计，从小白到高手之路"));
        privilegesList.add(new OpenVipBean.Privileges(1, "量化策略平台", "功能强大，简单易用，毫秒级回测"));
        privilegesList.add(new OpenVipBean.Privileges(2, "高手策略跟踪", "随时跟踪优秀组合和策略的调仓"));
        privilegesList.add(new OpenVipBean.Privileges(5, "十大关注行业", "AI 算法统计每日的十大关注行业 ETF"));
        privilegesList.add(new OpenVipBean.Privileges(3, "交易决策工具", "强大的行情分析工具，帮助你快速决策"));
        privilegesList.add(new OpenVipBean.Privileges(6, "专属客服", "留言反馈问题优先响应特权"));
        dataList.add(new OpenVipBean.Item(2, "VIP会员特权", privilegesList));
        mAdapter.setNewData(dataList);
        mAdapter.loadMoreEnd(true);

    }

    @Override
    public void loadUserinfo(JSONObject data) {
        // A null response leaves the cache untouched and requests no pay data, so the list stays
        // empty.
        if (data != null) {
            // Cached before getData so rows built from the pay data can read the header fields
            // from Constants.CACHE.
            Constants.CACHE.put("userinfo", data);
            mPresenter.getData(1);
        }
    }

    @Override
    public void loadPopup(ResultBean payPopupMainMap) {
        // Same gates as the delayed check, tested again because visibility or membership may have
        // changed while the request ran, plus the response must be non-null with status 1.
        if (!isVisible)
            return;
        if (VipUtitls.isVip() < 0 || VipUtitls.isSVip() >= 0) {
            return;
        }
        if (payPopupMainMap == null || payPopupMainMap.getStatus() != 1) {
            return;
        }
        String forbidden = payPopupMainMap.getForbidden();
        // CircleColor.divider is a static field, so this divider color also applies to
        // CircleDialog instances shown afterwards.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        // The body shows the forbidden text from the response; the positive button's handler is
        // empty.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                    dlg_tv.setText(forbidden);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                })
                .setCancelable(false)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 15;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .setPositive("我知道了", v -> {
                })
                .show(getChildFragmentManager());
    }

    @Override
    protected void loadModulePerms() {
        // Fills permission fields inherited from BaseFragment, one per module; of these only
        // hasAgreePermissions is read in this class, by bindView.
        hasPermissions = PermsUtils.getPermsByModule("market");
        hasNewsPermissions = PermsUtils.getPermsByModule("news");
        hasTradePermissions = PermsUtils.getPermsByModule("trade");
        hasAgreePermissions = PermsUtils.getPermsByModule("agree");
        Log.i("AppPresenter", "1 loadModulePerms " + hasPermissions);
    }


    @Override
    public void loadVoucherList(VoucherList voucherList) {
        // A null response keeps the previous list; an empty data list is treated like no list when
        // rows are built.
        if (voucherList != null) {
            this.voucherList = voucherList.getData();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both popup paths check this flag before doing anything.
        isVisible = true;
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isVisible = false;
        // Ends the session only if one was started, keeping start and end calls paired.
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }
}
