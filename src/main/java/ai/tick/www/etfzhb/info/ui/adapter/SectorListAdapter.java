/*
 * Binds a sectioned list: header entries show a tag, an average change and a count, and item
 * entries show one row's name, code, price, change rate and premium. A null numeric value is shown
 * as "-" in the neutral black_a1 color; otherwise TextViewsUtils formats it and colors it against
 * zero.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SectorListSection;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SectorListAdapter extends BaseSectionQuickAdapter<SectorListSection, BaseViewHolder> {

    private Context mContext;
    public SectorListAdapter(Context context, int layoutResId, int sectionHeadResId, List<SectorListSection> data) {
        super(layoutResId, sectionHeadResId, data);
        mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final SectorListSection item) {
        // A section whose header text is null becomes a spacer: setGone with false makes the info
        // header GONE and the empty footer is shown in its place.
        if (item.header == null){
            helper.setGone(R.id.info_header, false);
            helper.setGone(R.id.empty_footer, true);

        }else{
            helper.setVisible(R.id.info_header, true);
            helper.setGone(R.id.empty_footer, false);
            // Tag, average and count are filled only when isHeader is set.
            if (item.isHeader){
                helper.setText(R.id.tag_tv, item.header);
                TextView avg = helper.getView(R.id.avg_tv);
                String avgDate = item.getAvg() == null ? "-" : MyUtils.getFormatPercent(item.getAvg().floatValue());
                if (item.getAvg() == null){
                    helper.setText(R.id.avg_tv, avgDate);
                    helper.setTextColor(R.id.avg_tv, mContext.getResources().getColor(R.color.black_a1));
                }else{
                    // The value is compared against 0 and formatted with separate positive and
                    // negative percent patterns of two decimals, with k_d1, k_d2 and black_a1 as
                    // the color choices.
                    TextViewsUtils.setColorValueFormat(avg, item.getAvg().floatValue(), 0, "#0.00%;-#0.00%",
                            mContext.getResources().getColor(R.color.k_d1),
                            mContext.getResources().getColor(R.color.k_d2),
                            mContext.getResources().getColor(R.color.black_a1));
                }

                // Concatenating with an empty string turns the count into text, so 12 shows as
                // "12".
                helper.setText(R.id.num_tv, ""+item.getNum());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final SectorListSection item) {
        helper.setText(R.id.stocks_name_tv, item.t.getName());
        // The code is passed through CodeUtitls.getOldCode before display rather than shown as
        // stored.
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.t.getCode()));

        // Each display string falls back to "-" when its value is null; price uses the
        // volume-style decimal format, while rate and premium use the percent format.
        String priceDate = item.t.getNow() == null ? "-" : MyUtils.getDecimalFormatVol(item.t.getNow().floatValue());
        String etfRateDate = item.t.getRate() == null ? "-" : MyUtils.getFormatPercent(item.t.getRate().floatValue());
        String iopvDate = item.t.getPremium() == null ? "-" : MyUtils.getFormatPercent(item.t.getPremium());

        helper.setText(R.id.price_tv, priceDate);

        TextView rate = helper.getView(R.id.rate_tv);
        if (item.t.getRate() == null){
            helper.setText(R.id.rate_tv, etfRateDate);
            helper.setTextColor(R.id.rate_tv, mContext.getResources().getColor(R.color.black_a1));
        }else{
            TextViewsUtils.setColorValueFormat(
                    rate,
                    item.t.getRate().floatValue(),
                    0, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }

        // iopv starts at 0 so it is always assigned, but it is read only in the non-null branch
        // below, where it holds the premium as a float.
        float iopv = 0;
        if (item.t.getPremium() != null){
            iopv = item.t.getPremium().floatValue();
        }

        TextView rateIopv = helper.getView(R.id.iopv_tv);
        if (item.t.getPremium() == null){
            helper.setText(R.id.iopv_tv, iopvDate);
            helper.setTextColor(R.id.iopv_tv, mContext.getResources().getColor(R.color.black_a1));
        }else{
            TextViewsUtils.setColorValueFormat(rateIopv, iopv, 0, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }
    }
}
