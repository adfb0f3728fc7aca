/*
 * Renders advanced filter options in two row layouts chosen by each item's type, 4 or 5. Both show
 * the name and key, and only type 4 fills a value field.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FilterAdvancedAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public FilterAdvancedAdapter(Context context, List<MoreConfigBean> content) {
        super(content);
        addItemType(4, R.layout.layout_vip_filter_advanced_subitem);
        addItemType(5, R.layout.layout_vip_filter_advanced_other_subitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.key, item.getKey());
        switch (helper.getItemViewType()) {
            case 4:
                // A value is shown only when it is non-null and not 无. It is cast to String and
                // passed through CodeUtitls.getOldCode; otherwise the value view is hidden, so a
                // recycled row loses any earlier value.
                if (item.getValue() != null && !"无".equals(item.getValue())) {
                    helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
                    helper.setVisible(R.id.value, true);
                } else {
                    helper.setGone(R.id.value, false);
                }

                break;
            case 5:
                break;
        }
    }

}
