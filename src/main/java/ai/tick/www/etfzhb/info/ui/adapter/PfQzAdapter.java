/*
 * Shows each portfolio's title in a list row and registers the delete button and the code-name
 * button as child-click targets, so taps on them reach the adapter's item-child click listener
 * instead of the row click.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PfQzAdapter extends BaseQuickAdapter<PortfolioListBean.Info, BaseViewHolder> {

    private Context context;

    public PfQzAdapter(Context context, List<PortfolioListBean.Info> userHolds) {
        super(R.layout.layout_qz_sta_subitem, userHolds);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PortfolioListBean.Info pf) {

        helper.setText(R.id.stocks_name_tv,pf.getTitle());

        helper.addOnClickListener(R.id.del_stock_item_btn);
        helper.addOnClickListener(R.id.code_name_btn);



    }


}
