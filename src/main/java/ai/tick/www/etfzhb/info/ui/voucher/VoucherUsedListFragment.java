/*
 * Shows a list of used vouchers of one type in a pull-to-refresh RecyclerView. The type comes from
 * the fragment arguments in initData, and the presenter's getData fetches the list. The result
 * comes back through loadVoucherList, which fills the adapter, ends the pull refresh and switches
 * the multi-state view. A VoucherReloadMessageEvent only sets isRefresh, so the reload waits until
 * the fragment next becomes visible. EventBus registration follows onCreate and onDestroy.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.VoucherReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.VoucherListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VoucherUsedListFragment extends BaseFragment<VoucherListPresenter> implements VoucherListContract.View {
    /**
     * Argument key that newInstance writes and initData reads back as listType.
     */
    public static final String TYPE = "type";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Null until initData runs; pull-to-refresh and onSupportVisible reuse it for every later
     * fetch.
     */
    private String listType;
    private BaseQuickAdapter mAdapter;

    /**
     * Fragments should be created here so that initData finds the type in the arguments; without
     * arguments nothing is ever loaded.
     */
    public static VoucherUsedListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        VoucherUsedListFragment fragment = new VoucherUsedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callback for the presenter's result, with three outcomes. Null data and an empty list both
     * end the pull refresh and force the empty view. Only a non-empty list replaces the adapter
     * rows and adds the footer note.
     */
    @Override
    public void loadVoucherList(VoucherList data) {
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
            return;
        }
        if (data.getData().size() == 0) {
            // The whole list arrives in one response and load-more is turned off, so the adapter
            // is told there is nothing more to load.
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
            return;
        }
        // setNewData replaces all rows. The footer is added after the data, and addFootedView
        // clears any older footer first.
        mAdapter.setNewData(data.getData());
        mAdapter.loadMoreEnd(true);
        mPtrFrameLayout.refreshComplete();
        addFootedView("仅展示使用30天内的优惠券记录");
        showSuccess();
    }

    /**
     * Part of the shared view contract; this list does nothing with user info.
     */
    @Override
    public void loadUserinfo(JSONObject userinfo) {

    }

    /**
     * Part of the shared view contract; used vouchers are only listed here, never used.
     */
    @Override
    public void loadVoucherUse(ResultBean data, VoucherList.Item voucher) {

    }


    @Override
    public void initInjector(ApplicationComponent mAppComponent) {
        // Builds the component and injects mPresenter through
        // VoucherUsedListFragment_MembersInjector. It must run before initData, which calls
        // mPresenter.
        DaggerHttpComponent.builder()
                .applicationComponent(mAppComponent)
                .build()
                .inject(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_voucher_list;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with no data; rows come only from loadVoucherList.
        mAdapter = new VoucherListAdapter(getActivity(), null);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses mRecyclerView rather than the content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The footer is dropped before reloading; loadVoucherList adds it back only when
                // the new list is non-empty.
                mAdapter.removeAllFooterView();
                mPresenter.getData(listType, null);
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onRetry() {
        // Reruns initData, which reads the type again and refetches.
        super.onRetry();
        initData();
    }

    @Override
    public void initData() {
        // Without arguments listType stays null and no request is made.
        if (getArguments() == null) {
            return;
        }
        listType = getArguments().getString(TYPE);
        mPresenter.getData(listType, null);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // isRefresh is set by onMessageEvent while the fragment may be hidden. The list reloads
        // once on the next visibility, then the flag is cleared.
        if (isRefresh) {
            mPresenter.getData(listType, null);
            isRefresh = false;
        }
    }

	@Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard makes the call harmless if registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * POSTING runs on the poster's thread, so the handler only sets a flag and touches no views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VoucherReloadMessageEvent event) {
        isRefresh = true;
    }

    private boolean isRefresh;

    /**
     * Keeps at most one footer. Inflating against the RecyclerView's parent with attach false
     * gives the footer proper layout params without adding it there.
     */
    private void addFootedView(String message) {
        mAdapter.removeAllFooterView();
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_voucher_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView desc_tv = footerView.findViewById(R.id.desc_tv);
        desc_tv.setText(message);
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class may leave the state view null; then no empty or retry layouts are set up.
        if(mSimpleMultiStateView == null){
            return;
        }
        // The empty, retry and no-network states share one layout; the reload listener on it calls
        // onRetry, which refetches.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_voucher_used_empty)
                .setRetryResource(R.layout.view_voucher_used_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_voucher_used_empty)
                .build()
                .setonReLoadlistener(() -> {
                    onRetry();
                });
    }
}
