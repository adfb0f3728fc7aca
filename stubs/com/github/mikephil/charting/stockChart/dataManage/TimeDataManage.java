// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): dataManage.TimeDataManage — parses the intraday (minute) JSON into TimeDataModel points.
// Format read: {"total": n, "stock": {"close": previous close, ...}, "data": [[time, price, avgPrice, volume, iopv?], ...]}
// (rows may also be objects with keys time/price/avg_price/volume/iopv). per = price / previous close - 1.
package com.github.mikephil.charting.stockChart.dataManage;

import com.github.mikephil.charting.stockChart.enums.MarketType;
import com.github.mikephil.charting.stockChart.enums.StockType;
import com.github.mikephil.charting.stockChart.model.TimeDataModel;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class TimeDataManage {
    private final ArrayList<TimeDataModel> datas = new ArrayList<>();
    private String assetId;
    private MarketType marketType;
    private StockType stockType;
    private double preClose;

    /** preClose: the previous close, or 0 to take it from stock.close of the JSON. */
    public void parseTimeData(JSONObject object, String assetId, MarketType marketType, StockType stockType, double preClose) {
        this.assetId = assetId; this.marketType = marketType; this.stockType = stockType;
        datas.clear();
        if (object == null) return;
        JSONObject stock = object.optJSONObject("stock");
        this.preClose = preClose > 0 ? preClose : stock == null ? 0 : stock.optDouble("close", 0);
        JSONArray rows = object.optJSONArray("data");
        if (rows == null) return;
        for (int i = 0; i < rows.length(); i++) {
            TimeDataModel m = new TimeDataModel();
            JSONArray a = rows.optJSONArray(i);
            if (a != null) {
                m.time = a.optString(0); m.nowPrice = a.optDouble(1, 0); m.averagePrice = a.optDouble(2, 0);
                m.volume = a.optInt(3); m.iopv = a.optDouble(4, Double.NaN);
            } else {
                JSONObject o = rows.optJSONObject(i);
                if (o == null) continue;
                m.time = o.optString("time"); m.nowPrice = o.optDouble("price", 0); m.averagePrice = o.optDouble("avg_price", 0);
                m.volume = o.optInt("volume"); m.iopv = o.optDouble("iopv", Double.NaN);
            }
            m.per = this.preClose > 0 ? m.nowPrice / this.preClose - 1 : 0;
            datas.add(m);
        }
    }
    public ArrayList<TimeDataModel> getDatas() { return datas; }
    public double getPreClose() { return preClose; }
}
