/*
 * Shows an index's PE valuation as a table of the current PE and its undervalued, fair and
 * overvalued bands, plus a tabbed pager of PE curves over 3, 5 or 10 years or the whole history.
 * initData fills the table from the IndexInfoBean given to newInstance and asks the presenter for
 * chart data. loadValuationData stores that data in the static CHART_DATA, and initChartViews
 * slices it by start date into one child fragment per tab. Tab position p maps to range code 3 -
 * p, which getStartDate turns into a cut-off date. EventBus events, received only while the
 * fragment is visible, rebuild the charts or fill the tip row with the date, PE, close price and
 * percentile they carry.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.event.VChartMessageEvent;
import ai.tick.www.etfzhb.event.VInfoMessageEvent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ValuationISCPeCurveTabFragment extends BaseFragment<ValuationDetailPresenter> implements ValuationDetailContract.View {


    @BindView(R.id.tv_bem)
    TextView bmTv;

    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.tv_value)
    TextView valueTv;

    @BindView(R.id.tv_value_percent)
    TextView valuePercentTv;

    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;
    @BindView(R.id.mPeRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;


    @BindView(R.id.footer_tv)
    TextView footerTV;
    @BindView(R.id.footer_btn)
    View footerBtn;


    @BindView(R.id.tip_layout)
    View tipLayout;

    @BindView(R.id.footer_layout)
    View footerLayout;

    @BindView(R.id.no_data_footer_layout)
    View noDataFooterLayout;
    @BindView(R.id.no_data_footer_tv)
    TextView noDataFooterTV;

    @BindView(R.id.sub_chart2_viewpager)
    CustomViewPager chartViewPager;

    private int type;
    private String code;
    private BaseQuickAdapter mAdapter;

    private IndexInfoBean.Info info;

    /**
     * Static, so every instance of this fragment shares the last chart set. initChartViews and the
     * status-200 event read it, and it is null until the first loadValuationData.
     */
    public static ValuationChart CHART_DATA;
    /**
     * Tab label and range code for each page. The codes 3, 2, 1, 0 match the values temp takes in
     * initChartViews and the codes getStartDate accepts; the second column is otherwise only used
     * as the page title.
     */
    private String[][] mPager = {{"3年", "3"}, {"5年", "2"}, {"10年", "1"}, {"最长", "0"}};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private static final String TYPE_KEY = "type";
    private static final String CODE_KEY = "code";

    public void setIndexInfoBean(IndexInfoBean indexInfoBean) {
        this.indexInfoBean = indexInfoBean;
    }

    private IndexInfoBean indexInfoBean;

    public void setParentFragment(IndexSCFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    private IndexSCFragment parentFragment;

    /**
     * Type and code go into the arguments Bundle that initData reads, while the bean and the
     * parent are set as plain fields outside the Bundle.
     */
    public static ValuationISCPeCurveTabFragment newInstance(int type, String code, IndexInfoBean indexInfoBean, IndexSCFragment parentFragment) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putString(CODE_KEY, code);
        ValuationISCPeCurveTabFragment fragment = new ValuationISCPeCurveTabFragment();
        fragment.setArguments(args);
        fragment.setIndexInfoBean(indexInfoBean);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);

    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        initRecyclerView();
    }


    /**
     * peRange holds the low|high PE band string from the info bean. peStartDate is the first date
     * whose value list has a non-null second element; getDataByIndex sets it once and the footer
     * uses it as the backtest start.
     */
    private String peRange;
    private String peStartDate;

    private void initChartViews() {
        // Called from both the presenter callback and the status-200 event, so nothing is built
        // until chart data has arrived.
        if (CHART_DATA == null) {
            return;
        }
        LinkedHashMap<String, List<Double>> chartData = CHART_DATA.getPechart();
        // Clearing both lists first lets repeated calls rebuild exactly four pages instead of
        // appending more.
        fragments.clear();
        mTabEntities.clear();
        // temp walks 3, 2, 1, 0 alongside mPager, so page 0 holds the last 3 years and page 3
        // holds all the data.
        int temp = 3;
        for (String[] item : mPager) {
            LinkedHashMap<String, List<Double>> dataByIndex = setDateRangeValue(temp, chartData);
            // Each page receives peRange as it is at this moment, and later changes to the field
            // do not reach pages already built.
            ValuationISCPeCurveFragment pageFragment = ValuationISCPeCurveFragment.newInstance(type, peRange, dataByIndex);
            fragments.add(pageFragment);
            mTabEntities.add(new TabEntity(item[0], 0, 0));
            temp--;
        }

        //绑定数据
        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side of the current one alive, so all four pages can stay
        // in memory.
        chartViewPager.setOffscreenPageLimit(2);

        mTabLayout_3.setTabData(mTabEntities);
        // Opens on the 10-year tab. showDateRange(1) is the code 3 - 2 for that tab, so the label
        // matches the page shown.
        mTabLayout_3.setCurrentTab(2);
        chartViewPager.setCurrentItem(2);
        showDateRange(1, chartData);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chartViewPager.setCurrentItem(position);
                // Position p maps to range code 3 - p. For example, tab 1 (5 years) gives code 2,
                // which is a cut-off five years back.
                showDateRange(3 - position, chartData);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Drops listeners from an earlier call, so each page change runs a single handler.
        chartViewPager.clearOnPageChangeListeners();
        chartViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab row in step when the user swipes instead of tapping.
                mTabLayout_3.setCurrentTab(i);
                showDateRange(3 - i, chartData);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initRecyclerView() {
        // Starts with no data; the rows arrive later through setNewData in toRangeData.
        mAdapter = new ValuationRangeAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                R.drawable.divider_start_15dp, false, true));

        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off because the list is filled in one go.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setNestedScrollingEnabled(false);

        footerTV.setText("查看PE低估买入高估卖出历史表现");
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = UUIDUtils.getLoggedUID();
                // With no parent or a null product code the tap does nothing, while an empty but
                // non-null code shows a toast instead.
                if (parentFragment == null || parentFragment.getProdCode() == null) {
                    return;
                }

                String prodCode = parentFragment.getProdCode();
                if (StringUtils.isEmpty(prodCode)) {
                    T("暂无相关场内基金，无法进行回测");
                    return;
                }
                String tempStartDate = peStartDate;
                // The backtest query trades the parent's product code paired with 511880.SH and
                // benchmarks against the product code. It buys when the PE percentile is below 0.3
                // and sells when it is above 0.7, with no fixed or trailing stop. The start time
                // is peStartDate, or 不限 when no date was found.
                String url = String.format("uid=%s&code=%s|511880.SH&benchmark=%s&buyrules={\"match\":1,\"rules\":[{\"comp\":\"小于\",\"expr\":\"A\",\"rulename\":\"(PE百分位)小于0.3\",\"value\":\"0.3\",\"var\":[{\"code\":null,\"desc\":\"PE百分位\",\"function\":\"indpepercent_0\",\"name\":\"A\"}]}]}&sellrules={\"match\":1,\"rules\":[{\"comp\":\"大于\",\"expr\":\"A\",\"rulename\":\"(PE百分位)大于0.7\",\"value\":\"0.7\",\"var\":[{\"code\":null,\"desc\":\"PE百分位\",\"function\":\"indpepercent_0\",\"name\":\"A\"}]}]}&fixedstop=无&trailingstop=无&starttime=%s",
                        uid, prodCode, prodCode, StringUtils.isEmpty(tempStartDate) ? "不限" : tempStartDate);

                BackTestM3ConfigActivity.launch(getActivity(), url, "0");
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Subscriptions run only while the fragment is visible. The isRegistered checks avoid a
        // second register, which EventBus rejects with an exception.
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
     * Passes straight through to getDataByIndex.
     */
    private LinkedHashMap<String, List<Double>> setDateRangeValue(int index, LinkedHashMap<String, List<Double>> chartData) {
        return getDataByIndex(index, chartData);
    }

    /**
     * Shows "first 至 last" using the date keys of the slice for range code index, or the no-data
     * text when the slice is empty.
     */
    private void showDateRange(int index, LinkedHashMap<String, List<Double>> chartData) {
        LinkedHashMap<String, List<Double>> result = getDataByIndex(index, chartData);
        if (result.size() == 0) {
            dateRangeTv.setText("该区间暂无数据");
            return;
        }
        Map.Entry<String, List<Double>> head = MapUtils.getHead(result);
        Map.Entry<String, List<Double>> tail = MapUtils.getTailByReflection(result);
        if (head != null && tail != null) {
            String dateRangeText = String.format("%s 至 %s", head.getKey(), tail.getKey());
            dateRangeTv.setText(dateRangeText);

        } else {
            dateRangeTv.setText("该区间暂无数据");
        }
    }

    /**
     * Returns the entries dated on or after the start date for the code, keeping map order. Code 0
     * returns chartData itself rather than a new map. Each value list needs at least two elements,
     * because element 1 is read.
     */
    private LinkedHashMap<String, List<Double>> getDataByIndex(int index, LinkedHashMap<String, List<Double>> chartData) {
        LinkedHashMap<String, List<Double>> result = new LinkedHashMap<>();
        String today = getStartDate(index);
        if (today == null) {
            return chartData;
        }
        Iterator<Map.Entry<String, List<Double>>> iterator = chartData.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<Double>> item = iterator.next();
            String key = item.getKey();
            // Records the first key in map order whose second value is non-null. Once set it is
            // never reset here, so later slices and a new CHART_DATA keep the earlier date.
            if (item.getValue().get(1) != null && peStartDate == null) {
                peStartDate = key;
            }
            // The keys are compared as strings against a yyyy-MM-dd cut-off. This matches date
            // order only when the keys use the same zero-padded format. Since compareTo returns 0
            // on a match, the start day itself is kept.
            if (key.compareTo(today) > -1) {
                result.put(key, item.getValue());
            }

        }
        return result;
    }


    /**
     * Builds four rows: current position, undervalued (0% ~ 30%), fair (30% ~ 70%) and overvalued
     * (70% ~ 100%).
     */
    private void toRangeData(IndexInfoBean.Info item) {
        List<ValuationRange> results = new ArrayList<>();
        // A missing item, or a missing pbmrq or pbpercent, gives four placeholder rows with "-"
        // values.
        if (item == null || item.getPbmrq() == null || item.getPbpercent() == null) {
            results.add(new ValuationRange(0, "当前位置", "-", "-"));
            results.add(new ValuationRange(0, "低估区间", "-", "0% ~ 30%"));
            results.add(new ValuationRange(0, "合理区间", "-", "30% ~ 70%"));
            results.add(new ValuationRange(0, "高估区间", "-", "70% ~ 100%"));

        } else {
            String pepercent = item.getPepercent() == null ? "-" : MyUtils.getSimpleFormatPercent(item.getPepercent().floatValue());
            results.add(new ValuationRange(0, "当前位置",
                    item.getPettm() == null ? "-" : MyUtils.getFormat2Price(item.getPettm().floatValue()), pepercent));
            // Overwrites the band string that loadInfoData may already have set.
            this.peRange = item.getPerange();
            if (StringUtils.isEmpty(peRange)) {
                results.add(new ValuationRange(0, "低估区间", "-", "0% ~ 30%"));
                results.add(new ValuationRange(0, "合理区间", "-", "30% ~ 70%"));
                results.add(new ValuationRange(0, "高估区间", "-", "70% ~ 100%"));

            } else {
                // perange must hold two numbers joined by |. For example, "10|20" gives "< 10",
                // "10 ~ 20" and "> 20", with each number formatted by getFormat2Price. Fewer than
                // two parts, or a part that is not a number, throws.
                String[] arr = peRange.split("\\|");
                String one = String.format("< %s",
                        MyUtils.getFormat2Price(Float.parseFloat(arr[0])));

                String two = String.format("> %s",
                        MyUtils.getFormat2Price(Float.parseFloat(arr[1])));

                String three = String.format("%s ~ %s",

                        MyUtils.getFormat2Price(Float.parseFloat(arr[0])),
                        MyUtils.getFormat2Price(Float.parseFloat(arr[1])));

                results.add(new ValuationRange(0, "低估区间", one, "0% ~ 30%"));
                results.add(new ValuationRange(0, "合理区间", three, "30% ~ 70%"));
                results.add(new ValuationRange(0, "高估区间", two, "70% ~ 100%"));
            }

        }
        // The header is replaced before the data is set.
        addHeaderView();

        mAdapter.setNewData(results);
        // Marks loading finished and ended; the true argument hides the end view.
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd(true);

    }

    /**
     * Returns today minus 3, 5 or 10 years for codes 3, 2 and 1, formatted as yyyy-MM-dd. It
     * returns null for code 0, meaning no cut-off, and today's date for any other code.
     */
    private String getStartDate(int monthNum) {

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Calendar can = Calendar.getInstance();

        // 3、2、1 分别对应 3 年、5 年、10 年前，0 表示不限
        if (monthNum == 3)
            can.add(Calendar.YEAR, -3);
        else if (monthNum == 2) {
            can.add(Calendar.YEAR, -5);
        } else if (monthNum == 1) {
            can.add(Calendar.YEAR, -10);
        }

        String startTime = sd.format(can.getTime());
        if (monthNum == 0) {
            return null;
        }
        return startTime;
    }

    /**
     * 给RecyclerView添加header
     */
    private void addHeaderView() {
        // Removing the old header first keeps a single header when toRangeData runs more than
        // once.
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_valuation_list_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        TextView titleTypeTv = headerView.findViewById(R.id.title_type_tv);
        titleTypeTv.setText("PE");

        mAdapter.addHeaderView(headerView);
    }


    @Override
    public void initData() {

        // Without arguments nothing loads, neither the table nor the chart request.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt(TYPE_KEY);
        code = getArguments().getString(CODE_KEY);

        // Fills the table from the bean set in newInstance. The chart data requested next arrives
        // later through loadValuationData.
        loadInfoData(indexInfoBean);

        mPresenter.getIndexValuation(code);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VChartMessageEvent messageEvent) {
        int type = messageEvent.status;
        // Only status 200 triggers a rebuild from the shared CHART_DATA.
        if (type == 200) {
            initChartViews();
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent messageEvent) {

        // Only type 0 events are handled here.
        if (messageEvent == null || messageEvent.type != 0) {
            return;
        }
        String[] data = messageEvent.data;
        // Empty data hides the tip and shows the tabs again. Otherwise data needs four entries:
        // date, PE, close price and percentile, where a null percentile is shown as "-".
        if (ObjectUtils.isEmpty(data)) {

            tipLayout.setVisibility(View.GONE);
            mTabLayout_3.setVisibility(View.VISIBLE);

        } else {

            dateTv.setText(data[0]);
            String percentStr = data[3] == null ? "-" : data[3];

            String valueText = String.format("PE：%s", data[1]);
            valueTv.setText(valueText);

            String bemText = String.format("收盘价：%s", data[2]);
            bmTv.setText(bemText);

            String percentText = String.format("百分位：%s", percentStr);
            valuePercentTv.setText(percentText);

            tipLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the tab row's space while the tip is shown.
            mTabLayout_3.setVisibility(View.INVISIBLE);

        }


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VInfoMessageEvent messageEvent) {
        int type = messageEvent.status;
    }


    @Override
    public void loadInfoData(IndexInfoBean data) {
        // A null bean keeps the info from an earlier call.
        if (data != null) {
            this.info = data.getData();
        }
        // The backtest footer needs both the PE and PB percentiles. Otherwise the no-data footer
        // says that the PE percentile is not computed for indexes under three years old.
        if (info != null && info.getPepercent() != null && info.getPbpercent() != null) {

            footerTV.setText("查看PE低估买入高估卖出历史表现");
            footerLayout.setVisibility(View.VISIBLE);
            noDataFooterLayout.setVisibility(View.GONE);
            this.peRange = info.getPerange();

        } else {

            noDataFooterTV.setText("指数成立未满三年不计算PE百分位");
            footerLayout.setVisibility(View.GONE);
            noDataFooterLayout.setVisibility(View.VISIBLE);

        }

        // Runs in both branches, so the table shows placeholders when info is missing.
        toRangeData(info);


    }

    @Override
    public void loadValuationData(ValuationChart data) {
        // Replaces the shared chart data for every instance before this fragment rebuilds its
        // pages.
        CHART_DATA = data;
        initChartViews();

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_isc_pe_curve_tab;
    }

    /**
     * Pages come from the fragments list built in initChartViews. The page title is the range code
     * from mPager, not the tab label.
     */
    private class ChartPagerAdapter extends FragmentPagerAdapter {
        public ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][1];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
