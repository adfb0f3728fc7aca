/*
 * Shows the user's own strategies and subscribed strategies on two tabs, with a search box in the
 * title bar that swaps the tabs for a paged result list. Typing is debounced and sent to the
 * presenter. Results come back through loadSearchData, which replaces the list, and
 * loadMoreSearchData, which appends to it. Both advance the shared pageNum cursor that the
 * load-more listener reuses. Picking a result either opens the simulation-creation screen or, in
 * add mode set by the "chg" extra, posts an AddStaMessageEvent, and then closes this screen. Both
 * launch methods send unauthenticated users to registration instead.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddStaMessageEvent;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SetStaSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * '我的策略'界面
 **/
public class StaMineTabActivity extends BaseActivity<StaMinePresenter> implements StaMineContract.View {
    private static final String DATA = "pfs";
    private static final String POS = "pos";

    /**
     * Used as the label for both the start and end statistics calls in onResume and onPause, so
     * the two calls always report the same page name.
     */
    private final String mPageName = "策略选择";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindColor(R.color.black_a4)
    int text_gray_b;
    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;

    private BaseQuickAdapter mAdapter;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private PagerAdapter pagerAdapter;
    /**
     * Index of the selected tab. It starts at 0, so the first tab is shown, and the page listener
     * updates it on every selection.
     */
    private int curPos = 0;

    @BindView(R.id.st_tab_v)
    View mStockTabV;
    @BindView(R.id.search_result_v)
    View mSearchResultV;

    /**
     * Next page to request. It is reset to 1 for each new non-empty keyword and raised by one
     * after each non-empty page arrives, so after the first page of a query it is 2 and the next
     * load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Latest query text; load-more requests reuse it, so the next page always belongs to the query
     * typed last.
     */
    private String keyword;
    /**
     * Held so that onDestroy can stop the text-change subscription after the activity is gone.
     */
    private Disposable searchDisposable;
    /**
     * Read from the "chg" extra in initData; it decides whether a picked result opens a new
     * simulation or is posted as an event.
     */
    private boolean addMode;
    /**
     * Created empty in initData and only exposed through the getter here; it stays null if
     * initData returns early.
     */
    private HashMap<String, StrategyList.Item> curAddSta;

    public HashMap<String, StrategyList.Item> getCurAddSta() {
        return curAddSta;
    }

    public static void launch(Context context) {
        // Without authorization the user is sent to registration and this screen is never started.
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, StaMineTabActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, boolean isChoose) {
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, StaMineTabActivity.class);
        // initData reads this flag back into addMode, with false as the default when it is absent.
        intent.putExtra("chg", isChoose);
        context.startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();

