/*
 * Shows a candlestick chart for one security inside a quotes tab, loading it page by page through
 * KLTabPresenter and keeping indicator and price-adjustment settings in the static fields of
 * KLineParams. initData asks the presenter for saved settings, and loadKLineParams applies them,
 * makes the fragment the chart's refresh listener and shows loading. onLoadMoreBegin then restores
 * the main and child indicators and requests the current page, whose result arrives in
 * loadKLineData or loadKLineIntervalData. Taps on the chart cycle through the enabled main or
 * child indicators. EventBus messages, received only while the fragment is visible, pass on quote
 * data or apply a new chart configuration.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.HzQuoteMessageEvent;
import ai.tick.www.etfzhb.event.KConfMessageEvent;
import ai.tick.www.etfzhb.event.KLMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineConfSection;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;
import ai.tick.www.etfzhb.info.bean.KLineParamsCache;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLTabContract;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLTabPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.KParasUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.jalvitra.klinechart.KLineChartAdapter;
import com.github.jalvitra.klinechart.KLineChartView;
import com.github.jalvitra.klinechart.KLineEntity;
import com.github.jalvitra.klinechart.draw.Status;
import com.github.jalvitra.klinechart.formatter.DateFormatter;
import com.github.mikephil.charting.stockChart.KLineParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HzKLFragment extends BaseFragment<KLTabPresenter> implements KLTabContract.View, KLineChartView.KChartRefreshListener {
    @BindView(R.id.kLineChartView)
    KLineChartView kLineChartView;
    /**
     * Shared with the caller when newInstance sets it; bindView creates a fresh adapter when it is
     * still null.
     */
    KLineChartAdapter adapter;
    /**
     * Bundle keys under which newInstance stores the arguments that initData reads back;
     * newInstance writes nothing under FQ.
     */
    private static final String CATEGORY = "KL_TYPE";
    private static final String CATEGORY_NAME = "KL_CATEGORY_NAME";
    private static final String NAME = "KL_NAME";
    private static final String CODE = "KL_CODE";
    private static final String MARKET = "KL_MARKET";
    private static final String FQ = "KL_FQ";
    private String category;
    private String categoryName;
    private String name;
    private String code;
    private String market;
    /**
     * Price-adjustment mode used for requests; onSupportVisible compares it with KLineParams.FQ to
     * detect a change made elsewhere.
     */
    private String fq;
    /**
     * Maps a cycling position to a main draw type (0 MA, 1 BOLL, 2 none); setMainIndexes rebuilds
     * it from the show flags.
     */
    private Map<Integer, Integer> mainIndexes;
    /**
     * Maps a cycling position to a child draw index; position 0 always holds 0 and later positions
     * hold only the enabled indicators.
     */
    private Map<Integer, Integer> childIndexes;
    private int[] childIndex = new int[]{0, 1, 2, 3, 4};
    private int subIndex = 0;
    private int mainIndex = 0;
    private int LastChildIndex = 0;
    /**
     * Set once a page has loaded; onSettings clears it, which changes the branch onSupportVisible
     * takes.
     */
    private boolean isloaded;
    /**
     * Pairs each startStatistics call in onSupportVisible with exactly one endStatistics call in
     * onSupportInvisible.
     */
    private boolean hasStarted;
    private final String mPageName;

    @BindView(R.id.fq_btn)
    TextView fqTextbtn;

    public void setParentFragment(HzQuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    private HzQuotesMKFragment parentFragment;

    public HzKLFragment() {
        mPageName = "分时行情-";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_kchart_hz;
    }

    /**
     * The adapter and parent are plain fields rather than Bundle entries, so a fragment the system
     * recreates through the empty constructor gets neither, and bindView then builds its own
     * adapter.
     */
    public static HzKLFragment newInstance(String type, String code, String market, String name, String categoryName, KLineChartAdapter adapter, HzQuotesMKFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString(CATEGORY, type);
        args.putString(CATEGORY_NAME, categoryName);
        args.putString(CODE, code);
        args.putString(NAME, name);
        args.putString(MARKET, market);
        HzKLFragment fragment = new HzKLFragment();
        fragment.setArguments(args);
        fragment.adapter = adapter;
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * 附图 切换
     */
    private void setChildIndexes() {
        // Rebuilt on every use so that changed show flags take effect; keys run consecutively from
        // 0, e.g. with MACD and RSI shown the map is {0:0, 1:1, 2:3}.
        childIndexes = new HashMap<>();
        childIndexes.put(childIndexes.size(), 0);

        if (KLineParams.SHOW_MACD) {
            childIndexes.put(childIndexes.size(), 1);
        }
        if (KLineParams.SHOW_KDJ) {
            childIndexes.put(childIndexes.size(), 2);
        }
        if (KLineParams.SHOW_RSI) {
            childIndexes.put(childIndexes.size(), 3);
        }
        if (KLineParams.SHOW_WR) {
            childIndexes.put(childIndexes.size(), 4);
        }
    }

    private void onChangeChild() {
        // Pre-increments the shared position; when it runs past the last key the lookup misses and
        // falls back to position 0, and the check below then wraps the stored value. With three
        // entries and position 2: position 3 has no entry, so child index 0 is drawn and the
        // position resets to 0.
        int index = getIndexByPos(childIndexes, ++KLineParams.LAST_CHILD_INDEX);
        subIndex = index;
        kLineChartView.setChildDraw(index);
        if (KLineParams.LAST_CHILD_INDEX >= childIndexes.size()) {
            KLineParams.LAST_CHILD_INDEX = 0;
        }

        KParasUtils.syncParas();
    }

    /**
     * 主图 切换
     */
    private void setMainIndexes() {
        // MA takes position 0 only when shown, and the none entry (2) is always appended last, so
        // the map is never empty; e.g. MA hidden and BOLL shown gives {0:1, 1:2}.
        mainIndexes = new HashMap<>();
        if (KLineParams.SHOW_MA) {
            mainIndexes.put(mainIndexes.size(), 0);
        }
        if (KLineParams.SHOW_BOLL) {
            mainIndexes.put(mainIndexes.size(), 1);
        }

        mainIndexes.put(mainIndexes.size(), 2);
    }

    private void initMain() {
        setMainIndexes();
        // Looks up the stored position without advancing it, so a load restores the last choice
        // instead of moving on.
        int index = getIndexByPos(mainIndexes, KLineParams.LAST_MAIN_INDEX);
        mainIndex = index;
        if (index == 0) {
            //更换主图样式为MA
            kLineChartView.changeMainDrawType(Status.MA);
        } else if (index == 1) {
            //更换主图样式为BOLL
            kLineChartView.changeMainDrawType(Status.BOLL);
        } else {
            kLineChartView.changeMainDrawType(Status.NONE);
        }
    }

    private void initChild() {
        setChildIndexes();
        // Same restoring lookup as initMain, for the child chart.
        int index = getIndexByPos(childIndexes, KLineParams.LAST_CHILD_INDEX);
        subIndex = index;
        kLineChartView.setChildDraw(index);
    }

    private void onChangeMain() {
        // Same wrap-around as onChangeChild: the advanced position picks the next entry or falls
        // back to position 0, and is then reset below.
        int index = getIndexByPos(mainIndexes, ++KLineParams.LAST_MAIN_INDEX);
        mainIndex = index;
        if (index == 0) {
            //更换主图样式为MA
            kLineChartView.changeMainDrawType(Status.MA);
        } else if (index == 1) {
            //更换主图样式为BOLL
            kLineChartView.changeMainDrawType(Status.BOLL);
        } else {
            kLineChartView.changeMainDrawType(Status.NONE);
        }
        if (KLineParams.LAST_MAIN_INDEX >= mainIndexes.size()) {
            KLineParams.LAST_MAIN_INDEX = 0;
        }

        // Handler() binds to the calling thread's looper; the callers here run on the main thread
        // (touch listener and MAIN-mode subscriber), so the sync runs after the current event has
        // finished.
        new Handler().post(() -> KParasUtils.syncParas());
    }

    /**
     * Returns the entry at the given position, or the entry at position 0 when that position is
     * absent; both maps built above always have position 0, so the result is non-null for them.
     */
    private Integer getIndexByPos(Map<Integer, Integer> indexes, int lastIndex) {
        Integer index = indexes.get(lastIndex);
        if (index == null) {
            return indexes.get(0);
        }
        return index;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new KLineChartAdapter();
        }
        kLineChartView.setAdapter(adapter);
        kLineChartView.setDateTimeFormatter(new DateFormatter());
        kLineChartView.setGridRows(4);

        kLineChartView.setGridColumns(1);

        // Returns false in every case so the chart's own touch handling still runs; this listener
        // only switches scrolling and scaling and detects taps.
        kLineChartView.setOnTouchListener((view1, event) -> {
            ((HzQuoteTabActivity) getActivity()).mViewpager.requestDisallowInterceptTouchEvent(true);
            int action = event.getAction();
            int pointerCount = event.getPointerCount();
            // While the chart is refreshing, none of the handling below runs.
            if (this.kLineChartView.isRefreshing()) {
                return false;
            }
            // Two or more fingers allow only scaling; a single finger allows both scrolling and
            // scaling.
            if (pointerCount > 1) {
                this.kLineChartView.setScaleEnable(true);
                this.kLineChartView.setScrollEnable(false);
            } else if (pointerCount == 0) {
                this.kLineChartView.setScaleEnable(false);
                this.kLineChartView.setScrollEnable(true);
            } else {
                this.kLineChartView.setScrollEnable(true);
                this.kLineChartView.setScaleEnable(true);
            }

            // Compares the floats with a tolerance: at the smallest scale the main chart is drawn
            // as a line, otherwise it is not.
            if (Math.abs(this.kLineChartView.getScaleX() - this.kLineChartView.getScaleXMin()) < 0.0000000001) {
                this.kLineChartView.setMainDrawLine(true);
            } else {
                this.kLineChartView.setMainDrawLine(false);
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts as a possible tap; the start point is kept for the
                    // distance checks that follow.
                    isMove = false;
                    mStartY = event.getY();
                    mStartX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only horizontal travel of more than 4 pixels marks a drag here; vertical
                    // travel is checked at ACTION_UP.
                    if (Math.abs(event.getX() - mStartX) > 4) {
                        //移动超过一定的距离认为是在滑动图表
                        isMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mEndY = event.getY();
                    // Scaling is switched off at the end of every gesture and switched on again by
                    // the next event.
                    this.kLineChartView.setScaleEnable(false);
                    if (Math.abs(mEndY - mStartY) > 4 || this.kLineChartView.isMultipleTouch() || this.kLineChartView.isLongPress()) {
                        //移动超过一定的距离认为是在滑动图表  或者同时有两个手指在操作图表
                    }
                    //如果不是滑动图表  也没有同时操作两个指头 以及TouchPoint 长按都为false的话 认为是点击区域的切换
                    else if (!isMove) {
                        // Rebuilding the map before cycling picks up indicator flags changed since
                        // the last tap.
                        if (this.kLineChartView.getChildRect().contains((int) event.getX(), (int) event.getY())) {
                            setChildIndexes();
                            onChangeChild();
                        } else if (this.kLineChartView.getMainRect().contains((int) event.getX(), (int) event.getY())) {
                            setMainIndexes();
                            onChangeMain();
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * 移动过程中不认为是点击
     */
    boolean isMove = false;
    /**
     * 主图 副图 切换的逻辑处理
     */
    float mStartY, mEndY, mStartX, mLastX;

    /**
     * Acts only on updates for this fragment's category, and ignores them while a long press is
     * held on the chart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KLMessageEvent messageEvent) {
        String category = messageEvent.category;
        KLBean klBean = (KLBean) messageEvent.data;
        if (this.category.equals(category)) {
            if (!kLineChartView.isLongPress()) {
                String code = klBean.getCode();
                String oldCode = CodeUtitls.getOldCode(code);
                if (Constants.TRADE_COST.containsKey(oldCode)) {
                    float costValue = Constants.TRADE_COST.get(oldCode).floatValue();
                    // A cost of zero is handed to the chart as -Float.MAX_VALUE rather than as 0.
                    if (Math.abs(costValue) < 1e-15) {
                        costValue = -Float.MAX_VALUE;
                    }
                    kLineChartView.setCostValue(costValue);
                }
                // The forwarded event carries the code from the message but this fragment's own
                // name.
                EventBus.getDefault().post(new HzQuoteMessageEvent(klBean.getStock(), "obj", code, name));
            }
        }
    }

    /**
     * Applies a configuration from the settings screen: copies its values into KLineParams and a
     * cache, cancels the running request, resets paging on the chart and shows loading, then saves
     * the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KConfMessageEvent messageEvent) {
        KLineConf data = messageEvent.conf;
        KLineParamsCache cache = new KLineParamsCache();
        parserToKLineParams(data, cache);
        if ("0".equals(KLineParams.FQ)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }
        //setting_btn修改， 需要清空数据, 从新请求
        mPresenter.cancelMIKLTask();
        kLineChartView.resetLoadMoreEnd();
        kLineChartView.showLoading();

        //修改配置
        if (KLineParams.IS_MAIN_CHG) {
            // Resetting to 0 and then calling onChangeMain advances once, so the chart shows the
            // entry at position 1 of the rebuilt map, or position 0 when only one entry exists.
            KLineParams.LAST_MAIN_INDEX = 0;
            setMainIndexes();
            onChangeMain();
            KLineParams.IS_MAIN_CHG = false;
        }
        if (KLineParams.IS_CHILD_CHG) {
            KLineParams.LAST_CHILD_INDEX = 0;
            setChildIndexes();
            onChangeChild();
            KLineParams.IS_CHILD_CHG = false;
        }
        // The cache is saved only after every section has been parsed into it.
        KParasUtils.saveParams(cache);
    }

    /**
     * Header sections are skipped; only the first parameter group of an item is passed on, and
     * paraItems stays null when the item has none.
     */
    private void parserToKLineParams(KLineConf data, KLineParamsCache cache) {
        List<KLineConfSection> list = data.getData();
        for (KLineConfSection section : list) {
            if (!section.isHeader) {
                KLineConf.Item item = section.t;
                String name = item.getName();
                List<KLineIndPara> params = item.getParams();
                List<KLineConf.ParaItem> paraItems = null;
                if (CollectionUtils.isNotEmpty(params)) {
                    KLineIndPara para = params.get(0);
                    paraItems = para.getItems();
                }
                // A new adjustment mode makes the loaded candles stale, so the adapter is emptied
                // and paging restarts at 1, and the item skips setKLineSettings.
                if ("fq".equals(name)) {
                    KLineParams.FQ = fq = item.getValue();
                    cache.FQ = fq;
                    adapter.clearData();
                    page = 1; // reset page number
                    continue;
                }
                KParasUtils.setKLineSettings(name, item.isShow(), paraItems, cache);
            }
        }

    }


    /**
     * Does nothing without arguments; otherwise reads them and asks the presenter for saved
     * settings, which come back in loadKLineParams.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        category = getArguments().getString(CATEGORY);
        categoryName = getArguments().getString(CATEGORY_NAME);
        code = getArguments().getString(CODE);
        this.name = getArguments().getString(NAME);
        market = getArguments().getString(MARKET);
        if (mPresenter != null) {
            mPresenter.loadKlSettings();
        }
    }

    /**
     * Registers for events and starts page statistics once per visible period, then chooses how to
     * reload.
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
            String name = mPageName + categoryName;
            UmengUtils.startStatistics(getClass(), name);
        }
        // The adjustment mode changed while the chart held data: the adapter is emptied, paging
        // restarts at 1 and chgFq routes the next page to the head of the adapter.
        if (!KLineParams.FQ.equals(fq) && isloaded) {
            chgFq = true;
            adapter.clearData();
            page = 1;
            // 复权发生变化 重新请求
            mPresenter.cancelMIKLTask();
            kLineChartView.resetLoadMoreEnd();
            kLineChartView.showLoading();
            fq = KLineParams.FQ;
            if ("0".equals(KLineParams.FQ)) {
                fqTextbtn.setText("不复权");
            } else {
                fqTextbtn.setText("前复权");
            }

        } else {
            if (kLineChartView != null) {
                // A first load that is still refreshing is cancelled and started again from the
                // saved settings.
                if (kLineChartView.isRefreshing() && !isloaded) {
                    mPresenter.cancelMIKLTask();
                    kLineChartView.resetLoadMoreEnd();
                    initData();
                }
            }
            // A chart that already has data cancels its running task and is put back into the
            // loading state.
            if (isloaded) {
                mPresenter.cancelMIKLTask();
                kLineChartView.resetLoadMoreEnd();
                kLineChartView.showLoading();
            }
        }
    }

    /**
     * Stops events and cancels the presenter's running task each time the fragment is hidden;
     * statistics end only if they were started.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelMIKLTask();

        if (this.hasStarted) {
            categoryName = getArguments().getString(CATEGORY_NAME);
            String pageName = mPageName + categoryName;
            UmengUtils.endStatistics(getClass(), pageName);
            this.hasStarted = false;
        }
    }

    /**
     * Handles a request for older data: when the chart reports isFrist, page becomes 2, and
     * candles are prepended only when page is 2; for any other page only the quote event is
     * posted. A long press stops it before the event is sent.
     */
    @Override
    public void loadKLineIntervalData(KLBean data, String category) {
        if (data == null) {
            kLineChartView.refreshComplete();
            return;
        }
        List<KLineEntity> dataNS = data.getData();
        //默认是1  如果向前请求数据的话 加1
        if (kLineChartView.isFrist()) {
            page = 2;
        }
        if (kLineChartView.isLongPress()) {
            return;
        }
        EventBus.getDefault().post(new HzQuoteMessageEvent(data.getStock(), "obj", code, name));
        if (page != 2) {
            return;
        }
        //向前追加数据
        adapter.addHeaderData(dataNS);
        //刷新表
        kLineChartView.refreshComplete();
        page = 2;
        kLineChartView.resetLoadMoreEnd();

    }

    /**
     * Adds a loaded page to the adapter and advances page by one, so the next onLoadMoreBegin asks
     * for the following page; a null result only ends the refresh.
     */
    @Override
    public void loadKLineData(KLBean data, String category) {
        if (data == null) {
            kLineChartView.refreshEnd();
            return;
        }
        //加载数据
        List<KLineEntity> dataNS = data.getData();
        String oldCode = CodeUtitls.getOldCode(code);
        if (Constants.TRADE_COST.containsKey(oldCode)) {
            float costValue = Constants.TRADE_COST.get(oldCode).floatValue();
            if (Math.abs(costValue) < 1e-15) {
                costValue = -Float.MAX_VALUE;
            }
            kLineChartView.setCostValue(costValue);
        }
        // After an adjustment change the page goes to the head of the emptied adapter; otherwise
        // it is appended at the end.
        if (chgFq) {
            adapter.addHeaderData(dataNS);
        } else {
            adapter.addFooterData(dataNS);
        }
        //刷新表
        kLineChartView.refreshComplete();
        // Only the first page posts the quote event: page 1 posts and becomes 2, later pages do
        // not post.
        if (page == 1) {
            EventBus.getDefault().post(new HzQuoteMessageEvent(data.getStock(), "obj", code, name));
        }
        page++;
        isloaded = true;
        chgFq = false;
    }

    /**
     * Next page to request; starts at 1, grows by one per loaded page and returns to 1 when the
     * adjustment mode changes.
     */
    private int page = 1;
    /**
     * Set by onSupportVisible on an adjustment change and cleared after the next loadKLineData.
     */
    private boolean chgFq;

    /**
     * Callback for loadKlSettings: falls back to KParasUtils.loadParas() when no settings arrived,
     * syncs fq and its label, and only then registers this fragment as refresh listener, so page
     * requests wait for the settings.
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

        kLineChartView.setRefreshListener(this);
        kLineChartView.showLoading();
    }

    /**
     * Called by the chart when it needs data: restores the saved main and child indicators and the
     * zoom before requesting the current page in the current adjustment mode.
     */
    @Override
    public void onLoadMoreBegin(KLineChartView chart) {
        initMain();
        initChild();
        kLineChartView.setScaleX(KLineParams.K_MSCALEX);
        if (Math.abs(this.kLineChartView.getScaleX() - this.kLineChartView.getScaleXMin()) < 0.0000000001) {
            this.kLineChartView.setMainDrawLine(true);
        } else {
            this.kLineChartView.setMainDrawLine(false);
        }
        mPresenter.getKlineData(code, category, fq, page);
    }

    /**
     * Opens the configuration screen; clearing isloaded makes the next onSupportVisible skip the
     * branches that need loaded data.
     */
    @OnClick(R.id.setting_btn)
    public void onSettings() {
        KLineConfActivity.launch(getActivity());
        isloaded = false;
    }


}
