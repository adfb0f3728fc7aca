/*
 * Shows the five sell levels of an order book for one security. While the fragment is visible it
 * listens on the default EventBus, keeps only HzQuoteMessageEvents whose code matches its own, and
 * reads ask1 to ask5 price and volume from the JSON payload. Each price is formatted into a bound
 * TextView and coloured against the close price, and each volume text is shrunk as it gets longer.
 * Code and name travel in the fragment arguments written by newInstance and read back in initData;
 * until initData has set code, every event is dropped.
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
 *  卖盘
 */
public class HzSellFragment extends BaseFragment{

    /**
     * Argument keys shared by newInstance and initData; both must use the same strings.
     */
    private static final String CODE_KEY = "code";
    private static final String NAME_KEY = "name";
    private View view;
    private String code;
    private String name;

    @BindView(R.id.b1) TextView pTv1;
    @BindView(R.id.b2) TextView pTv2;
    @BindView(R.id.b3) TextView pTv3;
    @BindView(R.id.b4) TextView pTv4;
    @BindView(R.id.b5) TextView pTv5;

    @BindView(R.id.b1_p) TextView priceTv1;
    @BindView(R.id.b2_p) TextView priceTv2;
    @BindView(R.id.b3_p) TextView priceTv3;
    @BindView(R.id.b4_p) TextView priceTv4;
    @BindView(R.id.b5_p) TextView priceTv5;

    @BindView(R.id.b1_v) TextView volTv1;
    @BindView(R.id.b2_v) TextView volTv2;
    @BindView(R.id.b3_v) TextView volTv3;
    @BindView(R.id.b4_v) TextView volTv4;
    @BindView(R.id.b5_v) TextView volTv5;

    /**
     * The Bundle is attached before it is filled, which still works because the fragment keeps
     * this same Bundle object, so the later puts land in its arguments.
     */
    public static HzSellFragment newInstance(String code, String name){
        Bundle arg = new Bundle();
        HzSellFragment fragment = new HzSellFragment();
        fragment.setArguments(arg);
        arg.putString(CODE_KEY, code);
        arg.putString(NAME_KEY, name);

        return fragment;
    }

    @Override public int getContentLayout() {
        return R.layout.fragment_bets_sell_hz;
    }

    @Override public void initInjector(ApplicationComponent appComponent) {

    }

