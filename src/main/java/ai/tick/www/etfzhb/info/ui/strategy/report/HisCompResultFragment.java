/*
 * Builds a comparison table of three indicators between the first stock-stats entry and the first
 * index-stats entry of the shared Constants.backTestModelResult. bindView creates a HisCompAdapter
 * and sets up the list. initData then parses the result, loads the rows and adds the header, so it
 * depends on bindView having run first. Only the annualized return, maximum drawdown and Sharpe
 * ratio indicators are kept.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult.HisCompItem;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult.Indexstats;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult.Indicator;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.HisCompAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HisCompResultFragment extends BaseFragment{

    /**
     * bindView overwrites this field, so an adapter passed to setAdapter before then is replaced
     * and never attached.
     */
    private BaseQuickAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The arguments are an empty Bundle rather than null, because initData returns early when
     * getArguments() is null.
     */
    public static HisCompResultFragment newInstance() {
        Bundle args = new Bundle();
        HisCompResultFragment fragment = new HisCompResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        mAdapter = new HisCompAdapter(mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,false,true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // Without a stored result no rows, header or success state are set.
        if(Constants.backTestModelResult == null) return;

        List<HisCompItem> list = parserData(Constants.backTestModelResult);
        mAdapter.setNewData(list);
        addHeaderView();
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    /**
     * Pairs indicators by position: row i uses stockIndicator[i] and indexIndicator[i], so both
     * lists must give their indicators in the same order. For example, stock [annualized "8%",
     * other, drawdown "-20%"] with index [annualized "6%", other, drawdown "-25%"] gives two rows,
     * (annualized, "8%", "6%") and (drawdown, "-20%", "-25%").
     */
    private List<HisCompItem> parserData(BackTestModelResult backTestModelResult) {

        List<HisCompItem> list = new ArrayList<>();

        List<Indexstats> stockStats = backTestModelResult.getStockstats();
        List<Indexstats> indexStats = backTestModelResult.getIndexstats();
        Indexstats indexStatsObj = null;
        // Only the first entry of each stats list is used. A null or empty list leaves its object
        // null.
        if(indexStats != null && indexStats.size() != 0){
            indexStatsObj = indexStats.get(0);
        }
        Indexstats stockstatsObj = null;
        if(stockStats != null && stockStats.size() != 0){
            stockstatsObj = stockStats.get(0);
        }
        // Without stock stats the list stays empty, even when index stats exist.
        if(stockstatsObj != null){
            List<Indicator> stockIndicator = stockstatsObj.getIndicator();
            List<Indicator> indexIndicator = null;
            if(indexStatsObj != null){
                indexIndicator = indexStatsObj.getIndicator();
            }

            for(int i = 0 ; i < stockIndicator.size() ; i++){
                Indicator si = stockIndicator.get(i);
                String name = si.getName();
                // Names are matched as exact strings. Other indicators are skipped, and the kept
                // rows follow the order of the stock list.
                if("年化收益".equals(name) || "最大回撤".equals(name) || "夏普比率".equals(name)){
                    String siv = si.getValue();
                    String iiv = null;
                    // With no index indicators the row is still added, with a null index value.
                    if(indexIndicator != null && indexIndicator.size() != 0){
                        iiv = indexIndicator.get(i).getValue();
                    }
                    HisCompItem item = new HisCompItem(name,siv,iiv);
                    list.add(item);
                }
            }
        }
        return list;
    }

    private void addHeaderView() {

        // Inflated with the list's parent for layout params but left unattached, because the
        // adapter places the header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest_m1_hiscomp_header,(ViewGroup) mRecyclerView.getParent(),false);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest_m1_hiscomp_result;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
