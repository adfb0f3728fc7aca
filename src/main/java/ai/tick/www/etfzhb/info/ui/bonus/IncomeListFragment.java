/*
 * Shows one list of IncomeListBean items in a RecyclerView, with the list type taken from the
 * arguments that newInstance sets. initData reads the type and asks
 * IncomeListPresenter.balancelist for it. The answer comes back in loadResult, which either fills
 * the adapter and adds a footer or shows the no-data state. After the first answer, the fragment
 * requests the same type again each time it becomes visible.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.IncomeAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class IncomeListFragment extends BaseFragment<IncomeListPresenter>
        implements IncomeListContract.View {

  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  public static final String TYPE = "type";
  private BaseQuickAdapter mAdapter;
  private int type;
  /**
   * Becomes true after the first loadResult, whether or not it had data. Until then
   * onSupportVisible sends no request, so the first load is not doubled.
   */
  private boolean isLoaded;

  public static IncomeListFragment newInstance(int type) {
    Bundle bundle = new Bundle();
    bundle.putInt(TYPE, type);
    IncomeListFragment fragment = new IncomeListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initInjector(ApplicationComponent appComponent) {
    DaggerHttpComponent
        .builder()
        .applicationComponent(appComponent)
        .build()
        .inject(IncomeListFragment.this);
  }

  @Override
  public void bindView(View view, Bundle savedInstanceState) {
    // Starts with null data; rows arrive later through setNewData.
    mAdapter = new IncomeAdapter(getActivity(), null);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setEnableLoadMore(false);
  }

  @Override
  public void initData() {
    // With no arguments, type stays 0 and no request is sent. isLoaded then never becomes true, so
    // onSupportVisible never requests either.
    if (getArguments() == null) {
      return;
    }
    type = getArguments().getInt(TYPE);
    mPresenter.balancelist(type);
  }

  @Override
  public int getContentLayout() {
    return R.layout.content_income_list;
  }

  void addFootedView() {

    // Old footers are removed first, so repeated reloads do not stack one footer per load.
    mAdapter.removeAllFooterView();
    View footedView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_income_list_footer,
        (ViewGroup) mRecyclerView.getParent(), false);
    mAdapter.addFooterView(footedView);
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    if (isLoaded) mPresenter.balancelist(type);
  }

  @Override
  public void loadResult(List<IncomeListBean.Item> incomelist) {
    if (incomelist != null && incomelist.size() != 0) {
      mAdapter.setNewData(incomelist);
      // Marks the list as complete, since load-more is disabled and every row arrives in one
      // answer.
      mAdapter.loadMoreEnd();
      addFootedView();
      showSuccess();
    } else {
      // A null list (request failure) and an empty list both end up here.
      showNoData();
    }
    isLoaded = true;
  }
}
