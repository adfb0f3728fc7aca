// Stand-in for CircleDialog 5.x: params.TextParams (the dialog's message text).
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    public int textSize = 14;
    public int textColor = 0xFF333333;
    /** left, top, right, bottom in dp */
    public int[] padding = {10, 5, 10, 45};
    public int gravity = Gravity.CENTER;
}
