/*
 * Shows a paged table of index quotes: a fixed left column and a horizontally scrollable body are
 * two RecyclerViews holding the same items, kept in step by forwarding scroll deltas, under a
 * header row whose clicks set the order sent with the list request and reload page 1. The
 * presenter answers through the View callbacks. A new list is sorted locally and indexed in
 * codeMap and codeItemMap, which later quote replies use to patch rows in place. Visible rows get
 * a one-shot quote request plus a timer that stops when the fragment is hidden. Watchlist changes
 * pass through the presenter, EventBus and a group dialog.
 */
package ai.tick.www.etfzhb.info.ui.sector;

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
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteIndexPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteIndextContract;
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

public class QuotesSectorIndexFragment extends BaseFragment<QuoteIndexPresenter> implements QuoteIndextContract.View {

    public static final int IOPV_NUM = 50;
    /**
     * Cap on how many leading rows go into the one-shot quote request after a list loads.
     * getStockBean treats its end as inclusive, so a cap of 30 asks for positions 0 through 30.
     */
    public static final int QUOTES_NUM = 30;
    /**
     * Argument keys written by newInstance. TYPE is read in bindView, and URL and NAME are read in
     * initData.
     */
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String NAME = "name";
    /**
     * Header titles in column order. The array is static, so the one bindView picks for an
     * instance is what every instance sees, and a type matching no branch keeps whichever array
     * was set last.
     */
    private static String[] HEADER_DATA = {
            "价格", "涨跌幅", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
    };
    /**
     * Page name reported to UmengUtils when page statistics start and end.
     */
    private final String mPageName = "行情-指数";
    /**
     * Fixed left column. It and mRecyclerView show the same items row for row.
     */
    @BindView(R.id.columnTitleRecyclerView)
    RecyclerView mColRecyclerView;
    /**
     * Horizontal header row. rowAdapter draws each title's sort state, which is 0, 1 or 2.
     */
    @BindView(R.id.rowTitleRecyclerView)
    RecyclerView mRowRecyclerView;

    /**
     * Hint icon toggled by the scroll view listener: hidden once scrolled right, shown again at
     * the leftmost position.
     */
    @BindView(R.id.scrollable_flag_iv)
    ImageView scrollableFlagIv;
    @BindView(R.id.h_scrollview)
    HorizontalScrollView scrollview;

    @BindDrawable(R.drawable.order_up)
    Drawable order_up;

    @BindDrawable(R.drawable.order_down)
    Drawable order_down;

    @BindDrawable(R.drawable.order_no)
    Drawable order_no;

    @BindView(R.id.sort_name_btn)
    View mSortNameBtn;
    /**
     * Shows 名称 when no header sort is active and 取消排序 once one is chosen. resetSort reads this
     * text to decide whether there is anything to reset.
     */
    @BindView(R.id.sort_name_tv)
    TextView mSortNameTv;

    @BindColor(R.color.black_a4)
    int text_Light_grey;

    @BindColor(R.color.black_a9)
    int white;
    @BindColor(R.color.main_blue)
    int main_blue;
    @BindColor(R.color.blue_b4)
    int main_blue_bg;
    private int type;
    private String url;
    private String name;
    private int order;  //2、价格 3、涨跌幅 8、最近一月 9、年初至今 10、最近一年 11、最近三年 12、最近五年 14、最近一周
    /**
     * Direction sent with the list request: 1 after a header's first click and every odd click, 0
     * after even ones. The default comes from the url.
     */
    private int ordertype = 1;//0，1
    /**
     * Defaults parsed once, from the url's order and ordertype values, on the first load;
     * resetSort returns to them.
     */
    private Integer defautOrder = 0;
    private Integer defautOrderType = 1;
    /**
     * Assigned twice in bindView, so afterwards this holds the body list's manager, not the
     * column's.
     */
    LinearLayoutManager layoutManager;
    /**
     * isLoadedData turns true after the first list reply and stays true. It gates reloads on
     * becoming visible, visible-range tracking and the quote requests in setStockList.
     */
    private boolean isLoadedData;
    /**
     * isReload makes the quote request in the body list's onScrolled fire once per load.
     * Pull-to-refresh clears it again.
     */
    private boolean isReload;
    /**
     * flashQuote is set when a list reply arrives and cleared on becoming invisible or refreshing.
     * onSupportVisible restarts the quote timer only while it is clear.
     */
    private boolean flashQuote;
    /**
     * hasStarted pairs each Umeng start call with exactly one end call across visibility changes.
     */
    private boolean hasStarted;
    /**
     * Direction state read and written by getItemComparator; resetSort puts it back to 0.
     */
    private int sortType;
    /**
     * Null until loadStockData fills it. Header clicks, setOrder and resetSort clear it, so the
     * next reply is sorted by defaultIdx ascending.
     */
    Comparator<RealtimeQuotesBean.Item> comparator;

