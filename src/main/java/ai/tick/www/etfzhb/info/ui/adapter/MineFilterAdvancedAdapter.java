/*
 * Binds the nested rows of an advanced filter group, setting name and key on every row. Type 4
 * rows can also show a code derived from the row's value, and type 5 rows bind only name and key.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineFilterAdvancedAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {
    public MineFilterAdvancedAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        this.addItemType(4, R.layout.layout_vip_filter_advanced_subitem);
        this.addItemType(5, R.layout.layout_mine_filter_advanced_other_subitem);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoreConfigBean config) {
        baseViewHolder.setText(R.id.name, config.getName());
        baseViewHolder.setText(R.id.key, config.getKey());
        switch (baseViewHolder.getItemViewType()) {
            case 4:
                // A type 4 row shows the value only when it is non-null and neither "不限" nor "无".
                // The value must then be a String, and it is shown after passing through
                // CodeUtitls.getOldCode. Otherwise the key text is replaced with "不限" and the
                // value view is hidden, overriding the key set above.
                if (config.getValue() != null && (!"不限".equals(config.getValue())
                        && !"无".equals(config.getValue()))) {
                    baseViewHolder.setText(R.id.key, config.getKey());
                    baseViewHolder.setText(R.id.value, CodeUtitls.getOldCode((String) config.getValue()));
                    baseViewHolder.setVisible(R.id.value, true);
                } else {
                    baseViewHolder.setText(R.id.key, "不限");
                    baseViewHolder.setGone(R.id.value, false);
                }
                break;
        }
    }
}
