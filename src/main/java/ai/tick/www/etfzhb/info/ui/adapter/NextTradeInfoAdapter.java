/*
 * Binds each upcoming trade entry of a schedule to one list row, showing its name, a converted
 * code and its target position as a percentage.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.TradeSchedule;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NextTradeInfoAdapter extends BaseQuickAdapter<TradeSchedule.NextTradeInfo, BaseViewHolder> {

    /**
     * Held separately from any context the base adapter keeps; the bind method below does not use
     * it.
     */
    private Context mContext;

    public NextTradeInfoAdapter(Context context, List<TradeSchedule.NextTradeInfo> data) {
        super(R.layout.layout_strategy_nexttradeinfo_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeSchedule.NextTradeInfo item) {
        helper.setText(R.id.trade_info_name_tv,item.getName());
        helper.setText(R.id.trade_info_code_tv, CodeUtitls.getOldCode(item.getCode()));
        // The target position is divided by 100 before formatting, so a target of 25 reaches the
        // formatter as 0.25.
        helper.setText(R.id.trade_info_pos_tv, String.format("%s",MyUtils.getSimpleFormatPercent(item.getTgtPos().doubleValue()/100.0)));
    }
}
