/*
 * Shows an index's PB valuation as a four-row table (the current PB and its low, fair and high
 * bands) and as a paged chart with tabs for 3, 5 and 10 years and for the full history. initData
 * reads type and code from the arguments and fills the table from the IndexInfoBean given to
 * newInstance, then asks the presenter for chart data. loadValuationData stores that data in the
 * static CHART_DATA and builds one chart page per tab, each fed with the date-keyed map cut to its
 * window. Two listeners keep the tabs and pager in step. While visible, the fragment listens on
 * EventBus and shows the date, PB, closing price and percentile carried by a type 1
 * ResultSelectorMessageEvent. The footer opens a backtest whose start time is the first date with
 * a PB value found while the windows are cut.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ValuationChart;
import ai.tick.www.etfzhb.info.bean.ValuationRange;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ValuationRangeAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailContract;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailPresenter;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

public class ValuationISCPbCurveTabFragment extends BaseFragment<ValuationDetailPresenter> implements ValuationDetailContract.View {

    private static final String TYPE_KEY = "type";
    private static final String CODE_KEY = "code";

    @BindView(R.id.tv_bem)
    TextView bmTv;
    @BindView(R.id.qc_5)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;
    @BindView(R.id.mPbRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tip_layout)
    View tipLayout;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_value)
    TextView valueTv;
    @BindView(R.id.tv_value_percent)
    TextView valuePercentTv;
    @BindView(R.id.footer_btn)
    View footerBtn;
    @BindView(R.id.footer_tv)
    TextView footerTV;
    @BindView(R.id.footer_layout)
    View footerLayout;
    @BindView(R.id.no_data_footer_layout)
    View noDataFooterLayout;
    @BindView(R.id.no_data_footer_tv)
    TextView noDataFooterTV;


    @BindView(R.id.sub_chart2_viewpager)
    CustomViewPager chartViewPager;

    /**
     * Each row holds a tab label and a second string, which the pager adapter returns as the page
     * title. Row order is pager order, and page index p uses window position 3 - p, so "3年" at
     * index 0 maps to position 3.
     */
    private final String[][] mPager = {{"3年", "3"}, {"5年", "2"}, {"10年", "1"}, {"最长", "0"}};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    // 需要显示的图表类型
    private int type;
    /**
     * Index code handed to the presenter's getIndexValuation in initData.
     */
    private String code;

    private IndexInfoBean.Info info;
    /**
     * Set by newInstance through a setter rather than the arguments Bundle, so it lives only in
     * this field; loadInfoData reads its data into info.
     */
    private IndexInfoBean indexInfoBean;
    private IndexSCFragment parentFragment;

    /**
     * Static, so every instance of this fragment shares it. loadValuationData writes it, and
     * initChartViews reads it and returns early while it is null.
     */
    public static ValuationChart CHART_DATA;

    private BaseQuickAdapter mAdapter;

    /**
     * First chart date whose PB value (index 1 of the value list) is non-null, captured once by
     * getDataByIndex. The footer backtest sends it as starttime, or the literal "不限" while it is
     * null or empty.
     */
    private String pbStartDate;
    /**
     * Raw "low|high" PB band string from the index info. It is set by loadInfoData and toRangeData
     * and handed to every chart page.
     */
    private String pbRange;

    public void setIndexInfoBean(IndexInfoBean indexInfoBean) {
        this.indexInfoBean = indexInfoBean;
    }

    public void setParentFragment(IndexSCFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Only type and code go into the Bundle; the info bean and parent fragment are set directly,
     * so initData gets only the first two back from getArguments.
     */
    public static ValuationISCPbCurveTabFragment newInstance(int type, String code, IndexInfoBean infoBean, IndexSCFragment parentFragment) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putString(CODE_KEY, code);
        ValuationISCPbCurveTabFragment fragment = new ValuationISCPbCurveTabFragment();
        fragment.setArguments(args);
        fragment.setIndexInfoBean(infoBean);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component and injects this fragment, which fills mPresenter through
        // the members injector.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Only the list is set up here; its rows and the charts arrive later through initData.
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no rows; toRangeData later supplies the four rows through setNewData.
        mAdapter = new ValuationRangeAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, R.drawable.divider_start_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is switched off because toRangeData always supplies exactly four rows.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Nested scrolling is off so the list does not scroll on its own inside its parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = UUIDUtils.getLoggedUID();
                // Returns silently when there is no parent fragment or it has no product code yet.
                // A code that is empty but non-null shows a toast instead.
                if (parentFragment == null || parentFragment.getProdCode() == null) {
                    return;
                }
                String indeCode = parentFragment.getProdCode();
                if (StringUtils.isEmpty(indeCode)) {
                    T("暂无相关场内基金，无法进行回测");
                    return;
                }
                String startDate = pbStartDate;
                // Builds the query for BackTestM3ConfigActivity. The product code is paired with
                // 511880.SH and also used as the benchmark. The buy rule fires when the PB
                // percentile is below 0.3 and the sell rule when it is above 0.7, matching the 30%
                // and 70% band edges in toRangeData.
                String url = String.format("uid=%s&code=%s|511880.SH&benchmark=%s&buyrules={\"match\":1,\"rules\":[{\"comp\":\"小于\",\"expr\":\"A\",\"rulename\":\"(PB百分位)小于0.3\",\"value\":\"0.3\",\"var\":[{\"code\":null,\"desc\":\"PB百分位\",\"function\":\"indpbpercent_0\",\"name\":\"A\"}]}]}&sellrules={\"match\":1,\"rules\":[{\"comp\":\"大于\",\"expr\":\"A\",\"rulename\":\"(PB百分位)大于0.7\",\"value\":\"0.7\",\"var\":[{\"code\":null,\"desc\":\"PB百分位\",\"function\":\"indpbpercent_0\",\"name\":\"A\"}]}]}&fixedstop=无&trailingstop=无&starttime=%s", uid, indeCode, indeCode, StringUtils.isEmpty(startDate) ? "不限" : startDate);
                BackTestM3ConfigActivity.launch(getActivity(), url, "0");
            }
        });

    }

    private void addHeaderView() {
        // Old headers are removed first so that only one header remains when toRangeData runs
        // again from a later loadInfoData call.
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_valuation_list_header, (ViewGroup) mRecyclerView.getParent(), false);
        TextView typeTv = headerView.findViewById(R.id.title_type_tv);
        String typeName = "PB";
        typeTv.setText(typeName);
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Pages are the child fragments held in the outer fragments list, in the order initChartViews
     * added them.
     */
    private class ChartPagerAdapter extends FragmentPagerAdapter {

        ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int index) {
            return mPager[index][1];
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }
    }

    private void initChartViews() {
        if (ValuationISCPbCurveTabFragment.CHART_DATA == null) {
            return;
        }
        final LinkedHashMap<String, List<Double>> chartData = ValuationISCPbCurveTabFragment.CHART_DATA.getPbchart();
        // i counts down from 3 to 0 as the loop walks mPager. Page 0 gets the 3-year window
        // (position 3), page 1 the 5-year window, page 2 the 10-year window, and page 3 the whole
        // map (position 0).
        int i = 3;
        for (String[] s : mPager) {
            LinkedHashMap<String, List<Double>> mData = setDateRangeValue(i, chartData);
            ValuationISCPbCurveFragment fragment = ValuationISCPbCurveFragment.newInstance(type, pbRange, mData);
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(s[0], 0, 0));
            i--;
        }
        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side of the current one alive; with four pages, all of
        // them stay loaded while page 1 or 2 is shown.
        chartViewPager.setOffscreenPageLimit(2);
        mTabLayout_3.setTabData(mTabEntities);
        // Opens on page 2, the 10-year window; the showDateRange(1, ...) call below uses the
        // matching position 3 - 2 = 1.
        mTabLayout_3.setCurrentTab(2);
        chartViewPager.setCurrentItem(2);
        showDateRange(1, chartData);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chartViewPager.setCurrentItem(position);
                // Both listeners turn page index p back into window position 3 - p so the date
                // label matches the visible page. Selecting a tab moves the pager, and the pager's
                // onPageSelected moves the tab back.
                showDateRange(3 - position, chartData);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        chartViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_3.setCurrentTab(position);
                showDateRange(3 - position, chartData);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registers only while visible and only once, since EventBus throws when the same
        // subscriber registers twice.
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

    /**
     * Thin alias for getDataByIndex, used when building the pages.
     */
    private LinkedHashMap<String, List<Double>> setDateRangeValue(int position, final LinkedHashMap<String, List<Double>> chartData) {
        return getDataByIndex(position, chartData);
    }

    /**
     * Shows "first key 至 last key" of the window. An empty window, or a null head or tail from
     * MapUtils, shows the no-data text instead.
     */
    private void showDateRange(int position, final LinkedHashMap<String, List<Double>> chartData) {
        LinkedHashMap<String, List<Double>> mData = getDataByIndex(position, chartData);
        if (mData.size() == 0) {
            dateRangeTv.setText("该区间暂无数据");
            return;
        }
        Map.Entry<String, List<Double>> firstEntry = MapUtils.getHead(mData);
        Map.Entry<String, List<Double>> lastEntry = MapUtils.getTailByReflection(mData);
        if (firstEntry != null && lastEntry != null) {
            dateRangeTv.setText(String.format("%s 至 %s", firstEntry.getKey(), lastEntry.getKey()));
        } else {
            dateRangeTv.setText("该区间暂无数据");
        }
    }

    /**
     * Keeps only the entries on or after the window's start date, in a new LinkedHashMap that
     * preserves insertion order. Position 0 returns chartData itself without scanning, so
     * pbStartDate is captured only by the other windows.
     */
    private LinkedHashMap<String, List<Double>> getDataByIndex(int position, final LinkedHashMap<String, List<Double>> chartData) {
        LinkedHashMap<String, List<Double>> mData = new LinkedHashMap<>();
        String beforeDays = getStartDate(position);
        if (beforeDays == null) {
            return chartData;
        }
        for (Map.Entry<String, List<Double>> entry : chartData.entrySet()) {
            // 设置开始时间
            String date = entry.getKey();
            List<Double> one = entry.getValue();
            // Treats index 1 of each value list as the PB value, so every list must hold at least
            // two elements.
            Double pbValue = one.get(1);
            if (pbValue != null && pbStartDate == null) {
                pbStartDate = date;
            }
            // Keys are yyyy-MM-dd strings, so string order is date order. compareTo > -1 means key
            // >= start, so an entry dated exactly on the start day is kept.
            if (date.compareTo(beforeDays) > -1) {
                mData.put(date, entry.getValue());
            }
        }
        return mData;
    }


    /**
     * Positions 3, 2 and 1 map to today minus 3, 5 and 10 years, formatted yyyy-MM-dd; position 0
     * returns null for no limit. Any other position leaves the calendar at today and returns
     * today's date.
     */
    private String getStartDate(int position) {
        String mDate = null;
        Calendar cal = Calendar.getInstance();
        if (position == 3) {
            cal.add(Calendar.YEAR, -3);
        } else if (position == 2) {
            cal.add(Calendar.YEAR, -5);
        } else if (position == 1) {
            cal.add(Calendar.YEAR, -10);
        }
        mDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // position 0 means the whole range, no start date
        if (position == 0) {
            return null;
        }
        return mDate;
    }

    /**
     * Always produces four rows: the current position, then the low, fair and high bands with
     * fixed 0-30%, 30-70% and 70-100% percentile labels.
     */
    private void toRangeData(IndexInfoBean.Info info) {
        List<ValuationRange> data = new ArrayList<>();
        // If info, its PB value or its PB percentile is missing, every value column shows "-".
        if (info == null || info.getPbmrq() == null || info.getPbpercent() == null) {
            data.add(new ValuationRange(0, "当前位置", "-", "-"));
            data.add(new ValuationRange(0, "低估区间", "-", "0% ~ 30%"));
            data.add(new ValuationRange(0, "合理区间", "-", "30% ~ 70%"));
            data.add(new ValuationRange(0, "高估区间", "-", "70% ~ 100%"));
        } else {
            String percent = info.getPbpercent() == null ? "-" : MyUtils.getSimpleFormatPercent(info.getPbpercent().floatValue());
            data.add(new ValuationRange(0, "当前位置", MyUtils.getFormat2Price(info.getPbmrq().floatValue()), percent));
            String range = info.getPbrange();
            pbRange = range;
            if (StringUtils.isEmpty(range)) {
                data.add(new ValuationRange(0, "低估区间", "-", "0% ~ 30%"));
                data.add(new ValuationRange(0, "合理区间", "-", "30% ~ 70%"));
                data.add(new ValuationRange(0, "高估区间", "-", "70% ~ 100%"));
            } else {
                // Splits the band string on a literal pipe. For "1.2|2.5", the low row shows "< "
                // plus 1.2, the fair row 1.2 ~ 2.5, and the high row "> " plus 2.5, each number
                // formatted by MyUtils.getFormat2Price. Both parts must be present and parse as
                // floats.
                String[] rangeValues = range.split("\\|");
                String low = String.format("< %s", MyUtils.getFormat2Price(Float.parseFloat(rangeValues[0])));
                String high = String.format("> %s", MyUtils.getFormat2Price(Float.parseFloat(rangeValues[1])));
                String normal = String.format("%s ~ %s", MyUtils.getFormat2Price(Float.parseFloat(rangeValues[0])), MyUtils.getFormat2Price(Float.parseFloat(rangeValues[1])));
                data.add(new ValuationRange(0, "低估区间", low, "0% ~ 30%"));
                data.add(new ValuationRange(0, "合理区间", normal, "30% ~ 70%"));
                data.add(new ValuationRange(0, "高估区间", high, "70% ~ 100%"));
            }
        }
        addHeaderView();
        mAdapter.setNewData(data);
        mAdapter.loadMoreComplete();
        // Passing true ends load-more with its end view hidden, so no footer appears under the
        // four rows.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt(TYPE_KEY);
        code = getArguments().getString(CODE_KEY);
        // Fills the table before the chart request, so the rows are shown even before any chart
        // data arrives.
        loadInfoData(indexInfoBean);
        mPresenter.getIndexValuation(code);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event == null) {
            return;
        }
        // Only type 1 events are handled; all others are ignored.
        if (event.type == 1) {
            String[] data = event.data;
            // An empty payload hides the value tip and brings the tabs back.
            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                // A non-empty payload must hold at least four entries: date, PB, closing price and
                // percentile, with the percentile shown as "-" when null. The tabs become
                // INVISIBLE rather than GONE, so the layout keeps their space.
                dateTv.setText(data[0]);
                String value = String.format("PB：%s", data[1]);
                valueTv.setText(value);
                String bm = String.format("收盘价：%s", data[2]);
                bmTv.setText(bm);
                String valuePercent = String.format("百分位：%s", data[3] == null ? "-" : data[3]);
                valuePercentTv.setText(valuePercent);
                tipLayout.setVisibility(View.VISIBLE);
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void loadInfoData(IndexInfoBean infoBean) {
        // A null bean keeps the info from an earlier call instead of clearing it.
        if (infoBean != null) {
            info = infoBean.getData();
        }
        // The backtest footer needs both the PE and PB percentiles; if either is missing, the
        // no-percentile footer is shown instead.
        if (info == null || info.getPepercent() == null || info.getPbpercent() == null) {
            noDataFooterTV.setText("指数成立未满三年不计算PB百分位");
            footerLayout.setVisibility(View.GONE);
            noDataFooterLayout.setVisibility(View.VISIBLE);
        } else {
            footerTV.setText("查看PB低估买入高估卖出历史表现");
            footerLayout.setVisibility(View.VISIBLE);
            noDataFooterLayout.setVisibility(View.GONE);
            pbRange = info.getPbrange();
        }
        toRangeData(info);
    }

    @Override
    public void loadValuationData(ValuationChart valuationChart) {
        // Stored statically before the pages are built, since initChartViews reads the chart only
        // from CHART_DATA.
        ValuationISCPbCurveTabFragment.CHART_DATA = valuationChart;
        initChartViews();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_isc_pb_curve_tab;
    }

}
