/*
 * Hosts five StLevelStatsFragment tabs, one per time window, and shows the selected window's date
 * range. A tip row driven by chart selections can replace the tab bar. bindView registers with
 * EventBus, builds the tabs from mPager, opens on the last tab and fills the range text.
 * onMessageEvent shows the tip instead of the tab bar while a point is selected and restores the
 * tab bar when the selection is cleared.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.StLevelChartResult;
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

public class StLevelStatsTabFragment extends BaseFragment {
    private static final String TABPOS_KEY = "tabpos_key";
    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.tip_layout)
    View tipLayout;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_value)
    TextView valueTv;
    @BindView(R.id.tv_value2)
    TextView value2Tv;
    @BindView(R.id.tv_bem)
    TextView bmTv;
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;
    private StLevelChartResult chartResult;


    public static StLevelStatsTabFragment newInstance() {
        Bundle args = new Bundle();
        StLevelStatsTabFragment fragment = new StLevelStatsTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Each pair is a tab label and the stats index passed to the child fragment. The tab at
     * position 0 shows stats entry 4, and the last tab, at position 4, shows entry 0;
     * setDateRangeValue uses the same mapping.
     */
    private String[][] mPager = {{"发布后", "4"}, {"3个月", "3"}, {"1年", "2"}, {"3年", "1"}, {"最长", "0"}};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Reads the shared result once; setDateRangeValue does nothing while it is null.
        chartResult = StLevelTabActivity.chartResult;
        for (String[] pager : mPager) {
            StLevelStatsFragment fragment = StLevelStatsFragment.newInstance(Integer.parseInt(pager[1]));
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(pager[0], 0, 0));
        }
        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, 4, fragments);
        // Position 4 is the last tab, matching the setDateRangeValue(4) call below so that the
        // range text fits the tab that opens first.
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
        setDateRangeValue(4);
    }

    private void setDateRangeValue(int position) {
        if (chartResult != null) {
            // Maps the tab position to its stats index, so position 1 becomes index 3.
            List<String> range = chartResult.getStats().get(Integer.parseInt(mPager[position][1])).getRange();
            if (!ObjectUtils.isEmpty(range)) {
                // Shows the first and last dates of the window.
                String rangeText = String.format("%s 至 %s", range.get(0), range.get(range.size() - 1));
                dateRangeTv.setText(rangeText);
            } else {
                dateRangeTv.setText("该区间暂无数据");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent messageEvent) {
        // Type 1 events come from StLevelStatsFragment.updateTipText, where null or empty data
        // means the selection was cleared.
        if (messageEvent != null && messageEvent.type == 1) {
            String[] datas = messageEvent.data;
            if (ObjectUtils.isEmpty(datas)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                // Expects four entries: the date, then the strategy, portfolio-benchmark and ETF
                // returns.
                dateTv.setText(datas[0]);
                String valueText = String.format("当前策略：%s", datas[1]);
                valueTv.setText(valueText);
                String value2Text = String.format("组合基准：%s", datas[2]);
                value2Tv.setText(value2Text);
                String bmText = String.format("300ETF：%s", datas[3]);
                bmTv.setText(bmText);
                tipLayout.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the tab bar's space while the tip is shown.
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_rotation_stats_tab;
    }

    @Override
    public void initData() {

    }
}
