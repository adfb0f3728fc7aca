// Stand-in for the jalvitra klinechart library (classes the repo lacks): KLineChartAdapter, the bars of a KLineChartView: header data goes after (newer), footer data before (older).
package com.github.jalvitra.klinechart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import java.util.ArrayList;
import java.util.List;

public class KLineChartAdapter {
    private final List<KLineEntity> datas = new ArrayList<>();
    private final DataSetObservable observable = new DataSetObservable();
    public int getCount() { return datas.size(); }
    public KLineEntity getItem(int position) { return datas.get(position); }
    public void addHeaderData(List<KLineEntity> data) { if (data != null && !data.isEmpty()) { datas.addAll(data); observable.notifyChanged(); } }
    public void addFooterData(List<KLineEntity> data) { if (data != null && !data.isEmpty()) { datas.addAll(0, data); observable.notifyChanged(); } }
    public void clearData() { datas.clear(); observable.notifyChanged(); }
    public void registerDataSetObserver(DataSetObserver o) { observable.registerObserver(o); }
    public void unregisterDataSetObserver(DataSetObserver o) { observable.unregisterObserver(o); }
}
