/*
 * Shows a paged, pull-to-refresh list of strategies and portfolios that match filter settings
 * passed in as fragment arguments, with one spinner to narrow the kind and one to change the sort
 * order. bindView reads the type and order arguments to build both spinners and wires the list,
 * refresh and click listeners, and initData then reads the remaining filters and requests the
 * first page. Every load calls the presenter's getData with the same filter fields plus the
 * current type, order, ordertype, page and size. Results come back through loadFilterData, which
 * replaces the list, and loadMoreFilterData, which appends to it. The page field is shared by all
 * these paths: it is set to 1 before each first-page request and advanced only after a non-empty
 * result.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MasterFilterListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class FilterListFragment extends BaseFragment<FilterListPresenter> implements FilterListContract.View {
    /**
     * Bundle keys written by newInstance and read back in bindView and initData; both sides must
     * use the same constant, or the value silently falls back to the Bundle default.
     */
    private static final String FILTERNUM = "FILTERNUM";
    private static final String TYPE = "TYPE";
    private static final String ORDER = "ORDER";
    private static final String LEVEL = "LEVEL";
    private static final String VIP = "VIP";
    private static final String MODEL = "MODEL";
    private static final String RUNDAYS = "RUNDAYS";
    private static final String PUBRETURN = "PUBRETURN";
    private static final String ANNUALRETURN = "ANNUALRETURN";
    private static final String MDOWN = "MDOWN";
    private static final String SHARPE = "SHARPE";
    private static final String CODE = "CODE";
    private static final String NAME = "NAME";
    private static final String PERMISSION = "permission";
    private static final String PAY = "pay";
    private static final String IS_STARTFILTER = "IS_STARTFILTER";


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.type_sp)
    Spinner mTypeSpinner;
    @BindView(R.id.sort_sp)
    Spinner mSortSpinner;
    @BindView(R.id.filter_num_tv)
    TextView mFilterNumTv;

    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Built in bindView from the type argument, so it stays null until then.
     */
    private String[] typeStrings;
    /**
     * Default sort labels used for type 0. The spinner index is not the order value sent to the
     * server, so mapToPos and orderToIndex convert between the two.
     */
    private String[] sortStrings = new String[]{
            "按运行收益排序",
            "按年化收益排序",
            "按最大回撤排序",
            "按夏普比率排序",
            "按订阅人数排序",
            "按调仓时间排序",
            "按近三个月收益",
            "按最近一年收益",
            "按评级高低排序"
    };

    private int filterNum;
    private int type;
    // 排序
    private int order = 0;
    // 升序降序
    private int ordertype = 1;

    private String level;
    private String vip;
    private String model;
    private String rundays;
    private String pubreturn;
    private String annualreturn;
    private String mdown;
    private String sharpe;
    private String code;
    private String name;
    private boolean isStartFilter;
    private String permission;
    private String pay;

    /**
     * Next page to request, 1-based; num is the page size passed with every request.
     */
    private int page = 1;
    private int num = 20;

    private MasterFilterListAdapter mAdapter;
    /**
     * Each flag swallows the first onItemSelected callback of its spinner, so that selecting an
     * entry in code during setup does not send a second request.
     */
    private boolean isTypeFirst = true;
    private boolean isSortFirst = true;

    /**
     * Packs every filter value into the arguments Bundle; string filters may be null and are
     * passed on to the presenter as they are.
     */
    public static FilterListFragment newInstance(int filterNum,
                                             int type,
                                             int order,
                                             String level,
                                             String vip,
                                             String model,
                                             String rundays,
                                             String pubreturn,
                                             String annualreturn,
                                             String mdown,
                                             String sharpe,
                                             String code,
                                             String name,
                                             String permission,
                                             String pay,
                                             boolean isStartFilter
    ){
        Bundle bundle = new Bundle();
        FilterListFragment fragment = new FilterListFragment();
        bundle.putInt(FILTERNUM, filterNum);
        bundle.putInt(TYPE, type);
        bundle.putInt(ORDER, order);
        bundle.putString(LEVEL, level);
        bundle.putString(VIP, vip);
        bundle.putString(MODEL, model);
        bundle.putString(RUNDAYS, rundays);
        bundle.putString(PUBRETURN, pubreturn);
        bundle.putString(ANNUALRETURN, annualreturn);
        bundle.putString(MDOWN, mdown);
        bundle.putString(SHARPE, sharpe);
        bundle.putString(CODE, code);
        bundle.putString(NAME, name);
        bundle.putString(PERMISSION, permission);
        bundle.putString(PAY, pay);
        bundle.putBoolean(IS_STARTFILTER, isStartFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build().inject(this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Type and order are read here, before initData, because both spinners and the initial
        // sort selection depend on them.
        type = getArguments().getInt(TYPE);
        order = getArguments().getInt(ORDER, 0);

        // Type 0 offers all three kinds and the nine-entry sort list. Type 1 offers strategies
        // only with eight sort entries, and type 2 offers portfolios only with six. The length of
        // sortStrings chosen here is what mapToPos later branches on.
        if (type == 0){
            typeStrings = new String[]{"全部类型", "只看策略", "只看组合"};
        } else if (type == 1) {
            typeStrings = new String[]{"只看策略"};
            sortStrings = new String[]{
                    "按运行收益排序",
                    "按年化收益排序",
                    "按最大回撤排序",
                    "按夏普比率排序",
                    "按订阅人数排序",
                    "按近三个月收益",
                    "按最近一年收益",
                    "按评级高低排序"
            };
        } else if (type == 2) {
            sortStrings = new String[]{
                    "按运行收益排序",
                    "按年化收益排序",
                    "按最大回撤排序",
                    "按夏普比率排序",
                    "按订阅人数排序",
                    "按评级高低排序"
            };
            typeStrings = new String[]{"只看组合"};
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_item, typeStrings);
        spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
        mTypeSpinner.setAdapter(spinnerAdapter);
        // The drop-down is made as wide as the screen.
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        // With a fixed kind there is only one entry, so the type spinner is locked.
        if (type != 0){
            mTypeSpinner.setEnabled(false);
        }

        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_item, sortStrings);
        sortAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
        mSortSpinner.setAdapter(sortAdapter);
        mSortSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        // Converts the stored order into a spinner index; for example, order 9 under type 0
        // selects index 8, the last of the nine entries.
        int pos = orderToIndex(order);
        mSortSpinner.setSelection(pos);

        // Starts empty; rows arrive through setNewData or addData.
        mAdapter = new MasterFilterListAdapter(getActivity(), null);

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1 and reapplies the current order to the adapter
                // before reloading.
                page = 1;
                mAdapter.setOrder(order);
                mPresenter.getData(type, level, vip,
                        model, rundays, pubreturn,
                        annualreturn, mdown, sharpe, code, permission, pay, order, ordertype, page,  num);
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, 1, R.drawable.divider_0dp_8dp, true, false));

        mAdapter.setEnableLoadMore(true);
        // Load-more fires when one item from the end becomes visible.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page without resetting it; page already points past the last
                // page loaded, because each success increments it.
                mPresenter.getData(type, level, vip,
                        model, rundays, pubreturn,
                        annualreturn, mdown, sharpe, code, permission, pay, order, ordertype, page,  num);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    if (!ClickUtils.isFastClick()){
                        return;
                    }
                    // Rows with type 1 open the strategy screen by id, and all other rows open the
                    // portfolio stats screen with the owner uid and id.
                    MasterFilterResult.Item item = (MasterFilterResult.Item) adapter.getItem(position);
                    if (item.getType() == 1) {
                        StrategyInfoActivity.launch(getActivity(), item.getId() + "");
                    } else {
                        PFStatsMainActivity.launch(getActivity(), item.getUid(), item.getId()+"");
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks on the follow button go through the follow flow, and clicks on the
                // VIP badge open the VIP info route.
                switch (view.getId()) {
                    case R.id.strategy_op_btn:
                        updateSelected(adapter, view, position);
                        break;
                    case R.id.vip_flag_layout:
                        Routers.open(getContext(), "myetf://pay/vipinfo?action=6");
                        break;

                }
            }
        });

        // Selected before the listener is attached, so the stored kind does not change during
        // setup.
        mTypeSpinner.setSelection(0);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isTypeFirst) {
                    isTypeFirst = false;
                } else {
                    // A new kind reloads from page 1. The spinner position is used directly as the
                    // type value, which matches the type 0 list order: all, strategies,
                    // portfolios.
                    showLoadingDialog("加载中");
                    page = 1;
                    type = position;
                    mPresenter.getData(type, level, vip,
                            model, rundays, pubreturn,
                            annualreturn, mdown, sharpe, code, permission, pay, order, ordertype,  page, num);
                    // The selected label is tinted blue. The view can be null when no item view is
                    // available.
                    if (view != null) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.blue_b1));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isSortFirst) {
                    isSortFirst = false;
                } else {
                    page = 1;
                    showLoadingDialog("加载中");
                    // Converts the index to an order value that depends on the current list; for
                    // example, index 6 in the nine-entry list becomes order 7.
                    order = mapToPos(position);
                    mAdapter.setOrder(order);
                    mPresenter.getData(type, level, vip,
                            model, rundays, pubreturn,
                            annualreturn, mdown, sharpe, code, permission, pay, order, ordertype, page, num);
                    if (view != null) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.blue_b1));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    // Maps a sort spinner position to the order value for the sort list shown
    private int mapToPos(int position) {
        // Type 1 skips two order values at position 5. Positions 5, 6, 7 become 7, 8, 9. The
        // nine-entry list of type 0 skips order 6: positions 6, 7, 8 become 7, 8, 9. Otherwise any
        // position from 5 up gives 9, for example the rating entry at index 5 of the type 2 list.
        if (sortStrings.length == 8) {
            if (position >= 5) {
                position += 2;
            }
        } else if (sortStrings.length == 9) {
            if (position >= 6) {
                position += 1;
            }
        } else {
            if (position >= 5) {
                position = 9;
            }
        }
        return position;
    }

    // Maps an order value back to the sort spinner position for the current type
    private int orderToIndex(int order) {
        // Inverse of mapToPos. With type 1, order 9 gives index 7, and with type 0 index 8.
        // Otherwise any order from 5 up gives index 5.
        if (type == 1) {
            if (order >= 5) {
                order -= 2;
            }
        } else if (type == 0) {
            if (order >= 7) {
                order -= 1;
            }
        } else {
            if (order >= 5) {
                order = 5;
            }
        }
        return order;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    @OnClick(R.id.filter_btn)
    public void filter() {
        // When started from the filter screen, the filter screen is reopened with the current
        // settings before this one closes. The longer launch is used only if rundays is set.
        // Otherwise only the type, code and name are passed on.
        if (isStartFilter) {

            if (!StringUtils.isEmpty(rundays)){
                MasterFilterActivity.launch(mContext, type, code, name, rundays, sharpe, pay, order);
            }else{
                MasterFilterActivity.launch(mContext, type, code, name);
            }
            // Both branches close the hosting activity, so returning to filters always leaves this
            // list.
            getActivity().finish();
        } else {
            getActivity().finish();
        }

    }

    @Override
    public void initData() {
        // Also reached through onRetry, so a retry always restarts from the first page.
        page = 1;
        if (getArguments() == null){
            return;
        }

        filterNum = getArguments().getInt(FILTERNUM);
        type = getArguments().getInt(TYPE);
        level = getArguments().getString(LEVEL);
        vip = getArguments().getString(VIP);
        model = getArguments().getString(MODEL);
        rundays = getArguments().getString(RUNDAYS);
        pubreturn = getArguments().getString(PUBRETURN);
        annualreturn = getArguments().getString(ANNUALRETURN);
        mdown = getArguments().getString(MDOWN);
        sharpe = getArguments().getString(SHARPE);
        code = getArguments().getString(CODE);
        name = getArguments().getString(NAME);
        permission = getArguments().getString(PERMISSION);
        pay = getArguments().getString(PAY);
        isStartFilter = getArguments().getBoolean(IS_STARTFILTER);

        // The order set in bindView, possibly changed later by the sort spinner, is kept here; it
        // is not read again from the arguments.
        mAdapter.setOrder(order);

        // A count of 0 shows the plain label, and for example 3 shows it with "(3)" appended.
        if (filterNum == 0) {
            mFilterNumTv.setText("筛选设置");
        } else {
            mFilterNumTv.setText(String.format("筛选设置(%s)", filterNum));
        }

        mPresenter.getData(type, level, vip,
                model, rundays, pubreturn,
                annualreturn, mdown, sharpe, code, permission,pay, order, ordertype, page, num);
    }

    @Override
    public void loadFilterData(MasterFilterResult mMasterFilterResult) {
        // Hides the dialog opened by a spinner change; the call happens on every path, including
        // an empty result.
        hideLoadingDialog();
        // Covers a null result; an empty data list is handled just below. Both end the refresh and
        // show the forced empty view.
        if (ObjectUtils.isEmpty(mMasterFilterResult)){
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
            return;
        }
        if (mMasterFilterResult.getData().size() == 0){
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
            return;
        }
        // After the first page succeeds, page becomes 2, so the next load-more request asks for
        // the second page.
        page ++;
        mAdapter.setNewData(mMasterFilterResult.getData());
        mPtrFrameLayout.refreshComplete();
        showSuccess();
    }

    @Override
    public void loadMoreFilterData(MasterFilterResult mMasterFilterResult) {
        // A null or empty page ends load-more, so the adapter stops asking for more until the next
        // refresh.
        if (mMasterFilterResult == null) {
            mAdapter.loadMoreEnd();
            return;
        }
        if (mMasterFilterResult.getData().size() == 0) {
            mAdapter.loadMoreEnd();
            return;
        }
        // Advanced only after rows arrive, so a failed or empty page is requested again rather
        // than skipped.
        page++;
        mAdapter.addData(mMasterFilterResult.getData());
        mAdapter.loadMoreComplete();

    }

    @Override
    public void loadActionResult(ResultBean resultBean, Object item, BaseQuickAdapter adapter, int index, int position) {
        // Status 1 from the user-action check lets the follow go ahead. Any other result,
        // including null, opens a payment screen for the given index, and the SVIP variant is used
        // when the result lists forbidden items.
        if (resultBean != null && resultBean.getStatus() == 1) {
            opFollow((MasterFilterResult.Item) item, adapter, position);
        } else {
            if (resultBean != null && resultBean.getForbidden() != null){
                ShowPay.toSvipPay(mContext, index, resultBean.getForbidden(), true);
            }else{
                ShowPay.toPay(mContext, index);
            }
        }
    }

    /**
     * Flips the follow state: 0 becomes 1, and any other value becomes 0. The request is sent,
     * then the item is updated locally and its row redrawn, without waiting for the server. The
     * local type shadows the field and holds the item's own kind.
     */
    private void opFollow(MasterFilterResult.Item item, BaseQuickAdapter adapter, int position) {
        int is = 0;
        if (item.getFollow() == 0) {
            is = 1;
        } else {
            is = 0;
        }
        int mid = item.getId();
        int type = item.getType();
        String uid = item.getUid();
        mPresenter.op(mid, uid, is, type);
        item.setFollow(is);
        adapter.notifyItemChanged(position);
    }

    private void updateSelected(BaseQuickAdapter adapter, final View view, final int position) {

        // Signed-out users are sent to registration and nothing else happens.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
        } else {
            MasterFilterResult.Item item = (MasterFilterResult.Item) adapter.getItem(position);
            // Any non-zero follow value counts as followed. Unfollowing goes straight to opFollow,
            // while following first asks the presenter to check the user action, whose answer
            // arrives in loadActionResult.
            boolean bool = item.getFollow() == 0 ? false : true;

            if (bool) {
                opFollow(item, adapter, position);
            } else {
                mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, item, adapter, position);
            }

            // Redraws the whole list immediately, even before the presenter has answered for a new
            // follow.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFollowResult(ResultBean resultBean) {
        // Only a failed status (0) shows a message: the server's description, or a generic network
        // error text when that is empty.
        if (resultBean != null && resultBean.getStatus() == 0){
            String desc = resultBean.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_master_filter;
    }

}
