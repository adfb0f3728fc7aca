// Stand-in for CircleDialog 5.x: res.values.CircleColor (colour of the divider lines; the app changes it globally).
package com.mylhyl.circledialog.res.values;

public class CircleColor {
    public static int divider = 0xFFD7D7DB;
}
