package ai.tick.www.etfzhb.info.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touch listener for charts inside scrolling pages: while the finger is on the chart the parents
 * may not take the gesture, so dragging moves the chart's highlight instead of the page. The
 * chart still handles the touch itself.
 */
public class ChartInfoViewHandler implements View.OnTouchListener {

    private final View chart;

    public ChartInfoViewHandler(View chart) {
        this.chart = chart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = chart.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return false;
    }
}
