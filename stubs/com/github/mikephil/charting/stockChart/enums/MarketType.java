// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): enums.MarketType.
package com.github.mikephil.charting.stockChart.enums;

public enum MarketType { CN, HK, US }
