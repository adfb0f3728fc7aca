/*
 * Binds the privilege entries of a membership tier into rows showing name, introduction, an
 * optional flag badge and an icon picked from a fixed table by the entry's icon code.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaySVipDescItemAdapter extends BaseQuickAdapter<OpenVipBean.Privileges, BaseViewHolder> {

    private Context context;

    public PaySVipDescItemAdapter(Context context, List<OpenVipBean.Privileges> data) {
        super(R.layout.layout_svip_desc_item, data);
        this.context = context;
    }

    /**
     * Rebinds every field on each call. The flag view is made visible again whenever there is
     * text, because an earlier binding of the same view may have set it to gone, which also
     * removes its space from the layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenVipBean.Privileges item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.abs_tv, item.getIntroduce());

        if (!StringUtils.isEmpty(item.getFlag())) {
            helper.setVisible(R.id.flag_tv, true);
            helper.setText(R.id.flag_tv, item.getFlag());
        } else {
            helper.setGone(R.id.flag_tv, false);
        }

        // Icon codes 0 to 10 each map to one drawable; any other code sets no image, so the view
        // keeps whatever image it held before.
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
            case 7:
                helper.setImageResource(R.id.icon_iv, R.drawable.ac);
                break;
            case 8:
                helper.setImageResource(R.id.icon_iv, R.drawable.fpf);
                break;
            case 9:
                helper.setImageResource(R.id.icon_iv, R.drawable.mfund_7days);
                break;
            case 10:
                helper.setImageResource(R.id.icon_iv, R.drawable.gszh);
                break;
        }
    }
}
