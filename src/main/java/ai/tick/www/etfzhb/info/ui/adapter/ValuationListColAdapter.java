/*
 * Binds each realtime quote item into a list row showing its trimmed name, its code passed through
 * CodeUtitls.getOldCode, and an optional valuation badge. convert runs for reused rows too, so the
 * font size and the badge's colours, text and visibility are all set on every call from the
 * current item.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ValuationListColAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {

    private Context context;

    public ValuationListColAdapter(Context context, List<RealtimeQuotesBean.Item> data) {
        super(R.layout.layout_valuation_slist_col_title, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        // A null name is shown as an empty string; otherwise leading and trailing spaces are
        // removed.
        helper.setText(R.id.name_tv, item.getName() == null ? "" : item.getName().trim());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));
        if (item.getName() != null) {
            // Length is measured on the untrimmed name, so a seven-character name gets size 14 and
            // a six-character one size 16.
            if (item.getName().length() > 6) {
                ((TextView) helper.getView(R.id.name_tv)).setTextSize(14);
            } else {
                ((TextView) helper.getView(R.id.name_tv)).setTextSize(16);
            }
        }

        if (item.getValuation() != null) {

            helper.setVisible(R.id.valuation_tv, true);
            TextView valuationTV = helper.getView(R.id.valuation_tv);
            // intValue drops any fraction before the sign test below, so 0.7 becomes 0 and shows
            // the moderate label, while -1.2 becomes -1 and shows the low label.
            float valuation = item.getValuation().intValue();
            TextViewsUtils.setColorBG(valuationTV,
                    valuation,
                    0,
                    context.getResources().getColor(R.color.E1),
                    context.getResources().getColor(R.color.E3),
                    context.getResources().getColor(R.color.E5),
                    context.getResources().getColor(R.color.E2),
                    context.getResources().getColor(R.color.E4),
                    context.getResources().getColor(R.color.E6));

            if (valuation > 0) {
                helper.setText(R.id.valuation_tv, "估值偏高");
            } else if (valuation < 0) {
                helper.setText(R.id.valuation_tv, "估值偏低");
            } else {
                helper.setText(R.id.valuation_tv, "估值适中");
            }
        } else {
            // Hides the badge without keeping its space, so a reused row does not keep a badge
            // left over from an earlier item.
            helper.setGone(R.id.valuation_tv, false);
        }
    }
}
