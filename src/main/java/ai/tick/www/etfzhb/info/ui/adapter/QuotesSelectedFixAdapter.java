/*
 * Renders the data cells of a quote row on the same layout_quoteslist_item_fix layout as
 * QuotesListFixAdapter, with the same formatting. It never binds the selection icon or registers
 * its click. The price font is reset on every bind and shrunk for large prices. Rate, premium and
 * period cells are colored through TextViewsUtils, and a missing value shows as "-". The premium
 * cell's visibility follows the global setting each time a row binds.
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

public class QuotesSelectedFixAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    @Inject
    FollowPresenter followPresenter;
    Drawable unselected_dr;
    Drawable selected_dr;
    private Context context;

    public QuotesSelectedFixAdapter(Context context, List<RealtimeQuotesBean.Item> data) {
        super(R.layout.layout_quoteslist_item_fix, data);
        this.context = context;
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


        String premium_txt = item.getPremium() == null ? "-" : MyUtils.getFormatPercent(item.getPremium());
        String rate_txt = item.getRate() == null ? "-" : MyUtils.getFormatPercent(item.getRate());


        // Type 0 items switch the price to getFormat2Price. Every other type keeps the
        // getDecimalFormatVol text.
        if (item.getType() == 0) {
            price_txt = item.getPrice() == null ? "-" : MyUtils.getFormat2Price(item.getPrice());
        }


        //价格
        helper.setText(R.id.price_tv, price_txt);
        // The size is reset to 17 first, so a recycled view that showed a large price does not
        // keep 15. A price of 10000 or more, such as 12345.6, drops to 15, while a null price
        // stays at 17.
        TextView price_tv = helper.getView(R.id.price_tv);
        price_tv.setTextSize(17);
        if (item.getPrice() != null && item.getPrice() >= 10000) {
            price_tv.setTextSize(15);
        }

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
        // A null rate shows "-" in black_a1. Otherwise the raw rate goes to the helper with 0 as
        // the reference value, the signed percent pattern and the colors k_d1, k_d2 and black_a1.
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

        String btDate = item.getDate();
        Date now_Date = new Date();
        String now_strDate = "";
        now_strDate = DateUtils.formatDate("yyyy-MM-dd", now_Date);


        // Every period cell compares the current price with its stored period value through
        // setOtherRate. A null on either side yields "-".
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


        // The 0 substituted for a null premium is read only in the non-null branch below, so a
        // missing premium always displays as "-".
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


        // Evaluated on every bind. setGone with false takes the cell out of layout, and a later
        // bind with the setting on restores it.
        if (SysConfUitls.isShowPremium()) {
            helper.setVisible(R.id.iopv_tv, true);
        } else {
            helper.setGone(R.id.iopv_tv, false);
        }


    }


    /**
     * Derives the rate with NumberUtils.calcRate(n_price, o_price), passing the period value
     * first. A magnitude above 0.99999 uses font size 15: a rate of 1.5 gets 15, and 0.3 gets 17.
     * Size and color are set in both branches so recycled rows do not carry over old styling. The
     * neutral color is black_a3.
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
