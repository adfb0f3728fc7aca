// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): event.SelectDataMessageEvent (details of the selected K-line bar; null when the selection ends).
package com.github.mikephil.charting.stockChart.event;

import java.util.Map;

public class SelectDataMessageEvent {
    public final Map<String, String> kdata;
    public SelectDataMessageEvent(Map<String, String> kdata) { this.kdata = kdata; }
}
