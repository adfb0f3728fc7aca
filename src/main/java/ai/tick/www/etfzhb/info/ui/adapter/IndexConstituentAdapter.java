/*
 * Lists an index's constituent stocks with name, code, join date, price and a colored change rate,
 * one Detail per row. Missing values are shown as "-" or hidden.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexConstituentAdapter extends BaseQuickAdapter<ConstituentBean.Detail, BaseViewHolder> {
    private Context context;

    public IndexConstituentAdapter(Context context, List<ConstituentBean.Detail> datas) {
        super(R.layout.layout_index_constituent_item, datas);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ConstituentBean.Detail item) {

        helper.setText(R.id.stocks_name_tv, item.getName());
        // The row shows the code after CodeUtitls.getOldCode turns it back to its old form.
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.getCode()));
        // A join date of "1970-01-01", null, empty or all spaces counts as missing. For example, "
        // " shows "-".
        if (!"1970-01-01".equals(item.getJointime()) && !StringUtils.isTrimEmpty(item.getJointime())) {
            helper.setText(R.id.stocks_time_tv, item.getJointime());
        } else {
            helper.setText(R.id.stocks_time_tv, "-");
        }

        String fmPrice = item.getNow() == null ? "-" : MyUtils.getFormat2Price(item.getNow().floatValue());
        // With no price the price view is hidden, since setGone(id, false) sets it to GONE.
        if (item.getNow() == null) {
            helper.setGone(R.id.price_tv, false);
        } else {
            helper.setText(R.id.price_tv, fmPrice);
            helper.setVisible(R.id.price_tv, true);
        }
        String fmRate = item.getRate() == null ? "-" : MyUtils.getFormatPercent(item.getRate());
        TextView rateTv = helper.getView(R.id.rate_tv);
        // With no rate the view stays visible and shows "-". setGone(id, true) makes it VISIBLE.
        if (item.getRate() == null) {
            helper.setGone(R.id.rate_tv, true);
            helper.setText(R.id.rate_tv, fmRate);
        } else {
            helper.setVisible(R.id.rate_tv, true);
            // The rate is compared with 0.0 to choose among the three colors. The pattern holds a
            // positive and a negative subpattern split by ';', giving a leading sign and two
            // decimals.
            TextViewsUtils.setColorValueFormat(rateTv, item.getRate().floatValue(), 0.0F,
                    "+#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3));
        }


    }
}
