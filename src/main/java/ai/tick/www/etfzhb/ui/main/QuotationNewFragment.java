/*
 * Shows live prices for four ETF codes, the user's simulated portfolio returns and bonus status,
 * refreshing the prices roughly every two seconds. fetchData sends HTTP requests, and their
 * callbacks post EventBus events (MainQtMessageEvent, MainPinfoMessageEvent). The @Subscribe
 * handlers of this same fragment then update the views, so views change only while it is
 * registered: from onStart or onResume until onPause. The poll loop is the runnable re-posted from
 * each price callback. isRunning keeps requests from overlapping, and pollCancelled plus
 * removeCallbacks end the loop in onStop, onDestroy, stopLoad and before the chart screen opens.
 * Portfolio data is also written into the shared Constants.CACHE and Constants.TRADE_COST.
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
import ai.tick.www.etfzhb.event.StarBonusMessageEvent;
import ai.tick.www.etfzhb.ui.MainActivity;
import ai.tick.www.etfzhb.ui.bonus.BonusProfitDialogFragment;
import ai.tick.www.etfzhb.ui.bonus.ConfirmDialogFragment;
import ai.tick.www.etfzhb.ui.bonus.IncomeDetailsActivity;
import ai.tick.www.etfzhb.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.ui.portfolio.TurnPloActivity;
import ai.tick.www.etfzhb.ui.quote.StockChartsActivity;
import ai.tick.www.etfzhb.ui.stats.StatisticsActivity;
import ai.tick.www.etfzhb.ui.user.GuidesActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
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

import butterknife.BindString;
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

public class QuotationNewFragment extends LazyFragment implements View.OnClickListener {

    private static final String TAG = QuotationNewFragment.class.getSimpleName();

    /**
     * The four ETF tiles all use this fragment as their click listener, and onClick turns each
     * tile's id into a starting chart index.
     */
    protected View etf300_layout;

    protected View etf50_layout;

    protected View etf500_layout;

    protected View etfcyb_layout;

    /**
     * The rate and price labels are filled per code by setRatePriceByCode. posTv, tdTv and toTv
     * show position, today's return and total return from the portfolio event.
     */
    protected TextView etf300R, etf50R, etf500R, etfcybR, etf300P, etf50P, etf500P, etfcybP, posTv, tdTv, toTv;

    /**
     * Inflated only once and then returned again by later onCreateView calls, so the same view
     * tree and its label contents are reused.
     */
    protected View view;

    /**
     * This layout, the create container and the logout layout are switched so that exactly one is
     * visible: status 200, 501 and 401 each pick one.
     */
    protected View plo_layout;

    protected View plo_create_container_layout;

    @BindView(R.id.plo_logout_layout)
    View plo_logout_layout;

    @BindView(R.id.star_bonus_tip_tv)
    TextView starTiplTv;

    /**
     * A format string that receives the bonus amount as a float in the StarBonusMessageEvent
     * handler.
     */
    @BindString(R.string.main_star_bonus_tv)
    String starBonusStr;

    @BindView(R.id.star_bonus_layout)
    View sbLayout;

    @BindView(R.id.none_star_bonus_layout)
    View  nsbLayout;

    /**
     * True while a price request is outstanding. fetchData does nothing while it is set, so at
     * most one price request runs, and every callback path clears it again.
     */
    private volatile boolean isRunning = false;

    /**
     * Set from NetworkMessageEvent. While true, fetchData skips the network and only schedules a
     * retry in 2000 ms, so the loop stays alive until connectivity returns.
     */
    private volatile boolean isNotConnected = false;

    /**
     * Set when the queued poll is removed, so a request still in flight does not queue it again.
     */
    private volatile boolean pollCancelled = false;

    @OnClick(R.id.plo_layout)
    void myPloClick() {
        // The casts expect this fragment to be nested in a parent fragment whose activity is
        // MainActivity. Tab index 1 is the tab this tile leads to.
        MainActivity mainActivity = (MainActivity) getParentFragment().getActivity();
        mainActivity.getCommonTabLayout().setCurrentTab(1);
    }

    @OnClick(R.id.plo_logout_btn)
    void LoginClick() {
        startActivity(new Intent(getActivity(),QuickLoginActivity.class));
    }

    @OnClick(R.id.create_plo_layout)
    void createPloClick() {
        // The "flag" extra is true for creating a portfolio and false in trunPlo for adjusting
        // one. Both use request code 1.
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

    @Override
    public void onPause() {
        super.onPause();
        // After this, events posted by requests still in flight are no longer delivered here.
        // Polling itself keeps going until onStop.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.main_guide_layout, R.id.main_money_layout, R.id.main_bonus_layout, R.id.none_star_bonus_layout, R.id.star_bonus_layout, R.id.guide_rule_btn_layout, R.id.guide_bonus_btn_layout, R.id.guide_rule_login_btn_layout, R.id.guide_bonus_login_btn_layout})
    void onBtn(View v) {
        // The logged-in and logged-out variants of each guide button share one branch and differ
        // only by layout id. The "tab" extra picks the quickstart page, and both bonus layouts
        // that have a star lead to the income details screen.
        switch (v.getId()) {
            case R.id.guide_rule_login_btn_layout:
            case R.id.guide_rule_btn_layout:
                Intent ruleIt = new Intent(getActivity(), GuidesQuickstartActivity.class);
                ruleIt.putExtra("tab", "rule");
                startActivity(ruleIt);
                break;
            case R.id.guide_bonus_login_btn_layout:
            case R.id.guide_bonus_btn_layout:
                Intent bonusIt = new Intent(getActivity(), GuidesQuickstartActivity.class);
                bonusIt.putExtra("tab", "bonus");
                startActivity(bonusIt);
                break;
            case R.id.main_guide_layout:
                Intent it = new Intent(getActivity(), GuidesActivity.class);
                startActivity(it);
                break;
            case R.id.main_money_layout:
                startActivity(new Intent(getActivity(), ProfitStrategyActivity.class));
                break;
            case R.id.main_bonus_layout:
                startActivity(new Intent(getActivity(), IncomeDetailsActivity.class));
                break;
            case R.id.none_star_bonus_layout:
                showDialog(R.id.none_star_bonus_layout);
                break;
            case R.id.star_bonus_layout:
                startActivity(new Intent(getActivity(), IncomeDetailsActivity.class));
                break;
        }
    }

    public void showDialog(int layoutId) {
        // Expects Constants.CACHE to hold a JSONArray under "bonus_desc" before this runs. The
        // entry with tid 22 supplies the text, and if several match, the last one wins.
        JSONArray bonusDescJson = (JSONArray) Constants.CACHE.get("bonus_desc");
        String detail = null;
        for (int i = 0; i < bonusDescJson.length(); i++) {
            JSONObject jsonObject = bonusDescJson.optJSONObject(i);
            int tid = jsonObject.optInt("tid", 0);
            if (tid == 22) {
                // Turns the two-character sequence backslash-n stored in the data into real line
                // breaks for the dialog.
                detail = jsonObject.optString("detail").replace("\\n", "\n");
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("detail", detail);
        bundle.putInt("layout_id", layoutId);
        // layout_id tells the dialog which control opened it.
        ConfirmDialogFragment cdialog = ConfirmDialogFragment.newInstance(bundle);
        cdialog.show(getActivity().getSupportFragmentManager(), "confirmDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflation and the chart library's Utils.init run only on the first call. Later calls
        // reuse the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_quotation_new, container, false);
            Utils.init(getContext());
        }

        // Binding runs on every call so the annotated fields point into the current view, and
        // initViews then looks up the views that are not annotated.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the callbacks are removed, so a price response that arrives later will not
        // queue the runnable again.
        pollCancelled = true;
        handler.removeCallbacks(runnable);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CheckStatusMessageEvent event) {
        // Only status 200 is handled. A present "star_bonus_status" key triggers a balance request
        // whatever its value, and "can_withdraw_status" is cached for other screens.
        if (event.status == 200) {
            JSONObject data = (JSONObject) event.data;
            if (data.has("star_bonus_status")) {
                data.optInt("star_bonus_status");
                TickaiClient.balanceData(2, 0);
            }

            if (data.has("can_withdraw_status")) {
                int can_withdraw_status = data.optInt("can_withdraw_status");
                Constants.CACHE.put("can_withdraw_status", can_withdraw_status);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BalanceListMessageEvent event) {
        int status = event.status;
        int type = event.type;
        // Only type 2 balances with status 200 are shown. A missing first element counts as 0
        // money, and the dialog opens only for a positive amount.
        if (status == 200 && type == 2) {
            JSONArray data = (JSONArray) event.data;
            JSONObject jsonObject = data.optJSONObject(0);
            float money = jsonObject == null ? 0 : (float) jsonObject.optDouble("money", 0);
            if (money > 0) {
                Bundle bundle = new Bundle();
                bundle.putDouble("bonus", money);
                bundle.putString("title", "恭喜获得\"今日股神\"奖金");
                bundle.putString("btn", "朕知道了");
                String detail = "奖金池1000元，根据所有用户评分分配\n用户评分 = 当日收益率 * 连胜天数";
                bundle.putString("detail", detail);
                BonusProfitDialogFragment window = BonusProfitDialogFragment.newInstance(bundle);
                window.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StarBonusMessageEvent event) {
        // The first array element gives the amount. For example, 12.5 is formatted into
        // starBonusStr and the star layout is shown, while 0 or a missing "money" shows the
        // no-star layout instead.
        if (event.status == 200) {
            JSONArray data = (JSONArray) event.data;
            JSONObject jsonObject = data.optJSONObject(0);
            float money = (float) jsonObject.optDouble("money", 0);
            if (money > 0) {
                String sbstr = String.format(starBonusStr, money);
                starTiplTv.setText(sbstr);
                nsbLayout.setVisibility(View.GONE);
                sbLayout.setVisibility(View.VISIBLE);
            } else {
                nsbLayout.setVisibility(View.VISIBLE);
                sbLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        // Ends the poll loop when the fragment is no longer visible. onResume or lazyLoad restarts
        // it through fetchData.
        pollCancelled = true;
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Events are delivered only between this register (or the one in onResume) and the
        // unregister in onPause.
        EventBus.getDefault().register(this);

        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unregisters without a matching onStop, so a pause followed by a resume needs
        // this re-registration. The check avoids registering twice after onStart already did.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Restarts polling: fetchData clears pollCancelled that onStop or onClick set.
        fetchData();
        TickaiClient.balanceData(2, 1);
    }

    private void initViews() {
        // Plain findViewById for the views that ButterKnife does not bind. It runs after every
        // bind, so the fields follow the current view.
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


        plo_create_container_layout = view.findViewById(R.id.plo_create_container_layout);
        plo_layout = view.findViewById(R.id.plo_layout);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MainQtMessageEvent event) {
        JSONObject response = (JSONObject) event.data;
        try {
            // Each code must be present in the response with "rate" and "now". The first one
            // missing throws from getJSONObject or getDouble, and the tiles after it in this order
            // are left unchanged.
            setRatePriceByCode("510300", etf300R, etf300P, response);
            setRatePriceByCode("510500", etf500R, etf500P, response);
            setRatePriceByCode("510050", etf50R, etf50P, response);
            setRatePriceByCode("159915", etfcybR, etfcybP, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Created when the fragment is constructed, so the runnable runs on that thread's looper,
     * which the view updates in the callbacks rely on.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy so that only one pending poll exists, then starts the
            // next fetch.
            handler.removeCallbacks(runnable);
            fetchData();

            Log.i(TAG, String.format("code ------------------- QuotationFragment"));

        }
    };

    private void fetchData() {
        // Every fetch re-arms the loop, undoing an earlier cancel.
        pollCancelled = false;
        if (!isRunning) {
            isRunning = true;
            // While offline, isRunning is released at once and only a retry is scheduled. No
            // request is sent and the portfolio is not queried.
            if (isNotConnected) {
                isRunning = false;
                handler.postDelayed(runnable, 2000);
                return;
            }

            // The portfolio query is independent of the price request, and isRunning does not
            // track it.
            queryPinfo();
            List<String> codes = new ArrayList<String>();
            // Codes are requested with sh or sz prefixes joined by '|', while the success path
            // reads the response by the bare six-digit code, as in setRatePriceByCode.
            TickaiClient.get("get_price_by_codes?codes=sh510300|sh510500|sh510050|sz159915", null, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // If the fragment is detached or polling was cancelled, nothing is posted and
                    // nothing is rescheduled, so the loop ends here.
                    if (QuotationNewFragment.this.isAdded() && !pollCancelled) {
                        EventBus.getDefault().post(new MainQtMessageEvent(response, 200));
                        handler.postDelayed(runnable, 2000);
                    }

                    // Cleared on every success, posted or not, so the next fetchData can start a
                    // request.
                    isRunning = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Failures retry after 2000 ms unless polling was cancelled. Unlike success,
                    // this does not check isAdded.
                    if (!pollCancelled) {
                        handler.postDelayed(runnable, 2000);
                    }
                    isRunning = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    if (!pollCancelled) {
                        handler.postDelayed(runnable, 2000);
                    }
                    isRunning = false;
                }
            });
        }
    }

    private void setRateByCode(String code, TextView textView, JSONObject response) throws JSONException {
        // The positive and negative subpatterns force an explicit sign and treat rate as a
        // fraction. For example, 0.0123 becomes "+1.23%" and -0.005 becomes "-0.50%".
        DecimalFormat df = new DecimalFormat("+0.00%;-0.00%");
        Double rate = response.getJSONObject(code).getDouble("rate");
        // The color follows the sign: below 0 uses decreasing_color, above 0 uses
        // increasing_color, and exactly 0 uses gray.
        if (rate < 0) {
            textView.setTextColor(getResources().getColor(R.color.decreasing_color));  // 跌
        } else if (rate > 0) {
            textView.setTextColor(getResources().getColor(R.color.increasing_color));
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_gray));
        }
        String result = df.format(rate);
        textView.setText(result);
    }

    private void setRatePriceByCode(String code, TextView textViewR, TextView textViewP, JSONObject response) throws JSONException {
        // The rate is set first, so a response without "rate" throws before the price label is
        // touched.
        setRateByCode(code, textViewR, response);
        // Three decimals, for example 3.9 is shown as "3.900".
        DecimalFormat df = new DecimalFormat("0.000");
        Double price = response.getJSONObject(code).getDouble("now");
        String result = df.format(price);
        textViewP.setText(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The index follows the order of stockList below: 300 is 0, 50 is 1, 500 is 2 and the cyb
        // code is 3. An unknown id keeps 0.
        int defautIndex = 0;
        int stockType = 0;
        Log.i(TAG, "Click id  " + id);
        switch (id) {
            case R.id.etf300_layout:
                defautIndex = 0;
                break;
            case R.id.etf50_layout:
                defautIndex = 1;
                break;
            case R.id.etf500_layout:
                defautIndex = 2;
                break;
            case R.id.etfcyb_layout:
                defautIndex = 3;
                break;
        }
        // Polling stops before the chart screen opens. The resume path restarts it when this
        // screen returns.
        pollCancelled = true;
        handler.removeCallbacks(runnable);
        Intent intent = new Intent();
        if (stockType == 0) {
            List<String[]> stockList = new ArrayList<String[]>();
            // Each entry holds a label, a code and two flags. The third flag is "1" for the three
            // codes that fetchData requests with sh and "0" for the one requested with sz.
            stockList.add(new String[]{"沪深300(510300)", "510300", "1", "0"});
            stockList.add(new String[]{"上证50(510050)", "510050", "1", "0"});
            stockList.add(new String[]{"中证500(510500)", "510500", "1", "0"});
            stockList.add(new String[]{"创业板(159915)", "159915", "0", "0"});
            intent.putExtra("stockList", (Serializable) stockList);
        }
        intent.setClass(getActivity(), StockChartsActivity.class);
        intent.putExtra("defautIndex", defautIndex);
        intent.putExtra("stockType", stockType);
        getActivity().startActivity(intent);
    }


    /**
     * 查询当前组合的盈亏信息
     */
    private void queryPinfo() {
        // Queries portfolio "1" with authentication. The JSON body status decides the event: 501
        // and 200 are posted, and any other value posts nothing.
        RequestParams params = new RequestParams();
        params.put("pfid", "1");
        TickaiClient.postWithAuth("portfolio", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (!QuotationNewFragment.this.isAdded()) {
                    return;
                }
                // optInt gives 0 when "status" is absent, so such a response posts no event.
                int status = response.optInt("status");
                if (501 == status) {
                    EventBus.getDefault().post(new MainPinfoMessageEvent(null, 501));
                } else if (200 == status) {
                    JSONObject obj = response.optJSONObject("data");
                    // The 200 event is posted even when "data" is missing. Only the cached create
                    // date depends on obj being non-null.
                    EventBus.getDefault().post(new MainPinfoMessageEvent(obj, 200));
                    if (obj != null) {
                        Constants.CACHE.put("plo_create_date", obj.optString("createdate"));
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Only HTTP 401 is turned into an event, which makes the subscriber show the login
                // prompt. Other failures leave the portfolio views unchanged.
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
        // For status 200, pinfo is read as a JSONObject, and optDouble yields NaN for absent keys.
        // "postion" is the key as spelled in the data.
        if (status == 200) {
            float total = (float) ((JSONObject) event.pinfo).optDouble("total_ret");
            float today = (float) ((JSONObject) event.pinfo).optDouble("today_ret");
            float position = (float) (((JSONObject) event.pinfo).optDouble("postion"));
            JSONArray jsonArray = ((JSONObject) event.pinfo).optJSONArray("stock");
            // Fills the shared cost map before the labels are set, when a "stock" array came.
            if (jsonArray != null) {
                paserCostData(jsonArray);
            }
            setTextView(today, tdTv);
            setTextView(total, toTv);
            // position arrives on a 0-100 scale, so it is divided by 100 before percent
            // formatting, for example 45 becomes 0.45.
            posTv.setText(MyUtils.getSimpleFormatPercent(position / 100));
            plo_layout.setVisibility(View.VISIBLE);
            plo_create_container_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.GONE);
        } else if (status == 501) {
            plo_create_container_layout.setVisibility(View.VISIBLE);
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.GONE);
        } else if (status == 401) {
            plo_create_container_layout.setVisibility(View.GONE);
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        int status = event.status;
        // On 401 the shared cost map is replaced by an empty one and the login prompt is shown. On
        // 200 the portfolio and balance are fetched again.
        if (status == 401) {
            plo_create_container_layout.setVisibility(View.GONE);
            Constants.TRADE_COST = new HashMap<String, Float>();
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.VISIBLE);
        } else if (status == 200) {
            queryPinfo();
            TickaiClient.balanceData(2, 1);
        }
        return;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        // Only this flag changes here. The next fetchData or a retry already queued picks it up.
        boolean status = event.status;
        if (status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    public void paserCostData(JSONArray jsonArray) {
        Map<String, Float> costData = new HashMap<String, Float>();
        JSONArray row;
        // Each row is itself an array. Index 1 is the key and index 3 the float value written into
        // the shared Constants.TRADE_COST, so a repeated key overwrites the earlier value and
        // other keys stay.
        for (int i = 0; i < jsonArray.length(); i++) {
            row = jsonArray.optJSONArray(i);
            Constants.TRADE_COST.put(row.optString(1), (float) row.optDouble(3));
        }
        return;
    }

    /**
     * The text goes through MyUtils.getFormatPercent, and the color uses the same sign rule as
     * setRateByCode.
     */
    private void setTextView(float value, TextView tv) {
        tv.setText(MyUtils.getFormatPercent(value));
        if (value > 0) {
            tv.setTextColor(getResources().getColor(R.color.increasing_color));
        } else if (value < 0) {
            tv.setTextColor(getResources().getColor(R.color.decreasing_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * 真正数据加载的方法
     */
    @Override
    protected void lazyLoad() {
        // The LazyFragment load hook starts the same poll and balance request that onResume does.
        fetchData();
        TickaiClient.balanceData(2, 1);
    }

    /**
     * 结束数据加载或者停止耗时操作的方法
     */
    @Override
    protected void stopLoad() {
        // The LazyFragment stop hook, with the same cancellation order as onStop and onDestroy:
        // flag first, then remove the queued runnable.
        pollCancelled = true;
        handler.removeCallbacks(runnable);
    }

}
