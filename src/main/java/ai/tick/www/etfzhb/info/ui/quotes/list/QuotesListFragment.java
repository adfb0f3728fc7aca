/*
 * Shows one category of fund quotes as a two-part table: a sortable header row, a column list and
 * a content list. The two lists scroll together and share one row order. initData sends the URL,
 * sort code and page to the presenter, which calls back into loadStockData, loadMoreStockData,
 * loadQuotes and loadTimerStockData. The rows are filtered on the device with the pipe-separated
 * "filter" string from the cached userinfo. codeMap and codeItemMap tie each code to its row, so
 * that live price updates and watch-list changes reach the right row. EventBus is registered only
 * while the fragment is visible, and the presenter's timer task is cancelled when it is hidden.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.GroupChgMessageEvent;
import ai.tick.www.etfzhb.event.SelectedListEvent;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RowTitle;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListColAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListFixAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListRowAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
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
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlParse;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the View for QuotesListPresenter; each load* and update* method below is a presenter
 * callback.
 */
public class QuotesListFragment extends BaseFragment<QuotesListPresenter> implements QuotesListContract.View {
    /**
     * Header row of sort titles, laid out horizontally and filled by initRowTitle.
     */
    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;
    /**
     * List backed by mColAdapter; its vertical scrolling is mirrored onto mRecyclerView.
     */
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;
    /**
     * Content list backed by mAdapter; its scrolling is mirrored onto mColRecyclerView, and it
     * also tracks the visible range.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;
    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;
    @BindColor(R.color.black_a9)
    int white;
    @BindColor(R.color.main_blue)
    int main_blue;
    @BindColor(R.color.blue_b4)
    int main_blue_bg;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    @BindDrawable(R.drawable.order_up)
    Drawable order_up;
    @BindDrawable(R.drawable.order_down)
    Drawable order_down;
    @BindDrawable(R.drawable.order_no)
    Drawable order_no;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    /**
     * 筛选条件
     */
    @BindView(R.id.scroll_flag)
    View scrollFlagV;
    @BindView(R.id.filter_value)
    TextView filterValueTV;
    @BindView(R.id.filter_value_layout)
    View filterValueLayout;
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;
    /**
     * Assigned twice in bindView, so after setup it holds the content list's manager.
     */
    LinearLayoutManager layoutManager;
    /**
     * Cleared on every setStockList call; nothing is added to it here.
     */
    private List<RealtimeQuotesBean.Item> codeList;
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mColAdapter;
    /**
     * Reassigned by every initRowTitle call; because it is static, the new array is seen by all
     * instances.
     */
    private static String[] HEADER_DATA = {"价格", "涨跌幅", "溢价率", "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位","指数PB", "PB百分位", "加自选"};

    public static final String URL = "url";
    public static final String NAME = "name";
    /**
     * Cap on how many leading rows get an immediate quote request after a list load or the first
     * scroll.
     */
    public static final int QUOTES_NUM = 30;
    /**
     * Code (passed through CodeUtitls.getOldCode) mapped to its row position in both adapters; it
     * is rebuilt on each full load and on each appended page.
     */
    private Map<String, Integer> codeMap;
    /**
     * Code mapped to the item last stored for it; loadTimerStockData reads it for the old price
     * and the selected flag. Entries are overwritten by code and are never cleared.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;

    /**
     * False until the first content scroll after a load has requested quotes; every sort change,
     * refresh or filter reset sets it back to false.
     */
    private boolean isReload;
    private String url;
    /**
     * Server sort code sent with each list request, e.g. 8 for 最近一月.
     */
    private int order;
    /**
     * Second sort parameter; setSortStyle flips it between 1 and 0.
     */
    private int ordertype = 1;
    /**
     * Defaults parsed from the URL's order and ordertype parameters on the first load; resetSort
     * returns to them.
     */
    private Integer defautOrder = 0;
    private Integer defautOrderType = 1;
    /**
     * Next page to request; it is set back to 1 before every full reload and raised after each
     * non-empty page.
     */
    private int pageNum = 1;
    /**
     * Page size passed to getCategoryStocks.
     */
    private int num = 100;
    /**
     * Visible range of the content list, updated in its onScrolled once data is loaded; it picks
     * which rows the timer refreshes and which changes flash.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    private String name;
    private QuotesListRowAdapter rowAdapter;
    private final String mPageName = "行情";
    private String avgamount;
    private boolean hasStarted;

    /**
     * Sixth field of the filter string, appended to the request URL by setSameIndex.
     */
    private String sameindex;
    /**
     * Position of the row waiting for an add-to-watch-list result, or -1 when none is pending.
     */
    private int selected_ipos_chg=-1;

    public HorizontalScrollView getScrollview() {
        return scrollview;
    }

    // Header titles by the order code that their clicks send ("" where no header sends it).
    private static final String[] ORDER_TITLES = {"", "上市日期", "价格", "涨跌幅", "日均成交", "最新规模", "运作费率", "", "最近一月",
            "年初至今", "最近一年", "最近三年", "最近五年", "溢价率", "最近一周", "", "指数PE", "PE百分位", "指数PB", "PB百分位"};
    /**
     * Precondition: order must index a non-empty ORDER_TITLES entry whose title is in the header
     * row, otherwise the search runs past the list. The call ends in a full reload from page 1.
     */
    public void setOrder(int order) {
        this.order = order;

        comparator = null;
        // Turns the server order code into the index of the header whose click sends it, e.g.
        // order 8 selects 最近一月. Passing sort 0 sets the column up as on a first click:
        // ordertype 1 and sort state 1.
        int pre_index = 0;
        while (!ORDER_TITLES[order].equals(rowAdapter.getData().get(pre_index).getTitle())) pre_index++;
        RowTitle t = rowAdapter.getData().get(pre_index);
        setSortStyle(rowAdapter, t, pre_index, 0);

        // Starts from the first page because the sort order changed.
        pageNum = 1;
        initData();
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * Returns the live map, not a copy.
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

    public void setAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * initData reads the URL and NAME arguments back each time it runs.
     */
    public static QuotesListFragment newInstance(String url, String name) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(NAME, name);
        QuotesListFragment fragment = new QuotesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the Dagger component from the application component and injects this fragment.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }

    /**
     * Builds one RowTitle per header: 18 titles when SysConfUitls.isShowPremium() is true (with
     * 溢价率), otherwise 17.
     */
    private List<RowTitle> initRowTitle() {
        List<RowTitle> rowTitles = new ArrayList<>();
        if(SysConfUitls.isShowPremium()){
            HEADER_DATA = new String[]{"价格", "涨跌幅", "溢价率", "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "最新规模", "运作费率", "上市日期","指数PE", "PE百分位","指数PB", "PB百分位", "加自选"};
        }else{
            HEADER_DATA = new String[]{"价格", "涨跌幅", "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位","指数PB", "PB百分位", "加自选"};
        }
        // The first RowTitle argument is 1 for 日均成交 and 最新规模, 2 for 上市日期 and 0 for every other
        // title.
        for (String s : HEADER_DATA) {

            switch (s) {
                case "日均成交":
                case "最新规模":
                    rowTitles.add(new RowTitle(1, s));
                    break;
                case "上市日期":
                    rowTitles.add(new RowTitle(2, s));
                    break;
                default:
                    rowTitles.add(new RowTitle(0, s));
                    break;
            }
        }
        return rowTitles;
    }

    /**
     * Reads the sixth pipe field of the cached filter and appends it as &sameindex= to url.
     * Because initData re-reads url from the arguments before each call, the parameter is added
     * once per request.
     */
    private void setSameIndex() {
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
            if (userinfo.has("filter") && !"null".equals(userinfo.optString("filter")) && !StringUtils.isEmpty(userinfo.optString("filter"))) {
                String filterJson = userinfo.optString("filter");
                if (!StringUtils.isEmpty(filterJson)) {
                    StringBuilder appendSB = new StringBuilder();
                    // The limit of 6 keeps trailing empty fields, e.g. "100||||" gives five
                    // fields, so sameIndex stays "0" and "&sameindex=0" is appended.
                    String[] s = filterJson.split("\\|", 6);
                    String sameIndex = "0";
                    if (s.length > 5) {
                        sameIndex = s[5];
                    }
                    sameindex = sameIndex;

                    if (!StringUtils.isEmpty(sameindex)) {
                        url = url + "&sameindex=" + sameindex;
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the filter summary bar from the cached filter string
     * (avgamount|scale|mtexp|listdate|fundtype|sameindex). A filter that yields no text hides the
     * bar and resets the top margin to 0.
     */
    private void setFilterBtn() {

        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
            if (userinfo.has("filter") && !"null".equals(userinfo.optString("filter")) && !StringUtils.isEmpty(userinfo.optString("filter"))) {
                String filterJson = userinfo.optString("filter");
                if (!StringUtils.isEmpty(filterJson)) {
                    StringBuilder appendSB = new StringBuilder();
                    // A fifth field of 1, 2 or 3 names the fund type (ETF, LOF, 指数基金); any other
                    // value adds nothing.
                    String[] s = filterJson.split("\\|", 6);
                    if (s.length > 4) {
                        String fType = s[4];
                        String fTypeStr = null;
                        if (fType.equals("1")) {
                            fTypeStr = "ETF";
                        } else if (fType.equals("2")) {
                            fTypeStr = "LOF";
                        } else if (fType.equals("3")) {
                            fTypeStr = "指数基金";
                        }
                        if (!StringUtils.isEmpty(fTypeStr)) {
                            appendSB.append(fTypeStr + "，");
                        }
                    }
                    // Precondition: the filter needs at least four fields, since s[0] to s[3] are
                    // read without a length check.
                    String avgamount = s[0];
                    if (!StringUtils.isEmpty(avgamount)) {
                        appendSB.append("日均成交 ≥ " + avgamount + " 万元，");
                        String formatVol = MyUtils.getFormatVol(NumberUtils.toFloat(avgamount));
                    }
                    String scale = s[1];
                    if (!StringUtils.isEmpty(scale)) {
                        String formatVol = MyUtils.getFormatVol(NumberUtils.toFloat(scale));
                        appendSB.append("最新规模 ≥ " + formatVol + " 万元，");
                    }
                    String mtexp = s[2];
                    if (!StringUtils.isEmpty(mtexp)) {
                        String formatVol = MyUtils.getFormatVol(NumberUtils.toFloat(mtexp));
                        appendSB.append("运作费率 ≤ " + formatVol + "%，");
                    }
                    String listdate = s[3];
                    if (!StringUtils.isEmpty(listdate)) {
                        appendSB.append("上市日期 ≥ " + listdate + " 天，");
                    }
                    String sameIndex = "0";
                    if (s.length > 5) {
                        sameIndex = s[5];
                    }
                    // The same-index line appears only when the sixth field is exactly "1".
                    if (!StringUtils.isEmpty(sameIndex) && "1".equals(sameIndex)) {
                        appendSB.append("同指数显示 1 条，");
                    }
                    // Every part ends in "，", so the last character is dropped before display.
                    if (!StringUtils.isEmpty(appendSB)) {

                        StringBuilder sb = appendSB.deleteCharAt(appendSB.length() - 1);

                        filterValueTV.setText(sb);
                        filterValueLayout.setVisibility(View.VISIBLE);
                        // Pushes the scroll flag view down 30 dp so the visible filter bar does
                        // not cover it.
                        setMarginTop(30);
                    } else {
                        filterValueLayout.setVisibility(View.GONE);
                        setMarginTop(0);
                    }
                } else {
                    filterValueLayout.setVisibility(View.GONE);
                    setMarginTop(0);
                }
            } else {
                filterValueLayout.setVisibility(View.GONE);
                setMarginTop(0);
            }

        } else {
            filterValueLayout.setVisibility(View.GONE);
            setMarginTop(0);
        }

    }

    /**
     * Sets only the top margin of scrollFlagV, converting v from dp to pixels.
     */
    private void setMarginTop(int v) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollFlagV.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dip2px(getContext(), v), 0, 0);
        scrollFlagV.setLayoutParams(layoutParams);
    }


    /**
     * Set after the first loadStockData callback, whatever it returned; before that, scroll
     * callbacks and visibility changes make no quote requests.
     */
    private boolean isLoadedData;

    /**
     * Registers for EventBus events while visible. It either reloads when the filter changed
     * elsewhere or restarts the timer for the visible rows.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The shared flag is cleared here, so only the first loaded fragment to become visible
        // reloads for a filter change.
        if (Constants.isfilterUpdate && isLoadedData) {
            Constants.isfilterUpdate = false;
            pageNum = 1;
            initData();
        } else {
            // flashQuote is false after onSupportInvisible, so returning to a loaded, non-empty
            // list restarts the timed quote task for the current visible range.
            if (isLoadedData && !flashQuote && mAdapter.getItemCount() > 0) {
                List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerStocksQuotes(stockBeans);
            }
        }

        // hasStarted pairs each Umeng startStatistics with one endStatistics in
        // onSupportInvisible.
        if (!hasStarted) {
            name = getArguments().getString(NAME);
            String pageName = mPageName + "-" + name;
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), pageName);
        }
    }

    /**
     * Unregisters from EventBus and cancels the presenter task so no timed quotes arrive while
     * hidden.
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
            String pageName = mPageName + "-" + name;
            UmengUtils.endStatistics(getClass(), pageName);
            hasStarted = false;
        }
    }

    /**
     * Clears the column sort: every header goes back to sort state 0, the order returns to the URL
     * defaults, and the list reloads from page 1.
     */
    @OnClick(R.id.sort_name_btn)
    public void resetSort() {
        // "名称" means no column sort is active, so there is nothing to reset.
        if ("名称".equals(mSortNameTv.getText().toString())) {
            return;
        }
        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);
        mSortNameTv.setPadding(0, 0, 0, 0);
        mSortNameTv.getPaint().setFakeBoldText(false);

        List<RowTitle> data = rowAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            RowTitle rowTitle = data.get(i);
            rowTitle.setSort(0);
        }
        rowAdapter.notifyDataSetChanged();
        ordertype = defautOrderType;
        order = defautOrder;
        sortType = 0;
        comparator = null;
        isReload = false;
        pageNum = 1;
        initData();
    }