    public Map<String, RealtimeQuotesBean.Item> getCodeItemMap() {
        return codeItemMap;
    }

    /**
     * Code, after CodeUtitls.getOldCode, mapped to its current item. It is never cleared, so
     * entries from earlier lists remain and let setStockList carry a known premium over to a new
     * list's matching item.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;

    public BaseQuickAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Body adapter. mColAdapter holds a separate list of the same item objects, and both are
     * patched at the same positions.
     */
    private BaseQuickAdapter mAdapter;

    public BaseQuickAdapter getmColAdapter() {
        return mColAdapter;
    }

    private BaseQuickAdapter mColAdapter;

    /**
     * Replaces only the field; mRecyclerView keeps the adapter it was given in bindView.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Page asked for by initData. It is reset to 1 before each fresh load and advanced by one for
     * each non-empty page received.
     */
    private int pageNum = 1;
    private int num = 100;

    /**
     * Code, after CodeUtitls.getOldCode, mapped to row position. It is rebuilt on every new list
     * and after each appended page, and quote replies whose code is absent are dropped.
     */
    private Map<String, Integer> codeMap;
    private List<RealtimeQuotesBean.Item> codeList;
    /**
     * Kept so loadGroupList can push a fresh group list into a dialog that is already open.
     */
    private ManageSelectedDialog chooseGroupDialog;
    /**
     * The user's watchlist groups from loadGroupList; opSelected chooses its path by how many
     * there are.
     */
    private List<GroupList.Group> groups;

    /**
     * Visible range of the body list, updated in its onScrolled once data has loaded. Column
     * scrolls update it too, because they are forwarded to the body with scrollBy.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Header adapter; setOrder searches its titles and setSortStyle redraws them.
     */
    private QuotesListRowAdapter rowAdapter;

    public QuotesSectorIndexFragment() {

    }

    public static QuotesSectorIndexFragment newInstance(int type, String url, String name) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(URL, url);
        args.putString(NAME, name);
        QuotesSectorIndexFragment fragment = new QuotesSectorIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger HTTP component on top of the application component and injects this
        // fragment's dependencies.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    /**
     * Every header starts at sort state 0. Titles come from HEADER_DATA, so bindView must choose
     * the array before this runs.
     */
    private List<RowTitle> initRowTitle() {
        List<RowTitle> list = new ArrayList<>();
        for (int i = 0; i < HEADER_DATA.length; i++) {
            String s = HEADER_DATA[i];
            list.add(new RowTitle(0, s));
        }
        return list;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registration lasts only while visible. The check avoids a second register call, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Once a list has loaded, each return to visibility reloads the current page and, when the
        // timer was stopped, restarts it for the last visible range.
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 3");
            initData();
            if (!flashQuote && mAdapter.getItemCount() > 0) {
                List<StockBean> stocksBean = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerIndexQuote(stocksBean);
            }
        }
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the presenter's running tasks so no quote timer runs while hidden. Clearing
        // flashQuote lets onSupportVisible start the timer again.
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

