/*
 * Screen that shows the user's balance and today's bonus above a two-tab layout, each tab holding
 * an IncomeListFragment built for list type 0 or 1. Data moves through the injected
 * MySectionPresenter. initData, and later resumes, call userInfoData, whose JSON answer reaches
 * loadResult and fills the two text views. The right-hand button calls withdrawStatus, and
 * loadWithdrawResult then picks which withdraw screen to open. The static launch method sends
 * users without a logged-in id to registration instead of opening this screen.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShowMenuBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.user.MySectionContract;
import ai.tick.www.etfzhb.info.ui.user.MySectionPresenter;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the shared MySectionContract.View, so the callbacks this screen has no use for
 * (retry, menu, voucher popup, voucher list) have empty bodies.
 */
public class IncomeDetailsActivity extends BaseActivity<MySectionPresenter> implements
        MySectionContract.View {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.balance_tv)
  TextView mBalanceTv;
  @BindView(R.id.todaybonus_tv)
  TextView mTodaybonusTv;
  @BindView(R.id.tl_income)
  CommonTabLayout mTabLayout_income;

  private volatile boolean isNotConnected = false;
  /**
   * Each pair holds a tab title and the list type as text, which bindView parses with
   * Integer.parseInt; the second pair yields IncomeListFragment.newInstance(1).
   */
  private String[][] mPager = {{"收入明细", "0"}, {"支出明细", "1"}};
  private String[] mTitles = {"收入明细", "支出明细"};
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  private final String mPageName = "收支明细";
  /**
   * Index of the tab the user last selected, written by the tab listener in bindView.
   */
  private int pos;
  /**
   * Set by loadResult even when the JSON is null, and read in onResume, so the first resume does
   * not repeat the request initData already made.
   */
  private boolean isLoaded;

  @Override
  public void initInjector(ApplicationComponent appComponent) {
    // Fills mPresenter, which initData, onResume and onRight all call into.
    DaggerHttpComponent
        .builder()
        .applicationComponent(appComponent)
        .build()
        .inject(IncomeDetailsActivity.this);
  }

  @Override
  public void bindView(View view, Bundle savedInstanceState) {
    ImmersionBar.setTitleBar(this, mToolbar);//解决状态栏与布局重叠问题
    //设置Tab
    for (String[] mP : mPager) {
      // For the pair with "0" this parses to 0, so the fragment's arguments carry type 0 and it
      // later requests balancelist(0).
      Fragment fragment = IncomeListFragment.newInstance(Integer.parseInt(mP[1]));
      fragments.add(fragment);
      mTabEntities.add(new TabEntity(mP[0], 0, 0));
    }
    // The tab layout receives the container id and the fragment list and switches fragments
    // itself, so fragments and mTabEntities must keep the same length and order.
    mTabLayout_income.setTabData(mTabEntities, this, R.id.details_change, 0, fragments);
    mTabLayout_income.setCurrentTab(0);
    mTabLayout_income.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        pos = position;
      }

      @Override
      public void onTabReselect(int position) {
      }
    });

  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar = ImmersionBar.with(this);
    // false selects light status-bar icons, at full strength 1f.
    mImmersionBar.statusBarDarkFont(false, 1f).init();
  }

  @Override
  public void initData() {
    mPresenter.userInfoData();
  }

  @Override
  public void onRetry() {

  }

  @Override
  public void loadShowMenu(ShowMenuBean bean) {
  }

  @Override
  public void loadResult(JSONObject json) {
    if (json != null) {
      List<String> stocks = new ArrayList<>();
      String nickname = json.optString("nickname");
      // optDouble returns the fallback 0 when the key is missing or not numeric, so a missing
      // balance is shown as MyUtils.getBalance(0f).
      float balance = (float) json.optDouble("balance", 0);
      float todaybonus = (float) json.optDouble("todaybonus", 0);
      String avatarurl = json.optString("avatarurl");

      mBalanceTv.setText(MyUtils.getBalance(balance));
      mTodaybonusTv.setText(MyUtils.getBalance(todaybonus));
    }
    isLoaded = true;
  }

  public static void launch(Context context) {
    final String uid = UUIDUtils.getLoggedUID();
    // isEmpty is true for both null and "", so either case sends the user to registration.
    if (TextUtils.isEmpty(uid)) {
      RegisterActivity.launch(context);
    } else {
      context.startActivity(new Intent(context, IncomeDetailsActivity.class));
    }
  }

  @Override
  public int getContentLayout() {
    return R.layout.content_income_tab;
  }

  @Override
  protected boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with endStatistics in onPause, under the same page name, so each visible period is
    // counted.
    UmengUtils.startStatistics(this, getClass(), mPageName);
    // Refreshes the balance on each return to the screen, but only after the first answer has
    // arrived.
    if (isLoaded) mPresenter.userInfoData();
  }

  @Override
  public void onPause() {
    super.onPause();
    UmengUtils.endStatistics(this, getClass(), mPageName);
  }

  @OnClick(R.id.iv_back)
  void onBack() {
    onBackPressedSupport();
  }

  @OnClick(R.id.right_btn)
  void onRight() {
    final String uid = UUIDUtils.getLoggedUID();
    // The answer comes back asynchronously through loadWithdrawResult.
    mPresenter.withdrawStatus(uid);
  }

  @Override
  public void loadWithdrawResult(ResultBean item) {
    if (item != null) {
      // A non-zero status opens the request screen and passes that status along, and 0 opens the
      // result screen. A null item opens neither.
      if (item.getStatus() != 0) WithdrawRequestActivity.launch(this, item.getStatus());
      else WithdrawResultActivity.launch(this);
    }
  }

  @Override
  public void loadVoucherPopup(ResultBean item) {
  }

  @Override
  public void loadVoucherList(VoucherList item) {
  }
}
