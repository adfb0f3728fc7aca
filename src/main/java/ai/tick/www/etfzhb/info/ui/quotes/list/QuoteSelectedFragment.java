/*
 * Shows a list of selected quotes as a table: a header row of sortable column titles, a fixed
 * column list (mColRecyclerView) and a horizontally scrollable data list (mRecyclerView) kept in
 * step row by row. initData asks the presenter for one page using the current order, ordertype and
 * pageNum. loadStockData hands the rows to setStockList, which sorts them, indexes each code into
 * codeMap (row position) and codeItemMap (latest item) and fills both adapters. Quote updates come
 * back through loadQuotes and loadTimerStockData and are written into rows found through codeMap,
 * so codeMap must be rebuilt whenever row order changes. Scroll listeners and the visibility
 * callbacks start and cancel the presenter's quote requests for the visible range.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SelectedListEvent;
import ai.tick.www.etfzhb.info.bean.PremiumBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.RowTitle;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListColAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListRowAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesSelectedFixAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MyLinearLayoutManager;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.ColorItemAnimator;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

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
import com.chad.library.adapter.base.BaseQuickAdapter;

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

import timber.log.Timber;

public class QuoteSelectedFragment extends BaseFragment<QuoteSelectedPresenter> implements QuoteSelectedContract.View {
    /**
     * Sort direction sent to mPresenter.getSelectedList; the header click handler flips it between
     * 1 and 0, and resetSort puts it back to 1.
     */
    private int ordertype = 1;
    /**
     * Set true by loadStockData after the first response of any kind; until then scroll events do
     * not read visible positions or request quotes, and onSupportVisible does not reload.
     */
    private boolean isLoadedData;
    /**
     * Set true once the first scroll after a load has started the timed quote request, so later
     * scroll events do not start it again; cleared by pull-to-refresh.
     */
    private boolean isReload;
    private boolean hasStarted;
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mColAdapter;
    private String avgamount;
    /**
     * Column titles for the header row; initRowTitle replaces this array, dropping the 溢价率 column
     * when SysConfUitls.isShowPremium() is false.
     */
    private static String[] HEADER_DATA = {"价格", "涨跌幅", "溢价率", "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位"};
    public static final String URL = "url";
    /**
     * Upper bound on how many rows from the top get a one-off quote request after a list load.
     */
    public static final int QUOTES_NUM = 30;
    public static final int IOPV_NUM = 50;
    private String url;

    @BindColor(R.color.main_blue)
    int main_blue;
    @BindColor(R.color.black_a9)
    int white;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindColor(R.color.blue_b4)
    int main_blue_bg;

    @BindDrawable(R.drawable.order_no)
    Drawable order_no;
    @BindDrawable(R.drawable.order_up)
    Drawable order_up;
    @BindDrawable(R.drawable.order_down)
    Drawable order_down;


    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;

    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;

    private QuotesListRowAdapter rowAdapter;
    /**
     * Page requested next; callers reset it to 1 before a fresh load, and each non-empty response
     * moves it forward by one.
     */
    private int pageNum = 1;
    private int num = 100;
    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;

    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    private final String mPageName = "行情-自选";


    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;
    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;
    /**
     * Local sort applied by setStockList; null means loadStockData falls back to the default-index
     * order, and every header click or reset clears it.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;
    /**
     * Latest item per code, kept across loads so a premium already fetched survives a reload; the
     * timer update reads old prices from here.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;
    private List<RealtimeQuotesBean.Item> codeList;
    /**
     * Code to current row position in both adapters; rebuilt after each sort or appended page so
     * quote updates land on the right row.
     */
    private Map<String, Integer> codeMap;
    /**
     * True once a list response has arrived; while false, becoming visible starts the timed quote
     * request itself, and hiding the fragment clears it.
     */
    private boolean flashQuote;
    /**
     * Visible range of mRecyclerView, refreshed on its scroll events; used to choose which rows
     * get timed quotes and which rows update one by one.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    /**
     * After bindView this points to mRecyclerView's manager, because the second assignment
     * replaces the column list's manager.
     */
    LinearLayoutManager layoutManager;
    /**
     * Whether the one-off quote request for the top rows has been sent since the last reset;
     * scroll handling sends it once while this is false.
     */
    private boolean hasLoadIopvData;
    private int sortType;
    private int order; // 1上市日期,2价格，3涨跌幅，4日均成交，5,最新规模，6运作费率，8近1月，9，年初至今，10，最近1年，11，最近3年，12，最近5年

    /**
     * Returns the live map, which stays null until the first list is set.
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
     * Only swaps the reference; the adapter attached to mRecyclerView is not changed.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }


    /**
     * Builds the fragment with the list address under URL, which initData reads back on every
     * load.
     */
    public static QuoteSelectedFragment newInstance(String param) {
        Bundle args = new Bundle();
        QuoteSelectedFragment fragment = new QuoteSelectedFragment();
        fragment.setArguments(args);
        // The bundle is already attached, so putting the value after setArguments still reaches
        // getArguments().
        args.putString(URL, param);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build()
                .inject(this);

    }

    /**
     * Builds the header titles, tagging each with a type: 1 for 日均成交 and 最新规模, 2 for 上市日期, 0 for
     * the rest; the row adapter receives these types.
     */
    private List<RowTitle> initRowTitle() {
        List<RowTitle> views = new ArrayList<>();
        if (SysConfUitls.isShowPremium()) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "溢价率", "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位"};

        } else {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位"};

        }
        for (String s : HEADER_DATA) {
            switch (s) {
                case "日均成交":
                case "最新规模":
                    views.add(new RowTitle(1, s));

                    break;
                case "上市日期":
                    views.add(new RowTitle(2, s));
                    break;
                default:
                    views.add(new RowTitle(0, s));
            }
        }
        return views;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (Constants.refreshSelect && isLoadedData) {
            pageNum = 1;
            initData();
            // flashQuote is false after onSupportInvisible, so returning to the page restarts
            // timed quotes here until loadStockData sets it again.
            if (!flashQuote && mAdapter.getItemCount() > 0) {
                List<StockBean> codes = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerSelectedQuote(codes);
            }
        }
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 3");
            initData();
            if (!flashQuote && mAdapter.getItemCount() > 0) {
                List<StockBean> codes = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerSelectedQuote(codes);
            }
        }
        // hasStarted pairs the page-start statistic with the page-end one in onSupportInvisible,
        // so each visible period is counted once.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mPresenter.cancelTask();
        mPresenter.cancelIOPVTask();
        hasLoadIopvData = false;
        flashQuote = false;
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    /**
     * 重置排序
     */
    @OnClick(R.id.sort_name_btn)
    public void resetSort() {
        // The label reads 名称 only when no column sort is active, so a tap then does nothing.
        String has = mSortNameTv.getText().toString();
        if ("名称".equals(has)) {
            return;
        }
        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);
        mSortNameTv.setPadding(0, 0, 0, 0);
        mSortNameTv.getPaint().setFakeBoldText(false);
        // Clears the sort mark on every header title, then restores the default request (order 0,
        // ordertype 1) and reloads from page 1.
        List<RowTitle> datas = rowAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            RowTitle rowTitle = datas.get(i);
            rowTitle.setSort(0);
        }
        rowAdapter.notifyDataSetChanged();
        ordertype = 1;
        order = 0;
        sortType = 0;
        comparator = null;
        hasLoadIopvData = false;
        pageNum = 1;

        initData();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Header row scrolls horizontally inside the same HorizontalScrollView as the data
        // columns.
        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowAdapter = new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);

        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Maps the tapped title to an order code for the request, marks only that column
                // and advances its sort state.
                RowTitle item = (RowTitle) quickAdapter.getItem(position);
                List<RowTitle> data = quickAdapter.getData();
                // An unknown title leaves order at its previous value.
                switch (item.getTitle()) {
                    case "价格":
                        order = 2;
                        break;
                    case "涨跌幅":
                        order = 3;
                        break;
                    case "日均成交":
                        order = 4;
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
                    case "最新规模":
                        order = 5;
                        break;
                    case "运作费率":
                        order = 6;
                        break;
                    case "最近五年":
                        order = 12;
                        break;
                    case "上市日期":
                        order = 1;
                        break;
                    case "溢价率":
                        order = 13;
                        break;
                    case "指数PE":
                        order = 16;
                        break;
                    case "PE百分位":
                        order = 17;
                        break;
                    case "指数PB":
                        order = 18;
                        break;
                    case "PB百分位":
                        order = 19;
                        break;
                    // This title starts no sort: the method returns before any state changes.
                    case "加自选":
                        return;
                    default:
                        break;
                }


                // Only one column keeps a sort mark; every other title goes back to 0.
                for (int i = 0; i < data.size(); i++) {
                    if (i != position) {
                        data.get(i).setSort(0);
                    }
                }
                // Sort state cycles 0 → 1 → 2 → 1: the first tap sends ordertype 1 and shows the
                // 取消排序 label, the second sends 0, the third 1 again. For example three taps on 价格
                // send order 2 with ordertype 1, 0, 1.
                switch (item.getSort()) {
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
                quickAdapter.notifyDataSetChanged();
                // The local comparator is cleared so the reloaded rows are ordered by default
                // index, keeping the order the request returned.
                comparator = null;
                hasLoadIopvData = false;
                pageNum = 1;

                initData();


            }
        });


        // Both adapters start with no data; setStockList fills them with the same rows in the same
        // order.
        mColAdapter = new QuotesListColAdapter(getActivity(), null);
        mAdapter = new QuotesSelectedFixAdapter(getActivity(), null);

        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);

        mColAdapter.setEnableLoadMore(false);
        // A change animation of 1200 ms, used when a single row is notified after a price change.
        ColorItemAnimator anim = new ColorItemAnimator();
        anim.setChangeDuration(1200);
        mColRecyclerView.setItemAnimator(anim);
        mColRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp, true, true));

        // Keeps the fixed column aligned with mRecyclerView by replaying its vertical scroll
        // distance.
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int scrollState = recyclerView.getScrollState();
                // Only a user-driven scroll is mirrored; the other list stays idle during
                // scrollBy, so its own listener does not echo the movement back.
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(dx, dy);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the column list settles, asks for quotes for the visible range, using the
                // positions recorded by mRecyclerView's listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0) {
                    List<StockBean> codes = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.stocksQuotes(codes);
                    mPresenter.timerSelectedQuote(codes);
                    hasLoadIopvData = true;
                }
            }
        });


        // A horizontal swipe across the columns does not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the data list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the quote flags so the first scroll after the reload requests the top
                // rows and the timed quotes again.
                hasLoadIopvData = false;
                flashQuote = false;
                isReload = false;
                pageNum = 1;
                initData();
            }
        });


        // A separate manager instance for the data list; this one replaces the field's earlier
        // value.
        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, true));


        mAdapter.setEnableLoadMore(false);
        ColorItemAnimator itemAnimator = new ColorItemAnimator();
        itemAnimator.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(itemAnimator);

        // Shared by both lists, so a tap on either side opens the same row.
        BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (quickAdapter == null) {
                    return;
                }
                // The detail screen opens only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    QuoteSelectedFragment.this.onClick(quickAdapter.getData(), position);
                }
            }
        };
        mAdapter.setOnItemClickListener(itemClickListener);
        mColAdapter.setOnItemClickListener(itemClickListener);

        // Mirrors the column list listener and also tracks the visible range and starts quote
        // requests.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int scrollState = recyclerView.getScrollState();
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    mColRecyclerView.scrollBy(dx, dy);
                }
                // Before the first load there is nothing to index, so visible positions and
                // requests wait for isLoadedData.
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Sends the one-off request for the top rows on the first scroll after a
                    // reset. getStockBean's end is inclusive, so with 40 rows this asks for
                    // positions 0 to 30, which is 31 rows.
                    if (!hasLoadIopvData && mAdapter.getItemCount() > 0) {
                        int itemCount = mAdapter.getItemCount();
                        if (itemCount > 30) {
                            itemCount = 30;
                        }
                        List<StockBean> codes = getStockBean(0, itemCount);
                        mPresenter.stocksQuotes(codes);
                        hasLoadIopvData = true;

                    }

                    // Starts the timed request for the visible range once per load, guarded by
                    // isReload.
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 3");
                        List<StockBean> codes = getStockBean(firstVisibleItem, lastVisibleItem);

                        mPresenter.timerSelectedQuote(codes);
                        isReload = true;
                    }


                }


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Each time scrolling stops, both requests are sent again for the new visible
                // range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0) {
                    Log.d("stocksQuotes", "stocksQuotes 2");
                    List<StockBean> codes = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.stocksQuotes(codes);
                    mPresenter.timerSelectedQuote(codes);
                    hasLoadIopvData = true;

                }

            }
        });


        // View.setOnScrollChangeListener needs API 23, so older devices keep the scroll hint icon
        // as it is.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The hint icon shows only while the columns sit at their leftmost position.
                    if (scrollX > 0) {
                        scrollableFlagIv.setVisibility(View.GONE);
                    } else if (scrollX == 0) {
                        scrollableFlagIv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


    }

    private void onClick(List<RealtimeQuotesBean.Item> data, int position) {
        // Passes the whole list and the tapped position, converted by PaserUtils.toSimpleBean.
        QuoteTabActivity.launch(getContext(), PaserUtils.toSimpleBean(data), position);
    }

    private String[] getCodes(int start, int end) {
        int i = end - start;
        String[] codes = new String[i + 1];
        for (int j = 0; j <= i; j++) {
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(j + start);
            if (item != null && item.getType() != 0) {
                codes[j] = CodeUtitls.getOldCode(item.getCode());
            }
        }
        return codes;
    }

    @Override
    public void initData() {
        // Without arguments there is no list address, so nothing is requested.
        if (getArguments() == null) {
            return;
        }
        url = getArguments().getString(URL);

        // Results arrive later in loadStockData; pageNum is assumed reset by the caller for a
        // fresh list.
        mPresenter.getSelectedList(url, order, ordertype, pageNum);

    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadStockData(RealtimeQuotesBean data) {
        // A null response shows the empty view and still marks data as loaded.
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            // An empty list shows the empty view; the adapters are only notified, so their rows
            // are not cleared here.
            if (data.getData().size() == 0) {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            } else {
                // The next request will ask for the following page.
                pageNum++;
                List<RealtimeQuotesBean.Item> datas = data.getData();
                // Without a chosen local sort, rows are put in default-index ascending order.
                if (comparator == null) {
                    comparator = getCompByType(0, true);
                }
                setStockList(datas, comparator);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }
        // Set after setStockList runs, so on the very first load setStockList neither scrolls to
        // top nor requests quotes; later loads do both.
        isLoadedData = true;


    }

    /**
     * datas is sorted in place, and the same list instance goes to mAdapter and to the posted
     * event; mColAdapter gets its own copy.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> datas, Comparator<RealtimeQuotesBean.Item> comparator) {
        // codeMap is rebuilt from scratch each time, because positions change with every new list
        // or sort.
        if (codeMap == null) {
            codeMap = new HashMap<>();
        } else {
            codeMap.clear();
        }
        // codeItemMap is only created once and never cleared here, so premiums from earlier loads
        // can be copied onto the new rows.
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }

        if (codeList == null) {
            codeList = new ArrayList<>();
        } else {
            codeList.clear();
        }

        // On reloads with rows already shown, both lists jump to the top so the visible range
        // matches the top rows requested below.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }

        // Keep the premium already known for each code
        for (int i = 0; i < datas.size(); i++) {
            String gid = CodeUtitls.getOldCode(datas.get(i).getCode());
            RealtimeQuotesBean.Item item = codeItemMap.get(gid);
            RealtimeQuotesBean.Item item1 = datas.get(i);
            // An item is copied over only when one is stored for that code and its premium is not
            // null; otherwise the new row keeps its own premium.
            if (!ObjectUtils.isEmpty(item) && item.getPremium() != null) {
                item1.setPremium(item.getPremium());
            }
        }

        // Sorting happens before positions are recorded, so codeMap matches the order the adapters
        // display.
        if (comparator != null) {
            Collections.sort(datas, comparator);
        }

        // Positions are taken after sorting, matching the row order the adapters get. codeItemMap
        // entries for codes no longer in the list are not removed.
        for (int i = 0; i < datas.size(); i++) {
            String gid = CodeUtitls.getOldCode(datas.get(i).getCode());
            codeMap.put(gid, i);
            codeItemMap.put(gid, datas.get(i));

        }
        // mAdapter and the posted event share datas; the column adapter gets its own copy, so its
        // list can be changed independently by setData calls.
        mAdapter.setNewData(datas);
        mColAdapter.setNewData(new ArrayList<>(datas));
        // Publishes the current rows on the EventBus for subscribers elsewhere in the app.
        EventBus.getDefault().post(new SelectedListEvent(datas));

        mAdapter.notifyDataSetChanged();

        mColAdapter.notifyDataSetChanged();
        // Requests quotes for up to QUOTES_NUM top rows and starts the timed request for the
        // recorded visible range. With 12 rows, getStockBean(0, 12) covers positions 0 to 12 and
        // skips 12, giving 12 beans.
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int itemCount = mAdapter.getItemCount();
            if (itemCount > QUOTES_NUM) {
                itemCount = QUOTES_NUM;
            }
            List<StockBean> codes = getStockBean(0, itemCount);
            mPresenter.stocksQuotes(codes);
            List<StockBean> codes1 = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerSelectedQuote(codes1);
        }

    }

    /**
     * Copies the rows at positions start to end, both inclusive, into StockBean request objects;
     * positions past the data return null from getItem and are skipped.
     */
    private List<StockBean> getStockBean(int start, int end) {
        List<StockBean> beans = new ArrayList<>();
        try {
            // The loop runs end - start + 1 times; for start 3 and end 7 it reads positions 3, 4,
            // 5, 6 and 7.
            for (int i = 0; i <= end - start; i++) {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(i + start);
                if (item == null) {
                    continue;
                } else {
                    StockBean stockBean = new StockBean();

                    if (item != null) {
                        // Only the properties named in Constants.INCLUDS_ARRAY are copied onto the
                        // bean.
                        BeansUtil.copyPropertiesInclude(item, stockBean, Constants.INCLUDS_ARRAY);
                        beans.add(stockBean);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure stops the copy and the beans gathered so far are returned.
            Log.e("FundProductFragment", e.getMessage());
        }

        return beans;
    }


    /**
     * Each returned code is written at its codeMap position; codes not in codeMap are skipped.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean realtimeQuotesBean) {
        if (realtimeQuotesBean == null || realtimeQuotesBean.getData() == null) {
            return;
        }
        List<RealtimeQuotesBean.Item> datas = realtimeQuotesBean.getData();
        for (int i = 0; i < datas.size(); i++) {
            RealtimeQuotesBean.Item item = datas.get(i);
            String gid = CodeUtitls.getOldCode(datas.get(i).getCode());
            // Codes returned by the presenter that are not in the current list are skipped.
            Integer integer = codeMap.get(gid);
            if (integer == null) {
                continue;
            }

            // Replaces the whole row item in both adapters and records it as the latest item for
            // its code.
            mAdapter.setData(integer, item);
            mColAdapter.setData(integer, item);
            codeItemMap.put(gid, item);
        }
        mAdapter.notifyDataSetChanged();

        mColAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadTimerStockData(RealtimeQuotesBean data) {
        // Handles each timed quote tick: a row is updated only when its price moved.
        if (data == null || data.getData() == null) {
            return;
        }
        List<RealtimeQuotesBean.Item> datas = data.getData();
        for (int i = 0; i < datas.size(); i++) {
            RealtimeQuotesBean.Item item = datas.get(i);
            String gid = CodeUtitls.getOldCode(datas.get(i).getCode());
            Integer integer = codeMap.get(gid);
            if (integer == null) {
                continue;
            }
            RealtimeQuotesBean.Item oldItem = codeItemMap.get(gid);
            // A missing price counts as 0, so a row whose price goes from null to 1.5 gives a
            // difference of 1.5 and is updated.
            float price = item.getPrice() == null ? 0 : item.getPrice();
            float oldPrice = oldItem.getPrice() == null ? 0 : oldItem.getPrice();

            float abs = Math.abs(price - oldPrice);
            // A change of at least 0.0001 counts as a move; for example 1.230 to 1.235 gives 0.005
            // and passes, while an equal price is ignored.
            if (abs >= 0.0001) {
                // 可视区域才刷新

                if (firstVisibleItem <= integer && integer <= lastVisibleItem) {
                    // Inside the visible range the row is replaced and notified by itself, which
                    // plays the 1200 ms change animation, and codeItemMap takes the new item.
                    Timber.tag("notifyItemChanged").d("%s,price %s,oldPrice %s,abs %s", integer, price, oldPrice, abs);
                    mAdapter.setData(integer, item);
                    mColAdapter.setData(integer, item);
                    mAdapter.notifyItemChanged(integer);
                    mColAdapter.notifyItemChanged(integer);
                    codeItemMap.put(gid, item);
                } else {
                    // Outside the visible range the row item and codeItemMap are left unchanged
                    // and both lists are only redrawn, so the next tick compares against the old
                    // price again.
                    mAdapter.notifyDataSetChanged();
                    mColAdapter.notifyDataSetChanged();
                }


            }

        }

    }

    @Override
    public void loadMoreStockData(RealtimeQuotesBean data) {
        // Appends a further page to both adapters; a null or empty response ends loading and
        // finishes the refresh.
        try {
            if (data == null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();

                mColAdapter.loadMoreEnd();

                mPtrFrameLayout.refreshComplete();


            } else if (data.getData() == null || data.getData().size() == 0) {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();

                mAdapter.loadMoreEnd();

                mColAdapter.loadMoreComplete();

                mPtrFrameLayout.refreshComplete();

            } else {
                // Only a non-empty page moves pageNum forward.
                pageNum++;
                mAdapter.addData(data.getData());

                mColAdapter.addData(data.getData());


                // Positions are rebuilt over the whole combined list, so appended codes get
                // indexes after the existing rows.
                List<RealtimeQuotesBean.Item> datas = mAdapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    String gid = CodeUtitls.getOldCode(datas.get(i).getCode());
                    codeMap.put(gid, i);
                    codeItemMap.put(gid, datas.get(i));

                }
                mAdapter.notifyDataSetChanged();

                mColAdapter.notifyDataSetChanged();

                mAdapter.loadMoreComplete();

                mColAdapter.loadMoreComplete();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void loadQuotesOfIopv(PremiumBean iopvBean) {


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The multi-state view may be absent from the layout, in which case no state screens are
        // set up.
        super.onViewCreated(view, savedInstanceState);
        if (mSimpleMultiStateView == null) {
            return;
        }
        mSimpleMultiStateView.setEmptyResource(R.layout.view_stocks_empty)
                //重试加载
                .setRetryResource(R.layout.view_follow_empty)
                //加载中
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build()
                .setonReLoadlistener(() -> {
                    onRetry();
                });
        // Tapping the empty view opens search when AuthUitls.hasAuth() is true, otherwise the
        // registration screen.
        mSimpleMultiStateView.setOnEmptylistener(view1 -> {
            Log.d("OnEmptylistener", "click");

            if (AuthUitls.hasAuth()) {
                SearchMainActivity.launch(getActivity());
            } else {
                RegisterActivity.launch(getActivity());
            }

        });

    }


    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int orderIndex, int orderIndexSame, int orderIndexDef) {
        if (sortType != orderIndex && sortType != orderIndexSame) {
            sortType = orderIndexDef;
        }
        Comparator<RealtimeQuotesBean.Item> comparator1;
        if (sortType == orderIndexSame) {
            sortType = orderIndex;
            comparator1 = getCompByType(orderIndex, true);
        } else {
            sortType = orderIndexSame;
            comparator1 = getCompByType(orderIndex, false);
        }
        return comparator1;
    }

    // orderIdx: 2 price, 4 rate, 6 premium, anything else the default index
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int orderIdx, boolean ascs) {
        // Orders by price (2), rate (4) or premium (6), ascending when ascs is true, else
        // descending; any other index orders by default index.
        Comparator<RealtimeQuotesBean.Item> comparator;
        if (ascs) {
            if (orderIdx == 2) {
                comparator = (o1, o2) -> {
                    // A null value is compared against -10000, so for o1 null and o2 1.5 the
                    // result is positive and the null row goes after it; two nulls compare equal.
                    if (o1.getPrice() == null && o2.getPrice() != null) {
                        return o2.getPrice().compareTo(-10000f);
                    }
                    if (o2.getPrice() == null && o1.getPrice() != null) {
                        return Float.valueOf(-10000).compareTo(o1.getPrice());
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getPrice().compareTo(o2.getPrice());
                };

            } else if (orderIdx == 4) {
                comparator = (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return o2.getRate().compareTo(-10000f);
                    }
                    if (o2.getRate() == null && o1.getRate() != null) {
                        return Float.valueOf(-10000).compareTo(o1.getRate());
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getRate().compareTo(o2.getRate());
                };
            } else if (orderIdx == 6) {
                comparator = (o1, o2) -> {
                    if (o1.getPremium() == null && o2.getPremium() != null) {
                        return o2.getPremium().compareTo(-10000f);
                    }
                    if (o2.getPremium() == null && o1.getPremium() != null) {
                        return Float.valueOf(-10000).compareTo(o1.getPremium());
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getPremium().compareTo(o2.getPremium());
                };
            } else {
                // Rows with a null default index, or null rows, compare equal to everything, so
                // their place depends on the sort's stability.
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        Integer defaultIdx1 = o1.getDefaultIdx();
                        Integer defaultIdx2 = o2.getDefaultIdx();
                        if (defaultIdx1 != null && defaultIdx2 != null) {
                            return defaultIdx1.compareTo(defaultIdx2);
                        }
                    }
                    return 0;
                };

            }

        } else {
            // Descending branches compare o2 against o1 and use 10000 for nulls, so null rows
            // still go after any value below 10000.
            if (orderIdx == 2) {
                comparator = (o1, o2) -> {
                    // For o1 null and o2 1.5, 10000 compared to 1.5 is positive, so the null row
                    // is placed after the priced one.
                    if (o1.getPrice() == null && o2.getPrice() != null) {
                        return Float.valueOf(10000).compareTo(o2.getPrice());
                    }
                    if (o2.getPrice() == null && o1.getPrice() != null) {
                        return o1.getPrice().compareTo(10000f);
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getPrice().compareTo(o1.getPrice());
                };

            } else if (orderIdx == 4) {
                comparator = (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return Float.valueOf(10000).compareTo(o2.getRate());
                    }
                    if (o2.getRate() == null && o1.getRate() != null) {
                        return o1.getRate().compareTo(10000f);
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getRate().compareTo(o1.getRate());
                };
            } else if (orderIdx == 6) {
                comparator = (o1, o2) -> {
                    if (o1.getPremium() == null && o2.getPremium() != null) {
                        return Float.valueOf(10000).compareTo(o2.getPremium());
                    }
                    if (o2.getPremium() == null && o1.getPremium() != null) {
                        return o1.getPremium().compareTo(10000f);
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getPremium().compareTo(o1.getPremium());
                };
            } else {
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        Integer defaultIdx1 = o1.getDefaultIdx();
                        Integer defaultIdx2 = o2.getDefaultIdx();
                        if (defaultIdx1 != null && defaultIdx2 != null) {
                            return defaultIdx1.compareTo(defaultIdx2);
                        }
                    }
                    return 0;
                };

            }

        }
        return comparator;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }
}
