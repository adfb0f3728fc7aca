// Stand-in for CircleDialog 5.x: callback.ConfigInput (lets the app adjust the InputParams before the dialog is built).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.InputParams;

public interface ConfigInput {
    void onConfig(InputParams params);
}
