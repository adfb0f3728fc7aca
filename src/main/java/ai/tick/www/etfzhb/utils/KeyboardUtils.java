/*
 * Shows and hides the soft keyboard through the system InputMethodManager, either for one view's
 * window or for an activity's whole window.
 */
package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 隐藏输入键盘
     *
     * @param et Your EditText
     */
    public static void hideKeyboard(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the call is skipped instead of throwing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * 显示输入键盘
     *
     * @param v Your View
     */
    public static void popKeyboard(View v, Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Uses the decor view's window token, so no focused view has to be passed in.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened; it never shows it.
        if (imm.isActive()) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
