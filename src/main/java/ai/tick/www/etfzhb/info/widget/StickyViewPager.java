package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager under the sticky header of a HeaderScrollView (which sizes it to its own height). */
public class StickyViewPager extends ViewPager {

    public StickyViewPager(Context context) {
        super(context);
    }

    public StickyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
