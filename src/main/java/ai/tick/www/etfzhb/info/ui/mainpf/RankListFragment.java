/*
 * Shows the complete ranking list for one ranking type in a RecyclerView. The type travels from
 * newInstance through the arguments bundle, and initData reads it back and asks the presenter for
 * 20 rows. The presenter answers through loadResult, which fills the adapter, adds a header, and
 * adds a footer when the response has an update time. The visibility callbacks pair start and end
 * statistics calls, both named from the same type.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RankListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RankListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class RankListFragment  extends BaseFragment<RankListPresenter> implements RankListContract.View {
    /**
     * Only a starting value: every branch in the visibility callbacks overwrites the local copy
     * with one of four type-specific names.
     */
    private final String mPageName = "排名";

    private static final String TYPE = "type";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;

    /**
     * Set in initData; it stays 0 until then, so a visibility callback that arrives earlier
     * reports the overall-list name.
     */
    private int type;
    /**
     * True between a start call and its matching end call, so repeated visibility callbacks never
     * start or end statistics twice in a row.
     */
    private boolean hasStarted;

    /**
     * The type is stored in the arguments bundle rather than a field so that initData can read it
     * back after the fragment is recreated.
     */
    public static RankListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,type);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(bundle);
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
    public void bindView(View v, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        // The adapter starts with no data; rows arrive only through loadResult.
        mAdapter =  new RankListAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);

        // There is no paging: one response carries the whole list.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each item must be an Object array with the rank at index 0 and the portfolio code at
            // index 1, both boxed as Double. For example, {3.0, 510300.0} opens the stats page
            // with code "510300" and rank 3, because going through int drops the ".0".
            Object[] obj = (Object[]) adapter.getItem(position);
            if(obj != null) {
                String code = String.valueOf((int) ((double)(obj[1])));
                int rank = (int) ((double)(obj[0]));
                PFStatsMainActivity.launch(getActivity(),code,rank);
            }
        });
    }

    @Override
    public void initData() {
        if(getArguments() == null){
            return;
        }
        type = getArguments().getInt(TYPE);
        // The request is asynchronous; its result or failure comes back through loadResult.
        mPresenter.getData(type,20);
    }

    @Override
    public void onRetry() {
        // Retry repeats the same request with the type re-read from the arguments.
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ranking_itemlist;
    }

    @Override
    public void loadResult(RankListBean bean) {
        // A null bean (the presenter passes null on failure) and an empty data list both lead to
        // the failure state.
        if(bean!=null && !ObjectUtils.isEmpty(bean.getData())){
            // The header is rebuilt on every successful load; addHeaderView removes the old one
            // first, so reloads never stack headers.
            addHeaderView();  // header
            mAdapter.setNewData(bean.getData());
            if(!StringUtils.isEmpty(bean.getUpdate_time())){
                addFootedView(bean.getUpdate_time()); // 底部的更新时间
            }
            mAdapter.loadMoreEnd();
            showSuccess();
        }else{
            showFaild();
        }
    }

    private void addFootedView(String updateTime){
        mAdapter.removeAllFooterView();
        // The view is inflated against the RecyclerView's parent with attachToRoot false: it gets
        // layout params, but only the adapter attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_updatetime, (ViewGroup) mRecyclerView.getParent(), false);
        TextView timeTv =  view.findViewById(R.id.ranking_update_time_lv);
        timeTv.setText(updateTime);
        mAdapter.addFooterView(view);
    }

    private void addHeaderView(){
        mAdapter.removeAllHeaderView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_header, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(view);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        String pageName = this.mPageName;
        // Types 1, 2 and 3 get their own names, and 0 or any other value gets the overall-list
        // name. onSupportInvisible repeats this mapping, and both must stay in step so that start
        // and end use the same name.
        if(type == 1){   // 月度
            pageName = "排名-月榜";
        }else if(type == 2){   // 季度
            pageName = "排名-季榜";
        }else if(type == 3){
            pageName = "排名-年榜";
        }else{
            pageName = "排名-总榜";
        }
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), pageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            String pageName = this.mPageName;
            if(type == 1){   // 月度
                pageName = "排名-月榜";
            }else if(type == 2){   // 季度
                pageName = "排名-季榜";
            }else if(type == 3){
                pageName = "排名-年榜";
            }else{
                pageName = "排名-总榜";
            }
            UmengUtils.endStatistics(this.getClass(),pageName);
            hasStarted = false;
        }
    }
}
