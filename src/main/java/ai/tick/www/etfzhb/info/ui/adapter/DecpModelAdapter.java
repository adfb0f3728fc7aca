/*
 * Binds model back-test items into the same row layout that DecpAdapter uses, setting the name,
 * converted code, pf and rk. Only the code goes through CodeUtitls.getOldCode; the other three
 * strings appear as received.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DecpModelAdapter  extends BaseQuickAdapter<BackTestModelResult.DecpItem, BaseViewHolder> {
    public DecpModelAdapter(Context context, List<BackTestModelResult.DecpItem> list) {
        // Reusing layout_backtest1_decp_result means that layout must keep the name, code, pf_tv
        // and rk_tv ids for both adapters.
        super(R.layout.layout_backtest1_decp_result, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, BackTestModelResult.DecpItem item) {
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
