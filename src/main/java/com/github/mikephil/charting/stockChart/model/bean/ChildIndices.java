/*
 * Computes one sub-chart indicator family over a candle list and writes the results straight into
 * each KLineDataModel's public fields, so nothing is returned. calc picks the computation by an
 * integer code: 1 for volume averages, 2 for MACD, 3 for KDJ, 4 for RSI and 5 for WR, while any
 * other code leaves the models untouched. Each routine walks the list once from oldest to newest,
 * carrying running sums or smoothed values from bar to bar, so the list must be complete and in
 * time order. Window lengths come from static KLineParams fields, read on each call.
 */
package com.github.mikephil.charting.stockChart.model.bean;

import com.github.mikephil.charting.stockChart.KLineParams;
import com.github.mikephil.charting.stockChart.model.KDJIndicator;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 附图
 */
public class ChildIndices {

    /**
     * 计算指标
     *
     * @param models
     */
    public static void calc(List<KLineDataModel> models, int index) {
        switch (index) {
            case 2:
                ChildIndices.calculateMACD(models);
                break;

            case 3:
                ChildIndices.calculateKDJ(models);
                break;

            case 4:
                ChildIndices.calculateRSI(models);
                break;
            case 5:
                ChildIndices.calculateWR(models);
                break;
            case 1:
                ChildIndices.calculateVolumeMA(models);
                break;
            default:
                break;
        }
    }


    /**
     * 计算 WR指标
     *
     */
    static void calculateWR(List<KLineDataModel> models) {
        for (int i = 0; i < models.size(); i++) {
            KLineDataModel point = models.get(i);
            // hn starts at Float.MIN_VALUE, the smallest positive float, and ln at the largest
            // float, so for positive prices the first bar in the window replaces both.
            float hn = Float.MIN_VALUE;
            float ln = Float.MAX_VALUE;
            // The window runs from i-WR_1 to i inclusive and is clamped at 0, so it spans up to
            // WR_1+1 bars.
            int from = i - KLineParams.WR_1;
            if (from < 0) {
                from = 0;
            }
            for (int j = from; j <= i; j++) {
                hn = Math.max(hn, models.get(j).getHigh());
                ln = Math.min(ln, models.get(j).getLow());
            }

            // Bars before index WR_1-1 get a fixed 10 instead of a computed value.
            if (i < KLineParams.WR_1 - 1) {
                point.r = 10f;
            } else {
                // Gives the percentage of the range that lies above the close: e.g. high 12, low 8
                // and close 9 give 100*3/4 = 75. A flat range gives 0/0 = NaN, which is stored as
                // 0.
                Float r = 100f * (hn - models.get(i).getClose()) / (hn - ln);
                if (r.isNaN()) {
                    point.r = 0f;
                } else {
                    point.r = r;
                }
            }

        }
    }

    /**
     * 计算 KDJ指标
     *
     * @param models
     */
    static void calculateKDJ(List<KLineDataModel> models) {
        int m1 = KLineParams.KDJ_1;
        int m2 = KLineParams.KDJ_2;
        int m3 = KLineParams.KDJ_3;
        KDJIndicator kdjIndicator = new KDJIndicator();
        List<Double> highs = new ArrayList<>(m1); //存放最高价
        List<Double> lows = new ArrayList<>(m1); //存放最低价
        List<Double> rsvs = new ArrayList<>(m2); //存放RSV
        List<Double> ks = new ArrayList<>(m3); //存放K值
        double k = 0, d = 0, j = 0;
        //计算K、D、J
        for (int i = 0; i < models.size(); i++) {
            KLineDataModel model = models.get(i);
            double close = model.getClose();
            float highValue = model.getHigh();
            float lowValue = model.getLow();
            highs.add((double) highValue);
            lows.add((double) lowValue);
            // highs and lows are sliding windows of the last m1 bars, and removing index 0 drops
            // the oldest bar.
            if (highs.size() > m1) {
                highs.remove(0);
                lows.remove(0);
            }
            double rsv = kdjIndicator.calculateRSV(kdjIndicator.maxHighValue(highs), kdjIndicator.minLowValue(lows), close);
            rsvs.add(rsv);
            if (rsvs.size() > m2) {
                rsvs.remove(0);
            }
            //计算K
            if (rsvs.size() == m2) {
                // A k of 0 marks K as not yet seeded, so the first K is seeded from the oldest RSV
                // in the window, and a K that later comes out exactly 0 is seeded again the same
                // way.
                if (k == 0) {
                    k = rsvs.get(0);
                }
                k = kdjIndicator.calculateK(rsvs, k, 1);
                ks.add(k);
            }

            // ks gains its first entry at bar m2-1, so D and J first take values at bar m2+m3-2.
            if (ks.size() > m3) {
                ks.remove(0);
            }
            //计算D
            if (ks.size() == m3) {
                // D is seeded from the oldest K in the window, and the same 0 mark applies.
                if (d == 0) {
                    d = ks.get(0);
                }
                d = kdjIndicator.calculateD(ks, d, 1);
                // J combines the current k with the new d, and before D starts it stays 0.
                j = kdjIndicator.calculateJ(k, d);
            }
            // Values are written on every bar, so a line that has not started yet is stored as 0.
            model.k = (float) k;
            model.d = (float) d;
            model.j = (float) j;
        }
    }

