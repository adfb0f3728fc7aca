/*
 * Decides who gets a drag by setting the parent's interception on each touch event, before normal
 * dispatch runs.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView inside vertically scrolling / pulling parents: while the finger moves
 * mostly sideways the parents are kept from taking the gesture.
 */
public class FixScrollerRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public FixScrollerRecyclerView(Context context) {
        super(context);
    }

    public FixScrollerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claimed at once on down, so the parent cannot take the gesture before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point. dx 30 with dy 10 keeps the gesture
                // here; dx 10 with dy 30 lets the parent intercept, and a tie also goes to the
                // parent.
                getParent().requestDisallowInterceptTouchEvent(
                        Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY));
                break;
            default:
                // Up, cancel and any other action release the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
