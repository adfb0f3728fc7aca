/*
 * Binds index quote rows: the current price, the day's change, returns over six periods, a
 * selection toggle, a valuation label and valuation ratios. setOtherRate computes each period
 * return from the item's current price and the stored earlier value, and getvaluationDesc turns
 * the valuation code into a label. Text sizes are set on every bind because rows are recycled and
 * would otherwise keep another item's styling. The selected and unselected drawables are loaded
 * once and shared by all rows.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class QuoteIndexAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    @Inject
    FollowPresenter followPresenter;


    Drawable selected_dr;
    Drawable unselected_dr;

    private Context context;

    public QuoteIndexAdapter(Context context, List<RealtimeQuotesBean.Item> datas) {
        super(R.layout.layout_quoteindex_item, datas);
        this.context = context;
        selected_dr = context.getResources().getDrawable(R.drawable.selected_btn);
        unselected_dr = context.getResources().getDrawable(R.drawable.unselected_btn);


    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        String price = item.getPrice() == null ? "-" : MyUtils.getDecimalFormatVol(item.getPrice());
        String riseRate = item.getRate() == null ? "-" : MyUtils.getFormatPercent(item.getRate());
        // Items of type 0 use two-decimal price formatting and other types use
        // getDecimalFormatVol. A null price shows "-" in both cases.
        helper.setText(R.id.price_tv, item.getType() == 0 ? (item.getPrice() == null ? "-" : MyUtils.getFormat2Price(item.getPrice())) : price);
        TextView price_tv = helper.getView(R.id.price_tv);
        // The size is reset to 17 first, then shrunk to 15 for prices of 10000 or more, so large
        // index levels fit.
        price_tv.setTextSize(17);
        if (item.getPrice() != null) {
            if (item.getPrice() >= 10000) {
                price_tv.setTextSize(15);
            }
        }

        String code = item.getCode();
        int selected = item.getSelected();
        String stockCode = CodeUtitls.getOldCode(code);
        TextView rate_tv = helper.getView(R.id.rate_tv);

        if (item.getRate() == null) {
            helper.setText(R.id.rate_tv, riseRate);
        } else {
            TextViewsUtils.setColorValueFormat(rate_tv, item.getRate(), 0, "#0.00%;-#0.00%", context.getResources().getColor(R.color.k_d1), context.getResources().getColor(R.color.k_d2), context.getResources().getColor(R.color.black_a3));

        }

        TextView week1_tv = helper.getView(R.id.week1_tv);
        setOtherRate(item.getPrice(), item.getWeek1(), week1_tv);

        TextView month1_tv = helper.getView(R.id.month1_tv);
        setOtherRate(item.getPrice(), item.getMonth1(), month1_tv);
        TextView thisyear_tv = helper.getView(R.id.thisyear_tv);
        setOtherRate(item.getPrice(), item.getThisyear(), thisyear_tv);

        TextView year1_tv = helper.getView(R.id.year1_tv);
        setOtherRate(item.getPrice(), item.getYear1(), year1_tv);

        TextView year3_tv = helper.getView(R.id.year3_tv);
        setOtherRate(item.getPrice(), item.getYear3(), year3_tv);

        TextView year5_tv = helper.getView(R.id.year5_tv);
        setOtherRate(item.getPrice(), item.getYear5(), year5_tv);

        // Only 0 shows the unselected drawable, and any other value counts as selected. The button
        // is forced visible and registered as a child-click target, so taps reach the adapter's
        // item-child click listener.
        if (selected == 0) {
            helper.setImageDrawable(R.id.selected_iv, unselected_dr);
        } else {
            helper.setImageDrawable(R.id.selected_iv, selected_dr);
        }
        helper.setVisible(R.id.selected_btn, true);
        helper.addOnClickListener(R.id.selected_btn);

        String valuationDesc = item.getValuation() == null ? "-" : getvaluationDesc(item.getValuation());

        TextView valuation_tv = helper.getView(R.id.valuation_tv);
        if (item.getValuation() == null) {
            helper.setText(R.id.valuation_tv, valuationDesc);
        } else {
            // Colouring uses the numeric code against a 0 reference, not the label text, so the
            // colour follows 1, 0 or -1 directly; the label text is set afterwards.
            TextViewsUtils.setColor(valuation_tv, item.getValuation(), 0f, context.getResources().getColor(R.color.k_d1), context.getResources().getColor(R.color.k_d2), context.getResources().getColor(R.color.blue_b1));
            helper.setText(R.id.valuation_tv, valuationDesc);

        }
        helper.setText(R.id.pettm_tv, item.getPettm() == null ? "-" : MyUtils.getFormat2Price(item.getPettm()));
        helper.setText(R.id.pepercent_tv, item.getPepercent() == null ? "-" : MyUtils.getShortFormatPercent(item.getPepercent()));
        helper.setText(R.id.pbmrq_tv, item.getPbmrq() == null ? "-" : MyUtils.getFormat2Price(item.getPbmrq()));
        helper.setText(R.id.pbpercent_tv, item.getPbpercent() == null ? "-" : MyUtils.getShortFormatPercent(item.getPbpercent()));
        // Dividend rate and ROE are divided by 100 before percent formatting, so they arrive as
        // percent numbers: a dividend rate of 3.5 becomes 0.035. The PE and PB percentiles are
        // formatted as they come.
        helper.setText(R.id.dividendrate_tv, item.getDividendrate() == null ? "-" : MyUtils.getShortFormatPercent(item.getDividendrate() / 100));
        helper.setText(R.id.roe_tv, item.getRoe() == null ? "-" : MyUtils.getShortFormatPercent(item.getRoe() / 100));

    }

    // 1偏高 0适中 -1偏低
    private String getvaluationDesc(Integer valuation) {
        // A null code and any code other than 1, 0 or -1 both give "-".
        String valuationDesc = "-";
        if (valuation != null) {
            if (valuation == 1) {
                valuationDesc = "偏高";
            } else if (valuation == 0) {
                valuationDesc = "适中";
            } else if (valuation == -1) {
                valuationDesc = "偏低";
            }
        } else {
            valuationDesc = "-";
        }
        return valuationDesc;
    }

    /**
     * Shows "-" in neutral style when either price is missing. Otherwise the rate comes from
     * NumberUtils.calcRate(otherPrice, price). A value at or beyond ±0.99999, which is about 100%
     * or more in magnitude, shrinks the text to 15 so the wider figure fits; any other value
     * resets the size to 17.
     */
    private void setOtherRate(Float price, Float otherPrice, TextView tv) {
        if ((otherPrice == null) || (price == null)) {
            tv.setText("-");
            tv.setTextSize(17);
            tv.setTextColor(context.getResources().getColor(R.color.black_a3));
        } else {
            float value = NumberUtils.calcRate(otherPrice, price);
            if (value > 0.99999 || value < -0.99999) {
                tv.setTextSize(15);
            } else {

                tv.setTextSize(17);
            }
            TextViewsUtils.setColorValueFormat(tv, value, 0, "#0.00%;-#0.00%", context.getResources().getColor(R.color.k_d1), context.getResources().getColor(R.color.k_d2), context.getResources().getColor(R.color.black_a3));
        }

    }

}
