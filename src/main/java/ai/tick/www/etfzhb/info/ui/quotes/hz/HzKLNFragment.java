/*
 * Shows one instrument's candlestick chart with a switchable indicator sub-chart, loading pages
 * through the presenter and rendering them via KLineDataManage into KLineChart. initData reads the
 * arguments and asks the presenter for chart settings. loadKLineParams then either loads the first
 * page or, once data is loaded, re-applies the indicator choices and starts an interval refresh.
 * Presenter callbacks handle first pages, older pages, newest-bar updates and re-adjusted
 * replacement data, and most of them post a HzQuoteMessageEvent. The isTimerInterval flag, shared
 * by chart callbacks, visibility changes and settings events, gates interval requests, while page
 * counts the pages loaded so far.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.HzQuoteMessageEvent;
import ai.tick.www.etfzhb.event.KConfMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineConfSection;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;
import ai.tick.www.etfzhb.info.bean.KLineParamsCache;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLContract;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.KParasUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.mikephil.charting.stockChart.KLineChart;
import com.github.mikephil.charting.stockChart.KLineParams;
import com.github.mikephil.charting.stockChart.charts.CandleCombinedChart;
import com.github.mikephil.charting.stockChart.charts.MyCombinedChart;
import com.github.mikephil.charting.stockChart.dataManage.KLineDataManage;
import com.github.mikephil.charting.stockChart.enums.StockType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the KLContract.View for an injected KLPresenter, which calls back into the load methods
 * below.
 */
public class HzKLNFragment extends BaseFragment<KLPresenter> implements KLContract.View {

    /**
     * Bundle keys written by newInstance and read back in initData and the visibility callbacks.
     */
    private static final String CATEGORY = "KL_TYPE";
    private static final String CATEGORY_NAME = "KL_CATEGORY_NAME";
    private static final String CODE = "KL_CODE";
    private static final String NAME = "KL_NAME";
    private static final String MARKET = "KL_MARKET";
    private static final String FQ = "KL_FQ";
    private static final String STOCKTYPE_KEY = "stockType";

    @BindView(R.id.combinedchart)
    KLineChart combinedchart;

    @BindView(R.id.fq_btn)
    TextView fqTextbtn;

    private String category;
    private String code;
    private String market;
    private String name;
    private int type;
    private StockType stockType;
    /**
     * While true, refreshData sends no interval request; it is set after a first load and cleared
     * when the interval task is cancelled.
     */
    private boolean isTimerInterval;

    private KLineDataManage kLineData; //k线数据解析

    /**
     * Indicator currently shown in the sub-chart, cycling through 1 to subChartCount.
     */
    private int subChartType = 1;
    private int subChartCount = 5;
    /**
     * Indicator currently shown on the main chart, cycling through 1 to mainChartCount.
     */
    private int mainChartType = 2;
    private int mainChartCount = 3;
    /**
     * Longest press, in milliseconds, that still counts as a tap.
     */
    private int CLICK_THRESHOLD = 100;

    /**
     * Next page to request, starting at 1 and advanced after each non-empty first or older page.
     */
    private int page = 1;
    private String fq;
    private boolean isloaded;
    /**
     * Stays at Integer.MIN_VALUE until showCost finds a trade cost for the code.
     */
    private float cost = Integer.MIN_VALUE;

    private float mStartY;
    private float mEndY;
    private float mStartX;
    private float mEndX;
    private String categoryName;

    /**
     * Set by parserToKLineParams when the incoming fq value differs from the current one.
     */
    private boolean chgFq;

    private final String mPageName = "分时行情-";

    /**
     * Pairs each start of page statistics with exactly one end.
     */
    private boolean hasStarted;

    private HzQuotesMKFragment parentFragment;


    public void setParentFragment(HzQuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The type argument is stored as an int; initData maps 0 to StockType.INDEX and any other
     * value to StockType.FUND.
     */
    public static HzKLNFragment newInstance(String category, String code, String name, String market, int type, String categoryName, HzQuotesMKFragment hzQuotesMKFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY, category);
        bundle.putString(CATEGORY_NAME, categoryName);
        bundle.putString(CODE, code);
        bundle.putString(NAME, name);
        bundle.putString(MARKET, market);
        bundle.putInt(STOCKTYPE_KEY, type);
        HzKLNFragment fragment = new HzKLNFragment();
        fragment.setArguments(bundle);
        fragment.setParentFragment(hzQuotesMKFragment);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_k_line_hz;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initChart();
    }

