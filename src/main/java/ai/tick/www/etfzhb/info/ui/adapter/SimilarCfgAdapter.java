/*
 * Lists configuration entries as name, key and optional value rows, all using the single view type
 * 0. When the value is shown, it is passed through CodeUtitls.getOldCode.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 更多配置说明
 */

public class SimilarCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public SimilarCfgAdapter(Context context, List<MoreConfigBean> list) {
        super(list);
        // Only type 0 has a layout, so every MoreConfigBean must report item type 0.
        addItemType(0, R.layout.layout_similar_conf_subitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.key, item.getKey());

        if (item.isHideValue()) {
            // setGone with false sets the value view to GONE, so no space is reserved for it.
            helper.setGone(R.id.value, false);
        } else {
            helper.setVisible(R.id.value, true);
            if (item.getValue() instanceof String) {
                helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
            } else if (item.getValue() instanceof String[]) {
                // For an array value only element 0 is shown; an empty array throws
                // ArrayIndexOutOfBoundsException. A value that is neither a String nor a String[]
                // leaves the text from the recycled view unchanged.
                helper.setText(R.id.value, CodeUtitls.getOldCode(((String[]) item.getValue())[0]));
            }
        }
    }

}
