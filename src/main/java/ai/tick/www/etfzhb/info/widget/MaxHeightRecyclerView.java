/*
 * A RecyclerView whose height can be capped: it wraps its content up to a set pixel limit and
 * scrolls beyond it.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * In pixels; 0 means no cap.
     */
    private int mMaxHeight;

    public void setMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        // Re-measures so the new cap takes effect at once.
        requestLayout();
    }

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // Replaces the parent's height spec with AT_MOST the cap. With a 300-pixel cap, 120
            // pixels of rows measure 120, while 900 pixels of rows measure 300 and scroll.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
