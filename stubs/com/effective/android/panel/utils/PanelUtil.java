// Stand-in for PanelSwitchHelper (androidx): utils.PanelUtil.getKeyBoardHeight (no keyboard is measured here: a typical
// height of 280dp is given).
package com.effective.android.panel.utils;

import android.content.Context;

public final class PanelUtil {
    private PanelUtil() {
    }

    public static int getKeyBoardHeight(Context context) {
        return (int) (280 * context.getResources().getDisplayMetrics().density);
    }
}
