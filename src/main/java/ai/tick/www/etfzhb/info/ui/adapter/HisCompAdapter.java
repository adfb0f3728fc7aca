/*
 * Fills each row of a backtest comparison list with the item's name, product and index text, taken
 * unchanged from each BackTestModelResult.HisCompItem with no formatting or conditions.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HisCompAdapter extends BaseQuickAdapter<BackTestModelResult.HisCompItem, BaseViewHolder> {


    public HisCompAdapter(Context context, List<BackTestModelResult.HisCompItem> data) {
        super(R.layout.layout_backtest_m1_hiscomp_result, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, BackTestModelResult.HisCompItem item) {

        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.product, item.getProduct());
        holder.setText(R.id.index, item.getIndex());

    }
}
