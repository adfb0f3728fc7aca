package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** dp/px conversion and column widths of the comparison tables. */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets the width of view to span of parts equal parts of the screen width left after
     * reservedDp (dp): width = (screen - reservedDp) * span / parts.
     */
    public static void setViewWidth(Context context, View view, int span, int parts, int reservedDp) {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (screen - dip2px(context, reservedDp)) * span / parts;
        view.setLayoutParams(lp);
    }

    public static void setLayoutViewWidth(Context context, LinearLayout layout, int span, int parts, int reservedDp) {
        setViewWidth(context, layout, span, parts, reservedDp);
    }
}
