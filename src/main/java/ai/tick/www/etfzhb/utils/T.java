/*
 * Shows short or long toasts.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;
import android.widget.Toast;

/** Toast helper. */
public class T {

    /**
     * Uses Toast.LENGTH_SHORT; showLong uses LENGTH_LONG. Both must run on a looper thread.
     */
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
