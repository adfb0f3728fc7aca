/*
 * Keeps at most one ProgressDialog in a static field. Showing a dialog first dismisses the old
 * one, and cancelling dismisses it and clears the reference.
 */
package ai.tick.www.etfzhb.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** One shared progress dialog. */
public class CProgressDialogUtils {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        // Dismisses any earlier dialog first, so two show calls never leave two dialogs on screen.
        cancelProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void cancelProgressDialog(Context context) {
        if (dialog != null && dialog.getContext() != null) {
            cancelProgressDialog();
        }
    }

    public static void cancelProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field releases the old dialog and its context and turns repeated
            // cancels into no-ops.
            dialog = null;
        }
    }
}
