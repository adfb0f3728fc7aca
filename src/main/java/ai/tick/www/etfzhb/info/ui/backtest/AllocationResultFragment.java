/*
 * Turns the backtest result kept in the static BackTestConfigActivity.backTest1Result into a
 * two-section list. The first section (view type 0) holds the allocation, and the second (view
 * type 1) holds the rebalance setting, the benchmark and the time range. bindView creates the
 * BackTest1Adapter and attaches it to the RecyclerView, so it must run before initData, which
 * fills that adapter. parserData builds both sections: transformALLoc pads the allocation with a
 * cash row, and getRebalTime and getRebalband turn the rebalance codes into labels.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Bean;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BackTest1Adapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回测报告 框信息
 */
public class AllocationResultFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set to a BackTest1Adapter in bindView; initData pushes the parsed sections into it.
     */
    private BaseQuickAdapter mAdapter;

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only replaces the field, and the RecyclerView keeps the adapter that bindView attached. A
     * call after bindView changes which adapter initData fills, not which one is shown.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }


    public static AllocationResultFragment newInstance() {
        // Always attaches an empty Bundle, so the getArguments() check in initData passes for
        // instances made here.
        Bundle args = new Bundle();
        AllocationResultFragment fragment = new AllocationResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mAdapter = new BackTest1Adapter(mContext, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext,
                RecyclerView.VERTICAL,
                R.drawable.divider_0dp_10dp,
                true,
                true));
        mRecyclerView.setAdapter(mAdapter);
        // All rows come from one in-memory result, so load-more is switched off here, and initData
        // marks it ended after setting the data.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void initData() {
        // Either guard leaves the list empty and skips showSuccess.
        if (getArguments() == null) return;
        if (BackTestConfigActivity.backTest1Result == null) return;

        List<BackTest1Bean> allList = parserData(BackTestConfigActivity.backTest1Result);

        mAdapter.setNewData(allList);
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    /**
     *  财度回测-1-框基本信息，剩余仓位补为现金
     */
    private List<BackTest1Result.AllocItem> transformALLoc(List<BackTest1Result.AllocItem> items) {
        // Holds the same item references as the input plus an optional cash row. A null or empty
        // input returns an empty list with no cash row.
        List<BackTest1Result.AllocItem> allocs = new ArrayList<>();

        if (ObjectUtils.isEmpty(items)) return allocs;

        float sum = 0;
        for (BackTest1Result.AllocItem item : items) {

            BackTest1Result.AllocItem item1 =  item;
            allocs.add(item1);

            String position = item1.getPosition();
            // A position that is not numeric counts as 0 toward the sum, but its item is still
            // listed.
            float flt = NumberUtils.isNumeric(position) ? Float.parseFloat(position) : 0;
            sum += flt;
        }

        // Example: positions "60" and "30.5" sum to 90.5, which leaves 9.5 and adds a cash row.
        // Positions that sum to 100 or more, or leave less than 0.01, add no cash row.
        float cash = 100f - sum;
        cash = cash < 0.01 ? 0 : cash;
        if (cash > 0) {
            // The cash row's position text comes from MyUtils.getBalance applied to the remaining
            // float.
            BackTest1Result.AllocItem last = new BackTest1Result.AllocItem(
                    "Cash",
                    "现金",
                    "Cash",
                    "现金",
                    MyUtils.getBalance(cash));
            allocs.add(last);
        }

        return allocs;
    }

    /**
     * Always returns two beans in a fixed order: allocation first, then settings. The first
     * constructor argument carries the view type, 0 or 1.
     */
    private List<BackTest1Bean> parserData(BackTest1Result rs) {
        List<BackTest1Bean> allList = new ArrayList<>();

        int viewType = 0;
        List<BackTest1Result.AllocItem> alloc = transformALLoc(rs.getAllocation());
        BackTest1Bean bean = new BackTest1Bean(viewType, alloc, null);
        allList.add(bean);

        List<BackTest1Result.AllocItem> extra = new ArrayList<>();
        // band holds the rebalance period label and time holds the deviation label, so each branch
        // below shows the label of whichever setting is not "0". Example: rebalancetime "2" with
        // rebalanceband "5" gives "1个月 + 偏离5%", and rebalancetime "0" with band "5" gives "偏离5%".
        String band = getRebalTime(rs.getRebalancetime());
        String time = getRebalband(rs.getRebalanceband());
        if ("0".equals(rs.getRebalancetime()) && "0".equals(rs.getRebalanceband())) {
            extra.add(new BackTest1Result.AllocItem("再平衡设置", "无"));
        } else if ("0".equals(rs.getRebalancetime()) ) {
            extra.add(new BackTest1Result.AllocItem("再平衡设置", time));
        } else if ("0".equals(rs.getRebalanceband()) ) {
            extra.add(new BackTest1Result.AllocItem("再平衡设置",  band));
        } else {
            extra.add(new BackTest1Result.AllocItem("再平衡设置", band+ " + " + time));
        }

        // Only the first benchmark is shown; a null or empty list shows "空".
        String benchmark = ObjectUtils.isEmpty(rs.getBenchmark()) ? "空" : rs.getBenchmark().get(0);
        extra.add(new BackTest1Result.AllocItem("对比基准", benchmark));

        String starttime = rs.getStarttime();
        String endtime = rs.getEndtime();
        // A missing start time shows "不限" whatever the end time is. A start time without an end
        // time reads as the start followed by "至今".
        if (StringUtils.isEmpty(starttime)) {
            extra.add(new BackTest1Result.AllocItem("时间范围", "不限"));
        } else if (StringUtils.isEmpty(endtime)) {
            extra.add(new BackTest1Result.AllocItem("时间范围", starttime + " 至今"));
        } else {
            extra.add(new BackTest1Result.AllocItem("时间范围", starttime + " 至 " + endtime));
        }
        bean = new BackTest1Bean(1, extra, "");
        allList.add(bean);

        return allList;
    }

    /**
     * An empty or null band gives "无"; otherwise the text is wrapped, so "5" becomes "偏离5%".
     */
    private String getRebalband(String str) {
        if (StringUtils.isEmpty(str)) return "无";
        return "偏离" + str + "%";
    }

    //再平衡周期(0:无, 1:1星期, 2:1个月, 3:3个月, 4:半年, 5:1年)
    private String getRebalTime(String str) {
        // Only an integer string from 0 to 5 works, because it is used directly as the list index.
        // Other text makes Integer.parseInt throw NumberFormatException, and a number outside that
        // range makes list.get throw IndexOutOfBoundsException. Example: "3" gives "3个月".
        if (StringUtils.isEmpty(str)) return "无";
        List<String> list = new ArrayList<>();
        list.add("无");
        list.add("1星期");
        list.add("1个月");
        list.add("3个月");
        list.add("半年");
        list.add("1年");
        return list.get(Integer.parseInt(str));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_alloc_result;
    }
}
