/*
 * Binds fund product rows (StockBean) in three layouts: item types 1 and 2 share one layout and
 * type 0 uses its own. convert first fills the fields every layout has, namely price, up to two
 * tags, names, code, fund firm, selection icon and mtexp. It then fills the type-specific columns.
 * Type 0 shows the subscription period, listing and establishment dates and scale with "待定"
 * placeholders. Type 1 shows turnover, listing date, scale and either the day's change or, for
 * money funds, the seven-day annualized yield. Type 2 shows the delisting date. Taps on tags and
 * the selection button are reported through the adapter's child-click callback.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndexProductAdapter extends BaseMultiItemQuickAdapter<StockBean, BaseViewHolder> {

    private Context context;
    int increasingColor;
    int decreasingColor;
    int eqColor;

    public IndexProductAdapter(Context context, List<StockBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.layout_fund_index_product_item);
        addItemType(2, R.layout.layout_fund_index_product_item);
        addItemType(0, R.layout.layout_fund_index_product_wss_item);
        increasingColor = context.getResources().getColor(R.color.k_d1);
        decreasingColor = context.getResources().getColor(R.color.k_d2);
        eqColor = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockBean item) {

        // Missing prices become 0 here only for the color comparison in type 1 rows; the price
        // text itself shows "-" when now is null.
        float now = item.getNow() == null ? 0 : item.getNow();
        float prevclose = item.getClose() == null ? 0 : item.getClose();

        String price = item.getNow() == null ? "-" : MyUtils.getFormatPrice(item.getNow());
        holder.setText(R.id.price_tv, price);

        if (!StringUtils.isEmpty(item.getTag())) {
            // The tag string is split on '|' and reversed in place, because Arrays.asList writes
            // through to the array. The last segment therefore goes to fund_tag2 and the one
            // before it to fund_tag1: "A|B|C" shows C and B and drops A. A string made only of '|'
            // splits into an empty array and hides both tags.
            String[] tags = item.getTag().split("\\|");
            Collections.reverse(Arrays.asList(tags));
            if (tags.length > 1) {
                holder.setText(R.id.fund_tag1, tags[1]);
                holder.setVisible(R.id.fund_tag1, true);
                holder.addOnClickListener(R.id.fund_tag1);
            } else {
                // With a single segment, only fund_tag2 stays visible.
                holder.setText(R.id.fund_tag1, null);
                holder.setVisible(R.id.fund_tag1, false);
            }
            if (tags.length > 0) {
                holder.setText(R.id.fund_tag2, tags[0]);
                holder.setVisible(R.id.fund_tag2, true);
                holder.addOnClickListener(R.id.fund_tag2);
            } else {
                holder.setText(R.id.fund_tag2, null);
                holder.setVisible(R.id.fund_tag2, false);
            }
        } else {
            // An empty or null tag hides both tag views and clears their text.
            holder.setText(R.id.fund_tag1, "");
            holder.setVisible(R.id.fund_tag1, false);
            holder.setVisible(R.id.fund_tag2, false);
            holder.setText(R.id.fund_tag2, "");
        }

        holder.setText(R.id.fund_exname_tv, item.getName());
        holder.setText(R.id.fund_shortname_tv, item.getShortname());
        holder.setText(R.id.fund_code_tv, CodeUtitls.getOldCode(item.getCode()));

        if (!StringUtils.isEmpty(item.getFundfirm())) {
            holder.setText(R.id.fundfirm_tv, item.getFundfirm());
        } else {
            holder.setText(R.id.fundfirm_tv, "-");
        }

        // Only selected == 1 shows the selected icon; any other value shows the unselected one.
        if (item.getSelected() == 1) {
            holder.setImageDrawable(R.id.selected_iv, context.getResources().getDrawable(R.drawable.selected_btn));
        } else {
            holder.setImageDrawable(R.id.selected_iv, context.getResources().getDrawable(R.drawable.unselected_btn));
        }
        holder.addOnClickListener(R.id.selected_btn);

        if (!StringUtils.isEmpty(item.getMtexp())) {
            holder.setText(R.id.mtexp_tv, item.getMtexp());
        } else {
            holder.setText(R.id.mtexp_tv, "-");
        }

        switch (holder.getItemViewType()) {
            case 0:
                // The subscription period needs both ends and shows "-" if either is missing.
                if (item.getSubstart() == null || item.getSubend() == null) {
                    holder.setText(R.id.subdate_tv, "-");
                } else {
                    holder.setText(R.id.subdate_tv, MyUtils.format2Date(item.getSubstart(), item.getSubend()));
                }

                // On this layout unknown dates and scale read "待定" (pending), where types 1 and 2
                // use "-".
                if (!StringUtils.isEmpty(item.getListdate())) {
                    holder.setText(R.id.listdate_tv, item.getListdate());
                } else {
                    holder.setText(R.id.listdate_tv, "待定");
                }

                if (!StringUtils.isEmpty(item.getEstabdate())) {
                    holder.setText(R.id.estabdate_tv, item.getEstabdate());
                } else {
                    holder.setText(R.id.estabdate_tv, "待定");
                }

                if (item.getScale() != null) {
                    holder.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
                } else {
                    holder.setText(R.id.scale_tv, "待定");
                }
                break;
            case 1:

                if (item.getAvgamount() != null) {
                    holder.setText(R.id.avgamount_tv, MyUtils.formatAmountUnit(item.getAvgamount()));
                } else {
                    holder.setText(R.id.avgamount_tv, "-");
                }

                if (!StringUtils.isEmpty(item.getListdate())) {
                    holder.setText(R.id.listdate_tv, item.getListdate());
                } else {
                    holder.setText(R.id.listdate_tv, "-");
                }

                if (item.getScale() != null) {
                    holder.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
                } else {
                    holder.setText(R.id.scale_tv, "-");
                }

                // Money funds ("货币型") show the seven-day annualized yield in place of the day's
                // change. Every other asset value, including null, takes the first branch.
                if (!"货币型".equals(item.getAsset())) {
                    String val = "-";
                    val = item.getRate() != null ? MyUtils.getFormatPercent(item.getRate()) : val;
                    holder.setText(R.id.value_tv, val);
                    TextView valueTV = holder.getView(R.id.value_tv);
                    holder.setText(R.id.desc_tv, "当日涨幅");
                    // The color comes from comparing now with prevclose, not from the rate text,
                    // so when both prices are null the comparison is 0 against 0.
                    TextViewsUtils.setColor(valueTV, now, prevclose, context.getResources().getColor(R.color.k_d1), context.getResources().getColor(R.color.k_d2), context.getResources().getColor(R.color.black_a1));
                } else {
                    if(item.getSevendays() != null){
                        // getSevendays() is divided by 100 before formatting, so a stored 2.5 is
                        // passed as 0.025. The result is always colored k_d1.
                        holder.setText(R.id.value_tv, MyUtils.getRate3Percent(item.getSevendays() / 100));
                        holder.setTextColor(R.id.value_tv, context.getResources().getColor(R.color.k_d1));
                    } else {
                        holder.setText(R.id.value_tv, "-");
                        holder.setTextColor(R.id.value_tv, context.getResources().getColor(R.color.black_a1));
                    }
                    holder.setText(R.id.desc_tv, "七日年化");
                }
                break;
            case 2:
                // The value column holds the delisting date instead of a change, so its color is
                // set to neutral below.
                holder.setText(R.id.value_tv, item.getDelistdate());
                holder.setText(R.id.desc_tv, "退市日期");
                if (item.getAvgamount() != null) {
                    holder.setText(R.id.avgamount_tv, MyUtils.formatAmountUnit(item.getAvgamount()));
                } else {
                    holder.setText(R.id.avgamount_tv, "-");
                }

                if (!StringUtils.isEmpty(item.getListdate())) {
                    holder.setText(R.id.listdate_tv, item.getListdate());
                } else {
                    holder.setText(R.id.listdate_tv, "-");
                }

                if (item.getScale() != null) {
                    holder.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
                } else {
                    holder.setText(R.id.scale_tv, "-");
                }
                holder.setTextColor(R.id.value_tv, context.getResources().getColor(R.color.black_a1));
                break;
        }
    }


}
