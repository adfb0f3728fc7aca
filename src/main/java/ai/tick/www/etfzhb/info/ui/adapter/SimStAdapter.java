/*
 * Binds one followed-strategy row in the simulation settings list: title, author nickname,
 * formatted assets and a sign-colored return rate, with dashes for missing numbers. The delete and
 * trade buttons are registered for child clicks, and SimConfigAdapter handles those clicks.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimConfigBean;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SimStAdapter extends BaseQuickAdapter<SimConfigBean.StaItem, BaseViewHolder> {
    private Context context;

    public SimStAdapter(Context context, List<SimConfigBean.StaItem> data) {
        super(R.layout.layout_sim_st_subitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimConfigBean.StaItem item) {
        helper.setText(R.id.st_title_tv, item.getTitle());
        helper.setText(R.id.st_nickname_tv, item.getNickname());

        if (item.getAssets() != null) {
            helper.setText(R.id.st_assets_tv, MyUtils.formatMoney(item.getAssets()));
        } else {
            helper.setText(R.id.st_assets_tv, "-");
        }

        TextView textView = helper.getView(R.id.st_rate_tv);
        if (item.getRet() != null) {
            // The rate is compared with 0 as a float to pick its color and is printed as a
            // percentage, so 0.125 shows as 12.50% and -0.03 as -3.00%.
            TextViewsUtils.setColorValueFormat(textView, item.getRet().floatValue(), (float) 0.0, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));

        } else {
            helper.setText(R.id.st_rate_tv, "-");
        }
        // These ids must stay in step with the ids switched on in SimConfigAdapter's child-click
        // listener.
        helper.addOnClickListener(R.id.del_stock_item_btn);
        helper.addOnClickListener(R.id.trade_btn);
    }
}
