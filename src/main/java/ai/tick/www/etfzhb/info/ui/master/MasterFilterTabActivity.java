/*
 * Hosts a one-page filter list screen. One of four launch overloads packs filter criteria into
 * Intent extras, initData reads them back into fields and sets the toolbar title, and the pager
 * adapter hands those fields to a FilterListFragment. The title bar's reload action calls
 * notifyDataSetChanged; because getItemPosition returns POSITION_NONE, this discards the page so
 * getItem builds a new one from the stored fields. Statistics for the page start in onResume and
 * end in onPause under the same page name.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MasterFilterTabActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private PagerAdapter mPagerAdapter;
    /**
     * Filter criteria copied from the launch Intent in initData; the ints default to 0 and the
     * strings to null when the launching overload did not supply them.
     */
    private int filternum, type,order ;
    private String level,vip,model,rundays,pubreturn,annualreturn,mdown,sharpe,code,name,permission,pay;
    /**
     * True when the launching overload passed true or was one of the two short overloads, which
     * always set it; initData falls back to false when the extra is absent.
     */
    private boolean isStartFilter;
    /**
     * Intent extra keys: launch writes and initData reads with the same constants, so a key
     * changed on one side only would silently lose that value.
     */
    private static final String ORDER="ORDER";
    private static final String FILTERNUM="FILTERNUM";
    private static final String TYPE="TYPE";
    private static final String LEVEL="LEVEL";
    private static final String VIP="VIP";
    private static final String MODEL="MODEL";
    private static final String RUNDAYS="RUNDAYS";
    private static final String PUBRETURN="PUBRETURN";
    private static final String ANNUALRETURN="ANNUALRETURN";
    private static final String MDOWN="MDOWN";
    private static final String SHARPE="SHARPE";
    private static final String CODE="CODE";
    private static final String NAME="NAME";
    private static final String PAY="pay";
    private static final String IS_STARTFILTER="IS_STARTFILTER";
    private static final String PERMISSION="PERMISSION";
    /**
     * Full-criteria launch: it carries permission but not order, so the opened screen reads order
     * as 0.
     */
    public static void launch(Context context,int filterNum,int type, String level,String vip,String model,
                              String rundays,String pubReturn,String annualReturn,String mDown,String sharpe,
                              String code,String permission,String pay,boolean isStartFilter) {
        Intent intent = new Intent(context, MasterFilterTabActivity.class);
        intent.putExtra(FILTERNUM, filterNum);
        intent.putExtra(TYPE, type);
        intent.putExtra(LEVEL, level);
        intent.putExtra(VIP, vip);
        intent.putExtra(MODEL, model);
        intent.putExtra(RUNDAYS, rundays);
        intent.putExtra(PUBRETURN, pubReturn);
        intent.putExtra(ANNUALRETURN, annualReturn);
        intent.putExtra(MDOWN, mDown);
        intent.putExtra(SHARPE, sharpe);
        intent.putExtra(CODE, code);
        intent.putExtra(PERMISSION, permission);
        intent.putExtra(PAY, pay);
        intent.putExtra(IS_STARTFILTER, isStartFilter);
        context.startActivity(intent);
    }
    /**
     * Variant that carries order instead of permission, so permission arrives as null.
     */
    public static void launch(Context context,int filterNum,int type, int order,String level,String vip,String model,
                              String rundays,String pubReturn,String annualReturn,String mDown,String sharpe,
                              String code,String pay,boolean isStartFilter) {
        Intent intent = new Intent(context, MasterFilterTabActivity.class);
        intent.putExtra(FILTERNUM, filterNum);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDER, order);
        intent.putExtra(LEVEL, level);
        intent.putExtra(VIP, vip);
        intent.putExtra(MODEL, model);
        intent.putExtra(RUNDAYS, rundays);
        intent.putExtra(PUBRETURN, pubReturn);
        intent.putExtra(ANNUALRETURN, annualReturn);
        intent.putExtra(MDOWN, mDown);
        intent.putExtra(SHARPE, sharpe);
        intent.putExtra(CODE, code);
        intent.putExtra(PAY, pay);
        intent.putExtra(IS_STARTFILTER, isStartFilter);
        context.startActivity(intent);
    }
    /**
     * Launches with only a code and a name and marks filtering as started; every other string
     * criterion arrives as null and order as 0.
     */
    public static void launch(Context context,int filterNum, int type, String code, String name) {
        Intent intent = new Intent(context, MasterFilterTabActivity.class);
        intent.putExtra(FILTERNUM, filterNum);
        intent.putExtra(TYPE, type);
        intent.putExtra(CODE, code);
        intent.putExtra(NAME, name);
        intent.putExtra(IS_STARTFILTER, true);
        context.startActivity(intent);
    }
    /**
     * Minimal launch with just the count and type; every string criterion arrives as null.
     */
    public static void launch(Context context,int filterNum, int type) {
        Intent intent = new Intent(context, MasterFilterTabActivity.class);
        intent.putExtra(FILTERNUM, filterNum);
        intent.putExtra(TYPE, type);
        intent.putExtra(IS_STARTFILTER, true);
        context.startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, and the event still goes on to the superclass
        // handler afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Used as the single pager title, the fallback toolbar title and the statistics page name.
     */
    private static final String PAGE_NAME="高手筛选";
    @Override
    public int getContentLayout() {
        return R.layout.activity_master_filter_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Up to Android 5.1 the layout uses fitsSystemWindows and only the status bar is styled;
        // later versions also color the navigation bar and set its icon shade.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark status bar text is chosen only when the default night mode is exactly
            // MODE_NIGHT_NO; every other mode, including follow-system, takes the light branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
            }
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Exactly one title, so getCount is 1 and the pager only ever asks getItem for position 0.
        List<String> titles = new ArrayList<>();
        titles.add(PAGE_NAME);
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), titles);
        mViewpager.setAdapter(mPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleBar.setListener((v, action, extra) -> {
            // Action codes other than 2 and 3 fall through with no effect.
            switch (action) {
                case 2://返回
                    onBackPressed();
                    break;
                case 3:// reload the list
                    // The reload goes ahead only when ClickUtils.isFastClick returns true;
                    // otherwise the tap is dropped.
                    if (!ClickUtils.isFastClick()) return;
                    // Since getItemPosition returns POSITION_NONE, this makes the pager drop the
                    // current fragment and request a new one built from the stored criteria.
                    mPagerAdapter.notifyDataSetChanged();
                    break;
            }
        });

    }

    @Override
    public void initData() {
        // With no Intent, every field keeps its default and the toolbar keeps the title from the
        // layout.
        if(getIntent()==null){
            return;
        }
        filternum = getIntent().getIntExtra(FILTERNUM,0);
        type = getIntent().getIntExtra(TYPE,0);
        order = getIntent().getIntExtra(ORDER,0);
        level = getIntent().getStringExtra(LEVEL);
        vip = getIntent().getStringExtra(VIP);
        model = getIntent().getStringExtra(MODEL);
        rundays = getIntent().getStringExtra(RUNDAYS);
        pubreturn = getIntent().getStringExtra(PUBRETURN);
        annualreturn = getIntent().getStringExtra(ANNUALRETURN);
        mdown = getIntent().getStringExtra(MDOWN);
        sharpe = getIntent().getStringExtra(SHARPE);
        code = getIntent().getStringExtra(CODE);
        // NAME is only written by the code-and-name launch overload; the others leave it null.
        name = getIntent().getStringExtra(NAME);
        permission = getIntent().getStringExtra(PERMISSION);
        pay = getIntent().getStringExtra(PAY);
        isStartFilter = getIntent().getBooleanExtra(IS_STARTFILTER,false);
        // Type 1 gets its own title, type 2 keeps the layout's title, and any other type,
        // including the default 0, shows the page name.
        if(type==1){
            titleBar.getCenterTextView().setText("高手策略");
        }else if(type!=2){
            titleBar.getCenterTextView().setText(PAGE_NAME);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Opens the statistics span that onPause closes, using the same class and page name.
        UmengUtils.startStatistics(this, getClass(), PAGE_NAME);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), PAGE_NAME);
    }

    /**
     * Non-static inner class, so getItem reads the activity's current criteria fields every time
     * it builds a page.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;

        public PagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {

            // Position 0 is the only page the one-entry title list allows; any other position
            // returns null.
            switch (position) {
                case 0:
                    return FilterListFragment.newInstance(filternum,type,order, level,vip,model,rundays,pubreturn,
                    annualreturn,mdown,sharpe, code,name,permission,pay,isStartFilter);

                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        /**
         * POSITION_NONE marks every existing fragment as stale, which is what lets
         * notifyDataSetChanged rebuild the page instead of keeping the old one.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
