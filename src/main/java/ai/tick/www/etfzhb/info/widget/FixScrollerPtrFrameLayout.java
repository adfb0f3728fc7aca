/*
 * Gives PtrFrameLayout the three usual view constructors, so it can be created in code or inflated
 * from XML with or without a default style; all behaviour comes from the base class.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The app's pull-to-refresh layout (callers switch on disableWhenHorizontalMove for sideways content). */
public class FixScrollerPtrFrameLayout extends PtrFrameLayout {

    public FixScrollerPtrFrameLayout(Context context) {
        super(context);
    }

    public FixScrollerPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollerPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
