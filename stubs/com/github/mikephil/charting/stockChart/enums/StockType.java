// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): enums.StockType.
package com.github.mikephil.charting.stockChart.enums;

public enum StockType { FUND, INDEX }
