/*
 * Hosts a three-tab voucher screen: a ViewPager whose pages are built on demand by the inner
 * PagerAdapter, with a sliding tab strip that mirrors the pager. initData reads the voucher id and
 * pay type from the launching intent. Only the first page receives them; the other two pages get
 * just their list type. initImmersionBar styles the system bars, analytics page timing runs
 * between onResume and onPause, and the title bar's back action closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：优惠券列表
 */
public class VoucherChooseTabActivity extends BaseActivity {

  /**
   * Intent extra key for the pay type, which is forwarded to the first page's fragment.
   */
  public static final String PAYTYPE = "paytype";
  private static final String VOUCHER_ID = "voucher";

  /**
   * List type codes sent to the pages: getItem gives TYPE_A to position 0, TYPE_U to 1 and TYPE_E
   * to 2.
   */
  private static final String TYPE_A = "1";
  private static final String TYPE_U = "2";
  private static final String TYPE_E = "3";


  @BindView(R.id.tl_4) SlidingTabLayout mTabLayout;
  @BindView(R.id.toolbar) CommonTitleBar titleBar;
  @BindView(R.id.viewpager) ViewPager mViewpager;

  private PagerAdapter mPagerAdapter;
  private final String mPageName = "优惠券";

  private String voucherId;
  private String paytype;

  /**
   * Starts the screen with no extras, so voucherId and paytype stay null when it is opened this
   * way.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, VoucherChooseTabActivity.class);
    context.startActivity(intent);
  }

  @Override
  public boolean isSupportSwipeBack() {
    return false;
  }

  @Override
  protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this);
    // On API 22 and below only the status bar is styled and content is fitted below the system
    // windows. Newer versions also colour the navigation bar and set its icon darkness.
    if (Build.VERSION.SDK_INT <= 22) {
      // Dark status bar text is used only when night mode is exactly MODE_NIGHT_NO. Any other
      // mode, including follow-system, takes the light-text branch.
      if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
      } else {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
      }
    } else {
      if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
        mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
      } else {
        mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
      }
    }
  }

  @Override
  protected boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public void initInjector(ApplicationComponent appComponent) {
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_voucher_tab;
  }

  @Override
  public void bindView(View rootView, Bundle savedInstanceState) {
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with endStatistics in onPause under the same page name, so each visible period is
    // timed.
    UmengUtils.startStatistics(this, this.getClass(), mPageName);
  }

  @Override
  public void onPause() {
    super.onPause();
    UmengUtils.endStatistics(this, this.getClass(), mPageName);
  }

  @Override
  public void initData() {
    // Without an intent the method returns before the adapter and back listener are set, which
    // leaves the pager empty.
    if (getIntent() == null) return;
    // Both fields are set before setAdapter, so getItem sees their values when it builds page 0.
    voucherId = getIntent().getStringExtra(VOUCHER_ID);
    paytype = getIntent().getStringExtra(PAYTYPE);
    List<String> tlist = new ArrayList<>();
    tlist.add("可用");
    tlist.add("已用");
    tlist.add("过期");
    // Three titles give a page count of 3, which matches the three cases in getItem.
    mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), tlist);
    mViewpager.setAdapter(mPagerAdapter);
    mTabLayout.setViewPager(mViewpager);
    // Marks the first tab as selected so the strip matches the pager's starting page.
    mTabLayout.onPageSelected(0);
    mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });

    // 点击左侧按钮返回
    titleBar.setListener((view, action, extra) -> {
      // Every other title bar action is ignored.
      if (action == 2) {
        onBackPressed();
      }
    });

  }

  @Override
  public void onRetry() {
  }


  /**
   * Supplies one fragment per title. As a FragmentStatePagerAdapter it may destroy off-screen
   * pages and rebuild them later, so getItem must be able to recreate each page from the outer
   * fields.
   */
  public class PagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;

    public PagerAdapter(FragmentManager fm, List<String> tl) {
      super(fm);
      this.titles = tl;
    }

    @Override
    public BaseFragment getItem(int position) {
      // Positions outside 0 to 2 return null. getCount keeps the pager from asking for them only
      // while the title list has three entries.
      switch (position) {
        case 0:
          return VoucherChooseListFragment.newInstance(TYPE_A, paytype, voucherId);
        case 1:
          return VoucherUsedListFragment.newInstance(TYPE_U);
        case 2:
          return VoucherExpiredListFragment.newInstance(TYPE_E);
      }
      return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return this.titles.get(position);
    }

    // 返回POSITION_NONE，以便数据改变时，
    // 框架会认为该Fragment已经改变位置而重新调用getItem()
    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override
    public int getCount() {
      return titles.size();
    }
  }
}
