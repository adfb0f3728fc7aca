/*
 * Binds the numeric columns of an allocation result row: price, share count, value, target
 * position and actual position. Each is formatted through MyUtils.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StockNumAdapter extends BaseQuickAdapter<StockCalcResult.Alloc, BaseViewHolder> {

    public StockNumAdapter(Context context, List<StockCalcResult.Alloc> list) {
        super(R.layout.layout_stocknum_result, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockCalcResult.Alloc item) {
        // Price, value and both positions are read through doubleValue or floatValue, so a null
        // field throws here. The share count is shown in its plain string form.
        helper.setText(R.id.price, MyUtils.getFormatPrice(item.getPrice().doubleValue()));
        helper.setText(R.id.num, item.getNum() + "");
        helper.setText(R.id.value, MyUtils.format(item.getValue().floatValue(), "#0.00"));
        helper.setText(R.id.tgtPos, MyUtils.format(item.getTgtPos().floatValue(), "#0.00%"));
        helper.setText(R.id.actPos, MyUtils.format(item.getActPos().floatValue(), "#0.00%"));
    }

}
