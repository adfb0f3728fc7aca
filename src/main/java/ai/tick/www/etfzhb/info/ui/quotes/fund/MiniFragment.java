/*
 * Shows an intraday price chart for one fund code and a tap-info panel with the values at the
 * touched point. The arguments bundle from newInstance is read in initData, and the views are
 * bound before bindView wires the chart's highlight listener. Quote data arrives as
 * MiniMessageEvent through EventBus, which is registered only while the fragment is visible.
 * Matching events redraw the chart, forward the stock object as a QuoteMessageEvent, and may add a
 * cost line. The canReflashing flag, set by the highlight listener, pauses redraws while a point
 * is highlighted.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.MiniMessageEvent;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.stockChart.BaseChart;
import com.github.mikephil.charting.stockChart.KLineParams;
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

public class MiniFragment extends BaseFragment  {

    /**
     * Held only in this field, not in the arguments bundle, so every use null-checks it first.
     */
    private QuotesMKFragment parentFragment;
    public void setParentFragment(QuotesMKFragment parent){
        this.parentFragment = parent;
    }
    private static final String CATEGORY_KEY = "category";
    private static final String CODE_KEY = "code";
    private static final String STOCKTYPE_KEY = "stockType";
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
    @BindView(R.id.iopv_title)
    TextView mIOPVTilteTv;
    @BindView(R.id.iopv)
    TextView mIOPVTv;

    @BindView(R.id.tap_info)
    LinearLayout tapInfoView;
    /**
     * Set true in initData and onSupportVisible, false in onSupportInvisible.
     */
    boolean isView = false;
    /**
     * Cleared while the user holds a highlight on the chart; onMessageEvent skips redraws until it
     * is set again.
     */
    private boolean canReflashing = true;
    protected SparseArray<String> stringSparseArray;

    private float mStartX;
    private float mStartY;
    private float mEndX;
    private float mEndY;

    protected int category;
    protected String code;
    protected int stockType;

    /**
     * The bundle is attached before it is filled, which works because setArguments keeps the same
     * Bundle reference that the puts then modify.
     */
    public static MiniFragment newInstance(int category,String code,int stockType,QuotesMKFragment parent) {
        Bundle bundle = new Bundle();
        MiniFragment fragment = new MiniFragment();
        fragment.setArguments(bundle);
        bundle.putInt(CATEGORY_KEY, category);
        bundle.putString(CODE_KEY, code);
        bundle.putInt(STOCKTYPE_KEY, stockType);
        fragment.setParentFragment(parent);
        return fragment;
    }

    @OnClick(R.id.hz_quotes_btn)
    public void onHz() {
        // Assumes the host is a QuoteTabActivity; any other host fails with a ClassCastException
        // here. The current list and position are read before finish so the new screen can open at
        // the same item.
        ArrayList<RealtimeQuotesBean.Item> data = ((QuoteTabActivity) getContext()).getData();
        int index = ((QuoteTabActivity) getContext()).getIndex();
        ((QuoteTabActivity) mContext).finish();
        HzQuoteTabActivity.launch(mContext, data, index);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initCharts() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_one_day;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        chart.initChart(false);
        // While a point is highlighted, the panel follows the touched index and the header view
        // pager is asked not to intercept touches, so dragging along the chart is not taken by it.
        // On release, both are undone and refreshing resumes.
        chart.setHighlightValueSelectedListener(new BaseChart.OnHighlightValueSelectedListener() {
            @Override
            public void onDayHighlightValueListener(TimeDataManage data, int index, boolean value) {
                if (value) {
                    canReflashing = false;
                    updateMiniText(index, data);
                    if(parentFragment!=null&&parentFragment.getStickyScrollView()!=null){
                        parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(true);
                    }
                } else {
                    canReflashing = true;
                    updateMiniText(-1, null);
                    if(parentFragment!=null&&parentFragment.getStickyScrollView()!=null){
                        parentFragment.getStickyScrollView().requestHeaderViewPagerDisallowInterceptTouchEvent(false);
                    }
                }
            }

            @Override
            public void onKHighlightValueListener(KLineDataManage data, int index, boolean value) {

            }
        });
    }


    @Override
    public void initData() {
        // Reads the three values stored by newInstance; it assumes the fragment was built through
        // that factory.
        Bundle data = getArguments();
        category = data.getInt(CATEGORY_KEY);
        code = data.getString(CODE_KEY);
        stockType = data.getInt(STOCKTYPE_KEY);
        initCharts();
        isView = true;
    }
    /**
     * One instance is reused, and each matching event parses into it again before it is handed to
     * the chart.
     */
    TimeDataManage kTimeData = new TimeDataManage();

    /**
     * A null data or an index of -1 hides the panel. Any other out-of-range index returns early
     * and leaves the panel as it was.
     */
    private void updateMiniText(int index, TimeDataManage data) {
        if (data == null) {
            tapInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        if (index == -1) {
            tapInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        List<TimeDataModel> modelList = data.getDatas();
        if (index < 0 || index >= modelList.size()) {
            return;
        }
        tapInfoView.setVisibility(View.VISIBLE);
        TimeDataModel model = modelList.get(index);
        HashMap<String, String> map = new HashMap<>();

        mAvg.setText(MyUtils.getFormatPrice(model.averagePrice));
        mPrice.setText(MyUtils.getFormatPrice(model.nowPrice));
        mRate.setText(MyUtils.getRatePercent((float) model.per));
        mVol.setText(MyUtils.getIntFormatPercent(model.volume));
        // IOPV is shown only when the point has a real value and the global KLineParams switch is
        // on; otherwise its title and value are removed from the layout.
        if (!Double.isNaN(model.iopv) && KLineParams.SHOW_IOPV) {
            mIOPVTilteTv.setVisibility(View.VISIBLE);
            mIOPVTv.setVisibility(View.VISIBLE);
            mIOPVTv.setText(MyUtils.getFormatPrice(model.iopv));
        } else {
            mIOPVTilteTv.setVisibility(View.GONE);
            mIOPVTv.setVisibility(View.GONE);
        }
        int redColor = getResources().getColor(R.color.k_d1);
        int greenColor = getResources().getColor(R.color.k_d2);
        int normalColor = getResources().getColor(R.color.black_a1);
        // Rate, price and volume are coloured by passing model.per with threshold 0 and the red,
        // green and normal colours to TextViewsUtils.setColor.
        TextViewsUtils.setColor(mRate, (float) model.per, 0, redColor, greenColor, normalColor);
        TextViewsUtils.setColor(mPrice, (float) model.per, 0, redColor, greenColor, normalColor);
        TextViewsUtils.setColor(mVol, (float) model.per, 0, redColor, greenColor, normalColor);
    }

    /**
     * Pairs each startStatistics call with one endStatistics call across visibility changes.
     */
    private boolean hasStarted;
    private final String mPageName = "分时行情-分时";
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The isRegistered check keeps repeated visibility callbacks from registering twice.
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isView = true;
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isView = false;
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }


    @OnClick(R.id.setting_btn)
    public void onSettings(){
        KLineConfActivity.launch(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MiniMessageEvent event) {
        int wCode = event.category;
        String newCode = event.code;

        // Events for any other category or code are ignored, so several instances can share the
        // bus.
        if (this.category != wCode || !code.equals(newCode)) {
            return;
        }
        // Skipped while a highlight is held, so the chart does not change under the user's finger.
        if (canReflashing) {
            JSONObject data = (JSONObject) event.data;
            if (data != null) {
                kTimeData.parseTimeData(data,newCode, MarketType.CN, StockType.FUND,0.00);
                chart.setDataToChart(kTimeData);
                JSONObject stock = data.optJSONObject("stock");
                // The stock object is re-posted for other subscribers, tagged with this fragment's
                // code.
                EventBus.getDefault().post(new QuoteMessageEvent(stock, "json",code));
                showCost(stock);
            }
        }
    }

    private float cost = -2.147483648E9f;
    /**
     * 是否显示成本
     */
    private void showCost(JSONObject stock) {
        // TRADE_COST is keyed by the code as converted by CodeUtitls.getOldCode, not by the raw
        // code.
        String oldCode = CodeUtitls.getOldCode(code);
        if(stock==null){
            return;
        }
        // A missing high defaults to 0.
        double high = stock.optDouble("high",0.00);
        if (!Constants.TRADE_COST.containsKey(oldCode)){
            return;
        }
        cost = Constants.TRADE_COST.get(oldCode).floatValue();
        if(cost<=0.0001){
            cost = -2.147483648E9f;
        }
        // The cost line is drawn only when it is at or below the day's high. For example, with
        // cost 1.20 and high 1.25 it is added; with cost 1.30 it is not.
        if(cost<=high){
            chart.addCostLimit(cost);
        }
    }


}
