/*
 * Shows each model back-test item's name, pf and rk in the backtest5 result layout. Unlike the
 * other back-test adapters, it binds no code view.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DecpModel1Adapter extends BaseQuickAdapter<BackTestModelResult.DecpItem, BaseViewHolder> {
    public DecpModel1Adapter(Context context, List<BackTestModelResult.DecpItem> list) {
        super(R.layout.layout_backtest5_decp_result, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, BackTestModelResult.DecpItem item) {
        // These strings are set without conversion, and TextView shows a null text as empty.
        String name =item.getName();
        String pf =item.getPf();
        String rk =item.getRk();

        holder.setText(R.id.name, name);
        holder.setText( R.id.pf_tv, pf);
        holder.setText( R.id.rk_tv, rk);

    }

}
