/*
 * Shows the vouchers a user can pick and reports the pick over EventBus. initData reads the list
 * type, pay type and preselected voucher id from the arguments and asks the presenter for page 1.
 * loadVoucherList marks the matching voucher and fills the adapter. Tapping a row or its child
 * view makes it the only selected item, posts it, and finishes the host activity. Tapping the
 * selected row instead clears the choice. A VoucherReloadMessageEvent sets a flag, and the list
 * reloads the next time the fragment becomes visible.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChooseVoucherMessageEvent;
import ai.tick.www.etfzhb.event.ChooseVoucherSVIPMessageEvent;
import ai.tick.www.etfzhb.event.VoucherReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.VoucherChooseListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VoucherChooseListFragment extends BaseFragment<VoucherListPresenter>
        implements VoucherListContract.View {
    /**
     * TYPE and PAYTYPE are public argument keys. VOUCHER_ID is private and is only written by
     * newInstance.
     */
    public static final String TYPE = "type";
    public static final String PAYTYPE = "paytype";
    private static final String VOUCHER_ID = "voucher";
    /**
     * Set by VoucherReloadMessageEvent and cleared in onSupportVisible once the reload has been
     * requested.
     */
    private boolean isRefresh;

    private String listType;
    /**
     * Compared as a string with String.valueOf of each item id. If it is null, no item is
     * preselected.
     */
    private String voucherid;
    private String paytype;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;

    /**
     * Packs the three values into the fragment arguments. initData reads them back later, so they
     * must be set before the fragment is shown.
     */
    public static VoucherChooseListFragment newInstance(String type, String paytype, String voucherID) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(VOUCHER_ID, voucherID);
        args.putString(PAYTYPE, paytype);
        VoucherChooseListFragment fragment = new VoucherChooseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_voucher_list;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Starts with null data. The list stays empty until loadVoucherList calls setNewData.
        mAdapter = new VoucherChooseListAdapter(getActivity(), null);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull-to-refresh gesture start only when the list cannot scroll any
                // further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Removes any footer before reloading page 1, so an old footer does not stay under
                // the new data.
                mAdapter.removeAllFooterView();
                mPresenter.getData(listType, paytype, "1");
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));
        // Load-more is turned off because only page "1" is ever requested.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VoucherList.Item item = (VoucherList.Item) adapter.getItem(position);
            List<VoucherList.Item> itemList = adapter.getData();
            // Clears every other row first, so at most one voucher stays chosen after the tap.
            for (int i = 0; i < itemList.size(); i++) {
                VoucherList.Item otherItem = itemList.get(i);
                if (i != position) {
                    otherItem.setChoosed(false);
                }
            }

            // A second tap on the chosen row posts a null event to clear the choice and keeps the
            // activity open. Type 1 uses ChooseVoucherMessageEvent, and any other type uses the
            // SVIP event.
            if (item.isChoosed()) {
                if (item.getType() == 1) {
                    EventBus.getDefault().post(new ChooseVoucherMessageEvent(null));
                } else {
                    EventBus.getDefault().post(new ChooseVoucherSVIPMessageEvent(null));
                }
                item.setChoosed(false);
            } else {
                if (item.getType() == 1) {
                    EventBus.getDefault().post(new ChooseVoucherMessageEvent(item));
                } else {
                    EventBus.getDefault().post(new ChooseVoucherSVIPMessageEvent(item));
                }

                // Selecting a voucher closes the host activity, which must be a BaseActivity or
                // the cast fails.
                item.setChoosed(true);
                ((BaseActivity) mContext).finish();
            }
            adapter.notifyDataSetChanged();
        });
        // Child-view clicks follow the same select, clear and finish steps as row clicks.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VoucherList.Item item = (VoucherList.Item) adapter.getItem(position);
            List<VoucherList.Item> itemList = adapter.getData();
            for (int i = 0; i < itemList.size(); i++) {
                VoucherList.Item otherItem = itemList.get(i);
                if (i != position) {
                    otherItem.setChoosed(false);
                }
            }

            if (item.isChoosed()) {
                if (item.getType() == 1) {
                    EventBus.getDefault().post(new ChooseVoucherMessageEvent(null));
                } else {
                    EventBus.getDefault().post(new ChooseVoucherSVIPMessageEvent(null));
                }
                item.setChoosed(false);
            } else {
                if (item.getType() == 1) {
                    EventBus.getDefault().post(new ChooseVoucherMessageEvent(item));
                } else {
                    EventBus.getDefault().post(new ChooseVoucherSVIPMessageEvent(item));
                }

                item.setChoosed(true);
                ((BaseActivity) mContext).finish();
            }
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void initData() {
        // Without arguments, nothing is requested and the list stays as it is.
        if (getArguments() == null) {
            return;
        }
        listType = getArguments().getString(TYPE);
        voucherid = getArguments().getString(VOUCHER_ID);
        paytype = getArguments().getString(PAYTYPE);
        mPresenter.getData(listType, paytype, "1");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads page 1 only once for each reload event, because the flag is reset right after
        // the request.
        if (isRefresh) {
            mPresenter.getData(listType, paytype, "1");
            isRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so EventBus does not keep delivering events to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second registration, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * With POSTING the handler runs on the thread that posts the event. It touches no UI and only
     * sets the flag.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VoucherReloadMessageEvent event) {
        isRefresh = true;
    }

    @Override
    public void loadVoucherList(VoucherList voucherList) {
        // A null list means the request failed, so the refresh spinner is stopped and the empty
        // view is shown.
        if (voucherList == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            if (voucherList.getData().size() == 0) {
                mAdapter.loadMoreEnd(true);
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            } else {
                List<VoucherList.Item> itemList = voucherList.getData();
                List<VoucherList.Item> itemList1 = new ArrayList<>();

                for (VoucherList.Item item : itemList) {

                    // For example, when voucherid is "12", the item with id 12 gives "12" and is
                    // marked as chosen.
                    if (String.valueOf(item.getId()).equals(voucherid)) {
                        item.setChoosed(true);
                    }
                    itemList1.add(item);

                }
                mAdapter.setNewData(itemList1);
                // The list is a single page, so loading is marked finished right after the data is
                // set.
                mAdapter.loadMoreEnd(true);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }
    }

    @Override
    public void loadUserinfo(JSONObject order) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early when the base layout has no multi-state view to set up.
        if (mSimpleMultiStateView == null) {
            return;
        }
        // Uses the same empty layout for the empty, retry and no-network states. A reload tap
        // calls onRetry, which runs initData again.
        mSimpleMultiStateView
                .setEmptyResource(R.layout.view_voucher_able_empty)
                .setRetryResource(R.layout.view_voucher_able_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_voucher_able_empty)
                .build()
                .setonReLoadlistener(this::onRetry);
    }

    @Override
    public void loadVoucherUse(ResultBean resultBean, VoucherList.Item item) {

    }
}
