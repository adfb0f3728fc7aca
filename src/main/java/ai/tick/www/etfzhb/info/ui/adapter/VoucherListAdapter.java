/*
 * Binds the user's active and used vouchers into rows. The type picks the icon, and a non-empty
 * used time switches the row into the used state. Taps on the action button are passed to the
 * adapter's child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.VoucherList;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<VoucherList.Item, BaseViewHolder> {

    public VoucherListAdapter(Context mContext, List<VoucherList.Item> data) {
        super(R.layout.layout_voucher_list_item, data);
        // Sets the inherited context used below for drawables and colours.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherList.Item item) {
        if (item.getType() == 0) {
            helper.setImageDrawable(R.id.voucher_type_icon, mContext.getResources().getDrawable(R.drawable.zl));
        } else {
            helper.setImageDrawable(R.id.voucher_type_icon, mContext.getResources().getDrawable(R.drawable.t21));
        }

        helper.setText(R.id.voucher_title_tv, item.getTitle());
        helper.setText(R.id.voucher_desc_tv, item.getDesc());
        helper.setText(R.id.voucher_validity_tv, String.format("有效期至 %s", item.getEnddate()));

        // StringUtils.isEmpty treats both null and "" as empty, so either one leaves the voucher
        // unused, with the "use now" label in orange and the used-time line hidden.
        if (!StringUtils.isEmpty(item.getUsedtime())) {
            helper.setVisible(R.id.voucher_use_time_tv, true);
            helper.setText(R.id.voucher_use_time_tv, item.getUsedtime());
            helper.setText(R.id.voucher_use_btn, "已使用");
            helper.setTextColor(R.id.voucher_use_btn, mContext.getResources().getColor(R.color.black_a1));
        } else {
            // Hides the used-time line entirely so a reused row does not show an earlier item's
            // time.
            helper.setGone(R.id.voucher_use_time_tv, false);
            helper.setText(R.id.voucher_use_btn, "立即使用");
            helper.setTextColor(R.id.voucher_use_btn, mContext.getResources().getColor(R.color.org_c1));
        }

        // Registered in both states, so taps on a used voucher also reach the listener and must be
        // checked there.
        helper.addOnClickListener(R.id.voucher_use_btn);
    }
}
