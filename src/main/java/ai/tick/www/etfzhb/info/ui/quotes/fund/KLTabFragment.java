/*
 * Shows the K-line (candlestick) chart for one fund code and category inside a quote screen. It
 * pages history in through the presenter, reacts to settings and quote events from EventBus, and
 * lets taps cycle the main and sub-chart indicators. initData asks the presenter for saved
 * settings, and loadKLineParams then sets the refresh listener and shows loading. onLoadMoreBegin
 * reapplies the indicators and requests the current page, and loadKLineData appends the rows and
 * advances page. The indicator cursors and the price-adjustment mode live in static KLineParams
 * fields shared beyond this fragment, and are persisted through KParasUtils.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KConfMessageEvent;
import ai.tick.www.etfzhb.event.KLMessageEvent;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineConfSection;
import ai.tick.www.etfzhb.info.bean.KLineIndPara;
import ai.tick.www.etfzhb.info.bean.KLineParamsCache;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KLTabFragment extends BaseFragment<KLTabPresenter> implements KLTabContract.View, KLineChartView.KChartRefreshListener {

    /**
     * Bundle keys used by newInstance to store the arguments and by initData and the visibility
     * callbacks to read them back.
     */
    private static final String CATEGORY = "KL_TYPE";
    private static final String CATEGORY_NAME = "KL_NAME";
    private static final String CODE = "KL_CODE";
    private static final String FQ = "KL_FQ";
    private static final String MARKET = "KL_MARKET";
    /**
     * Chart data holder, possibly shared with the parent and passed in by newInstance; bindView
     * creates one only when none was given.
     */
    KLineChartAdapter adapter;
    @BindView(R.id.kLineChartView)
    KLineChartView kLineChartView;
    @BindView(R.id.fq_btn)
    TextView fqTextbtn;
    /**
     * Touch coordinates recorded on ACTION_DOWN and ACTION_UP, so a release can be judged a tap
     * rather than a drag.
     */
    float mStartX, mLastX, mStartY, mEndY;
    private String category;
    private String categoryName;
    private String fq;
    /**
     * Set while a statistics session is open, so start and end are each reported once per visible
     * period.
     */
    private boolean hasStarted;
    private int[] childIndex = {0, 1, 2, 3, 4};
    private int subIndex = 0;
    private int mainIndex = 0;
    private int LastChildIndex = 0;
    /**
     * Position-to-indicator maps: the key is the position in the cycle, and the value is the
     * indicator id (main: 0 MA, 1 BOLL, 2 none; child: 0 to 4). Positions count only the
     * indicators that are switched on.
     */
    private Map<Integer, Integer> mainIndexes;
    private Map<Integer, Integer> childIndexes;
    /**
     * Set once horizontal travel exceeds 4 px in a gesture, which suppresses the tap action on
     * release.
     */
    boolean isMove = false;

    /**
     * Next history page to request; reset to 1 whenever the adapter is cleared.
     */
    private int page = 1;
    /**
     * Set after the first successful loadKLineData and cleared by onSettings; it gates the reload
     * branches in onSupportVisible.
     */
    private boolean isloaded;
    /**
     * Set when the adjustment mode changed while data was loaded, so the next batch goes in as
     * header data rather than footer data.
     */
    private boolean chgFq;
    private String code;
    private String market;

    /**
     * Prefix for the page name reported to statistics; the category name is appended.
     */
    private final String mPageName = "分时行情-";

    public KLTabFragment() {
    }

    private QuotesMKFragment parentFragment;

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The adapter and parent cannot go into the Bundle, so they are set as fields on the instance
     * and are not restored if the system recreates the fragment.
     */
    public static KLTabFragment newInstance(String category, String code, String market,String categoryName, KLineChartAdapter adapter,
                                            QuotesMKFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        args.putString(CATEGORY_NAME, categoryName);
        args.putString(CODE, code);
        args.putString(MARKET, market);
        KLTabFragment fragment = new KLTabFragment();
        fragment.setArguments(args);
        fragment.adapter = adapter;
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * Rebuilds the child cycle from the current KLineParams switches. Entry 0 is always indicator
     * 0; for example, with only MACD and RSI on, the map is {0:0, 1:1, 2:3}.
     */
    private void setChildIndexes() {
        childIndexes = new HashMap<>();
        childIndexes.put(childIndexes.size(), 0);
        if (KLineParams.SHOW_MACD)
            childIndexes.put(childIndexes.size(), 1);
        if (KLineParams.SHOW_KDJ)
            childIndexes.put(childIndexes.size(), 2);
        if (KLineParams.SHOW_RSI)
            childIndexes.put(childIndexes.size(), 3);
        if (KLineParams.SHOW_WR)
            childIndexes.put(childIndexes.size(), 4);

    }

    /**
     * Advances the shared child cursor and shows the indicator at that position. Because the
     * lookup happens before the wrap check, running past the end falls back to position 0. With
     * the map {0:0,1:1,2:3}, a cursor of 2 becomes 3, the lookup finds nothing, indicator 0 is
     * drawn, and the cursor is reset to 0.
     */
    private void onChangeChild() {
        KLineParams.LAST_CHILD_INDEX++;
        subIndex = getIndexByPos(childIndexes, KLineParams.LAST_CHILD_INDEX);
        kLineChartView.setChildDraw(subIndex);
        if (KLineParams.LAST_CHILD_INDEX >= childIndexes.size()) {
            KLineParams.LAST_CHILD_INDEX = 0;
        }

        // Saves the new cursor through KParasUtils.
        KParasUtils.syncParas();
    }


    /**
     * Builds the main-chart cycle; "none" (2) is always the last entry, so with MA off and BOLL on
     * the map is {0:1, 1:2}.
     */
    private void setMainIndexes() {
        mainIndexes = new HashMap<>();
        if (KLineParams.SHOW_MA)
            mainIndexes.put(mainIndexes.size(), 0);
        if (KLineParams.SHOW_BOLL)
            mainIndexes.put(mainIndexes.size(), 1);
        mainIndexes.put(mainIndexes.size(), 2);

    }

    /**
     * Rebuilds the main cycle and applies the indicator at the saved cursor without advancing it;
     * an out-of-range cursor falls back to position 0.
     */
    private void initMain() {

        setMainIndexes();

        mainIndex = getIndexByPos(mainIndexes, KLineParams.LAST_MAIN_INDEX);

        if (mainIndex == 0) {
            kLineChartView.changeMainDrawType(Status.MA);
        } else if (mainIndex == 1) {
            kLineChartView.changeMainDrawType(Status.BOLL);
        } else {
            kLineChartView.changeMainDrawType(Status.NONE);
        }

    }

    /**
     * Counterpart of initMain for the sub-chart: it applies the saved child cursor without
     * advancing it.
     */
    private void initChild() {
        setChildIndexes();

        subIndex = getIndexByPos(childIndexes, KLineParams.LAST_CHILD_INDEX);
        kLineChartView.setChildDraw(subIndex);

    }

    /**
     * Same advance-then-wrap scheme as onChangeChild, for the main chart.
     */
    private void onChangeMain() {
        KLineParams.LAST_MAIN_INDEX++;
        mainIndex = getIndexByPos(mainIndexes, KLineParams.LAST_MAIN_INDEX);
        if (mainIndex == 0) {
            kLineChartView.changeMainDrawType(Status.MA);
        } else if (mainIndex == 1) {
            kLineChartView.changeMainDrawType(Status.BOLL);
        } else {
            kLineChartView.changeMainDrawType(Status.NONE);
        }
        if (KLineParams.LAST_MAIN_INDEX >= mainIndexes.size()) {
            KLineParams.LAST_MAIN_INDEX = 0;
        }
        // Parameters are synced on a later main-thread pass rather than inline.
        new Handler().post(() -> {
            KParasUtils.syncParas();

        });

    }


    /**
     * Looks up pos and falls back to the entry at 0 when pos is missing. Since both builders
     * always add position 0, the result is non-null when the map comes from them.
     */
    private Integer getIndexByPos(Map<Integer, Integer> map, int pos) {

        Integer item = map.get(pos);

        if (item == null) {
            item = map.get(0);
        }

        return item;

    }


    /**
     * Switches to the landscape quote screen with the host's list and index, then closes the host.
     * The cast requires the host to be a QuoteTabActivity.
     */
    @OnClick(R.id.hz_quotes_btn)
    public void onHz() {
        ArrayList<RealtimeQuotesBean.Item> data = ((QuoteTabActivity) getContext()).getData();
        int index = ((QuoteTabActivity) getContext()).getIndex();
        HzQuoteTabActivity.launch(mContext, data, index, ((QuoteTabActivity) mContext).getChartTab());
        ((QuoteTabActivity) getContext()).finish();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Falls back to a new adapter when newInstance was not given one.
        if (adapter == null) {
            adapter = new KLineChartAdapter();
        }

        kLineChartView.setAdapter(adapter);
        kLineChartView.setDateTimeFormatter(new DateFormatter());
        kLineChartView.setGridRows(4);
        kLineChartView.setGridColumns(1);
        // Touch handler that adjusts the chart's scroll and scale flags and detects taps. It
        // always returns false, so the chart still receives every event.
        kLineChartView.setOnTouchListener((v, event) -> {
            ((QuoteTabActivity) getActivity()).mViewpager.requestDisallowInterceptTouchEvent(true);
            int action = event.getAction();
            int pointerCount = event.getPointerCount();

            //加载数据中 不能触碰
            if (kLineChartView.isRefreshing()) {
                return false;
            }
            // Two or more pointers allow only pinch zoom; a single pointer allows both scrolling
            // and scaling.
            if (pointerCount > 1) {
                kLineChartView.setScaleEnable(true);
                kLineChartView.setScrollEnable(false);
            } else if (pointerCount == 0) {
                kLineChartView.setScaleEnable(false);
                kLineChartView.setScrollEnable(true);

            } else {
                kLineChartView.setScrollEnable(true);
                kLineChartView.setScaleEnable(true);
                if (action == MotionEvent.ACTION_DOWN) {
                    isMove = false;
                }
            }
            // At the minimum horizontal scale (fully zoomed out), the main chart is drawn as a
            // line instead of candles.
            if (Math.abs(kLineChartView.getScaleX() - kLineChartView.getScaleXMin()) < 0.0000000001) {
                kLineChartView.setMainDrawLine(true);
            } else {
                kLineChartView.setMainDrawLine(false);
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mStartY = event.getY();
                    mStartX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mLastX = event.getX();
                    // Only horizontal travel over 4 px counts as movement; vertical travel is
                    // checked separately on release.
                    if (Math.abs(mLastX - mStartX) > 4) {
                        isMove = true;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    mEndY = event.getY();

                    kLineChartView.setScaleEnable(false);
                    // a tap (no drag, no multi-touch, no long press) cycles the indicator of the touched area
                    if (Math.abs(mEndY - mStartY) <= 4) {
                        if (!kLineChartView.isMultipleTouch()) {
                            if (!kLineChartView.isLongPress()) {
                                if (!isMove) {
                                    // Both the cycle map and the cursor are rebuilt or advanced
                                    // for whichever area was tapped, so changes to the show
                                    // switches take effect immediately.
                                    if (kLineChartView.getChildRect().contains((int) event.getX(), (int) event.getY())) {
                                        setChildIndexes();

                                        onChangeChild();
                                    } else if (kLineChartView.getMainRect().contains((int) event.getX(), (int) event.getY())) {
                                        setMainIndexes();
                                        onChangeMain();
                                    }

                                }

                            }
                        }

                    }

                    break;
            }
            return false;
        });
    }


    /**
     * Live K-line update for a category. Only events for this tab's category are handled, and none
     * are handled during a long press, so the crosshair readout is not overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KLMessageEvent event) {
        final String category = event.category;
        KLBean data = (KLBean) event.data;
        if (this.category.equals(category)) {
            if (!kLineChartView.isLongPress()) {

                String code = data.getCode();

                String oldCode = CodeUtitls.getOldCode(code);
                // Applies the cost line when a trade cost is stored for the code; a cost of
                // effectively zero is passed as -Float.MAX_VALUE instead of 0.
                if (Constants.TRADE_COST.containsKey(oldCode)) {
                    float aFloat = Constants.TRADE_COST.get(oldCode).floatValue();
                    float costValue;
                    if (Math.abs(aFloat) < 0.000000000000001) {
                        costValue = -Float.MAX_VALUE;
                    } else {
                        costValue = aFloat;
                    }

                    kLineChartView.setCostValue(costValue);
                }
                // Forwards the latest stock snapshot to listeners of QuoteMessageEvent.
                EventBus.getDefault().post(new QuoteMessageEvent(data.getStock(), "obj", code));
            }

        }

    }


    /**
     * Applies settings saved on the configuration screen. It copies them into KLineParams and a
     * cache, updates the adjustment label, cancels any pending load, and restarts loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KConfMessageEvent event) {

        KLineConf conf = event.conf;
        KLineParamsCache paramsCache = new KLineParamsCache();
        parserToKLineParams(conf, paramsCache);

        if ("0".equals(KLineParams.FQ)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }

        mPresenter.cancelMIKLTask();
        kLineChartView.resetLoadMoreEnd();
        kLineChartView.showLoading();


        // When the set of enabled main or child indicators changed, the cursor is reset and the
        // cycle rebuilt before stepping, and the change flag is cleared so this runs once per
        // change.
        if (KLineParams.IS_MAIN_CHG) {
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


        // Persists the cache that parserToKLineParams filled.
        KParasUtils.saveParams(paramsCache);
    }

    /**
     * Walks the non-header sections of the configuration. The "fq" item changes the adjustment
     * mode, which clears the loaded data and restarts paging at 1; every other item is handed to
     * KParasUtils with its show flag and the items of its first parameter group, or null when it
     * has none.
     */
    private void parserToKLineParams(KLineConf conf, KLineParamsCache paramsCache) {

        for (KLineConfSection section : conf.getData()) {

            if (section.isHeader) {
                continue;
            }
            KLineConf.Item item = section.t;
            String name = item.getName();
            List<KLineIndPara> params = item.getParams();
            List<KLineConf.ParaItem> paramItems = null;

            if (CollectionUtils.isNotEmpty(params)) {
                paramItems = params.get(0).getItems();
            }

            if ("fq".equals(name)) {

                fq = item.getValue();
                KLineParams.FQ = fq;
                paramsCache.FQ = fq;
                adapter.clearData();
                page = 1;
                continue;
            }

            KParasUtils.setKLineSettings(name, item.isShow(), paramItems, paramsCache);
        }


    }

    /**
     * Reads the arguments and asks the presenter for stored chart settings. The result comes back
     * through loadKLineParams.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        category = getArguments().getString(CATEGORY);
        categoryName = getArguments().getString(CATEGORY_NAME);
        code = getArguments().getString(CODE);
        market = getArguments().getString(MARKET);
        if (mPresenter != null) {
            mPresenter.loadKlSettings();
        }

    }

    /**
     * Registers for events while visible and opens the statistics page once.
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
            UmengUtils.startStatistics(getClass(), pageName);
        }


        // If the global adjustment mode differs from the one used for the loaded data, the data is
        // cleared and reloading starts with chgFq set; the early return skips the later reload
        // branches.
        if (!KLineParams.FQ.equals(fq)) {
            if (isloaded) {
                chgFq = true;
                adapter.clearData();
                page = 1;
                mPresenter.cancelMIKLTask();
                kLineChartView.resetLoadMoreEnd();
                kLineChartView.showLoading();
                fq = KLineParams.FQ;
                if ("0".equals(KLineParams.FQ)) {
                    fqTextbtn.setText("不复权");
                } else {
                    fqTextbtn.setText("前复权");
                }
                return;
            }
        }


        // A load still spinning before any data arrived is cancelled and the settings request
        // restarted.
        if (kLineChartView != null && kLineChartView.isRefreshing() && !isloaded) {
            mPresenter.cancelMIKLTask();
            kLineChartView.resetLoadMoreEnd();
            initData();
        }

        // With data already loaded, any pending request is cancelled and the loading state shown
        // again.
        if (isloaded) {
            mPresenter.cancelMIKLTask();
            kLineChartView.resetLoadMoreEnd();
            kLineChartView.showLoading();
        }

    }

    /**
     * Stops event delivery and pending loads while hidden, and closes the statistics page opened
     * in onSupportVisible.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.cancelMIKLTask();

        if (hasStarted) {
            categoryName = getArguments().getString(CATEGORY_NAME);
            String pageName = mPageName + categoryName;
            UmengUtils.endStatistics(getClass(), pageName);
            hasStarted = false;
        }
    }

    /**
     * Handles a batch of newer interval rows. While the chart reports its first state, page is
     * forced to 2 and the rows are prepended with addHeaderData; a long press drops the batch.
     */
    @Override
    public void loadKLineIntervalData(KLBean data, String cateory) {

        if (data != null) {
            List<KLineEntity> datas = data.getData();
            if (kLineChartView.isFrist()) {
                page = 2;
            }
            if (kLineChartView.isLongPress()) {
                return;
            }

            EventBus.getDefault().post(new QuoteMessageEvent(data.getStock(), "obj", code));

            if (page == 2) {
                adapter.addHeaderData(datas);
                kLineChartView.refreshComplete();
                page = 2;
                kLineChartView.resetLoadMoreEnd();
            }

        } else {
            kLineChartView.refreshComplete();
        }

    }


    /**
     * Handles one page of history. Rows are prepended after an adjustment change and appended
     * otherwise. The quote snapshot is posted only for page 1, and page then advances. A null
     * result ends load-more instead of completing it.
     */
    @Override
    public void loadKLineData(KLBean data, String catory) {

        if (data != null) {
            List<KLineEntity> datas = data.getData();

            String code = CodeUtitls.getOldCode(this.code);
            if (Constants.TRADE_COST.containsKey(code)) {
                float aFloat = Constants.TRADE_COST.get(code).floatValue();
                float costValue;
                if (Math.abs(aFloat) < 0.000000000000001) {
                    costValue = -Float.MAX_VALUE;
                } else {
                    costValue = aFloat;
                }

                kLineChartView.setCostValue(costValue);
            }

            if (chgFq) {
                adapter.addHeaderData(datas);
            } else {
                adapter.addFooterData(datas);
            }

            kLineChartView.refreshComplete();

            if (page == 1) {
                EventBus.getDefault().post(new QuoteMessageEvent(data.getStock(), "obj", this.code));
            }
            page++;
            isloaded = true;
            chgFq = false;

        } else {
            kLineChartView.refreshEnd();
        }
    }

    /**
     * Presenter callback for stored settings; null falls back to the locally stored parameters.
     * Only after this are the refresh listener set and loading started, so no page is requested
     * before the settings are known.
     */
    @Override
    public void loadKLineParams(KLParamBean paramBean) {
        if (paramBean == null) {
            KParasUtils.loadParas();
        } else {
            KParasUtils.loadParas(paramBean);
        }

        fq = KLineParams.FQ;
        if ("0".equals(fq)) {
            fqTextbtn.setText("不复权");
        } else {
            fqTextbtn.setText("前复权");
        }

        kLineChartView.setRefreshListener(this);
        kLineChartView.showLoading();
    }

    /**
     * Opens the chart settings screen. isloaded is cleared so the branches in onSupportVisible
     * that test it are skipped on return.
     */
    @OnClick(R.id.setting_btn)
    public void onSettings() {
        KLineConfActivity.launch(getActivity());
        isloaded = false;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_kchart;
    }

    /**
     * Called by the chart when it wants more data. It reapplies the saved indicators and zoom from
     * KLineParams, then requests the current page with the current adjustment mode.
     */
    @Override
    public void onLoadMoreBegin(KLineChartView chart) {
        initMain();
        initChild();
        kLineChartView.setScaleX(KLineParams.K_MSCALEX);

        if (Math.abs(kLineChartView.getScaleX() - kLineChartView.getScaleXMin()) < 0.0000000001) {
            kLineChartView.setMainDrawLine(true);
        } else {
            kLineChartView.setMainDrawLine(false);
        }
        mPresenter.getKlineData(code, category, fq, page);


    }
}
