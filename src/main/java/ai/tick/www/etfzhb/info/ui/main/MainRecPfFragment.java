/*
 * Shows recommended portfolios in a vertical list. initData asks the presenter to fetch them, and
 * the presenter calls back loadRecPfNews, which replaces the adapter's rows. After the first load
 * isInitData is set, and from then on every onSupportVisible fetches again. An adapter can be
 * passed in through newInstance; if none was passed, bindView creates a PfRecAdapter. Tapping a
 * row opens the portfolio stats screen with the id and type taken from that row.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PfRecBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.PfRecAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import timber.log.Timber;

public class MainRecPfFragment extends BaseFragment<MainRecPfPresenter> implements MainRecPfContract.View {

    public static final String TAG = "MainRecPfFragment";
    /**
     * Stays false until initData has requested data once, and it gates the refetch in
     * onSupportVisible.
     */
    private boolean isInitData;

    public void setAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * May be set by newInstance before the view exists. bindView fills it only when it is still
     * null.
     */
    private BaseQuickAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static MainRecPfFragment newInstance(BaseQuickAdapter mAdapter) {
        Bundle args = new Bundle();
        MainRecPfFragment fragment = new MainRecPfFragment();
        fragment.setAdapter(mAdapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent).build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        if (mAdapter == null) {
            mAdapter = new PfRecAdapter(mContext, null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity()
                , LinearLayoutManager.VERTICAL, R.drawable.divider_f,true,false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // Paging is off because loadRecPfNews replaces the whole list from one response.
        mAdapter.setEnableLoadMore(false);

        //设置条目点击事件
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Each row is an Object[] whose numeric cells must be Double. Index 3 holds the type
            // id and index 4 the portfolio id; for example, item[4] = 12.0 becomes pfid "12" and
            // item[3] = 2.0 becomes typeid 2.
            Object[] item = (Object[]) adapter.getItem(position);
            if(item!=null){

                String pfid = String.valueOf((int) ((double) item[4]));
                int typeid = (int) ((double) item[3]);

                PFStatsMainActivity.launch(getActivity(),pfid,typeid);
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_pf_list;
    }

    @Override
    public void initData() {

        // Without arguments nothing is fetched, and isInitData stays false, so later visibility
        // changes do not fetch either.
        if (getArguments() == null) {
            return;
        }
        mPresenter.getRecPfs();
        isInitData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadRecPfNews(PfRecBean bean) {
        // A null or empty result leaves the rows already shown unchanged. The presenter passes
        // null when the request fails.
        if(bean!=null&& bean.getData().size()>0) {
            mAdapter.setNewData(bean.getData());
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Before initData has run once, becoming visible triggers no request.
        if (isInitData) {
            Timber.tag("getRecPfs").d("onSupportVisible");
            mPresenter.getRecPfs();
        }
    }
}
