/*
 * Binds realtime quote rows with a single layout. Each row shows price, daily rate, six period
 * returns, valuation figures and a selection icon. Every period return is computed by setOtherRate
 * from the current price and that period's reference value. Taps on selected_btn go to the
 * adapter's child-click listener, and followPresenter is set from outside by
 * ValuationListAdapter_MembersInjector.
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

public class ValuationListAdapter extends BaseMultiItemQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {

    private Context context;
    /**
     * Both icons are loaded once in the constructor and shared by every row instead of being
     * fetched on each bind.
     */
    Drawable selected_dr;
    Drawable unselected_dr;


    /**
     * Not private because ValuationListAdapter_MembersInjector assigns it directly from the same
     * package.
     */
    @Inject
    FollowPresenter followPresenter;

    public ValuationListAdapter(Context context, List<RealtimeQuotesBean.Item> list) {
        super(list);

        // Only type 7 is registered, so items must report that type to get a layout.
        addItemType(7, R.layout.layout_quoteindex_item_7);

        this.context = context;
        selected_dr = context.getResources().getDrawable(R.drawable.selected_btn);
        unselected_dr = context.getResources().getDrawable(R.drawable.unselected_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RealtimeQuotesBean.Item item) {
        String rate_str;
        String price_str;

        Float now_price = item.getPrice();

        if (now_price == null) {
            price_str = "-";
        } else {
            price_str = MyUtils.getDecimalFormatVol(item.getPrice().floatValue());
        }

        Float rate = item.getRate();

        if (rate == null) {
            rate_str = "-";
        } else {
            rate_str = MyUtils.getFormatPercent(rate.floatValue());
        }

        // Type 0 items get the two-decimal price format and all other types use
        // getDecimalFormatVol; a null price shows "-" either way.
        if (item.getType() == 0) {
            helper.setText(R.id.price_tv, item.getPrice()==null?"-":MyUtils.getFormat2Price(item.getPrice().floatValue()));
        } else {
            helper.setText(R.id.price_tv, price_str);
        }

        String code = item.getCode();
        int selected = item.getSelected();

        CodeUtitls.getOldCode(code);
        TextView rateView = helper.getView(R.id.rate_tv);
        // A null rate shows "-" without setting a color. Otherwise black_a3 is the third color,
        // where the compare adapter passes black_a1.
        if(item.getRate()==null){
            helper.setText(R.id.rate_tv,rate_str);
        }else{
            TextViewsUtils.setColorValueFormat(rateView,
                    item.getRate().floatValue(),
                    0f,
                    "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3));
        }

        // Each period column compares the current price with that period's reference value, so a
        // null price turns all six columns into "-".
        TextView week1View = helper.getView(R.id.week1_tv);
        setOtherRate(item.getPrice(),item.getWeek1(),week1View);

        TextView month1View = helper.getView(R.id.month1_tv);
        setOtherRate(item.getPrice(),item.getMonth1(),month1View);

        TextView thisyearView = helper.getView(R.id.thisyear_tv);
        setOtherRate(item.getPrice(),item.getThisyear(),thisyearView);

        TextView year1View = helper.getView(R.id.year1_tv);
        setOtherRate(item.getPrice(),item.getYear1(),year1View);

        TextView year3View = helper.getView(R.id.year3_tv);
        setOtherRate(item.getPrice(),item.getYear3(),year3View);

        TextView year5View = helper.getView(R.id.year5_tv);
        setOtherRate(item.getPrice(),item.getYear5(),year5View);

        // Any selected value other than 0 shows the selected icon.
        if (selected == 0) {
            helper.setImageDrawable(R.id.selected_iv, unselected_dr);
        } else {
            helper.setImageDrawable(R.id.selected_iv, selected_dr);
        }
        helper.setVisible(R.id.selected_btn, true);

        helper.addOnClickListener(R.id.selected_btn);


        // PE and PB are shown as two-decimal numbers, and their percentile fields go to
        // getShortFormatPercent unchanged.
        helper.setText(R.id.pettm_tv,item.getPettm()==null?"-":MyUtils.getFormat2Price(item.getPettm().floatValue()));
        helper.setText(R.id.pepercent_tv,item.getPepercent()==null?"-":MyUtils.getShortFormatPercent(item.getPepercent().floatValue()));
        helper.setText(R.id.pbmrq_tv,item.getPbmrq()==null?"-":MyUtils.getFormat2Price(item.getPbmrq().floatValue()));
        helper.setText(R.id.pbpercent_tv,item.getPbpercent()==null?"-":MyUtils.getShortFormatPercent(item.getPbpercent().floatValue()));
        // Dividend rate and ROE are divided by 100 first, unlike the percentile fields, so a
        // stored 3.5 reaches getShortFormatPercent as 0.035.
        helper.setText(R.id.dividendrate_tv,item.getDividendrate()==null?"-":MyUtils.getShortFormatPercent(item.getDividendrate().floatValue()/100));
        helper.setText(R.id.roe_tv,item.getRoe()==null?"-":MyUtils.getShortFormatPercent(item.getRoe().floatValue()/100));

    }

    /**
     * Change from old_value to now_value via NumberUtils.calcRate, shown at size 15 for magnitudes
     * above 0.99999 and 17 otherwise. A null in either input gives "-" in black_a3.
     */
    private void setOtherRate(Float now_value,Float old_value,TextView tv){
        if(old_value!=null&&now_value!=null){
            float rate = NumberUtils.calcRate(old_value.floatValue(), now_value.floatValue());

            if (rate>0.99999||rate<-0.99999) {
                tv.setTextSize(15);
            } else {
                tv.setTextSize(17);
            }

            TextViewsUtils.setColorValueFormat(tv,
                    rate,
                    0f,
                    "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3));
        }else{
            tv.setText("-");
            tv.setTextSize(17);
            tv.setTextColor(context.getResources().getColor(R.color.black_a3));
        }
    }
}
