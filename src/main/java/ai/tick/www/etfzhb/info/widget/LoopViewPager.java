package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Quote pager: swiping can be switched off (setCanScroll); adapters map pager positions to their
 * items with toRealPosition.
 */
public class LoopViewPager extends ViewPager {

    private boolean canScroll = true;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item index of a pager position for count items. */
    public static int toRealPosition(int position, int count) {
        if (count <= 0) {
            return 0;
        }
        int p = position % count;
        return p < 0 ? p + count : p;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
