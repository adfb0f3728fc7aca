/*
 * Shows a pull-to-refresh list of funds that the user can tick for adding, loaded from one of
 * three sources chosen by the arguments: a search keyword, a selected list (type 1) or a category
 * list (types 2 and 3). The presenter answers through loadStockData, which filters rows in
 * setStockList and records each kept row's position under its old-style code in codeMap, so later
 * quote responses in loadQuotes and loadTimerStockData can be written back into the right rows.
 * After the first list arrives, scroll events request one-shot quotes for at most the first 30
 * rows and a timer quote for the rows on screen, and hiding the fragment cancels the timer quote.
 * Tapping a row's child view flips its added flag and posts the choice on EventBus.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChooseStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.AddStocksAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AddStockFragment extends BaseFragment<AddStockPresenter> implements AddStockContract.View {

    public static final String URL = "url";
    public static final String KEYWORD = "keyword";
    /**
     * Upper bound on how many rows from the top get a one-shot quote request; with 45 rows only
     * positions 0 to 29 are asked for.
     */
    public static final int QUOTES_NUM = 30;

    public static final String TYPE = "type";
    /**
     * Set when a non-null list response arrives and cleared in onSupportInvisible;
     * onSupportVisible restarts the timer quote itself only while this is still false.
     */
    private boolean flashQuote;
    private int order;
    /**
     * Query parameters passed unchanged to the presenter: order 0 and ordertype 1 by default, page
     * 1, and num as the page size for category lists.
     */
    private int ordertype = 1;
    private int pageNum = 1;
    private int num = 100;
    private String url;
    private int type;
    /**
     * Makes onScrolled start the visible-row timer quote only once per fragment instance; nothing
     * in this class sets it back to false.
     */
    private boolean isReload;
    /**
     * Becomes true at the end of the first list response, whether it succeeded or failed, and
     * stays true; scroll handling and the quote calls in setStockList and onSupportVisible wait
     * for it.
     */
    private boolean isLoadedData;
    private String keyword;

    private BaseQuickAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Visible window, updated only in onScrolled once data has loaded, so it stays 0..0 until the
     * first scroll.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Maps an old-style code to the row position of that fund among the rows kept by setStockList;
     * quote responses use it to find their row.
     */
    private Map<String, Integer> codeMap;
    private Map<String, StockBean> codeItemMap;
    /**
     * Makes onScrolled send the one-shot quote request for the top rows only once until the
     * fragment is hidden again.
     */
    private boolean hasLoadIopvData;

    /**
     * Takes effect only if called before bindView, which attaches the adapter to the list and
     * creates an AddStocksAdapter only when none was set.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    public AddStockFragment() {

    }

    /**
     * Builds a list-mode fragment; the Bundle is filled after setArguments, which works because
     * the fragment keeps that same Bundle object.
     */
    public static AddStockFragment newInstance(String url, int type) {

        Bundle args = new Bundle();

        AddStockFragment fragment = new AddStockFragment();
        fragment.setArguments(args);
        args.putString(URL, url);
        args.putInt(TYPE, type);
        return fragment;
    }

    /**
     * Search mode: a non-blank keyword takes priority over url and type in initData and on
     * pull-to-refresh.
     */
    public static AddStockFragment newInstance(String keyword) {

        Bundle args = new Bundle();

        AddStockFragment fragment = new AddStockFragment();
        fragment.setArguments(args);
        args.putString(KEYWORD, keyword);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Gives this fragment its mPresenter through the Dagger component.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        if (mAdapter == null)
            mAdapter = new AddStocksAdapter(mContext, null);

        // Keeps horizontal swipes from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Repeats the source choice of initData, using the keyword field that initData
                // set; any type other than 1, 2 or 3 requests nothing.
                if (StringUtils.isTrimEmpty(keyword)) {
                    url = getArguments().getString(URL);
                    type = getArguments().getInt(TYPE);
                    if (type == 1) {
                        mPresenter.getSelectedList(url, order, ordertype, pageNum);
                    } else if (type == 3) {
                        mPresenter.getCategoryStocks(url, order, ordertype, pageNum, num);
                    } else if (type == 2) {
                        mPresenter.getCategoryStocks(url, order, ordertype, pageNum, num);
                    }
                } else {
                    mPresenter.getSearchResult(keyword);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Each list request fetches one whole page, so paging by scrolling stays off.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Toggles the tapped fund's flag and posts the stock array with 1 when it is now added
            // or 0 when removed; only that row is redrawn.
            StockBean stockBean = (StockBean) adapter.getItem(position);
            boolean add = stockBean.isAdd();
            add = !add;
            stockBean.setAdd(add);

            String[] stock = setStock(stockBean);

            EventBus.getDefault().post(new ChooseStockMessageEvent(stock, add ? 1 : 0));

            adapter.notifyItemChanged(position);

        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, requests one-shot quotes for the visible rows and restarts
                // the timer quote on them; timerSelectedQuote cancels the previous timer
                // subscription first.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 2");
                        List<StockBean> stockBean = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stockBean);
                        mPresenter.timerSelectedQuote(stockBean);
                        hasLoadIopvData = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Nothing happens here before the first list response, because the window and the
                // quote requests depend on rows being present.
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Once per visibility, requests quotes for the first min(count, 30) rows; for
                    // example 12 rows give positions 0 to 11.
                    if (!hasLoadIopvData && mAdapter.getItemCount() > 0) {
                        int itemCount = mAdapter.getItemCount();
                        itemCount = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
                        List<StockBean> stockBean = getStockBean(0, itemCount - 1);
                        mPresenter.stocksQuotes(stockBean);
                        hasLoadIopvData = true;
                    }

                    if (!isReload && mAdapter.getItemCount() > 0) {
                        Log.d("stocksQuotes", "stocksQuotes 3");
                        List<StockBean> stockBean = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerSelectedQuote(stockBean);
                        isReload = true;
                    }
                }


            }
        });


    }

    /**
     * Collects the adapter rows from st to end inclusive, so (3, 5) gives rows 3, 4 and 5, and end
     * below st gives an empty list. Rows returned as null are skipped, and any exception ends the
     * loop, is logged and returns the rows gathered so far.
     */
    private List<StockBean> getStockBean(int st, int end) {

        List<StockBean> stockBeans = new ArrayList<>();
        try {
            for (int i = 0; i <= end - st; i++) {
                StockBean item = (StockBean) mAdapter.getItem(i + st);

                if (item != null) {
                    if (item != null) {
                        stockBeans.add(item);
                    }


                }

            }
        } catch (Exception ex) {
            Log.e("FundProductFragment", ex.getMessage());
        }
        return stockBeans;
    }


    @Override
    public void initData() {
        // Without arguments nothing is requested, so isLoadedData stays false and the scroll
        // handlers stay idle.
        if (getArguments() == null)
            return;
        keyword = getArguments().getString(KEYWORD);
        if (StringUtils.isTrimEmpty(keyword)) {
            url = getArguments().getString(URL);
            type = getArguments().getInt(TYPE);
            // Type 1 requests the selected list; types 2 and 3 both request a category page of num
            // rows.
            if (type == 1) {
                mPresenter.getSelectedList(url, order, ordertype, pageNum);
            } else if (type == 3) {
                mPresenter.getCategoryStocks(url, order, ordertype, pageNum, num);
            } else if (type == 2) {
                mPresenter.getCategoryStocks(url, order, ordertype, pageNum, num);
            }
        } else {
            mPresenter.getSearchResult(keyword);
        }
    }

    @Override
    public void onRetry() {
        // Retry repeats the initial request with the current field values.
        initData();
    }

    @Override
    public void loadStockData(List<StockBean> data) {
        // A null list is how the presenter reports a failed request.
        if (data == null) {
            mAdapter.loadMoreFail();
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            // Tells onSupportVisible that a fresh list has arrived since the fragment was last
            // hidden.
            flashQuote = true;
            if (!ObjectUtils.isEmpty(data)) {
                setStockList(data);

                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            }
            mAdapter.loadMoreEnd(true);
        }
        // Set after setStockList, so on the first response setStockList skips its quote requests
        // and scrolling starts them; later responses request quotes right away.
        isLoadedData = true;
    }

    @Override
    public void loadTimerStockData(List<StockBean> realStock) {
        // The presenter passes null on failure, and the current rows are then left unchanged.
        if (realStock == null) return;
        for (int i = 0; i < realStock.size(); i++) {

            StockBean tempStockBean = realStock.get(i);
            String oldCode = CodeUtitls.getOldCode(realStock.get(i).getCode());
            // The position comes from codeMap as filled by setStockList, so each returned code is
            // expected to belong to a listed row.
            int position = codeMap.get(oldCode);
            // Only rows inside the last known visible window get the new data; a row outside it is
            // left as it was but the list is still redrawn.
            if (firstVisibleItem <= position && position <= lastVisibleItem) {

                mAdapter.setData(position, tempStockBean);
                mAdapter.notifyDataSetChanged();
                codeItemMap.put(oldCode, tempStockBean);
            } else
                mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadQuotes(List<StockBean> realStock) {
        if (realStock == null) return;
        for (int i = 0; i < realStock.size(); i++) {

            StockBean tempStockBean = realStock.get(i);
            String oldCode = CodeUtitls.getOldCode(realStock.get(i).getCode());
            int position = codeMap.get(oldCode);

            mAdapter.setData(position, tempStockBean);
            codeItemMap.put(oldCode, tempStockBean);

        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Filters the response in place, records each kept row's position and bean by old-style code,
     * then shows the list. On reloads it also scrolls to the top and requests quotes at once,
     * since the scroll handlers have already done their one-time work.
     */
    private void setStockList(List<StockBean> data) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }
        Iterator<StockBean> iterator = data.iterator();
        int post = 0;
        while (iterator.hasNext()) {
            StockBean stockBean = iterator.next();
            String oldCode = CodeUtitls.getOldCode(stockBean.getCode());
            // The host must be AddStockTabActivity: its pfs codes are dropped from the list and
            // codes in its add map show as already added.
            Set<String> pfs = ((AddStockTabActivity) mContext).getPfs();
            Map addStocksMap = ((AddStockTabActivity) mContext).getAddStocksMap();

            // Type 0 or 3 entries are dropped unless their fundtype is ETF or LOF.
            if ((stockBean.getType() == 0 || stockBean.getType() == 3) && !"ETF".equals(stockBean.getFundtype()) && !"LOF".equals(stockBean.getFundtype())) {
                iterator.remove();
            } else if (pfs.contains(oldCode)) {
                iterator.remove();
            } else {
                if (addStocksMap.containsKey(oldCode)) {
                    stockBean.setAdd(true);
                }
                // post counts only kept rows, so it matches positions after removal; for A kept, B
                // removed, C kept, A maps to 0 and C to 1.
                codeMap.put(oldCode, post);
                codeItemMap.put(oldCode, stockBean);
                post++;

            }
        }

        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
        // Quotes for the first min(count, 30) rows, plus the timer quote for the current window.
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 1");
            int itemCount = mAdapter.getItemCount();
            itemCount = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
            List<StockBean> stockQuoteBean = getStockBean(0, itemCount - 1);
            mPresenter.stocksQuotes(stockQuoteBean);
            List<StockBean> stockBean = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerSelectedQuote(stockBean);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (Constants.refreshSelect && isLoadedData) {
            // A refreshSelect flag resets to the first page before reloading.
            pageNum = 1;
            initData();
            if (!flashQuote && mAdapter.getItemCount() > 0) {
                List<StockBean> stockBean = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerSelectedQuote(stockBean);
            }
        }
        if (isLoadedData) {
            Log.d("stocksQuotes", "stocksQuotes 3");
            initData();
            if (!flashQuote && mAdapter.getItemCount() > 0) {
                List<StockBean> stockBean = getStockBean(firstVisibleItem, lastVisibleItem);
                mPresenter.timerSelectedQuote(stockBean);
            }
        }
    }

    /**
     * Builds the 11-slot array posted with ChooseStockMessageEvent: name at 0, old-style code at
     * 1, asset at 9, full code at 10, and "0" in slots 2 to 8.
     */
    private String[] setStock(StockBean bean) {
        String[] stock = new String[11];

        stock[0] = bean.getName();
        stock[1] = CodeUtitls.getOldCode(bean.getCode());
        stock[2] = "0";
        // Slots 3 to 9 are set to "0", but slot 9 is overwritten by the asset on the next line.
        for (int i = 3; i < 10; i++) {
            stock[i] = "0";
        }
        stock[9] = bean.getAsset();
        stock[10] = bean.getCode();
        return stock;
    }

    @Override
    public void onSupportInvisible() {
        // Resets the one-time quote flags so that the next show and scroll fetch quotes again, and
        // stops the timer quote while the fragment is hidden.
        super.onSupportInvisible();
        hasLoadIopvData = false;
        flashQuote = false;
        mPresenter.cancelTask();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_detail;
    }

}
