/*
 * Computes simple moving averages of closes for several window lengths in one pass, plus a copy of
 * the closes, each as a list aligned with the input candles. Every length keeps its own running
 * sum: the current close is added on each bar and, once the window is full, the close that falls
 * out is subtracted, so each bar costs constant work per length. Lengths come from the constructor
 * except the 20-bar line, which is fixed at 20, and bars before a window fills hold NaN.
 */
package com.github.mikephil.charting.stockChart.model.bean;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.ArrayList;

public class MAEntity {

    private ArrayList<Float> close = new ArrayList<>();
    private ArrayList<Float> ma5s = new ArrayList<>();
    private ArrayList<Float> ma10s = new ArrayList<>();
    private ArrayList<Float> ma20s = new ArrayList<>();
    private ArrayList<Float> ma30s = new ArrayList<>();
    private ArrayList<Float> ma60s = new ArrayList<>();
    private ArrayList<Float> ma120s = new ArrayList<>();
    private ArrayList<Float> ma250s = new ArrayList<>();

    /**
     * KLineDataModels must not be null, and an empty list leaves every list empty.
     */
    public MAEntity(ArrayList<KLineDataModel> KLineDataModels, int MA5, int MA10, int MA30, int MA60, int MA120, int MA250) {
        float sumMA5 = 0;
        float sumMA10 = 0;
        float sumMA20 = 0;
        // The 20-bar length is fixed and does not depend on any parameter.
        final int MA20 = 20;
        float sumMA30 = 0;
        float sumMA60 = 0;
        float sumMA120 = 0;
        float sumMA250 = 0;
        // ⚠️注意这个不是ma5
        float MA5s = 0;
        float MA10s = 0;
        float MA20s = 0;
        float MA30s = 0;
        float MA60s = 0;
        float MA120s = 0;
        float MA250s = 0;
        for (int i = 0; i < KLineDataModels.size(); i++) {
            float curData = KLineDataModels.get(i).getClose();
            this.  close.add(curData);
            sumMA5 += curData;
            sumMA10 += curData;
            sumMA20 += curData;
            sumMA30 += curData;
            sumMA60 += curData;
            sumMA120 += curData;
            sumMA250 += curData;

            // ma5
            if (i == MA5 - 1) {
                MA5s = sumMA5 / MA5;
            } else if (i < MA5) {
                MA5s = Float.NaN;
            } else {
                // The current close was already added above, so after this subtraction sumMA5
                // holds exactly the last MA5 closes.
                sumMA5 -= KLineDataModels.get(i - MA5).getClose();
                MA5s = sumMA5 / MA5;
            }

            // ma10
            if (i == MA10 - 1) {
                MA10s = sumMA10 / MA10;
            } else if (i < MA10) {
                MA10s = Float.NaN;
            } else {
                sumMA10 -= KLineDataModels.get(i - MA10).getClose();
                MA10s = sumMA10 / MA10;
            }

            // ma20
            if (i == MA20 - 1) {
                // The 20-bar line follows the same three cases with its fixed length.
                MA20s = sumMA20 / MA20;
            } else if (i < MA20) {
                MA20s = Float.NaN;
            } else {
                sumMA20 -= KLineDataModels.get(i - MA20).getClose();
                MA20s = sumMA20 / MA20;
            }

            // ma30
            if (i == MA30 - 1) {
                MA30s = sumMA30 / MA30;
            } else if (i < MA30) {
                MA30s = Float.NaN;
            } else {
                sumMA30 -= KLineDataModels.get(i - MA30).getClose();
                MA30s = sumMA30 / MA30;
            }

            // ma60
            if (i == MA60 - 1) {
                MA60s = sumMA60 / MA60;
            } else if (i < MA60) {
                MA60s = Float.NaN;
            } else {
                sumMA60 -= KLineDataModels.get(i - MA60).getClose();
                MA60s = sumMA60 / MA60;
            }

            // ma120
            if (i == MA120 - 1) {
                MA120s = sumMA120 / MA120;
            } else if (i < MA120) {
                MA120s = Float.NaN;
            } else {
                sumMA120 -= KLineDataModels.get(i - MA120).getClose();
                MA120s = sumMA120 / MA120;
            }

            // ma250
            if (i == MA250 - 1) {
                MA250s = sumMA250 / MA250;
            } else if (i < MA250) {
                MA250s = Float.NaN;
            } else {
                sumMA250 -= KLineDataModels.get(i - MA250).getClose();
                MA250s = sumMA250 / MA250;
            }

            // 添加数据
            this.ma5s.add(MA5s);
            // All the lists grow by one entry per bar, so index i in any of them matches candle i.
            this.ma10s.add(MA10s);
            this.ma20s.add(MA20s);
            this.ma30s.add(MA30s);
            this.ma60s.add(MA60s);
            this.ma120s.add(MA120s);
            this.ma250s.add(MA250s);
        }
    }

    public ArrayList<Float> getMa5s() {
        return ma5s;
    }

    public ArrayList<Float> getMa10s() {
        return ma10s;
    }

    public ArrayList<Float> getMa20s() {
        return ma20s;
    }

    public ArrayList<Float> getMa30s() {
        return ma30s;
    }

    public ArrayList<Float> getMa60s() {
        return ma60s;
    }

    public ArrayList<Float> getMa120s() {
        return ma120s;
    }

    public ArrayList<Float> getMa250s() {
        return ma250s;
    }

    public ArrayList<Float> getClose() {
        return close;
    }
}
