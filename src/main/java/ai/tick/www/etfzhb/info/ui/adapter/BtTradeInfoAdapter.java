/*
 * Shows backtest trades in sections, with a header row per section and a trade row per entry, and
 * masks names, codes, positions and part of the header when isHide is set. A section whose header
 * is null renders as an empty footer instead of a header. The hide flag is read at bind time, so a
 * change shows only after the rows are redrawn.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.TradeInfoSection;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BtTradeInfoAdapter extends BaseSectionQuickAdapter<TradeInfoSection, BaseViewHolder> {
    private Context mContext;

    private boolean isHide;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public BtTradeInfoAdapter(Context mContext, int layoutResId, int sectionHeadResId, List<TradeInfoSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convertHead(BaseViewHolder holder, TradeInfoSection item) {
        if (item.header == null) {
            holder.setGone(R.id.trade_info_header, false);
            holder.setGone(R.id.empty_footer, true);
        } else {
            holder.setVisible(R.id.trade_info_header, true);
            holder.setGone(R.id.empty_footer, false);
            if (isHide) {
                // Masking keeps the first eight characters of the header and appends two
                // asterisks, so a header shorter than eight characters throws here.
                holder.setText(R.id.header, item.header.substring(0, 8) + "**");
            } else {
                holder.setText(R.id.header, item.header);
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, TradeInfoSection item) {
        // Flag 0 picks one trade icon and any other flag picks the other.
        if (item.t.getFlag() == 0) {
            holder.setImageDrawable(R.id.trade_info_flag_iv, mContext.getResources().getDrawable(R.drawable.tc2));
        } else {
            holder.setImageDrawable(R.id.trade_info_flag_iv, mContext.getResources().getDrawable(R.drawable.tc1));
        }
        double orgPos = item.t.getOrgPos();
        double curPos = item.t.getCurPos();
        // The position change reads as the old and new percentages joined by an arrow; hiding
        // replaces both numbers with asterisks but still shows the price.
        String pos = String.format("%s → %s", MyUtils.getSimpleFormatPercent(orgPos), MyUtils.getSimpleFormatPercent(curPos));
        if (isHide) {
            pos = String.format("%s → %s", "**%", "**%");
            holder.setText(R.id.trade_info_name_tv, "***");
            holder.setText(R.id.trade_info_code_tv, "***");
        } else {
            holder.setText(R.id.trade_info_name_tv, item.t.getName());
            holder.setText(R.id.trade_info_code_tv, CodeUtitls.getOldCode(item.t.getCode()));
        }
        holder.setText(R.id.trade_info_pos_tv, pos);
        holder.setText(R.id.trade_info_price_tv, String.format("成交价：%s", MyUtils.getFormatPrice(item.t.getPrice().doubleValue())));
    }
}
