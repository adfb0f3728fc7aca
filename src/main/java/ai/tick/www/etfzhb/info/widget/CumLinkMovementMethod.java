/*
 * Handles link taps in a TextView. On finger lift it turns the touch point into a character offset
 * and runs the first ClickableSpan at that offset. One shared instance serves every view.
 */
package ai.tick.www.etfzhb.info.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that reacts only to a tap on a link, so the text stays editable/scrollable;
 * getInstance(label) is the same behaviour for descriptions whose links show as label.
 */
public class CumLinkMovementMethod extends LinkMovementMethod {

    /**
     * Created lazily on first request; it keeps no per-view state.
     */
    private static CumLinkMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new CumLinkMovementMethod();
        }
        return instance;
    }

    public static MovementMethod getInstance(String label) {
        return getInstance();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only ACTION_UP is examined; down and move return false, so a link is never highlighted
        // or selected.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch point is moved into layout coordinates. For example, x 120 with 16 px of
            // left padding and no scroll gives 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            // With no link at the offset, false leaves the tap to the view.
            if (links.length > 0) {
                links[0].onClick(widget);
                return true;
            }
        }
        return false;
    }
}
