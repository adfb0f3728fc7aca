/*
 * Shows expired vouchers in a pull-to-refresh RecyclerView. initData reads the list type from the
 * arguments and asks the presenter for data. The presenter answers through loadVoucherList, which
 * either fills the adapter or shows the empty view. Pull-to-refresh and retry repeat the same
 * request. A VoucherReloadMessageEvent only marks the list as stale, and the reload runs the next
 * time the fragment becomes visible.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.VoucherReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.VoucherListExpiredAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VoucherExpiredListFragment extends BaseFragment<VoucherListPresenter> implements VoucherListContract.View {

  public static final String TYPE = "type";

  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.mPtrFrameLayout) PtrFrameLayout mPtrFrameLayout;
  private BaseQuickAdapter mAdapter;
  private String listType;
  private boolean isRefresh;

  /**
   * The type is stored in the arguments bundle so it survives fragment recreation; initData reads
   * it back from there.
   */
  public static VoucherExpiredListFragment newInstance(String type) {
    Bundle args = new Bundle();
    args.putString(TYPE, type);
    VoucherExpiredListFragment fragment = new VoucherExpiredListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initInjector(ApplicationComponent appComponent) {
    DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
  }

  @Override
  public int getContentLayout() {
    return R.layout.fragment_voucher_list;
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
  }

  @Override
  public void bindView(View view, Bundle savedInstanceState) {

    mAdapter = new VoucherListExpiredAdapter(getActivity(), null);
    // Keeps horizontal swipes between pager tabs from starting a pull-down refresh.
    mPtrFrameLayout.disableWhenHorizontalMove(true);
    mPtrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // The footer note is dropped when a refresh starts. It is added back only if the reload
        // returns items.
        mAdapter.removeAllFooterView();
        mPresenter.getData(listType, null);
      }
    });

    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, R.drawable.divider_0dp_8dp, true, false));
    // Load-more is off, so each request replaces the whole list.
    mAdapter.setEnableLoadMore(false);
  }

  @Override
  public void onRetry() {
    super.onRetry();
    initData();
  }

  @Override
  public void initData() {
    // Returns before listType is set when there are no arguments, so later refreshes would pass a
    // null type.
    if (getArguments() == null) return;
    listType = getArguments().getString(TYPE);
    mPresenter.getData(listType, null);
  }


  private void addFootedView(String msg) {
    // Clearing first keeps repeated successful loads from stacking several footers.
    mAdapter.removeAllFooterView();
    // The parent is passed only for layout parameters. Because attachToRoot is false, the view is
    // added to the list by the adapter.
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_voucher_footer, (ViewGroup) mRecyclerView.getParent(), false);
    TextView desc_tv = view.findViewById(R.id.desc_tv);
    desc_tv.setText(msg);
    mAdapter.addFooterView(view);
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();

    // Turns an event received while hidden into a single reload on the next visibility. Clearing
    // the flag stops later visibility changes from reloading again.
    if (isRefresh) {
      mPresenter.getData(listType, null);
      //恢复最初的状态
      isRefresh = false;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The isRegistered checks allow at most one register and one unregister per instance. EventBus
    // throws if the same subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(VoucherReloadMessageEvent event) {
    // Runs on whichever thread posts the event. It only sets a flag and leaves the network call to
    // onSupportVisible.
    isRefresh = true;
  }

  @Override
  public void loadUserinfo(JSONObject result) {
  }

  @Override
  public void loadVoucherList(VoucherList result) {
    // A null result is how the presenter reports a failed request. The refresh spinner is stopped
    // and the empty view is shown.
    if (result == null) {
      mPtrFrameLayout.refreshComplete();
      mSimpleMultiStateView.showForceEmptyView();
      return;
    }
    // An empty list also ends the refresh and shows the empty view. The footer stays removed.
    if (result.getData().size() == 0) {
      mAdapter.loadMoreEnd(true);
      mPtrFrameLayout.refreshComplete();
      mSimpleMultiStateView.showForceEmptyView();
    } else {
      List<VoucherList.Item> data = result.getData();
      // Replaces any earlier items, then shows the content and appends the footer note.
      mAdapter.setNewData(data);
      mAdapter.loadMoreEnd(true);
      mPtrFrameLayout.refreshComplete();
      showSuccess();
      addFootedView("仅展示过期30天内的优惠券记录");
    }
  }

  @Override
  public void loadVoucherUse(ResultBean result, VoucherList.Item item) {
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Returns when the base class provides no multi-state view, skipping the state layout setup.
    if (mSimpleMultiStateView == null) {
      return;
    }

    // The empty, retry and no-network states share one layout. Its reload action calls onRetry,
    // which reruns initData.
    mSimpleMultiStateView.setEmptyResource(R.layout.view_voucher_ed_empty)
        .setRetryResource(R.layout.view_voucher_ed_empty)
        .setLoadingResource(R.layout.view_loading)
        .setNoNetResource(R.layout.view_voucher_ed_empty)
        .build().setonReLoadlistener(() -> onRetry());
  }
}
