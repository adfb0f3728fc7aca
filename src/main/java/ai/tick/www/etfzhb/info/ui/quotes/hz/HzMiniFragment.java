/*
 * Shows a one-day price chart for a single fund code, with an info strip for the point the user is
 * touching and two child fragments (HzBuyFragment, HzSellFragment) placed in the bets area. Live
 * data arrives as MiniMessageEvent on EventBus while the fragment is visible. Each matching event
 * is parsed into kTimeData and drawn on the chart, and its "stock" object is passed on as an
 * HzQuoteMessageEvent. Touching the chart pauses these redraws and fills the info strip; releasing
 * resumes them.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.HzQuoteMessageEvent;
import ai.tick.www.etfzhb.event.MiniMessageEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity;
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

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HzMiniFragment extends BaseFragment {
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
    @BindView(R.id.bets_layout)
    View betsLayout;
    @BindView(R.id.chart)
    OneDayChart chart;
    private static final String CATEGORY_KEY = "category";
    private static final String CODE_KEY = "code";
    private static final String NAME_KEY = "name";
    private static final String STOCKTYPE_KEY = "stockType";
    /**
     * Filled from the arguments in initData; onMessageEvent compares incoming events against
     * category and code.
     */
    protected int category;
    protected String code;
    protected String name;
    protected int stockType;
    protected SparseArray<String> stringSparseArray;
    boolean isView = false;
    private HzQuotesMKFragment parentFragment;
    private boolean hasStarted;

    public void setParentFragment(HzQuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Set to false while a chart point is highlighted so incoming events do not redraw the chart
     * under the user's finger; onMessageEvent drops events while it is false.
     */
    private boolean canReflashing = true;

    /**
     * The bundle is attached before the values are put, but it is the same object, so initData
     * still reads all four values. The parent reference is set directly on the instance rather
     * than stored in the bundle.
     */
    public static HzMiniFragment newInstance(int category, String code, String name, int stockType, HzQuotesMKFragment parentFragment) {
        Bundle bundle = new Bundle();
        HzMiniFragment one = new HzMiniFragment();
        one.setArguments(bundle);
        bundle.putInt(CATEGORY_KEY, category);
        bundle.putString(CODE_KEY, code);
        bundle.putString(NAME_KEY, name);
        bundle.putInt(STOCKTYPE_KEY, stockType);
        one.setParentFragment(parentFragment);
        return one;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_one_day_hz;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        chart.initChart(false);
        // Only the day (time-share) callback matters here; the K-line callback is left empty
        // because this chart shows one day.
        chart.setHighlightValueSelectedListener(new BaseChart.OnHighlightValueSelectedListener() {
            @Override
            public void onDayHighlightValueListener(TimeDataManage data, int index, boolean isSelected) {
                // A selected point pauses refreshing and shows that point's values. A release
                // resumes refreshing, and passing null hides the strip.
                if (isSelected) {
                    canReflashing = false;
                    updateMiniText(index, data);
                } else {
                    canReflashing = true;
                    updateMiniText(-1, null);
                }
            }

            @Override
            public void onKHighlightValueListener(KLineDataManage data, int index, boolean isSelected) {

            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        category = bundle.getInt(CATEGORY_KEY);
        code = bundle.getString(CODE_KEY);
        stockType = bundle.getInt(STOCKTYPE_KEY);
        name = bundle.getString(NAME_KEY);
        initCharts();
        // isView is set only after the chart and the child fragments are set up.
        initbetsFragment();
        isView = true;
    }

    /**
     * A null data or an index of -1 hides the strip. A valid index shows the strip and fills it
     * from that TimeDataModel. Any other index, such as one past the end of the list, leaves the
     * strip as it was.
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
        List<TimeDataModel> timeDataSet = data.getDatas();
        if (index >= 0 && index < timeDataSet.size()) {
            tapInfoView.setVisibility(View.VISIBLE);
            TimeDataModel model = timeDataSet.get(index);
            HashMap map = new HashMap<>();

            //均价
            mAvg.setText(MyUtils.getFormatPrice(model.averagePrice));
            //现价
            mPrice.setText(MyUtils.getFormatPrice(model.nowPrice));
            //涨跌幅
            mRate.setText(MyUtils.getRatePercent((float) model.per));
            //量比
            mVol.setText(MyUtils.getIntFormatPercent(model.volume));

            //iopv
            boolean isShowIOPV = !Double.isNaN(model.iopv) && KLineParams.SHOW_IOPV;
            // IOPV is shown only when the model has a real value (not NaN) and the global
            // KLineParams.SHOW_IOPV switch is on; otherwise both the title and the value are GONE
            // so they take no space.
            if (isShowIOPV) {
                mIOPVTilteTv.setVisibility(View.VISIBLE);
                mIOPVTv.setVisibility(View.VISIBLE);
                mIOPVTv.setText(MyUtils.getFormatPrice(model.iopv));
            } else {
                mIOPVTilteTv.setVisibility(View.GONE);
                mIOPVTv.setVisibility(View.GONE);
            }

            // The rate, the price and the volume text are all coloured by the same model.per value
            // against a 0.0 baseline, so all three share the colour of the change.
            int upColor = getResources().getColor(R.color.k_d1);
            int downColor = getResources().getColor(R.color.k_d2);
            //平盘颜色
            int pColor = getResources().getColor(R.color.black_a1);

            //涨跌幅
            TextViewsUtils.setColor(mRate, (float) model.per, 0.0F, upColor, downColor, pColor);
            //现价
            TextViewsUtils.setColor(mPrice, (float) model.per, 0.0F, upColor, downColor, pColor);
            //量比
            TextViewsUtils.setColor(mVol, (float) model.per, 0.0F, upColor, downColor, pColor);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The isRegistered guards keep repeated visible/invisible callbacks from registering
        // twice, which EventBus rejects, or unregistering when not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isView = true;
        // hasStarted pairs each statistics start with exactly one end in onSupportInvisible, under
        // the page name mPageName.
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

    private final String mPageName = "分时行情-横屏分时";

    /**
     * This one TimeDataManage is reused and re-parsed for every accepted event, and the chart is
     * then given it again.
     */
    private TimeDataManage kTimeData = new TimeDataManage();

    @OnClick(R.id.setting_btn)
    public void onSettings() {
        KLineConfActivity.launch(getActivity());
    }

    /**
     * POSTING runs this handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MiniMessageEvent event) {
        int category = event.category;
        String code = event.code;
        // Events for another category or code, or any event that arrives while a point is
        // highlighted, are ignored.
        if (this.category == category && this.code.equals(code) && canReflashing) {
            JSONObject data = (JSONObject) event.data;
            if (data != null) {
                //解析
                kTimeData.parseTimeData(data, code, MarketType.CN, StockType.FUND, 0.0);
                chart.setDataToChart(kTimeData);
                //发送数据
                JSONObject rawRemoteData = data.optJSONObject("stock");
                EventBus.getDefault().post(new HzQuoteMessageEvent(rawRemoteData, "json", this.code, name));
            }
        }
    }

    private void initbetsFragment() {
        betsLayout.setVisibility(View.VISIBLE);
        HzBuyFragment hzbuyFragment = HzBuyFragment
                .newInstance(this.code, name);
        // replace puts one fragment into each container, so calling this again swaps in new
        // instances instead of stacking them.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_bets, hzbuyFragment).commit();
        HzSellFragment hzSellFragment = HzSellFragment
                .newInstance(this.code, name);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_bets2, hzSellFragment).commit();
    }

    private void initCharts() {

    }
}
