// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): dataManage.KLineDataManage — turns K-line pages into chart data and computes the indicators.
// Positions: bar i of getKLineDatas() sits at x = getCurStartIndex() + i (offset 0). The first page is placed at the end of
// the server's total (x = total - size ... total - 1) so that older pages can be put in front of it; xVals has one slot per position.
package com.github.mikephil.charting.stockChart.dataManage;

import android.content.Context;
import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.stockChart.KLineParams;
import com.github.mikephil.charting.stockChart.enums.StockType;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.stockChart.model.bean.ChildIndices;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KLineDataManage {
    private final Context context;
    private ArrayList<KLineDataModel> kDatas = new ArrayList<>(), moreData = new ArrayList<>(), newestData = new ArrayList<>();
    private final ArrayList<String> xVals = new ArrayList<>();
    private String assetId;
    private StockType stockType;
    private boolean flag;
    private int curStartIndex, lastStartIndex, total, lastTotal;
    private final int offSet = 0;
    private CandleDataSet candleDataSet;
    private final ArrayList<Entry> closeLine = new ArrayList<>(), ma5 = new ArrayList<>(), ma10 = new ArrayList<>(), ma30 = new ArrayList<>(),
            ma60 = new ArrayList<>(), ma120 = new ArrayList<>(), ma250 = new ArrayList<>(), bollUp = new ArrayList<>(), bollMb = new ArrayList<>(),
            bollDn = new ArrayList<>(), ma5vol = new ArrayList<>(), ma10vol = new ArrayList<>(), difData = new ArrayList<>(), deaData = new ArrayList<>(),
            kData = new ArrayList<>(), dData = new ArrayList<>(), jData = new ArrayList<>(), rsi6 = new ArrayList<>(), rsi12 = new ArrayList<>(),
            rsi24 = new ArrayList<>(), wrData = new ArrayList<>();
    private final ArrayList<BarEntry> vols = new ArrayList<>(), macdData = new ArrayList<>();

    public KLineDataManage(Context context) { this.context = context; }

    /** First page (newest bars); total is the number of bars the server holds. */
    public void parseKlineData(List<?> data, String assetId, StockType stockType, int total, boolean flag) {
        this.assetId = assetId; this.stockType = stockType; this.flag = flag;
        kDatas = parse(data);
        this.total = Math.max(total, kDatas.size());
        curStartIndex = lastStartIndex = this.total - kDatas.size();
        lastTotal = this.total;
        xVals.clear();
        for (int i = 0; i < curStartIndex; i++) xVals.add("");
        for (KLineDataModel m : kDatas) xVals.add(m.getDate());
    }
    /** After a change of price adjustment (fq): the page replaces everything. */
    public void parseKlineChgFqData(List<?> data, String assetId, StockType stockType, int total, boolean flag) { parseKlineData(data, assetId, stockType, total, flag); }
    /** An older page, put in front; KLineChart.dynamicsAddMore fills the chart and xVals from getMoreData(). */
    public void parseKlineMoreData(List<?> data, String assetId, boolean flag) {
        String first = kDatas.isEmpty() ? null : kDatas.get(0).getDate();
        moreData = new ArrayList<>();
        for (KLineDataModel m : parse(data)) if (first == null || m.getDate().compareTo(first) < 0) moreData.add(m);
        lastStartIndex = curStartIndex;
        curStartIndex -= moreData.size();
        kDatas.addAll(0, moreData);
    }
    /** Newest bars: the last held bar is replaced by the page's bars from its date on; KLineChart.dynamicsAddUpdate updates xVals. */
    public void parseKlineNewestData(List<?> data, String assetId, boolean flag) {
        lastTotal = total;
        newestData = new ArrayList<>();
        if (kDatas.isEmpty()) return;
        String last = kDatas.get(kDatas.size() - 1).getDate();
        for (KLineDataModel m : parse(data)) if (m.getDate().compareTo(last) >= 0) newestData.add(m);
        if (newestData.isEmpty()) return;
        kDatas.remove(kDatas.size() - 1);
        kDatas.addAll(newestData);
        total = curStartIndex + kDatas.size();
    }

    /** Rows are KLineDataModel, or string lists [date, open, close, high, low, volume, amount]. Sorted by date. */
    private static ArrayList<KLineDataModel> parse(List<?> data) {
        ArrayList<KLineDataModel> out = new ArrayList<>();
        if (data == null) return out;
        for (Object o : data) {
            if (o instanceof KLineDataModel) out.add((KLineDataModel) o);
            else if (o instanceof List) {
                List<?> r = (List<?>) o;
                out.add(new KLineDataModel(String.valueOf(r.get(0)), f(r, 1), f(r, 2), f(r, 3), f(r, 4), f(r, 5), f(r, 6)));
            }
        }
        Collections.sort(out, (a, b) -> a.getDate().compareTo(b.getDate()));
        return out;
    }
    private static float f(List<?> r, int i) {
        if (i >= r.size() || r.get(i) == null) return 0f;
        try { return Float.parseFloat(String.valueOf(r.get(i))); } catch (NumberFormatException e) { return 0f; }
    }
    private float x(int i) { return curStartIndex + i + offSet; }

    public void initMain() {
        ArrayList<CandleEntry> candles = new ArrayList<>();
        closeLine.clear();
        for (int i = 0; i < kDatas.size(); i++) {
            KLineDataModel m = kDatas.get(i);
            candles.add(new CandleEntry(x(i), m.getHigh(), m.getLow(), m.getOpen(), m.getClose()));
            closeLine.add(new Entry(x(i), m.getClose()));
        }
        candleDataSet = new CandleDataSet(candles, "KLine");
        candleDataSet.setDrawValues(false);
        candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
    }
    public void initSingleLine() { if (closeLine.size() != kDatas.size()) initMain(); }
    public void initMa() {
        ma(ma5, KLineParams.MA_1); ma(ma10, KLineParams.MA_2); ma(ma30, KLineParams.MA_3);
        ma(ma60, KLineParams.MA_4); ma(ma120, KLineParams.MA_5); ma(ma250, KLineParams.MA_6);
    }
    /** Moving average of the close; the list starts at the first full window. */
    private void ma(ArrayList<Entry> out, int n) {
        out.clear();
        if (n <= 0) return;
        float sum = 0f;
        for (int i = 0; i < kDatas.size(); i++) {
            sum += kDatas.get(i).getClose();
            if (i >= n) sum -= kDatas.get(i - n).getClose();
            if (i >= n - 1) out.add(new Entry(x(i), sum / n));
        }
    }
    /** Bollinger bands: MB = MA(close, BOLL_1), UP/DN = MB ± BOLL_2 × population standard deviation; from the first full window. */
    public void initBOLL() {
        bollUp.clear(); bollMb.clear(); bollDn.clear();
        int n = KLineParams.BOLL_1;
        if (n <= 0) return;
        for (int i = n - 1; i < kDatas.size(); i++) {
            double sum = 0, sq = 0;
            for (int j = i - n + 1; j <= i; j++) sum += kDatas.get(j).getClose();
            double mb = sum / n;
            for (int j = i - n + 1; j <= i; j++) { double d = kDatas.get(j).getClose() - mb; sq += d * d; }
            double w = KLineParams.BOLL_2 * Math.sqrt(sq / n);
            bollMb.add(new Entry(x(i), (float) mb));
            bollUp.add(new Entry(x(i), (float) (mb + w)));
            bollDn.add(new Entry(x(i), (float) (mb - w)));
        }
    }
    /** Computes a sub indicator into the models (1 VOL, 2 MACD, 3 KDJ, 4 RSI, 5 WR). */
    public void initChild(int type) { ChildIndices.calc(kDatas, type); }
    public void initVOL() {
        vols.clear(); ma5vol.clear(); ma10vol.clear();
        for (int i = 0; i < kDatas.size(); i++) {
            KLineDataModel m = kDatas.get(i);
            vols.add(new BarEntry(x(i), m.getVolume(), m.color));
            ma5vol.add(new Entry(x(i), m.vol1));
            ma10vol.add(new Entry(x(i), m.vol2));
        }
    }
    public void initMACD() {
        macdData.clear(); difData.clear(); deaData.clear();
        for (int i = 0; i < kDatas.size(); i++) {
            KLineDataModel m = kDatas.get(i);
            macdData.add(new BarEntry(x(i), m.macd, m.macd >= 0 ? 1f : -1f));
            difData.add(new Entry(x(i), m.dif));
            deaData.add(new Entry(x(i), m.dea));
        }
    }
    public void initKDJ() {
        kData.clear(); dData.clear(); jData.clear();
        for (int i = 0; i < kDatas.size(); i++) {
            KLineDataModel m = kDatas.get(i);
            kData.add(new Entry(x(i), m.k)); dData.add(new Entry(x(i), m.d)); jData.add(new Entry(x(i), m.j));
        }
    }
    public void initRSI() {
        rsi6.clear(); rsi12.clear(); rsi24.clear();
        for (int i = 0; i < kDatas.size(); i++) {
            KLineDataModel m = kDatas.get(i);
            rsi6.add(new Entry(x(i), m.rsi)); rsi12.add(new Entry(x(i), m.rsi2)); rsi24.add(new Entry(x(i), m.rsi3));
        }
    }
    public void initWR() {
        wrData.clear();
        for (int i = 0; i < kDatas.size(); i++) wrData.add(new Entry(x(i), kDatas.get(i).r));
    }

    private static LineDataSet line(List<Entry> values, String label, int color) {
        LineDataSet set = new LineDataSet(new ArrayList<>(values), label);
        set.setColor(color); set.setLineWidth(0.7f); set.setDrawCircles(false); set.setDrawValues(false);
        set.setHighlightEnabled(false); set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return set;
    }
    public CandleDataSet getCandleDataSet() { if (candleDataSet == null) initMain(); return candleDataSet; }
    public List<ILineDataSet> getLineDataSingleLine() {
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(line(closeLine, "close", Color.GRAY));
        return sets;
    }
    /** Close line first, then the enabled averages. */
    public List<ILineDataSet> getLineDataMA() {
        List<ILineDataSet> sets = getLineDataSingleLine();
        if (KLineParams.SHOW_MA1) sets.add(line(ma5, "MA" + KLineParams.MA_1, Color.rgb(255, 165, 0)));
        if (KLineParams.SHOW_MA2) sets.add(line(ma10, "MA" + KLineParams.MA_2, Color.rgb(30, 144, 255)));
        if (KLineParams.SHOW_MA3) sets.add(line(ma30, "MA" + KLineParams.MA_3, Color.rgb(186, 85, 211)));
        if (KLineParams.SHOW_MA4) sets.add(line(ma60, "MA" + KLineParams.MA_4, Color.rgb(60, 179, 113)));
        if (KLineParams.SHOW_MA5) sets.add(line(ma120, "MA" + KLineParams.MA_5, Color.rgb(220, 20, 60)));
        if (KLineParams.SHOW_MA6) sets.add(line(ma250, "MA" + KLineParams.MA_6, Color.rgb(0, 0, 139)));
        return sets;
    }
    /** Close line first, then UP, MB, DN. */
    public List<ILineDataSet> getLineDataBOLL() {
        List<ILineDataSet> sets = getLineDataSingleLine();
        sets.add(line(bollUp, "UP", Color.rgb(255, 165, 0)));
        sets.add(line(bollMb, "MB", Color.rgb(30, 144, 255)));
        sets.add(line(bollDn, "DN", Color.rgb(186, 85, 211)));
        return sets;
    }
    public BarDataSet getVolumeDataSet() {
        BarDataSet set = new BarDataSet(new ArrayList<>(vols), "VOL");
        set.setDrawValues(false); set.setHighlightEnabled(true); set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return set;
    }
    public List<ILineDataSet> getLineDataVOL() {
        List<ILineDataSet> sets = new ArrayList<>();
        if (KLineParams.SHOW_VOL1) sets.add(line(ma5vol, "MA" + KLineParams.VOL_1, Color.rgb(255, 165, 0)));
        if (KLineParams.SHOW_VOL2) sets.add(line(ma10vol, "MA" + KLineParams.VOL_2, Color.rgb(30, 144, 255)));
        return sets;
    }
    public BarDataSet getBarDataMACD() {
        BarDataSet set = new BarDataSet(new ArrayList<>(macdData), "MACD");
        set.setDrawValues(false); set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return set;
    }
    public List<ILineDataSet> getLineDataMACD() { return sets(difData, "DIF", deaData, "DEA"); }
    public List<ILineDataSet> getLineDataKDJ() { return sets(kData, "K", dData, "D", jData, "J"); }
    public List<ILineDataSet> getLineDataRSI() { return sets(rsi6, "RSI" + KLineParams.RSI_1, rsi12, "RSI" + KLineParams.RSI_2, rsi24, "RSI" + KLineParams.RSI_3); }
    public List<ILineDataSet> getLineDataWR() { return sets(wrData, "WR" + KLineParams.WR_1); }
    @SuppressWarnings("unchecked")
    private static List<ILineDataSet> sets(Object... listAndLabel) {
        int[] colors = {Color.rgb(255, 165, 0), Color.rgb(30, 144, 255), Color.rgb(186, 85, 211)};
        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < listAndLabel.length; i += 2) sets.add(line((List<Entry>) listAndLabel[i], (String) listAndLabel[i + 1], colors[i / 2 % 3]));
        return sets;
    }

    public ArrayList<KLineDataModel> getKLineDatas() { return kDatas; }
    public ArrayList<KLineDataModel> getMoreData() { return moreData; }
    public ArrayList<KLineDataModel> getNewestData() { return newestData; }
    public ArrayList<String> getxVals() { return xVals; }
    public String getAssetId() { return assetId; }
    public StockType getStockType() { return stockType; }
    public int getOffSet() { return offSet; }
    public int getTotal() { return total; }
    public int getLastTotal() { return lastTotal; }
    public int getCurStartIndex() { return curStartIndex; }
    public int getLastStartIndex() { return lastStartIndex; }
    public List<Entry> getMa5() { return ma5; }
    public List<Entry> getMa10() { return ma10; }
    public List<Entry> getMa30() { return ma30; }
    public List<Entry> getMa60() { return ma60; }
    public List<Entry> getMa120() { return ma120; }
    public List<Entry> getMa250() { return ma250; }
    public List<Entry> getBollDataUP() { return bollUp; }
    public List<Entry> getBollDataMB() { return bollMb; }
    public List<Entry> getBollDataDN() { return bollDn; }
    public List<BarEntry> getVols() { return vols; }
    public List<Entry> getMa5vol() { return ma5vol; }
    public List<Entry> getMa10vol() { return ma10vol; }
    public List<BarEntry> getMacdData() { return macdData; }
    public List<Entry> getDifData() { return difData; }
    public List<Entry> getDeaData() { return deaData; }
    public List<Entry> getkData() { return kData; }
    public List<Entry> getdData() { return dData; }
    public List<Entry> getjData() { return jData; }
    public List<Entry> getRsiData6() { return rsi6; }
    public List<Entry> getRsiData12() { return rsi12; }
    public List<Entry> getRsiData24() { return rsi24; }
    public List<Entry> getWrData() { return wrData; }
}
