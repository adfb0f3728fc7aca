/*
 * Binds the sub-strategy rows of a multi-type list. Type 7 rows show a membership flag, the name,
 * an optional subtitle, the key and a value, plus a help icon on one row picked by name. Type -1
 * rows use an empty layout and bind nothing.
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
 * M6 MoreConfigBean Adapter
 */
public class M6MoreCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public M6MoreCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        addItemType(7, R.layout.layout_backtest_m6_ro_subitem);
        addItemType(-1,R.layout.layout_backtest_rebal_subitem_empty);
    }
    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 7: //M6 轮动因子
                //初始化会员标签
                if (item.isIssvip()) {
                    helper.setVisible(R.id.flag_svip_tv, true);
                } else {
                    helper.setGone(R.id.flag_svip_tv, false);
                }
                helper.setText(R.id.name, item.getName());

                if(!StringUtils.isEmpty(item.getSubName())){
                    helper.setVisible(R.id.subName,true);
                    helper.setText(R.id.subName,item.getSubName());
                }else {
                    helper.setGone(R.id.subName,false);
                }
                helper.setText(R.id.key, item.getKey());

                // An empty, null or "无" value is hidden. Any other value is cast to String,
                // converted through CodeUtitls.getOldCode and shown, unless hideValue is set.
                if(StringUtils.isEmpty((String) item.getValue()) || "无".equals(item.getValue())){
                    helper.setGone(R.id.value, false);
                }else {
                    helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
                    // The converted text is still set on a hidden value, so only its visibility
                    // depends on hideValue.
                    if(item.isHideValue()){
                        helper.setGone(R.id.value,false);
                    }else {
                        helper.setVisible(R.id.value,true);
                    }
                }
                // Only the row named "子策略优先级" shows the help icon and sends its clicks to the
                // item-child listener. Every other row leaves the icon INVISIBLE.
                if ("子策略优先级".equals(item.getName())) {
                    helper.setVisible(R.id.item_help, true);
                    helper.addOnClickListener(R.id.item_help);
                } else {
                    helper.setVisible(R.id.item_help, false);
                }
                break;
            default:
                break;
        }
    }
}
