/*
 * Lists a backtest's allocation settings as rows of name, optional sub name, key and value, plus
 * an empty placeholder row for item type -1.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class M3AllocCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {
    public M3AllocCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        // Type 0 is the data row here, whereas M1MoreCfgAdapter uses 1.
        addItemType(0, R.layout.layout_backtest_m3_alloc_subitem);
        addItemType(-1, R.layout.layout_backtest_rebal_subitem_empty);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.name, item.getName());
                // An empty sub name removes its view, and a non-empty one makes it visible again
                // for recycled rows.
                if (!StringUtils.isEmpty(item.getSubName())) {
                    helper.setVisible(R.id.subName, true);
                    helper.setText(R.id.subName, item.getSubName());
                } else {
                    helper.setGone(R.id.subName, false);
                }
                helper.setText(R.id.key, item.getKey());
                // The value must be a String, since it is cast before being passed through
                // CodeUtitls.getOldCode.
                helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
                // The value "无" is still set as text, but its view is removed with setGone; any
                // other value keeps the view visible.
                if (!"无".equals(item.getValue())) {
                    helper.setVisible(R.id.value, true);
                } else {
                    helper.setGone(R.id.value, false);
                }
                break;
            case -1:
                break;
            default:
                break;
        }
    }
}
