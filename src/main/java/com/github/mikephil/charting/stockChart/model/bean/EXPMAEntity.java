/*
 * Produces an exponential moving average of closes, one value per input candle, with smoothing
 * factor a = 2/(N+1) and the series seeded from the first close. A null or empty list leaves the
 * result empty. E.g. N=3 gives a = 0.5, so closes 10 then 14 yield 10 then 12.
 */
package com.github.mikephil.charting.stockChart.model.bean;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.ArrayList;

public class EXPMAEntity {

    private ArrayList<Float> EXPMAs = new ArrayList<>();

    public EXPMAEntity(ArrayList<KLineDataModel> KLineDataModels, int N) {
        float a = (float) 2 / (float) (N + 1);

        if (KLineDataModels != null && KLineDataModels.size() > 0) {
            float EXPMA = 0;
            for (int i = 0; i < KLineDataModels.size(); i++) {
                if (i == 0) {
                    EXPMA = KLineDataModels.get(i).getClose();
                } else {
                    EXPMA = KLineDataModels.get(i).getClose() * a + (1 - a) * EXPMA;
                }
                this.EXPMAs.add(EXPMA);
            }
        }
    }

    public ArrayList<Float> getEXPMAs() {
        return EXPMAs;
    }

}
