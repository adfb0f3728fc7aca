/*
 * Binds allocation result rows with the holding's name and code. The code is passed through
 * CodeUtitls.getOldCode before display, and the name is shown as given.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StockNameAdapter extends BaseQuickAdapter<StockCalcResult.Alloc, BaseViewHolder> {

    public StockNameAdapter(Context context, List<StockCalcResult.Alloc> list) {
        super(R.layout.layout_stocknum_name_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockCalcResult.Alloc item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.code, CodeUtitls.getOldCode(item.getCode()));
    }

}
