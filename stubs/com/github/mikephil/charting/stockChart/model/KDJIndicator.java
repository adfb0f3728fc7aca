// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): model.KDJIndicator — the same RSV/K/D/J steps as the repo's com.github.jalvitra.klinechart.indicator.KDJIndicator.
package com.github.mikephil.charting.stockChart.model;

public class KDJIndicator extends com.github.jalvitra.klinechart.indicator.KDJIndicator {
}
