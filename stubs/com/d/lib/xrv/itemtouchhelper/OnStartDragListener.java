// Stand-in for XRecyclerView (Dsiner, com.d.lib.xrv): itemtouchhelper.OnStartDragListener.
package com.d.lib.xrv.itemtouchhelper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
