/*
 * Lets a signed-in user pick an indicator from two tabs before moving on to parameter setup: a
 * system-indicator list and a user-defined list. The static launch methods send users without auth
 * to registration. Otherwise they pack index, func, rule code and, in one overload, rank into the
 * intent. bindView reads these back and hands them to each tab's fragment. The static step1 field
 * points at the live instance so a later screen can finish it, and onDestroy clears it only when
 * it still refers to this instance. Page statistics start in onResume and end in onPause.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.rotation.RotationStatsTabFragment;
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * 用于选择指标
 */
public class RulesIndStep1TabActivity extends BaseActivity {

    /**
     * Set in bindView and cleared in onDestroy. The parameter screen reads it to close this picker
     * once a variable has been added.
     */
    public static  RulesIndStep1TabActivity step1;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;

    private final String mPageName = "指标选择";
    private boolean rank;
    private int index;

    private static final String RANK = "rank";
    private static final String FUNC = "func";
    private static final String CODE = "code";
    private static final String INDEX = "index";
    private boolean isCreate;
    private String func;
    private String ruleCode;
    private RotationStatsTabFragment ssf;


    /**
     * Each row holds a tab title and a kind. bindView builds the system fragment for kind "1" and
     * the user-list fragment for anything else, so row order is tab order.
     */
    private String[][] mPager = {
            {"系统指标", "1"},
            {"自定义指标", "2"}};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String ruleName;


    /**
     * This launch variant carries no rank, so bindView falls back to false for it. An index above
     * 25 is dropped silently and no screen opens. The auth check runs first, so a caller without
     * auth is sent to registration even for such an index.
     */
    public static void launch(Context from, int index, String func, String ruleCode) {
       if(!AuthUitls.hasAuth()){
           RegisterActivity.launch(from);
           return;
       }
       if(index > 25){
           return;
       }
       Intent intent = new Intent(from, RulesIndStep1TabActivity.class);
       intent.putExtra(INDEX,index);
        intent.putExtra(FUNC,func);
        intent.putExtra(CODE,ruleCode);


        from.startActivity(intent);


    }

    /**
     * Unlike the other overload, this one carries rank and puts no upper bound on index.
     */
    public static void launch(Context from, boolean rank,int index, String func, String ruleCode) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, RulesIndStep1TabActivity.class);
        intent.putExtra(INDEX, index);
        intent.putExtra(RANK, rank);
        intent.putExtra(FUNC, func);
        intent.putExtra(CODE,ruleCode);

        from.startActivity(intent);


    }


    /**
     * Both branches paint the status bar black_a9 and use dark status text only when the app's
     * default night mode is off. On API 22 and below the content is fitted to system windows.
     * Newer versions instead also color the navigation bar and pick its icon shade by the same
     * night-mode test.
     */
    @Override

    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)//不写默认为false
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)//不写默认为false
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)                    //导航栏颜色
                        .navigationBarDarkIcon(true)      //底部的导航栏字体图标颜色 默认为黑色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {

                mImmersionBar.navigationBarColor(R.color.black_a9)                    //导航栏颜色
                        .navigationBarDarkIcon(false)      //底部的导航栏字体图标颜色 默认为黑色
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
    protected void setListener() {
        super.setListener();
        // Pan rather than resize, so the keyboard does not squeeze the tab layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 点击事件
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The left button acts like system back. The right button opens search without
                // closing this picker.
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:

                        onBackPressed();
                        break;
                    //点击搜索
                    case CommonTitleBar.ACTION_RIGHT_BUTTON:
                        SearchMainActivity.launch(RulesIndStep1TabActivity.this);
                        break;
                }
            }
        });

    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered first so the step-two screen can find and finish this instance.
        step1 = this;
        // Missing extras give rank false, index 0, and null func and rule code.
        rank = getIntent().getBooleanExtra(RANK,false);
        func = getIntent().getStringExtra(FUNC);
        ruleCode = getIntent().getStringExtra(CODE);
        index = getIntent().getIntExtra(INDEX,0);
        isCreate = true;

        titleBar.getCenterTextView().setText(mPageName);

        for (String[] strings : mPager) {
            if("1".equals(strings[1])){

                // Only the system tab receives the rule code; the user-defined tab gets just rank,
                // index and func.
                RulesIndStep1Fragment fragment = RulesIndStep1Fragment.newInstance(rank,index,func,ruleCode);
                fragments.add(fragment);
            }else{

                UserIndListFragment fragment = UserIndListFragment.newInstance(rank,index,func);
                fragments.add(fragment);
            }
            mTabEntities.add(new TabEntity(strings[0], 0, 0));
        }

        // The tab layout swaps these fragments inside the f2_change container. mTabEntities and
        // fragments must stay in the same order, because position n in one list pairs with
        // position n in the other.
        mTabLayout_3.setTabData(mTabEntities, this, R.id.f2_change, 0, fragments);

        // Selects the first row of mPager, the system-indicator tab.
        mTabLayout_3.setCurrentTab(0);

        // Switching tabs is handled inside the tab layout itself, so both callbacks stay empty.
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
              
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,getClass(),mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();

        UmengUtils.endStatistics(this,getClass(),mPageName);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance may already have replaced step1. Clearing only this instance's own
        // reference keeps the newer one reachable.
        if (step1 == this) {
            step1 = null;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rules_ind_tab;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }


}
