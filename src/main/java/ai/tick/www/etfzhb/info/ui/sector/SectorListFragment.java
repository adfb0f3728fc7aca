/*
 * Shows one tab of sector rankings as a pull-to-refresh list, in which each sector header row is
 * followed by its stock rows and then an empty header row. initData reads the type and requests
 * the list. loadSectorData flattens the result into rows, and setStockList indexes the stock rows
 * by converted code in codeMap (code to row positions) and codeItemMap (code to last known item).
 * Quote results in loadQuotes and loadTimerStockData are written back to every row that codeMap
 * lists for their code. The scroll listener tracks the visible range and requests quotes for it
 * when scrolling stops.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.SectorListResult;
import ai.tick.www.etfzhb.info.bean.SectorListSection;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SectorListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.PaserUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class SectorListFragment extends BaseFragment<SectorListPresenter> implements SectorListContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.desc_title_tv)
    TextView descTv;
    private BaseQuickAdapter mAdapter;
    private static final String TYPE = "type";
    /**
     * Cap on how many rows from the top a one-off quote request covers.
     */
    public static final int QUOTES_NUM = 30;


    /**
     * Updated only in onScrolled after the first list load; until then both stay 0, so a range
     * request covers just row 0.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Maps each converted stock code to every adapter position holding it, so a stock listed under
     * two sectors, say at rows 3 and 12, maps to {3, 12}.
     */
    private Map<String, Set<Integer>> codeMap;
    /**
     * Last item stored per converted code, used as the price baseline in loadTimerStockData; for a
     * code on two rows the later row's item is stored first.
     */
    private Map<String, SectorListSection> codeItemMap;
    /**
     * Set after the first loadSectorData whatever its outcome; it gates range tracking and the
     * quote requests in setStockList.
     */
    private boolean isLoadedData;
    private int type;
    /**
     * Set on the first qualifying scroll and not cleared here, so the first-scroll quote request
     * runs once per fragment instance.
     */
    private boolean isReload;
    private final static String mPageName = "风口板块";

    public static SectorListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        SectorListFragment fragment = new SectorListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_sector_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Keeps horizontal drags from starting a pull, so swipes between pager tabs still reach
        // the pager.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull refresh may start only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the same type; loadSectorData ends the refresh indicator on every
                // outcome.
                mPresenter.sectorList(type);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SectorListAdapter(mContext, R.layout.layout_sector_item, R.layout.layout_sector_head, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mRecyclerView.setItemAnimator(null);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                SectorListSection data = (SectorListSection) adapter.getItem(position);
                // A sector header opens that sector's quotes by its text. A stock row converts the
                // whole adapter list and opens the quote pager at the tapped adapter position.
                if (data.isHeader) {
                    QuotesSectorActivity.launch(mContext, data.header);
                } else {
                    ArrayList<RealtimeQuotesBean.Item> items = PaserUtils.sectorToQuoteBean(adapter.getData(),true);
                    QuoteTabActivity.launch(getContext(), items, position);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the visible rows get a one-off quote request and a timed
                // one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("stocksQuotes", "stocksQuotes 2");
                    if (mAdapter.getItemCount() > 0) {
                        List<SectorListSection> stocks = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.stocksQuotes(stocks);
                        mPresenter.timerStocksQuotes(stocks);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (isLoadedData) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Bootstraps quotes on the first scroll after loading. On the first load
                    // setStockList runs before isLoadedData is set, so it has not requested any.
                    if (!isReload && mAdapter.getItemCount() > 0) {
                        int len = mAdapter.getItemCount();
                        // getStockBean's end is inclusive: with 45 rows, len becomes 30 and
                        // positions 0 to 30, 31 rows, are requested.
                        if (len > QUOTES_NUM) {
                            len = QUOTES_NUM;
                        }
                        List<SectorListSection> stocksRt = getStockBean(0, len);
                        mPresenter.stocksQuotes(stocksRt);

                        List<SectorListSection> stocks = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerStocksQuotes(stocks);
                        isReload = true;
                    }
                }
            }
        });

    }


    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // The type is the pager position. Types 0, 1 and 2 set the description, and any other type
        // leaves the layout's text.
        type = getArguments().getInt(TYPE, 0);
        if (type == 0) {
            descTv.setText("今日涨幅最高的十大板块");

        } else if (type == 1) {
            descTv.setText("最近一周涨幅最高的十大板块");

        } else if (type == 2) {
            descTv.setText("最近一月涨幅最高的十大板块");
        }
        mPresenter.sectorList(type);

    }

    @Override
    public void loadSectorData(SectorListResult data) {
        // An empty result, or one whose sections flatten to nothing, shows the no-data state; the
        // refresh indicator is stopped on all three paths.
        if (!ObjectUtils.isEmpty(data)) {
            List<SectorListSection> newData = getSections(data);
            if (!ObjectUtils.isEmpty(newData)) {
                setStockList(newData, null);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            }
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
        // Set only after setStockList, so quotes are requested inside setStockList on refreshes
        // but not on the first load.
        isLoadedData = true;

    }

    private void setStockList(List<SectorListSection> newData, Comparator<SectorListSection> comparator) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        // Rebuilt on each load, so codes from the previous list no longer resolve.
        codeMap.clear();
        codeItemMap.clear();
        // On a reload the list returns to the top, because the old visible range no longer matches
        // the new rows.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }

        for (int i = 0; i < newData.size(); i++) {
            SectorListSection t = newData.get(i);
            if (!t.isHeader) {
                t.t.setType(1);
                // Keys use the getOldCode form of the code, and both quote callbacks convert
                // incoming codes the same way, so the three places must stay in step.
                String oldCode = CodeUtitls.getOldCode(t.t.getCode());
                Set<Integer> codeIndexs;
                if (codeMap.containsKey(oldCode)) {
                    codeIndexs = codeMap.get(oldCode);

                } else {
                    codeIndexs = new HashSet<>();
                }
                // Indexes are positions in newData, the same list handed to setNewData below.
                codeIndexs.add(i);
                codeMap.put(oldCode, codeIndexs);
                codeItemMap.put(oldCode, t);
            }
        }

        mAdapter.setNewData(newData);

        // Closes load-more at once, because the whole list arrives in one response.
        mAdapter.loadMoreEnd(true);

        if (isLoadedData) {
            int len = mAdapter.getItemCount();
            if (len > QUOTES_NUM) {
                len = QUOTES_NUM;
            }
            List<SectorListSection> stocks = getStockBean(0, len);
            // The top rows are quoted once, while the timed request covers only the visible range.
            mPresenter.stocksQuotes(stocks);

            //只加载当前页面可视部分数据，避免加载部分消耗资源和流量
            List<SectorListSection> stocksF = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerStocksQuotes(stocksF);
        }

    }


    /**
     * Each non-header quote replaces every row listed for its code and becomes that code's new
     * baseline.
     */
    @Override
    public void loadQuotes(List<SectorListSection> data) {
        if (data != null) {
            //更新列表报价
            for (int i = 0; i < data.size(); i++) {
                SectorListSection t = data.get(i);
                if (t.isHeader) {
                    continue;
                }
                String oldCode = CodeUtitls.getOldCode(data.get(i).t.getCode());
                // A code not in codeMap belongs to an earlier list and is skipped.
                Set<Integer> indexSet = codeMap.get(oldCode);
                if (indexSet == null) {
                    continue;
                }
                Iterator<Integer> it = indexSet.iterator();
                while (it.hasNext()) {
                    Integer index = it.next();
                    mAdapter.setData(index, t);
                }
                codeItemMap.put(oldCode, t);

            }

            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadTimerStockData(List<SectorListSection> stocks) {
        if (stocks != null) {
            for (int i = 0; i < stocks.size(); i++) {
                SectorListSection newStock = stocks.get(i);
                if (newStock.isHeader) {
                    continue;
                }
                String oldCode = CodeUtitls.getOldCode(stocks.get(i).t.getCode());
                Set<Integer> indexSet = codeMap.get(oldCode);
                if (indexSet == null) {
                    continue;
                }
                SectorListSection oldStock = codeItemMap.get(oldCode);
                Iterator<Integer> it = indexSet.iterator();
                while (it.hasNext()) {
                    Integer index = it.next();
                    //solve (Float) null error
                    float newPrice = newStock.t.getNow() == null ? 0 : newStock.t.getNow();
                    // oldStock is read once before this loop, so every duplicate row compares
                    // against the same baseline even after the first one updates codeItemMap.
                    float prePrice = oldStock.t.getNow() == null ? 0 : oldStock.t.getNow();
                    float change = Math.abs(newPrice - prePrice);
                    // Changes under 0.0001 are ignored: 10.25 followed by 10.25005 differs by
                    // 0.00005 and leaves the row as it is.
                    if (change < 0.0001) {
                        continue;
                    }
                    // Visible rows replace their item and baseline with an animation; off-screen
                    // rows replace them quietly.
                    if (firstVisibleItem <= index && index <= lastVisibleItem) {
                        Timber.tag("notifyItemChanged").d("%s,price %s,oldPrice %s,abs %s", index, newPrice, prePrice, change);
                        mAdapter.setData(index, newStock);
                        mAdapter.notifyItemChanged(index);
                        codeItemMap.put(oldCode, newStock);
                    } else {
                        mAdapter.setData(index, newStock);
                        codeItemMap.put(oldCode, newStock);
                    }
                }

            }
        }
    }

    /**
     * Flattens sectors into rows. Each sector gives a header with its tag, average and count, then
     * its stocks, then a header with no text. Two sectors of three stocks give 10 rows.
     */
    private List<SectorListSection> getSections(SectorListResult data) {
        List<SectorListSection> result = new ArrayList<>();
        List<SectorListResult.Item> sections = data.getData();
        for (SectorListResult.Item section : sections) {
            result.add(new SectorListSection(true, section.getTag(), section.getAvg(), section.getNum()));
            for (StockBean s : section.getData()) {
                result.add(new SectorListSection(s));
            }
            result.add(new SectorListSection(true, null));
        }
        return result;
    }

    /**
     * Builds new sections for adapter positions first to last inclusive; headers keep their text,
     * average and count, and stock rows are built from their bean. A last value below first gives
     * an empty list. Positions with no item are skipped, and an exception is logged and returns
     * the rows gathered so far.
     */
    private List<SectorListSection> getStockBean(int firstVisibleItem, int lastVisibleItem) {
        List<SectorListSection> stocks = new ArrayList<>();
        try {
            for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
                SectorListSection item = (SectorListSection) mAdapter.getItem(i + firstVisibleItem);
                if (item != null) {
                    SectorListSection itemB;
                    if (item.isHeader) {
                        itemB = new SectorListSection(true, item.header, item.getAvg(), item.getNum());
                    } else {
                        itemB = new SectorListSection(item.t);
                    }
                    stocks.add(itemB);
                }
            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return stocks;

    }

}
