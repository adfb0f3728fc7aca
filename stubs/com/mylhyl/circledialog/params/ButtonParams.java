// Stand-in for CircleDialog 5.x: params.ButtonParams (look of the positive/negative button).
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textSize = 18;
    public int textColor = 0xFF007AFF;
    public int backgroundColor;
    public int backgroundColorPress;
}
