/*
 * Lists indicator parameter groups in two view types. Type 0 shows a title over a nested vertical
 * list of the group's ParaItems, bound by KSubSettingsAdapter, and type 1 shows a title with a
 * description.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KConfSubAdapter extends BaseMultiItemQuickAdapter<KLineIndPara, BaseViewHolder> {

    private Context mContext;

    public KConfSubAdapter(Context context, List<KLineIndPara> data) {
        super(data);
        // The item type each KLineIndPara reports chooses between these two layouts.
        addItemType(0, R.layout.layout_k_conf_sub_settings_item);
        addItemType(1, R.layout.layout_k_conf_sub_item_dsc);
    }

    @Override
    protected void convert(BaseViewHolder helper, KLineIndPara para) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.title_tv, para.getTitle());
                RecyclerView rvList = helper.getView(R.id.settings_list);
                // A new layout manager and adapter are built on every bind, so the nested list
                // always shows the current para's items rather than those of a recycled row.
                rvList.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                KSubSettingsAdapter adapter = new KSubSettingsAdapter(mContext, para.getItems());
                rvList.setAdapter(adapter);
                break;
            case 1:
                helper.setText(R.id.desc_tv, para.getDesc());
                helper.setText(R.id.title_tv, para.getTitle());
                break;
            default:
                break;
        }

    }

}
