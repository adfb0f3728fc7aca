/*
 * Lists the variables added to a backtest rule. Each row is labeled with a letter derived from its
 * adapter position, that letter is written back into the item, and the delete button is a child
 * click.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RulesBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RuleeAddVarAdapter extends BaseQuickAdapter<RulesBean.Var, BaseViewHolder> {


    private Context context;
    public RuleeAddVarAdapter(Context context, List<RulesBean.Var> items) {
        super(R.layout.layout_backtest_rule_var_subitem, items);
        this.context=context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final RulesBean.Var item) {


        helper.setText(R.id.var_name_tv,getCharByInt(helper.getAdapterPosition()));
        helper.setText(R.id.var_dsc_tv,item.getName());

        // The stored letter changes only when a row is bound again, so after a removal the letters
        // follow the new positions only once those rows rebind.
        item.setVar(getCharByInt(helper.getAdapterPosition()));

        helper.addOnClickListener(R.id.del_var_item_btn);

    }

    // Maps a position to the letter at code point position + 64 ('A' for 1)
    private String getCharByInt(int i) {
        return "" + (char) (i + 64);
    }
}
