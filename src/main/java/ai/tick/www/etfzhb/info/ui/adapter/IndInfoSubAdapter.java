/*
 * Lists an indicator's parameters, one row each, showing the name, the description and the current
 * value held in dft. IndInfoAdapter's editors rewrite dft and call notifyDataSetChanged, so the
 * value column shows each edit.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IndParamsBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndInfoSubAdapter extends BaseQuickAdapter<IndParamsBean.Para, BaseViewHolder> {

    private Context context;
    public IndInfoSubAdapter(Context context, List<IndParamsBean.Para> list) {
        super(R.layout.layout_backtest_ind_para_subitem, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, IndParamsBean.Para item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.subName, item.getDsc());
        // The value column always shows dft, which is the field the picker and dialogs overwrite.
        helper.setText(R.id.value, item.getDft());
    }
}
