/*
 * Screen that lists the members of one circle, with pull-to-refresh and paging. Tapping a member
 * opens their home page, and staff can long-press a member to open a refund route. A follow button
 * follows at once or, after a confirm dialog, unfollows. pageNum always holds the next page to
 * request: a refresh resets it to 1 and each non-empty page advances it. isRefresh is set by
 * follow-change events and consumed in onResume to reload page 1; the EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.FansChgMessageEvent;
import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.FansListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子成员
 */
public class QzMemberListActivity extends BaseActivity<QzMemberListPresenter> implements QzMemberListContract.View {

  /**
   * Intent extra keys for the user id and the circle id.
   */
  private static final String mPageName = "圈子成员";
  private static final String UID = "uid";
  private static final String QZID = "qzid";

  @BindView(R.id.toolbar)
  CommonTitleBar titleBar;
  @BindView(R.id.mPtrFrameLayout)
  PtrFrameLayout mPtrFrameLayout;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  @BindColor(R.color.black_a1)
  int text_deep_black;
  @BindColor(R.color.org_c1)
  int submit_able;
  @BindColor(R.color.black_a3)
  int text_gray_w;

  private BaseQuickAdapter mAdapter;

  /**
   * Next page to request, starting at 1.
   */
  private int pageNum = 1;
  private int num = 10;

  private String uid;
  private String qzid;
  /**
   * True when the uid from the intent equals the logged-in uid; only then does paging continue
   * past the first page.
   */
  private boolean isSelf;
  /**
   * Marks the list as stale, so the next onResume reloads page 1 and clears the flag.
   */
  private boolean isRefresh;

