/*
 * Binds each allocation entry to one row of a strategy allocation list. Each row shows the entry's
 * name, its code as returned by CodeUtitls.getOldCode, its target position and its asset text, and
 * exposes the delete and name buttons to whatever listens for child clicks on this adapter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllocViewAdapter extends BaseQuickAdapter<AllocationBean,BaseViewHolder> {

    private Context context;

    public AllocViewAdapter(Context context, List<AllocationBean> data) {
        super(R.layout.layout_strategy_alloc_view_subitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllocationBean item) {
        // In this library's holder, true keeps the custom-position block visible, while false
        // would collapse it to GONE.
        holder.setGone(R.id.stocks_cus_pos_layout,true);
        holder.setText(R.id.stocks_name_tv, item.getName());
        holder.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.getCode()));
        holder.setText(R.id.stocks_target_pos_tv, item.getPosition());
        holder.setText(R.id.stocks_asset_tv, item.getAsset());
        // Taps on these two buttons are not handled here; they go to the adapter's
        // item-child-click listener along with the row position.
        holder.addOnClickListener(R.id.del_stock_item_btn);
        holder.addOnClickListener(R.id.code_name_btn);
        EditText textView = holder.getView(R.id.stocks_target_pos_tv);
        if(!StringUtils.isEmpty(item.getPosition())){
            textView.setText(item.getPosition());
        }
    }
}
