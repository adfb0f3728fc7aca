/*
 * Draws a heart path sized to the padded area, with its colour and fill set by one boolean.
 * setLike redraws the view, and jump toggles the state and adds a scale bounce.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Like icon (a heart, filled orange when liked, grey outline otherwise); jump() flips it with a short bounce. */
public class JiKeLikeView extends View {

    private static final int LIKED_COLOR = 0xFFFF7A1A;
    private static final int NORMAL_COLOR = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean like;

    public JiKeLikeView(Context context) {
        super(context);
    }

    public JiKeLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLike(boolean like) {
        this.like = like;
        invalidate();
    }

    /**
     * The state flips at once. The view then grows to 1.3x over 120 ms and shrinks back over
     * another 120 ms.
     */
    public void jump() {
        setLike(!like);
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(120)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(120).start()).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The heart fits the largest centred square. For example, a 100x60 content area gives s =
        // 60, shifted 20 px to the right.
        float s = Math.min(w, h);
        float x = getPaddingLeft() + (w - s) / 2;
        float y = getPaddingTop() + (h - s) / 2;
        path.reset();
        // Starting from the bottom tip at 90% of s, two cubic curves draw the left and right
        // lobes, which meet at a notch 28% of s from the top.
        path.moveTo(x + s / 2, y + s * 0.9f);
        path.cubicTo(x - s * 0.2f, y + s * 0.4f, x + s * 0.2f, y - s * 0.1f, x + s / 2, y + s * 0.28f);
        path.cubicTo(x + s * 0.8f, y - s * 0.1f, x + s * 1.2f, y + s * 0.4f, x + s / 2, y + s * 0.9f);
        path.close();
        paint.setColor(like ? LIKED_COLOR : NORMAL_COLOR);
        paint.setStyle(like ? Paint.Style.FILL : Paint.Style.STROKE);
        // Stroke width matters only for the outline; for example, s = 56 gives 4 px.
        paint.setStrokeWidth(s / 14);
        canvas.drawPath(path, paint);
    }
}
