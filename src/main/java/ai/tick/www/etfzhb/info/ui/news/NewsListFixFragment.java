/*
 * Shows one category of news posts as a paged list, with the category set by the "type" argument.
 * initData resets pageNum to 1 and asks the presenter for the first page, and scrolling near the
 * end asks for pageNum again. The presenter answers through the load* callbacks, which replace the
 * list, and the loadMore* callbacks, which append to it; each callback that gets content advances
 * pageNum. A login event sets isReLoad, so the next onResume reloads from page one. The visibility
 * callbacks start and end analytics for a page name derived from the type.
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
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class NewsListFixFragment extends BaseFragment<NewsPresenter> implements NewsContract.View {

    /**
     * Bundle key for the category string; the code compares it against "get_rec", "get_hot",
     * "get_follow", "get_course" and "get_mycode".
     */
    public static final String TYPE = "type";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set only through newInstance and kept only in this field, not in the arguments bundle, so an
     * instance built any other way gets an ETFRecNewsAdapter from bindView.
     */
    private BaseQuickAdapter mAdapter;

    public void setAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }


    private String type;
    /**
     * Next page to request: 1 after initData, then one more after each page that returns content,
     * so a first load asks for 1 and the first load-more asks for 2.
     */
    private int pageNum = 1;
    /**
     * Refreshed on every scroll event and only logged here.
     */
    private int firstVisibleItem;
    private int lastXIntercepted;
    private int lastYIntercepted;

    public static NewsListFixFragment newInstance(String type, BaseQuickAdapter mAdapter) {
        Bundle args = new Bundle();
        args.putCharSequence(TYPE, type);
        NewsListFixFragment fragment = new NewsListFixFragment();
        fragment.setAdapter(mAdapter);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // The inject call supplies mPresenter, which initData and the load-more listener use, so
        // it must run before either.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_main_fix;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Without an activity the recycler is left without a layout manager or adapter, and no
        // listeners are attached.
        if (getActivity() == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new ETFRecNewsAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Adapter
        mRecyclerView.setAdapter(mAdapter);

        //设置加载更多 需要开启的命令
        mAdapter.setEnableLoadMore(true);
        // A load-more request fires once the list is scrolled to within one item of its end.
        mAdapter.setPreLoadNumber(1);
        CustomLoadMoreView mCustomLoadMoreView = new CustomLoadMoreView();
        mAdapter.setLoadMoreView(mCustomLoadMoreView);
        // Requests pageNum as it stands; it was already advanced by the previous successful page,
        // so this is the next page, not a repeat.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(type, pageNum);
            }
        }, mRecyclerView);
        // The cast assumes every adapter item is a NewsBean.PostsBean; any other item type would
        // throw ClassCastException on tap.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //进入详情

            if (type.equals("get_rec")) {
                // 跳转新闻
                NewsReadActivity.launch(getActivity(), (NewsBean.PostsBean) (adapter.getItem(position)));
            } else {
                NewsReadActivity.launch(getActivity(), (NewsBean.PostsBean) (adapter.getItem(position)));
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager set earlier in bindView.
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                Timber.tag("NewsListFragment").d("NewsListFragment %s", firstVisibleItem);
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getString(TYPE);
        if ("get_follow".equals(type)) {
            // Returning here also skips the first-page request at the end of the method, so the
            // list stays empty when the state view is missing.
            if (mSimpleMultiStateView == null) {
                return;
            }
            mSimpleMultiStateView.setEmptyResource(R.layout.view_follows_empty)
                    .setRetryResource(R.layout.view_retry)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_follows_empty)
                    .build()
                    .setonReLoadlistener(() -> onRetry());
            // A tap on the empty view opens search, with a preset title and tab index 4, for a
            // signed-in user, and registration for anyone else.
            mSimpleMultiStateView.setOnEmptylistener((view) -> {
                if (AuthUitls.hasAuth()) {
                    SearchMainActivity.launch(getActivity(), "热门专栏", 4);
                } else {
                    RegisterActivity.launch(getActivity());
                }
            });
        }
        if ("get_mycode".equals(type)) {
            if (mSimpleMultiStateView == null) {
                return;
            }
            mSimpleMultiStateView.setEmptyResource(R.layout.view_stocks_empty)
                    .setRetryResource(R.layout.view_follow_empty)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_follow_empty)
                    .build()
                    .setonReLoadlistener(() -> onRetry());
            // Same empty-view rule as the follow list, but search opens with its default
            // arguments.
            mSimpleMultiStateView.setOnEmptylistener((view) -> {
                if (AuthUitls.hasAuth()) {
                    SearchMainActivity.launch(getActivity());
                } else {
                    RegisterActivity.launch(getActivity());
                }
            });
        }
        // Resetting here makes a retry or a post-login reload replace the list starting from page
        // one, instead of continuing from the last page.
        pageNum = 1;
        mPresenter.getData(type, pageNum);
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadRecNews(NewsBean newsBean) {
        if (newsBean == null) {
            showNoData();
        } else {
            if (newsBean.getTotal() != 0) {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.setNewData(newsBean.getData());
                showSuccess();
            } else {
                showNoData();
            }
        }
    }

    @Override
    public void loadHotData(NewsBean rjb) {
        // Like loadRecNews, except that a null bean or a zero total shows the failure state
        // instead of no-data.
        if (rjb == null) {
            showFaild();
        } else {
            if (rjb.getTotal() != 0) {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.setNewData(rjb.getData());
                showSuccess();
            } else {
                showFaild();
            }

        }
    }

    // 上滑加载更多
    @Override
    public void loadMoreRecNews(NewsBean newsBean) {
        if (newsBean == null) {
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> data = newsBean.getData();
            if (data == null || data.isEmpty() || newsBean.getTotal() <= 0) {
                mAdapter.loadMoreEnd();
            } else {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void loadMoreHotData(NewsBean rjb) {
        if (rjb == null) {
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> data = rjb.getData();
            if (data == null || rjb.getTotal() <= 0) {
                mAdapter.loadMoreEnd();
            } else {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.addData(rjb.getData());
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void loadFollowData(NewsBean hjb) {
        if (hjb == null) {
            showNoData();
        } else {
            if (hjb.getTotal() != 0) {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.setNewData(hjb.getData());
                showSuccess();
            } else {
                showNoData();
            }
        }
    }

    @Override
    public void loadMoreFollowData(NewsBean rfd) {
        if (rfd == null) {
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> data = rfd.getData();
            if (data == null || rfd.getTotal() <= 0) {
                mAdapter.loadMoreEnd();
            } else {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.addData(rfd.getData());
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void loadCourseData(NewsBean rhjb) {
        if (rhjb == null) {
            showFaild();
        } else {
            if (rhjb.getTotal() != 0) {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.setNewData(rhjb.getData());
                showSuccess();
            } else {
                showFaild();
            }
        }
    }

    @Override
    public void loadMoreCourseData(NewsBean rhjb) {
        if (rhjb == null) {
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> data = rhjb.getData();
            if (data == null || rhjb.getTotal() <= 0) {
                mAdapter.loadMoreEnd();
            } else {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.addData(rhjb.getData());
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void loadMyCodeData(NewsBean rhjb) {
        if (rhjb == null) {
            showNoData();
        } else {
            if (rhjb.getTotal() != 0) {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.setNewData(rhjb.getData());
                showSuccess();
            } else {
                showNoData();
            }
        }
    }

    @Override
    public void loadMoreMyCodeData(NewsBean rhjb) {
        if (rhjb == null) {
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> data = rhjb.getData();
            if (data == null || rhjb.getTotal() <= 0) {
                mAdapter.loadMoreEnd();
            } else {
                int cpageNum = pageNum;
                pageNum = cpageNum + 1;
                mAdapter.addData(rhjb.getData());
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Registration happens only in onSupportVisible, which may never have run, so
        // unregistering is conditional.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private final String mPageName = "资讯";

    /**
     * Set by a login event and cleared after the reload it triggers in onResume.
     */
    private boolean isReLoad;

    @Override
    public void onResume() {
        super.onResume();
        // initData resets pageNum to 1, so the whole list is refetched after a login.
        if (isReLoad) {
            initData();
            isReLoad = false;
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event, so it only sets the flag and
     * leaves the UI work to onResume.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        isReLoad = true;
    }


    /**
     * Pairs the analytics calls so that each start is followed by exactly one end.
     */
    private boolean hasStarted;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {

            // Reads type straight from the arguments, so the page name is right whether or not
            // initData has set the field yet. An unrecognised type keeps the default
            // recommended-page name.
            type = getArguments().getString(TYPE);
            String fmName = "资讯-推荐";
            if ("get_follow".equals(type)) {
                fmName = "资讯-订阅";
            } else if ("get_rec".equals(type)) {
                fmName = "资讯-推荐";
            } else if ("get_hot".equals(type)) {
                fmName = "资讯-热门";
            } else if ("get_course".equals(type)) {
                fmName = "资讯-学堂";
            } else if ("get_mycode".equals(type)) {
                fmName = "资讯-自选";
            }
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), fmName);
        }
        // Registered from the first time it is visible until destroy, so a login that happens
        // while the fragment is hidden still marks the list for reload.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Ends analytics only after a matching start, using the type field that onSupportVisible
        // stored.
        if (hasStarted) {
            String fmName = "资讯-推荐";
            if ("get_follow".equals(type)) {
                fmName = "资讯-订阅";
            } else if ("get_rec".equals(type)) {
                fmName = "资讯-推荐";
            } else if ("get_hot".equals(type)) {
                fmName = "资讯-热门";
            } else if ("get_course".equals(type)) {
                fmName = "资讯-学堂";
            } else if ("get_mycode".equals(type)) {
                fmName = "资讯-自选";
            }
            UmengUtils.endStatistics(getClass(), fmName);
            hasStarted = false;
        }
    }
}
