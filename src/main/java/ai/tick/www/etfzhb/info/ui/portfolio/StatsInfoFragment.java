/*
 * Shows eight portfolio statistics as label-value cells in a three-column grid, fed by
 * ChartsDetailMessageEvent posts on EventBus, with a footer giving the date range. bindView
 * creates the adapter, and it must run before any event arrives because the handler writes to
 * mAdapter. The fragment is subscribed from onStart to onStop. An event with no data shows the
 * same eight labels with "-" placeholders.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChartsDetailMessageEvent;
import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;
import ai.tick.www.etfzhb.info.bean.StatsValueBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.PfStatsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatsInfoFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;


    public static StatsInfoFragment newInstance(int type) {
        Bundle args = new Bundle();
        StatsInfoFragment fragment = new StatsInfoFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_pf_stats_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChartsDetailMessageEvent event) {
        // A null event or null data shows the full label set with dashes, so the grid keeps its
        // shape before real data arrives.
        if (event == null || event.data == null) {
            // 无数据时显示占位符
            List<StatsValueBean> emptyData = new ArrayList<>();
            emptyData.add(new StatsValueBean("交易次数", "-"));
            emptyData.add(new StatsValueBean("累计收益", "-"));
            emptyData.add(new StatsValueBean("年化收益", "-"));
            emptyData.add(new StatsValueBean("最大回撤", "-"));
            emptyData.add(new StatsValueBean("卡玛比率", "-"));
            emptyData.add(new StatsValueBean("夏普比率", "-"));
            emptyData.add(new StatsValueBean("日度胜率", "-"));
            emptyData.add(new StatsValueBean("超额收益", "-"));
            mAdapter.setNewData(emptyData);
            // Load-more is disabled in bindView; calling loadMoreEnd keeps the adapter in its
            // finished state after each refresh.
            mAdapter.loadMoreEnd();
            return;
        }
        PortfolioStatsBean bean = event.data;
        List<StatsValueBean> mData = new ArrayList<>();


        // Beyond this point the charts object and its three arrays must be non-null, because none
        // of them is checked.
        Float[] profitArray = bean.getCharts().getCum_profit();
        Float[] profit300Array = bean.getCharts().getCum_profit_300();
        List<String> dateList = Arrays.asList(bean.getCharts().getDate());
        List<Float> profitList = Arrays.asList(profitArray);
        List<Float> profit300List = Arrays.asList(profit300Array);
        // With no dates these stay 0, so cumulative and excess return show zero rather than
        // dashes.
        float profit = 0;
        float profit300 = 0;
        if (!ObjectUtils.isEmpty(dateList)) {
            // Takes the final cumulative values, assuming both profit arrays are non-empty
            // whenever dates exist.
            profit = profitList.get(profitList.size() - 1);
            profit300 = profit300List.get(profit300List.size() - 1);

        }

        if (!ObjectUtils.isEmpty(dateList)) {
            // For dates running from a to b this builds "统计区间 a 至 b", using the first and last
            // entries only.
            String timeStr = "统计区间 " + dateList.get(0) + " 至 " + dateList.get(dateList.size() - 1);
            addFootedView(timeStr);
        }


        //区间统计
        mData.add(new StatsValueBean("交易次数", MyUtils.getFormatVol(bean.getCount_trade_times().floatValue())));
        mData.add(new StatsValueBean("累计收益", MyUtils.getPercent(profit)));
        mData.add(new StatsValueBean("年化收益", MyUtils.getPercent(bean.getAnnual_rate().floatValue())));
        // The drawdown is negated before formatting, so 0.15 is shown as a negative -0.15
        // percentage.
        mData.add(new StatsValueBean("最大回撤", MyUtils.getPercent(-bean.getMax_drawdowm().floatValue())));
        mData.add(new StatsValueBean("卡玛比率", MyUtils.getFormatVol(bean.getCalmar().floatValue())));
        mData.add(new StatsValueBean("夏普比率", MyUtils.getFormatVol(bean.getSharpe_ratio().floatValue())));
        mData.add(new StatsValueBean("日度胜率", MyUtils.getSimpleFormatPercent(bean.getDaily_win().floatValue())));
        // Excess return is the final portfolio value minus the second series' final value; for
        // example, 0.12 - 0.05 = 0.07.
        mData.add(new StatsValueBean("超额收益", MyUtils.getPercent(profit - profit300)));


        mAdapter.setNewData(mData);
        mAdapter.loadMoreEnd();
    }

    private void addFootedView(String timeStr) {
        // Old footers are removed first, so repeated events never stack footers; when an event has
        // no dates this method is not called and the previous footer stays.
        mAdapter.removeAllFooterView();
        View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_pf_charts_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView timeTv = footerView.findViewById(R.id.stats_time_tv);
        timeTv.setText(timeStr);
        mAdapter.addFooterView(footerView);
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The adapter starts with no data; rows appear only after the first event calls
        // setNewData.
        mAdapter = new PfStatsAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is unconditional here, so it relies on onStop having unregistered before
        // the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
