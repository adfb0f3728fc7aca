/*
 * Shows each FAQ entry's title in a single-layout row and registers cfg_v as a child click, so the
 * hosting screen handles taps through the adapter's child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FaqList;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FaqCfgAdapter extends BaseQuickAdapter<FaqList.Item, BaseViewHolder> {

    private OnItemClickListener listener;

    public FaqCfgAdapter(Context context, List<FaqList.Item> content) {
        super(R.layout.layout_notice_cfg_r1_mid_15_subitem, content);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaqList.Item item) {
        helper.setText(R.id.name, item.getTitle());
        helper.addOnClickListener(R.id.cfg_v);
    }
}
