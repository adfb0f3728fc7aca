/*
 * Shows recommended strategies in a vertical list. initData asks the presenter to fetch them, and
 * the presenter calls back loadStrategyData, which either shows the no-data state or replaces the
 * rows and shows success. After the first load isInitData is set, and from then on every
 * onSupportVisible fetches again. An adapter can be passed in through newInstance; if none was
 * passed, bindView creates a MainStrategyRecAdapter. Tapping a row opens the strategy info screen
 * for that row's id.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MainStrategyRecAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.ClickUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import timber.log.Timber;

public class MainRecStyFragment extends BaseFragment<MainRecStyPresenter> implements MainRecStyContract.View {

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

    public static MainRecStyFragment newInstance(BaseQuickAdapter mAdapter) {
        Bundle args = new Bundle();
        MainRecStyFragment fragment = new MainRecStyFragment();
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
            mAdapter = new MainStrategyRecAdapter(mContext, null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity()
                , LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // Paging is off because loadStrategyData replaces the whole list from one response.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (adapter != null) {

                // The info screen opens only when ClickUtils.isFastClick() returns true. Otherwise
                // the tap is ignored.
                if (ClickUtils.isFastClick()) {
                    // Rows must be StrategyList.Item, and their stid selects the strategy to open.
                    StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                    StrategyInfoActivity.launch(getActivity(), item.getStid());
                }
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

        mPresenter.getData();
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
    public void onSupportVisible() {
        super.onSupportVisible();
        // Before initData has run once, becoming visible triggers no request.
        if (isInitData) {
            Timber.tag("getRecPfs").d("onSupportVisible");
            mPresenter.getData();
        }
    }

    @Override
    public void loadStrategyData(StrategyList strategyList) {
        // ObjectUtils.isEmpty is true for null, so a failed request, which the presenter reports
        // as null, shows the no-data state.
        if (ObjectUtils.isEmpty(strategyList)) {
            showNoData();
        }else if ( strategyList.getData().size() == 0) {
            showNoData();
        } else {
            // Only a non-empty list replaces the rows and switches the page to the success state.
            mAdapter.setNewData(strategyList.getData());
            mAdapter.notifyDataSetChanged();
            showSuccess();
        }
    }
}
