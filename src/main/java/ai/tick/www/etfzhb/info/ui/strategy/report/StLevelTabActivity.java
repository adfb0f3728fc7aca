/*
 * Shows one strategy's rating page: a row of stars with a score, a six-row metrics list and a
 * chart fragment. initData reads the strategy id from the intent and asks the presenter for chart
 * data and for info data, which arrive through loadLevelChart and loadLevelInfo in either order. A
 * chart result is stored in the static chartResult before the fragment is put in its container,
 * and that field is cleared when the activity is destroyed. An info result fills the stars, the
 * score text, the update time and the list adapter, which bindView must create first.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StLevelChartResult;
import ai.tick.www.etfzhb.info.bean.StLevelInfoResult;
import ai.tick.www.etfzhb.info.bean.StLevelItemBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StLvChartStatsResultAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class StLevelTabActivity extends BaseActivity<StLevelTabPresenter> implements StLevelTabContract.View {
    /**
     * Page name sent to analytics on both resume and pause, so the start and end of each visit
     * carry the same name.
     */
    private final String mPageName = "策略绩效评级";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.level1_iv)
    ImageView level1_iv;
    @BindView(R.id.level2_iv)
    ImageView level2_iv;
    @BindView(R.id.level3_iv)
    ImageView level3_iv;
    @BindView(R.id.level4_iv)
    ImageView level4_iv;
    @BindView(R.id.level5_iv)
    ImageView level5_iv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.updatetime_tv)
    TextView pubTimeTv;

    /**
     * Filled star; unlevelDrawable is the empty one. setLevel assigns one of the two to each of
     * the five slots.
     */
    @BindDrawable(R.drawable.level)
    Drawable levelDrawable;
    @BindDrawable(R.drawable.unlevel)
    Drawable unlevelDrawable;

    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView during bindView. setInfoData and addHeaderView depend on it
     * being non-null.
     */
    private BaseQuickAdapter mAdapter;
    private int stid; // 策略id

    /**
     * Static, so it outlives any single instance until onDestroy nulls it. loadLevelChart sets it
     * before it creates the fragment.
     */
    public static StLevelChartResult chartResult;

    /**
     * Without an auth state the user is sent to registration instead, and this page is not opened.
     */
    public static void launch(Context context) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);

            return;
        }
        Intent intent = new Intent(context, StLevelTabActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below, content is fitted inside the system bars and only the status bar is
        // tinted. Newer versions also tint the navigation bar. In every branch dark icons are used
        // only when the default night mode is MODE_NIGHT_NO.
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
    protected void setListener() {
        super.setListener();
        // The window pans instead of resizing when the keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The left title button goes back and the right one opens search. Any other action is
        // ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                onBackPressed();
            }else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON){
                SearchMainActivity.launch(StLevelTabActivity.this);
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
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
        return R.layout.activity_st_level_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle bundle) {

        titleBar.getCenterTextView().setText("策略绩效评级");

        // The adapter made here must exist before loadLevelInfo can fill it.
        initRecyclerView();
    }

    @Override
    public void initData() {
        if (getIntent() == null || getIntent().getStringExtra("stid") == null) {
            return;
        }

        // Requires a "stid" extra holding a decimal integer string. Without it nothing is loaded; a
        // non-numeric value makes parseInt throw.
        stid = Integer.parseInt(getIntent().getStringExtra("stid"));
        // Both requests go out together and do not depend on each other. If one fails, the other
        // is still delivered.
        mPresenter.getLevelChart(stid);
        mPresenter.getLevelInfo(stid);
    }

    /**
     * Starts page timing for analytics. onPause ends it with the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面路径
         */
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    private StLevelStatsTabFragment ssf;
    private void initStatsFragment() {
        // Each call makes a new fragment and replaces whatever the container holds, so a second
        // chart result swaps in a fresh fragment rather than updating the old one.
        ssf = StLevelStatsTabFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_st_curve_fl, ssf)
                .commit();
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        chartResult = null;
    }

    @Override
    public void loadLevelChart(StLevelChartResult result) {
        // ObjectUtils.isEmpty is true for null, so the presenter's failure path also ends here, in
        // the no-data state.
        if (ObjectUtils.isEmpty(result)) {
            showNoData();
        } else {
            // Stored before the fragment is created, so the value is already in place when the
            // fragment is committed.
            chartResult = result;
            initStatsFragment();
            showSuccess();
        }
    }

    @Override
    public void loadLevelInfo(StLevelInfoResult result) {
        // A failed info request arrives as null and leaves the stars, the score and the list as
        // they were.
        if (result == null) {
            return;
        }

        // The star count is the score rounded half up: 3.5 gives 4 stars and 3.4 gives 3. The text
        // keeps one decimal, for example "3.5". A null score shows "-" and no stars.
        int level = result.getLevel() == null ? 0 : (int) Math.round(result.getLevel().doubleValue());
        levelTv.setText(result.getLevel() == null ? "-" : String.format("%.1f", result.getLevel().doubleValue()));
        setLevel(level);

        setInfoData(result);
    }

    private void setInfoData(StLevelInfoResult result) {
        // Each row holds a title, the formatted metric, its percentage and a category label. The
        // percentage is "-" when null, and otherwise has two decimals, so 85.5 becomes "85.50%".
        List<StLevelItemBean> list = new ArrayList<>();

        // annualpub, irpub and sharpepub are unboxed without a null check, so the result must
        // carry them. The annual figure is divided by 100 first, so 12.5 is passed as 0.125.
        list.add(new StLevelItemBean("发布后年化收益",
                MyUtils.getFormatPercent(result.getAnnualpub().floatValue()/100), result.getAnnualpercent() == null ? "-" : String.format("%.2f%%", result.getAnnualpercent().floatValue()),
                "绝对收益"));
        list.add(new StLevelItemBean("发布后信息比率",
                MyUtils.format3f(result.getIrpub().floatValue()), result.getIrpercent() == null ? "-" : String.format("%.2f%%", result.getIrpercent().floatValue()),
                "超额收益"));
        list.add(new StLevelItemBean("发布后夏普比率",
                MyUtils.format3f(result.getSharpepub().floatValue()), result.getSharpepercent()== null ? "-" : String.format("%.2f%%", result.getSharpepercent().floatValue()),
                "稳定性"));
        // A null day count shows "-". Otherwise the number is followed by the unit, for example
        // "30 天".
        list.add(new StLevelItemBean("发布天数",
                result.getDays() == null ? "-" : result.getDays() + " 天", result.getDayspercent()== null ? "-" : String.format("%.2f%%", result.getDayspercent().floatValue()),
                "可信度"));
        list.add(new StLevelItemBean("资金容量",
                MyUtils.formatCapa(result.getCapacity()), result.getCapacitypercent()== null ? "-" : String.format("%.2f%%", result.getCapacitypercent().floatValue()),
                "可操作性"));
        // A null or negative frequency counts as 0. Values strictly between 0 and 0.5 keep one
        // decimal, so 0.3 gives "0.3次/年". All others are rounded to whole numbers half up, so 0
        // gives "0次/年" and 0.5 gives "1次/年".
        float frequency = result.getFrequency() == null ? 0 : result.getFrequency().floatValue();
        frequency = frequency < 0 ? 0 : frequency;
        list.add(new StLevelItemBean("调仓频率",
                frequency > 0 && frequency < 0.5 ? String.format("%.1f次/年", frequency) : String.format("%.0f次/年", frequency), result.getFrequencypercent()!= null ? String.format("%.2f%%", result.getFrequencypercent().floatValue()) : "-",
                "可操作性"));

        // A header is inflated and added on every call, once per info result.
        addHeaderView();

        pubTimeTv.setText(String.format("页面最后更新时间：%s", result.getUpdatetime()));
        mAdapter.setNewData(list);
        // Marks the list as complete, so no load-more footer asks for further pages.
        mAdapter.loadMoreEnd();
    }

    private void initRecyclerView() {
        mAdapter = new StLvChartStatsResultAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        // The list holds only the six metric rows, so paging stays off.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the RecyclerView does not pass nested scroll events to a
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void addHeaderView() {
        // The RecyclerView's parent is passed only so the header gets fitting layout parameters.
        // attachToRoot is false, so the adapter alone holds the header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_stlevel_info_header, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headerView);
    }

    /**
     * The first loop fills slots 1 to level. The second counts i down from 5 - level to 0 and
     * empties slot 6 - i, which covers slots level + 1 to 5. For level 3, slots 1 to 3 fill, i = 2
     * and 1 empty slots 5 and 4, and i = 0 matches nothing. Level 0 empties all five; above 5, all
     * fill and the second loop never runs.
     */
    private void setLevel(int level) {
        for (int i = 1; i <= level; i++) {
            if (i == 1) {
                level1_iv.setImageDrawable(levelDrawable);
            } else if (i == 2) {
                level2_iv.setImageDrawable(levelDrawable);
            } else if (i == 3) {
                level3_iv.setImageDrawable(levelDrawable);
            } else if (i == 4) {
                level4_iv.setImageDrawable(levelDrawable);
            } else if (i == 5) {
                level5_iv.setImageDrawable(levelDrawable);
            }
        }
        for (int i = 5 - level; i >= 0; i--) {
            if (i == 1) {
                level5_iv.setImageDrawable(unlevelDrawable);
            } else if (i == 2) {
                level4_iv.setImageDrawable(unlevelDrawable);
            } else if (i == 3) {
                level3_iv.setImageDrawable(unlevelDrawable);
            } else if (i == 4) {
                level2_iv.setImageDrawable(unlevelDrawable);
            } else if (i == 5) {
                level1_iv.setImageDrawable(unlevelDrawable);
            }
        }
    }
}
