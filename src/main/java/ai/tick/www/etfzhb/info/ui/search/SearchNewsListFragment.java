/*
 * Shows paged news search results for one keyword in a pull-to-refresh list. The keyword comes
 * from the arguments bundle, and initData asks the presenter for page 1. pageNum advances only
 * after a page with results arrives, so each load-more requests the following page. The presenter
 * sends page 1 replies to loadSearchResult, which replaces the list, and later pages to
 * loadMoreSearchResult, which appends. Statistics start and stop as the fragment becomes visible
 * or hidden.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class SearchNewsListFragment extends BaseFragment<SearchNewsListPresenter>
        implements SearchNewsListContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    public static final String KEYWORD = "keyword-search";
    private String keyword;
    /**
     * Next page to request, starting at 1. If the first load returns results, this becomes 2, so
     * the next load-more asks for page 2 and the presenter routes that reply to
     * loadMoreSearchResult.
     */
    private int pageNum = 1;
    /**
     * May be supplied by newInstance; if still null when the view is bound, an ETFRecNewsAdapter
     * is created.
     */
    private BaseQuickAdapter mAdapter;

    private final String mPageName = "搜索-资讯";
    /**
     * Keeps start and end statistics calls paired across repeated visibility changes.
     */
    private boolean hasStarted;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The adapter is set on the instance, not in the bundle, so a fragment re-created from its
     * arguments alone has none and falls back to the default in bindView.
     */
    public static SearchNewsListFragment newInstance(String keyword, BaseQuickAdapter adapter) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEYWORD, keyword);
        SearchNewsListFragment fragment = new SearchNewsListFragment();
        fragment.setAdapter(adapter);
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

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new ETFRecNewsAdapter(mContext, null);
        }
        // Horizontal drags are not taken as a pull-down.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can only start when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting first makes the presenter treat this as page 1, so the reply replaces
                // the list instead of appending.
                pageNum = 1;
                // A type of -1 matches neither 1 nor 2 in the presenter, so the general news
                // search runs.
                mPresenter.getData(keyword, -1, pageNum);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // The next page is requested when the list is one item from its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(keyword, -1, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to NewsBean.PostsBean, so any adapter passed in must hold that
                // type.
                NewsReadActivity.launch(getActivity(), (NewsBean.PostsBean) adapter.getItem(position));
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded.
        if (getArguments() == null) return;
        keyword = getArguments().getString(KEYWORD);
        mPresenter.getData(keyword, -1, pageNum);
    }

    @Override
    public void onRetry() {
        // Retry re-reads the keyword and requests the current pageNum, which is 1 unless a page
        // has already loaded.
        initData();
    }

    @Override
    public void loadSearchResult(NewsBean newsBean) {
        // The host is cast to SearchMainActivity; when its input type is 2, the keyboard is closed
        // after 100 ms and the type is set to 1.
        if (((SearchMainActivity) mContext).getInputType() == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.closeSoftInput(mContext);
                    ((SearchMainActivity) mContext).setInputType(1);
                }
            }, 100);
        }
        // Null means the request failed; refreshComplete runs in every branch so the refresh
        // header always goes away.
        if (newsBean == null) {
            mPtrFrameLayout.refreshComplete();
            showFaild();
        } else if (newsBean.getTotal() != 0) {
            pageNum++;
            mAdapter.setNewData(newsBean.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    @Override
    public void loadMoreSearchResult(NewsBean newsBean) {
        // On a failed page the adapter shows its load-more failure state, and pageNum is unchanged
        // so the same page is requested again.
        if (newsBean == null) {
            mAdapter.loadMoreFail();
        } else {
            List<NewsBean.PostsBean> posts = newsBean.getData();
            // Null posts or a zero total ends paging; loadMoreEnd(false) keeps the end footer
            // visible.
            if (posts != null && newsBean.getTotal() > 0) {
                pageNum++;
                mAdapter.addData(posts);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(false);
            }
        }
    }

    @Override
    public void onSupportVisible(){
        super.onSupportVisible();
        // Statistics start only on the first visible call after being hidden.
        if(!hasStarted){
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible(){
        super.onSupportInvisible();
        if(hasStarted){
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }
}
