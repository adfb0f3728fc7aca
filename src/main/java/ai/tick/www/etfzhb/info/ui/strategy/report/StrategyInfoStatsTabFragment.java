/*
 * Shows a strategy's performance statistics as a strip of period tabs. Each tab hosts a child
 * statistics fragment for one period code, and a label shows that period's date range. bindView
 * reads the strategy id from the arguments and fetches the strategy and its run from shared maps
 * in Constants; it builds tabs only when both exist. A result-selection event on the EventBus
 * swaps the tab strip for a tip panel showing a date and two return rates, and an empty event
 * swaps it back. The registration in bindView is paired with the unregistration in onDestroyView.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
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

public class StrategyInfoStatsTabFragment extends BaseFragment  {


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

    private static final String TABPOS_KEY="tabpos_key";
    //2：近3个月  1：近1年
    private String[][] mPager = {{"发布后","4"}, {"1个月","3"},{"3个月", "2"}, {"1年","1"}, {"最长", "0"}};
    private String stid;
    /**
     * Both are shared entries from the Constants maps, looked up by stid, and are not copied per
     * tab.
     */
    private StrategyInfo strategyInfo;
    private StrategyRun strategyRun;

    /**
     * Only the stid entry is read back, in bindView; the position is stored under TABPOS_KEY.
     */
    public static StrategyInfoStatsTabFragment newInstance(int tablPos,String stid) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY,tablPos);
        bundle.putString("stid",stid);
        StrategyInfoStatsTabFragment fragment = new StrategyInfoStatsTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest_stock_stats_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View rootView, Bundle inState) {
        // Registered before the early returns, so the unconditional unregister in onDestroyView always
        // has a matching registration.
        EventBus.getDefault().register(this);
        stid = getArguments().getString("stid");
        strategyInfo = Constants.sInfoMap.get(stid);

        // Either lookup yields null when its map holds nothing for stid, and either null leaves
        // the tab strip empty and the range label unset.
        strategyRun = Constants.sRunMap.get(stid);
        if (null == strategyInfo){
            return;
        }

        if (null == strategyRun){
            return;
        }


         // In each mPager pair, the second entry is the period code. It is passed to the child
         // fragment and also used as the index into the run's stock stats. The first entry is the
         // tab label.
         for (String[] item : mPager) {
            StrategyInfoStatsFragment backtestStockStatsFragment = StrategyInfoStatsFragment.newInstance(Integer.parseInt(item[1]),stid);
            fragments.add(backtestStockStatsFragment);
            mTabEntities.add(new TabEntity(item[0], 0, 0));
        }

        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, 4, fragments);
        // Index 4 is the last pair, whose code is 0. The listener fires only on later taps, so the
        // direct call below fills the range label for the initial tab.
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
     * Maps a tab position to its period code and shows the first and last entries of that period's
     * range. For example, position 4 gives code "0", so getStockstats().get(0) is read. A range of
     * three dates shows the first and third joined by the separator text, and an empty or null
     * range shows the no-data text.
     */
    private void setDateRangeValue(int position) {
        if (strategyInfo != null) {
            BackTestModelResult.Indexstats indexstats = strategyRun.getStockstats().get(
                    Integer.parseInt(mPager[position][1]));

            List<String> range = indexstats.getRange();

            if (!ObjectUtils.isEmpty(range)) {
                String start = range.get(0);
                String end = range.get(range.size() - 1);
                String rangeStr = String.format("%s 至 %s", start, end);
                dateRangeTv.setText(rangeStr);
            }else {
                dateRangeTv.setText("该区间暂无数据");
            }
        }
    }

    @Override
    public void initData() {


    }

    /**
     * POSTING runs the handler on the poster's thread, and the handler sets views, so events must
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent msg) {
        // Only type 1 is handled; any other type leaves the views as they are.
        if (msg != null) {
            if (msg.type == 1) {
                String[] data = msg.data;
                if (ObjectUtils.isEmpty(data)) {
                    tipLayout.setVisibility(View.GONE);
                    mTabLayout_3.setVisibility(View.VISIBLE);
                }else {
                    dateTv.setText(data[0]);
                    String valueStr = String.format("组合收益率：%s",data[1]);
                    valueTv.setText(valueStr);

                    String bemStr = String.format("基准收益率：%s",data[2]);
                    bmTv.setText(bemStr);

                    tipLayout.setVisibility(View.VISIBLE);
                    mTabLayout_3.setVisibility(View.INVISIBLE);
                }
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.period_btn)
    public void period(){
       // Routes to the period page for this strategy, passing the stid read in bindView as the
       // query value.
       String url =  "myetf://strategy/period?stid="+stid;
        Routers.open(mContext, url);
    }


}
