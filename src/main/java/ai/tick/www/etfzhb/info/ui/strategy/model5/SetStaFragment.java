/*
 * Shows a paged, pull-to-refresh list of strategies from the presenter's search and lets the user
 * pick entries through the host SetStaTabActivity. initData reads the type argument and calls
 * getData, which asks the presenter for category "1" or "2" at the current pageNum. Results come
 * back through loadSearchData, which replaces the list, or loadMoreSearchData, which appends to
 * it. Both convert the beans with toStaBean and then pass them through setData, which marks and
 * removes items using the host's selection state. pageNum is the state shared by refresh,
 * load-more and both callbacks.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SetStaSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 选择策略列表
 **/
public class SetStaFragment extends BaseFragment<SetStaPresenter>
        implements SetStaContract.View {
    /**
     * Key for the int stored by newInstance; in getData, 0 selects category "1" and any other
     * value selects "2".
     */
    public static final String TYPE = "type";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Next page to request. It is reset to 1 on first load and on refresh, and it goes up by one
     * after each non-empty response, e.g. first load asks page 1 → pageNum 2 → load-more asks page
     * 2 → pageNum 3.
     */
    private int pageNum = 1;
    private int num = 100;
    private int type;
    private BaseQuickAdapter mAdapter;
    private final String mPageName = "策略选择";
    /**
     * Host activity, set by a cast in bindView; item-child clicks are delegated to it.
     */
    private SetStaTabActivity activity;
    private HashMap<String, StrategyList.Item> curAddSta;

    /**
     * Stores the type in the arguments bundle, so initData can read it back when the fragment is
     * recreated.
     */
    public static SetStaFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        SetStaFragment fragment = new SetStaFragment();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The host must be a SetStaTabActivity or this cast throws ClassCastException; setData
        // relies on the same host for its selection state.
        activity=(SetStaTabActivity)mContext;

        // 初始化刷新控件
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the request fetch the first page again, which
                // loadSearchData then uses to replace the whole list.
                pageNum = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Refresh is allowed only when the list cannot scroll further up, so pulling down
                // mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, footer);
            }
        });

        // The adapter starts with no data; rows appear only once loadSearchData delivers a page.
        mAdapter = new SetStaSearchAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when one item remains before the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses getData with pageNum already advanced by the previous response, so this
                // fetches the following page.
                getData();
            }
        }, mRecyclerView);

        //详情页
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                // A row tap opens the detail screen for that strategy's stid.
                StrategyInfoActivity.launch(getContext(), item.getStid());
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap on a row's child view passes the item and its current choose flag to the host,
            // which decides what to do with it. The fragment does not change the flag here.
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            boolean isChecked = item.isChoose();
            activity.chooseItemSt(adapter, position, item, isChecked);
        });
    }

    @Override
    public void initData() {
        // Without arguments nothing is requested and type stays 0.
        if (getArguments() == null)
            return;
        type = getArguments().getInt(TYPE);
        pageNum = 1;
        getData();
    }

    void getData() {
        if(type==0){
            mPresenter.getSearchResult(null,"1",pageNum);
        }else {
            mPresenter.getSearchResult(null,"2",pageNum);
        }
    }

    /**
     * Maps search beans to list items: stid becomes a string by concatenation, a null vip becomes
     * 0, and only models below 5 are kept. For example, beans with models 3, 5 and 1 yield two
     * items. A null or empty input gives an empty list.
     */
    private List<StrategyList.Item> toStaBean(List<StaSearchBean> data){
        List<StrategyList.Item> list = new ArrayList<>();
        if(!ObjectUtils.isEmpty(data)) {
            for (StaSearchBean bean : data) {
                StrategyList.Item item = new StrategyList.Item();
                item.setStid(bean.getStid() + "");
                item.setTitle(bean.getTitle());
                item.setModel(bean.getModel());
                item.setPermission(bean.getPermission());
                item.setNickname(bean.getNickname());
                item.setVip(bean.getVip()==null?0:bean.getVip());
                if(item.getModel() < 5) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Handles a first-page or refresh result. An empty result clears the adapter, shows the empty
     * state and ends load-more. Otherwise the page is advanced, the beans are converted and
     * filtered, and the adapter is replaced before the refresh indicator stops.
     */
    @Override
    public void loadSearchData(List<StaSearchBean> mList) {
        if (ObjectUtils.isEmpty(mList)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            mAdapter.setNewData(new ArrayList<>());
            if (null != mSimpleMultiStateView)
                mSimpleMultiStateView.showForceEmptyView();
            showNoData();
            mAdapter.loadMoreEnd(true);
        } else if (mList.size() == 0) {
            mAdapter.setNewData(new ArrayList<>());
            if (null != mSimpleMultiStateView)
                mSimpleMultiStateView.showForceEmptyView();
            showNoData();
            showNoData();
            mAdapter.loadMoreEnd(true);
        } else {
            // The page advances whenever the raw response is non-empty, even if filtering later
            // leaves no rows.
            pageNum++;
            List<StrategyList.Item> list=toStaBean(mList);
            //取消已添加的
            setData(list);
            mAdapter.setNewData(list);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
    }

    /**
     * Reads selection state from the host: choose is true when getCurAddSta has the item's stid,
     * and items whose stid is in getAllAddSta are dropped, as are models above 4. Removal goes
     * through the iterator so the list can shrink while it is being traversed.
     */
    private void setData(List<StrategyList.Item> list){
        if(!ObjectUtils.isEmpty(list)){
            Iterator<StrategyList.Item> iterator = list.iterator();
            while(iterator.hasNext()){
                StrategyList.Item item =  iterator.next();
                SetStaTabActivity mContext = (SetStaTabActivity)this.mContext;
                if(mContext != null) item.setChoose(mContext.getCurAddSta().containsKey(item.getStid()));
                if(mContext != null && mContext.getAllAddSta().contains(item.getStid())) {
                    iterator.remove();
                }
                if(item.getModel()>4) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Handles a load-more result. An empty page ends pagination, and passing true to loadMoreEnd
     * hides the end footer. Otherwise the filtered items are appended and the loading footer is
     * reset.
     */
    @Override
    public void loadMoreSearchData(List<StaSearchBean> mList) {
        if (ObjectUtils.isEmpty(mList)) {
            mAdapter.loadMoreEnd(true);
        } else if (mList.size() == 0) {
            mAdapter.loadMoreEnd(true);
        } else {
            pageNum++;
            List<StrategyList.Item> list=toStaBean(mList);
            setData(list);
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_detail;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void loadStrategyInfo(BaseQuickAdapter adapter, StrategyInfo strategyInfo, int position) {

    }
}
