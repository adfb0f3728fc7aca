/*
 * Shows a two-group filter form for strategies, fills it from a FilterEntry passed in the launch
 * intent, and posts the user's choices back as a new FilterEntry. loadInitData turns each stored
 * option index into a row by rebuilding that option list and picking the entry at that position,
 * so an index saved on submit must equal the row's position in its list. A held-fund choice
 * arrives as a SetStockMessageEvent on EventBus and replaces that row in place. submit reads the
 * rows back, turns performance values into fractions, counts the active filters, posts a
 * MineFilterValueMessageEvent and closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.MineFilterValueMessageEvent;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.FilterEntry;
import ai.tick.www.etfzhb.info.bean.MasterFilterConfig;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MineFilterAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFilterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Filter state being shown; loadInitData swaps in an empty FilterEntry when it is null, and a
     * reset replaces it the same way.
     */
    private FilterEntry cache;
    /**
     * Each chg flag is 0 or 1 and marks a filter that submit found set; filterNum is their sum and
     * travels with the result.
     */
    private int chgRundays, chgPubreturn, chgAnnualreturn,
            chgMdown, chgSharpe, chgCode, chgKeyword, chgPerm, chgType,filterNum;
    /**
     * List positions of the chosen performance options, returned so the form can reopen on the
     * same rows.
     */
    private int rundaysIndex, pubreturnIndex, annualreturnIndex, mdownIndex, sharpeIndex;
    /**
     * Threshold strings put into the result: run days stays a whole number of days, returns and
     * drawdown become fractions, and Sharpe is passed on without scaling.
     */
    private String rundays, pubreturn, annualreturn, mdown, sharpe;
    private String code, name, keyword;
    /**
     * Boxed so perm can be null, which submit uses to mean no permission filter.
     */
    private Integer type, perm;
    private static final String CODE = "CODE";
    private static final String mPageName = "筛选设置";

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    /**
     * Users without auth are sent to registration instead, and the filter screen is not opened.
     */
    public static void launch(Context context, FilterEntry cache) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, MineFilterActivity.class);
        intent.putExtra("cache", cache);
        context.startActivity(intent);
    }

    /**
     * This path has no auth check. It puts the code under CODE and also passes the code and name
     * in the "cache" extra, which initData reads, so the fund filter starts preselected.
     */
    public static void launch(Context context, String code, String name) {
        Intent intent = new Intent(context, MineFilterActivity.class);
        intent.putExtra(CODE, code);
        // Arguments follow the FilterEntry order used in submit, so only code and name are set,
        // type is 0, and the trailing 1 is the filter count for the held fund.
        intent.putExtra("cache", new FilterEntry(null, 0, null, 0, null, 0, null, 0,
                null, 0, code, name, null, 0, null, 1));
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_filter;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the bars are laid out with fitsSystemWindows and the navigation bar
        // is left alone; newer versions also colour the navigation bar. Dark icons are used only
        // when night mode is off.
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

    @Override
    protected void setListener() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        titleBar.setListener((v, action, extra) -> {
            // left action goes back, right action resets the filters
            if (action == 2) {
                onBackPressed();
            } else if (action == 3) {
                // Resetting rebuilds every row from an empty FilterEntry, discarding the current
                // choices.
                cache = new FilterEntry();
                loadInitData();

            }
        });
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; loadInitData supplies the two groups, so it needs this adapter to
        // exist first.
        mAdapter = new MineFilterAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // Without an item animator, the full refresh in onMessageEvent redraws the rows without
        // item animations.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {
        if (getIntent() == null) return;
        // The extra may be absent or null; loadInitData then falls back to an empty entry.
        cache = (FilterEntry) getIntent().getSerializableExtra("cache");
        loadInitData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause under the same page name, so each visible
        // period is counted once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();

        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    private void loadInitData() {

        // Clears seven change flags and the count; submit sets them again from the rows.
        chgRundays = chgPubreturn = chgAnnualreturn = chgMdown = chgSharpe = chgCode = chgKeyword = 0;
        filterNum = 0;
        if (cache == null)
            cache = new FilterEntry();
        List<MasterFilterConfig> masterFilterConfigs = new ArrayList<>();
        List<MoreConfigBean> basicList = new ArrayList<>();
        List<MoreConfigBean> moreList = new ArrayList<>();
        String keyword;
        // Each stored index must be a valid position in the matching option list, or list.get
        // throws IndexOutOfBoundsException; position 0 is the "不限" row in every list.
        basicList.add(getRundays(cache.getRundaysIndex()));
        basicList.add(getPubRets(cache.getPubreturnIndex()));
        basicList.add(getAutRets(cache.getAnnualreturnIndex()));
        basicList.add(getMaxDD(cache.getMdownIndex()));
        basicList.add(getSharpe(cache.getSharpeIndex()));
        masterFilterConfigs.add(new MasterFilterConfig(
                2,
                "绩效表现",
                "注：策略的年化收益、最大回撤和夏普比率包含历史回测数据",
                basicList));

        // The row shows "不限" when no keyword is stored, but its value stays the raw keyword, so
        // submit sees null or empty and counts no keyword filter.
        keyword = cache.getKeyword();
        if (StringUtils.isEmpty(keyword)) {
            keyword = "不限";
        }
        moreList.add(new MoreConfigBean(5, "标题包含", keyword, cache.getKeyword(), 0));
        // With no stored code the row has a null value, which submit reads as no fund filter.
        if (StringUtils.isEmpty(cache.getCode())) {
            moreList.add(new MoreConfigBean(4, "持有基金", "不限", null));
        }else {
            moreList.add(new MoreConfigBean(4, "持有基金", cache.getName(), cache.getCode()));
        }
        // The advanced group's order (keyword, fund, type, perm) is what onMessageEvent and submit
        // rely on when they address rows by position.
        moreList.add(getStType(cache.getType()));
        moreList.add(getPermsType(cache.getPerm()));

        masterFilterConfigs.add(new MasterFilterConfig(
                3,
                "高级筛选",
                null,
                moreList));

        mAdapter.setNewData(masterFilterConfigs);
        // Marks the list as fully loaded, with the load-more footer hidden, so the enabled
        // load-more never asks for another page.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole activity lifetime and released in onDestroy, so fund picks made
        // on another screen reach this one.
        EventBus.getDefault().register(this);
    }

    private MoreConfigBean getRundays(int index) {
        List<MoreConfigBean> list = createRundaysOpt();
        return list.get(index);
    }

    private MoreConfigBean getPubRets(int index) {
        List<MoreConfigBean> list = createRetsOpt("运行收益");
        return list.get(index);
    }

    private MoreConfigBean getAutRets(int index) {
        List<MoreConfigBean> list = createRetsOpt("年化收益");
        return list.get(index);
    }

    private MoreConfigBean getMaxDD(int index) {
        List<MoreConfigBean> list = createMaxDDOpt();
        return list.get(index);
    }

    private MoreConfigBean getSharpe(int index) {
        List<MoreConfigBean> list = createSharpe();
        return list.get(index);
    }

    private MoreConfigBean getStType(int index) {
        List<MoreConfigBean> list = createTypeOpt();
        return list.get(index);
    }

    private MoreConfigBean getPermsType(Integer perms) {
        // A null permission maps to position 0, the "不限" row.
        if (perms == null)
            perms = Integer.valueOf(0);
        List<MoreConfigBean> list = createPermOpt();
        return list.get(perms);
    }

    private List<MoreConfigBean> createRundaysOpt() {

        // Yields 31 rows: "不限" at index 0, then i runs 1..30 giving "≥10" through "≥300" with
        // values "10".."300" and index equal to position.
        int i = 0;
        List<MoreConfigBean> configBeans = new ArrayList<>();


        configBeans.add(new MoreConfigBean(6, "运行天数", "不限", null, i));
        while (i++ < 30) {
            int num = 10 * i;
            configBeans.add(new MoreConfigBean(6, "运行天数", "≥" + num, num + "", i));
        }
        return configBeans;
    }

    /**
     * 运行收益和年化收益
     */
    private List<MoreConfigBean> createRetsOpt(String name) {

        int i = 0;
        List<MoreConfigBean> configBeans = new ArrayList<>();


        configBeans.add(new MoreConfigBean(6, name, "不限", null, i));
        // The value uses i before the increment and the index uses it after, so "≥0%" has value
        // "0" and index 1, up to "≥100%" with value "100" and index 101; 102 rows in all, index
        // matching position.
        while (i <= 100) {
            configBeans.add(new MoreConfigBean(6, name, "≥" + (i) + "%", (i++) + "", i));
        }
        return configBeans;
    }

    private List<MoreConfigBean> createMaxDDOpt() {

        int max = 0, min = -100, index = 0;
        List<MoreConfigBean> configBeans = new ArrayList<>();


        configBeans.add(new MoreConfigBean(6, "最大回撤", "不限", null, index++));
        // Adds "≥-100%" (value "-100", index 1) through "≥-1%" (value "-1", index 100), 101 rows
        // including "不限".
        while (min < max) {
            configBeans.add(new MoreConfigBean(6, "最大回撤", "≥" + (min) + "%", (min++) + "", index++));
        }
        return configBeans;
    }

    private List<MoreConfigBean> createPermOpt() {

        List<MoreConfigBean> configBeans = new ArrayList<>();

        // Values here are Integers, unlike the String values of the performance rows; submit reads
        // only the index of this row.
        configBeans.add(new MoreConfigBean(5, "权限类型", "不限", null, 0));
        configBeans.add(new MoreConfigBean(5, "权限类型", "私密策略", 1, 1));
        configBeans.add(new MoreConfigBean(5, "权限类型", "参数付费", 2, 2));
        configBeans.add(new MoreConfigBean(5, "权限类型", "圈子专享", 3, 3));
        return configBeans;
    }

    private List<MoreConfigBean> createTypeOpt() {

        List<MoreConfigBean> configBeans = new ArrayList<>();

        // Index 0 means all strategies, and submit counts a type filter only for a non-zero index.
        configBeans.add(new MoreConfigBean(5, "订阅情况", "全部策略", null, 0));
        configBeans.add(new MoreConfigBean(5, "订阅情况", "只看已订阅的", 1, 1));
        configBeans.add(new MoreConfigBean(5, "订阅情况", "只看微信推送", 2, 2));
        return configBeans;
    }

    private List<MoreConfigBean> createSharpe() {

        List<MoreConfigBean> configBeans = new ArrayList<>();


        // Values are float strings such as "0.5" and "1.0", which submit parses back with
        // Float.parseFloat.
        configBeans.add(new MoreConfigBean(6, "夏普比率", "不限", null, 0));
        configBeans.add(new MoreConfigBean(6, "夏普比率", "≥0.5", 0.5f + "", 1));
        configBeans.add(new MoreConfigBean(6, "夏普比率", "≥1.0", 1f + "", 2));
        configBeans.add(new MoreConfigBean(6, "夏普比率", "≥1.5", 1.5f + "", 3));
        configBeans.add(new MoreConfigBean(6, "夏普比率", "≥2.0", 2f + "", 4));
        configBeans.add(new MoreConfigBean(6, "夏普比率", "≥2.5", 2.5f + "", 5));
        configBeans.add(new MoreConfigBean(6, "夏普比率", "≥3.0", 3f + "", 6));

        return configBeans;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 持有基金变动
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        List<String[]> stocks = event.stocks;
        // Only the first entry is used, laid out as [name, code].
        String name = stocks.get(0)[0];
        String code = stocks.get(0)[1];
        if (code.equals("无") || StringUtils.isEmpty(code)) {
            // Position 1 of the adapter data is the advanced group and position 1 inside it is the
            // held-fund row, as built by loadInitData.
            MasterFilterConfig configBean = (MasterFilterConfig) mAdapter.getData().get(1);
            configBean.getConfig().set(1, new MoreConfigBean(4, "持有基金", "不限", null));
            mAdapter.notifyDataSetChanged();
        } else {
            MasterFilterConfig configBean = (MasterFilterConfig) mAdapter.getData().get(1);
            configBean.getConfig().set(1, new MoreConfigBean(4, "持有基金", name, code));
            mAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.submit_btn})
    public void submit() {
        // Reads the rows back as last shown, including fund changes made through onMessageEvent.
        List<MasterFilterConfig> masterFilterConfigs = mAdapter.getData();

        List<MoreConfigBean> moreConfigBeans = masterFilterConfigs.get(0).getConfig();
        for (int j = 0; j < moreConfigBeans.size(); j++) {

            MoreConfigBean configBean = moreConfigBeans.get(j);
            String key = configBean.getKey();
            int index = configBean.getIndex();
            String value = (String) configBean.getValue();
            // The switch position matches the order rows were added in loadInitData: run days, run
            // returns, annual returns, drawdown, Sharpe.
            switch (j) {
                case 0:
                    // A null value is the "不限" row; continue skips to the next row, leaving that
                    // flag at 0.
                    if (value == null) continue;
                    chgRundays = 1;
                    rundays = value;
                    rundaysIndex = index;
                    break;
                case 1:
                    if (value == null) continue;
                    chgPubreturn = 1;
                    // Percent values become fractions, e.g. "5" is parsed to 5.0 and divided to
                    // 0.05 before MyUtils.formatFloat turns it into text.
                    pubreturn = MyUtils.formatFloat(Float.parseFloat(value) / 100f);
                    pubreturnIndex = index;
                    break;
                case 2:
                    if (value == null) continue;
                    chgAnnualreturn = 1;
                    annualreturn = MyUtils.formatFloat(Float.parseFloat(value) / 100);
                    annualreturnIndex = index;
                    break;
                case 3:
                    if (value == null) continue;
                    chgMdown = 1;
                    // Drawdown thresholds are negative, so "-20" becomes -0.2.
                    mdown = MyUtils.formatFloat(Float.parseFloat(value) / 100);
                    mdownIndex = index;
                    break;
                case 4:
                    if (value == null) continue;
                    chgSharpe = 1;
                    // Sharpe is already a ratio and is not divided.
                    sharpe = MyUtils.formatFloat(Float.parseFloat(value));
                    sharpeIndex = index;
                    break;

            }
        }

        // Advanced rows, in the order keyword, held fund, type, permission.
        List<MoreConfigBean> moreConfigBeans2 = masterFilterConfigs.get(1).getConfig();
        for (int j = 0; j < moreConfigBeans2.size(); j++) {
            MoreConfigBean configBean = moreConfigBeans2.get(j);
            switch (j) {
                case 0:
                    if (configBean.getValue() != null) {
                        keyword = (String) configBean.getValue();
                    } else {
                        keyword = null;
                    }
                    if (!StringUtils.isEmpty(keyword)) {
                        chgKeyword = 1;
                    }

                    break;
                case 1:
                    if (configBean.getValue() != null) {
                        code = (String) configBean.getValue();
                        // The fund row's key is its display text, which holds the fund name when a
                        // fund is chosen.
                        name = configBean.getKey();
                    } else {
                        code = null;
                    }
                    if (code != null) {
                        chgCode = 1;
                    }
                    break;
                case 2:

                    // Type is taken from the row's index, not its value, so 0 means all
                    // strategies.
                    type = configBean.getIndex();
                    if (type != 0) {
                        chgType = 1;
                    }
                    break;
                case 3:
                    perm = configBean.getIndex();
                    // Permission index 0 is the "不限" row and is sent as null with its flag
                    // cleared.
                    if (perm == 0) {
                        chgPerm = 0;
                        perm = null;
                    } else {
                        chgPerm = 1;
                    }
                    break;
            }
        }


        // One point per active filter, e.g. a run-days limit plus a keyword gives 2.
        filterNum = chgRundays + chgPubreturn + chgAnnualreturn + chgMdown + chgSharpe + chgCode + chgKeyword + chgPerm + chgType;

        // Argument order must match the FilterEntry constructor used by the second launch, since
        // the receiver can reopen this screen with the same entry.
        FilterEntry entry = new FilterEntry(rundays, rundaysIndex, pubreturn, pubreturnIndex, annualreturn,
                annualreturnIndex, mdown, mdownIndex,
                sharpe, sharpeIndex, code, name, keyword, type, perm, filterNum);
        MineFilterValueMessageEvent event = new MineFilterValueMessageEvent(entry);
        EventBus.getDefault().post(event);
        // The screen closes only after the event is posted, so subscribers get the new filters
        // before it goes away.
        onBackPressedSupport();
    }
}
