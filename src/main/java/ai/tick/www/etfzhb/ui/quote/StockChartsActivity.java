/*
 * Hosts the quote chart tabs for one stock at a time, out of a list passed in the intent, and
 * broadcasts fetched data on EventBus. fetchData is the single path to the server: tab selection,
 * the previous and next buttons, onStart and the polling Runnable all call it, and isRunning keeps
 * at most one request in flight. A successful intraday result posts a MiniMessageEvent and
 * schedules another poll in 3 s, while other periods post a KLMessageEvent once. Network status
 * arrives as NetworkMessageEvent, and while disconnected fetchData only schedules a retry.
 */
package ai.tick.www.etfzhb.ui.quote;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.KLMessageEvent;
import ai.tick.www.etfzhb.event.MiniMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.ui.portfolio.TurnPloActivity;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import org.json.JSONObject;

public class StockChartsActivity extends AppCompatActivity {
    private final String mPageName = "分时行情";

    @BindView(R.id.qt_3)
    CommonTabLayout mTabLayout_3;
    /**
     * Each row is a tab title and its category code; "-1" is the intraday tab served by
     * MiniFragment, the others are served by KLFragment, and the code is sent as the "category"
     * request parameter. Tab positions index this array and fragments in the same order.
     */
    private String[][] mPager = new String[][]{{"分时", "-1"}, {"日线", "9"}, {"周线", "5"}, {"月线", "6"}, {"60分", "3"}, {"30分", "2"}, {"15分", "1"}, {"5分", "0"}};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int tabIndex;
    private int defautIndex;
    private String code;
    /**
     * Each entry is read as [0] display name, [1] code, [2] market and [3] index; defautIndex
     * selects the current entry.
     */
    private List<String[]> stockList;
    private boolean isClickAble = true;//防止连续点击
    /**
     * True while a request is outstanding; fetchData ignores calls until a response callback
     * clears it.
     */
    private volatile boolean isRunning = false;
    private volatile boolean isNotConnected = false;
    /**
     * True between onStart and onStop; the poll Runnable fetches only while it is set.
     */
    private volatile boolean isStarted = false;
    private Fragment qf;
    private ProgressBar mProBar;

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Steps back through stockList with wraparound, e.g. with three stocks index 0 goes to 2. Only
     * the visible tab's fragment gets the new code, the others get it when selected, and further
     * clicks are ignored until a response callback sets isClickAble again.
     */
    @OnClick(R.id.pre_layout)
    void preClick() {
        if (isClickAble) {
            defautIndex--;
            if (defautIndex < 0) {
                defautIndex = stockList.size() - 1;
            }
            isClickAble = false;
            QuoteBaseFragment qf = (QuoteBaseFragment) fragments.get(tabIndex);
            qf.setCode(stockList.get(defautIndex)[1]);
            fetchData(tabIndex, defautIndex, true);
        }
    }

    @OnClick(R.id.next_layout)
    void nextClick() {
        if (isClickAble) {
            // Wraps forward the same way, so the last index goes to 0.
            defautIndex++;
            if (defautIndex > stockList.size() - 1) {
                defautIndex = 0;
            }
            isClickAble = false;
            QuoteBaseFragment qf = (QuoteBaseFragment) fragments.get(tabIndex);
            qf.setCode(stockList.get(defautIndex)[1]);
            fetchData(tabIndex, defautIndex, true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_charts);
        ButterKnife.bind(this);
        // Registered for the whole life of the activity, until onDestroy, so network status is
        // tracked even while stopped.
        EventBus.getDefault().register(this);
        NetUtil.checkNetwork(this);
        // initToolbars first sets the title from the "title" extra, then initData's setTitle
        // replaces it with the stock name; initTab needs the code that initData sets.
        initToolbars();
        initData();
        initTab();
    }

    /**
     * Adds a spinner centred over the content view; mProBar keeps only the latest one, and
     * isRunning keeps it to one at a time.
     */
    private void createProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProBar = new ProgressBar(this);
        mProBar.setLayoutParams(layoutParams);
        mProBar.setVisibility(View.VISIBLE);
        layout.addView(mProBar);
    }

    private void removeeProgressBar() {
        FrameLayout layout = findViewById(android.R.id.content);
        layout.removeView(mProBar);
    }
    void initData() {
        Intent intent = getIntent();
        // stockList must be a non-empty List<String[]> and defautIndex a valid position in it, or
        // the lookup below throws.
        defautIndex = intent.getIntExtra("defautIndex", 0);
        stockList = (List<String[]>) intent.getSerializableExtra("stockList");
        code = stockList.get(defautIndex)[1];
        setTitle();
    }

