/*
 * Binds the user's own groups as rows that can be dragged, opened, renamed and deleted. Tapping
 * the name opens ManageSekectedActivity for the row's current position. Rename and delete go
 * through CircleDialog prompts, and their confirm handlers change the list and post an
 * ExtOpMessageEvent, with 2 for a rename and 0 for a delete. Drags start through the
 * startDragListener that the owning GroupsAdapter sets, and onItemMove and onItemDismiss keep the
 * list and the view in step.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageSekectedActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.KeyboardUtils;
import ai.tick.www.etfzhb.utils.T;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupsExtAdapter extends CommonAdapter<GroupList.Group> {


    public GroupsExtAdapter(Context context, List<GroupList.Group> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);

    }

    @Override
    public void convert(int position, final CommonHolder holder, GroupList.Group item) {
        holder.setText(R.id.stocks_name_tv, item.getName());

        // This follows the same drag rule as the other editable lists: a drag starts on
        // ACTION_DOWN only when there are at least two rows and a listener is set.
        holder.getView(R.id.move_stock_item_btn).setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && getItemCount() > 1) {
                if (startDragListener != null) {
                    startDragListener.onStartDrag(holder);
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        });

        holder.getView(R.id.stocks_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the index passed reflects any
                // reordering done since the row was bound.
                ManageSekectedActivity.launch(mContext, holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.del_stock_item_btn).setOnClickListener((view) -> {

            // When ClickUtils.isFastClick(200) returns false, the tap is dropped before any count
            // check or dialog.
            if (!ClickUtils.isFastClick(200)) {
                return;
            }
            // This button never removes the last group: with a single row, the delete is refused
            // and only a short message is shown.
            if (getItemCount() == 1) {
                T.showShort(mContext, "无法删除最后一个分组");
                return;
            } else {
                doDel(holder, item);
            }
        });

        holder.getView(R.id.edit_stock_item_btn).setOnClickListener((view) -> {
            // The dialog edits the item bound to this row and starts from empty text when its name
            // is null. mContext must be a BaseActivity, because the dialog is shown on its
            // fragment manager and the cancel handler hides the keyboard through it.
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .setTitle("编辑分组")
                    .setInputText(item.getName() == null ? "" : item.getName())
                    .setInputShowKeyboard(true)
                    .setInputEmoji(false)
                    .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                    .configDialog(params -> {
                        params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                    })
                    .configInput(params -> {
                        params.gravity = Gravity.CENTER_VERTICAL;
                        params.textColor = mContext.getResources().getColor(R.color.black_a1);
                        params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                        params.textSize = 13;
                    })
                    .setNegative("取消", v -> {
                        KeyboardUtils.hideKeyboard((BaseActivity) mContext);
                    }).setPositiveInput("确定", (String s, View v) -> {
                        // An empty entry leaves the name unchanged and returns false. A non-empty
                        // entry is stored before the event is posted, so subscribers receive the
                        // item with its new name.
                        if (StringUtils.isEmpty(s)) {
                            T.showShort(App.getContext(), "名称不能为空");
                            return false;
                        }
                        item.setName(s);
                        // The keyboard is hidden here through the input view passed to the
                        // callback, while the cancel handler hides it through the activity.
                        KeyboardUtils.hideKeyboard((EditText) v, mContext);
                        EventBus.getDefault().post(new ExtOpMessageEvent(item, 2));
                        // The whole list is redrawn rather than one row, because the renamed
                        // item's current position is not tracked here.
                        notifyDataSetChanged();
                        return true;
                    })
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = mContext.getResources().getColor(R.color.black_a2);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = mContext.getResources().getColor(R.color.blue_b1);
                    })
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        });
    }

    private void doDel(CommonHolder holder, GroupList.Group item) {
        // The divider colour is assigned on CircleColor itself, not on this builder, and it is set
        // before the dialog is built.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setText("确认删除“" + item.getName() + "”分组？")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setNegative("取消", view -> {

                })
                .setPositive("确定", view -> {
                    // The layout position is read when the user confirms, so the row removed is
                    // wherever this holder sits at that moment. The event carries the item
                    // captured at bind time.
                    onItemDismiss(holder.getLayoutPosition());
                    EventBus.getDefault().post(new ExtOpMessageEvent(item, 0));
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a2);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.blue_b1);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


    @Override
    public void onItemDismiss(int position) {
        try {
            // An index outside the list makes remove throw; the exception is caught and the call
            // does nothing.
            mDatas.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Moves of more than one place remove and reinsert the group, and adjacent moves swap.
        // Unlike GroupEditAdapter, this version posts no event after a move.
        if (Math.abs(fromPosition - toPosition) > 1) { // 一次跨多个位置拖动
            GroupList.Group group = mDatas.get(fromPosition);
            mDatas.remove(fromPosition);
            mDatas.add(toPosition, group);
        } else {    // 一步一步交换位置
            Collections.swap(mDatas, fromPosition, toPosition);
        }

        notifyItemMoved(fromPosition, toPosition);

        return true;
    }
}
