/*
 * Shows the date range of rotation score statistics for a selected period. It builds one
 * sub-fragment and one tab per period row and reads the chart result from RotationScoreActivity's
 * static field once, at bind time. The longest-period tab starts selected, and its range is shown.
 * It is also an EventBus subscriber: selector events of type 1 swap the tab bar for a tip showing
 * a date, two scores and a benchmark value, and an empty payload swaps them back. It registers in
 * bindView and unregisters in onDestroy.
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ETF 轮动 评分 统计图
 */
public class RotationStatSscoreFragment extends BaseFragment {

    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;

    /**
     * Each row is a tab label plus a period key. The key is both the sub-fragment argument and the
     * index into getStats(). For example, tab 1 "3个月" has key 3, so it reads getStats().get(3).
     */
    private String[][] mPager = {{"1个月", "4"},{"3个月", "3"}, {"1年", "2"}, {"3年", "1"}, {"最长", "0"}};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();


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

    /**
     * Copied from the activity's static field in bindView. If that field was null then, the date
     * range text is never set.
     */
    private RotationChartResult chartResult;

    private static final String TABPOS_KEY = "tabpos_key";

    /**
     * The tab position is stored in the arguments under TABPOS_KEY.
     */
    public static RotationStatSscoreFragment newInstance(int tabPos) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY, tabPos);
        RotationStatSscoreFragment fragment = new RotationStatSscoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定View
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        chartResult = RotationScoreActivity.chartResult;

        // Built in mPager order, so tab position i matches mPager[i] and fragments[i].
        for (String[] data : mPager) {
            RotationStatsScoreSubFragment fragment = RotationStatsScoreSubFragment.newInstance(Integer.parseInt(data[1]));
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(data[0], 0, 0));
        }

        mTabLayout_3.setTabData(mTabEntities, this.getActivity(), R.id.f2_change, 4, fragments);
        // Tab 4 is "最长". The listener is attached only after this call, so the initial range has
        // to be set by hand further down.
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
     * type is a tab position from 0 to 4. Stats are indexed by the period key, so getStats() needs
     * at least five entries. For example, position 0 gives key 4 and reads getStats().get(4).
     */
    private void setDateRangeValue(int type){
        if(chartResult != null){
            List<String> range = chartResult.getStats().get(Integer.parseInt(mPager[type][1])).getRange();
            if(!ObjectUtils.isEmpty(range)) {
                // Shows the first and last entries of the range. For a range [a, b, c], the text
                // is "a 至 c".
                String dateRangeString = String.format("%s 至 %s", range.get(0), range.get(range.size() - 1));
                dateRangeTv.setText(dateRangeString);
            }else {
                // A null or empty range shows the no-data text instead.
                dateRangeTv.setText("该区间暂无数据");
            }
        }
    }


    /**
     * 加载数据
     */
    @Override
    public void initData() {

    }

    /**
     * 使用dagger2 注入对象
     *
     * @param appComponent
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * 返回 Tab 内容下的布局id
     *
     * @return
     */
    @Override
    public int getContentLayout() {
        return R.layout.fragment_rotation_stats_score_tab;
    }


    /**
     * POSTING delivers the event on the poster's thread. Views are changed directly here, so these
     * events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent message){
        // Events of other types, and null events, are ignored.
        if(message != null && message.type == 1) {
            String[] data = message.data;
            if(ObjectUtils.isEmpty(data)){
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            }else {
                // A non-empty payload must hold at least four entries: date, high score, low score
                // and the CSI 300 ETF value, in that order.
                dateTv.setText(data[0]);
                String highScore = String.format("高评分：%s",data[1]);
                valueTv.setText(highScore);
                String lowScore = String.format("低评分：%s",data[2]);
                value2Tv.setText(lowScore);
                String bmData = String.format("沪深300ETF：%s",data[3]);
                bmTv.setText(bmData);
                tipLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the tab bar's space, so the tip takes its place without shifting
                // the layout.
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindView. Without it, the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.more_btn)
    void toRo(){
        // Opens the rotation tab route without a type parameter.
        Routers.open(mContext,"myetf://rotation/tab");
    }


}
