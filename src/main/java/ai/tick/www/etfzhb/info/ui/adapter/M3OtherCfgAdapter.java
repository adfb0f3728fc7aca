/*
 * Lists other backtest settings as rows of name, key and value, removing the value view when there
 * is no value to show.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class M3OtherCfgAdapter extends BaseQuickAdapter<MoreConfigBean, BaseViewHolder> {
    public M3OtherCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(R.layout.layout_backtest_other_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.key, item.getKey());
        // A null value or "无" removes the value view. Any other value must be a String, which is
        // passed through CodeUtitls.getOldCode and shown.
        if (item.getValue() == null || "无".equals(item.getValue())) {
            helper.setGone(R.id.value, false);
        } else {
            helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
            helper.setVisible(R.id.value, true);
        }
    }
}
