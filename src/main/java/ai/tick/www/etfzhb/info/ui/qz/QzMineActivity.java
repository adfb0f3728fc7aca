/*
 * Shows one list of qz sections built from three server lists: owned, joined and hot, followed by
 * a fixed help section. initData asks the presenter for all three lists at once. loadResult stores
 * them in fields, and loadData turns them into QzMineModelsBean rows for QzMineAdapter. An
 * UpdateQzMessageEvent with status 1 reloads the same way. qzApply asks the server before the
 * create route is opened.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.UpdateQzMessageEvent;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzListResults;
import ai.tick.www.etfzhb.info.bean.QzMineModelsBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.QzMineAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;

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

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QzMineActivity extends BaseActivity<QzMinePresenter> implements QzMineContract.View {
    private static final String mPageName = "择时策略";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;

    private int num = 100;
    /**
     * Section rows handed to the adapter; this list is rebuilt from scratch on every loadData
     * call.
     */
    private List<QzMineModelsBean> data;
    /**
     * These lists keep the last loaded values, so a failed reload rebuilds the screen from the
     * previous data.
     */
    private List<QzInfoBean> mineQz;
    private List<QzInfoBean> joinQz;
    private List<QzInfoBean> activeQz;
    private List<NoticeConfigBean> pbms;

    /**
     * Without auth the user is sent to RegisterActivity instead, so a start through launch always
     * has a token available for the presenter's requests.
     */
    public static void launch(Activity mActivity) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mActivity);
        } else {
            mActivity.startActivity(new Intent(mActivity, QzMineActivity.class));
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        // LOLLIPOP_MR1 is API 22: up to that level the bars use fitsSystemWindows, and above it
        // the navigation bar is colored too. Only MODE_NIGHT_NO gets dark status-bar text and
        // icons. Every other default night mode, including follow-system, gets light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only action 2 is handled; every other title bar action does nothing.
        titleBar.setListener((v, action, extra) -> {
            // left (back) button
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_qz_mine;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with null data and gets its rows only from loadData. The item
        // animator is removed, so setNewData swaps the rows without animation.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        mAdapter = new QzMineAdapter(this, null, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mRecyclerView.setItemAnimator(null);
    }

    /**
     * Asks the presenter whether a new qz may be created; the answer arrives in loadQzApplyResult.
     */
    public void qzApply() {
        mPresenter.qzApply();
    }

    @Override
    public void initData() {
        // Without an intent nothing is requested and the list stays empty.
        if (getIntent() == null) {
            return;
        }
        mPresenter.getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus registration in onCreate is paired with unregister in onDestroy, so events stop
        // reaching the activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on the thread that posted the event, so the reload starts there; any
     * status other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateQzMessageEvent event) {
        if (event.status == 1) {
            mPresenter.getData();
        }
    }

    @Override
    public void loadResult(QzListResults results) {
        if (results != null) {
            // A missing sublist becomes an empty list, though getData() may still yield null,
            // which loadData covers. When results is null after a failed request, the fields keep
            // their earlier values and the list is still rebuilt from them.
            mineQz = results.getMineList() == null ? new ArrayList<>() : results.getMineList().getData();
            joinQz = results.getJoinedList() == null ? new ArrayList<>() : results.getJoinedList().getData();
            activeQz = results.getHotList() == null ? new ArrayList<>() : results.getHotList().getData();
        }
        loadData();
    }

    @Override
    public void loadQzApplyResult(ResultBean bean) {
        // Status 1 opens the create route. Otherwise a non-empty forbidden text is shown as the
        // error. A null bean, or one with neither, shows a fixed error text through T.
        if (bean != null && bean.getStatus() == 1) {
            Routers.open(this, "myetf://qz/create");
        } else if (bean != null && !StringUtils.isEmpty(bean.getForbidden())) {
            super.showError(bean.getForbidden());
        } else {
            T("网络或服务异常");
        }
    }

    /**
     * Example: owned has 2 entries, joined and hot are empty, giving rows with style 0 (2
     * entries), style 1 (empty) and style 3; the hot row is skipped. The owned and joined rows are
     * always added, even when empty, and style marks each section with a value from 0 to 3.
     */
    private void loadData() {
        data = new ArrayList<>();
        if (mineQz == null) {
            mineQz = new ArrayList<>();
        }
        QzMineModelsBean mineQzModelBean = new QzMineModelsBean();
        mineQzModelBean.setMineQz(mineQz);
        mineQzModelBean.style = 0;
        data.add(mineQzModelBean);

        if (joinQz == null) {
            joinQz = new ArrayList<>();
        }
        QzMineModelsBean joinQzModelBean = new QzMineModelsBean();
        joinQzModelBean.setJoinQz(joinQz);
        joinQzModelBean.style = 1;
        data.add(joinQzModelBean);

        if (activeQz == null) {
            activeQz = new ArrayList<>();
        }
        // Only the hot section is left out when its list is empty.
        if (!CollectionUtils.isEmpty(activeQz)) {
            QzMineModelsBean activeQzModelBean = new QzMineModelsBean();
            activeQzModelBean.setActiveQz(activeQz);
            activeQzModelBean.style = 2;
            data.add(activeQzModelBean);
        }

        pbms = new ArrayList<>();
        // The help rows are fixed text built here, both with the same value 7, and are not loaded
        // from the server.
        pbms.add(new NoticeConfigBean(7, "如何打造一个受欢迎的圈子？"));
        pbms.add(new NoticeConfigBean(7, "什么是原创作者分成计划？"));
        QzMineModelsBean pbmsModelBean = new QzMineModelsBean();
        pbmsModelBean.style = 3;
        pbmsModelBean.setPbms(pbms);
        data.add(pbmsModelBean);

        // setNewData replaces every previous row, and showSuccess runs after each rebuild,
        // including one that follows a failed request.
        mAdapter.setNewData(data);
        showSuccess();
    }

}
