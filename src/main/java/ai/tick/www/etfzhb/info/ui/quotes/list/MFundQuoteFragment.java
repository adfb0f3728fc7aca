/*
 * Shows one fund category as a two-pane quote grid. A fixed left column (mColAdapter) and a
 * horizontally scrolled data area (mAdapter) hold the same rows, and their vertical scrolling is
 * mirrored so they stay in step. initData asks the presenter for a page of the category using the
 * current order and ordertype. loadStockData then filters that page by the cached user filter,
 * sorts it, records each code's row and item in codeMap and codeItemMap, and fills both adapters.
 * Later quote pushes (loadQuotes, loadTimerStockData) are written back at those recorded rows, and
 * the visible range tracked while scrolling decides which rows the presenter polls. Adding or
 * removing a favorite runs through an auth check and presenter calls, with a group chooser dialog
 * and EventBus events closing the loop.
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
import ai.tick.www.etfzhb.info.ui.adapter.MfundQuoteFixAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.QuotesListColAdapter;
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
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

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

/**
 * Acts as the View of MFundQuotetContract; mPresenter is injected by initInjector, and the
 * callbacks below (loadStockData, loadQuotes, loadTimerStockData, loadGroupList and the others)
 * are where presenter results come back in.
 */
public class MFundQuoteFragment extends BaseFragment<MFundQuotePresenter> implements MFundQuotetContract.View {


    /**
     * Caps the one-off full quote request made after a load or on the first scroll; with 100 rows
     * num is 30, and with 12 rows it is 12.
     */
    public static final int QUOTES_NUM = 30;

    /**
     * First and last visible rows of mRecyclerView, used as an inclusive range for polling; they
     * are only updated in onScrolled once isLoadedData is true, so before the first load they stay
     * 0.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;
    @BindView(R.id.scroll_flag)
    View scrollFlagV;

    /**
     * Kept as a field so loadGroupList can push freshly loaded groups into an open chooser.
     */
    private ManageSelectedDialog chooseGroupDialog;

    @BindView(R.id.filter_value_layout)
    View filterValueLayout;

    @BindView(R.id.filter_value)
    TextView filterValueTV;

    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;

    /**
     * main_blue and main_blue_bg style the sort label while a column sort is active;
     * text_Light_grey and white restore it in resetSort, where white is bound to R.color.black_a9.
     */
    @BindColor(R.color.main_blue)
    int main_blue;

    @BindColor(R.color.blue_b4)
    int main_blue_bg;

    @BindDrawable(R.drawable.order_up)
    Drawable order_up;

    @BindDrawable(R.drawable.order_down)
    Drawable order_down;

    @BindDrawable(R.drawable.order_no)
    Drawable order_no;

    @BindColor(R.color.black_a4)
    int text_Light_grey;

    @BindColor(R.color.black_a9)
    int white;

    /**
     * Gives outside callers read access to the code-to-item index and to both adapters; the map is
     * null until the first setStockList call.
     */
    public Map<String, RealtimeQuotesBean.Item> getCodeItemMap() {
        return codeItemMap;
    }

    public BaseQuickAdapter getmAdapter() {
        return mAdapter;
    }
    public BaseQuickAdapter getmColAdapter() { return mColAdapter;  }

    /**
     * order is the sort column code passed to getCategoryStocks, where 0 is the state resetSort
     * restores; ordertype is the direction flag, 1 or 0, set by the header sort cycle.
     */
    private int order = 0;
    private int ordertype = 1;
    /**
     * Alternation state for getItemComparator; resetSort puts it back to 0.
     */
    private int sortType;

    /**
     * Local comparator applied in setStockList; when it is null, loadStockData substitutes
     * getCompByType(0, true), which orders by default index.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;

    /**
     * Only swaps the reference; mRecyclerView keeps whatever adapter was attached in bindView.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;

    LinearLayoutManager layoutManager;


    private QuotesListRowAdapter rowAdapter;

    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mColAdapter;

    /**
     * Page requested from the presenter. Every fresh query resets it to 1, and each non-empty page
     * result increments it.
     */
    private int pageNum = 1;

    private String name;
    private String url;

    /**
     * Page name passed to the statistics start and end calls in the visibility callbacks.
     */
    private final String mPageName = "行情-货币";

    /**
     * Cleared on each setStockList call.
     */
    private List<RealtimeQuotesBean.Item> codeList;

    /**
     * Maps a code (in CodeUtitls.getOldCode form) to its row position in both adapters; the quote
     * callbacks use it to find where to write.
     */
    private Map<String, Integer> codeMap;
    /**
     * Maps the same code key to the item currently shown, so fields such as premium and the
     * selected flag can be carried over to incoming quote items.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;
    /**
     * Gates the one-off full quote request in onScrolled; pull-to-refresh clears it so the first
     * scroll after a reload requests again.
     */
    private boolean isReload;
    /**
     * Favorite groups from loadGroupList; their count decides whether adding a favorite uses the
     * single group directly or opens the chooser.
     */
    private List<GroupList.Group> groups;

    /**
     * Eight column titles whose index order matches the header click switch, positions 0 to 7,
     * with the last being the add-favorite column.
     */
    private static String[] HEADER_DATA = {"价格", "涨跌幅", "七日年化", "日均成交", "最新规模",
            "运作费率", "上市日期", "加自选"};

