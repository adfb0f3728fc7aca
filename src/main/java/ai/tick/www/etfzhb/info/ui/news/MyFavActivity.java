/*
 * Shows the logged-in user's favourite articles as a paged list with pull-to-refresh and
 * load-more. The presenter is asked for a page number and calls back loadMyFav for page 1, which
 * replaces the list, or loadMoreMyFav for later pages, which append to it. pageNum is the shared
 * cursor: it returns to 1 on refresh or reload and advances only after a page arrives with items.
 * An EventBus message can mark the list as stale, and the next onResume then reloads it from page
 * 1. Users without a login are sent to registration instead.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NewsReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 我的收藏的文章
 */
public class MyFavActivity extends BaseActivity<MyFavPresenter> implements MyFavContract.View {
    public static final String DATA = "channel-item-bean";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    private BaseQuickAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and becomes 2 after the first non-empty page, so
     * load-more then asks for page 2.
     */
    private int pageNum = 1;

    private ChannelBean.ItemBean bean;
    /**
     * Set from NewsReloadMessageEvent and consumed in onResume; it holds until the screen is next
     * resumed.
     */
    private boolean reload;
    private final String mPageName = "我的收藏";

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
        // Reload from the first page once, then clear the flag so later resumes do not refetch.
        if (reload) {
            pageNum = 1;
            initData();
            reload = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    public static void launch(Context context) {
        // Without a logged-in UID, registration opens and this screen is not started.
        if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
        } else {
            context.startActivity(new Intent(context, MyFavActivity.class));
        }
    }


    /**
     * Runs on the poster's thread and only records the flag; no UI work happens here, because the
     * refetch waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NewsReloadMessageEvent event) {
        reload = event.reload;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API levels above LOLLIPOP_MR1 also colour the navigation bar, while older ones only
        // colour the status bar and fit system windows. In both branches only explicit
        // MODE_NIGHT_NO gets dark icons and fonts; any other night setting gets light ones.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else{
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            }else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            // Only the left button or left text closes the screen; other title bar actions are
            // ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON
                    || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build().inject(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in bindView so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registering here rather than in onResume means events posted while another screen is on
        // top still set the reload flag.
        EventBus.getDefault().register(this);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the RecyclerView itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                mPresenter.getData(pageNum);
            }
        });
        bean = (ChannelBean.ItemBean) getIntent().getSerializableExtra(DATA);
        mAdapter = new ETFRecNewsAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires once the list is scrolled to within one item of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current cursor, which the last successful page load has already
                // advanced past the pages shown.
                mPresenter.getData(pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Items are cast to NewsBean.PostsBean, so the adapter's data must hold that type.
            NewsReadActivity.launch(this, (NewsBean.PostsBean) adapter.getItem(position), true);
        });
    }

    @Override
    public void initData() {
        // Login is checked again here; without it the screen opens registration and closes itself.
        if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(this);
            finish();
        } else {
            if (getIntent() == null) {
                return;
            }
            mPresenter.getData(pageNum);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_fav;
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadMyFav(NewsBean newsBean) {
        // A null bean means the request failed. Both null and an empty list end the refresh
        // spinner and show the empty state without changing pageNum.
        if (newsBean == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else if (newsBean.getData() == null || newsBean.getData().size() <= 0) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            // Advance only on a non-empty first page; for example, 1 becomes 2 so the next
            // load-more fetches page 2.
            pageNum++;
            mAdapter.setNewData(newsBean.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
    }

    @Override
    public void loadMoreMyFav(NewsBean newsBean) {
        if (newsBean == null) {
            // Failure: marks loading as failed so the footer offers a retry.
            mAdapter.loadMoreFail();
        } else if (newsBean.getData() == null || newsBean.getData().size() <= 0) {
            // An empty later page means the list is exhausted, so load-more stops and the true
            // argument hides its footer.
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd(true);
        } else {
            pageNum++;
            mAdapter.addData(newsBean.getData());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        }
    }

}
