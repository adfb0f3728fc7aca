/*
 * Shows stock K-line data in two linked charts inflated from one layout: an upper candle chart
 * with an overlay (MA lines, BOLL bands or a single close line) and a lower indicator chart
 * (volume, MACD, KDJ, RSI or WR). initChart must run first, because it creates the axis fields,
 * value formatters and gesture listeners that every data method relies on. setDataToChart then
 * fills both charts from a KLineDataManage; on the first call it also fixes zoom limits, viewport
 * offsets and scroll position. doCandleChartSwitch and doBarChartSwitch rebuild the CombinedData
 * of each chart, and the dynamicsAdd methods splice newer or older bars into the existing data
 * sets. Pinch and drag on the candle chart are mirrored to the bar chart, switch between candle
 * and line display, and ask the DataListener for older or fresh data. The selected bar is reported
 * through description text and an EventBus event.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.VolFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.stockChart.charts.CandleCombinedChart;
import com.github.mikephil.charting.stockChart.charts.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.charts.MyCombinedChart;
import com.github.mikephil.charting.stockChart.dataManage.KLineDataManage;
import com.github.mikephil.charting.stockChart.enums.StockType;
import com.github.mikephil.charting.stockChart.enums.TimeType;
import com.github.mikephil.charting.stockChart.event.SelectDataMessageEvent;
import com.github.mikephil.charting.stockChart.markerView.BarBottomMarkerView;
import com.github.mikephil.charting.stockChart.markerView.KRightMarkerView;
import com.github.mikephil.charting.stockChart.markerView.LeftMarkerView;
import com.github.mikephil.charting.stockChart.markerView.MyHMarkerView;
import com.github.mikephil.charting.stockChart.markerView.Precision2MarkerView;
import com.github.mikephil.charting.stockChart.markerView.Precision3MarkerView;
import com.github.mikephil.charting.stockChart.markerView.VolMarkerView;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.CommonUtil;
import com.github.mikephil.charting.utils.NumberUtils;
import com.github.mikephil.charting.utils.ResourceUtils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Owns both child charts and the shared state that keeps them in step: the current overlay and
 * indicator types, candle-or-line mode, first-load flag and load-more flag. Most public methods
 * read kLineData, so a KLineDataManage must have been passed to setDataToChart or
 * setReplaceDataToChart before the switch, update or selection paths run.
 */
public class KLineChart extends BaseChart {
    /**
     * k直线图
     */
    public static final int MAIN_CHART_NONE = 1;
    /**
     * Ma line
     */
    public static final int MAIN_CHART_MA = 2;

    /**
     * Boll line
     */
    public static final int MAIN_CHART_BOLL = 3;

    /**
     * K line vol
     */
    public static final int SUB_CHART_VOL = 1;
    /**
     * K line macd
     */
    public static final int SUB_CHART_MACD = 2;
    /**
     * K line kdj
     */
    public static final int SUB_CHART_KDJ = 3;
    /**
     * K line rsi
     */
    public static final int SUB_CHART_RSI = 4;
    /**
     * K line WR
     */
    public static final int SUB_CHART_WR = 5;
    // 成本价
    private LimitLine costLimitIIne;
    /**
     * Data sets currently attached to the candle chart, kept so changedChartMode can flip their
     * visibility in place without rebuilding chart data.
     */
    private CandleDataSet mCandleDataSet;
    /**
     * Index 0 is the line drawn in place of candles in line mode; later entries are overlay lines
     * that may show only in candle mode.
     */
    private List<ILineDataSet> mLineDataSet;
    /**
     * Axis handles captured in initChart; the set methods below reset their ranges and swap
     * formatters whenever the data shown changes.
     */
    private XAxis xAxisK;
    private YAxis axisRightK, axisLeftK;
    /**
     * Holds three colors read from the ma5, ma10 and ma20 resources when the view is built.
     */
    private int[] zbColor;
    private Context mContext;
    private float mStartY = 0, mStartX = 0, mEndY = 0;
    private boolean isLoadMore = false;
    private XAxis xAxisBar;
    private YAxis axisRightBar, axisLeftBar;
    /**
     * The CombinedData attached to each chart. setDataToChart and setReplaceDataToChart read their
     * X min and max after the switch methods have filled them, so those switches must run first.
     */
    private CombinedData candleChartData, barChartData;
    /**
     * Set in initChart to the width-to-height ratio of the display in landscape, and to 1
     * otherwise.
     */
    private float screenRate = 1.f;

    // K线图
    private CandleCombinedChart candleChart;
    //指标图
    private MyCombinedChart barChart;

    private int maxVisibleXCount = 100;
    /**
     * Initial X zoom factor from calCurScale, applied once to both charts on the first load.
     */
    private float xScale;
    /**
     * While true, the set*ToChart methods build a new CombinedData and attach it with setData.
     * Once false, they clear and refill the data object already attached to the chart. It is
     * cleared at the end of the first setDataToChart call and raised again by
     * setReplaceDataToChart.
     */
    private boolean isFirst = true;
    //第一次加载时，显示载入视图
    private boolean isloading;

    /**
     * True while a value is highlighted by a long press and false after the selection is cleared.
     */
    private boolean isLongPressed;
    private KLineDataManage kLineData;

    /**
     * True shows candles plus overlay lines; false hides the candles and shows only the first line
     * data set. It is seeded from isKLine on first load and flipped by zoom gestures through
     * changedChartMode.
     */
    private boolean mIsCandleMode = true;
    /**
     * Every message, whatever its what field, triggers the same refresh of both charts. The data
     * methods post it with a 100 ms delay, so the redraw runs on a later pass of the message loop
     * after the data has been swapped.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            candleChart.notifyDataSetChanged();
            barChart.notifyDataSetChanged();
            candleChart.invalidate();
        }
    };

    /**
     * Guards against nested calls: doCandleChartSwitch and doBarChartSwitch return at once while
     * their own flag is set, and clear it when they finish.
     */
    private boolean isMainSetting;
    private boolean isSubSetting;
    /**
     * Current lower-chart indicator. chartTypes1 is the highest valid value (5, WR), and any
     * larger value wraps to 1 (VOL).
     */
    public int chartType1 = SUB_CHART_VOL;
    protected int chartTypes1 = 5;
    /**
     * Current overlay type. mainChartTypes1 is the highest valid value (3, BOLL), and larger
     * values wrap to MAIN_CHART_NONE.
     */
    protected int mainChartType1 = MAIN_CHART_MA;
    protected int mainChartTypes1 = 3;
    /**
     * Set when onLoadMoreData is requested, so gestures do not request again. It is cleared by
     * setDataToChart, setReplaceDataToChart and dynamicsAddMore once new data arrives.
     */
    private boolean isLoadingMore;
    private DataListener dataListener;


    public boolean isIsloading() {
        return isloading;
    }

    public void setIsloading(boolean isloading) {
        this.isloading = isloading;
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    public void setLongPressed(boolean longPressed) {
        isLongPressed = longPressed;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    public MyCombinedChart getBarChart() {
        return barChart;
    }

    public CandleCombinedChart getCandleChart() {
        return candleChart;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public KLineChart(Context context) {
        this(context, null);
    }

    /**
     * Inflates view_kline into this view and looks up both child charts by id, so that layout must
     * define candleChart and barchart. Chart styling is left to initChart.
     */
    public KLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        ResourceUtils.initResource(context);
        getResources().getDisplayMetrics();

        LayoutInflater.from(context).inflate(R.layout.view_kline, this);

        candleChart = findViewById(R.id.candleChart);
        barChart = findViewById(R.id.barchart);

        // Colors are resolved once here through ContextCompat against the context passed in.
        zbColor = new int[]{ContextCompat.getColor(context, R.color.ma5), ContextCompat.getColor(context, R.color.ma10), ContextCompat.getColor(context, R.color.ma20)};
    }


    /**
     * Applies the same interaction settings to both charts, styles their axes, links their
     * gestures and sets up selection handling. It must run before any data method, because those
     * methods dereference the axis fields and listeners assigned here.
     */
    public void initChart(boolean landscape) {
        this.landscape = landscape;
        /* ================================  k线图 start ================================== */
        candleChart.setDrawBorders(true);
        // k线图
        // 设置边界颜色
        candleChart.setBorderWidth(0.4f);
        candleChart.setBorderColor(ContextCompat.getColor(mContext, R.color.black_a6));
        candleChart.setDragEnabled(true);
        candleChart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed, so a pinch changes how many bars are visible. The
        // vertical range comes from auto-scaling min/max, which the data methods switch on.
        candleChart.setScaleYEnabled(false);
        candleChart.setHardwareAccelerationEnabled(true);
        candleChart.getLegend().setEnabled(false);
        candleChart.setDragDecelerationEnabled(true);
        candleChart.setDragDecelerationFrictionCoef(0.85f);
        candleChart.setDoubleTapToZoomEnabled(false);
        // An empty no-data text keeps the charts blank until data arrives. An empty dataset later
        // replaces it with the no_data string.
        candleChart.setNoDataText("");


        barChart.setDrawBorders(true);
        //指标图
        // 设置边界颜色
        barChart.setBorderWidth(0.4f);
        barChart.setBorderColor(ContextCompat.getColor(mContext, R.color.black_a6));
        barChart.setDragEnabled(true);
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(false);
        barChart.setHardwareAccelerationEnabled(true);
        barChart.getLegend().setEnabled(false);
        barChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationFrictionCoef(0.85f);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setNoDataText("");

        /*================== k线图 表X轴 begin ===================*/
        xAxisK = candleChart.getXAxis();
        xAxisK.setDrawLabels(false);
        // The X labels of the candle chart are hidden because the indicator chart below draws
        // them. The forced label count still sets the vertical grid lines: 5 in landscape, 3 in
        // portrait.
        xAxisK.setLabelCount(landscape ? 5 : 3, true);
        xAxisK.setDrawGridLines(true);
        xAxisK.setDrawAxisLine(false);
        xAxisK.setGridLineWidth(0.4f);
        xAxisK.setGridColor(ContextCompat.getColor(mContext, R.color.black_a6));
        xAxisK.setTextColor(ContextCompat.getColor(mContext, R.color.black_a3));
        xAxisK.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisK.setAvoidFirstLastClipping(true);
        xAxisK.setDrawLimitLinesBehindData(true);

        /*================== k线图 表X轴结束 ===================*/
        /*================== k线图左轴 begin ===================*/
        axisLeftK = candleChart.getAxisLeft();
        axisLeftK.setDrawGridLines(true);
        axisLeftK.setDrawAxisLine(false);
        axisLeftK.setDrawLabels(true);
        // Price labels sit inside the plot area: 3 evenly spaced values in landscape, 5 in
        // portrait. Grid lines are dashed, with 4 dp dashes and 3 dp gaps converted to pixels.
        axisLeftK.setLabelCount(landscape ? 3 : 5, true);
        axisLeftK.enableGridDashedLine(CommonUtil.dip2px(mContext, 4), CommonUtil.dip2px(mContext, 3), 0);
        axisLeftK.setTextColor(ContextCompat.getColor(mContext, R.color.black_a3));
        axisLeftK.setGridColor(ContextCompat.getColor(mContext, R.color.black_a6));
        axisLeftK.setGridLineWidth(0.4f);
        axisLeftK.setValueLineInside(true);
        axisLeftK.setDrawTopBottomGridLine(false);
        axisLeftK.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // The formatter reads precision each time a label is drawn, so a later setPrecision takes
        // effect without a new formatter. The overlay set methods replace it with one using
        // keepPrecision.
        axisLeftK.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return NumberUtils.keepPrecisionR(value, precision);
            }
        });

