/*
 * Binds one result row of the master filter list. Each row shows the title, avatar, return and max
 * drawdown coloured by sign, a third metric chosen by the sort order, up to two tags, the
 * subscribe button, the VIP badge area and the latest trade note. Colours and drawables are read
 * once in the constructor and reused on every bind. setOrder does not refresh anything, so rows
 * already bound keep their old metric until they are rebound. Taps on strategy_op_btn reach the
 * adapter's child-click listener because convert registers that view on each bind.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MasterFilterListAdapter extends BaseQuickAdapter<MasterFilterResult.Item, BaseViewHolder> {
    int gtColor, ltColor, eqColor,
            disableColor, ableColor, tvStColor, tvPfColor,
            tvStBgColor, tvPfBgColor;
    /**
     * Defaults to 0, which selects the Sharpe ratio column.
     */
    private int order;
    Drawable ableFollow, disableFollow;

    public void setOrder(int order) {
        this.order = order;
    }

    public MasterFilterListAdapter(Context context, List<MasterFilterResult.Item> data) {
        super(R.layout.layout_master_filter_list_item, data);
        gtColor = context.getResources().getColor(R.color.text_org);
        ltColor = context.getResources().getColor(R.color.text_green);
        eqColor = context.getResources().getColor(R.color.black_a1);
        disableColor = context.getResources().getColor(R.color.black_a3);
        ableColor = context.getResources().getColor(R.color.org_c1);

        tvStColor = context.getResources().getColor(R.color.org_c1);
        tvPfColor = context.getResources().getColor(R.color.blue_b1);
        tvStBgColor = context.getResources().getColor(R.color.org_c4);
        tvPfBgColor = context.getResources().getColor(R.color.blue_b4);

        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
    }

    @Override
    protected void convert(BaseViewHolder holder, MasterFilterResult.Item item) {
        String title = item.getTitle();
        final TextView title_tv = holder.getView(R.id.title_tv);

        // Titles longer than 14 characters drop to 13 sp; for example, a 15-character title gets
        // 13, while 14 or fewer stay at 15. getTitle() must not return null here.
        if (title.length() > 14) {
            title_tv.setTextSize(13);
        } else {
            title_tv.setTextSize(15);
        }

        holder.setText(R.id.title_tv, String.format("%s", title));
        int type = item.getType();
        // With no avatar URL the image view is left untouched.
        if (!StringUtils.isEmpty(item.getAvatarurl())) {
            ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (ImageView) holder.getView(R.id.avatarurl_iv));
        }

        setValueById(holder, R.id.return_tv, item.getPubreturn(), "#0.00%;-#0.00%",
                gtColor, ltColor, eqColor);

        setValueById(holder, R.id.max_dd_tv, item.getMdown(), "#0.00%;-#0.00%",
                gtColor, ltColor, eqColor);

        final TextView tv1 = holder.getView(R.id.tag1_tv);
        final TextView tv2 = holder.getView(R.id.tag2_tv);

        // Type 1 rows get the pf colours and the 设计 suffix; every other type gets the st colours
        // and the 主理 suffix.
        if (type == 1) {

            holder.setText(R.id.nickname_tv, item.getNickname() + " · 设计");

            tv1.setBackgroundColor(tvPfBgColor);
            tv1.setTextColor(tvPfColor);

            tv2.setBackgroundColor(tvPfBgColor);
            tv2.setTextColor(tvPfColor);
        } else {

            holder.setText(R.id.nickname_tv, item.getNickname() + " · 主理");

            tv1.setBackgroundColor(tvStBgColor);
            tv1.setTextColor(tvStColor);

            tv2.setBackgroundColor(tvStBgColor);
            tv2.setTextColor(tvStColor);
        }

        // Orders 0, 2, 3, 5, 7 and 8 show the Sharpe ratio to three decimals in the neutral colour
        // whatever its sign. Order 1 shows annual return with sign colours, and order 4 shows the
        // subscriber count as plain text. Any other order leaves ratio_tv and ratio_desc_tv as
        // they were last bound.
        if (order == 0 || order == 2 || order == 3
                || order == 5 || order == 7 || order == 8) {
            Float sharpe = item.getSharpe();

            setValueById(holder, R.id.ratio_tv, sharpe, "#0.000;-#0.000",
                    eqColor, eqColor, eqColor);

            holder.setText(R.id.ratio_desc_tv, "夏普比率");
        } else if (order == 1) {

            setValueById(holder, R.id.ratio_tv, item.getAnnualreturn(), "#0.00%;-#0.00%",
                    gtColor, ltColor, eqColor);

            holder.setText(R.id.ratio_desc_tv, "年化收益");
        } else if (order == 4) {
            holder.setText(R.id.ratio_tv, "" + item.getFollownum());
            holder.setTextColor(R.id.ratio_tv, eqColor);

            holder.setText(R.id.ratio_desc_tv, "订阅人数");
        }


        if (!StringUtils.isEmpty(item.getTag())) {

            // Only the first two comma-separated tags are shown. A string of only commas splits to
            // an empty array and hides both; an empty tag also hides both.
            String[] tags = item.getTag().split(",");
            if (tags.length > 0) {
                tv1.setText(tags[0]);
                tv1.setVisibility(View.VISIBLE);
            } else {
                tv1.setVisibility(View.GONE);
            }
            if (tags.length > 1) {
                tv2.setText(tags[1]);
                tv2.setVisibility(View.VISIBLE);
            } else {
                tv2.setVisibility(View.GONE);
            }
        } else {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }

        // Only follow == 1 counts as subscribed; any other value shows the active button.
        if (item.getFollow() == 1) {

            TextView tv = holder.getView(R.id.follow_ben);
            tv.setText("已订阅");
            tv.setTextColor(disableColor);
            tv.setBackground(disableFollow);
        } else {
            TextView tv = holder.getView(R.id.follow_ben);
            tv.setText("+ 订阅");
            tv.setTextColor(ableColor);
            tv.setBackground(ableFollow);
        }

        // vip takes precedence, so a row with both vip and svip set to 1 shows 精华 and checks
        // isVip(). The op button's setGone flag is true when the matching check returns 0 or more
        // and false when it is negative. vip_flag_layout receives false in every branch.
        if (item.getVip() == 1) {

            holder.setGone(R.id.vip_flag_layout, false);

            holder.setVisible(R.id.jh_flag_tv, true);
            holder.setText(R.id.jh_flag_tv, "精华");
            if (VipUtitls.isVip() >= 0) {
                holder.setGone(R.id.strategy_op_btn, true);
            } else {
                holder.setGone(R.id.strategy_op_btn, false);
            }
        } else if (item.getSvip() == 1) {
            holder.setGone(R.id.vip_flag_layout, false);

            holder.setVisible(R.id.jh_flag_tv, true);
            holder.setText(R.id.jh_flag_tv, "SVIP");
            if (VipUtitls.isSVip() >= 0) {
                holder.setGone(R.id.strategy_op_btn, true);
            } else {
                holder.setGone(R.id.strategy_op_btn, false);
            }
        } else {
            holder.setGone(R.id.jh_flag_tv, false);
            holder.setGone(R.id.vip_flag_layout, false);
            holder.setGone(R.id.strategy_op_btn, true);
        }

        String tip = item.getLastradeinfo();
        if (!StringUtils.isEmpty(tip)) {
            holder.setVisible(R.id.tradeinfo_layout, true);

            // The pipe is escaped because split takes a regex. For example, "A：B|C" gives arr =
            // ["A：B", "C"].
            String[] arr = tip.split("\\|");
            if (arr.length > 0) {
                if (arr.length > 0) {
                    String content = arr[0];
                    if (content.contains("：")) {
                        // The full-width colon is matched, and limit -1 keeps a trailing empty
                        // part, so "A：" still yields two parts and arr_content[1] exists. The
                        // label is shown with an ASCII colon: "A：B" sets tradeinfo_tv to "A:" and
                        // tradeinfo_pos_tv to "B". Without a full-width colon, both views keep
                        // their previous text.
                        String[] arr_content = arr[0].split("：", -1);
                        holder.setText(R.id.tradeinfo_tv, String.format("%s:", arr_content[0]));
                        holder.setText(R.id.tradeinfo_pos_tv, arr_content[1]);
                    }
                }

                // With no pipe there is no time part, and tradetime_tv is not updated.
                if (arr.length > 1) {
                    holder.setText(R.id.tradetime_tv, arr[1]);//时间
                }
            }
        } else {
            holder.setGone(R.id.tradeinfo_layout, false);
        }


        // Registering this on each bind lets clicks on the op button reach the adapter's
        // child-click listener.
        holder.addOnClickListener(R.id.strategy_op_btn);
    }

    /**
     * A null value shows "-" in the neutral colour. Otherwise the value, 0 as the reference point,
     * the format and all three colours go to TextViewsUtils.setColorValueFormat.
     */
    private void setValueById(BaseViewHolder holder, int id, Float value,
                              String gtFormat, int gtColorValue, int ltColorValue, int eqColorValue) {
        TextView view = holder.getView(id);
        if (value == null) {
            holder.setText(id, "-");
            holder.setTextColor(id, eqColorValue);
        } else {
            TextViewsUtils.setColorValueFormat(view,
                    value, 0F, gtFormat,
                    gtColorValue, ltColorValue, eqColorValue);
        }
    }
}
