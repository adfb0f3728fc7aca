/*
 * Fills one row per RulesBean.Para with its name, dsc text and dft value, using
 * layout_backtest_ind_para_subitem.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RulesBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndUserSubAdapter extends BaseQuickAdapter<RulesBean.Para, BaseViewHolder> {
    private Context context;

    public IndUserSubAdapter(Context context, List<RulesBean.Para> datas) {
        super(R.layout.layout_backtest_ind_para_subitem, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, RulesBean.Para item) {

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.subName, item.getDsc());
        // The dft string goes into the value column.
        helper.setText(R.id.value, item.getDft());
    }
}
