/*
 * Shows a table of index quotes in two panes: a fixed name column (mColRecyclerView) beside
 * horizontally scrolling data columns (mRecyclerView), under a sortable header row
 * (mRowRecyclerView) and inside a pull-to-refresh frame. initData asks the presenter for a page
 * using the url argument and the current order and ordertype. loadStockData, loadMoreStockData,
 * loadQuotes and loadTimerStockData receive the results and keep both column adapters, codeMap and
 * codeItemMap aligned by row index. Scrolling either list moves the other, and when scrolling
 * stops the visible rows are sent for a quote request and a timed refresh. Watchlist changes pass
 * through a login check, presenter calls, a group choice and EventBus subscriptions that are
 * registered only while the fragment is visible.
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
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListColAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListRowAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesStatsIndexAdapter;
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
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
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

public class QuotesStatsIndexFragment extends BaseFragment<QuoteIndexPresenter> implements QuoteIndextContract.View {
    /**
     * Argument keys written by newInstance and read back in bindView (TYPE) and initData (URL,
     * NAME).
     */
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String URL = "url";
    /**
     * Upper bound on how many rows from the top go into the one-off quote request made after a
     * list is loaded.
     */
    public static final int QUOTES_NUM = 30;
    public static final int IOPV_NUM = 50;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;
    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;
    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;
    @BindDrawable(R.drawable.order_up)
    Drawable order_up;
    @BindDrawable(R.drawable.order_down)
    Drawable order_down;
    @BindDrawable(R.drawable.order_no)
    Drawable order_no;
    @BindColor(R.color.main_blue)
    int main_blue;
    @BindColor(R.color.blue_b4)
    int main_blue_bg;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.black_a9)
    int white;
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mColAdapter;
    /**
     * Default header labels. bindView replaces this static array according to the fragment type
     * before initRowTitle turns it into header cells; a type not matched there keeps the array as
     * it stands.
     */
    private static String[] HEADER_DATA = {"价格", "涨跌幅", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年",
            "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
    LinearLayoutManager layoutManager;
    private List<RealtimeQuotesBean.Item> codeList;
    /**
     * Maps a code, normalized by CodeUtitls.getOldCode, to its row index in both adapters. It is
     * rebuilt for each new list and re-indexed for each appended page, and it routes incoming
     * quotes to their rows.
     */
    private Map<String, Integer> codeMap;
    /**
     * Latest item seen for each normalized code. It is never cleared, so a code that reappears in
     * a later list takes its premium from here.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;
    /**
     * Inclusive range of visible rows in the data list, recorded only in that list's onScrolled
     * after data has loaded. It is the range used for timed quote refreshes.
     */
    private int firstVisibleItem, lastVisibleItem;
    private QuotesListRowAdapter rowAdapter;
    private String url;
    private String name;
    private int type;
    private boolean isLoadedData;
    /**
     * Comparator applied to each new page in setStockList. Every sort change and reset clears it,
     * and loadStockData rebuilds it lazily.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;
    /**
     * Sort direction passed to getIndexList. setSortStyle sets it to 1 on a header's first click
     * and then alternates between 0 and 1.
     */
    private int ordertype = 1;
    /**
     * Filled from the url's order and ordertype query values before the first page arrives;
     * resetSort restores them.
     */
    private Integer defautOrder = 0;
    private Integer defautOrderType = 1;
    private int order;
    /**
     * Next page to request. It is reset to 1 before every fresh load and incremented after each
     * non-empty page.
     */
    private int pageNum = 1;
    private int num = 100;
    private ManageSelectedDialog chooseGroupDialog;
    private List<GroupList.Group> groups;
    /**
     * Set when a list page arrives and cleared when the fragment is hidden or pulled to refresh.
     * onSupportVisible restarts the timed refresh only while it is false.
     */
    private boolean flashQuote;
    /**
     * Toggle state read and written by getItemComparator; resetSort puts it back to 0.
     */
    private int sortType;
    /**
     * Set once the first onScrolled after a load has requested quotes, so that one-off request
     * runs only once. A pull-to-refresh clears it.
     */
    private boolean isReload;
    private final String mPageName ="行情-指数";
    /**
     * Pairs the start and end statistics calls so each visible period is reported once.
     */
    private boolean hasStarted;
    public Map<String, RealtimeQuotesBean.Item> getCodeItemMap() {
        return codeItemMap;
    }
    public BaseQuickAdapter getmAdapter() {
        return mAdapter;
    }

    public BaseQuickAdapter getmColAdapter() {
        return mColAdapter;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }
    /**
     * Stores type, url and name as arguments. bindView and initData read them back, and initData
     * returns early when there are no arguments.
     */
    public static QuotesStatsIndexFragment newInstance(int type, String url, String name) {

        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(URL, url);
        args.putString(NAME, name);
        QuotesStatsIndexFragment fragment = new QuotesStatsIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * Builds one header cell per HEADER_DATA label, each starting in sort state 0 (no arrow).
     */
    private List<RowTitle> initRowTitle() {
        List<RowTitle> data = new ArrayList<>();
        for (int i = 0; i < HEADER_DATA.length; i++) {
            data.add(new RowTitle(0, HEADER_DATA[i]));
        }
        return data;
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects. Once a list has
     * been loaded, initData runs again. onSupportInvisible cleared flashQuote, so the timed
     * refresh is restarted for the last recorded visible range.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 3");
            initData();

            if (!flashQuote) {
                if (mAdapter.getItemCount() > 0) {
                    List<StockBean> codeList = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.timerIndexQuote(codeList);
                }
            }
        }

        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    /**
     * Counterpart of onSupportVisible: it stops event delivery, calls the presenter's cancelTask
     * and clears flashQuote so the next onSupportVisible restarts the timer.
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
            hasStarted =false;
        }
    }
    // Header titles by the order code that their clicks send ("" where no header sends it).
    private static final String[] ORDER_TITLES = {"", "", "价格", "涨跌幅", "", "", "", "", "最近一月", "年初至今", "最近一年",
            "最近三年", "最近五年", "", "最近一周", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE"};
    /**
     * Applies a sort chosen from outside the header row. Passing sort 0 to setSortStyle always
     * puts the matching header into state 1 with ordertype 1; the list then reloads from page 1
     * with no comparator.
     */
    public void setOrder(int order) {
        this.order = order;
        comparator = null;
        // Order codes map onto the header whose click sends them: order 8 selects 最近一月.
        // rowAdapter must already be bound by bindView.
        int index = 0;
        while (!ORDER_TITLES[order].equals(rowAdapter.getData().get(index).getTitle())) index++;
        RowTitle pos = rowAdapter.getData().get(index);
        setSortStyle(rowAdapter, pos, index, 0);
        pageNum = 1;
        initData();
    }

    public HorizontalScrollView getScrollview() {
        return scrollview;
    }

    /**
     * Advances one header through its sort cycle and clears every other header. From state 0 it
     * shows the 取消排序 reset label and moves to state 1 with ordertype 1; state 1 goes to 2 with
     * ordertype 0; state 2 goes back to 1 with ordertype 1. Repeated clicks on 价格 therefore send
     * ordertype 1, 0, 1, 0. A sort value outside 0 to 2 changes nothing except the cleared
     * headers.
     */
    private void setSortStyle(BaseQuickAdapter adapter, RowTitle pos, int position, int sort) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i != position) {
                RowTitle item = (RowTitle) adapter.getData().get(i);
                item.setSort(0);
            }
        }
        switch (sort) {
            case 0:
                ordertype = 1;
                mSortNameTv.setText("取消排序");
                mSortNameTv.setTextColor(main_blue);
                mSortNameTv.setBackgroundColor(main_blue_bg);
                mSortNameTv.setPadding(10, 0, 10, 0);
                mSortNameTv.getPaint().setFakeBoldText(true);
                pos.setSort(1);
                break;
            case 1:
                ordertype = 0;
                pos.setSort(2);
                break;
            case 2:
                ordertype = 1;
                pos.setSort(1);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The 名称 label means no header sort is active, so there is nothing to undo. Otherwise the
     * plain label style is restored, all arrows are cleared, order and ordertype return to the url
     * defaults and page 1 reloads.
     */
    @OnClick(R.id.sort_name_btn)
    public void resetSort() {
        String text_name = mSortNameTv.getText().toString();
        if ("名称".equals(text_name)) {
            return;
        }

        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);
        mSortNameTv.setPadding(0, 0, 0, 0);
        mSortNameTv.getPaint().setFakeBoldText(false);

        List<RowTitle> data = rowAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSort(0);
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
     * Sets up the header row, both column lists, their scroll syncing, pull-to-refresh and click
     * handling.
     */
    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        type = getArguments().getInt(TYPE, 0);
        // Types 1 to 5 move one period column (最近一月, 年初至今, 最近一年, 最近三年 or 最近五年) into third place.
        // Types 0 and 6 keep the default order.
        if (type == 0) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年",
                    "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
        } else if (type == 1) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "最近一月", "最近一周", "年初至今", "最近一年", "最近三年",
                    "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
        } else if (type == 2) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "年初至今", "最近一周", "最近一月", "最近一年", "最近三年",
                    "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
        } else if (type == 3) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "最近一年", "最近一周", "最近一月", "年初至今", "最近三年",
                    "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
        } else if (type == 4) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "最近三年", "最近一周", "最近一月", "年初至今", "最近一年",
                    "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
        } else if (type == 5) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "最近五年", "最近一周", "最近一月", "年初至今", "最近一年",
                    "最近三年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
        }  else if (type == 6) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年",
                    "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"};
        }
        // rowAdapter is created here, and setOrder and resetSort both read it, so they can only
        // run after bindView.
        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowAdapter = new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);
        // Header titles map to the order code passed to getIndexList: 价格 2, 涨跌幅 3, 最近一月 8, 年初至今 9,
        // 最近一年 10, 最近三年 11, 最近五年 12, 最近一周 14. 加自选 returns without sorting. Titles with no case
        // here keep the current order code.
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
                    case "最近一周":
                        order = 14;
                        break;
                    case "最近一月":
                        order = 8;
                        break;
                    case "加自选":
                        return;
                }

                // The clicked header's current state picks its next state in setSortStyle.
                // Starting again from page 1 makes the new order replace the list instead of being
                // appended.
                int sort = item.getSort();
                setSortStyle(adapter, item, position, sort);
                comparator = null;
                pageNum = 1;
                initData();
            }
        });

        // Both column adapters start empty; setStockList later fills them with the same rows in
        // the same order.
        mColAdapter = new QuotesListColAdapter(getActivity(), null);
        mAdapter = new QuotesStatsIndexAdapter(getActivity(), null);

        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);
        mColAdapter.setEnableLoadMore(false);
        ColorItemAnimator itemAnimator = new ColorItemAnimator();
        itemAnimator.setChangeDuration(1200);
        mColRecyclerView.setItemAnimator(itemAnimator);
        mColRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp, true, true));
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the name column stops, the same visible-range refresh as the data list
                // runs. It uses firstVisibleItem and lastVisibleItem, which only the data list's
                // onScrolled records.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> codeList = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.indexQuotes(codeList);
                        mPresenter.timerIndexQuote(codeList);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView mainRecycleView = recyclerView;
                RecyclerView.LayoutManager layoutManager1 = mainRecycleView.getLayoutManager();
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Only a list that is itself scrolling passes
                // its movement to the data list, which keeps the rows of both panes level.
                if (mainRecycleView.getScrollState() != 0) {
                    mRecyclerView.scrollBy(dx, dy);
                }
            }
        });

        // Horizontal drags across the data columns should not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull is allowed only when the data list is at its top, judged on mRecyclerView
                // rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing flashQuote and isReload lets the next load request quotes again through
                // onScrolled, starting from page 1.
                flashQuote = false;
                isReload = false;
                pageNum = 1;
                initData();
            }
        });

        // The layoutManager field ends up holding this second instance, the data list's; the name
        // column keeps its own.
        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, true));

        mAdapter.setEnableLoadMore(false);
        ColorItemAnimator animator = new ColorItemAnimator();
        animator.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(animator);

        // Child-view clicks inside a data row go to updateSelected.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                updateSelected(adapter, view, position);
            }
        });
        // Shared by both panes, so tapping a row in either opens the same detail screen. It goes
        // ahead only when ClickUtils.isFastClick() returns true.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                onClick(adapter.getData(), position);
            }
        };

        mAdapter.setOnItemClickListener(onItemClickListener);
        mColAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // scrolling has stopped: refresh quotes for the visible rows
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Requests fresh quotes for the visible range, then points the timed refresh
                    // at the same rows.
                    if (mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 2");
                        List<StockBean> codeList = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.indexQuotes(codeList);
                        mPresenter.timerIndexQuote(codeList);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView mainRecycleView = recyclerView;
                RecyclerView.LayoutManager layoutManager = mainRecycleView.getLayoutManager();
                // Moves the name column only for movement the data list is making itself.
                if (mainRecycleView.getScrollState() != 0) {
                    mColRecyclerView.scrollBy(dx, dy);
                }

                //获取第一可见项和最后一个可见项的位置
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                    // One-off request after each load. With 50 rows mCount is 30, and
                    // getStockBean(0, 30) covers positions 0 through 30 because both ends are
                    // inclusive; the timer is then set to the visible range.
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 3");
                        int mCount = mAdapter.getItemCount() > QUOTES_NUM ? QUOTES_NUM : mAdapter.getItemCount();
                        List<StockBean> codeList = getStockBean(0, mCount);
                        mPresenter.indexQuotes(codeList);
                        codeList = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerIndexQuote(codeList);
                        isReload = true;
                    }
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the scroll
        // hint keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The hint image shows only while the data columns sit at their left edge.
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
     * Toggles the watchlist state of a row. Without login it opens registration. A row whose
     * selected value is not 0 goes straight to opSelected for removal. An unselected row first
     * goes through userAction with action 3, and its result comes back in loadActionResult.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        boolean authSucc = AuthUitls.hasAuth();
        if (!authSucc) {
            RegisterActivity.launch(getContext());
            return;
        }


        RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) adapter.getItem(position);
        int op = item.getSelected() == 0 ? 0 : 1;
        String code = item.getCode();
        if (op != 0) {
            opSelected(item, adapter, position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3, item, adapter, position);
        }
        // refreshSelect is set on each path in this class where the watchlist may have changed.
        Constants.refreshSelect = true;
        adapter.notifyDataSetChanged();
    }
    /**
     * A status of 1 lets the pending add continue through opSelected with the same item and
     * position. Any other result, including null, shows a dialog saying the free-use limit blocks
     * the action; its positive button opens a route through Routers.
     */
    @Override
    public void loadActionResult(ResultBean resultBean, Object extra, BaseQuickAdapter adapter, int op, int position) {
        if (resultBean != null && resultBean.getStatus() == 1) {
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) extra;
            opSelected(item, adapter, position);
        } else {
            // CircleColor.divider is static library state, so it is set before building this
            // dialog.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText("由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        dlg_tv.setTextSize(16);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog((DialogParams params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText((TextParams params) -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configNegative((ButtonParams params) -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a4);
                    })
                    .configPositive((ButtonParams params) -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", null)
                    .setPositive("立即加入", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getContext(), "myetf://pay/vipinfo");
                        }
                    })
                    .show(getFragmentManager());
        }
    }
    /**
     * Flips an item's watchlist state; selected is the target state (1 becomes 0, anything else
     * becomes 1). A selected item is removed and flipped locally at once, without waiting for the
     * presenter's answer. An unselected item opens ManageSelectedDialog when there is more than
     * one group, and is added and flipped locally when there is exactly one. With no groups loaded
     * nothing happens.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int position) {
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        int selected = item.getSelected() == 1 ? 0 : 1;
        int op_after = item.getSelected();
        if (op_after == 1) {
            String groups_id = null;
            // GroupsUtils.getGroupExtId builds the ext id from the loaded groups; it stays null
            // when none are loaded.
            if (!ObjectUtils.isEmpty(groups)) {
                groups_id = GroupsUtils.getGroupExtId(groups);
            }
            mPresenter.updateSelectedByCode(item.getCode(), selected, groups_id);
            op_after =item.getSelected() ==1?0:1;
            item.setSelected(op_after);
            Constants.refreshSelect = true;
            adapter.notifyDataSetChanged();
        } else {
            if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                String code = item.getCode();
                chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, position);
                chooseGroupDialog.checkShow();
            } else {
                if (item.getSelected() == 0 && !ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                    String group_id = "" + groups.get(0).getId();
                    mPresenter.updateSelectedByCode(item.getCode(), selected, group_id);
                    op_after =item.getSelected() ==1?0:1;
                    item.setSelected(op_after);
                    Constants.refreshSelect = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Until the first page has arrived, the url's order and ordertype query values become both the
     * defaults and the current sort. After that, whatever the header set is kept. A non-numeric
     * value there makes Integer.parseInt throw.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        url = getArguments().getString(URL);
        name = getArguments().getString(NAME);
        if (!isLoadedData) {
            String paramOrder = UrlParse.getValueByName(url, "order");
            String paramOrderType = UrlParse.getValueByName(url, "ordertype");
            if (!StringUtils.isEmpty(paramOrder)) {
                defautOrder = Integer.parseInt(paramOrder);
            }

            if (!StringUtils.isEmpty(paramOrderType)) {
                defautOrderType = Integer.parseInt(paramOrderType);
            }

            order = defautOrder;
            ordertype = defautOrderType;
        }

        mPresenter.getIndexList(url, order, ordertype, pageNum);
    }

    @Override
    public void onRetry() {
        initData();
    }

    /**
     * A null or empty page shows the empty state. A non-empty page advances pageNum and is sorted
     * with the current comparator, which defaults to getCompByType(0, true), ascending by
     * getDefaultIdx. isLoadedData is set in every case, so later scrolls record visible ranges and
     * initData stops reading url defaults.
     */
    @Override
    public void loadStockData(RealtimeQuotesBean bean) {
        if (bean == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            if (bean.getData().size() != 0) {
                pageNum++;
                List<RealtimeQuotesBean.Item> datas = bean.getData();
                if (comparator == null) {
                    comparator = getCompByType(0, true);
                }
                setStockList(datas, comparator);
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
     * Replaces the whole table with a new page. Each item is tagged with the fragment type as its
     * status and keeps any premium remembered in codeItemMap for its code. SelectedListEvent
     * announces the new list to other subscribers.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> quoteDatas, Comparator<RealtimeQuotesBean.Item> itemComparator) {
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

        // Only a reload, not the very first page, scrolls both panes back to row 0 together so
        // they stay level.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }

        for (int i = 0; i < quoteDatas.size(); i++) {
            String code = CodeUtitls.getOldCode(quoteDatas.get(i).getCode());
            RealtimeQuotesBean.Item last = codeItemMap.get(code);
            RealtimeQuotesBean.Item temp = quoteDatas.get(i);
            temp.setStatus(type);
            if (!ObjectUtils.isEmpty(last) && last.getPremium() != null) {
                temp.setPremium(last.getPremium());
            }
        }
        if (itemComparator != null) {
            Collections.sort(quoteDatas, itemComparator);
        }
        // Indexes are assigned after sorting, so codeMap matches the order on screen.
        for (int i = 0; i < quoteDatas.size(); i++) {
            String code = CodeUtitls.getOldCode(quoteDatas.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, quoteDatas.get(i));
        }
        // mColAdapter gets its own copy, so an appended page is added once to each; both are
        // always updated at the same index, so row i in the name column and in the data columns
        // is the same item.
        mAdapter.setNewData(quoteDatas);
        mColAdapter.setNewData(new ArrayList<>(quoteDatas));
        EventBus.getDefault().post(new SelectedListEvent(quoteDatas));
        //初始化全部数据
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();

        // On the first load isLoadedData is still false, so this is skipped. RecyclerView calls
        // onScrolled with zero deltas after layout, and the isReload path there makes the first
        // request instead.
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int mCount = mAdapter.getItemCount() > QUOTES_NUM ? QUOTES_NUM : mAdapter.getItemCount();
            List<StockBean> codeList = getStockBean(0, mCount);
            mPresenter.indexQuotes(codeList);

            codeList = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerIndexQuote(codeList);
        }
    }

    /**
     * Builds request beans for rows firstVisibleItem through lastVisibleItem inclusive, copying
     * only the properties named in Constants.INCLUDS_ARRAY. Null items are skipped. An exception
     * ends the loop and returns the beans collected so far.
     */
    private List<StockBean> getStockBean(int firstVisibleItem, int lastVisibleItem) {
        List<StockBean> list = new ArrayList<>();
        try {
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(i);
                if (item != null) {
                    StockBean stock = new StockBean();
                    if (item != null) {
                        BeansUtil.copyPropertiesInclude(item, stock, Constants.INCLUDS_ARRAY);
                        list.add(stock);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return list;
    }

    /**
     * One-off quote results: each code found in codeMap overwrites its row in both adapters and
     * its codeItemMap entry, then both lists redraw in full.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean bean) {
        if (bean != null) {
            if (bean.getData() != null) {
                List<RealtimeQuotesBean.Item> quoteDatas = bean.getData();
                for (int i = 0; i < quoteDatas.size(); i++) {
                    RealtimeQuotesBean.Item item = quoteDatas.get(i);
                    String code = CodeUtitls.getOldCode(quoteDatas.get(i).getCode());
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
    }

    /**
     * Timed quote results replace a row only when the rate differs from the cached one by more
     * than 0.000001, with a null rate counted as 0. A cached 1.25 and an incoming 1.25 leave the
     * row alone; 1.30 replaces it. The cached selected flag and premium are copied onto the
     * incoming item first, so the watchlist mark and premium survive the swap.
     */
    @Override
    public void loadTimerStockData(RealtimeQuotesBean bean) {
        if (bean != null && bean.getData() != null) {
            List<RealtimeQuotesBean.Item> quoteDatas = bean.getData();
            for (int i = 0; i < quoteDatas.size(); i++) {
                RealtimeQuotesBean.Item item = quoteDatas.get(i);
                String code = CodeUtitls.getOldCode(quoteDatas.get(i).getCode());
                Integer index = codeMap.get(code);
                if (index == null) continue;

                RealtimeQuotesBean.Item calculated = codeItemMap.get(code);
                Float rate = item.getRate() == null ? 0f : item.getRate();
                Float rateOld = calculated.getRate() == null ? 0f : calculated.getRate();
                float rate_chg = rate - rateOld;
                rate_chg = Math.abs(rate_chg);
                item.setSelected(calculated.getSelected());
                if (!ObjectUtils.isEmpty(calculated) && calculated.getPremium() != null) {
                    item.setPremium(calculated.getPremium());
                }

                if (Math.abs(rate_chg) > 0.000001) {
                    // A visible row is replaced and animated on its own; a row outside the visible
                    // range is replaced quietly.
                    if (firstVisibleItem <= index && index <= lastVisibleItem) {//更新可视部分
                        mAdapter.setData(index, item);
                        mColAdapter.setData(index, item);
                        mAdapter.notifyItemChanged(index);
                        mColAdapter.notifyItemChanged(index);
                        codeItemMap.put(code, item);
                    } else {
                        mAdapter.setData(index, item);
                        mColAdapter.setData(index, item);
                        codeItemMap.put(code, item);
                    }
                }
            }
        }
    }
    /**
     * Appends another page to both adapters and advances pageNum. codeMap and codeItemMap are then
     * re-indexed over the whole list in mAdapter. A null or empty page ends load-more on mAdapter
     * and stops the refresh spinner. Exceptions are printed and dropped.
     */
    @Override
    public void loadMoreStockData(RealtimeQuotesBean bean) {
        try {
            if (bean == null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else {
                if (bean.getData() != null && bean.getData().size() != 0) {
                    pageNum++;
                    mAdapter.addData(bean.getData());
                    mColAdapter.addData(bean.getData());
                    List<RealtimeQuotesBean.Item> itemList = mAdapter.getData();
                    for (int i = 0; i < itemList.size(); i++) {
                        String code = CodeUtitls.getOldCode(itemList.get(i).getCode());
                        codeMap.put(code, i);
                        codeItemMap.put(code, itemList.get(i));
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
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The data comes from whichever pane was tapped; both hold the same rows in the same order, so
     * the position refers to the same item.
     */
    private void onClick(List<RealtimeQuotesBean.Item> data, int position) {
        QuoteTabActivity.launch(getContext(), PaserUtils.toSimpleBean(data), position);
    }

    /**
     * Two-state toggle over sortType; a value that is neither ascType nor descType starts from
     * defaultType. From descType it switches to ascType and returns an ascending comparator,
     * otherwise it switches to descType and returns a descending one; the field is always chosen
     * by ascType. With (4, 5, 4) and sortType 0, sortType becomes 4 then 5 and rates sort
     * descending; the next call sets 4 and sorts ascending.
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int ascType, int descType, int defaultType) {

        if (sortType == ascType || sortType == descType) {
        } else {
            sortType = defaultType;
        }
        if (sortType == descType) {
            sortType = ascType;
            return getCompByType(ascType, true);
        } else {
            sortType = descType;
            return getCompByType(ascType, false);
        }
    }

    // type 2: price, 4: rate, 6: premium, otherwise the default index
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int type, boolean isAsc) {
        // A missing value compares as -10000 when ascending and 10000 when descending, which puts
        // it after real values inside that range. Prices 3, null, 1 sort as 1, 3, null ascending
        // and 3, 1, null descending.
        if (isAsc) {
            if (type == 2) {
                return (s1, s2) -> {
                    int result = 0;
                    if (s1.getPrice() == null && s2.getPrice() != null) {
                        return s2.getPrice().compareTo(-10000f);
                    } else if (s2.getPrice() == null && s1.getPrice() != null) {
                        return Float.valueOf(-10000f).compareTo(s1.getPrice());
                    } else if (s1.getPrice() == null && s2.getPrice() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        result = s1.getPrice().compareTo(s2.getPrice());
                    }
                    return result;
                };
            } else if (type == 4) {
                return (s1, s2) -> {
                    int result = 0;
                    if (s1.getRate() == null && s2.getRate() != null) {
                        return s2.getRate().compareTo(-10000f);
                    } else if (s2.getRate() == null && s1.getRate() != null) {
                        return Float.valueOf(-10000f).compareTo(s1.getRate());
                    } else if (s1.getRate() == null && s2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        result = s1.getRate().compareTo(s2.getRate());
                    }
                    return result;
                };
            } else if (type == 6) {
                return (s1, s2) -> {
                    int result = 0;
                    if (s1.getPremium() == null && s2.getPremium() != null) {
                        return s2.getPremium().compareTo(-10000f);
                    } else if (s2.getPremium() == null && s1.getPremium() != null) {
                        return Float.valueOf(-10000f).compareTo(s1.getPremium());
                    } else if (s1.getPremium() == null && s2.getPremium() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        result = s1.getPremium().compareTo(s2.getPremium());
                    }
                    return result;
                };
            }
            // Reached for any type other than 2, 4 or 6, such as the 0 from loadStockData. It
            // orders by getDefaultIdx and treats any null as equal; the descending branch returns
            // the same comparator.
            return (s1, s2) -> {
                int result = 0;
                if (s1 != null && s2 != null && s1.getDefaultIdx() != null && s2.getDefaultIdx() != null) {
                    result = s1.getDefaultIdx().compareTo(s2.getDefaultIdx());
                }
                return result;
            };
        } else {
            if (type == 2) {
                return (s1, s2) -> {
                    int result = 0;
                    if (s1.getPrice() == null && s2.getPrice() != null) {
                        return Float.valueOf(10000f).compareTo(s2.getPrice());
                    } else if (s2.getPrice() == null && s1.getPrice() != null) {
                        return s1.getPrice().compareTo((10000f));
                    } else if (s1.getPrice() == null && s2.getPrice() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        result = s2.getPrice().compareTo(s1.getPrice());
                    }
                    return result;
                };
            } else if (type == 4) {
                return (s1, s2) -> {
                    int result = 0;
                    if (s1.getRate() == null && s2.getRate() != null) {
                        return Float.valueOf(10000f).compareTo(s2.getRate());
                    } else if (s2.getRate() == null && s1.getRate() != null) {
                        return s1.getRate().compareTo((10000f));
                    } else if (s1.getRate() == null && s2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        result = s2.getRate().compareTo(s1.getRate());
                    }
                    return result;
                };
            } else if (type == 6) {
                return (s1, s2) -> {
                    int result = 0;
                    if (s1.getPremium() == null && s2.getPremium() != null) {
                        return Float.valueOf(10000f).compareTo(s2.getPremium());
                    } else if (s2.getPremium() == null && s1.getPremium() != null) {
                        return s1.getPremium().compareTo((10000f));
                    } else if (s1.getPremium() == null && s2.getPremium() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        result = s2.getPremium().compareTo(s1.getPremium());
                    }
                    return result;
                };
            }

            //默认排序取值
            return (s1, s2) -> {
                int result = 0;
                if (s1 != null && s2 != null && s1.getDefaultIdx() != null && s2.getDefaultIdx() != null) {
                    result = s1.getDefaultIdx().compareTo(s2.getDefaultIdx());
                }
                return result;
            };
        }
    }

    /**
     * The row position is remembered for updateSelectedData, then the code's selection is updated
     * with the ext ids from the event. POSTING runs this on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent messageEvent) {
        SelectedOpBean selectedOpBean = messageEvent.data;
        String code = selectedOpBean.code;
        int op = selectedOpBean.type;
        String groupid = selectedOpBean.extids;
        selected_ipos_chg = selectedOpBean.pos;
        mPresenter.updateSelectedByCode(code, op, groupid);
    }
    /**
     * Row waiting for the outcome of an event-driven selection change; -1 means none.
     */
    private int selected_ipos_chg = -1;
    @Override
    public void updateSelectedData(ResultBean resultBean) {
        // A successful result marks the remembered row as selected and shows the
        // added-to-watchlist toast. The remembered row is used once.
        int pos = selected_ipos_chg;
        selected_ipos_chg = -1;
        if (resultBean != null && resultBean.getStatus() == 1 && pos != -1) {
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getData().get(pos);
            item.setSelected(1);
            T("已添加自选");
            mAdapter.notifyDataSetChanged();
            Constants.refreshSelect = true;
        }
    }
    /**
     * Caches the parsed groups that opSelected relies on. When a group dialog already exists, it
     * gets the fresh list and GroupChgMessageEvent(200) is posted.
     */
    @Override
    public void loadGroupList(GroupList groupList) {
        if (groupList != null) {
            groups = GroupsUtils.parserData(groupList);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }
    }
    /**
     * Passes the group's name to updateExtOp with op 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent messageEvent) {
        GroupList.Group group = messageEvent.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }

    /**
     * Every update result, successful or not, triggers grouplist(), whose parsed groups arrive in
     * loadGroupList.
     */
    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {
        mPresenter.grouplist();
    }
}
