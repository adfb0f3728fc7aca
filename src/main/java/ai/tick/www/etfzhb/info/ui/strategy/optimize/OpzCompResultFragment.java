/*
 * Lists the best parameter sets of a batch optimization report, read from the static
 * Constants.batchTaskReport. The list has a fixed header, a footer that names the
 * earliest-starting parameter and its time, and a label spanning the whole test period. bindView
 * creates the adapter and sets up the RecyclerView, and initData then fills that adapter, so
 * bindView has to run first. Tapping a row asks the hosting OpzBatchReportActivity to load that
 * parameter, using the report's task id and the row's number.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzBatchCompAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OpzCompResultFragment extends BaseFragment {

  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.date_range_tv)
  TextView dateRangeTv;

  private BaseQuickAdapter mAdapter;
  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  /**
   * An adapter set here before bindView is replaced there by a new OpzBatchCompAdapter.
   */
  public void setAdapter(BaseQuickAdapter adapter) {
    mAdapter = adapter;
  }

  public static OpzCompResultFragment newInstance() {
    Bundle bundle = new Bundle();
    OpzCompResultFragment simpleFragment = new OpzCompResultFragment();
    simpleFragment.setArguments(bundle);
    return simpleFragment;
  }

  @Override
  public int getContentLayout() {
    return R.layout.fragment_opz_batch_comp_result;
  }

  @Override
  public void initInjector(ApplicationComponent appComponent) {

  }

  @Override
  public void bindView(View v, Bundle savedInstanceState) {

    // The adapter starts with null data; initData supplies the rows through setNewData.
    mAdapter = new OpzBatchCompAdapter(mContext, null);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    RecycleViewDivider itemDecoration = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true);
    mRecyclerView.addItemDecoration(itemDecoration);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setEnableLoadMore(false);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);

    // Assumes the host activity is an OpzBatchReportActivity and the row number is a decimal
    // integer string; otherwise the cast or parseInt throws.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      BatchTaskReport.Paralist item = (BatchTaskReport.Paralist) adapter.getItem(position);
      ((OpzBatchReportActivity)getContext()).getPara(Constants.batchTaskReport.getTaskid(), Integer.parseInt(item.getNumber()));
    });
  }

  @Override
  public void initData() {
    // newInstance always attaches a bundle, so this check only stops instances created some other
    // way.
    if (getArguments() == null) {
      return;
    }
    if (Constants.batchTaskReport == null) {
      return;
    }


    mAdapter.setNewData(Constants.batchTaskReport.getBestparalist());
    addHeaderView();
    addFooterView();
    // Marks the list as fully loaded; load-more was already turned off in bindView.
    mAdapter.loadMoreEnd();

      // The argument has no effect; the label always uses the report's full range.
      setDateRangeValue(4);


    showSuccess();

  }

  private void setDateRangeValue(int pos) {
    if (Constants.batchTaskReport != null && Constants.batchTaskReport.getAll() != null) {
      List<String> dateList = Constants.batchTaskReport.getAll().getRange();
      if (!ObjectUtils.isEmpty(dateList)) {
        String dateRangeString = String.format("%s 至 %s", dateList.get(0), dateList.get(dateList.size() - 1));
        dateRangeTv.setText(dateRangeString);
      } else {
        dateRangeTv.setText("该区间暂无数据");
      }
    }
  }

  private void addHeaderView() {
    // attachToRoot is false, so the parent only supplies layout params, and the adapter, not the
    // parent, holds the inflated view.
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_opz_batch_comp_header, (ViewGroup) mRecyclerView.getParent(), false);

    mAdapter.addHeaderView(view);
  }

  private void addFooterView() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_opz_batch_comp_footer, (ViewGroup) mRecyclerView.getParent(), false);
    TextView footview = view.findViewById(R.id.footer_tv);
    String param = "";
    // A comma-separated parameter shows as its first part followed by the second part passed
    // through CodeUtitls.getOldCode, e.g. "p,c" shows as "p(X)" with X = getOldCode("c"). Without
    // a comma the text is used as is, and a null parameter prints as "null".
    if (Constants.batchTaskReport.getEarliestpara() != null && Constants.batchTaskReport.getEarliestpara().contains(",")) {
      String[] paraStr = Constants.batchTaskReport.getEarliestpara().split(",");
      param = String.format("%s(%s)", paraStr[0], CodeUtitls.getOldCode(paraStr[1]));
    } else {
      param = Constants.batchTaskReport.getEarliestpara();
    }
    footview.setText(String.format("说明：回测区间最早时间统一为参数%s对应的 %s", param, Constants.batchTaskReport.getEarliesttime()));
    mAdapter.addFooterView(view);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
