/*
 * Computes K, D and J lines for a candle list into three parallel lists as long as the input. Each
 * bar's RSV places the close within a high/low range: the running range so far when n is 0,
 * otherwise the last n bars. K and D then smooth RSV and K starting from 50, and J = 3K-2D is
 * clamped to 0..100. Results are built in local lists first and then copied into the fields.
 */
package com.github.mikephil.charting.stockChart.model.bean;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.ArrayList;
import java.util.List;

public class KDJEntity {

    private ArrayList<Float> Ks = new ArrayList<>();
    private ArrayList<Float> Ds = new ArrayList<>();
    private ArrayList<Float> Js = new ArrayList<>();

    public KDJEntity(List<KLineDataModel> stockIndexes, int n, int m1, int m2) {
        ArrayList<Float> KS = new ArrayList<>();
        ArrayList<Float> DS = new ArrayList<>();
        ArrayList<Float> JS = new ArrayList<>();

        if (stockIndexes != null && stockIndexes.size() > 0) {
            KLineDataModel stockIndex = stockIndexes.get(0);
            // K and D start at 50, so the first bar smooths from the midpoint: e.g. m1=3 and RSV
            // 80 give K = 50*2/3+80/3 = 70.
            float ks = 50;
            float ds = 50;
            float js;
            float max = stockIndex.getHigh();
            float min = stockIndex.getLow();

            for (int i = 0; i < stockIndexes.size(); i++) {
                KLineDataModel stock = stockIndexes.get(i);
                // Bar 0 keeps the range taken from the first candle's own high and low.
                if (i > 0) {
                    if (n == 0){
                        // The negated comparison takes the bar's high whenever the running max is
                        // not greater than it, and the low check works the same way.
                        if (!(max > stock.getHigh())) {
                            max = stock.getHigh();
                        }
                        if (!(min < stock.getLow())) {
                            min = stock.getLow();
                        }
                    }else {
                        // The cast requires stockIndexes to be an ArrayList, and the window from
                        // i-n+1 to i is clamped at 0 inside the helper.
                        Float[] highAndLow = getHighAndLowByK(i - n + 1, i, (ArrayList<KLineDataModel>) stockIndexes);
                        max = highAndLow[0];
                        min = highAndLow[1];
                    }
                }
                // A flat range gives an RSV of 0 instead of dividing by zero.
                float rsv = (max == min) ? 0f : ((stock.getClose() - min) / (max - min) * 100);
                ks = ks * (m1 - 1) / m1 + rsv / m1;
                ds = ds * (m2 - 1) / m2 + ks / m2;
                js = 3 * ks - 2 * ds;
                // J can leave 0..100 even when K and D stay inside it, so it is clamped at both
                // ends.
                js = (js < 0) ? 0 : js;
                js = (js > 100) ? 100 : js;
                KS.add(ks);
                DS.add(ds);
                JS.add(js);
            }
            for (int i = 0; i < KS.size(); i++) {
                this.Ks.add(KS.get(i));
                this.Ds.add(DS.get(i));
                this.Js.add(JS.get(i));
            }
        }
    }

    //从from到to的所有k线中的最高价和最低价
    private Float[] getHighAndLowByK(Integer from, Integer to, ArrayList<KLineDataModel> stockChart) {
        // Clamping from lets early bars use a shorter window that begins at the first candle.
        if (from < 0) {
            from = 0;
        }
        KLineDataModel kLineData = stockChart.get(from);
        float max = kLineData.getHigh();
        float min = kLineData.getLow();

        for (int i = from; i <= to; i++) {
            kLineData = stockChart.get(i);
            if (!(max > kLineData.getHigh())) {
                max = kLineData.getHigh();
            }
            if (!(min < kLineData.getLow())) {
                min = kLineData.getLow();
            }
        }
        // Index 0 holds the high and index 1 holds the low.
        Float array[] = new Float[2];
        array[0] = max;
        array[1] = min;
        return array;

    }

    public ArrayList<Float> getK() {
        return Ks;
    }

    public ArrayList<Float> getD() {
        return Ds;
    }

    public ArrayList<Float> getJ() {
        return Js;
    }

}
