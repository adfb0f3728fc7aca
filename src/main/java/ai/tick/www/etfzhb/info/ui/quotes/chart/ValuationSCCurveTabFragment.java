/*
 * Fetches index info and then valuation chart data for a fund code, then builds four chart pages
 * that each show the price-earnings series cut to a trailing window (3, 5 or 10 years, or all of
 * it), with a tab strip and a pager kept in step. initData starts the request chain. loadInfoData
 * stores the PE range and requests the valuation. loadValuationData stores the chart in the static
 * CHART_DATA and builds the pages. Tabs and pager both call showDateRange with window index 3
 * minus position. While visible, the fragment listens on EventBus for selected points and shows
 * their date, PE, close price and percentile in place of the tabs.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ValuationChart;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailContract;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailPresenter;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.utils.MapUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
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

public class ValuationSCCurveTabFragment extends BaseFragment<ValuationDetailPresenter> implements ValuationDetailContract.View{


    private static final String TYPE_KEY = "type";
    private static final String CODE_KEY = "code";

    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;

    @BindView(R.id.tip_layout)
    View tipLayout;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_value)
    TextView valueTv;
    @BindView(R.id.tv_bem)
    TextView bmTv;
    @BindView(R.id.tv_value_percent)
    TextView valuePercentTv;

    //图表
    @BindView(R.id.sub_chart2_viewpager)
    CustomViewPager chartViewPager;
    //[{3年, 3}, {5年, 2}, {10年, 1}, {最长, 0}]
    private String[][] mPager = {{"3年", "3"}, {"5年", "2"}, {"10年", "1"}, {"最长", "0"}};
    /**
     * One tab entity per mPager row, appended in row order by initChartViews, so a tab's position
     * equals its row and its page position.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String peStartDate;

    /**
     * Static, so every instance of this fragment reads the chart most recently loaded by any of
     * them.
     */
    public static ValuationChart CHART_DATA;

    private IndexInfoBean.Info info;
    private String peRange;
    private int type;
    private String code;

    /**
     * The arguments go in a Bundle so they survive recreation of the fragment by the system;
     * initData reads them back with the same keys.
     */
    public static ValuationSCCurveTabFragment newInstance(int type,String code) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY,type);
        args.putString(CODE_KEY,code);
        ValuationSCCurveTabFragment fragment = new ValuationSCCurveTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Without arguments no request is sent and the chart area stays empty.
        if (getArguments() == null) {
            return;
        }
         type = getArguments().getInt(TYPE_KEY);
         code  = getArguments().getString(CODE_KEY);
         // The valuation is requested in loadInfoData, once the info is in.
         mPresenter.getIndexInfo(code);

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_sc_pe_curve_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void loadInfoData(IndexInfoBean info) {
        // A failed request, or a fund that tracks no index, gives no info and no range.
        this.info = info == null ? null : info.getData();
        // peRange is read when chart pages are built, so the valuation is requested only now.
        this.peRange = this.info == null ? null : this.info.getPerange();
        mPresenter.getIndexValuation(code);
    }

    @Override
    public void loadValuationData(ValuationChart data) {
        // Stored before building because initChartViews reads the static field; a null chart
        // builds nothing.
        CHART_DATA = data;
        initChartViews();
    }

    private void initChartViews() {

        if (CHART_DATA == null) {
            return;
        }

        final LinkedHashMap<String, List<Double>> chartData = CHART_DATA.getPechart();
        // temp runs 3, 2, 1, 0 across the four rows, so the 3年 row gets the 3-year window and 最长
        // gets the full series; every page receives the same peRange.
        int temp = 3;
        for (String[] s : mPager) {
            LinkedHashMap<String, List<Double>>  fragmentData = setDateRangeValue(temp--,chartData);
            ValuationPeSCCurveFragment fragment = ValuationPeSCCurveFragment.newInstance(type, peRange,fragmentData);
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(s[0], 0, 0));
        }

        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // A limit of 2 around the starting page 2 keeps all four pages (0 to 3) alive, so
        // switching tabs does not rebuild charts.
        chartViewPager.setOffscreenPageLimit(2);
        mTabLayout_3.setTabData(mTabEntities);
        // The view starts on 10年: position 2 maps to window index 3 - 2 = 1, which is why the
        // first range shown uses 1.
        mTabLayout_3.setCurrentTab(2);
        chartViewPager.setCurrentItem(2);

        showDateRange(1,chartData);

        // Tab clicks move the pager and pager swipes move the tab. Both convert position p to
        // window index 3 - p; for example, position 0 gives 3 (three years).
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chartViewPager.setCurrentItem(position);
                showDateRange(3 - position,chartData);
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
                showDateRange(3 - position,chartData);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registering only while visible means only the shown fragment reacts to point selections;
        // the check avoids EventBus rejecting a second registration.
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

    private LinkedHashMap<String, List<Double>> setDateRangeValue(int temp, LinkedHashMap<String, List<Double>> chartData) {

        return getDataByIndex(temp,chartData);
    }

    /**
     * Writes the first and last keys of the window, in the map's insertion order, to dateRangeTv,
     * or the no-data text when the window is empty or an end is missing.
     */
    private void showDateRange(int temp, LinkedHashMap<String, List<Double>> chartData) {
        LinkedHashMap<String, List<Double>>  fragmentData = getDataByIndex(temp,chartData);

        if (fragmentData.size() == 0) {
            dateRangeTv.setText("该区间暂无数据");
        } else {

            Map.Entry<String, List<Double>> head = MapUtils.getHead(fragmentData);
            Map.Entry<String, List<Double>> tail = MapUtils.getTailByReflection(fragmentData);

            if (head != null && tail != null) {
                dateRangeTv.setText(String.format("%s 至 %s", head.getKey(), tail.getKey()));
            } else {
                dateRangeTv.setText("该区间暂无数据");
            }
        }


    }

    /**
     * 3年=3, 5年=2, 10年=1, 最长=0
     */
    private  LinkedHashMap<String, List<Double>> getDataByIndex(int temp,
            LinkedHashMap<String, List<Double>> chartData) {

        // Keeps the entries whose key is on or after the start date, in the original order; for
        // index 0 the chart map itself is returned, not a filtered copy.
        LinkedHashMap<String, List<Double>> data = new LinkedHashMap<>();

        String startDate;

        LinkedHashMap<String, List<Double>> sub = chartData;
        final String dateStart = getStartDate(temp);
        //最长=0
        if (dateStart == null) {
            return sub;
        }
        startDate = dateStart;
        //只显示区间内的数据，设置显示开始时间
        for (Map.Entry<String, List<Double>> entry : sub.entrySet()) {
            String date = entry.getKey();
            //设置数据range
            if (entry.getValue().get(1) != null && peStartDate == null) {
                peStartDate = date;
            }
            // String order matches date order only when keys use the same fixed-width yyyy-MM-dd
            // form as startDate. compareTo > -1 means on or after, so a key equal to the start
            // date is kept.
            if (date.compareTo(startDate) > -1) {
                data.put(date, entry.getValue());
            }

        }
        return data;
    }

    /**
     * For index 3, 2 or 1, returns the date 3, 5 or 10 years before now as yyyy-MM-dd. Index 0
     * returns null, meaning no cut. Any other index returns today's date, which keeps only entries
     * from today on.
     */
    private String getStartDate(int index) {
        Calendar c = Calendar.getInstance();
        if (index == 3) {
            //3年
            c.add(Calendar.YEAR, -3);
        } else if (index == 2) {
            //5年
            c.add(Calendar.YEAR, -5);
        } else if (index == 1) {
            //10年
            c.add(Calendar.YEAR, -10);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String end = dateFormat.format(c.getTime());
        if (index == 0) {
            //最长
            return null;
        }
        return end;
    }


    /**
     * Pages come from the shared fragments list, so the adapter is set only after initChartViews
     * has filled it; page titles use the second column of mPager.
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
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][1];
        }
    }

    /**
     * POSTING delivers on the poster's thread, and this handler touches views, so the event must
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event == null) {
            return;
        }

        // Only type 0 events are handled. Empty data restores the tab strip; otherwise data needs
        // at least four entries, and a null percentile shows as "-".
        if (event.type == 0) {
            String[] data = event.data;
            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
                return;
            }
            dateTv.setText(data[0]);
            String peStr = String.format("PE：%s", data[1]);
            valueTv.setText(peStr);
            String bmStr = String.format("收盘价：%s", data[2]);
            bmTv.setText(bmStr);
            String pePercentStr = String.format("百分位：%s",  data[3] == null ?  "-" : data[3]);
            valuePercentTv.setText(pePercentStr);
            tipLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the tab strip's space, so surrounding views do not
            // move while the tip panel shows.
            mTabLayout_3.setVisibility(View.INVISIBLE);
        }
    }
}
