// Stand-in for PanelSwitchHelper (androidx): view.PanelSwitchLayout (a plain container in the app's layouts).
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {
    {
        setOrientation(VERTICAL);
    }

    public PanelSwitchLayout(Context context) {
        super(context);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
