/*
 * Binds a sectioned trade history: convertHead draws the section headers and convert draws each
 * trade row with its flag icon, name, code, position change and fill price. Both methods apply the
 * same masking rule, built from fields the owning screen sets. When limitfollow is 1 and the
 * viewer either does not follow (isFollow 0) or is not a member (isMember below 1), details are
 * hidden unless isSelf is set or the user is staff. For example, limitfollow 1, isFollow 1 and
 * isMember 0 still masks the details, because the member test alone is enough.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.TradeInfoSection;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TradeInfoAdapter extends BaseSectionQuickAdapter<TradeInfoSection, BaseViewHolder> {
    private Context mContext;
    private int limitfollow;
    private boolean isSelf;
    private int isFollow;
    private int isMember;

    public int getLimitfollow() {
        return limitfollow;
    }

    public void setLimitfollow(int limitfollow) {
        this.limitfollow = limitfollow;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public TradeInfoAdapter(Context context, int layoutResId, int sectionHeadResId, List<TradeInfoSection> data) {
        super(layoutResId, sectionHeadResId, data);
        mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TradeInfoSection item) {
        // A null header marks a section that shows the empty footer in place of the header row,
        // and each branch sets both views so recycled rows stay consistent.
        if (item.header == null) {
            helper.setGone(R.id.trade_info_header, false);
            helper.setGone(R.id.empty_footer, true);
        } else {
            helper.setVisible(R.id.trade_info_header, true);
            helper.setGone(R.id.empty_footer, false);
            // 日期节点是否隐藏处理
            if (limitfollow == 1 && (isFollow == 0 || isMember < 1)) {
                if (!isSelf && !AuthUitls.isStaff()) {
                    // A masked header keeps its first eight characters and adds "**", so headers
                    // reaching this line must be at least eight characters long for substring(0,
                    // 8).
                    helper.setText(R.id.header, item.header.substring(0, 8) + "**");
                } else {
                    helper.setText(R.id.header, item.header);
                }
            } else {
                helper.setText(R.id.header, item.header);
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, TradeInfoSection item) {
        // Flag 0 shows the tc2 icon and any other value shows tc1.
        if (item.t.getFlag() == 0) {
            helper.setImageDrawable(R.id.trade_info_flag_iv, mContext.getResources().getDrawable(R.drawable.tc2));
        } else {
            helper.setImageDrawable(R.id.trade_info_flag_iv, mContext.getResources().getDrawable(R.drawable.tc1));
        }
        // Masked rows replace the name, code, positions and price with asterisks; unmasked rows
        // show the code through CodeUtitls.getOldCode, the positions as "original → current"
        // percentages and the price through MyUtils.getFormatPrice.
        if (limitfollow == 1 && (isFollow == 0 || isMember < 1)) {
            if (!isSelf && !AuthUitls.isStaff()) {
                helper.setText(R.id.trade_info_name_tv, "***");
                helper.setText(R.id.trade_info_code_tv, "***");
                helper.setText(R.id.trade_info_pos_tv, "** -> **");
                helper.setText(R.id.trade_info_price_tv, String.format("成交价：%s", "***"));
            } else {
                helper.setText(R.id.trade_info_name_tv, item.t.getName());
                helper.setText(R.id.trade_info_code_tv, CodeUtitls.getOldCode(item.t.getCode()));
                double orgpos = item.t.getOrgPos();
                double curpos = item.t.getCurPos();
                helper.setText(R.id.trade_info_pos_tv, String.format("%s → %s", MyUtils.getSimpleFormatPercent(orgpos), MyUtils.getSimpleFormatPercent(curpos)));
                helper.setText(R.id.trade_info_price_tv, String.format("成交价：%s", MyUtils.getFormatPrice(item.t.getPrice().doubleValue())));
            }
        } else {
            helper.setText(R.id.trade_info_name_tv, item.t.getName());
            helper.setText(R.id.trade_info_code_tv, CodeUtitls.getOldCode(item.t.getCode()));
            double orgpos = item.t.getOrgPos();
            double curpos = item.t.getCurPos();
            helper.setText(R.id.trade_info_pos_tv, String.format("%s → %s", MyUtils.getSimpleFormatPercent(orgpos), MyUtils.getSimpleFormatPercent(curpos)));
            helper.setText(R.id.trade_info_price_tv, String.format("成交价：%s", MyUtils.getFormatPrice(item.t.getPrice().doubleValue())));
        }

    }

}
