/*
 * Builds a stats screen from three card types, chosen by each SimStatsDataBean's item type: 0 is
 * an account summary card, 1 is a holdings card and 2 is a pmb card. Each card holds its own
 * RecyclerView. Every time a card is bound, a new inner adapter is created for it: SimSmyAdapter
 * for summaries, SimHoldingsAdapter for holdings and NoticeCfgAdapter for pmbs. The sim_cfg_btn
 * and sim_tradeinfo_btn buttons are registered as child-click views, so their taps reach the
 * item-child-click listener that the owner sets on this outer adapter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimStatsDataBean;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SimStatsAdapter extends BaseMultiItemQuickAdapter<SimStatsDataBean, BaseViewHolder> {
    private Context context;

    public SimStatsAdapter(Context context, List<SimStatsDataBean> list) {
        super(list);
        // The view types registered here must match the values returned by the beans' getItemType;
        // any other value has no layout.
        addItemType(0, R.layout.layout_sim_stats_account_item);
        addItemType(1, R.layout.layout_sim_stats_holdings_item);
        addItemType(2, R.layout.layout_sim_pmb_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimStatsDataBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                subSmyItemLayout(helper, item);
                break;
            case 1:
                subHoldingsItemLayout(helper, item);
                // Only the holdings card forwards its trade-info button. The summary card
                // registers sim_cfg_btn inside subSmyItemLayout.
                helper.addOnClickListener(R.id.sim_tradeinfo_btn);
                break;
            case 2:
                subPmbItemLayout(helper, item);
                break;
        }
    }

    /**
     * Gives the holdings list at most one decoration: a column header when there is data, or an
     * empty-state button footer when the list is null or empty.
     */
    private void addAllocHeaderFooter(BaseViewHolder helper, SimStatsDataBean simStatsDataBean, RecyclerView recyclerView, SimHoldingsAdapter adapter) {
        // Clears any earlier header or footer first, so each call leaves exactly one of them on
        // the adapter.
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        if (!CollectionUtils.isEmpty(simStatsDataBean.getData())) {
            // Inflates against the list's parent with attachToRoot false, so the view gets layout
            // params from that parent but is not added to it; addHeaderView places it.
            View headView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_sim_stats_holdings_header, (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(headView);
        } else {
            View footView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_sim_stats_holdings_empty_btn, (ViewGroup) recyclerView.getParent(), false);
            adapter.addFooterView(footView);
        }
    }

    private void subHoldingsItemLayout(BaseViewHolder helper, SimStatsDataBean simStatsDataBean) {
        helper.setNestView(R.id.st_layout);
        RecyclerView recyclerView = helper.getView(R.id.st_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // mContext here is the base adapter's field, not the context passed to the constructor. A
        // fresh inner adapter is built on every bind, so recycled cards never show a previous
        // bean's holdings.
        SimHoldingsAdapter adapter = new SimHoldingsAdapter(mContext, simStatsDataBean.getData());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter because it inflates from the list's parent and decorates the
        // adapter that was just attached.
        addAllocHeaderFooter(helper, simStatsDataBean, recyclerView, adapter);
    }

    private void subSmyItemLayout(BaseViewHolder helper, SimStatsDataBean simStatsDataBean) {
        helper.setNestView(R.id.account_layout);
        RecyclerView recyclerView = helper.getView(R.id.account_list);
        SimSmyAdapter simSmyAdapter = new SimSmyAdapter(mContext, simStatsDataBean.getSummarys());
        // Three spans, so summary entries fill a grid of three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setHasFixedSize(true);
        simSmyAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(simSmyAdapter);
        helper.addOnClickListener(R.id.sim_cfg_btn);
    }

    private void subPmbItemLayout(BaseViewHolder helper, SimStatsDataBean simStatsDataBean) {
        helper.setNestView(R.id.pmb_layout);
        NoticeCfgAdapter noticeCfgAdapter = new NoticeCfgAdapter(mContext, simStatsDataBean.getPmbs());
        RecyclerView recyclerView = helper.getView(R.id.pmb_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // RecyclerView keeps its item decorations when the adapter is replaced. Without this
        // check, each rebind of a recycled card would add one more divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                    R.drawable.divider_15dp,
                    true, false));
        }
        recyclerView.setAdapter(noticeCfgAdapter);
        noticeCfgAdapter.setEnableLoadMore(false);
        noticeCfgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The footer goes onto the newly created adapter, so it appears once per bind.
        View footView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_sim_footer, (ViewGroup) recyclerView.getParent(), false);
        noticeCfgAdapter.addFooterView(footView);
    }
}
