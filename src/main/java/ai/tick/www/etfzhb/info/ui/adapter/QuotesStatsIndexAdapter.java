/*
 * Binds each RealtimeQuotesBean.Item of the index statistics list into one of seven row layouts,
 * chosen by the item type the multi-item base adapter reads. The constructor loads the two
 * selection-icon drawables once, and every row shares them. convert fills the row: price, today's
 * rate, six period returns through setOtherRate, the selection icon, the valuation label and the
 * PE/PB/dividend/ROE figures. Any null field shows "-". followPresenter is filled after
 * construction by QuotesStatsIndexAdapter_MembersInjector.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * 行情统计-指数
 */
public class QuotesStatsIndexAdapter extends BaseMultiItemQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    /**
     * Created once in the constructor and reused for every row, so convert never decodes a
     * drawable per bind.
     */
    Drawable selected_dr;
    Drawable unselected_dr;

    /**
     * Kept only to read colors, because convert and setOtherRate look up every color through it.
     */
    private Context context;
    /**
     * Package-private so the generated injector in this package can assign it after the adapter is
     * built.
     */
    @Inject
    FollowPresenter followPresenter;

    public QuotesStatsIndexAdapter(Context context,List<RealtimeQuotesBean.Item> data) {
        super(data);
        // Item types 0 to 6 each get their own layout, and all of them must hold the view ids
        // convert writes to.
        addItemType(0, R.layout.layout_quoteindex_item);
        addItemType(1, R.layout.layout_quoteindex_item_1);
        addItemType(2, R.layout.layout_quoteindex_item_2);
        addItemType(3, R.layout.layout_quoteindex_item_3);
        addItemType(4, R.layout.layout_quoteindex_item_4);
        addItemType(5, R.layout.layout_quoteindex_item_5);
        addItemType(6, R.layout.layout_quoteindex_item_6);

        this.context=context;
        selected_dr=context.getResources().getDrawable(R.drawable.selected_btn);
        unselected_dr=context.getResources().getDrawable(R.drawable.unselected_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        // Formatted even for rows that end up using the two-price formatter below, so it always
        // serves as the default text.
        String new_price= item.getPrice()==null?
                "-":MyUtils.getDecimalFormatVol(item.getPrice());
        String week1 =item.getRate()==null?
                "-":MyUtils.getFormatPercent(item.getRate());
        String price_item;
        // Rows whose getType() is 0 use getFormat2Price, and every other type keeps the
        // getDecimalFormatVol text.
        if (item.getType()!=0){
            price_item = new_price;
        }else {
            price_item = item.getPrice()==null?"-":MyUtils.getFormat2Price(item.getPrice()) ;
        }
        helper.setText(R.id.price_tv, price_item);
        String code= item.getCode();
        int selected=item.getSelected();
        CodeUtitls.getOldCode(code);
        TextView today_rate_tv=helper.getView(R.id.rate_tv);

        // A null rate cannot go to the colour formatter, so the row shows "-" in the neutral
        // black_a3.
        if (item.getRate()==null) {
            helper.setText(R.id.rate_tv, week1);
            today_rate_tv.setTextColor(context.getResources().getColor(R.color.black_a3));
        }else {
            TextViewsUtils.setColorValueFormat(today_rate_tv,(float)item.getRate(),0f,
                    "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3)
            );
        }

        // Each period figure is derived from the current price and that period's stored price, so
        // a null current price blanks all six.
        TextView week1_rate_tv=helper.getView(R.id.week1_tv);
        setOtherRate(item.getPrice(),item.getWeek1(),week1_rate_tv);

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

        // Any non-zero selected value shows the selected icon, and the icon only changes when the
        // row is bound again.
        if (selected==0){
            helper.setImageDrawable(R.id.selected_iv,unselected_dr);
        }else {
            helper.setImageDrawable(R.id.selected_iv,selected_dr);
        }

        helper.setVisible(R.id.selected_btn, true);
        // Registers the button with the base adapter's child-click mechanism, so the screen's
        // item-child listener handles toggling.
        helper.addOnClickListener(R.id.selected_btn);

        // getvaluationDesc turns the integer into a label, and the coloured branch then writes
        // that label after setColor picks its colour against a 0 pivot.
        String valuation = item.getValuation()==null?"-":getvaluationDesc(item.getValuation());
        TextView valuation_tv = helper.getView(R.id.valuation_tv);
        if (item.getValuation()==null) {
            helper.setText(R.id.valuation_tv, valuation);
        }else {
            TextViewsUtils.setColor(valuation_tv,item.getValuation(),0f,                       context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.blue_b1)
            );
            helper.setText(R.id.valuation_tv, valuation);
        }
        String pettm = item.getPettm()==null?"-": MyUtils.getFormat2Price(item.getPettm());
        helper.setText(R.id.pettm_tv,pettm);

        String pepercent = item.getPepercent()==null?"-": MyUtils.getShortFormatPercent(item.getPepercent());
        helper.setText(R.id.pepercent_tv,pepercent);

        String pbmrq = item.getPbmrq()==null?"-":MyUtils.getFormat2Price(item.getPbmrq());
        helper.setText(R.id.pbmrq_tv,pbmrq);

        String pbpercent = item.getPbpercent()==null?"-": MyUtils.getShortFormatPercent(item.getPbpercent());
        helper.setText(R.id.pbpercent_tv,pbpercent);

        // Dividend rate and ROE are divided by 100 before percent formatting, so 3.5 reaches the
        // formatter as 0.035. PE and PB percentiles pass through unchanged.
        String dividendrate = item.getDividendrate()==null?"-": MyUtils.getShortFormatPercent(item.getDividendrate()/100f);
        helper.setText(R.id.dividendrate_tv,dividendrate);

        String roe = item.getRoe()==null?"-":MyUtils.getShortFormatPercent(item.getRoe()/100f);
        helper.setText(R.id.roe_tv,roe);
    }

    /**
     * Shows one period's change between close_price and new_price. If either is missing, the view
     * is reset to "-", size 17 and black_a3, because recycled views may still hold an earlier
     * row's styling.
     */
    private void setOtherRate(Float new_price, Float close_price, TextView otherRateTv) {
        if (close_price==null||new_price==null){
            otherRateTv.setText("-");
            otherRateTv.setTextSize(17);
            otherRateTv.setTextColor(context.getResources().getColor(R.color.black_a3));
        }else {
            float rate= NumberUtils.calcRate(close_price, new_price);
            // A rate above 0.99999 or below -0.99999 uses the smaller 15 size, so a rate of 1.2 is
            // drawn at 15 and 0.35 at 17.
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

    /**
     * 1, 0 and -1 map to the high, moderate and low labels, and any other value, including null,
     * stays "-".
     */
    private String getvaluationDesc(Integer valuation) {
        String valuationDesc="-";
        if (valuation!=null){
            if (valuation==1){
                valuationDesc="偏高";
            }else if (valuation==0){
                valuationDesc="适中";
            }else if (valuation==-1){
                valuationDesc="偏低";
            }
        }
        return valuationDesc;
    }
}
