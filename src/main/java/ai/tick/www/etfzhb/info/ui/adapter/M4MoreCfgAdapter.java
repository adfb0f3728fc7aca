/*
 * Binds the rotation-setting rows of a multi-type list. Type 7 rows show the name, the key, an
 * optional subtitle, a membership flag and a value. They also show a help icon for two rows picked
 * by name. Type -1 rows use an empty layout and bind nothing.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * M4 MoreConfigBean Adapter
 */
public class M4MoreCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public M4MoreCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        addItemType(7, R.layout.layout_backtest_m4_ro_subitem);
        addItemType(-1,R.layout.layout_backtest_rebal_subitem_empty);
    }
    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 7: //M4 轮动因子
                helper.setText(R.id.name,item.getName());
                // The flag is hidden with GONE and not INVISIBLE, so a non-member row leaves no
                // gap where the flag would sit.
                if (item.isIssvip()){
                    helper.setVisible(R.id.flag_svip_tv,true);
                }else {
                    helper.setGone(R.id.flag_svip_tv,false);
                }
                if(!StringUtils.isEmpty(item.getSubName())){
                    helper.setVisible(R.id.subName,true);
                    helper.setText(R.id.subName,item.getSubName());
                }else {
                    helper.setGone(R.id.subName,false);
                }
                helper.setText(R.id.key,item.getKey());

                // The value is hidden when it is null, empty or the literal "无". Otherwise it is
                // cast to String and shown through CodeUtitls.getOldCode, so a value that is not a
                // String would throw ClassCastException here.
                if(StringUtils.isEmpty((String) item.getValue()) || "无".equals(item.getValue())){
                    helper.setGone(R.id.value, false);
                }else {
                    helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
                    // The text is set before this check, so a row with hideValue still carries its
                    // converted value and only its visibility changes.
                    if(item.isHideValue()){
                        helper.setGone(R.id.value,false);
                    }else {
                        helper.setVisible(R.id.value,true);
                    }
                }
                // Only the rows named "持仓比例" and "卖出触发条件" show the help icon. Clicks on it go to
                // the adapter's item-child click listener. Every other row gets setVisible(false),
                // which leaves the icon INVISIBLE, so it still takes up its space.
                if ("持仓比例".equals(item.getName())) {
                    helper.setVisible(R.id.item_help, true);
                    helper.addOnClickListener(R.id.item_help);
                } else if ("卖出触发条件".equals(item.getName())) {
                    helper.setVisible(R.id.item_help, true);
                    helper.addOnClickListener(R.id.item_help);
                }else {
                    helper.setVisible(R.id.item_help,false);
                }

                break;
            default:
                break;
        }
    }
}
