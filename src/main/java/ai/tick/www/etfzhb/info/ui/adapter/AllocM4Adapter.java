/*
 * Binds allocation beans into rows that show only the name, the display code and the asset, with
 * no position field. Delete and name-button clicks are registered for the host to handle through
 * the adapter's child-click listener, and the beans are only read.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllocM4Adapter extends BaseQuickAdapter<AllocationBean, BaseViewHolder> {
    private Context context;

    public AllocM4Adapter(Context context, List<AllocationBean> beans) {
        super(R.layout.layout_backtest_m4_alloc_subitem, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationBean bean) {
        helper.setText(R.id.stocks_name_tv, bean.getName());
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(bean.getCode()));
        helper.setText(R.id.stocks_asset_tv, bean.getAsset());
        // Both clicks arrive through the same child-click listener, and the host tells them apart
        // by view id.
        helper.addOnClickListener(R.id.del_stock_item_btn);
        helper.addOnClickListener(R.id.code_name_btn);
    }

}
