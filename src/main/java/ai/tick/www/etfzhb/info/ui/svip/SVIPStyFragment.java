/*
 * Lists SVIP strategies fetched by SVIPStyPresenter and opens a strategy's detail page when a row
 * is tapped. initData shows the loading state and asks the presenter for data. The result comes
 * back through loadStrategyData, which switches to the list or to the empty state. After the first
 * load, isInitData makes every later onSupportVisible refetch, and onRetry repeats initData.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SVIPStyAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyTabActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.ClickUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import timber.log.Timber;

public class SVIPStyFragment extends BaseFragment<SVIPStyPresenter> implements SVIPStyContract.View {
   
    public static final String TAG = "MainRecPfFragment";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set after the first request, so onSupportVisible refetches only once initData has run.
     */
    private boolean isInitData;
    private BaseQuickAdapter mAdapter;

    /**
     * bindView replaces mAdapter with its own, so an adapter set here before binding is
     * overwritten.
     */
    public void setAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public static SVIPStyFragment newInstance() {
        Bundle args = new Bundle();

        SVIPStyFragment fragment = new SVIPStyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Supplies mPresenter, which initData and onSupportVisible call.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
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
    public void bindView(View v, Bundle savedInstanceState) {
        mAdapter = new SVIPStyAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

       
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail page only when ClickUtils.isFastClick returns true, using the row's
            // strategy id.
            if (adapter != null && ClickUtils.isFastClick()) {
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                StrategyInfoActivity.launch(getActivity(), item.getStid());
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_svip_sty_list;
    }

    @OnClick(R.id.read_strategy_more_btn)
    void moreBtn(){
        StrategyTabActivity.launch(getActivity(),7);
    }

    @Override
    public void initData() {
        // newInstance always sets arguments, so this guard only stops loading for instances
        // created some other way.
        if (getArguments() == null) {
            return;
        }
        showLoading();
        mPresenter.getSVIPSty();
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
    public void loadStrategyData(StrategyList data) {
        // Non-null data with an empty list also shows the no-data state.
        if(data != null && data.getData().size()>0) {
            mAdapter.setNewData(data.getData());
            // No further pages are requested; the list ends with this set.
            mAdapter.loadMoreEnd();
            showSuccess();
        }else{
            showNoData();
        }
    }
    
    
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // No loading indicator is shown here: the refetch updates the list in place, or switches
        // to no-data if it comes back empty or fails.
        if(isInitData) {
            Timber.tag("getRecPfs").d("onSupportVisible");
            mPresenter.getSVIPSty();
        }
    }
}
