/*
 * Computes a simple n-bar moving average of closes, one entry per candle, summing each window
 * again from scratch. Bars before the first full window take the caller's placeholder, NaN by
 * default. getLastMA returns only the newest average, or NaN when the list is null, empty or
 * shorter than n.
 */
package com.github.mikephil.charting.stockChart.model.bean;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.ArrayList;

public class KMAEntity {

    private ArrayList<Float> MAs = new ArrayList<>();

    public KMAEntity(ArrayList<KLineDataModel> KLineDataModels, int n) {
        this(KLineDataModels, n, Float.NaN);
    }

    public KMAEntity(ArrayList<KLineDataModel> KLineDataModels, int n, float nan) {
        // m is the offset back to the window's first bar: with n=5, bar 4 averages bars 0 to 4.
        int m = n - 1;
        if (KLineDataModels != null && KLineDataModels.size() > 0) {
            float ma;
            for (int i = 0; i < KLineDataModels.size(); i++) {
                if (i < m) {
                    ma = nan;
                } else {
                    // 求总和后，再求平均值
                    ma = getSum(i - m, i, KLineDataModels) / n;
                }
                this.MAs.add(ma);
            }
        }
    }

    // 求和
    private static float getSum(Integer from, Integer to, ArrayList<KLineDataModel> KLineDataModels) {
        float sum = 0;
        for (int j = from; j <= to; j++) {
            sum += KLineDataModels.get(j).getClose();
        }

        return sum;
    }

    /**
     * 获取最近的ma值
     */
    public static float getLastMA(ArrayList<KLineDataModel> KLineDataModels, int n) {
        float nan = Float.NaN;
        if (KLineDataModels != null && KLineDataModels.size() > 0) {
            int size = KLineDataModels.size() - 1;
            int m = n - 1;
            if (KLineDataModels.size() >= n) {
                // size is the last index, so the window from size-m to size holds the n most
                // recent closes.
                nan = getSum(size - m, size, KLineDataModels) / n;
            }
        }

        return nan;
    }

    public ArrayList<Float> getMAs() {
        return MAs;
    }

}
