/*
 * Binds the editable rows of a quotes group, each with a checkbox, a drag handle and a clickable
 * body, and keeps three host-screen views in step with the selection. Tapping the body flips the
 * checkbox. The checkbox listener then writes the item's selected flag, recounts every row, and
 * updates the select-all label and the move and delete styles. Drags start through the adapter's
 * startDragListener. onItemMove reorders the list and posts a MoveMessageEvent on every call, and
 * onItemDismiss removes a row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.MoveMessageEvent;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageEditGroupFragment;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupEditAdapter extends CommonAdapter<RealtimeQuotesBean.Item> {
    /**
     * These views belong to the host screen, and the adapter only rewrites their text or style
     * after each selection change.
     */
    private TextView checkView;
    private TextView moveView;
    private TextView delView;

    public GroupEditAdapter(Context context, List<RealtimeQuotesBean.Item> datas, int itemLayoutId, TextView checkView, TextView moveView, TextView delView) {
        super(context, datas, itemLayoutId);
        this.checkView = checkView;
        this.moveView = moveView;
        this.delView = delView;
    }

    @Override
    public void convert(int position, final CommonHolder holder, final RealtimeQuotesBean.Item item) {
        holder.setText(R.id.stocks_name_tv, item.getName());
        holder.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.getCode()));

        final SmoothCheckBox checkBox = holder.getView(R.id.eq_check);
        // 先移除复用视图上的旧监听，避免回调改动上一个条目
        checkBox.setOnCheckedChangeListener(null);
        // Only the value 1 counts as selected here, so any other stored value binds the checkbox
        // as unchecked.
        if (item.getSelected() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // A drag starts only on ACTION_DOWN when there are at least two rows. Returning true
        // consumes the touch, while a single row or a missing listener returns false and lets the
        // touch pass on.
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

        // The body never edits the item itself; it calls setChecked, and the change listener
        // attached below writes the flag and refreshes the counts, so both paths share one update.
        holder.getView(R.id.item_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSelected() == 0) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        });

        // This listener is attached only after the bound state has been restored above, so binding
        // a row does not recount or restyle anything.
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    item.setSelected(1);
                } else {
                    item.setSelected(0);
                }
                List<RealtimeQuotesBean.Item> datas = getDatas();

                // All rows are recounted on each change instead of keeping a running total, so selectedCount
                // always equals the number of selected items. For example, 3 of 3 selected
                // switches the label to the cancel-all text.
                int selectedCount = 0;
                for (RealtimeQuotesBean.Item item : datas) {
                    if (item.getSelected() == 1) {
                        selectedCount++;
                    }
                }
                // The count is compared with the list size at the moment of the change, so rows
                // removed through onItemDismiss are already excluded.
                if (selectedCount == getDatas().size()) {
                    checkView.setText("取消全选");
                } else {
                    checkView.setText("全选");
                }
                // Only the count is handed to ManageEditGroupFragment's static helpers, together
                // with the move and delete views they style.
                ManageEditGroupFragment.setMoveStyle(mContext, selectedCount, moveView);
                ManageEditGroupFragment.setDelStyle(mContext, selectedCount, delView, "删除");
            }
        });


    }


    @Override
    public void onItemDismiss(int position) {
        // An index outside the list makes remove throw; the exception is caught and the call
        // leaves both the list and the view unchanged.
        try {
            mDatas.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // For example, moving index 0 to 3 in [A,B,C,D] removes A, giving [B,C,D], and then
        // inserts it at 3, giving [B,C,D,A]. Neighbours are simply swapped, which gives the same
        // result for a one-step move.
        if (Math.abs(fromPosition - toPosition) > 1) { // 一次跨多个位置拖动
            RealtimeQuotesBean.Item item = mDatas.get(fromPosition);
            mDatas.remove(fromPosition);
            mDatas.add(toPosition, item);
        } else {    // 一步一步交换位置
            Collections.swap(mDatas, fromPosition, toPosition);
        }

        // The list is changed before notifyItemMoved, so any rebinding reads the new order.
        notifyItemMoved(fromPosition, toPosition);

        // One MoveMessageEvent with the value 200 is posted per call, after the list and the view
        // are updated.
        EventBus.getDefault().post(new MoveMessageEvent(200));

        return true;
    }

}