    /**
     * Wires the header row, the two linked lists, pull-to-refresh, row clicks and the horizontal
     * scroll hint.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowAdapter = new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);

        // Turns a header title into the server order code, advances that header's sort state and
        // reloads page 1. For example, clicking 涨跌幅 sets order 3.
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                RowTitle item = (RowTitle) adapter.getItem(pos);
                List<RowTitle> data = adapter.getData();
                switch (item.getTitle()) {
                    case "日均成交":
                        order = 4;
                        break;
                    case "最新规模":
                        order = 5;
                        break;
                    case "运作费率":
                        order = 6;
                        break;
                    case "上市日期":
                        order = 1;
                        break;
                    case "价格":
                        order = 2;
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
                    case "涨跌幅":
                        order = 3;
                        break;
                    case "溢价率":
                        order = 13;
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
                    // The watch-list column is not sortable, so the click changes nothing.
                    case "加自选":
                        return;
                }
                // The header's current state decides the next one in setSortStyle, e.g. state 1
                // goes to 2 with ordertype 0.
                int sort = item.getSort();
                setSortStyle(adapter, item, pos, sort);

                // A null comparator makes loadStockData fall back to the defaultIdx order, so the
                // server's order for the new sort is kept.
                comparator = null;

                isReload = false;
                pageNum = 1;
                initData();
            }
        });
        mColAdapter = new QuotesListColAdapter(getActivity(), null);

        mAdapter = new QuotesListFixAdapter(getActivity(), null);

        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);
        mColAdapter.setEnableLoadMore(false);

        // The 1200 ms change duration lengthens the highlight played by notifyItemChanged in
        // loadTimerStockData.
        ColorItemAnimator itemAnimator = new ColorItemAnimator();
        itemAnimator.setChangeDuration(1200); // 闪烁
        mColRecyclerView.setItemAnimator(itemAnimator);

        mColRecyclerView.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                        R.drawable.divider_start_15dp, true, true));

        // Forwards the scroll only while this list is being dragged or settling. The other list
        // moves through scrollBy and stays idle, so it does not send the scroll back and start a
        // loop.
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling stops, it fetches quotes for the visible rows at once and
                // restarts the timer on the same range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    Timber.tag("stocksQuotes").d("stocksQuotes 2");
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stockBeans);
                        mPresenter.timerStocksQuotes(stockBeans);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(dx, dy);
                }
            }
        });

        // Keeps horizontal swipes on the table from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the content list can be pulled down, i.e. it is
                // scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                isReload = false;
                pageNum = 1;
                initData();
            }
        });

        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                        R.drawable.divider_f, true, true));

        mAdapter.setEnableLoadMore(false);

        ColorItemAnimator itemAnimator1 = new ColorItemAnimator();
        itemAnimator1.setChangeDuration(1200); // 闪烁
        mRecyclerView.setItemAnimator(itemAnimator1);

        // One listener serves both lists, and the same row position indexes both adapters. A row
        // opens only when ClickUtils.isFastClick() returns true.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                if (adapter != null && ClickUtils.isFastClick()) {
                    onClick(adapter.getData(), pos);
                }
            }
        };

        mAdapter.setOnItemClickListener(onItemClickListener);
        mColAdapter.setOnItemClickListener(onItemClickListener);

        // Child views of content rows (the watch-list toggle) go to updateSelected.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                updateSelected(adapter, view, position);
            }

        });

        // Besides mirroring scrolls, it keeps firstVisibleItem and lastVisibleItem current and
        // makes the one-time quote request after a load.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    Log.d("stocksQuotes", "stocksQuotes 2");
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stockBeans);
                        mPresenter.timerStocksQuotes(stockBeans);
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

                // The range is read only after data exists, so scrolls during the initial layout
                // leave it at its previous values.
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Runs once per load: it fetches quotes for up to the first 30 rows and starts
                    // the timer on the visible range, then sets isReload. The next load or sort
                    // clears the flag.
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        int itemCount = mAdapter.getItemCount();
                        int num = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
                        List<StockBean> codes = getStockBean(0, num);
                        mPresenter.stocksQuotes(codes);

                        List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerStocksQuotes(stockBeans);

                        isReload = true;
                    }
                }
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices always show the
        // arrow.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 当左右滑动的时候，去掉指示箭头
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
     * Replaces rows by position from codeMap in both adapters; a returned code not in codeMap
     * belongs to an earlier list and is skipped.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean realtimeQuotesBean) {
        // Each row is replaced in both adapters at the position found in codeMap, and codeItemMap
        // is updated to match.
        if (realtimeQuotesBean != null && realtimeQuotesBean.getData() != null) {
            List<RealtimeQuotesBean.Item> data = realtimeQuotesBean.getData();

            for (int i = 0; i < data.size(); i++) {
                RealtimeQuotesBean.Item item = data.get(i);
                String code = CodeUtitls.getOldCode(data.get(i).getCode());
                Integer pos = codeMap.get(code);
                if (pos == null) continue;
                mAdapter.setData(pos, item);
                mColAdapter.setData(pos, item);
                codeItemMap.put(code, item);
            }


            // A single full redraw after the loop, with no per-row flash, unlike
            // loadTimerStockData.
            mAdapter.notifyDataSetChanged();
            mColAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the sort state of every other header, then moves the clicked one through 0→1
     * (ordertype 1, shows the "取消排序" label), 1→2 (ordertype 0) and 2→1 (ordertype 1).
     */
    private void setSortStyle(BaseQuickAdapter adapter, RowTitle item, int pos, int sort) {
        for (int j = 0; j < adapter.getData().size(); j++) {
            if (j != pos) {
                RowTitle rowTitle = (RowTitle) adapter.getData().get(j);
                rowTitle.setSort(0);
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
     * Needs a logged-in user, otherwise it opens registration. A watched row is removed at once.
     * An unwatched row first goes through the presenter's userAction with code 3, and
     * loadActionResult then calls opSelected.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) adapter.getItem(position);

        // Any non-zero selected value counts as watched.
        boolean sel = !(item.getSelected() == 0);

        String code = item.getCode();
        if (sel) {
            opSelected(item, adapter, position);
        } else {

            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3, item, adapter, position);
        }
        // Constants.refreshSelect is raised whichever branch ran.
        Constants.refreshSelect = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the detail tabs with a simplified copy of the adapter's whole list, positioned on the
     * tapped row.
     */
    private void onClick(List<RealtimeQuotesBean.Item> data, int position) {
        QuoteTabActivity.launch(getContext(), PaserUtils.toSimpleBean(data), position);
    }

    /**
     * Returns one slot per position from startPos to endPos inclusive. Slots whose row has no item
     * stay null.
     */
    private String[] getCodes(int startPos, int endPos) {
        String[] codes = new String[endPos - startPos + 1];
        for (int j = 0; j <= endPos - startPos; j++) {
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(j + startPos);
            if (item != null) {
                codes[j] = CodeUtitls.getOldCode(item.getCode());
            }
        }
        return codes;
    }

    /**
     * Loads one page with the current order, ordertype, pageNum and page size. Whether it replaces
     * the list or appends to it depends on which presenter callback answers.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        name = getArguments().getString(NAME);
        // Reset from the arguments on every call so setSameIndex appends &sameindex to a fresh URL
        // and never stacks it.
        url = getArguments().getString(URL);
        // Only before the first successful callback are the defaults taken from the URL's query;
        // Integer.parseInt throws if either value is not a number.
        if (!isLoadedData) {
            String order = UrlParse.getValueByName(url, "order");
            String ordertype = UrlParse.getValueByName(url, "ordertype");
            if (!StringUtils.isEmpty(order)) {
                defautOrder = Integer.parseInt(order);
            }
            if (!StringUtils.isEmpty(ordertype)) {
                defautOrderType = Integer.parseInt(ordertype);
            }
            this.order = defautOrder;
            this.ordertype = defautOrderType;
        }

        setSameIndex();

        mPresenter.getCategoryStocks(url, order, ordertype, pageNum, num);
    }

    @Override
    public void onRetry() {
        initData();
    }


    /**
     * True once a list has loaded and until the fragment is hidden; onSupportVisible restarts the
     * timer only while it is false.
     */
    private boolean flashQuote;


    /**
     * Handles a full load. null or an empty page shows the empty view, and a non-empty page
     * replaces the list. isLoadedData is set at the end, so on the first load setStockList still
     * sees it as false.
     */
    @Override
    public void loadStockData(RealtimeQuotesBean data) {
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            if (data.getData().size() != 0) {
                // The next request then asks for page 2.
                pageNum++;
                List<RealtimeQuotesBean.Item> codeList = data.getData();
                // With no column sort chosen, rows are ordered by defaultIdx ascending
                // (getCompByType with position 0).
                if (comparator == null) {
                    comparator = getCompByType(0, true);
                }
                setStockList(codeList, comparator);

                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();

                mPtrFrameLayout.refreshComplete();

                mSimpleMultiStateView.showForceEmptyView();
            }
        }
        // On the first load setStockList skips its immediate quote request because this flag was
        // still false. The first onScrolled of the content list makes that request instead, since
        // isReload is false.
        isLoadedData = true;
    }


