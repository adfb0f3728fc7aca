/*
 * Binds each named rate item into layout_fund_info_rate_item: a missing rate shows a dash in grey,
 * and a present one goes to the shared color formatter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.DetailInfoBean;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RateItemsAdapter extends BaseQuickAdapter<DetailInfoBean.RateItem, BaseViewHolder> {
    private Context context;
    public RateItemsAdapter(Context context, List<DetailInfoBean.RateItem> data) {
        super(R.layout.layout_fund_info_rate_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailInfoBean.RateItem item) {
        helper.setText(R.id.name, item.getName());
        TextView tv = helper.getView(R.id.value);
        // A null rate takes this branch, so floatValue below is only reached with a value.
        if(null == item.getRate()){
            tv.setText("-");
            tv.setTextColor(context.getResources().getColor(R.color.black_a3));
        }else{
            // Unlike the rank adapters, the pattern puts no plus sign on positives; 0 is the
            // reference value, and the two k_d colors plus black_a3 are looked up on each bind.
            TextViewsUtils.setColorValueFormat(
                    tv,
                    item.getRate().floatValue(),0,"#0.00%;-#0.00%",
                    context.getResources().getColor(R.color.k_d1),
                    context.getResources().getColor(R.color.k_d2),
                    context.getResources().getColor(R.color.black_a3));
        }
    }
}
