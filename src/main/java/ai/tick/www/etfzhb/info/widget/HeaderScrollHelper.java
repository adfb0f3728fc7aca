package ai.tick.www.etfzhb.info.widget;

import android.view.View;

/** Tells a HeaderScrollView which inner view scrolls once the header is stuck. */
public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when the current inner view is scrolled to its top (or there is none). */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
