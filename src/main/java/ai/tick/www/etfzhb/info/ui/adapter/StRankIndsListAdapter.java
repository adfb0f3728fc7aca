/*
 * Renders ranked indicator entries as rows with the name, the code converted by
 * CodeUtitls.getOldCode, the rank and a formatted value.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StDebugInd;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class StRankIndsListAdapter extends BaseQuickAdapter<StDebugInd.IndItem, BaseViewHolder> {

    public StRankIndsListAdapter(Context context, List<StDebugInd.IndItem> data) {
        super(R.layout.layout_stt_debug_inds_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StDebugInd.IndItem data) {
        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.code, CodeUtitls.getOldCode(data.getCode()));
        // The rank is turned into a string with String.valueOf, because a bare int passed to
        // setText would be taken as a string resource id.
        helper.setText(R.id.rank, String.valueOf(data.getRank()));

        BigDecimal value = data.getValue();
        // A present BigDecimal is narrowed to float, which keeps about seven significant digits,
        // before MyUtils.format4f formats it; null shows "-".
        if (value!=null){
            helper.setText(R.id.value, MyUtils.format4f(value.floatValue()));
        }else {
            helper.setText(R.id.value, "-");
        }


    }

}
