/*
 * Shows one user's strategy list in a paged RecyclerView, fed by StrategyPresenter through the
 * StrategyContract.View callbacks. initData reads the UID argument, resets the page to 1 and the
 * sort to 9, and asks for the first page; loadStrategyData fills the adapter, and
 * loadMoreStrategyData appends the later pages the adapter's load-more listener asks for. pageNum
 * is the shared cursor and advances only after a page with data arrives, so a failed or empty
 * request leaves it unchanged. Paging goes on only when the logged-in user owns the list; for
 * anyone else the list stops after the first page. A LoginMessageEvent on the EventBus reruns
 * initData.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.FilterEntry;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StHomeListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyContract;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户策略列表
 */

public class UserStListFragment extends BaseFragment<StrategyPresenter> implements StrategyContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    View content;
    @BindColor(R.color.black_a3)
    int black_a3;

    /**
     * Adapter behind mRecyclerView; bindView always assigns a new StHomeListAdapter here, so a
     * value set earlier through setmAdapter is replaced.
     */
    private BaseQuickAdapter mAdapter;
    public static final String TYPE = "type";
    public static final String COLUMN_ID = "column_id";
    private int type = 4;
    /**
     * One-based number of the page the next request asks for; initData resets it to 1.
     */
    private int pageNum = 1;
    private int index;
    private boolean isTypeInit = false;//初始化类型
    private boolean isSortInit = false;//初始化排序
    /**
     * These filter values, together with perm, go unchanged into every getFilterData call from
     * initData and the load-more listener.
     */
    private String pubreturn;
    private String rundays; //运行时长
    private Integer follow; //是否关注
    private Integer weixin; //是否绑定微信
    private String annualreturn; //年化收益
    private String mdown; //最大回撤
    private String sharpe; //夏普
    private String code; //股票代码
    private String keyword; //关键字
    private FilterEntry cacheFilter;//缓存选项
    private String uid = null;
    private boolean isSelf = false;//是否是自己
    CourseInfoBean courseInfoBean = null;
    /**
     * Sort code sent with each request; initData puts it back to 9.
     */
    private int order = 9;//排序

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private Integer perm; //权限

    private float startY;
    private float endY;

    /**
     * Stores uid under the "UID" key that initData reads; a fragment whose arguments are missing
     * loads nothing.
     */
    public static UserStListFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("UID", uid);
        UserStListFragment fragment = new UserStListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component and injects the fragment, which sets mPresenter before
        // bindView or initData can use it.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy ties the subscription to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //事件监听
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        // POSTING runs this on the thread that posted the login event and reloads from page 1, so
        // isSelf is worked out again for the new user.
        initData();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with no items; loadStrategyData supplies the first page.
        mAdapter = new StHomeListAdapter(getContext(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        //启用加载更多
        mAdapter.setEnableLoadMore(true);
        // A preload number of 1 asks for the next page when the list scrolls to within one item of
        // its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already points past the last page loaded, so this asks for the next one
                // with the same filters as initData.
                mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, null, order, pageNum);
            }
        }, mRecyclerView);

        //item 点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's item gives the strategy id passed to StrategyInfoActivity.
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                StrategyInfoActivity.launch(getContext(), item.getStid());
            }
        });

    }

    @Override
    public void initData() {
        // No arguments means no uid, so nothing is requested.
        if (getArguments() == null) return;
        this.uid = getArguments().getString("UID");
        pageNum = 1;
        this.order = 9;//初始化排序为默认
        //没登录
        if(UUIDUtils.getLoggedUID() == null) return;
        // isSelf is true only when the logged-in uid equals the uid of the shown list.
        this.isSelf = UUIDUtils.getLoggedUID().equals(uid);
        // First-page request with the current filters and order.
        mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, null, order, pageNum);
    }

    @Override
    public void loadStrategyData(StrategyList mStrategyList) {
        // A null result and an empty list both show the failure state, and onRetry then runs
        // initData again.
        if (mStrategyList == null) {
            showFaild();
        } else if (mStrategyList.getData() == null || mStrategyList.getData().size() == 0) {
            showFaild();
        } else {
            // setNewData replaces the shown list, so a reload after login does not stack pages.
            mAdapter.setNewData(mStrategyList.getData());
             // For the owner, page 1 moves pageNum from 1 to 2, so the first load-more asks for
             // page 2.
             if(isSelf){
                 //是自己往后加+1页
                 pageNum = pageNum + 1;
            }else{
                 // Example: a first page of exactly 10 items gets the footer, while one of 7 does
                 // not; either way loadMoreEnd(true) hides the load-more view.
                 if(mStrategyList.getData().size() == 10){
                     addFooterView();
                 }
                 //不是自己隐藏分页
                 mAdapter.loadMoreEnd(true);
            }
            showSuccess();
        }

    }

    private void addFooterView() {
        // Inflated with the RecyclerView's parent only for layout params and not attached to it;
        // removing all footers first keeps a single footer across reloads.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_home_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.removeAllFooterView();
        mAdapter.addFooterView(inflate);
    }

    @Override
    public void loadMoreStrategyData(StrategyList mMoreStrategyList) {
        // A null result marks the load as failed without moving pageNum, so a retry asks for the
        // same page.
        if(mMoreStrategyList == null) {
            //请求失败
            mAdapter.loadMoreFail();
        }else if(mMoreStrategyList.getData() == null || mMoreStrategyList.getData().size() <= 0){
            //没有数据
            mAdapter.loadMoreEnd(true);
        }else{
            // Example: page 2 arrives, pageNum goes from 2 to 3, and its items are appended below
            // page 1.
            pageNum = pageNum + 1;
            mAdapter.addData(mMoreStrategyList.getData());
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getContentLayout() {
        // The layout must contain the mRecyclerView and content ids that the view binding looks
        // up.
        return R.layout.fragment_channel_news_list;
    }

    @Override
    public void onRetry() {
        initData();
    }

    /**
     * This screen shows no follow, tag or action results, so these callbacks do nothing.
     */
    @Override
    public void loadFollowResult(ResultBean mResultBean) {

    }

    @Override
    public void loadTagList(StTagList mStTagList) {

    }

    @Override
    public void loadActionResult(ResultBean mResultBean, Object bean, BaseQuickAdapter adapter, int position, int type) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


}
