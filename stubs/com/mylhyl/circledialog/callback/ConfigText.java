// Stand-in for CircleDialog 5.x: callback.ConfigText (lets the app adjust the TextParams before the dialog is built).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
