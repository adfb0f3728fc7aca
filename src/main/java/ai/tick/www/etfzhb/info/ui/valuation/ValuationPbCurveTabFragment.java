/*
 * Shows an index's PE or PB valuation history on the valuation detail screen. It has a strip of
 * four time-window tabs, each backed by a ValuationPbCurveFragment that gets pre-filtered chart
 * data, and a list of the current value plus low, fair and high bands. EventBus messages drive the
 * work, and the fragment receives them only while visible. A chart event builds the tabs from
 * ValuationDetailActivity.CHART_DATA, an info event fills the band list and footer from INFO_DATA,
 * and a selector event swaps the tab strip for a readout of the picked point. pbRange and the host
 * activity's PB start date are shared state: chart fragments get whatever pbRange held when they
 * were built, and date filtering records the start date that the backtest footer later sends.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class ValuationPbCurveTabFragment  extends BaseFragment {
    private static final String TYPE_KEY = "type";
    @BindView(R.id.qc_5)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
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
    @BindView(R.id.tv_bem)
    TextView bmTv;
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

    /**
     * Each row is a tab label followed by a second value; only the label is read, and the row
     * order fixes the tab order from shortest to longest window.
     */
    private String[][] mPager = {{"3年", "3"}, {"5年", "2"}, {"10年", "1"}, {"最长", "0"}};

    /**
     * Tab entities and the fragments list grow in step, so the same index refers to the same tab
     * in both.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Read from the arguments in initData: 0 selects PE data and title, and any other value
     * selects PB.
     */
    private int type;

    private BaseQuickAdapter mAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The type goes in the argument Bundle rather than a field so that it survives when the system
     * recreates the fragment.
     */
    public static ValuationPbCurveTabFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        ValuationPbCurveTabFragment payFragment = new ValuationPbCurveTabFragment();
        payFragment.setArguments(bundle);
        return payFragment;
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_pb_curve_tab;
    }

    @Override
    public void initInjector(ApplicationComponent mApplicationComponent) {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView(){
        // The adapter starts with no data; rows arrive later through toRangeData when the info
        // event is handled.
        mAdapter = new ValuationRangeAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // With nested scrolling off, the short band list scrolls with its outer container instead
        // of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userCode = UUIDUtils.getLoggedUID();
                // The cast requires the fragment to be hosted by ValuationDetailActivity, and the
                // same holds in getDataByIndex.
                ValuationDetailActivity activity = (ValuationDetailActivity) mContext;
                String code = activity.getProdCode();
                if(StringUtils.isEmpty(code)){
                    T("暂无相关场内基金，无法进行回测");
                    return;
                }
                // This start date is recorded by getDataByIndex while the charts are built, so it
                // stays empty until chart data has been filtered at least once.
                String startTime =  activity.getPbStartDate();
                // Builds the backtest query: the product code is paired with 511880.SH and also
                // used as the benchmark. The buy rule fires when the PB percentile is below 0.3
                // and the sell rule when it is above 0.7, matching the band labels in toRangeData.
                // "不限" replaces an empty start time.
                String url = String.format("uid=%s&code=%s|511880.SH&benchmark=%s&buyrules={\"match\":1,\"rules\":[{\"comp\":\"小于\",\"expr\":\"A\",\"rulename\":\"(PB百分位)小于0.3\",\"value\":\"0.3\",\"var\":[{\"code\":null,\"desc\":\"PB百分位\",\"function\":\"indpbpercent_0\",\"name\":\"A\"}]}]}&sellrules={\"match\":1,\"rules\":[{\"comp\":\"大于\",\"expr\":\"A\",\"rulename\":\"(PB百分位)大于0.7\",\"value\":\"0.7\",\"var\":[{\"code\":null,\"desc\":\"PB百分位\",\"function\":\"indpbpercent_0\",\"name\":\"A\"}]}]}&fixedstop=无&trailingstop=无&starttime=%s", userCode,code,code, StringUtils.isEmpty(startTime) ? "不限":startTime);
                BackTestM3ConfigActivity.launch(getActivity(),url,"0");

            }
        });
    }

    private void addHeaderView(){
        // Clearing existing headers first keeps repeated info events from stacking several header
        // rows.
        mAdapter.removeAllHeaderView();
        View header =  LayoutInflater.from(mContext).inflate(R.layout.layout_valuation_list_header, (ViewGroup) mRecyclerView.getParent(), false);
        TextView titleTv = header.findViewById(R.id.title_type_tv);
        titleTv.setText("PB");
        mAdapter.addHeaderView(header);
    }


    private void initChartViews(){
        if(ValuationDetailActivity.CHART_DATA == null){
            return;
        }
        LinkedHashMap<String, List<Double>> data;
        if(this.type == 0){
            mTitleTv.setText("市盈率（PE-TTM）");
            data = ValuationDetailActivity.CHART_DATA.getPechart();
        }else{
            mTitleTv.setText("市净率（PB-MRQ）");
            data = ValuationDetailActivity.CHART_DATA.getPbchart();
        }

        // Counts down as the loop walks the tabs, so tab position p is filtered with index 3 - p.
        // The "3年" tab gets index 3 and the "最长" tab gets index 0, which is the mapping the tab
        // listener reuses.
        int dateRangeIndex = 3;
        for (String[] pager : mPager) {
            LinkedHashMap<String, List<Double>> filterData = setDateRangeValue(dateRangeIndex,data);
            // Each tab fragment receives pbRange as it is now; it holds a value only if an info
            // event has already run toRangeData.
            ValuationPbCurveFragment fragment = ValuationPbCurveFragment.newInstance(this.type,pbRange,filterData );
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(pager[0], 0, 0));
            --dateRangeIndex;
        }
        mTabLayout_3.setTabData(mTabEntities,getActivity(),R.id.f3_change,2,fragments);
        // Tab 2 is the ten-year window, so the initial range text uses index 1 (3 - 2) to match
        // it.
        mTabLayout_3.setCurrentTab(2);
        showDateRange(1,data);
        // Copied into a local so the anonymous listener can capture it.
        LinkedHashMap<String, List<Double>> chartData = data;
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showDateRange(3 - position,chartData);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onSupportVisible(){
        super.onSupportVisible();
        // The isRegistered checks let show and hide toggle the subscription without registering
        // twice. Events posted while the fragment is hidden never reach it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible(){
        super.onSupportInvisible();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private LinkedHashMap<String, List<Double>> setDateRangeValue(int index, LinkedHashMap<String, List<Double>> data){
        return getDataByIndex(index,data);
    }

    private void showDateRange(int index, LinkedHashMap<String, List<Double>> data){
        // Example: on the five-year tab (position 1, index 2), only entries dated within the last
        // five years remain, and the label shows the first and last remaining keys.
        LinkedHashMap<String, List<Double>> filterData = getDataByIndex(index,data);
        Map.Entry<String, List<Double>> firstEntry =  MapUtils.getHead(filterData);
        Map.Entry<String, List<Double>> lastEntry = MapUtils.getTailByReflection(filterData);
        // A null head or tail entry means the window has no data, so a no-data message is shown
        // instead of a range.
        if(firstEntry == null || lastEntry == null){
            dateRangeTv.setText("该区间暂无数据");
        }else{
            dateRangeTv.setText(String.format("%s 至 %s",firstEntry.getKey(),lastEntry.getKey()));
        }
    }

    private LinkedHashMap<String, List<Double>> getDataByIndex(int index, LinkedHashMap<String, List<Double>> data){
        LinkedHashMap<String, List<Double>> filterData = new LinkedHashMap<>();
        String startDateStr = getStartDate(index);
        // Index 0 returns the caller's own map unfiltered and skips the loop below, so no start
        // date is recorded on that path.
        if(startDateStr == null){
            return data;
        }
        ValuationDetailActivity activity = (ValuationDetailActivity) mContext;
        for (Map.Entry<String, List<Double>> entry : data.entrySet()) {
            String key = entry.getKey();
            // Side effect: the first key whose list has a non-null element at position 1 becomes
            // the activity's PB start date, and only while none is set yet. Each list therefore
            // needs at least two elements.
            if(entry.getValue().get(1) != null && activity != null && activity.getPbStartDate() == null){
                activity.setPbStartDate(key);
            }
            // Keys are compared as strings against a yyyy-MM-dd cutoff, which follows date order
            // only when keys use that same form. A result above -1 means the key is on or after
            // the cutoff.
            int compareResult = key.compareTo(startDateStr);
            if(compareResult > -1){
                filterData.put(key, entry.getValue());
            }
        }
        return filterData;
    }

    // index 3: last 3 years, 2: last 5 years, 1: last 10 years, 0: no start date (whole history)
    private String getStartDate(int index){
        String startDateStr = null;
        Calendar calendar = Calendar.getInstance();
        if(index == 3){
            calendar.add(Calendar.YEAR, -3);
        }else if(index == 2){
            calendar.add(Calendar.YEAR, -5);
        }else if (index == 1){
            calendar.add(Calendar.YEAR, -10);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startDateStr = sdf.format(calendar.getTime());
        // The calendar is still formatted for index 0, but the result is then discarded so callers
        // see null and keep the whole history.
        if(index == 0){
            startDateStr = null;
        }
        return startDateStr;
    }

    private  void toRangeData(IndexInfoBean.Info info){
        List<ValuationRange> rangeList = new ArrayList<>();
        // getPbpercent may be null and falls back to "-", but getPbmrq must be present because its
        // floatValue is read unconditionally.
        String percentStr = info.getPbpercent() == null ? "-" :  MyUtils.getSimpleFormatPercent(info.getPbpercent().floatValue());
        ValuationRange curRange = new ValuationRange(0,"当前位置", MyUtils.getFormat2Price(info.getPbmrq().floatValue()), percentStr);
        rangeList.add(curRange);
        // Stored in the field as well, so chart fragments created afterwards receive the same
        // range string.
        pbRange = info.getPbrange();
        // With no range string, the band rows keep their percentile labels but show "-" in place
        // of price bounds.
        if(StringUtils.isEmpty(pbRange)){
            ValuationRange lowRange = new ValuationRange(0,"低估区间", "-", "0% ~ 30%");
            ValuationRange goodRange = new ValuationRange(0,"合理区间","-", "30% ~ 70%");
            ValuationRange highRange = new ValuationRange(0,"高估区间","-", "70% ~ 100%");
            rangeList.add(lowRange);
            rangeList.add(goodRange);
            rangeList.add(highRange);
        }else{
            // The range has the form "low|high", and the pipe is escaped because split takes a
            // regex. For example, "1.2|2.5" gives a low band below 1.2, a fair band from 1.2 to
            // 2.5 and a high band above 2.5, each formatted by MyUtils.
            String[] rangeStr = pbRange.split("\\|");
            String lowPrice = String.format("< %s",MyUtils.getFormat2Price(Float.parseFloat(rangeStr[0])));
            String highPrice = String.format("> %s", MyUtils.getFormat2Price(Float.parseFloat(rangeStr[1])));
            String goodPrice = String.format("%s ~ %s",MyUtils.getFormat2Price(Float.parseFloat(rangeStr[0])),MyUtils.getFormat2Price(Float.parseFloat(rangeStr[1])));
            ValuationRange lowRange = new ValuationRange(0,"低估区间", lowPrice, "0% ~ 30%");
            ValuationRange goodRange = new ValuationRange(0,"合理区间",goodPrice, "30% ~ 70%");
            ValuationRange highRange = new ValuationRange(0,"高估区间",highPrice, "70% ~ 100%");
            rangeList.add(lowRange);
            rangeList.add(goodRange);
            rangeList.add(highRange);
        }
        addHeaderView();
        mAdapter.setNewData(rangeList);
        mAdapter.loadMoreComplete();
        // Load more is disabled, so these calls just mark the list as complete; true also hides
        // the end-of-list view.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void initData() {
        // Without arguments, type stays 0, so the PE chart is shown.
        if (getArguments() == null) {
            return;
        }
        this.type = getArguments().getInt(TYPE_KEY);
    }

    /**
     * POSTING runs the handler on the poster's thread, and these handlers touch views directly, so
     * the events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VChartMessageEvent event) {
        if (event.status == 200) {
            initChartViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        // Only type 1 selections are handled here. An empty payload means the selection was
        // cleared and brings back the tab strip.
        if(event != null && event.type == 1){
            String[] data = event.data;
            if(ObjectUtils.isEmpty(data)){
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            }else{
                // A non-empty payload needs at least four entries: date, PB value, close price and
                // a percentile that may be null.
                dateTv.setText(data[0]);
                valueTv.setText(String.format("PB：%s", data[1]));
                bmTv.setText(String.format("收盘价：%s", data[2]));
                String percent = data[3] == null ? "-" : data[3];
                valuePercentTv.setText(String.format("百分位：%s", percent));
                tipLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the tab strip's space, so the layout does not
                // shift while the readout is shown.
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }

    private String pbRange;
    private IndexInfoBean.Info info;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VInfoMessageEvent event){
        if(event.status == 200){
            info = ValuationDetailActivity.INFO_DATA.getData();
            // The PB percentile must be present before the backtest footer is offered.
            if(info==null || info.getPbpercent() == null){
                noDataFooterTV.setText("指数成立未满三年不计算PB百分位");
                footerLayout.setVisibility(View.GONE);
                noDataFooterLayout.setVisibility(View.VISIBLE);
            }else{
                footerTV.setText("查看PB低估买入高估卖出历史表现");
                footerLayout.setVisibility(View.VISIBLE);
                noDataFooterLayout.setVisibility(View.GONE);
            }
            // The band list is filled even when the percentile is missing, as long as info itself
            // exists.
            if(info != null){
                toRangeData(info);
            }
        }
    }
}
