/*
 * A screen listing bonus tasks, reloaded from the presenter on each resume and after a check-in.
 * Row type 1 is a header with user and income buttons, type 2 sends the user to registration, and
 * type 3 is a task. A task tap does one of three things depending on its tid: it checks in, shows
 * an info dialog, or shows a dialog whose button starts the task. Task 12 opens a share sheet
 * built from the cached user info, with the user's invite code in the link. Page-view statistics
 * are started in onResume and ended in onPause.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CheckinBean;
import ai.tick.www.etfzhb.info.bean.ShareBean;
import ai.tick.www.etfzhb.info.bean.TaskInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BonusTaskInfoAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MenuBottomAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.bonus.BonusProfitDialogFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
import ai.tick.www.etfzhb.ui.user.ProposalActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProfitStrategyActivity extends BaseActivity<ProfitStrategyPresenter>
    implements ProfitStrategyContract.View {

  /**
   * Page name passed to both UmengUtils.startStatistics and endStatistics, so the two calls match.
   */
  private final String mPageName = "任务攻略";
  @BindView(R.id.toolbar) CommonTitleBar titleBar;
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;


  @BindDrawable(R.drawable.pbwz) Drawable pbwz;
  @BindDrawable(R.drawable.pbzz) Drawable pbzz;
  @BindDrawable(R.drawable.qxtj) Drawable qxtj;
  @BindDrawable(R.drawable.del) Drawable qxsc;
  @BindDrawable(R.drawable.qxzd) Drawable qxzd;
  @BindDrawable(R.drawable.zdtj) Drawable zdtj;
  @BindDrawable(R.drawable.unselected_btn) Drawable sc;

  @BindDrawable(R.drawable.wx) Drawable wx;
  @BindDrawable(R.drawable.wxc) Drawable wxc;
  @BindDrawable(R.drawable.fzlj) Drawable fzlj;
  @BindDrawable(R.drawable.dkllq) Drawable dkllq;


  @BindColor(R.color.confirm_btn) int comfrim_able;
  @BindColor(R.color.gray_submit_disable) int gray_submit_disable;
  @BindColor(R.color.org_c1) int submit_able;

  @BindColor(R.color.black_a1) int text_deep_black;
  @BindColor(R.color.black_a2) int text_gray_b;
  @BindColor(R.color.black_a3) int text_gray_w;
  /**
   * Task list adapter, filled through loadResult.
   */
  private BaseQuickAdapter mAdapter;
  /**
   * Share-sheet adapter, rebuilt every time the sheet is opened.
   */
  private BaseQuickAdapter mdlgAdapter;
  /**
   * Kept as a field so that both the cancel button and the share-item click can close the current
   * sheet.
   */
  BottomSheetDialog mBottomSheetDialog;
  private RecyclerView mDlgRecyclerView;

  @Override protected boolean isImmersionBarEnabled() {
    return true;
  }

  @Override public boolean isSupportSwipeBack() {
    return false;
  }


  @Override public void initInjector(ApplicationComponent appComponent) {
    DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
  }

  @Override protected void setListener() {
    super.setListener();
    // Action 2 goes back and action 3 opens the quick-start guide on its bonus tab; any other
    // action is ignored.
    titleBar.setListener((view, action, extra) -> {
      if (action == 2) {
        onBackPressedSupport();
      } else if (action == 3) {
        Intent intent = new Intent(this, GuidesQuickstartActivity.class);
        intent.putExtra("tab", "bonus");
        startActivity(intent);
      }
    });
  }

  @Override protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this);
    // On API 22 and lower only the status bar is styled, with fitsSystemWindows. Newer versions
    // also colour the navigation bar.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
      // Day mode uses dark status-bar text and icons, and any other night-mode setting uses light
      // ones.
      if (AppCompatDelegate.MODE_NIGHT_NO == AppCompatDelegate.getDefaultNightMode()) {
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
      if (AppCompatDelegate.MODE_NIGHT_NO == AppCompatDelegate.getDefaultNightMode()) {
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

  @Override public int getContentLayout() {
    return R.layout.activity_profit_strategy;
  }

  @Override public void bindView(View rootView, Bundle savedInstanceState) {

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no data; loadResult fills the rows once the presenter answers.
    mAdapter = new BonusTaskInfoAdapter(this, null);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setEnableLoadMore(false);
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks act only on header rows (type 1). For those, user_btn opens the user detail
        // screen and income_btn opens income details.
        TaskInfoBean.Item item = (TaskInfoBean.Item) adapter.getItem(position);
        int dataType = item.getItemType();
        if (dataType == 1) {
          if (view.getId() == R.id.user_btn) {
            startActivity(new Intent(view.getContext(), UserDetailActivity.class));
          } else if (view.getId() == R.id.income_btn) {
            IncomeDetailsActivity.launch(view.getContext());
          }
        }
      }
    });

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      final TaskInfoBean.Item item = (TaskInfoBean.Item) adapter.getItem(position);
      int dataType = item.getItemType();
      switch (dataType) {
        case 2: {
          RegisterActivity.launch(ProfitStrategyActivity.this);
          break;
        }
        // Task rows need a login first. Without one the user is sent to registration and nothing
        // else happens.
        case 3: {
          if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(ProfitStrategyActivity.this);
            return;
          }
          int status = item.getStatus();
          String content = item.getDetail();
          // Tasks 21 and 22 always show their dialog, because forcing status to 0 skips the
          // completed check below.
          if ((item.getTid() == 21 || item.getTid() == 22)) {
            status = 0;
          }
          // task already accomplished
          if (status == 1) {
            return;
          }
          // Task 11 is the check-in. It goes ahead only when ClickUtils.isFastClick() returns
          // true, and the answer arrives in loadCheckinResult.
          if(item.getTid() == 11){
            if(!ClickUtils.isFastClick()){
              return;
            }
            mPresenter.checkin(UUIDUtils.getLoggedUID(),content);
          }else{
            if(item.getTid() == 21 || item.getTid() == 22){
              // Removes every letter n and then turns each backslash into a line break. For
              // example, the literal characters a, \, n, b become a and b on two lines: n is
              // dropped, \ becomes \ plus a newline, then the \ is removed.
              content = content.replace("n", "");
              content = content.replace("\\", "\\\n");
              content = content.replace("\\", "");
              final String  finalContent= content;
              // Sets the divider colour through a static field of CircleColor, so it also affects
              // other CircleDialogs opened afterwards.
              CircleColor.divider = getResources().getColor(R.color.black_a11);
              new CircleDialog.Builder()
                      .setCanceledOnTouchOutside(true)
                      .setCancelable(true)
                      .setBodyView(R.layout.view_dlg, (view1) -> {
                        TextView v = view1.findViewById(R.id.dlg_tv);
                        v.setText(finalContent );
                        view1.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        v.setTextColor(getResources().getColor(R.color.black_a1));
                      })
                      .configDialog((params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress =
                                getResources().getColor(R.color.black_a6);
                      })
                      .configText((params) -> {
                        params.textSize = 14;
                        params.textColor = text_deep_black; //文本字体颜色
                      })
                      .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = comfrim_able;
                      })
                      .setPositive("我知道了", (view1) -> item.getTid())
                      .show(getSupportFragmentManager());
            }else {
              content = content.replace("n", "");
              content = content.replace("\\", "\\\n");
              content = content.replace("\\", "");
              final String finalContent = content;
              CircleColor.divider = getResources().getColor(R.color.black_a11);
              new CircleDialog.Builder()
                      .setCanceledOnTouchOutside(true)
                      .setBodyView(R.layout.view_dlg, (view1) -> {
                        TextView v = view1.findViewById(R.id.dlg_tv);
                        v.setText(finalContent);
                        view1.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        v.setTextColor(getResources().getColor(R.color.black_a1));
                      })
                      .setCancelable(true)
                      .configDialog((params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress =
                                getResources().getColor(R.color.black_a6);
                      })
                      .configText((params) -> {
                        params.textSize = 14;
                        params.textColor = text_deep_black; //文本字体颜色
                      })
                      .configPositive((params) -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                      })
                      .setPositive("去完成", (view1) -> {
                        final int tid = item.getTid();
                        switch (tid) {
                          default:
                            break;
                          case 12: {
                            showBottomDialog();
                            break;
                          }
                          case 13: {
                            ProposalActivity.launch(ProfitStrategyActivity.this, 0);
                            break;
                          }
                        }
                      })
                      .show(getSupportFragmentManager());
            }
          }
        }
        default:
          break;
      }
    });
  }

  /**
   * A new sheet is created on every call and replaces the field. Its list is filled before show().
   */
  private void showBottomDialog() {
    mBottomSheetDialog = new BottomSheetDialog(this);
    mBottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);
    initBottomDialog(mBottomSheetDialog);

    mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
      mBottomSheetDialog.cancel();
    });
    mBottomSheetDialog.show();
  }

  private void initBottomDialog(Dialog dialog) {
    // The user info comes from the in-memory Constants.CACHE, not from the network. If it is
    // missing, the user is sent to registration instead of getting the share list.
    final JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
    if (userinfo != null) {
      final String invitecode = userinfo.optString("invitecode");
      final String mDesc = "邀请你一起体验，我的邀请码：" + invitecode;
      // The invite code goes into the download link, so a friend who opens it carries the code
      // along.
      final String mUrl = String.format("https://www.app-site.example/etf/dl?invite=%s", invitecode);

      final String mTitle = "ETF组合宝 - 指数投资最佳工具";
      List<ShareBean> items = new ArrayList<>();
      // The first ShareBean argument is the type the click handler switches on: 0 is WeChat, 1 is
      // Moments and 2 is copy link.
      items.add(new ShareBean(0, mUrl, mTitle, null, mDesc, wx, "微信"));
      items.add(new ShareBean(1, mUrl, mTitle, null, mDesc, wxc, "朋友圈"));
      items.add(new ShareBean(2, mUrl, mTitle, null, mDesc, fzlj, "复制链接"));
      mdlgAdapter = new MenuBottomAdapter(this, items);
      mDlgRecyclerView = dialog.findViewById(R.id.list_view);
      // A grid of four columns, so the three items fit in one row.
      mDlgRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
      mDlgRecyclerView.setAdapter(mdlgAdapter);

      mdlgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          ShareBean shareBean = (ShareBean) adapter.getItem(position);
          switch (shareBean.getType()) {
            case 0:
              // Both WeChat targets share a web card with the logo as thumbnail. The two cases
              // differ only in SHARE_MEDIA.WEIXIN versus WEIXIN_CIRCLE.
              UMImage image = new UMImage(ProfitStrategyActivity.this,
                  R.drawable.logo);
              String shareurl = shareBean.getUrl();
              UMWeb web = new UMWeb(shareurl);
              web.setTitle(shareBean.getTitle());
              web.setThumb(image);
              web.setDescription(shareBean.getDescription());
              new ShareAction(ProfitStrategyActivity.this).withMedia(web)
                  .setPlatform(SHARE_MEDIA.WEIXIN)
                  .setCallback(shareListener)
                  .share();
              break;
            case 1:
              UMImage image2 = new UMImage(ProfitStrategyActivity.this,
                  R.drawable.logo);
              String shareurl2 = shareBean.getUrl();
              UMWeb web2 = new UMWeb(shareurl2);
              web2.setTitle(shareBean.getTitle());
              web2.setThumb(image2);
              web2.setDescription(shareBean.getDescription());
              new ShareAction(ProfitStrategyActivity.this).withMedia(web2)
                  .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                  .setCallback(shareListener)
                  .share();
              break;
            case 2:
              // Copy link puts a text on the clipboard with the invite code followed by the URL,
              // then confirms with a toast.
              ClipData mClipData = ClipData.newPlainText("text",
                  String.format("ETF组合宝-指数投资最佳工具，我的邀请码：%s，一起来体验吧~%s", invitecode, shareBean.getUrl()));
              ClipboardManager cm =
                  (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
              cm.setPrimaryClip(mClipData);
              Toast.makeText(ProfitStrategyActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
              break;
          }
          // Each item click closes the sheet after its action, whichever item was chosen.
          mBottomSheetDialog.cancel();
        }
      });
    } else {
      RegisterActivity.launch(this);
    }
  }

  /**
   * Reports the outcome of the WeChat shares as long toasts. On error the toast adds the
   * throwable's message.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override public void onStart(SHARE_MEDIA platform) {
    }

    @Override public void onResult(SHARE_MEDIA platform) {
      Toast.makeText(ProfitStrategyActivity.this, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override public void onError(SHARE_MEDIA platform, Throwable t) {
      Toast.makeText(ProfitStrategyActivity.this, "分享失败" + t.getMessage(),
          Toast.LENGTH_LONG).show();
    }

    @Override public void onCancel(SHARE_MEDIA platform) {
      Toast.makeText(ProfitStrategyActivity.this, "取消分享", Toast.LENGTH_LONG).show();
    }
  };

  @Override public void initData() {
    if (getIntent() == null) {
      return;
    }
  }

  public static void launch(Activity activity) {
    activity.startActivity(new Intent(activity, ProfitStrategyActivity.class));
  }


  @Override public void onRetry() {

  }

  /**
   * A null bean leaves the current rows on screen. Otherwise every row is replaced with the new
   * list.
   */
  @Override public void loadResult(TaskInfoBean bean) {
    if (bean != null) {
      mAdapter.replaceData(bean.getData());
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * The tasks are reloaded on every resume, so statuses are fresh after coming back from
   * registration, proposals or sharing.
   */
  @Override public void onResume() {
    super.onResume();
    mPresenter.getTaskInfo();
    UmengUtils.startStatistics(this, this.getClass(), mPageName);

  }

  @Override public void onPause() {
    super.onPause();
    UmengUtils.endStatistics(this, this.getClass(), mPageName);
  }

  /**
   * Status -1 means no check-in is needed because it is not a trading day. A bonus dialog appears
   * only when status is 0 and bonus_amount is above 0; for example status 0 with 0.5 shows "恭喜获得"
   * with 0.5.
   */
  @Override public void loadCheckinResult(CheckinBean bean) {
    if(bean!=null){
      boolean tradeDate = bean.getStatus() == -1;
      if(tradeDate){
          Toast.makeText(this, "非交易日无需签到", Toast.LENGTH_LONG).show();
      }else{
        boolean success = bean.getStatus() == 0;
        double  bonus  = bean.getBonus_amount();
        if(bonus>0){
          if(success){
            Bundle bundle = new Bundle();
            bundle.putDouble("bonus", bonus);
            bundle.putString("title", "恭喜获得");
            bundle.putString("detail", bean.getDetail());
            BonusProfitDialogFragment bonusFragment =
                    BonusProfitDialogFragment.newInstance(bundle);
            bonusFragment.show(getSupportFragmentManager(), "dialog");
          }
        }
      }
      // Every non-null result reloads the task list, so the check-in task shows its new status.
      mPresenter.getTaskInfo();
    }
  }
}
