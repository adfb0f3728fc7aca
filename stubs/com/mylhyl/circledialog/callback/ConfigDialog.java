// Stand-in for CircleDialog 5.x: callback.ConfigDialog (lets the app adjust the DialogParams before the dialog is built).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
