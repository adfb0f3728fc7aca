/*
 * Shows the logged-in user's subscribed channels in a pull-to-refresh, paged list, and opens a
 * channel when a row is tapped. initData checks for a login and asks the presenter for page 1. The
 * presenter answers through loadMyFollow for page 1 and loadMoreMyFollow for later pages. Both
 * callbacks, the refresh handler and the load-more listener share pageNum, which is reset to 1 on
 * refresh and advanced only when a page arrives with items. Status and navigation bar styling
 * follows the app's night mode.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter;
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

public class MyFollowActivity extends BaseActivity<MyFollowPresenter>
        implements MyFollowContract.View{

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;

    /**
     * Next page to request. For example, after page 1 arrives non-empty it becomes 2, so the next
     * load-more asks for page 2 and the presenter routes that answer to loadMoreMyFollow. If page
     * 1 fails or is empty it stays 1, and a load-more request is answered through loadMyFollow
     * instead.
     */
    private int pageNum = 1;

    private ChannelBean.ItemBean bean;

    public static final String DATA = "channel-item-bean";

    private final String mPageName = "已订阅专栏";

    /**
     * Page statistics are started here and ended in onPause under the same page name, so each
     * visible period is counted once.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(MyFollowActivity.this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(MyFollowActivity.this, getClass(), mPageName);
    }

    /**
     * Users without a logged UID are sent to registration instead, and this screen is not started.
     */
    public static void launch(Context context) {
        String uid = UUIDUtils.getLoggedUID();
        if (TextUtils.isEmpty(uid)) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, MyFollowActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // On API levels above 22, both bars are colored and dark icons are used only in day mode.
        // On older levels only the status bar is styled, with fitsSystemWindows so content is laid
        // out below it.
        if (Build.VERSION.SDK_INT > 22)
        {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .statusBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .statusBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
        } else  {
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
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar actions 1 and 2 both go back; any other action is ignored.
                if (action == 2 || action == 1) {
                    onBackPressedSupport();
                }
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        // The built component injects mPresenter, which must be set before bindView or initData
        // call it.
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the presenter deliver the result to loadMyFollow,
                // which replaces the list instead of appending.
                pageNum = 1;
                mPresenter.getData(pageNum);
            }
        });

        bean = (ChannelBean.ItemBean) getIntent().getSerializableExtra(DATA);

        // The adapter starts with no data; loadMyFollow fills it with setNewData.
        mAdapter = new MyFollowlAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // With a preload number of 1, load-more fires when the last item comes into view.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current pageNum, which is above 1 once a first page has loaded, so
                // the result is appended.
                mPresenter.getData(pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are ChannelBean.ItemBean values; the tapped one is handed to
                // ChannelActivity.
                ChannelBean.ItemBean bean = (ChannelBean.ItemBean)adapter.getItem(position);

                ChannelActivity.launch(MyFollowActivity.this, bean);
            }
        });
    }

    @Override
    public void initData() {
        // Without a logged UID, this opens registration and closes this screen before any request
        // is made.
        String uid = UUIDUtils.getLoggedUID();
        if (TextUtils.isEmpty(uid)) {
            RegisterActivity.launch(this);
            finish();
            return ;
        }

        if (getIntent() == null) return ;
        mPresenter.getData(pageNum);
    }

    @Override
    public void onRetry() {
        // Retries with the current pageNum, after repeating the login check.
        initData();
    }

    @Override
    public void loadMyFollow(ChannelBean bean) {
        // A null bean means the request failed. A failure or an empty page shows the no-data
        // state. refreshComplete runs on every branch so the pull-down header always closes.
        if (bean == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            if (bean.getData() != null && bean.getData().size() > 0) {
                pageNum++;
                mAdapter.setNewData(bean.getData());
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            }
        }
    }

    @Override
    public void loadMoreMyFollow(ChannelBean bean) {
        // On failure, the list is marked as ended. An empty page uses loadMoreEnd(true), which
        // hides the end-of-list footer. A non-empty page is appended and pageNum advances.
        if (bean == null) {
            mAdapter.loadMoreEnd();
        } else {
            if (bean.getData() != null && bean.getData().size() > 0) {
                pageNum++;
                mAdapter.addData(bean.getData());
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }
}
