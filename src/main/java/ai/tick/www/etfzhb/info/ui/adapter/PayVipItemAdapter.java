/*
 * Binds purchasable membership options into price cards and gives the focused option a distinct
 * background.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayVipItemAdapter extends BaseQuickAdapter<OpenVipBean.PayItem, BaseViewHolder> {

    private Context context;

    public PayVipItemAdapter(Context context, List<OpenVipBean.PayItem> data) {
        super(R.layout.layout_pay_open_vip_subitem, data);
        this.context = context;
    }

    /**
     * desc must hold at least two '|'-separated parts or reading values[1] throws; e.g. "A|B"
     * shows A as the name and B as the description, and any extra parts are ignored. Both
     * backgrounds are set explicitly so a reused view never keeps the focused shape.
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenVipBean.PayItem item) {
        String[] values = item.getDesc().split("\\|");
            String payname = values[0];
            String paydesc = values[1];
            helper.setText(R.id.pay_name_tv, payname);
            helper.setText(R.id.pay_desc_tv, paydesc);
            helper.setText(R.id.pay_price_tv, MyUtils.formatDouble(item.getPrice().doubleValue()));
            if(item.isFocus()){
                helper.setBackgroundRes(R.id.item_layout, R.drawable.radius_pay_vipinfo_btn_focus_shape);
            }else{
                helper.setBackgroundRes(R.id.item_layout, R.drawable.radius_pay_vipinfo_btn_shape);
            }
    }
}
