package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.ui.ktrain.bean.KtrainEntity;
import ai.tick.www.etfzhb.ui.ktrain.chart.KLineEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Parses the K-line training data. */
class DataHelper {

    /** The round; also kept as Constants.CACHE "k_train" for the result screen. */
    static KtrainEntity paserKTrainData(String json) {
        KtrainEntity entity = new Gson().fromJson(json, KtrainEntity.class);
        Constants.CACHE.put("k_train", entity);
        return entity;
    }

    /** Rows [date, open, high, low, close, volume] to bars. */
    static List<KLineEntity> paserkldata(List<List<String>> rows) {
        List<KLineEntity> list = new ArrayList<>();
        for (List<String> row : rows) {
            KLineEntity e = new KLineEntity();
            e.Date = row.get(0);
            e.Open = Float.parseFloat(row.get(1));
            e.High = Float.parseFloat(row.get(2));
            e.Low = Float.parseFloat(row.get(3));
            e.Close = Float.parseFloat(row.get(4));
            e.Volume = Float.parseFloat(row.get(5));
            list.add(e);
        }
        return list;
    }
}
