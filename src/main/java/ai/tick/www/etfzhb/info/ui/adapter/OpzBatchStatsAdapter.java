/*
 * Lists statistics rows from a batch report, showing each entry's annual return, maximum drawdown
 * and Sharpe value. A "name,code" value is split into the name and a converted code, and a value
 * without a comma becomes the name alone with the code view hidden.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzBatchStatsAdapter extends BaseQuickAdapter<BatchTaskReport.StatsItem, BaseViewHolder> {

    public OpzBatchStatsAdapter(Context context, List<BatchTaskReport.StatsItem> data) {
        super(R.layout.layout_opz_batch_stats_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchTaskReport.StatsItem item) {
        String cont = item.getValue();
        // Only the first two comma parts are read, and a part must follow the comma, since split
        // drops trailing empty strings.
        if (cont.contains(",")) {
            String[] valueList = cont.split(",");
            // true shows the code view and false removes it, so a reused row gets its visibility
            // back.
            helper.setGone(R.id.value, true);
            helper.setText(R.id.name, valueList[0]);
            helper.setText(R.id.value, CodeUtitls.getOldCode(valueList[1]));
        } else {
            helper.setGone(R.id.value, false);
            helper.setText(R.id.name, item.getValue());
        }
        helper.setText(R.id.a_tv,item.getAnnualreturn());
        helper.setText(R.id.m_tv,item.getMaxDD());
        helper.setText(R.id.s_tv,item.getSharpe());
    }

}
