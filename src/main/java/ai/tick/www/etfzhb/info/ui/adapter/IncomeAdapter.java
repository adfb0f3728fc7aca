/*
 * Binds income records to rows. Each row shows the record's description, taken from getItems, its
 * time as given, and its amount formatted by MyUtils.getBalance.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeListBean.Item, BaseViewHolder> {

    private Context context;

    public IncomeAdapter(Context context, List<IncomeListBean.Item> allList) {
        super(R.layout.layout_income_detail_listview_item, allList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeListBean.Item item) {
        helper.setText(R.id.income_desc_tv, item.getItems());
        helper.setText(R.id.income_time_tv, item.getTime());
        // The amount goes through getBalance instead of being shown raw, so all rows share one
        // money format.
        helper.setText(R.id.income_money_tv, MyUtils.getBalance(item.getMoney()));
    }
}
