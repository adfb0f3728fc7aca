/*
 * Binds each allocation item of a backtest result to one row, putting its property in one text
 * view and its value in the other, with no click handling.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OtherResultAdapter extends BaseQuickAdapter<BackTest1Result.AllocItem,BaseViewHolder> {

    public OtherResultAdapter(Context context, List<BackTest1Result.AllocItem> list) {
        super(R.layout.layout_backtest1_other_subitem,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTest1Result.AllocItem item) {
        helper.setText(R.id.property,item.getProperty());
        helper.setText(R.id.value,item.getValue());
    }
}
