/*
 * Binds configuration rows in a multi-type list. Type 5 rows use the stop sub-item layout and show
 * the name, the key, an optional subtitle and a membership flag. Type -1 rows use an empty layout
 * and bind nothing.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class M3StopCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {
    /**
     * The Context argument is not stored. Each row's item type picks one of the two layouts
     * registered here, and any other type falls to the default branch.
     */
    public M3StopCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        addItemType(5,R.layout.layout_backtest_m3_stop_subitem);
        addItemType(-1,R.layout.layout_backtest_rebal_subitem_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 5:
                helper.setText(R.id.name,item.getName());
                // In this library, setGone(id, false) sets the view to GONE, so a row with no
                // subtitle takes no space. setVisible(true) brings it back when a recycled view is
                // rebound.
                if(!StringUtils.isEmpty(item.getSubName())){
                    helper.setVisible(R.id.subName,true);
                    helper.setText(R.id.subName,item.getSubName());
                }else {
                    helper.setGone(R.id.subName,false);
                }
                helper.setText(R.id.key,item.getKey());
                if (item.isIssvip()){
                    helper.setVisible(R.id.flag_svip_tv,true);
                }else {
                    helper.setGone(R.id.flag_svip_tv,false);
                }
                break;
            default:
                break;
        }
    }
}
