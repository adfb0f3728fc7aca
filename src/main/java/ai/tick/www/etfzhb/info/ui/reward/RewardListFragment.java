/*
 * Shows a paged reward list with pull-to-refresh, load-more and a sort-order toggle, and fetches
 * each page through the injected presenter. The fields type, order, num and page form the shared
 * request state: every fetch passes all four, and refresh, toggling the order or a pending reload
 * reset page to 1. Each non-empty result advances page. initData reads the arguments and makes the
 * first request. The presenter sends the reply to loadResult for page 1 and to loadMoreResult for
 * later pages. A strategy-update event only sets a flag, and the reload runs the next time the
 * fragment becomes visible.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RewardListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardListFragment extends BaseFragment<RewardListPresenter> implements RewardListContract.View {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String TYPE = "type";
    public static final String LIMIT = "limit";
    public static final String LEVEL = "level";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;

    private RewardListAdapter mAdapter;

    private int type;
    /**
     * Sort order sent with every request; onOrder flips it between 0 and 1, and 1 shows the order
     * flag.
     */
    private int order = 0;

    /**
     * Next page to request. Starts at 1 and moves up by one after every non-empty result, so after
     * the first page loads the next load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Page size; initData replaces this default with 10 for type 2 and 100 for any other type.
     */
    private int num = 10;
    /**
     * limit and level come from the arguments and are used only in the type 1 footer text.
     */
    private int limit = 0;

    private int level = 1;

    /**
     * Set by the event handler and cleared in onSupportVisible, so several events before the
     * fragment is shown cause a single reload.
     */
    private boolean needReload;

    @BindView(R.id.order_flag)
    ImageView orderFlagV;


    /**
     * The values go into the arguments Bundle, so they are still there if the system recreates the
     * fragment.
     */
    public static RewardListFragment newInstance(int type,int limit,int level) {
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        args.putInt(LIMIT,limit);
        args.putInt(LEVEL,level);

        RewardListFragment fragment = new RewardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still set needReload
        // while the fragment is not visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        // Starts with no rows; data arrives later through setNewData or addData.
        mAdapter = new RewardListAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,false,false));
        mRecyclerView.setAdapter(mAdapter);

        // A mainly horizontal drag does not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the recycler view cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Going back to page 1 makes the presenter route the reply to loadResult, which
                // replaces the list.
                page = 1;
                mPresenter.rewardlist(type, order, num, page);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Uses the current page. After page 1 loads, page is 2, so this requests page 2 and the
        // reply goes to loadMoreResult.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.rewardlist(type, order, num, page),
                mRecyclerView);
        // A child-view tap opens the permission-update route and a row tap opens the info route;
        // both use the stid of the clicked item.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->{

            String url = "myetf://strategy/update/perm?stid="+ ((RewardListBean.Item)adapter.getItem(position)).getStid();
            Routers.open(mContext, url);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) ->{
            String url = "myetf://strategy/info?stid="+((RewardListBean.Item)adapter.getItem(position)).getStid();
            Routers.open(mContext, url);
        });

    }

    @OnClick(R.id.order_btn)
    public void onOrder(){
        // Toggles the order: 0 becomes 1 and shows the flag, 1 becomes 0 and hides it. The list is
        // then reloaded from page 1.
        if(order == 0){
            order = 1;
            orderFlagV.setVisibility(View.VISIBLE);
        }else{
            order = 0;
            orderFlagV.setVisibility(View.GONE);
        }
        page = 1;
        mPresenter.rewardlist(type, order, num, page);
    }

    @Override
    public void initData() {
        // Without arguments nothing is fetched, the adapter type is not set and the list stays
        // empty.
        if(getArguments()==null){
            return;
        }
        type = getArguments().getInt(TYPE);
        limit = getArguments().getInt(LIMIT);
        level = getArguments().getInt(LEVEL);

        if(type == 2){
            num = 10;
        }else{
            num = 100;
        }

        // Set before the first fetch so the adapter already knows the type when rows arrive.
        mAdapter.setType(type);
        mPresenter.rewardlist(type, order, num, page);
    }

    void addFootedView(){
        // Clearing the old footer first stops every refresh from stacking another one.
        mAdapter.removeAllFooterView();
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reward_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv = footerView.findViewById(R.id.footer_tv);
        // For example, level 3 and limit 5 give "当前等级 LV3 允许设置最多5个打赏策略".
        tv.setText(String.format("当前等级 LV%s 允许设置最多%s个打赏策略", level,limit));
        mAdapter.addFooterView(footerView);
    }

    void addHeaderView(){
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reward_list_header, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headerView);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        needReload = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // For example, an update posted while another screen is on top causes one page-1 reload
        // when this fragment is shown again.
        if(needReload){
            page = 1;
            needReload = false;
            mPresenter.rewardlist(type, order, num, page);
        }

    }



    @Override
    public void loadResult(RewardListBean data) {

        // The presenter also passes null when the request fails. A null or empty reply stops the
        // refresh spinner and shows the failure state, and the rows already in the adapter stay as
        // they were.
        if(null == data){
            mPtrFrameLayout.refreshComplete();
            showFaild();
        }else if(ObjectUtils.isEmpty(data.getData())){
            mPtrFrameLayout.refreshComplete();
            showFaild();
        } else {
            // First page loaded, so page moves from 1 to 2 for the next load-more.
            page++;
            // Only type 1 shows the level and limit footer.
            if(type == 1){
                addFootedView();
            }
            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
    }

    @Override
    public void loadMoreResult(RewardListBean data) {

        // A null reply marks the load-more as failed.
        if (null == data) {
            mAdapter.loadMoreFail();
        } else {
            List<RewardListBean.Item> tradeList = data.getData();
            if (ObjectUtils.isEmpty(data.getData())) {
                // An empty page ends paging; the true argument asks the adapter to hide its
                // end-of-list view.
                mAdapter.loadMoreEnd(true);
            } else {
                // The page counter moves up before the rows are appended, so the next load-more
                // asks for the page after this one.
                page++;
                mAdapter.addData(tradeList);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_reward_list;
    }
}
