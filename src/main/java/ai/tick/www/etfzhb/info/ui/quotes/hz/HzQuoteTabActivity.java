/*
 * Shows a full-screen intraday quote screen: a pager that can't be swiped holds one
 * HzQuotesMKFragment per item, beside a list of the same items whose quotes the presenter
 * refreshes. launch packs the items, selected index and chart tab into the Intent; initData
 * unpacks them, builds the pager and calls setStockList, which marks the selected row, maps codes
 * to rows and requests a one-shot batch and a timed refresh. loadQuotes and loadTimerStockData
 * write results back into rows found through codeMap. Constants.SHOW_HZ_LIST and
 * ShowListMessageEvent show or hide the list, and back returns to QuoteTabActivity with the
 * current state.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ShowListMessageEvent;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.HzStocksAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.LoopViewPager;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.ListUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HzQuoteTabActivity extends BaseActivity<HzQuotesPresenter> implements HzQuotesContract.View {

    /**
     * Intent extra keys written by launch and read in initData: TAB_KEY gives chartTab, DATA_KEY
     * holds the Serializable item list and INDEX_KEY the selected position.
     */
    public static final String TAB_KEY = "tab_key";
    public static final String DATA_KEY = "data_key";
    public static final String INDEX_KEY = "index_key";
    /**
     * Cap on rows in the one-shot quote request made on load and on the first scroll. With 35 rows
     * that request covers rows 0 through 20, because getStockBean includes both ends.
     */
    public static final int QUOTES_NUM = 20;
    /**
     * Most items the list launch methods put into the Intent; a longer list is cut to its first
     * MAX_COUNT items.
     */
    public static final int MAX_COUNT = 200;

    PagerAdapter mPagerAdapter;
    @BindView(R.id.viewpager) LoopViewPager mViewpager;
    @BindView(R.id.stock_list_v) View stockListV;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    /**
     * Row position for each code in CodeUtitls.getOldCode form. It is filled in setStockList and
     * read by the load callbacks to find the row to overwrite; if two rows share a code form, the
     * later row wins.
     */
    private Map<String, Integer> codeMap;
    /**
     * Latest bean per code in the same form, refreshed alongside the adapter rows.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;
    private List<RealtimeQuotesBean.Item> codeList;
    private BaseQuickAdapter mAdapter;
    /**
     * Inclusive range of rows last seen on screen. onScrolled updates it only after isLoadedData
     * is set, so until then both are 0 and getStockBean returns just row 0.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Set once setStockList has filled the adapter; onScrolled ignores scrolls before that.
     */
    private boolean isLoadedData;
    /**
     * Limits the load-time request pair in onScrolled to the first scroll after loading.
     */
    private boolean isReload;

    /**
     * Selected position shared by the highlighted row, the pager page and back navigation; row
     * taps and onPageSelected keep it in step.
     */
    private int index;
    private ArrayList<RealtimeQuotesBean.Item> data;
    private String tab;
    private final String mPageName = "分时行情";
    /**
     * chartTab comes from TAB_KEY and is handed back to QuoteTabActivity on back. infoTab and
     * indexInfoTab are only stored here and exposed through the accessors.
     */
    private int chartTab = 0, infoTab = 0, indexInfoTab =0;
    public int getChartTab() {
        return chartTab;
    }

    public void setChartTab(int chartTab) {
        this.chartTab = chartTab;
    }

    public int getInfoTab() {
        return infoTab;
    }

    public void setInfoTab(int infoTab) {
        this.infoTab = infoTab;
    }

    public int getIndexInfoTab() {
        return indexInfoTab;
    }

    public void setIndexInfoTab(int indexInfoTab) {
        this.indexInfoTab = indexInfoTab;
    }

    public ViewPager getViewpager() {
        return mViewpager;
    }

    public static void launch(Context mContext, ArrayList<RealtimeQuotesBean.Item> data, int index) {

        Intent mIntent = new Intent(mContext, HzQuoteTabActivity.class);

        // From MAX_COUNT on the row would fall outside the trimmed list, so only the tapped item is
        // passed. For example, 350 items with index 250 opens a one-item list.
        if (index >= MAX_COUNT) {
            RealtimeQuotesBean.Item item = data.get(index);
            launch(mContext, item.getCode(), item.getName(), item.getType());
        } else {
            // In this branch index is below MAX_COUNT, so it still points at the same item after
            // trimming. For example, 350 items with index 10 open a 200-item list at row 10.
            mIntent.putExtra(HzQuoteTabActivity.DATA_KEY, ObjectUtils.isEmpty(data) || data.size() <= MAX_COUNT ? data : ListUtils.subList(data, 0, MAX_COUNT));
            mIntent.putExtra(HzQuoteTabActivity.INDEX_KEY, index);
            mIntent.putExtra(HzQuoteTabActivity.TAB_KEY, 0);
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Opens a one-item list at index 0. No TAB_KEY is set, so initData falls back to chartTab 0.
     */
    public static void launch(Context mContext, String code, String name, int type) {

        ArrayList<RealtimeQuotesBean.Item> data = new ArrayList<>();
        RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item(code, name,0,type);
        data.add(item);

        Intent mIntent = new Intent(mContext, HzQuoteTabActivity.class);
        mIntent.putExtra(HzQuoteTabActivity.DATA_KEY, data);
        mIntent.putExtra(HzQuoteTabActivity.INDEX_KEY, 0);
        mContext.startActivity(mIntent);
    }

    /**
     * Like the single-item launch above, but sets the chosen chart tab.
     */
    public static void launch(Context mContext, String code, String name, int type, int tab) {

        ArrayList<RealtimeQuotesBean.Item> data = new ArrayList<>();
        RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item(code, name,0,type);
        data.add(item);

        Intent mIntent = new Intent(mContext, HzQuoteTabActivity.class);
        mIntent.putExtra(HzQuoteTabActivity.DATA_KEY, data);
        mIntent.putExtra(HzQuoteTabActivity.INDEX_KEY, 0);
        mIntent.putExtra(HzQuoteTabActivity.TAB_KEY, tab);
        mContext.startActivity(mIntent);
    }

    /**
     * Like the first list launch, but passes the chosen tab instead of 0, including through the
     * one-item fallback.
     */
    public static void launch(Context mContext, ArrayList<RealtimeQuotesBean.Item> data, int index, int tab) {

        Intent mIntent = new Intent(mContext, HzQuoteTabActivity.class);

        if (index >= MAX_COUNT) {
            RealtimeQuotesBean.Item item = data.get(index);
            launch(mContext, item.getCode(), item.getName(), item.getType(), tab);
        } else {
            mIntent.putExtra(HzQuoteTabActivity.DATA_KEY, ObjectUtils.isEmpty(data) || data.size() <= MAX_COUNT ? data : ListUtils.subList(data, 0, MAX_COUNT));
            mIntent.putExtra(HzQuoteTabActivity.INDEX_KEY, index);
            mIntent.putExtra(HzQuoteTabActivity.TAB_KEY, tab);
            mContext.startActivity(mIntent);
        }
    }

    @OnClick(R.id.hide_btn)
    public void onHide() {
        // The static flag is what onMessageEvent and bindView read; the posted event only prompts
        // subscribers to check it again.
        Constants.SHOW_HZ_LIST = 0;
        EventBus.getDefault().post(new ShowListMessageEvent(0));
    }

    /**
     * Acts on Constants.SHOW_HZ_LIST, not on the event's argument. Hiding calls cancelTask on the
     * presenter. Showing re-requests the rows last seen visible, restarts the timer for them and
     * scrolls back to the selected row. POSTING runs this on the poster's thread, which is the
     * click thread when the post comes from onHide.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ShowListMessageEvent event) {
        if (Constants.SHOW_HZ_LIST == 0) {
            stockListV.setVisibility(View.GONE);
            mPresenter.cancelTask();
        } else if (Constants.SHOW_HZ_LIST == 1) {
            stockListV.setVisibility(View.VISIBLE);
            // Requests go out only when the list has rows.
            if (mAdapter.getItemCount() > 0) {
                List<RealtimeQuotesBean.Item> codeList = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.stocksQuotes(codeList);
                mPresenter.timerStocksQuotes(codeList);
            }
            mRecyclerView.smoothScrollToPosition(index);
        }
    }

    /**
     * Builds the Dagger component and injects this activity, which sets mPresenter through
     * HzQuoteTabActivity_MembersInjector.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Starts with no rows; setStockList supplies them later.
        mAdapter = new HzStocksAdapter(this,  null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // 不使用分页加载
        mAdapter.setEnableLoadMore(false);

        // A tap makes the tapped row the only one with status 1, stores it as index and switches
        // the pager to the same position without animation. The full notify redraws every row's
        // highlight.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RealtimeQuotesBean.Item> items = adapter.getData();
                for (int i = 0; i < items.size(); i++) {
                    RealtimeQuotesBean.Item item = items.get(i);
                    if (i == position) {
                        item.setStatus(1);
                    } else {
                        item.setStatus(0);
                    }
                }
                index = position;
                mAdapter.notifyDataSetChanged();
                mViewpager.setCurrentItem(position, false);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Each time scrolling settles, the visible rows get a one-shot request and the
                // timer is restarted for that same range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0) {
                    List<RealtimeQuotesBean.Item> codeList = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.stocksQuotes(codeList);
                    mPresenter.timerStocksQuotes(codeList);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Positions are recorded only after setStockList has loaded the rows.
                if (isLoadedData) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearManager.findLastVisibleItemPosition();

                    // On the first scroll after loading, the top rows up to QUOTES_NUM are fetched
                    // once. The timer is then given the rows actually on screen instead of the
                    // row-0 range that setStockList started it with.
                    if (!isReload && mAdapter.getItemCount() > 0) {

                        int totalItemCount = mAdapter.getItemCount();

                        int loadCount = totalItemCount > HzQuoteTabActivity.QUOTES_NUM ? HzQuoteTabActivity.QUOTES_NUM : totalItemCount;
                        List<RealtimeQuotesBean.Item> codeList = getStockBean(0, loadCount);
                        mPresenter.stocksQuotes(codeList);

                        List<RealtimeQuotesBean.Item>  timeCodeList = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerStocksQuotes(timeCodeList);

                        isReload = true;
                    }
                }
            }
        });
        // Applies the current shared flag when the view is bound. Any value other than 0 or 1
        // leaves the layout's own visibility.
        if (Constants.SHOW_HZ_LIST == 0) {
            stockListV.setVisibility(View.GONE);
        } else if (Constants.SHOW_HZ_LIST == 1) {
            stockListV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reopens QuoteTabActivity with the current list, selected index and chart tab, then
        // finishes. super is not called for back, so no other back handling runs.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                //在这个方法里面处理返回按钮的点击事件处理
                QuoteTabActivity.launch(this, data, index, chartTab);
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    public ArrayList<RealtimeQuotesBean.Item> getData() {
        return data;
    }

    public void setData(ArrayList<RealtimeQuotesBean.Item> data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Accepts two Intent shapes. "code" and "name" extras build a one-item list of type 1 at index
     * 0; otherwise DATA_KEY and INDEX_KEY from launch are used. chartTab is read from TAB_KEY in
     * both cases.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        if (!StringUtils.isEmpty(code)) {
            String name = intent.getStringExtra("name");
            data = new ArrayList<>();
            RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item(code, name, 0,1);
            data.add(item);
            index = 0;
        } else {
            index = getIntent().getIntExtra(INDEX_KEY, 0);
            data = (ArrayList<RealtimeQuotesBean.Item>) getIntent().getSerializableExtra(DATA_KEY);
        }
        chartTab = getIntent().getIntExtra(TAB_KEY, 0);

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), data);
        mViewpager.setAdapter(mPagerAdapter);
        // Swiping is off, so the page changes only through row taps, setCurItem or other
        // setCurrentItem calls.
        mViewpager.setCanScroll(false);
        mViewpager.setCurrentItem(index);

        // Keeps up to three pages on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(3);

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps index in step with the pager, so the back key passes the page actually
                // shown.
                index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        // Relies on mAdapter and the scroll listener set up in bindView.
        setStockList(data, null);
    }

    /**
     * Marks the row at index as selected and records each row's position and bean under its
     * getOldCode form, which is the same form the load callbacks use for lookups. It then hands
     * the rows to the adapter.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> list, Comparator<RealtimeQuotesBean.Item> comparator) {

        if (codeMap == null) {
            codeMap = new HashMap<>();
        }

        if(codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }

        for (int i = 0; i < list.size(); i++) {
            RealtimeQuotesBean.Item item = list.get(i);
            if (i == index) {
                item.setStatus(1);
            } else {
                item.setStatus(0);
            }
            String codeOld = CodeUtitls.getOldCode(list.get(i).getCode());
            codeMap.put(codeOld, i);
            codeItemMap.put(codeOld, list.get(i));
        }

        mAdapter.setNewData(list);
        // Marks load-more as finished with its footer hidden, matching the disabled paging.
        mAdapter.loadMoreEnd(true);

        int totalItemCount = mAdapter.getItemCount();

        int loadCount = totalItemCount > HzQuoteTabActivity.QUOTES_NUM ? HzQuoteTabActivity.QUOTES_NUM : totalItemCount;
        // Set before the requests and the scroll below, so onScrolled starts tracking positions
        // from here on.
        isLoadedData = true;
        List<RealtimeQuotesBean.Item>  codeList = getStockBean(0, loadCount);
        mPresenter.stocksQuotes(codeList);

        // Both visible positions are still 0 at this point, so the timer starts with row 0 only
        // until a scroll records the real range.
        List<RealtimeQuotesBean.Item>  timerCodeList = getStockBean(firstVisibleItem, lastVisibleItem);
        mPresenter.timerStocksQuotes(timerCodeList);

        // Brings the selected row into view.
        mRecyclerView.smoothScrollToPosition(index);
    }

    /*获取指定位置范围内的行情数据*/
    private List<RealtimeQuotesBean.Item> getStockBean(int firstVisibleItem, int lastVisibleItem) {

        List<RealtimeQuotesBean.Item> limitStocks = new ArrayList<>();

        try {
            // The range includes both ends, so (3, 7) gathers rows 3 to 7, five items. Null items
            // are skipped, and on any exception the rows gathered so far are returned.
            for (int i = 0; i < (lastVisibleItem - firstVisibleItem + 1); i++) {
                RealtimeQuotesBean.Item bean = (RealtimeQuotesBean.Item) mAdapter.getItem(i + firstVisibleItem);

                if (bean != null) {

                    if (bean != null) {
                        limitStocks.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }

        return limitStocks;
    }

    /**
     * Timer results: each bean replaces the row found through codeMap by its code form and becomes
     * that code's latest bean. A single notifyDataSetChanged redraws after the whole batch, and a
     * null or empty list changes nothing.
     */
    @Override
    public void loadTimerStockData(List<RealtimeQuotesBean.Item> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                RealtimeQuotesBean.Item bean = items.get(i);
                String codeOld = CodeUtitls.getOldCode(items.get(i).getCode());
                int index = codeMap.get(codeOld);

                mAdapter.setData(index, bean);

                codeItemMap.put(codeOld, bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One-shot results, applied the same way as the timer results.
     */
    @Override
    public void loadQuotes(List<RealtimeQuotesBean.Item> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                RealtimeQuotesBean.Item bean = items.get(i);
                String codeOld = CodeUtitls.getOldCode(items.get(i).getCode());
                int index = codeMap.get(codeOld);

                mAdapter.setData(index, bean);

                codeItemMap.put(codeOld, bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() ==
                    AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .fullScreen(true)
                        .navigationBarDarkIcon(true)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .fullScreen(true)
                        .navigationBarDarkIcon(false)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();;
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() ==
                    AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .fullScreen(true)

                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();;
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .fullScreen(true)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();
            }
        }
    }

    /**
     * Selects a row from outside the list. It switches the pager without animation, highlights
     * only that row and jumps the list to it without smooth scrolling. The index field is not
     * assigned here.
     */
    public void setCurItem(int index) {

        mViewpager.setCurrentItem(index, false);

        List<RealtimeQuotesBean.Item> items = mAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            RealtimeQuotesBean.Item item = items.get(i);
            if (i == index) {
                item.setStatus(1);
            } else {
                item.setStatus(0);
            }
        }

        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(index);
    }

    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause means ShowListMessageEvent reaches this
        // screen only while it is in the foreground. The Umeng page statistics are started and
        // ended on the same pair of callbacks.
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean isAutoHideSoftInput() {
        return false;
    }

    /**
     * Builds one HzQuotesMKFragment per item from its code, name and type. setData only swaps the
     * list; the pager shows the new list after notifyDataSetChanged, and because getItemPosition
     * returns POSITION_NONE, every page is rebuilt then.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<RealtimeQuotesBean.Item> items;

        public PagerAdapter(FragmentManager fm, List<RealtimeQuotesBean.Item> items) {
            super(fm);
            this.items = items;
        }

        public void setData(List<RealtimeQuotesBean.Item> items) {
            this.items = items;
        }

        @Override
        public BaseFragment getItem(int position) {

            // The position is mapped through LoopViewPager.toRealPosition with the item count
            // before the list is indexed.
            int _position = LoopViewPager.toRealPosition(position, getCount());
            RealtimeQuotesBean.Item item = items.get(_position);
            return HzQuotesMKFragment.newInstance(item.getCode(), item.getName(), item.getType());
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return items.get(position).getName();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The layout must contain viewpager, stock_list_v, mRecyclerView and hide_btn, because the
     * view binding requires each of them.
     */
    @Override
    public int getContentLayout() {
        return R.layout.content_quote_hz;
    }

}
