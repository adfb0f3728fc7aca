/*
 * Lists parameter combinations from a batch report, each with its annual return, Sharpe value and
 * label. A value holding a comma is shown as a name plus a converted code, and any other value is
 * shown as the name alone with the code view hidden.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzBatchCompAdapter extends BaseQuickAdapter<BatchTaskReport.Paralist, BaseViewHolder> {

    public OpzBatchCompAdapter(Context context, List<BatchTaskReport.Paralist> data) {
        super(R.layout.layout_opz_batch_comp_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchTaskReport.Paralist item) {

        String cont = item.getValue();
        // Expects text after the comma. Only the first two parts are used, so "A,510300,x" shows
        // "A" and the converted "510300".
        if (cont.contains(",")) {
            String[] valueList = cont.split(",");
            // In this adapter library setGone(id, true) makes the view visible, and false removes
            // it from the layout.
            helper.setGone(R.id.value, true);
            helper.setText(R.id.name, valueList[0]);
            helper.setText(R.id.value, CodeUtitls.getOldCode(valueList[1]));
        } else {
            helper.setGone(R.id.value, false);
            // The whole value becomes the name here.
            helper.setText(R.id.name, item.getValue());
        }
        helper.setText(R.id.a_tv,item.getAnnualreturn());
        helper.setText(R.id.s_tv,item.getSharpe());
        helper.setText(R.id.desc,item.getLabel());
    }

}
