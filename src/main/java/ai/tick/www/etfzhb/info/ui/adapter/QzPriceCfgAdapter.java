/*
 * Binds the rows of the price section shown by QzModifyConfigAdapter, writing each row's name and
 * key, with "无" in place of a null key.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QzPriceCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public QzPriceCfgAdapter(Context context, List<MoreConfigBean> datas) {
        super(datas);
        // Only type 1 has a layout, so every row bean is expected to report type 1.
        addItemType(1, R.layout.layout_qz_mofify_base_subitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.name, item.getName());
                if (item.getKey() == null) {
                    helper.setText(R.id.key, "无");
                } else {
                    helper.setText(R.id.key, item.getKey());
                }
                break;

            default:
                break;
        }
    }
}
