/*
 * Binds reorderable quote rows with a name, a code, a drag handle and a delete button. It also
 * implements the move and dismiss callbacks, which edit mDatas in place and notify the list. Drags
 * start from the handle through startDragListener, and a delete also sets Constants.refreshSelect.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.utils.ClickUtils;

import android.content.Context;
import android.view.MotionEvent;

import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;

import java.util.Collections;
import java.util.List;

public class StocksItemAdapter extends CommonAdapter<RealtimeQuotesBean.Item> {

    public StocksItemAdapter(Context context, List<RealtimeQuotesBean.Item> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(int position, final CommonHolder holder, RealtimeQuotesBean.Item item) {
        holder.setText(R.id.stocks_name_tv, item.getName());
        holder.setText(R.id.stocks_code_tv, item.getCode());
        // On touch down the handle starts a drag and consumes the event only when more than one
        // item exists and a listener is set. Otherwise it returns false.
        holder.getView(R.id.move_stock_item_btn).setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getItemCount() > 1) { // 如果只有一条数据,就不让拖动
                    if (startDragListener != null) {
                        startDragListener.onStartDrag(holder);
                        return true;
                    }
                }
            }
            return false;
        });
        holder.getView(R.id.del_stock_item_btn).setOnClickListener(v -> {
            // The delete goes ahead only when ClickUtils.isFastClick(200) returns true; otherwise
            // the tap is dropped.
            if (!ClickUtils.isFastClick(200)) {
                return;
            }
            // The layout position is read when the tap happens, so the row removed is where it
            // sits after any earlier moves.
            onItemDismiss(holder.getLayoutPosition());
            Constants.refreshSelect = true;
        });
    }

    @Override
    public void onItemDismiss(int position) {
        // Any exception from removal is swallowed, and in that case nothing is notified.
        try {
            mDatas.remove(position);
            notifyItemRemoved(position);
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A move of more than one step removes the item and reinserts it, shifting the rows in
        // between: [A,B,C,D] moved from 0 to 3 gives [B,C,D,A]. An adjacent move swaps the two
        // items, which has the same effect.
        if (Math.abs(fromPosition - toPosition) > 1) {
            RealtimeQuotesBean.Item stocksBean = mDatas.get(fromPosition);
            mDatas.remove(fromPosition);
            mDatas.add(toPosition, stocksBean);
        } else {
            Collections.swap(mDatas, fromPosition, toPosition);
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


}
