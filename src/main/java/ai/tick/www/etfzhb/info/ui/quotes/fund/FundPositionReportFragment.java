/*
 * Lists the holdings a fund announced and lets the user re-sort them. initData takes the fund code
 * from the arguments and asks the injected presenter for positions. The presenter answers through
 * loadFundData(FundPositionBean), which keeps the list in data, labels the name column from the
 * first item's type, fills the adapter through setStockList and adds a footer with the
 * announcement date. Two header columns toggle sorting by rate or by position: each click builds a
 * comparator with getCompByType and re-runs setStockList, which sorts the shared list in place.
 * Tapping a row opens StockIncludeActivity for that row's code and name.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFPositionAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundPositionReportFragment extends BaseFragment<FundPresenter> implements FundContract.View {

    public static final String MARKET = "market";
    public static final String CODE = "code";

    public static final String TAG = FundPositionReportFragment.class.getSimpleName();

    /**
     * Holds the last comparator chosen by either sort column; both handlers overwrite it, so only
     * the most recent click decides the order.
     */
    Comparator<FundPositionBean.Detail> comparator;
    /**
     * Holds the holdings from the latest successful load. It stays null until then, and
     * setStockList returns early on null, so sort clicks before loading do nothing.
     */
    List<FundPositionBean.Detail> data;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.position_name_tv)
    TextView positionName;
    @BindView(R.id.sort_flag_iv)
    ImageView sortPriceIv;
    @BindView(R.id.sort_date_flag_iv)
    ImageView sortDateIv;
    @BindView(R.id.position_update_time_tv)
    TextView positionUpTime;
    @BindColor(R.color.black_a1)
    int black_a1;
    @BindColor(R.color.black_a3)
    int black_a3;

    private float startY;
    private float endY;
    /**
     * Rate column toggle: 0 means the next click sorts high to low, 1 means low to high.
     */
    private int order;
    /**
     * Position column toggle, with the opposite start: 0 means the next click sorts low to high, 1
     * means high to low.
     */
    private int dateOrder;
    /**
     * Set after the first load result, whether it was empty or not; only then does re-sorting
     * scroll the list back to the top.
     */
    private boolean isLoadedData;


    private BaseQuickAdapter mAdapter;
    private String code;
    private boolean isReload;

    /**
     * Keyed by CodeUtitls.getOldCode of each holding's code. setStockList puts each row's index
     * and item here, so a later code mapping to the same key overwrites the earlier entry.
     */
    private Map<String, Integer> codeMap;
    private Map<String, FundPositionBean.Detail> codeItemMap;

    public static FundPositionReportFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        FundPositionReportFragment fragment = new FundPositionReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_pos;
    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapter starts with no data; rows arrive later through setNewData in setStockList.
        mAdapter = new ETFPositionAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is only ever given FundPositionBean.Detail
                // lists.
                FundPositionBean.Detail detail = (FundPositionBean.Detail) adapter.getItem(position);
                StockIncludeActivity.launch(getContext(), detail.getCode(), detail.getName());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {
        // Without arguments no request is made, so the screen keeps its initial state.
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getString(CODE);
        // Results come back through the FundContract.View callbacks, and only
        // loadFundData(FundPositionBean) acts on them here.
        mPresenter.getFundPosition(code);
    }


    @OnClick(R.id.col_3)
    void onRateSort() {
        // The first click on the rate column sorts high to low with the down arrow, and the next
        // sorts low to high with the up arrow. The position arrow is hidden so only the active
        // column shows a direction.
        if (order == 0) {
            // 4: sort by rate
            comparator = getCompByType(4, false);
            setStockList(data, comparator);
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
            order = 1;
        } else if (order == 1) {
            comparator = getCompByType(4, true);
            setStockList(data, comparator);
            order = 0;
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.col_4)
    void onDateSort() {
        // The position column starts low to high with the up arrow, then alternates. Its toggle is
        // separate from the rate column's, so switching columns resumes each one where it left
        // off.
        if (dateOrder == 0) {
            // 9: sort by position
            comparator = getCompByType(9, true);
            setStockList(data, comparator);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortPriceIv.setVisibility(View.GONE);
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 1;
        } else {
            comparator = getCompByType(9, false);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            sortPriceIv.setVisibility(View.GONE);
            setStockList(data, comparator);
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 0;
        }
    }

    /**
     * Sorts the list in place when a comparator is given, records each row's index and item by
     * code, then hands the same list to the adapter. A null comparator keeps the server order, as
     * on first load.
     */
    private void setStockList(List<FundPositionBean.Detail> list, Comparator<FundPositionBean.Detail> comparator) {
        if (list == null) {
            return;
        }
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }

        // After data has arrived, re-sorts jump back to the top, so the user sees the start of the
        // new order.
        if (mAdapter.getItemCount() > 0) {
            if (isLoadedData) {
                mRecyclerView.scrollToPosition(0);
            }
        }
        if (comparator != null) {
            // Collections.sort is stable and mutates the shared list (the data field), so rows
            // that compare equal, such as two nulls, keep their previous relative order.
            Collections.sort(list, comparator);
        }
        // Indexes are taken after sorting, so each stored index matches the row's position in the
        // adapter's data.
        for (int i = 0; i < list.size(); i++) {
            String code = CodeUtitls.getOldCode(list.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, list.get(i));
        }
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadIndexInfoData(IndexInfoBean bean) {

    }

    @Override
    public void loadFundData(EtfinfoBean bean) {

    }


    @Override
    public void loadFundData(FundNoticeBean bean) {

    }

    @Override
    public void loadFundData(EtfinfoBean infoBean, IndexInfoBean bean) {

    }

    @Override
    public void loadFundData(FundPositionBean bean) {
        // A null bean shows the empty state but skips loadMoreEnd; both paths still mark data as
        // loaded below.
        if (bean == null) {
            showNoData();
        } else {
            // An empty list also counts as no data, which guarantees that get(0) below has an
            // element.
            if (ObjectUtils.isEmpty(bean) || ObjectUtils.isEmpty(bean.getData())) {
                showNoData();
            } else {
                data = bean.getData();
                // The label reflects only the first holding's type, even if later rows differ.
                addHeaderView(bean.getData().get(0).getType());
                setStockList(data, null);
                String lastModified = bean.getTime();
                if (!StringUtils.isEmpty(lastModified)) {
                    addFooterView(lastModified);
                }
                showSuccess();
            }
            // Load more was disabled in bindView; ending it with true also hides the load-more
            // view.
            mAdapter.loadMoreEnd(true);
        }
        isLoadedData = true;
    }


    /**
     * Type "0" labels the name column for stocks, "1" for bonds and "2" for funds; any other value
     * leaves the layout's existing text.
     */
    void addHeaderView(String type) {
        if ("0".equals(type)) {
            positionName.setText("股票名称");
        } else if ("1".equals(type)) {
            positionName.setText("债券名称");
        } else if ("2".equals(type)) {
            positionName.setText("基金名称");
        }
    }

    void addFooterView(String lastModified) {
        // The date text is the bean's time string as is, with no parsing.
        positionUpTime.setText(String.format("持仓数据公告日期：%s", lastModified));
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_stock_etf_footer,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        // The tip view is inflated with the RecyclerView's parent only for layout params, not
        // attached to it, and is added to the adapter as a list footer below.
        TextView tipTv = footerView.findViewById(R.id.tip_tv);
        SpannableString spannableString = new SpannableString("说明：持仓数据来自基金公司公告，包括十大重仓股和进入上市公司的十大流通股东却没有进入单只基金前十大重仓股的个股。");
        // Characters 0 to 3 are the three-character label prefix of the notice, drawn bold in
        // black_a1, while the rest is black_a3. A different prefix length needs these offsets
        // changed too.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(black_a1), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(black_a3), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setText(spannableString);
        mAdapter.addFooterView(footerView);
    }

    /**
     * 根据排序字段和顺序获取比较器
     *
     * @param type  排序字段：4 按 rate 排序，9 按 position 排序
     * @param order true 为升序 false 为降序
     * @return 对应的比较器，type 不匹配时为 null
     */
    private Comparator<FundPositionBean.Detail> getCompByType(int type, boolean order) {
        // Every comparator ranks nulls after non-null values in both directions by comparing the
        // non-null side with a sentinel: -10000 when ascending, 10000 when descending. Example,
        // ascending: o1 null and o2 at 5 returns 5 compared with -10000, which is 1, so the null
        // row sorts after the 5 row. Two nulls compare as 0.
        if (order) {
            if (type == 9) {
                return (o1, o2) -> {
                    // Positions go through Float.valueOf before every comparison; rates below are
                    // compared as Float objects directly.
                    if (o1.getPosition() == null && o2.getPosition() != null) return Float.valueOf(o2.getPosition()).compareTo(-10000f);
                    if (o2.getPosition() == null && o1.getPosition() != null) return Float.valueOf(-10000f).compareTo(Float.valueOf(o1.getPosition()));
                    if (o1.getPosition() == null && o2.getPosition() == null) return Float.compare(0f, 0f);
                    return Float.valueOf(o1.getPosition()).compareTo(Float.valueOf(o2.getPosition()));
                };
            } else if (type == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) return o2.getRate().compareTo(-10000f);
                    if (o2.getRate() == null && o1.getRate() != null) return Float.valueOf(-10000f).compareTo(o1.getRate());
                    if (o1.getRate() == null && o2.getRate() == null) return Float.compare(0f, 0f);
                    return o1.getRate().compareTo(o2.getRate());
                };
            }
        } else {
            if (type == 9) {
                return (o1, o2) -> {
                    // Descending, o1 null and o2 at 5 gives 10000 compared with 5, which is 1, so
                    // the null row still goes last. When both values are present, o2 is compared
                    // with o1 to reverse the order.
                    if (o1.getPosition() == null && o2.getPosition() != null) return Float.valueOf(10000f).compareTo(Float.valueOf(o2.getPosition()));
                    if (o2.getPosition() == null && o1.getPosition() != null) return Float.valueOf(o1.getPosition()).compareTo(Float.valueOf(10000f));
                    if (o1.getPosition() == null && o2.getPosition() == null) return Float.compare(0f, 0f);
                    return Float.valueOf(o2.getPosition()).compareTo(Float.valueOf(o1.getPosition()));
                };
            } else if (type == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) return Float.valueOf(10000f).compareTo(o2.getRate());
                    if (o2.getRate() == null && o1.getRate() != null) return o1.getRate().compareTo(Float.valueOf(10000f));
                    if (o1.getRate() == null && o2.getRate() == null) return Float.compare(0f, 0f);
                    return o2.getRate().compareTo(o1.getRate());
                };
            }
        }
        // setStockList skips sorting on this null and just refreshes the rows in their current
        // order.
        return null;
    }
}
