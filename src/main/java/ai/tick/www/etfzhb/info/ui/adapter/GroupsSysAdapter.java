/*
 * Binds system groups as rows with a show switch and a drag handle, and writes the switch state
 * into each group's show flag. onItemMove and onItemDismiss keep the list and the view in step,
 * and no events are posted.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.GroupList;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;

import java.util.Collections;
import java.util.List;

public class GroupsSysAdapter extends CommonAdapter<GroupList.Group> {


    public GroupsSysAdapter(Context context, List<GroupList.Group> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);

    }

    @Override
    public void convert(int position, final CommonHolder holder, GroupList.Group item) {
        holder.setText(R.id.stocks_name_tv, item.getName());

        Switch swithBtn = holder.getView(R.id.off_btn);

        // 先移除复用视图上的旧监听，避免回调改动上一个条目
        swithBtn.setOnCheckedChangeListener(null);
        // Only a show value of 1 turns the switch on; any other value binds it off.
        if (item.getShow() == 1) {
            swithBtn.setChecked(true);
        } else {
            swithBtn.setChecked(false);
        }

        // Installed only after the bound state is restored, so binding never rewrites the flag.
        // Turning the switch on stores 1, and turning it off stores 0.
        swithBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    item.setShow(1);
                } else {
                    item.setShow(0);
                }
            }
        });


        // A drag needs at least two rows and a listener; otherwise the touch is not consumed.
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

    }


    @Override
    public void onItemDismiss(int position) {
        try {
            mDatas.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // For example, in [A,B,C] moving 2 to 0 removes C and reinserts it, giving [C,A,B], while
        // moving 1 to 2 swaps the pair, giving [A,C,B].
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
