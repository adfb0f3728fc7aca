/*
 * Shows a paged list of news posts for a keyword passed in the fragment arguments, asking the
 * injected SearchNewsListPresenter for each page. initData sends the first request, the presenter
 * answers through loadSearchResult or loadMoreSearchResult, and the adapter's load-more callback
 * asks for the next page. pageNum is the shared cursor and is advanced only after a page arrives
 * with results. Tapping a post opens it in NewsReadActivity, and page visibility is reported to
 * the statistics helper in start and end pairs.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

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

public class IndexNewsSCFragment extends BaseFragment<SearchNewsListPresenter> implements SearchNewsListContract.View {
    public static final String KEYWORD = "keyword-search";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * May be supplied by newInstance before any view exists; bindView falls back to an
     * ETFRecNewsAdapter when none was given.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Next page to request, starting at 1: after the first page loads it becomes 2, so the first
     * load-more asks for page 2.
     */
    private int pageNum = 1;
    private String keyword;
    private float startY;
    private float endY;

    private final String mPageName = "分时行情-指数文章";
    /**
     * Marks an open statistics session so each start is matched by exactly one end.
     */
    private boolean hasStarted;

    public IndexNewsSCFragment() {
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }


    public static IndexNewsSCFragment newInstance(String keyword,BaseQuickAdapter adapter) {
        Bundle args = new Bundle();
        // Only the keyword goes into the arguments bundle; the adapter is held in a plain field.
        args.putCharSequence(KEYWORD, keyword);
        IndexNewsSCFragment fragment = new IndexNewsSCFragment();
        fragment.setAdapter(adapter);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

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
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mAdapter == null)
            mAdapter = new ETFRecNewsAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Requests the next page once the list is within one item of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more reuses the keyword and the current pageNum; the page number itself moves only
        // in the two result callbacks.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(keyword, 2, pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to NewsBean.PostsBean, so the adapter's rows must be of that
                // type.
                NewsReadActivity.launch(getActivity(), (NewsBean.PostsBean) adapter.getItem(position));
            }
        });
    }

    @Override
    public void loadSearchResult(NewsBean bean) {
        if (null == bean) {
            showFaild();
            return;
        }
        // A total of zero means nothing matched and shows the no-data state without advancing the
        // page.
        if (bean.getTotal() != 0) {
            pageNum++;
            // setNewData replaces the whole list rather than appending to it.
            mAdapter.setNewData(bean.getData());
            mAdapter.loadMoreComplete();
            showSuccess();
        } else {
            showNoData();
        }
    }

    @Override
    public void loadMoreSearchResult(NewsBean bean) {
        if (null == bean) {
            // A null result marks the load as failed and leaves pageNum unchanged, so the next
            // attempt asks for the same page.
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> posts = bean.getData();
            // Both a data list and a positive total are needed to append; otherwise load-more is
            // ended and no further pages are requested.
            if (null != posts && bean.getTotal() > 0) {
                pageNum++;
                mAdapter.addData(posts);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initData() {
        // Without arguments there is no keyword, so no request is sent.
        if (getArguments() == null) return;
        keyword = getArguments().getString(KEYWORD);
        mPresenter.getData(keyword, 2, pageNum);
    }

    @Override
    public void onRetry() {
        // Retrying repeats the first request with whatever pageNum currently holds.
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_news;
    }
}
