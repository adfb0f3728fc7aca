/*
 * Shows an index's price curve split into five date ranges, with one chart page and one tab for
 * each. initData reads the code argument and asks the presenter for data. loadIndexChartData
 * stores the reply, and initChartViews slices its date-keyed map with getDataByIndex, builds one
 * PriceCurveFragment per range and keeps the tab bar, the pager and the date-range label in step.
 * While visible, the fragment is subscribed to the event bus: a VChartMessageEvent with status 200
 * rebuilds the pages, and a ResultSelectorMessageEvent swaps the tab bar for a tip panel showing a
 * selected point's values.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.event.VChartMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndexChartData;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.PriceCurveFragment;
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

public class PriceCurveISCFragment extends BaseFragment<PriceCurveISCPresenter> implements PriceCurveISCContract.View {
    private static final String CODE_KEY = "code";
    //历史收益区间
    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;
    //历史收益区间
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;
    private BaseQuickAdapter mAdapter;
    // fragments数据
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Each row holds a tab label and a page title. A row's position is the range index that
     * getStartDate understands: 0 is one month back, 1 is from January 1 of this year, 2 is one
     * year back, 3 is three years back and 4 is all data.
     */
    private String[][] mPager = {{"1月","0"},{"今年","1"}, {"1年","2" }, {"3年","3" },{"最长","4"}};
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
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set by getDataByIndex to the first date whose value list has a non-null second element. Once
     * set it is never cleared, so later slices do not change it.
     */
    private String startDate;
    /**
     * peRange holds the first date of the range last shown by showDateRange and is handed to each
     * newly built chart page. name and name2 come from the loaded data.
     */
    private String code,peRange,name,name2;
    @BindView(R.id.sub_chart_viewpager)
    CustomViewPager chartViewPager;
    /**
     * This is static, so the last loaded data is shared by every instance. initChartViews reads
     * this instance's own mChartData instead.
     */
    public static IndexChartData CHART_DATA;

    // This instance's own response, read by initChartViews.
    private IndexChartData mChartData;
    /**
     * The code travels in the arguments bundle so it survives the fragment being recreated;
     * initData reads it back.
     */
    public static PriceCurveISCFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString(CODE_KEY, code);

        PriceCurveISCFragment fragment = new PriceCurveISCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * Builds one chart page and one tab per range from mChartData, and returns at once while no
     * data has been set.
     */
    private void initChartViews(){
        // Tab
        if(mChartData==null){
            return;
        }
        // Every page is a slice of this one date-keyed map, taken in the order its entries were
        // delivered.
        LinkedHashMap chartData=mChartData.getChart();
        // Clearing both lists first lets a later call, from a new reply or a VChartMessageEvent,
        // rebuild the pages instead of appending five more.
        fragments.clear();
        mTabEntities.clear();

        int index=0;
        for(String[] p:mPager){

            // index runs from 0 to 4 in step with the mPager rows, so each page gets the slice for
            // its own range.
            LinkedHashMap<String, List<Double>> map = setDateRangeValue(index,chartData);
            PriceCurveFragment fragment=PriceCurveFragment.newInstance(peRange,name,name2,map);
            fragments.add(fragment);
            // 导航栏
            mTabEntities.add(new TabEntity(p[0], 0, 0));
            index++;
        }
        // A new adapter over the rebuilt list replaces the old one. It uses the child fragment
        // manager because the pages are nested inside this fragment.
        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side alive, so from the default page 2 all five charts
        // stay built.
        chartViewPager.setOffscreenPageLimit(2);
        //塞tab 数据
        mTabLayout_3.setTabData(mTabEntities);
        //默认比较区间为选择1年
        mTabLayout_3.setCurrentTab(2);
        // The tab, the pager and the label are all set to index 2, so the one-year range shows
        // first and all three start in agreement.
        chartViewPager.setCurrentItem(2);
        //显示默认的日期范围
        showDateRange(2,chartData);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chartViewPager.setCurrentItem(position);
                // 根据选择的索引位置显示日期范围
                showDateRange(position,chartData);
            }
            @Override
            public void onTabReselect(int position) {
            }

        });


        // Removes any listener added by an earlier build so rebuilds don't stack listeners. The
        // tab listener needs no such step because setOnTabSelectListener replaces the previous
        // one.
        chartViewPager.clearOnPageChangeListeners();
        chartViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes. A tab tap moves the pager, which
                // also lands here, so both paths refresh the label.
                mTabLayout_3.setCurrentTab(position);
                // 日期范围
                showDateRange(position,chartData);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    /**
     * 在可见时注册订阅者
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //  注册订阅
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    /**
     * 在不可见时注销订阅者
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    //对应区间数据重新切片
    private LinkedHashMap<String,List<Double>> setDateRangeValue(int index, LinkedHashMap<String,List<Double>> chartData){

        return getDataByIndex(index,chartData);
    }

    //日期范围
    private void showDateRange(int index,LinkedHashMap<String,List<Double>> chartData){

        // The label goes through the same getDataByIndex as the page content, so it names the
        // range its page draws.
        LinkedHashMap<String,List<Double>> map = this.getDataByIndex(index,chartData);
        // An empty slice, for example a one-month range when the data ends earlier, shows the
        // no-data message instead of a range.
        if(map.size() == 0){
            dateRangeTv.setText("该区间暂无数据");
            return;
        }
        // head and tail are the first and last entries in insertion order, which gives the
        // earliest and latest date of the slice when keys arrive ascending.
        Map.Entry<String,List<Double>> head = MapUtils.getHead(map);
        Map.Entry<String,List<Double>> tail = MapUtils.getTailByReflection(map);
        //判断有数据在显示日期范围，否则显示没有数据
        if (head != null && tail != null) {
            // Records the slice's first date; only pages built after this call receive it.
            peRange=head.getKey();

            String dateRange = String.format("%s 至 %s",head.getKey(),tail.getKey());
            dateRangeTv.setText(dateRange);
        }else{
            dateRangeTv.setText("该区间暂无数据");
        }
    }
    //获取日期范围内的数据
    private LinkedHashMap<String,List<Double>> getDataByIndex(int index,LinkedHashMap<String,List<Double>> pe){
        // A fresh map holds the slice. For index 4 the input map itself is returned instead.
        LinkedHashMap<String,List<Double>> result = new LinkedHashMap<>();
        String start = this.getStartDate(index);
        //最长区间返回全部数据
        if (start == null) {
            return pe;
        }
        for (Map.Entry<String,List<Double>> p : pe.entrySet()) {
            String date = p.getKey();

            // A side step of the scan that picks the first date with a non-null second value, and
            // only while startDate is still unset.
            if(p.getValue().get(1) != null){
                if(this.startDate == null){
                    this.startDate = date;
                }
            }
            //1月 今年 1年 3年
            if (date.compareTo(start) > -1) {
                result.put(date, p.getValue());
            }
        }
        return result;
    }
    /**
     * Builds the earliest date of a range by moving today's calendar date back, then formats it as
     * yyyy-MM-dd.
     */
    private String getStartDate(int index){
        Calendar calendar= Calendar.getInstance();
        //最长
        if(index == 4){
            return null;
        }
        if(index == 3){
            calendar.add(Calendar.YEAR,-3);
        }else if(index == 2){
            //1年前
            calendar.add(Calendar.YEAR,-1);
        }else if(index == 1){
            //年初
            calendar.set(Calendar.MONTH,0);
            // Month 0 is January in Calendar, so index 1 starts at January 1 of the current year.
            // The time of day doesn't matter since only the date is formatted.
            calendar.set(Calendar.DAY_OF_MONTH,1);
        }else if(index == 0){
            //一月前
            calendar.add(Calendar.MONTH,-1);
        }
        // Using the same pattern as the map keys lets getDataByIndex compare them as plain
        // strings.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
    // 适配器
    private class ChartPagerAdapter extends FragmentPagerAdapter {
        public ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Counts the built pages, so it is zero until data arrives.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles are the numeric strings from mPager; the visible labels come from the tab
            // bar instead.
            return mPager[position][1];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_index_price_curve_tab;
    }

    @Override
    public void initData() {
        // Without arguments no code is known, so no request is sent.
        if(getArguments() == null){
            return;
        }
        this.code=getArguments().getString(CODE_KEY);
        // The reply arrives later through loadIndexChartData.
        mPresenter.getIndexChartData(code);
    }
    /**
     * 局部订阅，值传过来了后才执行
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VChartMessageEvent event) {
        // Only status 200 rebuilds, and the rebuild uses the stored mChartData, not anything
        // carried by the event.
        if (event.status==200) {
            initChartViews();

        }
    }
    /**
     * 局部订阅，值传过来了后才执行
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event == null) {
            return;
        }

        // Only type 0 events affect this fragment.
        if (event.type == 0) {
            final String[] data = event.data;
            // A null or empty array ends the selection, so the tip panel hides and the tab bar
            // comes back.
            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                // A non-empty array must hold at least five strings, read by position: date,
                // return, benchmark return, price and benchmark price.
                dateTv.setText(data[0]);
                String value = String.format("收益：%s",data[1]);
                valueTv.setText(value);
                final String price =String.format("价格：%s",data[3]);
                priceTv.setText(price);
                String bemVal = String.format("基准收益：%s",data[2]);
                bmTv.setText(bemVal);
                final String bem_price = String.format("基准价格：%s",data[4]);
                bmpriceTv.setText(bem_price);
                tipLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the tab bar's space in the layout while the tip
                // panel is shown.
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * 返回数据
     *
     * @param bean
     */
    @Override
    public void loadIndexChartData(IndexChartData bean) {
        // The presenter passes null on failure; in that case the names keep their old values.
        if(bean!=null){
            name=bean.getName();
            name2=bean.getName2();
        }
        CHART_DATA=bean;
        // A null reply sets mChartData to null, so initChartViews returns early and any pages
        // already shown stay.
        mChartData=bean;
        initChartViews();
    }
}
