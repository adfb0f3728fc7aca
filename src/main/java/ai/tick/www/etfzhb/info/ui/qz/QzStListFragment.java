/*
 * Shows a paged list of strategies for the uid given in its arguments, inside a QzInfoActivity.
 * initData resets pageNum to 1 and asks QzStListPresenter for that page. The adapter's load-more
 * listener asks for the current pageNum. The view callbacks advance pageNum only after a page
 * arrives, so each request fetches the page after the last one loaded. Login and strategy-update
 * events from EventBus restart loading from page 1, and tapping a row opens StrategyInfoActivity
 * for that row's stid.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StQzListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QzStListFragment extends BaseFragment<QzStListPresenter> implements QzStListContract.View {

    public static final String TYPE = "type";
    public static final String COLUMN_ID = "column_id";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    View content;
    @BindColor(R.color.black_a3)
    int black_a3;

    private int order = 9;
    private int type = 4;
    private int isMember;
    private int qzid;
    private float startY;
    private float endY;

    private BaseQuickAdapter mAdapter;
    private boolean isSelf;
    /**
     * Next page to request. It starts at 1 and is advanced by the load callbacks, not when a
     * request is sent. A failed request therefore leaves it unchanged.
     */
    private int pageNum = 1;
    /**
     * Page size, sent to the presenter as numPerPage.
     */
    private int num = 10;

    private String uid;
    CourseInfoBean courseInfoBean = null;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Stores the uid under the key "UID", which initData reads back.
     */
    public static QzStListFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("UID", uid);
        QzStListFragment fragment = new QzStListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event handlers run only between
        // those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_channel_news_list;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void onMessageEvent(LoginMessageEvent event) {
        // Reruns initData, which fetches the first page if initData skipped it earlier because no
        // user was logged in.
        initData();

    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        // Resetting to 1 makes the presenter send the reply to loadStrategyData, which replaces
        // the list instead of appending to it.
        pageNum = 1;
        mPresenter.getMineWzSt(uid, pageNum, num);

    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {

        mAdapter = new StQzListAdapter(getContext(), null);
        // The cast needs the host to be a QzInfoActivity. The membership flag and qzid are read
        // from its info bean.
        QzInfoActivity qzInfoActivity = (QzInfoActivity) getActivity();
        QzInfoBean bean = qzInfoActivity.getInfoBean();
        isMember = bean.getIs_member();
        qzid = bean.getQzid();


        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //填充适配器
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,
                true, false));

        mAdapter.setEnableLoadMore(true);
        // Load-more fires when one item is left before the end of the list.
        mAdapter.setPreLoadNumber(1);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum has already moved past the last page loaded, so this asks for the
                // following page.
                mPresenter.getMineWzSt(uid, pageNum, num);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Assumes the adapter holds StrategyList.Item entries, which are the items the
                // load callbacks supply.
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                StrategyInfoActivity.launch(getContext(), item.getStid());
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments there is no uid, so nothing is loaded.
        if (getArguments() == null) {
            return;
        }
        uid = getArguments().getString("UID");
        pageNum = 1;
        // With no logged-in user the fetch is skipped. A LoginMessageEvent calls initData again
        // later.
        if (UUIDUtils.getLoggedUID() == null) {
            return;
        }
        if (UUIDUtils.getLoggedUID().equals(uid)) {
            isSelf = true;
        }
        mPresenter.getMineWzSt(uid, pageNum, num);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the multi-state view is absent, setup stops here. Otherwise its reload action calls
        // onRetry, which restarts from page 1.
        if (mSimpleMultiStateView == null) {
            return;
        }
        mSimpleMultiStateView
                .setEmptyResource(R.layout.view_follow_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build()
                .setonReLoadlistener(() -> onRetry());
    }

    @Override
    public void loadStrategyData(StrategyList strategyList) {
        // Null means the request failed. The no-data state is shown and pageNum stays the same, so
        // a retry asks for page 1 again.
        if (strategyList == null) {
            showNoData();
        } else {
            // An empty first page clears the adapter and forces the empty view.
            if (strategyList.getData() == null || strategyList.getData().size() == 0) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
                mSimpleMultiStateView.showForceEmptyView();

            } else {
                mAdapter.setNewData(strategyList.getData());
                showSuccess();
            }
            // Any non-null reply, even an empty one, moves pageNum from 1 to 2, so the next
            // load-more asks for page 2.
            pageNum++;
        }
    }

    @Override
    public void loadMoreStrategyData(StrategyList strategyList) {
        // A failed or empty page ends load-more without advancing pageNum. For example, if page 3
        // fails, pageNum stays at 3.
        if (strategyList == null || CollectionUtils.isEmpty(strategyList.getData())) {
            mAdapter.loadMoreEnd();
        } else {
            if (strategyList.getData() == null || strategyList.getData().size() <= 0) {
                pageNum++;
                mAdapter.loadMoreEnd();

            } else {
                // For example, page 2 arrives, pageNum becomes 3, the items are appended, and
                // loadMoreComplete lets load-more fire again.
                pageNum++;
                mAdapter.addData(strategyList.getData());

                mAdapter.loadMoreComplete();

            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRetry() {
        // A retry restarts from page 1 through initData.
        initData();
    }
}
