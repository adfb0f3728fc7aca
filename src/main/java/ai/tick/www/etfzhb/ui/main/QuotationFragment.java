/*
 * Shows live quotes for a fixed set of index futures, indices and ETFs, plus a summary of the
 * user's portfolio. fetchData polls the price endpoint every 2000 ms through handler and runnable,
 * and posts each reply on EventBus as a MainQtMessageEvent; this fragment receives that event and
 * writes the rates and prices into its text views. Each poll also calls queryPinfo, whose replies
 * come back as MainPinfoMessageEvent and decide which of three panels is visible: portfolio,
 * create prompt, or logged out. isRunning keeps price requests from overlapping, and
 * isNotConnected, fed by NetworkMessageEvent, turns polls into plain retries. EventBus
 * registration runs from onResume to onPause, while onStop, onDestroy, stopLoad and onClick cancel
 * the pending poll.
 */
package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BalanceListMessageEvent;
import ai.tick.www.etfzhb.event.CheckStatusMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.MainPinfoMessageEvent;
import ai.tick.www.etfzhb.event.MainQtMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.ui.MainActivity;
import ai.tick.www.etfzhb.ui.bonus.BonusProfitDialogFragment;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.ui.portfolio.TurnPloActivity;
import ai.tick.www.etfzhb.ui.quote.StockChartsActivity;
import ai.tick.www.etfzhb.ui.stats.StatisticsActivity;
import ai.tick.www.etfzhb.utils.LazyFragment;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.utils.Utils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every quote row and as the EventBus subscriber for the events
 * its own requests post. LazyFragment calls lazyLoad and stopLoad to start and cancel polling.
 */
public class QuotationFragment extends LazyFragment implements View.OnClickListener {
    protected TextView ifT;
    protected TextView icT;
    protected TextView ihT;
    protected TextView szT;
    protected TextView hs300T;
    protected TextView zz500T;
    protected TextView sz50T;
    protected TextView cybzT;
    protected TextView etf300R;
    protected TextView etf300P;

    protected TextView etf500R;
    protected TextView etf500P;

    protected TextView etf50R;
    protected TextView etf50P;

    protected TextView etfcybR;
    protected TextView etfcybP;
    protected TextView posTv;
    protected TextView toTv;
    protected TextView tdTv;
    private static final String TAG = QuotationFragment.class.getSimpleName();

    protected View etf300_layout;
    protected View etf50_layout;
    protected View etf500_layout;
    protected View etfcyb_layout;

    protected View if_layout;
    protected View ic_layout;
    protected View ih_layout;
    protected View sz_layout;
    protected View hs300_layout;
    protected View zz500_layout;
    protected View sz50_layout;
    protected View cybz_layout;

    @BindView(R.id.plo_logout_layout)
    View plo_logout_layout;

    protected View plo_layout;
    protected View plo_create_container_layout;

    private View view;
    /**
     * Set before a price request is sent and reset in each of its callbacks, so a second fetchData
     * call in the meantime does nothing.
     */
    private volatile boolean isRunning = false;
    /**
     * Only the NetworkMessageEvent handler writes this; fetchData reads it on its next call.
     */
    private volatile boolean isNotConnected = false;

    /**
     * The no-argument Handler posts to the looper of the thread that builds the fragment, so each
     * poll runs there.
     */
    Handler handler = new Handler();
    /**
     * Dropping any still-queued copy first means that several postDelayed calls collapse into a
     * single poll.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(runnable);
            fetchData();
            Log.i(TAG, String.format("code ------------------- QuotationFragment"));
        }
    };

    /**
     * The casts assume this fragment sits inside a parent fragment whose activity is MainActivity.
     * Tab index 1 is selected on that activity's tab layout.
     */
    @OnClick(R.id.plo_layout)
    void myPloClick() {
        MainActivity activity = (MainActivity) getParentFragment().getActivity();
        activity.getCommonTabLayout().setCurrentTab(1);
    }

    @OnClick(R.id.plo_logout_btn)
    void LoginClick() {
        startActivity(new Intent(getActivity(), QuickLoginActivity.class));
    }

