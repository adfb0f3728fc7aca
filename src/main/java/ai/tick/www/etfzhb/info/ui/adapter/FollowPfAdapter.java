/*
 * Binds followed-portfolio items into layout_follow_pf_list_item rows, which add a push switch to
 * the plain follow row. Colors and drawables are resolved once in the constructor. convert then
 * fills the title, avatar, returns, drawdown, the order-dependent ratio cell, the level icons, the
 * follow label and the last-trade block. Last in each bind, it sets the switch from the item's
 * weixin flag. pf_op_btn, check_btn and check_box are all registered as child clicks, so the
 * adapter's listener receives those taps. The order field is read during every bind; changing it
 * affects only rows bound afterwards.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowPfAdapter extends BaseQuickAdapter<PfResult.Item, BaseViewHolder> {
    /**
     * Sort mode: 4 puts annualized return in the ratio cell, while every other value shows the
     * Sharpe ratio.
     */
    int order;
    private Context context;
    int  disableColor;
    int  ableColor;
    int gtColor;
    int ltColor;
    int  eqColor;
    Drawable ableFollow;
    Drawable disableFollow;
    Drawable levelDrawable;
    Drawable unlevelDrawable;

    public FollowPfAdapter( Context context,  List< PfResult.Item> lists) {
        super(R.layout.layout_follow_pf_list_item,lists);
        this.context = context;
        // Looked up once so per-row binding reuses the same colors and drawables; gt/lt/eq are
        // passed to setValueById as its three color choices with 0 as the reference value.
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    protected void convert(BaseViewHolder helper, PfResult.Item item) {
        helper.setText(R.id.title_tv,  String.format("%s",item.getTitle()));
        // Both branches set the avatar because recycled rows would otherwise keep the previous
        // item's image.
        if (!StringUtils.isEmpty(item.getAvatarurl())){

            ImageLoaderUtil.LoadImage(mContext,item.getAvatarurl(),(ImageView) helper.getView(R.id.avatarurl_iv));

        }else{
            helper.setImageResource(R.id.avatarurl_iv,R.drawable.guest);
        }
        // The pattern has a positive and a negative part, both with two decimals and a percent
        // sign.
        setValueById(helper,R.id.return_tv,item.getTotalreturn(),"#0.00%;-#0.00%",gtColor,ltColor,eqColor);

        setValueById(helper,R.id.max_dd_tv,item.getMdown(),"#0.00%;-#0.00%",gtColor,ltColor,eqColor);

        helper.setText(R.id.nickname_tv,item.getNickname());
        // Annual return (order 4) uses the sign-dependent colors; the Sharpe ratio passes eqColor
        // three times, so it is always drawn in one color with three decimals.
        if (order==4){
            setValueById(helper,R.id.ratio_tv,item.getAnnualreturn(),"#0.00%;-#0.00%",gtColor,ltColor,eqColor);
            helper.setText(R.id.ratio_desc_tv,"年化收益");
        }else{
            setValueById(helper,R.id.ratio_tv,item.getSharpe(),"#0.000;-#0.000",eqColor,eqColor,eqColor);
            helper.setText(R.id.ratio_desc_tv,"夏普比率");
        }
        setLevel(item.getLevel(),helper);
        // Only follow == 1 counts as already followed and gets the disabled text color and shape;
        // every other value shows the add label.
        if (item.getFollow()==1){
            TextView tvFollow = helper.getView(R.id.follow_ben);
            tvFollow.setText("已自选");
            tvFollow.setTextColor(disableColor);
            tvFollow.setBackground(disableFollow);
        }else{
            TextView tvFollow = helper.getView(R.id.follow_ben);
            tvFollow.setText("+ 自选");
            tvFollow.setTextColor(ableColor);
            tvFollow.setBackground(ableFollow);
        }

        // setGone(false) removes the block from layout when there is no last trade;
        // setVisible(true) restores it for rows recycled from a collapsed one.
        if (StringUtils.isEmpty(item.getLasttrade())){
            helper.setGone(R.id.tradeinfo_layout,false);
        }else{
            helper.setVisible(R.id.tradeinfo_layout,true);
            helper.setText(R.id.lasttrade_tv,item.getLasttrade());
        }
        helper.addOnClickListener(R.id.pf_op_btn);
        // The switch is set on every bind from weixin == 1, since a recycled row keeps the
        // previous item's checked state otherwise.
        Switch sw;
        sw = helper.getView(R.id.check_box);
        sw.setChecked(item.getWeixin()==1);
        // Both the button and the switch report taps to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.check_btn);
        helper.addOnClickListener(R.id.check_box);

    }
    /**
     * Fills slots 1..level with the level icon, then counts i down from 5-level to 0, emptying
     * slot 6-i. Level 2: slots 1-2 filled, then i=3,2,1 empty slots 3, 4 and 5. Level 5 or more
     * leaves nothing empty; 0 or less empties all five.
     */
    private void setLevel( int level,BaseViewHolder helper){

        for(int i=1;i<=level;i++){
           if (i==1){
               helper.setImageDrawable(R.id.level1_iv,levelDrawable);
           }else
               if (i==2){
                   helper.setImageDrawable(R.id.level2_iv,levelDrawable);
               }else
                   if (i==3){
                       helper.setImageDrawable(R.id.level3_iv,levelDrawable);
                   }else
                       if (i==4){
                           helper.setImageDrawable(R.id.level4_iv,levelDrawable);
                       }else
                           if (i==5){
                               helper.setImageDrawable(R.id.level5_iv,levelDrawable);
                           }
        }
        for(int i=5-level;i>=0;i--){
            if (i==1){
                helper.setImageDrawable(R.id.level5_iv,unlevelDrawable);
            }else
            if (i==2){
                helper.setImageDrawable(R.id.level4_iv,unlevelDrawable);
            }else
            if (i==3){
                helper.setImageDrawable(R.id.level3_iv,unlevelDrawable);
            }else
            if (i==4){
                helper.setImageDrawable(R.id.level2_iv,unlevelDrawable);
            }else
            if (i==5){
                helper.setImageDrawable(R.id.level1_iv,unlevelDrawable);
            }
        }
    }
    /**
     * Null shows "-" and explicitly resets the color to eq so a reused view drops a previous row's
     * color; otherwise formatting and coloring are delegated to TextViewsUtils.setColorValueFormat
     * with 0 as the reference.
     */
    private void setValueById(BaseViewHolder helper, int id, Float val, String format, int gt, int lt, int eq){
        TextView tv =  helper.getView(id);
        if (val==null){
            helper.setText( id,"-");
            helper.setTextColor(id,eq);
        }else{
            TextViewsUtils.setColorValueFormat(tv,val,0,
                    format,
                    gt,lt,eq);
        }
    }
}
