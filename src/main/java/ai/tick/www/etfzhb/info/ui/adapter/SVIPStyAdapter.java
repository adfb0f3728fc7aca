/*
 * Binds recommended strategies into cards showing a colored badge, a comment line, a title and a
 * historical annualized return. The badge color depends only on the card's position, and the
 * comment field is split on '|' to give both the comment text and the badge label.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.owater.library.CircleTextView;

import java.util.List;

public class SVIPStyAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {

    private Context context;

    int orgColor;
    int greenColor;
    int blackColor;

    public SVIPStyAdapter(Context context, List<StrategyList.Item> strategyList) {
        super(R.layout.layout_svip_rec_item, strategyList);

        this.context = context;
        orgColor = context.getResources().getColor(R.color.text_org);
        greenColor = context.getResources().getColor(R.color.text_green);
        blackColor = context.getResources().getColor(R.color.black_a3);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item item) {

        CircleTextView textView = helper.getView(R.id.rec_type_name_tv);
        textView.setText(item.getName());

        String hexColor = "";
        // First card orange, second blue, all later ones a shared red.
        if (helper.getAdapterPosition() == 0) {
            hexColor = "#FD7D3C";
        } else if (helper.getAdapterPosition() == 1) {
            hexColor = "#3892F4";
        } else {
            hexColor = "#FF5000";
        }

        int parseColor = Color.parseColor(hexColor);
        textView.setBorderColor(parseColor);
        textView.setBorderAlpha(1f);
        textView.setTextColor(parseColor);

        String profit_desc = item.getTitle();
        String comment = item.getComment();
        if (!StringUtils.isEmpty(comment)) {
            // Example: comment "Steady growth|Balanced" shows "Steady growth" as the comment and
            // "Ba" as the badge, since the label is cut to its first two characters; without a
            // second segment the badge shows "-".
            String[] split = comment.split("\\|");
            if (split.length > 0) {
                helper.setText(R.id.rec_comment_tv, split[0]);
            } else {
                helper.setText(R.id.rec_comment_tv, "-");
            }
            if (split.length > 1) {
                textView.setText(split[1].substring(0, Math.min(2, split[1].length())));
            } else {
                textView.setText("-");
            }
        } else {
            helper.setText(R.id.rec_comment_tv, "");
        }


        helper.setText(R.id.rec_title_tv, profit_desc);
        helper.setText(R.id.rec_desc_tv, "历史年化");

        TextView rec_profit_tv = helper.getView(R.id.rec_profit_tv);
        TextView rec_profit_pre_tv = helper.getView(R.id.rec_profit_pre_tv);

        // The return is stored as a fraction: 0.1234 becomes 12.34 and is formatted with a sign as
        // "+12.34", colored against 0 with the orange, green or black colors. A missing value
        // leaves both text views as they were.
        Float stockreturn = item.getStockreturn();
        if (!ObjectUtils.isEmpty(stockreturn)) {
            stockreturn = stockreturn * 100;
            TextViewsUtils.setColorValueFormat(rec_profit_tv, stockreturn, 0f, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(rec_profit_pre_tv, stockreturn, 0f, orgColor, greenColor, blackColor);
        }

    }
}