    /**
     * 计算 RSI指标
     *
     * @param models
     */
    static void calculateRSI(List<KLineDataModel> models) {
        // One pass covers all three RSI lengths, and float periods keep the smoothing divisions in
        // floating point.
        float m6 = KLineParams.RSI_1;
        float m12 = KLineParams.RSI_2;
        float m24 = KLineParams.RSI_3;

        float rsi1 = 0, rsi2 = 0, rsi3 = 0;
        float sumAbs6 = 0, sumUpwards6 = 0;
        float sumAbs12 = 0, sumUpwards12 = 0;
        float sumAbs24 = 0, sumUpwards24 = 0;
        for (int i = 0; i < models.size(); i++) {
            KLineDataModel point = models.get(i);
            float close = point.getClose();
            // The first bar has no previous close, so every average starts at 0.
            if (i == 0) {
                sumAbs6 = 0;
                sumUpwards6 = 0;
                sumAbs12 = 0;
                sumUpwards12 = 0;
                sumAbs24 = 0;
                sumUpwards24 = 0;
                rsi1 =  0;
                rsi2 =  0;
                rsi3 =  0;
            } else {
                float up = Math.max(0, close - models.get(i - 1).getClose());
                float abs = Math.abs(close - models.get(i - 1).getClose());

                // sumAbs* smooths the upward move and sumUpwards* smooths the absolute move, each
                // as (value + (m-1)*old)/m, and the RSI is their ratio times 100. E.g. with m6=6,
                // an old value of 0 and an up move of 3, the new value is 3/6 = 0.5.
                sumAbs6 = (up + (m6 - 1) * sumAbs6) / m6;
                sumUpwards6 = (abs + (m6 - 1) * sumUpwards6) / m6;
                rsi1 = sumAbs6 / sumUpwards6 * 100;

                sumAbs12 = (up + (m12 - 1) * sumAbs12) / m12;
                sumUpwards12 = (abs + (m12 - 1) * sumUpwards12) / m12;
                rsi2 = sumAbs12 / sumUpwards12 * 100;

                sumAbs24 = (up + (m24 - 1) * sumAbs24) / m24;
                sumUpwards24 = (abs + (m24 - 1) * sumUpwards24) / m24;
                rsi3 = sumAbs24 / sumUpwards24 * 100;
            }
            // Bars before index m-1 of each length are forced to 0 only after the averages were
            // updated, so the smoothing keeps running through the warm-up.
            if (i < m6 - 1) {
                rsi1 =  0;
            }
            if (i < m12 - 1) {
                rsi2 =  0;
            }
            if (i < m24 - 1) {
                rsi3 =  0;
            }
            // When closes have not moved, both averages are 0 and 0/0 gives NaN, which is stored
            // as 0.
            if (Float.isNaN(rsi1)) {
                rsi1 =  0;
            }
            if (Float.isNaN(rsi2)) {
                rsi2 =  0;
            }
            if (Float.isNaN(rsi3)) {
                rsi3 =  0;
            }

            point.rsi = rsi1;
            point.rsi2 = rsi2;
            point.rsi3 = rsi3;
        }
    }

    /**
     * 计算MACD
     *
     * @param models
     */
    static void calculateMACD(List<KLineDataModel> models) {
        float n1 = KLineParams.MACD_1;
        float n2 = KLineParams.MACD_2;
        float n3 = KLineParams.MACD_3;
        float dea = 0, macd = 0, dif = 0, ema1 = 0, ema2 = 0;
        for (int i = 0; i < models.size(); i++) {
            KLineDataModel point = models.get(i);
            float close = point.getClose();
            // Both EMAs are seeded from the first close, so dif is 0 at index 0.
            if (i == 0) {
                ema1 = close;
                ema2 = close;
            } else {
                // Each EMA weights the new close by 2/(n+1): e.g. n1=12, close 13 and a previous
                // value of 10 give 26/13+110/13 ≈ 10.46.
                ema1 = ((close * 2) / (n1 + 1)) + (ema1 * (n1 - 1)) / (n1 + 1);
                ema2 = ((close * 2) / (n2 + 1)) + (ema2 * (n2 - 1)) / (n2 + 1);
            }
            dif = ema1 - ema2;
            // DEA is an EMA of dif that is seeded from 0 rather than from the first dif, and macd
            // is twice the gap between dif and dea.
            dea = (dif * 2) / (1 + n3) + (dea * (n3 - 1)) / (n3 + 1);
            macd = (dif - dea) * 2;
            point.dif = dif;
            point.dea = dea;
            point.macd = macd;
        }
    }

    /**
     * 计算vol MA
     */
    private static void calculateVolumeMA(List<KLineDataModel> models) {
        int m1 = KLineParams.VOL_1;
        int m2 = KLineParams.VOL_2;

        float volSum1 = 0f;
        float volSum2 = 0f;

        for (int i = 0; i < models.size(); i++) {
            KLineDataModel entry = models.get(i);

            // Both running sums add every bar's volume, and each window subtracts the volume that
            // leaves it once it is full.
            volSum1 += entry.getVolume();
            volSum2 += entry.getVolume();
            float open = entry.getOpen();
            float close = entry.getClose();
            // color is -1 when open is above close and 1 otherwise, including when open equals
            // close.
            entry.color =  open == close ?1: open > close ? -1:1;

            // Index m1-1 is the first full window: e.g. m1=5 gives the first average at the fifth
            // bar, and earlier bars get NaN.
            if (i == m1 - 1) {
                entry.vol1 = volSum1 / m1;

            } else if (i > m1 - 1) {
                // Subtracting the volume of bar i-m1 keeps volSum1 equal to the sum of the last m1
                // volumes.
                volSum1 -= models.get(i - m1).getVolume();
                entry.vol1 = volSum1 / m1;

            } else {
                entry.vol1 = Float.NaN;

            }

            if (i == (m2 - 1)) {
                entry.vol2 = volSum2 / m2;

            } else if (i > m2 - 1) {
                volSum2 -= models.get(i - m2).getVolume();
                entry.vol2 = volSum2 / m2;

            } else {
                entry.vol2 = Float.NaN;
            }
        }
    }

}
