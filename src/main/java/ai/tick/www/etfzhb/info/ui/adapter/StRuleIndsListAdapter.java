/*
 * Renders rule indicator entries as name, converted code and value rows in the rule sub-item
 * layout, like the rank list but without a rank column.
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

public class StRuleIndsListAdapter extends BaseQuickAdapter<StDebugInd.IndItem, BaseViewHolder> {

    public StRuleIndsListAdapter(Context context, List<StDebugInd.IndItem> data) {
        super(R.layout.layout_stt_debug_inds_rule_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StDebugInd.IndItem data) {
        helper.setText(R.id.name, data.getName());
        // The code is run through CodeUtitls.getOldCode before display rather than shown raw.
        helper.setText(R.id.code, CodeUtitls.getOldCode(data.getCode()));

        BigDecimal value = data.getValue();
        // A null value shows "-"; otherwise it is narrowed to float and formatted by
        // MyUtils.format4f.
        if (value!=null){
            helper.setText(R.id.value, MyUtils.format4f(value.floatValue()));
        }else {
            helper.setText(R.id.value, "-");
        }
    }

}
