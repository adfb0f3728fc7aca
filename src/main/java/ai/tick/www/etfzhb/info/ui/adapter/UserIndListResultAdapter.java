/*
 * Binds each user indicator row: shows its name and registers the indicator, edit and delete
 * buttons as child views, so taps on them go to the adapter's item-child click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UserIndListBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserIndListResultAdapter extends BaseQuickAdapter<UserIndListBean.Item, BaseViewHolder> {
    private Context context;
    public UserIndListResultAdapter(Context context, List<UserIndListBean.Item> data) {
        // Every row uses the same single layout.
        super(R.layout.layout_userind_list_item,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, UserIndListBean.Item item) {
        helper.setText(R.id.name_tv,item.getName());
        helper.addOnClickListener(R.id.ind_btn);
        helper.addOnClickListener(R.id.edit_item_btn);
        helper.addOnClickListener(R.id.del_item_btn);
    }
}
