/*
 * Shows a quote panel for one security: name, code, open, current, high, low, previous close,
 * change, percent, volume and premium, each value colored against a reference. Live quotes arrive
 * over EventBus as HzQuoteMessageEvent in one of three payload shapes, or as an empty marker. They
 * are formatted by stockType and passed to setStock, which caches them in fields and flashes a
 * background when the change moves. A chart selection event that carries bar data shows that bar
 * with its date, and one without data replays the cached live quote. Events are handled only
 * between onSupportVisible and onSupportInvisible, and the handlers use views found by initViews.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.HzQuoteMessageEvent;
import ai.tick.www.etfzhb.event.ShowListMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.github.jalvitra.klinechart.event.KDataMessageEvent;
import com.github.mikephil.charting.stockChart.event.SelectDataMessageEvent;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The close button needs the host to be a HzQuoteTabActivity. The list button's visibility follows
 * the shared flag Constants.SHOW_HZ_LIST rather than the event payload.
 */
public class HzPriceFragment extends BaseFragment {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.code_tv)
    TextView codeTv;

    /**
     * Argument keys written by newInstance and read back by initData.
     */
    private static final String CODE_KEY = "code";
    private static final String NAME_KEY = "name";
    private static final String STOCKTYPE_KEY = "stockType";

    protected TextView mTvNow;
    protected TextView mTvOpen;
    protected TextView mTvPreClose;
    protected TextView mTVDate;
    protected TextView mTvMax;
    protected TextView mTvAmount;

    protected TextView mTvNum;
    protected TextView mTvSub;
    protected TextView mTvPercent;

    protected TextView mTvMin;
    private View mTVDateLayout;
    private View mTVNumLayout;
    /**
     * Compared by prefix, in either direction, with the code of each incoming quote event.
     */
    private String code; //代码
    private String name;
    /**
     * A value of 1 selects MyUtils.getFormatPrice; any other value selects getFormat2Price.
     */
    private int stockType;

    /**
     * These fields cache the latest live quote so that a chart event with no data can redraw it
     * through setStock.
     */
    private String open;// 开盘价
    private String now;  //当前价
    private String high; //最高价
    private String low;  //最低价
    private String close; //昨收盘
    private String rate; //涨幅
    private String volume; //成交量
    private String sDPrice; //当天涨跌
    private float d_price;
    private Double premium;

    /**
     * The change from the previous setStock call. It starts at 0, which the flash check treats as
     * no earlier update, so the first quote never flashes.
     */
    private float last_d_price;

    private HzQuotesMKFragment parentFragment;
    private View leftPrice;
    private View priceLayout;
    @BindView(R.id.show_list_btn)
    View showListBtn;

    @OnClick(R.id.close_btn)
    public void onClose() {
        // The list, index and chart tab are read before finish(), so QuoteTabActivity reopens with
        // the same list position and tab.
        ArrayList<RealtimeQuotesBean.Item> datas = ((HzQuoteTabActivity) getContext()).getData();
        int index = ((HzQuoteTabActivity) getContext()).getIndex();
        int tab = ((HzQuoteTabActivity) getContext()).getChartTab();
        ((HzQuoteTabActivity) getContext()).finish();
        QuoteTabActivity.launch(mContext, datas, index, tab);

    }

    public HzPriceFragment() {
    }

    /**
     * Rising, falling and neutral colors loaded in initViews. eq also colors the volume and the
     * previous close directly.
     */
    int increasing, decreasing, eq;

    public void setParentFragment(HzQuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The parent fragment is set as a field and is not stored in the argument Bundle. The Bundle
     * is filled after setArguments, which works because it is the same object.
     */
    public static HzPriceFragment newInstance(String code, String name, int stockType, HzQuotesMKFragment parentFragment) {
        Bundle args = new Bundle();
        HzPriceFragment fragment = new HzPriceFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY, code);
        args.putString(NAME_KEY, name);
        args.putInt(STOCKTYPE_KEY, stockType);
        fragment.setParentFragment(parentFragment);

        return fragment;
    }

    @OnClick(R.id.show_list_btn)
    public void showListBtn() {
        // The flag is set before posting because every ShowListMessageEvent handler reads the
        // flag, not the event. With POSTING mode those handlers run inside post().
        Constants.SHOW_HZ_LIST = 1;
        EventBus.getDefault().post(new ShowListMessageEvent(1));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ShowListMessageEvent event) {
        if (Constants.SHOW_HZ_LIST == 0) {
            showListBtn.setVisibility(View.VISIBLE);
        } else if (Constants.SHOW_HZ_LIST == 1) {
            showListBtn.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HzQuoteMessageEvent event) {
        String objectType = event.objectType;
        // Events with no code, or any event arriving before initData has set code, are ignored.
        if (event.code == null || code == null) {
            return;
        }

        // A prefix match in either direction is accepted, so "ABC" matches "ABC.X" and "ABC.X"
        // matches "ABC".
        if (!event.code.startsWith(code) && !code.startsWith(event.code)) return;

        // objectType decides how event.stock is cast. An unrecognised type changes nothing.
        if (objectType.equals("json")) {
            priceLayout.setVisibility(View.VISIBLE);
            JSONObject item = (JSONObject) event.stock;
            // An empty d_price counts as 0. Any other text must parse as a float or parseFloat
            // throws.
            float d_price = StringUtils.isEmpty(item.optString("d_price")) ? 0 : Float.parseFloat(item.optString("d_price"));
            // A missing JSON field becomes 0.00 before formatting.
            String open = stockType == 1 ? MyUtils.getFormatPrice(item.optDouble("open", 0.00)) : MyUtils.getFormat2Price(item.optDouble("open", 0.00));
            String now = stockType == 1 ? MyUtils.getFormatPrice(item.optDouble("now", 0.00)) : MyUtils.getFormat2Price(item.optDouble("now", 0.00));
            String high = stockType == 1 ? MyUtils.getFormatPrice(item.optDouble("high", 0.00)) : MyUtils.getFormat2Price(item.optDouble("high", 0.00));
            String low = stockType == 1 ? MyUtils.getFormatPrice(item.optDouble("low", 0.00)) : MyUtils.getFormat2Price(item.optDouble("low", 0.00));
            String close = stockType == 1 ? MyUtils.getFormatPrice(item.optDouble("close", 0.00)) : MyUtils.getFormat2Price(item.optDouble("close", 0.00));

            // -1.00 marks an absent premium; setStock skips premium display for that value.
            Double premium = item.optDouble("premium", -1.00);
            setStock(d_price, open, now, high, low, close, item.optString("d_price"), item.optString("volume"), item.optString("rate"), premium);
        } else if (objectType.equals("kl")) {
            priceLayout.setVisibility(View.VISIBLE);
            KLineBean.Stock item = (KLineBean.Stock) event.stock;
            float d_price = StringUtils.isEmpty(item.getD_price()) ? 0 : Float.parseFloat(item.getD_price());
            String open = stockType == 1 ? MyUtils.getFormatPrice(item.getOpen()) : MyUtils.getFormat2Price(item.getOpen());
            String now = stockType == 1 ? MyUtils.getFormatPrice(item.getNow()) : MyUtils.getFormat2Price(item.getNow());
            String high = stockType == 1 ? MyUtils.getFormatPrice(item.getHigh()) : MyUtils.getFormat2Price(item.getHigh());
            String low = stockType == 1 ? MyUtils.getFormatPrice(item.getLow()) : MyUtils.getFormat2Price(item.getLow());
            String close = stockType == 1 ? MyUtils.getFormatPrice(item.getClose()) : MyUtils.getFormat2Price(item.getClose());
            Double premium = item.getPremium();
            item.getPremium();
            setStock(d_price, open, now, high, low, close, item.getD_price(), item.getVolume(), item.getRate(), premium);
        } else if (objectType.equals("obj")) {
            priceLayout.setVisibility(View.VISIBLE);
            KLBean.Stock item = (KLBean.Stock) event.stock;
            float d_price = StringUtils.isEmpty(item.getD_price()) ? 0 : Float.parseFloat(item.getD_price());

            String open = stockType == 1 ? MyUtils.getFormatPrice(item.getOpen()) : MyUtils.getFormat2Price(item.getOpen());
            String now = stockType == 1 ? MyUtils.getFormatPrice(item.getNow()) : MyUtils.getFormat2Price(item.getNow());
            String high = stockType == 1 ? MyUtils.getFormatPrice(item.getHigh()) : MyUtils.getFormat2Price(item.getHigh());
            String low = stockType == 1 ? MyUtils.getFormatPrice(item.getLow()) : MyUtils.getFormat2Price(item.getLow());
            String close = stockType == 1 ? MyUtils.getFormatPrice(item.getClose()) : MyUtils.getFormat2Price(item.getClose());
            Double premium = item.getPremium();
            item.getPremium();
            setStock(d_price, open, now, high, low, close, item.getD_price(), item.getVolume(), item.getRate(), premium);
        } else if (objectType.equals("empty")) {
            // Hides the price detail and puts placeholder text in mTvNow, then clears the change
            // and percent.
            priceLayout.setVisibility(View.GONE);
            mTvNow.setText("暂无行情");
            mTvNow.setTextSize(13);
            mTvNow.setTextColor(getResources().getColor(R.color.black_a1));
            mTvPercent.setText(null);
            mTvSub.setText(null);
        }
    }

    /**
     * Every price argument and d_price1 goes through Float.parseFloat, so each must be numeric
     * text. The values are cached first and then drawn.
     */
    private void setStock(float d_price, String open, String now, String high, String low, String close, String d_price1, String volume, String rate, Double premium) {

        // The previous close is the reference that open, now, high and low are colored against.
        float c = Float.parseFloat(close);

        this.open = open;
        this.now = now;
        this.high = high;
        this.low = low;
        this.close = close;
        this.rate = rate;
        this.volume = volume;
        this.d_price = d_price;
        this.sDPrice = d_price1;

        mTvOpen.setText(open);
        TextViewsUtils.setColor(mTvOpen, Float.parseFloat(open), c, increasing, decreasing, eq);

        mTvNow.setText(now);
        TextViewsUtils.setColor(mTvNow, Float.parseFloat(now), c, increasing, decreasing, eq);

        mTvMax.setText(high);
        TextViewsUtils.setColor(mTvMax, Float.parseFloat(high), c, increasing, decreasing, eq);

        mTvMin.setText(low);
        TextViewsUtils.setColor(mTvMin, Float.parseFloat(low), c, increasing, decreasing, eq);

        mTvPercent.setText(rate);
        // Percent and change are colored by the sign of d_price1, compared with 0.
        TextViewsUtils.setColor(mTvPercent, Float.parseFloat(d_price1), 0, increasing, decreasing, eq);

        // The raw change string is reformatted with the same precision rule as the prices.
        String sub = stockType == 1 ? MyUtils.getFormatPrice(Float.parseFloat(d_price1)) : MyUtils.getFormat2Price(Float.parseFloat(d_price1));

        mTvSub.setText(sub);
        TextViewsUtils.setColor(mTvSub, Float.parseFloat(d_price1), 0, increasing, decreasing, eq);

        mTvAmount.setText(volume);
        mTvAmount.setTextColor(eq);

        if (stockType == 1)
            mTvPreClose.setText(MyUtils.getFormatPrice(c));
        else
            mTvPreClose.setText(MyUtils.getFormat2Price(c));
        mTvPreClose.setTextColor(eq);

        // The premium is drawn only when present and not the -1.0 marker; otherwise mTvNum keeps
        // its old text.
        if (premium != null && premium != -1.0)
            TextViewsUtils.setColorValueFormat(mTvNum, premium.floatValue(), 0, "+#0.00%;-#0.00%", increasing, decreasing, eq);//格式化为带两位小数并带加号的百分比;
        // flash the price background when the change differs from the previous update
        if (Math.abs(last_d_price - d_price) > 0.0000000001 && last_d_price != 0) {
            // Runs only when the change differs from the previous update by more than 1e-10 and an
            // earlier update exists. For example, a change of 0.05 followed by 0.07 takes the
            // rising branch. The fade runs only if the market module permission is granted.
            boolean permission = PermsUtils.getPermsByModule("market");
            if (d_price > last_d_price) {
                if (permission) {
                    ObjectAnimator animator = ObjectAnimator.ofObject(leftPrice,
                            "backgroundColor", new ArgbEvaluator(), 0x30F13033, 0x00ffffff);
                    // Each branch fades leftPrice from its ARGB start color to transparent over
                    // 1500 ms.
                    animator.setDuration(1500);
                    animator.start();
                }
            } else {
                if (permission) {
                    ObjectAnimator animator = ObjectAnimator.ofObject(leftPrice,
                            "backgroundColor", new ArgbEvaluator(), 0x3006AA31, 0x00ffffff);
                    animator.setDuration(1500);
                    animator.start();
                }
            }
        }

        // Stored after the comparison so the next update is compared with this one.
        this.last_d_price = d_price;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectDataMessageEvent event) {

        Map<String, String> kdata = event.kdata;
        // preClose, open, close, high, low and chg must all be present and numeric, or
        // Float.parseFloat throws.
        if (kdata != null) {
            String date = kdata.get("date");
            String open = kdata.get("open");
            String close = kdata.get("close");
            String high = kdata.get("high");
            String low = kdata.get("low");
            String vol = kdata.get("vol");
            String amount = kdata.get("amount");
            String rate = kdata.get("rate");
            String chg = kdata.get("chg");
            String preClose = kdata.get("preClose");
            float c = Float.parseFloat(preClose);

            mTvOpen.setText(open);
            TextViewsUtils.setColor(mTvOpen, Float.parseFloat(open), c, increasing, decreasing, eq);

            mTvNow.setText(close);
            TextViewsUtils.setColor(mTvNow, Float.parseFloat(close), c, increasing, decreasing, eq);

            mTvMax.setText(high);
            TextViewsUtils.setColor(mTvMax, Float.parseFloat(high), c, increasing, decreasing, eq);

            mTvMin.setText(low);
            TextViewsUtils.setColor(mTvMin, Float.parseFloat(low), c, increasing, decreasing, eq);

            mTvPercent.setText(rate);
            // As with live quotes, percent and change are colored by the sign of chg.
            TextViewsUtils.setColor(mTvPercent, Float.parseFloat(chg), 0, increasing, decreasing, eq);

            mTvSub.setText(chg);
            TextViewsUtils.setColor(mTvSub, Float.parseFloat(chg), 0, increasing, decreasing, eq);

            mTvAmount.setText(amount);
            mTvAmount.setTextColor(eq);

            // The previous close here always uses getFormatPrice, whatever stockType is.
            mTvPreClose.setText(MyUtils.getFormatPrice(c));
            mTvPreClose.setTextColor(eq);

            // The date row replaces the premium row while a bar is selected.
            mTVDateLayout.setVisibility(View.VISIBLE);
            mTVNumLayout.setVisibility(View.GONE);

            mTVDate.setText(date);

        } else {

            // Replays the cached live quote. A quote must already have arrived, because setStock
            // parses the cached close.
            setStock(d_price, open, now, high, low, close, sDPrice, volume, rate, premium);

            mTVDateLayout.setVisibility(View.GONE);
            mTVNumLayout.setVisibility(View.VISIBLE);

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KDataMessageEvent event) {

        Map<String, String> kdata = event.kdata;
        if (kdata != null) {
            String date = kdata.get("date");
            String open = kdata.get("open");
            String close = kdata.get("close");
            String high = kdata.get("high");
            String low = kdata.get("low");
            String vol = kdata.get("vol");
            String amount = kdata.get("amount");
            String rate = kdata.get("rate");
            String chg = kdata.get("chg");
            String preClose = kdata.get("preClose");
            float c = Float.parseFloat(preClose);

            mTvOpen.setText(open);
            TextViewsUtils.setColor(mTvOpen, Float.parseFloat(open), c, increasing, decreasing, eq);

            mTvNow.setText(close);
            TextViewsUtils.setColor(mTvNow, Float.parseFloat(close), c, increasing, decreasing, eq);

            mTvMax.setText(high);
            TextViewsUtils.setColor(mTvMax, Float.parseFloat(high), c, increasing, decreasing, eq);

            mTvMin.setText(low);
            TextViewsUtils.setColor(mTvMin, Float.parseFloat(low), c, increasing, decreasing, eq);

            mTvPercent.setText(rate);
            TextViewsUtils.setColor(mTvPercent, Float.parseFloat(chg), 0, increasing, decreasing, eq);

            mTvSub.setText(chg);
            TextViewsUtils.setColor(mTvSub, Float.parseFloat(chg), 0, increasing, decreasing, eq);

            mTvAmount.setText(amount);
            mTvAmount.setTextColor(eq);

            mTvPreClose.setText(MyUtils.getFormatPrice(c));
            mTvPreClose.setTextColor(eq);

            mTVDateLayout.setVisibility(View.VISIBLE);
            mTVNumLayout.setVisibility(View.GONE);

            mTVDate.setText(date);

        } else {
            setStock(d_price, open, now, high, low, close, sDPrice, volume, rate, premium);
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
        // Runs after super so the view lookups and colors are ready for the event handlers.
        initViews(view);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {


    }

    /**
     * Looks up the panel views and reads the three colors through getActivity(), so the fragment
     * must be attached.
     */
    private void initViews(View view) {
        mTVDate = view.findViewById(R.id.k_date);
        mTVDateLayout = view.findViewById(R.id.k_date_layout);

        mTVNumLayout = view.findViewById(R.id.main_tv_num_layout);

        mTvOpen = view.findViewById(R.id.main_tv_open);
        mTvNow = view.findViewById(R.id.main_tv_now);
        mTvMax = view.findViewById(R.id.main_tv_max);
        mTvMin = view.findViewById(R.id.main_tv_min);
        mTvPreClose = view.findViewById(R.id.main_tv_precloase);

        mTvAmount = view.findViewById(R.id.main_tv_amount);
        mTvNum = view.findViewById(R.id.main_tv_num);
        mTvSub = view.findViewById(R.id.main_tv_sub);
        mTvPercent = view.findViewById(R.id.main_tv_percent);

        leftPrice = view.findViewById(R.id.left_price);
        increasing = getActivity().getResources().getColor(R.color.k_d1);
        decreasing = getActivity().getResources().getColor(R.color.k_d2);
        eq = getActivity().getResources().getColor(R.color.black_a1);
        priceLayout = view.findViewById(R.id.price_layout);

    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_price_hz;
    }

    @Override
    public void initData() {
        // Without arguments, code stays null and every quote event is ignored.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.code = args.getString(CODE_KEY);
        this.name = args.getString(NAME_KEY);
        this.stockType = args.getInt(STOCKTYPE_KEY);

        // The name's text size shrinks with its calcLength. Over 14 gives 12, 13 or 14 gives 14,
        // and anything shorter gives 16; a length of 13, for example, gets 14.
        if (CharUtils.calcLength(this.name) > 14) {
            nameTv.setTextSize(12);
        } else if (CharUtils.calcLength(this.name) > 12) {
            nameTv.setTextSize(14);
        } else {
            nameTv.setTextSize(16);
        }

        // The code and the name both pass through getOldCode before display.
        codeTv.setText(CodeUtitls.getOldCode(this.code));
        nameTv.setText(CodeUtitls.getOldCode(this.name));

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The isRegistered guard keeps repeated visibility changes from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Syncs the button with the flag, since list events posted while hidden were missed.
        if (Constants.SHOW_HZ_LIST == 0) {
            showListBtn.setVisibility(View.VISIBLE);
        } else if (Constants.SHOW_HZ_LIST == 1) {
            showListBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unregistering while hidden stops quote and chart events from updating an off-screen
        // panel.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
