/*
 * Fills each recommended-portfolio row from one PfResult.Item: title, avatar, total return,
 * maximum drawdown, a switchable third metric, a five-icon level bar, the follow button and an
 * optional last-trade line. Colors and drawables are resolved once in the constructor and reused
 * by every bind. The order field decides in convert whether the third metric is annual return or
 * Sharpe ratio. setOrder only stores the value, so rows already on screen change only when they
 * are bound again. Numeric cells go through setValueById, which handles null before delegating to
 * TextViewsUtils.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecPfAdapter extends BaseQuickAdapter<PfResult.Item, BaseViewHolder> {

    private Context context;
    /**
     * Metric selector read on every bind: 4 shows annual return, and any other value, including
     * the default 0, shows Sharpe ratio.
     */
    int order;

    int disableColor;
    int ableColor;

    int eqColor;
    int gtColor;
    int ltColor;

    Drawable ableFollow;
    Drawable disableFollow;
    Drawable levelDrawable;
    Drawable unlevelDrawable;


    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * All colors and drawables are looked up here once, so convert does no resource lookups per
     * row.
     */
    public RecPfAdapter(Context context, List<PfResult.Item> data) {
        super(R.layout.layout_rec_pf_list_item, data);
        this.context = context;

        disableColor = context.getResources().getColor(R.color.black_a3);
        ableColor = context.getResources().getColor(R.color.org_c1);
        gtColor = context.getResources().getColor(R.color.text_org);
        ltColor = context.getResources().getColor(R.color.text_green);
        eqColor = context.getResources().getColor(R.color.black_a1);


        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);

        levelDrawable = context.getResources().getDrawable(R.drawable.level);
        unlevelDrawable = context.getResources().getDrawable(R.drawable.unlevel);

    }

    @Override
    protected void convert(BaseViewHolder helper, PfResult.Item item) {

        helper.setText(R.id.title_tv, String.format("%s", item.getTitle()));
        if (!StringUtils.isEmpty(item.getAvatarurl())) {
            ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (ImageView) helper.getView(R.id.avatarurl_iv));
        } else {
            helper.setImageResource(R.id.avatarurl_iv, R.drawable.guest);
        }

        // Both values use a percent pattern with a separate negative subpattern, and 0.0F is
        // passed as the reference for choosing gtColor, ltColor or eqColor.
        setValueById(helper, R.id.return_tv, item.getTotalreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
        setValueById(helper, R.id.max_dd_tv, item.getMdown(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);


        helper.setText(R.id.nickname_tv, item.getNickname());

        if (order == 4) {
            setValueById(helper, R.id.ratio_tv, item.getAnnualreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
            helper.setText(R.id.ratio_desc_tv, "年化收益");
        } else {
            // Sharpe gets eqColor in all three slots, so it is never colored by sign, and it is
            // formatted with three decimals.
            setValueById(helper, R.id.ratio_tv, item.getSharpe(), "#0.000;-#0.000", eqColor, eqColor, eqColor);
            helper.setText(R.id.ratio_desc_tv, "夏普比率");
        }

        setLevel(item.getLevel(), helper);

        // Only a follow value of exactly 1 gives the already-followed grey style. Both branches
        // set text, color and background, so a recycled row never keeps the previous item's button
        // state.
        if (item.getFollow() == 1) {
            TextView followBtn = helper.getView(R.id.follow_ben);
            followBtn.setText("已自选");
            followBtn.setTextColor(disableColor);
            followBtn.setBackground(disableFollow);
        } else {
            TextView followBtn = helper.getView(R.id.follow_ben);
            followBtn.setText("+ 自选");
            followBtn.setTextColor(ableColor);
            followBtn.setBackground(ableFollow);
        }

        if (StringUtils.isEmpty(item.getLasttrade())) {
            // With false, setGone removes the trade block from layout when there is no last trade.
            // The else branch must make it visible again because the row may be reused from a
            // hidden one.
            helper.setGone(R.id.tradeinfo_layout, false);
        } else {
            helper.setVisible(R.id.tradeinfo_layout, true);
            helper.setText(R.id.lasttrade_tv, item.getLasttrade());
        }
        // Taps on the operation button are reported through the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.pf_op_btn);
    }

    private void setLevel(int level, BaseViewHolder helper) {
        // Fills icons 1 to level; indices above 5 match no branch, so a level of 7 fills all five
        // and nothing more.
        for (int index = 1, count = level; index <= count; index++) {
            if (index == 1) {
                helper.setImageDrawable(R.id.level1_iv, levelDrawable);
            } else if (index == 2) {
                helper.setImageDrawable(R.id.level2_iv, levelDrawable);
            } else if (index == 3) {
                helper.setImageDrawable(R.id.level3_iv, levelDrawable);
            } else if (index == 4) {
                helper.setImageDrawable(R.id.level4_iv, levelDrawable);
            } else if (index == 5) {
                helper.setImageDrawable(R.id.level5_iv, levelDrawable);
            }
        }

        // Empties the rest, counting index down from 5 - level and mapping index i to icon 6 - i.
        // For level 3, index runs 2, 1, 0: icons 4 and 5 are emptied and 0 matches nothing. Level
        // 0 empties all five and level 5 skips this loop, so every icon is reset on each bind.
        for (int index = 5 - level; index >= 0; index--) {
            if (index == 1) {
                helper.setImageDrawable(R.id.level5_iv, unlevelDrawable);
            } else if (index == 2) {
                helper.setImageDrawable(R.id.level4_iv, unlevelDrawable);
            } else if (index == 3) {
                helper.setImageDrawable(R.id.level3_iv, unlevelDrawable);
            } else if (index == 4) {
                helper.setImageDrawable(R.id.level2_iv, unlevelDrawable);
            } else if (index == 5) {
                helper.setImageDrawable(R.id.level1_iv, unlevelDrawable);
            }
        }
    }


    /**
     * A null value shows a dash in eqColor; otherwise the float and pattern go to TextViewsUtils
     * with zero as the comparison point.
     */
    private void setValueById(BaseViewHolder helper, int id, Float value, String format, int gtColor, int ltColor, int eqColor) {
        TextView tv = helper.getView(id);
        if (value == null) {
            helper.setText(id, "-");
            helper.setTextColor(id, eqColor);
        } else {
            TextViewsUtils.setColorValueFormat(tv, value.floatValue(), 0.0F, format, gtColor, ltColor, eqColor);
        }
    }
}
