/*
 * Binds vouchers into a selectable list whose rows show a type icon, a checkbox and background
 * that follow the item's chosen flag, plus the title, description and end date. Taps on the
 * checkbox go to the adapter's child-click listener, where the caller is expected to change the
 * chosen flag and refresh the row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.VoucherList;

import android.content.Context;

import cn.refactor.library.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherChooseListAdapter extends BaseQuickAdapter<VoucherList.Item, BaseViewHolder> {

    public VoucherChooseListAdapter(Context mContext, List<VoucherList.Item> data) {
        super(R.layout.layout_voucher_choose_list_item, data);
        // Sets the adapter's inherited context, which convert uses to load drawables.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherList.Item item) {
        // Type 0 gets one icon and any other type value gets the other.
        if (item.getType() == 0) {
            helper.setImageDrawable(R.id.voucher_type_icon, mContext.getResources().getDrawable(R.drawable.zl));
        } else {
            helper.setImageDrawable(R.id.voucher_type_icon, mContext.getResources().getDrawable(R.drawable.t21));
        }

        ((SmoothCheckBox)helper.getView(R.id.choose_check)).setChecked(item.isChoosed());
        // Both branches set a background because reused rows would otherwise keep the previous
        // item's look.
        if (item.isChoosed()){
            helper.setBackgroundRes(R.id.choose_bg,R.drawable.radius_voucher_btn_shape);
        }else{
            helper.setBackgroundRes(R.id.choose_bg,R.drawable.radius_voucher_expired_shape);
        }

        helper.addOnClickListener(R.id.choose_check);

        helper.setText(R.id.voucher_title_tv, item.getTitle());
        helper.setText(R.id.voucher_desc_tv, item.getDesc());
        // The end date is inserted as given after the fixed "valid until" prefix.
        helper.setText(R.id.voucher_validity_tv, String.format("有效期至 %s", item.getEnddate()));

    }
}
