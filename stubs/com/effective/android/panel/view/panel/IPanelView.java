// Stand-in for PanelSwitchHelper (androidx): view.panel.IPanelView (a panel that can be shown instead of the keyboard).
package com.effective.android.panel.view.panel;

public interface IPanelView {
}
