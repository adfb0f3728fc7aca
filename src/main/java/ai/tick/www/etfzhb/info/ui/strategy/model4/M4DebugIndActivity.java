/*
 * Screen listing a strategy's indicator debug values for one date. initData reads the title, stid
 * and owner uid from the launch intent and requests the strategy parameters. loadModelPara parses
 * those parameters into the rule fields and loads debug info for the default date. A
 * DebugDateMessageEvent reruns the backtest for the picked date using the stored fields, and
 * loadModelData then reloads the debug info for that date. loadDebugInfo always rebuilds the list
 * with a header row holding the name and date, followed by one row per indicator.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.DebugDateMessageEvent;
import ai.tick.www.etfzhb.event.ShowStyMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StDebugInd;
import ai.tick.www.etfzhb.info.bean.StDebugIndData;
import ai.tick.www.etfzhb.info.bean.StDebugListBean;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StDebugListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class M4DebugIndActivity extends BaseActivity<M4DebugIjndPresenter> implements M4DebugIndContract.View {
    private static final String STID = "stid";
    private static final String UID = "uid";
    private static final String TITLE = "title";
    private final String mPageName = "指标数据清单";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in bindView and refilled as a whole on each loadDebugInfo.
     */
    private BaseQuickAdapter mAdapter;
    private String title;
    private String stid;
    private String stUid;
    /**
     * Null until the first debug load or a date event; it is sent to the presenter and shown in
     * the header.
     */
    private String date;
    /**
     * Once a date has been picked through an event, this stays true, so later loads keep that date
     * and do not overwrite it.
     */
    private boolean isCum;
    /**
     * This and the following rule fields are filled only by a successful loadModelPara, and stay
     * null until then, so a date event arriving earlier submits nulls.
     */
    private String code;
    private String rank;
    private String replacecode;
    private String buyRules;
    private String sellRules;
    private String benchmark;
    private String tradetime;
    /**
     * The three extras are stored under STID, UID and TITLE, the same keys initData reads back.
     */
    public static void launch(Context context, String title, String stid, String uid) {
        Intent intent = new Intent(context, M4DebugIndActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(UID, uid);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        title = getIntent().getStringExtra(TITLE);
        stid = getIntent().getStringExtra(STID);
        stUid = getIntent().getStringExtra(UID);

        // Uses the owner uid from the intent, while debug info and backtests later use the
        // logged-in uid.
        mPresenter.getData(stUid, stid);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            // 2: left button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
        // Registering here and unregistering in onPause means events are delivered only while the
        // screen is resumed, and each registration is paired with one removal.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DebugDateMessageEvent event) {
        // POSTING delivers the event on whichever thread posted it.
        date = event.date;
        // Set before the backtest so that the loadDebugInfo which follows keeps this date.
        isCum = true;
        showLoadingDialog("处理中");
        // days is passed as null, and benchmark fills the presenter's tranbuy parameter.
        mPresenter.submitModel(code, replacecode, buyRules, sellRules, rank, benchmark, tradetime, null, date, stid);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ShowStyMessageEvent event) {
        // Opens the strategy info route with this screen's stid appended as a query parameter.
        Routers.open(this, "myetf://strategy/info?stid=" + stid);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below, only the status bar is styled, with fitsSystemWindows; newer
        // versions also colour the navigation bar. In both cases dark icons and font are used only
        // when the default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_st_debug_m4;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Starts with no data; rows arrive through loadDebugInfo.
        mAdapter = new StDebugListAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, true));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void loadModelData(BackTestModelResult result, ExceptionBean args) {
        // Closes the dialog opened by the date event and then reloads debug info for that date,
        // whether or not the backtest succeeded; result and args are not read.
        hideLoadingDialog();
        mPresenter.getDebugINfo(UUIDUtils.getLoggedUID(), stid, date);
    }

    @Override
    public void loadModelPara(StrategyPara para) {
        if (para != null) {
            // Splits the stored query string into a map; a key the string lacks leaves its field
            // null, e.g. "code=A&rank=r" sets code to "A", rank to "r" and the rest to null.
            Map<String, String> infoMap = UrlUtils.urlParams(para.getPara());
            code = infoMap.get("code");
            replacecode = infoMap.get("replacecode");
            buyRules = infoMap.get("buyrules");
            sellRules = infoMap.get("sellrules");
            rank = infoMap.get("rank");
            benchmark = infoMap.get("benchmark");
            tradetime = infoMap.get("tradetime");
            // A null date leaves the choice of date to the server; loadDebugInfo then takes it
            // from the response.
            mPresenter.getDebugINfo(UUIDUtils.getLoggedUID(), stid, null);
        }
    }

    @Override
    public void loadDebugInfo(StDebugIndData data) {
        List<StDebugListBean> result = new ArrayList<>();
        List<MoreConfigBean> configArr = new ArrayList<>();
        // On failure or empty data only the header row is built, and unless a date was picked, the
        // header shows today formatted as yyyy-MM-dd.
        if (data == null || ObjectUtils.isEmpty(data.getData())) {
            if (!isCum)
                this.date = DateFormatter.format(new Date(), "yyyy-MM-dd");
            configArr.add(new MoreConfigBean(0, "策略名称", this.title, "", true, 0));
            configArr.add(new MoreConfigBean(0, "指标日期", this.date, this.date, true, 0));
            result.add(new StDebugListBean(configArr));
        } else {
            // Unless a date was picked, the header shows the date the server returned.
            if (!isCum)
                this.date = data.getDate();
            configArr.add(new MoreConfigBean(0, "策略名称", this.title, "", true, 0));
            configArr.add(new MoreConfigBean(0, "指标日期", this.date, this.date, true, 0));
            result.add(new StDebugListBean(configArr));
            for (StDebugInd ele : data.getData()) {
                // Indicator rows use item type 1, unlike the header row, which is built from the
                // config list.
                result.add(new StDebugListBean(1, ele));
            }
        }
        mAdapter.setNewData(result);
        // The whole list arrives at once, so load-more is marked as finished.
        mAdapter.loadMoreEnd(true);
        showSuccess();

    }

}
