/*
 * Shows a sector's fund list as a two-part table: a fixed name column (mColRecyclerView) and a
 * sideways-scrolling data grid (mRecyclerView), both fed the same rows, plus a header row of
 * sortable column titles. initData asks the presenter for a page of stocks using the order code
 * and direction. loadStockData sorts the reply, and setStockList installs it in both adapters and
 * builds the code-to-row maps. Those maps let loadTimerStockData patch live prices into single
 * rows, while scroll listeners keep the two lists aligned and request quotes for the visible
 * range. Favourite toggles go through the presenter and EventBus, and the fragment listens to
 * EventBus only while visible.
 */
package ai.tick.www.etfzhb.info.ui.sector;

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
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesListContract;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesListPresenter;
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

/**
 * Presenter replies arrive through the QuotesListContract.View callbacks below (load*, update*),
 * which all work on the shared adapters and maps.
 */
public class QuotesSectorListFragment extends BaseFragment<QuotesListPresenter> implements QuotesListContract.View{


    /**
     * Argument keys written by newInstance and read back by bindView, initData and
     * onSupportVisible.
     */
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String NAME = "name";
    /**
     * Caps the rows sent in the one-time quote request after each list install, so a 100-row page
     * asks for at most the top rows.
     */
    public static final int QUOTES_NUM = 30;


    /**
     * Data grid. Its scroll position and visible range drive both the name column and quote
     * refreshes.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;
    /**
     * Name column. It scrolls in step with mRecyclerView through the paired scroll listeners in
     * bindView.
     */
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;
    /**
     * The two adapters hold the same items in the same order, so a row index from codeMap is valid
     * in both.
     */
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mColAdapter;
    @BindView(R.id.filter_value_layout)
    View filterValueLayout;
    @BindView(R.id.filter_value)
    TextView filterValueTV;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;

