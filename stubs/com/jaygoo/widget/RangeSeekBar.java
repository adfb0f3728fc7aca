// Stand-in for RangeSeekBar (Jay-Goo), as the app uses it: a single-thumb seek bar over [min, max]; dragging reports the value
// (as both left and right value) to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only one thumb exists here, so isLeft is always reported as true; the library also offers a
 * two-thumb range mode.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0, max = 100, value;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes are passed on to View but never read here, unlike the library, which
     * takes its mode, range and colours from them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(value);
    }

    public void setProgress(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, this.value, this.value, false);
    }

    private float radius() {
        return Math.min(getHeight() / 2f, 10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (28 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), cy = getHeight() / 2f, left = r, right = getWidth() - r;
        float x = max > min ? left + (value - min) / (max - min) * (right - left) : left;
        paint.setStrokeWidth(r / 3);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(0xFFFB4846);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float r = radius(), span = getWidth() - 2 * r;
        float v = span <= 0 ? min : min + Math.max(0, Math.min(1, (event.getX() - r) / span)) * (max - min);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                value = v;
                invalidate();
                if (listener != null) listener.onRangeChanged(this, value, value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
