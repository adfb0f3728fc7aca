/*
 * Reserves a gap of the drawable's thickness between list rows in getItemOffsets and paints the
 * drawable into that same gap in onDraw, for vertical or horizontal lists. Both methods decide per
 * row with the same rules (hasAfter and the first-row check), so the space reserved and the space
 * painted match.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider drawn from a drawable (its intrinsic size is the divider thickness).
 * drawLast: also after the last row; drawFirst: also before the first row.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final int size;
    private final boolean drawLast;
    private final boolean drawFirst;

    public RecycleViewDivider(Context context, int orientation, int drawableId, boolean drawLast, boolean drawFirst) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        // Thickness is the drawable's height for vertical lists and its width for horizontal ones.
        int s = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable without an intrinsic size reports -1; clamping to 0 keeps the offsets from
        // going negative.
        this.size = Math.max(s, 0);
        this.drawLast = drawLast;
        this.drawFirst = drawFirst;
    }

    private boolean hasAfter(int position, int count) {
        // A row gets a trailing gap unless it is the last one and drawLast is off: with 3 rows and
        // drawLast false, positions 0 and 1 get one, position 2 none.
        return position < count - 1 || drawLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Only position 0 can get a leading gap, and only when drawFirst is set.
        int before = position == 0 && drawFirst ? size : 0;
        int after = hasAfter(position, count) ? size : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Vertical dividers span the list's width inside its padding.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && drawFirst) {
                    // The leading divider ends at the first row's top margin, so it fills the gap
                    // getItemOffsets put above that row.
                    int bottom = child.getTop() - lp.topMargin;
                    divider.setBounds(left, bottom - size, right, bottom);
                    divider.draw(c);
                }
                if (hasAfter(position, count)) {
                    // The trailing divider starts below the row's bottom margin and runs size
                    // pixels down.
                    int top = child.getBottom() + lp.bottomMargin;
                    divider.setBounds(left, top, right, top + size);
                    divider.draw(c);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && drawFirst) {
                    int right = child.getLeft() - lp.leftMargin;
                    divider.setBounds(right - size, top, right, bottom);
                    divider.draw(c);
                }
                if (hasAfter(position, count)) {
                    int left = child.getRight() + lp.rightMargin;
                    divider.setBounds(left, top, left + size, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
