/*
 * Lists other backtest settings as rows of name, key and value, where the value is passed through
 * CodeUtitls.getOldCode before display.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class M1OtherCfgAdapter extends BaseQuickAdapter<MoreConfigBean, BaseViewHolder> {
    public M1OtherCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(R.layout.layout_backtest_other_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.key, item.getKey());

        // isHideValue removes the value view. Otherwise the view is shown and filled from a
        // String, or from only the first element of a String[]; for ["x","y"], the text comes from
        // "x".
        if ( item.isHideValue()) {
            helper.setGone(R.id.value, false);
        } else {
            helper.setVisible(R.id.value, true);
            if (item.getValue() instanceof String) {
                helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
            } else if (item.getValue() instanceof String[]) {
                helper.setText(R.id.value, CodeUtitls.getOldCode(((String[])item.getValue())[0]));
            }
        }
    }
}
