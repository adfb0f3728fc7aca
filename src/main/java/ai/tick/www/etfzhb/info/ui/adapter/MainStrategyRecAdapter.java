/*
 * Binds rows of a recommended-strategy list: the title, up to two short comment lines cut from one
 * pipe-separated string, and a signed percentage return. The return is coloured by comparing with
 * zero, or shown as a black dash when it is missing. Colours are read from resources once, in the
 * constructor.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainStrategyRecAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {


    int orgColor;
    int greenColor;
    int blackColor;


    public MainStrategyRecAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_strategy_main_rec_item, data);
        Resources mResources = context.getResources();
        orgColor = mResources.getColor(R.color.text_org);
        greenColor = mResources.getColor(R.color.text_green);
        blackColor = mResources.getColor(R.color.black_a3);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item item) {
        helper.setText(R.id.rec_name_tv, item.getTitle());
        String comment = item.getComment();
        if (!StringUtils.isEmpty(comment)) {
            // The pipe is escaped because split takes a regex. "a|b" fills both lines. "a" or "a|"
            // leaves only the first line and hides the second, since split drops trailing empty
            // parts. Any parts past the second are ignored.
            String[] coms = comment.split("\\|");
            if (coms.length > 0) {
                helper.setText(R.id.rec_comment1_tv, coms[0]);
            }
            if (coms.length > 1) {
                helper.setText(R.id.rec_comment2_tv, coms[1]);
                helper.setVisible(R.id.rec_comment2_tv, true);
            } else {
                // Passing false hides the second line. Every path sets its state because holders
                // are reused.
                helper.setGone(R.id.rec_comment2_tv, false);
            }
        } else {
            // An empty or null comment clears the first line so a reused holder does not show an
            // earlier row's text.
            helper.setText(R.id.rec_comment1_tv, "");
            helper.setGone(R.id.rec_comment2_tv, false);
        }

        TextView mRecProfitTv = helper.getView(R.id.rec_profit_tv);
        TextView mRecProfitPreTv = helper.getView(R.id.rec_profit_pre_tv);
        Float v = item.getStockreturn();
        if (!ObjectUtils.isEmpty(v)) {
            // As in the ranking rows, a fraction of 0.0831 is shown as +8.31 and coloured by
            // comparing with 0.
            float v1 = v * 100;
            TextViewsUtils.setColorValueFormat(mRecProfitTv, v1, 0,
                    "+#0.00;-#0.00",
                    orgColor, greenColor, blackColor);
            TextViewsUtils.setColor(mRecProfitPreTv, v1, 0,
                    orgColor, greenColor, blackColor);
        } else {
            // With no return, a dash is shown and both the value and its prefix are set to black.
            helper.setText(R.id.rec_profit_tv, "-");
            helper.setTextColor(R.id.rec_profit_tv, blackColor);
            mRecProfitPreTv.setTextColor(blackColor);
        }

    }


    /**
     * Writes value into the view with the given format, choosing among the three colours by
     * comparing with 0. A null value yields a black dash instead.
     */
    private void setValueById(BaseViewHolder helper, int id, Float value, String format, int redColor, int greenColor, int blackColor) {

        TextView textView = helper.getView(id);
        if (value == null) {
            helper.setText(id, "-");
            helper.setTextColor(id, blackColor);
        } else {
            TextViewsUtils.setColorValueFormat(textView, value, 0, format, redColor, greenColor, blackColor);
        }
    }
}
