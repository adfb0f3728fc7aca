/*
 * Shows a pull-to-refresh, endlessly loading list of strategies and passes item taps to the
 * hosting StaMineTabActivity. initData reads the list type from the arguments and requests page 1.
 * The presenter calls loadSearchData for page 1 and loadMoreSearchData for later pages. pageNum is
 * shared state: a pull resets it to 1, and each non-empty page that arrives advances it. Results
 * are converted to StrategyList.Item before they reach the adapter.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SetStaSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaMineFragment extends BaseFragment<StaMinePresenter> implements StaMineContract.View {

    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mAdapter;

    /**
     * 当前页码
     */
    private int pageNum = 1;

    private int type  ;
    private StaMineTabActivity activity;

    private HashMap<String, StrategyList.Item> curAddSta;
    private int num = 100;
    private final String mPageName;
    public final static String TYPE = "type";
    public StaMineFragment(){
        mPageName = "策略选择";
    }
    /**
     * The type goes into the arguments Bundle so it survives when the system recreates the
     * fragment; initData reads it back.
     */
    public static StaMineFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        StaMineFragment fragment = new StaMineFragment();
        bundle.putInt(TYPE  , type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {  return R.layout.fragment_etf_detail;}

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void bindView(android.view.View rootView, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // If mContext is not a StaMineTabActivity, this cast throws ClassCastException.
        activity = (StaMineTabActivity) mContext;
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, android.view.View content, android.view.View header) {
                // A refresh can start only when the RecyclerView is at the top and cannot scroll
                // further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the presenter route the response to loadSearchData, which
                // replaces the list instead of appending to it.
                pageNum = 1;
                getData();
            }
        });
        mAdapter = new SetStaSearchAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when the item one position from the end comes into view.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mRecyclerView);

        // Child-view clicks are forwarded to the activity with the item's current choose flag. The
        // cast relies on every row being a StrategyList.Item, as toStaBean produces.
        mAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            StrategyList.Item tmp = (StrategyList.Item) adapter.getItem(position);
            boolean choose  = tmp.isChoose();
            activity.chooseItemSt(adapter, position,tmp, choose);
        });
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded and type stays 0.
        if (getArguments() == null) return;
        this.type = getArguments().getInt(TYPE);
        pageNum = 1;
        getData();
    }

    /**
     * Type 0 sends the "1" publish filter and any other type sends "2". Both send no keyword and
     * the current pageNum.
     */
    void getData(){
        if(type == 0){
            mPresenter.getSearchResult(null,"1",pageNum);
        }else {
            mPresenter.getSearchResult(null,"2",pageNum);
        }
    }

    @Override
    public void loadStrategyInfo(BaseQuickAdapter mAdapter, StrategyInfo strategyInfo, int pos) {

    }

    /**
     * Copies the list fields into new items. stid becomes a string and a null vip becomes 0. A
     * null or empty input gives an empty list, never null.
     */
    private List<StrategyList.Item> toStaBean(List<StaSearchBean> datas){
        List<StrategyList.Item> staBean = new ArrayList<>();
        if(!ObjectUtils.isEmpty(datas)){
            for(StaSearchBean b : datas){
                StrategyList.Item b1 = new StrategyList.Item();
                b1.setStid("" + b.getStid());
                b1.setTitle(b.getTitle());
                b1.setModel(b.getModel());
                b1.setPermission(b.getPermission());
                b1.setNickname(b.getNickname());
                b1.setVip(b.getVip() == null ? 0 : b.getVip());
                staBean.add(b1);
            }
        }
        return  staBean;
    }
    @Override
    public void loadSearchData(List<StaSearchBean> accountList) {
        // A null list, which the presenter sends on failure, or an empty one shows the empty state
        // and ends load-more.
        if (CollectionUtils.isEmpty(accountList)) {
            showNoData();
            if (mSimpleMultiStateView != null) {
                mSimpleMultiStateView.showForceEmptyView();
            }
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
        } else if (accountList.size() != 0) {
            // pageNum advances only after data arrives. For example, page 1 with results sets
            // pageNum to 2, so the next load-more asks for page 2.
            pageNum++;
            List<StrategyList.Item> staBeans = toStaBean(accountList);
            mAdapter.setNewData(staBeans);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mAdapter.setNewData(new ArrayList<StrategyList.Item>());
            if (mSimpleMultiStateView != null) {
                mSimpleMultiStateView.showForceEmptyView();
            }
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadMoreSearchData(List<StaSearchBean> accountList) {
        // A failed (null) or empty page stops further loading and leaves pageNum unchanged.
        if (ObjectUtils.isEmpty(accountList)) {
            mAdapter.loadMoreEnd(true);
        }else if (accountList.size() != 0) {
            pageNum++;
            List<StrategyList.Item> staBeans = toStaBean(accountList);
            // addData appends the page, and loadMoreComplete lets the adapter request the next
            // one.
            mAdapter.addData(staBeans);
            mAdapter.loadMoreComplete();
            mPtrFrameLayout.refreshComplete();

        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

}
