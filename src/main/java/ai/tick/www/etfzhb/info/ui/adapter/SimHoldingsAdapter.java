/*
 * Binds one holding row of a simulated account: name and converted code, quantity, market value,
 * cost, price, and colored profit and return figures. Missing numbers fall back to "0" or "-" so a
 * recycled row does not show another holding's values.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimStatsResult;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class SimHoldingsAdapter extends BaseQuickAdapter<SimStatsResult.Holdings, BaseViewHolder> {

    private Context context;

    public SimHoldingsAdapter(Context context, List<SimStatsResult.Holdings> data) {
        super(R.layout.layout_sim_stats_holdings_subitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimStatsResult.Holdings item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));
        // Names longer than six characters drop to 14sp so they fit, and shorter names use 16sp. A
        // null name skips the size change.
        if (item.getName() != null)
            if (item.getName().length() > 6)
                ((TextView) helper.getView(R.id.name_tv)).setTextSize(14);
            else
                ((TextView) helper.getView(R.id.name_tv)).setTextSize(16);

        // A missing quantity or market value shows "0", and a missing cost or price shows "-".
        helper.setText(R.id.amount_tv, item.getAmount() != null ? item.getAmount() + "" : "0");
        helper.setText(R.id.assets_tv, item.getMarketvalue() != null ? MyUtils.formatMoney(item.getMarketvalue()) : "0");
        helper.setText(R.id.cost_tv, item.getCost() != null ? MyUtils.format4f(item.getCost().floatValue()) : "-");
        helper.setText(R.id.price_tv, item.getPrice() != null ? MyUtils.format3f(item.getPrice().floatValue()) : "-");
        TextView tv_profit = helper.getView(R.id.profit_tv);
        TextView tv_returns = helper.getView(R.id.returns_tv);
        // setColorValueFormat compares each value with zero to choose among k_d1, k_d2 and
        // black_a1. The returns pattern prints an explicit sign and scales by 100, so 0.0523 shows
        // as +5.23% and -0.01 as -1.00%.
        TextViewsUtils.setColorValueFormat(tv_profit, item.getProfit(), new BigDecimal(0), "#0.00", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
        TextViewsUtils.setColorValueFormat(tv_returns, item.getReturns(), new BigDecimal(0), "+#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
    }
}
