/*
 * Shows each style option as a name with a smooth check box whose state comes from the item's
 * value. Taps on the name or the box reach the hosting screen as child clicks.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import cn.refactor.library.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FilterStyleAdapter extends BaseQuickAdapter<MoreConfigBean, BaseViewHolder> {

    private Context context;

    public FilterStyleAdapter(Context context, List<MoreConfigBean> content) {
        super(R.layout.layout_vip_filter_style_subitem, content);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MoreConfigBean item) {
        helper.setText(R.id.name, item.getName());
        // A null value shows unchecked; any other value must be a Boolean, or the cast throws
        // ClassCastException.
        Boolean value = false;
        if (item.getValue() != null) {
            value = (boolean) item.getValue();
        }
        SmoothCheckBox value_check = helper.getView(R.id.value_check);
        value_check.setChecked(value);
        // No checked-change listener stays on the box; the clicks registered below carry the
        // interaction.
        value_check.setOnCheckedChangeListener(null);
        helper.addOnClickListener(R.id.name);
        helper.addOnClickListener(R.id.value_check);
    }
}
