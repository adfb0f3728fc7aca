/*
 * Shows one code's list of securities and keeps the prices of the rows on screen refreshed. The
 * list is either fund holdings (type 0) or index constituents (type 1). initData asks the
 * presenter for the list, which comes back through loadFundData or loadindexData. These store the
 * full list, map each code to its row and item, and show 10 rows or all of them. Scrolling, sort
 * clicks and the expand footer ask the presenter for quotes on the visible slice. loadEtfQuotes
 * and loadIndexQuotes then replace the rows whose price moved.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFPosAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.IndexConstituentAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * ETF  包含的股票列表
 *
 */
public class IncludeQuotesFragment extends BaseFragment<IncludeQuotesPresenter> implements IncludeQuotesContract.View {

    /**
     * Argument key for the list kind. newInstance writes it, and bindView and initData both read
     * it back.
     */
    private static final String TYPE = "type";
    /**
     * Type 0 fills the list with FundPositionBean details, and type 1 fills it with
     * ConstituentBean details. The header text, comparators, footers and quote paths all branch on
     * this value.
     */
    public static final int INCLUDE_ETF = 0;//持仓
    public static final int INCLUDE_INDEX = 1;//成分股


    private static final String CODE = "code";
    /**
     * 一次请求行情的最大条数
     */
    public static final int QUOTES_NUM = 30;
    /**
     * Toggle for the rate column. At 0 the next click sorts by rate from largest to smallest and
     * sets it to 1. At 1 the next click sorts from smallest to largest and sets it back to 0.
     */
    private int order;
    /**
     * Toggle for the second sortable column, which is position for holdings and join time for
     * constituents. onDateSort flips it between 0 and 1 on each click.
     */
    private int order2;
    /**
     * Full constituent list as received and later sorted in place. When collapsed, the adapter
     * holds only a sub-list of its first 10 entries.
     */
    List<ConstituentBean.Detail> indexData;
    /**
     * Full holdings list, sorted in place by setETFList. The adapter shows either this list or a
     * sub-list of its first 10 entries.
     */
    List<FundPositionBean.Detail> data;
    /**
     * Maps each converted code to its index in the sorted holdings list. setETFList rewrites an
     * entry for every row on each call, and loadEtfQuotes reads it to find the row a quote belongs
     * to.
     */
    private Map<String, Integer> codeMap;
    /**
     * Same mapping as codeMap, for the constituent list. setIndexList fills it and loadIndexQuotes
     * reads it.
     */
    private Map<String, Integer> indexMap;
    Comparator<FundPositionBean.Detail> comparator;
    Comparator<ConstituentBean.Detail> indexComparator;
    /**
     * True while the footer is expanded and the adapter shows every row. Both sort handlers reset
     * it to false.
     */
    private boolean isShowAll;
    /**
     * Icon of the expand/collapse footer. It stays null unless a footer with that button was
     * added, which happens only for lists of more than 10 rows.
     */
    private ImageView footerMoreIv;
    private final String mPageName = "股票详情";

    /**
     * Factory that stores type and code in the arguments. bindView and initData return early when
     * there are no arguments, so the fragment depends on this path.
     */
    public static IncludeQuotesFragment newInstance(int type, String code) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(CODE, code);

