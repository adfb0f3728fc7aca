/*
 * Shows a single-layout list in which each String[] supplies a name at index 0 and a description
 * at index 1. An array shorter than two elements throws ArrayIndexOutOfBoundsException when its
 * row is bound.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModifyStrategyAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
    public ModifyStrategyAdapter(Context context, List<String[]> data) {
        super(R.layout.layout_modify_strategy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String[] s) {
        String name = s[0];
        String desc = s[1];
        baseViewHolder.setText(R.id.name, name);
        baseViewHolder.setText(R.id.desc, desc);
    }
}
