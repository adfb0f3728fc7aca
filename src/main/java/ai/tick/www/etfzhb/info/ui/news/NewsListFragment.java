/*
 * Shows one paged list of news posts whose kind comes from the "type" argument, feeding the
 * presenter's replies into an adapter. initData and pull-to-refresh reset pageNum to 1 and ask the
 * presenter for data, while load-more asks for the current pageNum. The presenter answers through
 * the load* methods, which replace the list, and the loadMore* methods, which append to it. Each
 * success advances pageNum by one, so the next request fetches the following page. A login event
 * marks the list for reload on the next resume, and visibility changes start and stop page
 * statistics under a name chosen from the type.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class NewsListFragment extends BaseFragment<NewsPresenter> implements NewsContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    /**
     * May be supplied through newInstance before the view exists. bindView creates an
     * ETFRecNewsAdapter only when none was set.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Next page to request. It is reset to 1 by refresh and initData and raised by one after each
     * successful reply. So once page 1 loads it holds 2, and load-more asks for page 2.
     */
    private int pageNum = 1;

    public static final String TYPE = "type";
    /**
     * Read from the arguments. It picks the empty-state layouts and the statistics page name, and
     * it is passed to the presenter on every request.
     */
    private String type;
    private final String mPageName = "资讯";

    /**
     * Set by a login event and consumed in onResume, which triggers a single refetch.
     */
    private boolean isReLoad;
    /**
     * Updated on every scroll but only used for logging.
     */
    private int firstVisibleItem;


    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_main;
    }

    /**
     * Only takes effect if called before bindView, which is why newInstance sets it right after
     * construction.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Stores value under TYPE as a CharSequence, which initData and onSupportVisible read back
     * with getString.
     */
    public static NewsListFragment newInstance(String value, BaseQuickAdapter adapter) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(TYPE, value);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setAdapter(adapter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Injection fills mPresenter, which every data request below relies on.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View mRoot, Bundle savedInstanceState) {
        // Without an activity there is no context for the adapter or layout manager, so nothing
        // gets wired.
        if (getActivity() == null) return;
        if (mAdapter == null) {
            mAdapter = new ETFRecNewsAdapter(getActivity(), null);
        }
        // A mostly sideways drag does not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when mRecyclerView itself is scrolled to its top; the
                // passed content view is not checked.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts at page 1, and a successful reply then moves pageNum to
                // 2.
                pageNum = 1;
                mPresenter.getData(type, pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when one item remains below the visible area.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is not reset here because it already points at the next unfetched page
                // after the previous success.
                mPresenter.getData(type, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For either type the clicked item is cast to a post and opened in
                // NewsReadActivity.
                if (type.equals("get_rec")) {
                    NewsReadActivity.launch(getActivity(), (NewsBean.PostsBean) adapter.getItem(position));
                } else {
                    NewsReadActivity.launch(getActivity(), (NewsBean.PostsBean) adapter.getItem(position));
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                Timber.tag("NewsListFragment").d("NewsListFragment %s", firstVisibleItem);
            }
        });
    }

    @Override
    public void initData() {
        // With no arguments, type stays unset and no request is made.
        if (getArguments() == null) return;
        type = getArguments().getString(TYPE);
        // In the follow list, tapping the empty view sends logged-in users to a search screen and
        // others to registration. Retry reruns initData.
        if ("get_follow".equals(type)) {
            // Returning here also skips the data request below.
            if (mSimpleMultiStateView == null) {
                return;
            }
            mSimpleMultiStateView
                    .setEmptyResource(R.layout.view_follows_empty)
                    .setRetryResource(R.layout.view_retry)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_follows_empty)
                    .build()
                    .setonReLoadlistener(() -> onRetry());

            mSimpleMultiStateView.setOnEmptylistener(view -> {
                if (AuthUitls.hasAuth()) {
                    SearchMainActivity.launch(getActivity(), "热门专栏", 4);
                } else {
                    RegisterActivity.launch(getActivity());
                }
            });
        }
        // The my-code list gets the same treatment, with a different empty layout and a plain
        // search screen for logged-in users.
        if ("get_mycode".equals(type)) {
            if (mSimpleMultiStateView == null) {
                return;
            }
            mSimpleMultiStateView
                    .setEmptyResource(R.layout.view_stocks_empty)
                    .setRetryResource(R.layout.view_follow_empty)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_follow_empty)
                    .build()
                    .setonReLoadlistener(() -> onRetry());
            mSimpleMultiStateView.setOnEmptylistener(view -> {
                if (AuthUitls.hasAuth()) {
                    SearchMainActivity.launch(getActivity());
                } else {
                    RegisterActivity.launch(getActivity());
                }
            });
        }
        // Every path that gets this far ends with a fresh first-page request.
        pageNum = 1;
        mPresenter.getData(type, pageNum);
    }

    @Override
    public void onRetry() {

        // Rerunning initData reads type again, re-applies the state views and requests page 1.
        initData();
    }

    @Override
    public void loadRecNews(NewsBean data) {
        // A null reply stops the refresh header and shows the failure state. refreshComplete runs
        // on every path, so the header is released whatever the reply.
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            showFaild();
            return;
        }
        // For this list a total of 0 counts as failure. The follow and my-code lists show the
        // no-data state instead.
        if (data.getTotal() != 0) {
            pageNum = pageNum + 1;
            // setNewData replaces the whole list and drops any earlier pages.
            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showFaild();
        }
    }

    /**
     * Hot list: same flow as loadRecNews.
     */
    @Override
    public void loadHotData(NewsBean data) {
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            showFaild();
            return;
        }
        if (data.getTotal() != 0) {
            pageNum = pageNum + 1;
            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showFaild();
        }
    }


    @Override
    public void loadMoreRecNews(NewsBean data) {
        // A null reply marks the load as failed and leaves pageNum unchanged, so a retry asks for
        // the same page.
        if (data == null) {
            mAdapter.loadMoreFail();
            return;
        }
        List<NewsBean.PostsBean> newsList = data.getData();
        // Here an empty list also ends paging. For example, a reply with total 5 and an empty list
        // calls loadMoreEnd, which stops further load-more requests.
        if (newsList != null && !newsList.isEmpty() && data.getTotal() > 0) {
            pageNum = pageNum + 1;
            mAdapter.addData(newsList);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }


    @Override
    public void loadMoreHotData(NewsBean data) {
        if (data == null) {
            mAdapter.loadMoreFail();
            return;
        }
        // A null list or a total of 0 means no further pages. loadMoreEnd stops load-more, and
        // pageNum stays where it is.
        if (data.getData() != null && data.getTotal() > 0) {
            pageNum = pageNum + 1;
            mAdapter.addData(data.getData());
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }

    }

    /**
     * Null or a total of 0 shows the no-data state rather than failure, so the follow empty layout
     * with its search/register tap appears.
     */
    @Override
    public void loadFollowData(NewsBean data) {
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        if (data.getTotal() != 0) {
            pageNum = pageNum + 1;
            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    /**
     * Follow list: same append flow as loadMoreHotData.
     */
    @Override
    public void loadMoreFollowData(NewsBean data) {
        if (data == null) {
            mAdapter.loadMoreFail();
            return;
        }
        if (data.getData() != null && data.getTotal() > 0) {
            pageNum = pageNum + 1;
            mAdapter.addData(data.getData());
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Course list: same flow as loadRecNews, with a total of 0 treated as failure.
     */
    @Override
    public void loadCourseData(NewsBean data) {
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            showFaild();
            return;
        }
        if (data.getTotal() != 0) {
            pageNum = pageNum + 1;
            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showFaild();
        }
    }

    /**
     * Course list: same append flow as loadMoreHotData.
     */
    @Override
    public void loadMoreCourseData(NewsBean data) {
        if (data == null) {
            mAdapter.loadMoreFail();
            return;
        }
        if (data.getData() != null && data.getTotal() > 0) {
            pageNum = pageNum + 1;
            mAdapter.addData(data.getData());
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Like loadFollowData, an empty reply leads to the my-code empty layout rather than the
     * failure view.
     */
    @Override
    public void loadMyCodeData(NewsBean data) {
        if (data == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        if (data.getTotal() != 0) {
            pageNum = pageNum + 1;
            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    /**
     * My-code list: same append flow as loadMoreHotData.
     */
    @Override
    public void loadMoreMyCodeData(NewsBean data) {
        if (data == null) {
            mAdapter.loadMoreFail();
            return;
        }
        if (data.getData() != null && data.getTotal() > 0) {
            pageNum = pageNum + 1;
            mAdapter.addData(data.getData());
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard prevents a second registration when the view is recreated while the fragment
        // lives, since EventBus throws on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than when the view goes away keeps login events
        // arriving between view recreations.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login that happened while the fragment was away causes one refetch. Clearing the flag
        // stops later resumes from refetching.
        if (isReLoad) {
            initData();
            isReLoad = false;
        }
    }

    /**
     * Runs on the posting thread and only sets a flag, so no UI work happens there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent messageEvent) {
        isReLoad = true;
    }


    /**
     * True between a start and an end statistics call, which keeps the two calls paired.
     */
    private boolean hasStarted;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            // Reads type here as well, so the page name does not depend on initData having run.
            type = getArguments().getString(TYPE);
            // Unknown types fall back to the same name used for get_rec.
            String pageName = "资讯-推荐";
            if ("get_follow".equals(type)) {
                pageName = "资讯-订阅";
            } else if ("get_rec".equals(type)) {
                pageName = "资讯-推荐";
            } else if ("get_hot".equals(type)) {
                pageName = "资讯-热门";
            } else if ("get_course".equals(type)) {
                pageName = "资讯-学堂";
            } else if ("get_mycode".equals(type)) {
                pageName = "资讯-自选";
            }
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), pageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // An end is sent only after a matching start. The name is rebuilt from type the same way,
        // so start and end carry the same name unless type has changed in between.
        if (hasStarted) {
            String pageName = "资讯-推荐";
            if ("get_follow".equals(type)) {
                pageName = "资讯-订阅";
            } else if ("get_rec".equals(type)) {
                pageName = "资讯-推荐";
            } else if ("get_hot".equals(type)) {
                pageName = "资讯-热门";
            } else if ("get_course".equals(type)) {
                pageName = "资讯-学堂";
            } else if ("get_mycode".equals(type)) {
                pageName = "资讯-自选";
            }
            UmengUtils.endStatistics(this.getClass(), pageName);
            hasStarted = false;
        }
    }


}
