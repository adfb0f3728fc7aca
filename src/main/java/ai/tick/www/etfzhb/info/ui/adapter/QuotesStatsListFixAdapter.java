/*
 * Binds RealtimeQuotesBean.Item rows of the quote statistics list into seven item-type layouts,
 * much like the index adapter but with a different column set. convert writes price, average
 * amount, scale, listing date, mtexp, today's rate, the premium column, six period returns, PE/PB
 * figures and the selection icon. Null values show "-". The premium column's visibility follows
 * SysConfUitls.isShowPremium() each time a row is bound. The shared selection drawables are loaded
 * once in the constructor, and followPresenter is set later by
 * QuotesStatsListFixAdapter_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 行情统计
 */


public class QuotesStatsListFixAdapter extends BaseMultiItemQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {

    /**
     * Decoded once in the constructor and shared by every row.
     */
    Drawable selected_dr;
    Drawable unselected_dr;
    /**
     * Used for every color lookup in convert and setOtherRate.
     */
    private Context context;

    @Inject
    FollowPresenter followPresenter;

    public QuotesStatsListFixAdapter( Context context,List<RealtimeQuotesBean.Item> data) {
        super(data);
        // Registers the layouts for item types 0 to 6, and each must contain every view id convert
        // writes.
        addItemType(0, R.layout.layout_quoteslist_item_0);
        addItemType(1, R.layout.layout_quoteslist_item_1);
        addItemType(2, R.layout.layout_quoteslist_item_2);
        addItemType(3, R.layout.layout_quoteslist_item_3);
        addItemType(4, R.layout.layout_quoteslist_item_4);
        addItemType(5, R.layout.layout_quoteslist_item_5);
        addItemType(6, R.layout.layout_quoteslist_item_6);

        this.context=context;
        selected_dr=context.getResources().getDrawable(R.drawable.selected_btn);
        unselected_dr=context.getResources().getDrawable(R.drawable.unselected_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {


        String new_price= item.getPrice()==null?
                "-":MyUtils.getDecimalFormatVol(item.getPrice());
        // Average amount and scale share formatAmountUnit, while listing date and mtexp are shown
        // as the raw strings.
        String avgamount = item.getAvgamount()==null?
                "-":MyUtils.formatAmountUnit(item.getAvgamount());
        String scale = item.getScale()==null?
                "-":MyUtils.formatAmountUnit(item.getScale());

        String listdate = item.getListdate()==null?
                "-":item.getListdate();

        String mtexp = item.getMtexp()==null?
                "-":item.getMtexp();

        // Checked on every bind, so a changed setting takes effect as rows are rebound. The hidden
        // branch uses setGone with false, which removes the column from layout rather than leaving
        // a blank gap.
        if (SysConfUitls.isShowPremium()) {
            helper.setVisible(R.id.iopv_tv,true);
        } else {
            helper.setGone(R.id.iopv_tv,false);
        }

        int selected=item.getSelected();

        float new_price_item=item.getPrice()==null?0f:item.getPrice();
        float close_price_item=item.getLast_close()==null?0f:item.getLast_close();
        String premium = item.getPremium()==null?
                "-":MyUtils.getFormatPercent(item.getPremium());

        String prate = item.getRate()==null?
                "-":MyUtils.getFormatPercent(item.getRate());
        String price_item;
        // Rows whose getType() is 0 use getFormat2Price, and all other types keep the
        // getDecimalFormatVol text.
        if (item.getType()!=0){
            price_item = new_price;
        }else {
            price_item = item.getPrice()==null?"-":MyUtils.getFormat2Price(item.getPrice());
        }
        item.getDate();
        String date_str = DateUtils.formatDate("yyyy-MM-dd", new Date());

        helper.setText(R.id.price_tv, price_item);
        helper.setText(R.id.avg_amount_tv, avgamount);
        helper.setText(R.id.scale_tv,scale);
        helper.setText(R.id.listdate_tv,listdate);
        helper.setText(R.id.mtexp_tv,mtexp);


        String code= item.getCode();
        CodeUtitls.getOldCode(code);

        TextView today_rate_tv=helper.getView(R.id.rate_tv);


        // A null rate is written as "-" in black_a1, and a present rate goes to the colour
        // formatter with a 0 pivot.
        if (item.getRate()==null) {
            helper.setText(R.id.rate_tv, prate);
            helper.setTextColor(R.id.rate_tv,context.getResources().getColor(R.color.black_a1));
        }else {
            TextViewsUtils.setColorValueFormat(today_rate_tv,(float)item.getRate(),0f,
                    "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a1)
            );
        }



        float f_premium=item.getPremium()==null?0f:item.getPremium();
        TextView premium_tv=helper.getView(R.id.iopv_tv);

        // The premium text is filled even when the column is hidden, so it is already correct if
        // the setting turns it on.
        if (item.getPremium()==null) {
            helper.setText(R.id.iopv_tv, premium);
            helper.setTextColor(R.id.iopv_tv,context.getResources().getColor(R.color.black_a1));
        }else {
            TextViewsUtils.setColorValueFormat(premium_tv,f_premium,0f,
                    "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a1)
            );
        }


        //1周
        TextView week1_rate_tv=helper.getView(R.id.week1_tv);
        // Each period return is computed from the current price and that period's stored price,
        // and a null on either side blanks that cell.
        setOtherRate(item.getPrice(),item.getWeek1(),week1_rate_tv);
        //1月
        TextView month1_rate_tv=helper.getView(R.id.month1_tv);
        setOtherRate(item.getPrice(),item.getMonth1(),month1_rate_tv);

        TextView thisyear_rate_tv=helper.getView(R.id.thisyear_tv);
        setOtherRate(item.getPrice(),item.getThisyear(),thisyear_rate_tv);

        TextView year1_rate_tv=helper.getView(R.id.year1_tv);
        setOtherRate(item.getPrice(),item.getYear1(),year1_rate_tv);

        TextView year3_rate_tv=helper.getView(R.id.year3_tv);
        setOtherRate(item.getPrice(),item.getYear3(),year3_rate_tv);

        TextView year5_rate_tv=helper.getView(R.id.year5_tv);
        setOtherRate(item.getPrice(),item.getYear5(),year5_rate_tv);


        String pettm = item.getPettm()==null?"-": MyUtils.getFormat2Price(item.getPettm());
        helper.setText(R.id.pettm_tv,pettm);

        String pepercent = item.getPepercent()==null?"-": MyUtils.getShortFormatPercent(item.getPepercent());
        helper.setText(R.id.pepercent_tv,pepercent);

        String pbmrq = item.getPbmrq()==null?"-":MyUtils.getFormat2Price(item.getPbmrq());
        helper.setText(R.id.pbmrq_tv,pbmrq);

        String pbpercent = item.getPbpercent()==null?"-":MyUtils.getShortFormatPercent(item.getPbpercent());
        helper.setText(R.id.pbpercent_tv,pbpercent);

        // Only 0 shows the unselected icon, and any other value shows the selected one.
        if (selected==0){
            helper.setImageDrawable(R.id.selected_iv,unselected_dr);
        }else {
            helper.setImageDrawable(R.id.selected_iv,selected_dr);
        }

        helper.setVisible(R.id.selected_btn, true);
        // Hands button clicks to the base adapter's child-click listener, so toggling happens
        // outside this class.
        helper.addOnClickListener(R.id.selected_btn);


    }

    /**
     * Shows one period's change from close_price to new_price. The null branch resets text, size
     * and colour because recycled views may keep a previous row's styling. The neutral colour here
     * is black_a3, not the black_a1 used for today's rate.
     */
    private void setOtherRate(Float new_price, Float close_price, TextView otherRateTv) {
        if (close_price==null||new_price==null){
            otherRateTv.setText("-");
            otherRateTv.setTextSize(17);
            otherRateTv.setTextColor(context.getResources().getColor(R.color.black_a3));
        }else {
            float rate= NumberUtils.calcRate(close_price, new_price);
            // A magnitude above 0.99999 switches to size 15, so 1.5 is drawn at 15 and -0.4 at 17.
            if (rate>0.99999 || rate<-0.99999){
                otherRateTv.setTextSize(15);
            }else {
                otherRateTv.setTextSize(17);
            }
            TextViewsUtils.setColorValueFormat(otherRateTv,rate,0f,"#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3)
            );
        }
    }
}
