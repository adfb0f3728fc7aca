/*
 * Runs one K-line trading drill. It loads a bar series from the server, draws the first 40 bars,
 * then reveals one more bar per button press while it tracks a simulated position and its returns.
 * A press goes through onBtn to calcPorfit, which updates the position, the profit text and the
 * trade log. next() then appends the revealed bar to the chart. updateRecord uploads the position
 * codes and total return; after a finishing upload (isfinish set), the server's record reply opens
 * the result screen and closes this one.
 */
package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KTrainDataMessageEvent;
import ai.tick.www.etfzhb.event.KTrainRecordMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.ui.ktrain.bean.KtrainEntity;
import ai.tick.www.etfzhb.ui.ktrain.chart.KChartAdapter;
import ai.tick.www.etfzhb.ui.ktrain.chart.KLineEntity;
import ai.tick.www.etfzhb.utils.BaseActivity;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.github.tifezh.kchartlib.chart.KChartView;
import com.github.tifezh.kchartlib.chart.formatter.DateFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class KtrainActivity extends BaseActivity {

    @BindView(R.id.progressbar_index)
    TextView indexTv;
    @BindView(R.id.stats_user_avatarurl)
    CircleImageView avaIv;
    @BindView(R.id.sum_profit_tv)
    TextView spTv;
    @BindView(R.id.ktrain_nickname_tv)
    TextView nkTv;
    @BindView(R.id.ktrain_up)
    TextView upTv;
    @BindView(R.id.ktrain_down)
    TextView downTv;

    @BindView(R.id.kchart_view)
    KChartView mKChartView;

    private KChartAdapter mAdapter;
    /**
     * The first 40 bars, drawn before training starts; a subList view of alllist whose size
     * offsets dataIndex into trainlist.
     */
    List<KLineEntity> showlist = null;
    /**
     * Bars from position 40 onward, revealed one per move, so trainlist.get(k) is alllist.get(40 +
     * k).
     */
    List<KLineEntity> trainlist = null;
    List<KLineEntity> alllist = null;
    /**
     * Null until the data event is parsed, which is how onFinish tells that nothing has loaded
     * yet.
     */
    KtrainEntity entity = null;
    // 0：现金 1：持仓
    private int curPos;
    /**
     * Unrealized return of the open position as a fraction of holdingPrice; zero while in cash.
     */
    private float curPorfit;
    /**
     * Sum of realized returns from closed trades; returns are added, not compounded.
     */
    private float getPorfit;
    /**
     * curPorfit plus getPorfit; shown as a percentage, uploaded with four decimals and passed to
     * the result screen.
     */
    private float sumPorfit;
    /**
     * Entry price of the open position, taken as the close of the last visible bar when buying; 0
     * while in cash.
     */
    private float holdingPrice;

    /**
     * Index in alllist of the next bar to reveal; it starts at 40 because bars 0 to 39 are shown
     * up front, and next() advances it by one.
     */
    private int dataIndex = 40;
    /**
     * One tab-separated line per move: index, new close, holding price, type (1 up, 0 down),
     * formatted total return.
     */
    private List<String> tradeList = null;
    /**
     * Set before an upload that should end the drill; read when the record reply arrives.
     */
    private boolean isfinish;

    @BindColor(R.color.chart_red)
    int chart_red;

    @BindColor(R.color.k_d2)
    int chart_green;

    @BindColor(R.color.background_deep)
    int background_deep;

    @BindColor(R.color.black_a9)
    int chart_white;

    // 页面名称统计分析
    private final String mPageName = "K线训练-开始练习";

    /**
     * Delays the finishing upload so the progress dialog is shown first.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_train);
        initToolbars();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @OnClick(R.id.progressbar_index)
    void onFinish(){
        // Settling is ignored until the training data has been parsed.
        if(entity == null){
            return;
        }
        isfinish = true;
        updateRecord(true);
    }

    @OnClick({R.id.ktrain_up,R.id.ktrain_down})
    void onBtn(View view){
        if(ObjectUtils.isEmpty(showlist)){
            return;
        }
        // Counts moves made so far: 0 on the first press, when dataIndex is still 40.
        int index = dataIndex - showlist.size();
        System.out.println(dataIndex);
        // Once every bar has been revealed, a press settles instead of trading.
        if(dataIndex == alllist.size()){
            // 退出处理，即结算
            isfinish = true;
            updateRecord(true);
            return;
        }
        // Example: on the first press oldData is bar 39, the last visible one, and newData is bar
        // 40, which next() is about to reveal; the decision is priced at oldC and marked at c.
        KLineEntity oldData = alllist.get(dataIndex - 1);
        KLineEntity newData = alllist.get(dataIndex);
        float oldC = oldData.getClosePrice();
        float c = newData.getClosePrice();

        switch (view.getId()){
            case R.id.ktrain_up:{
                // 操作买入
                calcPorfit(index,1,oldC,c);
                break;
            }
            case R.id.ktrain_down:{
                // 操作卖出
                calcPorfit(index,0,oldC,c);
                break;
            }
        }
        // Runs after calcPorfit, so dataIndex still names the bar just priced while the move is
        // logged.
        next();
    }

    /**
     * Joins the type column of every move with '|' (buy, hold, sell gives "1|1|0") and formats
     * sumPorfit with four decimals; with no moves both values stay "0".
     */
    void updateRecord(boolean isFinish){
        StringBuilder stringBuilder = new StringBuilder();
        int id = entity.getTrainid();
        String a = "0";
        String position = "0";
        if(tradeList != null && tradeList.size() != 0){
            for(String tradei:tradeList){
                String[] arg = tradei.split("\t");
                stringBuilder.append("|");
                stringBuilder.append(arg[3]);
            }
            // substring(1) drops the leading '|'.
            position = stringBuilder.substring(1);
            DecimalFormat fnum =new DecimalFormat("#0.0000");
            a = fnum.format(sumPorfit);
        }
        // 向server更新记录信息
        RequestParams params = new RequestParams();
        params.put("trainid",id);
        params.put("profit",a);
        params.put("position",position);
        // A finishing upload shows a dialog and sends after 1500 ms; the reply then triggers the
        // result screen through isfinish.
        if(isFinish){
            CProgressDialogUtils.showProgressDialog(this,"正在结算，请稍候...",true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DataRequest.updateRecord(isFinish,params);
                }
            },1500);
        }else{
            DataRequest.updateRecord(isFinish,params);
        }
    }

    /**
     * type 1 is the up button (buy or keep holding), type 0 the down button (sell or stay in
     * cash); oldC is the last visible close and c the close being revealed.
     */
    void calcPorfit(int index,int type,float oldC,float c){
        String item;
        int b1 = 0;
        int s1 = 0;
        if(type == 1){
            if(curPos == 0){
                // Opening a position: entry at oldC, marked at c, e.g. oldC 10 and c 10.5 give
                // curPorfit 0.05; the buttons are relabeled and the chart draws a cost line.
                holdingPrice = oldC;
                curPorfit = (c - holdingPrice)/holdingPrice;
                b1 = 1;
                upTv.setText("持股");
                downTv.setText("卖出");
                mKChartView.setCostValue(holdingPrice);
            }else{
                curPorfit = (c - holdingPrice)/holdingPrice;
            }
            curPos = 1;
        }else {
            if(curPos == 1){
                // Closing realizes the return at oldC less 0.1%: holdingPrice 10 and oldC 11 give
                // (10.989 - 10) / 10 = 0.0989, added to getPorfit.
                curPorfit = ((oldC*0.999f) - holdingPrice)/holdingPrice;
                if(curPorfit != 0f){
                    getPorfit += curPorfit;
                }
                s1 = 1;
                upTv.setText("买入");
                downTv.setText("观望");
                curPorfit = 0;
                holdingPrice = 0;
                mKChartView.setCostValue(holdingPrice);
            }else{
                curPorfit = 0;
                holdingPrice = 0;
            }
            curPos = 0;
        }
        sumPorfit = curPorfit + getPorfit;
        // Two-decimal percentage, e.g. 0.0989 shows as 9.89%; red for gains, the k_d2 color for
        // losses, black_a9 at zero.
        DecimalFormat fnum =new DecimalFormat("#0.00%");
        item = fnum.format(sumPorfit);
        if(sumPorfit>0f){
            spTv.setTextColor(chart_red);
        }else if(sumPorfit<0f){
            spTv.setTextColor(chart_green);
        }else {
            spTv.setTextColor(chart_white);
        }
        spTv.setText(item);
        // Locale.CHINA fixes the number format of the log line that updateRecord later splits on
        // tabs.
        item = String.format(Locale.CHINA,"%d\t%.4f\t%.4f\t%d\t%s",index,c,holdingPrice,type,item);
        tradeList.add(item);

        // A move that neither opens nor closes a position and whose index is not a multiple of 10
        // uploads nothing, unless index equals alllist.size() - 1, which settles. Every open,
        // every close and every tenth move (index 0, 10, 20) sends an interim record.
        if(b1 == 0 && s1 == 0 && index % 10 != 0){
            if(index == alllist.size() - 1){
                isfinish = true;
                updateRecord(true);
            }
        }else{
            isfinish = false;
            updateRecord(false);
        }
    }

    /**
     * Appends alllist[dataIndex] to the chart, then advances dataIndex; the label shows moves made
     * out of 60, e.g. 1/60 after the first press.
     */
    void next(){
        mKChartView.showLoading();
        List<KLineEntity> data = new ArrayList<>();
        KLineEntity entity = trainlist.get(dataIndex - showlist.size());
        data.add(entity);
        mAdapter.addHeaderData(data);
        String index = String.format("结算\n%s/60",++dataIndex - showlist.size());
        indexTv.setText(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv_title = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        tv_title.setText("K线训练");
        // 修改文字大小
        tv_title.setTextSize(17);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImmersionBar.setTitleBar(this, toolbar);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= 22) {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f).init();
            }else{
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f).init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f).init();
            }else{
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f).init();
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 设置参数
        JSONObject userobj = (JSONObject) Constants.CACHE.get("userinfo");
        // Cached user info is posted at once so the header fills in; otherwise TickaiClient is
        // asked to fetch it.
        if(userobj == null){
            TickaiClient.fetchUserInfoData();
        }else{
            EventBus.getDefault().post(new UserDetailMessageEvent(userobj,200));
        }
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        // Four horizontal grid rows and no vertical grid columns.
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(0);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // tradeList must exist before any move, because calcPorfit appends to it.
        tradeList = new ArrayList<>();
        mKChartView.showLoading();
        DataRequest.getKTrainData();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KTrainDataMessageEvent event){
        if(200 == event.status){
            entity = DataHelper.paserKTrainData((String) event.data);
            alllist = DataHelper.paserkldata(entity.getKldata());
            showlist = alllist.subList(0,40);
            trainlist = alllist.subList(40,alllist.size());
            mAdapter.addFooterData(showlist);
            mKChartView.startAnimation();
            mKChartView.refreshEnd();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserDetailMessageEvent event){
        if(200 == event.status){
            // 配置头像
            JSONObject obj = ((JSONObject) event.data);
            // optString yields empty strings for missing keys.
            String ava = obj.optString("avatarurl");
            String nk = obj.optString("nickname");
            nkTv.setText(nk);
            ImageLoaderUtil.LoadImage(this,ava,avaIv);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KTrainRecordMessageEvent event){
        if(200 == event.status){
            if(isfinish){
                CProgressDialogUtils.cancelProgressDialog();
                Intent i = new Intent(this,KtrainResultActivity.class);
                i.putExtra("profit",sumPorfit);
                startActivity(i);
                finish();
            }
        }
    }
}
