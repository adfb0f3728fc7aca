/*
 * Binds each RulesBean.Settings row to one layout that shows its name and key, and its value when
 * it has one.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RulesBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulesSettingAdapter extends BaseQuickAdapter<RulesBean.Settings, BaseViewHolder> {

    public RulesSettingAdapter(Context context, List<RulesBean.Settings> data) {
        super(R.layout.layout_backtest_rule_add_settings_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RulesBean.Settings item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.key, item.getKey());
        // The value is shown only when it is non-null and not the literal "无"; otherwise
        // setGone(id, false) hides the view.
        if (item.getValue() != null && !"无".equals(item.getValue())) {
            helper.setText(R.id.value, item.getValue());
            helper.setVisible(R.id.value, true);
        } else {
            helper.setGone(R.id.value, false);
        }
    }

}
