// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): model.KLineDataModel, one K-line bar as the server sends it, plus the indicator values ChildIndices writes.
package com.github.mikephil.charting.stockChart.model;

public class KLineDataModel {
    private String date;
    private float open, close, high, low, volume, amount;
    public float r, vol1, vol2, k, d, j, rsi, rsi2, rsi3, dif, dea, macd, color;

    public KLineDataModel() {}
    public KLineDataModel(String date, float open, float close, float high, float low, float volume, float amount) {
        this.date = date; this.open = open; this.close = close; this.high = high; this.low = low; this.volume = volume; this.amount = amount;
    }
    public String getDate() { return date; }
    public float getOpen() { return open; }
    public float getClose() { return close; }
    public float getHigh() { return high; }
    public float getLow() { return low; }
    public float getVolume() { return volume; }
    public float getAmount() { return amount; }
}
