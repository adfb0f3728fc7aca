/*
 * Binds a mixed list for the master quotes screen, choosing a layout by each entry's item type:
 * titles, a VIP info block, a filter header with type and sort spinners, filter result rows, VIP
 * privilege rows and several footers. The adapter holds the current filter type and sort order.
 * The header's spinners change them and ask the parent fragment to reload through getData(type,
 * order). Each result row reads the same order to decide which metric fills its third column.
 * Buttons inside rows are only registered as child clicks here, so their handling lives with
 * whoever listens to the adapter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.MasterQuotes;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.ui.quotes.filter.MasterQuotesFragment;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import java.util.List;

public class MasterQuotesAdapter extends BaseMultiItemQuickAdapter<MasterQuotes, BaseViewHolder> {
    private Context context;
    /**
     * Index into the header's type spinner (0 all types, 1 strategies only, 2 portfolios only),
     * sent to the fragment together with order on each reload.
     */
    private int type;
    /**
     * Index into the sort spinner's six options; besides being sent on reload, setFilterResult
     * reads it to choose the metric shown in ratio_tv.
     */
    private int order;
    /**
     * Set true on each header bind so the next selection callback from the type spinner is
     * swallowed instead of causing a reload or a login or pay redirect.
     */
    private boolean isTypeFirst;
    /**
     * Same guard for the sort spinner, armed in the same header bind.
     */
    private boolean isSortFirst;
    /**
     * Colors for values above, below and equal to zero, resolved once in the constructor.
     */
    int gtColor;
    int ltColor;
    int eqColor;
    int disableColor;
    int ableColor;
    /**
     * Tag text and background colors: the Pf pair is used for items of type 1, the St pair for
     * every other type.
     */
    int tvStColor;
    int tvPfColor;
    int tvStBgColor;
    int tvPfBgColor;


    /**
     * Subscribe button backgrounds for the not-yet-followed and already-followed states.
     */
    Drawable ableFollow;
    Drawable disableFollow;
    /**
     * Only stores the value; rows already bound keep their metric column until they are bound
     * again.
     */
    public void setOrder(int order){
        this.order = order;
    }
    public void setType(int type){
        this.type = type;
    }

    private MasterQuotesFragment parentFragment;
    /**
     * Maps each item type to its layout; types -1 and 8 have no branch in convert, so only their
     * layout is inflated. Colors and drawables are read once from the context argument. The
     * defaults order 5 and type 0 select the last sort option and the first type option when the
     * header is first bound.
     */
    public MasterQuotesAdapter(Context context, List<MasterQuotes> data,MasterQuotesFragment parentFragment) {
        super(data);
        addItemType(-1, R.layout.layout_master_quotes_empty_item);
        addItemType(0, R.layout.layout_master_quotes_title_item);
        addItemType(4, R.layout.layout_master_quotes_filter_title_item);
        addItemType(1, R.layout.layout_master_quotes_vip_info_item);
        addItemType(2, R.layout.layout_master_filter_list_item);
        addItemType(5, R.layout.layout_master_quotes_vip_filter_footer);
        addItemType(6, R.layout.layout_master_quotes_not_vip_filter_footer);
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

        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape) ;
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);


        order=5;
        type=0;
        this.parentFragment = parentFragment;


    }

    /**
     * Dispatches on the holder's view type; unmatched types bind nothing beyond the inflated
     * layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, MasterQuotes item) {
        switch (helper.getItemViewType()) {
            case -1:

                break;
            case 0:
                helper.setText(R.id.title_tv,item.getTitle());

                break;
            case 2:
                setFilterResult(helper,item.getFilterResult());
                break;
            case 7:
                helper.addOnClickListener(R.id.not_vip_more_btn);
                break;

            case 1:
                // The lock icon replaces the VIP badge when the entry reports a non-VIP user.
                if (item.isVip()){
                    helper.setImageResource(R.id.vip_flag_iv,R.drawable.vip);
                }else{
                    helper.setImageResource(R.id.vip_flag_iv,R.drawable.vlock);
                }
                helper.setText(R.id.vip_desc_tv,item.getVipinfo().getVipTag());

                helper.setText(R.id.vip_desc_tv,item.getVipinfo().getVipTag());
                // Registered as child clicks, so the adapter's item-child-click listener receives
                // these taps rather than this class.
                helper.addOnClickListener(R.id.pf_rank_btn);
                helper.addOnClickListener(R.id.st_rank_btn);
                helper.addOnClickListener(R.id.master_filter_btn);
                helper.addOnClickListener(R.id.create_st_btn);
                helper.addOnClickListener(R.id.vip_flag_layout);

                break;
            case 5:
                helper.addOnClickListener(R.id.vip_more_btn);

                break;
            case 6:
                helper.addOnClickListener(R.id.not_vip_more_btn);

                break;

            case 3:
            setVipPrivileges(helper,item.getPrivileges());
                helper.addOnClickListener(R.id.payitem_layout);
                break;

            case 4:
                // The title is parsed as HTML, so markup in it is shown as styled text.
                helper.setText(R.id.title_tv,Html.fromHtml(item.getTitle()));
                MySpinner typeSp = helper.getView(R.id.type_sp);
                // Sort positions must stay aligned with the order checks in setFilterResult: 0, 2,
                // 3 and 5 show the Sharpe ratio, 1 shows annualized return and 4 shows subscriber
                // count.
                String[] items1 = new String[]{"按运行收益排序","按年化收益排序","按最大回撤排序","按夏普比率排序","按订阅人数排序","按调仓时间排序"};
                String[] items = new String[]{"全部类型", "只看策略", "只看组合"};

                ArrayAdapter typeAdapter = new ArrayAdapter<>(mContext,R.layout.layout_spinner_item, items);
                typeAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                typeSp.setAdapter(typeAdapter);
                // The drop-down spans the full screen width in pixels.
                typeSp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

                // Restores the stored type, so a rebind shows the current filter.
                typeSp.setSelection(type);
                // Armed just before the listeners are attached, so the callback caused by this
                // setup is ignored; the first callback then clears it.
                isTypeFirst=true;

                isSortFirst=true;
                Spinner sortSp = helper.getView(R.id.sort_sp);
                ArrayAdapter sortSpinnerAdapter = new ArrayAdapter<>(mContext,R.layout.layout_spinner_item,items1);
                sortSpinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                sortSp.setAdapter(sortSpinnerAdapter);
                sortSp.setSelection(order);
                sortSp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

                //类型
                typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Skips the first callback after binding, which comes from the initial
                        // selection rather than the user.
                        if(isTypeFirst){
                            isTypeFirst=false;
                            return;
                        }
                        if(!AuthUitls.hasAuth()){
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        // Only entries flagged VIP may change the filter; others go to the VIP
                        // info page, and type keeps its old value.
                        if (item.isVip()){
                            type = position;
                            parentFragment.getData(type,order);
                        }else{
                            Routers.open(mContext,"myetf://pay/vipinfo?action=8");
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                //排序
                sortSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Same first-callback guard and login and VIP gating as the type spinner;
                        // a valid pick updates order and reloads with both values.
                        if(isSortFirst){
                            isSortFirst=false;
                            return;
                        }
                        if(!AuthUitls.hasAuth()){
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        if (item.isVip()){
                            order = position;
                            parentFragment.getData(type,order);
                        }else{
                            Routers.open(mContext,"myetf://pay/vipinfo?action=8");
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Fills one privilege row; the icon code selects a drawable, and codes outside 0 to 6 leave
     * the image view as it was.
     */
    private void setVipPrivileges(BaseViewHolder helper, OpenVipBean.Privileges privileges) {
        helper.setText(R.id.name_tv,privileges.getName());
        helper.setText(R.id.abs_tv, privileges.getIntroduce());
        int icon = privileges.getIcon();
        switch (icon){
            case 0:
                helper.setImageResource(R.id.icon_iv,R.drawable.zl);
                break;
            case 1:
                helper.setImageResource(R.id.icon_iv,R.drawable.t22);
                break;
            case 2:
                helper.setImageResource(R.id.icon_iv,R.drawable.t21);
                break;
            case 3:
                helper.setImageResource(R.id.icon_iv,R.drawable.t13);
                break;
            case 4:
                helper.setImageResource(R.id.icon_iv,R.drawable.fund);
                break;
            case 5:
                helper.setImageResource(R.id.icon_iv,R.drawable.v6);
                break;
            case 6:
                helper.setImageResource(R.id.icon_iv,R.drawable.v5);
                break;
        }
    }

    /**
     * Binds one filter result row. Titles longer than 14 characters get text size 14, others 15.
     * Return and max drawdown go through setValueById with a percentage pattern, so a null value
     * shows '-'.
     */
    private void setFilterResult(BaseViewHolder helper, MasterFilterResult.Item item) {

            String title = item.getTitle();
            TextView titlieV = helper.getView(R.id.title_tv);
            if(title.length()>14){
                titlieV.setTextSize(14.0f);
            }else{
                titlieV.setTextSize(15.0f);
            }
            helper.setText(R.id.title_tv,String.format("%s", title));
            // The item's own type, which shadows the adapter's filter field here: 1 gets the
            // design label and the Pf tag colors, any other value the 主理 label and the St colors.
            int type = item.getType();
            if(!StringUtils.isEmpty(item.getAvatarurl())){
                ImageLoaderUtil.LoadImage(mContext,item.getAvatarurl(),(ImageView)helper.getView(R.id.avatarurl_iv));
            }
            setValueById(helper,R.id.return_tv,item.getPubreturn(),"#0.00%;-#0.00%",gtColor,ltColor,eqColor);
            setValueById(helper,R.id.max_dd_tv,item.getMdown(),"#0.00%;-#0.00%",gtColor,ltColor,eqColor);
            TextView tag1Tv = helper.getView(R.id.tag1_tv);
            TextView tag2Tv = helper.getView(R.id.tag2_tv);
            if (type==1){
                helper.setText(R.id.nickname_tv,item.getNickname()+" · 设计");
                tag1Tv.setBackgroundColor(tvPfBgColor);
                tag1Tv.setTextColor(tvPfColor);
                tag2Tv.setBackgroundColor(tvPfBgColor);
                tag2Tv.setTextColor(tvPfColor);
            }else{
                helper.setText(R.id.nickname_tv,item.getNickname()+" · 主理");
                tag1Tv.setBackgroundColor(tvStBgColor);
                tag1Tv.setTextColor(tvStColor);
                tag2Tv.setBackgroundColor(tvStBgColor);
                tag2Tv.setTextColor(tvStColor);
            }




            // Picks the third metric from the adapter's sort order. With the default order 5 the
            // row shows the Sharpe ratio with three decimals, all in the neutral color. Order 1
            // shows annualized return with the above, below and equal colors, and order 4 shows
            // the follower count as plain text.
            if (order==0||order==2||order==3||order==5){
                setValueById(helper,R.id.ratio_tv,item.getSharpe(),"#0.000;-#0.000",eqColor,eqColor,eqColor);
                helper.setText(R.id.ratio_desc_tv,"夏普比率");
            }else if(order==1){
                setValueById(helper,R.id.ratio_tv,item.getAnnualreturn(),"#0.00%;-#0.00%",gtColor,ltColor,eqColor);
                helper.setText(R.id.ratio_desc_tv,"年化收益");

            }else if (order==4){
                helper.setText(R.id.ratio_tv,item.getFollownum()+"");
                helper.setTextColor(R.id.ratio_tv,eqColor);
                helper.setText(R.id.ratio_desc_tv,"订阅人数");
            }

            // Tags are comma separated and only the first two are shown: for 'a,b,c' tag1 shows
            // 'a' and tag2 'b'. When the tag is empty, both views keep their current visibility.
            if (!StringUtils.isEmpty(item.getTag())){
                String [] tags = item.getTag().split(",");
                if(tags.length>0){
                    tag1Tv.setText(tags[0]);
                    tag1Tv.setVisibility(View.VISIBLE);

                }else{
                    tag1Tv.setVisibility(View.GONE);
                }

                if(tags.length>1){
                    tag2Tv.setText(tags[1]);
                    tag2Tv.setVisibility(View.VISIBLE);

                }else{
                    tag2Tv.setVisibility(View.GONE);
                }
            }



            // A follow value of 1 shows the subscribed label in the disabled style; any other
            // value shows the subscribe prompt.
            if (item.getFollow()==1){
                TextView ben = helper.getView(R.id.follow_ben);
                ben.setText("已订阅");
                ben.setTextColor(disableColor);
                ben.setBackground(disableFollow);
            }else{
                TextView ben = helper.getView(R.id.follow_ben);
                ben.setText("+ 订阅");
                ben.setTextColor(ableColor);
                ben.setBackground(ableFollow);
            }

            // The vip flag is checked before svip. For either flag, the VIP badge layout is hidden
            // and the flag text is shown. The operation button appears only when the matching
            // VipUtitls check returns 0 or more. Items with neither flag hide the flag text and
            // show the button.
            if(item.getVip()==1){
                helper.setGone(R.id.vip_flag_layout,false);
                helper.setVisible(R.id.jh_flag_tv,true);
                helper.setText(R.id.jh_flag_tv,"精华");

                if (VipUtitls.isVip() >= 0){
                    helper.setGone(R.id.strategy_op_btn,true);
                }else{
                    helper.setGone(R.id.strategy_op_btn,false);
                }


            } else if (item.getSvip() == 1){
                helper.setGone(R.id.vip_flag_layout,false);
                helper.setVisible(R.id.jh_flag_tv,true);
                helper.setText(R.id.jh_flag_tv,"SVIP");
                if (VipUtitls.isSVip() >= 0){
                    helper.setGone(R.id.strategy_op_btn,true);
                }else{
                    helper.setGone(R.id.strategy_op_btn,false);
                }

            }else{
                helper.setGone(R.id.jh_flag_tv,false);
                helper.setGone(R.id.vip_flag_layout,false);
                helper.setGone(R.id.strategy_op_btn,true);
            }


            // Expected as label, full-width colon, position, then '|' and a time: 'A：B|C' sets
            // tradeinfo_tv to 'A:', tradeinfo_pos_tv to 'B' and tradetime_tv to 'C'. The -1 limit
            // keeps an empty position, so 'A：' gives an empty tradeinfo_pos_tv. A first part
            // without that colon leaves those two views untouched.
            String lastradeinfo = item.getLastradeinfo();
            if(!StringUtils.isEmpty(lastradeinfo)){
                helper.setVisible(R.id.tradeinfo_layout,true);
                String[] infos = lastradeinfo.split("\\|");

                if (infos.length>0){
                    if(infos[0].contains("：")){
                        String[] temps = infos[0].split("：", -1);
                        helper.setText(R.id.tradeinfo_tv,String.format("%s:",temps[0]));

                        helper.setText(R.id.tradeinfo_pos_tv,temps[1]);
                    }


                }
                if (infos.length>1){
                    helper.setText(R.id.tradetime_tv,infos[1]);
                }



            }else{
                helper.setGone(R.id.tradeinfo_layout,false);
            }
            // Both child clicks are registered on every bind, whether or not the button is
            // visible.
            helper.addOnClickListener(R.id.strategy_op_btn);
            helper.addOnClickListener(R.id.filter_layout);


    }

    /**
     * A null value displays '-' in eqColor. Otherwise formatting and coloring are left to
     * TextViewsUtils, with 0 passed as the comparison value and the pattern's separate negative
     * part.
     */
    private void setValueById(BaseViewHolder helper,int id , Float value,String formate,int gtColor,int ltColor ,int eqColor){
        TextView textView = helper.getView(id);
        if (value==null){
            helper.setText(id,"-");
            helper.setTextColor(id,eqColor);
        }else{
            TextViewsUtils.setColorValueFormat(textView,value,0f,formate,gtColor,ltColor,eqColor);
        }

    }
}