    // Header titles by the order code that their clicks send ("" where no header sends it).
    private static final String[] ORDER_TITLES = {"", "", "价格", "涨跌幅", "", "", "", "", "最近一月", "年初至今", "最近一年",
            "最近三年", "最近五年", "", "最近一周", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE"};
    /**
     * The header is the one whose click sends this order code, e.g. order 8 selects 最近一月. The
     * sort state passed is 0, so the header always enters its first sorted state.
     */
    public void setOrder(int order) {
        // Stored first because the parameter is reused below as the header index. Precondition:
        // rowAdapter must exist, so this works only after bindView, and the ORDER_TITLES entry for
        // the code must be a title present in the header row.
        this.order = order;
        comparator = null;
        order = 0;
        while (!ORDER_TITLES[this.order].equals(rowAdapter.getData().get(order).getTitle())) order++;
        // Passing state 0 makes setSortStyle set ordertype 1, mark this header 1 and switch the
        // name button to 取消排序.
        RowTitle rowTitle = rowAdapter.getData().get(order);
        setSortStyle(rowAdapter, rowTitle, order, 0);
        pageNum = 1;
        initData();
    }

    public HorizontalScrollView getScrollview() {
        return scrollview;
    }

    /**
     * pos is the clicked header's index and sort is its state before the click. Every other header
     * is reset to 0, so only one shows an arrow.
     */
    private void setSortStyle(BaseQuickAdapter adapter, RowTitle rowTitle, int pos, int sort) {
        for (int k = 0; k < adapter.getData().size(); k++) {
            if (k != pos)
                ((RowTitle) adapter.getData().get(k)).setSort(0);
        }
        // States go 0, 1, 2, 1, 2. For example, 涨跌幅 clicked three times from unsorted gives
        // ordertype 1, then 0, then 1. Only the first click restyles the name button, because
        // later clicks start from 1 or 2.
        switch (sort) {
            case 0:
                ordertype = 1;
                mSortNameTv.setText("取消排序");
                mSortNameTv.setTextColor(main_blue);
                mSortNameTv.setBackgroundColor(main_blue_bg);
                mSortNameTv.setPadding(10, 0, 10, 0);
                mSortNameTv.getPaint().setFakeBoldText(true); //TextView设置粗体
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

        // Redraws every header, since any of them may have been reset above.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.sort_name_btn})
    public void resetSort() {
        // The button text doubles as the sort flag: 名称 means there is nothing to reset.
        String s = mSortNameTv.getText().toString();
        if ("名称".equals(s)) {
            return;
        }
        mSortNameTv.setText("名称");
        mSortNameTv.setTextColor(text_Light_grey);
        mSortNameTv.setBackgroundColor(white);
        mSortNameTv.setPadding(0, 0, 0, 0);
        mSortNameTv.getPaint().setFakeBoldText(false); //TextView取消粗体
        List<RowTitle> datas = rowAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSort(0);
        }
        rowAdapter.notifyDataSetChanged();
        // Restores the url defaults rather than zero, so the list returns to the order the url
        // asked for on first load.
        this.ordertype = defautOrderType;
        this.order = defautOrder;
        sortType = 0;
        comparator = null;
        pageNum = 1;
        initData();
    }


    @Override
    public void bindView(View rootView, Bundle bundle) {

        // type picks which period column sits third, after 价格 and 涨跌幅. For example, type 3 puts
        // 最近一年 there. Types 0 and 6 share the default layout.
        int type = getArguments().getInt(TYPE, 0);
        this.type = type;
        if (type == 0) {
            HEADER_DATA = new String[]{
                    "价格", "涨跌幅", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
            };
        } else if (type == 1) {
            HEADER_DATA = new String[]{
                    "价格", "涨跌幅", "最近一月", "最近一周", "年初至今", "最近一年", "最近三年", "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
            };
        } else if (type == 2) {
            HEADER_DATA = new String[]{
                    "价格", "涨跌幅", "年初至今", "最近一周", "最近一月", "最近一年", "最近三年", "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
            };
        } else if (type == 3) {
            HEADER_DATA = new String[]{
                    "价格", "涨跌幅", "最近一年", "最近一周", "最近一月", "年初至今", "最近三年", "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
            };
        } else if (type == 4) {
            HEADER_DATA = new String[]{
                    "价格", "涨跌幅", "最近三年", "最近一周", "最近一月", "年初至今", "最近一年", "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
            };
        } else if (type == 5) {
            HEADER_DATA = new String[]{
                    "价格", "涨跌幅", "最近五年", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
            };
        } else if (type == 6) {
            HEADER_DATA = new String[]{
                    "价格", "涨跌幅", "最近一周", "最近一月", "年初至今", "最近一年", "最近三年", "最近五年", "估值位", "PE", "PE百分位", "PB", "PB百分位", "股息率", "ROE", "加自选"
            };
        }
        // Built after HEADER_DATA is chosen, because initRowTitle reads it.
        mRowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rowAdapter = new QuotesListRowAdapter(getContext(), initRowTitle());
        mRowRecyclerView.setAdapter(rowAdapter);
        rowAdapter.setEnableLoadMore(false);
        // Maps the clicked title to its order code, advances that header's sort state and reloads
        // from page 1 with the new order and ordertype.
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RowTitle rowTitle = (RowTitle) adapter.getItem(position);
                List<RowTitle> datas = adapter.getData();
                switch (rowTitle.getTitle()) {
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
                    // The add-to-watchlist column is not sortable, so clicking it changes nothing.
                    case "加自选":
                        return;
                    // Titles without a case, such as 估值位 and PE, keep the order code already set
                    // but still advance the sort state and reload.
                    default:
                        break;
                }

                int sort = rowTitle.getSort();
                setSortStyle(adapter, rowTitle, position, sort);
                comparator = null;
                // Restarting at page 1 makes the reply replace the list instead of adding to it.
                pageNum = 1;
                initData();

            }
        });


