/*
 * Shows one user's portfolio list with paging, and opens a portfolio's stats screen when a row is
 * tapped. initData reads the UID argument, resets paging and asks MyPfPresenter for page 1.
 * loadpfinfoResult fills the adapter and loadMorepfinfoResult appends later pages, with pageNum
 * holding the next page to request. Paging continues only when the shown uid is the logged-in
 * user's; for anyone else the list stops after the first page. The fragment is registered on the
 * default EventBus from onCreate to onDestroy and reloads from page 1 on each login event.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.PFHomeListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfContract;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfPresenter;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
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

public class UserPfListFragment extends BaseFragment<MyPfPresenter> implements MyPfContract.View {
    public static final String COLUMN_ID = "column_id";
    public static final String TYPE = "type";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    View content;
    @BindColor(R.color.black_a3)
    int black_a3;
    /**
     * bindView assigns a new PFHomeListAdapter, replacing any adapter passed earlier through
     * setmAdapter.
     */
    private BaseQuickAdapter mAdapter;
    private String uid;
    /**
     * status, order and num are sent unchanged in every query; num is the page size of 10.
     */
    private int status = 1;
    private int order = 3;
    private int num = 10;
    private int type = 4;
    private boolean isTypeInit;//判断是否初始化
    private boolean isSortInit;//判断是否初始化

    /**
     * Next page to request: starts at 1, is reset by initData and goes up by one after each page
     * that loads with data.
     */
    private int pageNum = 1;
    CourseInfoBean courseInfoBean = null;
    private boolean isSelf;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public static UserPfListFragment newInstance(String uid) {
        Bundle args = new Bundle();
        // Stored under the "UID" key, which initData reads back.
        args.putString("UID", uid);
        UserPfListFragment fragment = new UserPfListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private float startY;
    private float endY;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registering the same instance twice would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this handler on the thread that posted the event, so initData and its query
     * start on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        initData();

    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new PFHomeListAdapter(getContext(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp, true, false));
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page when one item is left before the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current pageNum, which the result methods have already advanced past
                // the last page loaded.
                mPresenter.queryPinfoList(uid, status, order, pageNum, num);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PortfolioListBean.Info bean = (PortfolioListBean.Info) adapter.getItem(position);
                // The null check skips positions that have no item.
                if (bean != null) {
                    int pfid = bean.getPfid();
                    PFStatsMainActivity.launch(getActivity(), uid, pfid);
                }
            }
        });
    }


    @Override
    public void initData() {
        // Without arguments there is no uid, so nothing is loaded.
        if (getArguments() == null) return;
        uid = getArguments().getString("UID");
        // Resetting to page 1 makes a reload after a login event replace the list instead of
        // continuing it.
        pageNum = 1;
        order = 3;
        // getLoggedUID() must not return null here. isSelf is true only when the logged-in uid
        // equals the uid of the shown list.
        isSelf = UUIDUtils.getLoggedUID().equals(uid);
        mPresenter.queryPinfoList(uid, status, order, pageNum, num);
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
    public int getContentLayout() {
        return R.layout.fragment_channel_news_list;
    }


    @Override
    public void loadpfinfoResult(PortfolioListBean bean) {
        // A null or empty first page shows the failure state and leaves the adapter unchanged.
        if (bean == null) {
            showFaild();
            return;
        }
        if (bean.getData() == null || bean.getData().size() == 0) {
            showFaild();
            return;
        }
        // setNewData replaces the whole list, so a reload never appends to old rows.
        mAdapter.setNewData(bean.getData());
        if (isSelf) {
            // For the user's own list, pageNum moves from 1 to 2 here, so the next load-more asks
            // for page 2.
            pageNum++;
        } else {
            // The literal 10 matches num. For example, a first page of 10 items gets the footer
            // and ends loading, while a page of 7 only ends loading.
            boolean fullPage = bean.getData().size() == 10;
            if (fullPage) {
                addFooterView();
            }
            // Passing true ends load-more and hides the load-more view, so another user's list
            // never asks for a second page.
            mAdapter.loadMoreEnd(true);
        }
        showSuccess();
    }

    private void addFooterView() {
        // Inflates against the list's parent for layout params but does not attach, since the
        // adapter attaches the footer itself.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        // Removing old footers first keeps a reload from stacking a second footer.
        mAdapter.removeAllFooterView();
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void loadMorepfinfoResult(PortfolioListBean bean) {
        if (bean == null) {
            // loadMoreFail puts the adapter in its failed state, so a later load-more can request
            // the same pageNum again.
            mAdapter.loadMoreFail();

            return;
        }
        if (bean.getData() == null || bean.getData().size() <= 0) {
            // An empty page ends paging and hides the load-more view.
            mAdapter.loadMoreEnd(true);

            return;
        }
        // pageNum goes up only after a page with data, for example from 3 to 4 once page 3
        // arrives.
        pageNum++;
        mAdapter.addData(bean.getData());
        mAdapter.loadMoreComplete();
    }
}
