/*
 * Shows a list of index quotes as two vertically linked lists: a fixed name column and a wider
 * data grid inside a horizontal scroll view, with sortable title cells above the grid. initData
 * asks the presenter for a page, ordered by the order and ordertype fields. The list result comes
 * back through loadStockData, which sorts it with the current comparator and stores it through
 * setStockList. setStockList keeps the code-to-position and code-to-item maps that later quote
 * refreshes (loadQuotes, loadTimerStockData) use to patch rows in place. Watchlist changes go
 * through the presenter and come back through updateSelectedData, loadActionResult and the
 * group-list callbacks, and EventBus carries the group-picker events between them.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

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
import ai.tick.www.etfzhb.info.ui.adapter.QuoteIndexAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListColAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListRowAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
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
import ai.tick.www.etfzhb.utils.PaserUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 功能 指数tab
 */
public class QuoteIndexFragment extends BaseFragment<QuoteIndexPresenter> implements QuoteIndextContract.View {
    /**
     * Upper bound on how many rows from the top get their quotes preloaded after a list load or
     * the first scroll; with 12 rows the preload covers positions 0 to 12, and with 80 rows
     * positions 0 to 30.
     */
    public static final int QUOTES_NUM = 30;
    public static final int IOPV_NUM = 50;
    public static final String URL = "url";
    public static final String NAME = "name";
    /**
     * The order of these titles sets the title row positions. setOrder and the click handler match
     * these exact strings.
     */
    private static String[] HEADER_DATA = new String[]{"价格", "涨跌幅", "最近一周", "最近一月", "年初至今",
            "最近一年", "最近三年", "最近五年", "估值位", "PE", "PE百分位", "PB",
            "PB百分位", "股息率", "ROE", "加自选", };
    /**
     * Exposes the name-column adapter, which holds its own copy of the list set in setStockList
     * but the same item objects as mAdapter.
     */
    public BaseQuickAdapter getmColAdapter() {
        return mColAdapter;
    }
    @BindDrawable(R.drawable.order_up)
    Drawable order_up;
    @BindDrawable(R.drawable.order_down)
    Drawable order_down;
    @BindDrawable(R.drawable.order_no)
    Drawable order_no;
    @BindColor(R.color.blue_b4)
    int main_blue_bg;
    @BindColor(R.color.black_a9)
    int white;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.main_blue)
    int main_blue;
    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;

    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;

    /**
     * Page passed to getIndexList; every path that reloads from the top resets it to 1, and each
     * non-empty list or load-more result increments it.
     */
    private int pageNum = 1;
    /**
     * True once a list result with data has arrived; cleared when the fragment goes invisible or a
     * pull refresh starts, and onSupportVisible restarts the timed quotes only while it is false.
     */
    private boolean flashQuote;
    private BaseQuickAdapter mColAdapter;
    /**
     * Adapter of the scrollable data grid; its positions are the ones stored in codeMap and used
     * by every quote refresh.
     */
    private BaseQuickAdapter mAdapter;
    private QuotesListRowAdapter rowAdapter ;
    private int num = 100;
    /**
     * Reassigned in bindView, so after setup it refers to the data grid's manager, not the name
     * column's.
     */
    LinearLayoutManager layoutManager;
    /**
     * Visible range of the data grid, updated only from mRecyclerView's onScrolled once data has
     * loaded; the idle handlers and onSupportVisible pass this inclusive range to getStockBean for
     * the timed quotes.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Set at the end of every loadStockData call, even a null one, so during the first list load
     * setStockList neither scrolls to the top nor preloads quotes; the first scroll does the
     * preload instead.
     */
    private boolean isLoadedData;
    private String url;
    private String name;
    /**
     * Makes the scroll listener's preload run once per load cycle; only a pull refresh sets it
     * back to false.
     */
    private boolean isReload;
    /**
     * Pairs the start and end statistics calls so each visible period is counted once.
     */
    private boolean hasStarted;
    /** 基金自选分组*/
    private List<GroupList.Group> groups;
    /**
     * Group picker shown when the user has more than one watchlist group; loadGroupList refreshes
     * its groups while it exists.
     */
    private ManageSelectedDialog chooseGroupDialog;

    public BaseQuickAdapter getmAdapter() {
        return mAdapter;
    }
    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }
    /**
     * Passes the list request address and display name through arguments, which initData reads
     * each time it runs; without them initData does nothing.
     */
    public static QuoteIndexFragment newInstance(String url, String name) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(NAME, name);
        QuoteIndexFragment fragment = new QuoteIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public QuoteIndexFragment() {
    }

    private final String mPageName = "行情-指数";
    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Builds one unsorted title cell per HEADER_DATA entry in the same order, so a cell's adapter
     * position equals its index in HEADER_DATA.
     */
    private List<RowTitle> initRowTitle(){
        List<RowTitle> list = new ArrayList<>();
        for (int i = 0; i < HEADER_DATA.length; i++) {
            String title = HEADER_DATA[i];
            list.add(new RowTitle(0, title));
        }
        return list;
    }



    /**
     * Registers for EventBus while visible so group-picker and group-edit events reach this
     * fragment only while it is on screen.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On a return after data was loaded once, reloads page 1 and restarts the timed quotes for
        // the remembered visible rows, since onSupportInvisible cancelled them.
        if (isLoadedData){
            Log.d("stocksQuotes","stocksQuotes 3");
            pageNum = 1;
            initData();
            // flashQuote is false here after onSupportInvisible, so the timer restarts with the
            // rows still in the adapter while the new page 1 request is pending.
            if (!flashQuote && mAdapter.getItemCount() > 0){
                List<StockBean> stockBeens = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerIndexQuote(stockBeens);
            }
        }
        if (!hasStarted){
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }

    }

    /**
     * Undoes onSupportVisible: stops events, cancels the presenter's running quote tasks and
     * closes the statistics period if one was opened.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelTask();
        flashQuote = false;
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }
    /**
     * Order code sent to getIndexList; the title click handler sets it from the clicked title, and
     * resetSort and the first initData set it from the address defaults.
     */
    private int order;
    // Header titles by the order code that their clicks send ("" where no header sends it).
    private static final String[] ORDER_TITLES = {"", "", "价格", "涨跌幅", "", "", "", "", "最近一月", "年初至今", "最近一年",
            "最近三年", "最近五年", "", "最近一周", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE"};
    /**
     * Used from outside to sort by a given order code; it clears the comparator so the next list
     * keeps the default-index order, then asks for page 1.
     */
    public void setOrder(int order) {
        this.order = order;
        comparator = null;
        // The title whose click sends this order value, so order 8 selects "最近一月". An order
        // that no title sends makes get() throw IndexOutOfBoundsException.
        int index = 0;
        while (!ORDER_TITLES[order].equals(rowAdapter.getData().get(index).getTitle())) index++;
        RowTitle data = rowAdapter.getData().get(index);
        // Sort value 0 makes setSortStyle mark this title as sort 1 with ordertype 1 and switch
        // the name label to its cancel style, the same as a first click on an unsorted title.
        setSortStyle(rowAdapter, data, index, 0);
        pageNum = 1;
        initData();
    }

    public HorizontalScrollView getScrollview() {
        return scrollview;
    }

    /**
     * Makes title i the only sorted title and derives ordertype from its previous sort state; the
     * other titles are reset to 0 before the switch so only one arrow is ever active.
     */
    private void setSortStyle(BaseQuickAdapter adapter, RowTitle data, int i, int sort) {
        for (int j = 0; j  < adapter.getData().size(); j++) {
            if (j != i) {
                RowTitle rowTitle = (RowTitle) adapter.getData().get(j);
                rowTitle.setSort(0);
            }
        }
        // Clicks cycle a title 0 to 1 to 2 to 1: the first click gives ordertype 1 and sort 1, the
        // second ordertype 0 and sort 2, the third ordertype 1 and sort 1 again. Only the first
        // click from 0 restyles the name label, because it is already in its cancel style from
        // then on.
        switch (sort) {
            case 0:
                ordertype = 1;

                mSortNameTv.setText("取消排序");
                mSortNameTv.setTextColor(main_blue);
                mSortNameTv.setBackgroundColor(main_blue_bg);

                mSortNameTv.setPadding(10, 0, 10, 0);
                mSortNameTv.getPaint().setFakeBoldText(true);
                data.setSort(1);
                break;
            case 1:
                ordertype = 0;
                data.setSort(2);
                break;
            case 2:
                ordertype = 1;
                data.setSort(1);
                break;
            default:
                break;
        }

        // The whole title row is redrawn because every other title's arrow may also have been
        // reset.
        adapter.notifyDataSetChanged();
    }

    /**
     * Ordertype sent with order to getIndexList; setSortStyle flips it between 1 and 0 and
     * resetSort restores defautOrderType.
     */
    private int ordertype = 1;
    /**
     * Defaults are 0 and 1 unless the request address carries order and ordertype parameters,
     * which initData reads on the first load.
     */
    private Integer defautOrder = 0;
    private Integer defautOrderType = 1;
    /**
     * Clicking the name label when it shows the cancel text clears every title's sort, restores
     * the default order and reloads page 1.
     */
    @OnClick(R.id.sort_name_btn)
    public void resetSort(){
        // The label text is the flag for whether a title sort is active; when it already reads the
        // plain name, nothing is reset.
        if ("名称".equals(mSortNameTv.getText().toString())) return;
        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);
        mSortNameTv.setPadding(0, 0, 0, 0);
        mSortNameTv.getPaint().setFakeBoldText(false);

        List<RowTitle> titles = rowAdapter.getData();
        for (int i = 0; i < titles.size(); i++) {
            RowTitle rowTitle = titles.get(i);
            rowTitle.setSort(0);
        }
        rowAdapter.notifyDataSetChanged();
        ordertype = defautOrderType;
        order = defautOrder;
        sortType = 0;
        comparator = null;
        pageNum  = 1;
        initData();
    }
    /**
     * Wires the title row, the two linked lists, pull-to-refresh and the horizontal scroll hint;
     * each path into data loading ends in initData or a presenter quote call.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowAdapter= new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);
        // Maps the clicked title to the order code listed in ORDER_TITLES, then advances its sort
        // state and reloads page 1; a title outside the switch keeps the previous order but still
        // advances its sort state.
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RowTitle data = (RowTitle) adapter.getItem(position);
                List<RowTitle> list = adapter.getData();
                switch (data.getTitle()) {
                    case "价格":
                        order = 2;
                        break;
                    case  "涨跌幅":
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
                    case "估值位":
                        order = 15;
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
                    // The add-to-watchlist column has no sort, so its click changes neither the
                    // order nor the arrows.
                    case "加自选":
                        return;
                }
                int sort = data.getSort();
                setSortStyle(adapter, data, position, sort);
                comparator = null;
                pageNum = 1;
                initData();
            }
        });

        // Both adapters start empty; setStockList fills them with the same items so row positions
        // line up.
        mColAdapter = new QuotesListColAdapter(getActivity(), null);
        mAdapter = new QuoteIndexAdapter(getActivity(), null);
        layoutManager = new MyLinearLayoutManager(this.getActivity());

        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);
        mColAdapter.setEnableLoadMore(false);
        ColorItemAnimator animator = new ColorItemAnimator();
        animator.setChangeDuration(1200);
        mColRecyclerView.setItemAnimator(animator);

        mColRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp,true,true));

        // Name-column listener: forwards its own drag or fling to the data grid, and on idle
        // refreshes and restarts the quotes for the grid's visible range.
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                // Only a user-driven scroll is forwarded; the other list moves through scrollBy
                // without leaving the idle state, so its own listener does not echo the movement
                // back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0){
                    List<StockBean> stockBeens = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.indexQuotes(stockBeens);
                    mPresenter.timerIndexQuote(stockBeens);
                }
            }
        });

        // Horizontal swipes go to the grid's horizontal scroll view instead of starting a refresh,
        // and a pull only starts a refresh while the data grid is at its top.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh re-arms the one-time preload in the grid scroll listener and
                // clears flashQuote before asking for page 1.
                flashQuote = false;
                isReload = false;
                pageNum = 1;
                initData();
            }
        });
        layoutManager = new MyLinearLayoutManager(this.getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f,true,true));

        mAdapter.setEnableLoadMore(false);
        ColorItemAnimator mRecyclerViewItemAnimator = new ColorItemAnimator();
        mRecyclerViewItemAnimator.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(mRecyclerViewItemAnimator);
        // The only child click in a grid row is the watchlist toggle, handled by updateSelected.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                updateSelected(adapter, view, position);
            }
        });
        // Shared by both lists so a tap on the name or on the data opens the same quote detail; it
        // proceeds only when ClickUtils.isFastClick() returns true.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 条目点击事件
                if (adapter != null && ClickUtils.isFastClick()) {
                    List<RealtimeQuotesBean.Item> items = adapter.getData();
                    onClick(items, position);
                }
            }
        };
        mAdapter.setOnItemClickListener(onItemClickListener);
        mColAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Mirrors the grid's user scroll to the name column, the counterpart of the name
                // column's listener.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mColRecyclerView.scrollBy(dx, dy);

                }
                // The visible range is tracked only after the first list result, so
                // firstVisibleItem and lastVisibleItem stay 0 until then.
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // First scroll after a load: fetches quotes for the top rows, up to
                    // QUOTES_NUM, and starts the timed quotes for the visible rows, then sets
                    // isReload so later scrolls skip this.
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 3");
                        int itemCount = mAdapter.getItemCount();
                        int quotesNum = itemCount > QUOTES_NUM?QUOTES_NUM:itemCount;
                        List<StockBean> preloadIndexQuotes = getStockBean(0, quotesNum);
                        mPresenter.indexQuotes(preloadIndexQuotes);
                        List<StockBean> stockBeens = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerIndexQuote(stockBeens);
                        isReload = true;

                    }

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0){
                    Log.d("stocksQuotes","stocksQuotes 2");
                    List<StockBean> stockBeens = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.indexQuotes(stockBeens);
                    mPresenter.timerIndexQuote(stockBeens);
                }
            }
        });
        // The scroll-change listener exists only from API 23, so on older devices the hint icon
        // keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The hint icon shows only while the grid sits at its left edge.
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
     * Toggles the watchlist mark of the row at position; without a login it opens registration and
     * changes nothing.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        // 0 未自选 1 已自选
        RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) adapter.getItem(position);
        // Any non-zero selected value counts as already in the watchlist here.
        int selected = item.getSelected() == 0 ? 0 : 1;
        String code = item.getCode();
        // 已自选 取消自选
        if (selected != 0) {
            opSelected(item, adapter, position);
        }
        // 添加自选
        else {
            // Adding goes through a user-action check first; its outcome arrives in
            // loadActionResult, which does the add through opSelected only on status 1.
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3, item, adapter, position);
        }
        // Set on both branches, even before the presenter has answered, so other screens reload
        // their watchlist.
        Constants.refreshSelect = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Result of the user-action check started in updateSelected; o is the row item and position
     * its adapter position.
     */
    @Override
    public void loadActionResult(ResultBean bean, Object o, BaseQuickAdapter adapter, int type, int position) {
        // A null bean or any status other than 1 shows the membership dialog instead of adding.
        if (bean != null && bean.getStatus() == 1) {
            opSelected((RealtimeQuotesBean.Item) o, adapter, position);
        } else {
            // This sets the shared divider color of the dialog library before building the dialog.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true) // 外部是否能关闭
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView empty = view.findViewById(R.id.dlg_tv);
                        empty.setText("由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        empty.setTextSize(16);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        empty.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true) // false 不能被取消 true可以取消
                    .configDialog(params -> {
                        // 设置背景
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a4);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", null)
                    .setPositive("立即加入", view -> {
                        // The join button opens the payment page through the app's router.
                        Routers.open(getContext(), "myetf://pay/vipinfo");
                    })
                    .show(getFragmentManager());

        }
    }
    /**
     * Code-to-item map that outlives list reloads: setStockList adds to it without clearing it, so
     * a premium seen in an earlier list is copied onto the same code in a new one.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;

    public Map<String, RealtimeQuotesBean.Item> getCodeItemMap() {
        return codeItemMap;
    }

    /**
     * Removes a selected item from the watchlist or adds an unselected one, choosing the group ids
     * from the cached groups.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int pos) {
        if (!ObjectUtils.isEmpty(item)) {
            // opType is 0 for a removal and 1 for an add; removal sends the ids GroupsUtils builds
            // from all groups, or null when no groups are cached.
            int opType = (item.getSelected() == 1 ? 0 : 1);
            if (item.getSelected() == 1) {
                String extids = null;
                if (!ObjectUtils.isEmpty(groups)) {
                    extids = GroupsUtils.getGroupExtId(groups);
                }
                mPresenter.updateSelectedByCode(item.getCode(), opType, extids);
                item.setSelected(item.getSelected() == 1 ? 0 : 1);
                Constants.refreshSelect = true;

                adapter.notifyDataSetChanged();
                T("已取消自选");
            }
            else {
                // With more than one group the user picks through the dialog; that path finishes
                // in the SelectedOpMessageEvent handler and updateSelectedData, not here.
                if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                    String code = item.getCode();
                    chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, pos);
                    chooseGroupDialog.checkShow();
                    return;
                }
                // With exactly one group the add goes straight to that group's id; with no groups
                // cached nothing is sent and the item stays unselected.
                if (item.getSelected() == 0){
                    if (!ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                        String ids = groups.get(0).getId()+"";
                        mPresenter.updateSelectedByCode(item.getCode(), opType, ids);
                        item.setSelected(item.getSelected() == 1 ? 0 : 1);
                        Constants.refreshSelect = true;

                        adapter.notifyDataSetChanged();
                        T("已添加自选");
                    }
                }
            }
        }
    }
    /** 跳转至行情详情页面 */
    private void onClick(List<RealtimeQuotesBean.Item> quotesBeanList, int position) {
        // Opens the detail screen with the whole list, so it can move between rows starting at the
        // tapped position.
        QuoteTabActivity.launch(getContext(),
                PaserUtils.toSimpleBean(quotesBeanList), position);
    }
    /**
     * 获取指定位置区间内的股票代码
     *
     * @param from 开始位置
     * @param to   结束位置
     * @return 股票代码列表
     */
    private String[] getCodes(int from, int to) {
        // The range is inclusive: from 3 to 5 gives three slots for positions 3, 4 and 5, and a
        // slot stays null when its item is missing or has type 0.
        String[] codes = new String[to - from + 1];
        for (int i = 0; i <= to - from; i++) {
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(i + from);
            if (item != null && item.getType() != 0) {
                codes[i] = CodeUtitls.getOldCode(item.getCode());
            }
        }
        return codes;
    }

    /**
     * Direction toggle used by getItemComparator; resetSort sets it back to 0.
     */
    private int sortType;
    /**
     * Requests one page for the current order; the first call reads the defaults from the address,
     * and later calls keep whatever the title clicks or setOrder chose.
     */
    @Override
    public void initData() {
        // Without arguments there is no address, so the call returns before any request.
        if (getArguments() == null) {
            return;
        }
        url = getArguments().getString(URL);
        name = getArguments().getString(NAME);
        // Parsing only before the first list result keeps a user-chosen order from being
        // overwritten on later reloads; a non-numeric parameter makes parseInt throw
        // NumberFormatException.
        if (isLoadedData == false) {
            String defautOrderStr = UrlParse.getValueByName(url, "order");
            String defautOrderTypeStr = UrlParse.getValueByName(url, "ordertype");
            if (!StringUtils.isEmpty(defautOrderStr)) {
                defautOrder = Integer.parseInt(defautOrderStr);
            }
            if (!StringUtils.isEmpty(defautOrderTypeStr)) {
                defautOrderType = Integer.parseInt(defautOrderTypeStr);
            }
            this.order = defautOrder;
            this.ordertype = defautOrderType;
        }
        mPresenter.getIndexList(url, this.order, this.ordertype, pageNum);
    }

    @Override
    public void onRetry() {
        initData();
    }

    /**
     * First-page result: null or empty data shows the empty view, and otherwise the page is sorted
     * and installed through setStockList.
     */
    @Override
    public void loadStockData(RealtimeQuotesBean realtimeQuotesBean) {
        if (realtimeQuotesBean == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            // An empty result leaves the previous rows in the adapters; only the empty view covers
            // them.
            if (realtimeQuotesBean.getData().size() == 0) {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            } else {
                // pageNum moves past the page just shown, so a following load-more request asks
                // for the next one.
                ++pageNum;
                List<RealtimeQuotesBean.Item> ratingReportBeanList = realtimeQuotesBean.getData();
                Comparator<RealtimeQuotesBean.Item> itemComparator = comparator;
                // After any sort change comparator is null, so a new list falls back to type 0
                // ascending, which orders by the default index and keeps the server order when
                // those indexes are missing.
                if (itemComparator == null){
                    itemComparator = getCompByType(0, true);
                }
                comparator = itemComparator;
                setStockList(ratingReportBeanList, comparator);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }
        isLoadedData = true;
    }
    private Map<String, Integer> codeMap;
    private List<RealtimeQuotesBean.Item> codeList;

    /**
     * Installs a new list in both adapters and rebuilds the position map that all later quote
     * updates rely on; the premium copy runs before the sort and the map rebuild after, so
     * positions match the sorted order.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> list, Comparator<RealtimeQuotesBean.Item> comp) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        codeMap.clear();
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (codeList == null) {
            codeList = new ArrayList<>();
        } else {
            codeList.clear();
        }
        // Jumps back to the top only when replacing an existing list, so a reload does not leave
        // the view past the end of a shorter list.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }
        // 重新设置溢价率
        for (int i = 0; i < list.size(); i++) {
            // Codes are normalized through getOldCode before every map access so quote results
            // with another code format still match.
            String code = CodeUtitls.getOldCode(list.get(i).getCode());
            RealtimeQuotesBean.Item e = codeItemMap.get(code);
            RealtimeQuotesBean.Item item = list.get(i);
            if (!ObjectUtils.isEmpty(e) && e.getPremium() != null){
                item.setPremium(e.getPremium());
            }

        }
        if (comp != null) {
            Collections.sort(list,comp);
        }
        // codeMap maps each code to its position after sorting; for rows [A, B] sorted to [B, A],
        // B maps to 0 and A to 1.
        for (int i = 0; i < list.size(); i++) {
            String code = CodeUtitls.getOldCode(list.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, list.get(i));
        }

        mAdapter.setNewData(list);
        // The name column gets its own list instance, so a later addData or setData on one adapter
        // does not change the other's list.
        mColAdapter.setNewData(new ArrayList<>(list));
        // Other listeners receive the same list object the data grid now shows.
        EventBus.getDefault().post(new SelectedListEvent(list));
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();
        // On reloads after the first result, refreshes the top rows' quotes and restarts the timer
        // for the last known visible range; the first load leaves this to the first scroll.
        if (isLoadedData) {
            Log.d("stocksQuotes","stocksQuotes 1");
            int itemCount = mAdapter.getItemCount();
            int quotesNum = itemCount > QUOTES_NUM?QUOTES_NUM:itemCount;
            List<StockBean> preloadIndexQuotes = getStockBean(0, quotesNum);
            mPresenter.indexQuotes(preloadIndexQuotes);
            List<StockBean> stockBeens = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerIndexQuote(stockBeens);
        }
    }

    /**
     * Copies the fields listed in Constants.INCLUDS_ARRAY from each item at positions from to to
     * inclusive into StockBean request objects; null items are skipped, and the first exception
     * logs and ends the loop, returning what was collected so far.
     */
    private List<StockBean> getStockBean(int from, int to) {
        StockBean stockBean;
        List<StockBean> newList = new ArrayList<>();
        // Inclusive range: from 0 to 2 visits three positions, so a range of 0 to QUOTES_NUM
        // covers up to 31 rows.
        for (int i = 0; i <= to - from; i++){
            try {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(i + from);
                if (item != null) {
                    stockBean = new StockBean();
                    if (item != null){
                        BeansUtil.copyPropertiesInclude(item, stockBean, Constants.INCLUDS_ARRAY);
                        newList.add(stockBean);
                    }
                }

            } catch (Exception e){
                Log.e("FundProductFragment",e.getMessage());
                break;
            }
        }
        return newList;
    }

    /**
     * One-off quote result: each row whose code is in the current list is replaced in both
     * adapters and in codeItemMap at the position codeMap gives.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean realtimeQuotesBean) {
        if (realtimeQuotesBean != null && realtimeQuotesBean.getData() != null) {
            List<RealtimeQuotesBean.Item> data = realtimeQuotesBean.getData();
            for (int i = 0; i < data.size(); i++) {
                RealtimeQuotesBean.Item item = data.get(i);
                String code = CodeUtitls.getOldCode(data.get(i).getCode());
                // A code not in codeMap belongs to an earlier list and is skipped.
                Integer index = codeMap.get(code);
                if (index == null) continue;
                mAdapter.setData(index, item);
                mColAdapter.setData(index, item);
                codeItemMap.put(code, item);
            }
            mAdapter.notifyDataSetChanged();
            mColAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Timed quote result: a row is rewritten only when its rate moved, and only in place when that
     * row is on screen.
     */
    @Override
    public void loadTimerStockData(RealtimeQuotesBean realtimeQuotesBean){
        if (realtimeQuotesBean != null && realtimeQuotesBean.getData() != null) {
            List<RealtimeQuotesBean.Item> data = realtimeQuotesBean.getData();
            for (int i = 0; i < data.size(); i++) {
                RealtimeQuotesBean.Item item = data.get(i);
                String code = CodeUtitls.getOldCode(data.get(i).getCode());
                Integer index = codeMap.get(code);
                if (index == null) continue;
                // codeItemMap gets an entry for every code that codeMap holds, so a code that
                // passed the codeMap check has a stored item here.
                RealtimeQuotesBean.Item item1 = codeItemMap.get(code);

                // A missing rate counts as 0 on either side; old 1.25 and new 1.30 give a
                // difference of 0.05, which triggers an update, while equal rates give 0 and are
                // skipped.
                float rateNew = item.getRate() == null || item.getRate() == null ? 0 : item.getRate(),
                        rateOld = item1.getRate() == null ? 0 : item1.getRate();
                float rateDiff = rateNew - rateOld;
                rateDiff = Math.abs(rateDiff);
                // The quote result carries no watchlist mark or premium of its own, so both are
                // copied from the stored item before the row is replaced.
                item.setSelected(item1.getSelected());
                if (!ObjectUtils.isEmpty(item1) && item1.getPremium() != null){
                    item.setPremium(item1.getPremium());
                }
                // Float differences at or below one millionth are treated as no change.
                double DELTA = 0.000001;
                if (rateDiff > DELTA) {
                    // A visible row is replaced and redrawn by itself, so the item animator runs
                    // only on it.
                    if (firstVisibleItem <= index && index <=lastVisibleItem){
                        mAdapter.setData(index, item);
                        mColAdapter.setData(index, item);
                        mAdapter.notifyItemChanged(index);
                        mColAdapter.notifyItemChanged(index);

                        codeItemMap.put(code, item);
                    }
                    else {
                        // Off-screen changes only trigger a full redraw; the adapters and
                        // codeItemMap keep the older item.
                        mAdapter.notifyDataSetChanged();
                        mColAdapter.notifyDataSetChanged();
                    }
                }

            }

        }
    }
    /**
     * Appends a further page; the adapters have load-more disabled in bindView, and any exception
     * while appending is printed instead of thrown.
     */
    @Override
    public void loadMoreStockData(RealtimeQuotesBean realtimeQuotesBean) {
        try {
            if (realtimeQuotesBean == null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else if (realtimeQuotesBean.getData() == null || realtimeQuotesBean.getData().size() == 0) {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreComplete();
                mPtrFrameLayout.refreshComplete();
            } else {
                // Both adapters receive the same new items, and the maps are then rebuilt over the
                // whole grid list so the appended rows get positions after the existing ones.
                ++pageNum;
                mAdapter.addData(realtimeQuotesBean.getData());
                mColAdapter.addData(realtimeQuotesBean.getData());
                List data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    String code = CodeUtitls.getOldCode(((RealtimeQuotesBean.Item) data.get(i)).getCode());
                    codeMap.put(code, i);
                    codeItemMap.put(code, (RealtimeQuotesBean.Item) data.get(i));
                }
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mColAdapter.loadMoreComplete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Comparator applied to the next list result; every sort change and reset sets it back to
     * null.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;

    /**
     * Flips between the codes aSC and dESC on each call, with the same type (dESC) in both
     * directions. Example with dESC 4, aSC 5, fix 5 and sortType 0: sortType becomes 5, then 4,
     * and the comparator is rate ascending; the next call sets 5 and returns rate descending.
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int dESC, int aSC, int fix) {
        // A sortType left over from another column is replaced by fix, so the first call for a new
        // column starts from a known direction.
        if (this.sortType != dESC && this.sortType != aSC) {
            this.sortType = fix;
        }
        Comparator<RealtimeQuotesBean.Item> comp = null;
        if (this.sortType == aSC) {
            this.sortType = dESC;
            comp = getCompByType(dESC, true);
        }
        else {
            this.sortType = aSC;
            comp = getCompByType(dESC, false);
        }
        return comp;
    }

    /**
     * Builds the comparator for one sort type: 2 compares price, 4 rate, 6 premium, and any other
     * value the default index. With ascending true the values come out ascending by compareTo, and
     * with false they come out descending. In both branches a missing value sinks to the bottom,
     * provided real values lie between -10000 and 10000. Example with ascending true on rates [5,
     * null, -3]: the result is [-3, 5, null].
     */
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int type, boolean ascending){
        // Ascending branch: a null value is compared as if it were -10000 on the other side; price
        // null against 5 gives 5 compared with -10000, which is positive, so the null row sorts
        // after 5.
        if (ascending) {
            if (type == 2) {
                return (i, j) -> {
                    if (i.getPrice() == null && j.getPrice() != null) {
                        return j.getPrice().compareTo(-10000F);
                    }
                    if (j.getPrice() == null && i.getPrice() != null) {
                        return (Float.valueOf(-10000F)).compareTo(i.getPrice());
                    }
                    if (i.getPrice() == null && j.getPrice() == null) {
                        return Float.compare(0F, 0F);
                    }

                    return i.getPrice().compareTo(j.getPrice());
                };
            } else if (type == 4) {
                return (i, j) -> {

                    if (i.getRate() == null && j.getRate() != null) {
                        return j.getRate().compareTo(-10000F);
                    }
                    if (j.getRate() == null && i.getRate() != null) {
                        return (Float.valueOf(-10000F)).compareTo(i.getRate());
                    }
                    if (i.getRate() == null && j.getRate() == null) {
                        return Float.compare(0F, 0F);
                    }
                    return i.getRate().compareTo(j.getRate());
                };
            } else if (type == 6) {
                return (i, j) -> {

                    if (i.getPremium() == null && j.getPremium() != null) {
                        return j.getPremium().compareTo(-10000F);
                    }
                    if (j.getPremium() == null && i.getPremium() != null) {
                        return (Float.valueOf(-10000F)).compareTo(i.getPremium());
                    }
                    if (i.getPremium() == null && j.getPremium() == null) {
                        return Float.compare(0F, 0F);
                    }
                    return i.getPremium().compareTo(j.getPremium());
                };
            }else {
                // The default-index order is the same in both branches; any null item or index
                // compares as equal, leaving such rows where the sort puts them.
                return (i, j) -> {
                    if (i != null && j != null
                            && i.getDefaultIdx() != null && j.getDefaultIdx() != null) {
                        return i.getDefaultIdx().compareTo(j.getDefaultIdx());
                    }
                    return 0;
                };
            }

        }
        //asc
        else {
            // Descending branch: a null value is compared against 10000; rate null against 5 gives
            // 10000 compared with 5, which is positive, so the null row still sorts last.
            if (type == 2) {
                return (i, j) -> {
                    if (i.getPrice() == null && j.getPrice() != null) {
                        return (Float.valueOf(10000F)).compareTo(j.getPrice());
                    }
                    if (j.getPrice() == null && i.getPrice() != null) {
                        return i.getPrice().compareTo(10000F);
                    }
                    if (i.getPrice() == null && j.getPrice() == null) {
                        return Float.compare(0F, 0F);
                    }
                    return j.getPrice().compareTo(i.getPrice());
                };
            } else if (type == 4) {
                return (i, j) -> {

                    if (i.getRate() == null && j.getRate() != null) {
                        return (Float.valueOf(10000F)).compareTo(j.getRate());
                    }
                    if (j.getRate() == null && i.getRate() != null) {
                        return i.getRate().compareTo(10000F);
                    }
                    if (i.getRate() == null && j.getRate() == null) {
                        return Float.compare(0F, 0F);
                    }
                    return j.getRate().compareTo(i.getRate());
                };
            } else if (type == 6) {
                return (i, j) -> {

                    if (i.getPremium() == null && j.getPremium() != null) {
                        return (Float.valueOf(10000F)).compareTo(j.getPremium());
                    }
                    if (j.getPremium() == null && i.getPremium() != null) {
                        return i.getPremium().compareTo(10000F);
                    }
                    if (i.getPremium() == null && j.getPremium() == null) {
                        return Float.compare(0F, 0F);
                    }
                    return j.getPremium().compareTo(i.getPremium());
                };
            }else {
                return (i, j) -> {
                    if (i != null && j != null
                            && i.getDefaultIdx() != null && j.getDefaultIdx() != null) {
                        return i.getDefaultIdx().compareTo(j.getDefaultIdx());
                    }
                    return 0;
                };
            }
        }
    }

    /**
     * Sent by the group picker after the user chose groups for a row; the remembered position is
     * applied when updateSelectedData sees a successful result.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent messageEvent) {
        SelectedOpBean data = messageEvent.data;
        String code = data.code;
        int opType = data.type;
        String extids = data.extids;
        // Stored before the request, because updateSelectedData has only the result and needs the
        // row position from here.
        this.selected_ipos_chg = data.pos;
        mPresenter.updateSelectedByCode(code, opType, extids);

    }

    /**
     * Adapter position of the row added through the group picker. It is -1 until a
     * SelectedOpMessageEvent and is cleared again once its result has been applied.
     */
    private int selected_ipos_chg = -1;
    @Override
    public void updateSelectedData(ResultBean resultBean) {
        // A result with status 1 marks the remembered row as selected.
        if (resultBean != null && resultBean.getStatus() == 1 && this.selected_ipos_chg != -1){
            // The position is cleared before use so a later result does not mark the same row
            // again.
            int pos = this.selected_ipos_chg;
            this.selected_ipos_chg = -1;
            // The position refers to the grid list as it was when the picker was opened.
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getData().get(pos);
            item.setSelected(1);
            T("已添加自选");
            mAdapter.notifyDataSetChanged();
            Constants.refreshSelect = true;
        }
    }

    /**
     * Group-list result: caches the parsed groups that opSelected uses, and passes them to an open
     * group picker.
     */
    @Override
    public void loadGroupList(GroupList groupList) {
        if (groupList != null) {
            groups = GroupsUtils.parserData(groupList);
            // Only while a picker has been created are its groups refreshed and the group-change
            // event posted.
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }
    }
    /**
     * A group-edit event asks the presenter to apply the operation with the group's name; its
     * result comes back to loadUpdateOpResult.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent messageEvent){
        GroupList.Group group = messageEvent.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }

    /**
     * 更新用户分组状态
     * @param resultBean
     */
    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {
        // Any result, including a failed one, reloads the group list, which then arrives in
        // loadGroupList.
        mPresenter.grouplist();
    }
}
