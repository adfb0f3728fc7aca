/*
 * Binds each hot-sector entry to one list row. The tag, description and name are shown as plain
 * text. The average and rate figures are shown as "-" in a neutral color when they are null;
 * otherwise they go through TextViewsUtils, which picks a color by comparing the value with a 0f
 * baseline. The three average colors are resolved once in the constructor, while the rate colors
 * are looked up on every bind. Two buttons are registered as child-click targets so the host can
 * react to them.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.HotSectorBean;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotSectorAdapter extends BaseQuickAdapter<HotSectorBean.Info, BaseViewHolder> {

    private Context context;

    /**
     * Resolved once at construction and passed, in this order, to setValueAndPre together with the
     * 0f baseline.
     */
    int orgColor, greenColor, blackColor;

    public HotSectorAdapter(Context context, List<HotSectorBean.Info> hhList) {
        super(R.layout.layout_hot_sector_item, hhList);
        this.context = context;
        orgColor = context.getResources().getColor(R.color.text_org);
        greenColor = context.getResources().getColor(R.color.text_green);
        blackColor = context.getResources().getColor(R.color.black_a3);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSectorBean.Info item) {


        helper.setText(R.id.tag_tv, item.getTag());
        helper.setText(R.id.desc_tv, item.getDesc());
        helper.setText(R.id.name_tv, item.getName());
        // A null rate falls back to "-", and this text is only written in the null branch below.
        String str = item.getRate() == null ? "-" : MyUtils.getFormatPercent(item.getRate().floatValue());
        String preStr = item.getAvg() == null ? "-" : MyUtils.getFormatPercent(item.getAvg());


        TextView avg_tv = helper.getView(R.id.avg_tv);
        // Rows are recycled, so each branch must set both the text and the visibility of
        // avg_pre_tv. Here the prefix view is hidden because setGone(id, false) makes it GONE.
        if (item.getAvg() == null) {
            helper.setText(R.id.avg_tv, preStr);
            helper.setTextColor(R.id.avg_tv,context.getResources().getColor(R.color.black_a1));
            helper.setGone(R.id.avg_pre_tv, false);
        } else {
            float v = item.getAvg();
            TextView pre_view = helper.getView(R.id.avg_pre_tv);
            // This turns the prefix back on for a holder that last showed a null-average row.
            helper.setGone(R.id.avg_pre_tv, true);
            // Read as a DecimalFormat positive;negative pattern, 1.5 gives "+1.50" and -0.3 gives
            // "-0.30".
            TextViewsUtils.setValueAndPre(avg_tv, pre_view, v, 0f, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
        }
        TextView rate_tv = helper.getView(R.id.rate_tv);
        if (item.getRate() == null) {
            helper.setText(R.id.rate_tv, str);
            helper.setTextColor(R.id.rate_tv,context.getResources().getColor(R.color.black_a1));
        } else {
            // The % in the pattern scales by 100 in DecimalFormat terms, so 0.0123 would read
            // "+1.23%".
            TextViewsUtils.setColorValueFormat(rate_tv, item.getRate(), 0f, "+#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1), context.getResources().getColor(R.color.k_d2), context.getResources().getColor(R.color.black_a1));
        }
        // Clicks on these buttons reach the adapter's item-child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.tag_search_btn);
        helper.addOnClickListener(R.id.stock_quotes_btn);
    }
}
