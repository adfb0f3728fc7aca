// Stand-in for PageIndicatorView (romandanylyk, com.rd): a row of dots, the selected one highlighted.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count, selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View, so piv_ settings in the layout XML have no effect here,
     * unlike the library's view, which reads them; the dot radius stays at 3dp.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        this.selection = position;
        invalidate();
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        int w = (int) (count * r * 2 + Math.max(0, count - 1) * r * 3 + getPaddingLeft() + getPaddingRight());
        int h = (int) (r * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), total = count * r * 2 + Math.max(0, count - 1) * r * 3;
        float x = (getWidth() - total) / 2 + r, cy = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += r * 5) {
            paint.setColor(i == selection ? 0xFF888888 : 0xFFDDDDDD);
            canvas.drawCircle(x, cy, r, paint);
        }
    }
}
