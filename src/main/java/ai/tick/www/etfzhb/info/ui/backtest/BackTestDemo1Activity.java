/*
 * Screen that lists back-test examples. launch gates entry: users without auth are sent to
 * registration instead. After binding, initData and each pull-to-refresh call the presenter's
 * demo1, and the response arrives in loadBackDemo1, which fills the adapter or shows the empty
 * state. Tapping an item opens BackTestConfigActivity with that item. The demo1 button opens a
 * fixed news channel when hasNewsPermissions is set. Page statistics start in onResume and end in
 * onPause under mPageName.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestDemo1;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BackTestDemo1Adapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class BackTestDemo1Activity extends BaseActivity<BackTestDemo1Presenter> implements BackTestDemo1Contract.View {

    /**
     * Page name passed to both statistics calls; the start and end calls must use the same value.
     */
    private final String mPageName = "回测示例";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;
    /**
     * Only users for whom AuthUitls.hasAuth is true reach this screen; everyone else is redirected
     * to RegisterActivity.
     */
    public static void launch(Activity activity) {

       if(!AuthUitls.hasAuth())
        {
            RegisterActivity.launch(activity);
        }else{
            Intent intent = new Intent(activity, BackTestDemo1Activity.class);

            activity.startActivity(intent);
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
      // On API 22 and below the bar fits system windows and only the status bar is styled; newer
      // versions colour the navigation bar too. In every branch dark icons and font are chosen
      // only when the default night mode is MODE_NIGHT_NO.
      if(android.os.Build.VERSION.SDK_INT<=android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
          if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
              mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();

          } else {
              mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
          }
      }else {
          if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
              mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                      .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();

          } else {
              mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                      .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
          }
      }

    }


    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Adjust-pan shifts the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left title button is handled; it acts as back.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                }
            }
        });

    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_demo1;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {




        // Horizontal drags do not start a refresh, so sideways swipes inside rows are not taken as
        // pulls.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when mRecyclerView is at its top; the check uses the
                // recycler view, not the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh simply repeats the initial request; loadBackDemo1 then closes the
                // header.
                mPresenter.demo1();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,true));
        // The adapter starts empty; rows arrive later through setNewData in loadBackDemo1.
        mAdapter = new BackTestDemo1Adapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, replacing all rows through setNewData shows no change animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The item is cast to BackTestDemo1.Item, so the adapter's data must hold that type.
            BackTestConfigActivity.launch(BackTestDemo1Activity.this, (BackTestDemo1.Item) adapter.getItem(position));

        });

    }

    @Override
    public void initData() {
            // First load goes through the same presenter call as pull-to-refresh.
            mPresenter.demo1();
        }



    @Override
    public void onRetry() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.demo1_btn)
    public void OnDemoNews()
    {
        // Does nothing unless the hasNewsPermissions flag is true.
        if(!hasNewsPermissions)
            return;
        // The channel item is built locally with fixed name, id and avatar values rather than
        // fetched.
        ChannelBean.ItemBean itemBean = new ChannelBean.ItemBean();
        itemBean.setColumn_name("资产配置每日必读");
        itemBean.setColumn_id("3534");
        itemBean.setColumn_avatar("http://cdn.example/avatar/jjfy.jpg");

        ChannelActivity.launch(this,itemBean);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics for this class; onPause ends them, so the two calls must stay
        // paired.
        UmengUtils.startStatistics(this,this.getClass(), mPageName);

    }


    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,this.getClass(), mPageName);
    }


    @Override
    public void loadBackDemo1(BackTestDemo1 bean) {
        // A null bean, which the presenter sends on failure, and an empty data list both end the
        // refresh and show the no-data state.
        if (ObjectUtils.isEmpty(bean)||ObjectUtils.isEmpty(bean.getData())) {

            mPtrFrameLayout.refreshComplete();
            showNoData();


        } else {

                // The whole list is replaced, so a refresh never duplicates rows.
                mAdapter.setNewData(bean.getData());
                // Load-more ends at once, so the single demo1 response is the complete list and no
                // further page is requested.
                mAdapter.loadMoreEnd(true);
                // refreshComplete runs in both branches, so the pull-to-refresh header always
                // closes.
                mPtrFrameLayout.refreshComplete();
                showSuccess();

        }
    }

}
