/*
 * Screen for picking strategies to add to a list: a single tab hosts a page of the user's own
 * strategies, and typing in the title bar's search box swaps that tab for a paged search result
 * list. Items chosen on either view are collected in curAddSta, and ids passed in by the caller as
 * already added are dropped from search results so they cannot be chosen twice. Picking an
 * unchosen search item first asks the presenter for the strategy's details; the choice is recorded
 * in loadStrategyInfo. The submit button posts every chosen item in one event and closes the
 * screen.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStaMessageEvent;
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
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SetStaMineTabActivity extends BaseActivity<SetStaPresenter> implements SetStaContract.View {
    private static final String DATA = "pfs";
    private static final String POS = "pos";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_stock_num_tv)
    TextView countTv;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @BindColor(R.color.black_a4)
    int text_gray_b;
    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.submit_add_btn)
    View submitBtnv;
    @BindView(R.id.st_tab_v)
    View mStockTabV;
    @BindView(R.id.search_result_v)
    View mSearchResultV;
    /**
     * Strategy ids the caller already holds, read from the launch intent; search results whose id
     * is in this set are removed before display.
     */
    private HashSet<String> allAddSta;

    /**
     * Chosen strategies keyed by id; a LinkedHashMap is created in initData, so items reach the
     * submit event in the order they were picked.
     */
    private HashMap<String, StrategyList.Item> curAddSta;
    private final String mPageName = "策略选择";
    private int curPos = 0;
    private String keyword;
    private Disposable searchDisposable;
    private PagerAdapter pagerAdapter;
    private BaseQuickAdapter mAdapter;
    /**
     * Next search page to request: a new keyword resets it to 1, and each non-empty page bumps it,
     * so load-more asks for the following page.
     */
    private int pageNum = 1;
    /**
     * Caller-supplied value, -1 when absent from the intent; it is only passed back inside the
     * submit event.
     */
    private int pos;

    /**
     * Returns the live set itself, so changes made by a caller are seen here too.
     */
    public HashSet<String> getAllAddSta() {
        return allAddSta;
    }

    /**
     * Returns the live map, so anything that adds or removes through it changes the count that
     * setCountTvStyle shows.
     */
    public HashMap<String, StrategyList.Item> getCurAddSta() {
        return curAddSta;
    }

    /**
     * Users without auth are sent to registration and this screen is not opened; otherwise the id
     * set is passed as a Serializable extra for initData to read back.
     */
    public static void launch(Context context, Set<String> pfs, int pos) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SetStaMineTabActivity.class);
        intent.putExtra(DATA, (Serializable) pfs);
        intent.putExtra(POS, pos);
        context.startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");

        // textChanges emits the current text right away, so skip(1) ignores that first value;
        // debounce waits for 500 ms without typing, which moves emission off the main thread, so
        // observeOn brings it back before views are touched.
        searchDisposable = RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> {
                    if (charSequence == null)
                        return null;
                    return charSequence.toString();
                })
                .subscribe(s -> {
                    keyword = s;
                    // Non-empty text shows the result list and starts again from page 1; clearing
                    // the box only swaps the tab view back and leaves the old results in the
                    // adapter.
                    if (!TextUtils.isEmpty(s)) {
                        mStockTabV.setVisibility(View.GONE);
                        mSearchResultV.setVisibility(View.VISIBLE);
                        pageNum = 1;
                        mPresenter.getSearchResult(s, "1", "13456", pageNum);
                    } else {
                        mStockTabV.setVisibility(View.VISIBLE);
                        mSearchResultV.setVisibility(View.GONE);
                    }
                });

        titleBar.setListener((view, action, extra) -> {
            // Only action 3 from the title bar is handled, mapped to back navigation.
            if (action == 3) {
                onBackPressedSupport();
            }
        });
    }

    private void initSearchResultViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SetStaSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        // Preload number 1 asks for the next page when the last item comes into view; the
        // load-more callback reuses the current keyword and pageNum.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getSearchResult(keyword, "1", "13456", pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StrategyList.Item strategyInfo = (StrategyList.Item) adapter.getItem(position);
            boolean isSst = strategyInfo.isChoose();
            chooseItemSt(adapter, position, strategyInfo, isSst);

        });
    }

    /**
     * Unchosen items are not marked here: the presenter is asked for the strategy's details with
     * the same adapter and position, and loadStrategyInfo does the marking. Chosen items are
     * unmarked and removed from curAddSta at once, then the count and that row are refreshed.
     */
    protected void chooseItemSt(BaseQuickAdapter adapter, int position, StrategyList.Item strategyInfo, boolean isSst) {
        if (!isSst) {
            mPresenter.stragegyInfo(adapter, position, strategyInfo.getStid());
        } else {
            strategyInfo.setChoose(false);
            curAddSta.remove(strategyInfo.getStid());
            setCountTvStyle();
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Example: with 2 items chosen the label shows 2 and the button gets the selector drawable; at
     * 0 it falls back to a flat gray color.
     */
    private void setCountTvStyle() {
        countTv.setText(String.format("确认添加（%s）", curAddSta.size()));
        if (curAddSta.size() > 0) {
            submitBtnv.setBackground(abkeSubmitbtn);
        } else {
            submitBtnv.setBackgroundColor(text_gray_b);
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View contextView, Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");
        initTabViews();
        initSearchResultViews();
    }

    @Override
    public void initData() {
        // With no intent, curAddSta and allAddSta stay unset.
        if (getIntent() == null) return;

        this.curAddSta = new LinkedHashMap<>();
        // The cast needs the extra to be a HashSet; any other Set type given to launch fails here.
        allAddSta = (HashSet<String>) getIntent().getSerializableExtra(DATA);
        pos = getIntent().getIntExtra(POS, -1);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and lower only styles the status bar and fits system windows; newer versions also
        // color the navigation bar and set its icon shade. Dark icons are used only when the
        // default night mode is explicitly off; every other mode gets light icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3f).
                        init();
            } else {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3f).
                        init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.
                        navigationBarColor(R.color.black_a9).
                        navigationBarDarkIcon(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3f).
                        init();
            } else {
                mImmersionBar.
                        navigationBarColor(R.color.black_a9).
                        navigationBarDarkIcon(false).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3f).
                        init();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the debounced search from calling the presenter or touching views after
        // the screen is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_sta_search_tab;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }


    @Override
    public void loadSearchData(List<StaSearchBean> strategyLists) {
        // An empty or null first page clears the list, shows the empty state and ends paging;
        // pageNum stays where it was.
        if (ObjectUtils.isEmpty(strategyLists)) {
            mAdapter.setNewData(new ArrayList<>());
            if (mSimpleMultiStateView != null) mSimpleMultiStateView.showForceEmptyView();
            showNoData();
            showNoData();
            mAdapter.loadMoreEnd(true);
        } else if (strategyLists.size() == 0) {
            mAdapter.setNewData(new ArrayList<>());
            if (mSimpleMultiStateView != null) mSimpleMultiStateView.showForceEmptyView();
            showNoData();
            showNoData();
            mAdapter.loadMoreEnd(true);
        } else {
            // Example: a new keyword requests page 1; if it returns items pageNum becomes 2, which
            // the next load-more requests.
            pageNum++;
            List<StrategyList.Item> data = toStaBean(strategyLists);
            // setData runs before setNewData so rows are marked and filtered before they are
            // shown.
            setData(data);
            mAdapter.setNewData(data);
            mAdapter.loadMoreComplete();
            showSuccess();
        }
    }


    /**
     * Maps each search bean to a list item, turning the id into a String so it matches the String
     * keys of curAddSta and allAddSta; a null vip becomes 0.
     */
    private List<StrategyList.Item> toStaBean(List<StaSearchBean> strategyLists) {
        List<StrategyList.Item> staBeans = new ArrayList<>();
        if (!ObjectUtils.isEmpty(strategyLists)) {
            for (StaSearchBean strategyList : strategyLists) {
                StrategyList.Item staBean = new StrategyList.Item();
                staBean.setStid(strategyList.getStid() + "");
                staBean.setTitle(strategyList.getTitle());
                staBean.setModel(strategyList.getModel());
                staBean.setPermission(strategyList.getPermission());
                staBean.setNickname(strategyList.getNickname());
                staBean.setVip(strategyList.getVip() == null?0:strategyList.getVip());
                staBeans.add(staBean);
            }
        }
         return  staBeans;
    }

    /**
     * Marks each item chosen when its id is already in curAddSta, so picks survive a new search or
     * page, and removes items whose id is in allAddSta through the iterator, which keeps the loop
     * valid during removal.
     */
    private void setData(List<StrategyList.Item> staBeans) {
        if(!ObjectUtils.isEmpty(staBeans)){
            Iterator<StrategyList.Item> iterator = staBeans.iterator();
            while (iterator.hasNext()) {
                StrategyList.Item next = iterator.next();
                next.setChoose(curAddSta.containsKey(next.getStid()));
                if (allAddSta.contains(next.getStid())) {
                    //如果有，就删除
                    iterator.remove();
                }

            }
        }
    }

    @Override
    public void loadMoreSearchData(List<StaSearchBean> datas) {
        // A null or empty page ends paging; a non-empty page is marked, filtered and appended, and
        // pageNum moves on by one.
        if (ObjectUtils.isEmpty(datas)) {
            mAdapter.loadMoreEnd(true);
        } else if (datas.size() != 0) {
            pageNum++;
            List<StrategyList.Item> data = toStaBean(datas);
            setData(data);
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadStrategyInfo(BaseQuickAdapter adapter, StrategyInfo data, int position) {
        // A null response leaves the item unchosen with no message.
        if (data == null) {
            return;
        }

        String loggedUID = UUIDUtils.getLoggedUID();
        // Details owned by another user with a non-empty forbidden value get an information dialog
        // and the item stays unchosen; own strategies, or ones with no forbidden value, are
        // chosen.
        if (!data.getUid().equals(loggedUID) && !StringUtils.isEmpty(data.getForbidden())) {
            // This sets a static field of the dialog library, so the divider color applies to
            // dialogs built after this one as well.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText("不支持添加当前类型策略。");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    }).setPositive("我知道了", view -> {

            }).show(getSupportFragmentManager());
        } else {
            // The map key comes from the details response while the stored value is the list row,
            // so the row marked here is the one later unmarked in chooseItemSt.
            StrategyList.Item strategyInfo = (StrategyList.Item) adapter.getItem(position);
            strategyInfo.setChoose(true);
            curAddSta.put(data.getStid(), strategyInfo);
            // The whole list is refreshed rather than one row; afterwards the count label and
            // button background are updated.
            adapter.notifyDataSetChanged();
            //更新添加按钮
            setCountTvStyle();
        }
    }

    /**
     * Builds a single tab; curPos starts at 0, is selected on both the tab layout and the pager,
     * and then follows page changes.
     */
    private void initTabViews() {
        List<String> data = new ArrayList<>();
        data.add("我的策略");
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), data);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewpager);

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

    @OnClick(R.id.submit_add_btn)
    void onAdd() {
        // With nothing chosen the tap does nothing and the screen stays open.
        if (!ObjectUtils.isEmpty(curAddSta)) {
            List<StrategyList.Item> adds = new ArrayList<>();
            adds.addAll(curAddSta.values());
            // Values are copied into a new list, so the event does not hold the live map.
            EventBus.getDefault().post(new BatchAddStaMessageEvent(adds, pos, 200));
            finish();
        }
    }


    /**
     * One page per title, each a fresh SetStaMineFragment built from its position.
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
            return SetStaMineFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is called,
         * for example after setData changes the titles.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
