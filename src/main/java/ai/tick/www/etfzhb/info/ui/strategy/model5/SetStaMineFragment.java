/*
 * Shows a paged, pull-to-refresh strategy list for picking entries through the host
 * SetStaMineTabActivity. initData reads the type and calls getData, which asks the presenter for
 * category "1" or "2" together with a fixed extra filter string and the current pageNum.
 * loadSearchData replaces the list and loadMoreSearchData appends to it. Both convert beans with
 * toStaBean and pass them through setData, which uses the host's selection state. pageNum is
 * shared by refresh, load-more and both callbacks, and rows here have no detail-screen click.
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
public class SetStaMineFragment extends BaseFragment<SetStaPresenter>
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
     * Next page to request. It is reset to 1 on load and refresh and advanced after each non-empty
     * response, e.g. page 1 loads → 2, then load-more asks page 2.
     */
    private int pageNum = 1;
    private int num = 100;
    private int type;
    private BaseQuickAdapter mAdapter;
    private final String mPageName = "策略选择";
    /**
     * Host activity, set by a cast in bindView; choose clicks are delegated to it.
     */
    private SetStaMineTabActivity activity;
    private HashMap<String, StrategyList.Item> curAddSta;

    public static SetStaMineFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        SetStaMineFragment fragment = new SetStaMineFragment();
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
        // The host must be a SetStaMineTabActivity or this cast throws ClassCastException; setData
        // depends on the same host.
        activity = (SetStaMineTabActivity) mContext;

        // 初始化刷新控件
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starting again from page 1 makes loadSearchData replace the list instead of
                // appending to it.
                pageNum = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Pull-to-refresh starts only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, footer);
            }
        });

        mAdapter = new SetStaSearchAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more triggers when one item remains before the end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum has already been advanced by the last response, so this requests the
                // next page.
                getData();
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Passes the tapped item and its current choose flag to the host; the flag is not
            // changed here.
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            boolean isChecked = item.isChoose();
            activity.chooseItemSt(adapter, position, item, isChecked);
        });
    }

    @Override
    public void initData() {
        // Without arguments no request is made.
        if (getArguments() == null)
            return;
        type = getArguments().getInt(TYPE);
        pageNum = 1;
        getData();
    }

    /**
     * Both branches send the same fixed filter string; only the category differs by type.
     */
    void getData() {
        if(type==0){
            mPresenter.getSearchResult(null,"1","13456",pageNum);
        }else {
            mPresenter.getSearchResult(null,"2","13456",pageNum);
        }
    }

    /**
     * Maps beans to list items, turning stid into a string and a null vip into 0. Unlike the other
     * selection list, every model is kept, and null or empty input returns an empty list.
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
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Handles a first-page or refresh result. An empty result clears the list, shows the empty
     * state and ends load-more. Otherwise the page advances and the converted, filtered items
     * replace the adapter data.
     */
    @Override
    public void loadSearchData(List<StaSearchBean> mList) {
        if (ObjectUtils.isEmpty(mList)) {
            mPtrFrameLayout.refreshComplete();
            mAdapter.setNewData(new ArrayList<>());
            if (null != mSimpleMultiStateView)
                mSimpleMultiStateView.showForceEmptyView();
            showNoData();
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
            // The page advances whenever the raw response is non-empty, even if setData removes
            // every row.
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
     * Marks items whose stid is in the host's getCurAddSta and removes those listed in
     * getAllAddSta. Removal goes through the iterator to avoid concurrent modification while
     * scanning.
     */
    private void setData(List<StrategyList.Item> list){
        if(!ObjectUtils.isEmpty(list)){
            Iterator<StrategyList.Item> iterator = list.iterator();
            while(iterator.hasNext()){
                StrategyList.Item item =  iterator.next();
                SetStaMineTabActivity mContext = (SetStaMineTabActivity)this.mContext;
                if(mContext != null) item.setChoose(mContext.getCurAddSta().containsKey(item.getStid()));
                if(mContext != null && mContext.getAllAddSta().contains(item.getStid())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Appends the next page. An empty page calls loadMoreEnd(true), which stops pagination and
     * hides the end footer.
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
