/*
 * Shows the parameters of a saved or new fixed-ratio allocation strategy as a two-row list: an
 * allocation row and a rebalancing-settings row. initData fills four static option lists once.
 * With no strategy id it builds empty default rows locally. With an id it asks the presenter to
 * load the strategy, and the presenter then calls back into loadModelPara, loadAlloc and
 * loadModelData. loadAlloc reads the modelParams that loadModelPara sets, so it relies on
 * loadModelPara having run first. Saved settings are stored as list indexes, which the static
 * getters turn back into option entries.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyModelParams;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyM1ViewAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StrategyM1ViewActivity extends BaseActivity<BackTestM1ConfigPresenter> implements BackTestM1ConfigContract.View {
    private static final String TITLE = "title";

    private static final String mPageName = "固定比例策略-参数";

    /**
     * Users without auth are sent to registration and this screen is not opened. Otherwise the id,
     * model name and title travel as extras under the same keys that initData reads back.
     */
    public static void launch(Context context, String stid, String Name, String title) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, StrategyM1ViewActivity.class);
        intent.putExtra(DATA, stid);
        intent.putExtra(NAME, Name);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    public static String para;
    private BaseQuickAdapter mAdapter;
    private static final String DATA = "stid";
    private static final String NAME = "modelname";
    private String stid;
    private String name;
    private String title;
    private StrategyModelParams modelParams;
    private List<BackTestConfigBean> data;

    /**
     * Shared by every instance, filled lazily in initData and never reset. The list index is the
     * stored rebalance-period code: 0 means none and 5 means yearly.
     */
    public static List<MoreConfigBean> moreTimeConfigBeans;

    /**
     * Index 0 means no band, and index i for 1 to 25 means an i percent band.
     */
    public static List<MoreConfigBean> moreBandConfigBeans;

    /**
     * Holds 30 entries, and index i holds day i + 1 of the month.
     */
    public static List<MoreConfigBean> moreMonthDaysConfigBeans;

    /**
     * Index 0 is Monday through index 4, which is Friday.
     */
    public static List<MoreConfigBean> moreWeekDaysConfigBeans;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindColor(R.color.text_org_white)
    int submit_disable;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * ADJUST_PAN pans the window instead of resizing it when the keyboard opens. The title bar's
     * left button behaves like the back key.
     */
    @Override
    protected void setListener() {
        super.setListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * API 22 and below get fitsSystemWindows and status-bar styling only, while newer versions
     * also colour the navigation bar. Dark fonts and icons are used only when the default night
     * mode is exactly MODE_NIGHT_NO. Every other mode, including follow-system, gets light ones.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadModelName(List<StrategyModel> strategyModels) {

    }

    @Override
    public void loadSearchResult(List<StockBean> results) {

    }

    @Override
    public void loadStrategyNum(StrategyNum strategyNum) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_m1_view;
    }

    /**
     * The adapter starts with null data. Rows arrive later through replaceData in setDefautData or
     * loadAlloc. A null item animator turns off change animations when the rows are replaced.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        mAdapter = new StrategyM1ViewAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mRecyclerView.setItemAnimator(null);
    }

    /**
     * The last constructor argument equals the list index, 0 through 5, so a stored code of 3
     * selects the every-3-months entry.
     */
    private static List<MoreConfigBean> getRebTimeRange() {
        List<MoreConfigBean> timeRanges = new ArrayList<>();
        timeRanges.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "无", "无", 0));
        timeRanges.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每星期", "1星期", 1));
        timeRanges.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每个月", "每个月", 2));
        timeRanges.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每3个月", "每3个月", 3));
        timeRanges.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每半年", "每半年", 4));
        timeRanges.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每年", "每年", 5));
        return timeRanges;
    }

    /**
     * Builds 26 entries. Entry i for 1 to 25 shows "i %" and carries i as its last argument, so
     * index 12 is the 12 % band.
     */
    private static List<MoreConfigBean> getRebRageRange() {
        List<MoreConfigBean> rangeRanges = new ArrayList<>();
        rangeRanges.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", "无", "无", 0));
        for (int i = 1; i < 26; i++) {
            rangeRanges.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡"
                    , i + " %", "0", i));
        }
        return rangeRanges;
    }

    /**
     * These four getters need initData to have filled the static lists first. A position outside
     * the list throws IndexOutOfBoundsException.
     */
    public static MoreConfigBean getRebelWeekdays(int periodPosition) {
        return moreWeekDaysConfigBeans.get(periodPosition);
    }

    public static MoreConfigBean getRebelMonthdays(int periodPosition) {
        return moreMonthDaysConfigBeans.get(periodPosition);
    }

    public static MoreConfigBean getRebelTime(int periodPosition) {
        return moreTimeConfigBeans.get(periodPosition);
    }

    public static MoreConfigBean getRebelBand(int periodPosition) {
        return moreBandConfigBeans.get(periodPosition);
    }

    /**
     * The option lists are built only while still null, so later instances reuse the first ones. A
     * null or empty stid leads to the local defaults. Any other stid starts the presenter's load
     * chain.
     */
    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        if (moreTimeConfigBeans == null) {
            moreTimeConfigBeans = getRebTimeRange();
        }
        if (moreBandConfigBeans == null) {
            moreBandConfigBeans = getRebRageRange();
        }
        if (moreMonthDaysConfigBeans == null) {
            moreMonthDaysConfigBeans = getRebMonthDaysRange();
        }
        if (moreWeekDaysConfigBeans == null) {
            moreWeekDaysConfigBeans = getRebweekDaysRange();
        }
        stid = getIntent().getStringExtra(DATA);
        name = getIntent().getStringExtra(NAME);
        title = getIntent().getStringExtra(TITLE);
        titleBar.getCenterTextView().setText(title + "参数");
        if (!StringUtils.isEmpty(stid)) {
            mPresenter.getData(stid);
        } else {
            setDefautData();
        }
    }


    /**
     * Entry i - 1 holds day i with value string "i". For example, index 14 is "15号" with value
     * "15".
     */
    private static List<MoreConfigBean> getRebMonthDaysRange() {
        List<MoreConfigBean> timeRanges = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            timeRanges.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", i + "号", i + "", i - 1));
        }
        return timeRanges;
    }


    /**
     * Index 0 is Monday with value "1", and index 4 is Friday with value "5".
     */
    private static List<MoreConfigBean> getRebweekDaysRange() {
        List<MoreConfigBean> timeRanges = new ArrayList<>();
        timeRanges.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期一", "1", 0));
        timeRanges.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期二", "2", 1));
        timeRanges.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期三", "3", 2));
        timeRanges.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期四", "4", 3));
        timeRanges.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期五", "5", 4));
        return timeRanges;
    }

    /**
     * Builds a style-0 allocation row with an empty list and a style-1 settings row. The settings
     * row has only two entries, period and band, both at their "无" position 0. Unlike loadAlloc,
     * it adds no rebalance-day entry.
     */
    private void setDefautData() {
        data = new ArrayList<>();
        BackTestConfigBean backTestConfigBean = new BackTestConfigBean();
        List<AllocationBean> alls = new ArrayList<>();
        backTestConfigBean.setAllocation(alls);
        backTestConfigBean.setStyle(0);
        data.add(backTestConfigBean);

        BackTestConfigBean backTestConfigBean1 = new BackTestConfigBean();
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        moreConfigBeans.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "无", "无", 0));
        moreConfigBeans.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", "无", "无", 0));
        backTestConfigBean1.setStyle(1);
        backTestConfigBean1.setConfig(moreConfigBeans);
        data.add(backTestConfigBean1);
        mAdapter.replaceData(data);
        showSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Statistics timing starts here under mPageName and is closed in onPause with the same name.
     */
    @Override
    public void onResume() {
        // super.onResume方法必须调用
        super.onResume();
        //友盟统计
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    /**
     * 页面隐藏
     */
    @Override
    public void onPause() {
        // super.onPause 方法必须调用
        super.onPause();
        //友盟统计
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }


    /**
     * A null result shows a toast and stops. Otherwise the result is kept in
     * Constants.backTestModelResult for the result screen to read. That screen is opened with the
     * strategy id when one exists, or without it for a local run.
     */
    @Override
    public void loadModelData(BackTestModelResult modelResult) {
        if (modelResult == null) {
            T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
            return;
        }
        Constants.backTestModelResult = modelResult;
        if (StringUtils.isEmpty(stid)) {// 本地保存结果
            BackTestM1ResultActivity.launch(this);
        } else {// 远程工作室保存结果
            BackTestM1ResultActivity.launch(this, stid);

        }
    }

    /**
     * Splits the saved parameter string into key/value pairs with UrlUtils. A missing timeset
     * becomes an empty string, while other missing keys stay null. Once modelParams is stored, the
     * presenter is asked for allocations by code and position, and for the model.
     */
    @Override
    public void loadModelPara(StrategyPara strategyPara) {
        Map<String, String> params = UrlUtils.urlParams(strategyPara.getPara());
        String code = params.get("code");
        String position = params.get("position");
        String rebelTime = params.get("rebalancetime");
        String band = params.get("rebalanceband");
        String timeSet = params.get("timeset") == null ? "" : params.get("timeset");
        String benchNmark = params.get("benchmark");
        modelParams = new StrategyModelParams();
        modelParams.setCode(code);
        modelParams.setPosition(position);
        modelParams.setTimeset(timeSet);
        modelParams.setRebalancetime(rebelTime);
        modelParams.setRebalanceband(band);
        modelParams.setBenchmark(benchNmark);
        mPresenter.getAllOcByCode(code, position);
        mPresenter.getModel(strategyPara.getModel());
    }

    /**
     * Builds the allocation row with allocType 1 and a settings row holding period, day and band.
     * rebalancetime and rebalanceband must be numeric, or parseInt throws. An empty timeset
     * becomes -1.
     */
    @Override
    public void loadAlloc(List<AllocationBean> allocs) {
        data = new ArrayList<>();
        BackTestConfigBean backTestConfigBean = new BackTestConfigBean();
        backTestConfigBean.setAllocation(allocs);
        backTestConfigBean.setAllocType(1);
        backTestConfigBean.setStyle(0);
        data.add(backTestConfigBean);

        BackTestConfigBean backTestConfigBean1 = new BackTestConfigBean();
        int rebelTimePosition = Integer.parseInt(modelParams.getRebalancetime());
        int timeSetPosition = Integer.parseInt(StringUtils.isEmpty(modelParams.getTimeset()) ? "-1" : modelParams.getTimeset());
        int rebelBandPosition = Integer.parseInt(modelParams.getRebalanceband());
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        moreConfigBeans.add(getRebelTime(rebelTimePosition));
        // timeset is 1-based, so it is shifted down by one. For example, period "2" with timeset
        // "15" gives getTimeSet(2, 14), which is "15号". Period "1" with timeset "3" gives index 2,
        // which is "星期三".
        moreConfigBeans.add(getTimeSet(rebelTimePosition, timeSetPosition - 1));
        moreConfigBeans.add(getRebelBand(rebelBandPosition));
        backTestConfigBean1.setStyle(1);
        backTestConfigBean1.setConfig(moreConfigBeans);
        data.add(backTestConfigBean1);
        mAdapter.replaceData(data);
        showSuccess();
    }


    /**
     * Type 0, no period, returns a blank placeholder and ignores pos. Type 1, weekly, indexes the
     * weekday list. Every other type, monthly and longer, indexes the month-day list.
     */
    public static MoreConfigBean getTimeSet(int type, int pos) {
        if (type == 0) {
            return new MoreConfigBean(-1, "", "", "", "", -1);
        } else if (type == 1) {
            return moreWeekDaysConfigBeans.get(pos);
        } else {
            return moreMonthDaysConfigBeans.get(pos);
        }
    }
}
