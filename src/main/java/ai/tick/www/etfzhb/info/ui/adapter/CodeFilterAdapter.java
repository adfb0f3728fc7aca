/*
 * Binds a mixed list of MasterQuotes rows for a screen of filtered strategy results, with VIP
 * promotion around them, using BaseMultiItemQuickAdapter, which maps each row's type to one of ten
 * layouts. Most non-list types only set a title or register child click listeners, which are
 * reported to whatever child-click listener is set on the adapter. Filter-result rows (type 2) go
 * through setFilterResult, which formats metrics with setValueById. The order field, set from
 * outside, chooses which metric fills the ratio column. The colors and follow-button backgrounds
 * are resolved once in the constructor and shared by every row binding.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.MasterQuotes;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CodeFilterAdapter extends BaseMultiItemQuickAdapter<MasterQuotes, BaseViewHolder> {

    private boolean isSortFirst;
    private boolean isTypeFirst;
    /**
     * Chooses the metric in the ratio column of filter rows. convert reads it at bind time, so a
     * change through setOrder shows only on rows bound afterwards.
     */
    private  int order;
    private  int type;
    private Context context;

    /**
     * Colors resolved once from resources. gt, lt and eq are passed to setValueById for the
     * value's comparison against zero; disable and able style the follow button.
     */
    int gtColor,ltColor,eqColor,disableColor,ableColor;
    int tvStColor,tvPfColor,tvStBgColor,tvPfBgColor;
    /**
     * Backgrounds for the follow button: disableFollow when already followed, ableFollow
     * otherwise.
     */
    Drawable ableFollow,disableFollow;


    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CodeFilterAdapter(Context context, List<MasterQuotes> items) {
        super(items);
        // Types -1 and 8 have no case in convert, so their layouts show exactly as inflated, with
        // no data bound.
        addItemType(-1, R.layout.layout_master_quotes_empty_item);
        addItemType(0, R.layout.layout_master_quotes_title_item);
        addItemType(4, R.layout.layout_master_quotes_codefilter_title_item);
        addItemType(1, R.layout.layout_master_quotes_vip_info_item);
        addItemType(2, R.layout.layout_master_filter_list_item);
        addItemType(5, R.layout.layout_master_quotes_vip_filter_footer);
        addItemType(6, R.layout.layout_master_quotes_vip_codefilter_footer);
        addItemType(3, R.layout.layout_vip_desc_item);
        addItemType(7, R.layout.layout_master_quotes_payvip_footer);
        addItemType(8, R.layout.layout_master_quotes_no_data_item);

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
        // The default order 5 makes filter rows show the Sharpe ratio until setOrder changes it.
        this.order = 5;
        this.type = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterQuotes item) {
        // This local type hides the field of the same name and holds the row's view type, so the
        // switch never reads the field set by setType.
        int type = helper.getItemViewType();
        switch (type) {
            // Footer rows only register click listeners. Types 6 and 7 share the id
            // not_vip_more_btn, so a click on either reaches the listener with the same view id.
            case 5:
                helper.addOnClickListener(R.id.vip_more_btn);
                break;
            case 6:
                helper.addOnClickListener(R.id.not_vip_more_btn);
                break;
            case 7:
                helper.addOnClickListener(R.id.not_vip_more_btn);
                break;
            case 1:
                // Shows the VIP icon or the lock icon from the row's own isVip flag.
                if(item.isVip()){
                    helper.setImageResource(R.id.vip_flag_iv, R.drawable.vip);
                }else {
                    helper.setImageResource(R.id.vip_flag_iv, R.drawable.vlock);
                }
                helper.setText(R.id.vip_desc_tv, item.getVipinfo().getVipTag());
                helper.setText(R.id.vip_desc_tv, item.getVipinfo().getVipTag());

                // Registers the five entry buttons of the VIP info row for child clicks.
                helper.addOnClickListener(R.id.pf_rank_btn);
                helper.addOnClickListener(R.id.st_rank_btn);
                helper.addOnClickListener(R.id.master_filter_btn);
                helper.addOnClickListener(R.id.create_st_btn);
                helper.addOnClickListener(R.id.vip_flag_layout);
                break;
            case 3:

                setVipPrivileges(helper,item.getPrivileges());
                helper.addOnClickListener(R.id.payitem_layout);
                break;
            case 2:
                setFilterResult(helper,item.getFilterResult());
                break;
            case 0:

                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 4:
                // A type 4 title is parsed as HTML, while a type 0 title at case 0 is set as plain
                // text.
                helper.setText(R.id.title_tv, Html.fromHtml(item.getTitle()));
                break;
        }
    }

    /**
     * Maps icon codes 0 to 6 to drawables; any other code leaves icon_iv as the layout or an
     * earlier binding left it.
     */
    private void setVipPrivileges(BaseViewHolder helper, OpenVipBean.Privileges item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.abs_tv, item.getIntroduce());
        switch (item.getIcon()){
            case 0:
                helper.setImageResource(R.id.icon_iv, R.drawable.zl);
                break;
            case 1:
                helper.setImageResource(R.id.icon_iv, R.drawable.t22);
                break;
            case 2:
                helper.setImageResource(R.id.icon_iv, R.drawable.t21);
                break;
            case 3:
                helper.setImageResource(R.id.icon_iv, R.drawable.t13);
                break;
            case 4:
                helper.setImageResource(R.id.icon_iv, R.drawable.fund);
                break;
            case 5:
                helper.setImageResource(R.id.icon_iv, R.drawable.v6);
                break;
            case 6:
                helper.setImageResource(R.id.icon_iv, R.drawable.v5);
                break;
        }
    }

    private void setFilterResult(BaseViewHolder helper, MasterFilterResult.Item filterResult) {

        String title = filterResult.getTitle();
        TextView tv = helper.getView(R.id.title_tv);
        // Titles longer than 14 characters get 14sp text, shorter ones 15sp; for example, a
        // 15-character title gets 14sp and a 14-character title gets 15sp.
        if(title.length()>14){
            tv.setTextSize(14);
        }else {
            tv.setTextSize(15);
        }
        helper.setText(R.id.title_tv,String.format("%s",title));
        // A type of 1 adds the suffix " · 设计" and the Pf tag colors; any other value adds " · 主理"
        // and the St colors.
        int stMode = filterResult.getType();

        // The avatar is loaded only for a non-empty URL; otherwise avatarurl_iv keeps its previous
        // image.
        if (!StringUtils.isEmpty(filterResult.getAvatarurl()))
            ImageLoaderUtil.LoadImage(mContext, filterResult.getAvatarurl(), (ImageView) helper.getView(R.id.avatarurl_iv));
        // Return and max drawdown use a percent pattern with the sign colors; a null value shows
        // "-" through setValueById.
        setValueById(helper, R.id.return_tv, filterResult.getPubreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
        setValueById(helper, R.id.max_dd_tv, filterResult.getMdown(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);

        TextView tag1=helper.getView(R.id.tag1_tv);
        TextView tag2=helper.getView(R.id.tag2_tv);
        if(stMode==1){
            helper.setText(R.id.nickname_tv,(filterResult.getNickname()+" · 设计"));

            tag1.setBackgroundColor(tvPfBgColor);
            tag1.setTextColor(tvPfColor);
            tag2.setBackgroundColor(tvPfBgColor);
            tag2.setTextColor(tvPfColor);
        }
        else
        {
            helper.setText(R.id.nickname_tv,(filterResult.getNickname()+" · 主理"));
            tag1.setBackgroundColor(tvStBgColor);
            tag1.setTextColor(tvStColor);
            tag2.setBackgroundColor(tvStBgColor);
            tag2.setTextColor(tvStColor);

        }
        // Order 1 shows annualised return in sign colors and order 4 the follower count in the
        // neutral color. Orders 0, 2, 3 and 5 show the Sharpe ratio to three decimals, all in
        // eqColor. Any other order leaves ratio_tv and its label untouched.
        switch (order){
            case 0:
            case 2:
            case 3:
            case 5:
                Float sharpe=filterResult.getSharpe();
                setValueById(helper, R.id.ratio_tv, sharpe,"#0.000;-#0.000",eqColor,eqColor,eqColor);
                helper.setText(R.id.ratio_desc_tv,"夏普比率");
                break;
            case 1:
                setValueById(helper, R.id.ratio_tv, filterResult.getAnnualreturn(), "#0.00%;-#0.00%", gtColor, ltColor, eqColor);
                helper.setText(R.id.ratio_desc_tv,"年化收益");
                break;
            case 4:
                helper.setText(R.id.ratio_tv,""+filterResult.getFollownum());
                helper.setTextColor(R.id.ratio_tv,eqColor);
                helper.setText(R.id.ratio_desc_tv,"订阅人数");
                break;
        }
        // Only the first two comma-separated tags are shown. A lone "," splits into zero elements
        // and hides both tags. ",x" shows an empty tag1 and "x" as tag2. A null or empty tag
        // string hides both tags.
        if(!StringUtils.isEmpty(filterResult.getTag())){

            String[] tags=filterResult.getTag().split(",");
            if(tags.length>0){
                tag1.setText(tags[0]);
                tag1.setVisibility(View.VISIBLE);
            }else {
                tag1.setVisibility(View.GONE);
            }
            if(tags.length>1){
                tag2.setText(tags[1]);
                tag2.setVisibility(View.VISIBLE);
            }else {
                tag2.setVisibility(View.GONE);
            }
        }else {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
        }
        // Only a follow value of 1 gives the disabled "已订阅" style; any other value, 0 included,
        // gives the active "+ 订阅" style.
        if(filterResult.getFollow()==1){
            TextView tv_fo=helper.getView(R.id.follow_ben);
            tv_fo.setText("已订阅");
            tv_fo.setTextColor(disableColor);
            tv_fo.setBackground(disableFollow);

        }
        else
        {
            TextView tv_fo=helper.getView(R.id.follow_ben);
            tv_fo.setText("+ 订阅");
            tv_fo.setTextColor(ableColor);
            tv_fo.setBackground(ableFollow);
        }
        //精华标签
        if (filterResult.getVip() == 1) {
            // The vip flag is checked before svip, so an item with both shows "精华". In this
            // library, setGone(id, true) makes a view visible and false makes it GONE, so
            // vip_flag_layout is gone in every branch. The operation button shows when
            // VipUtitls.isVip() returns zero or more and is gone when it is negative.
            helper.setGone(R.id.vip_flag_layout,false);
            helper.setVisible(R.id.jh_flag_tv,true);
            helper.setText(R.id.jh_flag_tv,"精华");
            if(VipUtitls.isVip()>=0) {
                helper.setGone(R.id.strategy_op_btn, true);
            }else {
                helper.setGone(R.id.strategy_op_btn, false);
            }
        }else if (filterResult.getSvip()==1){
            // Same as the vip branch, but labelled "SVIP" and gated on VipUtitls.isSVip().
            helper.setGone(R.id.vip_flag_layout,false);
            helper.setVisible(R.id.jh_flag_tv,true);
            helper.setText(R.id.jh_flag_tv,"SVIP");
            if(VipUtitls.isSVip()>=0) {
                helper.setGone(R.id.strategy_op_btn, true);
            }else {
                helper.setGone(R.id.strategy_op_btn,false);
            }
        } else {
            // Items with neither flag hide the label and always show the operation button.
            helper.setGone(R.id.jh_flag_tv,false);
            helper.setGone(R.id.vip_flag_layout,false);
            helper.setGone(R.id.strategy_op_btn,true);
        }

        // Last trade info: "position text：position|time"
        String trade=filterResult.getLastradeinfo();
        if(!StringUtils.isEmpty(trade)){
            helper.setVisible(R.id.tradeinfo_layout,true);
            // The pipe is escaped because split takes a regex. For example, "买入：510300|10:30"
            // gives the position part "买入：510300" and the time part "10:30".
            String[] infos=trade.split("\\|");
            if(infos.length>0){
                // For a vip item while isVip() is negative, a members-only message replaces the
                // position text, and the position view is cleared.
                if(filterResult.getVip()==1&&VipUtitls.isVip()<0){

                    helper.setText(R.id.tradeinfo_tv,String.format("%s","调仓记录会员可见"));
                    helper.setText(R.id.tradeinfo_pos_tv,"");
                }else if(infos[0].contains("：")){
                    // A limit of -1 keeps trailing empty parts, so "买入：" yields ["买入", ""] and
                    // poses[1] always exists. The label gets an ASCII colon in place of the
                    // full-width one. If the first part has no full-width colon, neither text view
                    // is written.
                    String[] poses=infos[0].split("：", -1);
                    helper.setText(R.id.tradeinfo_tv,String.format("%s",poses[0]+":"));
                    helper.setText(R.id.tradeinfo_pos_tv,poses[1]);
                }
            }
            // The time is written only when a second part exists; otherwise tradetime_tv keeps its
            // previous text.
            if(infos.length>1){
                helper.setText(R.id.tradetime_tv,infos[1]);
            }
        }else {
            // A null or empty trade string hides the whole trade-info layout.
            helper.setGone(R.id.tradeinfo_layout,false);
        }
        // Both child click listeners are registered again on every bind of a filter row.
        helper.addOnClickListener(R.id.strategy_op_btn);
        helper.addOnClickListener(R.id.filter_layout);

    }

    /**
     * Shows a nullable metric in a text view, choosing its color from gtColor, ltColor or eqColor.
     */
    private void setValueById(BaseViewHolder holder, int id, Float val, String format, int gtColor, int ltColor,int eqColor) {
        TextView tv = holder.getView(id);

        // A null value shows "-" in the neutral color. Otherwise formatting and coloring go to
        // TextViewsUtils with 0 as the reference value and the caller's pattern and three colors.
        if (val == null) {
            holder.setText(id, "-");
            holder.setTextColor(id, eqColor);
        } else
            TextViewsUtils.setColorValueFormat(tv, val , 0, format, gtColor, ltColor, eqColor);
    }
}
