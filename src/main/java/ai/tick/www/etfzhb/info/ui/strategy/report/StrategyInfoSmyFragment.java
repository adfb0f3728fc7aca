/*
 * Shows a strategy's summary as a three-column grid of label/value pairs: product count, rebalance
 * frequency, capacity, model, status and publish date. initData reads the "stid" argument and
 * looks up the StrategyInfo in the shared static Constants.sInfoMap. When an entry is found,
 * setValues formats each field and hands the list to the adapter. A caller can supply that adapter
 * through setAdapter; otherwise bindView creates a StrategyInfoSmyAdapter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StatsValueBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyInfoSmyAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StrategyInfoSmyFragment extends BaseFragment {

    /**
     * Filled by initData from Constants.sInfoMap. While it is null, setValues is never reached and
     * the grid stays empty.
     */
    private StrategyInfo strategyInfo;
    private String stid;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.para_btn)
    View mParaBtn;

    /**
     * May be injected by setAdapter before bindView runs. bindView only creates the default
     * adapter when this is still null, so an injected adapter is kept.
     */
    private BaseQuickAdapter mAdapter;

    public void setAdapter(BaseQuickAdapter PrAdapter) {
        this.mAdapter = PrAdapter;
    }


    /**
     * The id is stored under "stid" in the arguments bundle rather than in a field, which is the
     * key initData reads back.
     */
    public static StrategyInfoSmyFragment newInstance(final String stockId) {
        Bundle args = new Bundle();
        StrategyInfoSmyFragment fragment = new StrategyInfoSmyFragment();
        args.putString("stid", stockId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires strategyInfo and mAdapter to be non-null. Missing numeric fields become 0 and a
     * missing model name becomes "-" before formatting.
     */
    public void setValues() {
        StrategyInfo mInfo = strategyInfo;
        int pdsize = mInfo.getProductnum();
        Float freq = mInfo.getFrequency() == null ? 0f : mInfo.getFrequency();
        String freqStr = "";
        // Frequencies strictly between 0 and 0.5 keep one decimal so they do not show as zero: 0.3
        // gives "0.3次/年", while 3.4 gives "3次/年".
        if (freq > 0 && freq < 0.5) {
            freqStr = String.format("%.1f次/年", freq);
        } else {
            freqStr = String.format("%.0f次/年", freq);
        }
        long stockcap = mInfo.getCapacity() == null ? 0 :  mInfo.getCapacity();
        String capStr = MyUtils.formatCapa(stockcap);

        String stockmodel = mInfo.getModelname() == null ? "-" : mInfo.getModelname();
        String stockstatus = null;
        // Only status codes 0, 1 and 2 map to text. Any other code leaves stockstatus null, and
        // that null is passed to the list entry as is.
        switch (mInfo.getStatus()) {
            case 0:
                stockstatus = "已关停";
                break;
            case 1:
                stockstatus = "运行中";
                break;
            case 2:
                stockstatus = "未启动";
                break;
        }
        String pubDate = "-";
        if (mInfo.getPublishtime() != null) {
            // Keeps the first ten characters of the publish time as the date, so the string must
            // be at least ten characters long.
            pubDate = mInfo.getPublishtime().substring(0, 10);
        }

        List<StatsValueBean> list = new ArrayList<>();
        list.add(new StatsValueBean("产品数量", MyUtils.getFormatVol(pdsize) + "只"));
        list.add(new StatsValueBean("调仓频率", freqStr));
        list.add(new StatsValueBean("资金容量", capStr));
        list.add(new StatsValueBean("策略模型", stockmodel));
        list.add(new StatsValueBean("当前状态", stockstatus));
        list.add(new StatsValueBean("发布日期", pubDate));
        // Replaces the whole list, then marks loading as finished so the adapter shows no further
        // load-more state.
        mAdapter.setNewData(list);
        mAdapter.loadMoreEnd();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (mAdapter == null)
            mAdapter = new StrategyInfoSmyAdapter(mContext, null);
        // Three columns, so the six summary entries lay out as two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        stid = getArguments().getString("stid");
        strategyInfo = Constants.sInfoMap.get(stid);
        if (strategyInfo == null) return;

        setValues();
    }

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_st_info_smy;
    }

    /**
     * Forwards to the host activity. The cast requires the fragment to be attached to a
     * StrategyInfoActivity.
     */
    void onPara() {
        ((StrategyInfoActivity)mContext).onModifyPara();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }


}
