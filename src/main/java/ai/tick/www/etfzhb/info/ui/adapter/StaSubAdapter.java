/*
 * Binds editable StaInfoBean rows in which a target position is typed for each holding, and shows
 * one of two layouts based on the item's type. Each row's input gets a focus listener. When focus
 * leaves the input, the listener caps the entered value at whatever the other rows leave free out
 * of 100. It then writes the formatted result back into that item.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 策略创建界面子项键盘设置
 */
public class StaSubAdapter extends BaseQuickAdapter<StaInfoBean, BaseViewHolder> {

    private Context context;

    public StaSubAdapter(Context context, List<StaInfoBean> list) {
        super(R.layout.layout_backtest_stasub_subitem, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StaInfoBean item) {
        //将两个layout状态区分隐藏显示
        if (item.getType() == 0) {
            helper.setGone(R.id.stocks_cus_pos_layout, false);
            helper.setGone(R.id.stocks_eq_pos_layout, true);
        } else {
            helper.setGone(R.id.stocks_cus_pos_layout, true);
            helper.setGone(R.id.stocks_eq_pos_layout, false);
        }

        helper.setText(R.id.stocks_name_tv, item.getTitle());
        helper.setText(R.id.stocks_target_pos_tv, item.getPosition());
        helper.addOnClickListener(R.id.del_stock_item_btn);
        helper.addOnClickListener(R.id.code_name_btn);
        EditText stocksTargetPosTv = helper.getView(R.id.stocks_target_pos_tv);
        if (!StringUtils.isEmpty(item.getPosition())) {
            stocksTargetPosTv.setText(item.getPosition());
        }
        // A new listener is built on each bind and replaces the view's earlier one, so a recycled
        // input writes to the item it now shows. The stored index is the adapter position minus
        // one, and it serves as the data index for getItem and getAvailable.
        MyOnFocusChangeListener myOnFocusChangeListener = new MyOnFocusChangeListener();
        myOnFocusChangeListener.updatePosition(helper.getAdapterPosition() - 1);
        stocksTargetPosTv.setOnFocusChangeListener(myOnFocusChangeListener);
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        /**
         * Data index of the row this listener edits; it is set before the listener is attached.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                //失去焦点的时候，处理内容
                EditText editText = (EditText) v;
                String s = editText.getText().toString();
                // The room left excludes this row's own old value, so editing a row again does not
                // count it twice.
                float available = getAvailable(getData(), position);
                if (!StringUtils.isEmpty(s)) {
                    float pos = NumberUtils.toFloat(s);
                    // Example: other rows hold 30 and 50, so available is 20. Typing 35 shows and
                    // stores the formatted 20, and typing 15 stores the formatted 15. An empty
                    // field stores "0".
                    if (pos > available) {
                        editText.setText(MyUtils.getFormatVol(available));
                        getItem(position).setPosition(MyUtils.getFormatVol(available));
                    } else {
                        getItem(position).setPosition(MyUtils.getFormatVol(pos));
                    }
                } else {
                    getItem(position).setPosition("0");
                }
            }
        }


    }

    /**
     * Sums the positions of every row except index pp, with empty or unparseable values counted as
     * 0. It caps the sum at 100 and returns 100 minus the sum. Example: other rows of 70 and 50
     * give 120, which is capped to 100, so the result is 0.
     */
    private float getAvailable(List<StaInfoBean> data, int pp) {
        float alloc = 0;
        int index = 0;
        for (StaInfoBean bean : data) {
            if (pp == index) {
                // The index still advances on the skipped row so that it stays aligned with the
                // data order.
                index += 1;
                continue;
            }

            try {
                if (!StringUtils.isEmpty(bean.getPosition())) {
                    alloc += Float.parseFloat(bean.getPosition());
                } else {
                    alloc += 0;
                }

            } catch (NumberFormatException e) {
                alloc += 0;
            }

            index += 1;
        }
        if (alloc > 100) {
            alloc = 100;
        }
        return 100 - alloc;
    }
}
