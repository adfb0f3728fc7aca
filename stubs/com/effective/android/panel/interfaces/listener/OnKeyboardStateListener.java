// Stand-in for PanelSwitchHelper (androidx): interfaces.listener.OnKeyboardStateListener.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
