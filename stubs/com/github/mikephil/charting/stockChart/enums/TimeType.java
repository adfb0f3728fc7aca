// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): enums.TimeType (how the bottom marker prints the x value).
package com.github.mikephil.charting.stockChart.enums;

public enum TimeType { TIME_DATE }
