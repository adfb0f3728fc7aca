/*
 * Renders the scrollable data cells of one quote row and a selection toggle. The cells hold price,
 * on-exchange turnover, scale, listing date, remaining term, daily rate and premium, plus week,
 * month, this-year and 1/3/5-year rates and the pettm, pbmrq and percent fields. Each convert call
 * reads only the item, and a missing value shows as "-". Colored values go through
 * TextViewsUtils.setColorValueFormat, and setOtherRate derives each period rate from the current
 * price and the stored period value. The toggle drawables are loaded once in the constructor and
 * shared by every row.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class QuotesListFixAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    @Inject
    FollowPresenter followPresenter;
    /**
     * The same two drawable instances are set on the selected_iv of every row that binds, never a
     * fresh copy.
     */
    Drawable unselected_dr;
    Drawable selected_dr;
    private Context context;

    public QuotesListFixAdapter(Context context, List<RealtimeQuotesBean.Item> data) {
        super(R.layout.layout_quoteslist_item_fix, data);
        this.context = context;
        // Needs a non-null context, since both drawables are fetched here before any row can bind.
        selected_dr = context.getResources().getDrawable(R.drawable.selected_btn);
        unselected_dr = context.getResources().getDrawable(R.drawable.unselected_btn);
    }


    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {

        String price_txt = item.getPrice() == null ? "-" : MyUtils.getDecimalFormatVol(item.getPrice());
        String avgamount_txt = item.getAvgamount() == null ? "-" : MyUtils.formatAmountUnit(item.getAvgamount());
        String scale_txt = item.getScale() == null ? "-" : MyUtils.formatAmountUnit(item.getScale());
        String listdate_txt = item.getListdate() == null ? "-" : item.getListdate();
        String mtexp_txt = item.getMtexp() == null ? "-" : item.getMtexp();
        int selected = item.getSelected();
        float price = item.getPrice() == null ? 0.00f : item.getPrice();
        float last_close = item.getLast_close() == null ? 0.00f : item.getLast_close();

        String premium_txt = item.getPremium() == null ? "-" : MyUtils.getFormatPercent(item.getPremium());
        String rate_txt = item.getRate() == null ? "-" : MyUtils.getFormatPercent(item.getRate());


        // Type 0 items redo the price with getFormat2Price instead of getDecimalFormatVol. Every
        // other type keeps the format chosen above.
        if (item.getType() == 0) {
            price_txt = item.getPrice() == null ? "-" : MyUtils.getFormat2Price(item.getPrice());
        }
        String btDate = item.getDate();
        Date now_Date = new Date();
        String now_strDate = "";
        now_strDate = DateUtils.formatDate("yyyy-MM-dd", now_Date);


        //价格
        helper.setText(R.id.price_tv, price_txt);
        //场内成交额
        helper.setText(R.id.avg_amount_tv, avgamount_txt);

        //规模
        helper.setText(R.id.scale_tv, scale_txt);
        //上市日期
        helper.setText(R.id.listdate_tv, listdate_txt);
        //剩余期限
        helper.setText(R.id.mtexp_tv, mtexp_txt);

        String oldCode = CodeUtitls.getOldCode(item.getCode());

        //涨跌幅
        TextView rate_v = helper.getView(R.id.rate_tv);
        // A null rate shows "-" in black_a1. Otherwise the helper gets the raw rate, 0 as the
        // reference value, the signed percent pattern and the colors k_d1, k_d2 and black_a1.
        if (item.getRate() == null) {
            rate_txt = "-";
            helper.setText(R.id.rate_tv, rate_txt);
            helper.setTextColor(R.id.rate_tv, context.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(rate_v, item.getRate(), 0.00F, "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a1));
        }

        // A null premium becomes 0 here, but that 0 is read only in the non-null branch below. A
        // missing premium therefore always shows "-" and never 0.
        float premium_rate = item.getPremium() == null ? 0.00f : item.getPremium();


        //溢价率

        TextView iopv_tv = helper.getView(R.id.iopv_tv);
        if (item.getPremium() == null) {
            premium_txt = "-";
            helper.setText(R.id.iopv_tv, premium_txt);
            helper.setTextColor(R.id.iopv_tv, context.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(iopv_tv, premium_rate, 0.00F, "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a1));
        }


        // The global setting is checked on every bind. setGone with false removes the cell from
        // layout, and a later bind with the setting on makes it visible again.
        if (SysConfUitls.isShowPremium()) {
            helper.setVisible(R.id.iopv_tv, true);
        } else {
            helper.setGone(R.id.iopv_tv, false);
        }

        // Each period cell passes the current price first and the period value second. If either
        // is null, the cell shows "-".
        TextView week1_v = helper.getView(R.id.week1_tv);
        setOtherRate(item.getPrice(), item.getWeek1(), week1_v);

        TextView month1_v = helper.getView(R.id.month1_tv);
        setOtherRate(item.getPrice(), item.getMonth1(), month1_v);


        TextView thisyear_v = helper.getView(R.id.thisyear_tv);
        setOtherRate(item.getPrice(), item.getThisyear(), thisyear_v);


        TextView year1_v = helper.getView(R.id.year1_tv);
        setOtherRate(item.getPrice(), item.getYear1(), year1_v);

        TextView year3_v = helper.getView(R.id.year3_tv);
        setOtherRate(item.getPrice(), item.getYear3(), year3_v);


        TextView year5_v = helper.getView(R.id.year5_tv);
        setOtherRate(item.getPrice(), item.getYear5(), year5_v);

        helper.setText(R.id.pettm_tv, item.getPettm() == null ? "-" : MyUtils.getFormat2Price(item.getPettm()));
        helper.setText(R.id.pepercent_tv, item.getPepercent() == null ? "-" : MyUtils.getShortFormatPercent(item.getPepercent()));

        helper.setText(R.id.pbmrq_tv, item.getPbmrq() == null ? "-" : MyUtils.getFormat2Price(item.getPbmrq()));
        helper.setText(R.id.pbpercent_tv, item.getPbpercent() == null ? "-" : MyUtils.getShortFormatPercent(item.getPbpercent()));


        // A selected value of 0 shows the unselected icon, and any other value shows the selected
        // one.
        if (selected == 0) {
            helper.setImageDrawable(R.id.selected_iv, unselected_dr);
        } else {
            helper.setImageDrawable(R.id.selected_iv, selected_dr);
        }
        helper.setVisible(R.id.selected_btn, true);
        // Registering selected_btn as a child click target lets the owner's item-child click
        // listener receive taps on the toggle together with the row position.
        helper.addOnClickListener(R.id.selected_btn);
    }


    /**
     * Writes one period cell from NumberUtils.calcRate(n_price, o_price), so the period value is
     * passed first. When the rate's magnitude is above 0.99999 the font drops from 17 to 15: a
     * rate of 1.5 or -1.2 takes 15, and 0.25 stays at 17. Both branches set size and color
     * explicitly, so a recycled view never keeps stale styling. The neutral color here is
     * black_a3, unlike the black_a1 used for the daily rate.
     */
    private void setOtherRate(Float o_price, Float n_price, TextView rate_v) {
        if (n_price != null && o_price != null) {
            float rate = NumberUtils.calcRate(n_price, o_price);
            double week1D = rate;
            if (week1D > 0.99999 || week1D < -0.99999) {
                rate_v.setTextSize(15);
            } else {
                rate_v.setTextSize(17);
            }
            TextViewsUtils.setColorValueFormat(rate_v, rate, 0.00f, "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3));
        } else {
            rate_v.setText("-");
            rate_v.setTextSize(17);
            rate_v.setTextColor(context.getResources().getColor(R.color.black_a3));
        }
    }

}
