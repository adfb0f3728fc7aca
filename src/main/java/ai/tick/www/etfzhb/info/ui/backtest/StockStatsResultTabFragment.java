/*
 * Hosts the period tabs for the stock statistics. bindView creates one StockStatsResultFragment
 * per row of mPager, passing that row's stats index, and opens on the longest period. Switching
 * tabs updates the date-range text from the same static BackTestConfigActivity.backTest1Result.
 * EventBus events of type 1 from the child charts swap the tab bar for a tip with the selected
 * date and both returns, and swap it back when the selection is cleared.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockStatsResultTabFragment  extends BaseFragment {

    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;

    /**
     * Each row pairs a tab label with the getStockstats() index it shows, in reverse order: tab 0
     * ("3个月") reads index 4 and tab 4 ("最长") reads index 0.
     */
    private String[][] mPager = new String[][]{
            {"3个月", "4"},
            {"1年", "3"},
            {"3年", "2"},
            {"5年", "1"},
            {"最长", "0"}
    };


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private static final String TABPOS_KEY = "tabpos_key";

    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.tv_value)
    TextView valueTv;

    @BindView(R.id.tv_bem)
    TextView bmTv;

    @BindView(R.id.tip_layout)
    View tipLayout;

    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Registers before the null check, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);

        if (BackTestConfigActivity.backTest1Result == null){
            return;
        }

        for (String[] ii : mPager) {
            StockStatsResultFragment fragment = StockStatsResultFragment.newInstance(Integer.parseInt(ii[1]));
            fragments.add(fragment);

            mTabEntities.add(new TabEntity(ii[0], 0, 0));
        }

        // Child fragments are created in tab order, so child i belongs to tab i.
        mTabLayout_3.setTabData(mTabEntities,getActivity(), R.id.f2_change, 4, fragments);

        // Tab 4 is the "最长" row (stats index 0); setDateRangeValue(4) below sets the range text to
        // match it.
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
     * pos is a tab position, translated into a stats index through mPager. Shows "first 至 last" of
     * that period's range, or a no-data message when the range is null or empty.
     */
    private void setDateRangeValue(int pos){
        if (BackTestConfigActivity.backTest1Result == null){
            return ;
        }

        List<String> range = BackTestConfigActivity.backTest1Result.getStockstats().get(Integer.parseInt(mPager[pos][1])).getRange();
        if (!ObjectUtils.isEmpty(range)){
            String value = String.format("%s 至 %s"
                    ,range.get(0), range.get(range.size() - 1));
            dateRangeTv.setText(value);
        }else {
            dateRangeTv.setText("该区间暂无数据");
        }
    }

    /**
     * POSTING runs the handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event){
        if (event == null || event.type != 1) {
            return ;
        }

        String[] data = event.data;

        // Null or empty data means the chart selection was cleared; otherwise data holds the date,
        // the portfolio return and the benchmark return, in that order.
        if (ObjectUtils.isEmpty(data)){
            tipLayout.setVisibility(View.GONE);
            mTabLayout_3.setVisibility(View.VISIBLE);
        }else { //图标选择状态
            dateTv.setText(data[0]);
            String tmp = String.format("组合收益率：%s",data[1]);
            valueTv.setText(tmp);

            tmp = String.format("基准收益率：%s",data[2]);
            bmTv.setText(tmp);

            tipLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the tab bar's space reserved while the tip is
            // shown.
            mTabLayout_3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static StockStatsResultTabFragment newInstance(int tabPos){
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY,tabPos);
        StockStatsResultTabFragment f = new StockStatsResultTabFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_stock_stats_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {

    }


    /**
     * Opens trade details for the current backtest id, and does nothing before a result exists.
     */
    @OnClick(R.id.query_tradeinfo_btn)
    void queryTradeinfo(){
        if (BackTestConfigActivity.backTest1Result == null){
            return;
        }
        BtTradeInfo1Activity.launch(mContext,BackTestConfigActivity.backTest1Result.getBacktestid());
    }

}
