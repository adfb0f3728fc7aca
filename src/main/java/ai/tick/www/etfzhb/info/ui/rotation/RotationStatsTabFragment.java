/*
 * Hosts five period tabs over the rotation statistics and shows the date span of the chosen
 * period. A tip bar replaces the tab strip while a chart point is selected. bindView registers for
 * events, builds one RotationStatsFragment per period and starts on the last tab, and onDestroy
 * unregisters. The result comes from RotationTabActivity's static chartResult, read once in
 * bindView.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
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

/**
 * 轮动统计的时间区间分页
 */
public class RotationStatsTabFragment extends BaseFragment {

    private static final String TABPOS_KEY = "tabpos_key";

    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;


    @BindView(R.id.tv_bem)
    TextView bmTv;

    @BindView(R.id.tv_value)
    TextView valueTv;

    @BindView(R.id.tv_value2)
    TextView value2Tv;

    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;

    @BindView(R.id.tip_layout)
    View tipLayout;

    /**
     * Each row is a tab label and, as a string, the stats index it shows; the order is reversed,
     * so tab 0 (1个月) maps to index 4 and tab 4 (最长) to index 0.
     */
    private String[][] mPager = {{"1个月", "4"},{"3个月", "3"}, {"1年", "2"},{"3年", "1"},{"最长", "0"}};

    private RotationChartResult chartResult;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();



    public static RotationStatsTabFragment newInstance(int tabPos) {

        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY,tabPos);
        RotationStatsTabFragment fragment = new RotationStatsTabFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_rotation_stats_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        chartResult  = RotationTabActivity.chartResult;
        // Tabs and fragments are added in the same order, so a tab position also indexes fragments
        // and mPager.
        for (String[] aMPager : mPager) {
            RotationStatsFragment fragment = RotationStatsFragment.newInstance(Integer.parseInt(aMPager[1]));
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(aMPager[0], 0, 0));
        }
        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, 4, fragments);
        // Opens on 最长; the call to setDateRangeValue(4) below fills the range text, since the
        // listener is set only after this.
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

    /**
     * Maps the tab position through mPager to a stats index and shows that entry's first and last
     * range dates joined by 至, or a no-data message when the range is empty. Nothing changes when
     * chartResult is null.
     */
    private void setDateRangeValue(int pos) {
        if (chartResult != null) {
            List<String> range = chartResult.getStats().get(Integer.parseInt(mPager[pos][1])).getRange();
            if (!ObjectUtils.isEmpty(range)) {
                dateRangeTv.setText(String.format("%s 至 %s", range.get(0), range.get(range.size() - 1)));
            } else {
                dateRangeTv.setText("该区间暂无数据");
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if(event == null || event.type !=1){return;}


        if (ObjectUtils.isEmpty(event.data)) {
            tipLayout.setVisibility(View.GONE);
            mTabLayout_3.setVisibility(View.VISIBLE);

        } else {
            String[] data = event.data;
            dateTv.setText(data[0]);
            valueTv.setText(String.format("十大关注：%s", data[1]));
            value2Tv.setText(String.format("十大回避：%s", data[2]));
            bmTv.setText(String.format("对比基准：%s", data[3]));

            tipLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the tab strip's space in the layout while the tip is shown.
            mTabLayout_3.setVisibility(View.INVISIBLE);
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in bindView; without it the bus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
