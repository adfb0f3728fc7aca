// Stand-in for CircleDialog 5.x: callback.ConfigButton (lets the app adjust the ButtonParams before the dialog is built).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
