/*
 * Shows a user's statistics screen: a summary fragment on top and a tab bar whose tabs each choose
 * a time range for the profit data. Selecting a tab, or starting the activity, calls fetchData
 * with the tab index. fetchData shows a centered progress bar and posts that range's type value to
 * the statistics endpoint. A successful response becomes a StatsEntity in parserData and is posted
 * on the default EventBus as a StatsMessageEvent. A 401 opens QuickLoginActivity and closes this
 * screen, and network status events can block requests through isNotConnected.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.StatsEntity;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.StatsMessageEvent;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, which must run before the tab data is set.
     */
    @BindView(R.id.qc_3)
    CommonTabLayout mTabLayout_3;

    /**
     * Each row holds a tab label and the type value sent with the request. Row index equals tab
     * position, so tab 2 sends type "12".
     */
    private String[][] mPager = new String[][]{
            {"近一个月","1"},
            {"近三个月","3"},
            {"最近一年", "12"},
            {"成立至今", "0"}
    };
    /**
     * Filled in onCreate with one entry per mPager row, in the same order as fragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set by the network event handler and read by fetchData. It is volatile because the handler
     * runs on whichever thread posts the event.
     */
    private volatile boolean isNotConnected=false;
    /**
     * Index of the last selected tab. It starts at 0, so the first onStart loads the first tab.
     */
    private  int pos;
    private ProgressBar mProBar ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistics);

        // Only on a fresh start: after recreation the fragment manager restores the summary
        // fragment, so it is not replaced with a new one.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            boolean is_staff = intent.getBooleanExtra("is_staff", false);
            String uid = intent.getStringExtra("uid");

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_user_summary, UserSmyFragment.newInstance(is_staff, uid))
                    .commit();
        }
        initToolbars();

        // Registered here and unregistered in onDestroy, so network events update isNotConnected
        // for the activity's whole life.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        for (String[] pages : mPager) {
            ProfitCurveFragment pf = new ProfitCurveFragment();
            fragments.add(pf);
            mTabEntities.add(new TabEntity(pages[0], 0, 0));
        }
        // Passes the fragments with container R.id.fl_change, so the tab layout shows the one
        // matching the selected tab.
        mTabLayout_3.setTabData(mTabEntities,this,R.id.fl_change,fragments);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Remembered so onStart reloads the same range when the activity starts again.
                pos = position;
                fetchData(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    /**
     * Each call removes the bar held in mProBar, then adds a new bar and stores it there.
     * removeeProgressBar removes only the bar held there.
     */
    private void createProgressBar(){
        // android.R.id.content is the activity's root FrameLayout, so CENTER gravity places the
        // bar over the middle of the whole content area.
        FrameLayout layout=findViewById(android.R.id.content);
        if (mProBar != null) {
            layout.removeView(mProBar);
        }
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER;
        mProBar =new ProgressBar(this);
        mProBar.setLayoutParams(params);
        mProBar.setVisibility(View.VISIBLE);
        layout.addView(mProBar);
    }

    /**
     * Removes the bar but keeps the reference, so a later createProgressBar removing it again
     * finds no such child and changes nothing.
     */
    private void removeeProgressBar(){
        FrameLayout layout=findViewById(android.R.id.content);
        layout.removeView(mProBar);
    }

    private void initToolbars() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv = findViewById(R.id.toolbar_title);
        // Clears the built-in title so only the custom TextView, filled from the "title" extra,
        // shows.
        toolbar.setTitle("");

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        tv.setText(title);
        tv.setTextSize(17);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar!= null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }



    /**
     * Does nothing while isNotConnected is true, and in that case no bar appears either. Otherwise
     * it sends uid (staff only), pfid, type and version; for tabIndex 1 the type is "3". The
     * success handler and both failure handlers remove the bar.
     */
    private void fetchData(final int tabIndex) {
        if (!isNotConnected) {
            createProgressBar();
            String type = mPager[tabIndex][1];
            RequestParams params = new RequestParams();
            Intent intent = getIntent();
            boolean is_staff = intent.getBooleanExtra("is_staff", false);
            if (is_staff) {
                String uid = intent.getStringExtra("uid");
                params.add("uid", uid);
            }
            params.add("pfid", "1");
            params.add("type", type);
            params.add("version", "1.0.7");
            // The two onFailure overloads cover error bodies that parse as JSON and bodies that do
            // not. Only a 401 opens the login screen and finishes this activity; other failures
            // leave the screen as it is.
            TickaiClient.postWithAuth("statistics", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    StatsEntity se = parserData(response);
                    removeeProgressBar();
                    EventBus.getDefault().post(new StatsMessageEvent(se, 200));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    removeeProgressBar();
                    if (statusCode == 401) {
                        startActivityForResult(new Intent(StatisticsActivity.this, QuickLoginActivity.class), 2);
                        finish();

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    removeeProgressBar();
                    if (statusCode == 401) {
                        startActivityForResult(new Intent(StatisticsActivity.this, QuickLoginActivity.class), 2);
                        finish();
                    }
                }

            });
        }

    }

    /**
     * Missing numeric keys give NaN from optDouble and 0 from optInt. The three chart arrays are
     * read from the "charts" object.
     */
    private StatsEntity parserData(JSONObject jsonObject){
        float calmar = (float)jsonObject.optDouble("calmar");
        float  maxDrawdowm = (float)jsonObject.optDouble("max_drawdowm");
        float annualRate = (float)jsonObject.optDouble("annual_rate");
        int tradeTimes = jsonObject.optInt("count_trade_times");
        float dailyWin = (float)jsonObject.optDouble("daily_win");
        float sharpeRatio = (float)jsonObject.optDouble("sharpe_ratio");
        float stockPofit = (float)jsonObject.optDouble("total_stock_profit_rate");
        float cashPofit = (float)jsonObject.optDouble("total_cash_profit_rate");
        float total_profit = (float)jsonObject.optDouble("total_profit_rate");

        List<String> dates= jsonArr2List(jsonObject.optJSONObject("charts").optJSONArray("date"),new ArrayList<String>());
        List<Float> cumProfits = jsonArr2List(jsonObject.optJSONObject("charts").optJSONArray("cum_profit"),new ArrayList<Float>());
        List<Float> cumProfits300 = jsonArr2List(jsonObject.optJSONObject("charts").optJSONArray("cum_profit_300"),new ArrayList<Float>());
        String bgDate = null;
        float profit = 0.0f;
        float profit300 = 0.0f;
        float excessProfit = 0.0f;
        // With no dates, bgDate stays null and the three profits stay 0. Example: cum_profit
        // ending in 0.12 and cum_profit_300 ending in 0.08 give profit 0.12, profit300 0.08 and
        // excessProfit about 0.04.
        if (dates.size()>0){
            bgDate = dates.get(0);
            profit = cumProfits.get(cumProfits.size()-1);
            profit300 = cumProfits300.get(cumProfits300.size()-1);
            excessProfit = profit-profit300;
        }

        StatsEntity se=new StatsEntity(bgDate,total_profit,profit,profit300,
                stockPofit,cashPofit,calmar,maxDrawdowm,annualRate,
                tradeTimes,dailyWin,sharpeRatio,excessProfit,dates,cumProfits,cumProfits300);

       return se;

    }


    /**
     * Appends the elements of arr to list and returns that same list, leaving it unchanged for a
     * null or empty arr. The raw List type lets one method fill both the String and the Float
     * lists.
     */
    private List jsonArr2List(JSONArray arr,List list){
        if(arr!=null && arr.length()>0){
            for(int i=0;i<arr.length();i++) {
                try {
                    Object obj = arr.get(i);
                    // Numbers, including whole numbers org.json parses as Integer, are narrowed to
                    // Float. Any other element is added as is. An element that fails to read is
                    // logged and skipped.
                    if (obj instanceof  Number){
                        Float f  = ((Number)obj).floatValue();
                        list.add(f);
                    }else{list.add(obj);}
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;

    }

    //网络监听的回调
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        if (status) {
           isNotConnected = false;
        } else {
          isNotConnected=true;
        }

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        // Runs on every start, including a return from another screen, so the selected range
        // reloads each time. The network check runs before the fetch.
        NetUtil.checkNetwork(this);
        fetchData(this.pos);
        super.onStart();
    }
}
