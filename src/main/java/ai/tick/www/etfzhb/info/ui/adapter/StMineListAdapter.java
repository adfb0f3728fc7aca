/*
 * Binds the user's own strategies to layout_st_mine_list_item rows, like the followed list but
 * with a one-line tag strip drawn from a strategy-id-to-tags map. The map is supplied later
 * through setStTagMap, which rebinds every row; until then no tags show. Each bind resets the
 * title, the metrics, the subscribe button, the VIP and next-trade label and the WeChat switch,
 * and hands three child taps to the adapter's click listener. The order field picks what the third
 * metric cell shows.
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

import co.lujun.androidtagview.TagContainerLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StMineListAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {

    /**
     * tvStColor and tvStBgColor are resolved here but read nowhere in this class.
     */
    int gtColor, ltColor, eqColor, disableColor,tvStColor,tvStBgColor,ableColor;
    Drawable ableFollow,disableFollow;

    private int order;

    /**
     * Keyed by strategy id; each set holds that strategy's tag labels.
     */
    private Map<String,Set<String>> stTagMap;

    /**
     * Calls notifyDataSetChanged so rows already bound redraw with their tags; without it, tags
     * would appear only as rows are recycled.
     */
    public void setStTagMap(Map<String, Set<String>> stTagMap) {
        this.stTagMap = stTagMap;
        notifyDataSetChanged();
    }

    public int getOrder() {
        return order;
    }

    /**
     * Only stores the value; a refresh is needed before shown rows switch between running return
     * and Sharpe ratio.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public StMineListAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_st_mine_list_item, data);
        gtColor = context.getResources().getColor(R.color.text_org);
        ltColor = context.getResources().getColor(R.color.text_green);
        eqColor = context.getResources().getColor(R.color.black_a3);
        disableColor = context.getResources().getColor(R.color.black_a3);
        tvStColor = context.getResources().getColor(R.color.blue_b1);
        tvStBgColor = context.getResources().getColor(R.color.org_c4);
        ableColor = context.getResources().getColor(R.color.org_c1);
        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item data) {

        String title = data.getTitle();
        String profile = data.getProfile();
        int status = data.getStatus();
        // Status 0 turns title "A" into "A（已关停）"; other statuses keep the bare title.
        if (status == 0) {
            helper.setText(R.id.stra_title_tv, String.format("%s（%s）", title, "已关停"));
        } else {
            helper.setText(R.id.stra_title_tv, String.format("%s", title));
        }
        helper.setText(R.id.profile_tv, profile);

        TagContainerLayout tag = helper.getView(R.id.tags_group);

        // With no map yet or no entry for this id, the tag strip is collapsed to GONE so a
        // recycled row never shows another strategy's tags.
        if(stTagMap==null||!stTagMap.containsKey(data.getStid())){
            helper.setGone(R.id.tags_group,false);
        } else {
            tag.setMaxLines(1);
            helper.setVisible(R.id.tags_group,true);
            // The set is copied into a list because setTags takes a list, so the tag order follows
            // the set's iteration order; the strip is capped at one line just above.
            tag.setTags(new ArrayList<>(stTagMap.get(data.getStid())));
        }

        setValueById(helper, R.id.return_tv, data.getStockreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
        setValueById(helper, R.id.max_dd_tv, data.getStockmdown(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
        // Overwritten by the order branch below, which settles the third cell's content and label.
        setValueById(helper, R.id.sharpe_ratio_tv, data.getStocksharpe(), "#0.000;-#0.000", eqColor, eqColor, eqColor);

        // Order 3 shows running return as a sign-colored percentage labelled 运行收益; otherwise the
        // Sharpe ratio to three decimals in the neutral color, labelled 夏普比率.
        if (order==3){
            setValueById(helper, R.id.sharpe_ratio_tv, data.getPubreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
            helper.setText(R.id.ratio_desc_tv,"运行收益");
        } else {
            setValueById(helper, R.id.sharpe_ratio_tv, data.getStocksharpe(), "#0.000;-#0.000", eqColor, eqColor, eqColor);
            helper.setText(R.id.ratio_desc_tv,"夏普比率");
        }

        ///0/1    1=已订阅
        if (data.getFollow() == 1) {
            // Both branches set text, color and background together so a recycled row does not
            // keep the other state's style.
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

        // 0/1    1=加V
        if (data.getVip() == 1) {
            //显示vip标识
            helper.setVisible(R.id.jh_flag_tv, true);

            // A VIP strategy reveals its next trade time only when VipUtitls.isVip() returns zero
            // or more; a negative result shows 会员可见 in grey.
            if (VipUtitls.isVip() >= 0) {
                //判断 nexttradetime 是否为空
                if (StringUtils.isEmpty(data.getNexttradetime())) {
                    // setGone with true leaves the trade-info layout visible; an empty time only
                    // changes the label to 待定 in grey.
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
                // Non-VIP rows show either the time in ableColor or 待定 in grey, whatever the
                // membership result.
                helper.setGone(R.id.tradeinfo_layout, true);
                helper.setText(R.id.lasttrade_tv, "待定");
                helper.setTextColor(R.id.lasttrade_tv, disableColor);
            } else {
                helper.setTextColor(R.id.lasttrade_tv, ableColor);
                helper.setVisible(R.id.tradeinfo_layout, true);
                helper.setText(R.id.lasttrade_tv, data.getNexttradetime());
            }
        }

        Switch sw = helper.getView(R.id.check_box);
        // The switch is checked only when weixin is 1 and is reset on every bind.
        sw.setChecked(data.getWeixin()==1?true:false);

        // The three registered ids are delivered to the adapter's item-child click listener for
        // the screen to handle.
        helper.addOnClickListener(R.id.check_btn);
        helper.addOnClickListener(R.id.check_box);
        helper.addOnClickListener(R.id.strategy_op_btn);
    }

    /**
     * Null becomes "-" in eqColor; otherwise the value goes to TextViewsUtils.setColorValueFormat
     * with 0f as the reference and the given colors.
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
