/*
 * Detects the soft keyboard by comparing the window's visible height across global layouts, and
 * reports the height change to the listener.
 */
package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Watches the visible height of the activity's window to tell keyboard show / hide. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Context context, final OnSoftKeyBoardChangeListener listener) {
        // The context must be an Activity, otherwise the cast throws.
        final View root = ((Activity) context).getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The last height a change was reported from. It stays 0 until the first layout.
            int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline and reports nothing.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Changes of 200 px or less are ignored. For example, 1800 -> 1000 reports
                // show(800). The baseline moves only when a change is reported.
                if (visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }
}