    /**
     * The "flag" extra is true here and false in trunPlo; both open TurnPloActivity with request
     * code 1.
     */
    @OnClick(R.id.create_plo_layout)
    void createPloClick() {
        Intent intent = new Intent();
        intent.putExtra("flag", true);
        intent.putExtra("title", "创建模拟组合");
        intent.setClass(getActivity(), TurnPloActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.turn_plo_layout)
    void trunPlo() {
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        intent.putExtra("title", "调整组合");
        intent.setClass(getActivity(), TurnPloActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.report_stats_layout)
    void onReportStats() {
        Intent intent = new Intent();
        intent.putExtra("title", "统计报告");
        intent.setClass(getActivity(), StatisticsActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.zh_help, R.id.zh1_help})
    void zhHelp() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HelpActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Paired with the register call in onResume; EventBus throws if a subscriber is registered
     * twice, so both calls must stay in these two callbacks.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // The view is inflated once and then cached, so a later onCreateView returns the same
            // view, binds it again and runs initViews on it again. The chart library's Utils.init
            // only needs to run on the first inflation.
            view = inflater.inflate(R.layout.fragment_quotation, container, false);
            Utils.init(getContext());
        }
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CheckStatusMessageEvent event) {
        // Only a 200 event whose data object has the star_bonus_status key leads to a balance
        // request, made with arguments 2 and 0. The BalanceListMessageEvent handler below acts
        // only on type 2.
        if(event.status == 200) {
            JSONObject jsonObject = (JSONObject) event.data;
            if (jsonObject.has("star_bonus_status")) {
                jsonObject.optInt("star_bonus_status");
                TickaiClient.balanceData(2, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BalanceListMessageEvent event) {
        int status = event.status;
        int type = event.type;
        if(status == 200 && type == 2) {
            // Only the first record matters. A missing record or a missing money field counts as
            // 0, so no dialog appears. For example, [{"money":12.5}] shows a dialog with bonus
            // 12.5.
            JSONArray data = (JSONArray)event.data;
            JSONObject record = data.optJSONObject(0);
            float money = record == null ? 0 : (float) record.optDouble("money", 0);
            if (money > 0) {
                Bundle bundle = new Bundle();
                bundle.putDouble("bonus", money);
                bundle.putString("title", "恭喜获得\"今日股神\"奖金");
                bundle.putString("btn", "朕知道了");
                String desc = "奖金池1000元，根据所有用户评分分配\n用户评分 = 当日收益率 * 连胜天数";
                bundle.putString("detail", desc);
                BonusProfitDialogFragment newFragment = BonusProfitDialogFragment.newInstance(bundle);
                newFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels only the queued poll; a request already sent still finishes.
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Registering comes before fetching, so the MainQtMessageEvent this poll posts has a
        // subscriber.
        fetchData();
    }


    /**
     * Apart from plo_logout_layout, these fields are not bound by annotation and must be looked up
     * here. Every quote row gets this fragment as its listener, which routes row clicks to
     * onClick.
     */
    private void initViews() {

        ifT = view.findViewById(R.id.if_value);
        icT = view.findViewById(R.id.ic_value);
        ihT = view.findViewById(R.id.ih_value);
        szT = view.findViewById(R.id.sz_value);
        hs300T = view.findViewById(R.id.hs300_value);
        zz500T = view.findViewById(R.id.zz500_value);
        sz50T = view.findViewById(R.id.sz50_value);
        cybzT = view.findViewById(R.id.cybz_value);

        etf300R = view.findViewById(R.id.etf300_rate);
        etf300P = view.findViewById(R.id.etf300_price);

        etf50R = view.findViewById(R.id.etf50_rate);
        etf50P = view.findViewById(R.id.etf50_price);

        etf500R = view.findViewById(R.id.etf500_rate);
        etf500P = view.findViewById(R.id.etf500_price);

        etfcybR = view.findViewById(R.id.etfcyb_rate);
        etfcybP = view.findViewById(R.id.etfcyb_price);
        posTv = view.findViewById(R.id.pos_tv);
        toTv = view.findViewById(R.id.total_profit_tv);
        tdTv = view.findViewById(R.id.today_profit_tv);

        etf300_layout = view.findViewById(R.id.etf300_layout);
        etf300_layout.setOnClickListener(this);
        etf500_layout = view.findViewById(R.id.etf500_layout);
        etf500_layout.setOnClickListener(this);

        etf50_layout = view.findViewById(R.id.etf50_layout);
        etf50_layout.setOnClickListener(this);

        etfcyb_layout = view.findViewById(R.id.etfcyb_layout);
        etfcyb_layout.setOnClickListener(this);

        if_layout = view.findViewById(R.id.if_layout);
        ic_layout = view.findViewById(R.id.ic_layout);
        ih_layout = view.findViewById(R.id.ih_layout);
        sz_layout = view.findViewById(R.id.sz_layout);
        hs300_layout = view.findViewById(R.id.hs300_layout);
        zz500_layout = view.findViewById(R.id.zz500_layout);
        sz50_layout = view.findViewById(R.id.sz50_layout);
        cybz_layout = view.findViewById(R.id.cybz_layout);
        plo_create_container_layout = view.findViewById(R.id.plo_create_container_layout);
        plo_layout = view.findViewById(R.id.plo_layout);


        if_layout.setOnClickListener(this);
        ic_layout.setOnClickListener(this);
        ih_layout.setOnClickListener(this);
        sz_layout.setOnClickListener(this);
        hs300_layout.setOnClickListener(this);
        zz500_layout.setOnClickListener(this);
        sz50_layout.setOnClickListener(this);
        cybz_layout.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MainQtMessageEvent event) {
        JSONObject response = (JSONObject) event.data;
        // A code missing from the reply leaves its view's old text; the views after it are still
        // updated. Keys are bare codes, without the sh/sz prefix used in the request.
        try {
            setRateByCode("IFL9", ifT, response);
            setRateByCode("IHL9", ihT, response);
            setRateByCode("ICL9", icT, response);
            setRateByCode("000001", szT, response);
            setRateByCode("000300", hs300T, response);
            setRateByCode("000905", zz500T, response);
            setRateByCode("000016", sz50T, response);
            setRateByCode("399006", cybzT, response);
            setRatePriceByCode("510300", etf300R, etf300P, response);
            setRatePriceByCode("510500", etf500R, etf500P, response);
            setRatePriceByCode("510050", etf50R, etf50P, response);
            setRatePriceByCode("159915", etfcybR, etfcybP, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fetchData() {
        // The guard is checked and set without a lock; it relies on fetchData and the callbacks
        // running on the same thread.
        if (!isRunning) {
            isRunning = true;

            // While offline, no request is sent. The guard is released and a retry is queued, so
            // polling resumes on its own once connected.
            if(isNotConnected) {
                isRunning = false;
                handler.postDelayed(runnable, 2000);
                return ;
            }
            // The portfolio query is not covered by isRunning and has its own callbacks, so it
            // goes out on every poll that reaches this point.
            queryPinfo();

            ArrayList<String> coderParams = new ArrayList<String>();
            // Codes carry an sh/sz market prefix and are joined with "|". A successful reply is
            // posted for onMessageEvent(MainQtMessageEvent) to render.
            TickaiClient.get("get_price_by_codes?codes=sh510300|sh510500|sh510050|sz159915",
                    null, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // Once the fragment is detached, no event is posted and no further
                            // poll is queued, which ends the loop. isRunning is still reset.
                            if (isAdded()) {
                                EventBus.getDefault().post(new MainQtMessageEvent(response, 200));
                                handler.postDelayed(runnable, 2000);
                            }
                            isRunning = false;
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            // A failure queues the next poll only while the fragment is still
                            // added.
                            if (isAdded()) {
                                handler.postDelayed(runnable, 2000);
                            }
                            isRunning = false;
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            if (isAdded()) {
                                handler.postDelayed(runnable, 2000);
                            }
                            isRunning = false;
                        }
                    }
            );
        }
    }

    private void setRateByCode(String code, TextView textView, JSONObject response) throws JSONException {
        // The pattern multiplies by 100 and always shows a sign: 0.0123 becomes "+1.23%" and
        // -0.005 becomes "-0.50%". A zero rate gives "+0.00%" in gray.
        DecimalFormat df = new DecimalFormat("+0.00%;-0.00%");
        JSONObject jsonObject = response.optJSONObject(code);
        // A code absent from the reply leaves both the text and the color as they were.
        if (jsonObject == null) return;
        Double rate = jsonObject.getDouble("rate");

        if (rate < 0) {
            textView.setTextColor(getResources().getColor(R.color.decreasing_color));
        } else if (rate > 0) {
            textView.setTextColor(getResources().getColor(R.color.increasing_color));
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_gray));
        }
        String result = df.format(rate);
        textView.setText(result);
    }

    private void setRatePriceByCode(
            String code, TextView textViewR, TextView textViewP, JSONObject response) throws JSONException {
        setRateByCode(code, textViewR, response);

        DecimalFormat df = new DecimalFormat("0.000");
        JSONObject jsonObject = response.optJSONObject(code);
        if (jsonObject == null) return;
        Double price = jsonObject.getDouble("now");
        String result = df.format(price);
        textViewP.setText(result);
    }


    /**
     * Turns the clicked row into stockType (0 for ETFs, 1 for indices, 2 for futures) and
     * defautIndex, the row's position in the list passed to StockChartsActivity. An unknown id
     * keeps 0 and 0, which opens the ETF list at its first entry.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        int stockType = 0;
        int defautIndex = 0;
        Log.i(TAG, "Click id  " + id);
        switch (id) {
            case R.id.if_layout:
                stockType = 2;
                defautIndex = 0;
                break;
            case R.id.ic_layout:
                stockType = 2;
                defautIndex = 1;
                break;
            case R.id.ih_layout:
                stockType = 2;
                defautIndex = 2;
                break;
            case R.id.sz_layout:
                stockType = 1;
                defautIndex = 3;
                break;
            case R.id.hs300_layout:
                stockType = 1;
                defautIndex = 4;
                break;
            case R.id.zz500_layout:
                stockType = 1;
                defautIndex = 5;
                break;
            case R.id.sz50_layout:
                stockType = 1;
                defautIndex = 6;
                break;
            case R.id.cybz_layout:
                stockType = 1;
                defautIndex = 7;
                break;
            case R.id.etf300_layout:
                stockType = 0;
                defautIndex = 0;
                break;
            case R.id.etf500_layout:
                // The ETF list below is ordered 300, 50, 500, ChiNext, so the 500 ETF is index 2
                // and the 50 ETF is index 1.
                stockType = 0;
                defautIndex = 2;
                break;
            case R.id.etf50_layout:
                stockType = 0;
                defautIndex = 1;
                break;
            case R.id.etfcyb_layout:
                stockType = 0;
                defautIndex = 3;
                break;
        }
        // Polling stops before the chart screen opens; onResume starts it again on return.
        handler.removeCallbacks(runnable);
        Intent intent = new Intent();
        if (stockType == 0) {
            List<String[]> stockList = new ArrayList<>();
            // Each array holds a display name, the code, and two more values that are passed on
            // unchanged.
            stockList.add(new String[]{"300ETF(510300)", "510300", "1", "0"});
            stockList.add(new String[]{"50ETF(510050)", "510050", "1", "0"});
            stockList.add(new String[]{"500ETF(510500)", "510500", "1", "0"});
            stockList.add(new String[]{"创业板(159915)", "159915", "0", "0"});
            intent.putExtra("stockList", (Serializable)stockList);
        } else {
            // Types 1 and 2 share this one list: the futures take positions 0–2 and the indices
            // take 3–7, which match the defautIndex values above.
            List<String[]> stockList = new ArrayList<>();
            stockList.add(new String[]{"IF股指", "IFL9", "47", "2"});
            stockList.add(new String[]{"IC股指", "ICL9", "47", "2"});
            stockList.add(new String[]{"IH股指", "IHL9", "47", "2"});
            stockList.add(new String[]{"上证指数", "000001", "1", "1"});
            stockList.add(new String[]{"沪深300", "000300", "1", "1"});
            stockList.add(new String[]{"中证500", "000905", "1", "1"});
            stockList.add(new String[]{"上证50", "000016", "1", "1"});
            stockList.add(new String[]{"创业扳指", "399006", "0", "1"});
            intent.putExtra("stockList", (Serializable)stockList);
        }

        intent.setClass(getActivity(), StockChartsActivity.class);
        intent.putExtra("defautIndex", defautIndex);
        intent.putExtra("stockType", stockType);
        getActivity().startActivity(intent);
    }

    /**
     * Posts pfid "1" with authorization and turns the answer into a MainPinfoMessageEvent. A body
     * status of 501 means no portfolio yet, 200 carries the data object, and any other status is
     * ignored. An HTTP 401 from either failure callback becomes a 401 event.
     */
    private void queryPinfo() {
        RequestParams params = new RequestParams();
        params.put("pfid", "1");

        TickaiClient.postWithAuth("portfolio", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only the success path checks isAdded; the 401 failure paths post even after the
                // fragment is detached.
                if (isAdded()) {
                    int status = response.optInt("status");
                    if (501 == status) {//"empty"
                        //没创建组合页面
                        EventBus.getDefault().post(new MainPinfoMessageEvent(null, 501));
                    } else if (200 == status) {//success
                        JSONObject data = response.optJSONObject("data");
                        EventBus.getDefault().post(new MainPinfoMessageEvent(data, 200));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (statusCode == 401) {
                    EventBus.getDefault().post(new MainPinfoMessageEvent(null, 401));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (statusCode == 401) {
                    EventBus.getDefault().post(new MainPinfoMessageEvent(null, 401));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MainPinfoMessageEvent event) {
        int status = event.status;
        if (status == 200) {
            // optDouble yields NaN for a missing key, and setTextView shows NaN in gray.
            float total = (float) ((JSONObject) event.pinfo).optDouble("total_ret");
            float today = (float) ((JSONObject) event.pinfo).optDouble("today_ret");
            float position = (float) ((JSONObject) event.pinfo).optDouble("postion");
            JSONArray jsonArray = ((JSONObject) event.pinfo).optJSONArray("stock");
            if (jsonArray != null) {
                // The cost table is filled before any text changes, so a reply without a "stock"
                // array leaves the previous costs in Constants.TRADE_COST.
                paserCostData(jsonArray);
            }
            setTextView(today, tdTv);
            setTextView(total, toTv);
            // The position arrives as a whole-number percentage and is scaled to a fraction before
            // formatting, so 65 becomes 0.65.
            posTv.setText(MyUtils.getSimpleFormatPercent(position / 100));
            plo_layout.setVisibility(View.VISIBLE);
            plo_create_container_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.GONE);
        } else if (status == 501) {
            plo_create_container_layout.setVisibility(View.VISIBLE);
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.GONE);
        } else if (status == 401) {//登陆token过期
            plo_create_container_layout.setVisibility(View.GONE);
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        int status = event.status;
        // A 401 replaces the shared cost table with an empty map, so costs from the previous
        // session are gone before the logged-out panel shows.
        if(status == 401) {
            plo_create_container_layout.setVisibility(View.GONE);
            Constants.TRADE_COST = new HashMap<>();
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.VISIBLE);
        } else if(status == 200) {//重新登录成功
            // After a successful re-login, only the portfolio is queried again; the price polling
            // loop is left alone.
            queryPinfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        // The flag only takes effect at the next fetchData call, whether from the runnable,
        // onResume or lazyLoad.
        if(status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    /**
     * Each row is a JSON array. Entries are added to the shared Constants.TRADE_COST or
     * overwritten by code, and codes missing from this array keep their old cost.
     */
    public void paserCostData(JSONArray jsonArray) {
        Map<String, float[]> costdata = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray row = jsonArray.optJSONArray(i);
            // code at column 1, cost at column 3
            Constants.TRADE_COST.put(row.optString(1), (float)row.optDouble(3));
        }
    }

    /**
     * The text is formatted by MyUtils.getFormatPercent and colored by sign. NaN is neither above
     * nor below zero, so it falls through to gray.
     */
    private void setTextView(float value, TextView tv){
        tv.setText(MyUtils.getFormatPercent(value));
        if(value > 0){
            tv.setTextColor(getResources().getColor(R.color.increasing_color));
        }
        else if(value < 0){
            tv.setTextColor(getResources().getColor(R.color.decreasing_color));
        }
        else{
            tv.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    @Override
    protected void lazyLoad() {
        fetchData();
    }

    @Override
    protected void stopLoad() {
        // Cancels only the queued poll; a request already sent still resets isRunning and may
        // queue another poll if the fragment is still added.
        handler.removeCallbacks(runnable);
    }
}
