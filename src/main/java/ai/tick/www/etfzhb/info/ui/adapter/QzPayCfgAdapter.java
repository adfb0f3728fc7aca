/*
 * Binds payment detail rows of view types 1 and 4, each with its own layout. Both show the row's
 * name and its key, falling back to "无" when the key is null.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QzPayCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public QzPayCfgAdapter(Context context, List<MoreConfigBean> datas) {
        super(datas);
        addItemType(1, R.layout.layout_qz_pay_subitem);
        addItemType(4, R.layout.layout_qz_pay_choose_subitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        // The two cases bind the same fields; only the layout inflated for the type differs. Rows
        // of any other type are left as inflated.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.name, item.getName());
                if (item.getKey() == null) {
                    helper.setText(R.id.key, "无");
                } else {
                    helper.setText(R.id.key, item.getKey());
                }
                break;

            case 4:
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