    /**
     * Clears any non-empty, non-"null" filter cached in the user info, tells the presenter the
     * filter is empty, then reloads from page 1.
     */
    @OnClick({R.id.reset_filter_btn})
    public void onResetFilter(){
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject object = (JSONObject) Constants.CACHE.get("userinfo");
            if(object.has("filter") && !"null".equals(object.optString("filter")) && !StringUtils.isEmpty(object.optString("filter"))){
                try {
                    object.put("filter","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        mPresenter.updateFilter("");
        // Lets the next scroll after this reload send an immediate quote request again (see the
        // onScrolled handler).
        isReload = false;
        pageNum = 1;
        initData();
    }

    /**
     * Sort state stored on each RowTitle: 0 unsorted, 1 descending, 2 ascending. setSortStyle
     * moves a clicked title 0→1, 1→2, 2→1.
     */
    private static final int ORDER_TYPE_ORDER = 0;
    private static final int ORDER_TYPE_DESC = 1;
    private static final int ORDER_TYPE_ASC = 2;

    /**
     * Field codes for getCompByType. Any other code, such as 0, selects the default-index
     * comparator.
     */
    private static int ORDER_SORT_TYPE_PRICE = 2;
    private static int ORDER_SORT_TYPE_RATE = 4;
    private static int ORDER_SORT_TYPE_PREMIUM = 6;

    @BindDrawable(R.drawable.order_no)
    Drawable order_no ;
    @BindDrawable(R.drawable.order_up)
    Drawable order_up ;
    @BindDrawable(R.drawable.order_down)
    Drawable order_down ;

    /**
     * Colours for the name label: main_blue on main_blue_bg while a column sort is active,
     * text_Light_grey on white after resetSort.
     */
    @BindColor(R.color.blue_b4)
    int main_blue_bg;

    @BindColor(R.color.main_blue)
    int main_blue;

    @BindColor(R.color.black_a9)
    int white;

    @BindColor(R.color.black_a4)
    int text_Light_grey;

    /**
     * Hint icon shown only while the header scroll view sits at its left edge.
     */
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;

    @BindView(R.id.scroll_flag)
    View scrollFlagV;

    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;

    private String name;


    private List<RealtimeQuotesBean.Item> codeList;
    /**
     * Pairs the statistics start in onSupportVisible with the end in onSupportInvisible, so each
     * visible period is counted once.
     */
    private boolean hasStarted;

    public QuotesSectorListFragment() {
        super();
    }

    public HorizontalScrollView getScrollview() {
        return scrollview;
    }

    /**
     * Maps a code, converted by CodeUtitls.getOldCode, to its row index in both adapters. It is
     * rebuilt on every list install and every appended page.
     */
    private Map<String,Integer> codeMap;
    /**
     * Maps a converted code to the item last shown for it. loadTimerStockData uses it as the price
     * baseline, and setStockList does not clear it.
     */
    private Map<String,RealtimeQuotesBean.Item> codeItemMap;
    private String avgamount;

    /**
     * Reset to 1 before every fresh load and incremented after each non-empty reply, so it names
     * the next page to fetch.
     */
    private int pageNum =1;
    /**
     * Page size sent with every getCategoryStocks request.
     */
    private int num =100;

    private String url;
    /**
     * Server order code sent with the list request. It matches the index of its title in
     * ORDER_TITLES.
     */
    private int order;
    // Header titles by the order code that their clicks send ("" where no header sends it).
    private static final String[] ORDER_TITLES = {"", "上市日期", "价格", "涨跌幅", "日均成交", "最新规模", "运作费率", "", "最近一月",
            "年初至今", "最近一年", "最近三年", "最近五年", "溢价率", "最近一周", "", "指数PE", "PE百分位", "指数PB", "PB百分位"};
    /**
     * Marks the header whose click sends this order code, for example 日均成交 for 4; an order that
     * no header sends makes get throw. Passing sort 0 always marks that header descending.
     */
    public void setOrder(int order) {
        this.order = order;
        comparator=null;
        int position = 0;
        while (!ORDER_TITLES[order].equals(rowAdapter.getData().get(position).getTitle())) position++;
        RowTitle rowTitle = rowAdapter.getData().get(position);
        setSortStyle(rowAdapter, rowTitle, position,0);
        pageNum =1;
        initData();
    }

    /**
     * Sets the direction sent with the next request without reloading. The caller must trigger
     * initData.
     */
    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * Direction sent to the server: setSortStyle sets 1 for the descending state and 0 for the
     * ascending state. The two defaults come from the url's order and ordertype query values on
     * the first initData.
     */
    private int ordertype=1;
    private Integer defautOrder=0;
    private Integer defautOrderType=1;


    private QuotesListRowAdapter rowAdapter;

    public Map<String, RealtimeQuotesBean.Item> getCodeItemMap() {
        return codeItemMap;
    }

    /**
     * Becomes true after the first loadStockData reply of any kind. It gates reading url defaults,
     * scroll-driven quote requests and the refresh on becoming visible again.
     */
    private boolean isLoadedData;

    /**
     * type comes from the arguments and is stamped as each item's status. firstVisibleItem and
     * lastVisibleItem are updated only by mRecyclerView's onScrolled.
     */
    private int type,firstVisibleItem,lastVisibleItem;

    /**
     * isReload allows one immediate quote fetch on the first scroll after each reload. flashQuote
     * is set by a load reply carrying a list and cleared when hidden, so a return to view restarts
     * the timer only when no list arrived in between.
     */
    private boolean isReload,flashQuote;

    private final String mPageName = "板块行情";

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
     * Bundles type, url and name as arguments. initData returns early when the fragment has no
     * arguments.
     */
    public static QuotesSectorListFragment newInstance(int type,String url,String name) {
        QuotesSectorListFragment fragment = new QuotesSectorListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        args.putString(URL,url);
        args.putString(NAME,name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Supplies mPresenter and other injected members through the Dagger http component built
        // on the application component.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    /**
     * Builds one RowTitle per entry of HEADER_DATA. Kind 1 marks the size and volume columns, kind
     * 2 marks the listing date, and 0 marks the rest.
     */
    private List<RowTitle> initRowTitle(){

        List<RowTitle> data = new ArrayList<>();

        // Both branches reassign HEADER_DATA, replacing whatever bindView stored there. The
        // premium-rate column appears only when the system config enables it.
        if(SysConfUitls.isShowPremium()) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "溢价率", "日均成交", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年",
                    "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位","加自选"};
        }else{
            HEADER_DATA = new String[]{ "价格", "涨跌幅",  "日均成交", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年",
                    "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位","加自选"};
        }

        for (int i = 0; i < HEADER_DATA.length; i++) {
            String header = HEADER_DATA[i];
            RowTitle rowTitle;
            switch(header){
                case "最新规模":
                case "日均成交":
                    rowTitle=new RowTitle(1, header);
                    break;
                case "上市日期":
                    rowTitle=new RowTitle(2, header);
                    break;
                default:
                    rowTitle=new RowTitle(0, header);
            }
            data.add(rowTitle);
        }
        return data;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registration is checked first because visible and invisible callbacks can repeat, and a
        // second register would throw in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A filter changed elsewhere (Constants.isfilterUpdate) forces a reload from page 1 and
        // consumes the flag. Otherwise an already loaded list restarts the timed quote refresh for
        // the rows last seen on screen.
        if(Constants.isfilterUpdate && isLoadedData){
            Constants.isfilterUpdate = false;
            pageNum=1;
            initData();
        } else if (isLoadedData && !flashQuote) {
            if (mAdapter.getItemCount() > 0) {
                List<StockBean> stockList = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerStocksQuotes(stockList);
            }
        }
        // Opens the statistics page under the prefix joined with the sector name, for example
        // "板块行情-" followed by the name argument.
        if(!hasStarted){
            name = getArguments().getString(NAME);
            String statsName=mPageName+"-"+name;
            hasStarted = true;
            UmengUtils.startStatistics(getClass(),statsName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops receiving favourite and group events while hidden. onSupportVisible registers
        // again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Stops presenter work while hidden. Clearing flashQuote makes the next onSupportVisible
        // restart the timer.
        mPresenter.cancelTask();
        flashQuote = false;
        if(hasStarted){
            String statsName=mPageName+"-"+name;
            UmengUtils.endStatistics(getClass(),statsName);
            hasStarted = false;
        }
    }

    /**
     * Does nothing when the label already reads 名称 (no active sort). Otherwise it restores the
     * label style, clears every header's sort state, returns order and ordertype to the url
     * defaults, and reloads page 1.
     */
    @OnClick(R.id.sort_name_btn)
    public void resetSort(){
        String text = mSortNameTv.getText().toString();
        if("名称".equals(text)){
            return;
        }
        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);
        mSortNameTv.setPadding(0,0,0,0);
        mSortNameTv.getPaint().setFakeBoldText(false);
        List<RowTitle> data = rowAdapter.getData();
        for(int i=0;i<data.size();i++){
            data.get(i).setSort(ORDER_TYPE_ORDER);
        }
        rowAdapter.notifyDataSetChanged();
        this.ordertype=defautOrderType;
        this.order=defautOrder;
        // Resets the state that getItemComparator toggles.
        this.sortType=0;

        comparator = null;
        isReload=false;
        pageNum=1;
        initData();
        return;
    }

    @Override
    public void bindView(View container, Bundle savedInstanceState) {
        // HEADER_DATA set here is overwritten inside initRowTitle before the header adapter reads
        // it.
        type = getArguments().getInt(TYPE,0);
        if(SysConfUitls.isShowPremium()) {
            HEADER_DATA = new String[]{"价格", "涨跌幅", "溢价率", "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年",
                    "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位", "加自选"};
        }else{
            HEADER_DATA = new String[]{"价格", "涨跌幅",  "日均成交", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年",
                    "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位", "加自选"};
        }

        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        rowAdapter = new QuotesListRowAdapter(getContext(),initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        //设置header不可点击加载更多

        rowAdapter.setEnableLoadMore(false);

        // Maps the tapped title to its server order code, then advances that header's sort state
        // and reloads page 1. 加自选 returns without sorting. A title with no case keeps the previous
        // order. These codes must stay equal to the indexes in ORDER_TITLES, which setOrder
        // searches.
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                RowTitle rowTitle = (RowTitle) ad.getItem(position);
                switch(rowTitle.getTitle()){
                    case "日均成交":
                        order=4;
                        break;
                    case "最新规模":
                        order=5;
                        break;
                    case "运作费率":
                        order=6;
                        break;
                    case "价格":
                        order=2;
                        break;
                    case "涨跌幅":
                        order=3;
                        break;
                    case "溢价率":
                        order=13;
                        break;
                    case "最近一周":
                        order=14;
                        break;
                    case "最近一月":
                        order=8;
                        break;
                    case "年初至今":
                        order=9;
                        break;
                    case "最近一年":
                        order=10;
                        break;
                    case "最近三年":
                        order=11;
                        break;
                    case "最近五年":
                        order=12;
                        break;
                    case "上市日期":
                        order=1;
                        break;
                    case "指数PE":
                        order=16;
                        break;
                    case "PE百分位":
                        order=17;
                        break;
                    case "指数PB":
                        order=18;
                        break;
                    case "PB百分位":
                        order=19;
                        break;
                    case "加自选":
                        return;
                }

                // The state before this click. setSortStyle derives the new state and the
                // ordertype from it.
                int sort = rowTitle.getSort();

                setSortStyle(ad, rowTitle, position,sort);
                // Clearing the comparator makes loadStockData fall back to the default-index
                // comparator for the new reply.
                comparator=null;
                isReload=false;
                pageNum=1;
                initData();
            }
        });

        // Both adapters start empty. setStockList fills them.
        mColAdapter = new QuotesListColAdapter(getActivity(),null);
        mAdapter = new QuotesStatsListFixAdapter(getActivity(),null);


        // The same field is reassigned for mRecyclerView below, so it ends up holding the data
        // grid's manager.
        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);
        mColAdapter.setEnableLoadMore(false);

        // Each list gets its own animator with a 1200 ms change duration, which plays on the
        // notifyItemChanged calls made by loadTimerStockData.
        ColorItemAnimator ani = new ColorItemAnimator();
        ani.setChangeDuration(1200);
        mColRecyclerView.setItemAnimator(ani);

        mColRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp,
                true,true));

        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the name column comes to rest, fetch quotes once and restart the timer for
                // the rows last recorded as visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    Timber.tag("stocksQuotes").d("stocksQuotes 2");
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> stocksList = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stocksList);
                        mPresenter.timerStocksQuotes(stocksList);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.getLayoutManager();
                int currentState = recyclerView.getScrollState();
                // scrollBy on the other list leaves that list's state idle, so this check forwards
                // only user-driven moves and keeps the two listeners from echoing each other.
                if (currentState != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(dx, dy);
                }

            }
        });

        // Stops a sideways swipe across the table from starting pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the data grid is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from page 1 with the current order.
                isReload=false;
                pageNum =1;
                initData();
            }
        });


        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f,
                true,true));

        // Paging by scrolling is off. Pages are replaced through initData rather than appended.
        mAdapter.setEnableLoadMore(false);

        ani = new ColorItemAnimator();
        ani.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(ani);

        // One listener serves both lists. A tap opens the quote tab with the whole list and the
        // tapped position, and ClickUtils.isFastClick decides whether the tap proceeds.
        BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter != null && ClickUtils.isFastClick()) {
                    onClick(adapter.getData(), position);
                }
            }
        };
        mAdapter.setOnItemClickListener(listener);
        mColAdapter.setOnItemClickListener(listener);

        // Child-view taps in a data row toggle that row's favourite state.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                updateSelected(adapter,view,position);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    Log.d("stocksQuotes","stocksQuotes 2");
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> stocksList = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stocksList);
                        mPresenter.timerStocksQuotes(stocksList);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int currentState = recyclerView.getScrollState();
                // Mirrors user drags onto the name column. The idle-state check stops programmatic
                // scrollBy calls from being mirrored back.
                if (currentState != RecyclerView.SCROLL_STATE_IDLE) {
                    mColRecyclerView.scrollBy(dx, dy);
                }

                // Before the first reply the visible range stays 0 to 0. After it, the first
                // scroll following each reload requests quotes for the top rows (for example
                // positions 0 to 30 of a 100-row list) and restarts the timer for the visible
                // range. isReload then blocks repeats until a reload clears it.
                if(isLoadedData){

                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = manager.findFirstVisibleItemPosition();
                    //该View在整个RecyclerView中最后一个可见的item的位置
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        int itemCount = mAdapter.getItemCount();
                        if(itemCount > 30){
                            itemCount =30;
                        }
                        List<StockBean> stocksList = getStockBean(0, itemCount);
                        mPresenter.stocksQuotes(stocksList);

                        List<StockBean> stocksList2 = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerStocksQuotes(stocksList2);

                        isReload = true;

                    }
                }
            }
        });

        // View.setOnScrollChangeListener needs API 23, so older devices keep the hint icon
        // visible.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
                    if (scrollX > 0) {
                        scrollableFlagIv.setVisibility(View.GONE);
                    } else if (scrollX == 0) {
                        scrollableFlagIv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    LinearLayoutManager layoutManager;

    /**
     * A null comparator means the next loadStockData sorts by default index ascending.
     * Collections.sort is stable, so rows whose index is null keep the server order.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;
    /**
     * Starting titles only. bindView and initRowTitle replace this array before any header is
     * built.
     */
    private String[] HEADER_DATA = { "价格", "涨跌幅", "溢价率", "日均成交", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年",
            "最新规模", "运作费率", "上市日期", "指数PE", "PE百分位", "指数PB", "PB百分位", "加自选"};

    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;

    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;

    /**
     * Toggled only by getItemComparator, and reset to 0 by resetSort.
     */
    private int sortType=0;
    /**
     * Row position carried by the last SelectedOpMessageEvent, or -1 when no add is pending.
     * updateSelectedData consumes it.
     */
    private int selected_ipos_chg = -1;
    /**
     * Created by opSelected when the user has more than one group. loadGroupList pushes refreshed
     * groups into it.
     */
    private ManageSelectedDialog chooseGroupDialog;

    /**
     * Set by loadGroupList. opSelected picks its path from the group count.
     */
    private List<GroupList.Group> groups;


    /**
     * Clears every other header's state, then advances the clicked one. For example, three taps on
     * 涨跌幅 give descending (ordertype 1), ascending (0), then descending (1) again. Only the first
     * activation restyles the name label to 取消排序, and resetSort undoes that styling.
     */
    private void setSortStyle(BaseQuickAdapter ad, RowTitle rowTitle, int position,int sort) {
        //当前点击的位置改变,其他重置
        for(int i=0;i<ad.getData().size();i++){
            if(i != position) {
                RowTitle rowTitleOther = (RowTitle) ad.getData().get(i);
                rowTitleOther.setSort(ORDER_TYPE_ORDER);
            }
        }

        switch(sort){
            case ORDER_TYPE_ORDER: {
                ordertype = 1;
                mSortNameTv.setText("取消排序");

                mSortNameTv.setTextColor(main_blue);
                mSortNameTv.setBackgroundColor(main_blue_bg);
                mSortNameTv.setPadding(10, 0, 10, 0);
                mSortNameTv.getPaint().setFakeBoldText(true);

                rowTitle.setSort(ORDER_TYPE_DESC);

                break;
            }
            case ORDER_TYPE_DESC: {
                ordertype = 0;

                rowTitle.setSort(ORDER_TYPE_ASC);
                break;
            }
            case ORDER_TYPE_ASC: {
                ordertype = 1;
                rowTitle.setSort(ORDER_TYPE_DESC);
            }
        }

        // The header adapter is redrawn so the cleared and advanced arrows show together.
        ad.notifyDataSetChanged();

    }

    /*
    * 初始布局模板*/
    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }

    /**
     * Users without auth are sent to registration. A selected row goes straight to opSelected for
     * removal. An unselected row first goes through presenter.userAction with type 3, whose reply
     * reaches loadActionResult.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(getContext());
            return ;
        }
        RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) adapter.getItem(position);
        // Any non-zero selected value counts as selected.
        int selected = item.getSelected()==0 ? 0 : 1;
        String code = item.getCode();

        if (selected != 0) {
            opSelected(item, adapter, position);

        }else{
            mPresenter.userAction(UUIDUtils.getLoggedUID(),3,item,adapter,position);
        }
        // Tells other screens that favourites changed.
        Constants.refreshSelect=true;
        adapter.notifyDataSetChanged();
    }

    private void onClick(List<RealtimeQuotesBean.Item> data, int position) {
       // Passes the full current list converted to simple beans, so the quote screen can move
       // between rows starting at position.
       QuoteTabActivity.launch(getContext(),PaserUtils.toSimpleBean(data),position);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        name = getArguments().getString(NAME);
        url = getArguments().getString(URL);

        if(!isLoadedData){
            String order = UrlParse.getValueByName(url, "order");
            String ordertype = UrlParse.getValueByName(url, "ordertype");
            if(!StringUtils.isEmpty(order)){
                this.defautOrder=Integer.parseInt(order);
            }
            if(!StringUtils.isEmpty(ordertype)){
                this.defautOrderType=Integer.parseInt(ordertype);
            }
            this.order =defautOrder;
            this.ordertype=defautOrderType;
        }

        mPresenter.getCategoryStocks(url,order,ordertype,pageNum,num);

    }

    @Override
    public void onRetry() {
        initData();
    }

    /**
     * A null reply shows the empty view and leaves the rows as they were. An empty list also shows
     * the empty view but only redraws the existing rows. A non-empty list advances pageNum, is
     * sorted and installed, and shows the content. isLoadedData becomes true in every case.
     */
    @Override
    public void loadStockData(RealtimeQuotesBean data) {
        if(data == null){
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        }else if(data.getData().size() == 0){
            flashQuote = true;
            mAdapter.notifyDataSetChanged();
            mColAdapter.notifyDataSetChanged();
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        }else{
            flashQuote = true;
            pageNum++;
            List<RealtimeQuotesBean.Item> list = data.getData();
            if(comparator ==null){
                comparator=this.getCompByType(0, true);
            }
            setStockList(list,comparator);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
        isLoadedData=true;
    }

    /**
     * Replaces both adapters' rows with the sorted list. codeMap and codeList are cleared, while
     * codeItemMap keeps earlier codes and overwrites codes seen again.
     */
    private void setStockList( List<RealtimeQuotesBean.Item> list,Comparator<RealtimeQuotesBean.Item> comp) {
        if(codeMap ==null){
            codeMap= new HashMap<>();
        }
        codeMap.clear();
        if(codeItemMap ==null){
            codeItemMap= new HashMap<>();
        }
        if(codeList ==null){
            codeList=new ArrayList<RealtimeQuotesBean.Item>();
        }else{
            codeList.clear();
        }

        // Jumps both lists to the top only when existing rows are being replaced after the first
        // load.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }

        if(comp !=null) {
            // Sorts the reply list in place, so the index stored for each code is its sorted
            // position.
            Collections.sort(list, comp);
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(1);
            list.get(i).setStatus(type);
            // The same code conversion is used in loadTimerStockData and loadMoreStockData, so
            // lookups hit the same keys.
            String code = CodeUtitls.getOldCode(list.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, list.get(i));
        }

        mAdapter.setNewData(list);
        // The name column gets its own list holding the same item objects. This is why
        // loadTimerStockData calls setData on each adapter.
        mColAdapter.setNewData(new ArrayList<>(list));


        // Broadcasts the installed list to other EventBus subscribers.
        EventBus.getDefault().post(new SelectedListEvent(list));

        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();

        // On the very first load isLoadedData is still false here, so no quote request is made
        // until the first scroll or a later reload.
        if(isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int itemCount = mAdapter.getItemCount();
            if(itemCount > QUOTES_NUM){
                itemCount = QUOTES_NUM;
            }
            List<StockBean> stocksList = getStockBean(0, itemCount);
            mPresenter.stocksQuotes(stocksList);

            List<StockBean> stocksList2 = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerStocksQuotes(stocksList2);
        }
    }

    //盘中定时刷新
    @Override
    public void loadTimerStockData(RealtimeQuotesBean data) {
        if (data == null || data.getData()==null) {
            return;
        }
        List<RealtimeQuotesBean.Item> list = data.getData();
        for (int i = 0; i < list.size(); i++) {
            RealtimeQuotesBean.Item item = list.get(i);
            String code = CodeUtitls.getOldCode(list.get(i).getCode());

            // Codes are mapped by setStockList or loadMoreStockData; a code not in codeMap belongs
            // to an earlier list and is skipped.
            Integer index = codeMap.get(code);
            if (index == null) continue;
            RealtimeQuotesBean.Item oldItem = codeItemMap.get(code);

            // A missing price counts as 0, so a quote that loses or gains its price still
            // compares.
            Float price= item.getPrice()==null ? 0.0f:item.getPrice();
            Float oldPrice= oldItem.getPrice()==null ? 0.0f:oldItem.getPrice();

            float abs = Math.abs(price - oldPrice);
            item.setSelected(oldItem.getSelected());

           if(abs >= 0.0001){
                   if( (firstVisibleItem <= index && index <= lastVisibleItem)) {
                       Timber.tag("notifyItemChanged").d("%s,price %s,oldPrice %s,abs %s",index,price,oldPrice,abs);
                       mAdapter.setData(index, item);
                       mColAdapter.setData(index, item);
                       mAdapter.notifyItemChanged(index);
                       mColAdapter.notifyItemChanged(index);
                       codeItemMap.put(code,item);
                   }else{
                       mAdapter.notifyDataSetChanged();
                       mColAdapter.notifyDataSetChanged();
                   }
            }

        }
    }

    /**
     * Stores the row position and asks the presenter to change that code's favourite state. The
     * reply in updateSelectedData marks the row.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event){
        SelectedOpBean selectedOpBean = event.data;
        String code = selectedOpBean.code;
        int type =selectedOpBean.type;
        String extids = selectedOpBean.extids;
        this.selected_ipos_chg = selectedOpBean.pos;
        mPresenter.updateSelectedByCode(code,type,extids);
    }

    @Override
    public void updateSelectedData(ResultBean data) {
        // Status 1 means success. The pending position is reset so a later reply without an event
        // changes nothing.
        if(data!=null && data.getStatus()==1 && selected_ipos_chg !=-1) {
            RealtimeQuotesBean.Item o = (RealtimeQuotesBean.Item)mAdapter.getData().get(selected_ipos_chg);
            o.setSelected(1);
            T("已添加自选");
            mAdapter.notifyDataSetChanged();
            Constants.refreshSelect=true;
            selected_ipos_chg = -1;
        }
    }

    /**
     * Parses the group list into groups. When a group dialog exists, it reloads its groups and a
     * GroupChgMessageEvent with 200 is posted.
     */
    @Override
    public void loadGroupList(GroupList data) {
        if (data != null) {
            List<GroupList.Group> newGrps = GroupsUtils.parserData(data);
            this.groups=newGrps;
            if (this.chooseGroupDialog != null) {
                this.chooseGroupDialog.reloadGroups(newGrps);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }
    }

    /**
     * After a group operation completes, the group list is fetched again, which lands in
     * loadGroupList.
     */
    @Override
    public void loadUpdateOpResult(ResultBean data) {
        mPresenter.grouplist();
    }

    @Override
    public void loadUpdateResult(ResultBean data) {
    }


    /**
     * Status 1 lets the favourite toggle proceed. Any other reply, including null, opens the
     * payment prompt for the action type.
     */
    @Override
    public void loadActionResult(ResultBean data, Object item, BaseQuickAdapter adapter, int type, int position) {
        if (data != null && data.getStatus() == 1) {
            opSelected((RealtimeQuotesBean.Item) item, adapter, position);
        }else{
            ShowPay.toPay(mContext,type);
        }
    }

    /**
     * Removing (selected is 1) sends type 0 with the group ext id taken from groups, then flips
     * the row locally. Adding with more than one group opens the group dialog, and the result
     * arrives later as a SelectedOpMessageEvent. Adding with exactly one group sends type 1 with
     * that group's id. With no groups nothing happens.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int position) {
        int type;
        if (!ObjectUtils.isEmpty(item)) {
            type = item.getSelected() == 1 ? 0 : 1;
            if (item.getSelected() == 1) {
                String ext=null;
                if(!ObjectUtils.isEmpty(groups)) {
                    ext = GroupsUtils.getGroupExtId(groups);
                }
                mPresenter.updateSelectedByCode(item.getCode(), type,ext);
                item.setSelected(item.getSelected() == 1 ? 0 : 1);
                Constants.refreshSelect=true;
                adapter.notifyDataSetChanged();

            } else {
                if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                    String code = item.getCode();
                    chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, position);
                    chooseGroupDialog.checkShow();
                } else {
                    boolean flag = item.getSelected() == 0 && !ObjectUtils.isEmpty(groups) && groups.size() == 1;
                    if (flag) {
                        String extid = groups.get(0).getId() + "";
                        mPresenter.updateSelectedByCode(item.getCode(), type,extid);
                        item.setSelected(item.getSelected() == 1 ? 0 : 1);
                        Constants.refreshSelect=true;
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }

    /**
     * Creates a group with the event's name (type 1). The reply goes to loadUpdateOpResult, which
     * refreshes the groups.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event){
        GroupList.Group group = event.group;
        int type =1;
        mPresenter.updateExtOp(type, null ,group.getName());
    }

    /**
     * A null or empty page ends loading without adding rows. A non-empty page advances pageNum, is
     * appended to both adapters unsorted, and every code is remapped across the whole grown list.
     * Exceptions are printed and swallowed.
     */
    @Override
    public void loadMoreStockData(RealtimeQuotesBean data) {
        try {
            if(data == null){
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            }else if(data.getData()==null || data.getData().size() ==0){
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreComplete();
                mPtrFrameLayout.refreshComplete();
            }else{
                pageNum++;
                mAdapter.addData(data.getData());
                mColAdapter.addData(data.getData());

                List<RealtimeQuotesBean.Item> oldData = mAdapter.getData();

                for(int i=0;i<oldData.size();i++){
                    String code = CodeUtitls.getOldCode(oldData.get(i).getCode());
                    codeMap.put(code, i);
                    codeItemMap.put(code, oldData.get(i));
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads positions i through i1 inclusive, so (0, 30) reads 31 rows. Null items, including
     * positions past the end, are skipped. An exception is logged and returns the beans collected
     * so far.
     */
    private List<StockBean> getStockBean(int i, int i1) {
        List<StockBean> list = new ArrayList<>();
        try {
            for (int j = 0; j <= i1 - i; j++) {
                RealtimeQuotesBean.Item data = (RealtimeQuotesBean.Item) mAdapter.getItem(j + i);
                if(data == null){
                    continue;
                }
                StockBean stockBean = new StockBean();
                if(data !=null) {
                    // Only the fields named in Constants.INCLUDS_ARRAY are copied into the request
                    // bean.
                    BeansUtil.copyPropertiesInclude(data, stockBean, Constants.INCLUDS_ARRAY);
                    list.add(stockBean);
                }
            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return list;
    }

    /**
     * Each call flips sortType and returns a price comparator. Starting from 0, sortType becomes 4
     * with price descending, then 2 with price ascending, then 4 with descending again.
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int DORDER_SORT_TYPE_PRICE, int DORDER_SORT_TYPE_RATE, int DORDER_SORT_TYPE_PREMIUM) {
        Comparator<RealtimeQuotesBean.Item> comp = null;

        if(!(sortType ==DORDER_SORT_TYPE_PRICE ||sortType==DORDER_SORT_TYPE_RATE)){
            sortType=DORDER_SORT_TYPE_PREMIUM;
        }
        if (sortType == DORDER_SORT_TYPE_RATE) {
            sortType = DORDER_SORT_TYPE_PRICE;
            comp = getCompByType(DORDER_SORT_TYPE_PRICE,true);
        } else {
            sortType = DORDER_SORT_TYPE_RATE;
            comp = getCompByType(DORDER_SORT_TYPE_PRICE,false);
        }
        return comp;
    }

    private Comparator<RealtimeQuotesBean.Item> getCompByType(int sortType, boolean isAsc) {
        return isAsc ? sortType == ORDER_SORT_TYPE_PRICE ? (x, y) -> {
            Float xPrice = (x.getPrice() == null ? -10000f : x.getPrice());
            Float yPrice = (y.getPrice() == null) ? -10000f : y.getPrice();
            if (x.getPrice() == null && y.getPrice() != null) {
                return yPrice.compareTo(xPrice);
            } else if (y.getPrice() == null && x.getPrice() != null) {
                return yPrice.compareTo(xPrice);
            } else if (x.getPrice() == null && y.getPrice() == null) {
                return Float.compare(xPrice, yPrice);
            } else {
                return x.getPrice().compareTo(y.getPrice());
            }
        } : sortType == ORDER_SORT_TYPE_RATE ? (x, y) -> {
            Float xRate = (x.getRate() == null ? -10000f : x.getRate());
            Float yRate = (y.getRate() == null) ? -10000f : y.getRate();
            if (x.getRate() == null && y.getRate() != null) {
                return yRate.compareTo(xRate);
            } else if (y.getRate() == null && x.getRate() != null) {
                return yRate.compareTo(xRate);
            } else if (x.getRate() == null && y.getRate() == null) {
                return Float.compare(xRate, yRate);
            } else {
                return x.getRate().compareTo(y.getRate());
            }
        } : sortType == ORDER_SORT_TYPE_PREMIUM ? (x, y) -> {
            Float xPremium = (x.getPremium() == null ? -10000f : x.getPremium());
            Float yPremium = (y.getPremium() == null) ? -10000f : y.getPremium();
            if (x.getPremium() == null && y.getPremium() != null) {
                return yPremium.compareTo(xPremium);
            } else if (y.getPremium() == null && x.getPremium() != null) {
                return yPremium.compareTo(xPremium);
            } else if (x.getPremium() == null && y.getPremium() == null) {
                return Float.compare(xPremium, yPremium);
            } else {
                return x.getPremium().compareTo(y.getPremium());
            }
        } : (x, y) -> {
            if (x == null || y == null || x.getDefaultIdx() == null || y.getDefaultIdx() == null) {
                return 0;
            } else {
                return x.getDefaultIdx().compareTo(y.getDefaultIdx());
            }
        } : sortType == ORDER_SORT_TYPE_PRICE ? (x, y) -> {
            Float xPrice = (x.getPrice() == null ? 10000f : x.getPrice());
            Float yPrice = (y.getPrice() == null) ? 10000f : y.getPrice();
            if (x.getPrice() == null && y.getPrice() != null) {
                return xPrice.compareTo(yPrice);
            } else if (y.getPrice() == null && x.getPrice() != null) {
                return x.getPrice().compareTo(yPrice);
            } else if (x.getPrice() == null && y.getPrice() == null) {
                return Float.compare(xPrice, yPrice);
            } else {
                return yPrice.compareTo(x.getPrice());
            }
        } : sortType == ORDER_SORT_TYPE_RATE ? (x, y) -> {
            Float xRate = (x.getRate() == null ? 10000f : x.getRate());
            Float yRate = (y.getRate() == null) ? 10000f : y.getRate();
            if (x.getRate() == null && y.getRate() != null) {
                return xRate.compareTo(yRate);
            } else if (y.getRate() == null && x.getRate() != null) {
                return x.getRate().compareTo(yRate);
            } else if (x.getRate() == null && y.getRate() == null) {
                return Float.compare(xRate, yRate);
            } else {
                return yRate.compareTo(x.getRate());
            }
        } : sortType == ORDER_SORT_TYPE_PREMIUM ? (x, y) -> {
            Float xPremium = (x.getPremium() == null ? 10000f : x.getPremium());
            Float yPremium = (y.getPremium() == null) ? 10000f : y.getPremium();
            if (x.getPremium() == null && y.getPremium() != null) {
                return xPremium.compareTo(yPremium);
            } else if (y.getPremium() == null && x.getPremium() != null) {
                return x.getPremium().compareTo(yPremium);
            } else if (x.getPremium() == null && y.getPremium() == null) {
                return Float.compare(xPremium, yPremium);
            } else {
                return yPremium.compareTo(x.getPremium());
            }
        } : (x, y) -> {
            if (x == null || y == null || x.getDefaultIdx() == null || y.getDefaultIdx() == null) {
                return 0;
            } else {
                return x.getDefaultIdx().compareTo(y.getDefaultIdx());
            }
        };
    }

    /**
     * Quotes come through loadTimerStockData and loadStockData, so this callback has no work.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean data) {
    }
}
