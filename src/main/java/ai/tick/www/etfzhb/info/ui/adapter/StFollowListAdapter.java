/*
 * Binds each followed strategy to a row of layout_st_follow_list_item: a title with a shut-down
 * marker, the profile, three metric cells, a subscribe button, a VIP badge with next-trade text,
 * and a WeChat switch. Colors and button drawables are resolved once in the constructor and reused
 * for every row. The externally set order decides what the third metric cell shows. Taps on three
 * child views are passed to the adapter's child-click listener instead of being handled here.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StFollowListAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {

    /**
     * Colors handed to the value formatter along with a zero reference point; eqColor also colors
     * the "-" placeholder, disableColor greys out settled labels and ableColor highlights
     * actionable ones.
     */
    int gtColor, ltColor, eqColor, disableColor,ableColor;
    Drawable ableFollow,disableFollow;

    private int order;

    public int getOrder() {
        return order;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old third cell until the
     * list is refreshed.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public StFollowListAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_st_follow_list_item, data);
        gtColor = context.getResources().getColor(R.color.text_org);
        ltColor = context.getResources().getColor(R.color.text_green);
        eqColor = context.getResources().getColor(R.color.black_a3);
        disableColor = context.getResources().getColor(R.color.black_a3);
        ableColor = context.getResources().getColor(R.color.org_c1);
        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item data) {

        String title = data.getTitle();
        String profile = data.getProfile();
        int status = data.getStatus();
        // Status 0 marks a shut-down strategy, so a title "A" becomes "A（已关停）" with full-width
        // parentheses; any other status shows the bare title.
        if (status == 0) {
            helper.setText(R.id.stra_title_tv, String.format("%s（%s）", title, "已关停"));
        } else {
            helper.setText(R.id.stra_title_tv, String.format("%s", title));
        }

        helper.setText(R.id.profile_tv, profile);

        setValueById(helper, R.id.return_tv, data.getStockreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
        setValueById(helper, R.id.max_dd_tv, data.getStockmdown(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
        // This Sharpe write is replaced by the order-dependent block below, which decides what the
        // cell finally shows.
        setValueById(helper, R.id.sharpe_ratio_tv, data.getStocksharpe(), "#0.000;-#0.000", eqColor, eqColor, eqColor);

        ///0/1    1=已订阅
        if (data.getFollow() == 1) {
            // Each branch sets the text, the color and the background together because rows are
            // recycled; leaving one out would carry over another row's look.
            TextView tv = helper.getView(R.id.strategy_follow_tv);
            tv.setText("已订阅");
            tv.setTextColor(disableColor);
            tv.setBackground(disableFollow);
        } else {
            TextView tv = helper.getView(R.id.strategy_follow_tv);
            tv.setText("+ 订阅");
            tv.setTextColor(ableColor);
            tv.setBackground(ableFollow);
        }

        // Order 3 shows running return as a sign-colored percentage labelled 运行收益; any other order
        // shows the Sharpe ratio to three decimals in the neutral color whatever its sign,
        // labelled 夏普比率.
        if (order == 3) {
            setValueById(helper, R.id.sharpe_ratio_tv, data.getPubreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
            helper.setText(R.id.ratio_desc_tv, "运行收益");
        } else {
            setValueById(helper, R.id.sharpe_ratio_tv, data.getStocksharpe(), "#0.000;-#0.000", eqColor, eqColor, eqColor);
            helper.setText(R.id.ratio_desc_tv, "夏普比率");
        }

        // 0/1    1=加V
        if (data.getVip() == 1) {
            //显示vip标识
            helper.setVisible(R.id.jh_flag_tv, true);

            // Next-trade time for VIP strategies is shown only when VipUtitls.isVip() returns zero
            // or more; below zero the label reads 会员可见 in grey.
            if (VipUtitls.isVip() >= 0) {
                //判断 nexttradetime 是否为空
                if (StringUtils.isEmpty(data.getNexttradetime())) {
                    // With true, setGone keeps the trade-info layout visible, so an empty
                    // next-trade time shows 待定 in grey rather than collapsing the section.
                    helper.setGone(R.id.tradeinfo_layout, true);
                    helper.setText(R.id.lasttrade_tv, "待定");
                    helper.setTextColor(R.id.lasttrade_tv, disableColor);
                } else {
                    helper.setVisible(R.id.tradeinfo_layout, true);
                    helper.setText(R.id.lasttrade_tv, data.getNexttradetime());
                    helper.setTextColor(R.id.lasttrade_tv, ableColor);
                }

            } else {
                helper.setVisible(R.id.tradeinfo_layout, true);
                helper.setText(R.id.lasttrade_tv, "会员可见");
                helper.setTextColor(R.id.lasttrade_tv, disableColor);
            }
        } else {
            //不显示vip标识
            helper.setGone(R.id.jh_flag_tv, false);
            //判断 nexttradetime 是否为空
            if (StringUtils.isEmpty(data.getNexttradetime())) {
                // Non-VIP strategies skip the membership check, so the time or 待定 is shown to
                // everyone.
                helper.setGone(R.id.tradeinfo_layout, true);
                helper.setText(R.id.lasttrade_tv, "待定");
                helper.setTextColor(R.id.lasttrade_tv, disableColor);
            } else {
                helper.setTextColor(R.id.lasttrade_tv, ableColor);
                helper.setVisible(R.id.tradeinfo_layout, true);
                helper.setText(R.id.lasttrade_tv, data.getNexttradetime());
            }
        }

        // Only a weixin value of 1 checks the switch; it is set on every bind so a recycled switch
        // never keeps another row's state.
        Switch sw = helper.getView(R.id.check_box);
        sw.setChecked(data.getWeixin()==1?true:false);

        // Registers these ids so taps reach the adapter's item-child click listener, where the
        // hosting screen handles them.
        helper.addOnClickListener(R.id.check_btn);
        helper.addOnClickListener(R.id.check_box);
        helper.addOnClickListener(R.id.strategy_op_btn);
    }

    /**
     * A null value renders as "-" in eqColor. Otherwise the float goes to
     * TextViewsUtils.setColorValueFormat with 0f as the reference, so passing eqColor three times,
     * as the Sharpe cell does, gives every sign the same color.
     */
    private void setValueById(BaseViewHolder helper, int id, Float value, String format, int gtColor, int ltColor, int eqColor) {
        TextView tv = helper.getView(id);
        if (value == null) {
            helper.setText(id, "-");
            helper.setTextColor(id, eqColor);
        } else {
            TextViewsUtils.setColorValueFormat(tv, value.floatValue(), 0f, format, gtColor, ltColor, eqColor);
        }
    }
}
