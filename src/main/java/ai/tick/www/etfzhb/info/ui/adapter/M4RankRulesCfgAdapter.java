/*
 * Binds one editable row per ranking factor: its name, its sort order and its weight. The weight
 * field writes its text back into the Factor when it loses focus, so edits land in the adapter's
 * data. Binding also records each user-industry factor's function and name in a shared constant
 * map.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.Factor;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class M4RankRulesCfgAdapter extends BaseQuickAdapter<Factor, BaseViewHolder> {

    public M4RankRulesCfgAdapter(Context context, List<Factor> data) {
        super(R.layout.layout_backtest_m4_rank_rule_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Factor item) {
        helper.setText(R.id.factor_name_tv, item.getName());
        // Only the exact string "desc" gives the large-to-small label. Any other order, null
        // included, shows small-to-large.
        if ("desc".equals(item.getOrder()))
            helper.setText(R.id.factor_order_tv, "大→小");
        else
            helper.setText(R.id.factor_order_tv, "小→大");

        helper.setText(R.id.factor_weight_tv, item.getWeight());

        // The delete button, the order label and the weight field report clicks through the
        // item-child click listener.
        helper.addOnClickListener(R.id.del_item_btn);
        helper.addOnClickListener(R.id.factor_order_tv);
        helper.addOnClickListener(R.id.factor_weight_tv);

        //自定义焦点变化监听器
        MyOnFocusChangeListener myOnFocusChangeListener = new MyOnFocusChangeListener();
        // Subtracting one maps the adapter position to an index in the data list when exactly one
        // row comes before the data. A new listener is made on each bind, so a recycled view
        // always writes to the row it was last bound to.
        myOnFocusChangeListener.updatePosition(helper.getAdapterPosition() - 1);
        //设置自定义监听器
        EditText mEtxt = helper.getView(R.id.factor_weight_tv);
        mEtxt.setOnFocusChangeListener(myOnFocusChangeListener);

        // getFunction must not be null here. The first name recorded for a function is kept and
        // later binds do not overwrite it.
        if(item.getFunction().contains("induser")){
            //行业
            if(!Constants.USERIND_MAP.containsKey(item.getFunction())){
                Constants.USERIND_MAP.put(item.getFunction(),item.getName());
            }

        }
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The weight is stored only when the field loses focus. Text typed while the field
            // still has focus is not yet in the Factor.
            if (!hasFocus) { // 此处为失去焦点时的处理内容

                EditText editText = (EditText) v;
                String s = editText.getText().toString();

                editText.setText(s);

                Factor factor = getItem(position);
                factor.setWeight(s);
            }
        }
    }


}