        titleBar.getCenterSearchEditText().setHint("搜索策略名称");
        // skip(1) drops the value textChanges emits on subscription, so opening the screen does
        // not fire a search. debounce waits for 500 ms of no typing, and observeOn moves the
        // result back to the main thread because the views below are touched from it.
        searchDisposable = RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()) //主线程操作
                .map(sequence -> {
                    if (null == sequence) return null;
                    else return sequence.toString();
                })
                .subscribe(query -> {
                    keyword = query;
                    // An empty query only switches back to the tabs; the old results stay in the
                    // adapter until the next search replaces them.
                    if (!TextUtils.isEmpty(keyword)){
                        mStockTabV.setVisibility(View.GONE);
                        mSearchResultV.setVisibility(View.VISIBLE);
                        pageNum = 1;  //默认请求第一页
                        mPresenter.getSearchResult(keyword, null, pageNum);
                    }else{
                        mStockTabV.setVisibility(View.VISIBLE);
                        mSearchResultV.setVisibility(View.GONE);
                    }
                });

        titleBar.setListener((v, action, extra) -> {
            // 标题栏动作 3：返回
            if (action == 3) {
                onBackPressedSupport();
            }
        });
    }

    private void initSearchResultViews(){
        // The load-more listener is registered against this RecyclerView, so the adapter must be
        // attached here first.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SetStaSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current keyword and pageNum, which loadSearchData has already moved
                // past the first page.
                mPresenter.getSearchResult(keyword, null, pageNum);
            }
        }, mRecyclerView);

        // Reacts to clicks on child views inside a row, not to clicks on the row itself.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            chooseItemSt(adapter, position, item, item.isChoose());
        });
    }

    /**
     * Either path ends by closing this screen, so a single pick is all the screen handles.
     */
    protected void chooseItemSt(BaseQuickAdapter adapter, int position, StrategyList.Item item, boolean isChoose) {
        if (!addMode){
            SimCreateActivity.launch(this, item.getStid(), item.getTitle(), item.getNickname());
        }else{
            EventBus.getDefault().post(new AddStaMessageEvent(item.getStid(), item.getTitle(), item.getNickname()));
        }
        onBackPressedSupport();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component and injects this activity, which sets mPresenter through the
        // members injector.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Tab views are built before the search list, and the same hint is set again in
        // setListener.
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");
        initTabViews();
        initSearchResultViews();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initData() {
        if (getIntent() == null)
            return;
        curAddSta = new HashMap<>();
        // Add mode is off unless the launcher passed true for "chg".
        addMode = getIntent().getBooleanExtra("chg", false);
    }

    @Override
    public void loadStrategyInfo(BaseQuickAdapter adapter, StrategyInfo info, int position) {}

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and lower only the status bar is styled, with fitsSystemWindows; newer
        // versions also color the navigation bar. In both branches dark icons are used only when
        // night mode is off.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            else
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            else
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onDestroy() {
        // Stops the debounced search stream so it cannot call into views after destruction.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    //将搜索结果的List<StaSearchBean>，转换为List<StrategyList.Item>
    private List<StrategyList.Item> toStaBean(List<StaSearchBean> staSearchBeans){
        // Null or empty input gives an empty list, never null.
        List<StrategyList.Item> items = new ArrayList<>();
        if (!ObjectUtils.isEmpty(staSearchBeans)){
            for (StaSearchBean staSearchBean : staSearchBeans){
                StrategyList.Item item = new StrategyList.Item();
                // Concatenation with an empty string turns the id into its string form for
                // StrategyList.Item.
                item.setStid(staSearchBean.getStid() + "");
                item.setTitle(staSearchBean.getTitle());
                item.setModel(staSearchBean.getModel());
                item.setPermission(staSearchBean.getPermission());
                item.setNickname(staSearchBean.getNickname());
                // A missing vip value becomes 0.
                item.setVip(staSearchBean.getVip() == null ? 0 : staSearchBean.getVip());
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void loadSearchData(List<StaSearchBean> staSearchBeans){
        // An empty first page clears the list, forces the empty view and hides the load-more
        // footer, since loadMoreEnd(true) ends paging without showing an end row.
        if (CollectionUtils.isEmpty(staSearchBeans)) {
            mAdapter.setNewData(new ArrayList<>());
            if (mSimpleMultiStateView != null) {
                mSimpleMultiStateView.showForceEmptyView();
            }
            showNoData();
            mAdapter.loadMoreEnd(true);
        } else {
            if (staSearchBeans.size() != 0){
                // Raised before mapping, so a successful first page leaves pageNum at 2 for the
                // next load-more.
                pageNum++;
                List<StrategyList.Item> lists = toStaBean(staSearchBeans);
                // setNewData replaces any results left from an earlier query instead of appending
                // to them.
                mAdapter.setNewData(lists);
                mAdapter.loadMoreComplete();
                showSuccess();
            }else{
                //搜索结果为空
                mAdapter.setNewData(new ArrayList<>());
                if (mSimpleMultiStateView != null) {
                    mSimpleMultiStateView.showForceEmptyView();
                }
                showNoData();
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void loadMoreSearchData(List<StaSearchBean> staSearchBeans) {
        // An empty page ends paging for this query; pageNum is left unchanged.
        if (ObjectUtils.isEmpty(staSearchBeans)){
            mAdapter.loadMoreEnd(true);
        }else{
            if (staSearchBeans.size() != 0){
                pageNum++;
                List<StrategyList.Item> lists = toStaBean(staSearchBeans);
                // addData appends to the current rows, unlike the first page, which replaces them.
                mAdapter.addData(lists);
                mAdapter.loadMoreComplete();
            }else{
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    //我的策略 / 我的订阅 标签页
    private void initTabViews() {
        // The title order matches the position handed to StaMineFragment.newInstance, so index 0
        // is the own-strategy list and 1 the subscriptions.
        List<String> titles = new ArrayList<>();
        titles.add("我的策略");
        titles.add("我的订阅");

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), titles);
        mViewpager.setAdapter(pagerAdapter);

        //绑定viewpager
        mTabLayout.setViewPager(mViewpager);
        // Both the tab strip and the pager are set to curPos so they start on the same page.
        mTabLayout.onPageSelected(curPos);
        mViewpager.setCurrentItem(curPos);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each position gets a new StaMineFragment built from its index. The titles list sets both the
     * page count and the tab labels.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<String> data;

        public PagerAdapter(FragmentManager fm, List<String> data) {
            super(fm);
            this.data = data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            return StaMineFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on a data-set refresh,
            // so the fragments are rebuilt.
            return POSITION_NONE;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sim_sta_search_tab;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        // Lets the base activity hide the soft keyboard on its own, which matters here because the
        // title bar holds a text field.
        return true;
    }
}
