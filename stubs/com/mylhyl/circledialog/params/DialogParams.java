// Stand-in for CircleDialog 5.x: params.DialogParams (dialog background, and pressed background of its buttons).
package com.mylhyl.circledialog.params;

public class DialogParams {
    public int backgroundColor = 0xFFFAFAFA;
    public int backgroundColorPress = 0xFFEAEAEA;
}
