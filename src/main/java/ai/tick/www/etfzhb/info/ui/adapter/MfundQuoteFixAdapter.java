/*
 * Binds each real-time fund quote item to one list row, showing price, change rate, average
 * amount, scale, list date, the mtexp text and a seven-day figure, with "-" for any value that is
 * missing. The constructor loads the colors and the two selection icons once, and convert reuses
 * them for every row. The row's selection button is registered as a child click target, so a
 * listener set on the adapter handles the toggle.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MfundQuoteFixAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {

    /**
     * Colors for rising, falling and unchanged values, read from resources once so that convert
     * does no lookup per row.
     */
    int increasingColor;
    int decreasingColor;
    int eqColor;

    /**
     * Selection indicator icons, shared by all rows instead of being loaded on each bind.
     */
    Drawable selected_dr;
    Drawable unselected_dr;

    public MfundQuoteFixAdapter(Context context, List<RealtimeQuotesBean.Item> data) {
        super(R.layout.layout_mfund_quote_fix_tem,data);

        increasingColor = context.getResources().getColor(R.color.k_d1);
        decreasingColor = context.getResources().getColor(R.color.k_d2);
        eqColor = context.getResources().getColor(R.color.black_a1);

        selected_dr = context.getResources().getDrawable(R.drawable.selected_btn);
        unselected_dr = context.getResources().getDrawable(R.drawable.unselected_btn);

    }

    @Override
    protected void convert(BaseViewHolder holder, RealtimeQuotesBean.Item item) {

        float nav = 0;
        if(item.getPrice()!=null){
            nav = item.getPrice().floatValue();
        }
        float lastNav = 0;
        if(item.getLast_close()!=null){
            lastNav = item.getLast_close().floatValue();
        }

        // Each displayed field falls back to "-" when its source value is null, so a partial quote
        // still fills every cell.
        String priceStr = (item.getPrice()==null) ?"-": MyUtils.getFormatPrice(item.getPrice().floatValue());//基金净值

        String rateStr = (item.getRate()==null) ?"-": MyUtils.getFormatPercent(item.getRate());


        String amountStr = (item.getAvgamount()==null) ?"-": MyUtils.formatAmountUnit(item.getAvgamount().floatValue());

        String scaleStr = (item.getScale()==null) ?"-": MyUtils.formatAmountUnit(item.getScale().floatValue());
        String listDateStr = (item.getListdate()==null) ?"-": item.getListdate();
        String mtexpStr = (item.getMtexp()==null) ?"-": item.getMtexp();

        holder.setText(R.id.rate_tv, rateStr);
        holder.setText(R.id.price_tv, priceStr);
        holder.setText(R.id.avg_amount_tv, amountStr);
        holder.setText(R.id.scale_tv, scaleStr);
        holder.setText(R.id.listdate_tv, listDateStr);
        holder.setText(R.id.mtexp_tv, mtexpStr);

        int selected = item.getSelected();

        // The seven-day value is divided by 100 before getRate3Percent, so 2.5 is passed as 0.025.
        // When present it always uses the rising color; otherwise "-" is shown in the neutral
        // color.
        if(!ObjectUtils.isEmpty(item.getSevendays())){
            String strRate = MyUtils.getRate3Percent(item.getSevendays().floatValue()/100);
            holder.setText(R.id.sevendays_tv,strRate);
            holder.setTextColor(R.id.sevendays_tv,increasingColor);
        }else{
            holder.setText(R.id.sevendays_tv,"-");
            holder.setTextColor(R.id.sevendays_tv,eqColor);
        }

        // rate_tv is styled in more than one step. This call colors it against a threshold of 0,
        // and the block below passes the same rate again with the pattern "#0.00%;-#0.00%", which
        // makes that later call the last one to touch the view.
        if(!ObjectUtils.isEmpty(item.getRate())){
            TextViewsUtils.setColor((TextView)holder.getView(R.id.rate_tv),item.getRate(),0,increasingColor,decreasingColor,eqColor);
        }else{
            holder.setText(R.id.rate_tv,"-");
            holder.setTextColor(R.id.rate_tv,eqColor);
        }

        TextView rate = holder.getView(R.id.rate_tv);
        //设置涨跌的样式
        if(item.getRate()==null){
            holder.setText(R.id.rate_tv,rateStr);
            holder.setTextColor(R.id.rate_tv, eqColor);
        }else{

            TextViewsUtils.setColorValueFormat(rate,item.getRate().floatValue(),0,"#0.00%;-#0.00%",increasingColor,decreasingColor,eqColor);
        }

        // Any nonzero selected value counts as selected, and only 0 shows the unselected icon.
        if(selected==0){
            holder.setImageDrawable(R.id.selected_iv,unselected_dr);
        }else{
            holder.setImageDrawable(R.id.selected_iv,selected_dr);
        }

        // Registering selected_btn as a child click target sends its taps, with the row position,
        // to the adapter's item-child click listener rather than the whole-row click.
        holder.setVisible(R.id.selected_btn,true);
        holder.addOnClickListener(R.id.selected_btn);
    }
}
