// Stand-in for CircleDialog 5.x: params.InputParams (the dialog's input box).
package com.mylhyl.circledialog.params;

import android.text.InputType;
import android.view.Gravity;

public class InputParams {
    public int textSize = 14;
    public int textColor = 0xFF000000;
    public int strokeColor = 0xFFD7D7DB;
    public int gravity = Gravity.TOP | Gravity.START;
    public int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    public boolean showSoftKeyboard;
}
