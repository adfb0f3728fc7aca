/*
 * Shows a fund's price panel (open, current, high, low, previous close, change, percent, amount
 * and premium), with each value colored against a reference. All data arrives through EventBus.
 * Quote events go through setStock, which fills the views, caches the values in fields, flashes
 * the price area when the change moves and pushes the current price to the parent fragment's
 * title. Chart selection events briefly overwrite the panel with one candle's values, and when the
 * selection clears they replay the cached live values through setStock. The fragment subscribes
 * only while visible, and its code argument decides which quote events it accepts.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ETFInfoMessageEvent;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.jalvitra.klinechart.event.KDataMessageEvent;
import com.github.mikephil.charting.stockChart.event.SelectDataMessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PriceTabFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the fund code and from which bindView and initData
     * read it back.
     */
    private static final String CODE_KEY = "code";

    protected TextView mTVDate,mTvOpen,mTvNow,mTvMax,mTvMin,mTvNum,mTvSub,mTvPercent,mTvAmount,mTvPreClose,mTVTmpty;
    protected TextView mTVTag1,mTVTag2,mTVTag3;

    /**
     * Last live quote values, cached by setStock so that clearing a chart selection can show them
     * again.
     */
    private String open;
    private String now;
    private String high;
    private String volume;
    private String low;
    private String close;
    private String rate;
    private String sDPrice;
    private float d_price;
    private Double premium;

    /**
     * Text colors for values above, below and equal to the reference, read from resources in
     * initViews; they stay 0 until the view is built.
     */
    int increasing,decreasing,eq;
    private String code;
    /**
     * Change value of the previous live quote; it starts at 0, so the first quote after creation
     * only sets a baseline and never flashes.
     */
    private float last_d_price;
    private View leftPrice,priceLayout,mTVDateLayout,mTVNumLayout;


    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The code is put into the Bundle after setArguments, which still works because the fragment
     * holds that same Bundle object.
     */
    public static PriceTabFragment newInstance(String code,QuotesMKFragment parentFragment) {
        Bundle args = new Bundle();
        PriceTabFragment fragment = new PriceTabFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY, code);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }
    /**
     * Held as a plain field rather than in the arguments, so it exists only on instances built
     * through newInstance; setStock checks it for null before using it.
     */
    private QuotesMKFragment parentFragment;

    /**
     * Handles fund info. The comma-separated tag string fills tag2 and tag3 from its first two
     * parts, and any further parts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ETFInfoMessageEvent event) {
        EtfinfoBean.Info info = event.info;
        if(!ObjectUtils.isEmpty(info)){
            String tag = info.getTag();
            if(!StringUtils.isEmpty(tag)){
                String[] split = tag.split(",");
                if(split.length>0){
                    // Tags are only ever made visible here, never hidden again, so a later event
                    // with fewer tags leaves older ones on screen.
                    mTVTag2.setVisibility(View.VISIBLE);
                    mTVTag2.setText(split[0]);
                }
                if(split.length>1){
                    mTVTag3.setVisibility(View.VISIBLE);
                    mTVTag3.setText(split[1]);
                }
            }
        }
        // This runs even when info is empty, so the type tag always gets text, falling back to ETF
        // when no fund type is given.
        String fundtype = info != null ? info.getFundtype() : null;
        if(fundtype==null){
            fundtype = "ETF";
        }
        mTVTag1.setText(fundtype);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuoteMessageEvent event) {
        // Handles a live quote whose payload type is named by objectType: a JSONObject, a
        // KLineBean.Stock, a KLBean.Stock, or an "empty" marker with no data.
        String objectType = event.objectType;
        if(null==event.code||null==code){
            return;
        }
        // Accepts the event when either code is a prefix of the other; for example, code 510300
        // matches an event for 510300.SH, while 510500 does not.
        if(!event.code.startsWith(code)&&!code.startsWith(event.code)){
            return;
        }
        if(objectType.equals("json")) {
            priceLayout.setVisibility(View.VISIBLE);
            JSONObject stock = (JSONObject) event.stock;
            // A missing or empty d_price becomes 0 instead of failing to parse.
            float d_price = StringUtils.isEmpty(stock.optString("d_price")) ? 0F : Float.parseFloat(stock.optString("d_price"));
            String open = MyUtils.getFormatPrice(stock.optDouble("open",0));
            String now =  MyUtils.getFormatPrice(stock.optDouble("now",0));
            String high = MyUtils.getFormatPrice(stock.optDouble("high",0));
            String low =  MyUtils.getFormatPrice(stock.optDouble("low",0));
            String close = MyUtils.getFormatPrice(stock.optDouble("close",0));
            // -1 marks "no premium", and setStock then leaves the premium view as it was.
            Double premium = stock.optDouble("premium", -1);
            setStock(d_price, open, now, high, low, close, stock.optString("d_price"),stock.optString("volume"), stock.optString("rate"),premium);
        }else if(objectType.equals("kl")) {
            priceLayout.setVisibility(View.VISIBLE);
            KLineBean.Stock stock = (KLineBean.Stock) event.stock;
            float d_price = StringUtils.isEmpty(stock.getD_price()) ? 0F : Float.parseFloat(stock.getD_price());
            String open =   MyUtils.getFormatPrice(stock.getOpen());
            String now =    MyUtils.getFormatPrice(stock.getNow());
            String high =   MyUtils.getFormatPrice(stock.getHigh());
            String low =    MyUtils.getFormatPrice(stock.getLow());
            String close =  MyUtils.getFormatPrice(stock.getClose());

            Double premium = stock.getPremium();
            stock.getPremium();

            setStock(d_price, open, now, high, low, close, stock.getD_price(), stock.getVolume(),stock.getRate(),premium);
        }else if(objectType.equals("obj")){
            priceLayout.setVisibility(View.VISIBLE);
            KLBean.Stock stock = (KLBean.Stock)event.stock;
            float d_price = StringUtils.isEmpty(stock.getD_price()) ? 0F : Float.parseFloat(stock.getD_price());
            String open =   MyUtils.getFormatPrice(stock.getOpen());
            String now =    MyUtils.getFormatPrice(stock.getNow());
            String high =   MyUtils.getFormatPrice(stock.getHigh());
            String low =    MyUtils.getFormatPrice(stock.getLow());
            String close =  MyUtils.getFormatPrice(stock.getClose());
            Double premium = stock.getPremium();
            stock.getPremium();

            setStock(d_price, open, now, high, low, close, stock.getD_price(), stock.getVolume(),stock.getRate(),premium);
        }else if(objectType.equals("empty")){
            // Hides the detail block and shows a placeholder in the price view. The cached fields
            // and last_d_price are left untouched.
            priceLayout.setVisibility(View.GONE);
            mTvNow.setText("暂无行情");
            mTvNow.setTextSize(13);
            mTVTmpty.setTextSize(13);
            mTvNow.setTextColor(getResources().getColor(R.color.black_a1));
            mTvPercent.setText(null);
            mTvSub.setText(null);
        }
    }

    /**
     * Central path for live quotes and for replays after a chart selection clears. It stores every
     * argument except premium into the fields before updating the views.
     */
    private void setStock(float d_price, String open, String now, String high, String low, String close, String sDPrice, String volume, String rate,Double premium) {
        // The previous close, parsed back from its formatted string, is the comparison reference
        // passed to TextViewsUtils.setColor for open, now, high and low.
        float closef = Float.parseFloat(close);
        this.open = open;
        this.now = now;
        this.high = high;
        this.low = low;
        this.close = close;
        this.rate = rate;
        this.volume = volume;
        this.d_price = d_price;
        this.sDPrice = sDPrice;
        mTvOpen.setText(open);
        TextViewsUtils.setColor(mTvOpen,Float.parseFloat(open),closef,increasing,decreasing,eq);

        mTvNow.setText(now);
        TextViewsUtils.setColor(mTvNow,Float.parseFloat(now),closef,increasing,decreasing,eq);

        mTvMax.setText(high);
        TextViewsUtils.setColor(mTvMax,Float.parseFloat(high),closef,increasing,decreasing,eq);

        mTvMin.setText(low);
        TextViewsUtils.setColor(mTvMin,Float.parseFloat(low),closef,increasing,decreasing,eq);

        mTvPercent.setText(rate);
        // Percent and change are both colored by the change string compared with 0, not by the
        // rate text itself.
        TextViewsUtils.setColor(mTvPercent,Float.parseFloat(sDPrice),0,increasing,decreasing,eq);


        mTvSub.setText(sDPrice);
        TextViewsUtils.setColor(mTvSub,Float.parseFloat(sDPrice),0,increasing,decreasing,eq);

        // Amount and previous close always use the neutral color.
        mTvAmount.setText(volume);
        mTvAmount.setTextColor(eq);

        mTvPreClose.setText(MyUtils.getFormatPrice(closef));
        mTvPreClose.setTextColor(eq);
        // The premium is formatted as a signed percentage; for -1 or null the view keeps its
        // earlier text.
        if(premium!=null&&premium!=-1){
            TextViewsUtils.setColorValueFormat(mTvNum,premium.floatValue(),0,"+#0.00%;-#0.00%",increasing,decreasing,eq);
        }
        // flash the price background when the price change moves
        if (Math.abs(last_d_price - d_price) > 0.0000000001){
            // Skipped while last_d_price is 0. For example, with last 0.12, a new 0.15 takes the
            // rise branch and a new 0.10 the fall branch.
            if(last_d_price != 0){
                // The flash also needs this module permission; without it nothing animates, but
                // the new value is still recorded below.
                boolean redandgreen = PermsUtils.getPermsByModule("market");
                if(d_price > last_d_price){
                    if(redandgreen){
                        // Animates leftPrice's background from a translucent color to a fully
                        // transparent one over 1500 ms; the fall branch uses a different start
                        // color.
                        ObjectAnimator colorAnim = ObjectAnimator.ofObject(leftPrice, "backgroundColor", new ArgbEvaluator(), 0x30F13033, 0x00FFFFFF);
                        colorAnim.setDuration(1500);
                        colorAnim.start();
                    }
                }else {
                    if(redandgreen){
                        ObjectAnimator colorAnim = ObjectAnimator.ofObject(leftPrice, "backgroundColor", new ArgbEvaluator(), 0x3006AA31, 0x00FFFFFF);
                        colorAnim.setDuration(1500);
                        colorAnim.start();
                    }
                }
            }
        }
        // Recorded on every call. On a replay from a chart handler the cached d_price equals this
        // value, so replays never flash.
        last_d_price = d_price;
        if (parentFragment!=null){
            // Keeps the parent's title in step with the panel, including on replays.
            parentFragment.setTitleNowPrice(now, rate);
        }
    }

    /**
     *
     * @param event K线的点击
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KDataMessageEvent event) {
        // A non-null map means a candle was selected on the chart, and a null map means the
        // selection was cleared.
        Map<String, String> kdata = event.kdata;
        if(null!=kdata){
            String date = kdata.get("date");
            String open = kdata.get("open");
            String close = kdata.get("close");
            String high = kdata.get("high");
            String low = kdata.get("low");
            String vol = kdata.get("vol");
            String amount = kdata.get("amount");
            String rate = kdata.get("rate");
            String _sDPrice = kdata.get("chg");
            // Each selected candle is colored against its own preClose, not the live close, so the
            // map must carry a parseable preClose.
            float preClose = Float.parseFloat(kdata.get("preClose"));
            mTvOpen.setText(open);
            TextViewsUtils.setColor(mTvOpen,Float.parseFloat(open),preClose,increasing,decreasing,eq);
            mTvNow.setText(close);
            TextViewsUtils.setColor(mTvNow,Float.parseFloat(close),preClose,increasing,decreasing,eq);
            mTvMax.setText(high);
            TextViewsUtils.setColor(mTvMax,Float.parseFloat(high),preClose,increasing,decreasing,eq);

            mTvMin.setText(low);
            TextViewsUtils.setColor(mTvMin,Float.parseFloat(low),preClose,increasing,decreasing,eq);
            mTvPercent.setText(rate);
            TextViewsUtils.setColor(mTvPercent,Float.parseFloat(_sDPrice),0,increasing,decreasing,eq);

            mTvSub.setText(_sDPrice);
            TextViewsUtils.setColor(mTvSub,Float.parseFloat(_sDPrice),0,increasing,decreasing,eq);

            // Shows the amount entry here, while the live path shows volume in the same view.
            mTvAmount.setText(amount);
            mTvAmount.setTextColor(eq);
            mTvPreClose.setText(MyUtils.getFormatPrice(preClose));
            mTvPreClose.setTextColor(eq);

            // While a candle is selected, the date row replaces the premium row; the else branch
            // swaps them back.
            mTVDateLayout.setVisibility(View.VISIBLE);
            mTVNumLayout.setVisibility(View.GONE);
            mTVDate.setText(date);

        }else {
            // Restores the live snapshot from the cached fields. It needs an earlier live quote to
            // have filled them, because setStock parses them.
            setStock(d_price, open, now, high, low, close, sDPrice, volume, rate,premium);
            mTVDateLayout.setVisibility(View.GONE);
            mTVNumLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectDataMessageEvent event) {
        // Same handling as the K-line selection handler, for selection events posted by the stock
        // chart library.
        Map<String, String> kdata = event.kdata;
        if(null!=kdata){
            String date = kdata.get("date");
            String open = kdata.get("open");
            String close = kdata.get("close");
            String high = kdata.get("high");
            String low = kdata.get("low");
            String vol = kdata.get("vol");
            String amount = kdata.get("amount");
            String rate = kdata.get("rate");
            String _sDPrice = kdata.get("chg");
            float preClose = Float.parseFloat(kdata.get("preClose"));
            mTvOpen.setText(open);
            TextViewsUtils.setColor(mTvOpen,Float.parseFloat(open),preClose,increasing,decreasing,eq);
            mTvNow.setText(close);
            TextViewsUtils.setColor(mTvNow,Float.parseFloat(close),preClose,increasing,decreasing,eq);
            mTvMax.setText(high);
            TextViewsUtils.setColor(mTvMax,Float.parseFloat(high),preClose,increasing,decreasing,eq);

            mTvMin.setText(low);
            TextViewsUtils.setColor(mTvMin,Float.parseFloat(low),preClose,increasing,decreasing,eq);
            mTvPercent.setText(rate);
            TextViewsUtils.setColor(mTvPercent,Float.parseFloat(_sDPrice),0,increasing,decreasing,eq);

            mTvSub.setText(_sDPrice);
            TextViewsUtils.setColor(mTvSub,Float.parseFloat(_sDPrice),0,increasing,decreasing,eq);

            mTvAmount.setText(amount);
            mTvAmount.setTextColor(eq);
            mTvPreClose.setText(MyUtils.getFormatPrice(preClose));
            mTvPreClose.setTextColor(eq);

            mTVDateLayout.setVisibility(View.VISIBLE);
            mTVNumLayout.setVisibility(View.GONE);
            mTVDate.setText(date);

        }else {
            // Same restore as in the K-line handler, bringing back the live values and the premium
            // row.
            setStock(d_price, open, now, high, low, close, sDPrice, volume, rate,premium);
            mTVDateLayout.setVisibility(View.GONE);
            mTVNumLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, after the base class has inflated the layout, so the event
        // handlers need this to have run first.
        initViews(view);
    }

    private void initViews(View view) {


        mTVDate = view.findViewById(R.id.k_date);
        mTVDateLayout = view.findViewById(R.id.k_date_layout);
        mTVNumLayout = view.findViewById(R.id.main_tv_num_layout);
        mTvOpen = view.findViewById(R.id.main_tv_open);
        mTvNow = view.findViewById(R.id.main_tv_now);
        mTvMax = view.findViewById(R.id.main_tv_max);
        mTvMin = view.findViewById(R.id.main_tv_min);
        mTVTmpty = view.findViewById(R.id.empty_tv);
        mTVTag1 = view.findViewById(R.id.tag1);
        // The search screen opens in mode 1 when the news permission is granted, and in mode 0
        // otherwise.
        mTVTag1.setOnClickListener(v -> {
            String searchText = (String) mTVTag1.getText();
            boolean perms = PermsUtils.getPermsByModule("news");
            if(perms){
                SearchMainActivity.launch(getContext(), searchText, 1);
            }else {
                SearchMainActivity.launch(getContext(), searchText, 0);
            }
        });
        mTVTag2 = view.findViewById(R.id.tag2);
        // With the news permission the tag opens the sector screen for its text; otherwise it
        // falls back to a mode 0 search, as tag3 does.
        mTVTag2.setOnClickListener(view1 -> {
            boolean perms = PermsUtils.getPermsByModule("news");
            if(perms){QuotesSectorActivity.launch(mContext,mTVTag2.getText()+"");}
            else {SearchMainActivity.launch(getContext(), (String) mTVTag2.getText(), 0);}
        });
        mTVTag3 = view.findViewById(R.id.tag3);
        mTVTag3.setOnClickListener(view12 -> {
            boolean perms = PermsUtils.getPermsByModule("news");
            if(perms){QuotesSectorActivity.launch(mContext,mTVTag3.getText()+"");}
            else {SearchMainActivity.launch(getContext(), (String) mTVTag3.getText(), 0);}
        });
        mTvPreClose = view.findViewById(R.id.main_tv_precloase);
        mTvAmount = view.findViewById(R.id.main_tv_amount);
        mTvNum = view.findViewById(R.id.main_tv_num);
        mTvSub = view.findViewById(R.id.main_tv_sub);
        mTvPercent = view.findViewById(R.id.main_tv_percent);
        leftPrice = view.findViewById(R.id.left_price);
        // Uses the activity's resources, so this needs the fragment to be attached.
        increasing = getActivity().getResources().getColor(R.color.k_d1);
        decreasing = getActivity().getResources().getColor(R.color.k_d2);
        eq = getActivity().getResources().getColor(R.color.black_a1);

        priceLayout = view.findViewById(R.id.price_layout);
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_price;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        code = bundle.getString(CODE_KEY);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        code = bundle.getString(CODE_KEY);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
