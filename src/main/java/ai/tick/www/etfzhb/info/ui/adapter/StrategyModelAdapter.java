/*
 * Lists strategy models by name and description, and shows a flag label on a single adapter
 * position.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyModel;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StrategyModelAdapter extends BaseQuickAdapter<StrategyModel, BaseViewHolder> {
    private Context context;

    public StrategyModelAdapter(Context context, List<StrategyModel> data) {
        super(R.layout.layout_strategy_model_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyModel item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.desc_tv, item.getDesc());

        // getAdapterPosition counts any header rows, so the flag is tied to the fifth adapter
        // position rather than to a particular model. The else branch hides it again so that
        // recycled holders do not carry the flag onto other rows.
        if (helper.getAdapterPosition() == 4) {
            helper.setVisible(R.id.flag_tv, true);
        } else {
            helper.setGone(R.id.flag_tv, false);
        }
    }

}
