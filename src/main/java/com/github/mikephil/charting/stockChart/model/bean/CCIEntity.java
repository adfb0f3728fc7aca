/*
 * Builds one CCI-style value per candle, in input order, from the typical price
 * (high+low+close)/3, an n-bar simple average of closes, and a smoothed deviation term that
 * afterATR carries from bar to bar. With the default NaN placeholder, bars before the first full
 * window get NaN as their average, so their CCI is NaN as well.
 */
package com.github.mikephil.charting.stockChart.model.bean;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.ArrayList;
import java.util.List;

public class CCIEntity {

    private ArrayList<Float> CCIs = new ArrayList<>();

    /**
     * Delegates with Float.NaN as the placeholder average for bars before the first full window.
     */
    public CCIEntity(ArrayList<KLineDataModel> KLineDataModels, int n) {
        this(KLineDataModels, n, Float.NaN);
    }

    public CCIEntity(List<KLineDataModel> stockIndexes, int n, float nan) {
        float afterATR = 0;
        if (stockIndexes != null && stockIndexes.size() > 0) {
            for (int i = 0; i < stockIndexes.size(); i++) {
                int m = n - 1;
                float TP = (stockIndexes.get(i).getHigh() + stockIndexes.get(i).getLow() + stockIndexes.get(i).getClose()) / 3;
                float MA;
                if (i < m) {
                    MA = nan;
                    // Before the window fills, the deviation term is reset to |close| on each bar,
                    // so the first full bar smooths from the close of bar n-2.
                    afterATR = Math.abs(stockIndexes.get(i).getClose());
                } else {
                    // 求总和后，再求平均值
                    MA = getSum(i - m, i, stockIndexes) / n;
                    // Wilder-style smoothing: new = old*(n-1)/n + |close-MA|/n; e.g. n=3, old 2
                    // and deviation 5 give 4/3+5/3 = 3.
                    afterATR = getSMA(afterATR, Math.abs(stockIndexes.get(i).getClose() - MA), n);
                }
                // 0.015 scales the ratio; the division is in double arithmetic, so a zero afterATR
                // yields infinity or NaN rather than an exception.
                float CCI = (float) ((TP - MA) / (afterATR * 0.015));
                this.CCIs.add(CCI);
            }
        }
    }

    // 求和
    private static float getSum(Integer from, Integer to, List<KLineDataModel> stockChart) {
        float sum = 0;
        // Both ends are inclusive, so from=i-m and to=i cover exactly n closes.
        for (int j = from; j <= to; j++) {
            sum += stockChart.get(j).getClose();
        }
        return sum;
    }

    public ArrayList<Float> getCCIs() {
        return CCIs;
    }

    // 计算SMA，假设当日数据Value，前一天SMA，周期数N
    // 当日SMA = ( Value * 1 + 前一天SMA * (N - 1) ) / N
    private static float getSMA(float lastATR, float value, int n) {
        return (lastATR * (n - 1)) / n + ((value * 1) / n);
    }

}
