// Stand-in for PanelSwitchHelper (androidx): interfaces.listener.OnViewClickListener.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClickBefore(View view);
}
