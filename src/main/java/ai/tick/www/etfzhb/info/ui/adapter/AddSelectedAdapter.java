/*
 * Binds realtime quote items into list rows that show the name and the code, with an icon that
 * reflects whether the item is selected. Clicks on the row's button are registered with the
 * adapter, so the host receives them through its child-click listener instead of handling them
 * here.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddSelectedAdapter extends BaseQuickAdapter<RealtimeQuotesBean.Item, BaseViewHolder> {

    private Context context;

    public AddSelectedAdapter(Context context, List<RealtimeQuotesBean.Item> data) {
        super(R.layout.layout_add_selected_item, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RealtimeQuotesBean.Item item) {
        helper.addOnClickListener(R.id.stocks_selected_btn);
        helper.setText(R.id.stocks_name_tv, item.getName());
        helper.setText(R.id.stocks_code_tv, item.getCode());
        ImageView imageView = helper.getView(R.id.stocks_selected_iv);

        // Only the value 1 counts as selected, and any other value, including 0, shows the add
        // icon. The icon is set in both branches because a recycled row would otherwise keep the
        // drawable of the item it last showed.
        if (item.getSelected() == 1) {
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.finish_selected_iv));
        } else {
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.add_selected_iv));
        }
    }
}
