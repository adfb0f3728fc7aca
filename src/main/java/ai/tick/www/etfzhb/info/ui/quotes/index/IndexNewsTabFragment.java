/*
 * Lists news articles for a keyword inside an index screen, loading more as the user scrolls.
 * initData reads the keyword from the arguments and asks the injected presenter for a page, and
 * the presenter answers through loadSearchResult. Each scroll to the end calls getData again, and
 * that answer comes back through loadMoreSearchResult. pageNum holds the page to request next and
 * advances only on a successful load. The list's scroll state is relayed to the parent
 * IndexMKFragment through setStop.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListContract;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListPresenter;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class IndexNewsTabFragment extends BaseFragment<SearchNewsListPresenter> implements SearchNewsListContract.View {

    /**
     * Starts at 1. The first load asks for page 1 and leaves 2; the next load-more asks for page 2
     * and leaves 3.
     */
    private int pageNum = 1;
    public static final String KEYWORD = "keyword-search";
    private String keyword;
    private boolean hasStarted;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set by newInstance when a caller passes an adapter; bindView creates an ETFRecNewsAdapter
     * only when none was given.
     */
    private BaseQuickAdapter mAdapter;
    private float startY;
    private float endY;
    private IndexMKFragment parentFragment;
    private final String mPageName;

    {
        mPageName="分时行情-指数文章";
    }


    public void setParentFragment(IndexMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The keyword goes into the bundle, while the adapter and the parent are held only in fields.
     */
    public static IndexNewsTabFragment newInstance(String key, BaseQuickAdapter adapter, IndexMKFragment parentFragment) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEYWORD, key);
        IndexNewsTabFragment fragement = new IndexNewsTabFragment();
        fragement.setAdapter(adapter);
        fragement.setArguments(bundle);
        fragement.setParentFragment(parentFragment);
        return fragement;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(!hasStarted){
            hasStarted =true;
            UmengUtils.startStatistics(getClass(),mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(hasStarted){
            UmengUtils.endStatistics(getClass(),mPageName);
            hasStarted =false;
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on the application component and injects this fragment, which
        // fills the mPresenter used by initData and the load-more listener.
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
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mAdapter == null) {
            mAdapter = new ETFRecNewsAdapter(mContext, null);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more starts when the list is scrolled to within one item of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The request reuses the current pageNum, which the previous successful load has already
        // advanced.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(keyword,2, pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every adapter item must be a NewsBean.PostsBean, since the clicked item is cast
                // to it.
                NewsReadActivity.launch(getActivity(), (NewsBean.PostsBean) adapter.getItem(position));
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // DRAGGING and SETTLING clear the parent's stop flag; IDLE, or any other state,
                // sets it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://滑动
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                        if (parentFragment != null)
                            parentFragment.setStop(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default:
                        if (parentFragment != null)
                            parentFragment.setStop(true);

                        break;
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_news;
    }

    @Override
    public void loadSearchResult(NewsBean resutl) {
        // A null result shows the failure state and a total of 0 shows the empty state. Otherwise
        // the list is replaced and pageNum advances.
        if (resutl == null) {
            showFaild();
        } else if (resutl.getTotal() == 0) {
            showNoData();
        } else {
            pageNum++;
            mAdapter.setNewData(resutl.getData());
            mAdapter.loadMoreComplete();
            showSuccess();
        }
    }

    @Override
    public void loadMoreSearchResult(NewsBean resutl) {
        // A null result marks the load as failed, so the same page can be requested again. Missing
        // posts or a total of 0 or less ends loading. Otherwise the posts are appended and pageNum
        // advances.
        if (resutl == null) {
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> posts = resutl.getData();
            if (posts == null || resutl.getTotal() <= 0) {
                mAdapter.loadMoreEnd();
            } else {
                pageNum++;
                mAdapter.addData(posts);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void initData() {
        // Without arguments there is no keyword and nothing is requested.
        if (getArguments() == null)
            return;
        keyword = getArguments().getString(KEYWORD);
        mPresenter.getData(keyword,2, pageNum);
    }

    @Override
    public void onRetry() {
        // Repeats the request with the current pageNum, which is still 1 after a failed first
        // load.
        initData();
    }
}
