/*
 * Binds each quote item to a fixed-column cell showing its name, its code as converted by
 * CodeUtitls.getOldCode, and its price, with "-" when the price is null. Long names get a smaller
 * font.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuotesListColAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {

    private Context context;

    public QuotesListColAdapter(Context context, List<RealtimeQuotesBean.Item> data) {
        super(R.layout.layout_quoteslist_col_title, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));
        String price_txt = item.getPrice() == null ? "-" : MyUtils.getDecimalFormatVol(item.getPrice());
        helper.setText(R.id.price_tv, price_txt);
        // A null name leaves the text size as the recycled view last had it. A name longer than
        // six characters, such as one of seven, gets size 14, and any other name gets size 16.
        if (item.getName() != null) {
            if (item.getName().length() > 6) {
                ((TextView) helper.getView(R.id.name_tv)).setTextSize(14);
            } else {
                ((TextView) helper.getView(R.id.name_tv)).setTextSize(16);
            }

        }
    }
}
