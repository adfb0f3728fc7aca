/*
 * Shows a fixed list of membership-tool rows and routes taps on them to tool screens, a sign-up
 * screen or a pay page. fetchData, getData, onRetry and the two EventBus handlers all end in
 * loadFilterData(null), which hides the loading dialog and rebuilds every row in parserData; the
 * rows depend only on whether VipUtitls.isVip() is non-negative, never on the filter result passed
 * in. Following a strategy is a two-step exchange with the presenter: updateSelected asks
 * userAction for permission, loadActionResult receives the answer and calls opFollow, and
 * loadFollowResult reports a failed op. Scroll state is forwarded to the optional parent fragment
 * so it can stop or resume work while the list moves.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.MasterQuotes;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MasterQuotesAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.master.FilterListContract;
import ai.tick.www.etfzhb.info.ui.master.FilterListPresenter;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public
class MasterQuotesFragment extends BaseLazyFragment<FilterListPresenter> implements FilterListContract.View {

    /**
     * Bundle keys under which newInstance stores the code and name that initData and fetchData
     * read back.
     */
    private static final String CODE = "CODE";
    public static final String NAME = "name";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;


    /**
     * Both are read from the arguments and only forwarded by the vip_more_btn tap to
     * MasterFilterTabActivity.
     */
    private String code, name;

    /**
     * getData overwrites order; the starting values stay until it is called.
     */
    private int order = 5, ordertype = 1;

    private int page = 1, num = 10;

    private float startY;
    private float endY;
    private boolean isTypeFirst = true;
    private boolean isSortFirst = true;
    private int filterNum = 1;

    /**
     * Keeps the Umeng start and end calls paired, so a repeated visible or invisible callback does
     * not open or close the page statistics twice.
     */
    private boolean hasStarted;
    private final String mPageName = "分时行情-决策";
    private String level;
    private String model;
    private String rundays;
    private String pubreturn;
    private String annualreturn;
    private String sharpe;
    private String mdown;
    private String permission;
    private String vip;

    /**
     * Stays null unless newInstance or setParentFragment supplies it, which is why the scroll
     * listener checks it before each call.
     */
    private QuotesMKFragment parentFragment;

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Set only by getData and read when vip_more_btn is tapped: 0 opens tab 1, any other value
     * opens tab 2.
     */
    private int type ;




    /**
     * The parent fragment is held as a plain field, not in the Bundle, so a fragment recreated
     * from saved state has no parent until setParentFragment is called again.
     */
    public static MasterQuotesFragment newInstance(QuotesMKFragment parentFragment, String code, String name) {
        Bundle bundle = new Bundle();
        MasterQuotesFragment fragment = new MasterQuotesFragment();
        fragment.setArguments(bundle);
        bundle.putString(CODE, code);
        bundle.putString(NAME, name);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }


    public MasterQuotesFragment() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public void fetchData() {
        // Without arguments the method returns before loadFilterData, so no rows are built and
        // showSuccess is never called.
        if (null == getArguments()) {
            return;
        }

        page = 1;
        name = getArguments().getString(NAME);
        code = getArguments().getString(CODE);
        loadFilterData(null);

    }

    /**
     * The loading dialog shown here is hidden straight away, because loadFilterData rebuilds the
     * rows synchronously.
     */
    public void getData(int type,int order) {
        showLoadingDialog("加载中...");
        this.type = type;
        this.order = order;

        loadFilterData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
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

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // Only status 0 triggers a refresh; the one-second delay lets the membership state settle
        // before parserData reads VipUtitls again.
        if (event.status == 0) {
            showLoadingDialog("加载中...");
            // new Handler() binds to the Looper of the thread that posted the event, because
            // POSTING delivers on that thread, so the event must come from a thread that has a
            // Looper, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchData();
                }
            }, 1 * 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        // Only status 200 refreshes, so the rows are rebuilt with the logged-in user's membership
        // state.
        if (event.status == 200) {
            showLoadingDialog("加载中...");
            fetchData();
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The adapter starts with no data; parserData fills it through setNewData.
        mAdapter = new MasterQuotesAdapter(getActivity(), null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The list is a fixed set of rows, so paging is switched off and loadMoreFilterData has
        // nothing to do.
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling tell the parent setStop(false); idle lets its charts update again.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        if (parentFragment != null) {
                            parentFragment.setStop(false);
                        }
                        break;
                    }
                    // Any state other than dragging or settling, including unknown ones, counts as
                    // stopped.
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default: {
                        if (parentFragment != null) {
                            parentFragment.setStop(true);
                        }
                    }
                }


            }

        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Every child tap needs a logged-in user, so later per-case checks only repeat
                // this one.
                if(!AuthUitls.hasAuth()){
                    RegisterActivity.launch(getActivity());
                    return;
                }

                // A tap acts only when isFastClick() returns true; otherwise it is dropped with no
                // navigation.
                if (adapter != null && ClickUtils.isFastClick()) {
                    // The item can be null; only the filter_layout case checks it before use.
                    MasterQuotes item = (MasterQuotes)adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.create_st_btn: {
                            ModelOptActivity.launch(mContext);
                            return;
                        }
                        case R.id.master_filter_btn: {
                            MasterFilterActivity.launch(mContext, 0);
                            return;
                        }
                        case R.id.strategy_op_btn: {
                            if (!AuthUitls.hasAuth()) {
                                RegisterActivity.launch(getActivity());
                                return;
                            }
                            // A non-negative isVip() counts as a member; a negative value sends
                            // the user to the pay page with action 8 instead.
                            if (VipUtitls.isVip()>=0 ) {

                                updateSelected(adapter, view, position);
                            } else {
                                Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                            }
                            return;
                        }
                        case R.id.st_rank_btn: {
                            if (!AuthUitls.hasAuth()) {
                                RegisterActivity.launch(getActivity());
                                return;
                            }

                            if (VipUtitls.isVip()>=0 ) {
                                MasterFilterTabActivity.launch(mContext,0,1);
                            } else {
                                Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                            }
                            return;
                        }
                        case R.id.pf_rank_btn:
                        {
                            if (!AuthUitls.hasAuth()) {
                                RegisterActivity.launch(getActivity());
                                return;
                            }
                            if (VipUtitls.isVip()>=0 ) {
                                MasterFilterTabActivity.launch(mContext,0,2);
                            } else {
                                Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                            }
                            return;
                        }
                        case R.id.filter_layout:{

                            if (!AuthUitls.hasAuth()) {
                                RegisterActivity.launch(getActivity());
                                return;
                            }

                            if (VipUtitls.isVip()>=0 ) {
                                if(null!=item) {
                                    MasterFilterResult.Item filterItem = item.getFilterResult();
                                    // Type 1 opens the strategy detail by id; any other type opens
                                    // portfolio stats with the owner uid and the id.
                                    if (filterItem.getType() == 1)
                                        StrategyInfoActivity.launch(getActivity(), filterItem.getId() + "");
                                    else
                                        PFStatsMainActivity.launch(getActivity(), filterItem.getUid(), filterItem.getId() + "");
                                }
                            } else {
                                Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                            }
                            return;
                        }
                        case R.id.vip_more_btn: {
                            if (!AuthUitls.hasAuth()) {
                                RegisterActivity.launch(getActivity());
                                return;
                            }
                            MasterFilterTabActivity.launch(mContext, type==0?1:2, type, code, name);
                            return;

                        }

                        default:
                            break;
                    }
                    // Child ids without a case fall through to here, so a logged-in user tapping
                    // them lands on the pay page.
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(getActivity());
                        return;
                    }
                    Routers.open(mContext, "myetf://pay/vipinfo?action=8");

                }
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        fetchData();
    }

    public void filter() {
        getActivity().finish();
    }

    @Override
    public void initData() {
        if (null == getArguments()) {
            return;
        }
        name = getArguments().getString(NAME);
        code = getArguments().getString(CODE);
    }


    @Override
    public void loadFilterData(MasterFilterResult result) {

        // The result argument is ignored by parserData, so a presenter result and a local null
        // call give the same rows.
        hideLoadingDialog();
        parserData(result);


    }

    @Override
    public void loadMoreFilterData(MasterFilterResult result) {

    }

    @Override
    public void loadActionResult(ResultBean resultBean, Object data, BaseQuickAdapter adapter, int action,int position) {
        // Status 1 grants the follow; otherwise a forbidden payload picks the higher-tier pay
        // flow, and a null or plain refusal opens the basic pay flow for the same action.
        if (resultBean != null && resultBean.getStatus()==1) {
            opFollow((MasterFilterResult.Item)data, adapter, position);
        } else  if(null!=resultBean && null!=resultBean.getForbidden()){
            ShowPay.toSvipPay(mContext,action,resultBean.getForbidden(),true);
        } else {
            ShowPay.toPay(mContext,action);
        }

    }

    /**
     * Unfollowing goes straight to opFollow, but following first asks the presenter through
     * userAction with action 2, and the follow happens later in loadActionResult only if the
     * server allows it.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        MasterQuotes masterQuotes = (MasterQuotes) adapter.getItem(position);
        MasterFilterResult.Item item = masterQuotes.getFilterResult();
        if (item.getFollow()!=0) {
            opFollow(item,adapter,position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(),2,item,adapter,position);
        }
        // This redraws the whole list even though opFollow already refreshed the single row.
        adapter.notifyDataSetChanged();
    }

    private void opFollow(final MasterFilterResult.Item item,final BaseQuickAdapter adapter,final int position){
        // The flag flips between 0 and 1: a follow of 0 becomes 1 and any non-zero value becomes
        // 0. The item is updated locally without waiting for the server reply.
        int follow = item.getFollow()==0?1:0;
        mPresenter.op(item.getId(),item.getUid(),follow,item.getType());
        item.setFollow(follow);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void loadFollowResult(ResultBean result) {
        // Only status 0 counts as a failure and shows a toast, using the server text or a fixed
        // fallback when that text is empty.
        if (result != null && result.getStatus() == 0) {
            if(StringUtils.isEmpty(result.getDesc())) {
                T("网络或服务异常");
            } else {
                T(result.getDesc());
            }
        }
    }

    /**
     * Builds twelve rows in a fixed order: a header, the membership card, a divider row, a second
     * header, six privilege rows, and two closing rows. isVip is read once, so every row agrees on
     * membership even if it changes during the build.
     */
    private List<MasterQuotes> parserData(MasterFilterResult masterFilterResult) {
        List<MasterQuotes> strategies = new ArrayList<>();
        boolean isVip = VipUtitls.isVip()>=0;

        String validity = isVip? String.format("会员专享功能，您的会员有效期至 %s", VipUtitls.getvipvalidity()):String.format("决策工具为会员专享，点击解锁");
        // LinkedHashMap keeps the four tool entries in insertion order, which fixes their display
        // order; the values are left empty.
        Map<String,String> map = new LinkedHashMap<>();

        map.put("高手组合","");
        map.put("优秀策略","");
        map.put("高手筛选","");
        map.put("新建策略","");
        strategies.add(new MasterQuotes(0,isVip,"会员决策工具"));

        strategies.add(new MasterQuotes(1,isVip,new MasterQuotes.Vipinfo(validity,map)));

        strategies.add(new MasterQuotes(-1));

        strategies.add(new MasterQuotes(0,isVip,"会员特权介绍"));

        strategies.add(new MasterQuotes(3,new OpenVipBean.Privileges(0,"会员精品课程","专家团队精心设计，从小白到高手之路")));
        strategies.add(new MasterQuotes(3,new OpenVipBean.Privileges(1,"量化策略平台","功能强大，简单易用，毫秒级回测")));
        strategies.add(new MasterQuotes(3,new OpenVipBean.Privileges(2,"高手策略跟踪","随时跟踪优秀组合和策略的调仓")));
        strategies.add(new MasterQuotes(3,new OpenVipBean.Privileges(5,"十大关注行业","AI 算法统计每日的十大关注行业 ETF")));
        strategies.add(new MasterQuotes(3,new OpenVipBean.Privileges(3,"交易决策工具","强大的行情分析工具，帮助你快速决策")));
        strategies.add(new MasterQuotes(3,new OpenVipBean.Privileges(6,"专属客服","留言反馈问题优先响应特权")));

        strategies.add(new MasterQuotes(7));
        strategies.add(new MasterQuotes(-1));
        // setNewData replaces all rows, so repeated refreshes never stack duplicates, and
        // loadMoreEnd(true) ends paging without showing an end footer.
        mAdapter.setNewData(strategies);
        mAdapter.loadMoreEnd(true);
        showSuccess();

        return strategies;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // onSupportVisible may fire more than once while the page stays visible; the flag lets
        // only the first start the statistics.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(),mPageName);

        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(),mPageName);
            hasStarted = false;

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_master_quotes_filter;
    }
}