    /**
     * Filters the rows on the device, sorts them, builds the code maps, fills both adapters and,
     * after the first load, requests quotes.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> codeList, Comparator<RealtimeQuotesBean.Item> comparator) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        codeMap.clear();
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (this.codeList == null) {
            this.codeList = new ArrayList<>();
        } else {
            this.codeList.clear();
        }
        // Returns both lists to the top so that the rows and the saved visible range start over
        // together.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {

            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }
        // The filters remove items from the received list in place, and setFilterBtn then updates
        // the summary bar to match.
        List<RealtimeQuotesBean.Item> items = filtersList(codeList);
        setFilterBtn();
        if (comparator != null) {
            Collections.sort(items, comparator);
        }

        // Every row gets type 1, and its position is recorded under the code from getOldCode so
        // that quote callbacks can find it.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setType(1);
            String code = CodeUtitls.getOldCode(items.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, items.get(i));
        }


        // mColAdapter gets its own copy, so an appended page is added once to each.
        mAdapter.setNewData(items);
        mColAdapter.setNewData(new ArrayList<>(items));
        // Other subscribers receive the same filtered, sorted list that mAdapter now holds.
        EventBus.getDefault().post(new SelectedListEvent(items));
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();
        // Fetches quotes for up to the first 30 rows at once, then starts the timer on the saved
        // visible range.
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int itemCount = mAdapter.getItemCount();
            int num = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
            List<StockBean> codes = getStockBean(0, num);
            mPresenter.stocksQuotes(codes);

            List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerStocksQuotes(stockBeans);

        }

    }

    /**
     * Applies the filter fields in order: avgamount, scale, mtexp, listdate, then fundtype if a
     * fifth field exists. It returns the same list object, with the failing items removed.
     */
    private List<RealtimeQuotesBean.Item> filtersList(List<RealtimeQuotesBean.Item> codeList) {
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
            if (userinfo.has("filter") && !"null".equals(userinfo.optString("filter")) && !StringUtils.isEmpty(userinfo.optString("filter"))) {
                String filterJson = userinfo.optString("filter");
                if (!StringUtils.isEmpty(filterJson)) {
                    String[] s = filterJson.split("\\|", 6);
                    // Needs at least four pipe fields; with fewer, s[1] to s[3] go out of bounds.
                    codeList = filter(codeList, "avgamount", s[0]);
                    codeList = filter(codeList, "scale", s[1]);
                    codeList = filter(codeList, "mtexp", s[2]);
                    codeList = filter(codeList, "listdate", s[3]);
                    if (s.length > 4) {
                        codeList = filter(codeList, "fundtype", s[4]);
                    }
                }
            }
        }

