// Stand-in for MPAndroidChart (custom fork used by the app): charts.BarLineChartBase — axes, borders, scale/drag flags and the visible x range; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT), mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected OnChartGestureListener mGestureListener;
    protected boolean mDrawBorders, mDoubleTapToZoomEnabled = true, mScaleXEnabled = true, mScaleYEnabled = true, mDragEnabled = true,
            mPinchZoom, mDrawGridBackground, mAutoScaleMinMax;
    protected float mBorderWidth = 1f, mMinOffset = 15f, mLowestVisibleX, mHighestVisibleX;
    protected int mBorderColor, mMaxVisibleCount = 100;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData == null || mData.getDataSetCount() == 0) return;
        float min = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        float max = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        float range = (max - min) / mViewPortHandler.getScaleX();
        mHighestVisibleX = Math.min(max, Math.max(mHighestVisibleX, min + range));
        if (mHighestVisibleX <= min) mHighestVisibleX = max;
        mLowestVisibleX = Math.max(min, mHighestVisibleX - range);
    }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency d) { return d == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public void setDrawBorders(boolean b) { mDrawBorders = b; }
    public void setBorderWidth(float w) { mBorderWidth = w; }
    public void setBorderColor(int c) { mBorderColor = c; }
    public void setDoubleTapToZoomEnabled(boolean b) { mDoubleTapToZoomEnabled = b; }
    public void setScaleEnabled(boolean b) { mScaleXEnabled = b; mScaleYEnabled = b; }
    public void setScaleXEnabled(boolean b) { mScaleXEnabled = b; }
    public void setScaleYEnabled(boolean b) { mScaleYEnabled = b; }
    public void setDragEnabled(boolean b) { mDragEnabled = b; }
    public void setPinchZoom(boolean b) { mPinchZoom = b; }
    public void setDrawGridBackground(boolean b) { mDrawGridBackground = b; }
    public void setMaxVisibleValueCount(int n) { mMaxVisibleCount = n; }
    public void setMinOffset(float v) { mMinOffset = v; }
    public void setAutoScaleMinMaxEnabled(boolean b) { mAutoScaleMinMax = b; }
    /**
     * This adds the values as extra offsets, as setExtraOffsets does. In MPAndroidChart,
     * setViewPortOffsets fixes the offsets and turns automatic offset calculation off.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) { setExtraOffsets(left, top, right, bottom); }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }
    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }
    public float getLowestVisibleX() { return mLowestVisibleX; }
    public float getHighestVisibleX() { return mHighestVisibleX; }
    public float getXChartMax() { return mData == null ? 0f : mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax(); }
    public float getXChartMin() { return mData == null ? 0f : mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin(); }
    public void moveViewToX(float xValue) {
        float range = mHighestVisibleX - mLowestVisibleX;
        mHighestVisibleX = Math.min(getXChartMax(), xValue + range);
        mLowestVisibleX = Math.max(getXChartMin(), mHighestVisibleX - range);
        invalidate();
    }
    /**
     * scaleY and the zoom centre x, y are ignored here. MPAndroidChart zooms both axes around the
     * given point.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (scaleX > 0f) mViewPortHandler.zoom(scaleX);
        notifyDataSetChanged();
    }
    /**
     * This does nothing, whereas MPAndroidChart's fitScreen resets all zooming and dragging.
     */
    public void fitScreen() {}
    /**
     * This returns the raw touch x with data set index -1. MPAndroidChart looks up the nearest
     * entry through its highlighter.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) { return mData == null ? null : new Highlight(x, 0, -1); }
}
