/*
 * Shows one category of securities as a table split into a fixed column list (mColAdapter) and a
 * data list (mAdapter) under a header row of sortable titles, filled from pages the presenter
 * loads with the URL, an order code and an order type. A loaded list goes through setStockList,
 * which sorts it, gives the same row order to both adapters and indexes each code to its row in
 * codeMap and codeItemMap. Later quote replies in loadQuotes and loadTimerStockData find their
 * rows only through these maps. The two vertical lists mirror each other's scrolling, and the
 * visible range they record decides which rows get snapshot quotes and timed refreshes; the timed
 * refreshes are cancelled when the fragment is hidden. Header clicks, setOrder and resetSort
 * change the order and reload from page 1, while the watchlist button goes through a login check,
 * a user action check and a group choice before the presenter updates the selection.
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
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListRowAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesStatsListFixAdapter;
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
import ai.tick.www.etfzhb.utils.SysConfUitls;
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
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class QuotesStatsListFragment extends BaseFragment<QuotesListPresenter> implements QuotesListContract.View {

    /**
     * Argument keys written by newInstance: TYPE picks the header layout in bindView, URL is the
     * request address whose order and ordertype query values become the defaults in initData, and
     * NAME builds the statistics title.
     */
    public static final String URL = "url";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final int QUOTES_NUM = 30;

    public HorizontalScrollView getScrollview() {
        return scrollview;
    }

    // Header titles by the order code that their clicks send ("" where no header sends it).
    private static final String[] ORDER_TITLES = {"", "上市日期", "价格", "涨跌幅", "日均成交", "最新规模", "运作费率", "", "最近一月",
            "年初至今", "最近一年", "最近三年", "最近五年", "溢价率", "最近一周", "", "指数PE", "PE百分位", "指数PB", "PB百分位"};
    /**
     * Applies an order chosen from outside the header row. It drops the comparator and marks the
     * matching header as freshly sorted through setSortStyle with state 0, so ordertype becomes 1
     * whatever setOrdertype stored. It then reloads from page 1. It needs rowAdapter, which
     * bindView builds, so it must not run before bindView.
     */
    public void setOrder(int order) {
        this.order = order;
        comparator = null;
        //根据order找到头部对应的类型，使箭头显示
        // The header whose click sends this order code, so order 4 selects 日均成交. An order that
        // no header sends makes get throw.
        int pos = 0;
        while (!ORDER_TITLES[order].equals(rowAdapter.getData().get(pos).getTitle())) pos++;
        RowTitle item = rowAdapter.getData().get(pos);
        setSortStyle(rowAdapter,item,pos,0);
        pageNum = 1;
        initData();
    }

    /**
     * Only stores the value, which takes effect on the next initData; setOrder and any header
     * click overwrite it, so it has to be called after setOrder.
     */
    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * Null until the first setStockList. Keys are codes in CodeUtitls.getOldCode form; unlike
     * codeMap it is only added to, so it can still hold codes from earlier lists.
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
     * Replaces only the field read by the quote and click code; mRecyclerView keeps the adapter
     * bindView attached, and bindView overwrites this field when it runs.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * type selects one of the header layouts in bindView, url is both the request address and the
     * source of the default order, and name goes into the statistics title.
     */
    public static QuotesStatsListFragment newInstance(int type, String url, String name) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(URL,url);
        args.putString(NAME,name);
        QuotesStatsListFragment fragment = new QuotesStatsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;
    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;
    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;

    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.filter_value_layout)
    View filterValueLayout;

    @BindView(R.id.filter_value)
    TextView filterValueTV;

    /**
     * Data list adapter; mColAdapter holds the fixed column. Both keep rows in the same order so
     * one position names the same security in both, which codeMap, the quote callbacks and the
     * mirrored scrolling rely on.
     */
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mColAdapter;
    private final String mPageName = "行情";

    /**
     * Sent with order to getCategoryStocks. setSortStyle gives 1 on a header's first and third
     * clicks and 0 on its second; initData replaces it with defautOrderType until the first list
     * has loaded.
     */
    private int ordertype =1;// desc asc
    /**
     * Order code sent to the presenter; header clicks map titles to codes, for example 价格 gives 2
     * and 最近一周 gives 14.
     */
    private int order;

    /**
     * Maps each row's code in CodeUtitls.getOldCode form to its index in both adapters; rebuilt by
     * setStockList and loadMoreStockData and used to place every quote reply.
     */
    private Map<String, Integer> codeMap;
    private List<RealtimeQuotesBean.Item> codeList;

    private Map<String, RealtimeQuotesBean.Item> codeItemMap;
    /**
     * Order code and type read from the URL query on the first initData; absent values leave 0 and
     * 1, and resetSort returns to these.
     */
    private Integer defautOrder = 0;
    private Integer defautOrderType = 1;
    /**
     * Page sent to the presenter: reset to 1 before every reload and incremented after each
     * non-empty page, so it holds 2 once the first page has arrived.
     */
    private int pageNum = 1;
    /**
     * Page size passed to getCategoryStocks.
     */
    private int num = 100;
    /**
     * False after each reload request; the next onScrolled of the data list with rows present
     * fetches quotes once and sets it true.
     */
    private boolean isReload;
    /**
     * Header titles in display order; bindView replaces them for types 0 to 6, so this default
     * list remains only for other types.
     */
    private String[] HEADER_DATA = {"价格","涨跌幅","溢价率","日均成交","最近一月","年初至今","最近一年","最近三年","最近五年","最新规模","运作费率","上市日期","指数PE","PE百分位","指数PB","PB百分位","加自选"};
    /**
     * Assigned twice in bindView; the value it ends with is the data list's manager.
     */
    LinearLayoutManager layoutManager;
    /**
     * False until the first loadStockData returns; while false, initData applies the URL defaults
     * and the scroll handlers record no range and fetch no quotes.
     */
    private boolean isLoadedData;
    /**
     * Visible row range of the data list, recorded by its onScrolled once data has loaded; both
     * ends are inclusive and feed getStockBean and the animation check in loadTimerStockData.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * True once a list has arrived and false again after the fragment is hidden; onSupportVisible
     * restarts the quote timer only while it is false.
     */
    private boolean flashQuote;
    /**
     * Pairs each UmengUtils.startStatistics in onSupportVisible with one endStatistics in
     * onSupportInvisible.
     */
    private boolean hasStarted;
    private QuotesListRowAdapter rowAdapter;
    private int type;
    @BindDrawable(R.drawable.order_no) Drawable order_no;
    @BindDrawable(R.drawable.order_down) Drawable order_down;
    @BindDrawable(R.drawable.order_up) Drawable order_up;

    @BindColor(R.color.black_a9) int white;
    @BindColor(R.color.main_blue) int main_blue;
    @BindColor(R.color.black_a4) int text_Light_grey;
    @BindColor(R.color.blue_b4) int main_blue_bg;
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;
    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.scroll_flag)
    View scrollFlagV;

    private String name;
    private String url;
    /**
     * Row position awaiting the result of an add coming from a SelectedOpMessageEvent; -1 means
     * none, and updateSelectedData consumes it.
     */
    private int selected_ipos_chg = -1;
    private ManageSelectedDialog chooseGroupDialog;
    /**
     * Watchlist groups parsed by loadGroupList; opSelected chooses its add path by how many there
     * are.
     */
    private List<GroupList.Group> groups;
    private String avgamount;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * Builds one RowTitle per HEADER_DATA entry in the same order, so header positions match the
     * columns; 日均成交 and 最新规模 get tag 1, 上市日期 tag 2 and every other title 0.
     */
    private List<RowTitle> initRowTitle() {
        List<RowTitle> rowTitles = new ArrayList<>();
        for (int i = 0; i< HEADER_DATA.length; i++) {
            String value = HEADER_DATA[i];
            switch (value) {
                case "日均成交":
                case "最新规模":
                    rowTitles.add(new RowTitle(1, value));
                    break;
                case "上市日期":
                    rowTitles.add(new RowTitle(2, value));
                    break;
                default:
                    rowTitles.add(new RowTitle(0, value));
                    break;
            }
        }

        return rowTitles;
    }
    /**
     * Runs each time the fragment becomes visible: subscribes to EventBus, then either reloads
     * page 1 when Constants.isfilterUpdate is set or restarts timed quotes for the last recorded
     * range. Both branches need isLoadedData, so nothing is fetched here before the first list.
     */
    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The flag is cleared as it is read, so one filter change causes one reload.
        if (Constants.isfilterUpdate && isLoadedData) {
            Constants.isfilterUpdate = false;
            pageNum=1;
            initData();
        } else if (isLoadedData
                && !flashQuote &&  mAdapter.getItemCount() > 0) {
            // Only after a hide has cleared flashQuote, and with rows present, is the timer
            // restarted here.
            List<StockBean> stocks = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerStocksQuotes(stocks);
        }

        // Statistics start once per visible period; hasStarted blocks a second start until
        // onSupportInvisible ends it.
        if(!hasStarted){
            name = getArguments().getString(NAME);
            String title = "行情-"+name;
            hasStarted = true;
            UmengUtils.startStatistics(getClass(),title);
        }
    }


    /**
     * Undoes onSupportVisible: unsubscribes from EventBus, so watchlist events are handled only
     * while visible, calls mPresenter.cancelTask and clears flashQuote so the next visible call
     * restarts the timer.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelTask();
        flashQuote = false;
        if(hasStarted) {
            String title = "行情-" + name;
            UmengUtils.endStatistics(getClass(),title);
            hasStarted = false;
        }
    }

    /**
     * 重置排序
     */
    @OnClick(R.id.sort_name_btn)
    public void resetSort() {
        // The label reads 名称 only when no header sort is active, so a tap then changes nothing and
        // does not reload.
        if("名称".equals( mSortNameTv.getText().toString() )){
            return;
        }
        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor( text_Light_grey );

        mSortNameTv.setBackgroundColor( white );
        mSortNameTv.setPadding(0,0,0,0);
        mSortNameTv.getPaint().setFakeBoldText(false);
        //将头部的标示都置为无状态
        List<RowTitle> titles = rowAdapter.getData();
        for(int i=0;i<titles.size();i ++){

            titles.get(i).setSort(0);
        }
        rowAdapter.notifyDataSetChanged();
        // Back to the URL defaults parsed on first load; a null comparator makes loadStockData use
        // the default comparator again.
        ordertype = defautOrderType;
        order = defautOrder;
        sortType = 0;
        comparator = null;
        isReload = false;
        pageNum = 1;
        initData();
    }
    /**
     * Builds the header row, both lists and the links between them. TYPE chooses the header order:
     * types 1 to 6 move one period column (最近一月, 年初至今, 最近一年, 最近三年, 最近五年, 最近一周) to the third place,
     * while type 0 keeps 日均成交 there. 溢价率 appears only when SysConfUitls.isShowPremium() is true,
     * as third column for type 0 and fourth for types 1 to 6. Any other type keeps the default
     * HEADER_DATA.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        type = getArguments().getInt(TYPE, 0);
        if (type == 0) {
            if (SysConfUitls.isShowPremium()) {
                HEADER_DATA = new String[]{"价格","涨跌幅","溢价率","日均成交","最近一周","最近一月","年初至今", "最近一年","最近三年",
                        "最近五年", "最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            } else {
                HEADER_DATA = new String[]{"价格","涨跌幅","日均成交","最近一周","最近一月", "年初至今","最近一年", "最近三年",
                        "最近五年", "最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            }
        } else if (type == 1) {
            if (SysConfUitls.isShowPremium()) {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近一月","溢价率","日均成交","最近一周", "年初至今","最近一年", "最近三年",
                        "最近五年", "最新规模", "运作费率","上市日期","指数PE","PE百分位","指数PB","PB百分位","加自选"};
            } else {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近一月","日均成交","最近一周", "年初至今","最近一年", "最近三年",
                        "最近五年", "最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            }
        } else if (type == 2) {
            if (SysConfUitls.isShowPremium()) {
                HEADER_DATA = new String[]{"价格","涨跌幅","年初至今","溢价率","日均成交","最近一周","最近一月", "最近一年", "最近三年",
                        "最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            } else {
                HEADER_DATA = new String[]{"价格","涨跌幅","年初至今","日均成交","最近一周","最近一月", "最近一年", "最近三年",
                        "最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            }
        } else if (type == 3){
            if (SysConfUitls.isShowPremium()) {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近一年","溢价率","日均成交","最近一周","最近一月","年初至今", "最近三年",
                        "最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            } else {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近一年","日均成交","最近一周","最近一月","年初至今", "最近三年",
                        "最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            }
        }else if (type == 4){
            if (SysConfUitls.isShowPremium()) {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近三年","溢价率","日均成交","最近一周","最近一月","年初至今","最近一年",
                        "最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            } else {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近三年","日均成交","最近一周","最近一月","年初至今","最近一年",
                        "最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            }
        }else if (type == 5){
            if (SysConfUitls.isShowPremium()) {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近五年","溢价率","日均成交","最近一周","最近一月","年初至今","最近一年",
                        "最近三年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            } else {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近五年","日均成交","最近一周","最近一月","年初至今","最近一年",
                        "最近三年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            }
        } else if (type == 6) {
            if (SysConfUitls.isShowPremium()) {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近一周","溢价率","日均成交","最近一月","年初至今","最近一年",
                        "最近三年","最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            } else {
                HEADER_DATA = new String[]{"价格","涨跌幅","最近一周","日均成交","最近一月","年初至今","最近一年",
                        "最近三年","最近五年","最新规模", "运作费率","上市日期", "指数PE","PE百分位","指数PB","PB百分位","加自选"};
            }
        }

        // The header row scrolls horizontally on its own adapter; its item positions are what
        // setSortStyle and setOrder index.
        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        rowAdapter = new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Titles map to the same order codes that ORDER_TITLES lists; a title with no case
                // keeps the previous order but still changes the sort state.
                RowTitle item = (RowTitle) adapter.getItem(position);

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
                    case "最近五年":
                        order = 12;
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
                    // The watchlist column is not sortable, so it returns before any sort state
                    // changes.
                    case "加自选":
                        return;
                }
                // The clicked header's current state picks the next one in setSortStyle, e.g. a
                // header at 0 moves to 1 with ordertype 1.
                int sort = item.getSort();
                setSortStyle(adapter, item, position, sort);
                comparator = null;
                isReload = false;
                pageNum = 1;
                initData();

            }
        });

        // Both adapters start with no rows; setStockList fills them.
        mColAdapter = new QuotesListColAdapter(getActivity(), null);
        mAdapter = new QuotesStatsListFixAdapter(getActivity(), null);
        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);

        mColAdapter.setEnableLoadMore(false);

        // The 1200 ms change animation plays on the single-row notifyItemChanged calls in
        // loadTimerStockData.
        ColorItemAnimator mItemAnimator = new ColorItemAnimator();
        mItemAnimator.setChangeDuration(1200);
        mColRecyclerView.setItemAnimator(mItemAnimator);

        mColRecyclerView
                .addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp, true, true));

        // The fixed column records no visible range of its own, so on idle it requests quotes for
        // the range recorded by the data list.
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Timber.tag("stocksQuotes").d("stocksQuotes 2");
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> stocks = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stocks);
                        mPresenter.timerStocksQuotes(stocks);
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int a, int b) {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only the list the user is moving, whose state is not idle, drives the other; the
                // guard keeps the mirrored scroll from being echoed back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(a, b);
                }
            }
        });

        // Horizontal drags over the table do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the data list is at its top, judged on
                // mRecyclerView rather than the frame's own content.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull reloads page 1 with the current order; isReload false lets the next
                // scroll fetch quotes again.
                isReload = false;
                pageNum = 1;
                initData();
            }
        });


        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView
                .addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, true));
        mAdapter.setEnableLoadMore(false);

        ColorItemAnimator childItemAnimator = new ColorItemAnimator();
        childItemAnimator.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(childItemAnimator);

        // Shared by both lists; a tap opens the detail screen only when ClickUtils.isFastClick()
        // returns true.
        BaseQuickAdapter.OnItemClickListener onItemClickLisener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && ClickUtils.isFastClick()) {
                    onClick(adapter.getData(), position);
                }
            }
        };

        mAdapter.setOnItemClickListener(onItemClickLisener);
        mColAdapter.setOnItemClickListener(onItemClickLisener);
        // Child clicks inside data rows go to updateSelected, which changes that row's watchlist
        // state.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                updateSelected(adapter,  view, position);
            }
        });

        // The data list's listener is the one that records firstVisibleItem and lastVisibleItem,
        // which every quote request here reads.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("stocksQuotes", "stocksQuotes 2");
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> stocks = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stocks);
                        mPresenter.timerStocksQuotes(stocks);
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int a, int b) {
                super.onScrolled(recyclerView, a, b);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mColRecyclerView.scrollBy(a, b);
                }
                // Nothing is recorded or fetched until the first list has arrived.
                if (isLoadedData) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    //最后一个可见位置
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int itemCount = mAdapter.getItemCount();
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        // The snapshot covers the top rows: with 100 rows last is 30, and
                        // getStockBean, whose bound is inclusive, covers positions 0 to 30.
                        int last = itemCount > 30 ? 30 : itemCount;
                        List<StockBean> stockBeans = getStockBean(0, last);
                        mPresenter.stocksQuotes(stockBeans);
                        stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerStocksQuotes(stockBeans);
                        isReload = true;
                    }
                }

            }
        });
        // OnScrollChangeListener exists only from Build.VERSION_CODES.M, so on older devices the
        // scroll flag is never hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The flag shows only while the columns are scrolled fully back to the start.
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
     * Applies snapshot quotes by code to both adapters and codeItemMap, then redraws every row.
     * Unlike loadTimerStockData it replaces rows whatever the price did and keeps no selected flag
     * from the old item.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean quotesBean) {

        if(quotesBean==null||quotesBean.getData()==null){
            return;
        }
        List<RealtimeQuotesBean.Item> items = quotesBean.getData();
        for (int i = 0; i < items.size(); i++) {
            RealtimeQuotesBean.Item t = items.get(i);
            RealtimeQuotesBean.Item t1 = items.get(i);
            String code = CodeUtitls.getOldCode(items.get(i).getCode());
            // Codes are mapped by setStockList or loadMoreStockData; a code not in the current
            // list is skipped.
            Integer position = codeMap.get(code);
            if (position == null) {
                continue;
            }
            mAdapter.setData(position, t1);
            mColAdapter.setData(position, t1);
            codeItemMap.put(code, t);
        }
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();

    }


    /**
     * Keeps at most one header sorted by clearing every other header's state, then advances the
     * clicked one: 0 goes to 1 and relabels the name button 取消排序, 1 goes to 2 with ordertype 0,
     * and 2 goes back to 1 with ordertype 1. A header returns to 0 only when resetSort runs or
     * another header becomes sorted.
     */
    private void setSortStyle(BaseQuickAdapter adapter, RowTitle item, int position, int sort) {
        //除点击的列外，其他列的排序标示都重置
        for (int i = 0; i< adapter.getData().size(); i++) {
            if (i!=position) {

                ((RowTitle) adapter.getData().get(i)).setSort(0);
            }
        }
        switch (sort) {
            case 0:
                ordertype=1;
                mSortNameTv.setText("取消排序");
                mSortNameTv.setTextColor( main_blue );

                mSortNameTv.setBackgroundColor( main_blue_bg );
                mSortNameTv.setPadding(10,0,10,0);
                mSortNameTv.getPaint().setFakeBoldText(true);

                item.setSort(1);
                break;
            case 1:
                ordertype=0;
                item.setSort(2);
                break;
            case 2:
                ordertype=1;
                item.setSort(1);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加或删除自选
     */
    private void updateSelected(BaseQuickAdapter adapter,  View view, int position) {

        // Without login it opens registration and changes nothing. A row whose selected value is
        // non-zero goes straight to opSelected, which removes it; otherwise mPresenter.userAction
        // runs first, and loadActionResult continues with opSelected or a payment prompt.
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(getContext());
            return;
        }

        RealtimeQuotesBean.Item t = (RealtimeQuotesBean.Item) adapter.getItem(position);
        boolean flag = t.getSelected() != 0;  //selected: 0,1 是否自选
        String code = t.getCode();

        if (flag) {
            opSelected(t, adapter, position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3, t, adapter, position);
        }
        Constants.refreshSelect = true;//自选界面刷新操作

        adapter.notifyDataSetChanged();
    }


    /**
     * The adapter's whole item list is converted with PaserUtils.toSimpleBean, so the opened
     * screen receives every row along with the tapped position.
     */
    private void onClick(List<RealtimeQuotesBean.Item> items, int position) {
        QuoteTabActivity.launch(getContext(), PaserUtils.toSimpleBean(items), position);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }



    /**
     * Requests page pageNum with the current order. Until the first list arrives each call
     * re-reads order and ordertype from the URL query, overwriting values set by setOrder,
     * setOrdertype or a header click; a non-numeric query value makes Integer.parseInt throw.
     */
    @Override
    public void initData() {

        if(getArguments()==null){
            return;
        }
        name = getArguments().getString(NAME);
        url = getArguments().getString(URL);
        if(!isLoadedData){
            //解析url中定义的默认排序
            String orderid = UrlParse.getValueByName(url, "order");
            String ordertype = UrlParse.getValueByName(url, "ordertype");
            if (!StringUtils.isEmpty(orderid)) {
                defautOrder = Integer.parseInt(orderid);
            }
            if (!StringUtils.isEmpty(ordertype)) {
                defautOrderType = Integer.parseInt(ordertype);
            }
            order = defautOrder;
            this.ordertype = defautOrderType;
        }
        mPresenter.getCategoryStocks(url, order, ordertype, pageNum, num);
    }

    @Override
    public void onRetry() {
        initData();
    }



    /**
     * Handles a full reload. A null result or an empty page shows the empty view and leaves the
     * adapters' rows as they were; a non-empty page advances pageNum and installs the rows through
     * setStockList. isLoadedData becomes true in every case, so later initData calls keep the
     * current order.
     */
    @Override
    public void loadStockData(RealtimeQuotesBean result) {
        if (result == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            if (result.getData().size() == 0) {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            } else {
                pageNum++;
                List<RealtimeQuotesBean.Item> items = result.getData();
                // Sort changes in this class set comparator to null, so after them the rows are
                // ordered by getDefaultIdx through getCompByType(0, true).
                if (comparator == null) {
                    //默认按从小到大排序
                    comparator = getCompByType(0, true);
                }
                setStockList(items, comparator);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }
        isLoadedData = true;
    }

    /**
     * Replaces the whole list: rebuilds codeMap from scratch, sorts items in place, tags each item
     * and hands the rows to both adapters. codeItemMap is only added to, while codeMap holds just
     * the current rows.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> items, Comparator<RealtimeQuotesBean.Item> comparator) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        } else {
            codeMap.clear();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (codeList == null) {
            codeList = new ArrayList<>();
        }else {
            codeList.clear();
        }

        // On a reload both lists are moved to the top together, keeping them aligned.
        if(mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }

        if (comparator != null) {
            Collections.sort(items, comparator);
        }
        // Each item is tagged with type 1 and the fragment's TYPE; its key is the code in
        // CodeUtitls.getOldCode form, the same form quote replies are looked up by.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setType(1);
            items.get(i).setStatus(type);
            String code = CodeUtitls.getOldCode(items.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, items.get(i));
        }
        mAdapter.setNewData(items);
        // The fixed column gets its own list holding the same items, so adding or replacing rows
        // in one adapter's list leaves the other's alone; callers update both side by side.
        mColAdapter.setNewData(new ArrayList<>(items));

        EventBus.getDefault().post(new SelectedListEvent(items));
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();
        // For the first list isLoadedData is still false here, so the first quote request falls to
        // the data list's onScrolled while isReload is false; on reloads quotes are fetched for
        // positions 0 to min(count, 30) and the timer is aimed at the last recorded range.
        if (isLoadedData) {
            Log.d("stocksQuotes","stocksQuotes 1");
            int itemCount = mAdapter.getItemCount();
            int last = itemCount > 30 ? 30 : itemCount;
            List<StockBean> stocks = getStockBean(0, last);
            mPresenter.stocksQuotes(stocks);
            stocks = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerStocksQuotes(stocks);
        }
    }

    /**
     * Clears the filter in the cached userinfo JSON, only when it holds a non-empty value other
     * than the text "null", and through mPresenter.updateFilter, then reloads page 1.
     */
    @OnClick(R.id.reset_filter_btn)
    public void onResetFilter() {
        //1.清空缓存userinfo中的filter
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject user = (JSONObject) Constants.CACHE.get("userinfo");
            if (user.has("filter") && !"null".equals(user.optString("filter")) && !StringUtils.isEmpty(user.optString("filter"))) {
                try {
                    user.put("filter", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //2.更新filter
        mPresenter.updateFilter("");
        isReload = false;
        pageNum = 1;
        initData();
    }

    /**
     * Copies rows firstVisibleItem to lastVisibleItem, both inclusive, into StockBean requests
     * holding only the Constants.INCLUDS_ARRAY properties; e.g. range 5 to 12 gives 8 beans. Null
     * rows are skipped, a range with first above last gives an empty list, and an exception stops
     * the loop, is logged and returns the beans built so far. Before any range is recorded both
     * ends are 0, so only row 0 is requested.
     */
    private List<StockBean> getStockBean(int firstVisibleItem, int lastVisibleItem) {
        List<StockBean> stocks = new ArrayList<>();
        try {
            for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
                RealtimeQuotesBean.Item t = (RealtimeQuotesBean.Item) mAdapter.getItem(i + firstVisibleItem);

                if (t != null) {
                    StockBean stock = new StockBean();
                    if (t != null) {
                        BeansUtil.copyPropertiesInclude(t, stock, Constants.INCLUDS_ARRAY);
                        stocks.add(stock);
                    }

                }
            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return stocks;
    }

    /**
     * Applies timed quotes only where the price moved: each reply item is matched to its row
     * through codeMap and compared with the stored item in codeItemMap.
     */
    @Override
    public void loadTimerStockData(RealtimeQuotesBean result) {
        if (result == null || result.getData()==null) {
            return;
        }
        List<RealtimeQuotesBean.Item> items = result.getData();
        for (int i = 0; i < items.size(); i++) {
            RealtimeQuotesBean.Item tem1 = items.get(i);
            String code = CodeUtitls.getOldCode(items.get(i).getCode());
            // A code not in codeMap belongs to an earlier list and is skipped.
            Integer position = codeMap.get(code);
            if (position == null) {
                continue;
            }
            RealtimeQuotesBean.Item tem0 = codeItemMap.get(code);
            // A missing price counts as 0, so a price that appears or disappears counts as a move
            // unless the other side is 0.
            float price1 = tem1.getPrice()==null?0:tem1.getPrice();
            float price0 = tem0.getPrice()==null?0:tem0.getPrice();
            float abs = Math.abs(price1 - price0);
            // The new item inherits the stored selected flag, so a watchlist change made on the
            // row survives the refresh.
            tem1.setSelected(tem0.getSelected());
            // Moves below 0.0001 are ignored together with every other field of that reply item;
            // e.g. 1.234 to 1.234 keeps the old item, while 1.234 to 1.236 replaces it.
            if (abs >= 0.0001) {
                // Every changed row gets the new item; only rows inside the last recorded visible
                // range get a single-row change animation.
                if (firstVisibleItem <= position && position <= lastVisibleItem) {

                    Timber.tag("notifyItemChanged").d( "%s,price %s,oldPrice %s,abs %s", position, price1, price0, abs);
                    mAdapter.setData(position, tem1);
                    mColAdapter.setData(position, tem1);
                    /**
                     * 优化：只刷新变化的item
                     */
                    mAdapter.notifyItemChanged(position);
                    mColAdapter.notifyItemChanged(position);
                    codeItemMap.put(code, tem1);
                } else {
                    mAdapter.setData(position, tem1);
                    mColAdapter.setData(position, tem1);
                    codeItemMap.put(code, tem1);
                }


            }
        }

    }

    /**
     * Finishes an add started by a SelectedOpMessageEvent: only a status-1 result with a pending
     * position marks that row selected. The pending position is cleared before use, so a repeated
     * result changes nothing.
     */
    @Override
    public void updateSelectedData(ResultBean resultBean) {
        if(resultBean==null||resultBean.getStatus()!=1||selected_ipos_chg==-1)
            return;
        int position = selected_ipos_chg;
        selected_ipos_chg = -1;
        ((RealtimeQuotesBean.Item) mAdapter.getData().get(position)).setSelected(1);
        T("已添加自选");
        mAdapter.notifyDataSetChanged();
        Constants.refreshSelect = true;
    }


    /**
     * Delivered on the posting thread, and only while the fragment is visible; the row position is
     * stored first so that updateSelectedData can mark that row.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean data = event.data;
        String code = data.code;
        int type = data.type;
        String extids = data.extids;
        selected_ipos_chg = data.pos;
        mPresenter.updateSelectedByCode(code, type, extids);
    }

    /**
     * Refreshes the cached groups; only when the group dialog has been created does it reload the
     * dialog's list and post GroupChgMessageEvent(200).
     */
    @Override
    public void loadGroupList(GroupList result) {
        if (result != null) {
            groups = GroupsUtils.parserData(result);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }
    }

    /**
     * Any group operation result, including null, triggers a fresh group list request.
     */
    @Override
    public void loadUpdateOpResult(ResultBean result) {
        mPresenter.grouplist();
    }

    /**
     * Continues the add path of updateSelected: a status-1 result runs opSelected on the item, and
     * a null or any other result calls ShowPay.toPay with the code argument.
     */
    @Override
    public void loadActionResult(ResultBean result,Object obj, BaseQuickAdapter adapter,int code, int pos) {
        if (result!=null&&result.getStatus() == 1) {
            opSelected((RealtimeQuotesBean.Item)obj, adapter, pos);
        }else {
            ShowPay.toPay(mContext,code);
        }
    }

    /**
     * Toggles a row's watchlist state. Removal, for selected 1, sends action 0 with the group ext
     * id when groups are loaded and null otherwise. Adding sends action 1: with more than one
     * group it opens a ManageSelectedDialog for the row, with exactly one it adds to that group,
     * and with no groups loaded it does nothing.
     */
    private void opSelected(RealtimeQuotesBean.Item t, BaseQuickAdapter adapter, int pos) {
        if (ObjectUtils.isEmpty(t)) {
            return;
        }
        int action = t.getSelected() == 1 ? 0 : 1;
        if (t.getSelected() == 1) {
            //删除
            String extId = null;
            if(!ObjectUtils.isEmpty(groups)){
                extId = GroupsUtils.getGroupExtId(groups);
            }
            mPresenter.updateSelectedByCode(t.getCode(), action, extId);
            // The row flips at once, before any result comes back.
            t.setSelected(t.getSelected() == 1 ? 0 : 1);
            Constants.refreshSelect = true;//自选界面刷新操作
            adapter.notifyDataSetChanged();
        } else {
            if(!ObjectUtils.isEmpty(groups)&&groups.size() > 1){
                //分组数大于1时
                String code = t.getCode();
                // Kept in chooseGroupDialog so loadGroupList can refresh the groups it shows.
                chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, pos);
                chooseGroupDialog.checkShow();
            }
            else if(t.getSelected() == 0 &&
                    !ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                //仅有一个分组自动加入该分组
                String extId = groups.get(0).getId() + "";
                // The lone group's id becomes the ext id, e.g. a group with id 7 sends "7".
                mPresenter.updateSelectedByCode(t.getCode(), action, extId);
                t.setSelected(t.getSelected() == 1 ? 0 : 1);
                Constants.refreshSelect = true;//自选界面刷新操作
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group group = event.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }

    @Override
    public void loadUpdateResult(ResultBean result) {

    }
    /**
     * Appends a further page: both adapters receive the new items, pageNum advances, and codeMap
     * and codeItemMap are re-indexed over all of mAdapter's rows so positions keep matching. A
     * null or empty page ends loading, and any exception is printed and swallowed.
     */
    @Override
    public void loadMoreStockData(RealtimeQuotesBean result) {
        try {
            if (result == null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else {


                if (result.getData()==null || result.getData().size() == 0) {
                    mAdapter.notifyDataSetChanged();
                    mColAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreEnd();
                    mColAdapter.loadMoreComplete();
                    mPtrFrameLayout.refreshComplete();
                } else {
                    pageNum++;

                    mAdapter.addData(result.getData());
                    mColAdapter.addData(result.getData());
                    //重新设置codeMap
                    List<RealtimeQuotesBean.Item> items = mAdapter.getData();
                    for (int i = 0; i < items.size(); i++) {
                        String code = CodeUtitls.getOldCode(items.get(i).getCode());
                        codeMap.put(code, i);
                        codeItemMap.put(code, items.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                    mColAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                    mColAdapter.loadMoreComplete();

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
     * Direction memory for getItemComparator, holding one of its two type codes; resetSort sets it
     * back to 0.
     */
    private int sortType;

    /**
     * Ordering used by loadStockData; null means getCompByType(0, true). setOrder, header clicks
     * and resetSort set it to null.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;

    /**
     * Alternates direction on repeated calls for the same pair, comparing by type1 each time; a
     * sortType matching neither code is first set to newSort. E.g. from 0, a call with 2, 3, 2
     * sets sortType to 2, then 3, and returns descending; the next call finds 3, sets 2 and
     * returns ascending.
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int type1, int type2, int newSort) {
        if (sortType != type1 && sortType != type2) {
            sortType = newSort;
        }

        if (sortType == type2) {
            sortType = type1;
            return getCompByType(type1, true);
        } else {
            sortType = type2;
            return getCompByType(type1, false);
        }
    }

    /**
     * Builds the comparator for type 2 (price), 4 (getRate) or 6 (premium), ascending or
     * descending; any other type compares getDefaultIdx ascending whatever asc says.
     */
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int type1, boolean asc) {
        if (asc) {
            if (type1 == 2) {
                return (bean1, bean2) -> {
                    // A null value sorts after any value above -10000: with bean1 null and bean2
                    // at 3, comparing 3 with -10000 is positive, so bean1 goes after.
                    Float val = -10000f;
                    if (bean1.getPrice() == null && bean2.getPrice() != null) {
                        return bean2.getPrice().compareTo(val);
                    } else if (bean2.getPrice() == null && bean1.getPrice() != null) {
                        return val.compareTo(bean1.getPrice());
                    } else if (bean1.getPrice() == null && bean2.getPrice() == null) {
                        return Float.compare(0,0);
                    } else {
                        return bean1.getPrice().compareTo(bean2.getPrice());
                    }
                };
            } else if (type1 == 4) {
                return (bean1, bean2) -> {
                    Float val = -10000f;
                    if (bean1.getRate() == null && bean2.getRate() != null) {
                        return bean2.getRate().compareTo(val);
                    } else if (bean2.getRate() == null && bean1.getRate() != null) {
                        return val.compareTo(bean1.getRate());
                    } else if (bean1.getRate() == null && bean2.getRate() == null) {
                        return Float.compare(0,0);
                    } else {
                        return bean1.getRate().compareTo(bean2.getRate());
                    }
                };
            } else if (type1 == 6) {
                return (bean1, bean2) -> {
                    Float val = -10000f;
                    if (bean1.getPremium() == null && bean2.getPremium() != null) {
                        return bean2.getPremium().compareTo(val);
                    } else if (bean2.getPremium() == null && bean1.getPremium() != null) {
                        return val.compareTo(bean1.getPremium());
                    } else if (bean1.getPremium() == null && bean2.getPremium() == null) {
                        return Float.compare(0,0);
                    } else {
                        return bean1.getPremium().compareTo(bean2.getPremium());
                    }
                };
            } else {
                // Null items or indexes compare equal.
                return (bean1, bean2) -> {
                    if (bean1 == null || bean2 == null || bean1.getDefaultIdx() == null || bean2.getDefaultIdx() == null) {
                        return 0;
                    } else {
                        return bean1.getDefaultIdx().compareTo(bean2.getDefaultIdx());
                    }
                };
            }
        } else {
            if (type1 == 2) {
                return (bean1, bean2) -> {
                    // The descending case uses 10000 with the comparison flipped, so nulls again
                    // go last: with bean1 null and bean2 at 3, comparing 10000 with 3 is positive,
                    // so bean1 goes after.
                    Float val = 10000f;
                    if (bean1.getPrice() == null && bean2.getPrice() != null) {
                        return val.compareTo(bean2.getPrice());
                    } else if (bean2.getPrice() == null && bean1.getPrice() != null) {
                        return bean1.getPrice().compareTo(val);
                    } else if (bean1.getPrice() == null && bean2.getPrice() == null) {
                        return Float.compare(0,0);
                    } else {
                        return bean2.getPrice().compareTo(bean1.getPrice());
                    }
                };
            } else if (type1 == 4) {
                return (bean1, bean2) -> {
                    Float val = 10000f;
                    if (bean1.getRate() == null && bean2.getRate() != null) {
                        return val.compareTo(bean2.getRate());
                    } else if (bean2.getRate() == null && bean1.getRate() != null) {
                        return bean1.getRate().compareTo(val);
                    } else if (bean1.getRate() == null && bean2.getRate() == null) {
                        return Float.compare(0,0);
                    } else {
                        return bean2.getRate().compareTo(bean1.getRate());
                    }
                };
            } else if (type1 == 6) {
                return (bean1, bean2) -> {
                    Float val = 10000f;
                    if (bean1.getPremium() == null && bean2.getPremium() != null) {
                        return val.compareTo(bean2.getPremium());
                    } else if (bean2.getPremium() == null && bean1.getPremium() != null) {
                        return bean1.getPremium().compareTo(val);
                    } else if (bean1.getPremium() == null && bean2.getPremium() == null) {
                        return Float.compare(0,0);
                    } else {
                        return bean2.getPremium().compareTo(bean1.getPremium());
                    }

                };
            } else {
                return (b1, b2) -> {
                    if (b1 == null || b2 == null || b1.getDefaultIdx() == null || b2.getDefaultIdx() == null) {
                        return 0;
                    } else {
                        return b1.getDefaultIdx().compareTo(b2.getDefaultIdx());
                    }
                };
            }
        }
    }

}
