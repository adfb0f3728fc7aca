/*
 * Shows the same four-string option rows, in the same two layouts, as the permission list.
 * Clicking a checkbox selects that row alone: it clears every other row's flag, sets its own to
 * "1" and redraws. It also posts a FollowCheckMessageEvent carrying the row's adapter position,
 * not its type. Type-1 rows require VIP status and canSetReward, while type-0 rows are selected
 * without any check.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.FollowCheckMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.UpdateStBean;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateStrategyActivity;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.view.View;

import cn.refactor.library.SmoothCheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateStrategyFollowAdapter extends BaseMultiItemQuickAdapter<UpdateStBean, BaseViewHolder> {
    /**
     * Host context, used for the pay prompt and cast to UpdateStrategyActivity when a type-1
     * selection is refused.
     */
    private Context context;
    /**
     * When false, type-1 selections are refused; type-0 rows ignore this flag.
     */
    private boolean canSetReward;

    public boolean isCanSetReward() {
        return canSetReward;
    }

    public void setCanSetReward(boolean canSetReward) {
        this.canSetReward = canSetReward;
    }

    public UpdateStrategyFollowAdapter(Context context, List<UpdateStBean> data) {
        super(data);
        addItemType(0, R.layout.layout_update_strategy_item);
        addItemType(1, R.layout.layout_update_strategy_pay_item);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, UpdateStBean item) {
        String[] values = item.getValues();
        switch (item.getItemType()) {
            case 1:
                // values must hold at least four entries: name, description, type and the "1"/"0"
                // checked flag read below.
                String name = values[0];
                String desc = values[1];
                String type = values[2];
                String checkboxState = values[3];

                SmoothCheckBox checkBox = helper.getView(R.id.checkbox);
                helper.setText(R.id.name, name);
                helper.setText(R.id.desc, desc);

                if (("1").equals(checkboxState)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                helper.addOnClickListener(R.id.item_btn);
                helper.addOnClickListener(R.id.help_tv);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A negative isVip() counts as not VIP. The redraw rebinds the box from
                        // its stored flag, and the pay prompt opens with code 21.
                        if (VipUtitls.isVip()<0) {
                            UpdateStrategyFollowAdapter.this.notifyDataSetChanged();
                            ShowPay.toPay(context, 21, "参数付费可见", "此功能仅限VIP用户使用，加入会员后即可解除此限制。", true);
                        } else {


                            if (!canSetReward) {
                                // The host must be an UpdateStrategyActivity, because the cast
                                // below is unconditional and any other context throws
                                // ClassCastException.
                                UpdateStrategyFollowAdapter.this.notifyDataSetChanged();
                                ((UpdateStrategyActivity) context).showRewardLimit();
                            } else {

                                // Clicking row 2 of four leaves rows 0, 1 and 3 at "0" and row 2
                                // at "1", and the event below carries position 2.
                                List<UpdateStBean> data = getData();
                                for (int i = 0; i < data.size(); i++) {
                                    if (i != helper.getAdapterPosition()) {
                                        data.get(i).getValues()[3] = "0";
                                    }
                                }
                                values[3] = "1";
                                // Subscribers learn the chosen row only through its adapter
                                // position, so they must index the same list this adapter shows.
                                EventBus.getDefault().post(new FollowCheckMessageEvent(helper.getAdapterPosition()));
                                UpdateStrategyFollowAdapter.this.notifyDataSetChanged();
                            }

                        }

                    }
                });
                checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        // Mirrors every checked-state change of the box into values[3], so the
                        // next redraw shows the same state.
                        values[3] = (isChecked ? "1" : "0");

                    }
                });
                break;
            case 0:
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

                // Type-0 rows have no VIP or canSetReward gate, so a click always becomes the
                // single selection.
                checkBox1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            List<UpdateStBean> data = getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (i != helper.getAdapterPosition()) {
                                    data.get(i).getValues()[3] = "0";
                                }
                            }
                            // The event is posted before this row's flag becomes "1". A subscriber
                            // delivered synchronously can therefore see the other rows cleared
                            // while this row still holds its old flag.
                            EventBus.getDefault().post(new FollowCheckMessageEvent(helper.getAdapterPosition()));
                            values[3] = "1";
                            UpdateStrategyFollowAdapter.this.notifyDataSetChanged();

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