        return codeList;
    }

    /**
     * An empty threshold leaves the list unchanged. Otherwise each item failing the named test is
     * removed through the iterator.
     */
    private List<RealtimeQuotesBean.Item> filter(List<RealtimeQuotesBean.Item> codeList, String type, String data) {
        if (StringUtils.isEmpty(data)) {
            return codeList;
        }
        if ("avgamount".equals(type)) {

            Iterator<RealtimeQuotesBean.Item> iterator = codeList.iterator();
            // The threshold is in 万, so it is multiplied by 10000: "500" becomes 5,000,000, and an
            // item averaging 4,000,000 is removed.
            float dataF = NumberUtils.toFloat(data) * 10000;
            while (iterator.hasNext()) {
                RealtimeQuotesBean.Item next = iterator.next();
                // A missing value counts as 0, so with any positive threshold the item is removed.
                float avgamount = next.getAvgamount() == null ? 0 : next.getAvgamount();
                if (avgamount < dataF) {
                    iterator.remove();
                }
            }
        } else if ("scale".equals(type)) {
            Iterator<RealtimeQuotesBean.Item> iterator = codeList.iterator();
            float dataF = NumberUtils.toFloat(data) * 10000;
            while (iterator.hasNext()) {
                RealtimeQuotesBean.Item next = iterator.next();
                float scale = next.getScale() == null ? 0 : next.getScale();
                if (scale < dataF) {
                    iterator.remove();
                }
            }
        } else if ("mtexp".equals(type)) {
            Iterator<RealtimeQuotesBean.Item> iterator = codeList.iterator();
            // mtexp is a percentage string with "%" stripped. For example, with filter "0.6",
            // "0.50%" stays and "0.75%" goes. A missing or non-numeric value is always removed.
            float dataF = NumberUtils.toFloat(data);
            while (iterator.hasNext()) {
                RealtimeQuotesBean.Item next = iterator.next();
                String mtexp = next.getMtexp();
                String cutStr = "";
                if (mtexp != null) {
                    cutStr = next.getMtexp().replace("%", "");
                }

                if (NumberUtils.isNumeric(cutStr)) {
                    if (NumberUtils.toFloat(cutStr) > dataF) {
                        iterator.remove();
                    }
                } else {

                    iterator.remove();
                }

            }
        } else if ("listdate".equals(type)) {
            Iterator<RealtimeQuotesBean.Item> iterator = codeList.iterator();
            int dataF = NumberUtils.toInt(data);
            while (iterator.hasNext()) {
                RealtimeQuotesBean.Item next = iterator.next();
                String listdate = next.getListdate();
                if (!StringUtils.isEmpty(listdate)) {
                    // Removes funds listed fewer than data days before today; an item with no
                    // listing date is removed.
                    Date parse = DateUtils.parseDate("yyyy-MM-dd", listdate);
                    int betweenDay = DateUtils.daysBetween(parse, new Date());
                    if (betweenDay < dataF) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }

            }
        } else if ("fundtype".equals(type)) {
            Iterator<RealtimeQuotesBean.Item> iterator = codeList.iterator();
            int dataF = NumberUtils.toInt(data);
            while (iterator.hasNext()) {
                RealtimeQuotesBean.Item next = iterator.next();
                // 1 keeps only ETF, 2 keeps only LOF, and 3 keeps items that have an index code.
                // Any other value keeps everything.
                if (dataF == 1) {
                    if (!"ETF".equals(next.getFundtype())) {
                        iterator.remove();
                    }
                } else if (dataF == 2) {
                    if (!"LOF".equals(next.getFundtype())) {
                        iterator.remove();
                    }
                } else if (dataF == 3) {
                    String indexcode = next.getIndexcode();
                    if (StringUtils.isEmpty(indexcode)) {
                        iterator.remove();
                    }
                }

            }
        }

        return codeList;
    }

    /**
     * Empties the filter in the cached userinfo and on the server, then reloads page 1.
     * setSameIndex and the device filters then find no filter to apply.
     */
    @OnClick(R.id.reset_filter_btn)
    public void onResetFilter() {
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
            if (userinfo.has("filter") && !"null".equals(userinfo.optString("filter")) && !StringUtils.isEmpty(userinfo.optString("filter"))) {
                try {
                    userinfo.put("filter", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        mPresenter.updateFilter("");
        isReload = false;
        pageNum = 1;
        initData();
    }

    /**
     * Copies the Constants.INCLUDS_ARRAY properties of rows startPos to endPos inclusive into
     * StockBeans. For example, (0, 30) covers 31 positions, and positions with no item are
     * skipped.
     */
    private List<StockBean> getStockBean(int startPos, int endPos) {
        List<StockBean> codes = new ArrayList<>();
        try {
            for (int j = 0; j <= endPos - startPos; j++) {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(j + startPos);
                if (item != null) {
                    StockBean stockCode = new StockBean();
                    if (item != null) {
                        BeansUtil.copyPropertiesInclude(item, stockCode, Constants.INCLUDS_ARRAY);
                        codes.add(stockCode);
                    }
                }
            }
        } catch (Exception e) {
            // On any exception the error is logged and the beans built so far are returned.
            Log.e("FundProductFragment", e.getMessage());
        }

        return codes;
    }

    /**
     * Handles timed quote updates: rows whose price moved are refreshed, with a flash when they
     * are on screen.
     */
    @Override
    public void loadTimerStockData(RealtimeQuotesBean realtimeQuotesBean) {
        if (realtimeQuotesBean != null && realtimeQuotesBean.getData() != null) {
            List<RealtimeQuotesBean.Item> data = realtimeQuotesBean.getData();
            for (int i = 0; i < data.size(); i++) {
                RealtimeQuotesBean.Item item = data.get(i);
                String code = CodeUtitls.getOldCode(data.get(i).getCode());
                // A code not in codeMap belongs to an earlier list and is skipped.
                Integer pos = codeMap.get(code);
                if (pos == null) continue;
                RealtimeQuotesBean.Item oldItem = codeItemMap.get(code);

                // Change in price, with a missing price read as 0. For example, 1.234 → 1.235
                // gives 0.001, which passes the 0.0001 threshold.
                float v = Math.abs((item.getPrice() == null ? 0 : item.getPrice()) - (oldItem.getPrice() == null ? 0 : oldItem.getPrice()));
                // The locally held watch-list flag overrides the value carried by the update.
                item.setSelected(oldItem.getSelected());


                // Below the threshold the update is dropped and the stored item is left as it was.
                if (v >= 0.0001) {
                    // 如果当前位置在显示区域外
                    if (firstVisibleItem > pos || pos > lastVisibleItem) {
                        // 显示区域外只整体刷新，不做单项闪光效果
                        mAdapter.notifyDataSetChanged();
                        mColAdapter.notifyDataSetChanged();

                    } else {

                        Timber.tag("notifyItemChanged").d(pos + ",price " + (item.getPrice() == null ? 0 : item.getPrice()) + ",oldPrice " + (oldItem.getPrice() == null ? 0 : oldItem.getPrice()) + ",abs " + v);
                        // Only on-screen rows take the new item and update codeItemMap, so their
                        // next comparison starts from this price.
                        mAdapter.setData(pos, item);
                        mColAdapter.setData(pos, item);
                        mAdapter.notifyItemChanged(pos);
                        mColAdapter.notifyItemChanged(pos);

                        codeItemMap.put(code, item);
                    }
                }

            }
        }
    }

    /**
     * Dialog-driven watch-list change: the row position is kept until updateSelectedData reports
     * the result.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean data = event.data;
        String code = data.code;
        int type = data.type;
        String extIds = data.extids;
        selected_ipos_chg = data.pos;
        mPresenter.updateSelectedByCode(code, type, extIds);
    }

    /**
     * On status 1 the pending row in mAdapter is marked watched, and the pending position is
     * cleared back to -1. Other results leave it in place.
     */
    @Override
    public void updateSelectedData(ResultBean data) {
        if (data != null && data.getStatus() == 1) {
            if(selected_ipos_chg != -1){
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getData().get(selected_ipos_chg);
                selected_ipos_chg = -1;
                item.setSelected(1);

                T("已添加自选");

                mAdapter.notifyDataSetChanged();
                Constants.refreshSelect = true;
            }
        }
    }


    /**
     * Created in opSelected when there is more than one group; loadGroupList refreshes it.
     */
    private ManageSelectedDialog chooseGroupDialog;

    /**
     * Stores the parsed groups. An open dialog gets the new list, and GroupChgMessageEvent(200) is
     * posted only in that case.
     */
    @Override
    public void loadGroupList(GroupList data) {
        if (data != null) {
            groups = GroupsUtils.parserData(data);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }
    }

    @Override
    public void loadUpdateResult(ResultBean data) {

    }

    /**
     * After a group operation the group list is fetched again, which ends in loadGroupList.
     */
    @Override
    public void loadUpdateOpResult(ResultBean data) {
        mPresenter.grouplist();
    }

    /**
     * status 1 lets the watch-list toggle go ahead. Any other result, including null, goes to
     * ShowPay with the request code.
     */
    @Override
    public void loadActionResult(ResultBean data, Object obj, BaseQuickAdapter adapter, int requestCode, int position) {
        if (data != null && data.getStatus() == 1) {
            opSelected((RealtimeQuotesBean.Item) obj, adapter, position);
        } else {
            ShowPay.toPay(mContext, requestCode);
        }
    }

    /**
     * Null until loadGroupList first runs; opSelected's add path does nothing while it is empty.
     */
    private List<GroupList.Group> groups;

    /**
     * Removes a watched row (selected 1) at once. An unwatched row (selected 0) goes to the only
     * group when there is exactly one, or to a chooser dialog when there are several. With no
     * groups, adding does nothing.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int position) {
        if (!ObjectUtils.isEmpty(item)) {
            // 0 removes and 1 adds in updateSelectedByCode.
            int opType = item.getSelected() == 1 ? 0 : 1;
            String code = item.getCode();
            // The local flag flips right after the request is sent, without waiting for its
            // result.
            if (item.getSelected() == 1) {
                String groupExtId = null;
                if (!ObjectUtils.isEmpty(groups)) {
                    groupExtId = GroupsUtils.getGroupExtId(groups);
                }

                mPresenter.updateSelectedByCode(item.getCode(), opType, groupExtId);
                int selected = item.getSelected() == 1 ? 0 : 1;
                item.setSelected(selected);

                Constants.refreshSelect = true;
                T("已取消自选");

                adapter.notifyDataSetChanged();
            } else {
                if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                    chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, position);
                    chooseGroupDialog.checkShow();
                } else if (item.getSelected() == 0 && !ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                    String gid = groups.get(0).getId() + "";
                    mPresenter.updateSelectedByCode(item.getCode(), opType, gid);
                    int selected = item.getSelected() == 1 ? 0 : 1;
                    item.setSelected(selected);

                    Constants.refreshSelect = true;

                    adapter.notifyDataSetChanged();
                    T("已添加自选");
                }
            }
        }
    }

    /**
     * Asks the presenter to create a group named by the event (operation 1).
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group data = event.group;
        mPresenter.updateExtOp(1, null, data.getName());
    }

    /**
     * Appends a page to both adapters and renumbers codeMap and codeItemMap over the whole
     * mAdapter list. A null, empty or failing result ends loading, and any exception is printed.
     */
    @Override
    public void loadMoreStockData(RealtimeQuotesBean data) {
        try {
            if (data == null) {

                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else if (data.getData() != null && data.getData().size() != 0) {
                // Raised only for a non-empty page, so an empty page asks for the same page next
                // time.
                pageNum++;
                mAdapter.addData(data.getData());
                mColAdapter.addData(data.getData());

                // Positions follow mAdapter's order, which matches mColAdapter because both
                // received the same rows.
                List<RealtimeQuotesBean.Item> datas = mAdapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    String code = CodeUtitls.getOldCode(datas.get(i).getCode());
                    codeMap.put(code, i);
                    codeItemMap.put(code, datas.get(i));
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Alternation state for getItemComparator; resetSort sets it back to 0.
     */
    private int sortType;

    /**
     * 根据position和2到6所代表的类型来获得比较器
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int position, int type, int position_o) {
        // Alternates the direction on repeated calls with the same arguments. For example, with
        // sortType 0, call (2,3,2): 0 matches neither, so it becomes 2; 2≠3, so it becomes 3 and
        // the result is descending. The next call: 3 equals type, so it becomes 2 and the result
        // is ascending.
        if (sortType != position && sortType != type) {
            sortType = position_o;
        }
        Comparator<RealtimeQuotesBean.Item> comparator;
        if (sortType == type) {
            sortType = position;
            comparator = getCompByType(position, true);
        } else {
            sortType = type;
            comparator = getCompByType(position, false);
        }
        return comparator;
    }

    /**
     * Sort applied by loadStockData; null makes it pick the defaultIdx order.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;

    /**
     * Position 2 sorts by price, 4 by rate and 6 by premium. Any other position sorts by
     * defaultIdx ascending in both directions. isPositive true gives ascending values, false gives
     * descending.
     */
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int position, boolean isPositive) {
        Comparator<RealtimeQuotesBean.Item> comparator = null;
        // 空值在升序和降序中都排在最后
        if (isPositive) {
            if (position == 2) {
                comparator = (o1, o2) -> {
                    {
                        // A missing value is compared as -10000. For example, against a price of
                        // 3.5 it returns 1, so the null row goes after; this holds only while real
                        // values stay above -10000.
                        if (o1.getPrice() == null && o2.getPrice() != null) {
                            return o2.getPrice().compareTo(-10000f);
                        }
                        if (o2.getPrice() == null && o1.getPrice() != null) {
                            return ((Float) (-10000f)).compareTo(o1.getPrice());
                        }
                        if (o1.getPrice() == null && o2.getPrice() == null) {
                            return ((Float) (0f)).compareTo(0f);
                        }
                        // Both values present: natural ascending order.
                        return o1.getPrice().compareTo(o2.getPrice());
                    }
                };
            } else if (position == 4) {
                comparator = (o1, o2) -> {
                    {
                        if (o1.getRate() == null && o2.getRate() != null) {
                            return o2.getRate().compareTo(-10000f);
                        }
                        if (o2.getRate() == null && o1.getRate() != null) {
                            return ((Float) (-10000f)).compareTo(o1.getRate());
                        }
                        if (o1.getRate() == null && o2.getRate() == null) {
                            return ((Float) (0f)).compareTo(0f);
                        }
                        return o1.getRate().compareTo(o2.getRate());
                    }
                };
            } else if (position == 6) {
                comparator = (o1, o2) -> {
                    {
                        if (o1.getPremium() == null && o2.getPremium() != null) {
                            return o2.getPremium().compareTo(-10000f);
                        }
                        if (o2.getPremium() == null && o1.getPremium() != null) {
                            return ((Float) (-10000f)).compareTo(o1.getPremium());
                        }
                        if (o1.getPremium() == null && o2.getPremium() == null) {
                            return ((Float) (0f)).compareTo(0f);
                        }
                        return o1.getPremium().compareTo(o2.getPremium());
                    }
                };
            } else {
                // Rows with a missing defaultIdx, or null rows, compare equal to anything.
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        if (o1.getDefaultIdx() != null && o2.getDefaultIdx() != null) {
                            return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                        }
                    }
                    return 0;
                };
            }
        } else {
            if (position == 2) {
                comparator = (o1, o2) -> {
                    {
                        if (o1.getPrice() == null && o2.getPrice() != null) {
                            // Descending: a missing value stands in as 10000. Against 3.5, 10000
                            // compared with 3.5 returns 1, so the null row goes after, for values
                            // below 10000.
                            return ((Float) (10000f)).compareTo(o2.getPrice());
                        }
                        if (o2.getPrice() == null && o1.getPrice() != null) {
                            return o1.getPrice().compareTo((10000f));
                        }
                        if (o1.getPrice() == null && o2.getPrice() == null) {
                            return ((Float) (0f)).compareTo(0f);
                        }
                        return o2.getPrice().compareTo(o1.getPrice());
                    }
                };
            } else if (position == 4) {
                comparator = (o1, o2) -> {
                    {
                        if (o1.getRate() == null && o2.getRate() != null) {
                            return ((Float) (10000f)).compareTo(o2.getRate());
                        }
                        if (o2.getRate() == null && o1.getRate() != null) {
                            return o1.getRate().compareTo((10000f));
                        }
                        if (o1.getRate() == null && o2.getRate() == null) {
                            return ((Float) (0f)).compareTo(0f);
                        }
                        return o2.getRate().compareTo(o1.getRate());
                    }
                };
            } else if (position == 6) {
                comparator = (o1, o2) -> {
                    {
                        if (o1.getPremium() == null && o2.getPremium() != null) {
                            return ((Float) (10000f)).compareTo(o2.getPremium());
                        }
                        if (o2.getPremium() == null && o1.getPremium() != null) {
                            return o1.getPremium().compareTo((10000f));
                        }
                        if (o1.getPremium() == null && o2.getPremium() == null) {
                            return ((Float) (0f)).compareTo(0f);
                        }
                        return o2.getPremium().compareTo(o1.getPremium());
                    }
                };
            } else {
                // The same defaultIdx ascending order as the other branch; isPositive has no
                // effect here.
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        if (o1.getDefaultIdx() != null && o2.getDefaultIdx() != null) {
                            return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                        }
                    }
                    return 0;

                };
            }
        }
        return comparator;
    }


}