        IncludeQuotesFragment fragment = new IncludeQuotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Raw-typed adapter: ETFPosAdapter for type 0, IndexConstituentAdapter for type 1. Items read
     * from it are cast to the detail class that matches type.
     */
    private BaseQuickAdapter mAdapter;
    @BindDrawable(R.drawable.more_btn)
    Drawable moreBtn;
    @BindDrawable(R.drawable.less_btn)
    Drawable lessBtn;

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        // Builds the Dagger component on top of the application component and injects this
        // fragment's fields.
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);

    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.sort_flag_iv)
    ImageView sortPriceIv;

    @BindView(R.id.sort_date_flag_iv)
    ImageView sortDateIv;

    @BindView(R.id.header_v)
    View headerV;
    /**
     * type is read again in both bindView and initData. code is set only in initData and sent to
     * the presenter.
     */
    private int type;
    private String code;
    /**
     * Becomes true after the first data load or scroll. Before that, setETFList and setIndexList
     * send a one-time quote request for the first rows. After that, they scroll back to the top
     * when they refill the list.
     */
    private boolean isLoadedData;

    /**
     * Adapter positions of the first and last visible rows, as written by onScrolled. Both stay at
     * the int default of 0 until the first scroll callback. The quote handlers use this range to
     * decide whether a change replaces a row.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Maps each converted code to the detail last shown for it. Its now price is the baseline that
     * loadEtfQuotes compares against to detect a change.
     */
    private Map<String, FundPositionBean.Detail> codeItemMap;
    private Map<String, ConstituentBean.Detail> indexItemMap;
    private boolean hasStarted;
    @BindView(R.id.header_desc_tv)
    TextView headerDescTv;

    /**
     * Handles a click on the rate column header. It collapses the list to 10 rows, re-sorts the
     * full list by rate in the direction given by order, and flips order. The arrow shows down for
     * largest first and up for smallest first.
     */
    @OnClick(R.id.col_3)
    void onRateSort() {
        // Every sort starts from the collapsed view, so the footer icon goes back to the "more"
        // picture.
        isShowAll = false;
        if (footerMoreIv != null) {
            footerMoreIv.setImageDrawable(moreBtn);
        }
        if (order == 0) {
            if (type == INCLUDE_ETF) {
                // With sortDesc false, the rate comparator puts larger rates first. Null rates are
                // compared with the sentinel 10000 and fall to the end.
                comparator = getEtfCompByType(4, false);
                setETFList(data, comparator);

            } else {
                indexComparator = getIndexCompByType(4, false);
                setIndexList(indexData, indexComparator);

            }
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));

            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
            order = 1;

        } else if (order == 1) {
            if (type == INCLUDE_ETF) {
                // With sortDesc true, the comparator puts smaller rates first. Null rates are
                // compared with the sentinel -10000 and still fall to the end.
                comparator = getEtfCompByType(4, true);
                setETFList(data, comparator);

            } else {
                indexComparator = getIndexCompByType(4, true);
                setIndexList(indexData, indexComparator);

            }

            order = 0;
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
        }
        // Rows have been re-ordered, so quotes are requested again for the rows now on screen.
        timerListQuotes();

    }

    /**
     * After a 100 ms delay on the calling thread's Handler, this sends a quote request for a slice
     * that starts at firstVisibleItem. The count it computes is passed as the last position of
     * that slice. When collapsed, the end is 10 if the adapter has more than 10 items, otherwise
     * firstVisibleItem + 10. With first 0 and 12 items, this gives positions 0 to 10.
     */
    private void timerListQuotes() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.getItemCount() > 0) {
                    int itemCount = mAdapter.getItemCount();
                    itemCount = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
                    if (!isShowAll) {
                        itemCount = mAdapter.getItemCount() > 10 ? 10 : firstVisibleItem + 10;
                    }
                    if (type == INCLUDE_ETF) {
                        List<FundPositionBean.Detail> etfBean = getETFBean(firstVisibleItem, itemCount);
                        mPresenter.timerETFsQuotes(etfBean);
                    } else {
                        List<ConstituentBean.Detail> etfBean = getIndexBean(firstVisibleItem, itemCount);
                        mPresenter.timerIndexsQuotes(etfBean);
                    }
                }
            }
        }, 100);
    }

    /**
     * Handles a click on the second column header and collapses the list first. For holdings,
     * order2 0 sorts by position from smallest to largest. For constituents, order2 0 puts the
     * latest join time first. Each second click reverses the order, and null values stay at the
     * end either way.
     */
    @OnClick(R.id.col_4)
    void onDateSort() {
        isShowAll = false;
        if (footerMoreIv != null) {
            footerMoreIv.setImageDrawable(moreBtn);
        }
        if (order2 == 0) {
            if (type == INCLUDE_ETF) {
                comparator = getEtfCompByType(9, true);
                setETFList(data, comparator);

            } else {
                // Join times are compared as text. This matches date order for same-width
                // yyyy-MM-dd strings like the 1970-01-01 and 2100-01-01 sentinels.
                indexComparator = getIndexCompByType(9, false);
                setIndexList(indexData, indexComparator);
            }
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortPriceIv.setVisibility(View.GONE);
            sortDateIv.setVisibility(View.VISIBLE);
            order2 = 1;

        } else {
            if (type == INCLUDE_ETF) {
                comparator = getEtfCompByType(9, false);
                setETFList(data, comparator);
            } else {
                indexComparator = getIndexCompByType(9, true);
                setIndexList(indexData, indexComparator);

            }
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            sortPriceIv.setVisibility(View.GONE);
            sortDateIv.setVisibility(View.VISIBLE);
            order2 = 0;
        }
        timerListQuotes();

    }

    /**
     * Sets up the list once the view exists: a vertical layout, a divider, an adapter chosen by
     * type, item clicks and scroll-driven quote requests. Loading more is turned off because the
     * whole list arrives in one response.
     */
    @Override
    public void bindView(View inflate, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt(TYPE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        if (type == INCLUDE_ETF) {
            mAdapter = new ETFPosAdapter(getActivity(), null);

        } else if (type == INCLUDE_INDEX) {
            mAdapter = new IndexConstituentAdapter(getActivity(), null);

        }

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        // A tap builds a quote item for every row the adapter currently holds, which is 10 rows
        // when collapsed. It then opens QuoteTabActivity with that list and the tapped position.
        // The last constructor argument is 1 for holdings and 0 for constituents.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (type == INCLUDE_ETF) {
                List<FundPositionBean.Detail> data = adapter.getData();
                ArrayList<RealtimeQuotesBean.Item> items = new ArrayList<>();
                for (FundPositionBean.Detail d : data) {
                    RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item(d.getCode(), d.getName(), 0, 1);
                    items.add(item);
                }
                QuoteTabActivity.launch(getContext(), items, position);
            } else {

                List<ConstituentBean.Detail> data = adapter.getData();
                ArrayList<RealtimeQuotesBean.Item> items = new ArrayList<>();
                for (ConstituentBean.Detail d : data) {
                    RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item(d.getCode(), d.getName(), 0, 0);
                    items.add(item);
                }
                QuoteTabActivity.launch(getContext(), items, position);
            }
        });

        // Nested scrolling is turned off and the list is marked as fixed size. Scroll events still
        // reach the listener below.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // onScrolled records the visible range and requests quotes for it on every scroll
        // callback. onScrollStateChanged repeats the request for the final range once scrolling
        // stops. For example, with rows 3 to 9 visible, getETFBean(3, 9) produces 7 request beans.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getItemCount() > 0) {
                        if (type == INCLUDE_ETF) {
                            List<FundPositionBean.Detail> etfBean = getETFBean(firstVisibleItem, lastVisibleItem);
                            mPresenter.timerETFsQuotes(etfBean);

                        } else if (type == INCLUDE_INDEX) {
                            List<ConstituentBean.Detail> etfBean = getIndexBean(firstVisibleItem, lastVisibleItem);
                            mPresenter.timerIndexsQuotes(etfBean);

                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取可见条目
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (mAdapter.getItemCount() > 0) {
                    if (type == INCLUDE_ETF) {
                        List<FundPositionBean.Detail> etfBean = getETFBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerETFsQuotes(etfBean);
                    } else if (type == INCLUDE_INDEX) {
                        List<ConstituentBean.Detail> etfBean = getIndexBean(firstVisibleItem, lastVisibleItem);
                        mPresenter.timerIndexsQuotes(etfBean);
                    }
                    // Once a scroll has happened, later calls to setETFList or setIndexList scroll
                    // back to the top before they refill the list.
                    isLoadedData = true;

                }
            }
        });
    }

    /**
     * Reads the arguments again and asks the presenter for the list. It then configures the
     * multi-state view so that the retry action calls onRetry. That calls this method again, which
     * issues a new request.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt(TYPE);
        code = getArguments().getString(CODE);
        mPresenter.getData(type, code);
        if (mSimpleMultiStateView == null) {
            return;
        }
        mSimpleMultiStateView.setEmptyResource(R.layout.no_data)
                .setRetryResource(R.layout.no_data)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.no_data)
                .build()
                .setonReLoadlistener(this::onRetry);
    }


    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void stockQuotes(StockBean quotes) {
    }

    /**
     * Handles the holdings response. A null or empty list shows the no-data state and hides the
     * column header. Otherwise it titles the header "估算持仓", keeps the server order, adds the
     * footers and shows the content. isLoadedData ends up true in every case.
     */
    @Override
    public void loadFundData(FundPositionBean etfProductBean) {

        if (etfProductBean == null) {
            showNoData();
            headerV.setVisibility(View.GONE);

        } else {
            if (!ObjectUtils.isEmpty(etfProductBean) && !ObjectUtils.isEmpty(etfProductBean.getData())) {
                headerV.setVisibility(View.VISIBLE);
                headerDescTv.setText("估算持仓");
                this.data = etfProductBean.getData();
                // A null comparator leaves the list in the order it arrived. The code maps are
                // still rebuilt, and the first quote request is sent from inside setETFList.
                setETFList(data, null);

                // The data field must already be set here, because addFooterView decides from its
                // size whether to add the expand button.
                addFooterView();
                showSuccess();

            } else {
                showNoData();
                headerV.setVisibility(View.GONE);
            }
            // Marks loading as finished with the end view hidden.
            mAdapter.loadMoreEnd(true);
        }
        isLoadedData = true;


    }


    /**
     * Adds the expand button only when there are more than 10 holdings. Each tap toggles
     * isShowAll, gives the adapter the full list or its first 10 rows, swaps the icon and requests
     * quotes. A disclaimer footer is always added after it.
     */
    void addFooterView() {
        if (data != null && data.size() > 10) {
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.layout_history_more_btn, ((ViewGroup) mRecyclerView.getParent()), false);
            ImageView moreIv = moreView.findViewById(R.id.more);
            footerMoreIv = moreIv;
            mAdapter.addFooterView(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowAll = !isShowAll;
                    if (isShowAll) {
                        mAdapter.setNewData(data);
                        mAdapter.notifyDataSetChanged();
                        moreIv.setImageDrawable(lessBtn);

                    } else {
                        // Here the list always has more than 10 entries, so minSize is 10 and the
                        // collapsed view matches what setETFList shows.
                        int limit = 10;
                        int minSize = Math.min(data.size(), limit);
                        mAdapter.setNewData(data.subList(0, minSize));
                        mAdapter.notifyDataSetChanged();
                        moreIv.setImageDrawable(moreBtn);

                    }
                    timerListQuotes();
                }
            });

        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_stock_etf_footer, ((ViewGroup) mRecyclerView.getParent()), false);
        TextView tipTv = view.findViewById(R.id.tip_tv);
        String str = "说明：持仓数据根据交易所公布的每日申购赎回清单和基金公告进行估算，与实际持仓可能存在细微差别。";
        SpannableString ss = new SpannableString(str);
        // Characters 0 to 3 are the "说明：" label, which is bold and colored black_a1. The rest of
        // the text from index 3 to the end is colored black_a3.
        ss.setSpan(new StyleSpan(Typeface.BOLD),0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(black_a1),0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(black_a3),3,ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setText(ss);
        mAdapter.addFooterView(view);

    }

    /**
     * Colors used for the label and the body of the disclaimer footer.
     */
    @BindColor(R.color.black_a1)
    int black_a1;
    @BindColor(R.color.black_a3)
    int black_a3;


    /**
     * Works like addFooterView for constituents, based on indexData size. Its toggle does not
     * request quotes afterwards. The plain footer is added only when type is holdings.
     */
    void addIndexFooterView() {
        if (indexData != null && indexData.size() > 10) {
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.layout_history_more_btn, ((ViewGroup) mRecyclerView.getParent()), false);
            ImageView moreIv = moreView.findViewById(R.id.more);
            footerMoreIv = moreIv;
            mAdapter.addFooterView(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowAll = !isShowAll;
                    if (isShowAll) {
                        mAdapter.setNewData(indexData);
                        mAdapter.notifyDataSetChanged();
                        moreIv.setImageDrawable(lessBtn);
                    } else {
                        int limit = 10;
                        int minSize = Math.min(indexData.size(), limit);
                        mAdapter.setNewData(indexData.subList(0, minSize));
                        mAdapter.notifyDataSetChanged();
                        moreIv.setImageDrawable(moreBtn);
                    }
                }
            });

        }

        if (type == INCLUDE_ETF) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_stock_etf_footer, ((ViewGroup) mRecyclerView.getParent()), false);
            mAdapter.addFooterView(view);

        }

    }

    /**
     * Rebuilds the holdings view from the full list. It sorts the list in place when a comparator
     * is given and rewrites codeMap and codeItemMap for every row. It then gives the adapter the
     * full list or its first 10 rows. For example, 25 holdings collapsed show 10 rows, while the
     * maps still cover indices 0 to 24. On the first call with rows, it also requests quotes for
     * the first slice.
     */
    private void setETFList(List<FundPositionBean.Detail> data, Comparator<FundPositionBean.Detail> comparator) {

        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }

        // Scrolling to the top makes the visible range start at row 0 again after a re-sort.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }
        if (comparator != null) {
            Collections.sort(data, comparator);

        }
        for (int i = 0; i < data.size(); i++) {

            // Keys pass through CodeUtitls.getOldCode, and loadEtfQuotes converts reply codes the
            // same way. Both sides must use the same conversion for lookups to match.
            String code = CodeUtitls.getOldCode(data.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, data.get(i));
        }

        if (isShowAll) {
            mAdapter.setNewData(data);

        } else {
            int minSize = Math.min(data.size(), 10);
            // The adapter position of each shown row equals its index in data, because the
            // sub-list always starts at 0. The quote handlers depend on this.
            List<FundPositionBean.Detail> detailList = data.subList(0, minSize);
            mAdapter.setNewData(detailList);

        }
        mAdapter.notifyDataSetChanged();
        // Runs once, before any scroll or load has set isLoadedData. With 25 holdings collapsed,
        // it requests positions 0 to 10.
        if (!isLoadedData && mAdapter.getItemCount() > 0) {
            isLoadedData = true;
            int itemCount = mAdapter.getItemCount();
            itemCount = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
            if (!isShowAll) {
                itemCount = mAdapter.getItemCount() > 10 ? 10 : itemCount;
            }
            List<FundPositionBean.Detail> etfBean = getETFBean(0, itemCount);
            mPresenter.timerETFsQuotes(etfBean);
        }
    }

    /**
     * Handles the constituents response the same way loadFundData does. It titles the header
     * "纳入时间", presets the up arrow on the date column and keeps the server order.
     */
    @Override
    public void loadindexData(ConstituentBean constituentBean) {

        if (constituentBean == null) {
            showNoData();
            headerV.setVisibility(View.GONE);
        } else {
            if (!ObjectUtils.isEmpty(constituentBean) && !ObjectUtils.isEmpty(constituentBean.getData())) {
                this.indexData = constituentBean.getData();
                headerDescTv.setText("纳入时间");
                sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
                setIndexList(indexData, null);
                addIndexFooterView();
                showSuccess();
                headerV.setVisibility(View.VISIBLE);
            } else {
                showNoData();
                headerV.setVisibility(View.GONE);

            }
            mAdapter.loadMoreEnd(true);
        }
        isLoadedData = true;

    }

    /**
     * Applies constituent quotes. Each reply is matched by converted code to its row index and
     * baseline item, and a null price counts as 0. A change of at least 0.0001 replaces the row
     * and baseline if the row is in the visible range. Otherwise only the whole list is redrawn.
     * For example, 10.50 to 10.52 replaces the row, while 10.50 to 10.50 does nothing. Each
     * returned code must already be a key in indexMap.
     */
    @Override
    public void loadIndexQuotes(List<ConstituentBean.Detail> details) {

        if (details == null) {
            return;
        }
        for (int i = 0; i < details.size(); i++) {
            ConstituentBean.Detail detail = details.get(i);
            String code = CodeUtitls.getOldCode(details.get(i).getCode());
            // This is the index in the full sorted list, which matches the adapter position
            // because the shown rows are a prefix of it.
            int position = indexMap.get(code);
            ConstituentBean.Detail item = indexItemMap.get(code);
            float nowPrice = detail.getNow() == null ? 0 : detail.getNow();
            float oldPrice = item.getNow() != null ? item.getNow() : 0;

            float abs = Math.abs(nowPrice - oldPrice);
            Timber.tag("notifyItemChanged").d("index %s,price %s,oldPrice %s,abs %s",position,nowPrice,oldPrice,abs);

            if (abs >= 0.0001) {
                if ((firstVisibleItem <= position && position <= lastVisibleItem)) {
                    if (isShowAll) {
                        mAdapter.setData(position,detail);
                        mAdapter.notifyDataSetChanged();
                        indexItemMap.put(code, detail);

                    } else {
                        // When collapsed, the adapter holds only the first 10 rows, so any
                        // position from 10 upward is skipped.
                        if (position >= mAdapter.getData().size()) {
                            continue;
                        }
                        mAdapter.setData(position,detail);
                        mAdapter.notifyDataSetChanged();
                        indexItemMap.put(code, detail);


                    }
                } else {
                    // 全局刷新
                    mAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * Applies holdings quotes with the same matching, 0.0001 threshold and visible-range rules as
     * loadIndexQuotes, using codeMap and codeItemMap.
     */
    @Override
    public void loadEtfQuotes(List<FundPositionBean.Detail> details) {
        if (details == null) {
            return;
        }
        for (int i = 0; i < details.size(); i++) {
            FundPositionBean.Detail detail = details.get(i);
            String code = CodeUtitls.getOldCode(details.get(i).getCode());
            int position = codeMap.get(code);
            FundPositionBean.Detail item = codeItemMap.get(code);
            float nowPrice = detail.getNow() == null ? 0 : detail.getNow();
            float oldPrice = item.getNow() != null ? item.getNow() : 0;

            float abs = Math.abs(nowPrice - oldPrice);
            Timber.tag("notifyItemChanged").d("etf %s,price %s,oldPrice %s,abs %s",position,nowPrice,oldPrice,abs);

            if (abs >= 0.0001) {
                if ((firstVisibleItem <= position && position <= lastVisibleItem)) {
                    if (isShowAll) {
                        mAdapter.setData(position,detail);
                        mAdapter.notifyDataSetChanged();
                        codeItemMap.put(code, detail);

                    } else {
                        if (position >= mAdapter.getData().size()) {
                            continue;
                        }
                        mAdapter.setData(position,detail);
                        mAdapter.notifyDataSetChanged();
                        codeItemMap.put(code, detail);


                    }
                } else {
                    // 全局刷新
                    mAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * Works like setETFList, but for constituents, rebuilding indexMap and indexItemMap and
     * requesting quotes through timerIndexsQuotes.
     */
    private void setIndexList(List<ConstituentBean.Detail> data, Comparator<ConstituentBean.Detail> comparator) {

        if (indexMap == null) {
            indexMap = new HashMap<>();
        }
        if (indexItemMap == null) {
            indexItemMap = new HashMap<>();
        }

        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }

        if (comparator != null) {
            Collections.sort(data, comparator);

        }
        for (int i = 0; i < data.size(); i++) {
            String code = CodeUtitls.getOldCode(data.get(i).getCode());
            indexMap.put(code, i);
            indexItemMap.put(code, data.get(i));
        }

        if (isShowAll) {
            mAdapter.setNewData(data);

        } else {
            int minSize = Math.min(data.size(), 10);
            List<ConstituentBean.Detail> detailList = data.subList(0, minSize);
            mAdapter.setNewData(detailList);
        }
        mAdapter.notifyDataSetChanged();

        if (!isLoadedData && mAdapter.getItemCount() > 0) {
            isLoadedData = true;
            int itemCount = mAdapter.getItemCount();
            itemCount = itemCount > QUOTES_NUM ? QUOTES_NUM : itemCount;
            if (!isShowAll) {
                itemCount = mAdapter.getItemCount() > 10 ? 10 : itemCount;
            }
            List<ConstituentBean.Detail> indexBean = getIndexBean(0, itemCount);
            mPresenter.timerIndexsQuotes(indexBean);
        }
    }

    /**
     * Builds quote requests for adapter positions from firstVisibleItem to lastVisibleItem
     * inclusive, so (3, 5) covers 3, 4 and 5. Null items are skipped. An exception stops the loop,
     * is logged, and whatever was collected is returned.
     */
    private List<FundPositionBean.Detail> getETFBean(int firstVisibleItem, int lastVisibleItem) {
        List<FundPositionBean.Detail> etfBeans = new ArrayList<>();
        try {
            for (int i = 0; i <= (lastVisibleItem - firstVisibleItem); i++) {
                FundPositionBean.Detail item = (FundPositionBean.Detail) mAdapter.getItem(i + firstVisibleItem);
                if (item == null) {
                    continue;
                }
                // Each request is a new bean that receives only code, name and position from the
                // row, so the row objects themselves are not passed to the presenter.
                FundPositionBean.Detail requestBean = new FundPositionBean.Detail();
                String[] include = {"code", "name", "position"};
                if (item != null) {
                    BeansUtil.copyPropertiesInclude(item, requestBean, include);
                    etfBeans.add(requestBean);
                }

            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return etfBeans;

    }


    /**
     * Same as getETFBean for constituents, copying code, name and jointime into each request bean.
     */
    private List<ConstituentBean.Detail> getIndexBean(int firstVisibleItem, int lastVisibleItem) {
        List<ConstituentBean.Detail> etfBeans = new ArrayList<>();
        try {
            for (int i = 0; i <= (lastVisibleItem - firstVisibleItem); i++) {
                ConstituentBean.Detail item = (ConstituentBean.Detail) mAdapter.getItem(i + firstVisibleItem);
                if (item == null) {
                    continue;
                }
                ConstituentBean.Detail requestBean = new ConstituentBean.Detail();
                String[] include = {"code", "name", "jointime"};
                if (item != null) {
                    BeansUtil.copyPropertiesInclude(item, requestBean, include);
                    etfBeans.add(requestBean);
                }

            }
        } catch (Exception e) {
            Log.e("FundProductFragment", e.getMessage());
        }
        return etfBeans;

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_include_list;

    }

    /**
     * Builds a constituent comparator. Type 4 compares rate and type 9 compares join time.
     * sortDesc true gives smallest or earliest first, and false gives largest or latest first.
     * Null values are compared with a sentinel that places them last in both directions. For
     * example, with sortDesc false, rates 1.2, null and -0.5 sort to 1.2, -0.5, null. Any other
     * type returns null, and setIndexList then keeps the current order.
     */
    private Comparator<ConstituentBean.Detail> getIndexCompByType(final int type, boolean sortDesc) {
        if (sortDesc) {
            if (type == 9) {
                return (o1, o2) -> {
                    if (o1.getJointime() == null && o2.getJointime() != null) {
                        return o2.getJointime().compareTo("1970-01-01");
                    } else if (o2.getJointime() == null && o1.getJointime() != null) {
                        return "1970-01-01".compareTo(o1.getJointime());
                    } else if (o1.getJointime() == null && o2.getJointime() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o1.getJointime().compareTo(o2.getJointime());
                    }
                };
            } else if (type == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return o2.getRate().compareTo(-10000f);
                    } else if (o2.getRate() == null && o1.getRate() != null) {
                        return Float.valueOf(-10000f).compareTo(o1.getRate());
                    } else if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o1.getRate().compareTo(o2.getRate());
                    }
                };
            }
        } else {
            if (type == 9) {

                return (o1, o2) -> {
                    if (o1.getJointime() == null && o2.getJointime() != null) {
                        return "2100-01-01".compareTo(o2.getJointime());
                    } else if (o2.getJointime() == null && o1.getJointime() != null) {
                        return o1.getJointime().compareTo("2100-01-01");
                    } else if (o1.getJointime() == null && o2.getJointime() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o2.getJointime().compareTo(o1.getJointime());
                    }

                };
            } else if (type == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return Float.valueOf(10000f).compareTo(o2.getRate());
                    } else if (o2.getRate() == null && o1.getRate() != null) {
                        return o1.getRate().compareTo(Float.valueOf(10000f));
                    } else if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o2.getRate().compareTo(o1.getRate());
                    }
                };
            }

        }
        return null;

    }


    /**
     * Builds a holdings comparator with the same direction and null-last rules as
     * getIndexCompByType. Here type 9 compares position, with each value passed through
     * Float.valueOf first. Two null values compare as equal, so their relative order is left to
     * the sort.
     */
    private Comparator<FundPositionBean.Detail> getEtfCompByType(final int type, boolean sortDesc) {
        if (sortDesc) {
            if (type == 9) {
                return (o1, o2) -> {
                    if (o1.getPosition() == null && o2.getPosition() != null) {
                        return Float.valueOf(o2.getPosition()).compareTo(-10000f);
                    } else if (o2.getPosition() == null && o1.getPosition() != null) {
                        return Float.valueOf(-10000f).compareTo(Float.valueOf(o1.getPosition()));
                    } else if (o1.getPosition() == null && o2.getPosition() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return Float.valueOf(o1.getPosition()).compareTo(Float.valueOf(o2.getPosition()));
                    }
                };
            } else if (type == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return o2.getRate().compareTo(-10000f);
                    } else if (o2.getRate() == null && o1.getRate() != null) {
                        return Float.valueOf(-10000f).compareTo(o1.getRate());
                    } else if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o1.getRate().compareTo(o2.getRate());
                    }
                };
            }
        } else {
            if (type == 9) {
                return (o1, o2) -> {
                    if (o1.getPosition() == null && o2.getPosition() != null) {
                        return Float.valueOf(10000f).compareTo(Float.valueOf(o2.getPosition()));
                    } else if (o2.getPosition() == null && o1.getPosition() != null) {
                        return Float.valueOf(o1.getPosition()).compareTo(Float.valueOf(10000f));
                    } else if (o1.getPosition() == null && o2.getPosition() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return Float.valueOf(o2.getPosition()).compareTo(Float.valueOf(o1.getPosition()));
                    }
                };
            } else if (type == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return Float.valueOf(10000f).compareTo(o2.getRate());
                    } else if (o2.getRate() == null && o1.getRate() != null) {
                        return o1.getRate().compareTo(Float.valueOf(10000f));
                    } else if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o2.getRate().compareTo(o1.getRate());
                    }
                };

            }
        }
        return null;

    }
}
