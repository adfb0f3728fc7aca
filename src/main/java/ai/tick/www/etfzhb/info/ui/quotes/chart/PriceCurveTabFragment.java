/*
 * Loads price-curve data for one fund code and splits the date-keyed series into five tab pages:
 * one month, this year, one year, three years and since listing. initData reads the code and asks
 * the presenter for data. The presenter answers through loadETFChartData, which stores the result
 * and calls initChartViews to build the pages and wire the tab strip, the pager and the date-range
 * label together. A VChartMessageEvent with status 200 rebuilds the pages. A
 * ResultSelectorMessageEvent of type 0 swaps the tab strip for a row of values for a selected
 * point. Both events arrive only while the fragment is visible.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.event.VChartMessageEvent;
import ai.tick.www.etfzhb.info.bean.ETFChartData;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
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

public class PriceCurveTabFragment extends BaseFragment<PriceCurveTabPresenter> implements PriceCurveTabContract.View {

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
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_bem_price)
    TextView bmpriceTv;
    @BindView(R.id.tv_bem)
    TextView bmTv;


    /**
     * Each row holds a tab label and its position as a string. A row's position is the index
     * passed to getStartDate, so the row order must match its cases. The adapter returns the
     * second column as the page title.
     */
    private String[][] mPager = {
            {"1月", "0"},
            {"今年", "1"},
            {"1年", "2"},
            {"3年", "3"},
            {"上市后", "4"}
    };


    /**
     * Static, so it holds the last response loaded by any instance of this fragment; initChartViews
     * reads mChartData instead. loadETFChartData also stores null here on failure.
     */
    public static ETFChartData CHART_DATA;

    // This instance's own response, read by initChartViews.
    private ETFChartData mChartData;


    private String name;
    private String indexname;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.chart_viewpager)
    CustomViewPager chartViewPager;

    private static final String CODE_KEY = "code";
    private String code;
    // 传startdate
    private String startDate;
    /**
     * Holds the first date of the range last shown by showDateRange. initChartViews passes each
     * page the value held when the page is built. On the first build that value is null, because
     * showDateRange runs only after the pages exist.
     */
    private String peRange;


    /**
     * The code goes into the arguments Bundle so that initData can read it, including after the
     * fragment is re-created.
     */
    public static PriceCurveTabFragment newInstance(String code) {
        Bundle args = new Bundle();

        args.putString(CODE_KEY, code);

        PriceCurveTabFragment fragment = new PriceCurveTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }


    @Override
    public void initData() {

        // Without arguments no request is made, and the chart area stays empty.
        if (getArguments() == null) {
            return;
        }

        code = getArguments().getString(CODE_KEY);
        // The response arrives later, through loadETFChartData.
        mPresenter.getETFChartData(code);
    }

    /**
     * Builds one PriceCurveFragment per mPager row, each holding only the points of that row's
     * date range. It does nothing while this instance's chart data is null.
     */
    private void initChartViews() {


        if (mChartData == null) {
            return;
        }

        // Keys are yyyy-MM-dd date strings. getDataByIndex reads index 1 of each value list.
        LinkedHashMap<String, List<Double>> chartData = mChartData.getChart();
        // Both lists are cleared before they are refilled. A rebuild triggered by
        // VChartMessageEvent therefore replaces the pages and tabs instead of doubling them.
        fragments.clear();
        mTabEntities.clear();

        int i = 0;
        for (String[] tab : mPager) {

            // Each page gets its own filtered map. For row 4 this is the full chart map itself.
            LinkedHashMap<String, List<Double>> dateRangeData = setDateRangeValue(i, chartData);

            PriceCurveFragment fragment = PriceCurveFragment.newInstance(peRange, name, indexname, dateRangeData);
            fragments.add(fragment);

            // index页的tab集合
            mTabEntities.add(new TabEntity(tab[0], 0, 0));
            i++;
        }


        // index tab
        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Keeping two pages on each side alive means that, from the default tab 2, all five pages
        // stay created.
        chartViewPager.setOffscreenPageLimit(2);


        mTabLayout_3.setTabData(mTabEntities);
        // Opens on the one-year tab. Its range is shown right away because the selection listeners
        // are attached only after this.
        mTabLayout_3.setCurrentTab(2);
        chartViewPager.setCurrentItem(2);

        showDateRange(2, chartData);

        // index tab
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chartViewPager.setCurrentItem(position);
                // Moving the pager also fires its onPageSelected, which sets the same tab and
                // range a second time.
                showDateRange(position, chartData);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // index tab
        chartViewPager.clearOnPageChangeListeners();
        chartViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_3.setCurrentTab(position);

                showDateRange(position, chartData);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registration follows visibility, so both event handlers run only while the fragment is
        // shown. The isRegistered check avoids the exception EventBus throws when the same
        // subscriber is registered twice.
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
     * Delegates to getDataByIndex with the same row index.
     */
    private LinkedHashMap<String, List<Double>> setDateRangeValue(int i, LinkedHashMap<String, List<Double>> chartData) {


        return getDataByIndex(i, chartData);
    }

    private void showDateRange(int index, LinkedHashMap<String, List<Double>> chartData) {

        // index 各自显示区间
        LinkedHashMap<String, List<Double>> dateRangeData = getDataByIndex(index, chartData);


        // With an empty range, a placeholder text is shown and peRange keeps its previous value.
        if (dateRangeData.size() == 0) {
            dateRangeTv.setText("该区间暂无数据");
            return;
        }

        // Takes the first and last keys in the map's insertion order as the range ends.
        Map.Entry<String, List<Double>> head = MapUtils.getHead(dateRangeData);
        Map.Entry<String, List<Double>> tail = MapUtils.getTailByReflection(dateRangeData);

        if (head != null && tail != null) {

            peRange = head.getKey();

            String rangeStr = String.format("%s 至 %s", head.getKey(), tail.getKey());
            dateRangeTv.setText(rangeStr);
        } else {
            dateRangeTv.setText("该区间暂无数据");
        }
    }


    /**
     * @param index 按照tab里的index来判断
     */
    private LinkedHashMap<String, List<Double>> getDataByIndex(int index, LinkedHashMap<String, List<Double>> chartData) {

        LinkedHashMap<String, List<Double>> dateRangeData = new LinkedHashMap<>();

        String datePoint = getStartDate(index);// 上市后

        // For index 4 the input map itself is returned, not a copy, so the caller shares it with
        // mChartData.
        if (datePoint == null) {
            return chartData;    // 传值上市后
        }
        for (Map.Entry<String, List<Double>> dateRangeDate : chartData.entrySet()) {
            String dKey = dateRangeDate.getKey(); // 2017-02-05 Date
            List<Double> dValue = dateRangeDate.getValue(); // ArrayList(2) Double
            // 只是记录startDate
            if (dValue.get(1) != null && startDate == null) {
                startDate = dKey;
            }
            // Plain string comparison works because zero-padded yyyy-MM-dd sorts in date order.
            // flag > -1 means compareTo >= 0: a key equal to datePoint gives 0 and is kept, while
            // the day before gives a negative value and is dropped.
            int flag = dKey.compareTo(datePoint);
            if (flag > -1) {
                dateRangeData.put(dKey, dateRangeDate.getValue());
            }
        }
        return dateRangeData;

    }

    /**
     * @param index 按照tab里的index来判断
     */
    private String getStartDate(int index) {

        // Starts from the current time, then shifts back by the row's period.
        Calendar calendar = Calendar.getInstance();
        String startDate;

        // Index 4 has no lower bound, so the caller takes the whole series.
        if (index == 4) {
            return null;
        }
        if (index == 3) {    // 3年
            calendar.add(Calendar.YEAR, -3);
        } else if (index == 2) { // 1年
            calendar.add(Calendar.YEAR, -1);
        } else if (index == 1) {  // 今年

            // Month 0 and day 1 give the first of January of the current year.
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);

        } else if (index == 0) {  // 1月前
            calendar.add(Calendar.MONTH, -1);
        }

        // Uses the same pattern as the chart keys, so the string comparison in getDataByIndex
        // lines up. An index outside 0 to 4 leaves the calendar at today.
        startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return startDate;


    }

    /**
     * Serves the pages prebuilt by initChartViews, so the page count follows the fragments list.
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
            // Returns the numeric column, not the label. The tab strip takes its visible labels
            // from mTabEntities.
            return mPager[position][1];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    /**
     * POSTING runs on the sender's thread. Because this handler rebuilds views, the event must be
     * posted from the main thread. Any status other than 200 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VChartMessageEvent event) {
        if (event.status == 200) {
            initChartViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (null == event) {
            return;
        }
        // Only type 0 is handled here; other types are ignored.
        if (0 != event.type) {
            return;
        }
        String[] arr = event.data;
        // A null or empty array clears the selection and brings back the tab strip.
        if (ObjectUtils.isEmpty(arr)) {
            // 隐藏数值，显示指标
            tipLayout.setVisibility(View.GONE);
            mTabLayout_3.setVisibility(View.VISIBLE);
        } else {

            // Expects at least five entries: 0 date, 1 return, 2 benchmark return, 3 price, 4
            // benchmark price.
            dateTv.setText(arr[0]);
            String vStr = String.format("收益：%s", arr[1]);
            valueTv.setText(vStr);
            String priceTxt = String.format("价格：%s", arr[3]);
            priceTv.setText(priceTxt);
            String bmStr = String.format("基准收益：%s", arr[2]);
            bmTv.setText(bmStr);
            String bmpriceTxt = String.format("基准价格：%s", arr[4]);
            bmpriceTv.setText(bmpriceTxt);

            tipLayout.setVisibility(View.VISIBLE);
            // INVISIBLE hides the tab strip but keeps its space in the layout while the value row
            // shows.
            mTabLayout_3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_price_curve_tab;
    }


    @Override
    public void loadETFChartData(ETFChartData etfChartData) {

        // On failure the argument is null, and name and indexname keep their previous values.
        if (etfChartData != null) {
            name = etfChartData.getName();
            indexname = etfChartData.getIndexname();
        }
        // A null result clears both fields. initChartViews then returns early and leaves any pages
        // already built.
        CHART_DATA = etfChartData;
        mChartData = etfChartData;
        initChartViews();


    }
}
