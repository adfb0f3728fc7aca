/*
 * Shows five bid levels (label, price, volume) for one security, updated from HzQuoteMessageEvent
 * messages on EventBus. The fragment is registered only while visible, and initData reads the code
 * that filters events from the arguments set by newInstance. For a matching json event,
 * parseQuotes builds a map of bid1 to bid5, each holding price and volume. setTextValue then
 * writes the formatted text and shrinks long volumes, and setTextColor compares each price with
 * the event's close value.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.HzQuoteMessageEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 买盘5档
 */
public class HzBuyFragment extends BaseFragment {

    /**
     * Level labels b1 to b5, rewritten as 买一 to 买五 on every update.
     */
    @BindView(R.id.b1)
    TextView pTv1;
    @BindView(R.id.b2)
    TextView pTv2;
    @BindView(R.id.b3)
    TextView pTv3;
    @BindView(R.id.b4)
    TextView pTv4;
    @BindView(R.id.b5)
    TextView pTv5;

    /**
     * Bid prices for levels one to five, formatted by getPrice and colored by setPriceColor.
     */
    @BindView(R.id.b1_p)
    TextView priceTv1;
    @BindView(R.id.b2_p)
    TextView priceTv2;
    @BindView(R.id.b3_p)
    TextView priceTv3;
    @BindView(R.id.b4_p)
    TextView priceTv4;
    @BindView(R.id.b5_p)
    TextView priceTv5;

    /**
     * Bid volumes for levels one to five, whose font size depends on text length.
     */
    @BindView(R.id.b1_v)
    TextView volTv1;
    @BindView(R.id.b2_v)
    TextView volTv2;
    @BindView(R.id.b3_v)
    TextView volTv3;
    @BindView(R.id.b4_v)
    TextView volTv4;
    @BindView(R.id.b5_v)
    TextView volTv5;

    private View view;
    /**
     * Filter for incoming events; it stays null until initData runs, and while null every event is
     * ignored.
     */
    private String code;
    private String name;
    private final static String CODE_KEY= "code";
    private final static String NAME_KEY= "name";

    /**
     * The keys are put after setArguments and still reach the fragment, because the same Bundle
     * object is stored.
     */
    public static HzBuyFragment newInstance(String sub,String name) {
        Bundle args = new Bundle();
        HzBuyFragment fragment = new HzBuyFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY,sub);
        args.putString(NAME_KEY,name);
        return fragment;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_bets_hz;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The guard avoids a second register call, which EventBus rejects with an exception when
        // the subscriber is already registered.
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


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        code = bundle.getString(CODE_KEY);
        name = bundle.getString(NAME_KEY);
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


    /**
     * POSTING runs the handler on the posting thread, and the handler touches views directly, so
     * events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HzQuoteMessageEvent messageEvent) {
        String objectType = messageEvent.objectType;
        if(messageEvent.code == null || code==null){
            return;
        }
        // Codes match by containment either way: event code "sh510300" matches fragment code
        // "510300" because it contains it, while "510300" and "510500" do not match.
        if(!(messageEvent.code.contains(code) || code.contains(messageEvent.code))){
            return;
        }

        // Only events whose objectType is "json" update the views; any other type is ignored.
        if (objectType.equals("json")) {
            JSONObject jsonObject = (JSONObject) messageEvent.stock;
            Map<String, Float[]> sf = parseQuotes("bid", jsonObject);
            setTextValue(sf);
            // optDouble gives NaN when "close" is absent; every comparison with NaN is false, so
            // all prices then take the black_a2 color.
            float lastPx = (float)jsonObject.optDouble("close");
            setTextColor(sf,lastPx);
        }


    }

    /**
     * 设置五档价格与成交量
     * @param quotes
     */
    private void setTextValue(Map<String, Float[]> quotes) {
        // getPrice shows "0" for a missing level or a NaN price.
        priceTv1.setText(getPrice("bid1", quotes));
        priceTv2.setText(getPrice("bid2", quotes));
        priceTv3.setText(getPrice("bid3", quotes));
        priceTv4.setText(getPrice("bid4", quotes));
        priceTv5.setText(getPrice("bid5", quotes));

        String volStr1 = getVol("bid1", quotes);
        String volStr2 = getVol("bid2", quotes);
        String volStr3 = getVol("bid3", quotes);
        String volStr4 = getVol("bid4", quotes);
        String volStr5 = getVol("bid5", quotes);

        volTv1.setText(volStr1);
        volTv2.setText(volStr2);
        volTv3.setText(volStr3);
        volTv4.setText(volStr4);
        volTv5.setText(volStr5);

        // Font size follows CharUtils.calcLength of the volume text: above 7 gives 9f, 6 or 7
        // gives 10f, and anything shorter gives 12f; for example, length 6 gives 10f.
        if(CharUtils.calcLength(volStr1)>7){
            volTv1.setTextSize(9f);
        }else if(CharUtils.calcLength(volStr1)>5){
            volTv1.setTextSize(10f);
        }else{
            volTv1.setTextSize(12f);
        }
        if(CharUtils.calcLength(volStr2)>7){
            volTv2.setTextSize(9f);
        }else if(CharUtils.calcLength(volStr2)>5){
            volTv2.setTextSize(10f);
        }else{
            volTv2.setTextSize(12f);
        }
        if(CharUtils.calcLength(volStr3)>7){
            volTv3.setTextSize(9f);
        }else if(CharUtils.calcLength(volStr3)>5){
            volTv3.setTextSize(10f);
        }else{
            volTv3.setTextSize(12f);
        }
        if(CharUtils.calcLength(volStr4)>7){
            volTv4.setTextSize(9f);
        }else if(CharUtils.calcLength(volStr4)>5){
            volTv4.setTextSize(10f);
        }else{
            volTv4.setTextSize(12f);
        }
        if(CharUtils.calcLength(volStr5)>7){
            volTv5.setTextSize(9f);
        }else if(CharUtils.calcLength(volStr5)>5){
            volTv5.setTextSize(10f);
        }else{
            volTv5.setTextSize(12f);
        }
        pTv1.setText("买一");
        pTv2.setText("买二");
        pTv3.setText("买三");
        pTv4.setText("买四");
        pTv5.setText("买五");
    }


