/*
 * Screen for picking strategies to add in bulk: a two-tab pager of lists sits beside a
 * search-result list, and typing in the title bar swaps between them. The caller passes the ids
 * already added, picks made here live in curAddSta, and isOutRange caps their sum. Picking a row
 * first asks the presenter for the strategy's details; loadStrategyInfo then either rejects it
 * with a dialog or marks it chosen, while deselecting needs no request. Search pages arrive
 * through loadSearchData and loadMoreSearchData, which turn beans into list items, filter them and
 * advance pageNum. The submit button posts the picks on EventBus and closes the screen.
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

public class SetStaTabActivity extends BaseActivity<SetStaPresenter> implements SetStaContract.View {
    /**
     * Intent extra key for the set of strategy ids already added elsewhere. launch writes it and
     * initData reads it.
     */
    private static final String DATA = "pfs";
    private PagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.st_tab_v)
    View mStockTabV;
    @BindView(R.id.search_result_v)
    View mSearchResultV;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_stock_num_tv)
    TextView countTv;
    @BindView(R.id.submit_add_btn)
    View submitBtnv;

    @BindColor(R.color.black_a4)
    int text_gray_b;
    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;

    /**
     * Index of the tab shown, updated on every page change.
     */
    private int curPos = 0;
    private final String mPageName = "策略选择";
    private BaseQuickAdapter mAdapter;
    /**
     * Latest search text. Load-more requests reuse it so that further pages match the first one.
     */
    private String keyword;
    /**
     * Next page to request. It is reset to 1 on each new search and incremented after every
     * non-empty page: after page 1 loads it is 2, so the next load-more asks for page 2.
     */
    private int pageNum = 1;
    private Disposable searchDisposable;
    /**
     * Ids passed in by the caller. They count toward the limit and are removed from search
     * results.
     */
    private HashSet<String> allAddSta;
    public HashSet<String> getAllAddSta() {
        return allAddSta;
    }
    /**
     * Strategies picked on this screen, keyed by stid. initData makes it a LinkedHashMap, so
     * submission keeps pick order.
     */
    private HashMap<String,StrategyList.Item> curAddSta;
    public HashMap<String,StrategyList.Item> getCurAddSta() {
        return curAddSta;
    }

    /**
     * Users without auth are sent to registration instead. pfs must be a HashSet at runtime,
     * because initData casts the extra back to HashSet.
     */
    public static void launch(Context context, Set<String> pfs) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SetStaTabActivity.class);
        intent.putExtra(DATA, (Serializable) pfs);
        context.startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");
        // Waits 500 ms after the last keystroke before searching. skip(1) drops the text
        // present at subscribe time, so opening the screen starts no search.
        searchDisposable = RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> {
                    if (charSequence == null) {
                        return null;
                    }
                    return charSequence.toString();
                })
                .subscribe(keyword -> {
                    // Stored even when empty, though an empty keyword starts no request.
                    this.keyword = keyword;
                    if (!TextUtils.isEmpty(keyword)){
                        mStockTabV.setVisibility(View.GONE);
                        mSearchResultV.setVisibility(View.VISIBLE);
                        // A new keyword restarts at page 1 so the presenter replaces the list
                        // rather than appending to it.
                        pageNum = 1;
                        mPresenter.getSearchResult(keyword,null,pageNum);
                    }else{
                        mStockTabV.setVisibility(View.VISIBLE);
                        mSearchResultV.setVisibility(View.GONE);
                    }
                });
        titleBar.setListener((v, action, extra) -> {
            // Title bar action 3 closes the screen the same way as the back key.
            if (action == 3){
                onBackPressedSupport();
            }
        });
    }

    private void initSearchResultViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SetStaSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when one item remains below the visible end and requests pageNum with
        // the current keyword.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getSearchResult(keyword,null,pageNum);
            }
        },mRecyclerView);
              // 策略点击触发
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's current choose flag decides the path: unchosen rows go through the limit
            // check and a detail request, while chosen rows are dropped at once.
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            boolean choose =item.isChoose();
           chooseItemSt(adapter,position,item,choose);
        });
    }

    /**
     * Selecting never marks the row right away; it waits for loadStrategyInfo, which may still
     * refuse it. Deselecting updates curAddSta, the counter and that one row locally.
     */
    protected void chooseItemSt(BaseQuickAdapter adapter, int position, StrategyList.Item item, boolean choose) {
        if (!choose){
            // Stops before the network call once the limit is reached; isOutRange has already
            // shown the notice.
            boolean loadSuc = isOutRange();
            if (loadSuc){return;}
           mPresenter.stragegyInfo(adapter,position,item.getStid());
        }
    else{
            item.setChoose(false);
                curAddSta.remove(item.getStid());
                setCountTvStyle();
                adapter.notifyItemChanged(position);
             }

    }

    private void setCountTvStyle() {
        // The counter and button reflect only the picks made on this screen. With zero picks the
        // button gets a flat gray background, otherwise the selector drawable.
        String text= String.format("确认添加（%s）",curAddSta.size());
        countTv.setText(text);
        if (curAddSta.size()>0){
            submitBtnv.setBackground(abkeSubmitbtn);
        }else{
            submitBtnv.setBackgroundColor(text_gray_b);
        }
    }

    private boolean isOutRange() {
        boolean isOutrange = false;
        // Both the passed-in ids and this screen's picks count. For example, 5 passed in plus 3
        // picked gives 8, which reaches the non-staff limit of 8 and blocks a ninth; staff users
        // reach the limit at 20.
        int count = allAddSta.size()+curAddSta.size();
        int maxNumber = AuthUitls.isStaff()?20:8;
        if (count>=maxNumber){
            isOutrange = true;
            String string = String.format("超出添加策略数量限制");
            // Assigns the dialog library's static divider color before building, so the value also
            // applies to dialogs built later.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText(string);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        textView.setTextColor(getResources().getColor(R.color.black_a1));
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
                    })
                    .setPositive("我知道了", view -> {
                    })
                    .show(getSupportFragmentManager());
        }
        // True means the limit is reached and a notice has been shown, so callers must stop
        // adding.
        return isOutrange;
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
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");
        initTabViews();
        initSearchResultViews();
    }

    @Override
    public void initData() {
        if (getIntent() == null) return;
        curAddSta = new LinkedHashMap<>();
        // The cast requires the extra to be a HashSet; launch passes the caller's Set unchanged.
        allAddSta = (HashSet<String>) getIntent().getSerializableExtra(DATA);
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
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name.
        UmengUtils.startStatistics( this,this.getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,this.getClass(),mPageName);
    }

    @Override
    public void onDestroy() {
        // Ends the debounced search subscription so it cannot call into the views after the
        // activity is destroyed.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Copies each search bean into a list item, turning the numeric stid into a string and a null
     * vip into 0. It keeps only items whose model is below 5. Null or empty input gives an empty
     * list.
     */
    private List<StrategyList.Item> toStaBean(List<StaSearchBean> beans){
        List<StrategyList.Item> items = new ArrayList<>();
        if (!ObjectUtils.isEmpty(beans)){
            for (StaSearchBean bean : beans) {
                StrategyList.Item item = new StrategyList.Item();
                item.setStid(""+bean.getStid());
                item.setTitle(bean.getTitle());
                item.setModel(bean.getModel());
                item.setPermission(bean.getPermission());
                item.setNickname(bean.getNickname());
                int  vip = bean.getVip()==null?0:bean.getVip();
                item.setVip(vip);
                if (item.getModel()<5){
                    items.add(item);
                }
            }
        }

        return items;
    }
    @Override
    public void loadSearchData(List<StaSearchBean> data) {
        // A null list from a failed request is handled like an empty one: the list is cleared, the
        // empty state is shown and load-more is switched off.
        if ((ObjectUtils.isEmpty(data))) {
            mAdapter.setNewData(new ArrayList<>());
            if(mSimpleMultiStateView!= null){
                mSimpleMultiStateView.showForceEmptyView();
            }
            showNoData();
            showNoData();
            mAdapter.loadMoreEnd(true);
        } else if (data.size() == 0) {
            mAdapter.setNewData(new ArrayList<>());
            if(mSimpleMultiStateView!= null){
                mSimpleMultiStateView.showForceEmptyView();
            }
            showNoData();
            showNoData();
            mAdapter.loadMoreEnd(true);
        } else {
            // pageNum advances before filtering, so a page whose items are all filtered out still
            // moves on to the next page.
            pageNum++;
            List<StrategyList.Item> st = toStaBean(data);
            // Filtering runs before setNewData, so removed items never appear.
            setData(st);
            mAdapter.setNewData(st);
            mAdapter.loadMoreComplete();
            showSuccess();
        }
    }

    /**
     * Marks each item chosen when its stid is already in curAddSta, so picks survive a new search.
     * It removes items whose stid the caller passed in or whose model is above 4, editing the list
     * in place through the iterator.
     */
    private void setData(List<StrategyList.Item> data) {
        if (!ObjectUtils.isEmpty(data)){
            Iterator<StrategyList.Item> iterator = data.iterator();
            while (iterator.hasNext()) {
                StrategyList.Item item = iterator.next();
                item.setChoose(curAddSta.containsKey(item.getStid()));
                if (allAddSta.contains(item.getStid())){
                    iterator.remove();
                }
                if (item.getModel()>4){
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void loadMoreSearchData(List<StaSearchBean> data) {
        // An empty or failed page ends load-more without clearing what is already shown.
        if ((ObjectUtils.isEmpty(data))) {
            mAdapter.loadMoreEnd(true);
        } else if (data.size() == 0) {
            mAdapter.loadMoreEnd(true);
        } else {
            pageNum++;
            List<StrategyList.Item> st = toStaBean(data);
            setData(st);
            mAdapter.addData(st);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadStrategyInfo(BaseQuickAdapter mAdapter, StrategyInfo data, int pos) {
        if (data == null) return;
        String uuid = UUIDUtils.getLoggedUID();
        // Rejects a strategy owned by another user if it has any forbidden text or its model is 5
        // or 6. The user's own strategies pass whatever their model.
        if ((!data.getUid().equals(uuid))&& (!StringUtils.isEmpty(data.getForbidden()) || data.getModel() == 5 || data.getModel() == 6)) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText("不支持添加当前类型策略。");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        textView.setTextColor(getResources().getColor(R.color.black_a1));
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
                    })
                    .setPositive("我知道了", view -> {
                    })
                    .show(getSupportFragmentManager());
        } else {
            // Checks the limit again because other picks may have been added while the request was
            // pending. A stid that is already picked skips the check, so choosing it again never
            // trips the limit.
            if (!curAddSta.containsKey(data.getStid()) && isOutRange()) return;
            // The row is looked up by position, while the map key comes from the fetched details.
            StrategyList.Item item = (StrategyList.Item) mAdapter.getItem(pos);
            item.setChoose(true);
            curAddSta.put(data.getStid(),item);
            // Refreshes the whole list, not only the row at pos.
            mAdapter.notifyDataSetChanged();
            setCountTvStyle();
        }

    }

    private void initTabViews() {
        // Two tabs; their order matches the positions PagerAdapter passes to
        // SetStaFragment.newInstance.
        List<String> stringList = new ArrayList<>();
        String s0 = "我的策略";
        String s1 = "我的订阅";
        stringList.add(s0);
        stringList.add(s1);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), stringList);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        mTabLayout.onPageSelected(curPos);
        mViewpager.setCurrentItem(curPos);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                curPos = i;
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick(R.id.submit_add_btn)
    void onAdd() {
        // Does nothing when there are no picks. Otherwise it posts them in pick order together
        // with the value 200, then closes the screen.
        if (!ObjectUtils.isEmpty(curAddSta)){
            List<StrategyList.Item> addstas = new ArrayList<>();
            addstas.addAll(curAddSta.values());
            EventBus.getDefault().post(new BatchAddStaMessageEvent(addstas, 200));
            onBackPressedSupport();
        }
    }

    /**
     * 策略列表 PagerAdapter
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Tab titles; the page count follows their size.
         */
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
            // Builds a new fragment for each position, given only the position index.
            return SetStaFragment.newInstance(position);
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
            // Returning POSITION_NONE makes the pager recreate its fragments whenever the adapter
            // is notified of a change.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
