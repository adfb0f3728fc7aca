/*
 * Collects the settings for a portfolio backtest and submits them through the presenter. The
 * adapter shows three sections in a fixed order: the asset allocation at position 0, the rebalance
 * period and deviation band at position 1, and the benchmark with start and end time at position
 * 2. initData builds default sections, or, when an item is passed in, asks the presenter for its
 * allocation and builds the sections in loadAlloc from the item's settings. Batch-add stock events
 * append assets to section 0. Submitting validates the weights, joins codes, names and weights
 * with "|", and disables the button until loadBackTest1 answers.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.BackTestDemo1;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BackTestConfigAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackTestConfigActivity extends BaseActivity<BackTestConfigPresenter> implements BackTestConfigContract.View {

    private static final String TAG = "BackTestM4ConfigActivity";
    /**
     * Page name passed to the statistics calls in onResume and onPause.
     */
    private static final String mPageName = "组合回测";

    /**
     * On API 22 and below only the status bar is styled, with fitsSystemWindows; newer versions
     * also color the navigation bar. Dark icons and font are used when night mode is
     * MODE_NIGHT_NO, and light ones otherwise.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }


    /**
     * Intent extra key for the BackTestDemo1.Item, which launch writes and initData reads.
     */
    private static final String DATA = "data";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.backtest_bottom_layout)
    LinearLayout bottomView;
    @BindView(R.id.submit_backtest_btn)
    View submitBtn;
    /**
     * submit_able and submit_disable are swapped on the submit button while a backtest request is
     * running.
     */
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;

    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a3)
    int text_gray_w;

    /**
     * Sections built by setDefautData or loadAlloc. onMessageEvent appends to the allocation list
     * of its first entry, so it must be filled before such an event arrives.
     */
    private List<BackTestConfigBean> data;
    private BaseQuickAdapter mAdapter;

    /**
     * Users without auth go to registration instead. The static option lists are rebuilt here if
     * they are null, because the static getters read them without a null check.
     */
    public static void launch(Activity activity) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        if (moreTimeConfigBeans == null) {
            moreTimeConfigBeans = getRebTimeRange();
        }
        if (moreBandConfigBeans == null) {
            moreBandConfigBeans = getRebRageRange();
        }
        if (morebmConfigBeans == null) {
            morebmConfigBeans = getBaseLineRange();
        }
        activity.startActivity(new Intent(activity, BackTestConfigActivity.class));
    }

    /**
     * Holds the latest successful result across instances; loadBackTest1 sets it right before
     * opening BackTest1ResultActivity.
     */
    protected static BackTest1Result backTest1Result;

    /**
     * Works like launch(Activity) and also passes the item as a Serializable extra, which switches
     * initData to the presenter-loaded path.
     */
    public static void launch(Activity activity, BackTestDemo1.Item item) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        if (moreTimeConfigBeans == null) {
            moreTimeConfigBeans = getRebTimeRange();
        }
        if (moreBandConfigBeans == null) {
            moreBandConfigBeans = getRebRageRange();
        }
        if (morebmConfigBeans == null) {
            morebmConfigBeans = getBaseLineRange();
        }
        Intent intent = new Intent(activity, BackTestConfigActivity.class);
        intent.putExtra(DATA, item);
        activity.startActivity(intent);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }


    /**
     * Shared option lists, filled once when the class loads and kept for the process. In every
     * list an option's index equals its position, so get(index) returns the option with that index.
     */
    public static List<MoreConfigBean> moreTimeConfigBeans = getRebTimeRange();
    public static List<MoreConfigBean> moreBandConfigBeans = getRebRageRange();
    public static List<MoreConfigBean> morebmConfigBeans = getBaseLineRange();
    private BackTestDemo1.Item backTestDemo1;

    @Override
    protected void setListener() {
        super.setListener();
        // With adjust-pan the window shifts to keep a focused input visible instead of resizing
        // the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Action 2 goes back; actions 3 and 4 both open BackTestDemo1Activity.
        titleBar.setListener((view, action, tag) -> {
            if (action == 2) {
                onBackPressed();
            } else if (action == 4) {
                BackTestDemo1Activity.launch(this);
            } else if (action == 3) {
                BackTestDemo1Activity.launch(this);
            }
        });
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View mainView, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // The adapter starts without data; the sections arrive later through replaceData.
        mAdapter = new BackTestConfigAdapter(this, null);
        mRecyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);

        // With no item animator, the notifyItemChanged(0) in onMessageEvent redraws without a
        // change animation.
        mRecyclerView.setItemAnimator(null);

    }

    /**
     * Six period options with indexes 0 to 5, where 0 is "none". Each index equals its list
     * position, so getRebelTime(3) returns the "3 months" entry.
     */
    private static List<MoreConfigBean> getRebTimeRange() {
        ArrayList<MoreConfigBean> configBeans = new ArrayList<>();
        configBeans.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "无", "无", 0));
        configBeans.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "1星期", "1星期", 1));
        configBeans.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "1个月", "1个月", 2));
        configBeans.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "3个月", "3个月", 3));
        configBeans.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "半年", "半年", 4));
        configBeans.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "1年", "1年", 5));
        return configBeans;
    }

    /**
     * 26 options: index 0 is "none", then indexes 1 to 25 labelled "i %", so index 5 is shown as
     * "5 %". Each percent entry stores "0" as its value, so only its index carries the choice.
     */
    private static List<MoreConfigBean> getRebRageRange() {
        ArrayList<MoreConfigBean> configBeans = new ArrayList<>();
        configBeans.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", "无", "无", 0));
        for (int i = 1; i < 26; i++) {
            configBeans.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", i + " %", "0", i));
        }
        return configBeans;
    }

    /**
     * Three benchmarks, each storing its code in a one-element String[] value. Entry 0 is the
     * default, both in setDefautData and as the fallback in getBm(String).
     */
    private static List<MoreConfigBean> getBaseLineRange() {
        List<MoreConfigBean> configBeans = new ArrayList<>();
        configBeans.add(new MoreConfigBean(2, "对比基准", "沪深300", new String[]{"000300.SH"}, 0));
        configBeans.add(new MoreConfigBean(2, "对比基准", "上证指数", new String[]{"000001.SH"}, 1));
        configBeans.add(new MoreConfigBean(2, "对比基准", "全债指数", new String[]{"H11001.CSI"}, 2));

        return configBeans;
    }

    /**
     * index must be 0 to 5, or List.get throws IndexOutOfBoundsException.
     */
    public static MoreConfigBean getRebelTime(int index) {
        return moreTimeConfigBeans.get(index);
    }

    /**
     * index must be 0 to 25.
     */
    public static MoreConfigBean getRebelBand(int index) {
        return moreBandConfigBeans.get(index);
    }

    /**
     * Matches bmName against every code in each option's array and falls back to the first option.
     * For example, "000001.SH" returns the second entry and an unknown code returns the first.
     * bmName must not be null, since equals is called on it.
     */
    public static MoreConfigBean getBm(String bmName) {
        for (MoreConfigBean bm : morebmConfigBeans) {
            String[] codes = (String[]) bm.getValue();
            for (String code : codes) {
                if (bmName.equals(code)) {
                    return bm;
                }
            }
        }
        return morebmConfigBeans.get(0);
    }

    public static MoreConfigBean getBm(int index) {
        return morebmConfigBeans.get(index);
    }

    @Override
    public void initData() {
        // Without an intent, no section is built.
        if (getIntent() == null) {
            return;
        }
        // With an item, the sections appear only after the presenter calls loadAlloc; without one,
        // the defaults are shown at once.
        backTestDemo1 = (BackTestDemo1.Item) getIntent().getSerializableExtra(DATA);
        if (backTestDemo1 != null) {
            parserData(backTestDemo1);
        } else {
            setDefautData();
        }
    }

    /**
     * Default sections: an empty allocation, "none" for both rebalance settings (index 0 each),
     * the first benchmark, and start and end times with a null value under the label "不限".
     */
    private void setDefautData() {
        data = new ArrayList<>();
        BackTestConfigBean configBean = new BackTestConfigBean();
        configBean.setAllocation(new ArrayList<>());
        // Style picks the section layout. onBackTest reads the sections by position, so this order
        // must be kept.
        configBean.setStyle(0);
        data.add(configBean);

        BackTestConfigBean configBean2 = new BackTestConfigBean();
        List<MoreConfigBean> backtestMore = new ArrayList<>();
        // These are new instances equal to entry 0 of the static period and band lists, not the
        // list objects themselves.
        backtestMore.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "无", "无", 0));
        backtestMore.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", "无", "无", 0));
        configBean2.setStyle(1);
        configBean2.setConfig(backtestMore);
        data.add(configBean2);

        BackTestConfigBean configBean3 = new BackTestConfigBean();
        List<MoreConfigBean> baseMores = new ArrayList<>();
        baseMores.add(new MoreConfigBean(2, "对比基准", "沪深300", new String[]{"000300.SH"}, 0));
        // A null value means no time bound; onBackTest sends it unchanged as starttime or endtime.
        baseMores.add(new MoreConfigBean(2, "起始时间", "不限", null));
        baseMores.add(new MoreConfigBean(2, "结束时间", "不限", null));
        configBean3.setStyle(2);
        configBean3.setConfig(baseMores);
        data.add(configBean3);
        mAdapter.replaceData(data);
        showSuccess();
    }

    /**
     * The item's code and position go to the presenter, and the fetched allocation comes back
     * through loadAlloc.
     */
    private void parserData(BackTestDemo1.Item backTestDemo) {
        String portfoliocodeid = backTestDemo.getCode();
        String portfolioname = backTestDemo.getPosition();
        mPresenter.getAllOcByCode(portfoliocodeid, portfolioname);
    }

    @OnClick(R.id.submit_backtest_btn)
    void onBackTest() {
        // Anything not found in the sections is sent as null, or as 0 for rt and rw.
        String portfoliocodeid = null, portfolioname = null, position = null;
        List data = mAdapter.getData();
        int rt = 0, rw = 0;
        String benchmark = null, starttime = null, endtime = null;
        if (data.size() > 0) {
            BackTestConfigBean backTestConfigBean = (BackTestConfigBean) data.get(0);
            List<AllocationBean> allocation = backTestConfigBean.getAllocation();
            // checkData shows its own toast and returns true when the submit must stop.
            final boolean noAllowSubmit = checkData(allocation, backTestConfigBean.getAllocType());
            if (noAllowSubmit) return;
            // Folds every asset into one bean with "|"-joined fields; it is null only when the
            // list is empty.
            AllocationBean allocationBean = getAlloc(allocation, backTestConfigBean.getAllocType());
            if (ObjectUtils.isEmpty(allocationBean)) {
                T("请添加配置资产");
                return;
            }
            portfoliocodeid = allocationBean.getCode();
            portfolioname = allocationBean.getName();
            position = allocationBean.getPosition();
        }
        if (data.size() > 1) {
            BackTestConfigBean backTestConfigBean = (BackTestConfigBean) data.get(1);
            List<MoreConfigBean> config = backTestConfigBean.getConfig();
            // The submit sends the selected indexes, not the labels: config.get(0) is the period
            // and config.get(1) is the band.
            rt = config.get(0).getIndex();
            rw = config.get(1).getIndex();
        }
        if (data.size() > 2) {
            BackTestConfigBean backTestConfigBean = (BackTestConfigBean) data.get(2);
            List<MoreConfigBean> config = backTestConfigBean.getConfig();
            // The value is the benchmark's code array. getBenchmark joins it, so {"000300.SH"}
            // becomes "000300.SH".
            benchmark = getBenchmark((String[]) config.get(0).getValue());
            starttime = (String) config.get(1).getValue();
            endtime = (String) config.get(2).getValue();
        }

        // The button stays disabled until loadBackTest1 re-enables it, which blocks duplicate
        // submits while the request runs.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
        mPresenter.submitBacktest1(portfoliocodeid, portfolioname, position, rt, rw, benchmark, starttime, endtime);
    }

    /**
     * Joins with "|" and trims the trailing separator. A null or empty array gives "".
     */
    private String getBenchmark(String[] value) {
        String bname = "";
        if (value != null) {
            StringBuilder bnamesb = new StringBuilder();
            for (String op : value) {
                bnamesb.append(op).append("|");
            }
            if (!StringUtils.isEmpty(bnamesb)) {
                bname = bnamesb.deleteCharAt(bnamesb.length() - 1).toString();
            }
        }
        return bname;
    }

    /**
     * Checks only manual weights (allocType 1). Each non-blank position must parse and be at most
     * 100, and the total must not exceed 100, checked with a 1e-5 tolerance. Blank positions are
     * skipped. For example, 60 and 50 add up to 110, so the submit is blocked.
     */
    private boolean checkData(List<AllocationBean> allocation, int allocType) {
        if (allocType == 1) {
            float sum = 0;
            for (AllocationBean item : allocation) {
                if (!StringUtils.isEmpty(item.getPosition())) {
                    try {
                        if (Float.parseFloat(item.getPosition()) > 100) {
                            T("设置比例在0~100的数值");
                            return true;
                        }

                        sum += Float.parseFloat(item.getPosition());
                    } catch (NumberFormatException e) {
                        T("设置比例在0~100的数值");
                        return true;
                    }
                }
            }

            if (NumberUtils.gt(sum, 100, 1e-5)) {
                T("总比例超过100，请重新输入");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one AllocationBean from parallel "|"-joined codes, names and positions. With
     * allocType 1 each weight is parsed from its text, and a blank weight gives "0". With
     * allocType 0 the assets get equal weights: for three assets, 100f/3 is floored to six
     * decimals, 33.333332, and then formatted by MyUtils.format6f. With any other type the
     * position string stays empty.
     */
    private AllocationBean getAlloc(List<AllocationBean> allocation, int allocType) {
        AllocationBean allocationBean = null;
        // A null result makes onBackTest show "请添加配置资产" and stop.
        if (ObjectUtils.isEmpty(allocation)) {
            return allocationBean;

        }
        StringBuilder portfoliocodeidSb = new StringBuilder();
        StringBuilder portfolionameSb = new StringBuilder();
        StringBuilder positionSb = new StringBuilder();
        for (AllocationBean item : allocation) {
            portfoliocodeidSb.append(item.getCode()).append("|");
            portfolionameSb.append(item.getName()).append("|");
            if (allocType == 1) {
                if (StringUtils.isEmpty(item.getPosition())) {
                    positionSb.append("0").append("|");
                } else {
                    // checkData has already confirmed the text parses when allocType is 1. The
                    // text goes through float, so "30" is sent as "30.0".
                    positionSb.append(Float.parseFloat(item.getPosition())).append("|");
                }
            } else if (allocType == 0) {
                float p = 100f / allocation.size();
                positionSb.append(MyUtils.format6f(new BigDecimal(p).setScale(6, BigDecimal.ROUND_FLOOR).floatValue())).append("|");
            }
        }
        String portfoliocodeid = "";
        String portfolioname = "";
        String position = "";
        // Drops the final "|", so "A|B|" becomes "A|B"; an empty builder leaves "".
        if (!StringUtils.isEmpty(portfoliocodeidSb)) {
            portfoliocodeid = portfoliocodeidSb.deleteCharAt(portfoliocodeidSb.length() - 1).toString();
        }
        if (!StringUtils.isEmpty(portfolionameSb)) {
            portfolioname = portfolionameSb.deleteCharAt(portfolionameSb.length() - 1).toString();

        }
        if (!StringUtils.isEmpty(positionSb)) {
            position = positionSb.deleteCharAt(positionSb.length() - 1).toString();

        }
        allocationBean = new AllocationBean(allocType, portfoliocodeid, portfolioname, position);
        return allocationBean;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final BatchAddStockMessageEvent event) {
        if (mAdapter != null) {
            List<String[]> stocks = event.stocks;
            BackTestConfigBean backTestConfigBean = data.get(0);
            List<AllocationBean> allocation = backTestConfigBean.getAllocation();
            for (String[] stock : stocks) {
                allocation.add(new AllocationBean(backTestConfigBean.getAllocType(), stock[10], stock[0], "", stock[9]));
            }
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under mPageName; onPause ends them, so the calls stay paired.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * A null result only shows a long toast. Otherwise the result is stored in the static field
     * and the result screen opens. The submit button is re-enabled in both cases.
     */
    @Override
    public void loadBackTest1(BackTest1Result result) {
        if (result == null) {
            ai.tick.www.etfzhb.utils.T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
        } else {
            backTest1Result = result;
            BackTest1ResultActivity.launch(this);
        }
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    /**
     * Builds the three sections from the fetched allocation and the launched item's settings.
     * allocType 1 makes checkData validate the loaded weights on submit.
     */
    @Override
    public void loadAlloc(List<AllocationBean> allAlloc) {
        data = new ArrayList<>();
        BackTestConfigBean configBean = new BackTestConfigBean();
        configBean.setAllocation(allAlloc);
        configBean.setAllocType(1);
        configBean.setStyle(0);
        data.add(configBean);

        BackTestConfigBean configBean2 = new BackTestConfigBean();

        // The item's rebalance fields must be numeric text: the time must be 0 to 5 and the band 0
        // to 25, since they are used as list indexes. Other text throws NumberFormatException.
        int rebelTime = Integer.parseInt(backTestDemo1.getRebalancetime());
        int rebelBand = Integer.parseInt(backTestDemo1.getRebalanceband());
        List<MoreConfigBean> backtestMore = new ArrayList<>();
        backtestMore.add(getRebelTime(rebelTime));
        // These entries are the shared static option objects themselves, not copies.
        backtestMore.add(getRebelBand(rebelBand));
        configBean2.setStyle(1);
        configBean2.setConfig(backtestMore);
        data.add(configBean2);

        BackTestConfigBean configBean3 = new BackTestConfigBean();
        // An empty time gives a null value and the "不限" label, the same as the defaults.
        String starttime = StringUtils.isEmpty(backTestDemo1.getStarttime()) ? null : backTestDemo1.getStarttime();
        String starttimestr = StringUtils.isEmpty(backTestDemo1.getStarttime()) ? "不限" : backTestDemo1.getStarttime();
        String endtime = StringUtils.isEmpty(backTestDemo1.getEndtime()) ? null : backTestDemo1.getEndtime();
        String endtimestr = StringUtils.isEmpty(backTestDemo1.getEndtime()) ? "不限" : backTestDemo1.getEndtime();
        String benchmark = backTestDemo1.getBenchmark();
        List<MoreConfigBean> baseMores = new ArrayList<>();
        // An unknown benchmark code falls back to the first option.
        baseMores.add(getBm(benchmark));
        baseMores.add(new MoreConfigBean(2, "起始时间", starttimestr, starttime));
        baseMores.add(new MoreConfigBean(2, "结束时间", endtimestr, endtime));
        configBean3.setStyle(2);
        configBean3.setConfig(baseMores);
        data.add(configBean3);
        mAdapter.replaceData(data);
        showSuccess();
    }
}
