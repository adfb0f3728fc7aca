/*
 * Lists news articles for a keyword in a paged list. fetchData loads the first page when the
 * fragment is first shown. loadSearchResult fills the list, and loadMoreSearchResult appends each
 * later page as the list scrolls to its end. pageNum is shared by both paths: it rises by one
 * after each page that loads, so the next request asks for the following page. Visibility changes
 * open and close a statistics session for the page.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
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

public class QuotesNewsSCFragment extends BaseLazyFragment<SearchNewsListPresenter>
        implements SearchNewsListContract.View {


    @BindView(R.id.content)
    View content;

    /**
     * Key under which newInstance stores the search keyword in the arguments Bundle.
     */
    public static final String KEYWORD = "keyword-search";


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Next page to request. It starts at 1 and rises after each successful page.
     */
    private int pageNum = 1;


    private BaseQuickAdapter mAdapter;
    private String keyword;

    /**
     * The adapter is kept only in this field, not in the arguments Bundle.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    public static QuotesNewsSCFragment newInstance(String keyword, BaseQuickAdapter adapter) {
        Bundle args = new Bundle();
        args.putCharSequence(KEYWORD, keyword);
        QuotesNewsSCFragment fragment = new QuotesNewsSCFragment();
        fragment.setAdapter(adapter);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_news;
    }

    @Override
    public void initData() {


    }

    @Override
    public void fetchData() {
        if (getArguments() == null) {
            return;
        }

        // The keyword is stored for the load-more callback, which reuses it.
        keyword = getArguments().getString(KEYWORD);
        // fetchData，加载数据，适合在Fragment的首次显示加载数据
        mPresenter.getData(keyword, 1, pageNum);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //创建默认的线性LayoutManager

        //创建并设置Adapter


        if (mAdapter == null) {
            // Falls back to a news adapter with no items when newInstance received none.
            mAdapter = new ETFRecNewsAdapter(mContext, null);
        }

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        // Load-more fires when the list is one item from its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//加载更多的view

        // Uses the current pageNum, which already points past the last loaded page.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(keyword, 1, pageNum), mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items must be NewsBean.PostsBean, or this cast throws.
                NewsReadActivity.launch(QuotesNewsSCFragment.this.getActivity(), (NewsBean.PostsBean) adapter.getItem(position));
            }
        });


        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch events unconsumed, so they pass on to other
                // handlers.
                return false;
            }
        });

    }


    @Override
    public void loadSearchResult(NewsBean data) {
        if (data == null) {
            // A null response shows the failure state, and pageNum is not advanced.
            showFaild();
            return;
        }
        // 服务器返回total为0
        if (data.getTotal() == 0) {
            showNoData();
            return;
        }

        // 默认第1页数据
        pageNum++;
        // setNewData replaces any items already in the list.
        mAdapter.setNewData(data.getData());
        mAdapter.loadMoreComplete();
        showSuccess();

    }

    /**
     * 从第2页开始，分页加载
     */
    @Override
    public void loadMoreSearchResult(NewsBean data) {
        if (data == null) {

            // On failure pageNum stays the same, so the next load-more retries the same page.
            mAdapter.loadMoreFail(); //当失败的时候主动调用不带参数的loadMoreFail()方法
            return;
        }

        List<NewsBean.PostsBean> postsBeans = data.getData();

        //  当上一个success之后pageNum自增，下次分页后展示更多的数据
        if (postsBeans != null && data.getTotal() > 0) { // 服务器返回total为0，为空
            pageNum++;
            mAdapter.addData(postsBeans);
            mAdapter.loadMoreComplete();//当此次请求结束后调用这个方法(本次数据加载完成，处理相应的UI逻辑（隐藏上拉加载更多那个view）)
        } else {

            // An empty or missing page ends paging, and load-more stops triggering.
            mAdapter.loadMoreEnd();// 当全部数据加载完成后调用这个方法
        }


    }


    @Override
    public void onRetry() {

        // Re-runs the first load with the current pageNum, which does not change on failure.
        fetchData();

    }

    /**
     * Keeps start and end statistics calls paired, so repeated visibility calls do not open or
     * close a session twice.
     */
    private boolean hasStarted;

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
     * Page name sent with both statistics calls.
     */
    private final String mPageName = "分时行情-文章";


    private float startY, endY;
}