    /**
     * Pairs the statistics start and end calls so each visible period is started once and ended
     * once.
     */
    private boolean hasStarted;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * url selects the category sent to getCategoryStocks; both values are read back from the
     * arguments in initData.
     */
    public static MFundQuoteFragment newInstance(String url, String name) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(NAME, name);
        MFundQuoteFragment fragment = new MFundQuoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static final String NAME = "name";
    public static final String URL = "url";
    /**
     * Set true when a load result arrives, and false on pull-to-refresh and when the page goes
     * invisible; onSupportVisible restarts the timer only while it is false.
     */
    private boolean flashQuote;

    /**
     * Builds the header titles with a first RowTitle argument of 0 for indices 0, 1, 2, 5 and 7,
     * of 2 for index 6 (length - 2 with 8 titles), and of 1 for indices 3 and 4; index 5 is tested
     * before the length-based branches, so it stays 0.
     */
    private List<RowTitle> initRowTitle() {
        List<RowTitle> mRowTitles = new ArrayList<>();
        for (int i = 0; i < HEADER_DATA.length; i++) {
            String title = HEADER_DATA[i];

            if (i < 3) {
                mRowTitles.add(new RowTitle(0, title));
            } else if (i == 5) {
                mRowTitles.add(new RowTitle(0, title));
            } else if (i == HEADER_DATA.length - 2) {
                mRowTitles.add(new RowTitle(2, title));
            } else if (i == HEADER_DATA.length - 1) {
                mRowTitles.add(new RowTitle(0, title));
            } else {
                mRowTitles.add(new RowTitle(1, title));
            }
        }

        return mRowTitles;
    }


    /**
     * Wires the header, both lists, scroll mirroring, pull-to-refresh and click handling; both
     * adapters start with null data and are filled later through setNewData.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRowRecyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                        false));
        rowAdapter = new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RowTitle rowTitle = (RowTitle) adapter.getItem(position);
                List<RowTitle> rowTitles = adapter.getData();

                // Translates the clicked header position into the server order code; position 2
                // sends 7, position 6 sends 1. Position 7 returns before any sort state changes,
                // so the add-favorite header does nothing.
                switch (position) {
                    case 0:
                        order = 2;
                        break;
                    case 1:
                        order = 3;
                        break;
                    case 2:
                        order = 7;
                        break;
                    case 3:
                        order = 4;
                        break;
                    case 4:
                        order = 5;
                        break;
                    case 5:
                        order = 6;
                        break;
                    case 6:
                        order = 1;
                        break;
                    case 7: //加自选
                        return;
                    default:
                        break;
                }


                // Clears every other header so at most one column carries a sort state.
                for (int i = 0; i < rowTitles.size(); i++) {
                    if (i != position) {
                        rowTitles.get(i).setSort(0);
                    }
                }

                // Per-column cycle: state 0 moves to 1 with ordertype 1 and switches the sort
                // label to its cancel style, 1 moves to 2 with ordertype 0, and 2 goes back to 1
                // with ordertype 1. Three clicks on the price header send ordertype 1, 0, 1; only
                // resetSort brings a column back to 0.
                switch (rowTitle.getSort()) {
                    case 0:
                        ordertype = 1;

                        mSortNameTv.setText("取消排序");
                        mSortNameTv.setTextColor(main_blue);
                        mSortNameTv.setBackgroundColor(main_blue_bg);

                        mSortNameTv.setPadding(10, 0, 10, 0);
                        mSortNameTv.getPaint().setFakeBoldText(true);
                        rowTitle.setSort(1);
                        break;
                    case 1:
                        ordertype = 0;
                        rowTitle.setSort(2);
                        break;
                    case 2:
                        ordertype = 1;
                        rowTitle.setSort(1);
                        break;
                }
                adapter.notifyDataSetChanged();
                // Drops the local comparator so the default-index order is used, and restarts at
                // page 1 before re-querying with the new order.
                comparator = null;
                pageNum = 1;

                initData();
            }
        });


        // Both adapters start empty and receive separate list instances in setStockList, so row
        // positions line up while the list objects are not shared.
        mColAdapter = new QuotesListColAdapter(getActivity(), null);
        mAdapter = new MfundQuoteFixAdapter(getActivity(), null);



        // The field is overwritten further down by mRecyclerView's manager; the left column keeps
        // its own instance.
        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);

        mColAdapter.setEnableLoadMore(false);
        ColorItemAnimator animator = new ColorItemAnimator();
        // The change duration (in milliseconds) applies to the notifyItemChanged calls made in
        // loadTimerStockData for visible rows.
        animator.setChangeDuration(1200);
        mColRecyclerView.setItemAnimator(animator);

        mColRecyclerView
                .addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                        R.drawable.divider_start_15dp, true, true));
        // When the left column stops scrolling, quotes for the recorded visible range are
        // requested once and the polling timer is restarted with that same range.
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    default:
                    // The default label falls through to the idle case, so any unexpected state is
                    // handled like a stop.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滑动停止
                        Log.d("stocksQuotes", "stocksQuotes 2");
                        if (mAdapter.getItemCount() > 0) {
                            List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                            mPresenter.stocksQuotes(stockBeans);
                            mPresenter.timerStocksQuotes(stockBeans);
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滑动
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                // Only a list that is itself being dragged or flung pushes its offset to the other
                // list, which keeps the two listeners from driving each other in a loop. The
                // visible range is updated by mRecyclerView's listener when it receives the
                // mirrored scroll.
                if (view.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(dx, dy);
                }

            }
        });
        // Stops a horizontal swipe across the grid from being taken as a pull-to-refresh gesture.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the data list can no longer scroll up, i.e. it is at
                // its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the load state: flashQuote so visibility logic restarts polling, isReload
                // so the first scroll after the reload requests full quotes again, and pageNum so
                // page 1 is fetched.
                flashQuote = false;
                isReload = false;
                pageNum = 1;
                initData();
            }
        });

        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView
                .addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                        R.drawable.divider_f, true, true));
        mAdapter.setEnableLoadMore(false);
        ColorItemAnimator animator1 = new ColorItemAnimator();
        animator1.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(animator1);

        // Shared by both panes so tapping either side of a row opens the same detail; it only
        // proceeds when ClickUtils.isFastClick() returns true.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter != null && ClickUtils.isFastClick()){
                    onClick(adapter.getData(), position);
                }
            }
        };
        mAdapter.setOnItemClickListener(onItemClickListener);
        mColAdapter.setOnItemClickListener(onItemClickListener);

        // Child views in the data grid, such as the add-favorite control, route to updateSelected
        // with the tapped row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
               updateSelected(adapter, view, position);
            }
        });

        // Data list listener: on stop it polls the visible range like the left column, and while
        // moving it mirrors its offset and records the visible range.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    default:
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滑动停止
                        if(mAdapter.getItemCount() > 0) {
                            Log.d("stocksQuotes", "stocksQuotes 2");
                            List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                            mPresenter.stocksQuotes(stockBeans);
                            mPresenter.timerStocksQuotes(stockBeans);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滑动
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mColRecyclerView.scrollBy(dx, dy);
                }
                // Nothing is tracked until a first load has completed, so scrolling an empty or
                // still-loading list triggers no requests.
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if(mAdapter.getItemCount() > 0){
                        Log.d("stocksQuotes", "stocksQuotes 3");
                        int num = mAdapter.getItemCount() > QUOTES_NUM ? QUOTES_NUM : mAdapter.getItemCount();
                        // The first scroll after a load asks once for the first up to QUOTES_NUM
                        // rows and starts the timer for the visible rows; isReload then blocks
                        // repeats until pull-to-refresh clears it.
                        if (!isReload) {
                            List<StockBean> stockBeans = getStockBean(0, num);
                            mPresenter.stocksQuotes(stockBeans);
                            List<StockBean> stockBeans2 = getStockBean(firstVisibleItem, lastVisibleItem);
                            mPresenter.timerStocksQuotes(stockBeans2);
                            isReload = true;
                        }
                    }
                }
            }
        });

        // View.setOnScrollChangeListener needs API 23, so on older devices the scroll hint icon
        // never changes.
        if (Build.VERSION.SDK_INT >= 23){
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int y, int oldx, int oldy) {
                    // The hint icon is shown only at the far left (scrollX 0) and hidden once the
                    // grid is scrolled right; a negative offset matches neither branch and leaves
                    // it as it is.
                    if (scrollX > 0){
                        scrollableFlagIv.setVisibility(View.GONE);
                    } else if (scrollX == 0){
                        scrollableFlagIv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    /**
     * Hands the whole current list, converted by PaserUtils.toSimpleBean, plus the tapped index to
     * the detail screen, so the detail screen gets every row and the tapped position.
     */
    private void onClick(List<RealtimeQuotesBean.Item> list, int pos) {
        QuoteTabActivity.launch(getContext(), PaserUtils.toSimpleBean(list), pos);
    }

