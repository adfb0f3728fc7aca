/*
 * Shows yearly and monthly period statistics for the key passed in the launch intent, in two lists
 * that use the same adapter type. launch sends users without auth to registration instead of
 * opening this screen. Otherwise initData reads the "stid" extra and asks the injected presenter,
 * which answers through loadIndInfo. When the yearly list has data, each list gets its data, a
 * header, and a footer with a win rate and a note. Otherwise the no-data state is shown. Page
 * statistics start in onResume and end in onPause under one fixed page name.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PeriodStatsResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StatsPeriodAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class StrategyPeriodStatsActivity extends BaseActivity<StrategyPeriodPresenter>
        implements StrategyPeriodContract.View {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mMonthRecyclerView)
    RecyclerView mMonthRecyclerView;

    /**
     * Adapter for the yearly list; aMonthdapter serves the monthly list. Both are created in
     * bindView and must exist before loadIndInfo runs.
     */
    private BaseQuickAdapter adapter;
    private BaseQuickAdapter aMonthdapter;

    /**
     * Set from the intent in initData and passed on to the presenter.
     */
    private String stid;

    /**
     * The same name goes to both the start and end statistics calls so that the two calls pair up.
     */
    private final String mPageName = "区间统计";

    public static void launch(Context context, String stid) {
        // Callers without auth are sent to registration, and this activity is not started.
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context,StrategyPeriodStatsActivity.class);
        // The key must match the one initData reads.
        intent.putExtra("stid",stid);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // API 22 and below sets only the status bar, with fitsSystemWindows; newer levels also
        // color the navigation bar and set its icon tone.
        if (Build.VERSION.SDK_INT <= 22) {
            // Any default night mode other than MODE_NIGHT_NO, including follow-system, takes the
            // light-icon branch. The 0.3f is the status bar alpha ImmersionBar applies where dark
            // status text is unsupported.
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
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The title bar reports clicks as action codes. Here 2 is handled as the left button and 4
        // as the right.
        titleBar.setListener((v1, action, extra) -> {
            switch (action) {
                // left button
                case 2:
                    onBackPressed();
                    break;
                // right button
                case 4:
                    // Search opens only when ClickUtils.isFastClick returns true; a false result
                    // drops the tap.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    SearchMainActivity.launch(this);
                    break;
                default:
                    break;
            }
        });

        // The adapter starts with null data, and its rows arrive later through setNewData in
        // loadIndInfo.
        adapter = new StatsPeriodAdapter(this,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        mRecyclerView.setAdapter(adapter);
        // All rows come in one response, so paging is switched off.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Tells the list that adapter changes do not alter its own size, so it can skip
        // re-measuring.
        mRecyclerView.setHasFixedSize(true);
        // prohibit scroll for RecyclerView
        mRecyclerView.setNestedScrollingEnabled(false);

        // The monthly list is configured the same way but has its own adapter instance, so data,
        // headers and footers stay separate.
        aMonthdapter = new StatsPeriodAdapter(this,null);
        mMonthRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMonthRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        mMonthRecyclerView.setAdapter(aMonthdapter);
        aMonthdapter.setEnableLoadMore(false);
        aMonthdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mMonthRecyclerView.setHasFixedSize(true);
        // prohibit scroll for RecyclerView
        mMonthRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        // Builds a component on top of the application component and injects mPresenter into this
        // activity.
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // Null if the activity was started without the extra; the value reaches the presenter
        // unchanged.
        stid = getIntent().getStringExtra("stid");

        mPresenter.getData(stid);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_st_period;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadIndInfo(PeriodStatsResult indInfoBean) {
        // ObjectUtils.isEmpty also covers the null that the presenter sends on failure.
        if (ObjectUtils.isEmpty(indInfoBean)) {
            showNoData();
        } else {
            List<PeriodStatsResult.Period> yPerids = indInfoBean.getYearPeriod();
            // The yearly list alone decides the outcome. When it is null or empty, the screen
            // shows no data even if monthly data exists.
            if(ObjectUtils.isEmpty(yPerids)){
                showNoData();
            }else{
                adapter.setNewData(yPerids);

                List<PeriodStatsResult.Period> mPerids = indInfoBean.getMonthPeriod();
                // Monthly data is set without its own emptiness check.
                aMonthdapter.setNewData(mPerids);

                // loadMoreEnd(true) ends loading and hides the end-of-list view.
                adapter.loadMoreEnd(true);
                aMonthdapter.loadMoreEnd(true);

                addHeaderView();

                addFooterView(indInfoBean);

                showSuccess();
            }
        }
    }

    /**
     * Inflates the same header layout twice because one view instance cannot sit in two lists. The
     * parent is passed only for layout params, and attach is false.
     */
    private void addHeaderView(){
        View head = LayoutInflater.from(this).inflate(R.layout.layout_st_period_header, (ViewGroup) mRecyclerView.getParent(), false);

        View head2 = LayoutInflater.from(this).inflate(R.layout.layout_st_period_header, (ViewGroup) mRecyclerView.getParent(), false);

        aMonthdapter.addHeaderView(head);
        adapter.addHeaderView(head2);
    }

    /**
     * Builds one footer per list that shows the win rate and, only when the benchmark array has
     * exactly two entries, a note with the first entry and the first six characters of the second.
     * For example, a second entry of 8 characters shows characters 0 to 5. Any other array length
     * leaves the note empty. The second entry must have at least six characters.
     */
    private void addFooterView(PeriodStatsResult indInfo){
        String yWinRate = indInfo.getYearWin();
        String mWinRate = indInfo.getMonthWin();
        String[] benchmark = indInfo.getBenchmark();

        // Rates are inserted as received; String.format prints a null rate as the text null.
        String yWinRateStr = String.format("年度胜率  %s", yWinRate);
        String mWinRateStr = String.format("月度胜率  %s", mWinRate);
        String yTipStr = "";
        String mTipStr = "";
        if(benchmark.length == 2){
            yTipStr = String.format("说明：年度胜率=超过基准的年份数量/总年份数量，当前策略的对比基准为%s（%s）",
                    benchmark[0], benchmark[1].substring(0, 6));
            mTipStr = String.format("说明：月度胜率=超过基准的月份数量/总月份数量，当前策略的对比基准为%s（%s）",
                    benchmark[0], benchmark[1].substring(0, 6));
        }

        // The yearly footer goes to adapter and the monthly footer to aMonthdapter, each with its
        // own inflated view, for the same reason as the headers.
        View yFoot = LayoutInflater.from(this)
                .inflate(R.layout.layout_st_period_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView yWinTV = yFoot.findViewById(R.id.win_tv);
        TextView yTipTV = yFoot.findViewById(R.id.tip_tv);
        yWinTV.setText(yWinRateStr);
        yTipTV.setText(yTipStr);
        adapter.addFooterView(yFoot);

        View mFoot = LayoutInflater.from(this)
                .inflate(R.layout.layout_st_period_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mWinTV = mFoot.findViewById(R.id.win_tv);
        TextView mTipTV = mFoot.findViewById(R.id.tip_tv);
        mWinTV.setText(mWinRateStr);
        mTipTV.setText(mTipStr);
        aMonthdapter.addFooterView(mFoot);
    }


}
