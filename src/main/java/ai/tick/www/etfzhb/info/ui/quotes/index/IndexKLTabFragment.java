/*
 * Shows an index K-line chart inside a quote tab, loads pages of bars plus a follow-up interval
 * segment through IndexKLPresenter, and reacts to taps and to settings changes. initData requests
 * the saved settings. loadKLineParams applies them, registers this fragment as the chart's refresh
 * listener and shows loading. onLoadMoreBegin then restores the main and sub indicator choices and
 * requests the current page. loadKLineData adds the bars and advances page. A tap in the main or
 * child chart area cycles the indicator drawn there, and a KConfMessageEvent from the settings
 * screen rewrites KLineParams and rebuilds the indicator maps.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.IndexMessageEvent;
import ai.tick.www.etfzhb.event.KConfMessageEvent;
import ai.tick.www.etfzhb.event.KLMessageEvent;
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
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.utils.KParasUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.util.Log;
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
import com.github.jalvitra.klinechart.formatter.Value2Formatter;
import com.github.mikephil.charting.stockChart.KLineParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexKLTabFragment extends BaseFragment<IndexKLPresenter> implements IndexKLContract.View,KLineChartView.KChartRefreshListener{

    @BindView(R.id.kLineChartView)
    KLineChartView kLineChartView;

    /**
     * Either supplied through newInstance or created in bindView. Bars are added to it with
     * addHeaderData and addFooterData.
     */
    KLineChartAdapter adapter;
    /**
     * Prefix for the statistics page name; categoryName is appended in onSupportVisible and
     * onSupportInvisible.
     */
    private final String mPageName = "分时行情-指数";

    /**
     * Argument keys that initData and onSupportVisible read back from the bundle.
     */
    private static final String CATEGORY = "KL_TYPE";
    private static final String CATEGORY_NAME = "KL_NAME";

    private static final String CODE = "KL_CODE";

    private static final String MARKET = "KL_MARKET";
    private static final String FQ = "KL_FQ";
    private IndexMKFragment parentFragment;

    public IndexKLTabFragment() {

    }

    public void setParentFragment(IndexMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @OnClick(R.id.hz_quotes_btn)
    public void onHz() {
        // The host must be a QuoteTabActivity, or these casts throw ClassCastException. The quote
        // list, current index and chart tab are handed to HzQuoteTabActivity, and then the host
        // closes.
        ArrayList<RealtimeQuotesBean.Item> data = ((QuoteTabActivity)getContext()).getData();
        int index = ((QuoteTabActivity)getContext()).getIndex();
        HzQuoteTabActivity.launch(mContext,data,index,((QuoteTabActivity)mContext).getChartTab());
        ((QuoteTabActivity)getContext()).finish();
    }

    /**
     * Category, code and name go into the arguments bundle, while the adapter and parent are set
     * directly on the new instance.
     */
    public static IndexKLTabFragment newInstance(String category,String code,String categoryName,KLineChartAdapter adapter,IndexMKFragment parentFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY, category);
        bundle.putString(CODE, code);
        bundle.putString(CATEGORY_NAME, categoryName);
        IndexKLTabFragment kLineChartFragment = new  IndexKLTabFragment();
        kLineChartFragment.setArguments(bundle);
        kLineChartFragment.setParentFragment(parentFragment);
        kLineChartFragment.adapter = adapter;
        return kLineChartFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_kchart;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * 副图切换
     */
    private void onChangeChild() {
        // Steps through all five values of childIndex, wrapping from the last back to the first: 2
        // becomes 3, and 4 becomes 0.
        if (subIndex == childIndex[childIndex.length - 1]) {
            subIndex = childIndex[0];
        } else {
            subIndex = subIndex + 1;
        }
        kLineChartView.setChildDraw(subIndex);
    }

    /**
     * 主图切换
     */
    private void onChangeMain() {
        // mainIndex records the type now drawn (0 MA, 1 BOLL, 2 NONE), the same coding initMain
        // uses. Example: while MA is shown (0), a tap draws BOLL and stores 1.
        switch (mainIndex) {
            case 0:
                kLineChartView.changeMainDrawType(Status.BOLL);
                mainIndex = 1;
                break;
            case 1:
                kLineChartView.changeMainDrawType(Status.NONE);
                mainIndex = 2;
                break;
            case 2:
                kLineChartView.changeMainDrawType(Status.MA);
                mainIndex = 0;
                break;
            default:
                kLineChartView.changeMainDrawType(Status.MA);
                mainIndex = 0;
                break;
        }
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        if (adapter == null) {
            adapter = new KLineChartAdapter();
        }

        kLineChartView.setAdapter(adapter);
        kLineChartView.setDateTimeFormatter(new DateFormatter());
        kLineChartView.setValueFormatter(new Value2Formatter());
        // Four grid rows and one column.
        kLineChartView.setGridRows(4);
        kLineChartView.setGridColumns(1);
        kLineChartView.setOnTouchListener((View v, MotionEvent event) -> {
            ((QuoteTabActivity)getActivity()).mViewpager.requestDisallowInterceptTouchEvent(true);
            int actionCode = event.getAction();
            int pCount = event.getPointerCount();
            // Every path returns false, so the chart still gets the event through its own touch
            // handling; this listener only adjusts flags and reacts to taps.
            if(kLineChartView.isRefreshing())
                return false;

            // Two or more fingers allow zooming but not scrolling. With one finger both are on,
            // and ACTION_DOWN clears isMove for the new gesture.
            if(pCount > 1){
                kLineChartView.setScaleEnable(true);
                kLineChartView.setScrollEnable(false);
            }else if(pCount == 0){
                kLineChartView.setScaleEnable(false);
                kLineChartView.setScrollEnable(true);
            }else{
                kLineChartView.setScrollEnable(true);
                kLineChartView.setScaleEnable(true);
                if(actionCode == MotionEvent.ACTION_DOWN){
                    isMove = false;
                }
            }
            // At the minimum scale (within 1e-10) the main chart is drawn in line mode; at any
            // larger scale line mode is off.
            if(Math.abs(kLineChartView.getScaleX() - kLineChartView.getScaleXMin())<1E-10){
                kLineChartView.setMainDrawLine(true);
            }else{
                kLineChartView.setMainDrawLine(false);
            }
            switch (actionCode){
                case MotionEvent.ACTION_DOWN:
                    mStartY = event.getY();
                    mStartX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A horizontal move of more than 4 px from the down point marks the gesture as
                    // a slide, which suppresses tap handling at ACTION_UP.
                    if(Math.abs(event.getX()-mStartX) > 4)
                        isMove = true;
                    break;
                case MotionEvent.ACTION_UP:
                    mEndY = event.getY();
                    kLineChartView.setScaleEnable(false);

                    // ACTION_UP时区分用户是想切换主图/副图还是在滑动：
                    // 纵向移动不超过4像素、非多指操作、非长按、且未横向滑动时才切换。
                    if((Math.abs(mEndY-mStartY) > 4) || kLineChartView.isMultipleTouch() || kLineChartView.isLongPress() || isMove){
                        break;
                    }

                    // The child area is checked before the main area. Example: down at y=300 and
                    // up at y=302 with no horizontal slide counts as a tap, while a tap outside
                    // both areas changes nothing.
                    if(kLineChartView.getChildRect().contains((int)event.getX(),(int)event.getY())){
                        onChangeChild();
                    }else if(kLineChartView.getMainRect().contains((int)event.getX(),(int)event.getY())){
                        onChangeMain();
                    }

                    break;
            }

            return false;
        });
    }



    /**
     * category and code are set in initData; categoryName is set when the fragment becomes visible
     * or hidden.
     */
    private String category;
    private String code;
    private String categoryName;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KLMessageEvent event) {
        String type = event.category;
        KLBean data = (KLBean)event.data;
        if (category.equals(type)  && !kLineChartView.isLongPress()) {
            String code = data.getCode();
            // The local code shadows the field, so the posted event carries the code from the
            // received bean.
            EventBus.getDefault().post(new IndexMessageEvent(data.getStock(),"obj",code));
        }
    }

    @Override
    public void initData() {
        // Without arguments nothing is requested, and category and code stay null.
        if (getArguments() == null) return;
        category = getArguments().getString(CATEGORY);
        code = getArguments().getString(CODE);
        fqTextbtn.setText("不复权");
        // Starts the loading chain: the settings result reaches loadKLineParams, which shows
        // loading on the chart.
        mPresenter.loadKlSettings();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Only after a page has loaded: a pending interval request is cancelled and the chart is
        // reset to loading. onSettings clears isloaded, so coming back from the settings screen
        // skips this step.
        if (isloaded) {
            mPresenter.cancelMIKLTask();
            kLineChartView.resetLoadMoreEnd();
            kLineChartView.showLoading();
        }


        // hasStarted pairs each start of the statistics timing with exactly one end in
        // onSupportInvisible.
        if(!hasStarted){
            hasStarted = true;
            categoryName = getArguments().getString(CATEGORY_NAME);
            String pageName = mPageName + categoryName;
            UmengUtils.startStatistics(this.getClass(),pageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // No interval result should reach the chart while it is hidden.
        mPresenter.cancelMIKLTask();
        if(hasStarted){
            categoryName = getArguments().getString(CATEGORY_NAME);
            String pageName = mPageName + categoryName;
            UmengUtils.endStatistics(this.getClass(),pageName);
            hasStarted = false;
        }
    }


    private boolean isLoadIntervalData = true;

    /**
     * Next page to request. It starts at 1, grows after each successful load and goes back to 1
     * when the fq setting changes.
     */
    private int page = 1;
    private boolean isloaded;
    private boolean hasStarted;

    @Override
    public void loadKLineIntervalData(KLBean hzData, String category) {
        if(hzData != null) {
            List<KLineEntity> data = hzData.getData();
            // Only an interval response that arrives while the chart is on its first load is
            // merged into the adapter.
            if (kLineChartView.isFrist()) {
                Log.e("kLineChartView", "frist");
                isLoadIntervalData = true;
            }else{
                Log.e("kLineChartView", "page !=1");
                isLoadIntervalData = false;
            }

            // Stock info is posted even when the interval bars are then skipped.
            EventBus.getDefault().post(new IndexMessageEvent(hzData.getStock(),"obj",code));
            if (!isLoadIntervalData) return;
            adapter.addHeaderData(data);
            kLineChartView.refreshComplete();
            kLineChartView.resetLoadMoreEnd();
        }else{
            // A null bean only ends the refresh state.
            kLineChartView.refreshComplete();
        }
    }

    @Override
    public void loadKLineData(KLBean KLBean, String category) {
        if (null != KLBean) {
            List<KLineEntity> data = KLBean.getData();
            // After an fq change the bars go to the head, otherwise to the tail. chgFq is then
            // cleared, so only one load uses the head.
            if (chgFq) {
                adapter.addHeaderData(data);
            } else {
                adapter.addFooterData(data);
            }

            kLineChartView.refreshComplete();

            // Only the first page posts stock info.
            if (page == 1) {
                EventBus.getDefault().post(new IndexMessageEvent(KLBean.getStock(),"obj",code));
            }
            page++;
            isloaded = true;
            chgFq = false;
        } else {
            // A null bean (the request failed) ends loading, and page is not advanced, so the next
            // load asks for the same page.
            kLineChartView.refreshEnd();

        }
    }

    @OnClick(R.id.setting_btn)
    public void onSettings() {
        // Clearing isloaded keeps onSupportVisible from reloading on return; the reload is driven
        // by KConfMessageEvent instead.
        KLineConfActivity.launch(getActivity());
        isloaded = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KConfMessageEvent event) {
        KLineConf kLineConf = event.conf;

        KLineParamsCache paramsCache = new KLineParamsCache();
        // Parsing may clear the adapter and reset page when the fq item is present. paramsCache
        // collects the new values and is saved at the end.
        parserToKLineParams(kLineConf,paramsCache);

        // An FQ value of "0" shows the unadjusted label; any other value shows the
        // forward-adjusted one.
        if("0".equals(KLineParams.FQ)){
            fqTextbtn.setText("不复权");
        }else{
            fqTextbtn.setText("前复权");
        }
        mPresenter.cancelMIKLTask();
        kLineChartView.resetLoadMoreEnd();
        kLineChartView.showLoading();

        // Resets the remembered main position to 0, rebuilds the map, then advances from the
        // current mainIndex. The flag is cleared so the next event does not repeat this.
        if(KLineParams.IS_MAIN_CHG){
            KLineParams.LAST_MAIN_INDEX = 0;
            setMainIndexes();
            onChangeMain();

            KLineParams.IS_MAIN_CHG = false;
        }

        // Same handling as the main chart, applied to the sub chart with LAST_CHILD_INDEX and
        // onChangeChild.
        if(KLineParams.IS_CHILD_CHG ){
            KLineParams.LAST_CHILD_INDEX = 0;
            setChildIndexes();
            onChangeChild();

            KLineParams.IS_CHILD_CHG = false;
        }

        KParasUtils.saveParams(paramsCache);
    }

    @BindView(R.id.fq_btn)
    TextView fqTextbtn;

    private boolean chgFq;



    private void parserToKLineParams(KLineConf kLineConf,KLineParamsCache paramsCache) {
        // Header sections are skipped. For each item only the first KLineIndPara's items are used,
        // or null when there are none.
        for (KLineConfSection item : kLineConf.getData()) {
            if(!item.isHeader){
                KLineConf.Item confItem = item.t;
                String key = confItem.getName();
                List<KLineIndPara> params = confItem.getParams();

                List<KLineConf.ParaItem> items = null;
                if(CollectionUtils.isNotEmpty(params)){
                    items = params.get(0).getItems();
                }

                // A change of fq updates both the global value and the cache, clears the chart
                // data and resets page to 1, so the next load fetches from the first page again.
                // Any other key is handed to KParasUtils.setKLineSettings.
                if("fq".equals(key)){
                    KLineParams.FQ = confItem.getValue();
                    paramsCache.FQ = KLineParams.FQ;
                    //清掉当前数据，从第一页重新加载
                    adapter.clearData();
                    page = 1;
                }else{
                    KParasUtils.setKLineSettings(key, confItem.isShow(), items, paramsCache);
                }
            }
        }


    }

    @Override
    public void loadKLineParams(KLParamBean kLParamBean) {
        // A null bean means the settings request failed, so parameters are loaded without it.
        if(kLParamBean == null){
            KParasUtils.loadParas();
        }else{
            KParasUtils.loadParas(kLParamBean);
        }
        if("0".equals(KLineParams.FQ)){
            fqTextbtn.setText("不复权");
        }else{
            fqTextbtn.setText("前复权");
        }
        // The refresh listener is set only after parameters are loaded, so onLoadMoreBegin always
        // runs with settings in place.
        kLineChartView.setRefreshListener(this);
        kLineChartView.showLoading();
    }

    //current child draw position
    private int[] childIndex = new int[]{0, 1, 2, 3, 4};
    private int subIndex = 0;//当前副图的index

    /**
     * 0 is MA, 1 is BOLL, 2 is NONE.
     */
    private int mainIndex = 0;
    private int LastMainIndex = 0;

    /**
     * Maps a display position to an indicator index and is rebuilt from the show flags.
     */
    private Map<Integer, Integer> childIndexes;
    private Map<Integer, Integer> mainIndexes;

    /**
     * Position 0 always maps to 0, and each enabled indicator takes the next free position.
     * Example: MACD off, KDJ on, RSI on and WR off give {0:0, 1:2, 2:3}.
     */
    private void setChildIndexes() {   //按显示设置生成副图的index映射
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

    /**
     * MA and BOLL are added only when shown, and NONE (2) is always last. Example: MA off and BOLL
     * on give {0:1, 1:2}.
     */
    private void setMainIndexes() {   //按显示设置生成主图的index映射
        mainIndexes = new HashMap<>();
        if (KLineParams.SHOW_MA) {
            mainIndexes.put(mainIndexes.size(), 0);
        }
        if (KLineParams.SHOW_BOLL) {
            mainIndexes.put(mainIndexes.size(), 1);
        }

        mainIndexes.put(mainIndexes.size(), 2);
    }

    /**
     * An unknown position falls back to position 0, which is always present in both maps. Example:
     * position 2 in {0:1, 1:2} returns 1, which is BOLL.
     */
    private Integer getIndexByPos(Map<Integer, Integer> indexes, int pos) {
        Integer index = indexes.get(pos);
        if (index == null) {
            index = indexes.get(0);
        }

        return index;
    }

    private void initMain() {
        setMainIndexes();
        mainIndex = getIndexByPos(mainIndexes, KLineParams.LAST_MAIN_INDEX);

        // Draws the type that matches the stored index; any value other than 0 or 1 means NONE.
        if (mainIndex == 0) {
            kLineChartView.changeMainDrawType(Status.MA);

        } else if (mainIndex == 1) {
            kLineChartView.changeMainDrawType(Status.BOLL);
        } else {
            kLineChartView.changeMainDrawType(Status.NONE);
        }

    }

    private void initChild() {
        setChildIndexes();
        // The saved position is resolved against the current show flags before the child chart is
        // drawn.
        subIndex = getIndexByPos(childIndexes, KLineParams.LAST_CHILD_INDEX);//当前副图的index
        kLineChartView.setChildDraw(subIndex);
    }

    /**
     * 长按的触点，区分用户是长按K线图抑或是切换主图/副图部分的触摸。
     */
    float mStartX, mStartY, mEndY,mLastX;
    /**
     * Set during ACTION_MOVE and read at ACTION_UP to tell a horizontal slide from a tap.
     */
    boolean isMove = false;

    @Override
    public void onLoadMoreBegin(KLineChartView view) {
        // Indicator choices and scale are restored from KLineParams on every load request,
        // followed by the same line-mode test that the touch listener uses.
        initMain();
        initChild();
        kLineChartView.setScaleX(KLineParams.K_MSCALEX);
        if(Math.abs(kLineChartView.getScaleX() - kLineChartView.getScaleXMin())<1E-10){
            kLineChartView.setMainDrawLine(true);
        }else{
            kLineChartView.setMainDrawLine(false);
        }

        // page is advanced only by loadKLineData, so a failed load asks for the same page again.
        mPresenter.getKlineData(code,category,page);
    }
}
