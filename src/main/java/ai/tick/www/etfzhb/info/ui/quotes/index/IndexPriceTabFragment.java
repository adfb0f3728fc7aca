/*
 * Shows the live quote panel for one index: open, latest, high, low, change, percent, volume,
 * previous close and turnover, plus up to two tag links. Data arrives only as EventBus events
 * while the fragment is visible. Quote events whose code matches by prefix are turned into
 * formatted strings and passed to setStock, which caches them, colours the views and flashes the
 * price area when the change moves. Chart selection events briefly show one bar's values and date
 * instead, and a selection event with no data replays the cached live quote through setStock. The
 * views are bound in onViewCreated, so every handler relies on initViews having run.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.IndexInfoMessageEvent;
import ai.tick.www.etfzhb.event.IndexMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IndexPriceTabFragment extends BaseFragment {
 
    /**
     * Bundle key under which newInstance stores the index code that initData and the quote handler
     * read back.
     */
    private static final String CODE_KEY = "code";
    /**
     * Index code this panel follows, read again from the arguments on every quote event so the
     * prefix match always uses the stored argument.
     */
    private String code;

    protected TextView mTvOpen;
    protected TextView mTvNow;
    protected TextView mTvMax;
    protected TextView mTvMin;
    protected TextView mTvAmount;
    protected TextView mTvNum;
    protected TextView mTvPreClose;
    protected TextView mTvSub;
    protected TextView mTvPercent;
    protected TextView mTVDate;
    protected TextView mTVTmpty;
    protected TextView mTVTag2;
    protected TextView mTVTag3;
    /**
     * Row holding the turnover value; hidden while a chart bar is selected and shown again when
     * the selection is cleared.
     */
    private View mTVNumLayout;
    /**
     * Group of price rows, hidden for an "empty" quote and made visible again by any real quote.
     */
    private View priceLayout;
    /**
     * Receives the latest price and percent for its title; set only through newInstance or the
     * setter, so setStock checks it for null.
     */
    private IndexMKFragment parentFragment;
    /**
     * View whose background colour is animated when the change value rises or falls.
     */
    private View leftPrice;

    @Override
    public int getContentLayout() {
        return R.layout.layout_index_price;
    }

    public void setParentFragment(IndexMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The Bundle is attached before the code is put into it; this still works because the fragment
     * keeps the same Bundle object, so the later put is visible through getArguments().
     */
    public static IndexPriceTabFragment newInstance(String code, IndexMKFragment parentFragment) {

        Bundle args = new Bundle();

        IndexPriceTabFragment fragment = new IndexPriceTabFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY, code);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    /**
     * Binds all view fields here; the event handlers dereference them directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

    }

 


    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Handles a live quote. The event matches when either code is a prefix of the other, e.g.
     * panel code "000300" accepts event code "000300.SH", and panel code "000300.SH" accepts event
     * code "000300". Each of the three data shapes is reduced to the same formatted strings before
     * setStock is called; an unknown objectType changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(IndexMessageEvent event) {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        code = arguments.getString(CODE_KEY);
        String objectType = event.objectType;
        if (event.code == null || code == null) return;
        if (!event.code.startsWith(code)) {
            if (!code.startsWith(event.code)) return;
        }

        float dPrice;
        String open, now, high, low, close, turnover, d_price, volume, rate;

        switch (objectType) {
            // JSON quote: optDouble falls back to 0 for a missing price and optString returns an
            // empty string, which is mapped to a change of 0 both as a float and as the string
            // "0".
            case "json":
                priceLayout.setVisibility(View.VISIBLE);
                mTvNow.setTextSize(28);
                mTVTmpty.setTextSize(28);
                JSONObject stock_data = (JSONObject) event.stock;
                float d_price_f = 0;
                if (!StringUtils.isEmpty(stock_data.optString("d_price")))
                    d_price_f = Float.parseFloat(stock_data.optString("d_price"));
                dPrice = d_price_f;
                open = MyUtils.getFormat2Price(stock_data.optDouble("open", 0));
                now = MyUtils.getFormat2Price(stock_data.optDouble("now", 0));
                high = MyUtils.getFormat2Price(stock_data.optDouble("high", 0));
                low = MyUtils.getFormat2Price(stock_data.optDouble("low", 0));
                close = MyUtils.getFormat2Price(stock_data.optDouble("close", 0));
                turnover = stock_data.optString("turnover");
                d_price = StringUtils.isEmpty(stock_data.optString("d_price")) ? "0" :
                        stock_data.optString("d_price");
                volume = stock_data.optString("volume");
                rate = stock_data.optString("rate");
                // A volume of exactly "0" is shown as "-" rather than as a number.
                volume = "0".equals(volume) ? "-" : volume;
                setStock(dPrice, open, now, high, low, close, d_price, volume, rate, turnover);
                break;
            // Bean quote: the same conversion as the JSON case, read through getters.
            case "obj":
                priceLayout.setVisibility(View.VISIBLE);
                mTvNow.setTextSize(28);
                mTVTmpty.setTextSize(28);
                KLBean.Stock stockData = (KLBean.Stock) event.stock;
                dPrice = StringUtils.isEmpty(stockData.getD_price()) ? 0 :
                        Float.parseFloat(stockData.getD_price());
                open = MyUtils.getFormat2Price(stockData.getOpen());
                now = MyUtils.getFormat2Price(stockData.getNow());
                high = MyUtils.getFormat2Price(stockData.getHigh());
                low = MyUtils.getFormat2Price(stockData.getLow());
                close = MyUtils.getFormat2Price(stockData.getClose());
                turnover = stockData.getTurnover();
                d_price = StringUtils.isEmpty(stockData.getD_price()) ? "0" : stockData.getD_price();
                volume = stockData.getVolume();
                rate = stockData.getRate();
                volume = "0".equals(volume) ? "-" : volume;
                setStock(dPrice, open, now, high, low, close, d_price, volume, rate, turnover);

                break;
            // K-line bean quote: handled the same way as the other bean form.
            case "kl":
                priceLayout.setVisibility(View.VISIBLE);
                mTvNow.setTextSize(28);
                mTVTmpty.setTextSize(28);
                KLineBean.Stock stock = (KLineBean.Stock) event.stock;
                dPrice = StringUtils.isEmpty(stock.getD_price()) ? 0 :
                        Float.parseFloat(stock.getD_price());
                open = MyUtils.getFormat2Price(stock.getOpen());
                now = MyUtils.getFormat2Price(stock.getNow());
                high = MyUtils.getFormat2Price(stock.getHigh());
                low = MyUtils.getFormat2Price(stock.getLow());
                close = MyUtils.getFormat2Price(stock.getClose());
                turnover = stock.getTurnover();
                d_price = StringUtils.isEmpty(stock.getD_price()) ? "0" : stock.getD_price();
                volume = stock.getVolume();
                rate = stock.getRate();
                volume = "0".equals(volume) ? "-" : volume;
                setStock(dPrice, open, now, high, low, close, d_price, volume, rate, turnover);

                break;
            // No quote available: the price rows are hidden and a small placeholder text is shown
            // in the latest-price view, in the flat colour. Percent and change are cleared, while
            // the cached fields from the last real quote stay unchanged.
            case "empty":
                priceLayout.setVisibility(View.GONE);
                mTvNow.setText("暂无行情");
                mTvNow.setTextSize(13);
                mTVTmpty.setTextSize(13);
                mTvNow.setTextColor(getResources().getColor(R.color.black_a1));
                mTvPercent.setText(null);
                mTvSub.setText(null);
                break;
        }

    }

    /**
     * Copy of the last live quote given to setStock. The chart handlers pass it back into setStock
     * when a selection is cleared.
     */
    private float d_price;
    private String high;
    private String low;
    private String close;
    private String rate;
    private String volume;
    private String sDPrice;
    /**
     * Rise, fall and flat text colours, loaded from resources in initViews and passed to every
     * colouring call.
     */
    int increasing;
    int decreasing;
    int eq;
    private String open;
    private String now;
    private String turnover;
    /**
     * Change value from the previous setStock call. 0 means no earlier value, so no flash happens.
     */
    private float last_d_price;

    /**
     * All price arguments must be numeric strings, because each one is parsed again as a float for
     * colouring. close is the previous close and is the baseline for open, latest, high and low.
     */
    private void setStock(float dPrice, String open, String now,
                          String high, String low, String close,
                          String sDPrice, String volume,
                          String rate, String turnover) {

        float iPreClose = Float.parseFloat(close);

        this.open = open;
        this.now = now;
        this.high = high;
        this.low = low;
        this.close = close;
        this.rate = rate;
        this.volume = volume;
        this.d_price = dPrice;
        this.sDPrice = sDPrice;
        this.turnover = turnover;

        // Each price view gets its text plus a colouring call that is given the value, the
        // previous close and the three colours.
        mTvOpen.setText(open);
        TextViewsUtils.setColor(mTvOpen, Float.parseFloat(open), iPreClose,
                increasing, decreasing, eq);

        mTvNow.setText(now);
        TextViewsUtils.setColor(mTvNow, Float.parseFloat(now), iPreClose,
                increasing, decreasing, eq);

        mTvMax.setText(high);
        TextViewsUtils.setColor(mTvMax, Float.parseFloat(high), iPreClose,
                increasing, decreasing, eq);

        mTvMin.setText(low);

        TextViewsUtils.setColor(mTvMin, Float.parseFloat(low), iPreClose,
                increasing, decreasing, eq);
        mTvPercent.setText(rate);
        // Percent and change are coloured against 0 using the signed change, not against the
        // previous close.
        TextViewsUtils.setColor(mTvPercent, Float.parseFloat(sDPrice), 0,
                increasing, decreasing, eq);

        // The change string is parsed and reformatted to the two-decimal price format before
        // display.
        String format2Price = MyUtils.getFormat2Price(Float.parseFloat(sDPrice));
        mTvSub.setText(format2Price);
        TextViewsUtils.setColor(mTvSub, Float.parseFloat(sDPrice), 0,
                increasing, decreasing, eq);

        // Volume, previous close and turnover always use the flat colour.
        mTvAmount.setText(volume);
        mTvAmount.setTextColor(eq);

        mTvPreClose.setText(MyUtils.getFormat2Price(iPreClose));
        mTvPreClose.setTextColor(eq);
        mTvNum.setText(turnover);
        mTvNum.setTextColor(eq);
        // Flash the price background when the change value moves
        if (Math.abs(last_d_price - dPrice) > 1e-10 && last_d_price != 0) {
            // The flash is also gated by the "market" module permission, but last_d_price is still
            // updated below. Example: previous 1.20, new 1.35 takes the rise branch; previous
            // 1.20, new 1.05 takes the other branch; previous 0 never flashes.
            boolean hasPermissions = PermsUtils.getPermsByModule("market");
            if (dPrice > last_d_price) {
 
                if (hasPermissions) {
                    // Animates the background from a rise colour to a transparent end colour over
                    // 1500 ms; the fall branch uses a different start colour.
                    ObjectAnimator ofObject = ObjectAnimator.ofObject(leftPrice, "backgroundColor",
                            new ArgbEvaluator(), 0x30f13033, 0x00ffffff);
                    ofObject.setDuration(1500);
                    ofObject.start();
                }

            } else {

                if (hasPermissions) {
                    ObjectAnimator ofObject = ObjectAnimator.ofObject(leftPrice, "backgroundColor",
                            new ArgbEvaluator(), 0x3006aa31, 0x00ffffff);
                    ofObject.setDuration(1500);
                    ofObject.start();
                }

            }
        }
        // Stored even when no flash ran, so the next call compares against this quote.
        last_d_price = dPrice;
        if (parentFragment != null)
            parentFragment.setTitleNowPrice(now, rate);
    }

    /**
     * Shows index tags from a comma-separated string. Example: "A,B,C" fills the two tag views
     * with "A" and "B" and ignores "C". An empty info or tag leaves the views as they were.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(IndexInfoMessageEvent event) {

        IndexInfoBean.Info info = event.info;
        if (ObjectUtils.isEmpty(info)) return;

        String tag = info.getTag();
        if (StringUtils.isEmpty(tag)) return;


        String[] split = tag.split(",");
        if (split.length > 0) {
            mTVTag2.setVisibility(View.VISIBLE);
            mTVTag2.setText(split[0]);
        }
        if (split.length > 1) {
            mTVTag3.setVisibility(View.VISIBLE);
            mTVTag3.setText(split[1]);
        }
    }


    /**
     * Chart selection from the stock chart. A non-null map replaces the panel with that bar's
     * values and shows its date instead of turnover; a null map means the selection ended and the
     * cached live quote is restored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectDataMessageEvent event) {
        Map<String, String> kdata = event.kdata;
        if (kdata != null) {
            String date = kdata.get("date");
            String open = kdata.get("open");
            String close = kdata.get("close");
            String high = kdata.get("high");
            String low = kdata.get("low");
            String vol = kdata.get("vol");
            String rate = kdata.get("rate");
            String amount = kdata.get("amount");
            String chg = kdata.get("chg");
            String preClose = kdata.get("preClose");
            float iPreClose = Float.parseFloat(preClose);
            TextViewsUtils.setColorValueFormat(mTvOpen, Float.parseFloat(open), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            TextViewsUtils.setColorValueFormat(mTvNow, Float.parseFloat(close), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            TextViewsUtils.setColorValueFormat(mTvMax, Float.parseFloat(high), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            TextViewsUtils.setColorValueFormat(mTvMin, Float.parseFloat(low), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            // The change is coloured around 0; the percent view takes the raw rate text but is
            // coloured by the same change value.
            TextViewsUtils.setColorValueFormat(mTvSub, Float.parseFloat(chg), 0, "#0.00",
                    increasing, decreasing, eq);
            mTvPercent.setText(rate);
            TextViewsUtils.setColor(mTvPercent, Float.parseFloat(chg), 0,
                    increasing, decreasing, eq);

            // The bar's amount goes into the view that shows volume for the live quote.
            mTvAmount.setText(amount);
            mTvAmount.setTextColor(eq);

            mTvPreClose.setText(MyUtils.getFormatPrice(iPreClose));
            mTvPreClose.setTextColor(eq);

            // The date replaces the turnover row while a bar is selected.
            mTVDate.setVisibility(View.VISIBLE);
            mTVNumLayout.setVisibility(View.GONE);
            mTvNum.setVisibility(View.GONE);
            mTVDate.setText(date);

        } else {
            // Replays the cached live quote, which also runs the flash check and title update
            // again, then swaps the date back for the turnover row.
            setStock(d_price, open, now, high, low, close, sDPrice, volume, rate, turnover);
            mTVDate.setVisibility(View.GONE);
            mTVNumLayout.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same handling as the chart selection handler above, for selection events from the k-line
     * chart library.
     */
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
            String rate = kdata.get("rate");
            String amount = kdata.get("amount");
            String chg = kdata.get("chg");
            String preClose = kdata.get("preClose");
            float iPreClose = Float.parseFloat(preClose);
            TextViewsUtils.setColorValueFormat(mTvOpen, Float.parseFloat(open), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            TextViewsUtils.setColorValueFormat(mTvNow, Float.parseFloat(close), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            TextViewsUtils.setColorValueFormat(mTvMax, Float.parseFloat(high), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            TextViewsUtils.setColorValueFormat(mTvMin, Float.parseFloat(low), iPreClose, "#0.00",
                    increasing, decreasing, eq);

            TextViewsUtils.setColorValueFormat(mTvSub, Float.parseFloat(chg), 0, "#0.00",
                    increasing, decreasing, eq);
            mTvPercent.setText(rate);
            TextViewsUtils.setColor(mTvPercent, Float.parseFloat(chg), 0,
                    increasing, decreasing, eq);
            mTvAmount.setText(amount);
            mTvAmount.setTextColor(eq);
            mTvPreClose.setText(MyUtils.getFormatPrice(iPreClose));
            mTvPreClose.setTextColor(eq);
            mTVDate.setVisibility(View.VISIBLE);
            mTVNumLayout.setVisibility(View.GONE);
            mTvNum.setVisibility(View.GONE);
            mTVDate.setText(date);

        } else {
            setStock(d_price, open, now, high, low, close, sDPrice, volume, rate, turnover);
            mTVDate.setVisibility(View.GONE);
            mTVNumLayout.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up every view and loads the three text colours. The tag click handlers read the tag
     * text when clicked, so they follow later updates from the tag handler.
     */
    private void initViews(View v) {
        mTVDate = v.findViewById(R.id.k_date);
        mTVNumLayout = v.findViewById(R.id.num_text);
        mTVTmpty = v.findViewById(R.id.empty_tv);
        mTvOpen = v.findViewById(R.id.main_tv_open);
        mTvNow = v.findViewById(R.id.main_tv_now);
        mTvMax = v.findViewById(R.id.main_tv_max);
        mTvMin = v.findViewById(R.id.main_tv_min);

        // The first tag always opens search with a fixed keyword; the last argument is 1 with the
        // "news" permission and 0 without it.
        v.findViewById(R.id.tag1).setOnClickListener(v1 -> {
            if (PermsUtils.getPermsByModule("news")) SearchMainActivity.launch(getContext(), "指数",
                    1);
            else SearchMainActivity.launch(getContext(), "指数", 0);
        });
        mTVTag2 = v.findViewById(R.id.tag2);
        // With the "news" permission a tag opens the sector screen for its text; otherwise it
        // opens search with that text.
        mTVTag2.setOnClickListener(v1 -> {
            if (PermsUtils.getPermsByModule("news"))
                QuotesSectorActivity.launch(mContext, mTVTag2.getText() + "");
            else SearchMainActivity.launch(getContext(), (String) mTVTag2.getText(), 0);
        });
        mTVTag3 = v.findViewById(R.id.tag3);
        mTVTag3.setOnClickListener(v1 -> {
            if (PermsUtils.getPermsByModule("news"))
                QuotesSectorActivity.launch(mContext, mTVTag3.getText() + "");
            else SearchMainActivity.launch(getContext(), (String) mTVTag3.getText(), 0);
        });
        mTvPreClose = v.findViewById(R.id.main_tv_precloase);
        mTvAmount = v.findViewById(R.id.main_tv_amount);
        mTvNum = v.findViewById(R.id.main_tv_num);
        mTvSub = v.findViewById(R.id.main_tv_sub);
        mTvPercent = v.findViewById(R.id.main_tv_percent);
        leftPrice = v.findViewById(R.id.left_price);
        priceLayout = v.findViewById(R.id.price_layout);
        // requireNonNull throws if the fragment has no activity at this point; the two lines after
        // it assume the same activity.
        increasing = Objects.requireNonNull(getActivity()).getResources().getColor(R.color.k_d1);
        decreasing = getActivity().getResources().getColor(R.color.k_d2);
        eq = getActivity().getResources().getColor(R.color.black_a1);

    }

    /**
     * Reads the index code from the arguments; does nothing if none were set.
     */
    @Override
    public void initData() {
		Bundle arguments = getArguments();
        if (arguments == null) return;
        code = arguments.getString(CODE_KEY);
    }


    /**
     * Events are received only while the fragment is visible, and the isRegistered check avoids
     * registering twice when visibility is reported again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Unregistering on hide means a hidden panel misses quotes and keeps its last shown values
     * until the next event after it becomes visible.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
