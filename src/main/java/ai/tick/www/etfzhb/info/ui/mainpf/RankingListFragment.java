/*
 * Shows a short ranking list of one type inside RankingFragment. bindView reads the type from the
 * arguments and picks a type-specific adapter. initData requests 5 rows through the shared
 * RankListPresenter. loadResult fills the list and posts the response's update time over EventBus,
 * which the parent fragment displays. Row clicks open the portfolio stats page the same way as in
 * the full list.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.RankUpdateTimeMessageEvent;
import ai.tick.www.etfzhb.info.bean.RankListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RankListAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RankListMAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RankListQAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RankListYAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

public class RankingListFragment extends BaseFragment<RankListPresenter> implements RankListContract.View {
    private final String mPageName = "排名";

    private static final String TYPE = "type";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;

    /**
     * Read from the arguments both in bindView, to choose the adapter, and in initData, to build
     * the request.
     */
    private int type;
    private boolean hasStarted;

    public static RankingListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,type);
        RankingListFragment fragment = new RankingListFragment();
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
        // Without arguments no adapter is created, so the method stops before anything touches
        // mAdapter.
        if(getArguments() == null){
            return;
        }
        type = getArguments().getInt(TYPE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
        // Types 1, 2 and 3 each get a dedicated adapter; 0 and any other value fall back to the
        // general RankListAdapter.
        if(type == 1){   // 月度
            mAdapter =  new RankListMAdapter(getActivity(), null);
        }else if(type == 2){   // 季度
            mAdapter =  new RankListQAdapter(getActivity(), null);
        }else if(type == 3){
            mAdapter =  new RankListYAdapter(getActivity(), null);
        }else{
            mAdapter =  new RankListAdapter(getActivity(), null);
        }
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items must be Object arrays with the rank at index 0 and the code at index 1, both
            // as Double. {2.0, 159915.0} opens code "159915" with rank 2.
            Object[] obj = (Object[]) adapter.getItem(position);
            if(obj != null) {
                String code = String.valueOf((int) ((double)(obj[1])));
                int rank = (int) ((double)(obj[0]));
                PFStatsMainActivity.launch(getActivity(),code,rank);
            }
        });
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        // setNestedScrollingEnabled(false) keeps it out of nested scrolling with an enclosing
        // scrolling view.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        if(getArguments() == null){
            return;
        }
        type = getArguments().getInt(TYPE);
        // Asks for only 5 rows; the "more" buttons in RankingFragment lead to the full list.
        mPresenter.getData(type,5);
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ranking_itemlist;
    }

    @Override
    public void loadResult(RankListBean bean) {
        // Unlike the full list, a non-null bean with empty data still counts as success and simply
        // shows an empty list.
        if(bean!=null){
            mAdapter.setNewData(bean.getData());
            mAdapter.loadMoreEnd();
            if(!StringUtils.isEmpty(bean.getUpdate_time())){
                // Only the parent shows the update time, and it receives the post only while it is
                // registered on EventBus.
                EventBus.getDefault().post(new RankUpdateTimeMessageEvent(bean.getUpdate_time()));
            }
            showSuccess();
        }else{
            showFaild();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }
}
