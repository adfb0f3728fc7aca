/*
 * Builds centered loading dialogs in the DialogStyle theme with a light 0.1 dim behind them. The
 * Dialog is returned unshown, so the caller must show and dismiss it.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DialogHelper {
    public static Dialog getLoadingDialog(Context context) {
        final Dialog mDialog = new Dialog(context, R.style.DialogStyle);
        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
        mDialog.setContentView(dialogContentView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.1f);
        mDialog.setCancelable(true);
        return mDialog;
    }

    /**
     * Unlike the one-argument form, this never calls setCancelable, so cancelability stays at the
     * Dialog default. isbig picks the horizontal layout instead of the regular one.
     */
    public static Dialog getLoadingDialog(Context context ,boolean isbig) {
        final Dialog mDialog = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContentView= isbig==true?  inflater.inflate(R.layout.layout_horizontal_dialog, null):inflater.inflate(R.layout.layout_dialog, null);
        mDialog.setContentView(dialogContentView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.1f);
        return mDialog;
    }
}
