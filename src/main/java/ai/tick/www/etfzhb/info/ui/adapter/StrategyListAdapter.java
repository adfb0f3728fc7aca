/*
 * Binds strategy list items into rows that show the title, profile, return, drawdown, a third
 * metric, a subscribe button and VIP tags. The order field is set from outside through setOrder
 * and decides whether the third column shows running return or the Sharpe ratio. Callers therefore
 * set it before the list is bound, or refresh the list after changing it. Numeric cells go through
 * setValueById, which prints a dash for missing values.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StrategyListAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {


    /**
     * Sort mode chosen by the caller; only the value 3 changes what convert shows.
     */
    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    int gtColor, ltColor, eqColor, disableColor, ableColor;
    /**
     * Loaded once in the constructor and set as the background of every row's follow button.
     */
    Drawable ableFollow, disableFollow;

    public StrategyListAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_strategy_list_item, data);
        gtColor = context.getResources().getColor(R.color.text_org);
        ltColor = context.getResources().getColor(R.color.text_green);
        eqColor = context.getResources().getColor(R.color.black_a3);
        disableColor = context.getResources().getColor(R.color.black_a3);
        ableColor = context.getResources().getColor(R.color.org_c1);
        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item item) {
        String title = item.getTitle();
        String profile = item.getProfile();

        if (item.getStatus() == 0) {
            // A status of 0 adds a closed marker in full-width brackets, so a title Alpha becomes
            // Alpha（已关停）.
            helper.setText(R.id.stra_title_tv, String.format("%s（%s）", title, "已关停"));
        } else
            helper.setText(R.id.stra_title_tv, String.format("%s", title));

        helper.setText(R.id.profile_tv, profile);
        //收益
        setValueById(helper, R.id.return_tv, item.getStockreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);

        //回撤
        setValueById(helper, R.id.max_dd_tv, item.getStockmdown(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);

        //夏普
        setValueById(helper, R.id.sharpe_ratio_tv, item.getStocksharpe(), "#0.000;-#0.000", eqColor, eqColor, eqColor);

        // follow == 1 shows the subscribed label in the disabled colour and background; any other
        // value shows the subscribe action.
        if (item.getFollow() == 1) {
            TextView textView = helper.getView(R.id.strategy_follow_tv);
            textView.setText("已订阅");
            textView.setTextColor(disableColor);
            textView.setBackground(disableFollow);
        } else {
            TextView textView = helper.getView(R.id.strategy_follow_tv);
            textView.setText("+ 订阅");
            textView.setTextColor(ableColor);
            textView.setBackground(ableFollow);
        }
        //夏普
        if (this.getOrder() == 3) {
            //运行收益
            setValueById(helper, R.id.sharpe_ratio_tv, item.getPubreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
            // With order 3 the sharpe_ratio_tv cell holds pubreturn as a signed percentage. Both
            // the value and the caption are rewritten on each bind, so a recycled row never pairs
            // one mode's caption with the other mode's value.
            helper.setText(R.id.ratio_desc_tv, "运行收益");

        } else {
            //夏普
            setValueById(helper, R.id.sharpe_ratio_tv, item.getStocksharpe(), "#0.000;-#0.000", eqColor, eqColor, eqColor);
            helper.setText(R.id.ratio_desc_tv, "夏普比率");
        }


        // SVIP is checked first, so an item flagged both svip and vip is tagged SVIP. For both
        // flagged kinds the op button shows only when VipUtitls.isVip() returns 0 or more, while
        // unflagged items always show it.
        if (item.getSvip() == 1) {
            helper.setGone(R.id.vip_flag_layout, false);
            helper.setVisible(R.id.jh_flag_tv, true);
            helper.setText(R.id.jh_flag_tv, "SVIP");
            if (VipUtitls.isVip() >= 0)
                helper.setVisible(R.id.strategy_op_btn, true);
            else
                helper.setGone(R.id.strategy_op_btn, false);
        } else if (item.getVip() == 1) {
            helper.setGone(R.id.vip_flag_layout, false);
            helper.setVisible(R.id.jh_flag_tv, true);
            helper.setText(R.id.jh_flag_tv, "精华");
            if (VipUtitls.isVip() >= 0)
                helper.setVisible(R.id.strategy_op_btn, true);
            else
                helper.setGone(R.id.strategy_op_btn, false);
        } else {
            helper.setGone(R.id.jh_flag_tv, false);
            helper.setGone(R.id.vip_flag_layout, false);
            helper.setVisible(R.id.strategy_op_btn, true);
        }

        // Makes strategy_op_btn report to whatever item-child-click listener the owner sets on
        // this adapter.
        helper.addOnClickListener(R.id.strategy_op_btn);
    }


    /**
     * 设置值
     */
    private void setValueById(final BaseViewHolder helper,
                              final int id, final Float value,
                              final String format,
                              final int gtColor, final int ltColor, final int eqcolor) {
        TextView textView = helper.getView(id);

        // A null value prints a dash in eqcolor. Otherwise the value, a 0f baseline, the pattern
        // and the three colours go to TextViewsUtils; the Sharpe calls pass eqColor three times,
        // so the sign never changes the colour.
        if (value == null) {
            helper.setText(id, "-");
            helper.setTextColor(id, eqcolor);
        } else {
            TextViewsUtils.setColorValueFormat(textView, value, 0f, format, gtColor, ltColor, eqcolor);
        }
    }
}
