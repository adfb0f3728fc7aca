// Stand-in for PanelSwitchHelper (androidx): window.PanelDialog, a full-width bottom dialog showing getDialogLayout() as
// rootView.
package com.effective.android.panel.window;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.effective.android.panel.PanelSwitchHelper;

public abstract class PanelDialog extends Dialog {
    protected View rootView;
    protected PanelSwitchHelper helper;

    public PanelDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(activity).inflate(getDialogLayout(), null, false);
        setContentView(rootView);
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public abstract int getDialogLayout();
}