    @OnClick(R.id.chart_turn_plo_layout)
    void onCreatePlo() {
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        intent.putExtra("title", "调整组合");
        intent.setClass(this, TurnPloActivity.class);
        startActivityForResult(intent, 1);
    }
    void initTab() {
        for (String[] sp : mPager) {
            if (sp[1].equals("-1")) {
                Intent intent = getIntent();
                // The intraday fragment also receives the caller's "stockType" extra, 0 if absent,
                // as the argument "stockType".
                Fragment mini = MiniFragment.getInstance(Integer.parseInt(sp[1]), code);
                Bundle bundle = new Bundle();
                bundle.putInt("stockType", intent.getIntExtra("stockType", 0));
                mini.setArguments(bundle);
                fragments.add(mini);
            } else {
                fragments.add(KLFragment.getInstance(Integer.parseInt(sp[1]), code));
            }
            mTabEntities.add(new TabEntity(sp[0], 0, 0));
        }
        mTabLayout_3.setTabData(mTabEntities, this, R.id.fl_change, fragments);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                // The newly shown fragment gets the current stock's code, since the previous and
                // next buttons update only the tab that was visible.
                QuoteBaseFragment qf = (QuoteBaseFragment) fragments.get(tabIndex);
                qf.setCode(stockList.get(defautIndex)[1]);
                boolean busy = isRunning;
                fetchData(position, defautIndex, true);
                // Only the intraday tab polls: a refresh is scheduled in 3 s, and any other tab
                // cancels the pending refresh unless a running request kept this tab from loading.
                if (tabIndex == 0 || busy) {
                    handlerMini.postDelayed(runnableMini, 3000);
                } else {
                    handlerMini.removeCallbacks(runnableMini);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabLayout_3.setCurrentTab(0);
    }

    private void setTitle() {
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText(stockList.get(defautIndex)[0]);
    }
    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        // Clearing isStarted and removing pending polls stops polling while hidden; onStart
        // restarts it through a fresh fetch.
        handlerMini.removeCallbacks(runnableMini);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // Fetches the current tab with a progress bar each time the activity becomes visible,
        // which also restarts intraday polling on success.
        fetchData(tabIndex, defautIndex, true);
    }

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
                onBackPressed();
            }
        });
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

    /**
     * Created on the main thread along with the activity, so posted Runnables run there; repeated
     * postDelayed calls can queue several copies of runnableMini.
     */
    Handler handlerMini = new Handler();
    Runnable runnableMini = new Runnable() {
        public void run() {
            // Dropping the other queued copies turns a burst of schedules into one fetch, and
            // polls pass false so no progress bar appears.
            handlerMini.removeCallbacks(this);
            if (isStarted) {
                fetchData(tabIndex, defautIndex, false);
            }
        }
    };

    private void fetchData(final int tabIndex, int stockPos, final boolean isNotHandler) {
        if (isRunning == false) {
            isRunning = true;
            // While disconnected no request is made: a retry is scheduled in 3 s, and isRunning is
            // cleared so later calls are not blocked.
            if (isNotConnected) {
                isRunning = false;
                handlerMini.postDelayed(runnableMini, 3000);
            } else {
                if (isNotHandler) {
                    createProgressBar();
                }
                // E.g. tab 2 ("周线") gives category "5", requested from get_k_data_params with
                // code, market, index and category; tab 0 uses get_minute_time_data_params without
                // a category.
                String category = mPager[tabIndex][1];
                final int cty = Integer.parseInt(category);
                String[] stockInfo = stockList.get(stockPos);
                final String code = stockInfo[1];
                final String market = stockInfo[2];
                final String stockIndex = stockInfo[3];
                String url;
                RequestParams params = new RequestParams();
                if (cty == -1) {
                    url = "get_minute_time_data_params";
                    params.add("code", code);
                    params.add("market", market);
                    params.add("index", stockIndex);
                } else {
                    url = "get_k_data_params";
                    params.add("code", code);
                    params.add("market", market);
                    params.add("index", stockIndex);
                    params.add("category", category);
                }
                TickaiClient.get(url, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        // The title is refreshed only once data arrives, so after a previous or
                        // next click it changes along with the chart.
                        isClickAble = true;
                        setTitle();
                        isRunning = false;
                        if (isNotHandler) {
                            removeeProgressBar();
                        }
                        // Only intraday results schedule the next poll, so other periods load once
                        // per fetch; each event carries the category and code along with the JSON.
                        if (cty == -1) {
                            handlerMini.postDelayed(runnableMini, 3000);
                            EventBus.getDefault().post(new MiniMessageEvent(jsonObject, cty, code));
                        } else {
                            EventBus.getDefault().post(new KLMessageEvent(jsonObject, String.valueOf(cty), code));
                        }
                    }
                    // Both failure overloads reset the same flags and schedule a retry in 3 s
                    // whatever the tab, so a failed K-line fetch is retried as well.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject jsonObject) {
                        isRunning = false;
                        isClickAble = true;
                        handlerMini.postDelayed(runnableMini, 3000);
                        if (isNotHandler) {
                            removeeProgressBar();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        isRunning = false;
                        isClickAble = true;
                        handlerMini.postDelayed(runnableMini, 3000);
                        if (isNotHandler) {
                            removeeProgressBar();
                        }
                    }
                });
            }
        }
    }
}
