/*
 * Shows a portfolio adjustment screen whose rows live in one shared list that backs
 * TurnListViewAdapter. onCreate binds views and registers with EventBus, then fetchData either
 * loads five default rows and requests their prices (when the "flag" extra is true, called create
 * mode here) or posts "portfolio" with pfid "1". Results come back as PinfoMessageEvent and
 * PricesMessageEvent, whose handlers refill the list and restyle the submit button from the static
 * isSubmitAble. Submit reads the adapter's per-row maps, joins them with "|" and posts "adjust";
 * AdjustMessageEvent then finishes the screen or shows a toast. Back navigation asks for
 * confirmation while the adapter's flag map holds a 0 or 1.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AdjustMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.PinfoMessageEvent;
import ai.tick.www.etfzhb.event.PricesMessageEvent;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.utils.FetchDataApi;
import ai.tick.www.etfzhb.utils.ListViewsUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class TurnPloActivity extends AppCompatActivity {

    @BindView(R.id.turn_plo_lsv)
    ListView listView;
    /**
     * Holds the per-row maps (flags, new positions, names, codes) that goBack and submit read
     * back, each keyed by row index.
     */
    private TurnListViewAdapter listViewAdapter;
    @BindView(R.id.submit)
    View submit;
    @BindView(R.id.turn_plo)
    View turnPloView;
    @BindView(R.id.login_plo_view)
    View loginPloView;
    /**
     * Spinner currently attached to the content root; createProgressBar swaps in a new one and
     * removeeProgressBar detaches it.
     */
    private ProgressBar mProBar;
    private static boolean isExit = false;
    /**
     * Created once in initViews and handed to the adapter by reference, so every later update
     * clears and refills this same list instead of assigning a new one.
     */
    List<Map<String, Object>> list;
    @BindView(R.id.could_empty_trade_tv)
    View couldEmptyTradeTv;
    @BindView(R.id.could_trade_tv)
    View couldTradeTv;
    private final String mPageName = "调整组合";

    /**
     * Background set on submit when a submit is allowed; disableBtnShape below is used only for an
     * existing portfolio outside trading time.
     */
    @BindDrawable(R.drawable.submit_btn_shape)
    Drawable ableBtnShape;

    @BindDrawable(R.drawable.disable_btn_shape)
    Drawable disableBtnShape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbars and ButterKnife.bind look up views in it.
        setContentView(R.layout.activity_turn_plo);
        initToolbars();
        ButterKnife.bind(this);
        initViews();
        // Puts PositionFragment.newInstance(1) into the position_fragment container, replacing
        // whatever is there.
        getSupportFragmentManager().beginTransaction().replace(R.id.position_fragment, PositionFragment.newInstance(1)).commit();
        // Registration comes before fetchData so the handlers below are in place for the events
        // that its requests lead to.
        EventBus.getDefault().register(this);
        NetUtil.checkNetwork(TurnPloActivity.this);
        fetchData();
    }

    @OnClick(R.id.login_plo_view)
    void onLogin() {
        startActivity(new Intent(TurnPloActivity.this, QuickLoginActivity.class));
    }

    /**
     * The toolbar's own title is blanked so only the custom TextView shows the "title" extra; the
     * navigation arrow goes through goBack, just as the back key does.
     */
    private void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        String title = getIntent().getStringExtra("title");
        textView.setText(title);
        textView.setTextSize(17);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Called when data is ready or a request fails; if createProgressBar was never called, mProBar
     * is still null here.
     */
    private void removeeProgressBar() {
        FrameLayout rootLayout = findViewById(android.R.id.content);
        rootLayout.removeView(mProBar);
    }


    /**
     * A one-pixel divider is drawn from listview_divider between rows.
     */
    private void initViews() {
        listView.setDivider(getResources().getDrawable(R.drawable.listview_divider));
        listView.setDividerHeight(1);
        list = new ArrayList<>();
        listViewAdapter = new TurnListViewAdapter(this, list);
        listView.setAdapter(listViewAdapter);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        if (status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PinfoMessageEvent event) {
        int status = event.status;
        if (status == 200) {
            // Written to the static field, so the value also carries over to the next instance of
            // this screen until a new response replaces it.
            isSubmitAble = ((JSONObject)event.pinfo).optBoolean("is_trade_time");
            JSONArray jsonArray = ((JSONObject)event.pinfo).optJSONArray("stock");
            paserData(jsonArray);
            ListViewsUtils.setListViewHeightBasedOnItems(listView);
            listViewAdapter.notifyDataSetChanged();
            submit.setVisibility(View.VISIBLE);
            changeTradeStatus();
            turnPloView.setVisibility(View.VISIBLE);
            loginPloView.setVisibility(View.GONE);
            removeeProgressBar();

        } else if (status == 501) {
            getPrice();
            ListViewsUtils.setListViewHeightBasedOnItems(listView);
            submit.setVisibility(View.VISIBLE);
            listViewAdapter.notifyDataSetChanged();
            turnPloView.setVisibility(View.VISIBLE);
            loginPloView.setVisibility(View.GONE);
        } else if (status == 401) {
            loginPloView.setVisibility(View.VISIBLE);
            turnPloView.setVisibility(View.GONE);
            removeeProgressBar();
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PricesMessageEvent event) {

        if(event.status == 200){
            JSONObject retData = (JSONObject) event.data;
            isSubmitAble = ((JSONObject) event.data).optBoolean("is_trade_time");
            paserPrice(retData);
            ListViewsUtils.setListViewHeightBasedOnItems(listView);
            listViewAdapter.notifyDataSetChanged();
            changeTradeStatus();
            removeeProgressBar();
        }

    }

    /**
     * Three cases: in trading time the button looks enabled and both hints are hidden; outside it,
     * create mode still looks enabled and shows could_empty_trade_tv, while an existing portfolio
     * looks disabled and shows could_trade_tv. submit applies the same test, isSubmitAble or
     * create mode.
     */
    private void changeTradeStatus(){
        boolean isCreate = getIntent().getBooleanExtra("flag",false);
        if(!isSubmitAble){
            if(isCreate){
                submit.setBackground(ableBtnShape);
                couldEmptyTradeTv.setVisibility(View.VISIBLE);
                couldTradeTv.setVisibility(View.GONE);
            }else{
                couldTradeTv.setVisibility(View.VISIBLE);
                couldEmptyTradeTv.setVisibility(View.GONE);
                submit.setBackground(disableBtnShape);
            }
        } else{
            submit.setBackground(ableBtnShape);
            couldTradeTv.setVisibility(View.GONE);
            couldEmptyTradeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a formatted "rate" into each row from retdata, which is keyed by row code; the first
     * row passes through untouched. Every later row's code must be a key in retdata, because
     * optJSONObject returns null for a missing key and the chained optDouble then throws.
     */
    void paserPrice(JSONObject retdata){
        List<Map<String, Object>> nls = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> map : list){
            if (index++ == 0) {
                nls.add(map);
                continue;
            }
            String code = (String) map.get("code");
            map.put("rate", MyUtils.getFormatPercent((float) retdata.optJSONObject(code).optDouble("rate")));
            nls.add(map);
        }
        // The rows were changed in place, so clearing and re-adding the same maps keeps the
        // adapter's list reference and leaves the row objects as they were.
        list.clear();
        list.addAll(nls);
        list.size();
    }

    /**
     * Each element is an array read by position: 0 name, 1 code, 2 position, 3 cost, 4 available,
     * 6 rate; index 5 is not read. The cost is not put in a row but stored in Constants.TRADE_COST
     * keyed by code.
     */
    public void paserData(JSONArray jsonArray) {
        list.clear();
        JSONArray child;
        for (int i = 0; i < jsonArray.length(); i++) {
            child = jsonArray.optJSONArray(i);
            Map<String, Object> map = new HashMap<>();
            map.put("name", child.optString(0));
            map.put("code", child.optString(1));
            map.put("pos", MyUtils.getFormatVol((float) child.optDouble(2)));
            map.put("rate", MyUtils.getFormatPercent((float) child.optDouble(6)));
            map.put("available", MyUtils.getFormatVol((float) child.optDouble(4)));
            Constants.TRADE_COST.put(child.optString(1), (float) child.optDouble(3));
            list.add(map);
        }
    }

    /**
     * Five rows with string values: a remaining-position row at pos "100" first, then four index
     * funds at pos "0". getPrice sends every one of these codes, including the first row's, to the
     * price request.
     */
    public List<Map<String, Object>> defaultData() {
        List<Map<String, Object>> ls = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "剩余仓位");
        map.put("code", "货币基金");
        map.put("rate", "0");
        map.put("pos", "100");
        map.put("available", "0");
        ls.add(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("name", "中证500");
        map1.put("code", "510500");
        map1.put("rate", "0");
        map1.put("pos", "0");
        map1.put("available", "0");
        ls.add(map1);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("name", "沪深300");
        map2.put("code", "510300");
        map2.put("rate", "0");
        map2.put("pos", "0");
        map2.put("available", "0");
        ls.add(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("name", "上证50");
        map3.put("code", "510050");
        map3.put("rate", "0");
        map3.put("pos", "0");
        map3.put("available", "0");
        ls.add(map3);

        Map<String, Object> map4 = new HashMap<>();
        map4.put("name", "创业板");
        map4.put("code", "159915");
        map4.put("rate", "0");
        map4.put("pos", "0");
        map4.put("available", "0");
        ls.add(map4);

        return ls;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate so events stop reaching this activity once it is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void goBack(){
        // With no flag map, or with no row flagged 0 or 1, the screen closes without asking.
        Map<Integer, Integer> flagMap = listViewAdapter.getFlagMap();
        if (flagMap == null) {
            finish();
            return;
        }
        // flags 0 and 1 mark rows with a pending change
        if (flagMap.containsValue(0) || flagMap.containsValue(1)) {
            exit();
        } else {
            finish();
        }
    }
    /**
     * Confirming posts LoginMessageEvent(null, 200) before finishing; cancelling only closes the
     * dialog and leaves the screen as it was.
     */
    private void exit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        TextView title = new TextView(this);
        // 设置顶部标题
        title.setText("");
        title.setPadding(10, 10, 10, 10);
        // 设置居中
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        TextView msg = new TextView(this);
        msg.setText("确认放弃本次操作？");

        msg.setPadding(10, 10, 10, 10);
        msg.setGravity(Gravity.CENTER);
        msg.setTextSize(16);
        alertDialogBuilder.setView(msg).setCustomTitle(title).setPositiveButton("确认放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                EventBus.getDefault().post(new LoginMessageEvent(null, 200));
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
        // The positive button can only be fetched after show, since the dialog builds its buttons
        // then.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.portfolio_detail_btn));
    }
    /**
     * volatile because the network handler may run on a different thread from the one running
     * fetchData and submitForm.
     */
    private volatile boolean isNotConnected = false;
    private void fetchData() {
        if(isNotConnected){
            return;
        }
        createProgressBar();
        RequestParams params = new RequestParams();
        Intent intent = getIntent();
        boolean isCreate = intent.getBooleanExtra("flag", false);
        // In create mode no portfolio request is sent; after loading the default rows, a 501
        // PinfoMessageEvent is posted to this thread's looper, so it reaches the 501 branch after
        // onCreate returns.
        if(isCreate){
            getPrice();
            submit.setVisibility(View.VISIBLE);
            final Map<String, Object> map = new HashMap<>();
            map.put("cashPosition", 100f);
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PinfoMessageEvent(map, 501));
                }
            });
        }else{
            try {
                // The portfolio id is always "1"; the same value is sent to "adjust" in
                // submitForm.
                params.put("pfid", "1");
                TickaiClient.postWithAuth("portfolio", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // Only body statuses 501 and 200 become events; any other status sends
                        // nothing and leaves the spinner up.
                        int status = response.optInt("status");
                        if (501 == status) {
                            EventBus.getDefault().post(new PinfoMessageEvent(null, 501));
                        } else if (200 == status) {
                            JSONObject obj = response.optJSONObject("data");
                            EventBus.getDefault().post(new PinfoMessageEvent(obj, 200));
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Both failure overloads remove the spinner, but only an HTTP 401 is
                        // passed on, which leads to the login screen.
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        removeeProgressBar();
                        if(statusCode == 401){
                            EventBus.getDefault().post(new PinfoMessageEvent(null, 401));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        removeeProgressBar();
                        if(statusCode == 401){
                            EventBus.getDefault().post(new PinfoMessageEvent(null, 401));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.submit)
    public void submit(View view) {
        // Only the submit view is wired to this method, so the single case is the only path.
        switch (view.getId()) {
            case R.id.submit:
                Map<Integer, Float> posMap = listViewAdapter.getNewPosMap();
                Map<Integer, Integer> flagMap = listViewAdapter.getFlagMap();
                Map<Integer, String> nameMap = listViewAdapter.getNameMap();
                Map<Integer, String> codesMap = listViewAdapter.getCodesMap();
                boolean isCreate = getIntent().getBooleanExtra("flag", false);

                // Outside trading time an existing portfolio is never submitted; create mode is
                // allowed through anyway.
                if(isSubmitAble || isCreate){
                    submitForm(posMap, flagMap, nameMap, codesMap);
                }

                break;
        }
    }
    /**
     * Adds a new centered bar over the content on each call, replacing the one mProBar held.
     */
    private void createProgressBar(){
        FrameLayout rootLayout = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        if (mProBar != null) {
            rootLayout.removeView(mProBar);
        }
        mProBar = new ProgressBar(this);
        mProBar.setLayoutParams(layoutParams);
        mProBar.setVisibility(View.VISIBLE);
        rootLayout.addView(mProBar);

    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AdjustMessageEvent event) {
        int status = event.status;
        if(status == 401){
            startActivity(new Intent(TurnPloActivity.this, QuickLoginActivity.class));
            return;
        }
        if (status == 200) {
            finish();
        } else {
            Toast.makeText(this, "网络或服务器异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts true and is static, so it holds the last trade-time answer across instances of this
     * screen.
     */
    static boolean isSubmitAble = true;
    
    /**
     * Replaces the rows with defaultData and asks FetchDataApi for prices of all five codes in row
     * order.
     */
    void getPrice(){
        list.clear();
        list.addAll(defaultData());
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> map : list){
            codes.add((String)map.get("code"));
        }
        FetchDataApi.getPriceByCode(codes);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Builds four parallel "|"-joined fields from the adapter maps in one loop over codesMap, so
     * the nth entries of code, name, flag and percent always belong to the same row. Every key of
     * codesMap must also be present in posMap and flagMap, because both values are unboxed.
     */
    private void submitForm(Map<Integer, Float> posMap, Map<Integer, Integer> flagMap, Map<Integer, String> nameMap, Map<Integer, String> codesMap) {

        if(isNotConnected){
            return;
        }
        createProgressBar();

        Intent intent = getIntent();
        boolean isCreate = intent.getBooleanExtra("flag", false);

        StringBuffer codeSb = new StringBuffer();
        StringBuffer nameSb = new StringBuffer();
        StringBuffer flagSb = new StringBuffer();
        StringBuffer percentSb = new StringBuffer();

        RequestParams params = new RequestParams();
        int percent;

        for (Map.Entry<Integer, String> entry : codesMap.entrySet()) {
            Integer k = entry.getKey();
            String code = entry.getValue();
            Integer flag = flagMap.get(k);
            float pos = posMap.get(k);
            // The cast truncates the position, so 33.7 is sent as 33.
            percent = (int)pos;

            // when creating, unchanged rows (-1) are submitted with flag 0
            if(isCreate && flag == -1){
                flag = 0;
            }

            // A -1 flag marks an unchanged row, which is left out; in create mode it was just
            // turned into 0, so every row is sent.
            if (flag != -1) {
                appendValue(codeSb, code);
                appendValue(nameSb, nameMap.get(k));
                appendValue(flagSb, flag + "");
                appendValue(percentSb, percent + "");
            }
        }

        // With no rows to send, no request is made and a 200 AdjustMessageEvent is posted instead,
        // so the screen closes as if the adjustment had succeeded.
        if(flagSb.length() == 0){//仓位不变
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new AdjustMessageEvent(null, 200));
                }
            });

        }else{
            params.put("pfid", "1");
            // Each buffer ends with the "|" added by appendValue, which substring drops; two rows
            // with codes 510300 and 510500 give "510300|510500".
            params.add("flag", flagSb.toString().substring(0, flagSb.length() - 1));
            params.add("code", codeSb.toString().substring(0, codeSb.length() - 1));
            params.add("name", nameSb.toString().substring(0, nameSb.length() - 1));
            params.add("percent", percentSb.toString().substring(0, percentSb.length() - 1));

            TickaiClient.postWithAuth("adjust", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Every HTTP success is reported as 200 without checking a status inside the
                    // body, so the screen finishes.
                    JSONObject obj = response.optJSONObject("data");
                    EventBus.getDefault().post(new AdjustMessageEvent(obj, 200));
                    removeeProgressBar();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // A 401 leads to the login screen; every other failure is sent as 500 and ends
                    // in the error toast.
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    if(statusCode == 401){
                        EventBus.getDefault().post(new AdjustMessageEvent(null, 401));
                    }else{
                        EventBus.getDefault().post(new AdjustMessageEvent(null, 500));
                    }
                    removeeProgressBar();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if(statusCode == 401){
                        EventBus.getDefault().post(new AdjustMessageEvent(null, 401));
                    }else{
                        EventBus.getDefault().post(new AdjustMessageEvent(null, 500));
                    }
                    removeeProgressBar();
                }
            });
        }
    }

    /**
     * Always leaves a trailing "|", which submitForm strips before sending.
     */
    private void appendValue(StringBuffer sb, String value) {
        sb.append(value);
        sb.append("|");
    }

}
