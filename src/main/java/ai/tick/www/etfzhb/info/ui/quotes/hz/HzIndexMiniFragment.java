/*
 * Shows one index's intraday chart inside a parent market screen and keeps it current from
 * MiniMessageEvent posts on EventBus. newInstance stores category, code, stock type and name in
 * the arguments, and initData reads them back. onMessageEvent drops events for any other category
 * or code, parses the JSON into the shared kTimeData, redraws the chart and re-posts the stock
 * part as an HzQuoteMessageEvent. Pressing the chart clears canReflashing, which freezes updates
 * and shows the tap-info row for the highlighted point; releasing restores both. EventBus
 * registration and page statistics start and stop with onSupportVisible and onSupportInvisible.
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

public class HzIndexMiniFragment extends BaseFragment {
    @BindView(R.id.tap_info)
    LinearLayout tapInfoView;

    //分时均价，当前价格，涨跌幅额，成交量
    @BindView(R.id.avg)
    TextView mAvg;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.rate)
    TextView mRate;
    @BindView(R.id.vol)
    TextView mVol;
    private HzQuotesMKFragment parentFragment;
    /**
     * Set true by initData and onSupportVisible, false by onSupportInvisible.
     */
    boolean isView=false;
    /**
     * False while a finger is on the chart, so incoming quotes do not redraw under the highlighted
     * point.
     */
    private boolean canReflashing=true;
    /**
     * Pairs each startStatistics call with exactly one endStatistics call, even if visibility
     * callbacks repeat.
     */
    private boolean hasStarted;
    private static final String CATEGORY_KEY="category";

    public void setParentFragment(HzQuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_one_day_hz;
    }

    @Override
    public void initInjector(ApplicationComponent parentComponent) {

    }

    /**
     * The parent is kept in a plain field, not in the Bundle, and the Bundle keys are the
     * constants declared further down the class.
     */
    public static HzIndexMiniFragment newInstance(int category,String code,String name,int stockType, HzQuotesMKFragment that){
        Bundle bundle=new Bundle();
        HzIndexMiniFragment fragment=new HzIndexMiniFragment();
        fragment.setArguments(bundle);
        bundle.putInt(CATEGORY_KEY,category);
        bundle.putString(CODE_KEY,code);
        bundle.putInt(STOCKTYPE_KEY,stockType);
        bundle.putString(NAME_KEY,name);
        fragment.setParentFragment(that);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        chart.initChart(false);
        chart.setHighlightValueSelectedListener(new BaseChart.OnHighlightValueSelectedListener() {
            @Override
            public void onDayHighlightValueListener(TimeDataManage timeDataManage, int position, boolean isPressing) {
                if (isPressing) {
                    canReflashing=false;
                    updateMiniText(position,timeDataManage);
                } else {
                    canReflashing=true;
                    updateMiniText(-1,null);
                }
            }

            @Override
            public void onKHighlightValueListener(KLineDataManage candleEntry, int position, boolean isPressing) {
            }
        });
    }

    @Override
    public void initData() {
        // Expects arguments from newInstance; code must be present because onMessageEvent calls
        // equals on it.
        Bundle bundle=getArguments();

        category=bundle.getInt(CATEGORY_KEY);
        code=bundle.getString(CODE_KEY);
        stockType=bundle.getInt(STOCKTYPE_KEY);
        name=bundle.getString(NAME_KEY);

        initCharts();
        initbetsFragment();
        isView=true;
    }
    @BindView(R.id.bets_layout)
    View betsLayout;
    @BindView(R.id.chart)
    OneDayChart chart;
    protected int category;
    protected String code;
    protected int stockType;
    protected String name;

    /**
     * One instance reused by every accepted event: each parse fills it and it is then handed to
     * the chart.
     */
    private TimeDataManage kTimeData = new TimeDataManage();

    /**
     * Hides the tap-info row for position -1 or null data; a position outside the data leaves the
     * row as it was, e.g. with 241 points position 241 changes nothing.
     */
    private void updateMiniText(int position, TimeDataManage timeDataManage) {
        if(position==-1){
            tapInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        if(timeDataManage==null){
            tapInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        List<TimeDataModel> data=timeDataManage.getDatas();
        if (position>=0 && position<data.size()){
            tapInfoView.setVisibility(View.VISIBLE);
            TimeDataModel model=data.get(position);
            new HashMap<>();
            mAvg.setText(MyUtils.getFormat2Price(model.averagePrice));
            mPrice.setText(MyUtils.getFormat2Price(model.nowPrice));
            mRate.setText(MyUtils.getRatePercent((float) model.per));
            mVol.setText(MyUtils.getIntFormatPercent(model.volume));

            // TextViewsUtils.setColor picks among these three colours by comparing per with 0f,
            // and rate, price and volume share that choice.
            int color0=getResources().getColor(R.color.k_d1);
            int color1=getResources().getColor(R.color.k_d2);
            int color2=getResources().getColor(R.color.black_a1);

            TextViewsUtils.setColor(mRate,(float) model.per,0f,color0,color1,color2);
            TextViewsUtils.setColor(mPrice,(float) model.per,0f,color0,color1,color2);
            TextViewsUtils.setColor(mVol,(float) model.per,0f,color0,color1,color2);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The guard is needed because EventBus refuses to register the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        isView=true;
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(),mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unregistering while hidden means quotes only reach this fragment when it is on screen.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        isView=false;
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }
    @OnClick(R.id.setting_btn)
    public void onSettings(){
        KLineConfActivity.launch(getActivity());
    }
    private static final String CODE_KEY = "code";
    private static final String STOCKTYPE_KEY = "stockType";
    private static final String NAME_KEY = "name";
    private final String mPageName="分时行情-横屏指数分时";
    /**
     * POSTING runs this on the poster's thread, so the chart is updated on whatever thread posts
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MiniMessageEvent event) {
        int category = event.category;
        String code = event.code;
        // Several of these fragments can listen at once, so only events matching both category and
        // code are handled.
        if(category != this.category ){
            return;
        }
        if(!this.code.equals(code)) {
            return;
        }
        // Events arriving while the chart is pressed are dropped, not queued; the next event after
        // release redraws.
        if(canReflashing){
            JSONObject data = (JSONObject) event.data;
            if(data!=null) {
                int total=data.optInt("total");
                // The point count "total" selects the market layout passed to the parser.
                MarketType marketType=getMarktetByTotal(total);
                kTimeData.parseTimeData(data,code,marketType, StockType.INDEX, 0);
                chart.setDataToChart(kTimeData);
                JSONObject stock = data.optJSONObject("stock");
                // Forwards the "stock" object, tagged "json", with this fragment's own code and
                // name, even if "stock" is absent and therefore null.
                EventBus.getDefault().post(new HzQuoteMessageEvent(stock, "json", this.code,this.name));
            }
        }
    }
    private void initbetsFragment(){
        // The bets area is always hidden in this fragment.
        betsLayout.setVisibility(View.GONE);
    }

    /**
     * 241 maps to CN, 390 to US and 331 to HK; any other value, e.g. 0 when "total" is missing,
     * falls back to CN.
     */
    private MarketType getMarktetByTotal(int total) {
        MarketType marketType=MarketType.CN;
        if(total==241){
            marketType=MarketType.CN;
        }else if(total==390){
            marketType=MarketType.US;
        }else if(total==331){
            marketType=MarketType.HK;
        }
        return marketType;
    }


    private void initCharts() {
    }


    protected SparseArray<String> stringSparseArray;

}
