/*
 * Shows a paged list of ETF fund products for one listing status, passed in through the fragment
 * arguments, with pull-to-refresh, load-more, live quote refresh and watchlist toggling. initData
 * and the refresh and load-more handlers ask the presenter for a page with pageNum. Results come
 * back through loadStockData, which replaces the list, or loadMoreStockData, which appends to it.
 * Both rebuild codeMap and codeItemMap through setStockList, and loadQuotes and loadTimerStockData
 * use those maps to place quote updates by fund code. Quotes are requested only for status "1",
 * and EventBus delivery runs only between onSupportVisible and onSupportInvisible.
 */
package ai.tick.www.etfzhb.info.ui.fund;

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
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.FundProductAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.ColorItemAnimator;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is injected in initInjector; the view is wired in bindView and filled through the
 * FundProductContract.View callbacks below.
 */
public class FundProductFragment extends BaseFragment<FundProductPresenter> implements FundProductContract.View {

    @BindDrawable(R.drawable.order_up)
    Drawable order_up;

    @BindDrawable(R.drawable.order_down)
    Drawable order_down;

    @BindDrawable(R.drawable.order_no)
    Drawable order_no;

    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_desc_tv)
    TextView headerDescTv;
    private BaseQuickAdapter mAdapter;

    /**
     * Last adapter position on screen, updated on each onScrolled call; used as the inclusive end
     * of quote requests and of the on-screen check in loadTimerStockData.
     */
    private int lastVisibleItem;
    /**
     * Maps a fund code to its adapter position, rebuilt by setStockList; loadQuotes and
     * loadTimerStockData unbox its values, so every code in a quote response must already be a key
     * here.
     */
    private Map<String, Integer> codeMap;
    /**
     * Maps a fund code to the item last shown for it, so timer updates can compare the new rate
     * against the old one.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;
    private String type;

    /**
     * First adapter position on screen, set together with lastVisibleItem in onScrolled.
     */
    private int firstVisibleItem;
    /**
     * Sort state read and advanced by getItemComparator; it holds whichever of the current,
     * ascending or descending type codes was picked last.
     */
    private int sortType;
    /**
     * True once loadStockData receives a non-null response; cleared on pull-to-refresh and in
     * onSupportInvisible, so returning to the screen restarts the quote timer.
     */
    private boolean flashQuote;
    /**
     * Next page to request: reset to 1 by initData and pull-to-refresh, and raised by one after
     * each non-empty page.
     */
    private int pageNum = 1;
    /**
     * True while a page request is in flight; blocks new load-more requests and swallows touches
     * on the list.
     */
    private boolean mIsRefreshing = false;

    /**
     * Set after the first page arrives or on an idle scroll; until then onScrolled and
     * onSupportVisible make no quote requests.
     */
    private boolean isLoaded;

    /**
     * Listing status read from the arguments; "1" enables quotes and one header text, and "0"
     * selects the other header text.
     */
    private String status;

    /**
     * Row position carried from a SelectedOpMessageEvent to updateSelectedData; -1 means no add is
     * pending.
     */
    private int selected_ipos_chg = -1;

    /**
     * Watchlist groups from the last loadGroupList; their count decides whether opSelected adds
     * directly or shows a dialog.
     */
    private List<GroupList.Group> groups;

    /**
     * Group chooser built by opSelected when there is more than one group; loadGroupList reloads
     * it with fresh groups.
     */
    private ManageSelectedDialog chooseGroupDialog;

    public static final String STATUS = "status";

    /**
     * Stores the status under STATUS, where initData reads it back.
     */
    public static FundProductFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString(STATUS, status);
        FundProductFragment fragment = new FundProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the Dagger component from the application component and injects this fragment's
     * fields, including the presenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_products;
    }

    /**
     * Restarts the quote timer for the rows last on screen, but only when flashQuote was cleared
     * by a previous onSupportInvisible, data has loaded and status is "1".
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!flashQuote) {
            if (isLoaded && mAdapter.getItemCount() > 0 && status.equals("1")) {
                isLoaded = true;
                List<StockBean> stockList = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerIndexQuote(stockList);
            }
        }

        // Registration is checked first so that repeated visibility callbacks do not register the
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        // Stops the presenter's running task and drops event delivery while the page is hidden;
        // clearing flashQuote lets onSupportVisible restart the timer.
        super.onSupportInvisible();
        mPresenter.cancelTask();
        flashQuote = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        // The adapter starts with no data; rows arrive later through setNewData and addData.
        mAdapter = new FundProductAdapter(getActivity(), null);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always asks for page 1 again; the other filter arguments stay fixed at
                // null, 1, 1 and "1", the same values used by initData and load-more.
                pageNum = 1;
                mIsRefreshing = true;
                flashQuote = false;
                mPresenter.getEtfList(null, null, null, status,
                        1,1,"1", pageNum);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,true,false));

        mAdapter.setEnableLoadMore(true);
        // With a preload number of 1, load-more fires when the list nears its last row rather than
        // only at the very end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        ColorItemAnimator mItemAnimator = new ColorItemAnimator();
        // The 1200 ms change animation is what notifyItemChanged plays when loadTimerStockData
        // updates a row that is on screen.
        mItemAnimator.setChangeDuration(1200);//闪烁颜色刷新
        mRecyclerView.setItemAnimator(mItemAnimator);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling stops, the on-screen range firstVisibleItem..lastVisibleItem gets
                // a one-off quote request and a timer for repeats.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0 && status.equals("1")) {
                    isLoaded = true;
                    List<StockBean> stockList = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.stocksQuotes(stockList);
                    mPresenter.timerIndexQuote(stockList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The layout manager is cast to LinearLayoutManager;
                // WrapContentLinearLayoutManager, set above, must remain one for this to hold.
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (isLoaded && mAdapter.getItemCount() > 0 && status.equals("1")) {
                    // Each scroll callback after loading also requests quotes for the top rows.
                    // With 20 rows, count = min(8, 20) = 8, and getStockBean(0, 8) walks positions
                    // 0 through 8.
                    int count = Math.min(8, mAdapter.getItemCount());
                    List<StockBean> stockList = getStockBean(0, count);
                    mPresenter.stocksQuotes(stockList);
                    mPresenter.timerIndexQuote(stockList);
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips the request while one is in flight, so the same pageNum is never asked for
                // twice at once.
                if (mIsRefreshing) {
                    return;
                }
                mPresenter.getEtfList(null, null, null, status,
                        1,1,"1", pageNum);
                // Set after the call; the result callbacks clear it again.
                mIsRefreshing = true;

            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the quote screen only when ClickUtils.isFastClick() returns true.
                if (adapter != null && ClickUtils.isFastClick()) {
                    RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item)
                            adapter.getItem(position);
                    onClick(item);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.selected_btn:
                        // A user who is not logged in is sent to registration instead of toggling
                        // the watchlist.
                        if (UUIDUtils.getLoggedUID() == null) {
                            RegisterActivity.launch(getContext());
                            return;
                        }
                        updateSelected(adapter, view, position);
                        break;
                    case R.id.fund_tag1: {
                        String s = ((RealtimeQuotesBean.Item) adapter.getData().get(position)).getTag();
                        // The tag holds parts separated by "|" and needs at least two parts here.
                        // Arrays.asList is backed by the array, so reversing the list also
                        // reverses items. For "A|B", items becomes [B, A], so tag1 searches "A"
                        // and tag2 searches "B".
                        String[] items = s.split("\\|");
                        List<String> list = Arrays.asList(items);
                        Collections.reverse(list);
                        SearchMainActivity.launch(mContext, items[1], 1);
                    }
                    break;
                    case R.id.fund_tag2: {
                        String s = ((RealtimeQuotesBean.Item) adapter.getData().get(position)).getTag();
                        String[] items = s.split("\\|");
                        List<String> list = Arrays.asList(items);
                        Collections.reverse(list);
                        SearchMainActivity.launch(mContext, items[0], 1);
                    }
                    break;
                }
            }
        });

        //禁止加载过程中滑动
        mRecyclerView.setOnTouchListener((touchView, event) -> {
            if (mIsRefreshing) {
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Status values other than "1" and "0" leave the header text as the layout set it.
     */
    private void setHeaderView() {
        if (status.equals(String.valueOf(1))) {
            headerDescTv.setText("根据上市日期由近至远排序");
            headerDescTv.setTextSize(11);
        } else if (status.equals(String.valueOf(0))) {
            headerDescTv.setText("ETF上市流程：集中认购 -> 基金成立 -> 封闭建仓 -> 上市交易");
            headerDescTv.setTextSize(11);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry runs the first load again from page 1.
        initData();
    }

    @Override
    public void initData() {
        pageNum = 1;
        // Without arguments there is no status, so no request is made.
        if (getArguments() == null) {
            return;
        }
        status = getArguments().getString(STATUS);
        setHeaderView();
        mPresenter.getEtfList(null, null, null, status,
                1,1,"1", pageNum);

    }

    @Override
    public void loadQuotes(RealtimeQuotesBean quotesBean) {
        // A null response or one without data leaves the list unchanged.
        if (quotesBean == null || quotesBean.getData() == null) {
            return;
        }

        List<RealtimeQuotesBean.Item> itemlist = quotesBean.getData();
        for (int i = 0; i < itemlist.size(); i++) {
            RealtimeQuotesBean.Item item = itemlist.get(i);
            // The code's position is looked up, and the new item is written there and recorded as
            // the code's current item; the whole list is then redrawn once.
            int position = codeMap.get(itemlist.get(i).getCode());
            RealtimeQuotesBean.Item oldItem = codeItemMap.get(itemlist.get(i).getCode());

            mAdapter.setData(position, item);
            codeItemMap.put(oldItem.getCode(), item);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadStockData(RealtimeQuotesBean realtimeBean) {
        // The maps are created here as well as in setStockList, because this can be the first
        // callback to run.
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        // A null response counts as a failed load: the pull indicator stops and the failure view
        // is shown.
        if (realtimeBean == null) { //出现异常
            mPtrFrameLayout.refreshComplete();
            showFaild();
        } else {
            // Set for any non-null response, even an empty page.
            flashQuote = true;
            if (realtimeBean.getData() == null || realtimeBean.getData().size() == 0) {
                mPtrFrameLayout.refreshComplete();
                showFaild();
            } else {
                // Only a non-empty page moves pageNum on, so the next load-more asks for the page
                // after this one.
                pageNum++;
                mAdapter.setNewData(realtimeBean.getData());
                mPtrFrameLayout.refreshComplete();
                // Other screens receive the full current list, then setStockList re-indexes codes
                // to positions.
                EventBus.getDefault().post(new SelectedListEvent(mAdapter.getData()));
                setStockList(mAdapter.getData(), null);
                showSuccess();

            }
        }

        // Cleared on every path, so refresh and load-more are unblocked after any response.
        mIsRefreshing = false;
        isLoaded = true;
    }

    // 截取
    private List<StockBean> getStockBean(int from, int size) {
        List<StockBean> stockBeans = new ArrayList<StockBean>();
        try {
            for (int i = 0; i <= size - from; i++) {
                //判读数据是否异常,如果异常直接return
                RealtimeQuotesBean.Item item = null;

                item = (RealtimeQuotesBean.Item) mAdapter.getItem(i + from);

                if (item != null) {
                    // Only these named properties are copied from the item into the StockBean sent
                    // to the presenter.
                    String[] fields = new String[]{"name", "code", "plus_minus",
                            "open", "close", "low", "rate", "high", "now", "selected", "avgamount",
                            "listdate", "shortname", "estabdate", "sevendays", "asset", "delistdate",
                            "scale", "mtexp", "fundfirm", "tag", "substart", "subend","status"};
                    StockBean stockBean = new StockBean();
                    if (item != null) {
                        BeansUtil.copyPropertiesInclude(item, stockBean, fields);
                        stockBeans.add(stockBean);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }

        return stockBeans;
    }

    private void onClick(RealtimeQuotesBean.Item item) {
        String name = item.getName();
        String code = item.getCode();
        // Opens the quote screen for this fund, keyed by its code and name.
        QuoteTabActivity.launch(getActivity(), code, name, 1);
    }

    @Override
    public void loadMoreStockData(RealtimeQuotesBean realtimeBean) {
        try {
            // A null response or an empty page ends paging: loadMoreEnd stops further load-more
            // requests for this list.
            if (realtimeBean == null) {
                mAdapter.notifyDataSetChanged();
                //再也不加载更多
                mAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else if (realtimeBean.getData() == null || realtimeBean.getData().size() == 0) {
                mAdapter.notifyDataSetChanged();
                //再也不加载更多
                mAdapter.loadMoreEnd();
                mPtrFrameLayout.refreshComplete();
            } else {
                // A non-empty page is appended and pageNum advances, so each load-more asks for
                // the next unseen page.
                pageNum++;
                mAdapter.addData(realtimeBean.getData());

                List<RealtimeQuotesBean.Item> list = mAdapter.getData();
                EventBus.getDefault().post(new SelectedListEvent(list));
                // No comparator is passed, so the order is kept; the codes are mapped again over
                // the whole list, old and new rows alike.
                setStockList(list, null);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared even if handling threw, so load-more is not left blocked.
        mIsRefreshing = false;
    }

    @Override
    public void loadTimerStockData(RealtimeQuotesBean realtimeBean) {
        if (realtimeBean == null || realtimeBean.getData() == null) {
            return;
        }

        List<RealtimeQuotesBean.Item> itemlist = realtimeBean.getData();
        for (int i = 0; i < itemlist.size(); i++) {
            // 避免空指针出现，没有值获取的都用0来比较
            RealtimeQuotesBean.Item item = itemlist.get(i);
            int position = codeMap.get(itemlist.get(i).getCode());
            RealtimeQuotesBean.Item oldItem = codeItemMap.get(itemlist.get(i).getCode());

            // A missing rate counts as 0. Old 1.25 and new 1.25 differ by no more than 0.000001
            // and are skipped; old null and new 0.3 differ by 0.3 and are applied.
            Float newRate = item.getRate() == null ? 0 : item.getRate();
            Float oldRate = oldItem.getRate() == null ? 0 : oldItem.getRate();
            // 如果相等不做 比较比较二者的差值小于0.000001认为 是相等的
            if (!(Math.abs(newRate - oldRate) > 0.000001)) {
                continue;
            }

            // 此处是判断当前item是否在可视界面
            if (firstVisibleItem <= position && position <= lastVisibleItem) {
                mAdapter.setData(position, item);
                mAdapter.notifyItemChanged(position);
                codeItemMap.put(oldItem.getCode(), item);
            } else {
                mAdapter.setData(position, item);
                codeItemMap.put(oldItem.getCode(), item);
            }
        }

    }

    @Override
    public void loadUpdateResult(ResultBean resultBean) {

    }

    /**
     * Needs AuthUitls.hasAuth(). An item already selected goes straight to opSelected, which
     * removes it. An unselected item first goes through presenter.userAction with op 3, and its
     * result arrives in loadActionResult.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) adapter.getItem(position);
        boolean current = item.getSelected() == 0 ? false : true;

        String targetCode = item.getCode();
        if (current) {
            opSelected(item, adapter, position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3, item, adapter, position);
        }
        // The shared refresh flag and the redraw are set at once, before any server result comes
        // back.
        Constants.refreshSelect = true;
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean dto = event.data;
        String code = dto.code;
        int type = dto.type;
        String extids = dto.extids;
        selected_ipos_chg = dto.pos;
        mPresenter.updateSelectedByCode(code, type, extids);
    }

    @Override
    public void updateSelectedData(ResultBean resultBean) {
        // Acts only on status 1 with a pending position; otherwise the pending position is left as
        // it was.
        if (resultBean == null || resultBean.getStatus() != 1 || selected_ipos_chg == -1) return;

        ((RealtimeQuotesBean.Item) mAdapter.getData().get(selected_ipos_chg)).setSelected(1);
        selected_ipos_chg = -1;
        T("已添加自选");
        mAdapter.notifyDataSetChanged();
        Constants.refreshSelect = true;
    }

    /**
     * A null list keeps the previous groups. An open chooser gets the new groups, and a
     * GroupChgMessageEvent with 200 is posted.
     */
    @Override
    public void loadGroupList(GroupList list) {
        if (list != null) {
            this.groups = GroupsUtils.parserData(list);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }

        }

    }

    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {
        // After a group operation the group list is fetched again, which ends in loadGroupList.
        mPresenter.grouplist();
    }

    @Override
    public void loadActionResult(ResultBean resultBean, Object object, BaseQuickAdapter adapter, int op, int pos) {
        // A null or failed result sends the user to ShowPay.toPay with the op code; on success the
        // toggle goes ahead.
        if (resultBean == null || resultBean.getStatus() != 1) {
            ShowPay.toPay(mContext, op);
        } else {
            opSelected((RealtimeQuotesBean.Item) object, adapter, pos);
        }
    }

    /**
     * The item's selected flag picks the path. A selected item is removed using the external group
     * id when groups are known, and is flipped to 0 locally before any result. An unselected item
     * is added: with more than one group a chooser dialog opens; with exactly one group it is
     * added there and flipped to 1; with no groups nothing happens.
     */
    private void opSelected(RealtimeQuotesBean.Item object, BaseQuickAdapter adapter, int pos) {
        if (ObjectUtils.isEmpty(object)) return;
        int typeid = -1;
        if (object.getSelected() == 1) {
            typeid = 0;
        } else {
            typeid = 1;
        }

        if (object.getSelected() == 1) {
            String group_id = null;
            if (!ObjectUtils.isEmpty(groups)) {
                group_id = GroupsUtils.getGroupExtId(groups);
            }
            mPresenter.updateSelectedByCode(object.getCode(), typeid, group_id);
            object.setSelected(object.getSelected() == 1 ? 0 : 1);
            Constants.refreshSelect = true;
            adapter.notifyDataSetChanged();
            T("已取消自选");
        } else {

            if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
                // 弹出选择对话框
                String targetCode = object.getCode();
                chooseGroupDialog = new ManageSelectedDialog(getContext(), targetCode, groups, pos);
                chooseGroupDialog.checkShow();

            } else if (object.getSelected() == 0 && !ObjectUtils.isEmpty(groups) && groups.size() == 1) {
                String group_id = groups.get(0).getId() + "";
                mPresenter.updateSelectedByCode(object.getCode(), typeid, group_id);
                object.setSelected(object.getSelected() == 1 ? 0 : 1);
                Constants.refreshSelect = true;
                adapter.notifyDataSetChanged();
                T("已添加自选");

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group obj = event.group;
        mPresenter.updateExtOp(1, null, obj.getName());
    }


    /**
     * Each call moves sortType through a cycle. With cur = 2, asc = 3 and desc = 0, starting from
     * 0: the first call sets 2 and sorts by price ascending, the second sets 3 and sorts
     * descending, and the third sets 0 and returns getCompByType(0, false), the defaultIdx order.
     */
    private Comparator<RealtimeQuotesBean.Item> getItemComparator(int curType, int ascType, int descType) {
        if (sortType != curType && sortType != ascType) {
            sortType = descType;
        }
        if (sortType == descType) {
            sortType = curType;
            return getCompByType(sortType, true);
        } else if (sortType == curType) {
            sortType = ascType;
            return getCompByType(curType, false);
        } else {
            sortType = descType;
            return getCompByType(descType, false);
        }
    }

    /**
     * Type 2 compares price, 4 rate and 6 premium; any other type compares defaultIdx in the same
     * direction for both flags. A null value is compared against a far sentinel so that it sorts
     * after every non-null value in both directions: in ascending order with a null and b 1.5,
     * b.compareTo(-10000) is positive, so a goes after b. Two nulls compare equal.
     */
    private Comparator<RealtimeQuotesBean.Item> getCompByType(int type, boolean asc) {
        if (asc) {
            if (type == 2) {
                return (a, b) -> {
                    if (a.getPrice() == null && b.getPrice() != null)
                        return b.getPrice().compareTo(-100000000.f);
                    if (b.getPrice() == null && a.getPrice() != null)
                        return Float.valueOf(-100000000.f).compareTo(a.getPrice());
                    if (a.getPrice() == null && b.getPrice() == null) return Float.compare(0, 0);
                    return a.getPrice().compareTo(b.getPrice());
                };
            } else if (type == 4) {
                return (a, b) -> {
                    if (a.getRate() == null && b.getRate() != null)
                        return b.getRate().compareTo(-10000.f);
                    if (b.getRate() == null && a.getRate() != null)
                        return Float.valueOf(-10000.f).compareTo(a.getRate());
                    if (a.getRate() == null && b.getRate() == null) return Float.compare(0, 0);
                    return a.getRate().compareTo(b.getRate());
                };
            }else if(type == 6){
                return (a, b) -> {
                    // 折溢价比作和涨跌幅一样的处理
                    if (a.getPremium() == null && b.getPremium() != null)
                        return b.getPremium().compareTo(-10000.f);
                    if (b.getPremium() == null && a.getPremium() != null)
                        return Float.valueOf(-10000.f).compareTo(a.getPremium());
                    if (a.getPremium() == null && b.getPremium() == null) return Float.compare(0, 0);
                    return a.getPremium().compareTo(b.getPremium());
                };
            }
            else {
                return (a, b) -> {
                    if (a == null || b == null || a.getDefaultIdx() == null || b.getDefaultIdx() == null)
                        return 0;
                    return a.getDefaultIdx().compareTo(b.getDefaultIdx());
                };
            }

        } else {
            if (type == 2) {
                return (a, b) -> {
                    if (a.getPrice() == null && b.getPrice() != null)
                        return Float.valueOf(100000000.f).compareTo(b.getPrice());
                    if (b.getPrice() == null && a.getPrice() != null)
                        return a.getPrice().compareTo(100000000.f);
                    if (a.getPrice() == null && b.getPrice() == null) return Float.compare(0, 0);
                    return b.getPrice().compareTo(a.getPrice());
                };
            } else if (type == 4) {
                return (a, b) -> {
                    if (a.getRate() == null && b.getRate() != null)
                        return Float.valueOf(10000.f).compareTo(b.getRate());
                    if (b.getRate() == null && a.getRate() != null)
                        return a.getRate().compareTo(10000.f);
                    if (a.getRate() == null && b.getRate() == null) return Float.compare(0, 0);
                    return b.getRate().compareTo(a.getRate());
                };
            }else if(type == 6){
                return (a, b) -> {
                    // 折溢价比作和涨跌幅一样的处理
                    if (a.getPremium() == null && b.getPremium() != null)
                        return Float.valueOf(10000.f).compareTo(b.getPremium());
                    if (b.getPremium() == null && a.getPremium() != null)
                        return a.getPremium().compareTo(10000.f);
                    if (a.getPremium() == null && b.getPremium() == null) return Float.compare(0, 0);
                    return b.getPremium().compareTo(a.getPremium());
                };
            }else {
                // The defaultIdx comparator is the same as in the ascending branch and returns 0
                // when either item or index is null.
                return (a, b) -> {
                    if (a == null || b == null || a.getDefaultIdx() == null || b.getDefaultIdx() == null)
                        return 0;
                    return a.getDefaultIdx().compareTo(b.getDefaultIdx());
                };
            }

        }
    }

    /**
     * Sorts only when a comparator is given, then maps each code to its index and item; a
     * duplicate code keeps its last index. Setting the list on the adapter last keeps the maps
     * matching the displayed order.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> itemList, Comparator<RealtimeQuotesBean.Item> comp) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (comp != null) {
            Collections.sort(itemList, comp);
        }

        for (int i = 0; i < itemList.size(); i++) {
            codeMap.put(itemList.get(i).getCode(), i);
            codeItemMap.put(itemList.get(i).getCode(), itemList.get(i));
        }
        mAdapter.setNewData(itemList);
    }
}
