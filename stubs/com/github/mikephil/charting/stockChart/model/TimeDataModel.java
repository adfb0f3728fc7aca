// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): model.TimeDataModel, one intraday point.
package com.github.mikephil.charting.stockChart.model;

public class TimeDataModel {
    public String time;
    public double nowPrice, averagePrice, per, iopv;
    public int volume;
}
