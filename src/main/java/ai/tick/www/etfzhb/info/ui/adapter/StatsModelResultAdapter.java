/*
 * Binds back-test indicator rows showing a name, a value and a benchmark. An up or down icon is
 * chosen by comparing the value with the benchmark as numbers.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StatsModelResultAdapter extends BaseQuickAdapter<BackTestModelResult.Indicator, BaseViewHolder> {


    public StatsModelResultAdapter(Context context, List<BackTestModelResult.Indicator> list) {
        super(R.layout.layout_backtest1_index_stats_result, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTestModelResult.Indicator item) {
        String v = item.getValue();
        String b = item.getBenchmark();
        // compareTo can run twice per row; a result of 1 sets the up icon and -1 sets the down
        // icon.
        if (compareTo(v, b) == 1) {
            helper.setImageDrawable(R.id.flag_iv, mContext.getResources().getDrawable(R.drawable.up1));
        } else if (compareTo(v, b) == -1) {
            helper.setImageDrawable(R.id.flag_iv, mContext.getResources().getDrawable(R.drawable.down1));
        }
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.value, item.getValue());
        helper.setText(R.id.benchmark, item.getBenchmark());
    }

    /**
     * Returns 1, -1 or 0 after removing every percent sign and parsing both sides as floats. An
     * empty string on either side gives 0, and a side that fails to parse counts as 0. Example:
     * "12.5%" against "8%" compares 12.5 with 8 and returns 1. "abc" against "-3%" compares 0 with
     * -3 and also returns 1.
     */
    private int compareTo(String v, String b) {
        int compareResult = 0;
        if (!StringUtils.isEmpty(v) && !StringUtils.isEmpty(b)) {
            v = v.replace("%", "");
            b = b.replace("%", "");
            float v_f = 0;
            try {
                v_f = Float.parseFloat(v);
            } catch (NumberFormatException e) {
            }
            float b_f = 0;
            try {
                b_f = Float.parseFloat(b);
            } catch (NumberFormatException e) {
            }
            if (v_f > b_f) {
                compareResult = 1;
            } else if (v_f < b_f) {
                compareResult = -1;
            } else {
                compareResult = 0;
            }
        }

        return compareResult;
    }

}
