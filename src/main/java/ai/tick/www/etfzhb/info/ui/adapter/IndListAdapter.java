/*
 * Shows groups of indicators, each row a titled grid of indicators, and opens the rule setup
 * screen when an indicator is tapped. Each row binds a new IndListSubAdapter over that group's
 * indicators, and the group sets the grid's column count. A tap clears the focus flag on every
 * indicator in this adapter and in each adapter passed to setOtherAdapters, then marks the tapped
 * one and refreshes them all. It then launches RulesIndStep2Activity with the values last stored
 * through the setters, which are 0, null or false if never set.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IndicatorListBean;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep2Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndListAdapter extends BaseQuickAdapter<IndicatorListBean.Item, BaseViewHolder> {
    private Context context;
    /**
     * Sibling adapters whose indicators also lose focus when one here is tapped, so one highlight
     * shows across all the lists.
     */
    private List<IndListAdapter> otherAdapters;
    private boolean isCreate;

    public List<IndListAdapter> getOtherAdapters() {
        return otherAdapters;
    }

    public void setOtherAdapters(List<IndListAdapter> otherAdapters) {
        this.otherAdapters = otherAdapters;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        this.isCreate = create;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Passed unchanged as the first argument to RulesIndStep2Activity.launch.
     */
    private int index;
    private String stockCode;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;


    }

    private int type;

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    private String stockName;

    /**
     * The context argument is not stored; the click handler uses the base adapter's mContext.
     */
    public IndListAdapter(Context context, List<IndicatorListBean.Item> datas) {
        super(R.layout.layout_strategy_ind_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorListBean.Item item) {
        subItemLayout(helper, item);
    }

    private void subItemLayout(BaseViewHolder helper, IndicatorListBean.Item item) {
        RecyclerView recyclerView = helper.getView(R.id.ind_list);
        // The group's column count becomes the span count, and GridLayoutManager rejects a value
        // below 1.
        GridLayoutManager manager = new GridLayoutManager(mContext, item.getColumn());
        recyclerView.setLayoutManager(manager);
        // The grid gets a new sub-adapter on every bind, so the header added below appears once
        // per bind rather than piling up.
        IndListSubAdapter subAdapter = new IndListSubAdapter(mContext, item.getIndlist());
        recyclerView.setAdapter(subAdapter);
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IndicatorListBean.Item> datas = getData();
                IndicatorListBean.Indlist indlist = (IndicatorListBean.Indlist) adapter.getItem(position);
                if (indlist.getIndid() != null) Integer.parseInt(indlist.getIndid());
                // clear focus in this list and in all other lists
                for (IndicatorListBean.Item item : datas) {
                    for (IndicatorListBean.Indlist indlist1 : item.getIndlist()) {
                        indlist1.setFocus(false);
                    }
                }
                if (!ObjectUtils.isEmpty(otherAdapters)) {
                    for (IndListAdapter a : otherAdapters
                    ) {
                        List<IndicatorListBean.Item> items = a.getData();
                        if (ObjectUtils.isEmpty(items)) continue;
                        for (IndicatorListBean.Item item : items) {
                            for (IndicatorListBean.Indlist indlist1 : item.getIndlist()) {
                                indlist1.setFocus(false);
                            }
                        }
                        // Each sibling is refreshed so its grids rebind and drop their old
                        // highlight.
                        a.notifyDataSetChanged();
                    }
                }
                indlist.setFocus(true);

                // Rebinding the rows rebuilds each grid's sub-adapter, which reads the new focus
                // flags and repaints.
                notifyDataSetChanged();
                String pars = indlist.getPara();
                // For north-type indicators the code and name are passed on as null; the fields on
                // this adapter keep their values for later taps.
                String code = stockCode;
                String name = stockName;
                // The locals are nulled, not the fields, so a later tap on another indicator still
                // passes the stored stock.
                if (indlist.getIndfunc().contains("indnorth")) {
                    code = null;
                    name = null;
                }
                // StringUtils.isEmpty is true for null or "", so an empty parameter string reaches
                // the activity as null.
                if (StringUtils.isEmpty(pars)) {
                    // indid must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    RulesIndStep2Activity.launch(mContext, index, Integer.parseInt(indlist.getIndid()), code, name, type, null, isCreate);
                } else {
                    RulesIndStep2Activity.launch(mContext, index, Integer.parseInt(indlist.getIndid()), code, name, type, pars, isCreate);
                }
            }
        });
        // Passing the grid's parent with attach=false gives the header the right layout params
        // without adding it to that parent.
        View headerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_ind_list_header, (ViewGroup) recyclerView.getParent(), false);
        TextView titleTextView = headerView.findViewById(R.id.header_title_tv);
        titleTextView.setText(item.getName());
        subAdapter.addHeaderView(headerView);
    }
}
