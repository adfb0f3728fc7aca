/*
 * Shows the logged-in user's followed portfolios as a list with pull-to-refresh and load-more,
 * filtered by a push-only spinner and ordered by a sort spinner. Every list request goes through
 * the presenter's getData using the shared order, weixin and page fields. Page one comes back to
 * loadResult and later pages to loadMoreResult, and both advance page only when the response has
 * data. Following an unfollowed portfolio first runs a userAction check, and loadActionResult then
 * either toggles the follow through opFollow or offers membership, while unfollowing toggles at
 * once. Notice changes arrive over EventBus and update the matching row in place.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.FollowNoPushPfAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.FollowPfAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFRecActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowPfFragment extends BaseFragment<FollowPfPresenter> implements FollowPfContract.View {

    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;

    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;

    @BindColor(R.color.black_a3)
    int black_a3;
    /**
     * Its type is chosen in bindView from the VIP status, and the click handlers cast its rows to
     * PfResult.Item.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh or by either spinner, and
     * grows only after a response with data. For example, initData requests 1, loadResult sets 2,
     * a load-more requests 2, and loadMoreResult sets 3.
     */
    private int page = 1;
    /**
     * Sort spinner position sent as the order parameter, with 0 as the first sort option.
     */
    private int order;
    // 是否微信推送:0--全部列表/1--只微信推送的组合
    private int weixin;

    /**
     * Each flag absorbs its spinner's first onItemSelected, which Android fires when the spinner
     * is first laid out, so that selection does not send a second request on top of initData.
     */
    private boolean isTypeInit;
    private boolean isSortInit;
    /**
     * Pairs each statistics start with exactly one end as the page is shown and hidden.
     */
    private boolean hasStarted;
    private final String mPageName = "组合-订阅";
    /**
     * Passed to the notice screen and compared with the event type in onMessageEvent; nothing
     * shown here changes it from 0.
     */
    private int type = 0;

    public static FollowPfFragment newInstance() {
        Bundle args = new Bundle();
        FollowPfFragment fragment = new FollowPfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component and injects this fragment, which is how mPresenter gets set.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class may not provide a state view; without one, no empty or retry handling is
        // set up.
        if (mSimpleMultiStateView == null) return;
        mSimpleMultiStateView.setEmptyResource(R.layout.view_pf_follow_empty)
                .setRetryResource(R.layout.view_pf_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_pf_follow_empty)
                .build().setonReLoadlistener(() -> onRetry());
        // Tapping the empty view opens the recommendation screen for logged-in users and
        // registration for everyone else.
        mSimpleMultiStateView.setOnEmptylistener(emptyView -> {
            Log.d("OnEmptylistener", "click");
            if (AuthUitls.hasAuth()) {
                PFRecActivity.launch(getActivity(), 1);
            } else {
                RegisterActivity.launch(getActivity());
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_follow_pf;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Horizontal swipes do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, so the presenter routes the response to
                // loadResult, which replaces the rows.
                page = 1;
                mPresenter.getData(order, weixin, page);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        // The sort listener picks its cast from the adapter type created here.
        if (VipUtitls.isVip() >= 0) {
            // Any isVip() value of zero or more selects FollowPfAdapter, and a negative value
            // selects FollowNoPushPfAdapter.
            mAdapter = new FollowPfAdapter(getActivity(), null);
        } else {
            mAdapter = new FollowNoPushPfAdapter(getActivity(), null);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // With a preload number of 1, the next page is requested when the list comes within one
        // item of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses page as it stands, which the last result callback already moved past the
                // last loaded page.
                mPresenter.getData(order, weixin, page);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Opens the tapped portfolio's stats screen using its uid and pfid.
            PfResult.Item item = (PfResult.Item) adapter.getItem(position);
            PFStatsMainActivity.launch(getActivity(), item.getUid(), item.getPfid());
        });
        mAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            switch (view12.getId()) {
                case R.id.pf_op_btn:
                    // A follow toggle needs a login; without one, only the registration screen
                    // opens.
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(getActivity());
                        return;
                    }
                    updateSelected(adapter, view12, position);
                    break;
                case R.id.check_box:
                    PfResult.Item item = (PfResult.Item) adapter.getItem(position);
                    // Passes the row position and the type field, the same two values
                    // onMessageEvent checks on incoming events.
                    PortfoiloNoticeActivity.launch(getContext(), "" + item.getPfid(), position, type);
                    item.setWeixin(item.getWeixin());
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.check_btn:
                    item = (PfResult.Item) adapter.getItem(position);
                    // Action 12 asks the server whether push for this portfolio is allowed. On
                    // status 1, loadActionResult toggles the follow; otherwise it offers
                    // membership.
                    mPresenter.userAction(UUIDUtils.getLoggedUID(), 12, item, adapter, position);
                    item.setWeixin(item.getWeixin());
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

        initHeafder();
    }

    @Override
    public void loadActionResult(ResultBean result, Object item, BaseQuickAdapter adapter, final int action, int pos) {
        if (result != null && result.getStatus() == 1) {
            opFollow((PfResult.Item) item, adapter, pos);
        } else {
            //非会员接口调用限制
            if (action == 12) {
                // The prompt gets "pfid|title"; for example, pfid 42 with title "A" gives "42|A".
                PfResult.Item it = (PfResult.Item) item;
                String data = String.format("%s|%s", it.getPfid(), it.getTitle());
                ShowPay.toPay(mContext, 12, data, "微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。", true);
            } else {
                // Other actions, such as action 1 from updateSelected, get the generic prompt for
                // that action code.
                ShowPay.toPay(mContext, action);
            }
        }
    }

    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        PfResult.Item item = (PfResult.Item) adapter.getItem(position);
        // Any nonzero follow value counts as followed.
        boolean selected = (item.getFollow() != 0) ? true : false;
        if (selected) {
            // Unfollowing needs no server check and toggles at once.
            opFollow(item, adapter, position);

        } else {
            // Following goes through action 1 first. opFollow runs later from loadActionResult,
            // and only if the server returns status 1.
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 1, item, adapter, position);
        }
        adapter.notifyDataSetChanged();
    }

    private void opFollow(PfResult.Item item, BaseQuickAdapter adapter, int position) {
        // Flips follow, so 0 becomes 1 and any nonzero value becomes 0.
        int follow = item.getFollow() == 0 ? 1 : 0;
        int pfid = item.getPfid();
        String uid = item.getUid();
        String loggedUID = UUIDUtils.getLoggedUID();
        // Hands the presenter the item's uid, its pfid, the logged-in uid and the new follow
        // value, in that order.
        mPresenter.follow(uid, pfid, loggedUID, follow);
        // The row changes locally as soon as the request starts; loadFollowResult never touches
        // the row.
        item.setFollow(follow);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFollowResult(ResultBean result) {
        // A null result or any status other than 0 shows nothing. Status 0 shows the server's
        // desc, or a fixed message when desc is empty.
        if (result != null) {
            if (result.getStatus() == 0) {
                String desc = result.getDesc();
                if (StringUtils.isEmpty(desc)) {
                    T("网络或服务异常");
                } else {
                    T(desc);
                }
            }
        }
    }

    @Override
    public void initData() {
        // The first load asks for page 1 of the full list (weixin 0) in the first sort order.
        page = 1;
        order = 0;
        weixin = 0;
        mPresenter.getData(order, weixin, page);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The flag keeps repeated visible calls from starting statistics twice.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void loadResult(PfResult result) {
        if (result != null) {
            // Empty or null data stops the refresh indicator, forces the empty view and leaves
            // page unchanged.
            if (ObjectUtils.isEmpty(result.getData())) {
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            } else {
                // setNewData replaces earlier rows, so a refresh or a filter change never appends.
                mAdapter.setNewData(result.getData());
                mAdapter.loadMoreComplete();
                mPtrFrameLayout.refreshComplete();
                showSuccess();
                // After page 1 this becomes 2, the page the next load-more asks for.
                page++;
            }
        } else {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        }
    }

    private void initHeafder() {
        // Type positions 0 and 1 become the weixin value, and sort positions 0 to 6 become the
        // order value.
        String[] dataType = new String[]{"全部自选列表", "只看微信推送"};
        String[] datas = new String[]{"按最晚关注时间", "按最早关注时间", "按最近调仓时间", "按运行收益排序", "按年化收益排序", "按最大回撤排序", "按夏普比率排序"};

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, dataType);
        typeAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(typeAdapter);
        // Both dropdowns span the full screen width.
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mTypeSpinner.setSelection(weixin);
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, datas);
        sortAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(sortAdapter);
        mSortSpinner.setSelection(order);
        mSortSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view can be null, so the recolor is guarded.
                if (view != null)
                    ((TextView) view).setTextColor(black_a3);
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }
                // Without a login, a filter change only opens registration; weixin and the list
                // stay as they were, though the spinner keeps the new choice.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                } else {
                    page = 1;
                    weixin = position;
                    mPresenter.getData(order, weixin, page);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null)
                    ((TextView) view).setTextColor(black_a3);
                if (!isSortInit) {
                    isSortInit = true;
                    return;
                }
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                } else {
                    // A new filter restarts at page 1, so the response replaces the list through
                    // loadResult.
                    page = 1;
                    order = position;
                    if (mAdapter instanceof FollowPfAdapter) {
                        ((FollowPfAdapter) mAdapter).setOrder(order);
                    } else {
                        ((FollowNoPushPfAdapter) mAdapter).setOrder(order);
                    }
                    mPresenter.getData(order, weixin, page);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void loadMoreResult(PfResult result) {
        // Null data, from a failed request, or an empty page ends load-more; page is not advanced.
        if (result != null && !ObjectUtils.isEmpty(result.getData())) {
            // addData appends the new page after the rows already shown.
            mAdapter.addData(result.getData());
            mAdapter.loadMoreComplete();
            mPtrFrameLayout.refreshComplete();
            page++;
        } else {
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        int pos = event.pos;
        // The event is ignored if its position is negative, past the end of the current data, or
        // its type differs from this fragment's type.
        if (pos > -1) {
            if (mAdapter.getData().size() <= pos) return;
            if (type != event.type) return;
            PfResult.Item item = (PfResult.Item) mAdapter.getItem(pos);
            // Marks the row as followed and copies the push setting from the event.
            item.setFollow(1);
            item.setWeixin(event.weixin);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册eventbus
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, pairing with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 反注册EventBus
        }
    }
}
