/*
 * Builds the rotation score screen. `launch` sends users without auth to registration instead of
 * starting the activity. `initData` requests the chart through the presenter and places an info
 * fragment for the passed code. When a chart arrives in `loadRoChart`, it is stored in the static
 * `chartResult` and the stats fragment is then created. That fragment copies `chartResult` while
 * binding its views, so the static must be set before the fragment is built. It is cleared in
 * `onDestroy`.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RoFollowBean;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.RotationNum;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RotationScoreActivity extends BaseActivity<RotationTabPresenter> implements RotationTabContract.View {

    /**
     * Used both as the title bar text and as the page name for the paired statistics start and end
     * calls.
     */
    private static final String mPageName = "行业诊断";

    /**
     * Without auth this opens registration and returns, so the activity is not started. The code
     * extra may be null, and is later handed unchanged to RoScoreInfoFragment.
     */
    public static void launch(Context context, String code){
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, RotationScoreActivity.class);
        intent.putExtra(CODE,code);
        context.startActivity(intent);
    }

    /**
     * Key shared by `launch`, which writes the extra, and `initData`, which reads it.
     */
    private static final String CODE = "code";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    private RoScoreInfoFragment scoreInfoFragment;
    private RotationStatSscoreFragment statsScoreFragment;
    private RoFollowBean followBean;
    private String code;
    /**
     * Static so RotationStatSscoreFragment can read it in its bindView without a reference to this
     * activity. It is shared by every instance of this activity.
     */
    public static RotationChartResult chartResult;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, with fitsSystemWindows. On newer
        // versions the navigation bar color and icon tint are set as well.
        if(Build.VERSION.SDK_INT<=22) {
            // Only an explicit MODE_NIGHT_NO counts as day mode with dark status text. Any other
            // default night mode takes the light-text branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((v, action, extra) -> {
            // Title bar actions other than 2 and 4 are ignored.
            switch (action){
                // left button
                case 2:
                    onBackPressed();
                    break;
                // right button
                case 4:
                    SearchMainActivity.launch(this);
                    break;
            }
        });
    }


    /**
     * 使用dagger2 注入对象
     *
     * @param appComponent
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }


    /**
     * 绑定View
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(mPageName);
    }


    /**
     * 加载数据
     */
    @Override
    public void initData() {
        // The chart request is sent even when there is no intent. Only the info fragment depends
        // on the intent.
        mPresenter.getRoChart();
        if (getIntent() == null) {
            return;
        }
        // Null when the extra is absent, and passed as is to the info fragment.
        code = getIntent().getStringExtra(CODE);
        initInfoFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, using the same page name, so each visible period
        // is counted once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }



    /**
     * Left empty: this screen uses only the chart callback of the shared view contract.
     */
    @Override
    public void loadRonum(RotationNum roNum) {

    }

    @Override
    public void loadRoList(RotationList list) {

    }

    @Override
    public void loadFollowResult(ResultBean result, int position) {

    }

    @Override
    public void loadActionResult(ResultBean result, int type) {

    }

    /**
     * 显示控件
     *
     * @param scoreChart
     */
    @Override
    public void loadRoChart(RotationChartResult scoreChart) {
        // For a plain object, ObjectUtils.isEmpty is true when it is null. In that case the stats
        // fragment is not created and any earlier chartResult is left as it was.
        if(ObjectUtils.isEmpty(scoreChart)){
            showNoData();
            return;
        }
        // Must come before initStatsFragment, because the new fragment copies this static in
        // bindView.
        chartResult = scoreChart;
        initStatsFragment();
        showSuccess();
    }

    @OnClick(R.id.high_v)
    void toHigh(){
        // The high_v view opens the rotation tab route with type=1, and the low_v view below uses
        // type=2.
        Routers.open(this,"myetf://rotation/tab?type=1");
    }

    @OnClick(R.id.low_v)
    void toLow(){
        Routers.open(this,"myetf://rotation/tab?type=2");
    }



    /**
     * replace swaps out any fragment already in the container, so calling this again does not
     * stack fragments.
     */
    private void initInfoFragment(){
        scoreInfoFragment = RoScoreInfoFragment.newInstance(code);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_positions_fl, scoreInfoFragment)
                .commit();
    }

    private void initStatsFragment(){
        // Runs each time a non-empty chart arrives, and each call replaces the previous stats
        // fragment.
        statsScoreFragment = RotationStatSscoreFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_st_curve_fl, statsScoreFragment)
                .commit();
    }

    /**
     * Left empty, so a retry does nothing on this screen.
     */
    @Override
    public void onRetry() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rotation_score;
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
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the chart from outliving the activity. A stats fragment that already copied it
        // keeps its own reference.
        chartResult = null;
    }
}
