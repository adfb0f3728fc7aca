/*
 * Shows the task name, target and range of the current batch report as a three-row list. It reads
 * the report from the static Constants.batchTaskReport, which OpzBatchReportActivity sets before
 * adding this fragment, not from its arguments. initData relies on the adapter built in bindView.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzBatchInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

//批量回测任务参数
public class OpzBatchInfoFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private List<ShortInfoBean> data;

    /**
     * An empty Bundle is attached because initData stops when getArguments() is null; a fragment
     * created without this factory shows no rows.
     */
    public static OpzBatchInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        OpzBatchInfoFragment fragment = new OpzBatchInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts with no data; initData supplies the rows later through setNewData.
        mAdapter = new OpzBatchInfoAdapter(mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, R.drawable.divider_15dp, true, false));
        mRecyclerView.setAdapter(mAdapter);
        // The list is short and complete, so paging is turned off, and initData also calls
        // loadMoreEnd after filling it.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_opz_batch_info;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // With no report stored, no rows are added and showSuccess is not called.
        if (Constants.batchTaskReport==null) {
            return;
        }
        data = new ArrayList<>();
        // Each row pairs a fixed label with one report value: task name, optimization target, then
        // value range.
        data.add(new ShortInfoBean("任务名称",Constants.batchTaskReport.getTaskname()));
        data.add(new ShortInfoBean("优化目标",Constants.batchTaskReport.getTarget()));
        data.add(new ShortInfoBean("取值范围",Constants.batchTaskReport.getRange()));

        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd();

        showSuccess();
    }

}
