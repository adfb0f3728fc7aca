/*
 * Shows a Toast from a string resource or from plain text, choosing Toast.LENGTH_LONG or
 * Toast.LENGTH_SHORT by the isLong flag.
 */
package ai.tick.www.etfzhb.info.ui.chat.utils;

import android.content.Context;
import android.widget.Toast;

public class AppUtils {

    public static void showToast(Context context, int resId, boolean isLong) {
        showToast(context, context.getString(resId), isLong);
    }

    public static void showToast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
