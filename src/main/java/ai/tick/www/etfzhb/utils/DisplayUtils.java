/*
 * Converts dp to pixels through DisplayUtil and reads the system status bar height.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.widget.DisplayUtil;

import android.content.Context;

/** Display metrics. */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
