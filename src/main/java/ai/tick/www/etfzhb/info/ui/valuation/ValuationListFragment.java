/*
 * Shows a paged list of index valuation rows as two lists that scroll together: a name column
 * (mColRecyclerView) and a wide data table (mRecyclerView), under a header row of sortable titles.
 * initData asks the presenter for a page using the current order code and direction. loadStockData
 * passes the page to setStockList, which sorts it, indexes each code into codeMap and codeItemMap,
 * fills both adapters and requests quotes. loadQuotes and loadTimerStockData then patch rows in
 * place by code. Adding or removing a row from the selected list goes through updateSelected,
 * loadActionResult and opSelected, or through EventBus events while the fragment is visible.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.GroupChgMessageEvent;
import ai.tick.www.etfzhb.event.SelectedListEvent;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RowTitle;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListRowAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ValuationListAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ValuationListColAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.info.widget.MyLinearLayoutManager;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.ColorItemAnimator;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlParse;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指数估值列表
 */
public class ValuationListFragment extends BaseFragment<ValuationListPresenter> implements ValuationListContract.View {
    /**
     * Data table. Its scroll listener records the visible range, drives quote requests and copies
     * user scrolling onto mColRecyclerView.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Pull-to-refresh container; a refresh reloads page 1 through initData.
     */
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    /**
     * Horizontal header row of RowTitle items; clicking one changes the order code and its sort
     * state.
     */
    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;
    /**
     * Name column. Its own scroll listener copies user scrolling onto mRecyclerView so both lists
     * stay row-aligned.
     */
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;

