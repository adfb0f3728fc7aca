/*
 * Shows a fund's candlestick chart, with a main indicator area and a sub indicator area, and keeps
 * it filled through KLPresenter. Loading begins when initData asks for indicator settings;
 * loadKLineParams applies them and requests the first page, and later pages, adjustment switches
 * and refreshes come back through the other View callbacks. The isTimerInterval flag is shared by
 * the chart's data listener, the load callbacks and the visibility hooks, and refreshData sends a
 * request only while it is false. Taps on the chart cycle through indicators, and settings changes
 * arrive as a KConfMessageEvent while the fragment is visible.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KConfMessageEvent;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineConfSection;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;
import ai.tick.www.etfzhb.info.bean.KLineParamsCache;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KLFragment extends BaseFragment<KLPresenter> implements KLContract.View {

    /**
     * Bundle keys shared by newInstance and initData.
     */
    private static final String CODE = "KL_CODE";
    private static final String CATEGORY = "KL_TYPE";
    private static final String CATEGORY_NAME = "KL_NAME";
    private static final String MARKET = "KL_MARKET";
    private static final String FQ = "KL_FQ";
    private static final String STOCKTYPE_KEY = "stockType";

    //k线
    @BindView(R.id.combinedchart)
    KLineChart combinedchart;
    @BindView(R.id.fq_btn)
    TextView fqTextbtn;

    /**
     * Parsed candle data, created in initChart and reused by every parse call below.
     */
    private KLineDataManage kLineData;

    /**
     * Current adjustment mode, set from KLineParams.FQ in loadKLineParams; parserToKLineParams
     * compares against it, so it must be set before a config event arrives.
     */
    private String fq;
    private String code;
    private String market;
    private String category;
    private String categoryName;
    /**
     * While true, refreshData does nothing; every cancelMIKLTask call in this class except one in
     * onMessageEvent is followed by clearing it.
     */
    private boolean isTimerInterval;

    /**
     * Current indicator index for the sub chart (1 to subChartCount) and the main chart (1 to
     * mainChartCount), advanced by taps and rechecked against the KLineParams visibility flags.
     */
    private int subChartType = 1;
    private int subChartCount = 5;
    private int mainChartType = 2;
    private int mainChartCount = 3;

    /**
     * Touch positions at down and up, used to tell a tap from a drag.
     */
    private float mStartX, mStartY, mEndX, mEndY;
    /**
     * Longest press, in milliseconds, that still counts as a tap.
     */
    private int CLICK_THRESHOLD = 100;

    private float cost = -2.1474836E9F;

    private boolean isMove = false;
    private int stockType;
    private boolean chgFq;
    /**
     * Set once a first page or an adjustment switch has drawn data; decides whether
     * loadKLineParams loads a page or only reapplies settings.
     */
    private boolean isloaded;
    /**
     * Pairs the analytics start in onSupportVisible with the end in onSupportInvisible.
     */
    private boolean hasStarted;
    /**
     * Next page to request; starts at 1 and grows after each non-empty first or more load.
     */
    private int page = 1;
    private final String mPageName = "分时行情-";
    /**
     * Set directly on the instance rather than kept in the arguments; the touch handler checks it
     * for null before use.
     */
    private QuotesMKFragment parentFragment;

    public KLFragment() {
    }

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public static KLFragment newInstance(String category, String code, String market, int stockType, String categoryName, QuotesMKFragment parentFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY, category);
        bundle.putString(CATEGORY_NAME, categoryName);
        bundle.putString(CODE, code);
        bundle.putString(MARKET, market);
        bundle.putInt(STOCKTYPE_KEY, stockType);
        KLFragment fragment = new KLFragment();
        fragment.setArguments(bundle);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_k_line;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * initChart needs the bound combinedchart, so it runs from bindView.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initChart();
    }

    @Override
    public void initData() {
        // Without arguments the fields stay null and no settings are requested, so nothing is
        // fetched.
        if(getArguments() == null) return;
        category = getArguments().getString(CATEGORY);
        categoryName = getArguments().getString(CATEGORY_NAME);
        code = getArguments().getString(CODE);
        market = getArguments().getString(MARKET);
        stockType = getArguments().getInt(STOCKTYPE_KEY);
        // Settings are requested first because loadKLineParams is the callback that issues the
        // first page request.
        if (mPresenter != null)
            mPresenter.loadKlSettings();
    }

    private void initChart() {
        kLineData = new KLineDataManage(getActivity());

        combinedchart.initChart(false);
        CandleCombinedChart candleChart = combinedchart.getCandleChart();
        MyCombinedChart barChart = combinedchart.getBarChart();

        candleChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long duration = event.getEventTime() - event.getDownTime();
                ((QuoteTabActivity) getActivity()).mViewpager.requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartY = event.getY();
                        mStartX = event.getX();
                        // Static flag raised for the length of a touch on the chart and lowered on
                        // ACTION_UP.
                        HeaderScrollView.hasK = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float distanceX = Math.abs(event.getX() - mStartX);
                        // A horizontal move of more than 4 px counts as a drag: the header pager
                        // is told not to intercept and chart scrolling is disabled until
                        // ACTION_UP.
                        if (distanceX > 4) {
                            if (parentFragment != null && parentFragment.getStickyScrollView() != null) {
                                parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(true);
                            }
                            candleChart.disableScroll();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        HeaderScrollView.hasK = false;
                        mEndY = event.getY();
                        mEndX = event.getX();
                        // A tap is an up event within 30 px of the down point on both axes and
                        // under 100 ms after it.
                        if (isAClick(mStartX, mEndX, mStartY, mEndY) && duration < CLICK_THRESHOLD) {
                            float candleHeight = candleChart.getHeight();
                            float barHeight = barChart.getHeight();
                            // With candleHeight 600 and barHeight 200, a tap at y 450 gives 50 and
                            // switches the sub chart, while a tap at y 300 gives -100 and switches
                            // the main chart.
                            float subKL = mEndY - candleHeight + barHeight * 1;
                            if (subKL > 0) {
                                chgSubChartData(false);
                            } else {
                                chgMainChartData(false);
                            }
                        }
                        // Interception and scrolling are restored on every ACTION_UP, whether or
                        // not it was a tap.
                        if (parentFragment != null && parentFragment.getStickyScrollView() != null) {
                            parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(false);
                        }
                        candleChart.enableScroll();
                        break;
                }

                // Returning false lets the chart still handle the event itself.
                return false;
            }
        });
        combinedchart.setDataListener(new KLineChart.DataListener() {
            @Override
            public void onLoadMoreData() {
                // More pages are loaded only for categories other than 0, 1, 2, 3 and 7. The
                // running task is cancelled first and the flag cleared, so the next onRefreshData
                // can start a refresh.
                if (!category.equals("0") && !category.equals("1") && !category.equals("2") && !category.equals("3") && !category.equals("7")) {
                    mPresenter.cancelMIKLTask();
                    loadPageData();
                    isTimerInterval = false;
                }
            }

            @Override
            public void onRefreshData() {
                // Repeated callbacks start at most one refresh until onCancelRefresh or another
                // path clears the flag.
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

    public void loadPageData() {
        mPresenter.getKlineData(code, category, fq, page);
    }

    public void loadFqData() {
        mPresenter.chgFqKlineData(code, category, fq, page);
    }

    /**
     * Always asks for page 1; callers raise the flag themselves after calling this.
     */
    public void refreshData() {
        if (!isTimerInterval) {
            mPresenter.getKLineIntervalData(code, category, fq, 1);
        }
    }

    /**
     * With initial false the main indicator advances; with true the current type is only
     * rechecked. Cases fall through: 2 is skipped when MA is hidden and 3 when BOLL is hidden, and
     * anything above mainChartCount wraps to 1. Example: from 1 a tap gives 2; with MA hidden it
     * becomes 3, and with BOLL also hidden it becomes 4 and wraps to 1.
     */
    private void chgMainChartData(boolean initial) {
        if (!initial) {
            mainChartType += 1;
        }
        combinedchart.showCostValue();
        switch (mainChartType) {
            case 2:
                if (KLineParams.SHOW_MA) {
                    break;
                } else {
                    mainChartType += 1;
                }
            case 3:
                if (KLineParams.SHOW_BOLL) {
                    break;
                } else {
                    mainChartType += 1;
                }
        }
        if (mainChartType > mainChartCount) {
            mainChartType = 1;
        }
        combinedchart.doCandleChartSwitch(mainChartType);
    }

    /**
     * Same scheme for the sub chart: 2, 3 and 4 are skipped when MACD, KDJ or RSI are hidden,
     * while 1 and 5 are always accepted. Example: from 5 a tap gives 6, which wraps to 1; from 1 a
     * tap gives 2, which becomes 3 when MACD is hidden and KDJ is shown.
     */
    private void chgSubChartData(boolean initial) {
        if (!initial) {
            subChartType += 1;
        }
        if (subChartType > subChartCount) {
            subChartType = 1;
        }
        switch (subChartType) {
            case 2:
                if (KLineParams.SHOW_MACD) {
                    break;
                } else {
                    subChartType += 1;
                }
            case 3:
                if (KLineParams.SHOW_KDJ) {
                    break;
                } else {
                    subChartType += 1;
                }
            case 4:
                if (KLineParams.SHOW_RSI) {
                    break;
                } else {
                    subChartType += 1;
                }
        }
        if (subChartType > subChartCount) {
            subChartType = 1;
        }
        combinedchart.doBarChartSwitch(subChartType);
    }

    @Override
    public void loadKLineData(KLineBean bean, String code) {
        // Ignored during a long press. Otherwise non-empty data replaces the chart contents, the
        // stock info is broadcast as a QuoteMessageEvent tagged "kl", the cost line is drawn, and
        // page advances so the next loadPageData asks for the following page.
        if (combinedchart.isLongPressed()) {
            return;
        }
        if (bean != null && !ObjectUtils.isEmpty(bean.getData())) {
            kLineData.parseKlineData((ArrayList<List<String>>) bean.getData(), this.code, StockType.FUND, bean.getTotal(), false);
            combinedchart.setDataToChart(kLineData);
            EventBus.getDefault().post(new QuoteMessageEvent(bean.getStock(), "kl", this.code));
            showCost(bean);
            ++page;
            isloaded = true;
        }
        // Raised even when no data arrived, so refreshData stays idle until the flag is cleared.
        isTimerInterval = true;
    }

    /**
     * Skipped while the chart reports it is loading; otherwise the page is added through
     * parseKlineMoreData and dynamicsAddMore, and page advances, with no QuoteMessageEvent.
     */
    @Override
    public void loadKLineMoreData(KLineBean bean, String code) {
        if (combinedchart.isIsloading()) {
            return;
        }
        if (bean != null && !ObjectUtils.isEmpty(bean.getData())) {
            kLineData.parseKlineMoreData((ArrayList<List<String>>) bean.getData(), this.code, false);
            combinedchart.dynamicsAddMore(kLineData);
            ++page;
        }
    }

    /**
     * Newest candles go through parseKlineNewestData and dynamicsAddUpdate; skipped during a long
     * press or while the chart is loading.
     */
    @Override
    public void loadKLineIntervalData(KLineBean bean, String code) {
        if (combinedchart.isLongPressed()) {
            return;
        }
        if (combinedchart.isIsloading()) {
            return;
        }
        if (bean != null && !ObjectUtils.isEmpty(bean.getData())) {
            kLineData.parseKlineNewestData((ArrayList<List<String>>) bean.getData(), this.code, false);
            combinedchart.dynamicsAddUpdate(kLineData);
            EventBus.getDefault().post(new QuoteMessageEvent(bean.getStock(), "kl", this.code));
        }
    }

    /**
     * After an adjustment switch the drawn data is replaced through setReplaceDataToChart, and the
     * fragment counts as loaded.
     */
    @Override
    public void loadChgFqKLineData(KLineBean bean, String code) {
        if (combinedchart.isLongPressed()) {
            return;
        }
        if (combinedchart.isIsloading()) {
            return;
        }
        if (bean != null && !ObjectUtils.isEmpty(bean.getData())) {
            kLineData.parseKlineChgFqData((ArrayList<List<String>>) bean.getData(), this.code, StockType.FUND, bean.getTotal(), false);
            combinedchart.setReplaceDataToChart(kLineData);
            EventBus.getDefault().post(new QuoteMessageEvent(bean.getStock(), "kl", this.code));
            isloaded = true;
        }
    }

    /**
     * Null settings fall back to KParasUtils.loadParas() with no arguments. The fq mode and button
     * label follow KLineParams.FQ: "0" gives the unadjusted label, any other value the
     * forward-adjusted one. Before the first load this requests the current page; afterwards it
     * rechecks both indicator types with initial true, requests a refresh and raises the flag.
     */
    @Override
    public void loadKLineParams(KLParamBean data) {
        if (data == null) {
            KParasUtils.loadParas();
        } else {
            KParasUtils.loadParas(data);
        }
        fq = KLineParams.FQ;

        if ("0".equals(KLineParams.FQ)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }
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
     * Delivered on the main thread only while registered, between onSupportVisible and
     * onSupportInvisible. The new configuration goes into KLineParams and a cache, which is saved,
     * and the label is updated. If fq changed and data is loaded, the chart is reloaded in the new
     * mode. Settings are then reloaded, which reapplies the indicator choices through
     * loadKLineParams.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KConfMessageEvent event) {
        KLineConf conf = event.conf;
        KLineParamsCache cache = new KLineParamsCache();
        parserToKLineParams(conf, cache);
        if ("0".equals(KLineParams.FQ)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }
        KParasUtils.saveParams(cache);
        if (chgFq && isloaded) {
            mPresenter.cancelMIKLTask();
            loadFqData();
        }

        if (mPresenter != null) {
            mPresenter.cancelMIKLTask();
            isTimerInterval = false;
            mPresenter.loadKlSettings();
        }
    }

    /**
     * Header sections carry no setting and are skipped. The item named "fq" sets the mode in the
     * field, in KLineParams and in the cache; every other item passes its show flag and the items
     * of its first parameter group, or null when it has none, to KParasUtils.
     */
    private void parserToKLineParams(KLineConf conf, KLineParamsCache cache) {
        for (KLineConfSection section : conf.getData()) {
            if (section.isHeader) continue;
            KLineConf.Item t = section.t;
            final String name = t.getName();
            final List<KLineIndPara> params = t.getParams();
            List<KLineConf.ParaItem> _params = null;
            if (CollectionUtils.isNotEmpty(params)) {
                _params = params.get(0).getItems();
            }
            if ("fq".equals(name)) {
                String value = t.getValue();
                // Records whether the mode differs from the previous one; this.fq must already be
                // set here.
                chgFq = !this.fq.equals(value);
                fq = value;
                KLineParams.FQ = value;
                cache.FQ = fq;
            } else {
                KParasUtils.setKLineSettings(name, t.isShow(), _params, cache);
            }
        }
    }

    /**
     * When TRADE_COST has an entry for the code returned by getOldCode, that value is drawn as a
     * cost line.
     */
    private void showCost(KLineBean bean) {
        if (category.equals(category)) {
            String _code = CodeUtitls.getOldCode(bean.getCode());
            if (Constants.TRADE_COST.containsKey(_code)) {
                cost = Constants.TRADE_COST.get(_code).floatValue();
                // A cost whose magnitude is below 1E-15 is replaced by -3.4028235e+38f, the most
                // negative finite float, before it reaches addCostLimit.
                if (Math.abs(cost) < 1E-15) {
                    cost = -3.4028235e+38f;
                }
                combinedchart.addCostLimit(cost);
            }
        }
    }

    /**
     * True only when both axis distances are at most 30 px; a move of 20 px across and 35 px down
     * is not a tap.
     */
    private boolean isAClick(float x1, float x2, float y1, float y2) {
        float dvalueX = Math.abs(x1 - x2);
        float dvalueY = Math.abs(y1 - y2);
        if (dvalueX > 30 || dvalueY > 30) {
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.setting_btn)
    public void onSettings() {
        KLineConfActivity.launch(getActivity());
    }

    /**
     * Registering here and unregistering in onSupportInvisible limits settings events to the
     * visible fragment. Analytics start once per visible period under mPageName plus the category
     * name. onSupportInvisible clears the flag, so the refresh here goes out, and the flag is
     * raised again if data is already loaded.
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
        if (isloaded) {
            isTimerInterval = true;
        }
    }

    /**
     * Mirror of onSupportVisible: the task is cancelled and the flag cleared, so the next show can
     * start a fresh refresh.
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

    /**
     * Opens HzQuoteTabActivity with the host's quote list, current index and chart tab, then
     * finishes the host, which must be a QuoteTabActivity.
     */
    @OnClick(R.id.hz_quotes_btn)
    public void onHz() {
        ArrayList<RealtimeQuotesBean.Item> data = ((QuoteTabActivity) getContext()).getData();
        int index = ((QuoteTabActivity) getContext()).getIndex();
        HzQuoteTabActivity.launch(mContext, data, index, ((QuoteTabActivity) mContext).getChartTab());
        ((QuoteTabActivity) getContext()).finish();
    }
}
