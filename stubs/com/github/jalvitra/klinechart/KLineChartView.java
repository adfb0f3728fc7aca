// Stand-in for the jalvitra klinechart library (classes the repo lacks): KLineChartView — a renderer: plain view keeping its adapter and settings. showLoading() asks the refresh
// listener for a page (onLoadMoreBegin) unless loading already or ended; refreshComplete()/refreshEnd() finish it.
// Scale is the chart's zoom (kept here, not applied to the view).
package com.github.jalvitra.klinechart;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.github.jalvitra.klinechart.base.IValueFormatter;
import com.github.jalvitra.klinechart.draw.Status;
import com.github.jalvitra.klinechart.formatter.DateFormatter;

public class KLineChartView extends RelativeLayout {
    public interface KChartRefreshListener { void onLoadMoreBegin(KLineChartView chart); }
    private KLineChartAdapter adapter;
    private KChartRefreshListener refreshListener;
    private DateFormatter dateTimeFormatter;
    private IValueFormatter valueFormatter;
    private Status mainDrawType = Status.MA;
    private final Rect mainRect = new Rect(), childRect = new Rect();
    private float chartScaleX = 1f, scaleXMin = 0.5f, costValue;
    private int gridRows, gridColumns, childDraw;
    private boolean refreshing, loadMoreEnd, first = true, scaleEnable = true, scrollEnable = true, mainDrawLine;

    public KLineChartView(Context context) { super(context); }
    public KLineChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainRect.set(0, 0, w, h * 3 / 4);
        childRect.set(0, h * 3 / 4, w, h);
    }
    public void setAdapter(KLineChartAdapter adapter) { this.adapter = adapter; }
    public KLineChartAdapter getAdapter() { return adapter; }
    public void setRefreshListener(KChartRefreshListener l) { refreshListener = l; }
    public void showLoading() {
        if (refreshing || loadMoreEnd) return;
        refreshing = true;
        if (refreshListener != null) refreshListener.onLoadMoreBegin(this);
    }
    public boolean isRefreshing() { return refreshing; }
    public void refreshComplete() { refreshing = false; first = false; invalidate(); }
    public void refreshEnd() { refreshing = false; loadMoreEnd = true; }
    public void resetLoadMoreEnd() { loadMoreEnd = false; }
    public boolean isFrist() { return first; }
    /**
     * isLongPress and isMultipleTouch always answer false because no touches are tracked. The
     * library's view reports a long press or a multi-finger touch while it lasts.
     */
    public boolean isLongPress() { return false; }
    public boolean isMultipleTouch() { return false; }
    public Rect getMainRect() { return mainRect; }
    public Rect getChildRect() { return childRect; }
    public void changeMainDrawType(Status status) { mainDrawType = status; invalidate(); }
    public void setChildDraw(int position) { childDraw = position; invalidate(); }
    public void setMainDrawLine(boolean line) { mainDrawLine = line; }
    public void setScaleEnable(boolean b) { scaleEnable = b; }
    public void setScrollEnable(boolean b) { scrollEnable = b; }
    /**
     * This replaces View.setScaleX without calling it, so the view's rendering keeps its platform
     * scale. A zoom below scaleXMin is raised to it, so 0.3 becomes 0.5.
     */
    @Override public void setScaleX(float scaleX) { chartScaleX = Math.max(scaleXMin, scaleX); }
    @Override public float getScaleX() { return chartScaleX; }
    public float getScaleXMin() { return scaleXMin; }
    public void setDateTimeFormatter(DateFormatter f) { dateTimeFormatter = f; }
    public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }
    public void setGridRows(int rows) { gridRows = rows; }
    public void setGridColumns(int columns) { gridColumns = columns; }
    public void setCostValue(float value) { costValue = value; invalidate(); }
}