    @Override
    public void initData() {
        // With no arguments every field stays unset and no settings are requested, so nothing
        // loads.
        if (getArguments() == null) {
            return;
        }
        category = getArguments().getString(CATEGORY);
        categoryName = getArguments().getString(CATEGORY_NAME);
        code = getArguments().getString(CODE);
        market = getArguments().getString(MARKET);
        type = getArguments().getInt(STOCKTYPE_KEY);
        if (type == 0) {
            stockType = StockType.INDEX;
        } else {
            stockType = StockType.FUND;
        }
        name = getArguments().getString(NAME);

        // Requesting the settings starts loading, because the presenter answers through
        // loadKLineParams.
        if (mPresenter != null) {
            mPresenter.loadKlSettings();
        }
    }


    private void initChart() {
        kLineData = new KLineDataManage(getActivity());
        combinedchart.initChart(true);
        CandleCombinedChart mainChart = combinedchart.getCandleChart();
        MyCombinedChart subChart = combinedchart.getBarChart();
        // Taps on the chart switch indicators, while other gestures are left to the chart itself.
        mainChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Time since the finger went down, which is compared with CLICK_THRESHOLD on
                // release; the next line also stops the activity's view pager from taking over
                // horizontal drags.
                long millisec = event.getEventTime() - event.getDownTime();
                ((HzQuoteTabActivity) (getActivity())).mViewpager.requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        mStartY = event.getY();
                        mStartX = event.getX();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getX() - mStartX) > 4) {
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        mEndY = event.getY();
                        mEndX = event.getX();
                        // a short tap switches the indicator of the chart area that was touched
                        if (isAClick(mStartX, mEndX, mStartY, mEndY) && millisec < CLICK_THRESHOLD) {
                            float mainHeight = mainChart.getHeight();
                            float subHeight = subChart.getHeight();
                            // Taps whose y is more than mainHeight minus subHeight count as the
                            // sub-chart; for example, with heights 800 and 200, y 650 gives 50 and
                            // switches the sub-chart, while y 500 switches the main chart.
                            if (mEndY - mainHeight + subHeight > 0) {
                                chgSubChartData(false);
                            } else {
                                chgMainChartData(false);
                            }
                        }

                    default:
                        break;
                }
                // Returning false leaves the event to the chart, so scrolling and zooming still
                // work.
                return false;
            }
        });
        combinedchart.setDataListener(new KLineChart.DataListener() {
            @Override
            public void onLoadMoreData() {
                // Older pages are only fetched for categories other than "0", "1", "2", "3" and
                // "7".
                if (!category.equals("0") && !category.equals("1") && !category.equals("2") && !category.equals("3") && !category.equals("7")) {
                    // The interval task is cancelled before paging, and the flag is cleared so a
                    // later onRefreshData can start it again.
                    mPresenter.cancelMIKLTask();
                    loadPageData();
                    isTimerInterval = false;
                }
            }

            @Override
            public void onRefreshData() {
                // The flag makes repeated refresh callbacks send a single interval request.
                if (!isTimerInterval) {
                    refreshData();
                    isTimerInterval = true;
                }
            }

            @Override
            public void onCancelRefresh() {
                if (isTimerInterval) {
                    mPresenter.cancelMIKLTask();
                    isTimerInterval = false;
                }
            }
        });
    }

    /**
     * Requests whatever page the counter holds, using the current fq setting.
     */
    public void loadPageData() {
        mPresenter.getKlineData(code, category, fq, page);
    }

    /**
     * Interval requests always ask for page 1, which holds the newest bars.
     */
    public void refreshData() {
        if (!isTimerInterval) {
            mPresenter.getKLineIntervalData(code, category, fq, 1);
        }
    }

    /**
     * K线切换<br>
     * * 主图切换切换：主图无、（均线、BOLL）<br>
     * * 副图切换切换：无副图成交量、（MACD、KDJ、RSI）
     */
    private void chgMainChartData(boolean isInit) {
        // With isInit false the type advances by one; with isInit true the current type is checked
        // again against the settings. For example, type 1 becomes 2 and stays there if SHOW_MA is
        // set; otherwise it moves to 3, and if SHOW_BOLL is also off it becomes 4 and wraps to 1.
        if (!isInit) {
            mainChartType++;
        }
        switch (mainChartType) {
            case 2:// 只显示均线
                if (KLineParams.SHOW_MA) {
                    break;
                }
                mainChartType++;
            case 3:// 显示boll
                if (!KLineParams.SHOW_BOLL) {
                    mainChartType++;
                }
            default:
                break;
        }
        if (mainChartType > mainChartCount) {
            mainChartType = 1;
        }
        combinedchart.doCandleChartSwitch(mainChartType);
    }

    /**
     * Hidden indicators are skipped by falling through the cases. For example, from 1 the type
     * moves to 2, and with SHOW_MACD off and SHOW_KDJ on it stops at 3. Type 5 is not a case, so
     * it is shown as it is.
     */
    private void chgSubChartData(boolean isInit) {
        if (!isInit) {
            subChartType++;
        }


        // Wrapping before the switch turns an advanced 6 back into 1.
        if (subChartType > subChartCount) {
            subChartType = 1;
        }
        switch (subChartType) {
            case 2:// 只显示MACD
                if (KLineParams.SHOW_MACD) {
                    break;
                }
                subChartType++;
            case 3:// 显示KDJ
                if (KLineParams.SHOW_KDJ) {
                    break;
                }
                subChartType++;
            case 4:// 显示RSI
                if (!KLineParams.SHOW_RSI) {
                    subChartType++;
                }
            default:
                break;
        }
        // A skipped RSI at 4 becomes 5, which is in range, so this wrap only matters if
        // subChartCount is lowered.
        if (subChartType > subChartCount) {
            subChartType = 1;
        }
        combinedchart.doBarChartSwitch(subChartType);
    }


    @Override
    public void loadKLineData(KLineBean data, String flag) {
        // While the user long-presses to inspect a bar, incoming data is dropped so the chart
        // doesn't redraw under the finger.
        if (combinedchart.isLongPressed()) {
            return;
        }
        if (data != null) {
            if (!ObjectUtils.isEmpty(data.getData())) {
                // The total count is passed along so the chart can tell whether older pages
                // remain.
                kLineData.parseKlineData(data.getData(), code, stockType, data.getTotal(), true);
                combinedchart.setDataToChart(kLineData);

                EventBus.getDefault().post(new HzQuoteMessageEvent(data.getStock(), "kl", code, name));
                showCost(data);
                page++;
                isloaded = true;
            }
        }
        // Set even when data is null or empty, which stops refreshData from sending interval
        // requests until the flag is cleared.
        isTimerInterval = true;
    }

    @Override
    public void loadKLineMoreData(KLineBean data, String flag) {
        // An older page is dropped while the chart reports it is still loading.
        if (combinedchart.isIsloading()) {
            return;
        }
        if (data != null) {
            if (!ObjectUtils.isEmpty(data.getData())) {
                kLineData.parseKlineMoreData(data.getData(), code, true);
                combinedchart.dynamicsAddMore(kLineData);
                page++;
            }
        }
    }

    @Override
    public void loadKLineIntervalData(KLineBean data, String flag) {
        if (combinedchart.isLongPressed()) {
            return;
        }
        if (combinedchart.isIsloading()) {
            return;
        }
        if (data != null) {
            if (!ObjectUtils.isEmpty(data.getData())) {
                // Only the newest bars are parsed and merged into the existing data, so the page
                // counter is left alone.
                kLineData.parseKlineNewestData(data.getData(), code, true);
                combinedchart.dynamicsAddUpdate(kLineData);
                EventBus.getDefault().post(new HzQuoteMessageEvent(data.getStock(), "kl", code, name));

            }
        }
    }

    @Override
    public void loadChgFqKLineData(KLineBean data, String flag) {
        if (combinedchart.isLongPressed()) {
            return;
        }
        if (data != null) {
            if (!ObjectUtils.isEmpty(data.getData())) {
                // Parsed as StockType.FUND, the only type for which onMessageEvent asks for
                // re-adjusted data.
                kLineData.parseKlineChgFqData(data.getData(), code, StockType.FUND, data.getTotal(), false);
                combinedchart.setReplaceDataToChart(kLineData);
                EventBus.getDefault().post(new HzQuoteMessageEvent(data.getStock(), "kl", code, name));
                isloaded = true;
            }
        }
    }

    @Override
    public void loadKLineParams(KLParamBean bean) {
        // With no settings from the presenter, KParasUtils loads its defaults.
        if (bean == null) {
            KParasUtils.loadParas();
        } else {
            KParasUtils.loadParas(bean);
        }
        // fq is taken from the global KLineParams.FQ, which KParasUtils has just filled.
        fq = KLineParams.FQ;
        if ("0".equals(fq)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }
        // The first call loads a page; later calls re-apply the current indicator choices and
        // restart the interval refresh.
        if (!isloaded) {
            loadPageData();
        } else {
            chgSubChartData(true);
            chgMainChartData(true);
            refreshData();
            isTimerInterval = true;
        }
    }

    /**
     * Sends the current page counter along with the new fq value.
     */
    public void loadFqData() {
        mPresenter.chgFqKlineData(code, category, fq, page);
    }

    /**
     * Delivered on the main thread, and only while the fragment is visible and registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KConfMessageEvent event) {
        KLineConf conf = event.conf;
        KLineParamsCache bean = new KLineParamsCache();

        // This updates fq and chgFq, so it must run before the checks below.
        parserToKLineParams(conf, bean);
        if ("0".equals(KLineParams.FQ)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }
        mPresenter.cancelMIKLTask();
        KParasUtils.saveParams(bean);
        // Data is refetched only when fq changed, a first page is already shown, and the
        // instrument is a FUND.
        if (chgFq && isloaded && StockType.FUND == stockType) {
            mPresenter.cancelMIKLTask();
            loadFqData();
        }

        // Reloading the settings goes back through loadKLineParams, which re-applies the
        // indicators and restarts the refresh.
        if (mPresenter != null) {
            mPresenter.cancelMIKLTask();
            isTimerInterval = false;
            mPresenter.loadKlSettings();
        }
    }


    /**
     * Header rows are skipped, and each item passes only the items of its first parameter group.
     * fq must already be set by loadKLineParams, because equals is called on it.
     */
    private void parserToKLineParams(KLineConf conf, KLineParamsCache bean) {

        for (KLineConfSection itemBean : conf.getData()) {
            if (itemBean.isHeader) {
                continue;
            }
            KLineConf.Item item = itemBean.t;
            String name = item.getName();
            boolean show = item.isShow();
            String s = item.getValue();
            List<KLineIndPara> params = item.getParams();
            List<KLineConf.ParaItem> paras = null;
            if (CollectionUtils.isNotEmpty(params)) {
                KLineIndPara kpara = params.get(0);
                paras = kpara.getItems();
            }
            if ("fq".equals(name)) {
                chgFq = !fq.equals(s);
                fq = s;
                KLineParams.FQ = s;
                bean.FQ = fq;
            } else {
                KParasUtils.setKLineSettings(name, show, paras, bean);
            }
        }
    }


    /**
     * Looks up a trade cost by the code from the data after CodeUtitls.getOldCode converts it;
     * codes not in Constants.TRADE_COST add no cost line.
     */
    private void showCost(KLineBean data) {
        if (category.equals(category)) {
            String oldCode = CodeUtitls.getOldCode(data.getCode());

            if (Constants.TRADE_COST.containsKey(oldCode)) {
                float tc = Constants.TRADE_COST.get(oldCode).floatValue();
                cost = tc;
                // A cost of zero becomes -Float.MAX_VALUE before it reaches the chart.
                if (Math.abs(cost) < 1e-15) {
                    cost = -Float.MAX_VALUE;
                }
                combinedchart.addCostLimit(cost);
            }
        }
    }

    /**
     * Counts as a tap only if both moves are 30 pixels or less; for example, 20 across and 35 down
     * returns false.
     */
    private boolean isAClick(float x1, float x2, float y1, float y3) {
        float x = Math.abs(x1 - x2);
        float y = Math.abs(y1 - y3);
        if (x > 30 || y > 30) {
            return false;
        } else
            return true;

    }

    /**
     * Changed settings come back as a KConfMessageEvent, which reaches onMessageEvent once the
     * fragment is visible again.
     */
    @OnClick(R.id.setting_btn)
    public void onSettings() {
        KLineConfActivity.launch(getActivity());
    }


    /**
     * Registers for settings events, starts page statistics once per visible period, and asks for
     * an interval refresh.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!hasStarted) {
            hasStarted = true;
            categoryName = getArguments().getString(CATEGORY_NAME);
            String pageName = mPageName + categoryName;

            UmengUtils.startStatistics(this.getClass(), pageName);
        }
        refreshData();
        // The flag is only set when data exists, so before the first load a later refresh can
        // still fire.
        if (isloaded) {
            isTimerInterval = true;
        }

    }

    /**
     * Stops the events, the interval task and the statistics that onSupportVisible started, so
     * nothing refreshes while hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelMIKLTask();
        isTimerInterval = false;

        if (hasStarted) {
            categoryName = getArguments().getString(CATEGORY_NAME);
            String pageName = mPageName + categoryName;
            UmengUtils.endStatistics(this.getClass(), pageName);
            hasStarted = false;
        }
    }
}
