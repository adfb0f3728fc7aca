/*
 * Shows a paged list of portfolios for the user id passed in its arguments and opens a portfolio's
 * stats screen on tap. initData and both EventBus handlers request page 1, and the adapter's
 * load-more listener requests pageNum. QzPfListPresenter routes each answer by page number to
 * loadpfinfoResult or loadMorepfinfoResult. pageNum is raised only after a page with items
 * arrives, so a failed page keeps its number.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.PFHomeListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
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

public class QzPfListFragment extends BaseFragment<QzPfListPresenter>
        implements QzPfListContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static final String COLUMN_ID = "column_id";
    public static final String TYPE = "type";


    private BaseQuickAdapter mAdapter;
    /**
     * Read from the arguments in initData and reused by every later request.
     */
    private String uid;

    private int isMember;
    private int qzid;
    private int status = 1;
    private int order = 3;
    private int num = 10;
    private int type = 4;
    private boolean isSelf;

    private boolean isSortInit;
    private boolean isTypeInit;
    /**
     * Next page to request; it is reset to 1 before a fresh load and incremented only after a page
     * with items arrives.
     */
    private int pageNum = 1;

    @BindView(R.id.content)
    View content;

    @BindColor(R.color.black_a3)
    int black_a3;


    private float startY;
    private float endY;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public static QzPfListFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);
        QzPfListFragment fragment = new QzPfListFragment();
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

    CourseInfoBean courseInfoBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, matching the unregister in onDestroy.
        // Dropping either call would miss events or keep a destroyed fragment subscribed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the thread that posted the event. After a login, initData
     * reloads from page 1 using the argument uid.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        initData();
    }

    /**
     * Resets paging and order and reloads page 1 for the current uid, so the presenter routes the
     * answer to loadpfinfoResult and the list is replaced rather than extended.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {

        pageNum = 1;
        order = 3;
        mPresenter.pfListByQz(uid, order, pageNum, num);
    }

    @Override
    public void bindView(View view1, Bundle savedInstanceState) {
        mAdapter = new PFHomeListAdapter(getContext(), null);
        // The host activity must be a QzInfoActivity, or this cast throws ClassCastException.
        QzInfoBean infoBean = ((QzInfoActivity) (getActivity())).getInfoBean();
        isMember = infoBean.getIs_member();
        qzid = infoBean.getQzid();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Requests pageNum, which is 2 or more once the first page has loaded, so the
                // answer goes to loadMorepfinfoResult.
                mPresenter.pfListByQz(uid, order, pageNum, num);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                PortfolioListBean.Info info = (PortfolioListBean.Info) adapter.getItem(position);
                if (info != null) {
                    int pfid = info.getPfid();
                    PFStatsMainActivity.launch(getActivity(), uid, pfid);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        uid = getArguments().getString("UID");
        pageNum = 1;
        order = 3;
        // isSelf is set when the argument uid matches the logged-in id and is never cleared here.
        if (UUIDUtils.getLoggedUID().equals(uid)) {
            isSelf = true;
        }

        mPresenter.pfListByQz(uid, order, pageNum, num);
    }


    public void onResume() {
        super.onResume();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mSimpleMultiStateView comes from the base class and may be absent; without it the state
        // views are not set up.
        if (mSimpleMultiStateView == null)
            return;

        // The empty, retry and no-network states all show the same empty layout, and tapping
        // reload calls onRetry.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_follow_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build()
                .setonReLoadlistener(() -> {
                    onRetry();
                });

    }

    @Override
    public void loadpfinfoResult(PortfolioListBean data) {
        if (data == null) {
            showNoData();
            return;
        }
        // An empty first page clears any old rows and forces the empty view, leaving pageNum
        // unchanged.
        if (data.getData() == null || data.getData().size() == 0) {
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
            mSimpleMultiStateView.showForceEmptyView();
            return;
        }
        mAdapter.setNewData(data.getData());
        // Example: initData sets pageNum to 1, and this page of up to 10 items raises it to 2. The
        // next load-more then asks for page 2, which lands in loadMorepfinfoResult and raises it
        // to 3.
        pageNum++;
        showSuccess();
    }

    @Override
    public void loadMorepfinfoResult(PortfolioListBean data) {
        // A failed or empty further page ends load-more, and pageNum stays put.
        if (data == null || CollectionUtils.isEmpty(data.getData())) {
            mAdapter.loadMoreEnd();
            return;
        }
        if (data.getData() == null || data.getData().size() <= 0) {
            mAdapter.loadMoreEnd();
            return;
        }
        // Appending keeps earlier pages, and loadMoreComplete lets the adapter ask for the next
        // one.
        pageNum++;
        mAdapter.addData(data.getData());
        mAdapter.loadMoreComplete();
    }

}