  public static void launch(Activity context, String uid, int qzid) {
    // Without auth the user is sent to registration and this screen does not open.
    if (!AuthUitls.hasAuth()) {
      RegisterActivity.launch(context);
    } else{
      Intent intent = new Intent(context,QzMemberListActivity.class);
      intent.putExtra(UID,uid);
      // initData reads the circle id back as a String extra
      intent.putExtra(QZID,String.valueOf(qzid));
      context.startActivity(intent);
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    // Up to API 22 only the status bar is styled, with fitsSystemWindows; newer versions also
    // colour the navigation bar. In every branch the icon darkness follows whether night mode is
    // off.
    if (Build.VERSION.SDK_INT <= 22) {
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
  protected boolean isAutoHideSoftInput() {
    return true;
  }

  @Override
  protected boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  protected void setListener() {
    super.setListener();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    titleBar.setListener((view, action, extra) -> {
      // left button of the title bar
      if(action == 2){
        onBackPressed();
      }
    });
  }

  @Override
  public boolean isSupportSwipeBack() {
    return false;
  }

  @Override
  public void initInjector(ApplicationComponent applicationComponent) {
    DaggerHttpComponent.builder()
        .applicationComponent(applicationComponent)
        .build().inject(this);
  }

  @Override
  public void bindView(View v, Bundle savedInstanceState) {
    // Starts with no data; the first page is filled in by loadFansList.
    mAdapter = new FansListAdapter(this,null);
    mPtrFrameLayout.disableWhenHorizontalMove(true);
    mPtrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is only allowed when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        pageNum = 1;
        mPresenter.getData(uid,qzid,pageNum);
      }
    });
    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setEnableLoadMore(true);
    // A load-more request fires when the list comes within one item of its end.
    mAdapter.setPreLoadNumber(1);
    mAdapter.setLoadMoreView(new CustomLoadMoreView());
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Uses the current pageNum, which loadMoreFansList advances after each non-empty page.
        mPresenter.getData(uid,qzid,pageNum);
      }
    }, mRecyclerView);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FansList.Item item = (FansList.Item) adapter.getItem(position);
        String url = String.format("myetf://user/home?uid=%s",item.getUid());
        Routers.open(QzMemberListActivity.this, url);
      }
    });

    mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        FansList.Item item = (FansList.Item) adapter.getItem(position);
        // Only staff get the refund route, and never for the member whose id matches the screen's
        // uid; returning true consumes the long press, and false lets it pass on.
        if (AuthUitls.isStaff() && !item.getUid().equals(uid)) {
          String url = String.format("myetf://qz/refund?uid=%s&qzid=%s",item.getUid(),qzid);
          Routers.open(QzMemberListActivity.this, url);
          return true;
        }
        return false;
      }
    });

    //事件监听
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FansList.Item item = (FansList.Item) adapter.getItem(position);
        if(view.getId() == R.id.follow_btn || view.getId() == R.id.follow_tv){
          // A follow value of 0 follows at once by sending 1; any other value first asks for
          // confirmation and then sends 0.
          switch (item.getFollow()){
            case 0:
              mPresenter.postFollow(item.getUid(), position, 1);
              break;
            default:
              // divider is a static field on the dialog library's colour class, so this colour
              // also applies to dialogs built later.
              CircleColor.divider = getResources().getColor(R.color.black_a11);
              new CircleDialog.Builder()
                      .setCanceledOnTouchOutside(false)
                      .setCancelable(true)
                      .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                      })
                      .setText("确认取消关注好友？")
                      .configText(params -> {
                        params.padding = new int[]{10,20,10,15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                      })
                      .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                      })
                      .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                      })
                      .setNegative("取消",null)
                      .setPositive("确认",dialogView -> {
                        mPresenter.postFollow(item.getUid(), position, 0);
                      })
                      .show(getSupportFragmentManager());
              break;
          }
        }
      }
    });
  }

  @Override
  public void initData() {
      // Without an intent nothing is read and no first load is made.
      if(getIntent() == null) return;
      uid = getIntent().getStringExtra(UID);
      qzid = getIntent().getStringExtra(QZID);
      // Compares the logged-in id with the screen's uid to decide isSelf.
      if(UUIDUtils.getLoggedUID().equals(uid)){
        isSelf = true;
      }
      pageNum = 1;
      mPresenter.getData(uid,qzid,pageNum);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_qz_member;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here is matched by unregistration in onDestroy, so events only arrive while the
    // activity exists.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The reload happens at most once per stale mark, because the flag is cleared right after.
    if(isRefresh){
      pageNum = 1;
      mPresenter.getData(uid, qzid, pageNum);
      isRefresh = false;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onRetry() {
  }

  @Override
  public void loadMoreFansList(FansList fansList) {
    // A null page is a failure: load-more shows its retry state and any running pull spinner
    // stops.
    if(fansList == null) {
      mAdapter.loadMoreFail();
      mPtrFrameLayout.refreshComplete();
    }else {
      if (fansList.getData() != null && fansList.getData().size() > 0) {
        // For example, after page 2 is appended pageNum becomes 3, ready for the next request.
        pageNum++;
        mAdapter.addData(fansList.getData());
        mAdapter.loadMoreComplete();
      } else {
        // An empty page ends paging; passing true hides the end-of-list footer.
        mAdapter.loadMoreEnd(true);
        mPtrFrameLayout.refreshComplete();
      }
    }
  }

  @Override
  public void loadFansList(FansList fansList) {
    if(fansList == null) {
      mPtrFrameLayout.refreshComplete();
      showFaild();
    }else {
      // An empty first page shows the failure state, the same as a failed request.
      if (fansList.getData() != null && fansList.getData().size() != 0) {
        //加载成功
        mAdapter.setNewData(fansList.getData());
        mPtrFrameLayout.refreshComplete();
        showSuccess();
        // Only the user's own list moves on to page 2; for anyone else paging stops after the
        // first page.
        if (isSelf) {
          pageNum++;
        } else {
          mAdapter.loadMoreEnd(true);
        }
      } else {
        mPtrFrameLayout.refreshComplete();
        showFaild();
      }
    }
  }

  @Override
  public void loadFollowData(ResultBean bean, int pos, int follow) {
    // A null result, or a position that no longer has an item, only shows an error toast.
    if(bean == null || mAdapter == null || mAdapter.getItem(pos) == null){
      T("网络或服务异常");
    }else{
      ((FansList.Item)mAdapter.getItem(pos)).setFollow(follow);
      mAdapter.notifyItemChanged(pos);
      T(bean.getDesc());
      // With POSTING delivery this activity's own onMessageEvent runs during post and sets
      // isRefresh, so the next line clears it and this screen's own change does not trigger a
      // reload.
      EventBus.getDefault().post(new FansChgMessageEvent());
      isRefresh = false;
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(FansChgMessageEvent event) {
    // Follow changes made elsewhere mark the list stale until the next onResume.
    isRefresh = true;
  }
}