    /**
     * Colors for the name sort label: main_blue on blue_b4 while a column sort is active, black_a4
     * on black_a9 after resetSort. The field named white holds black_a9.
     */
    @BindColor(R.color.main_blue)
    int main_blue;
    @BindColor(R.color.blue_b4)
    int main_blue_bg;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.black_a9)
    int white;

    @BindDrawable(R.drawable.order_up)
    Drawable order_up;
    @BindDrawable(R.drawable.order_down)
    Drawable order_down;
    @BindDrawable(R.drawable.order_no)
    Drawable order_no;

    /**
     * mAdapter and mColAdapter show the same rows in separate lists, so any change by index has to
     * be applied to both.
     */
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mColAdapter;
    private QuotesListRowAdapter rowAdapter;
    private List<RealtimeQuotesBean.Item> codeList;
    /**
     * Code after CodeUtitls.getOldCode mapped to its row index in mAdapter. setStockList rebuilds
     * it and loadMoreStockData extends it; quote results are routed through it.
     */
    private Map<String, Integer> codeMap;
    /**
     * Code mapped to the latest item applied for it. setStockList does not clear it, so an entry
     * from an earlier list can pass its premium to a new row with the same code.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;

    /**
     * Direction sent with the order code. setSortStyle sets 1 for sort states 0 and 2 and sets 0
     * for state 1.
     */
    private int ordertype = 1;
    /**
     * Default order code and direction. The first initData replaces them with the url's order and
     * ordertype values, and resetSort restores them.
     */
    private Integer defautOrder = 15;
    private Integer defautOrderType = 0;
    /**
     * Order code sent to the presenter. The header click maps titles to codes (PE gives 16), and
     * ORDER_TITLES maps codes back to titles.
     */
    private int order;

    /**
     * Page to request next; set to 1 before every fresh load and increased after each non-empty
     * page.
     */
    private int pageNum = 1;
    private int num = 100;

    /**
     * True once the first scroll after a load has requested quotes. A pull-to-refresh clears it so
     * the next scroll requests them again.
     */
    private boolean isReload;
    /**
     * Set by every non-null list response. onSupportVisible restarts the quote timer only while it
     * is false; becoming invisible and pull-to-refresh clear it.
     */
    private boolean flashQuote;
    /**
     * Visible range of mRecyclerView, updated in its onScrolled once data has loaded. Both start
     * at 0, so before any scroll the timer covers row 0 only.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    /**
     * Assigned twice in bindView and ends holding mRecyclerView's manager.
     */
    LinearLayoutManager layoutManager;
    /**
     * Ordering applied in setStockList. Each new sort sets it to null, and loadStockData then uses
     * getCompByType(0, true), which orders by getDefaultIdx.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;
    private int sortType;
    private String url;
    /**
     * Set at the end of the first list response, including a null one. It gates the url default
     * parsing, visible-range tracking and the quote request in setStockList.
     */
    private boolean isLoadedData;
    /**
     * Arguments value written onto every row as its status in setStockList.
     */
    private int type;
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String NAME = "name";
    private String name;
    /**
     * After a list loads, at most this many leading rows get a one-off quote request.
     */
    public static final int QUOTES_NUM = 30;
    /**
     * Keeps startStatistics and endStatistics paired, so each visible period is counted once.
     */
    private boolean hasStarted;
    /**
     * Groups parsed in loadGroupList; their count decides in opSelected whether a dialog picks the
     * group.
     */
    private List<GroupList.Group> groups;
    /**
     * Kept so that loadGroupList can push reloaded groups into an open dialog.
     */
    private ManageSelectedDialog chooseGroupDialog;
    /**
     * Joined with "-" and the NAME argument to form the statistics page name.
     */
    private final String mPageName = "指数估值";

    /**
     * Hint image, shown only while the horizontal scroll view is at x 0.
     */
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;

    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;
    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;

    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;

    /**
     * Returns the live map, so callers see later updates.
     */
    public Map<String, RealtimeQuotesBean.Item> getCodeItemMap() {
        return codeItemMap;
    }

    public BaseQuickAdapter getmAdapter() {
        return mAdapter;
    }

    public BaseQuickAdapter getmColAdapter() {
        return mColAdapter;
    }

    /**
     * Replaces only the mAdapter field; mColAdapter and the adapter attached to mRecyclerView keep
     * their current values.
     */
    public void setAdapter(BaseQuickAdapter adpater) {
        mAdapter = adpater;
    }

    /**
     * Arguments are read back later: TYPE in bindView, URL and NAME in initData, NAME again in
     * onSupportVisible.
     */
    public static ValuationListFragment newInstance(int pos, String pageUrl, String name) {
        Bundle args = new Bundle();
        args.putInt(TYPE, pos);
        args.putString(URL, pageUrl);
        args.putString(NAME, name);
        ValuationListFragment fragment = new ValuationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final int IOPV_NUM = 50;

    /**
     * Builds the Dagger component from the application component and injects this fragment,
     * including its presenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * Header titles in column order. setOrder finds the header built from this array by its title.
     */
    private static String[] HEADER_DATA = {"PE", "PE百分位", "PB", "PB百分位", "股息率",
            "ROE", "价格", "涨跌幅", "最近一周", "最近一月", "年初至今",
            "最近一年", "最近三年", "最近五年", "加自选"};

    /**
     * Builds one RowTitle per HEADER_DATA entry, in the same order. The first argument is 0 for
     * every title except PB (3) and 价格 (1); 加自选 falls to the default branch and also gets 0.
     */
    private List<RowTitle> initRowTitle() {
        List<RowTitle> list = new ArrayList<>();
        for (int i = 0; i < HEADER_DATA.length; i++) {
            String v = HEADER_DATA[i];
            switch (v) {
                case "PE":
                case "PE百分位":
                case "PB百分位":
                case "股息率":
                case "ROE":
                case "涨跌幅":
                case "最近一周":
                case "最近一月":
                case "年初至今":
                case "最近一年":
                case "最近三年":
                case "最近五年":
                    list.add(new RowTitle(0, v));
                    break;
                case "PB":
                    list.add(new RowTitle(3, v));
                    break;
                case "价格":
                    list.add(new RowTitle(1, v));
                    break;
                default:
                    list.add(new RowTitle(0, v));
                    break;
            }
        }
        return list;
    }

    /**
     * Each time the page becomes visible it registers for EventBus. If data was loaded before, it
     * requests the current page again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 3");
            initData();
            // The timer is restarted only when no list response has arrived since the last hide or
            // refresh and rows exist.
            if (!flashQuote && mAdapter.getItemCount() > 0) {
                List<StockBean> beans = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerIndexQuote(beans);
            }
        }
        if (!hasStarted) {
            // NAME is read here because initData may not have run yet when statistics start.
            name = getArguments().getString(NAME);
            String pageName  = mPageName+"-"+name;
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), pageName);
        }

    }

    /**
     * Stops event delivery and the presenter's timer task while hidden. Clearing flashQuote lets
     * the next onSupportVisible restart the timer.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        mPresenter.cancelTask();
        flashQuote = false;
        if (hasStarted){
            String pageName  = mPageName+"-"+name;
            UmengUtils.endStatistics(getClass(), pageName);
            hasStarted = false;
        }
    }
    // Header titles by the order code that their clicks send ("" where no header sends it).
    private static final String[] ORDER_TITLES = {"", "", "价格", "涨跌幅", "", "", "", "", "最近一月", "年初至今", "最近一年",
            "最近三年", "最近五年", "", "最近一周", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE"};
    /**
     * Selects the header whose title equals ORDER_TITLES[order] and applies sort state 0 to it.
     * For example, setOrder(16) finds "PE" at index 0, marks it sort 1, sets ordertype 1 and
     * reloads page 1. The caller must pass a code whose title is present in the header row.
     */
    public void setOrder(int order) {
        this.order = order;
        comparator = null;
        // 设置默认排序
        int index = 0;
        while (!ORDER_TITLES[order].equals(rowAdapter.getData().get(index).getTitle())) index++;
        RowTitle item = rowAdapter.getData().get(index);
        // Sort state 0 takes the first-click path, which also restyles the name label as "取消排序".
        setSortStyle(rowAdapter, item, index, 0);
        pageNum = 1;
        initData();
    }

    public HorizontalScrollView getScrollview() {
        return scrollview;
    }

    /**
     * Resets every other header to sort 0, then moves the clicked one on from its current state.
     * State 0 becomes 1 with ordertype 1 and styles the name label; 1 becomes 2 with ordertype 0;
     * 2 becomes 1 with ordertype 1. Repeated clicks therefore alternate directions 1, 0, 1, 0. Any
     * other state leaves ordertype and the item unchanged. The parameter hides the sortType field.
     */
    private void setSortStyle(BaseQuickAdapter adapter, RowTitle item, int position, int sortType) {
        for (int i = 0; i < adapter.getData().size(); i++) {//其他排序状态回归默认
            if (i != position) {
                ((RowTitle) adapter.getData().get(i)).setSort(0);
            }
        }
        switch (sortType) {
            case 0:
                ordertype = 1;
                mSortNameTv.setText("取消排序");
                mSortNameTv.setTextColor(main_blue);
                mSortNameTv.setBackgroundColor(main_blue_bg);
                mSortNameTv.setPadding(10, 0, 10, 0);
                mSortNameTv.getPaint().setFakeBoldText(true);
                item.setSort(1);
                break;
            case 1:
                ordertype = 0;
                item.setSort(2);
                break;
            case 2:
                ordertype = 1;
                item.setSort(1);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while the label already reads 名称, meaning no column sort is active. Otherwise
     * it restores the label style, clears every header's sort state, goes back to the default
     * order and direction, and reloads page 1.
     */
    @OnClick(R.id.sort_name_btn)
    public void resetSort() {
        String tipsName = "名称";
        String curName = mSortNameTv.getText().toString();
        if (tipsName.equals(curName)) return;

        mSortNameTv.setText(tipsName);
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);
        mSortNameTv.setPadding(0, 0, 0, 0);
        mSortNameTv.getPaint().setFakeBoldText(false);

        List<RowTitle> datas = rowAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {//其他排序状态回归默认
            RowTitle rowTitle = datas.get(i);
            rowTitle.setSort(0);
        }
        rowAdapter.notifyDataSetChanged();
        ordertype = defautOrderType;
        order = defautOrder;
        sortType = 0;
        comparator = null;
        pageNum = 1;
        initData();

    }

    /**
     * Reads TYPE, then wires the header row, both lists, pull-to-refresh, click handling and
     * scroll syncing. Every list request goes through initData.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        type = getArguments().getInt(TYPE, 0);

        // The static array is set again before initRowTitle reads it.
        HEADER_DATA = new String[]{"PE", "PE百分位", "PB", "PB百分位", "股息率",
                "ROE", "价格", "涨跌幅", "最近一周", "最近一月", "年初至今",
                "最近一年", "最近三年", "最近五年", "加自选"};

        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowAdapter = new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);
        // Maps the clicked title to its order code and advances that header's sort state. For
        // example, the first click on 涨跌幅 gives order 3, sort 1 and ordertype 1; a second click
        // gives sort 2 and ordertype 0. 加自选 returns without changing any sort.
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RowTitle item = (RowTitle) adapter.getItem(position);
                List<RowTitle> datas = adapter.getData();
                switch (item.getTitle()) {
                    case "价格":
                        order = 2;
                        break;
                    case "涨跌幅":
                        order = 3;
                        break;
                    case "最近一周":
                        order = 14;
                        break;
                    case "最近一月":
                        order = 8;
                        break;
                    case "年初至今":
                        order = 9;
                        break;
                    case "最近一年":
                        order = 10;
                        break;
                    case "最近三年":
                        order = 11;
                        break;
                    case "最近五年":
                        order = 12;
                        break;
                    case "PE":
                        order = 16;
                        break;
                    case "PE百分位":
                        order = 17;
                        break;
                    case "PB":
                        order = 18;
                        break;
                    case "PB百分位":
                        order = 19;
                        break;
                    case "股息率":
                        order = 20;
                        break;
                    case "ROE":
                        order = 21;
                        break;
                    case "加自选":
                        return;
                }
                int sortType = item.getSort();
                setSortStyle(adapter, item, position, sortType);
                // With the comparator cleared, the response is ordered by getDefaultIdx, and the
                // page count restarts at 1.
                comparator = null;
                pageNum = 1;
                initData();
            }
        });

        // Both adapters start with no data; setStockList fills them.
        mColAdapter = new ValuationListColAdapter(getActivity(), null);
        mAdapter = new ValuationListAdapter(getActivity(), null);
        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);
        mColAdapter.setEnableLoadMore(false);
        // Row changes animate over 1200 ms; loadTimerStockData triggers this through
        // notifyItemChanged on visible rows.
        ColorItemAnimator animator = new ColorItemAnimator();
        animator.setChangeDuration(1200L);
        mColRecyclerView.setItemAnimator(animator);
        mColRecyclerView.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                        R.drawable.divider_start_15dp, true, true));

        // When the name column stops, quotes for the recorded visible range are fetched once and
        // the timer is restarted for that range.
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.indexQuotes(stockBeans);
                        mPresenter.timerIndexQuote(stockBeans);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a scroll with a non-idle state is copied across. A scrollBy on the other
                // list leaves that list idle, so the copied delta is not sent back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(dx, dy);
                }
            }
        });

        // Horizontal swipes over the table do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when mRecyclerView cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing isReload makes the next onScrolled repeat the first-30-rows quote
                // request for the reloaded list.
                flashQuote = false;
                isReload = false;
                pageNum = 1;
                initData();
            }
        });

        // Separate manager for the data table; the field now refers to this one.
        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                        R.drawable.divider_f, true, true));
        mAdapter.setEnableLoadMore(false);
        ColorItemAnimator animator2 = new ColorItemAnimator();
        animator2.setChangeDuration(1200L);
        mRecyclerView.setItemAnimator(animator2);
        // Child-view clicks inside data rows go to updateSelected, using the adapter that reported
        // the click.
        mAdapter.setOnItemChildClickListener((adapter2, view, position) -> ValuationListFragment.this.updateSelected(adapter2, view, position));
        // Shared by both lists. It proceeds only when ClickUtils.isFastClick returns true. Chart
        // users open QuoteTabActivity at tab 0 and others open ValuationDetailActivity, both with
        // the row's code and name.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null || !ClickUtils.isFastClick())
                    return;
                RealtimeQuotesBean.Item bean1 = ((RealtimeQuotesBean.Item) (adapter.getItem(position)));
                String name = bean1.getName();
                String code = bean1.getCode();
                if (AuthUitls.isChartUser()) {
                    QuoteTabActivity.launch(mContext, code, name, 0);
                }else
                    ValuationDetailActivity.launch(mContext, code, name);
            }
        };
        mAdapter.setOnItemClickListener(onItemClickListener);
        mColAdapter.setOnItemClickListener(onItemClickListener);

        // On idle, fetches quotes for the visible range and restarts the timer for it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 2");
                        List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.indexQuotes(stockBeans);
                        mPresenter.timerIndexQuote(stockBeans);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mColRecyclerView.scrollBy(dx, dy);
                }
                // After data has loaded, the visible range is recorded. The first scroll after a
                // load also fetches quotes for rows 0 through min(count, 30) - 1: 45 rows give
                // 0..29 and 12 rows give 0..11. Only the visible range is kept on the timer.
                if (isLoadedData) {
                    int itemCount;
                    ValuationListFragment.this.firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    ValuationListFragment.this.lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                    if (!isReload && mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 3");
                        itemCount = mAdapter.getItemCount();
                        int numQuote = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
                        List<StockBean> stockBeans = getStockBean(0, numQuote - 1);
                        mPresenter.indexQuotes(stockBeans);
                        stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerIndexQuote(stockBeans);
                        isReload = true;
                    }
                }
            }
        });
        // The scroll-change listener needs API 23; on older versions the hint image keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollX > 0) {
                        scrollableFlagIv.setVisibility(View.GONE);
                    } else if (scrollX == 0) {
                        scrollableFlagIv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Users without auth are sent to registration. A row with any non-zero selected flag goes
     * straight to opSelected. Otherwise the presenter records user action 3 and loadActionResult
     * continues the flow. refreshSelect is set and the list refreshed in every authed case.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        RealtimeQuotesBean.Item item = ((RealtimeQuotesBean.Item) (adapter.getItem(position)));
        int toggle = item.getSelected() == 0 ? 0 : 1;// 关注状态
        String code = item.getCode();
        if (toggle != 0) {
            opSelected(item, adapter, position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3, item, adapter, position);
        }
        Constants.refreshSelect = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadActionResult(ResultBean resultBean, Object item, BaseQuickAdapter adapter, int toggle,
                                 int position) {
        if (resultBean == null || resultBean.getStatus() != 1) {
            // CircleColor.divider is a static value, so it is set before the dialog is built.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder().setCanceledOnTouchOutside(true).setBodyView(R.layout.view_dlg_start,
                    v -> {
                        TextView dlgTv = (TextView) v.findViewById(R.id.dlg_tv);
                        dlgTv.setText("由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        dlgTv.setTextSize(16f);
                        v.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(getResources().getColor(R.color.black_a1));
                    }). setCancelable(true).configDialog(params -> {
                params.backgroundColor = getResources().getColor(R.color.black_a12);// 背景
                params.backgroundColorPress = getResources().getColor(R.color.black_a6);// 背景亮
            }).configText(params -> {
                params.textSize = 17;// 文本大小
                params.textColor = getResources().getColor(R.color.black_a1);// 正文
            }).configNegative(params -> {
                params.textSize = 17;// 取消文本大小
                params.textColor = getResources().getColor(R.color.black_a4);// 取消文本
            }).configPositive(params -> {
                params.textSize = 17;// 确定文本大小
                params.textColor = getResources().getColor(R.color.org_c1);// 确定文本
            }).setNegative("取消", null).setPositive("立即加入", v -> {
                Routers.open(getContext(), "myetf://pay/vipinfo");
            }).show(getFragmentManager());
        } else {
            opSelected((RealtimeQuotesBean.Item) item, adapter, position);
        }
    }

    /**
     * Ignores an empty item. For a selected row it asks the presenter to remove it, passing the
     * ext id of groups or null when there are none, and flips the flag locally at once. For an
     * unselected row, more than one group opens a group dialog and exactly one group adds the row
     * to that group. With no groups nothing is sent.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int position) {
        if (!ObjectUtils.isEmpty(item)) {
            // Target flag: 0 when the row is selected now, 1 otherwise.
            int selected = (item.getSelected() == 1) ? 0 : 1;
            String groupIds = null;
            if (item.getSelected() == 1) {//已在自选中，取消自选
                if (!ObjectUtils.isEmpty(groups)) {
                    String curDefCode = GroupsUtils.getGroupExtId(groups);
                    groupIds = curDefCode;
                }
                mPresenter.updateSelectedByCode(item.getCode(), selected, groupIds);
                item.setSelected((item.getSelected() != 1) ? 1 : 0);
                Constants.refreshSelect = true;
                adapter.notifyDataSetChanged();
            } else {//未在自选中，根据分组加入
                if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                    String code = item.getCode();
                    chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, position);
                    chooseGroupDialog.checkShow();
                    // The dialog's choice comes back as a SelectedOpMessageEvent, which carries
                    // the row position to updateSelectedData.
                    return;
                } else if (item.getSelected() == 0 && !ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                    // The group id is turned into a String by concatenation.
                    String groupOneId = groups.get(0).getId() + "";
                    mPresenter.updateSelectedByCode(item.getCode(), selected, groupOneId);
                    item.setSelected((item.getSelected() != 1) ? 1 : 0);
                    Constants.refreshSelect = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Re-reads URL and NAME on every call. Only before the first response does it take defaults
     * from the url: order=16 and ordertype=0 give order 16 and direction 0, and a missing value
     * keeps 15 or 0. A non-numeric value makes Integer.parseInt throw NumberFormatException. Later
     * calls send whatever order, direction and page are current.
     */
    @Override
    public void initData() {
        if (getArguments() == null) return;
        url = (String) getArguments().get(URL);
        name = (String) getArguments().get(NAME);
        if (!isLoadedData) {// 第一次进入做从URL解析默认排序
            String orderType = UrlParse.getValueByName(url, "order");
            String ordertypeType = UrlParse.getValueByName(url, "ordertype");
            if (!StringUtils.isEmpty(orderType))
                defautOrder = Integer.parseInt(orderType);
            if (!StringUtils.isEmpty(ordertypeType))
                defautOrderType = Integer.parseInt(ordertypeType);
            order = defautOrder;
            ordertype = defautOrderType;
        }
        // The presenter's response arrives in loadStockData.
        mPresenter.getIndexList(url, order, ordertype, pageNum);
    }

    @Override
    public void onRetry() {
        initData();
    }

    /**
     * A null response shows the empty view. A non-empty page advances pageNum and is sorted and
     * shown. isLoadedData is set only at the end, so on the first response setStockList skips
     * scrolling to the top and requesting quotes; the first onScrolled does that instead.
     */
    @Override
    public void loadStockData(RealtimeQuotesBean stockQuotes) {
        if (stockQuotes == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            if (stockQuotes.getData().size() != 0) {
                pageNum++;

                List<RealtimeQuotesBean.Item> stockList = stockQuotes.getData();
                // Keeps an existing comparator and otherwise uses the getDefaultIdx ordering.
                comparator = comparator == null ? getCompByType(0, true) : comparator;
                setStockList(stockList, comparator);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            }
        }
        isLoadedData = true;
    }

    /**
     * Replaces the whole list. codeMap is cleared but codeItemMap is kept, so a row takes the
     * premium last stored for its code. On reloads both lists return to the top and quotes are
     * requested.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> stockList, Comparator<RealtimeQuotesBean.Item> comparator) {
        if (codeMap == null)
            codeMap = new HashMap<>();
        codeMap.clear();
        if (codeItemMap == null)
            codeItemMap = new HashMap<>();
        if (codeList == null)
            codeList = new ArrayList<>();
        else
            codeList.clear();
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }
        for (int i = 0; i < stockList.size(); i++) {
            // Codes are normalised with getOldCode so they match the keys used by the quote
            // callbacks.
            String code = CodeUtitls.getOldCode(stockList.get(i).getCode());
            RealtimeQuotesBean.Item tmp = codeItemMap.get(code);
            RealtimeQuotesBean.Item cur = stockList.get(i);
            cur.setStatus(type);//状态
            if (!ObjectUtils.isEmpty(tmp)) {
                if (tmp.getPremium() != null)
                    cur.setPremium(tmp.getPremium());
            }
        }

        if (comparator != null) {
            Collections.sort((List) stockList, comparator);
        }
        // Indexes are built after sorting so codeMap matches adapter positions.
        for (int i = 0; i < stockList.size(); i++) {
            String code = CodeUtitls.getOldCode(stockList.get(i).getCode());
            codeMap.put(code, i);
            //集合计算code
            codeItemMap.put(code, stockList.get(i));

        }
        mAdapter.setNewData(stockList);
        // The column adapter gets its own list holding the same items, so setData on one adapter
        // does not change the other's list.
        mColAdapter.setNewData(new ArrayList<>(stockList));
        // Posts the new list to EventBus subscribers.
        EventBus.getDefault().post(new SelectedListEvent(stockList));
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();
        // Skipped on the first response, because onScrolled requests quotes then.
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int itemCount = mAdapter.getItemCount();
            int numQuote = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
            List<StockBean> stockBeans = getStockBean(0, numQuote - 1);
            mPresenter.indexQuotes(stockBeans);
            stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerIndexQuote(stockBeans);
        }
    }

    /**
     * Copies the rows from itemPmFirst to itemPmLast inclusive into StockBeans, using only the
     * fields in Constants.INCLUDS_ARRAY. (3, 7) gives five beans and (0, -1) gives none. Null
     * items are skipped. An exception is logged and the beans built so far are returned.
     */
    private List<StockBean> getStockBean(int itemPmFirst, int itemPmLast) {
        List<StockBean> stockBeans = new ArrayList<>();
        int count = itemPmLast - itemPmFirst;
        try {
            for (int i = 0; i <= count; i++) {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(i + itemPmFirst);
                if (item != null) {
                    StockBean temp = new StockBean();
                    if (item != null) {
                        BeansUtil.copyPropertiesInclude(item, temp, Constants.INCLUDS_ARRAY);
                    }
                    stockBeans.add(temp);
                }
            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return stockBeans;
    }

    /**
     * Replaces rows in place by code. A returned code, after getOldCode, that is not in codeMap
     * belongs to an earlier list and is skipped.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean quotes) {
        if (quotes != null && quotes.getData() != null) {
            List<RealtimeQuotesBean.Item> stockQuotes = quotes.getData();
            for (int i = 0; i < stockQuotes.size(); i++) {
                RealtimeQuotesBean.Item tmp = stockQuotes.get(i);
                String code = CodeUtitls.getOldCode(stockQuotes.get(i).getCode());
                Integer index = codeMap.get(code);
                if (index == null) continue;
                // Both adapters are set at the same index because they hold separate lists.
                mAdapter.setData(index, tmp);
                mColAdapter.setData(index, tmp);
                codeItemMap.put(code, tmp);
            }
            // The whole list is redrawn without per-row animation.
            mAdapter.notifyDataSetChanged();
            mColAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Polling update. A row changes only when its rate moved by more than 1e-6, with null counted
     * as 0: 1.25 to 1.25 is ignored, 1.25 to 1.30 is applied. The selected flag and premium are
     * carried over from the stored row. Visible rows are replaced and animated one by one; rows
     * outside the visible range are replaced quietly. A code not in codeMap is skipped, as in
     * loadQuotes.
     */
    @Override
    public void loadTimerStockData(RealtimeQuotesBean stockQuotes) {
        if (stockQuotes != null && stockQuotes.getData() != null) {
            List<RealtimeQuotesBean.Item> stockList = stockQuotes.getData();
            for (int i = 0; i < stockList.size(); i++) {
                RealtimeQuotesBean.Item tmp = stockList.get(i);
                String code = CodeUtitls.getOldCode(stockList.get(i).getCode());
                Integer index = codeMap.get(code);
                if (index == null) continue;
                // dst is the last value applied for this code, which the new rate is compared
                // against.
                RealtimeQuotesBean.Item dst = codeItemMap.get(code);

                // A null rate counts as 0 on either side of the comparison.
                Float newRate = tmp.getRate() == null ? 0 : tmp.getRate();
                Float lastRate = dst.getRate() == null ? 0 : dst.getRate();
                float deltaRate = newRate - lastRate;
                tmp.setSelected(dst.getSelected());
                if (!ObjectUtils.isEmpty(dst)) {
                    if (dst.getPremium() != null)
                        tmp.setPremium(dst.getPremium());
                }
                if(Math.abs(deltaRate) > 1e-06){
                    if (firstVisibleItem <= index && index <= lastVisibleItem) {
                        mAdapter.setData(index, tmp);
                        mColAdapter.setData(index, tmp);
                        mAdapter.notifyItemChanged(index);
                        mColAdapter.notifyItemChanged(index);
                        // Storing tmp makes the next timer tick compare against this value.
                        codeItemMap.put(code, tmp);
                    } else {
                        mAdapter.setData(index, tmp);
                        mColAdapter.setData(index, tmp);
                        codeItemMap.put(code, tmp);
                    }
                }
            }
        }
    }


    /**
     * Appends a page to both adapters and advances pageNum. codeMap is then rebuilt over the whole
     * list, so 100 existing rows plus 100 new ones give indexes 0..199. Appended rows are not
     * sorted. A null or empty page ends loading more, and any exception is printed.
     */
    @Override
    public void loadMoreStockData(RealtimeQuotesBean stockQuotes) {
        try {
            if (stockQuotes == null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else {
                if (stockQuotes.getData() != null && stockQuotes.getData().size() != 0) {
                    pageNum++;

                    mAdapter.addData(stockQuotes.getData());
                    mColAdapter.addData(stockQuotes.getData());
                    List data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        String code = CodeUtitls.getOldCode(((RealtimeQuotesBean.Item) (data.get(i))).getCode());
                        codeMap.put(code, i);
                        //集合计算code
                        codeItemMap.put(code, (RealtimeQuotesBean.Item) (data.get(i)));
                    }
                    mAdapter.notifyDataSetChanged();
                    mColAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                    mColAdapter.loadMoreComplete();
                } else {
                    mAdapter.notifyDataSetChanged();
                    mColAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreEnd();
                    mColAdapter.loadMoreComplete();
                    mPtrFrameLayout.refreshComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the multi-state view layouts; retry runs onRetry, which calls initData. Clicking the
     * empty view opens search for users with auth and registration for others.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mSimpleMultiStateView == null) {
            return;
        }
        mSimpleMultiStateView.setEmptyResource(R.layout.view_follow_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build().setonReLoadlistener(() -> onRetry());
        mSimpleMultiStateView.setOnEmptylistener(v -> {
            Log.d("OnEmptylistener", "click");
            if (AuthUitls.hasAuth())
                SearchMainActivity.launch(getActivity());
            else
                RegisterActivity.launch(getActivity());
        });
    }

    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int sort_price, int sort_rate, int sort_flag) {
        Comparator<RealtimeQuotesBean.Item> comparator;
        if (sortType != sort_price && sortType != sort_rate) {
            sortType = sort_flag;
        }
        if (sortType == sort_rate) {
            sortType = sort_price;
            comparator = getCompByType(sort_price, true);
        } else {
            sortType = sort_rate;
            comparator = getCompByType(sort_price, false);
        }
        return comparator;

    }

    /**
     * Picks a comparator by field: 2 for price, 4 for rate, 6 for premium, and anything else for
     * getDefaultIdx. With isUp true the order is ascending, otherwise descending. In both
     * directions a null value sorts after values above -10000 and below 10000; for example, null
     * against 3.5 returns 1 ascending and 1 descending. Two nulls compare equal.
     */
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int sort_price, boolean isUp) {
        Comparator<RealtimeQuotesBean.Item> comparator;
        if (isUp) {
            if (sort_price == 2) {
                //价格
                comparator = (o1, o2) -> {
                    if (o1.getPrice() == null) {
                        if (o2.getPrice() != null) {
                            return o2.getPrice().compareTo(-10000f);
                        }
                    }
                    if (o2.getPrice() == null) {
                        if (o1.getPrice() != null) {
                            return Float.valueOf(-10000f).compareTo(o1.getPrice());
                        }
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getPrice().compareTo(o2.getPrice());
                };
            } else if (sort_price == 4) {
                //涨跌幅
                comparator = (o1, o2) -> {
                    if (o1.getRate() == null) {
                        if (o2.getRate() != null) {
                            return o2.getRate().compareTo(-10000f);
                        }
                    }
                    if (o2.getRate() == null) {
                        if (o1.getRate() != null) {
                            return Float.valueOf(-10000f).compareTo(o1.getRate());
                        }
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getRate().compareTo(o2.getRate());
                };
            } else if (sort_price == 6) {
                //溢价率
                comparator = (o1, o2) -> {
                    if (o1.getPremium() == null) {
                        if (o2.getPremium() != null) {
                            return o2.getPremium().compareTo(-10000f);
                        }
                    }
                    if (o2.getPremium() == null) {
                        if (o1.getPremium() != null) {
                            return Float.valueOf(-10000f).compareTo(o1.getPremium());
                        }
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getPremium().compareTo(o2.getPremium());
                };
            } else {
                // Ascending by getDefaultIdx. The result is 0 when either item or either index is
                // null.
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null && o1.getDefaultIdx() != null && o2.getDefaultIdx() != null) {
                        return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                    }
                    return 0;
                };
            }
        } else {
            if (sort_price == 2) {
                //价格降序
                comparator = (o1, o2) -> {
                    if (o1.getPrice() == null) {
                        if (o2.getPrice() != null) {
                            return ((Float) 10000f).compareTo(o2.getPrice());
                        }
                    }
                    if (o2.getPrice() == null) {
                        if (o1.getPrice() != null) {
                            return o1.getPrice().compareTo(10000f);
                        }
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getPrice().compareTo(o1.getPrice());
                };
            } else if (sort_price == 4) {
                //涨跌幅降序
                comparator = (o1, o2) -> {
                    if (o1.getRate() == null) {
                        if (o2.getRate() != null) {
                            return ((Float) 10000f).compareTo(o2.getRate());
                        }
                    }
                    if (o2.getRate() == null) {
                        if (o1.getRate() != null) {
                            return o1.getRate().compareTo(10000f);
                        }
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getRate().compareTo(o1.getRate());
                };
            } else if (sort_price == 6) {
                //溢价率
                comparator = (o1, o2) -> {
                    if (o1.getPremium() == null) {
                        if (o2.getPremium() != null) {
                            return ((Float) 10000f).compareTo(o2.getPremium());
                        }
                    }
                    if (o2.getPremium() == null) {
                        if (o1.getPremium() != null) {
                            return o1.getPremium().compareTo(10000f);
                        }
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getPremium().compareTo(o1.getPremium());
                };
            } else {

                // Same getDefaultIdx ascending order as the isUp branch, so direction has no
                // effect here.
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null && o1.getDefaultIdx() != null && o2.getDefaultIdx() != null) {
                        return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                    }
                    return 0;
                };

            }
        }
        return comparator;
    }

    /**
     * Handles a group choice from the dialog on the posting thread. The row position is stored for
     * updateSelectedData, and the presenter is asked to apply the operation using the event's ext
     * ids.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean data = event.data;
        String des = data.code;
        int op = data.type;// 1为添加自选，0为删除自选
        String groupCode = null;
        groupCode = data.extids;
        selected_ipos_chg = data.pos;
        mPresenter.updateSelectedByCode(des, op, groupCode);
    }

    /**
     * A result with status 1 marks the recorded row as selected; -1 means no dialog choice is
     * pending.
     */
    @Override
    public void updateSelectedData(ResultBean resultBean) {
        if (resultBean != null && resultBean.getStatus() == 1) {
            if (selected_ipos_chg != -1) {
                List data = mAdapter.getData();
                // The stored position is used as an index into mAdapter's current list.
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) (data.get(selected_ipos_chg));
                item.setSelected(1);
                selected_ipos_chg = -1;
                T("已添加自选");
                mAdapter.notifyDataSetChanged();
                Constants.refreshSelect = true;
            }
        }

    }

    /**
     * Row position waiting for an add result; -1 when none is waiting.
     */
    private int selected_ipos_chg = -1;


    /**
     * Stores the parsed groups. If a group dialog exists, it reloads the groups and posts
     * GroupChgMessageEvent(200).
     */
    @Override
    public void loadGroupList(GroupList g) {
        if (g != null) {
            this.groups = GroupsUtils.parserData(g);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }

    }

    /**
     * Asks the presenter to run ext operation 1 with the group's name; the result arrives in
     * loadUpdateOpResult.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group data = event.group;
        String extname = data.getName();
        mPresenter.updateExtOp(1, null, extname);
    }


    /**
     * Requests the group list again whatever the result; it arrives in loadGroupList.
     */
    @Override
    public void loadUpdateOpResult(ResultBean result) {
        mPresenter.grouplist();
    }

    /**
     * Layout holding the lists, header row and refresh container bound above.
     */
    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }


}