        /*================== k线图右轴 begin ===================*/
        axisRightK = candleChart.getAxisRight();
        axisRightK.setDrawLabels(false);
        axisRightK.setDrawGridLines(false);
        axisRightK.setDrawAxisLine(false);
        axisRightK.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        /*================== k线图右轴结束 =====================*/
        /* ================================ k线图 end ================================== */
        /* ================================  指标图 start ================================== */
        /*================== 指标图 表X轴 begin ===================*/
        xAxisBar = barChart.getXAxis();
        xAxisBar.setDrawGridLines(true);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setDrawLabels(true);
        xAxisBar.setLabelCount(landscape ? 5 : 3, true);
        //设置字体的颜色
        xAxisBar.setTextColor(ContextCompat.getColor(mContext, R.color.black_a3));
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBar.setGridColor(ContextCompat.getColor(mContext, R.color.black_a6));
        xAxisBar.setGridLineWidth(0.4f);
        //避免x轴首尾标签被裁剪
        xAxisBar.setAvoidFirstLastClipping(true);
        // 限制线绘制在数据之后
        xAxisBar.setDrawLimitLinesBehindData(true);
        /*================== 指标图 表X轴结束 ===================*/
        /*================== 指标图左轴 begin ===================*/
        axisLeftBar = barChart.getAxisLeft();
        // Volume bars must start at zero. The MACD, KDJ, RSI and WR methods reset this minimum,
        // and setVolumeToChart sets it again when switching back.
        axisLeftBar.setAxisMinimum(0f);
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setTextColor(ContextCompat.getColor(mContext, R.color.black_a3));
        axisLeftBar.setDrawLabels(true);
        // Only two Y labels are forced on the indicator chart to keep its short height readable.
        axisLeftBar.setLabelCount(2, true);
        axisLeftBar.setValueLineInside(true);
        axisLeftBar.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        /*================== 指标图左轴结束 ===================*/
        /*================== 指标图右轴 begin ===================*/
        axisRightBar = barChart.getAxisRight();
        // The right axis draws no labels; it only supplies 3 dashed grid lines behind the
        // indicator data.
        axisRightBar.setDrawLabels(false);
        axisRightBar.setDrawGridLines(true);
        axisRightBar.setDrawAxisLine(false);
        axisRightBar.setLabelCount(3, true);
        //上下刻度
        axisRightBar.setDrawTopBottomGridLine(false);
        axisRightBar.setGridColor(ContextCompat.getColor(mContext, R.color.black_a6));
        axisRightBar.setGridLineWidth(0.4f);
        //设置虚线显示
        axisRightBar.enableGridDashedLine(CommonUtil.dip2px(mContext, 4), CommonUtil.dip2px(mContext, 3), 0);
        /*================== 指标图右轴结束 ===================*/
        /* ============================  指标图 end ============================= */
        /*================ 联动两个图表的手势 =================*/
        gestureListenerCandle = new CoupleChartGestureListener(candleChart, new Chart[]{barChart});
        gestureListenerBar = new CoupleChartGestureListener(barChart, new Chart[]{candleChart});
        candleChart.setOnChartGestureListener(gestureListenerCandle);
        barChart.setOnChartGestureListener(gestureListenerBar);
        // On every zoom step, SHOW_COUNT is recomputed as total bars divided by the current X
        // scale, e.g. 1000 bars at scale 10 leaves 100 visible. Other code such as isKLine reads
        // this shared value.
        gestureListenerCandle.setChartScale(new CoupleChartGestureListener.ChartScale() {
            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                ViewPortHandler viewPortHandler = candleChart.getViewPortHandler();
                int total = kLineData.getTotal();
                float count = calcShowCount(total, viewPortHandler.getScaleX());
                KLineParams.SHOW_COUNT = count;
                // Pinching out (scaleX below 1) to within 1.6 times the minimum scale switches to
                // line mode. For example, with a minimum scale of 2 the threshold is 3.2, so a
                // pinch-out step at scale 3.0 hides the candles.
                float minScaleX = viewPortHandler.getMinScaleX() * 1.6f;
                if (viewPortHandler.getScaleX() <= minScaleX && scaleX < 1) {
                    //缩小到阈值以下时切换为折线
                    changedChartMode(false);
                }
                // Any pinch-in step while in line mode brings the candles back at once, whatever
                // the current scale.
                if (!mIsCandleMode && scaleX > 1) {
                    changedChartMode(true);
                }

                // The early return only skips the load-more request. The candle/line switch above
                // has already run for this step.
                if (isLoadingMore()) {
                    return;
                }
                // Asks for older data when the left edge comes within 100 bars of the first loaded
                // index and at least 800 bars are held. Example: curStartIndex 0 and lowest
                // visible X 80 gives 80 - 100 = -20 <= 0, so a request is made. The flag then
                // blocks repeats until data is delivered. setDataListener must be called before
                // the user can zoom.
                if (candleChart.getLowestVisibleX() - 100 <= kLineData.getCurStartIndex() && kLineData.getKLineDatas().size() >= 800) {
                    //通知加载更多
                    dataListener.onLoadMoreData();
                    setLoadingMore(true);
                }
            }
        });

        gestureListenerCandle.setChartTranslate(new CoupleChartGestureListener.ChartTranslate() {
            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Same load-more rule as the zoom handler, but the loading flag is checked inside
                // the condition, so the refresh checks below still run while a load is pending.
                if (!isLoadingMore() && candleChart.getLowestVisibleX() - 100 <= kLineData.getCurStartIndex() && kLineData.getKLineDatas().size() >= 800) {
                    //通知加载更多
                    dataListener.onLoadMoreData();
                    setLoadingMore(true);
                }
                // Reaching the right edge exactly asks for a refresh. Scrolling back by more than
                // getOffSet from the edge cancels it. Positions in between fire neither callback.
                if (candleChart.getHighestVisibleX() == candleChart.getXChartMax()) {
                    dataListener.onRefreshData();
                } else if (candleChart.getHighestVisibleX() + kLineData.getOffSet() < candleChart.getXChartMax()) {
                    dataListener.onCancelRefresh();
                }
            }

        });
        // Keeps the indicator chart, both description texts and the selection event in step with
        // the bar picked in the candle chart.
        candleChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight highlight) {

                isLongPressed = true;
                //在蜡烛图上高亮选中点
                candleChart.highlightValue(highlight);
                // Converts the touch Y from candle-chart coordinates to bar-chart coordinates by
                // subtracting the candle chart's height and adding the bar chart's. Example:
                // heights 600 and 200 with a touch at 450 give 450 - 600 + 200 = 50.
                float barTouchY = highlight.getTouchY() - candleChart.getHeight() + barChart.getHeight();
                Highlight barHigh = barChart.getHighlightByTouchPoint(highlight.getX(), barTouchY);
                // 同步高亮指标图
                if (barChart.getData().getBarData() != null && barChart.getData().getBarData().getDataSets().size() != 0) {
                    Highlight bottomHigh = new Highlight(highlight.getX(), highlight.getDataSetIndex(), highlight.getStackIndex());
                    bottomHigh.setTouchY(barTouchY);
                    // With no highlight found at the mapped touch point, the Y value of the
                    // highlight falls back to 0.
                    if (barHigh == null) {
                        bottomHigh.setTouchYValue(0);
                    } else {
                        bottomHigh.setTouchYValue(barHigh.getTouchYValue());
                    }
                    bottomHigh.setDataIndex(highlight.getDataIndex());
                    barChart.highlightValues(new Highlight[]{bottomHigh});
                } else {
                    Highlight bottomHigh = new Highlight(highlight.getX(), 0, highlight.getStackIndex());
                    bottomHigh.setTouchY(barTouchY);
                    if (barHigh == null) {
                        bottomHigh.setTouchYValue(0);
                    } else {
                        bottomHigh.setTouchYValue(barHigh.getTouchYValue());
                    }
                    bottomHigh.setDataIndex(0);
                    barChart.highlightValues(new Highlight[]{bottomHigh});
                }
                //更新指标文字
                updateText((int) e.getX(), true);
                chartSwitch((int) e.getX());
                updateSelectKData((int) e.getX(), true);
            }

            // Clearing the selection shows the newest bar (total - 1) in both description texts
            // and posts a null event so listeners can hide their detail view.
            @Override
            public void onNothingSelected() {
                isLongPressed = false;
                //取消高亮
                barChart.highlightValues(null);
                //更新指标文字
                updateText(kLineData.getTotal() - 1, false);
                chartSwitch(kLineData.getTotal() - 1);
                updateSelectKData(-1, false);
            }

        });
        //为了横纵的切换
        if (landscape) {
            // The ratio is recomputed on every initChart call, so rotating and calling initChart
            // again updates it.
            DisplayMetrics d1 = getResources().getDisplayMetrics();
            screenRate = d1.widthPixels / d1.heightPixels;
        } else {
            screenRate = 1;
        }
    }


    public void changedChartMode(boolean isCandleVisible) {
        if (mIsCandleMode == isCandleVisible) return;
        mIsCandleMode = isCandleVisible;
        if (mCandleDataSet != null)
            mCandleDataSet.setVisible(isCandleVisible);
        if (mLineDataSet != null && mLineDataSet.size() > 0) {
            for (int i = 0; i < mLineDataSet.size(); i++) {
                ILineDataSet lineDataSet = mLineDataSet.get(i);
                if (mainChartType1 == MAIN_CHART_MA) {
                    if (i == 0) {
                        lineDataSet.setVisible(!mIsCandleMode);
                    } else {
                        if (KLineParams.SHOW_MA) {
                            lineDataSet.setVisible(mIsCandleMode);
                        } else {
                            lineDataSet.setVisible(false);
                        }
                    }
                }
                if (mainChartType1 == MAIN_CHART_BOLL) {
                    if (i == 0) {
                        lineDataSet.setVisible(!mIsCandleMode);
                    } else {
                        if (KLineParams.SHOW_BOLL) {
                            lineDataSet.setVisible(mIsCandleMode);
                        } else {
                            lineDataSet.setVisible(false);
                        }
                    }
                }
                if (mainChartType1 == MAIN_CHART_NONE) {
                    if (i == 0) {
                        lineDataSet.setVisible(!mIsCandleMode);
                    } else {
                        lineDataSet.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * Adds or removes the cost line according to SHOW_CBX, then redraws. It does nothing to the
     * axis until addCostLimit has created the line.
     */
    public void showCostValue() {
        if (KLineParams.SHOW_CBX && costLimitIIne != null) {
            candleChart.getAxisLeft().addLimitLine(costLimitIIne);

        } else {
            if (costLimitIIne != null)
                candleChart.getAxisLeft().removeLimitLine(costLimitIIne);
        }
        candleChart.notifyDataSetChanged();
        candleChart.invalidate();
    }

    /**
     * Only a positive price is used. The line is created on the first call and reused afterwards,
     * so later calls keep its first value and label. The label uses three decimals: 12.5 becomes
     * "成本价：12.500".
     */
    public void addCostLimit(float giveCostPriceValue) {
        if (giveCostPriceValue > 0) {
            if (costLimitIIne == null) {
                costLimitIIne = new LimitLine(giveCostPriceValue, String.format("成本价：%.3f", giveCostPriceValue));
                costLimitIIne.setLineWidth(0.6f);
                costLimitIIne.setLineColor(getResources().getColor(R.color.org_c1));
                costLimitIIne.setTextColor(getResources().getColor(R.color.org_c1));
                costLimitIIne.setTextSize(10);
                costLimitIIne.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
                costLimitIIne.enableDashedLine(10, 10, 0);
            }
            if (KLineParams.SHOW_CBX)
                candleChart.getAxisLeft().addLimitLine(costLimitIIne);
            else {
                if (costLimitIIne != null)
                    candleChart.getAxisLeft().removeLimitLine(costLimitIIne);
            }
            candleChart.notifyDataSetChanged();
            candleChart.invalidate();
        }
    }


    /**
     * Swaps in a new data manager and rebuilds both charts from scratch. isFirst is set back to
     * true, so the switch methods create and attach new CombinedData. It stays true afterwards, so
     * the next setDataToChart call runs its first-load block and reapplies zoom and scroll
     * position.
     */
    public void setReplaceDataToChart(final KLineDataManage manage) {

        kLineData = manage;
        // 第一次载入视图
        isFirst = true;
        isloading = true;

        // With no bars, both charts show the no_data text and nothing else is rebuilt. kLineData
        // has already been replaced.
        if (manage.getKLineDatas().size() == 0) {
            candleChart.setNoDataText(getResources().getString(R.string.no_data));
            barChart.setNoDataText(getResources().getString(R.string.no_data));
            candleChart.invalidate();
            barChart.invalidate();
            return;
        }
        VolFormatter volFormatter = new VolFormatter(mContext, manage.getAssetId());
        axisLeftBar.setValueFormatter(volFormatter);// 自定义Y轴显示

        // Funds get three decimals and everything else two. This must run before setMarkerView,
        // which copies precision into the marker views when it builds them.
        StockType stockType = manage.getStockType();
        if (stockType == StockType.FUND) {
            setPrecision(3);
        } else {
            setPrecision(2);
        }

        // The switch methods fill candleChartData and barChartData, which the axis bounds below
        // read.
        doCandleChartSwitch(mainChartType1);
        doBarChartSwitch(chartType1);

        // Maps an X value back to a date label by subtracting the data offset. Example: with
        // offset 2, value 12 reads xVals[10]; values outside the list give an empty label.
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index = (int) (value - kLineData.getOffSet());
                if (index >= 0 && index < kLineData.getxVals().size()) {
                    return kLineData.getxVals().get(index);
                }
                return "";
            }
        });// 自定义X轴显示
        setMarkerView(kLineData);

        // Padding each axis by half a unit keeps the first and last candles from being cut through
        // their centers. Example: XMin 0 and XMax 299 give a range of -0.5 to 299.5.
        candleChart.getXAxis().setAxisMinimum(candleChartData.getXMin() - 0.5f);
        barChart.getXAxis().setAxisMinimum(barChartData.getXMin() - 0.5f);
        candleChart.getXAxis().setAxisMaximum(candleChartData.getXMax() + 0.5f);
        barChart.getXAxis().setAxisMaximum(barChartData.getXMax() + 0.5f);


        candleChart.setAutoScaleMinMaxEnabled(true);
        barChart.setAutoScaleMinMaxEnabled(true);
        // The redraw is deferred through handler; both loading flags are cleared right away.
        handler.sendEmptyMessageDelayed(0, 100);
        isloading = false;
        isLoadingMore = false;

    }

    /**
     * Each call refreshes the volume formatter and precision. Only the first call (isFirst) builds
     * the charts, sets viewport offsets, zoom limits and the initial zoom, and scrolls to the
     * newest bar. Later calls just schedule a redraw, because the dynamicsAdd methods have already
     * changed the data sets.
     */
    public void setDataToChart(KLineDataManage manage) {
        kLineData = manage;

        if (manage.getKLineDatas().size() == 0) {
            candleChart.setNoDataText(getResources().getString(R.string.no_data));
            barChart.setNoDataText(getResources().getString(R.string.no_data));
            candleChart.invalidate();
            barChart.invalidate();
            return;
        }
        VolFormatter volFormatter = new VolFormatter(mContext, manage.getAssetId());
        axisLeftBar.setValueFormatter(volFormatter);// 自定义Y轴显示
        StockType stockType = manage.getStockType();
        if (stockType == StockType.FUND) {
            setPrecision(3);
        } else {
            setPrecision(2);
        }
        if (isFirst) {
            // The mode is taken from SHOW_COUNT before any data set is built, so the data sets
            // start with the right visibility.
            mIsCandleMode = isKLine();
            doCandleChartSwitch(mainChartType1);
            doBarChartSwitch(chartType1);
            barChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    int index = (int) (value - kLineData.getOffSet());
                    if (index >= 0 && index < kLineData.getxVals().size()) {
                        return kLineData.getxVals().get(index);
                    }
                    return "";
                }
            });// 自定义X轴显示
            // Fixed offsets keep the plot areas of both charts equally inset on the left and
            // right, so bars line up vertically. The candle chart's bottom offset is the
            // bottom_chart_height dimension; the bar chart keeps 16 dp for its date labels.
            float left = CommonUtil.dip2px(mContext, 5);
            float bottom = getResources().getDimensionPixelSize(R.dimen.bottom_chart_height);
            float top = CommonUtil.dip2px(mContext, 15);
            float right = CommonUtil.dip2px(mContext, 5);

            candleChart.setViewPortOffsets(left, top, right, bottom);
            barChart.setViewPortOffsets(left, top, right, CommonUtil.dip2px(mContext, 16));

            setMarkerView(kLineData);

            // Zoom limits come from the bar count. Example: 1000 bars with SHOW_MIN_COUNT 50 and
            // SHOW_MAX_SCALE_COUNT 500 give a minimum scale of 1000 / 50 = 20 and a maximum of
            // (1000 / 500) / 0.8 = 2.5. The division by 0.8 allows 25% more zoom than
            // showMaxScaleCount alone.
            float minXscale = showMinCount(manage.getTotal());
            float maxXscale = showMaxScaleCount(manage.getTotal()) / 0.8f;
            xScale = calCurScale(manage.getTotal());
            ViewPortHandler viewPortHandlerCandle = candleChart.getViewPortHandler();
            viewPortHandlerCandle.setMaximumScaleX(maxXscale);
            viewPortHandlerCandle.setMinimumScaleX(minXscale);
            // Both viewport handlers get identical limits; otherwise the coupled gestures could
            // push one chart past a bound the other allows.
            viewPortHandlerCandle.setKLine(true);

            ViewPortHandler viewPortHandlerBar = barChart.getViewPortHandler();
            viewPortHandlerBar.setMaximumScaleX(maxXscale);
            viewPortHandlerBar.setMinimumScaleX(minXscale);
            viewPortHandlerBar.setKLine(true);


            // Zooms each chart by xScale around the origin, in X only.
            candleChart.zoom(xScale, 0, 0, 0);
            barChart.zoom(xScale, 0, 0, 0);

            // The axis bounds are set after zooming, again padded by half a unit around the data
            // extent.
            candleChart.getXAxis().setAxisMinimum(candleChartData.getXMin() - 0.5f);
            barChart.getXAxis().setAxisMinimum(barChartData.getXMin() - 0.5f);
            candleChart.getXAxis().setAxisMaximum(candleChartData.getXMax() + 0.5f);
            barChart.getXAxis().setAxisMaximum(barChartData.getXMax() + 0.5f);
            candleChart.setTransEdge(2);

            // Scrolls both charts to the newest bar so the initial view ends at the latest data.
            candleChart.moveViewToX(kLineData.getTotal() - 1);
            barChart.moveViewToX(kLineData.getTotal() - 1);

            candleChart.setAutoScaleMinMaxEnabled(true);
            barChart.setAutoScaleMinMaxEnabled(true);
            isFirst = false;
            Timber.tag("xScale").d("size %s xScale %s SHOW_COUNT %s minXScale %s getScaleX %s", manage.getTotal(), xScale, KLineParams.SHOW_COUNT, minXscale, viewPortHandlerCandle.getScaleX());
        }
        // Every call posts a deferred redraw, even when the first-load block was skipped.
        handler.sendEmptyMessageDelayed(0, 100);
        isLoadingMore = false;
    }


    /**
     * Candle mode is chosen when fewer than SHOW_MIN_COUNT / 1.5 bars are visible. Example: with
     * SHOW_MIN_COUNT 150 the threshold is 100, so SHOW_COUNT 80 gives candles and 120 gives a
     * line.
     */
    private boolean isKLine() {
        return !(KLineParams.SHOW_COUNT >= KLineParams.SHOW_MIN_COUNT / 1.5f);
    }

    //前后切换主图
    public void doCandleChartSwitch(int type) {
        // 避免重复设置数据
        if (isMainSetting) return;
        // The flag stays set while kLineData rebuilds; a nested call made during that time returns
        // at once.
        isMainSetting = true;
        this.mainChartType1 = type;
        // 跳过未开启的指标，MA 未开启时继续检查 BOLL
        switch (type) {
            // Overlays that are switched off are skipped by falling through. A request for MA with
            // SHOW_MA off becomes BOLL (3); if SHOW_BOLL is also off it becomes 4, which the wrap
            // below turns into MAIN_CHART_NONE. A request for NONE passes unchanged.
            case MAIN_CHART_MA:
                if (KLineParams.SHOW_MA) {
                    break;
                }
                this.mainChartType1++;
            case MAIN_CHART_BOLL:
                if (!KLineParams.SHOW_BOLL) {
                    this.mainChartType1++;
                }
                break;
        }
        if (this.mainChartType1 > mainChartTypes1) {
            this.mainChartType1 = MAIN_CHART_NONE;
        }
        // initMain runs before the type-specific init, which prepares the line data read by the
        // set method that follows.
        kLineData.initMain();
        switch (this.mainChartType1) {
            case MAIN_CHART_NONE:
                //切换为单线
                kLineData.initSingleLine();
                setCandleSingleToChart();
                break;
            case MAIN_CHART_MA:
                kLineData.initMa();
                setMAToChart();
                break;
            case MAIN_CHART_BOLL:
                kLineData.initBOLL();
                setBOLLToChart();
                break;
        }
        // The description is redrawn for the newest bar, since a switch cancels any displayed
        // selection text.
        updateText(kLineData.getTotal() - 1, false);
        isMainSetting = false;

    }

    /**
     * Used after bars are spliced in. The overlay lines are recomputed and written into the
     * CombinedData passed in, which is the chart's current data, so nothing is re-attached.
     * Disabled overlays are not skipped here; only a type above 3 wraps to 1.
     */
    public void doMoreDataSwitch(int type, CombinedData candleChartData) {
        isMainSetting = true;
        this.mainChartType1 = type;
        if (type > mainChartTypes1) {
            this.mainChartType1 = 1;
        }
        kLineData.initMain();
        switch (this.mainChartType1) {
            case MAIN_CHART_NONE:
                //切换为单线
                kLineData.initSingleLine();
                setMoreSingleToChart(candleChartData);
                break;
            case MAIN_CHART_MA:
                kLineData.initMa();
                setMoreMAToChart(candleChartData);
                break;

            case MAIN_CHART_BOLL:
                kLineData.initBOLL();
                setMoreBollToChart(candleChartData);
                break;

        }
        isMainSetting = false;
    }


    /**
     * Counterpart of doBarChartSwitch for spliced-in data: it recomputes the chosen indicator and
     * writes it into the given CombinedData without clearing old values. It has no re-entry check.
     */
    public void doBarMoreDatawitch(int type, CombinedData barChartData) {
        isSubSetting = true;
        this.chartType1 = type;
        if (type > chartTypes1) {
            this.chartType1 = 1;
        }
        kLineData.initChild(chartType1);
        switch (this.chartType1) {
            case SUB_CHART_VOL:
                kLineData.initVOL();
                setMoreVolToChart(barChartData);
                break;
            case SUB_CHART_MACD:
                kLineData.initChild(SUB_CHART_MACD);
                kLineData.initMACD();
                setMoreMACDToChart(barChartData);
                break;
            case SUB_CHART_KDJ:
                kLineData.initChild(SUB_CHART_KDJ);
                kLineData.initKDJ();
                setMoreKDJToChart(barChartData);
                break;
            case SUB_CHART_RSI:
                kLineData.initChild(SUB_CHART_RSI);
                kLineData.initRSI();
                setMoreRSIToChart(barChartData);
                break;
            case SUB_CHART_WR:
                kLineData.initChild(SUB_CHART_WR);
                kLineData.initWR();
                setMoreWRToChart(barChartData);
                break;

        }
        // The indicator description is refreshed for the newest bar after the data changes.
        chartSwitch(kLineData.getTotal() - 1);
        isSubSetting = false;
    }

    //定义bar表
    public void doBarChartSwitch(int type) {
        // Returns while another lower-chart switch is running. A type above 5 falls back to VOL,
        // so cycling by incrementing type wraps around.
        if (isSubSetting) return;
        isSubSetting = true;
        this.chartType1 = type;
        if (type > chartTypes1) {
            this.chartType1 = 1;
        }
        // initChild receives the final type before the indicator-specific init method builds its
        // data sets.
        kLineData.initChild(chartType1);
        switch (this.chartType1) {
            case SUB_CHART_VOL:
                kLineData.initVOL();
                setVolumeToChart();

                break;
            case SUB_CHART_MACD:
                kLineData.initMACD();
                setMACDToChart();
                break;
            case SUB_CHART_KDJ:
                kLineData.initKDJ();
                setKDJToChart();
                break;
            case SUB_CHART_RSI:
                kLineData.initRSI();
                setRSIToChart();
                break;
            case SUB_CHART_WR:
                kLineData.initWR();
                setWRToChart();
                break;

        }
        // The description text is rebuilt for the newest bar after any indicator change.
        chartSwitch(kLineData.getTotal() - 1);
        isSubSetting = false;
    }

    /**
     * Markers are set first so they match volume formatting. On the first load a new CombinedData
     * holding the volume bars and volume average lines is attached. Later, the existing bar, line
     * and candle data are cleared and refilled in the same CombinedData object.
     */
    public void setVolumeToChart() {
        setBottomVolMarkerView(kLineData);
        if (isFirst) {
            barChartData = new CombinedData();
            axisLeftBar.setValueFormatter(new VolFormatter(mContext, kLineData.getAssetId()));// 自定义Y轴显示
            BarData barDataVol = new BarData(kLineData.getVolumeDataSet());
            barChartData.setData(barDataVol);

            LineData lineDataVol = new LineData(kLineData.getLineDataVOL());
            barChartData.setData(lineDataVol);

            barChart.setData(barChartData);

        } else {
            if (barChart != null) {
                if (barChart.getBarData() != null) {
                    barChart.getBarData().clearValues();
                }
                if (barChart.getLineData() != null) {
                    barChart.getLineData().clearValues();
                }
                if (barChart.getCandleData() != null) {
                    barChart.getCandleData().clearValues();
                }
                // The chart's current CombinedData is reused, so other code holding a reference to
                // it sees the new content.
                barChartData = barChart.getData();
                // The axis minimum goes back to 0 because the MACD, KDJ, RSI and WR methods reset
                // it for indicators that can go negative.
                axisLeftBar.resetAxisMaximum();
                axisLeftBar.resetAxisMinimum();
                axisLeftBar.setAxisMinimum(0f);
                axisLeftBar.setValueFormatter(new VolFormatter(mContext, kLineData.getAssetId()));// 自定义Y轴显示
                BarData barDataVol = new BarData(kLineData.getVolumeDataSet());
                barChartData.setData(barDataVol);
                LineData lineDataVol = new LineData(kLineData.getLineDataVOL());
                barChartData.setData(lineDataVol);
                barChart.notifyDataSetChanged();
                barChartData.notifyDataChanged();
                barChart.invalidate();
            }
        }
    }

    /**
     * 设置MACD的值
     */
    public void setMACDToChart() {
        // MACD markers and axis labels always use three decimals, whatever the precision field
        // holds.
        setBottomP3MarkerView(kLineData);
        if (isFirst) {
            axisLeftBar.resetAxisMaximum();
            axisLeftBar.resetAxisMinimum();
            barChartData = new CombinedData();
            axisLeftBar.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.keepPrecision(value, 3);
                }
            });// 自定义Y轴显示
            BarData barDataVol = new BarData(kLineData.getBarDataMACD());
            // A bar width of 0.1 draws the MACD histogram as thin bars instead of full-width
            // volume bars.
            barDataVol.setBarWidth(0.1f);

            barChartData.setData(barDataVol);

            LineData lineDataVol = new LineData(kLineData.getLineDataMACD());
            barChartData.setData(lineDataVol);
            barChart.setData(barChartData);
        } else {
            if (barChart != null) {
                if (barChart.getBarData() != null) {
                    barChart.getBarData().clearValues();
                }
                if (barChart.getLineData() != null) {
                    barChart.getLineData().clearValues();
                }
                if (barChart.getCandleData() != null) {
                    barChart.getCandleData().clearValues();
                }

                axisLeftBar.resetAxisMaximum();
                axisLeftBar.resetAxisMinimum();
                axisLeftBar.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return NumberUtils.keepPrecision(value, 3);
                    }
                });// 自定义Y轴显示

                // The null check runs before the chart's data is read; barChartData is then
                // reassigned to the chart's current data.
                if (barChartData == null) {
                    barChartData = new CombinedData();
                }
                barChartData = barChart.getData();
                LineData lineDataVol = new LineData(kLineData.getLineDataMACD());
                barChartData.setData(lineDataVol);

                BarData barDataVol = new BarData(kLineData.getBarDataMACD());
                barDataVol.setBarWidth(0.1f);

                barChartData.setData(barDataVol);
                barChart.notifyDataSetChanged();
                barChart.invalidate();
            }
        }
    }

    /**
     * 设置KDJ的值
     */
    public void setKDJToChart() {
        // KDJ is drawn as lines only. An empty BarData is set so the CombinedData no longer keeps
        // bars from a previous indicator.
        setBottomP2MarkerView(kLineData);
        if (isFirst) {
            axisLeftBar.resetAxisMaximum();
            axisLeftBar.resetAxisMinimum();
            barChartData = new CombinedData();
            axisLeftBar.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.keepPrecision(value, precision);
                }
            });// 自定义Y轴显示
            // On first load the KDJ line data is attached together with an empty BarData.
            LineData lineDataVol = new LineData(kLineData.getLineDataKDJ());
            barChartData.setData(lineDataVol);

            BarData barDataVol = new BarData();
            barChartData.setData(barDataVol);
            barChart.setData(barChartData);

        } else {
            if (barChart != null) {
                if (barChart.getBarData() != null) {
                    barChart.getBarData().clearValues();
                }
                if (barChart.getLineData() != null) {
                    barChart.getLineData().clearValues();
                }
                if (barChart.getCandleData() != null) {
                    barChart.getCandleData().clearValues();
                }
                axisLeftBar.resetAxisMaximum();
                axisLeftBar.resetAxisMinimum();
                axisLeftBar.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return NumberUtils.keepPrecision(value, precision);
                    }
                });// 自定义Y轴显示
                barChartData = barChart.getData();
                LineData lineDataVol = new LineData(kLineData.getLineDataKDJ());
                barChartData.setData(lineDataVol);

                BarData barDataVol = new BarData();
                barChartData.setData(barDataVol);
                barChart.notifyDataSetChanged();
                barChart.invalidate();
            }
        }
    }

    /**
     * 设置K线图的直线数据
     */
    public void setCandleSingleToChart() {
        // Builds the candle chart for MAIN_CHART_NONE: the candle set is visible in candle mode
        // and every single-line set in line mode. Only the first-load branch stores the new candle
        // set in mCandleDataSet.
        if (isFirst) {
            candleChartData = new CombinedData();
            axisLeftK.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.keepPrecision(value, precision);
                }
            });// 自定义Y轴显示
            mLineDataSet = kLineData.getLineDataSingleLine();
            mCandleDataSet = kLineData.getCandleDataSet();

            mCandleDataSet.setVisible(mIsCandleMode);
            for (int i = 0; i < mLineDataSet.size(); i++) {
                ILineDataSet lineDataSet = mLineDataSet.get(i);
                lineDataSet.setVisible(!mIsCandleMode);
            }

            CandleData candleData = new CandleData(mCandleDataSet);
            candleChartData.setData(candleData);
            LineData lineData = new LineData(mLineDataSet);
            candleChartData.setData(lineData);

            candleChart.setData(candleChartData);
        } else {
            if (candleChart != null) {
                if (candleChart.getBarData() != null) {
                    candleChart.getBarData().clearValues();
                }
                if (candleChart.getLineData() != null) {
                    candleChart.getLineData().clearValues();
                }
                if (candleChart.getCandleData() != null) {
                    candleChart.getCandleData().clearValues();
                }

                axisLeftK.resetAxisMaximum();
                axisLeftK.resetAxisMinimum();
                axisLeftK.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return NumberUtils.keepPrecision(value, precision);
                    }
                });// 自定义Y轴显示

                // Reuses the CombinedData already attached to the chart; the clearValues calls
                // above have emptied its old data first.
                candleChartData = candleChart.getData();
                mLineDataSet = kLineData.getLineDataSingleLine();
                for (int i = 0; i < mLineDataSet.size(); i++) {
                    ILineDataSet lineDataSet = mLineDataSet.get(i);
                    lineDataSet.setVisible(!mIsCandleMode);
                }

                CandleData candleData = new CandleData(kLineData.getCandleDataSet());
                candleChartData.setData(candleData);

                LineData lineData = new LineData(mLineDataSet);
                candleChartData.setData(lineData);

                candleChart.notifyDataSetChanged();
                candleChart.invalidate();
            }
        }

    }

    public void setMoreBollToChart(CombinedData lineData) {
        if (candleChart != null) {
            mLineDataSet = kLineData.getLineDataBOLL();
            for (int i = 0; i < mLineDataSet.size(); i++) {
                ILineDataSet lineDataSet = mLineDataSet.get(i);
                if (i == 0) {
                    lineDataSet.setVisible(!mIsCandleMode);
                } else {
                    lineDataSet.setVisible(mIsCandleMode);
                }
            }
            lineData.setData(new LineData(mLineDataSet));
        }
    }

    public void setMoreMAToChart(CombinedData lineData) {
        if (candleChart != null) {
            mLineDataSet = kLineData.getLineDataMA();
            for (int i = 0; i < mLineDataSet.size(); i++) {
                ILineDataSet lineDataSet = mLineDataSet.get(i);
                if (i == 0) {
                    lineDataSet.setVisible(!mIsCandleMode);
                } else {
                    lineDataSet.setVisible(mIsCandleMode);
                }
            }
            lineData.setData(new LineData(mLineDataSet));
        }
    }

    public void setMoreSingleToChart(CombinedData lineData) {
        if (candleChart != null) {
            mLineDataSet = kLineData.getLineDataSingleLine();
            for (int i = 0; i < mLineDataSet.size(); i++) {
                ILineDataSet lineDataSet = mLineDataSet.get(i);
                if (i == 0) {
                    lineDataSet.setVisible(!mIsCandleMode);
                } else {
                    lineDataSet.setVisible(false);
                }
            }
            lineData.setData(new LineData(mLineDataSet));
        }
    }

    /**
     * Replaces the volume bars and their average lines in the given CombinedData; the caller
     * notifies and redraws.
     */
    public void setMoreVolToChart(CombinedData barChartData) {
        if (barChart != null) {
            List<ILineDataSet> lineDataSets = kLineData.getLineDataVOL();
            BarDataSet volumeDataSet = kLineData.getVolumeDataSet();
            barChartData.setData(new BarData(volumeDataSet));
            barChartData.setData(new LineData(lineDataSets));
        }

    }

    /**
     * Rebuilds the MACD histogram with the same 0.1 bar width as setMACDToChart, plus its DIF and
     * DEA lines.
     */
    public void setMoreMACDToChart(CombinedData barChartData) {
        if (barChart != null) {
            List<ILineDataSet> lineDataSets = kLineData.getLineDataMACD();
            BarDataSet barDataMacd = kLineData.getBarDataMACD();
            BarData barData = new BarData(barDataMacd);
            barData.setBarWidth(0.1f);

            barChartData.setData(barData);

            LineData lineData = new LineData(lineDataSets);
            barChartData.setData(lineData);
        }

    }

    /**
     * Only line data is replaced; any bar data already in the CombinedData is left as it is.
     */
    public void setMoreKDJToChart(CombinedData barChartData) {
        if (barChart != null) {
            List<ILineDataSet> lineDataSets = kLineData.getLineDataKDJ();

            LineData lineData = new LineData(lineDataSets);
            barChartData.setData(lineData);

        }

    }

    public void setMoreRSIToChart(CombinedData barChartData) {
        if (barChart != null) {
            List<ILineDataSet> lineDataRSI = kLineData.getLineDataRSI();

            LineData lineData = new LineData(lineDataRSI);
            barChartData.setData(lineData);

        }
    }

    public void setMoreWRToChart(CombinedData barChartData) {
        if (barChart != null) {
            List<ILineDataSet> lineDataWR = kLineData.getLineDataWR();

            LineData lineData = new LineData(lineDataWR);
            barChartData.setData(lineData);

        }
    }

    /**
     * 设置K线图的MA均线值
     */
    public void setMAToChart() {
        if (isFirst) {
            candleChartData = new CombinedData();
            axisLeftK.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.keepPrecision(value, precision);
                }
            });// 自定义Y轴显示

            mCandleDataSet = kLineData.getCandleDataSet();
            mCandleDataSet.setVisible(mIsCandleMode);
            CandleData candleData = new CandleData(mCandleDataSet);
            candleChartData.setData(candleData);

            // mLineDataSet is replaced so changedChartMode works on the MA lines that are actually
            // displayed.
            mLineDataSet = kLineData.getLineDataMA();
            for (int i = 0; i < mLineDataSet.size(); i++) {
                ILineDataSet lineDataSet = mLineDataSet.get(i);
                if (i == 0) {
                    lineDataSet.setVisible(!mIsCandleMode);
                } else {
                    lineDataSet.setVisible(mIsCandleMode);
                }
            }
            LineData lineData = new LineData(mLineDataSet);
            candleChartData.setData(lineData);

            candleChart.setData(candleChartData);

        } else {
            if (candleChart != null) {
                if (candleChart.getBarData() != null) {
                    candleChart.getBarData().clearValues();
                }
                if (candleChart.getLineData() != null) {
                    candleChart.getLineData().clearValues();
                }
                if (candleChart.getCandleData() != null) {
                    candleChart.getCandleData().clearValues();
                }

                axisLeftK.resetAxisMaximum();
                axisLeftK.resetAxisMinimum();
                axisLeftK.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return NumberUtils.keepPrecision(value, precision);
                    }
                });// 自定义Y轴显示

                // After the first load the chart's existing data object is refilled rather than
                // replaced.
                candleChartData = candleChart.getData();

                CandleData candleData = new CandleData(kLineData.getCandleDataSet());
                candleChartData.setData(candleData);


                mLineDataSet = kLineData.getLineDataMA();
                for (int i = 0; i < mLineDataSet.size(); i++) {
                    ILineDataSet lineDataSet = mLineDataSet.get(i);
                    if (i == 0) {
                        lineDataSet.setVisible(!mIsCandleMode);
                    } else {
                        lineDataSet.setVisible(mIsCandleMode);
                    }
                }

                LineData lineData = new LineData(mLineDataSet);
                candleChartData.setData(lineData);

                candleChart.notifyDataSetChanged();
                candleChart.invalidate();
            }
        }

    }

    /**
     * 设置设置boll的布林线值
     */
    public void setBOLLToChart() {
        // Same structure as setMAToChart, using the BOLL band lines from kLineData.
        if (isFirst) {
            candleChartData = new CombinedData();
            axisLeftK.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.keepPrecision(value, precision);
                }
            });// 自定义Y轴显示

            mCandleDataSet = kLineData.getCandleDataSet();
            mCandleDataSet.setVisible(mIsCandleMode);

            CandleData candleData = new CandleData(mCandleDataSet);
            candleChartData.setData(candleData);

            mLineDataSet = kLineData.getLineDataBOLL();
            for (int i = 0; i < mLineDataSet.size(); i++) {
                ILineDataSet lineDataSet = mLineDataSet.get(i);
                if (i == 0) {
                    lineDataSet.setVisible(!mIsCandleMode);
                } else {
                    lineDataSet.setVisible(mIsCandleMode);
                }
            }
            LineData lineData = new LineData(mLineDataSet);
            candleChartData.setData(lineData);

            candleChart.setData(candleChartData);
        } else {
            if (candleChart != null) {
                if (candleChart.getBarData() != null) {
                    candleChart.getBarData().clearValues();
                }
                if (candleChart.getLineData() != null) {
                    candleChart.getLineData().clearValues();
                }
                if (candleChart.getCandleData() != null) {
                    candleChart.getCandleData().clearValues();
                }
                axisLeftK.resetAxisMaximum();
                axisLeftK.resetAxisMinimum();
                axisLeftK.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return NumberUtils.keepPrecision(value, precision);
                    }
                });// 自定义Y轴显示

                candleChartData = candleChart.getData();

                CandleData candleData = new CandleData(kLineData.getCandleDataSet());
                candleChartData.setData(candleData);


                mLineDataSet = kLineData.getLineDataBOLL();
                for (int i = 0; i < mLineDataSet.size(); i++) {
                    ILineDataSet lineDataSet = mLineDataSet.get(i);
                    if (i == 0) {
                        lineDataSet.setVisible(!mIsCandleMode);
                    } else {
                        lineDataSet.setVisible(mIsCandleMode);
                    }
                }

                LineData lineData = new LineData(mLineDataSet);
                candleChartData.setData(lineData);

                candleChart.notifyDataSetChanged();
                candleChart.invalidate();
            }
        }

    }

    /**
     * RSI uses two-decimal markers and precision-based labels. Only line data is set, so on first
     * load the new CombinedData has no bar data, and later calls leave the cleared bar data in
     * place.
     */
    public void setRSIToChart() {
        setBottomP2MarkerView(kLineData);
        if (isFirst) {
            axisLeftBar.resetAxisMaximum();
            axisLeftBar.resetAxisMinimum();
            barChartData = new CombinedData();
            axisLeftBar.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.keepPrecision(value, precision);
                }
            });// 自定义Y轴显示
            LineData lineData = new LineData(kLineData.getLineDataRSI());
            barChartData.setData(lineData);

            barChart.setData(barChartData);

        } else {
            if (barChart != null) {
                if (barChart.getBarData() != null) {
                    barChart.getBarData().clearValues();
                }
                if (barChart.getLineData() != null) {
                    barChart.getLineData().clearValues();
                }
                if (barChart.getCandleData() != null) {
                    barChart.getCandleData().clearValues();
                }
                axisLeftBar.resetAxisMaximum();
                axisLeftBar.resetAxisMinimum();
                axisLeftBar.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return NumberUtils.keepPrecision(value, precision);
                    }
                });// 自定义Y轴显示

                // Falls back to a new CombinedData when the chart holds none, so the setData call
                // below always has a target.
                barChartData = barChart.getData();
                if (barChartData == null) {
                    barChartData = new CombinedData();
                }
                LineData lineData = new LineData(kLineData.getLineDataRSI());
                barChartData.setData(lineData);
                barChart.notifyDataSetChanged();
                barChart.invalidate();
            }
        }
    }

    /**
     * WR follows the same steps as setRSIToChart with the WR line data sets.
     */
    public void setWRToChart() {
        setBottomP2MarkerView(kLineData);
        if (isFirst) {
            axisLeftBar.resetAxisMaximum();
            axisLeftBar.resetAxisMinimum();
            barChartData = new CombinedData();
            axisLeftBar.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return NumberUtils.keepPrecision(value, precision);
                }
            });// 自定义Y轴显示

            LineData lineData = new LineData(kLineData.getLineDataWR());
            barChartData.setData(lineData);

            barChart.setData(barChartData);

        } else {
            if (barChart != null) {
                if (barChart.getBarData() != null) {
                    barChart.getBarData().clearValues();
                }
                if (barChart.getLineData() != null) {
                    barChart.getLineData().clearValues();
                }
                if (barChart.getCandleData() != null) {
                    barChart.getCandleData().clearValues();
                }
                axisLeftBar.resetAxisMaximum();
                axisLeftBar.resetAxisMinimum();
                axisLeftBar.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        return NumberUtils.keepPrecision(value, precision);
                    }
                });// 自定义Y轴显示
                barChartData = barChart.getData();
                if (barChartData == null) {
                    barChartData = new CombinedData();
                }
                LineData lineData = new LineData(kLineData.getLineDataWR());
                barChartData.setData(lineData);
                barChart.notifyDataSetChanged();
                barChart.invalidate();
            }
        }
    }

    /**
     * 动态增加一条k线数据
     *
     * @param manage
     */
    public void dynamicsAddOne(KLineDataManage manage) {
        // Appends the newest bar, at list index size - 1, as a candle at X = index + offset and
        // adds its date to xVals. The overlay lines are not recomputed here. Volume gets one new
        // bar appended in place; any other indicator is fully rebuilt through doBarChartSwitch.
        int size = manage.getKLineDatas().size();
        CombinedData data = candleChart.getData();
        ICandleDataSet set = (data.getCandleData()).getDataSetByIndex(0);
        int index = size - 1;

        set.addEntry(new CandleEntry(index + manage.getOffSet(),
                manage.getKLineDatas().get(index).getHigh(),
                manage.getKLineDatas().get(index).getLow(),
                manage.getKLineDatas().get(index).getOpen(),
                manage.getKLineDatas().get(index).getClose()));
        manage.getxVals().add(manage.getKLineDatas().get(index).getDate());

        XAxis xAxis = candleChart.getXAxis();
        // The X maximum is moved past the new entry by the offset so the latest candle is not
        // clipped.
        xAxis.setAxisMaximum(data.getXMax() + manage.getOffSet());
        if (chartType1 == SUB_CHART_VOL) {
            CombinedData barChartData = barChart.getData();
            IBarDataSet mBarDataSet = barChartData.getBarData().getDataSetByIndex(0);

            // If volume is selected but the bar chart holds no bar data set, the method returns
            // before updating the bar chart or scrolling.
            if (mBarDataSet == null) return;
            float open = manage.getKLineDatas().get(index).getOpen();
            float close = manage.getKLineDatas().get(index).getClose();
            // 涨跌标记：平为0，跌为-1，涨为1
            float gred = open == close ? 0 : (open > close ? -1 : 1);
            // The third BarEntry value marks direction: 0 when open equals close, -1 when the bar
            // fell (e.g. open 10, close 9), 1 when it rose.
            mBarDataSet.addEntry(new BarEntry(index + manage.getOffSet(), manage.getKLineDatas().get(index).getVolume(), gred));
            XAxis barxAxis = barChart.getXAxis();
            barxAxis.setAxisMaximum(barChartData.getXMax() + manage.getOffSet());
        } else {
            doBarChartSwitch(chartType1);
        }
        candleChart.notifyDataSetChanged();
        barChart.notifyDataSetChanged();
        // Both charts scroll to the newest bar after the append.
        candleChart.moveViewToX(manage.getTotal() - 1);
        barChart.moveViewToX(manage.getTotal() - 1);
    }

    /**
     * 动态增加多条k线数据
     *  @param manage
     */
    public void dynamicsAddMore(KLineDataManage manage) {
        // Prepends older bars. Positions from curStartIndex up to lastStartIndex are filled from
        // moreData in order. Example: curStartIndex 200 and lastStartIndex 1000 insert 800 candles
        // from moreData[0..799] at X 200 + offset to 999 + offset. xVals must already hold slots
        // for these positions, since set() replaces entries instead of inserting them.
        manage.getMoreData().size();
        ArrayList<KLineDataModel> kLineDatas = manage.getMoreData();
        if(kLineDatas.size()==0){
            return;
        }
        CombinedData data = candleChart.getData();
        ICandleDataSet set = (data.getCandleData()).getDataSetByIndex(0);
        int startIndex = manage.getLastStartIndex();
        int curStartIndex = manage.getCurStartIndex();
        // A negative start index stops the method before any entry is added.
        if (curStartIndex < 0) return;
        for (int i = curStartIndex; i < startIndex; i++) {
            KLineDataModel kLineDataModel = kLineDatas.get(i - curStartIndex);
            // addEntryOrdered puts each older candle at its sorted X position, ahead of the bars
            // already loaded.
            set.addEntryOrdered(new CandleEntry(i + manage.getOffSet(),
                    kLineDataModel.getHigh(),
                    kLineDataModel.getLow(),
                    kLineDataModel.getOpen(),
                    kLineDataModel.getClose()));
            manage.getxVals().set(i, kLineDataModel.getDate());

        }

        // The overlay lines are recomputed over the extended range and written into the same
        // CombinedData.
        doMoreDataSwitch(mainChartType1, data);

        XAxis xAxis = candleChart.getXAxis();
        xAxis.setAxisMaximum(data.getXMax() + manage.getOffSet());

        // The X minimum moves down by the offset so the newly loaded oldest candles are inside the
        // axis range.
        xAxis.setAxisMinimum(data.getXMin() - manage.getOffSet());
        candleChart.notifyDataSetChanged();

        candleChart.invalidate();

        CombinedData barChartData = barChart.getData();
        doBarMoreDatawitch(chartType1, barChartData);
        XAxis barxAxis = barChart.getXAxis();

        // The bar chart's X maximum follows the candle chart's data extent so both axes match.
        barxAxis.setAxisMaximum(data.getXMax() + manage.getOffSet());

        barChart.notifyDataSetChanged();
        barChart.invalidate();
        // isLoadingMore is cleared right after this block and, for batches of 800 or more, again
        // 500 ms later.
        if (kLineDatas.size() >= 800) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoadingMore = false;
                }
            }, 500);
        }
        isLoadingMore = false;
    }

    public void dynamicsAddUpdate(KLineDataManage manage) {
        // Replaces the last known bar and appends anything newer. Example: lastTotal 500 and three
        // newest models remove index 499, then insert candles and dates at 499, 500 and 501.
        int lastestIndex = manage.getLastTotal() - 1;
        ArrayList<KLineDataModel> kLineDatas = manage.getNewestData();
        if(kLineDatas.size()==0){
            return;
        }
        CombinedData data = candleChart.getData();
        ICandleDataSet set = (data.getCandleData()).getDataSetByIndex(0);

        // 替换最后一条并追加最新数据
        set.removeEntry(lastestIndex);
        // The date list loses the same index as the candle set, so both lists stay aligned before
        // the new dates are inserted.
        manage.getxVals().remove(lastestIndex);

        for (int idx = 0; idx < kLineDatas.size(); idx++) {
            KLineDataModel kLineDataModel = kLineDatas.get(idx);
            int newestIndex = lastestIndex + idx;
            set.addEntryOrdered(new CandleEntry(newestIndex + manage.getOffSet(),
                    kLineDataModel.getHigh(),
                    kLineDataModel.getLow(),
                    kLineDataModel.getOpen(),
                    kLineDataModel.getClose()));
            manage.getxVals().add(newestIndex, kLineDataModel.getDate());


        }

        // Both overlays and indicators are recomputed into the existing data objects, then each
        // chart's X range is widened by the offset around its new extent.
        doMoreDataSwitch(mainChartType1, data);

        XAxis xAxis = candleChart.getXAxis();
        xAxis.setAxisMaximum(data.getXMax() + manage.getOffSet());

        xAxis.setAxisMinimum(data.getXMin() - manage.getOffSet());


        CombinedData barChartData = barChart.getData();
        doBarMoreDatawitch(chartType1, barChartData);
        XAxis barxAxis = barChart.getXAxis();

        barxAxis.setAxisMaximum(barChartData.getXMax() + manage.getOffSet());
        barxAxis.setAxisMinimum(barChartData.getXMin() - manage.getOffSet());

        candleChart.notifyDataSetChanged();
        barChart.notifyDataSetChanged();
        candleChart.invalidate();
        barChart.invalidate();
    }


    /**
     * The candle chart's markers capture precision when they are built, so this must run after
     * setPrecision.
     */
    public void setMarkerView(KLineDataManage kLineData) {
        LeftMarkerView leftMarkerView = new LeftMarkerView(mContext, R.layout.my_markerview, precision);
        KRightMarkerView kRightMarkerView = new KRightMarkerView(mContext, R.layout.my_markerview, precision);
        candleChart.setMarker(leftMarkerView, kRightMarkerView, kLineData);
    }

    /**
     * Marker set for the three-decimal MACD indicator; the volume and two-decimal variants below
     * differ only in the left and right marker types.
     */
    public void setBottomP3MarkerView(KLineDataManage kLineData) {

        Precision3MarkerView leftMarkerView = new Precision3MarkerView(mContext, R.layout.my_markerview);
        MyHMarkerView bottomMarkerView = new MyHMarkerView(mContext, R.layout.my_markerview_line);
        Precision3MarkerView rightMarkerView = new Precision3MarkerView(mContext, R.layout.my_markerview);
        BarBottomMarkerView barMarkerView = new BarBottomMarkerView(mContext, R.layout.my_markerview);

        barChart.setMarker(leftMarkerView, rightMarkerView, bottomMarkerView, barMarkerView, kLineData, TimeType.TIME_DATE);
    }

    public void setBottomP2MarkerView(KLineDataManage kLineData) {

        Precision2MarkerView leftMarkerView = new Precision2MarkerView(mContext, R.layout.my_markerview);
        MyHMarkerView bottomMarkerView = new MyHMarkerView(mContext, R.layout.my_markerview_line);
        Precision2MarkerView rightMarkerView = new Precision2MarkerView(mContext, R.layout.my_markerview);
        BarBottomMarkerView barMarkerView = new BarBottomMarkerView(mContext, R.layout.my_markerview);

        barChart.setMarker(leftMarkerView, rightMarkerView, bottomMarkerView, barMarkerView, kLineData, TimeType.TIME_DATE);
    }

    public void setBottomVolMarkerView(KLineDataManage kLineData) {
        VolMarkerView leftMarkerView = new VolMarkerView(mContext, R.layout.my_markerview);
        MyHMarkerView bottomMarkerView = new MyHMarkerView(mContext, R.layout.my_markerview_line);
        VolMarkerView rightMarkerView = new VolMarkerView(mContext, R.layout.my_markerview);
        BarBottomMarkerView barMarkerView = new BarBottomMarkerView(mContext, R.layout.my_markerview);

        barChart.setMarker(leftMarkerView, rightMarkerView, bottomMarkerView, barMarkerView, kLineData, TimeType.TIME_DATE);
    }

    // 计算当前缩放比例
    public float calCurScale(float currentCount) {
        // Returns the zoom factor that shows SHOW_COUNT bars. For totals up to SHOW_MIN_COUNT it
        // is total / SHOW_COUNT, e.g. 60 bars with SHOW_COUNT 30 gives 2. Above that it divides
        // again by showMinCount(total) = total / SHOW_MIN_COUNT, which simplifies to
        // SHOW_MIN_COUNT / SHOW_COUNT, independent of total.
        float showCount = KLineParams.SHOW_COUNT;
        if (currentCount <= KLineParams.SHOW_MIN_COUNT) {
            return currentCount / showCount;
        } else {
            float scale = showMinCount(currentCount);
            return currentCount / showCount / scale;
        }
    }


    /**
     * 最大缩放比例
     *
     * @param currentCount
     * @return
     */
    public float showMaxScaleCount(float currentCount) {
        // Returns 1 for totals up to SHOW_MAX_SCALE_COUNT and the ratio total /
        // SHOW_MAX_SCALE_COUNT above that; setDataToChart divides the result by 0.8 before using
        // it as the maximum scale.
        return currentCount <= KLineParams.SHOW_MAX_SCALE_COUNT ? 1f : (currentCount / KLineParams.SHOW_MAX_SCALE_COUNT);
    }

    public float showMinCount(float currentCount) {
        // Returns 0 for totals up to SHOW_MAX_SCALE_COUNT. Above that it returns total /
        // SHOW_MIN_COUNT; note that the test uses SHOW_MAX_SCALE_COUNT while the division uses
        // SHOW_MIN_COUNT.
        return currentCount <= KLineParams.SHOW_MAX_SCALE_COUNT ? 0f : (currentCount / KLineParams.SHOW_MIN_COUNT);
    }


    void updateSelectKData(int x, boolean display) {

        // The chart X value is turned into a list index by subtracting curStartIndex. The first
        // loaded bar uses itself as the previous bar, so its change is 0. Example: previous close
        // 10 and close 10.5 give chg 0.5 and rate 0.05. A previous close of zero or less gives
        // rate 0, avoiding a division by zero.
        if (display) {
            Map<String, String> kDetail = new HashMap<>();
            int xIndex = x - this.kLineData.getCurStartIndex();
            ArrayList<KLineDataModel> kLineDatas = kLineData.getKLineDatas();
            KLineDataModel kLineDataModel = kLineDatas.get(xIndex);
            KLineDataModel lastModel;
            if (xIndex == 0) {
                lastModel = kLineDataModel;
            } else {
                lastModel = kLineDatas.get(xIndex - 1);
            }


            kDetail.put("date", kLineDataModel.getDate());
            kDetail.put("high", NumberUtils.keepPrecision(kLineDataModel.getHigh(), precision));
            kDetail.put("low", NumberUtils.keepPrecision(kLineDataModel.getLow(), precision));
            kDetail.put("open", NumberUtils.keepPrecision(kLineDataModel.getOpen(), precision));
            kDetail.put("close", NumberUtils.keepPrecision(kLineDataModel.getClose(), precision));
            kDetail.put("preClose", NumberUtils.keepPrecision(lastModel.getClose(), precision));
            kDetail.put("vol", NumberUtils.formatVol(mContext, kLineDataModel.getVolume()));
            kDetail.put("amount", NumberUtils.formatVol(mContext, kLineDataModel.getAmount()));

            float preClose = lastModel.getClose();
            float currentClose = kLineDataModel.getClose();

            float difValue = currentClose - preClose;
            float difRate = lastModel.getClose() > 0 ? difValue / preClose : 0;
            kDetail.put("chg", NumberUtils.formatPrice(difValue, precision));
            kDetail.put("rate", NumberUtils.getRatePercent(difRate));

            // The details go out as a string map on the default EventBus; a null map tells
            // subscribers the selection has ended.
            EventBus.getDefault().post(new SelectDataMessageEvent(kDetail));
        } else {
            EventBus.getDefault().post(new SelectDataMessageEvent(null));
        }

    }

    /**
     * 更新主图指标文字
     *
     * @param arg_position 对应的坐标 x
     * @param display      是否为选中状态
     */
    public void updateText(int arg_position, boolean display) {
        // The inherited highlight listener, if set, gets the raw position and selection state
        // before the description text is rebuilt.
        if (mHighlightValueSelectedListener != null) {
            mHighlightValueSelectedListener.onKHighlightValueListener(kLineData, arg_position, display);
        }
        List<Integer> zbcolor;
        List<String> zbtext;
        switch (mainChartType1) {
            case MAIN_CHART_NONE:
                candleChart.setDescriptionCustom(new int[0], new String[0]);
                break;
            case MAIN_CHART_BOLL: {
                int labelColor = ContextCompat.getColor(mContext, R.color.label_text);
                int colorUp = ContextCompat.getColor(mContext, R.color.ma5);
                int colorMd = ContextCompat.getColor(mContext, R.color.ma10);
                int colorDn = ContextCompat.getColor(mContext, R.color.ma20);
                candleChart.getDescription().setTextSize(10);
                // BOLL lists start at bar BOLL_1 - 1, so the position is shifted back by that
                // much. Example: BOLL_1 20 and position 25 read list index 6; positions below 19
                // show "--".
                int curStartIndex = arg_position - kLineData.getCurStartIndex();

                String s = String.format("BOLL(%s,%s) ", KLineParams.BOLL_1, KLineParams.BOLL_2);
                String s1 = String.format("UP: %s", (curStartIndex < (KLineParams.BOLL_1 - 1))?"--" : NumberUtils.keepPrecision(kLineData.getBollDataUP().get(curStartIndex - KLineParams.BOLL_1 + 1).getY(), precision));
                String s2 = String.format("MB: %s", (curStartIndex < (KLineParams.BOLL_1 - 1)) ? "--" : NumberUtils.keepPrecision(kLineData.getBollDataMB().get(curStartIndex - KLineParams.BOLL_1 + 1).getY(), precision));
                String s3 =  String.format("DN: %s", (curStartIndex < (KLineParams.BOLL_1 - 1)) ? "--" : NumberUtils.keepPrecision(kLineData.getBollDataDN().get(curStartIndex - KLineParams.BOLL_1 + 1).getY(), precision));
                candleChart.setDescriptionCustom(new int[]{labelColor, colorUp, colorMd, colorDn}, new String[]{s, s1, s2, s3});
                break;
            }
            case MAIN_CHART_MA: {
                zbcolor = new ArrayList<>();
                zbtext = new ArrayList<>();
                zbcolor.add(ContextCompat.getColor(mContext, R.color.label_text));
                zbtext.add("均线");
                // Each MA list starts at its own period, so a bar index maps to position - (period
                // - 1). Example: MA_1 5 at position 3 gives index -1, shown as "--". Only the
                // first enabled average gets a prefix before its period; later ones show the
                // period alone.
                int position = arg_position - kLineData.getCurStartIndex();
                if (KLineParams.SHOW_MA1) {
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma5));
                    String s4;
                    int index = position - (KLineParams.MA_1 - 1);
                    if (zbtext.size() == 1) {
                        s4 = String.format("MA%s: %s", KLineParams.MA_1, (index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa5().get(index).getY(), precision)));
                    } else {
                        s4 = String.format("%s: %s", KLineParams.MA_1, (index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa5().get(index).getY(), precision)));
                    }
                    zbtext.add(s4);
                }
                if (KLineParams.SHOW_MA2) {
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma10));
                    String s3;
                    int index = position - (KLineParams.MA_2 - 1);
                    if (zbtext.size() == 1) {
                        s3 = String.format("MA%s: %s", KLineParams.MA_2, (index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa10().get(index).getY(), precision)));
                    } else {
                        s3 = String.format("%s: %s", KLineParams.MA_2, (index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa10().get(index).getY(), precision)));
                    }
                    zbtext.add(s3);
                }
                if (KLineParams.SHOW_MA3) {
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma20));
                    String s2;
                    int index = position - (KLineParams.MA_3 - 1);
                    if (zbtext.size() == 1) {
                        s2 = String.format("M%s: %s", KLineParams.MA_3, index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa30().get(index).getY(), precision));
                    } else {
                        s2 = String.format("%s: %s", KLineParams.MA_3, index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa30().get(index).getY(), precision));
                    }
                    zbtext.add(s2);
                }
                if (KLineParams.SHOW_MA4) {
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma60));
                    String s1;
                    int index = position - (KLineParams.MA_4 - 1);
                    if (zbtext.size() == 1) {
                        s1 = String.format("M%s: %s", KLineParams.MA_4, index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa60().get(index).getY(), precision));
                    } else {
                        s1 = String.format("%s: %s", KLineParams.MA_4, index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa60().get(index).getY(), precision));
                    }
                    zbtext.add(s1);
                }
                if (KLineParams.SHOW_MA5) {
                    int index = position - (KLineParams.MA_5 - 1);
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma120));
                    String s1;
                    if (zbtext.size() == 1) {
                        s1 = String.format("M%s: %s", KLineParams.MA_5, index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa120().get(index).getY(), precision));
                    } else {
                        s1 = String.format("%s: %s", KLineParams.MA_5, index < 0 ? "--" : NumberUtils.keepPrecision(kLineData.getMa120().get(index).getY(), precision));
                    }
                    zbtext.add(s1);
                }


                if (KLineParams.SHOW_MA6) {
                    int index = position - (KLineParams.MA_6 - 1);
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma250));
                    String s1;
                    if (zbtext.size() == 1) {
                        s1 = String.format("M%s: %s", KLineParams.MA_6, index >= 0 ? NumberUtils.keepPrecision(kLineData.getMa250().get(index).getY(), precision) : "--");
                    } else {
                        s1 = String.format("%s: %s", KLineParams.MA_6, index >= 0 ? NumberUtils.keepPrecision(kLineData.getMa250().get(index).getY(), precision) : "--");
                    }
                    zbtext.add(s1);
                }

                // Colors are unboxed into an int array, because setDescriptionCustom takes int[]
                // and the colors were gathered in a list.
                Integer[] boxedColors = zbcolor.toArray(new Integer[zbcolor.size()]);
                int[] colorArray = new int[boxedColors.length];    //int[]长度要与Integer[]一致
                for (int i = 0; i < boxedColors.length; i++) {
                    colorArray[i] = boxedColors[i];
                }

                String[] textArray = zbtext.toArray(new String[zbtext.size()]);
                // 指标较多时缩小字号
                if (zbtext.size() >= 5) {
                    // With five or more labels the text shrinks. Example: six labels give 10 - (6
                    // - 3.5) = 7.5 at two decimals, or 10 - (6 - 4.5) = 8.5 otherwise.
                    if (precision == 2) {
                        candleChart.getDescription().setTextSize(10 - (zbtext.size() - 3.5f));
                    } else {
                        candleChart.getDescription().setTextSize(10 - (zbtext.size() - 4.5f));
                    }
                } else {
                    candleChart.getDescription().setTextSize(10);
                }
                candleChart.setDescriptionCustom(colorArray, textArray);
                break;
            }
        }
    }

    //底部
    private void chartSwitch(int mainTextIndex) {
        // Rebuilds the indicator chart's description for one bar. The volume case indexes its
        // lists with the position as given; MACD, KDJ, RSI and WR first subtract curStartIndex.
        List<Integer> zbcolor;
        List<String> zbtext;
        switch (chartType1) {
            case SUB_CHART_VOL: {
                zbcolor = new ArrayList<>();
                zbtext = new ArrayList<>();
                zbcolor.add(ContextCompat.getColor(mContext, R.color.label_text));
                int position = mainTextIndex;
                String s3 = String.format("成交量: %s ", NumberUtils.formatVol(mContext, kLineData.getVols().get(position).getY()));
                zbtext.add(s3);
                if (KLineParams.SHOW_VOL1) {
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma5));
                    String s2 = String.format("MA%s: %s", KLineParams.VOL_1, NumberUtils.formatVol(mContext, kLineData.getMa5vol().get(position).getY()));
                    zbtext.add(s2);
                }
                if (KLineParams.SHOW_VOL2) {
                    zbcolor.add(ContextCompat.getColor(mContext, R.color.ma10));
                    String s1 = String.format("%s: %s", KLineParams.VOL_2, NumberUtils.formatVol(mContext, kLineData.getMa10vol().get(position).getY()));
                    zbtext.add(s1);
                }

                Integer[] boxedColors = zbcolor.toArray(new Integer[zbcolor.size()]);
                int[] colorArray = new int[boxedColors.length];    //int[]长度要与Integer[]一致
                for (int i = 0; i < boxedColors.length; i++) {
                    colorArray[i] = boxedColors[i];
                }

                String[] textArray = zbtext.toArray(new String[zbtext.size()]);
                barChart.setDescriptionCustom(colorArray, textArray);
                break;
            }
            case SUB_CHART_MACD: {//macd 底部

                zbcolor = new ArrayList<>();
                zbcolor.add(ContextCompat.getColor(mContext, R.color.label_text));
                zbcolor.add(ContextCompat.getColor(mContext, R.color.ma20));
                zbcolor.add(ContextCompat.getColor(mContext, R.color.ma10));
                zbcolor.add(ContextCompat.getColor(mContext, R.color.ma5));

                int index = mainTextIndex - kLineData.getCurStartIndex();
                String s = String.format("MACD(%s,%s,%s) ", KLineParams.MACD_1, KLineParams.MACD_2, KLineParams.MACD_3);
                // MACD values show "--" once the index passes the end of a list, and always use
                // three decimals.
                String s1 = String.format("MACD: %s", kLineData.getMacdData().size() <= index ? "--" : NumberUtils.keepPrecision(kLineData.getMacdData().get(index).getY(), 3));
                String s2 = String.format("DIFF: %s", kLineData.getDifData().size() <= index ? "--" : NumberUtils.keepPrecision(kLineData.getDifData().get(index).getY(), 3));
                String s3 = String.format("DEA: %s", kLineData.getDeaData().size() <= index ? "--" : NumberUtils.keepPrecision(kLineData.getDeaData().get(index).getY(), 3));
                barChart.setDescriptionCustom(new int[]{zbcolor.get(0), zbcolor.get(1), zbcolor.get(2), zbcolor.get(3)}, new String[]{s, s1, s2, s3});
                break;
            }
            case SUB_CHART_KDJ: {
                int index1 = mainTextIndex - kLineData.getCurStartIndex();
                int labelColor1 = ContextCompat.getColor(mContext, R.color.label_text);
                int colorUp1 = ContextCompat.getColor(mContext, R.color.ma5);
                int colorMd1 = ContextCompat.getColor(mContext, R.color.ma10);
                int colorDn1 = ContextCompat.getColor(mContext, R.color.ma20);

                String s7 = String.format("KDJ(%s,%s,%s) ", KLineParams.KDJ_1, KLineParams.KDJ_2, KLineParams.KDJ_3);
                String s4 = String.format("K: %s", kLineData.getkData().size() <= index1 ? "--" : NumberUtils.keepPrecision(kLineData.getkData().get(index1).getY(), 2));
                // The D and J values are guarded by the size of the K list, and all three use two
                // decimals.
                String s5 = String.format("D: %s", kLineData.getkData().size() <= index1 ? "--" : NumberUtils.keepPrecision(kLineData.getdData().get(index1).getY(), 2));
                String s6 = String.format("J: %s", kLineData.getkData().size() <= index1 ? "--" : NumberUtils.keepPrecision(kLineData.getjData().get(index1).getY(), 2));
                barChart.setDescriptionCustom(new int[]{labelColor1, colorUp1, colorMd1, colorDn1}, new String[]{s7, s4, s5, s6});
                break;
            }
            case SUB_CHART_RSI: {
                int index2 = mainTextIndex - kLineData.getCurStartIndex();
                int labelColor2 = ContextCompat.getColor(mContext, R.color.label_text);
                int colorUp2 = ContextCompat.getColor(mContext, R.color.ma5);
                int colorMd2 = ContextCompat.getColor(mContext, R.color.ma10);
                int colorDn2 = ContextCompat.getColor(mContext, R.color.ma20);

                String s8 = String.format("RSI(%s,%s,%s) ", KLineParams.RSI_1, KLineParams.RSI_2, KLineParams.RSI_3);
                String s9 = String.format("RSI1: %s", kLineData.getRsiData6().size() <= index2 ? "--" : NumberUtils.keepPrecision(kLineData.getRsiData6().get(index2).getY(), 2));
                String s10 = String.format("RSI2: %s", kLineData.getRsiData12().size() <= index2 ? "--" : NumberUtils.keepPrecision(kLineData.getRsiData12().get(index2).getY(), 2));
                String s11 = String.format("RSI3: %s", kLineData.getRsiData24().size() <= index2 ? "--" : NumberUtils.keepPrecision(kLineData.getRsiData24().get(index2).getY(), 2));
                barChart.setDescriptionCustom(new int[]{labelColor2, colorUp2, colorMd2, colorDn2}, new String[]{s8, s9, s10, s11});
                break;
            }
            case SUB_CHART_WR: {
                int index3 = mainTextIndex - kLineData.getCurStartIndex();
                int labelColor3 = ContextCompat.getColor(mContext, R.color.label_text);
                int colorUp3 = ContextCompat.getColor(mContext, R.color.ma5);

                String s12 = String.format("WR(%s) ", KLineParams.WR_1);
                // WR shows a value only once the index reaches WR_1 - 1. Example: WR_1 14 shows
                // "--" for indices below 13. The list is read at the unshifted index.
                String s13 = String.format("WR1: %s", index3 >= KLineParams.WR_1 - 1 ? NumberUtils.keepPrecision(kLineData.getWrData().get(index3).getY(), 2) : "--");
                barChart.setDescriptionCustom(new int[]{labelColor3, colorUp3}, new String[]{s12, s13});
                break;
            }
        }
    }

    /**
     * Visible bar count is total divided by X scale, e.g. 500 bars at scale 2.5 leaves 200
     * visible.
     */
    private float calcShowCount(int total, float scaleX) {
        return total / scaleX;
    }

    /**
     * Callbacks fired from the candle chart's gestures: onLoadMoreData when the left edge nears
     * the first loaded bar, onRefreshData when the right edge reaches the last bar, and
     * onCancelRefresh after scrolling back from that edge.
     */
    public interface DataListener {

        void onLoadMoreData();


        void onCancelRefresh();

        void onRefreshData();
    }
}
