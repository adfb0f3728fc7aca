// Stand-in for MPAndroidChart (custom fork used by the app): charts.Chart — a renderer: keeps data and settings, draws nothing beyond a plain ViewGroup.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds the data, axis, legend, description and highlight state so callers can configure a chart,
 * but nothing is drawn; in the library, Chart renders all of these on screen.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    public static final int PAINT_GRID_BACKGROUND = 4, PAINT_INFO = 7, PAINT_DESCRIPTION = 11, PAINT_HOLE = 13, PAINT_CENTER_TEXT = 14, PAINT_LEGEND_LABEL = 18;
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected String mNoDataText = "No chart data available.";
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom, mDragDecelerationFrictionCoef = 0.9f;
    protected boolean mTouchEnabled = true, mDragDecelerationEnabled = true;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {}

    public void setData(T data) { mData = data; mIndicesToHighlight = null; if (data != null) notifyDataSetChanged(); }
    public T getData() { return mData; }
    public void notifyDataSetChanged() { if (mData != null) mData.notifyDataChanged(); }
    public void clear() { mData = null; mIndicesToHighlight = null; invalidate(); }
    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }
    public XAxis getXAxis() { return mXAxis; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setDescription(String text) { mDescription.setText(text); }
    public void setNoDataText(String text) { mNoDataText = text; }
    /**
     * Ignores both arguments; the library replaces the Paint used for the given index.
     */
    public void setPaint(Paint p, int which) {}
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public void setExtraOffsets(float left, float top, float right, float bottom) { mExtraLeft = left; mExtraTop = top; mExtraRight = right; mExtraBottom = bottom; }
    public void setTouchEnabled(boolean b) { mTouchEnabled = b; }
    public void setDragDecelerationEnabled(boolean b) { mDragDecelerationEnabled = b; }
    public void setDragDecelerationFrictionCoef(float v) { mDragDecelerationFrictionCoef = v; }
    public void setHardwareAccelerationEnabled(boolean b) { setLayerType(b ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null); }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public Highlight[] getHighlighted() { return mIndicesToHighlight; }
    public void highlightValues(Highlight[] highs) { mIndicesToHighlight = highs; invalidate(); }
    public void highlightValue(Highlight h) { highlightValue(h, false); }
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = null;
        if (h != null && mData != null && mData.getDataSetByIndex(h.getDataSetIndex()) != null) {
            com.github.mikephil.charting.interfaces.datasets.IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount(); i++) if (set.getEntryForIndex(i).getX() == h.getX()) { e = set.getEntryForIndex(i); break; }
        }
        mIndicesToHighlight = e == null ? null : new Highlight[]{h};
        if (callListener && mSelectionListener != null) { if (e == null) mSelectionListener.onNothingSelected(); else mSelectionListener.onValueSelected(e, h); }
        invalidate();
    }
    /**
     * The animate methods do nothing here, while the library animates the chart over the given
     * duration.
     */
    public void animateX(int durationMillis) {}
    public void animateY(int durationMillis) {}
    public void animateXY(int durationX, int durationY) {}
}
