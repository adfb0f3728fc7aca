/*
 * Connects ItemTouchHelper to a CommonAdapter so rows can only be dragged up or down; each drag
 * step passes the source and target adapter positions to the adapter, which decides whether the
 * move happens.
 */
package ai.tick.www.etfzhb.info.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.d.lib.xrv.adapter.CommonAdapter;

/** Drag-to-sort (long press) for the group lists; the adapter moves its rows in onItemMove. */
public class MySimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final CommonAdapter<?> adapter;

    public MySimpleItemTouchHelperCallback(CommonAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe directions are 0, so only vertical drag is enabled and rows cannot be swiped
        // sideways.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
