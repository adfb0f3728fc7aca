/*
 * Shows a fund list sorted by correlation with one fund and keeps the visible rows' prices
 * current. Each time the fragment becomes visible, fetchData requests the list. loadStockData puts
 * the rows in the adapter and in two maps keyed by short code. The scroll listener tracks the
 * visible range, and getStockBean turns it into StockBeans for timerStocksQuotes;
 * loadTimerStockData then patches rows whose price moved. Becoming invisible cancels the presenter
 * task and resets the load flags, so the next visit starts over.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CorrQuotesListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.ColorItemAnimator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CorrListFragment extends BaseFragment<CorrListPresenter> implements CorrListContract.View {
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String MARKET = "market";
    public static final String TAG = CorrListFragment.class.getSimpleName();
    /**
     * setStockList passes this as the inclusive end index of the first refresh, so at most
     * positions 0 through 30 are sent.
     */
    public static final int QUOTES_NUM = 30;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.desc_tv)
    TextView descTv;

    private String code;
    private String name;
    private int type;
    private BaseQuickAdapter mAdapter;

    /**
     * Set once the first quote refresh of a visit has been requested, so onScrolled and
     * setStockList do not request it again; onSupportInvisible clears it.
     */
    private boolean hasLoadIopvData;
    LinearLayoutManager layoutManager;

    /**
     * Visible range, inclusive at both ends; both start at 0 and change only in onScrolled.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;

    /**
     * Short code to adapter position, filled in setStockList and used by loadTimerStockData to
     * find the row to replace.
     */
    private Map<String, Integer> codeMap;
    /**
     * Short code to the item currently shown, which gives the baseline price and the selected and
     * correlation values carried into updates.
     */
    private Map<String, RealtimeQuotesBean.Item> codeItemMap;
    private float startY;
    private float endY;
    /**
     * True once loadStockData has run since the last hide; cleared in onSupportInvisible.
     */
    private boolean isLoadedData;


    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The adapter is set directly on the fragment, not stored in the Bundle; when none is given,
     * bindView creates a CorrQuotesListAdapter.
     */
    public static CorrListFragment newInstance(int type, String code, String name, BaseQuickAdapter adapter) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(CODE, code);
        args.putString(NAME, name);
        CorrListFragment f = new CorrListFragment();
        f.setAdapter(adapter);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotes_corr;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The list is requested again on every visit, before the refresh check below.
        fetchData();
        // Refresh restarts from the remembered range only if loadStockData has finished since the
        // last hide and the adapter holds rows.
        if (isLoadedData && mAdapter.getItemCount() > 0) {
            List<StockBean> list = getStockBean(firstVisibleItem, lastVisibleItem);
            mPresenter.timerStocksQuotes(list);
        }

    }

    /**
     * Copies adapter items from firstVisibleItem to lastVisibleItem, both inclusive, into new
     * StockBeans holding only the Constants.INCLUDS_ARRAY fields; 3 and 7 give up to five beans.
     * Null items are skipped, and an exception, such as a failed cast, ends the loop but still
     * returns what was collected.
     */
    private List<StockBean> getStockBean(int firstVisibleItem, int lastVisibleItem) {
        List<StockBean> list = new ArrayList<>();
        try {
            for (int i = 0; i <= (lastVisibleItem - firstVisibleItem); i++) {
                RealtimeQuotesBean.Item item = (RealtimeQuotesBean.Item) mAdapter.getItem(firstVisibleItem + i);
                if (item == null) {
                    continue;
                }
                StockBean bean = new StockBean();
                if (item != null) {
                    BeansUtil.copyPropertiesInclude(item, bean, Constants.INCLUDS_ARRAY);
                    list.add(bean);
                }

            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return list;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stopping the task here and clearing both flags makes the next visit trigger a fresh
        // first refresh.
        mPresenter.cancelTask();
        hasLoadIopvData = false;
        isLoadedData = false;
    }

    /**
     * Skips returned codes that are missing from codeMap or codeItemMap.
     */
    @Override
    public void loadTimerStockData(RealtimeQuotesBean list) {
        // Returned items are matched by short code. Missing prices on either side count as 0
        // before the absolute difference is taken.
        if (list == null || list.getData() == null) {
            return;
        }
        List<RealtimeQuotesBean.Item> data = list.getData();
        for (int i = 0; i < data.size(); i++) {
            RealtimeQuotesBean.Item item = data.get(i);
            String key = CodeUtitls.getOldCode(data.get(i).getCode());
            Integer index = codeMap.get(key);
            RealtimeQuotesBean.Item bean = codeItemMap.get(key);
            if (index == null || bean == null) {
                continue;
            }
            float oldPrice = item.getPrice() == null ? 0 : item.getPrice();

            float price = bean.getPrice() == null ? 0 : bean.getPrice();
            float v = Math.abs(oldPrice - price);
            // The cached item's selected and correlation values are copied over so the replacement
            // row keeps them.
            item.setSelected(bean.getSelected());
            item.setCorrelation(bean.getCorrelation());


            // A change such as 1.234 to 1.235 updates the row. Rows inside the visible range are
            // replaced with an animation; rows outside it are replaced and cached quietly.
            if (v >= 0.0001) {
                if (firstVisibleItem <= index && index <= lastVisibleItem) {
                    Timber.tag("notifyItemChanged").d("%s,price %s,oldPrice %s,abs %s", index, oldPrice, price, v);
                    mAdapter.setData(index, item);
                    mAdapter.notifyItemChanged(index);
                    codeItemMap.put(key, item);
                } else {
                    mAdapter.setData(index, item);
                    codeItemMap.put(key, item);
                }

            }
        }

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Falls back to a CorrQuotesListAdapter with no data when newInstance received no adapter.
        if (mAdapter == null)
            mAdapter = new CorrQuotesListAdapter(getContext(), null);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));

        ColorItemAnimator colorItemAnimator = new ColorItemAnimator();
        // Sets the change animation to 1200 ms for rows passed to notifyItemChanged in
        // loadTimerStockData.
        colorItemAnimator.setChangeDuration(1200);
        mRecyclerView.setItemAnimator(colorItemAnimator);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click goes on to onClick only when the adapter is non-null and
                // ClickUtils.isFastClick returns true.
                if (adapter == null || !ClickUtils.isFastClick()) {
                    return;
                }
                CorrListFragment.this.onClick(adapter.getData(), position);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // When scrolling settles, a refresh is requested for the rows now visible; an
                // empty adapter is skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动
                    if (mAdapter.getItemCount() <= 0) {
                        return;
                    }
                    List<StockBean> list = getStockBean(firstVisibleItem, lastVisibleItem);
                    mPresenter.timerStocksQuotes(list);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                firstVisibleItem = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();

                // Only the first scroll callback with rows present triggers a refresh here; later
                // ones wait for the idle state.
                if (!hasLoadIopvData) {
                    if (mAdapter.getItemCount() > 0) {
                        List<StockBean> list = getStockBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerStocksQuotes(list);
                        hasLoadIopvData = true;
                    }
                }
            }
        });


    }

    private void onClick(List<RealtimeQuotesBean.Item> list, int pos) {
        // The adapter data is cast to ArrayList for the launch, so it must be an ArrayList of
        // RealtimeQuotesBean.Item.
        QuoteTabActivity.launch(getContext(), (ArrayList<RealtimeQuotesBean.Item>) list, pos);
    }

    @Override
    public void initData() {
        if (getArguments() == null) return;

        if (mSimpleMultiStateView == null) {

        }

    }

    public void fetchData() {
        // Arguments are read on every call, so they must have been set, as newInstance does.
        type = getArguments().getInt(TYPE);
        code = getArguments().getString(CODE);
        name = getArguments().getString(NAME);
        mPresenter.getData(code, type);
        // Type 0 selects the largest-first description and any other value the smallest-first one;
        // both show the short code.
        String desc = type == 0 ?
                String.format("按照与%s（%s）的相关系数由大至小排序", name, CodeUtitls.getOldCode(code))
                : String.format("按照与%s（%s）的相关系数由小至大排序", name, CodeUtitls.getOldCode(code));

        descTv.setText(desc);
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadStockData(RealtimeQuotesBean result) {
        // Set for null and empty results too, so onSupportVisible's check only waits for a
        // response, not for rows.
        isLoadedData = true;
        if (result == null) {
            showNoData();
        } else if (result.getData().size() != 0) {
            setStockList(result.getData());
            // The whole list arrives at once, so load-more is ended right after the data is set.
            mAdapter.loadMoreEnd(false);

            showSuccess();
        } else {
            // An empty result clears both maps so later timed updates can no longer match codes
            // from the old list; a null result leaves them unchanged.
            if (!ObjectUtils.isEmpty(codeMap)) {
                codeMap.clear();
            }
            if (!ObjectUtils.isEmpty(codeItemMap)) {
                codeItemMap.clear();
            }
            showNoData();
        }
    }

    /**
     * Creates both maps on first use, so they stay null until a non-empty list arrives.
     */
    private void setStockList(List<RealtimeQuotesBean.Item> data) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        // The first pass keeps the premium of any cached item with the same short code and marks
        // every row type 1. It reads the old cache before the second pass overwrites it.
        for (int i = 0; i < data.size(); i++) {
            String key = CodeUtitls.getOldCode(data.get(i).getCode());
            RealtimeQuotesBean.Item item = codeItemMap.get(key);
            RealtimeQuotesBean.Item value = data.get(i);
            if (!ObjectUtils.isEmpty(item) && item.getPremium() != null) {
                value.setPremium(item.getPremium());
            }
            value.setType(1);

        }
        // Rebuilds position and cache entries; with duplicate short codes, the later row wins in
        // both maps.
        for (int i = 0; i < data.size(); i++) {
            String key = CodeUtitls.getOldCode(data.get(i).getCode());
            codeMap.put(key, i);
            codeItemMap.put(key, data.get(i));
        }

        mAdapter.setNewData(data);

        // After the first load of a visit, refresh covers positions 0 up to QUOTES_NUM, or up to
        // the item count when smaller; 12 rows give getStockBean(0, 12).
        if (!hasLoadIopvData && mAdapter.getItemCount() > 0) {
            hasLoadIopvData = true;
            int count = mAdapter.getItemCount();
            List<StockBean> list = getStockBean(0, count > QUOTES_NUM ? QUOTES_NUM : count);
            mPresenter.timerStocksQuotes(list);
        }
    }


}
