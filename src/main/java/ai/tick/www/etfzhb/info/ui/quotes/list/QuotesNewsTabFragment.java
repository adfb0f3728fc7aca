/*
 * Shows a paged list of news posts that match a keyword, which newInstance stores in the fragment
 * arguments. fetchData reads the keyword and asks the injected presenter for page pageNum. Results
 * come back through loadSearchResult, which replaces the list, and loadMoreSearchResult, which
 * appends to it; both advance pageNum after a non-empty page. The adapter's load-more callback
 * sends the same request with the stored keyword, so fetchData must run first to set it. Scroll
 * state changes go to an optional parent fragment, and visibility changes open and close a
 * statistics session for the page.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListContract;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListPresenter;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QuotesNewsTabFragment extends BaseLazyFragment<SearchNewsListPresenter> implements SearchNewsListContract.View {


    /**
     * Argument key under which newInstance stores the keyword and fetchData reads it back.
     */
    public static final String KEYWORD = "keyword-search";
    @BindView(R.id.content)
    View content;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page, so once the
     * first page arrives a load-more asks for page 2.
     */
    private int pageNum = 1;
    private String keyword;
    /**
     * Set by newInstance when a caller supplies an adapter; bindView falls back to an
     * ETFRecNewsAdapter while it is still null.
     */
    private BaseQuickAdapter mAdapter;
    private float startY;
    private float endY;

    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * May be null; the scroll listener checks it before each setStop call.
     */
    private QuotesMKFragment parentFragment;

    /**
     * Only the keyword goes into the arguments Bundle; the adapter and the parent fragment are
     * kept in plain fields of the new instance.
     */
    public static QuotesNewsTabFragment newInstance(String keyword, BaseQuickAdapter adapter, QuotesMKFragment parentFragment) {
        Bundle bundle = new Bundle();
        // The keyword is a String, so the value stored as a CharSequence reads back through
        // getString in fetchData.
        bundle.putCharSequence(KEYWORD, keyword);
        QuotesNewsTabFragment fragment = new QuotesNewsTabFragment();
        fragment.setAdapter(adapter);
        fragment.setArguments(bundle);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void fetchData() {
        // Without arguments there is no keyword, so nothing is requested and the view stays as it
        // is.
        if (getArguments() == null) {
            return;
        }
        keyword = getArguments().getString(KEYWORD);
        // Keeps the keyword for later load-more requests, then asks for page pageNum; the middle
        // argument is 1 both here and in the load-more listener.
        mPresenter.getData(keyword, 1, pageNum);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A supplied adapter is reused as is; otherwise a news adapter with no initial data is
        // created.
        if (mAdapter == null) {
            mAdapter = new ETFRecNewsAdapter(mContext, null);
        }

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires once the list is scrolled to within one item of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Repeats the search with the stored keyword and the current pageNum, which the result
        // callbacks have already moved past the last loaded page.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(keyword, 1, pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires every adapter item, including those of a supplied adapter, to
                // be a NewsBean.PostsBean.
                NewsBean.PostsBean item = (NewsBean.PostsBean) adapter.getItem(position);
                NewsReadActivity.launch(getActivity(), item);
            }
        });
        content.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch event unconsumed, so the content view's own
                // touch handling still runs.
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Dragging and settling clear the parent's stop flag; idle sets it.
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        if (parentFragment != null) {
                          parentFragment.setStop(false);

                        }
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    // Any state value other than dragging or settling is treated the same as idle.
                    default: {
                        if (parentFragment != null) {
                            parentFragment.setStop(true);
                        }
                    }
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
    public void initData() {

    }

    @Override
    public void loadSearchResult(NewsBean newsBean) {
        // A null result means the request failed, so the failure state is shown and the list is
        // left untouched.
        if (newsBean == null) {
            showFaild();
            return;
        }
        // An empty first page shows the no-data state and leaves pageNum unchanged, so a retry
        // asks for the same page.
        if (newsBean.getTotal() == 0) {
            showNoData();
            return;
        }
        // Advanced before the data is applied, e.g. from 1 to 2, so the next load-more asks for
        // the following page.
        pageNum++;
        // setNewData replaces any items already shown instead of appending.
        mAdapter.setNewData(newsBean.getData());
        mAdapter.loadMoreComplete();
        showSuccess();
    }

    @Override
    public void loadMoreSearchResult(NewsBean newsBean) {
        if (newsBean == null) {
            // Marks this load-more as failed, which the adapter shows as a failed load rather than
            // as the end of the list.
            mAdapter.loadMoreFail();
            return;
        }
        List<NewsBean.PostsBean> list = newsBean.getData();
        // Appending needs both a non-null list and a positive total; any other result calls
        // loadMoreEnd, after which the adapter stops asking for more pages.
        if (list != null && newsBean.getTotal() > 0) {
            pageNum++;
            mAdapter.addData(list);

            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRetry() {
        // Retries with the keyword from the arguments and the current pageNum.
        fetchData();
    }

    /**
     * Pairs the statistics calls so each start is followed by exactly one end, even if a
     * visibility callback repeats.
     */
    private boolean hasStarted = false;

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

    /**
     * Page name passed to both statistics calls.
     */
    private final String mPageName = "分时行情-文章";
}
