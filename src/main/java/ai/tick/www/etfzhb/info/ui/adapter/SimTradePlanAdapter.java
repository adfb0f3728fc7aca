/*
 * Binds one row per planned trade for a followed simulated strategy. Each row shows the name, the
 * converted code, the position change from current to target weight, the amount, and a buy or sell
 * label colored by its flag.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimNextTrade;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SimTradePlanAdapter extends BaseQuickAdapter<SimNextTrade.TradePlan, BaseViewHolder> {

    private Context mContext;

    public SimTradePlanAdapter(Context context, List<SimNextTrade.TradePlan> data) {
        super(R.layout.layout_sim_follow_tradeplan_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimNextTrade.TradePlan item) {
        helper.setText(R.id.trade_info_name_tv, item.getName());
        // The name's length picks the font size: more than 6 characters gets 14sp, otherwise 16sp.
        // A null name leaves whatever size the recycled view already had.
        if (item.getName() != null) {
            if (item.getName().length() > 6) {
                ((TextView) helper.getView(R.id.trade_info_name_tv)).setTextSize(14);
            } else {
                ((TextView) helper.getView(R.id.trade_info_name_tv)).setTextSize(16);
            }
        }

        helper.setText(R.id.trade_info_code_tv, CodeUtitls.getOldCode(item.getCode()));
        // Positions arrive as percentage numbers and are divided by 100 before the percent pattern
        // is applied. For example, orgPos null and tgtPos 25 gives the fraction 0.25 for the
        // target, shown as "0% -> 25%". A missing orgPos is shown as the literal "0%".
        helper.setText(R.id.trade_info_pos_tv, String.format("%s -> %s",
                item.getOrgPos() != null ? MyUtils.format(item.getOrgPos().floatValue() / 100f, "#0.##%") : "0%", MyUtils.format(item.getTgtPos().floatValue() / 100f, "#0.##%")));

        // intValueExact throws ArithmeticException rather than truncating when the amount does not
        // fit exactly in an int. A null amount shows "-".
        helper.setText(R.id.trade_info_amount_tv, item.getAmount() == null ? "-" : MyUtils.getIntFormatPercent(item.getAmount().intValueExact()));

        // Flag 0 is buy, shown in org_c1. Any other value is sell, shown in blue_b1.
        if (item.getFlag() == 0) {
            helper.setText(R.id.trade_info_flag_tv, "买入");
            helper.setTextColor(R.id.trade_info_flag_tv, mContext.getResources().getColor(R.color.org_c1));
        } else {
            helper.setText(R.id.trade_info_flag_tv, "卖出");
            helper.setTextColor(R.id.trade_info_flag_tv, mContext.getResources().getColor(R.color.blue_b1));
        }
    }

}