    @Override public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Subscribing only while visible avoids updating hidden views; the isRegistered check
        // matters because EventBus throws if a subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override public void onStart() {
        super.onStart();

    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * POSTING runs this handler on the thread that posted the event, and it writes to TextViews,
     * so events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HzQuoteMessageEvent messageEvent) {
        String objectType = messageEvent.objectType;
        if (messageEvent.code==null || code==null)
            return;
        // Codes match in either direction by substring, for example an event code sh510300 matches
        // a fragment code 510300 and the reverse; anything else is ignored.
        if(!messageEvent.code.contains(code) && !code.contains(messageEvent.code))
            return;
        // Only JSON payloads are handled; other objectType values leave the views untouched.
        if(objectType.equals("json")) {
            JSONObject json = (JSONObject) messageEvent.stock;
            Map<String, Float[]> multiPrices = parseQuotes("ask",json);
            setTextValue(multiPrices);
            // optDouble gives NaN when close is absent; every comparison with NaN is false, so all
            // prices then take the neutral colour.
            float closePrice = (float)json.optDouble("close");
            setTextColor(multiPrices,closePrice);
        }
    }


    private void setTextValue(Map<String, Float[]> multiPrices){
        priceTv1.setText(getPrice("ask1",multiPrices));
        priceTv2.setText(getPrice("ask2",multiPrices));
        priceTv3.setText(getPrice("ask3",multiPrices));
        priceTv4.setText(getPrice("ask4",multiPrices));
        priceTv5.setText(getPrice("ask5",multiPrices));
        String volTv1Text=getVol("ask1",multiPrices);
        String volTv2Text=getVol("ask2",multiPrices);
        String volTv3Text=getVol("ask3",multiPrices);
        String volTv4Text=getVol("ask4",multiPrices);
        String volTv5Text=getVol("ask5",multiPrices);
        volTv1.setText(volTv1Text);
        volTv2.setText(volTv2Text);
        volTv3.setText(volTv3Text);
        volTv4.setText(volTv4Text);
        volTv5.setText(volTv5Text);

        // Font size steps down with the length CharUtils.calcLength reports: above 7 gives 9, 6 or
        // 7 gives 10, otherwise 12; a length of 6 fails the first test, passes the second and gets
        // 10. The same ladder repeats for each level.
        if(CharUtils.calcLength(volTv1Text)>7){
            volTv1.setTextSize(9);
        }else if(CharUtils.calcLength(volTv1Text)>5){
            volTv1.setTextSize(10);
        }else {
            volTv1.setTextSize(12);
        }
        if(CharUtils.calcLength(volTv2Text)>7){
            volTv2.setTextSize(9);
        }else if(CharUtils.calcLength(volTv2Text)>5){
            volTv2.setTextSize(10);
        }else {
            volTv2.setTextSize(12);
        }
        if(CharUtils.calcLength(volTv3Text)>7){
            volTv3.setTextSize(9);
        }else if(CharUtils.calcLength(volTv3Text)>5){
            volTv3.setTextSize(10);
        }else {
            volTv3.setTextSize(12);
        }
        if(CharUtils.calcLength(volTv4Text)>7){
            volTv4.setTextSize(9);
        }else if(CharUtils.calcLength(volTv4Text)>5){
            volTv4.setTextSize(10);
        }else {
            volTv4.setTextSize(12);
        }
        if(CharUtils.calcLength(volTv5Text)>7){
            volTv5.setTextSize(9);
        }else if(CharUtils.calcLength(volTv5Text)>5){
            volTv5.setTextSize(10);
        }else {
            volTv5.setTextSize(12);
        }

        // The level labels for ask one to five are rewritten on every update.
        pTv1.setText("卖一");
        pTv2.setText("卖二");
        pTv3.setText("卖三");
        pTv4.setText("卖四");
        pTv5.setText("卖五");

    }

    private void setTextColor(Map<String, Float[]> multiPrices,float closePrice){
        setPriceColor(priceTv1,"ask1",multiPrices,closePrice);
        setPriceColor(priceTv2,"ask2",multiPrices,closePrice);
        setPriceColor(priceTv3,"ask3",multiPrices,closePrice);
        setPriceColor(priceTv4,"ask4",multiPrices,closePrice);
        setPriceColor(priceTv5,"ask5",multiPrices,closePrice);
    }

    /**
     * Formats entry 0 of the pair, the price, to three decimals, so 3.5 becomes 3.500; a missing
     * key or a NaN from an absent JSON field shows as 0.
     */
    private String getPrice(String key,Map<String, Float[]> multiPrices){
        if(multiPrices.get(key)==null){
            return "0";
        }
        float price= multiPrices.get(key)[0];
        if(Float.isNaN(price)){
            return "0";
        }
        DecimalFormat decimalFormat=new DecimalFormat("#0.000");//构造方法的字符格式这里如果小数不足3位,会以0补足
        return decimalFormat.format(price);//format 返回的是字符串
    }

    /**
     * Below close uses k_d2, above close k_d1, and equal uses black_a4; a NaN price also ends in
     * the black_a4 branch.
     */
    private void setPriceColor(TextView textView ,String key,Map<String, Float[]> multiPrices,float closePrice){
        if(multiPrices.get(key)==null){
            textView.setTextColor(getResources().getColor(R.color.black_a4));
        }

        float price= multiPrices.get(key)[0];
        if(price<closePrice){
            textView.setTextColor(getResources().getColor(R.color.k_d2));
        }else if(price>closePrice) {
            textView.setTextColor(getResources().getColor(R.color.k_d1));
        }else {
            textView.setTextColor(getResources().getColor(R.color.black_a4));
        }
    }

    /**
     * Entry 1 of the pair is the volume; unit formatting is left to MyUtils.formatVolUnit, and NaN
     * shows as 0.
     */
    private String getVol(String key,Map<String, Float[]> multiPrices){
        if(multiPrices.get(key)==null){
            return "0";
        }
        float vol= multiPrices.get(key)[1];
        if(Float.isNaN(vol)){
            return "0";
        }else {
            return MyUtils.formatVolUnit(vol);
        }
    }

    /**
     * Builds keys prefix plus 1 to 5, each mapped to a price and volume pair read from fields
     * prefix+i and prefix+i+"_volume"; with "ask", key ask3 holds fields ask3 and ask3_volume.
     * Absent or non-numeric fields come back from optDouble as NaN, so all five keys are always
     * present.
     */
    public Map<String, Float[]> parseQuotes(String askOrBid,JSONObject json){
        Map<String, Float[]> map = new HashMap<String, Float[]>();
        for (int i=1;i<6;i++){
            String askOrBidAndNum=askOrBid+i;
            String askOrBidAndNume_vol=askOrBidAndNum+"_volume";
            float bid1 = (float)json.optDouble(askOrBidAndNum);
            float bid1v = (float)json.optDouble(askOrBidAndNume_vol);
            Float[] arr = new Float[]{bid1,bid1v};
            map.put(askOrBidAndNum,arr);
        }
        return map;
    }

    /**
     * With no arguments, code stays null and onMessageEvent ignores every event.
     */
    @Override public void initData() {
        Bundle arg = getArguments();
        if(arg==null) {
            return;
        }
        code=arg.getString(CODE_KEY);
        name=arg.getString(NAME_KEY);
    }

    private void initViews() {

    }

}
