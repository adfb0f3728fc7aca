// Stand-in for tifezh KChartView (com.github.tifezh.kchartlib): chart.KChartView — a renderer: plain view keeping adapter and settings; loading ends when the adapter's data changes.
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.github.tifezh.kchartlib.chart.formatter.DateFormatter;

/**
 * This stub draws no chart and startAnimation does nothing, whereas the library's KChartView draws
 * candles and indicators from the adapter's data and animates them.
 */
public class KChartView extends RelativeLayout {
    private BaseKChartAdapter adapter;
    private DateFormatter dateTimeFormatter;
    private int gridRows, gridColumns;
    private float costValue;
    private boolean loading, refreshEnd;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { loading = false; invalidate(); }
    };
    public KChartView(Context context) { super(context); }
    public KChartView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdapter(BaseKChartAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
    }
    public BaseKChartAdapter getAdapter() { return adapter; }
    public void setDateTimeFormatter(DateFormatter f) { dateTimeFormatter = f; }
    public void setGridRows(int rows) { gridRows = rows; }
    public void setGridColumns(int columns) { gridColumns = columns; }
    public void setCostValue(float value) { costValue = value; invalidate(); }
    public void showLoading() { if (!refreshEnd) loading = true; }
    public boolean isLoading() { return loading; }
    public void refreshEnd() { refreshEnd = true; loading = false; }
    public void startAnimation() {}
}
