/*
 * Shows a paged K-line chart for one index code and keeps its newest bars polled. initData asks
 * the presenter for indicator settings, and the first settings result calls loadPageData for page
 * 1. Every history result makes the presenter start the interval poll, whose result
 * loadKLineIntervalData merges into the chart. The chart's DataListener loads more pages and
 * starts or cancels the poll, while page, isloaded and isTimerInterval carry state between these
 * callbacks. Taps on the chart cycle the main or sub indicator. A KConfMessageEvent saves new
 * parameters, stops polling and runs the settings-then-data sequence again.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.IndexMessageEvent;
import ai.tick.www.etfzhb.event.KConfMessageEvent;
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
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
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

/**
 * K线相关
 */
public class IndexKLNFragment extends BaseFragment<IndexKLNPresenter> implements IndexKLNContract.View {

    /**
     * Bundle keys under which newInstance stores the arguments that initData and the visibility
     * callbacks read back.
     */
    private static final String CATEGORY = "KL_TYPE";// K线类型
    private static final String CATEGORY_NAME = "KL_NAME";// 类型名称
    private static final String CODE = "KL_CODE";// 股票代码
    private static final String MARKET = "KL_MARKET";// 市场
    private static final String FQ = "KL_FQ"; // 复权方式
    private static final String STOCKTYPE_KEY = "stockType"; // 股票类型

    @BindView(R.id.combinedchart)
    KLineChart combinedchart;

    @BindView(R.id.fq_btn)
    TextView fqTextbtn;

    private String category;
    private String categoryName;
    private String code;
    private int stockType;

    private String fq;

    /**
     * Current indicator and number of indicator slots for the sub chart (1 to 5) and the main
     * chart (1 to 3); chgSubChartData and chgMainChartData step through these and wrap back to 1.
     */
    private int subChartType = 1,subChartCount = 5;
    private int mainChartType = 2,mainChartCount = 3;

    private KLineDataManage kLineData;
    /**
     * Longest gesture, in milliseconds from touch-down, that still counts as a tap.
     */
    private int CLICK_THRESHOLD = 100;//点击界限
    private float mStartY, mStartX;
    private float mEndY, mEndX;
    private boolean isMove = false;//是否移动
    /**
     * Next history page to request; starts at 1, goes up after each non-empty page, and is reset
     * to 1 when a config event carries the fq item.
     */
    private int page = 1;
    /**
     * Set once the first non-empty page has been drawn; decides whether a settings result loads
     * page 1 or only re-applies the indicators.
     */
    private boolean isloaded;
    private final String mPageName = "分时行情-";
    /**
     * Pairs the statistics start in onSupportVisible with exactly one end in onSupportInvisible.
     */
    private boolean hasStarted;

    /**
     * True while an interval poll is regarded as running; refreshData and onRefreshData do nothing
     * while it is set, so the poll is not restarted on every chart callback.
     */
    private boolean isTimerInterval ;

    /**
     * Supplies the sticky scroll view whose header pager is told to stop intercepting during
     * horizontal drags; may be null, and each use checks it.
     */
    private IndexMKFragment parentFragment;

    public IndexKLNFragment() {
    }

    public void setParentFragment(IndexMKFragment f){
        this.parentFragment = f;
    }

    /**
     * The parent fragment is stored straight on the field, while the other values go into the
     * argument bundle.
     */
    public static IndexKLNFragment newInstance(String category,String code,int stockType,String categoryName,IndexMKFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        args.putString(CATEGORY_NAME, categoryName);
        args.putString(CODE, code);
        args.putInt(STOCKTYPE_KEY, stockType);

        IndexKLNFragment fragment = new IndexKLNFragment();
        fragment.setArguments(args);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_k_line;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Runs after the views are bound, so combinedchart exists here; it also creates kLineData,
        // which every load callback writes into.
        initChart();
    }

    @Override
    public void initData() {
        // Without arguments nothing is read and no settings request starts, so the chart stays
        // empty.
        if (getArguments()==null) return;
        category = getArguments().getString(CATEGORY);
        categoryName = getArguments().getString(CATEGORY_NAME);
        code = getArguments().getString(CODE);
        stockType = getArguments().getInt(STOCKTYPE_KEY);

        // Starts the chain: the settings result reaches loadKLineParams, which then loads page 1.
        if (mPresenter!=null) mPresenter.loadKlSettings();
    }