    /**
     * lastClose is the event's close value, read after the text is set.
     */
    private void setTextColor(Map<String, Float[]> quotes, float lastClose) {
        setPriceColor(priceTv1, "bid1", quotes, lastClose);
        setPriceColor(priceTv2, "bid2", quotes, lastClose);
        setPriceColor(priceTv3, "bid3", quotes, lastClose);
        setPriceColor(priceTv4, "bid4", quotes, lastClose);
        setPriceColor(priceTv5, "bid5", quotes, lastClose);
    }

    private String getPrice(String stockItem, Map<String, Float[]> quotes){
        if(quotes.get(stockItem) == null){
            return "0";
        }
        float price = quotes.get(stockItem)[0];
        if(Float.isNaN(price)){
            return "0";
        }
        // The pattern gives three decimals and at least one integer digit: 3.5 becomes "3.500" and
        // 0.1234 becomes "0.123".
        DecimalFormat df = new DecimalFormat("#0.000");
        return df.format(price);
    }

    private void setPriceColor(TextView priceTV, String stockItem, Map<String, Float[]> quotes, float lastClose) {
        if(quotes.get(stockItem) == null){
            priceTV.setTextColor(getResources().getColor(R.color.black_a4));
        }
        float price = quotes.get(stockItem)[0];
        // A price below lastClose takes k_d2, a price above takes k_d1, and an equal price takes
        // black_a2.
        if (price < lastClose) {
            priceTV.setTextColor(getResources().getColor(R.color.k_d2));
        } else if (price > lastClose) {
            priceTV.setTextColor(getResources().getColor(R.color.k_d1));
        } else {
            priceTV.setTextColor(getResources().getColor(R.color.black_a2));
        }
    }

    private String getVol(String stockItem, Map<String, Float[]> quotes){
        if(quotes.get(stockItem) == null){
            return "0";
        }
        // Index 1 of each entry holds the volume, which MyUtils.formatVolUnit turns into text with
        // a unit.
        float volume = quotes.get(stockItem)[1];
        if(Float.isNaN(volume)){
            return "0";
        }
        return  MyUtils.formatVolUnit(volume);
    }


    /**
     * Loops i from 1 to 5 and builds keys from typeStr, so "bid" gives bid1 to bid5; each entry is
     * {price, volume}.
     */
    public Map<String, Float[]> parseQuotes(String typeStr, JSONObject data) {
        Map<String, Float[]> quoteInfo = new HashMap<>();

        for(int i=1;i<6;i++){
            typeStr.equals("bid");
            String priceStr = typeStr+i;
            String volumeStr = priceStr+"_volume";
            // For i = 3, this reads "bid3" and "bid3_volume". Missing fields come back from
            // optDouble as NaN, so the map always holds all five keys.
            quoteInfo.put(priceStr, new Float[]{(float)data.optDouble(priceStr), (float)data.optDouble(volumeStr)});
        }
        return quoteInfo;
    }


}
