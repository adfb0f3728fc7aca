/*
 * Edits a portfolio allocation list in which each row shows a stock, its asset and a target
 * position percentage. Type 0 beans show the equal-weight layout, and other types show the
 * editable custom-position field. When a position field loses focus, the entered percentage is
 * capped at what the other rows leave of 100 and then written back to the matching bean.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllocAdapter extends BaseQuickAdapter<AllocationBean, BaseViewHolder> {
    private Context context;

    public AllocAdapter(Context context, List<AllocationBean> beans) {
        super(R.layout.layout_backtest_alloc_subitem, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationBean bean) {
        // setGone with true keeps a view visible, so type 0 shows only stocks_eq_pos_layout and
        // every other type shows only stocks_cus_pos_layout.
        if (bean.getType() == 0) {
            helper.setGone(R.id.stocks_cus_pos_layout, false);
            helper.setGone(R.id.stocks_eq_pos_layout, true);
        } else {
            helper.setGone(R.id.stocks_cus_pos_layout, true);
            helper.setGone(R.id.stocks_eq_pos_layout, false);
        }
        helper.setText(R.id.stocks_name_tv, bean.getName());
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(bean.getCode()));
        helper.setText(R.id.stocks_target_pos_tv, bean.getPosition());
        helper.setText(R.id.stocks_asset_tv, bean.getAsset());
        helper.addOnClickListener(R.id.del_stock_item_btn);
        helper.addOnClickListener(R.id.code_name_btn);
        EditText positionTv = helper.getView(R.id.stocks_target_pos_tv);

        if (!StringUtils.isEmpty(bean.getPosition())) {
            positionTv.setText(bean.getPosition());
        }
        // A new listener is created on every bind and replaces the view's old one, so a recycled
        // row writes to the item it currently shows.
        AllocAdapter.MyOnFocusChangeListener textWatcher = new AllocAdapter.MyOnFocusChangeListener();
        // The data index is the adapter position minus one, which matches the list only when
        // exactly one header row sits above the data.
        textWatcher.updatePosition(helper.getAdapterPosition() - 1);
        positionTv.setOnFocusChangeListener(textWatcher);
    }

    /**
     * Adds up the positions of every row except the given index, counting empty or unparsable text
     * as 0, and returns 100 minus that sum capped at 100. For example, other rows at 30 and 45.5
     * leave 24.5, and rows at 80 and 40 leave 0.
     */
    private float getAvailable(List<AllocationBean> beans, int position) {
        int m = 0;
        float sum = 0;
        for (AllocationBean bean : beans) {
            // m counts the rows in step with the loop, so exactly the edited row is skipped.
            if (position == m) {
                m++;
                continue;

            }
            float itemPosition = 0;
            try {
                itemPosition = !StringUtils.isEmpty(bean.getPosition())? Float.parseFloat(bean.getPosition()):0;
            }catch (NumberFormatException e){
                itemPosition = 0;
            }
            sum += itemPosition;
            m++;
        }
        return 100 - (sum > 100 ? 100 : sum);
    }


    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                EditText positionTv = (EditText) view;
                String position = positionTv.getText().toString();
                // The available share is computed from the other rows before this row is updated.
                // For example, with 24.5 available, typing 30 rewrites both the field and the bean
                // to 24.5, and typing 10 stores 10. Empty text stores "0" in the bean but leaves
                // the field blank.
                float available = getAvailable(getData(), this.position);
                if (!StringUtils.isEmpty(position)) {
                    float inputP = NumberUtils.toFloat(position);
                    if (inputP > available) {
                        positionTv.setText(MyUtils.getFormatVol(available));
                        getItem(this.position).setPosition(MyUtils.getFormatVol(available));
                    } else {
                        getItem(this.position).setPosition(MyUtils.getFormatVol(inputP));
                    }
                } else {
                    getItem(this.position).setPosition("0");
                }
            }
        }
    }
}
