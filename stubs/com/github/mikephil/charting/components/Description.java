// Stand-in for MPAndroidChart (custom fork used by the app): components.Description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";
    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
