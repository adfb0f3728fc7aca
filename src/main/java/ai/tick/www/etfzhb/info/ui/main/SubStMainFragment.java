/*
 * Builds a home screen from child fragments and an FAQ list, and hands other actions off to
 * activities and tabs. bindView styles the system bars, fills each layout slot with a child
 * fragment, wires the title bar's search box and right view, and sets up the FAQ list. That setup
 * asks SubStMainPresenter for data, which comes back through loadFaqData. Click handlers bound by
 * Butter Knife open other screens or switch MainActivity's bottom tab, and the visibility
 * callbacks pair Umeng page-start and page-end events.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FaqList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.FaqCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MainStrategyRecAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.PfRecAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.sector.SectorListActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import timber.log.Timber;

/**
 * desc   :  子策略首页
 */


public class SubStMainFragment extends BaseFragment<SubStMainPresenter> implements SubStMainContract.View{
    private final String mPageName = "首页";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.no_network_v)
    View noNetwork;
    @BindView(R.id.hot_sector_v)
    View mainQuotesLayout;
    @BindView(R.id.plo_v)
    View gyploV;
    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;
    private Fragment sectorFragment;
    private Fragment styFragment;
    private Fragment menusFragment;
    private Fragment pfMineFragment;
    private Fragment pfRecFragment;
    private Fragment styRankFragment;
    private Fragment aiFragment;

    /**
     * True between a page-start event and its matching page-end, so each start is ended once and
     * neither event is sent twice in a row.
     */
    private boolean hasStarted;
    protected ImmersionBar mImmersionBar;
    /**
     * Still null when the adapter is built in initfaqTable, so the list starts with no items until
     * loadFaqData replaces its data.
     */
    List<FaqList.Item> pbms = null;
    FaqCfgAdapter mPmbAdapter = null;
    public SubStMainFragment() {
    }

    public static SubStMainFragment newInstance() {
        Bundle args = new Bundle();
        SubStMainFragment fragment = new SubStMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_sub_st_main_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    /**
     * The setup steps run in this order, and initfaqTable triggers the FAQ request. The title-bar
     * listeners rely on titleBar having been bound before this method runs.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initImmersionBar();
        initFragment();
        initfaqTable();
        titleBar.getRightCustomView().setOnClickListener(v-> {
            DialogsActivity.launch(getActivity());
        });
        titleBar.getCenterSearchEditText().setOnClickListener(v-> {
            SearchMainActivity.launch(getActivity());
        });
        // Connectivity is checked once, 2000 ms after binding. The null check covers the case
        // where unbind has already cleared noNetwork before the delay ends.
        new Handler().postDelayed(()->{
            if (!NetworkUtils.isConnected()) {
                if (noNetwork!=null)noNetwork.setVisibility(View.VISIBLE);
            }
        }, 2000);

    }

    /**
     * Each slot gets its child through its own replace transaction on the child fragment manager.
     * A repeated call therefore swaps in fresh instances rather than stacking them in the same
     * container.
     */
    private void initFragment() {
        this.menusFragment = MainMenusFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_menus, menusFragment).commit();

        this.pfMineFragment = MainPFFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_pf_mine, pfMineFragment).commit();

        this.pfRecFragment = MainRecPfFragment.newInstance(new PfRecAdapter(getActivity(), null));;
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_rec_pf, pfRecFragment).commit();

        // The sector block needs hasPermissions to be true and AuthUitls.isChartUser() to be
        // false. Otherwise the whole hot-sector layout is hidden and no sector child is created.
        if (hasPermissions && !AuthUitls.isChartUser()){
            this.sectorFragment = MainSectorFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_sector, sectorFragment).commit();

            mainQuotesLayout.setVisibility(View.VISIBLE);
        }else {
            mainQuotesLayout.setVisibility(View.GONE);
        }

        // Unlike the sector block, no container visibility changes here. When
        // hasAiIndexPermissions is false, the fragment_ai slot simply stays empty.
        if (hasAiIndexPermissions){
            this.aiFragment = StAiFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_ai, aiFragment).commit();
        }

        this.styFragment = MainRecStyFragment.newInstance(new MainStrategyRecAdapter(getActivity(), null));
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_strategy, styFragment).commit();

        this.styRankFragment = MainRankStyTabFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_rank_strategy, styRankFragment).commit();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Umeng timing starts only when no start is pending, so repeated visible callbacks send a
        // single start.
        if (!hasStarted){
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Umeng timing ends only after a matching start, so an invisible callback with no earlier
        // visible one sends nothing.
        if (hasStarted){
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    /**
     * Four bar styles are possible. SDK 22 and below fit system windows and style only the status
     * bar, while newer versions also colour the navigation bar. In every case, night mode
     * (MODE_NIGHT_YES) turns on dark status-bar text and, on newer versions, dark navigation
     * icons.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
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
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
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
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Called when the fragment is shown or hidden without being recreated. Showing reapplies the
     * bar style, and pfMineFragment and pfRecFragment are shown or hidden along with this
     * fragment, each in its own transaction.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            initImmersionBar();
            getChildFragmentManager().beginTransaction().show(pfMineFragment).commit();
            getChildFragmentManager().beginTransaction().show(pfRecFragment).commit();
        }else {
            getChildFragmentManager().beginTransaction().hide(pfMineFragment).commit();
            getChildFragmentManager().beginTransaction().hide(pfRecFragment).commit();
        }
    }
    @Override
    public void initData() {
        Timber.d("initData");
    }


    @OnClick(R.id.quotes_more_btn)
    void toQuotes() {
        SectorListActivity.launch(getContext());
    }
    /**
     * Opens the system Settings screen so the user can turn a network on.
     */
    @OnClick(R.id.no_network_v)
    void setNet() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
    /**
     * Requires the host activity to be MainActivity, because the cast fails otherwise. It selects
     * the tab second from the end and records it in MainActivity.pagePos: with five tabs that is
     * index 3. It then sets the shared static Constants.PF_SELECT.
     */
    @OnClick(R.id.read_pf_more_btn)
    void readPfRecMore() {
        MainActivity mainActivity = (MainActivity)getActivity();
        CommonTabLayout roundTableLayout = mainActivity.getCommonTabLayout();
        roundTableLayout.setCurrentTab(roundTableLayout.getTabCount()-2);
        MainActivity.pagePos = roundTableLayout.getTabCount()-2;
        Constants.PF_SELECT = 3;
    }
    /**
     * Works like readPfRecMore but picks the tab third from the end, which is index 2 with five
     * tabs, and sets Constants.ST_SELECT instead.
     */
    @OnClick(R.id.read_strategy_more_btn)
    void readStyMore() {
        MainActivity mainActivity = (MainActivity)getActivity();
        CommonTabLayout roundTableLayout = mainActivity.getCommonTabLayout();
        roundTableLayout.setCurrentTab(roundTableLayout.getTabCount()-3);
        MainActivity.pagePos =roundTableLayout.getTabCount()-3;
        Constants.ST_SELECT = 1;
    }

    @OnClick(R.id.more_pbm_btn)
    void onPmb() {
        Routers.open(mContext, "myetf://course/info?course_id=3");
    }

    /**
     * Load-more is turned off because loadFaqData replaces the whole list at once. getData is
     * called last, so the adapter already exists when loadFaqData runs.
     */
    public void initfaqTable() {
        mPmbAdapter = new FaqCfgAdapter(mContext, pbms);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view in a row opens that FAQ page in a web view. The uid is
                // joined with '&', so item URLs are expected to carry a query string already.
                FaqList.Item item = (FaqList.Item)adapter.getItem(position);
                WebViewActivity.launch(mContext, item.getTitle(), item.getUrl()+"&uid="+UUIDUtils.getUID());
            }
        });
        mPresenter.getData();
    }
    @Override
    public void loadFaqData(FaqList faqs) {
        // A null result, which the presenter also sends on failure, leaves the current list
        // untouched.
        if (faqs == null) return;
        mPmbAdapter.setNewData(faqs.getData());
        // Marks loading as finished, with the end footer hidden.
        mPmbAdapter.loadMoreEnd(true);
    }

}
