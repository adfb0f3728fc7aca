/*
 * Binds expired vouchers into rows showing the title, description and end date, with the action
 * button's text fixed to "expired".
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.VoucherList;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherListExpiredAdapter extends BaseQuickAdapter<VoucherList.Item, BaseViewHolder> {

    public VoucherListExpiredAdapter(Context mContext, List<VoucherList.Item> data) {
        super(R.layout.layout_voucher_list_expired_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherList.Item item) {
        helper.setText(R.id.voucher_title_tv, item.getTitle());
        helper.setText(R.id.voucher_desc_tv, item.getDesc());
        helper.setText(R.id.voucher_validity_tv, String.format("有效期至 %s", item.getEnddate()));
        // The label is the same for every item, and no click listener is added, so taps on this
        // button are not passed on.
        helper.setText(R.id.voucher_use_btn, "已过期");
    }
}