    /**
     * Without login it only opens registration. A non-zero selected flag goes straight to removal;
     * otherwise userAction with type 3 is sent first, and the add continues in loadActionResult.
     * refreshSelect is raised and the list redrawn right away, before the add has finished.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, final int position) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(getContext());
            return;
        }

        final RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) adapter.getItem(position);
        int selected = item.getSelected() == 0 ? 0 : 1;
        String code = item.getCode();

        if (selected != 0) { //删除自选
            opSelected(item, adapter, position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3, item, adapter, position);
        }

        Constants.refreshSelect = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * A status of 1 continues the add for the stored item and position; a null result or any other
     * status goes to ShowPay.toPay with the returned disposableType.
     */
    @Override
    public void loadActionResult(ResultBean resul, Object mObj, BaseQuickAdapter adapter, int disposableType, int position) {
        if (null != resul && resul.getStatus() == 1) {
            opSelected((RealtimeQuotesBean.Item) mObj, adapter, position);
        } else {
            ShowPay.toPay(mContext, disposableType);
        }
    }

    /**
     * type is 0 for removal (selected == 1) and 1 for an add. Removal sends a group id from
     * GroupsUtils when groups are known, else null. An add with more than one group opens the
     * chooser and returns unchanged; with exactly one group it uses that group's id; with no
     * groups loaded it does nothing.
     */
    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, final int position) {
        String groupExtId = null;
        if (!ObjectUtils.isEmpty(item)) {
            int type = item.getSelected() == 1 ? 0 : 1;
            if (item.getSelected() == 1) {
                if(!ObjectUtils.isEmpty(groups)) {
                    groupExtId = GroupsUtils.getGroupExtId(groups);
                }

                mPresenter.updateSelectedByCode(item.getCode(), type, groupExtId);
                // Flips the flag locally right after sending the request, so the row changes
                // before any server reply.
                item.setSelected(item.getSelected() != 1 ? 1 : 0);
                Constants.refreshSelect = true;

                adapter.notifyDataSetChanged();
                T("已取消自选");
            } else {
                if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                    String code1 = item.getCode();
                    chooseGroupDialog = new ManageSelectedDialog(getContext(),
                            code1, groups, position);
                    chooseGroupDialog.checkShow();
                    return;
                } else if (item.getSelected() == 0 && !ObjectUtils.isEmpty(groups) && groups.size() == 1) {

                    groupExtId = groups.get(0).getId() + "";

                    mPresenter.updateSelectedByCode(item.getCode(), type, groupExtId);
                    item.setSelected(item.getSelected() != 1 ? 1 : 0);
                    Constants.refreshSelect = true;

                    adapter.notifyDataSetChanged();
                    T("已添加自选");
                }
            }

        }
    }

    /**
     * Without arguments it issues no request. Each call requests one page of 100 rows with the
     * current order, ordertype and pageNum.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        name = getArguments().getString(NAME);
        url = getArguments().getString(URL);
        mPresenter.getCategoryStocks(url, order, ordertype, pageNum, 100);
    }

    /**
     * Repeats the current query with unchanged sort and page state.
     */
    @Override
    public void onRetry() {
        initData();
    }


    /**
     * A null result shows the empty view. An empty page also shows it, but only notifies the
     * adapters, so rows already present stay. A non-empty page advances pageNum and replaces the
     * list via setStockList. isLoadedData becomes true in every case, after setStockList has run,
     * so the very first load leaves quote requests to the scroll path.
     */
    @Override
    public void loadStockData(RealtimeQuotesBean realtimeQuotesBean) {

        if (realtimeQuotesBean == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            if (realtimeQuotesBean.getData().size() != 0) {
                pageNum++;
                List<RealtimeQuotesBean.Item> list = realtimeQuotesBean.getData();

                if (comparator == null) {
                    comparator = getCompByType(0, true);
                }

                setStockList(list, comparator);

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
     * Toggles between two directions for one column. With sortType 0, normal 1, reverse 2 and
     * start 1: sortType becomes 1, matches normal, flips to 2 and yields getCompByType(2, true).
     * The next call sees 2, flips back to 1 and yields getCompByType(2, false).
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(final int reverseType, final int normalType, int startType) {
        if (sortType != normalType && sortType != reverseType) {
            sortType = startType;
        }

        Comparator<RealtimeQuotesBean.Item> comparator;
        if (sortType == normalType) {
            sortType = reverseType;
            comparator = getCompByType(reverseType, true);
        } else {
            sortType = normalType;
            comparator = getCompByType(reverseType, false);
        }

        return comparator;
    }

    /**
     * Types 2, 4 and 6 compare price, rate and premium; any other type compares defaultIdx in both
     * directions, with missing indexes counting as equal. A null value is measured against a
     * sentinel, -10000 ascending or 10000 descending, so it lands after ordinary values: prices
     * 3.0, null, 1.5 sort to 1.5, 3.0, null ascending and 3.0, 1.5, null descending.
     */
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int type, boolean normal) {
        Comparator<RealtimeQuotesBean.Item> comparator;
        if (normal) {
            if (type == 2) {
                comparator = (o1, o2) -> {
                    Float price1 = -10000F;
                    if (o1.getPrice() == null && o2.getPrice() != null) {
                        return o2.getPrice().compareTo(price1);
                    }
                    if (o2.getPrice() == null && o1.getPrice() != null) {
                        return price1.compareTo(o1.getPrice());
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getPrice().compareTo(o2.getPrice());
                };
            } else if (type == 4) {
                comparator = (o1, o2) -> {
                    Float price1 = -10000F;
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return o2.getRate().compareTo(price1);
                    }
                    if (o2.getRate() == null && o1.getRate() != null) {
                        return price1.compareTo(o1.getRate());
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getRate().compareTo(o2.getRate());
                };
            } else if (type == 6) { // 最新溢折率排序
                comparator = (o1, o2) -> {
                    Float price1 = -10000F;
                    if (o1.getPremium() == null && o2.getPremium() != null) {
                        return o2.getPremium().compareTo(price1);
                    }
                    if (o2.getPremium() == null && o1.getPremium() != null) {
                        return price1.compareTo(o1.getPremium());
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0, 0);
                    }
                    return o1.getPremium().compareTo(o2.getPremium());
                };
            } else {
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null
                            && o1.getDefaultIdx() != null
                            && o2.getDefaultIdx() != null) {
                        return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                    }
                    return 0;
                };
            }
        } else {
            if (type == 2) {
                comparator = (o1, o2) -> {
                    Float price2 = 10000F;
                    if (o1.getPrice() == null && o2.getPrice() != null) {
                        return price2.compareTo(o2.getPrice());
                    }
                    if (o2.getPrice() == null && o1.getPrice() != null) {
                        return o1.getPrice().compareTo(price2);
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0, 0);
                    }

                    return o2.getPrice().compareTo(o1.getPrice());
                };
            } else if (type == 4) {
                comparator = (o1, o2) -> {
                    Float price2 = 10000F;
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return price2.compareTo(o2.getRate());
                    }
                    if (o2.getRate() == null && o1.getRate() != null) {
                        return o1.getRate().compareTo(price2);
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getRate().compareTo(o1.getRate());
                };
            } else if (type == 6) { // 最新溢折率排序
                comparator = (o1, o2) -> {
                    Float price2 = 10000F;
                    if (o1.getPremium() == null && o2.getPremium() != null) {
                        return price2.compareTo(o2.getPremium());
                    }
                    if (o2.getPremium() == null && o1.getPremium() != null) {
                        return o1.getPremium().compareTo(price2);
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0, 0);
                    }
                    return o2.getPremium().compareTo(o1.getPremium());
                };
            } else {
                comparator = (o1, o2) -> {
                    if (o1 != null && o2 != null
                            && o1.getDefaultIdx() != null
                            && o2.getDefaultIdx() != null) {
                        return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                    }
                    return 0;
                };
            }
        }

        return comparator;
    }

    /**
     * Order matters: filter, sort, then record positions, so codeMap matches what the adapters
     * show. Each row gets type 1, and premium is carried from the previous item with the same
     * code. A SelectedListEvent is posted with the new list. After the first load it also requests
     * the first up to QUOTES_NUM rows and restarts the timer for the visible range.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> list, Comparator<RealtimeQuotesBean.Item> comparator) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (codeList == null) {
            codeList = new ArrayList<>();
        } else {
            codeList.clear();
        }
        // Only a reload of an already shown list jumps both panes back to the top, so the stored
        // visible range and the new rows agree.
        if(mAdapter.getItemCount()>0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }

        // Filtering removes items from the incoming list itself; the filter label is refreshed
        // from the same cached setting.
        list = filtersList(list);
        setFilterBtn();

        for (int i = 0; i < list.size(); i++) {
            String code = CodeUtitls.getOldCode(list.get(i).getCode());
            list.get(i).setType(1);

            RealtimeQuotesBean.Item item = codeItemMap.get(code);
            RealtimeQuotesBean.Item item1 = list.get(i);

            if (!ObjectUtils.isEmpty(item)) {
                if (item.getPremium() != null) {
                    item1.setPremium(item.getPremium());
                }
            }
        }

        if (comparator != null) {
            Collections.sort(list, comparator);
        }

        // Positions must be recorded after filtering and sorting. loadQuotes and
        // loadTimerStockData write rows back by these positions. Both maps are rebuilt, so
        // codes missing from the new list are dropped.
        codeMap.clear();
        codeItemMap.clear();
        for (int i = 0; i < list.size(); i++) {
            String code = CodeUtitls.getOldCode(list.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, list.get(i));
        }
        // mColAdapter receives its own copy of the list, so an appended page is added once to
        // each; both are written at the same positions and stay row-aligned.
        mAdapter.setNewData(list);
        mColAdapter.setNewData(new ArrayList<>(list));

        EventBus.getDefault().post(new SelectedListEvent(list));
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();

        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int num = mAdapter.getItemCount() > QUOTES_NUM ? QUOTES_NUM : mAdapter.getItemCount();
            List<StockBean> stockBeans = getStockBean(0, num);
            mPresenter.stocksQuotes(stockBeans);
            List<StockBean> stockBeans2 = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerStocksQuotes(stockBeans2);
        }

    }

    /**
     * Reads positions from first to last inclusive: (3, 8) yields up to six beans for rows 3..8.
     * Null items are skipped, and any exception stops the loop while keeping what was collected.
     * Only the fields named in Constants.INCLUDS_ARRAY are copied into each StockBean.
     */
    private List<StockBean> getStockBean(int firstVisibleItem, int lastVisibleItem) {
        List<StockBean> stockDtoList = new ArrayList<>();
        for (int i = 0; i <= (lastVisibleItem - firstVisibleItem); i++) {
            try {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(
                        i + firstVisibleItem);
                if (item != null) {
                    StockBean stockDto = new StockBean();
                    if (item != null) {
                        BeansUtil.copyPropertiesInclude(item, stockDto, Constants.INCLUDS_ARRAY);
                        stockDtoList.add(stockDto);
                    }
                }
            } catch (Exception e) {
                Log.e("FundProductFragment", e.getMessage());
                break;
            }
        }
        return stockDtoList;
    }

    /**
     * Set true by the first loadStockData result and never reset in this class; it gates
     * visible-range tracking, the reload request in setStockList and the visibility refreshes.
     */
    private boolean isLoadedData;

    /**
     * Carries premium from the shown item, then for each code still indexed keeps the old selected
     * flag and replaces the row at its recorded position in both panes, followed by one full
     * redraw.
     */
    @Override
    public void loadQuotes(RealtimeQuotesBean stockBean) {
        if (stockBean != null && stockBean.getData() != null) {
            List<RealtimeQuotesBean.Item> list = stockBean.getData();

            for (int i = 0; i < list.size(); i++) {
                String code = CodeUtitls.getOldCode(list.get(i).getCode());
                RealtimeQuotesBean.Item oldItem = codeItemMap.get(code);
                RealtimeQuotesBean.Item newItem = list.get(i);

                if (!ObjectUtils.isEmpty(oldItem) && oldItem.getPremium() != null) {
                    newItem.setPremium(oldItem.getPremium());
                }
            }

            for (int i = 0; i < list.size(); i++) {
                RealtimeQuotesBean.Item item = list.get(i);
                String code = CodeUtitls.getOldCode(list.get(i).getCode());
                // Codes absent from codeMap belong to an earlier list and are skipped.
                if (!codeMap.containsKey(code)) {
                    continue;
                }
                int pos = codeMap.get(code);
                RealtimeQuotesBean.Item oldItem = codeItemMap.get(code);
                item.setSelected(oldItem.getSelected());

                Float itemRate = item.getRate() == null ? 0 :item.getRate();
                Float oldItemRate = oldItem.getRate() == null ? 0 : oldItem.getRate();

                mAdapter.setData(pos, item);
                mColAdapter.setData(pos, item);
                codeItemMap.put(code, item);
            }
            mAdapter.notifyDataSetChanged();
            mColAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Periodic update. Premium and the selected flag are carried over, and a null rate counts as
     * 0, so a change from null to 0 is no change. An incoming item whose rate equals the shown one
     * is not applied even if other fields differ.
     */
    @Override
    public void loadTimerStockData(RealtimeQuotesBean stockBean) {
        if (stockBean != null && stockBean.getData() != null) {
            List<RealtimeQuotesBean.Item> list = stockBean.getData();

            for (int i = 0; i < list.size(); i++) {
                String code = CodeUtitls.getOldCode(list.get(i).getCode());
                RealtimeQuotesBean.Item oldItem = codeItemMap.get(code);
                RealtimeQuotesBean.Item newItem = list.get(i);

                if (!ObjectUtils.isEmpty(oldItem) && oldItem.getPremium() != null) {
                    newItem.setPremium(oldItem.getPremium());
                }
            }

            for (int i = 0; i < list.size(); i++) {
                RealtimeQuotesBean.Item item = list.get(i);
                String code = CodeUtitls.getOldCode(list.get(i).getCode());
                if (!codeMap.containsKey(code)) {
                    continue;
                }
                int pos = codeMap.get(code);
                RealtimeQuotesBean.Item oldItem = codeItemMap.get(code);

                Float itemRate = item.getRate() == null ? 0 :item.getRate();
                Float oldItemRate = oldItem.getRate() == null ? 0 : oldItem.getRate();

                item.setSelected(oldItem.getSelected());

                float abs = Math.abs(itemRate - oldItemRate);
                if (!ObjectUtils.isEmpty(oldItem)) {
                    if (oldItem.getPremium() != null) {
                        item.setPremium(oldItem.getPremium());
                    }
                }
                // Only a rate change above 1e-6 touches the list. Visible rows are replaced and
                // redrawn one by one, so the change animator can run on them. Rows outside the
                // visible range are replaced quietly.
                if (abs > 1e-6) {
                    // Example: with rows 5..14 visible, a changed item at position 9 is redrawn
                    // with the change animation, while one at position 40 is stored silently and
                    // appears when scrolled into view.
                    if (firstVisibleItem <= pos && lastVisibleItem >= pos) {
                        mAdapter.setData(pos, item);
                        mColAdapter.setData(pos, item);
                        mAdapter.notifyItemChanged(pos);
                        mColAdapter.notifyItemChanged(pos);
                        codeItemMap.put(code, item);
                    } else {
                        mAdapter.setData(pos, item);
                        mColAdapter.setData(pos, item);
                        codeItemMap.put(code, item);
                    }
                }
            }
        }
    }

    /**
     * Builds the summary shown above the grid from the cached filter string: the type label from
     * field 4 (1, 2 or 3) comes first, then amount, scale, fee, listing days and the field 5 flag,
     * each ending with a separator whose last one is removed. A literal "null" or empty value
     * hides the bar. The bar shown uses a 30dp top margin on the scroll hint view, hidden uses 0.
     */
    private void setFilterBtn() {
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject info = (JSONObject) Constants.CACHE.get("userinfo");
            if (info.has("filter") && !"null".equals(info.optString("filter")) && !StringUtils.isEmpty(info.optString("filter"))) {
                String filter = info.optString("filter");
                if (StringUtils.isEmpty(filter)) {
                    filterValueLayout.setVisibility(View.GONE);
                    setMarginTop(0);
                    return;
                }
                // 日均成交_最新规模_运作费率_上市日期天数_ETF|LOF|指数基金_是否指数( 1 显示 0 不显示)
                //13000|21|5|100|1|1
                StringBuilder sb = new StringBuilder();
                // Splitting on "|" with a limit of 6 means a sixth or later separator stays inside
                // the last field instead of adding more parts.
                String[] filters = filter.split("\\|", 6);

                if (filters.length > 4) {
                    String type = filters[4];
                    String filterType = null;
                    if (type.equals("1")) {
                        filterType = "ETF";
                    } else if (type.equals("2")) {
                        filterType = "LOF";
                    } else if (type.equals("3")) {
                        filterType = "指数基金";
                    }
                    if (!StringUtils.isEmpty(filterType)) {
                        sb.append(filterType + "，");
                    }
                }

                String avgamount = filters[0];
                if (!StringUtils.isEmpty(avgamount)) {
                    sb.append("日均成交 ≥ " + avgamount + " 万元" + "，");
                    MyUtils.getFormatVol(NumberUtils.toFloat(avgamount));
                }

                String scale = filters[1];
                if (!StringUtils.isEmpty(scale)) {
                    // Scale and fee go through MyUtils.getFormatVol before display, while the
                    // amount and day count are shown as typed.
                    sb.append("最新规模 ≥ " + MyUtils.getFormatVol(NumberUtils.toFloat(scale)) + " 万元" + "，");
                }

                String mtexp = filters[2];
                if (!StringUtils.isEmpty(mtexp)) {
                    sb.append("运作费率 ≤ " + MyUtils.getFormatVol(NumberUtils.toFloat(mtexp)) + "%" + "，");
                }

                String listdate = filters[3];
                if (!StringUtils.isEmpty(listdate)) {
                    sb.append("上市日期 ≥ " + listdate + " 天" + "，");
                }

                String displayindex = "0";

                if (filters.length > 5) {
                    displayindex = filters[5];
                }
                if (!StringUtils.isEmpty(displayindex) && "1".equals(displayindex)) {
                    sb.append("同指数显示 1 条" + "，");
                }

                if (!StringUtils.isEmpty(sb)) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                    filterValueTV.setText(sb);
                    filterValueLayout.setVisibility(View.VISIBLE);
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
    }

    /**
     * Does nothing while the label already reads "名称". Otherwise it restores the label style,
     * clears every header's sort state, returns order, ordertype, sortType and comparator to their
     * defaults, and re-queries from page 1.
     */
    @OnClick(R.id.sort_name_tv)
    public void resetSort() {

        if ("名称".equals(mSortNameTv.getText().toString())){
            return;
        }

        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);

        mSortNameTv.setPadding(0, 0, 0, 0);
        mSortNameTv.getPaint().setFakeBoldText(false);

        List<RowTitle> rowTitles = rowAdapter.getData();
        for (int i = 0; i < rowTitles.size(); i++){
            rowTitles.get(i).setSort(0);
        }
        rowAdapter.notifyDataSetChanged();
        ordertype = 1;
        order = 0;
        sortType = 0;
        comparator = null;
        pageNum = 1;
        initData();
    }

    /**
     * The margin is in dp and converted with DisplayUtil.dip2px; the cast expects scrollFlagV to
     * sit inside a FrameLayout.
     */
    private void setMarginTop(int margin) {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) scrollFlagV.getLayoutParams();
        param.setMargins(0, DisplayUtil.dip2px(getContext(), margin), 0, 0);
        scrollFlagV.setLayoutParams(param);
    }

    /**
     * Blanks the filter in the cached user info in place, so the next filtersList and setFilterBtn
     * see no filter, then asks the presenter to store an empty filter and reloads page 1.
     */
    @OnClick(R.id.filter_value_layout)
    public void onResetFilter() {
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject info = (JSONObject) Constants.CACHE.get("userinfo");
            if (info.has("filter") && !"null".equals(info.optString("filter")) && !StringUtils.isEmpty(info.optString("filter"))) {
                try {
                    info.put("filter", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        mPresenter.updateFilter("");
        pageNum = 1;
        initData();
    }

    /**
     * Applies only fields 0 to 3 (amount, scale, fee, listing days); fields 4 and 5 affect only
     * the summary label here. Each step removes items from the same list it was given.
     */
    private List<RealtimeQuotesBean.Item> filtersList(List<RealtimeQuotesBean.Item> list) {
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject info = (JSONObject) Constants.CACHE.get("userinfo");
            if (info.has("filter") && !"null".equals(info.optString("filter")) && !StringUtils.isEmpty(info.optString("filter"))) {
                String filter = info.optString("filter");
                if (StringUtils.isEmpty(filter)) {
                    return list;
                }
                // 日均成交_最新规模_运作费率_上市日期天数_ETF|LOF|指数基金_是否指数( 1 显示 0 不显示)
                //13000|21|5|100|1|1
                String[] filters = filter.split("\\|", 6);

                list = filter(list, "avgamount", filters[0]);
                list = filter(list, "scale", filters[1]);
                list = filter(list, "mtexp", filters[2]);
                list = filter(list, "listdate", filters[3]);

            }
        }
        return list;
    }

    /**
     * An empty threshold keeps everything. Amount and scale thresholds are multiplied by 10000, so
     * "13000" drops rows below 130,000,000, and null values count as 0. A fee such as "0.5%" is
     * stripped to 0.5 and kept under a limit of 5, while non-numeric fees are removed. Listing
     * dates parse as yyyy-MM-dd; rows with no date or fewer days than the limit are removed.
     */
    private List<RealtimeQuotesBean.Item> filter(List<RealtimeQuotesBean.Item> list, String factor, String filter) {
        if (StringUtils.isEmpty(filter)) {
            return list;
        }

        if ("avgamount".equals(factor)) {
            for (Iterator<RealtimeQuotesBean.Item> it = list.iterator(); it.hasNext(); ) {
                RealtimeQuotesBean.Item item = it.next();
                float filterAmount = NumberUtils.toFloat(filter) * 10000;
                float itemavgamount = item.getAvgamount() == null ? 0 : item.getAvgamount().floatValue();
                if (itemavgamount < filterAmount) {
                    it.remove();
                }
            }
        } else if ("scale".equals(factor)) {
            for (Iterator<RealtimeQuotesBean.Item> it = list.iterator(); it.hasNext(); ) {
                RealtimeQuotesBean.Item item = it.next();
                float filterScale = NumberUtils.toFloat(filter) * 10000;
                float itemscale = item.getScale() == null ? 0 : item.getScale().floatValue();
                if (itemscale < filterScale) {
                    it.remove();
                }
            }
        } else if ("mtexp".equals(factor)) {
            for (Iterator<RealtimeQuotesBean.Item> it = list.iterator(); it.hasNext(); ) {
                RealtimeQuotesBean.Item item = it.next();
                float filterMtexp = NumberUtils.toFloat(filter);
                String itemMtexp = StringUtils.isEmpty(item.getMtexp()) ? "" : item.getMtexp().replace("%", "");
                if (!NumberUtils.isNumeric(itemMtexp)) {
                    it.remove();
                } else {
                    float mtexp = NumberUtils.toFloat(itemMtexp == null ? "0" : itemMtexp);
                    if (mtexp > filterMtexp) {
                        it.remove();
                    }
                }
            }
        } else if ("listdate".equals(factor)) {
            for (Iterator<RealtimeQuotesBean.Item> it = list.iterator(); it.hasNext(); ) {
                RealtimeQuotesBean.Item item = it.next();
                int filterDays = NumberUtils.toInt(filter);
                if(StringUtils.isEmpty(item.getListdate())){
                    it.remove();
                }else {
                    int days = DateUtils.daysBetween(
                            DateUtils.parseDate("yyyy-MM-dd", item.getListdate()), new Date());
                    if (days < filterDays) {
                        it.remove();
                    }
                }
            }
        }

        return list;
    }

    /**
     * Appends the page to both panes and then re-indexes every row from mAdapter's data, so
     * codeMap covers old and new rows. Appended rows are not filtered or sorted. A null or empty
     * result ends load-more, and any exception is only printed.
     */
    @Override
    public void loadMoreStockData(RealtimeQuotesBean realtimeQuotesBean) {
        try {
            if (realtimeQuotesBean == null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else {
                if (realtimeQuotesBean.getData() != null
                        && realtimeQuotesBean.getData().size() != 0) {
                    pageNum++;
                    mAdapter.addData(realtimeQuotesBean.getData());
                    mColAdapter.addData(realtimeQuotesBean.getData());

                    List<RealtimeQuotesBean.Item> items = mAdapter.getData();

                    for (int i = 0; i < items.size(); i++) {
                        String code1 = CodeUtitls.getOldCode(items.get(i).getCode());
                        codeMap.put(code1, i);
                        codeItemMap.put(code1, items.get(i));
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
     * Subscribes to events only while visible. A pending filter update reloads page 1 and restarts
     * polling; otherwise, if data exists and no result has arrived since polling stopped, only the
     * timer is restarted. Statistics start once per visible period.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if (Constants.isfilterUpdate && isLoadedData) {
            pageNum = 1;
            initData();
            if(mAdapter.getItemCount()>0) {
                List<StockBean> stockBeans2 = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerStocksQuotes(stockBeans2);
            }
        } else if (isLoadedData && !flashQuote) {
            Log.d("stocksQuotes", "stocksQuotes 3");
            if(mAdapter.getItemCount()>0) {
                List<StockBean> stockBeans = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerStocksQuotes(stockBeans);
            }

        }

        if(!hasStarted){
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    /**
     * Unsubscribes, cancels the presenter's running task and clears flashQuote, so the next
     * onSupportVisible restarts polling.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelTask();
        flashQuote = false;

        if(hasStarted){
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

    /**
     * Takes the chosen code, operation type, group ids and row from the event and forwards the
     * update to the presenter; the row is kept so updateSelectedData can mark it when the result
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean data = event.data;
        String code = data.code;
        int done = data.type;
        String groupExtId = data.extids;

        // Remembers the row so updateSelectedData can mark it. It is reset once used.
        selected_ipos_chg = data.pos;

        mPresenter.updateSelectedByCode(code, done, groupExtId);
    }

    /**
     * -1 means no row is waiting for an add result.
     */
    private int selected_ipos_chg = -1;

    @Override
    public void updateSelectedData(ResultBean isSuccess) {
        // Marks the remembered row as selected when a result with status 1 arrives and a position
        // has been stored.
        if (null != isSuccess && isSuccess.getStatus() == 1 && selected_ipos_chg != -1) {
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item)
                    mAdapter.getData().get(selected_ipos_chg);
            // Cleared before marking, so a later result without a new event cannot mark the same
            // row again; the position indexes mAdapter's current data.
            selected_ipos_chg = -1;
            item.setSelected(1);
            T("已添加自选");
            mAdapter.notifyDataSetChanged();
            Constants.refreshSelect = true;
        }
    }

    /**
     * Replaces the cached groups; when a chooser exists it reloads it and posts a
     * GroupChgMessageEvent with the value 200.
     */
    @Override
    public void loadGroupList(GroupList groupList) {
        if (null != groupList) {
            groups = GroupsUtils.parserData(groupList);
            if(null != chooseGroupDialog) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }

        }
    }

    /**
     * Sends the group's name to the presenter with operation 1; the result comes back through
     * loadUpdateOpResult.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group group = event.group;

        mPresenter.updateExtOp(1, null, group.getName());
    }

    /**
     * The result of this update is not used.
     */
    @Override
    public void loadUpdateResult(ResultBean resultBean) {
    }

    /**
     * Every op result triggers a fresh group list request, whose result is handled in
     * loadGroupList.
     */
    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {
        mPresenter.grouplist();
    }
}
