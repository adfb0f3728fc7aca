/*
 * Lists extra backtest settings as rows of name, optional sub name and key. Item type -1 is an
 * empty placeholder row that binds no data.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class M1MoreCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {
    public M1MoreCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        // The item type each MoreConfigBean reports picks the layout: 1 for a data row, -1 for the
        // empty layout.
        addItemType(1, R.layout.layout_backtest_rebal_subitem);
        addItemType(-1, R.layout.layout_backtest_rebal_subitem_empty);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.name, item.getName());
                // An empty sub name removes that view from the layout with setGone. Otherwise the
                // view is made visible again, which matters when a recycled row had hidden it.
                if (!StringUtils.isEmpty(item.getSubName())) {
                    helper.setVisible(R.id.subName, true);
                    helper.setText(R.id.subName, item.getSubName());
                } else {
                    helper.setGone(R.id.subName, false);
                }
                helper.setText(R.id.key, item.getKey());
                break;
            case -1:
                break;
            default:
                break;
        }
    }
}
