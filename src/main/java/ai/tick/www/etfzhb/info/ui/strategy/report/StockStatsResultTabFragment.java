/*
 * Hosts five period tabs over the shared back-test result, each showing a StockStatsResultFragment
 * for one getStockstats() index, with the selected period's date range shown above them. It
 * listens on the EventBus while its view exists. When a child chart posts a type-1
 * ResultSelectorMessageEvent with data, the tab bar is hidden and a tip with the date and both
 * returns takes its place. An event without data brings the tab bar back.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockStatsResultTabFragment extends BaseFragment {
    private static final String TABPOS_KEY = "tabpos_key";

    @BindView(R.id.tip_layout)
    View tipLayout;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_value)
    TextView valueTv;
    @BindView(R.id.tv_bem)
    TextView bmTv;

    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;

    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;

    /**
     * Each pair holds a tab title and the getStockstats() index as a string; tab order runs
     * opposite to index order, so tab 4, the longest period, reads index 0.
     */
    private String[][] mPager = {{"1个月", "4"}, {"3个月", "3"}, {"1年", "2"}, {"3年", "1"}, {"最长", "0"}};

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public static StockStatsResultTabFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY, pos);
        StockStatsResultTabFragment fragment = new StockStatsResultTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        // Registered before the early return, so the unregister in onDestroyView always has a matching
        // registration.
        EventBus.getDefault().register(this);
        if (Constants.backTestModelResult == null)return;
        // Fragments and tab entities are built in mPager order, so tab position i always maps to
        // mPager[i].
        for (String[] pair : mPager) {
            StockStatsResultFragment fragment = StockStatsResultFragment.newInstance(Integer.parseInt(pair[1]));
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(pair[0], 0, 0));
        }

        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, fragments.size() - 1, fragments);
        mTabLayout_3.setCurrentTab(4);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setDateRangeValue(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The select listener is attached after setCurrentTab, so the range text for the initial
        // tab has to be set here.
        setDateRangeValue(4);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest_m1_stock_stats_tab;
    }

    @Override
    public void initData() {

    }

    /**
     * Maps the tab position through mPager to a stats index and shows the first and last date of
     * that range, or a no-data text when the range is null or empty; position must lie between 0
     * and 4.
     */
    private void setDateRangeValue(int position) {
        if (Constants.backTestModelResult != null) {
            List<String> range = Constants.backTestModelResult.getStockstats().get(Integer.parseInt(mPager[position][1])).getRange();
            if (!ObjectUtils.isEmpty(range)){
                String selectedDate = String.format("%s 至 %s", range.get(0), range.get(range.size()-1));
                dateRangeTv.setText(selectedDate);
            }else {
                dateRangeTv.setText("该区间暂无数据");
            }
        }
    }

    /**
     * POSTING delivers on the thread that posts, which for the chart's selection listener is the
     * UI thread, so views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event != null && event.type == 1) {
            String[] data = event.data;
            // Null or empty data brings the tab bar back; otherwise data needs at least three
            // entries: the date, the portfolio return and the benchmark return.
            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            }else{
                dateTv.setText(data[0]);
                String temp = String.format("组合收益率：%s", data[1]);
                valueTv.setText(temp);
                temp = String.format("基准收益率：%s", data[2]);
                bmTv.setText(temp);
                tipLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the tab bar's space in the layout while the tip
                // is shown.
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
