/*
 * Binds planned trades into strategy trade-plan rows, showing each plan's name, its code through
 * CodeUtitls.getOldCode and the planned position change.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NextTrade;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TradePlanAdapter extends BaseQuickAdapter<NextTrade.TradePlan, BaseViewHolder> {
    private Context mContext;

    public TradePlanAdapter(Context context, List<NextTrade.TradePlan> data) {
        super(R.layout.layout_strategy_tradeplan_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NextTrade.TradePlan item) {

        helper.setText(R.id.trade_info_name_tv, item.getName());
        helper.setText(R.id.trade_info_code_tv, CodeUtitls.getOldCode(item.getCode()));
        // Positions are percentages that are divided by 100 before the "#0.##%" pattern, so 12.5
        // becomes 0.125; a null original position shows only the target, otherwise HTML renders
        // the original, an arrow and a coloured target.
        helper.setText(R.id.trade_info_pos_tv, Html.fromHtml(item.getOrgPos()!=null?
                String.format("%s -> <font color='#FD7D3C'>%s</font> ", MyUtils.format(item.getOrgPos().floatValue()/100f,"#0.##%"), MyUtils.format(item.getTgtPos().floatValue()/100f,"#0.##%"))
                :String.format("%s", MyUtils.format(item.getTgtPos().floatValue()/100f,"#0.##%"))));

    }
}