        // Both adapters start empty; setStockList fills them with the same items.
        mColAdapter = new QuotesListColAdapter(getActivity(), null);
        mAdapter = new QuotesStatsIndexAdapter(getActivity(), null);

        layoutManager = new MyLinearLayoutManager(getActivity());
        mColRecyclerView.setLayoutManager(layoutManager);
        mColRecyclerView.setAdapter(mColAdapter);
        mColAdapter.setEnableLoadMore(false);
        // The change animation lasts 1200 ms. notifyItemChanged in loadTimerStockData triggers it
        // for visible rows whose rate moved.
        ColorItemAnimator itemAnimator = new ColorItemAnimator();
        itemAnimator.setChangeDuration(1200);
        mColRecyclerView.setItemAnimator(itemAnimator);
        mColRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp, true, true));
        // When the column list comes to rest, the rows in the visible range get one immediate
        // quote request, and the timer is restarted for them.
        mColRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> quotes = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.indexQuotes(quotes);
                        mPresenter.timerIndexQuote(quotes);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                int scrollSate = recyclerView.getScrollState();
                // Only a list that is being dragged or flung forwards its delta. The other list,
                // moved by scrollBy, stays idle, so it does not send the delta back and the two
                // never loop.
                if (scrollSate != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.scrollBy(dx, dy);
                }
            }
        });

        //刷新
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
                // Pulling is allowed only when the body list is scrolled to its top, whatever
                // content view the layout reports.
                return PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A refresh acts like a fresh load. Clearing the flags lets the timer restart and
                // the one-shot request in onScrolled run again for the new list.
                flashQuote = false;
                isReload = false;
                pageNum = 1;
                initData();
            }
        });
        layoutManager = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, true));
        mAdapter.setEnableLoadMore(false);
        ColorItemAnimator colorItemAnimator = new ColorItemAnimator();
        colorItemAnimator.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(colorItemAnimator);
        // Any child click the body adapter reports is handled as the watchlist toggle for that
        // row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                updateSelected(adapter, view, position);
            }
        });
        // Shared by both lists, so a tap on either half of a row opens QuoteTabActivity at the
        // same position.
        BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                if (ClickUtils.isFastClick()) {
                    List<RealtimeQuotesBean.Item> data = adapter.getData();
                    onClick(data, position);
                }
            }
        };
        mAdapter.setOnItemClickListener(itemClickListener);
        mColAdapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 2");
                        List<StockBean> quotes = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.indexQuotes(quotes);
                        mPresenter.timerIndexQuote(quotes);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                int scrollSate = recyclerView.getScrollState();
                if (scrollSate != RecyclerView.SCROLL_STATE_IDLE) {
                    mColRecyclerView.scrollBy(dx, dy);
                }
                // The visible range is tracked only after the first list reply, so earlier scroll
                // callbacks leave it at 0 to 0.
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    // The first scroll callback after a load or refresh sends the one-shot request
                    // and starts the timer. This covers the first load, where setStockList skipped
                    // the step because isLoadedData was still false.
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 3");
                        int count = mAdapter.getItemCount();
                        // For example, 80 rows gives count 30, so positions 0 to 30 are requested;
                        // 12 rows gives count 12, so positions 0 to 12 are requested.
                        count = count > QUOTES_NUM ? QUOTES_NUM : count;
                        List<StockBean> quotes = getStockBean(0, count);
                        mPresenter.indexQuotes(quotes);
                        List<StockBean> stockBean = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerIndexQuote(stockBean);
                        isReload = true;
                    }
                }
            }
        });
        // setOnScrollChangeListener exists only from API 23, so on older devices the hint icon is
        // never toggled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollX > 0) { //向左滑动，才算
                        scrollableFlagIv.setVisibility(View.GONE);
                    } else if (scrollX == 0) {
                        scrollableFlagIv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Users who are not signed in are sent to registration. An add first goes through
     * presenter.userAction, whose reply reaches loadActionResult with this item and position. A
     * removal skips that step and goes straight to opSelected.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) adapter.getItem(position);
        // Any nonzero selected value counts as already selected.
        int selected = item.getSelected() == 0 ? 0 : 1;
        item.getCode();
        if (selected == 0) {
            String uid = UUIDUtils.getLoggedUID();
            mPresenter.userAction(uid, 3, item, adapter, position);
        } else {
            opSelected(item, adapter, position);
        }
        // The flag is set and the list redrawn right away, before any reply arrives.
        Constants.refreshSelect = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadActionResult(ResultBean result, Object extra, BaseQuickAdapter adapter, int position, int chg) {
        if (result == null || result.getStatus() != 1) {
            // CircleColor.divider is a static setting, so this colour stays in effect for dialogs
            // built later.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText("由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        textView.setTextSize(16);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        // 字体颜色
                        textView.setTextColor(getResources().getColor(R.color.black_a1));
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
                    .setPositive("立即加入", v -> Routers.open(getContext(), "myetf://pay/vipinfo"))
                    .show(this.getFragmentManager());
            return;
        }
        opSelected((RealtimeQuotesBean.Item) extra, adapter, chg);
    }

    private void opSelected(RealtimeQuotesBean.Item item, BaseQuickAdapter adapter, int chg) {
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        // selected is the target state, the opposite of the item's current flag.
        int selected = item.getSelected() == 1 ? 0 : 1;  //是否选中 1:选中 0:未选中

        // A removal sends the ext ids of all loaded groups, or null when none are loaded, and
        // flips the local flag without waiting for the reply.
        if (item.getSelected() == 1) { //已添加自选
            String extids = null;
            if (!ObjectUtils.isEmpty(groups)) {
                extids = GroupsUtils.getGroupExtId(groups);
            }
            mPresenter.updateSelectedByCode(item.getCode(), selected, extids);
            item.setSelected(item.getSelected() == 1 ? 0 : 1);
            Constants.refreshSelect = true;
            adapter.notifyDataSetChanged();
        } else {
            // With two or more groups, ManageSelectedDialog lets the user pick; it gets the code
            // and the row position, and this method stops without changing the item.
            if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                String code = item.getCode();
                chooseGroupDialog = new ManageSelectedDialog(getContext(), code, groups, chg);
                chooseGroupDialog.checkShow();
                return;
            }
            // With exactly one group, the item is added to it directly. When no groups are loaded,
            // neither branch runs and nothing is sent.
            if (item.getSelected() == 0 && !ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                selected = 1;  //是否选中 1:选中 0:未选中
                // The group id is sent as a string; for example, id 7 becomes "7".
                String extids = groups.get(0).getId() + "";
                mPresenter.updateSelectedByCode(item.getCode(), selected, extids);
                item.setSelected(item.getSelected() == 1 ? 0 : 1);
                Constants.refreshSelect = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onClick(List<RealtimeQuotesBean.Item> data, int position) {
        // PaserUtils.toSimpleBean converts the whole current list, so the opened screen receives
        // every row plus the tapped index.
        QuoteTabActivity.launch(getContext(), PaserUtils.toSimpleBean(data), position);
    }

    @Override
    public void initData() {
        // Without arguments there is no url, so nothing is requested.
        if (getArguments() == null) {
            return;
        }
        url = getArguments().getString(URL);
        name = getArguments().getString(NAME);
        if (!isLoadedData) {  //首次加载时从url读取默认排序
            // For example, a url carrying order=3 and ordertype=0 sets both defaults and the
            // current values to 3 and 0. A missing value keeps 0 and 1, and a non-numeric one
            // makes parseInt throw.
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
        mPresenter.getIndexList(url, order, ordertype, pageNum);
    }

    @Override
    public void onRetry() {
        // A retry repeats the request with the current order, direction and page.
        initData();
    }

    @Override
    public void loadStockData(RealtimeQuotesBean data) {

        // A null reply ends the pull-to-refresh and shows the empty state; isLoadedData still
        // turns true below.
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            flashQuote = true;
            if (data.getData().size() != 0) {
                // Advancing here makes the next request ask for the following page.
                pageNum += 1;
                List<RealtimeQuotesBean.Item> items = data.getData();
                // Reuses a comparator kept from an earlier load; otherwise it sorts by defaultIdx
                // ascending.
                comparator = comparator != null ? comparator : getCompByType(0, true);
                setStockList(items, comparator);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mAdapter.notifyDataSetChanged();
                mColAdapter.notifyDataSetChanged();
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            }
        }
        // Set last, so on the first reply setStockList still sees false and skips its quote
        // requests, leaving them to the first scroll callback.
        isLoadedData = true;
    }

    private void setStockList(List<RealtimeQuotesBean.Item> items, Comparator<RealtimeQuotesBean.Item> comparator) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        // codeMap is rebuilt from scratch because positions change with each list. codeItemMap is
        // kept for the premium carry-over below.
        codeMap.clear();
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (codeList == null) {
            codeList = new ArrayList<>();
        } else {
            codeList.clear();
        }
        // On later loads both lists jump to the top so they stay aligned with the new rows.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
            mColRecyclerView.scrollToPosition(0);
        }
        // Each incoming item is tagged with this fragment's type and takes the premium stored for
        // the same code in codeItemMap, when there is one.
        for (int i = 0; i < items.size(); i++) {
            String code = items.get(i).getCode();
            code = CodeUtitls.getOldCode(code);
            RealtimeQuotesBean.Item item = codeItemMap.get(code);
            RealtimeQuotesBean.Item itemNow = items.get(i);
            itemNow.setStatus(type);
            if (!ObjectUtils.isEmpty(item) && item.getPremium() != null) {
                itemNow.setPremium(item.getPremium());
            }
        }
        // Sorting comes before indexing, so codeMap holds the sorted positions.
        if (comparator != null) {
            Collections.sort(items, comparator);
        }

        // For example, a code that ends up third after sorting maps to 2 in codeMap and to that
        // item object in codeItemMap.
        for (int i = 0; i < items.size(); i++) {
            String code = items.get(i).getCode();
            String replace = CodeUtitls.getOldCode(code);
            codeMap.put(replace, i);
            codeItemMap.put(replace, items.get(i));
        }
        mAdapter.setNewData(items);
        // The column adapter gets its own list holding the same items, so replacing or appending
        // in one adapter's list leaves the other's list alone.
        mColAdapter.setNewData(new ArrayList<>(items));
        EventBus.getDefault().post(new SelectedListEvent(items));
        mAdapter.notifyDataSetChanged();
        mColAdapter.notifyDataSetChanged();
        // Only after the first load: one request for the first QUOTES_NUM rows, then the timer for
        // the last known visible range.
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int count = mAdapter.getItemCount();
            count = count > QUOTES_NUM ? QUOTES_NUM : count;
            List<StockBean> quotes = getStockBean(0, count);
            mPresenter.indexQuotes(quotes);
            List<StockBean> stockBean = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerIndexQuote(stockBean);
        }
    }

    /**
     * Both ends are inclusive. Each non-null item is copied into a StockBean, limited to the
     * fields in Constants.INCLUDS_ARRAY. The first exception stops the loop, and the beans built
     * so far are returned.
     */
    private List<StockBean> getStockBean(int firstVisibleItem, int lastVisibleItem) {
        List<StockBean> beans = new ArrayList<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            try {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(i);
                if (item != null) {
                    StockBean stockBean = new StockBean();
                    if (item != null) {
                        BeansUtil.copyPropertiesInclude(item, stockBean,
                                Constants.INCLUDS_ARRAY);
                        beans.add(stockBean);
                    }
                }
            } catch (Exception e) {
                Log.e("FundProductFragment", e.getMessage());
                break;
            }
        }
        return beans;
    }

    @Override
    public void loadQuotes(RealtimeQuotesBean data) {
        if (data != null && data.getData() != null) {
            List<RealtimeQuotesBean.Item> items = data.getData();
            for (int i = 0; i < items.size(); i++) {
                RealtimeQuotesBean.Item item = items.get(i);
                String code = items.get(i).getCode();
                code = CodeUtitls.getOldCode(code);
                // A code not in codeMap belongs to an earlier list and is skipped.
                Integer position = codeMap.get(code);
                if (position == null) continue;
                mAdapter.setData(position, item);
                mColAdapter.setData(position, item);
                codeItemMap.put(code, item);
            }
            mAdapter.notifyDataSetChanged();
            mColAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadTimerStockData(RealtimeQuotesBean data) {
        if (data != null && data.getData() != null) {
            List<RealtimeQuotesBean.Item> items = data.getData();
            for (int i = 0; i < items.size(); i++) {
                RealtimeQuotesBean.Item item = items.get(i);
                boolean change = false;
                String code = items.get(i).getCode();
                code = CodeUtitls.getOldCode(code);

                Integer position = codeMap.get(code);
                if (position == null) continue;

                // Present whenever codeMap has the code, since both maps are filled together.
                RealtimeQuotesBean.Item stocksDetailBean = codeItemMap.get(code);
                float newRate = item.getRate() == null ? 0 : item.getRate();
                float oldRate = stocksDetailBean.getRate() == null ? 0 : stocksDetailBean.getRate();
                float difPrice = newRate - oldRate;
                if (Math.abs(difPrice) > 1e-06) {
                    change = true;
                }

                // The reply item takes the stored selected flag and premium, so a timer update
                // does not reset the watchlist mark or the premium.
                item.setSelected(stocksDetailBean.getSelected());
                if (!ObjectUtils.isEmpty(stocksDetailBean) && stocksDetailBean.getPremium() != null) {
                    item.setPremium(stocksDetailBean.getPremium());
                }

                if (change) {
                    // Only visible rows get the flash animation. Rows outside the range get the
                    // new item quietly.
                    if (firstVisibleItem <= position && position <= lastVisibleItem) {
                        mAdapter.setData(position, item);
                        mColAdapter.setData(position, item);
                        // notifyItemChanged plays the 1200 ms change animation set up in bindView.
                        mAdapter.notifyItemChanged(position);
                        mColAdapter.notifyItemChanged(position);
                        codeItemMap.put(code, item);
                    } else {
                        mAdapter.setData(position, item);
                        mColAdapter.setData(position, item);
                        codeItemMap.put(code, item);
                    }
                }

            }

        }
    }

    @Override
    public void loadMoreStockData(RealtimeQuotesBean data) {
        try {
            if (data == null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
                mColAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();

            } else if (data != null && data.getData() != null && data.getData().size() != 0) {
                pageNum += 1;
                mAdapter.addData(data.getData());
                mColAdapter.addData(data.getData());
                List<RealtimeQuotesBean.Item> datas = mAdapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    String code = datas.get(i).getCode();
                    code = CodeUtitls.getOldCode(code);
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
     * Alternates direction on repeated calls. If sortType matches neither key it starts at
     * defaultType. E.g. ascType 2, descType 3, defaultType 3: the first call sorts by price
     * ascending and leaves sortType 2;
     * the next call sorts descending and leaves 3.
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int ascType, int descType, int defaultType) {
        if (sortType != ascType && sortType != descType) {
            sortType = defaultType;
        }
        Comparator<RealtimeQuotesBean.Item> comparator = null;
        if (sortType == descType) {
            sortType = ascType;
            comparator = getCompByType(ascType, true);
        } else {
            sortType = descType;
            // Both branches key on ascType's field; descType only marks the direction state.
            comparator = getCompByType(ascType, false);
        }
        return comparator;
    }


    /**
     * isAsc true means ascending. Keys: 2 price, 4 rate, 6 premium, anything else defaultIdx
     * (ascending in both directions). A null value compares against -10000 (ascending) or 10000
     * (descending), so nulls sort last either way as long as real values lie strictly between
     * those bounds.
     */
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int sortType, boolean isAsc) {
        if (isAsc) {
            if (sortType == 2) {
                return (o1, o2) -> {
                    // For example, ascending price with o1 null and o2 at 3.5: 3.5 compared with
                    // -10000 is positive, so o1 sorts after o2.
                    if (o1.getPrice() == null && o2.getPrice() != null) {
                        return o2.getPrice().compareTo(Float.valueOf(-10000f));
                    }
                    if (o2.getPrice() == null && o1.getPrice() != null) {
                        return Float.valueOf(-10000f).compareTo(o1.getPrice());
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0f, 0f);
                    }
                    return Float.valueOf(o1.getPrice()).compareTo(Float.valueOf(o2.getPrice()));
                };
            } else if (sortType == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return o2.getRate().compareTo(Float.valueOf(-10000f));
                    }
                    if (o2.getRate() == null && o1.getRate() != null) {
                        return Float.valueOf(-10000f).compareTo(o1.getRate());
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    }
                    return Float.valueOf(o1.getRate()).compareTo(Float.valueOf(o2.getRate()));
                };
            } else if (sortType == 6) {
                return (o1, o2) -> {
                    if (o1.getPremium() == null && o2.getPremium() != null) {
                        return o2.getPremium().compareTo(Float.valueOf(-10000f));
                    }
                    if (o2.getPremium() == null && o1.getPremium() != null) {
                        return Float.valueOf(-10000f).compareTo(o1.getPremium());
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0f, 0f);
                    }
                    return Float.valueOf(o1.getPremium()).compareTo(Float.valueOf(o2.getPremium()));
                };

            } else {
                // Returns 0 when either item or its defaultIdx is null. This branch also serves
                // sortType 0, which loadStockData uses.
                return (o1, o2) -> {
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    if (o1.getDefaultIdx() == null || o2.getDefaultIdx() == null) {
                        return 0;
                    }
                    return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                };

            }
        } else {
            if (sortType == 2) {
                return (o1, o2) -> {
                    // For example, descending price with o1 null and o2 at 3.5: 10000 compared
                    // with 3.5 is positive, so o1 sorts after o2.
                    if (o1.getPrice() == null && o2.getPrice() != null) {
                        return Float.valueOf(10000f).compareTo(o2.getPrice());
                    }
                    if (o2.getPrice() == null && o1.getPrice() != null) {
                        return o1.getPrice().compareTo(Float.valueOf(10000f));
                    }
                    if (o1.getPrice() == null && o2.getPrice() == null) {
                        return Float.compare(0f, 0f);
                    }
                    // The operands are swapped to give descending order.
                    return Float.valueOf(o2.getPrice()).compareTo(Float.valueOf(o1.getPrice()));
                };
            } else if (sortType == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return Float.valueOf(10000f).compareTo(o2.getRate());
                    }
                    if (o2.getRate() == null && o1.getRate() != null) {
                        return o1.getRate().compareTo(Float.valueOf(10000f));
                    }
                    if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    }
                    return Float.valueOf(o2.getRate()).compareTo(Float.valueOf(o1.getRate()));
                };
            } else if (sortType == 6) {
                return (o1, o2) -> {
                    if (o1.getPremium() == null && o2.getPremium() != null) {
                        return Float.valueOf(10000f).compareTo(o2.getPremium());
                    }
                    if (o2.getPremium() == null && o1.getPremium() != null) {
                        return o1.getPremium().compareTo(Float.valueOf(10000f));
                    }
                    if (o1.getPremium() == null && o2.getPremium() == null) {
                        return Float.compare(0f, 0f);
                    }
                    return Float.valueOf(o2.getPremium()).compareTo(Float.valueOf(o1.getPremium()));
                };

            } else {
                return (o1, o2) -> {
                    if (o1 == null | o2 == null) {
                        return 0;
                    }
                    if (o1.getDefaultIdx() == null || o2.getDefaultIdx() == null) {
                        return 0;
                    }
                    return o1.getDefaultIdx().compareTo(o2.getDefaultIdx());
                };

            }
        }
    }

    /**
     * Runs on the posting thread. It remembers the row position from the event so
     * updateSelectedData can mark that row once the update succeeds.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean selectedOpBean = event.data;
        selected_ipos_chg = selectedOpBean.pos;
        mPresenter.updateSelectedByCode(selectedOpBean.code, selectedOpBean.type, selectedOpBean.extids);
    }

    /**
     * -1 means no row is waiting for a result.
     */
    private int selected_ipos_chg = -1;

    @Override
    public void updateSelectedData(ResultBean bean) {
        // Applies only on status 1 with a row waiting. The row is marked added (1) whatever type
        // the event carried, the waiting position is cleared and a toast confirms it.
        if (bean != null && bean.getStatus() == 1 && selected_ipos_chg != -1) {
            RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getData().get(selected_ipos_chg);
            selected_ipos_chg = -1;
            item.setSelected(1);
            T("已添加自选");
            mAdapter.notifyDataSetChanged();
            Constants.refreshSelect = true;
        }
    }

    @Override
    public void loadGroupList(GroupList bean) {
        // Stores the parsed groups for opSelected. When a group dialog exists, it is reloaded and
        // GroupChgMessageEvent(200) is posted.
        if (bean != null) {
            List<GroupList.Group> groups = null;
            groups = GroupsUtils.parserData(bean);
            this.groups = groups;
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        // A group operation event asks the presenter to update the group named in the event.
        GroupList.Group group = event.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }

    @Override
    public void loadUpdateOpResult(ResultBean bean) {
        // After a group operation reply, whatever its status, the group list is requested again.
        mPresenter.grouplist();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_detail_fix;
    }
}
