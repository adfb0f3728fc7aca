package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child (the header) scrolls away until the rest (tabs + pager)
 * sticks at the top; then the current ScrollableContainer's view scrolls. Scrolling down moves the
 * header back in once that view is at its top.
 */
public class HeaderScrollView extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int scrollY, int oldY);
    }

    /** Set by the K-line pages while they are shown. */
    public static boolean hasK;

    private final HeaderScrollHelper helper = new HeaderScrollHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private boolean disallowIntercept;
    private int maxY;
    private float lastY;
    private float downX;
    private float downY;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /** Keeps the view from taking over the gesture (e.g. while a chart is dragged). */
    public void requestHeaderViewPagerDisallowInterceptTouchEvent(boolean disallow) {
        this.disallowIntercept = disallow;
    }

    public boolean isStickied() {
        return getScrollY() >= maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    /** The header keeps its full natural height (it scrolls away), whatever room is left. */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        if (child == getChildAt(0)) heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = ev.getY() - downY;
                if (disallowIntercept || Math.abs(dy) < touchSlop || dx > Math.abs(dy)) {
                    return false;
                }
                lastY = ev.getY();
                // up: while the header is still visible; down: when the inner list is at its top
                return dy < 0 ? !isStickied() : (getScrollY() > 0 && helper.isTop());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int delta = (int) (lastY - ev.getY());
            lastY = ev.getY();
            scrollBy(0, delta);
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, maxY));
        int old = getScrollY();
        super.scrollTo(x, target);
        if (onScrollListener != null && target != old) {
            onScrollListener.onScroll(target, old);
        }
    }
}
