/*
 * Shows one valuation metric of an index (PE when type is 0, PB otherwise) as a set of tabbed
 * charts plus a table of valuation bands. Data arrives through EventBus events, and the fragment
 * listens only while it is visible. A chart event builds one chart fragment per period tab from
 * the host activity's shared chart data. An info event fills the band table and chooses the
 * footer, and a selector event swaps the tab bar for a readout of the point picked on a chart. The
 * host must be ValuationDetailActivity, which also stores the PE start date this fragment finds
 * and the back-test footer reads.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.event.VChartMessageEvent;
import ai.tick.www.etfzhb.event.VInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ValuationRange;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ValuationRangeAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.MyLinearLayoutManager;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.MapUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ValuationPeCurveTabFragment extends BaseFragment {
    private static final String TYPE_KEY = "type";
    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.mPeRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tip_layout)
    View tipLayout;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_value)
    TextView valueTv;
    @BindView(R.id.tv_bem)
    TextView bmTv;

    @BindView(R.id.footer_tv)
    TextView footerTV;

    @BindView(R.id.footer_btn)
    View footerBtn;
    @BindView(R.id.tv_value_percent)
    TextView valuePercentTv;

    @BindView(R.id.footer_layout)
    View footerLayout;

    @BindView(R.id.no_data_footer_layout)
    View noDataFooterLayout;

    @BindView(R.id.no_data_footer_tv)
    TextView noDataFooterTV;

    /**
     * 0 selects the PE-TTM data and title; any other value selects PB-MRQ. The value is read from
     * the arguments in initData.
     */
    private int type;

    /**
     * Tab labels in display order; initChartViews pairs them, left to right, with filter indexes
     * 3, 2, 1 and 0 (3, 5 and 10 years, then the full history).
     */
    private String[][] mPager = new String[][]{{"3年", "3"}, {"5年", "2"}, {"10年", "1"}, {"最长", "0"}};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Built in step with mTabEntities, one chart fragment per tab, and the two lists are handed
     * together to the tab layout.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private BaseQuickAdapter mAdapter;

    /**
     * Raw "low|high" PE bounds from the latest info event; chart fragments created before any info
     * event arrives receive null here.
     */
    private String peRange;

    private IndexInfoBean.Info info;


    /**
     * Arguments are the only way type reaches the fragment; initData reads it back.
     */
    public static ValuationPeCurveTabFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        ValuationPeCurveTabFragment fragment = new ValuationPeCurveTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Only the list is set up here; the charts and the bands wait for their events.
        initRecyclerView();
    }

    private void initChartViews() {

        // Chart data is shared static state on the host activity; without it no tabs are built.
        if (ValuationDetailActivity.CHART_DATA == null) {
            return;
        }
        LinkedHashMap<String, List<Double>> data;
        if (type == 0) {
            mTitleTv.setText("市盈率（PE-TTM）");
            data = ValuationDetailActivity.CHART_DATA.getPechart();
        } else {
            mTitleTv.setText("市净率（PB-MRQ）");
            data = ValuationDetailActivity.CHART_DATA.getPbchart();
        }


        // Counts down from 3, so the first tab (3年) gets the three-year cut-off and the last tab
        // (最长) gets index 0, the unfiltered history.
        int index = 3;
        for (String[] pager : mPager) {
            LinkedHashMap<String, List<Double>> rangeChart = setDateRangeValue(index, data);
            Fragment f = ValuationPeCurveFragment.newInstance(type, peRange, rangeChart);
            fragments.add(f);
            mTabEntities.add(new TabEntity(pager[0], 0, 0));
            index--;
        }


        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, 2, fragments);
        // Starts on the 10年 tab (position 2, filter index 1), which is why the range label below
        // is shown for index 1.
        mTabLayout_3.setCurrentTab(2);

        showDateRange(1, data);

        LinkedHashMap<String, List<Double>> chartData = data;

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Position maps to filter index as 3 - position: position 0 gives index 3 (three
                // years), and position 3 gives index 0 (whole history).
                showDateRange(3 - position, chartData);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRecyclerView() {
        // Starts empty; toRangeData supplies the rows once info arrives.
        mAdapter = new ValuationRangeAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, R.drawable.divider_start_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        // The band table is a fixed four rows, so paging is off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Lets the list scroll with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        footerTV.setText("查看PE低估买入高估卖出历史表现");
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = UUIDUtils.getLoggedUID();
                // The context is cast to the host activity, which supplies the tradable fund code
                // and the first date that has a PE percentile.
                ValuationDetailActivity activity = (ValuationDetailActivity) ValuationPeCurveTabFragment.this.mContext;
                String code = activity.getProdCode();
                // Without a fund code there is nothing to back-test, so a toast is shown and
                // nothing is launched.
                if (StringUtils.isEmpty(code)) {
                    T("暂无相关场内基金，无法进行回测");
                    return;
                }
                String peStartDate = activity.getPeStartDate();
                // Form-encoded back-test request for the fund paired with 511880.SH and
                // benchmarked on the same fund. It buys when the PE percentile is below 0.3 and
                // sells above 0.7 (the same 30%/70% bounds as the band table), with no fixed or
                // trailing stop. It starts at the stored PE start date, or is unlimited if none is
                // known yet.
                String postData = String.format("uid=%s&code=%s|511880.SH&benchmark=%s&buyrules={\"match\":1,\"rules\":[{\"comp\":\"小于\",\"expr\":\"A\",\"rulename\":\"(PE百分位)小于0.3\",\"value\":\"0.3\",\"var\":[{\"code\":null,\"desc\":\"PE百分位\",\"function\":\"indpepercent_0\",\"name\":\"A\"}]}]}&sellrules={\"match\":1,\"rules\":[{\"comp\":\"大于\",\"expr\":\"A\",\"rulename\":\"(PE百分位)大于0.7\",\"value\":\"0.7\",\"var\":[{\"code\":null,\"desc\":\"PE百分位\",\"function\":\"indpepercent_0\",\"name\":\"A\"}]}]}&fixedstop=无&trailingstop=无&starttime=%s"
                        , uid, code, code, StringUtils.isEmpty(peStartDate) ? "不限" : peStartDate);

                BackTestM3ConfigActivity.launch(getActivity(), postData, "0");
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_pe_curve_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        // Without arguments, type keeps its default of 0, so the fragment shows PE.
        if (getArguments() == null) {

            return;
        }
        type = getArguments().getInt(TYPE_KEY);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VChartMessageEvent event) {
        // Only a 200 status builds the tabs; any other status leaves the view untouched.
        if (event.status == 200) {
            initChartViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent opMessageEvent) {
        if (opMessageEvent == null) {
            return;
        }
        // Type 0 carries a selected chart point; other types are ignored here.
        if (opMessageEvent.type == 0) {
            String[] data = opMessageEvent.data;
            // An empty array means the selection was cleared, so the tab bar comes back.
            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                // The array order is date, PE, close price, then percentile; a null percentile is
                // shown as "-".
                dateTv.setText(data[0]);
                String v = String.format("PE：%s", data[1]);
                valueTv.setText(v);
                String bm = String.format("收盘价：%s", data[2]);
                bmTv.setText(bm);
                String p = String.format("百分位：%s", data[3] == null ? "-" : data[3]);
                valuePercentTv.setText(p);

                tipLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the tab bar's space, so the readout replaces it
                // in place.
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VInfoMessageEvent event) {
        if (event.status == 200) {
            // Info is read from the host's shared static data, not from the event itself.
            info = ValuationDetailActivity.INFO_DATA.getData();
            // Shows the "under three years" footer if the info, or the PE percentile, is missing.
            if (info == null || info.getPepercent() == null) {
                noDataFooterTV.setText("指数成立未满三年不计算PE百分位");
                footerLayout.setVisibility(View.GONE);
                noDataFooterLayout.setVisibility(View.VISIBLE);
            } else {
                footerTV.setText("查看PE低估买入高估卖出历史表现");
                footerLayout.setVisibility(View.VISIBLE);
                noDataFooterLayout.setVisibility(View.GONE);
            }
            // The bands are filled even when the percentile is missing; only a null info skips
            // them.
            if (info != null) {
                toRangeData(info);
            }
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registration is tied to visibility, so events posted while this tab is hidden are not
        // delivered. The isRegistered checks stop repeated visibility calls from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private LinkedHashMap<String, List<Double>> setDateRangeValue(int pos, LinkedHashMap<String, List<Double>> chartData) {
        // A thin wrapper, so each tab's chart gets the same filtering as the range label.
        return getDataByIndex(pos, chartData);
    }

    private void showDateRange(int pos, LinkedHashMap<String, List<Double>> chartData) {
        LinkedHashMap<String, List<Double>> latestData = getDataByIndex(pos, chartData);
        // The first and last keys of the filtered, insertion-ordered map give the span shown; if
        // either end is missing, the period has no points.
        Map.Entry head = MapUtils.getHead(latestData);
        Map.Entry tail = MapUtils.getTailByReflection(latestData);
        if (head == null || tail == null) {
            dateRangeTv.setText("该区间暂无数据");
            return;
        }
        String str = String.format("%s 至 %s", head.getKey(), tail.getKey());
        dateRangeTv.setText(str);
    }

    private LinkedHashMap<String, List<Double>> getDataByIndex(int pos, LinkedHashMap<String, List<Double>> chartData) {
        LinkedHashMap<String, List<Double>> latestData = new LinkedHashMap<>();
        String startDate = getStartDate(pos);

        // The whole-history case returns the caller's map itself and skips the start-date search
        // below.
        if (startDate == null) {
            return chartData;
        }

        ValuationDetailActivity act = (ValuationDetailActivity) mContext;

        for (Map.Entry<String, List<Double>> entry : chartData.entrySet()) {
            // Each value list must have at least two elements. The start date is set only while it
            // is unset, so the first qualifying entry in map order wins and is never overwritten
            // later.
            String date = entry.getKey();

            // remember the first date that has a percentile value
            if (entry.getValue().get(1) != null && act != null && act.getPeStartDate() == null) {
                act.setPeStartDate(date);
            }

            // The keys are compared as strings against a yyyy-MM-dd cut-off, and > -1 keeps the
            // cut-off day itself. For example, the three-year filter keeps every entry on or after
            // the date three years before today.
            if (date.compareTo(startDate) > -1) {
                latestData.put(date, entry.getValue());
            }
        }
        return latestData;
    }

    private void toRangeData(IndexInfoBean.Info data) {
        List<ValuationRange> valuationRanges = new ArrayList<>();
        // A missing percentile is shown as "-" in the current-position row.
        String perent = data.getPepercent() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getPepercent().floatValue());
        valuationRanges.add(new ValuationRange(0, "当前位置", MyUtils.getFormat2Price(data.getPettm().floatValue()), perent));

        peRange = data.getPerange();
        if (StringUtils.isEmpty(peRange)) {
            // With no bounds, the value column shows "-", but the percentile bands stay fixed.
            valuationRanges.add(new ValuationRange(0, "低估区间", "-", "0% ~ 30%"));
            valuationRanges.add(new ValuationRange(0, "合理区间", "-", "30% ~ 70%"));
            valuationRanges.add(new ValuationRange(0, "高估区间", "-", "70% ~ 100%"));
        } else {
            // split takes a regex, so the pipe is escaped. "12.5|20" splits into "12.5" and "20",
            // giving below 12.5, 12.5 to 20, and above 20 as the three bands.
            String[] _peRange = peRange.split("\\" + "|");
            String low = String.format("< %s", MyUtils.getFormat2Price(Float.parseFloat(_peRange[0])));
            String high = String.format("> %s", MyUtils.getFormat2Price(Float.parseFloat(_peRange[1])));
            String middle = String.format("%s ~ %s", MyUtils.getFormat2Price(Float.parseFloat(_peRange[0])), MyUtils.getFormat2Price(Float.parseFloat(_peRange[1])));
            valuationRanges.add(new ValuationRange(0, "低估区间", low, "0% ~ 30%"));
            valuationRanges.add(new ValuationRange(0, "合理区间", middle, "30% ~ 70%"));
            valuationRanges.add(new ValuationRange(0, "高估区间", high, "70% ~ 100%"));
        }

        // The header is rebuilt on every call; removeAllHeaderView keeps repeated info events from
        // stacking headers.
        addHeaderView();

        mAdapter.setNewData(valuationRanges);
        // Marks loading as finished and ends load-more with its view gone, so nothing shows below
        // the four rows.
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd(true);
    }

    // pos 0 means the whole history and yields no start date
    private String getStartDate(int pos) {
        // The cut-off is counted back from the current device date.
        Calendar calendar = Calendar.getInstance();
        if (pos == 3) {
            calendar.add(Calendar.YEAR, -3);
        } else if (pos == 2) {
            calendar.add(Calendar.YEAR, -5);
        } else if (pos == 1) {
            calendar.add(Calendar.YEAR, -10);
        }
        // String comparison in getDataByIndex relies on the chart keys using this same pattern.
        // Any pos outside 0 to 3 leaves the calendar unchanged and yields today's date.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        if (pos == 0) {
            return null;
        } else {
            return end;
        }
    }

    private void addHeaderView() {
        mAdapter.removeAllHeaderView();
        // The parent is passed only for layout params; attach is false because the adapter adds
        // the header itself.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_valuation_list_header, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTypeTv = header.findViewById(R.id.title_type_tv);
        mTypeTv.setText("PE");
        mAdapter.addHeaderView(header);
    }

}
