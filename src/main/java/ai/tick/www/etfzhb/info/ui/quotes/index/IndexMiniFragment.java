/*
 * Shows a one-day intraday chart for a single index and keeps it current from messages on the
 * default EventBus. newInstance puts the category, code and stock type into the arguments, and
 * initData reads them back. The subscriber accepts only MiniMessageEvents whose category and code
 * match. For each one it parses the JSON into the shared TimeDataManage, redraws the chart and
 * reposts the JSON's "stock" object as an IndexMessageEvent. The subscription follows visibility,
 * and while the user holds a highlight on the chart, incoming messages are dropped and the
 * tap-info row shows the values at that point.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.IndexMessageEvent;
import ai.tick.www.etfzhb.event.MiniMessageEvent;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.stockChart.BaseChart;
import com.github.mikephil.charting.stockChart.OneDayChart;
import com.github.mikephil.charting.stockChart.dataManage.KLineDataManage;
import com.github.mikephil.charting.stockChart.dataManage.TimeDataManage;
import com.github.mikephil.charting.stockChart.enums.MarketType;
import com.github.mikephil.charting.stockChart.enums.StockType;
import com.github.mikephil.charting.stockChart.model.TimeDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IndexMiniFragment extends BaseFragment {

    /**
     * Argument keys: newInstance and initData must use the same key for each value, or initData
     * reads back defaults.
     */
    private static final String CODE_KEY = "code";
    /**
     * True from the start call to the matching end call, so each visible span is reported once
     * even if onSupportVisible fires again before onSupportInvisible.
     */
    private boolean hasStarted;

    private void initCharts(){
    }

    @BindView(R.id.chart)
    OneDayChart chart;

    @BindView(R.id.avg)
    TextView mAvg;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.rate)
    TextView mRate;
    @BindView(R.id.vol)
    TextView mVol;
    @BindView(R.id.tap_info)
    LinearLayout tapInfoView;

    protected String code;
    private static final String CATEGORY_KEY = "category";
    protected int category;
    private static final String STOCKTYPE_KEY = "stockType";
    protected int stockType;
    private boolean mIsLongPress;
    private GestureDetector mDetector;
    private JSONObject object;
    /**
     * Reused across messages: each accepted message is parsed into this same object, which is then
     * handed to the chart.
     */
    private TimeDataManage kTimeData = new TimeDataManage();
    /**
     * Set only through newInstance or setParentFragment and may be null, so every use checks it
     * first.
     */
    private IndexMKFragment parentFragment;
    private final String mPageName;

    public IndexMiniFragment() {
        mPageName = "分时行情-指数分时";
    }

    public void setParentFragment(IndexMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The three values go into the argument bundle, while the parent fragment is held only in a
     * field.
     */
    public static IndexMiniFragment newInstance(int category, String code,
                                                int stockType, IndexMKFragment parentFragment) {
        Bundle args = new Bundle();
        IndexMiniFragment fragment = new IndexMiniFragment();
        fragment.setArguments(args);
        args.putInt(CATEGORY_KEY, category);
        args.putString(CODE_KEY, code);
        args.putInt(STOCKTYPE_KEY, stockType);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        chart.initChart(false);
        chart.setPrecision(2);
        chart.setHighlightValueSelectedListener(new BaseChart.OnHighlightValueSelectedListener() {
            @Override
            public void onDayHighlightValueListener(TimeDataManage data, int highlightIndex, boolean highLightFromUser) {
                // While the user highlights a point, pause refreshing and keep the header pager from stealing touches
                if (highLightFromUser) {
                    canReflashing = false;
                    updateMiniText(highlightIndex, data);
                    if (parentFragment!=null&& parentFragment.getStickyScrollView() !=null)
                        parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(true);
                } else {
                    canReflashing = true;
                    // Passing -1 makes updateMiniText hide the tap-info row once the user releases
                    // the highlight.
                    updateMiniText(-1, null);
                    if (parentFragment!=null&& parentFragment.getStickyScrollView() !=null)
                        parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(false);
                }
            }

            @Override
            public void onKHighlightValueListener(KLineDataManage dataManage, int highlightIndex, boolean highLightFromUser) {

            }
        });
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // These values are what onMessageEvent compares each incoming event against.
        category = arguments.getInt(CATEGORY_KEY);
        code = arguments.getString(CODE_KEY);
        stockType = arguments.getInt(STOCKTYPE_KEY);
        initCharts();
        isView =true;
    }


    /**
     * Fills the tap-info row from the point at curValue. -1 or null data hides the row. An index
     * outside the list returns without changing visibility, so with 5 points an index of 5 leaves
     * the row as it was.
     */
    private void updateMiniText(int curValue, TimeDataManage data) {
        if (curValue == -1) {
            tapInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        if (data == null) {
            tapInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        List<TimeDataModel> datas = data.getDatas();
        if (curValue < 0 || curValue >= datas.size()) {
            return;
        }
        tapInfoView.setVisibility(View.VISIBLE);
        TimeDataModel model = datas.get(curValue);
        new HashMap<>();
        mAvg.setText(MyUtils.getFormat2Price(model.averagePrice));
        mPrice.setText(MyUtils.getFormat2Price(model.nowPrice));

        mRate.setText(MyUtils.getRatePercent((float) model.per));
        mVol.setText(MyUtils.getIntFormatPercent(model.volume));

        // The three colors go to TextViewsUtils.setColor together with the point's per value and
        // 0, so rate, price and volume are colored by where per falls relative to zero.
        int col_d1 = getResources().getColor(R.color.k_d1);
        int col_o = getResources().getColor(R.color.k_d2);
        int col_e1 = getResources().getColor(R.color.black_a1);
        TextViewsUtils.setColor(mRate, (float) model.per, (float) 0, col_d1, col_o, col_e1);
        TextViewsUtils.setColor(mPrice, (float) model.per, (float) 0, col_d1, col_o, col_e1);
        TextViewsUtils.setColor(mVol, (float) model.per, (float) 0, col_d1, col_o, col_e1);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_index_one_day;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
    }

    @OnClick(R.id.setting_btn)
    public void onSettings() {
        KLineConfActivity.launch(getActivity());
    }

    @OnClick(R.id.hz_quotes_btn)
    public void onHz() {
        // The hosting context must be a QuoteTabActivity. Its list and current index are passed to
        // HzQuoteTabActivity, and the current activity is then finished so the new screen replaces
        // it.
        ArrayList<RealtimeQuotesBean.Item> data = ((QuoteTabActivity) getContext()).getData();
        int index = ((QuoteTabActivity) getContext()).getIndex();
        HzQuoteTabActivity.launch(mContext,data,index);
        ((QuoteTabActivity) getContext()).finish();
    }


    /**
     * POSTING delivers the event on whichever thread posted it, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MiniMessageEvent event) {
        int cat = event.category;
        String code =  event.code;
        // Events for another category or code are ignored, and so are matching ones while a
        // highlight is held.
        if(cat==category && this.code.equals(code)){
            if(canReflashing) {
                JSONObject msgObject = (JSONObject) event.data;
                if (msgObject!= null) {
                    // optInt gives 0 when "total" is absent, and getMarktetByTotal maps 0 to CN.
                    int total = msgObject.optInt("total");
                    MarketType marktet = getMarktetByTotal(total);
                    kTimeData.parseTimeData(msgObject, code, marktet, StockType.INDEX, 0.0);
                    chart.setDataToChart(kTimeData);

                    JSONObject stock = msgObject.optJSONObject("stock");
                    // Reposts only the "stock" part, with the tag "json" and this fragment's code.
                    // optJSONObject yields null when the key is absent, and that null is posted as
                    // it is.
                    EventBus.getDefault().post(new IndexMessageEvent(stock,"json",this.code));
                }
            }
        }
    }

    boolean isView =false;

    /**
     * Cleared while the user highlights a chart point and set again on release; onMessageEvent
     * only redraws while it is true.
     */
    private boolean canReflashing = true;
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isView =true;
        if(!hasStarted){
            hasStarted =true;
            UmengUtils.startStatistics(getClass(),mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isView =false;
        if(hasStarted){
            UmengUtils.endStatistics(getClass(),mPageName);
            hasStarted =false;
        }
    }


    // The number of points per trading day tells which market the data belongs to
    private MarketType getMarktetByTotal(int total) {
        MarketType market = MarketType.CN;
        if (total == 241) {
            market = MarketType.CN;
        } else if (total == 390) {
            market = MarketType.US;
        } else if (total == 331) {
            market = MarketType.HK;
        }
        return market;
    }
}
