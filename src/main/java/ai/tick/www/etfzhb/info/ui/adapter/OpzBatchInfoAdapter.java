/*
 * Shows each name/value pair of a batch summary as one row, with both strings copied to the row's
 * two text views unchanged.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzBatchInfoAdapter extends BaseQuickAdapter<ShortInfoBean, BaseViewHolder> {

    public OpzBatchInfoAdapter(Context context, List<ShortInfoBean> data) {
        super(R.layout.layout_opz_batch_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortInfoBean item) {

        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.value_tv,item.getValue());
    }

}
