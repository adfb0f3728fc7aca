/*
 * Shows the name and sub-name of MoreConfigBean entries as ad configuration rows, with type 6 as
 * the only registered layout.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QzAdCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {


    public QzAdCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        addItemType(6, R.layout.layout_qz_ad_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        // Only type 6 is handled, so a view of any other type is left unfilled.
        switch (helper.getItemViewType()) {
            case 6:
                helper.setText(R.id.name_tv, item.getName());
                helper.setText(R.id.desc_tv, item.getSubName());
                break;
        }

    }
}
