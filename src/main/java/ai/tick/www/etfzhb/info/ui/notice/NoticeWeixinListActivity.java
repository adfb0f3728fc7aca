/*
 * Shows the user's WeChat push subscriptions in two lists, strategies and portfolios, inside one
 * ScrollView with pull-to-refresh, and lets the user switch each push on or off. The presenter's
 * weixinlist call fetches the data. loadWeixinList then stores it in weixinList, fills both
 * adapters and shows the "set/limit" counter. A toggle from a list row sends followst or follow to
 * the presenter. At the same moment it flips the item's off flag and changes the cached total, so
 * the counter and the limit check depend on weixinList having been loaded first.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.WeixinPfAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.WeixinStAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class NoticeWeixinListActivity extends BaseActivity<NoticeWeixinListPresenter> implements NoticeWeixinListContract.View {


    private boolean isRefash;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.mStRecyclerView)
    RecyclerView mStRecyclerView;
    /**
     * Adapter for the strategy list; its items are WeixinList.StItem, and the click handlers cast
     * them to that type.
     */
    private BaseQuickAdapter mStAdapter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.mPfRecyclerView)
    RecyclerView mPfRecyclerView;
    private BaseQuickAdapter mPfAdapter;
    /**
     * Section containers for the strategy and portfolio lists; loadWeixinList hides each one when
     * its list is empty.
     */
    @BindView(R.id.weixin_st_v)
    View stV; @BindView(R.id.weixin_pf_v)
    View pfV;
    /**
     * Last list received from the server, null until the first non-null load. The toggle handlers
     * change its total in place, so the counter reflects local changes until the next refresh
     * replaces it.
     */
    private WeixinList weixinList;
    @BindView(R.id.limit_text_tv)
    TextView mLimitTv;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray_b;
    /**
     * Page name passed to both the start and end statistics calls so the two calls match up.
     */
    private static final String mPageName="微信推送列表";
    /**
     * Opens this screen only when AuthUitls reports an auth state, and sends the user to
     * registration otherwise.
     */
    public static void launch(Context from) {
        if (AuthUitls.hasAuth()) {
            from.startActivity(new Intent(from, NoticeWeixinListActivity.class));
        }else{
            RegisterActivity.launch(from);
        }


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On SDK 22 and below only the status bar is styled, with fitsSystemWindows. Newer
        // versions also color the navigation bar. In each case dark icons and fonts are used only
        // when the default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();

            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();

            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        //设置 当键盘弹出时，不挤压布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only action code 2 from the title bar is handled, and it goes back; every other action
        // is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2){
                onBackPressed();
            }

        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    @Override
    public void initInjector(ApplicationComponent appComponent) {

        // Builds the component and injects this activity, which sets mPresenter through the
        // members injector.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Stops horizontal drags from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the outer ScrollView is at its top and the
                // strategy list itself can be pulled down; any scroll offset above 0 blocks it.
                if (scrollView.getScrollY() > 0) {
                    return false;
                } else {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mStRecyclerView, header);

                }

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the whole list; loadWeixinList calls refreshComplete on both success and
                // failure, which ends the refresh animation.
                mPresenter.weixinlist();


            }
        });
        // Starts with no data; setNewData in loadWeixinList supplies the items later.
        mStAdapter = new WeixinStAdapter(this, null);
        mStRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mStRecyclerView.setAdapter(mStAdapter);
        mStAdapter.setEnableLoadMore(false);

        //设置固定大小
        mStRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer ScrollView scrolls both lists as one page.
        mStRecyclerView.setNestedScrollingEnabled(false);

        mStAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the strategy detail through the router, passing the item's stid as a query
                // parameter.
                String url = "myetf://strategy/info?stid="+((WeixinList.StItem) adapter.getItem(position)).getStid();
                Routers.open(NoticeWeixinListActivity.this, url);
            }

        });
        // A child view in a strategy row toggles its push. The item's off flag and the cached
        // total change right away, without waiting for the request result, which loadFollowResult
        // ignores.
        mStAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WeixinList.StItem pfItem= (WeixinList.StItem) adapter.getItem(position);
            // The push is on, so it is switched off with null time and text, and the total drops
            // by one. For example, 3/5 becomes 2/5.
            if(!pfItem.isOff()){
                mPresenter.followst(pfItem.getStid(),1,1,null,null);
                pfItem.setOff(true);
                if(weixinList!=null){
                    weixinList.setTotal(weixinList.getTotal()-1);
                    mLimitTv.setText(String.format("已设置微信推送数量（%s/%s）",weixinList.getTotal(),weixinList.getLimit()));
                }

            }else {
                // Turning a push on is refused once total has reached limit. For example, with
                // total 5 and limit 5 a dialog is shown and nothing changes; with total 4 the
                // request is sent and the counter shows 5/5.
                if(weixinList.getTotal()>=weixinList.getLimit()){
                    showDial(String.format("设置微信推送的组合或策略不能超过%s个，请先清理不需要的微信推送。",weixinList.getLimit()),this);
                }else {
                    // Switches the push on with a send time of 08:30 and a message text.
                    mPresenter.followst(pfItem.getStid(),1,1,"08:30","上车啦");
                    pfItem.setOff(false);
                    if(weixinList!=null){
                        weixinList.setTotal(weixinList.getTotal()+1);
                        mLimitTv.setText(String.format("已设置微信推送数量（%s/%s）",weixinList.getTotal(),weixinList.getLimit()));
                    }

                }

            }
            // Redraws the whole list so the row shows its new off state.
            adapter.notifyDataSetChanged();
        }
        );
        mPfAdapter = new WeixinPfAdapter(this,null);

        mPfRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPfRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        mPfRecyclerView.setAdapter(mPfAdapter);
        mPfAdapter.setEnableLoadMore(false);

        //设置固定大小
        mPfRecyclerView.setHasFixedSize(true);
        mPfRecyclerView.setNestedScrollingEnabled(false);

        mPfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WeixinList.PfItem data=(WeixinList.PfItem) adapter.getItem(position);
                // Opens the portfolio stats page, passing the item's uid and pfid.
                Routers.open(NoticeWeixinListActivity.this, String.format("myetf://pfstats?uid=%s&pfid=%s",data.getUid(),data.getPfid()));
            }
        });
        // Same toggle logic as for strategies, but it goes through follow for the portfolio id and
        // uses "1" in place of a time when switching on. The same shared total and limit cover
        // both lists.
        mPfAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    WeixinList.PfItem pfItem= (WeixinList.PfItem) adapter.getItem(position);
                    if(!pfItem.isOff()){
                        mPresenter.follow(pfItem.getPfid(),1,1,null,null);
                        pfItem.setOff(true);
                        if(weixinList!=null){
                            weixinList.setTotal(weixinList.getTotal()-1);
                            mLimitTv.setText(String.format("已设置微信推送数量（%s/%s）",weixinList.getTotal(),weixinList.getLimit()));
                        }

                    }else {
                        if(weixinList.getTotal()>=weixinList.getLimit()){
                            showDial(String.format("设置微信推送的组合或策略不能超过%s个，请先清理不需要的微信推送。",weixinList.getLimit()),this);
                        }else {
                            mPresenter.follow(pfItem.getPfid(),1,1,"1","上车啦");
                            pfItem.setOff(false);
                            if(weixinList!=null){
                                weixinList.setTotal(weixinList.getTotal()+1);
                                mLimitTv.setText(String.format("已设置微信推送数量（%s/%s）",weixinList.getTotal(),weixinList.getLimit()));
                            }

                        }

                    }
                    adapter.notifyDataSetChanged();
                }
        );


    }
    /**
     * 初始化
     */
    @Override
    public void initData() {

        // Skips the load when there is no intent. Otherwise it fetches the list once on creation.
        if (getIntent() == null) {
            return;
        }
        mPresenter.weixinlist();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_weixin_list;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, so each visible span is counted under mPageName.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }
    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }
    @Override
    public void loadFollowResult(ResultBean st) {

    }


    /**
     * 对话框内容提示
     */
    private void showDial(String message, Context context) {
        // Sets a static divider color in the dialog library, which affects every CircleDialog
        // built afterward, not just this one.
        CircleColor.divider=context.getResources().getColor(R.color.black_a11);
        // Shows a cancelable message dialog with a single dismiss button. The context must be a
        // BaseActivity, because its fragment manager is used to show the dialog.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, (v)->{
                    TextView tvDialog = v.findViewById(R.id.dlg_tv);
                    // 修改显示内容
                    tvDialog.setText(message);
                    tvDialog.setTextSize(16);
                    v.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                    tvDialog.setTextColor(context.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog((params)->{
                    params.backgroundColor=context.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress=context.getResources().getColor(R.color.black_a6);

                })
                .configPositive((params)->{
                    params.textSize=17;
                    params.textColor=context.getResources().getColor(R.color.org_c1);

                })
                .setPositive("我知道了",  (v)->{
                })
                .show(((BaseActivity)context).getSupportFragmentManager());


    }

    /**
     * 加载微信推送列表
     */
    @Override
    public void loadWeixinList(WeixinList list) {
        // A null list means the request failed. That case and the case where both lists are empty
        // end in showNoData; any other case ends in showSuccess.
        if (null != list) {
            weixinList=list;
            mLimitTv.setText(String.format("已设置微信推送数量（%s/%s）",list.getTotal(),list.getLimit()));
            // Called before the list checks so the pull-to-refresh header closes whatever the
            // contents are.
            mPtrFrameLayout.refreshComplete();

            List<WeixinList.StItem> stList=list.getStrategy();
            if(!ObjectUtils.isEmpty(stList)){
                mStAdapter.setNewData(stList);
                // Marks loading as finished with the footer hidden, since each list arrives whole
                // in one response.
                mStAdapter.loadMoreEnd(true);
                stV.setVisibility(View.VISIBLE);
            }else {
                stV.setVisibility(View.GONE);
            }
            List<WeixinList.PfItem> pfList=list.getPortfolio();
            if(!ObjectUtils.isEmpty(pfList)){
                mPfAdapter.setNewData(pfList);
                mPfAdapter.loadMoreEnd(true);
                pfV.setVisibility(View.VISIBLE);
            }else {
                pfV.setVisibility(View.GONE);
            }
            // Both sections are already hidden here; the no-data state replaces the content, and
            // showSuccess is skipped.
            if(ObjectUtils.isEmpty(pfList)&&ObjectUtils.isEmpty(stList)){
                showNoData();
                return;
            }
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return ;
        }

        showSuccess();
    }
}
