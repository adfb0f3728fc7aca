/*
 * Binds fund quote items into rows whose layout is chosen by each item's type, with types 1 and 2
 * sharing one layout. convert first fills what all rows share: price, up to two tags, names, code,
 * fund firm, the selected icon and mtexp. A switch on the view type then fills the type-specific
 * cells. Missing values render as "-", or as "待定" (to be determined) for pending subscription
 * data. Taps on the selected button and on shown tags reach the adapter's item-child click
 * listener. The stored context serves the color and drawable lookups made during binding.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FundProductAdapter extends BaseMultiItemQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    private Context context;
    public FundProductAdapter( Context context,List<RealtimeQuotesBean.Item> data) {
        // The base class maps each item's type value to a layout registered with addItemType.
        super(data);
        // 1: listed fund, 0: fund in subscription, 2: delisted fund
        addItemType(1, R.layout.layout_fund_product_item);
        addItemType(0, R.layout.layout_fund_product_wss_item);
        addItemType(2, R.layout.layout_fund_product_item);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        // Null price or previous close become 0 only for the rate color comparison below; the
        // price text itself shows "-" when the price is null.
        float price = item.getPrice()==null?0:item.getPrice();
        float last_close = item.getLast_close()==null?0:item.getLast_close();
        helper.setText(R.id.price_tv, item.getPrice()==null ? "-": MyUtils.getFormatPrice(item.getPrice()));
        if (!StringUtils.isEmpty(item.getTag())){
            // The pipe is escaped because split takes a regex. Arrays.asList is backed by the
            // array, so Collections.reverse reorders tags itself: "A|B|C" becomes [C,B,A], putting
            // B in fund_tag1 and C in fund_tag2, while a single tag "A" fills only fund_tag2.
            String[] tags = item.getTag().split("\\|");
            List<String>  tmp = Arrays.asList(tags);
            Collections.reverse(tmp);
            // Each tag view is set or cleared and hidden on every bind so a recycled row never
            // keeps a stale tag.
            if (tags.length>1){
                helper.setText( R.id.fund_tag1,tags[1]);
                helper.setVisible( R.id.fund_tag1,true);
                helper.addOnClickListener(R.id.fund_tag1);
            }else{
                helper.setText( R.id.fund_tag1,null);
                helper.setVisible( R.id.fund_tag1,false);
            }
            if (tags.length>0){
                helper.setText( R.id.fund_tag2,tags[0]);
                helper.setVisible( R.id.fund_tag2,true);
                helper.addOnClickListener(R.id.fund_tag2);
            }else{
                helper.setText( R.id.fund_tag2,null);
                helper.setVisible( R.id.fund_tag2,false);
            }
        }else{
            helper.setText(R.id.fund_tag1,"");
            helper.setVisible( R.id.fund_tag1,false);
            helper.setVisible( R.id.fund_tag2,false);
            helper.setText(R.id.fund_tag2,"");
        }
        helper.setText(R.id.fund_exname_tv, item.getName());
        TextView shortname = helper.getView(R.id.fund_shortname_tv);
        // Short names over 14 characters drop from 16 to 14; setTextSize(float) takes scaled
        // pixels.
        if (!StringUtils.isEmpty(item.getShortname())&&item.getShortname().length()>14) {
            shortname.setTextSize(14);
        }else{
            shortname .setTextSize(16);
        }
        helper.setText(R.id.fund_shortname_tv, item.getShortname());
        helper.setText(R.id.fund_code_tv, CodeUtitls.getOldCode(item.getCode()));
        if (!StringUtils.isEmpty(item.getFundfirm())) {
            helper.setText(R.id.fundfirm_tv, item.getFundfirm());
        }else{
            helper.setText(R.id.fundfirm_tv, "-");
        }

        // selected == 1 shows the selected icon, and any other value shows the unselected one.
        if (item.getSelected()==1){
            helper.setImageDrawable(R.id.selected_iv,context.getResources().getDrawable(R.drawable.selected_btn));
        }else{
            helper.setImageDrawable(R.id.selected_iv,context.getResources().getDrawable(R.drawable.unselected_btn));
        }
        helper.addOnClickListener(R.id.selected_btn);
        if (!StringUtils.isEmpty(item.getMtexp())) {
            helper.setText(R.id.mtexp_tv, item.getMtexp());
        }else{
            helper.setText(R.id.mtexp_tv, "-");
        }
        // The view type is the item type registered in the constructor: 1 and 2 fill the shared
        // layout's average amount, list date and scale, and 0 fills subscription dates.
        switch (helper.getItemViewType()) {
            case 1:

                if (item.getAvgamount()!=null) {
                    helper.setText(R.id.avgamount_tv, MyUtils.formatAmountUnit(item.getAvgamount()));
                }else{
                    helper.setText(R.id.avgamount_tv, "-");
                }
                if (!StringUtils.isEmpty(item.getListdate())) {
                    helper.setText(R.id.listdate_tv, item.getListdate());
                }else{
                    helper.setText(R.id.listdate_tv, "-");
                }
                if (item.getScale()!=null) {
                    helper.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
                }else{
                    helper.setText(R.id.scale_tv, "-");
                }
                // Non money-market funds show the day's change, colored by comparing price with
                // last close, both 0 when missing.
                if (!"货币型".equals(item.getAsset())) {
                    helper.setText(R.id.value_tv, item.getRate()==null? "-": MyUtils.getFormatPercent(item.getRate()));
                    TextView tvRate = helper.getView(R.id.value_tv);
                    helper.setText(R.id.desc_tv, "当日涨幅");
                    TextViewsUtils.setColor(tvRate,price,last_close,
                            context.getResources().getColor(R.color.k_d1),
                            context.getResources().getColor(R.color.k_d2),
                            context.getResources().getColor(R.color.black_a1));
                }else{
                    // Money-market funds show the seven-day annualized yield, divided by 100
                    // before formatting, so 2.5 is passed as 0.025.
                    if (item.getSevendays()!=null) {
                        helper.setText(R.id.value_tv, MyUtils.getRate3Percent(item.getSevendays()/100));
                        helper.setTextColor(R.id.value_tv, context.getResources().getColor(R.color.k_d1));
                    }else{
                        helper.setText(R.id.value_tv, "-");
                        helper.setTextColor(R.id.value_tv, context.getResources().getColor(R.color.black_a1));
                    }
                    helper.setText(R.id.desc_tv, "七日年化");
                }
                break;
            case 0:
                // The subscription window needs both start and end; if either is null the cell
                // shows "-".
                if (item.getSubstart()!=null&&item.getSubend()!=null) {
                    helper.setText(R.id.subdate_tv, MyUtils.format2Date(item.getSubstart(),item.getSubend()));
                }else{
                    helper.setText(R.id.subdate_tv, "-");
                }
                if (!StringUtils.isEmpty(item.getListdate())) {
                    helper.setText(R.id.listdate_tv, item.getListdate());
                }else{
                    helper.setText(R.id.listdate_tv, "待定");
                }
                if (!StringUtils.isEmpty(item.getEstabdate())) {
                    helper.setText(R.id.estabdate_tv, item.getEstabdate());
                }else{
                    helper.setText(R.id.estabdate_tv, "待定");
                }
                if (item.getScale()!=null) {
                    helper.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
                }else{
                    helper.setText(R.id.scale_tv, "待定");
                }
                break;
            // Delisted funds put the delisting date in value_tv with the label "退市日期" (delisting
            // date), and the color is reset because a recycled listed row may carry a rate color.
            case 2:
                if (item.getAvgamount()!=null) {
                    helper.setText(R.id.avgamount_tv, MyUtils.formatAmountUnit(item.getAvgamount()));
                }else{
                    helper.setText(R.id.avgamount_tv, "-");
                }
                if (!StringUtils.isEmpty(item.getListdate())) {
                    helper.setText(R.id.listdate_tv, item.getListdate());
                }else{
                    helper.setText(R.id.listdate_tv, "-");
                }
                if (item.getScale()!=null) {
                    helper.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
                }else{
                    helper.setText(R.id.scale_tv, "-");
                }
                helper.setText(R.id.value_tv,item.getDelistdate());
                helper.setText(R.id.desc_tv, "退市日期");
                helper.setTextColor(R.id.value_tv,context.getResources().getColor(R.color.black_a1));
                break;
        }
    }
}
