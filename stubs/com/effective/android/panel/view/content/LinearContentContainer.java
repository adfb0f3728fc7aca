// Stand-in for PanelSwitchHelper (androidx): view.content.LinearContentContainer (a plain container in the app's layouts).
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearContentContainer extends LinearLayout {
    {
        setOrientation(VERTICAL);
    }

    public LinearContentContainer(Context context) {
        super(context);
    }

    public LinearContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
