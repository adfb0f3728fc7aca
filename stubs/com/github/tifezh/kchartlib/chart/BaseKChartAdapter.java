// Stand-in for tifezh KChartView (com.github.tifezh.kchartlib): chart.BaseKChartAdapter, data source of KChartView; notifyDataSetChanged tells the attached view.
package com.github.tifezh.kchartlib.chart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import java.util.Date;

public abstract class BaseKChartAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    public abstract int getCount();
    public abstract Object getItem(int position);
    public abstract Date getDate(int position);
    public void notifyDataSetChanged() { observable.notifyChanged(); }
    public void registerDataSetObserver(DataSetObserver o) { observable.registerObserver(o); }
    public void unregisterDataSetObserver(DataSetObserver o) { observable.unregisterObserver(o); }
}
