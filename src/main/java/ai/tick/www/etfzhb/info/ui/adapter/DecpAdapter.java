/*
 * Fills one row per back-test item with its name, code, pf and rk strings. Only the code is
 * transformed, through CodeUtitls.getOldCode, before display. The other three are shown as
 * received, with no number formatting or colour.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DecpAdapter  extends BaseQuickAdapter<BackTest1Result.DecpItem, BaseViewHolder> {
    public DecpAdapter(Context context, List<BackTest1Result.DecpItem> list) {
        // This layout is shared with the model adapter that binds BackTestModelResult items.
        super(R.layout.layout_backtest1_decp_result, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, BackTest1Result.DecpItem item) {
        String code= CodeUtitls.getOldCode(item.getCode());
        String name =item.getName();
        String pf =item.getPf();
        String rk =item.getRk();

        holder.setText(R.id.name, name);
        holder.setText(R.id.code, code);
        holder.setText( R.id.pf_tv, pf);
        holder.setText( R.id.rk_tv, rk);

    }

}
