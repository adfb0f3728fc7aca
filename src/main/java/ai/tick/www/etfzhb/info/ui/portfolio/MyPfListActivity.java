/*
 * Shows the user's portfolios in a paged, pull-to-refresh list, filtered by a run-state spinner
 * and ordered by a sort spinner. The fields status, order, page and num hold the shared query
 * state. initData and pull-to-refresh reset page to 1, load-more reuses the current page, and
 * every request goes through mPresenter.queryPinfoList. Answers come back through loadpfinfoResult
 * or loadMorepfinfoResult, which advance page, put up a signed-out or no-portfolio header when
 * there is nothing to list, and post a PfEmptyEvent on EventBus. A PfChgMessageEvent with status
 * 200 marks the list to be reloaded on the next onResume.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PfChgMessageEvent;
import ai.tick.www.etfzhb.event.PfEmptyEvent;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MyPfAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfContract;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfPresenter;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of MyPfContract, so the presenter delivers query results through the
 * two load callbacks below.
 */
public class MyPfListActivity extends BaseActivity<MyPfPresenter> implements MyPfContract.View {

    private Context mContext;
    private final String mPageName = "我的组合";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindColor(R.color.black_a3)
    int black_a3;


    private MyPfAdapter mAdapter;
    /**
     * Run-state filter sent to the query: 1 means running portfolios, 0 means shut-down ones.
     */
    private int status = 1;
    /**
     * Index of the chosen sort entry, passed unchanged as the order code; 0 selects the first
     * entry, newest created.
     */
    private int order;
    /**
     * Next page to request. It starts at 1 and each result callback increments it, so once the
     * first page has loaded it reads 2 for load-more.
     */
    private int page = 1;
    private int num = 10;
    /**
     * A spinner calls onItemSelected once for its initial selection; these flags swallow that
     * first call so that setup does not fire a query.
     */
    private boolean isTypeInit;
    private boolean isSortInit;
    /**
     * Set by a status-200 PfChgMessageEvent and read in onResume; once true it stays true, so each
     * later resume reloads the list.
     */
    private boolean isReflash;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyPfListActivity.class));
    }


    /**
     * Styles the bars by API level and night mode. On API 22 and below it uses fitsSystemWindows
     * with a status bar color; above that it also colors the navigation bar. Dark status-bar text
     * and dark navigation icons are chosen only when the default night mode is MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
           if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
               mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                       .statusBarColor(R.color.black_a9)
                       .statusBarDarkFont(true, 0.3f)
                       .init();
            } else {
               mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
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
    public int getContentLayout() {
        return R.layout.activity_my_pf_list;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * Builds the HTTP component on top of the app component and injects this activity; mPresenter,
     * used by every query here, is set by this injection.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, btnName) -> {
            // 1 and 2 go back, 3 creates a portfolio
            if (action == 1) {
                onBackPressedSupport();
            } else if (action == 2) {
                onBackPressedSupport();
            } else if (action == 3) {
                if (!ClickUtils.isFastClick()) return;
                CreatePfActivity.launch(mContext);
            }
        });
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Sets up the multi-state view, pull-to-refresh, list adapter and click handlers, then the
     * spinners. mContext is assigned first because every listener below uses it.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mContext = this;

        // Without the multi-state container, nothing below is set up, including the list and the
        // spinners.
        if (mSimpleMultiStateView == null) return;
        mSimpleMultiStateView.setEmptyResource(R.layout.view_follow_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build()
                .setonReLoadlistener(this::onRetry);

        // Tapping the empty view sends signed-in users to create a portfolio and everyone else to
        // registration.
        mSimpleMultiStateView.setOnEmptylistener(v -> {
            if (AuthUitls.hasAuth()) {
                CreatePfActivity.launch(mContext);
            } else {
                RegisterActivity.launch(mContext);
            }
        });


        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the RecyclerView is at its top, so dragging down
                // in the middle of the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page to 1 requests the first page again with the current filter and
                // sort.
                page = 1;
                mPresenter.queryPinfoList(status, order, page, num);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));
        mAdapter = new MyPfAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends page as it stands; the previous result callback has already advanced it,
                // so with num 10 the second request asks for page 2.
                mPresenter.queryPinfoList(status, order, page, num);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PortfolioListBean.Info item = (PortfolioListBean.Info) adapter.getItem(position);
            // getItem returns null for a position outside the data, and such a tap is ignored.
            if (item != null) {
                String uid = UUIDUtils.getLoggedUID();
                int pfId = item.getPfid();

                PFStatsMainActivity.launch(mContext, uid, pfId);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PortfolioListBean.Info item = (PortfolioListBean.Info) adapter.getItem(position);
                int pfId = item.getPfid();
                // The stats area opens the same stats screen as a row tap, the rebalance area
                // opens trading for that portfolio, and any other child id does nothing.
                switch (view.getId()) {
                    case R.id.report_stats_layout:
                        PFStatsMainActivity.launch(mContext, UUIDUtils.getLoggedUID(), pfId);
                        break;
                    case R.id.turn_plo_layout:

                        TradeActivity.launch(mContext, pfId);

                        break;
                }
            }
        });


        // Spinner setup comes last because it calls mAdapter.setStatus, which needs the adapter
        // created above.
        initHeafder();
    }

    /**
     * Runs on the posting thread. It only sets a flag and sends no query, so the reload happens in
     * onResume once this screen is back in front.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PfChgMessageEvent pfChgMessageEvent) {
        if (pfChgMessageEvent.status == 200) {
            isReflash = true;
        }
    }


    /**
     * Fills both spinners, selects the entries that match status and order, and attaches listeners
     * that rerun the query from page 1 when a choice changes.
     */
    private void initHeafder() {

        String[] typeList = {"正在运行的组合", "已关停的组合"};

        String[] mSortList = {"按最晚创建时间", "按最近调仓时间", "按累计收益排序"};

        ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, typeList);
        adapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(adapter);
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        // status 1 selects the first entry (running); any other value selects the second (shut
        // down).
        int selection = (status == 1 ? 0 : 1);
        mTypeSpinner.setSelection(selection);

        ArrayAdapter adapter2 = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, mSortList);
        adapter2.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(adapter2);

        mSortSpinner.setSelection(order);
        mSortSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mAdapter.setStatus(status);

        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected row view may be null; it is recolored only when it is present.
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }
                // Users who are not signed in go to registration with no query. The spinner still
                // shows the new entry, while status keeps its old value.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                // Position 0 becomes status 1 and position 1 becomes 0, the same mapping used for
                // the initial selection. The adapter is told the new state before the list is
                // reloaded.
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
                if (!isSortInit) {
                    isSortInit = true;
                    return;
                }
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                // The sort index is used directly as the order code: 0 newest created, 1 most
                // recently rebalanced, 2 cumulative return.
                order = position;
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registration is guarded by isRegistered because EventBus throws if the same subscriber
     * registers twice; it pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The reload paths call this: a spinner change and a flagged resume. Each starts again from
     * page 1.
     */
    @Override
    public void initData() {
        page = 1;
        mPresenter.queryPinfoList(status, order, page, num);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking starts here and ends in onPause under the same page name.
        UmengUtils.startStatistics(this, getClass(), mPageName);
        if (isReflash) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Replaces any header with the signed-out prompt. Its buttons open registration, or the
     * quickstart guide on its rule or bonus tab. Removing headers first keeps at most one header
     * in the list.
     */
    private void addLogoutView() {
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_my_pf_logout_item,
                        (ViewGroup) mRecyclerView.getParent(),
                        false);

        headerView.findViewById(R.id.plo_login_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.launch(mContext);
            }
        });

        headerView.findViewById(R.id.guide_rule_login_btn_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GuidesQuickstartActivity.class);
                intent.putExtra("tab", "rule");
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.guide_bonus_login_btn_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GuidesQuickstartActivity.class);
                intent.putExtra("tab", "bonus");
                startActivity(intent);
            }
        });
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Replaces any header with the no-portfolio prompt. Its buttons open portfolio creation, or
     * the quickstart guide on its rule or bonus tab.
     */
    private void addEmptyView() {
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_my_pf_empty,
                        (ViewGroup) mRecyclerView.getParent(),
                        false);

        headerView.findViewById(R.id.create_plo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePfActivity.launch(mContext);
            }
        });

        headerView.findViewById(R.id.guide_rule_btn_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GuidesQuickstartActivity.class);
                intent.putExtra("tab", "rule");
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.guide_bonus_btn_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GuidesQuickstartActivity.class);
                intent.putExtra("tab", "bonus");
                startActivity(intent);
            }
        });
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Handles a first-page answer. A null bean is treated as signed out. A non-empty result
     * replaces the rows, drops any header and posts PfEmptyEvent(200). An empty result clears the
     * rows and ends paging; then for running portfolios it shows the create header and posts 501,
     * and for shut-down ones it shows the forced empty state and posts 200.
     */
    @Override
    public void loadpfinfoResult(PortfolioListBean bean) {
        // The refresh indicator is stopped before any branch, so a pull-to-refresh never stays
        // open whatever comes back.
        mPtrFrameLayout.refreshComplete();
        if (bean != null) {
            // Emptiness is judged by the total count from the server, not by the size of the
            // returned page.
            boolean empty = (bean.getTotal() == 0);
            if (!empty) {
                mAdapter.setNewData(bean.getData());
                mAdapter.loadMoreComplete();
                mAdapter.removeAllHeaderView();
                EventBus.getDefault().post(new PfEmptyEvent(200));
                showSuccess();
            } else {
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
            // page advances after any non-null result, so after page 1 loads, the next load-more
            // asks for page 2.
            page++;
        } else {
            // With no bean, the rows are cleared and the signed-out header takes their place; page
            // keeps its current value here.
            mAdapter.setNewData(new ArrayList<>());
            addLogoutView();
            EventBus.getDefault().post(new PfEmptyEvent(501));
            showSuccess();
        }
    }

    /**
     * Handles a load-more answer. Non-empty data is appended and paging goes on. Empty data ends
     * paging with loadMoreEnd(true). A null bean resets page to 1 and switches to the signed-out
     * header.
     */
    @Override
    public void loadMorepfinfoResult(PortfolioListBean bean) {
        if (bean == null) {
            page = 1;
            mAdapter.setNewData(new ArrayList<>());
            addLogoutView();
            EventBus.getDefault().post(new PfEmptyEvent(501));
            return;
        }
        // ObjectUtils.isEmpty is true for both a null list and an empty one, so either case takes
        // the end-of-paging branch.
        if (!ObjectUtils.isEmpty(bean.getData())) {
            mAdapter.addData(bean.getData());
            mAdapter.loadMoreComplete();
            mPtrFrameLayout.refreshComplete();
            page++;
        } else {
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            page++;
        }
    }

    @Override
    public void onRetry() {

    }
}