    private void initChart() {
        kLineData = new KLineDataManage(getActivity());
        combinedchart.initChart(false);

        final CandleCombinedChart candleChart = combinedchart.getCandleChart();
        final MyCombinedChart barChart = combinedchart.getBarChart();

        candleChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Milliseconds since the finger went down, compared with CLICK_THRESHOLD on
                // release.
                long time = event.getEventTime() - event.getDownTime();
                ((QuoteTabActivity) getActivity()).mViewpager.requestDisallowInterceptTouchEvent(true);

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        //获取点击时候的Y轴Y轴坐标
                        mStartY = event.getY();
                        //获取点击时候的X轴X轴坐标
                        mStartX = event.getX();
                        // Raised for the length of the gesture and lowered again on ACTION_UP.
                        HeaderScrollView.hasK = true;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // A horizontal move of more than 4 px counts as a chart drag: the header
                        // pager stops intercepting and the candle chart's own scrolling is turned
                        // off until the finger lifts.
                        if (Math.abs(event.getX() - mStartX) > 4) {
                            if(parentFragment!=null && parentFragment.getStickyScrollView() !=null ){
                                parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(true);
                            }
                            candleChart.disableScroll();
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        HeaderScrollView.hasK = false;

                        //获取点击时候的Y轴Y轴坐标
                        mEndY = event.getY();
                        //获取点击时候的X轴X轴坐标
                        mEndX = event.getX();

                        // 点击切换图表
                        if (isAClick(mStartX, mEndX, mStartY, mEndY) && time < CLICK_THRESHOLD) {
                            // A tap with mEndY > candleHeight - barHeight switches the sub chart,
                            // any tap higher switches the main chart. Example: candle height 600
                            // and bar height 200 put the boundary at y = 400, so a tap at y = 450
                            // cycles the sub indicator.
                            float y = candleChart.getHeight();
                            float barHeight = barChart.getHeight();
                            if (mEndY - y + barHeight > 0) {
                                chgSubChartData(false);
                            } else {
                                chgMainChartData(false);
                            }
                        }
                        // Scrolling and pager interception are restored on every release, tap or
                        // not.
                        candleChart.enableScroll();
                        if(parentFragment!=null && parentFragment.getStickyScrollView() !=null ) {
                            parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(false);
                        }

                        break;

                }
                // Returning false leaves the event to the chart's own handling as well.
                return false;

            }
        });


        combinedchart.setDataListener(new KLineChart.DataListener() {
            @Override
            public void onLoadMoreData() {
                // Categories "0", "1", "2", "3" and "7" never load older pages; for the others the
                // poll is cancelled before the next page request, and the presenter starts it
                // again when that request finishes.
                if(!(category.equals("0") ||category.equals("1") ||category.equals("2") ||category.equals("3") ||category.equals("7")  ) ) {
                    mPresenter.cancelMIKLTask();
                    loadPageData();
                    isTimerInterval = false;
                }
            }

            @Override
            public void onRefreshData() {
                // The flag keeps repeated refresh callbacks from restarting the poll;
                // onCancelRefresh clears it so a later callback can start it again.
                if(!isTimerInterval){
                    refreshData();
                    isTimerInterval = true;
                }
            }

            @Override
            public void onCancelRefresh() {
                if(isTimerInterval){
                    mPresenter.cancelMIKLTask();
                    isTimerInterval = false;
                }
            }
        });

    }

    public void loadPageData() {
        // Requests the current page; the presenter sends page 1 to loadKLineData and any later
        // page to loadKLineMoreData.
        mPresenter.getKlineData(code,category,page);
    }

    public void refreshData() {
        if(!isTimerInterval) {
            // Always asks for page 1 of the interval data, which holds the newest bars.
            mPresenter.getKLineIntervalData(code, category, 1);
        }
    }

    /**
     * With b false the type first advances by one; with b true the current type is kept unless its
     * indicator is hidden. Types 2 (MA) and 3 (BOLL) are skipped while hidden, and anything past
     * mainChartCount wraps to 1. Example: type 1 with SHOW_MA and SHOW_BOLL both false goes to 2,
     * skips to 3 and then 4, and wraps to 1.
     */
    private void chgMainChartData(boolean b) {
        if (!b) {
            mainChartType++;
        }
        switch (mainChartType) {
            case 1:
                break;
            case 2: //MA
                if(!KLineParams.SHOW_MA) {
                    mainChartType++;
                    if (!KLineParams.SHOW_BOLL) {
                        mainChartType++;
                    }
                }
                break;
            case 3: // BOLL
                if (!KLineParams.SHOW_BOLL) {
                    mainChartType++;
                }
                break;
        }
        if (mainChartType > mainChartCount) {
            mainChartType = 1;
        }
        combinedchart.doCandleChartSwitch(mainChartType);
    }

    /**
     * Same stepping as chgMainChartData over five sub types: hidden MACD (2), KDJ (3) and RSI (4)
     * are skipped in that order, and the range is wrapped both before and after skipping. Example:
     * from type 1 with only SHOW_MACD false, the type goes to 2 and then 3; from 5 it wraps to 1
     * first.
     */
    private void chgSubChartData(boolean b) {
        if (!b) {
            subChartType++;
        }
        if (subChartType > subChartCount) {
            subChartType = 1;
        }
        switch (subChartType) {
            case 1:
                break;
            case 2: //MACD
                if(!KLineParams.SHOW_MACD) {
                    subChartType++;
                    if (!KLineParams.SHOW_KDJ) {
                        subChartType++;
                        if (!KLineParams.SHOW_RSI) {
                            subChartType++;
                        }
                    }
                }
                break;
            case 3: // KDJ
                if (!KLineParams.SHOW_KDJ) {
                    subChartType++;
                    if (!KLineParams.SHOW_RSI) {
                        subChartType++;
                    }
                }
                break;
            case 4: // RSI
                if (!KLineParams.SHOW_RSI) {
                    subChartType++;
                }
                break;
        }
        if (subChartType > subChartCount) {
            subChartType = 1;
        }
        combinedchart.doBarChartSwitch(subChartType);
    }

    @Override
    public void loadKLineData(KLineBean bean, String category) {

        // An empty or failed first page draws nothing and leaves page and isloaded unchanged, but
        // the flag below is still set because the presenter starts the poll after every history
        // result.
        if(bean != null && !ObjectUtils.isEmpty(bean.getData())){
            // Replaces the chart's data with this page, passing the total from the response.
            kLineData.parseKlineData(bean.getData(),code, StockType.INDEX,bean.getTotal(),false);
            combinedchart.setDataToChart(kLineData);

            // Posts the stock part of the response on the event bus, tagged "kl" with this code.
            EventBus.getDefault().post(new IndexMessageEvent(bean.getStock(),"kl",code));

            // After page 1 the next loadPageData asks for page 2, which the presenter routes to
            // loadKLineMoreData.
            page++;
            isloaded = true;
        }

        isTimerInterval = true;

    }

    @Override
    public void loadKLineMoreData(KLineBean bean, String category) {
        if(bean != null && !ObjectUtils.isEmpty(bean.getData())){
            // Older bars are added to the existing data instead of replacing it; an empty page
            // leaves page unchanged, so the same page is asked for again on the next load-more.
            kLineData.parseKlineMoreData(bean.getData(),code,false);
            combinedchart.dynamicsAddMore(kLineData);
            page++;
        }
    }

    @Override
    public void loadKLineIntervalData(KLineBean bean, String category) {

        if(bean != null && !ObjectUtils.isEmpty(bean.getData())) {
            // Merges the newest bars into the current data and updates the chart in place.
            kLineData.parseKlineNewestData(bean.getData(), code,false);
            combinedchart.dynamicsAddUpdate(kLineData);

            EventBus.getDefault().post(new IndexMessageEvent(bean.getStock(),"kl",code));

        }

    }

    @Override
    public void loadKLineParams(KLParamBean bean) {

        // A null bean means the settings request failed, so the locally stored parameters are
        // loaded instead.
        if(bean == null){
            KParasUtils.loadParas();
        }else{
            KParasUtils.loadParas(bean);
        }

        // KLineParams.FQ has just been set through KParasUtils; "0" is labelled as unadjusted, any
        // other value as forward-adjusted.
        fq = KLineParams.FQ;
        if ("0".equals(fq)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }

        // The first settings result loads page 1. Later results re-apply indicator visibility,
        // with b == true so the current type is kept when it is still shown, and restart polling.
        if(!isloaded){
            loadPageData();
        }else{
            chgSubChartData(true);
            chgMainChartData(true);
            refreshData();
            isTimerInterval = true;
        }

    }

    /**
     * Delivered on the main thread while the fragment is registered, which is only between
     * onSupportVisible and onSupportInvisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KConfMessageEvent event) {

        KLineConf conf = event.conf;

        // Parsing fills the cache and updates KLineParams and this fragment's fields; the cache is
        // then saved through KParasUtils.
        KLineParamsCache cache = new KLineParamsCache();
        parserToKLineParams(conf, cache);
        if ("0".equals(KLineParams.FQ)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }
        KParasUtils.saveParams(cache);

        // K线 成交量 入参变更
        // 先停止定时器轮询
        // 再重新加载K线信息
        if (mPresenter!=null) {
            // The poll is cancelled before the settings are reloaded; loadKLineParams then loads
            // page 1 if the fq item reset isloaded, or otherwise re-applies the indicators and
            // restarts the poll.
            mPresenter.cancelMIKLTask();
            isTimerInterval = false;
            mPresenter.loadKlSettings();
        }

    }

    /**
     * Header sections are skipped. The "fq" item sets KLineParams.FQ, the fq field and the cache,
     * resets page to 1 and marks the data for reload. Every other item passes its name,
     * visibility and the items of its first param group (null when it has none).
     */
    private void parserToKLineParams(KLineConf conf, KLineParamsCache cache) {
        List<KLineConfSection> data = conf.getData();
        for (KLineConfSection datum : data) {
            if(datum.isHeader) continue;
            KLineConf.Item item = datum.t;

            String name = item.getName();
            List<KLineIndPara> list = item.getParams();
            List<KLineConf.ParaItem> pl = null;
            if(CollectionUtils.isNotEmpty(list)){
                pl = list.get(0).getItems();
            }
            if("fq".equals(name)){
                KLineParams.FQ = fq = item.getValue();
                cache.FQ = fq;
                page = 1;
                isloaded = false;
                continue;
            }
            KParasUtils.setKLineSettings(name,item.isShow(),pl,cache);
        }

    }

    /**
     * A gesture counts as a tap only when it moves at most 30 px along each axis; its duration is
     * checked by the caller.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > 30 || differenceY > 30) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.setting_btn)
    public void onSettings() {
        KLineConfActivity.launch(getActivity());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registration is guarded so repeated visibility callbacks do not register twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Statistics start once per visible period, named by the page prefix and the category name
        // from the arguments.
        if(!hasStarted){
            hasStarted = true;
            categoryName = getArguments().getString(CATEGORY_NAME);
            String stats = mPageName + categoryName;
            UmengUtils.startStatistics(this.getClass(),stats);
        }

        // Starts the poll unless it is already flagged as running; the flag is then set here only
        // once data has been loaded.
        refreshData();
        if(isloaded){
            isTimerInterval = true;
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        // Polling stops while hidden, and the flag is cleared so refreshData can restart it on the
        // next onSupportVisible.
        mPresenter.cancelMIKLTask();
        isTimerInterval = false;

        if(hasStarted){
            categoryName = getArguments().getString(CATEGORY_NAME);
            String stats = mPageName + categoryName;
            UmengUtils.endStatistics(this.getClass(),stats);
            hasStarted = false;
        }

    }

    @OnClick(R.id.hz_quotes_btn)
    public void onHz(){
        // Passes the host activity's quote list, selected index and chart tab to the other quote
        // screen, then closes the host.
        ArrayList<RealtimeQuotesBean.Item> data = ((QuoteTabActivity) getContext()).getData();
        int index = ((QuoteTabActivity) getContext()).getIndex();
        HzQuoteTabActivity.launch(mContext,data,index,((QuoteTabActivity) mContext).getChartTab());
        ((QuoteTabActivity) getContext()).finish();
    }

}
