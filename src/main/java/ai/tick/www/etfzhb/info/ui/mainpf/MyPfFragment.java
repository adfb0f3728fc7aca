/*
 * Shows the signed-in user's own portfolios in a pull-to-refresh list, filtered by a running or
 * closed spinner and ordered by a sort spinner. Each load calls the presenter's queryPinfoList
 * with the fragment's status, order, page and num fields. The presenter answers through
 * loadpfinfoResult for page 1 and loadMorepfinfoResult after that, and those callbacks advance
 * page. A null result is shown as a logged-out header and an empty running list as a
 * create-portfolio header. Each first-page result posts a PfEmptyEvent, and a PfChgMessageEvent
 * marks the list for reload the next time the fragment becomes visible.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PfChgMessageEvent;
import ai.tick.www.etfzhb.event.PfEmptyEvent;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MyPfAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPfFragment extends BaseFragment<MyPfPresenter> implements  MyPfContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindColor(R.color.black_a3)
    int black_a3;

    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;
    /**
     * Sent to the server and to the adapter; the type spinner maps position 0 to 1 and position 1
     * to 0.
     */
    private int status = 1;   // 1 进行中 其它 已关停
    /**
     * Sort index sent to the server; it equals the sort spinner position, 0 to 2.
     */
    private int order;
    /**
     * Next page to request: reset to 1 before a fresh load and incremented after each non-null
     * result, so the presenter can tell a first load (page 1) from a load-more (page above 1).
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 10;

    private final String mPageName = "组合-我的";
    /**
     * True between onSupportVisible and onSupportInvisible, so each Umeng start is paired with
     * exactly one end.
     */
    private boolean hasStarted;
    /**
     * Set by the first selection callback of each spinner, which is then skipped.
     */
    private boolean isTypeInit;
    private boolean isSortInit;
    private MyPfAdapter mAdapter;
    /**
     * Set when a PfChgMessageEvent with status 200 arrives; it makes onSupportVisible reload the
     * list.
     */
    private boolean isReflash;

    public MyPfFragment() {

    }

    public static MyPfFragment newInstance() {
        Bundle args = new Bundle();
        MyPfFragment fragment = new MyPfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The multi-state view comes from the base class; when it is missing, the fragment also
        // skips EventBus registration below.
        if (mSimpleMultiStateView == null) {
            return;
        }
        mSimpleMultiStateView
                .setEmptyResource(R.layout.view_follow_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build().setonReLoadlistener(() -> onRetry());


        // Tapping the empty view starts portfolio creation for a signed-in user and opens
        // registration otherwise.
        mSimpleMultiStateView.setOnEmptylistener(view1 -> {
            if (AuthUitls.hasAuth()) {
                CreatePfActivity.launch(mContext);
            } else {
                RegisterActivity.launch(getActivity());
            }
        });
        // Guarded because EventBus throws when the same subscriber registers twice, which can
        // happen if the view is created again while the fragment lives on; onDestroy unregisters
        // with the same guard.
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

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_pf;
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
    public void bindView(View view, Bundle savedInstanceState) {

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A refresh always restarts at page 1, so the presenter delivers to
                // loadpfinfoResult and the list is replaced rather than appended.
                page = 1;
                mPresenter.queryPinfoList(status, order, page, num);

            }


        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));
        mAdapter = new MyPfAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more starts disabled; the listener below requests the current page, which is
        // already past 1 once a first result has arrived.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.queryPinfoList(status, order, page, num);
            }
        }, mRecyclerView);
        // Opens the tapped portfolio's stats for the logged-in UID; the item is checked for null
        // first.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            PortfolioListBean.Info info= (PortfolioListBean.Info) adapter.getItem(position);
            if (info!=null){
                String loggedUID = UUIDUtils.getLoggedUID();
                int pfid = info.getPfid();
                PFStatsMainActivity.launch(getActivity(),loggedUID, pfid);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child areas act on the same pfid: the report area opens the stats screen
                // and the rebalance area opens the trade screen.
                int Pfid = ((PortfolioListBean.Info) adapter.getItem(position)).getPfid();
                switch (view.getId()) {
                    case R.id.report_stats_layout:

                        PFStatsMainActivity.launch(getActivity(), UUIDUtils.getLoggedUID(), Pfid);

                        break;

                    case R.id.turn_plo_layout:
                        TradeActivity.launch(getActivity(), Pfid);
                        break;
                    default:
                        break;
                }
            }

        });

        initHeafder();
    }

    private void initHeafder() {

        // Array order must match the mappings used below: type position 0 is status 1, and sort
        // position equals order.
        final String[] mTypeItems = new String[]{"正在运行的组合", "已关停的组合"};
        final String[] mSortItems = new String[]{"按最晚创建时间", "按最近调仓时间", "按累计收益排序"};

        ArrayAdapter<String> mTypeAdapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, mTypeItems);
        mTypeAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(mTypeAdapter);
        // Drop-downs span the full screen width.
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Preselects from the current fields, so both spinners agree with status and order when
        // the view is rebuilt.
        mTypeSpinner.setSelection(status==1?0:1);

        ArrayAdapter<String> mSortAdapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, mSortItems);
        mSortAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(mSortAdapter);
        mSortSpinner.setSelection(order);
        mSortSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        // Keeps the adapter's status in step with the field; the type listener updates both
        // together.
        mAdapter.setStatus(status);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recolours the shown label; the view argument can be null.
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }

                // The spinner reports its preset selection once after the listener is attached;
                // skipping that call avoids a second load alongside initData.
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }

                // Signed-out users are sent to registration, and status is left unchanged.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                // Example: picking the second item (position 1) sets status 0, then reloads from
                // page 1.
                status = position == 0 ? 1 : 0;
                mAdapter.setStatus(status);

                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }

                // The same one-time skip as the type spinner uses.
                if (!isSortInit) {
                    isSortInit = true;
                    return;
                }

                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }

                // Example: position 2 sets order 2 and reloads from page 1.
                order = position;
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void initData() {
        // Resetting page makes the presenter route the answer to loadpfinfoResult, which replaces
        // the list.
        page = 1;
        mPresenter.queryPinfoList(status, order, page, num);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Starts page statistics once per visible period; onSupportInvisible ends them.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }

        // Reloads after a portfolio change event; the flag is not cleared here, so later visits
        // reload too.
        if (isReflash) {
            initData();
        }

    }

    /**
     * Replaces any header with the signed-out prompt: the login area opens registration, and the
     * two guide areas open the quickstart guide on its rule or bonus tab.
     */
    private void addLogoutView() {
        // Headers are cleared first, so the logged-out and empty prompts never stack.
        mAdapter.removeAllHeaderView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_pf_logout_item, (ViewGroup) mRecyclerView.getParent(), false);
        View plo_login_layout = view.findViewById(R.id.plo_login_layout);
        plo_login_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.launch(getActivity());
            }
        });
        View guide_rule_login_btn_layout = view.findViewById(R.id.guide_rule_login_btn_layout);
        guide_rule_login_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
                intent.putExtra("tab", "rule");
                startActivity(intent);
            }
        });

        View guide_bonus_login_btn_layout = view.findViewById(R.id.guide_bonus_login_btn_layout);
        guide_bonus_login_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
                intent.putExtra("tab", "bonus");
                startActivity(intent);
            }
        });
        mAdapter.addHeaderView(view);
    }

    /**
     * Replaces any header with the no-running-portfolio prompt: the create area opens portfolio
     * creation, and the guide areas open the same quickstart tabs as the logged-out header.
     */
    private void addEmptyView() {
        mAdapter.removeAllHeaderView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_pf_empty, (ViewGroup) mRecyclerView.getParent(), false);
        View create_plo_layout = view.findViewById(R.id.create_plo_layout);
        create_plo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePfActivity.launch(getActivity());
            }
        });

        View guide_rule_btn_layout = view.findViewById(R.id.guide_rule_btn_layout);
        guide_rule_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
                intent.putExtra("tab", "rule");
                startActivity(intent);
            }
        });

        View guide_bonus_btn_layout = view.findViewById(R.id.guide_bonus_btn_layout);
        guide_bonus_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
                intent.putExtra("tab", "bonus");
                startActivity(intent);
            }
        });
        mAdapter.addHeaderView(view);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Ends the statistics only if they were started, keeping starts and ends paired.
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }


    }

    /**
     * POSTING runs on the sender's thread; the handler only sets a flag and touches no views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PfChgMessageEvent event) {
        if (event.status == 200) {
            isReflash = true;
        }
    }


    @Override
    public void loadpfinfoResult(PortfolioListBean result) {
        // Stops the pull-to-refresh indicator whatever the outcome.
        mPtrFrameLayout.refreshComplete();
        if (result != null) {
            // The reported total, not the data list, decides whether the result counts as empty.
            if (result.getTotal() != 0) {
                mAdapter.setNewData(result.getData());

                mAdapter.loadMoreComplete();
                // A non-empty result removes any logged-out or empty header and reports 200.
                mAdapter.removeAllHeaderView();
                EventBus.getDefault().post(new PfEmptyEvent(200));
                showSuccess();
            } else  {
                // Empty result: clear the list and end load-more. A running filter shows the
                // create header and reports 501; a closed filter shows the forced empty state and
                // reports 200.
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.loadMoreEnd(true);
                if (status == 1) {
                    addEmptyView();
                    showSuccess();
                    EventBus.getDefault().post(new PfEmptyEvent(501));
                } else {
                    mSimpleMultiStateView.showForceEmptyView();
                    EventBus.getDefault().post(new PfEmptyEvent(200));

                }
            }
            // Advances only on a non-null result. Example: a first load at page 1 leaves page at
            // 2, so the next load-more asks for page 2.
            page++;

        } else {
            // Null is what the presenter passes on failure; it is shown as the logged-out header
            // and reported as 501.
            mAdapter.setNewData(new ArrayList<>());
            addLogoutView();
            EventBus.getDefault().post(new PfEmptyEvent(501));
            showSuccess();
        }
    }

    @Override
    public void loadMorepfinfoResult(PortfolioListBean result) {
        // A failed load-more resets to page 1 and switches to the logged-out header, like a failed
        // first load.
        if (result == null) {
            page = 1;
            mAdapter.setNewData(new ArrayList<>());
            addLogoutView();
            EventBus.getDefault().post(new PfEmptyEvent(501));
        } else {
            // With data, the page is appended; without data, load-more is marked ended. Page
            // advances in both cases.
            if (!ObjectUtils.isEmpty(result.getData())) {
                mAdapter.addData(result.getData());
                mAdapter.loadMoreComplete();
                mPtrFrameLayout.refreshComplete();
                page++;
            } else {
                mAdapter.loadMoreEnd(true);
                mPtrFrameLayout.refreshComplete();
                page++;
            }

        }


    }
}
