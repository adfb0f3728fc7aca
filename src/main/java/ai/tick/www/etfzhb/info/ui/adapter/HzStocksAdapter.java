/*
 * Binds realtime quote items to list rows. The name is colored by status and its font shrinks as
 * it gets longer, and the code is passed through CodeUtitls.getOldCode. The price is formatted as
 * a price or as a volume depending on the item type, and the rate is colored by sign. The price
 * and rate views are hidden when their values are null and shown again otherwise, because rows are
 * recycled.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HzStocksAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {
    private Context context;

    public HzStocksAdapter(Context context, List<RealtimeQuotesBean.Item> hzLists) {
        super(R.layout.layout_hz_stocks_list_item, hzLists);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        helper.setText(R.id.stocks_name_tv, item.getName());
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.getCode()));
        // getStatus() can be null, so it is checked before the comparison. Unboxing a null Integer
        // for "== 1" would throw NullPointerException.
        if (item.getStatus() != null && item.getStatus() == 1) {
            helper.setTextColor(R.id.stocks_name_tv, mContext.getResources().getColor(R.color.blue_b1));
        } else {
            helper.setTextColor(R.id.stocks_name_tv, mContext.getResources().getColor(R.color.black_a1));
        }
        String str = "-";
        // Type 0 uses two-decimal price formatting, and every other type uses volume formatting. A
        // null value gives "-" in both cases.
        if (item.getType() == 0) {
            str = item.getNow() == null ? "-" : MyUtils.getFormat2Price(item.getNow());
        } else {
            str = item.getNow() == null ? "-" : MyUtils.getDecimalFormatVol(item.getNow());
        }
        // Sizes follow CharUtils.calcLength: above 14 gives 8, 11 to 14 gives 10, and anything
        // else, including a null name, gives 12. Every branch sets a size so a recycled row never
        // keeps a smaller font from an earlier item.
        if (item.getName() != null && CharUtils.calcLength(item.getName()) > 14) {
            TextView nameTv = helper.getView(R.id.stocks_name_tv);
            nameTv.setTextSize(8);
        } else if (item.getName() != null && CharUtils.calcLength(item.getName()) > 10) {
            TextView nameTv = helper.getView(R.id.stocks_name_tv);
            nameTv.setTextSize(10);
        } else {
            TextView nameTv = helper.getView(R.id.stocks_name_tv);
            nameTv.setTextSize(12);
        }
        if (item.getNow() == null) {
            // Hides price_tv; the else branch must show it again for recycled holders.
            helper.setGone(R.id.price_tv, false);
        } else {
            helper.setText(R.id.price_tv, str);
            helper.setVisible(R.id.price_tv, true);
        }
        TextView rate_tv = helper.getView(R.id.rate_tv);
        if (item.getRate() == null) {
            helper.setGone(R.id.rate_tv, false);

        } else {
            helper.setVisible(R.id.rate_tv, true);
            // Unlike HotSectorAdapter, this pattern has no plus sign, so a positive rate reads
            // "1.23%" rather than "+1.23%".
            TextViewsUtils.setColorValueFormat(rate_tv, item.getRate(), 0f, "#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1), context.getResources().getColor(R.color.k_d2), context.getResources().getColor(R.color.black_a3));
        }
    }
}
