/*
 * Hosts one StrategyListFragment under a title bar whose title depends on an integer list type
 * passed in the launching Intent. launch() sends users without auth to registration instead, and
 * otherwise stores the type under LISTTYPE. initData reads the type, sets the matching title and
 * only then calls initFragment, so the fragment is created with the type already known. bindView
 * wires the title bar buttons, and onResume/onPause open and close a statistics session under
 * mPageName.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class StrategyTabActivity extends BaseActivity {
    /**
     * Intent extra key for the list type; initData reads it with a default of 0.
     */
    public static final String LISTTYPE = "listType";
    private int listtype;
    /**
     * Page label passed to UmengUtils in onResume and onPause, so both calls report the same page.
     */
    private final String mPageName="量化策略";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    private StrategyListFragment fragment;

    /**
     * Unauthenticated callers are sent to RegisterActivity and this activity is not started;
     * otherwise listType travels as an int extra, e.g. 3 later gives the "精华策略" title.
     */
    public static void launch(Context from,int listType) {
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, StrategyTabActivity.class);
        intent.putExtra(LISTTYPE,listType);
        from.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        // The bar is styled on two axes: SDK 22 and below use fitsSystemWindows with only the
        // status bar coloured, newer versions also colour the navigation bar; within each,
        // MODE_NIGHT_NO picks dark status font and icons, any other night mode picks light ones.
        // The status bar colour is black_a9 with font alpha 0.3f in every branch.
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <=22){
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                //判断当前App Theme是白，还是暗夜模式，修改ImmersionBar相关参数 fitsSystemWindows是否适应系统窗口
                //statusBarColor 状态栏颜色，0.3f透明度
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true,0.3f).
                        init();
            }else {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false,0.3f).
                        init();
            }
        }else{
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true,0.3f).
                        init();
            }else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false,0.3f).
                        init();
            }
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        ArrayList<String> tabName = new ArrayList<>();
        tabName.add(mPageName);

        // Only the left button (back) and the right button (open search) do anything; every other
        // action falls through as a no-op.
        titleBar.setListener((view1, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_TEXT:
                    break;
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    onBackPressed();
                    break;
                case CommonTitleBar.ACTION_RIGHT_TEXT:
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    // Search opens only when ClickUtils.isFastClick() returns true; otherwise the
                    // listener returns without acting.
                    if (!ClickUtils.isFastClick()) return;
                    SearchMainActivity.launch(this);
                    break;
                case CommonTitleBar.ACTION_SEARCH:
                    break;
                case CommonTitleBar.ACTION_CENTER_TEXT:
                    break;
            }
        });

    }

    private void initFragment() {
        // Relies on listtype having been read in initData; replace swaps out any fragment already
        // in fragment_fl rather than stacking a second one.
        fragment = StrategyListFragment.newInstance(listtype);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_fl,fragment).commit();
    }
    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void initData() {
        // Without an Intent, neither the title nor the fragment is set up.
        if (getIntent() == null)
            return;
        // A missing extra yields 0 and the "量化策略" title; types other than 0, 3 and 7 leave the
        // center text unchanged but still load the fragment with that type.
        listtype = getIntent().getIntExtra(LISTTYPE,0);
        if (listtype==0){
            titleBar.getCenterTextView().setText("量化策略");
        }else if (listtype==3){
            titleBar.getCenterTextView().setText("精华策略");
            }else if (listtype==7){
            titleBar.getCenterTextView().setText("高级量化策略");
        }
        initFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_tab;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the statistics session keyed by this class and mPageName; onPause ends the same
        // pair, so each visible period is counted once.
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }



    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }
}
