/*
 * A plain FrameLayout: both constructors pass straight to the parent, so children stack and lay
 * out exactly as in FrameLayout.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Container of the image browser page. */
public class SwipeBackLayout extends FrameLayout {

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
