/*
 * Shows a list of selectable option rows, each described by a four-string values array: name,
 * description, numeric type and a "1"/"0" checked flag. Rows use one of two layouts, chosen by
 * item type. Clicking a row's checkbox makes that row the single selection: every other row's flag
 * is reset to "0" and its own is set to "1". A PermCheckMessageEvent carrying the parsed type is
 * then posted on the default EventBus, and the list is redrawn from the flags. Type-1 rows first
 * require VIP status and canSetReward; type-0 rows are blocked only when their type is 3 and
 * canSetReward is false.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PermCheckMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.UpdateStBean;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdatePermActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateStrategyActivity;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.view.View;

import cn.refactor.library.SmoothCheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateStrategyAdapter extends BaseMultiItemQuickAdapter<UpdateStBean, BaseViewHolder> {
    /**
     * Host context, passed to the pay prompt and tested with instanceof to reach the host
     * activity's showRewardLimit().
     */
    private Context context;
    /**
     * When false, selecting a type-1 row, or a type-0 row whose type is 3, is refused; the host
     * sets it through setCanSetReward.
     */
    private boolean canSetReward;

    public boolean isCanSetReward() {
        return canSetReward;
    }

    public void setCanSetReward(boolean canSetReward) {
        this.canSetReward = canSetReward;
    }

    public UpdateStrategyAdapter(Context context, List<UpdateStBean> data) {
        super(data);
        // Type 0 maps to the plain row and type 1 to the pay layout, which also reports clicks on
        // help_tv.
        addItemType(0, R.layout.layout_update_strategy_item);
        addItemType(1, R.layout.layout_update_strategy_pay_item);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, UpdateStBean item) {
        // values[0] to values[3] hold name, description, a numeric type string and the checked
        // flag, so at least four entries are required.
        String[] values = item.getValues();
        switch (item.getItemType()) {
            case 1:
                String name = values[0];
                String desc = values[1];
                String type = values[2];
                String checkboxState = values[3];

                SmoothCheckBox checkBox = helper.getView(R.id.checkbox);
                helper.setText(R.id.name, name);
                helper.setText(R.id.desc, desc);

                // Only the exact string "1" checks the box; null or any other value leaves it
                // unchecked.
                if (("1").equals(checkboxState)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // These child clicks go to the item-child click listener the host registers on the
                // adapter, while the checkbox is handled here.
                helper.addOnClickListener(R.id.item_btn);
                helper.addOnClickListener(R.id.help_tv);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A negative isVip() result counts as not VIP. The redraw rebinds the box
                        // from values[3], and ShowPay.toPay opens the pay prompt with code 21
                        // without changing any selection.
                        if (VipUtitls.isVip()<0) {
                            UpdateStrategyAdapter.this.notifyDataSetChanged();
                            ShowPay.toPay(context, 21, "参数付费可见", "此功能仅限VIP用户使用，加入会员后即可解除此限制。", true);
                        } else {


                            // This branch shows the limit dialog only for the host activities
                            // listed; any other host gets just the redraw.
                            if (!canSetReward) {
                                // Redrawing first rebinds every box from its stored flag, so the
                                // refused click leaves no visible change.
                                UpdateStrategyAdapter.this.notifyDataSetChanged();
                                if (context instanceof UpdateStrategyActivity) {
                                    ((UpdateStrategyActivity) context).showRewardLimit();
                                } else if (context instanceof UpdateSTActivity) {
                                    ((UpdateSTActivity) context).showRewardLimit();
                                } else if (context instanceof UpdatePermActivity) {
                                    ((UpdatePermActivity) context).showRewardLimit();
                                }
                            } else {

                                List<UpdateStBean> data = getData();
                                // With three rows and a click on row 1, rows 0 and 2 get "0" and
                                // row 1 gets "1" below. The loop compares data indexes with
                                // helper.getAdapterPosition(), so the two must line up.
                                for (int i = 0; i < data.size(); i++) {
                                    if (i != helper.getAdapterPosition()) {
                                        data.get(i).getValues()[3] = "0";
                                    }
                                }
                                values[3] = "1";
                                // values[2] must parse as a decimal integer; otherwise
                                // Integer.parseInt throws NumberFormatException before the redraw
                                // happens.
                                EventBus.getDefault().post(new PermCheckMessageEvent(Integer.parseInt(values[2])));
                                UpdateStrategyAdapter.this.notifyDataSetChanged();
                            }

                        }

                    }
                });
                checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        // Keeps the stored flag in step with the box whenever the library reports
                        // a change to its checked state.
                        values[3] = (isChecked ? "1" : "0");

                    }
                });
                break;
            case 0:
                // Type-0 rows bind the same fields, but they register only item_btn for child
                // clicks and have no VIP check.
                String name1 = values[0];
                String desc1 = values[1];
                String type1 = values[2];
                String checkboxState1 = values[3];

                SmoothCheckBox checkBox1 = helper.getView(R.id.checkbox);
                helper.setText(R.id.name, name1);
                helper.setText(R.id.desc, desc1);

                if (("1").equals(checkboxState1)) {
                    checkBox1.setChecked(true);
                } else {
                    checkBox1.setChecked(false);
                }
                helper.addOnClickListener(R.id.item_btn);

                checkBox1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only type 3 is gated here. With canSetReward false, a type-3 row is
                        // refused, while other types fall through to selection. Among the hosts,
                        // only UpdateSTActivity and UpdatePermActivity are asked to show the
                        // limit; any other host gets just the redraw.
                        if (!canSetReward && Integer.parseInt(values[2]) == 3) {
                            UpdateStrategyAdapter.this.notifyDataSetChanged();
                            if (context instanceof UpdateSTActivity) {
                                ((UpdateSTActivity) context).showRewardLimit();
                            } else if (context instanceof UpdatePermActivity) {
                                ((UpdatePermActivity) context).showRewardLimit();
                            }
                        } else {


                            List<UpdateStBean> data = getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (i != helper.getAdapterPosition()) {
                                    data.get(i).getValues()[3] = "0";
                                }
                            }
                            values[3] = "1";
                            EventBus.getDefault().post(new PermCheckMessageEvent(Integer.parseInt(values[2])));
                            UpdateStrategyAdapter.this.notifyDataSetChanged();

                        }
                    }
                });
                checkBox1.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        values[3] = (isChecked ? "1" : "0");

                    }
                });
                break;
        }
    }
}
