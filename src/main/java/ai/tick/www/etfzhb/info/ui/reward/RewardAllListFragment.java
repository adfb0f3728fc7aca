/*
 * Shows a paged, pull-to-refresh list of reward strategies whose request parameters come from its
 * arguments. The type drives the requests, while limit and level are used only in the footer text.
 * initData reads the arguments, picks the page size and makes the first request through the
 * presenter. Results come back in loadResult for page one and in loadMoreResult for later pages.
 * The fields page and order are shared by refresh, load more, sort toggling and visibility
 * reloads: each reset sends page 1, and each non-empty result advances page by one.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RewardListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.github.mzule.activityrouter.router.Routers;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 用户打赏 fragment
 */
public class RewardAllListFragment extends BaseFragment<RewardListPresenter> implements RewardListContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.order_flag)
    ImageView orderFlagV;

    private RewardListAdapter mAdapter;

    /**
     * order is 0 or 1 and is toggled by onOrder; page is the next page to request, starting at 1;
     * num is the page size chosen in initData.
     */
    private int order = 0;
    private int page = 1;
    private int num = 10;
    private int limit = 0;
    private int level = 1;
    public static final String TYPE = "type";
    public static final String LIMIT = "limit";
    public static final String LEVEL = "level";

    private int type;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //设置 recyclerview
        mAdapter = new RewardListAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, false));
        mRecyclerView.setAdapter(mAdapter);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts over from page 1, and loadResult then replaces the whole list.
                page = 1;
                mPresenter.rewardlist(type, order, num, page);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load more asks for the current page, which loadResult or loadMoreResult has already
        // advanced past the last one received.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.rewardlist(type, order, num, page), mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // A child click opens the permission update route and a row click opens the strategy
            // info route, both keyed by the item's stid.
            String url = "myetf://strategy/update/perm?stid=" + ((RewardListBean.Item) adapter.getItem(position)).getStid();
            Routers.open(mContext, url);

        });

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String url = "myetf://strategy/info?stid=" + ((RewardListBean.Item) adapter.getItem(position)).getStid();
            Routers.open(mContext, url);
        });
    }

    @OnClick(R.id.order_btn)
    public void onOrder() {
        // Flips between order 0 and 1, showing the flag image only for 1, then reloads from page 1
        // so the list follows the new order.
        if (order == 0) {
            order = 1;
            orderFlagV.setVisibility(View.VISIBLE);
        } else {
            order = 0;
            orderFlagV.setVisibility(View.GONE);
        }
        page = 1;
        mPresenter.rewardlist(type, order, num, page);
    }

    /**
     * Packs type, limit and level into the arguments bundle, which initData and onViewCreated read
     * back.
     */
    public static RewardAllListFragment newInstance(int type,int limit, int level) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putInt(LIMIT, limit);
        bundle.putInt(LEVEL, level);
        RewardAllListFragment fragment = new RewardAllListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Without arguments no request is made, and the fields keep their defaults.
        if (getArguments() == null) return;
        type = getArguments().getInt(TYPE);
        limit = getArguments().getInt(LIMIT);
        level = getArguments().getInt(LEVEL);
        // For example, type 2 requests 10 items per page, while type 1 or any other type requests
        // 100.
        if (type == 2) {
            num = 10;
        } else {
            num = 100;
        }
        mAdapter.setType(type);
        mPresenter.rewardlist(type, order, num, page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mSimpleMultiStateView == null) return;

        type = getArguments().getInt(TYPE);

        // The empty, retry and no-network states share one layout, and reload calls onRetry.
        mSimpleMultiStateView
                .setEmptyResource(R.layout.view_strategy_empty)
                .setRetryResource(R.layout.view_strategy_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_strategy_empty)
                .build()
                .setonReLoadlistener(() -> onRetry());
        // Tapping the empty view opens strategy creation when the user has auth, and the
        // registration screen otherwise.
        mSimpleMultiStateView.setOnEmptylistener(emptyView -> {
            if (AuthUitls.hasAuth()) {
                ModelOptActivity.launch(mContext);
            } else {
                RegisterActivity.launch(getActivity());
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_reward_list;
    }

    void addHeaderView() {
        mAdapter.removeAllHeaderView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reward_list_header, (ViewGroup) mRecyclerView.getParent(), false);//自定义Headview
        mAdapter.addHeaderView(view);

    }

    /**
     * Rebuilds the single footer. For example, level 3 and limit 5 fill the text with LV3 and 5.
     */
    void addFootedView() {
        mAdapter.removeAllFooterView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reward_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv = view.findViewById(R.id.footer_tv);
        tv.setText(String.format("当前等级 LV%s 允许设置最多%s个打赏策略",level,limit));
        mAdapter.addFooterView(view);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only type 1 reloads page 1 each time the fragment becomes visible.
        if (type == 1) {
            page = 1;
            mPresenter.rewardlist(type, order, num, page);
        }
    }

    @Override
    public void loadResult(RewardListBean rewardListBean) {
        // A null result from a failed request ends the refresh spinner and shows the no-data
        // state.
        if (rewardListBean == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }

        if (!ObjectUtils.isEmpty(rewardListBean.getData())) {
            // For example, the first request sends page 1; a non-empty result sets page to 2, so
            // the next load more asks for page 2.
            page = page + 1;
            if(type == 1) addFootedView();
            mAdapter.setNewData(rewardListBean.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            // An empty list forces the empty view, whose click handler is set in onViewCreated.
            mSimpleMultiStateView.showForceEmptyView();
        }
    }

    @Override
    public void loadMoreResult(RewardListBean rewardListBean) {
        // A failed page is marked as failed and page is not advanced, so the retry asks for the
        // same page again.
        if (rewardListBean == null) {
            mAdapter.loadMoreFail();
            return;
        }
        //当前加载的数据
        List<RewardListBean.Item> newData = rewardListBean.getData();
        // A non-empty page is appended and advances page; an empty page ends load more, passing
        // true, which hides the end-of-list view.
        if (!ObjectUtils.isEmpty(rewardListBean.getData())) {
            page = page + 1;
            mAdapter.addData(newData);
            mAdapter.loadMoreComplete();
        } else {
            //禁用加载更多
            mAdapter.loadMoreEnd(true);
        }
    }


}
