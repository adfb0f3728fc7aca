/*
 * Binds privilege entries into rows of name, introduction and an icon chosen by icon code, with no
 * flag badge and a table of only seven codes.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayVipDescItemAdapter extends BaseQuickAdapter<OpenVipBean.Privileges, BaseViewHolder> {

    private Context context;

    public PayVipDescItemAdapter(Context context, List<OpenVipBean.Privileges> data) {
        super(R.layout.layout_vip_desc_item, data);
        this.context = context;
    }

    /**
     * Sets name and introduction on each bind, then the icon for codes 0 to 6. Codes outside that
     * range leave the icon view unchanged, so codes 7 to 10, which PaySVipDescItemAdapter maps,
     * get no image here.
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenVipBean.Privileges item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.abs_tv, item.getIntroduce());
        switch (item.getIcon()) {
            case 0:
                helper.setImageResource(R.id.icon_iv, R.drawable.zl);
                break;
            case 1:
                helper.setImageResource(R.id.icon_iv, R.drawable.t22);
                break;
            case 2:
                helper.setImageResource(R.id.icon_iv, R.drawable.t21);
                break;
            case 3:
                helper.setImageResource(R.id.icon_iv, R.drawable.t13);
                break;
            case 4:
                helper.setImageResource(R.id.icon_iv, R.drawable.fund);
                break;
            case 5:
                helper.setImageResource(R.id.icon_iv, R.drawable.v6);
                break;
            case 6:
                helper.setImageResource(R.id.icon_iv, R.drawable.v5);
                break;
        }
    }
}
