/*
 * Shows a pull-to-refresh list of recommended or hot portfolios, picked by the int extra under
 * TYPE, and lets the user open a portfolio's statistics or follow it. initData reads the type and
 * asks the presenter for data. The presenter answers through three callbacks: loadResult fills the
 * adapter, loadActionResult routes to a notice or payment screen, and loadFollowResult shows an
 * error toast. The type field is shared by refresh, those callbacks and the EventBus handler. That
 * handler applies follow confirmations from other screens to a row only when the event's type
 * matches this screen's.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RecPfAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.mainpf.RecPfContract;
import ai.tick.www.etfzhb.info.ui.mainpf.RecPfPresenter;
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MultiStateView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐更多
 */
public class PFRecActivity extends BaseActivity<RecPfPresenter> implements RecPfContract.View {
    /**
     * Intent extra key for the list kind; its value is PF_TYPE_REC or PF_TYPE_HOT, and initData
     * treats any value other than PF_TYPE_REC as the hot list.
     */
    public static final String TYPE = "type";
    public static final int PF_TYPE_REC = 1;
    public static final int PF_TYPE_HOT = 2;


    /**
     * Page name passed to both the start and end statistics calls in onResume and onPause, so the
     * two calls stay paired on the same name.
     */
    private final String mPageName = "推荐组合";

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);

    }

    /**
     * Opens the list for the given type only when a logged UID exists; an empty or null UID routes
     * to registration and the type is dropped.
     */
    public static void launch(Context context, int type) {
        if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, PFRecActivity.class);
            intent.putExtra(TYPE, type);
            context.startActivity(intent);
        }
    }

    private Context mContext;

    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // At or below API 22 the bars fit system windows and only the status bar is coloured;
        // above it the navigation bar is coloured too. In each case MODE_NIGHT_NO gets dark icons
        // and any other night mode gets light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3f).
                        init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3f).
                        init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Action codes other than the two handled ones are ignored.
        titleBar.setListener((v, action, extra) -> {
            // 2: left button, 4: right button
            if (action == 2) {
                onBackPressedSupport();
            } else if (action == 4) {
                SearchMainActivity.launch(mContext);
            }

        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pf_rec;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mContext = this;


        // Keeps horizontal swipes inside the list from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may begin only when the RecyclerView itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads with the type stored by initData; loadResult then ends the refresh
                // animation.
                mPresenter.getData(type);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, RecyclerView.VERTICAL, R.drawable.divider_15dp, true, false));
        // The adapter starts with no data and loadResult fills it with setNewData; load-more is
        // off, so each request yields one whole page.
        mAdapter = new RecPfAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A row tap opens the statistics screen for that portfolio's owner uid and pfid.
            PfResult.Item p = (PfResult.Item) adapter.getItem(position);

            PFStatsMainActivity.launch(mContext, p.getUid(), p.getPfid());
        });

        mAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            int id = view12.getId();
            // Only the operate button reacts; unauthenticated users go to registration instead.
            if (id == R.id.pf_op_btn) {
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                } else {
                    updateSelected(adapter, view12, position);

                }
            }
        });
    }

    @Override
    public void loadActionResult(ResultBean resultBean, Object o, BaseQuickAdapter baseQuickAdapter, int pos, int i) {
        // Callback for the presenter's userAction: status 1 opens the notice screen with the pfid
        // as a string, the action code i and this screen's type; a null result or any other status
        // opens payment with the row position.
        if (resultBean != null && resultBean.getStatus() == 1) {// 已购买了
            PortfoiloNoticeActivity.launch(mContext, ((PfResult.Item) o).getPfid() + "", i, type);

        } else {
            ShowPay.toPay(mContext, pos);
        }
    }

    /**
     * Already-followed rows toggle directly through opFollow; unfollowed rows first go through the
     * presenter's userAction with action 1, whose answer arrives in loadActionResult.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int pos) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        PfResult.Item item = (PfResult.Item) adapter.getItem(pos);
        //是否已关注
        boolean followed = item.getFollow() != 0;
        if (followed) {
            opFollow(item, adapter, pos);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 1, item, adapter, pos);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips the follow flag, sends it to the presenter and updates the row at once, without
     * waiting for loadFollowResult.
     */
    private void opFollow(PfResult.Item item, BaseQuickAdapter adapter, int pos) {

        // Example: follow 1 gives 0 and 0 gives 1; any other non-zero value also gives 0.
        int followed = item.getFollow() == 0 ? 1 : 0;
        int pfid = item.getPfid();
        String uid = item.getUid();
        String myUid = UUIDUtils.getLoggedUID();
        mPresenter.follow(uid, pfid, myUid, followed);
        item.setFollow(followed);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFollowResult(ResultBean resultBean) {
        // Only status 0 is reported, showing the server's desc, or a generic network or service
        // error text when desc is empty.
        if (resultBean != null && resultBean.getStatus() == 0) {
            String desc = resultBean.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
    }

    @BindView(R.id.desc_tv)
    TextView descTv;

    private int type;

    @Override
    public void initData() {

        initStateView();
        Intent intent = getIntent();
        // A missing extra defaults to PF_TYPE_REC.
        type = intent.getIntExtra(TYPE, PF_TYPE_REC);
        mPresenter.getData(type);

        if (type == PF_TYPE_REC) {
            descTv.setText("最近调仓的 4 级以上组合");
        } else {
            descTv.setText("最近一周最热门的组合");
        }
    }

    @Override
    public void onRetry() {
        // Retry reruns the whole setup: it configures the state view again and requests data for
        // the type.
        initData();
    }

    private void initStateView() {
        // Skips setup when the layout provides no multi-state view.
        if (mSimpleMultiStateView == null) return;
        // Retry and no-network share one layout. Reload calls onRetry, and a tap on the empty view
        // opens ModelOptActivity for authenticated users or registration otherwise.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_pf_follow_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build()
                .setonReLoadlistener(new MultiStateView.onReLoadlistener() {
                    @Override
                    public void onReload() {
                        onRetry();
                    }
                });
        mSimpleMultiStateView.setOnEmptylistener(view -> {
            if (AuthUitls.hasAuth()) {
                ModelOptActivity.launch(PFRecActivity.this);
            } else {
                RegisterActivity.launch(PFRecActivity.this);
            }
        });
    }

    @Override
    public void loadResult(PfResult pfResult) {
        // Each branch calls refreshComplete so a pull never stays spinning. Empty data forces the
        // empty view, a null result shows no-data, and otherwise the new rows replace the old
        // list.
        if (pfResult != null) {
            if (ObjectUtils.isEmpty(pfResult.getData())) {
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            } else {
                mAdapter.setNewData(pfResult.getData());
                mAdapter.loadMoreComplete();
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    //关注消息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent messageEvent) {
        int pos = messageEvent.pos;
        // Acts only when pos lies within the current data and the event's type matches. Example:
        // with 3 rows, pos 3 or -1 is dropped, as is an event from the other list kind.
        if (pos > -1 && mAdapter.getData().size() > pos && type == messageEvent.type) {
            PfResult.Item item = (PfResult.Item) mAdapter.getItem(pos);
            // POSTING runs this on the poster's thread, so events must be posted on the main
            // thread for this adapter update.
            item.setFollow(1);
            item.setWeixin(messageEvent.weixin);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets follow events reach the list even
        // while another screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
