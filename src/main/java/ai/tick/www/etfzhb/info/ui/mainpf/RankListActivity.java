/*
 * Shows a full ranking list of portfolios for one ranking type, which is an int passed in the
 * launch intent: 1, 2, 3, or any other value for the overall list. The type picks both the row
 * adapter and the title, and initData asks the injected presenter for up to 1000 entries. The
 * presenter answers through loadResult, which fills the rows and adds a header and an optional
 * update-time footer. Tapping a row opens portfolio stats from that row's first two numbers, and
 * analytics timing runs from onResume to onPause.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RankListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RankListAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RankListMAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RankListQAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RankListYAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 排名页
 */
public class RankListActivity extends BaseActivity<RankListPresenter> implements RankListContract.View {

    /**
     * Intent extra key for the ranking type; it is read with a default of 0, which falls into the
     * overall-list branch.
     */
    private static final String TYPE = "type";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    private BaseQuickAdapter mAdapter;
    private int type;
    /**
     * Replaced in initData by the title for the type, then passed to both statistics calls.
     */
    private String mPageName = "排名";

    @Override
    public int getContentLayout() {
        return R.layout.activity_ranklist;
    }

    /**
     * Without auth, the registration screen opens instead and this activity is not started.
     */
    public static void launch(Context context, int type) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        final Intent intent = new Intent(context, RankListActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // API 22 and below use fitsSystemWindows and style only the status bar, while newer
        // versions also color the navigation bar; dark icons are chosen only in day mode.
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
        // Builds the HTTP component on top of the application component and injects this activity,
        // which sets mPresenter before initData uses it.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The title bar action at position 2 acts as back.
        titleBar.setListener((view,position,title)-> {
            switch (position){
                case 2:
                    onBackPressedSupport();
                    break;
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
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read here as well as in initData, so the adapter matches the type before any data
        // arrives.
        type = getIntent().getIntExtra(TYPE, 0);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        // Types 1, 2 and 3 each get their own row adapter; 0 or any other value uses
        // RankListAdapter.
        if (type == 1) {
            mAdapter = new RankListMAdapter(this, null);
        } else if (type == 2) {
            mAdapter = new RankListQAdapter(this, null);
        } else if (type == 3) {
            mAdapter = new RankListYAdapter(this, null);
        } else {
            mAdapter = new RankListAdapter(this, null);
        }
        mRecyclerView.setAdapter(mAdapter);
        // All rows arrive in one request, so paging is switched off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Each item is an Object[] whose first two entries must be boxed Doubles, or the
            // double-then-int casts throw ClassCastException. Example: {17.0, 305.0} launches
            // stats with "305" and 17.
            Object[] objects = (Object[]) adapter.getItem(position);
            if (objects != null) {
                PFStatsMainActivity.launch(this, String.valueOf((int) (double) objects[1]), (int) (double) objects[0]);
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() == null) return;
        type = getIntent().getIntExtra(TYPE, 0);
        // Requests at most 1000 rows; the result comes back through loadResult.
        mPresenter.getData(type, 1000);
        if (type == 1) {
            mPageName="组合月榜";
        } else if (type == 2) {
            mPageName="组合季榜";
        } else if (type == 3) {
            mPageName="组合年榜";
        } else {
            mPageName="组合总榜";
        }
        titleBar.getCenterTextView().setText(mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startStatistics in onResume, so each visible span is timed under the same
        // page name.
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void loadResult(RankListBean bean) {
        // A null bean shows the failure state and leaves any earlier rows in place.
        if (bean != null) {
                // The header is removed and re-added on every load, so reloads never stack
                // duplicate headers.
                addHeaderView();
                mAdapter.setNewData(bean.getData());
                // The footer is replaced only when update_time is non-empty; otherwise any
                // existing footer stays.
                if(!StringUtils.isEmpty(bean.getUpdate_time())){
                    addFootedView(bean.getUpdate_time());
                }
                // Marks loading as finished, since no further pages are requested.
                mAdapter.loadMoreEnd();
                showSuccess();

        } else {
            showFaild();
        }
    }

    private void addFootedView(String updateTime) {
        mAdapter.removeAllFooterView();
        // Inflated against the list's parent for layout params but not attached; the adapter adds
        // it as the footer.
        View headview = LayoutInflater.from(this).inflate(R.layout.layout_rank_updatetime, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) headview.findViewById(R.id.ranking_update_time_lv)).setText(updateTime);
        mAdapter.addFooterView(headview);
    }

    private void addHeaderView() {
        mAdapter.removeAllHeaderView();
        View headview = LayoutInflater.from(this).inflate(R.layout.layout_rank_header, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headview);
    }
}
