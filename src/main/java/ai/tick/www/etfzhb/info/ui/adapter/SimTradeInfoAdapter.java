/*
 * Shows a simulated account's trade records as a sectioned list. Section header rows carry a date
 * or label, and item rows wrap a single trade in item.t. A header row whose text is null is used
 * as the empty-list marker and shows the empty footer in its place.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimTradeInfoSection;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 交易记录
 */

public class SimTradeInfoAdapter extends BaseSectionQuickAdapter<SimTradeInfoSection, BaseViewHolder> {

    /**
     * Context from the constructor; it is used to load the buy and sell flag drawables.
     */
    private Context mContext;

    public SimTradeInfoAdapter(Context context, int layoutResId, int sectionHeadResId, List<SimTradeInfoSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SimTradeInfoSection item) {
        // A null header hides the header bar (setGone with false means GONE) and shows
        // empty_footer, so a single null-header section shows as "no records".
        if (item.header == null) {
            helper.setGone(R.id.trade_info_header, false);
            helper.setGone(R.id.empty_footer, true);
        } else {
            helper.setVisible(R.id.trade_info_header, true);
            helper.setGone(R.id.empty_footer, false);
            helper.setText(R.id.header, item.header);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SimTradeInfoSection item) {
        // Flag 0 means buy (买入, shown with tc2). Every other flag value is treated as sell (卖出,
        // shown with tc1).
        if (item.t.getFlag() == 0) {
            helper.setImageDrawable(R.id.trade_info_flag_iv, mContext.getResources().getDrawable(R.drawable.tc2));
            helper.setText(R.id.trade_info_flag_tv, "买入");
        } else {
            helper.setImageDrawable(R.id.trade_info_flag_iv, mContext.getResources().getDrawable(R.drawable.tc1));
            helper.setText(R.id.trade_info_flag_tv, "卖出");
        }

        helper.setText(R.id.trade_info_name_tv, item.t.getName());
        helper.setText(R.id.trade_info_code_tv, CodeUtitls.getOldCode(item.t.getCode()));
        // The price is converted to a double before formatting, so the value reaches
        // getFormatPrice as a double.
        helper.setText(R.id.trade_info_price_tv, String.format("%s", MyUtils.getFormatPrice(item.t.getPrice().doubleValue())));
        helper.setText(R.id.trade_info_amount_tv, item.t.getAmount() + "");
    }
}
