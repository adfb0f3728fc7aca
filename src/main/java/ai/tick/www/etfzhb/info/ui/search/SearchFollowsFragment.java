/*
 * Shows paged search results for a keyword in a pull-to-refresh list. The keyword comes from the
 * arguments Bundle. initData, pull-to-refresh and the adapter's load-more callback all ask the
 * presenter for page pageNum, and the presenter answers through loadSearchResult for page 1 and
 * loadMoreSearchResult for later pages. Each non-empty page advances pageNum, so requests run 1,
 * 2, 3 until an empty page ends loading, and a refresh resets it to 1. The host must be a
 * SearchMainActivity, because its input type is read and reset here.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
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

public class SearchFollowsFragment extends BaseFragment<SearchFollowsPresenter> implements SearchFollowsContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Held only in this field, not in the arguments Bundle, so it is null when newInstance or
     * setmAdapter was not used. bindView then builds a MyFollowlAdapter in its place.
     */
    private BaseQuickAdapter mAdapter;
    private final String mPageName = "搜索-专栏";
    /**
     * Pairs the statistics start and end calls, so each visible period is reported once even if
     * visibility callbacks repeat.
     */
    private boolean hasStarted;
    /**
     * Next page to request. It advances only after a non-empty page arrives, and it starts at 1 so
     * that the first request goes through loadSearchResult.
     */
    private int pageNum = 1;
    private String keyword;
    public static final String KEYWORD = "keyword-search";

    public SearchFollowsFragment() {
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public static SearchFollowsFragment newInstance(String keyword, BaseQuickAdapter adapter) {
        Bundle args = new Bundle();
        // Stored as a CharSequence and read back in initData with getString, which returns it
        // because the value put here is a String.
        args.putCharSequence(KEYWORD, keyword);
        SearchFollowsFragment fragment = new SearchFollowsFragment();
        fragment.setmAdapter(adapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_detail;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle state) {
        if (mAdapter == null)
            mAdapter = new MyFollowlAdapter(mContext, null);
        // Keeps horizontal swipes from being taken as a pull-down.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, android.view.View content, android.view.View header) {
                // A pull starts a refresh only when mRecyclerView cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 sends the reply to loadSearchResult, which replaces the list
                // instead of appending to it.
                pageNum = 1;
                mPresenter.getData(keyword, pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page one item before the end of the list is reached.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already points past the last page shown (for example, 2 after the first
                // page), so this fetches the next page.
                mPresenter.getData(keyword, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                ChannelActivity.launch(getActivity(), (ChannelBean.ItemBean) adapter.getItem(position));
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments there is no keyword, so no request is made.
        if (getArguments() == null)
            return;
        keyword = getArguments().getString(KEYWORD);
        mPresenter.getData(keyword, pageNum);
    }

    @Override
    public void onRetry() {
        // Repeats the first request with the stored keyword and the current pageNum.
        initData();
    }


    @Override
    public void loadSearchResult(ChannelBean results) {
        // When the host reports input type 2, the soft keyboard is closed after 100 ms and the
        // type is set back to 1. The cast throws if the host is not a SearchMainActivity.
        if (((SearchMainActivity) mContext).getInputType() == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    BaseActivity.closeSoftInput(mContext);
                    ((SearchMainActivity) mContext).setInputType(1);
                }
            }, 100);
        }
        // The presenter passes null when the request fails. The refresh indicator is stopped and
        // the no-data state is shown, and the rows already in the adapter are left as they were.
        if (results == null) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        if (results.getData() == null || results.getData().size() == 0) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }

        // Only a non-empty first page advances pageNum, for example from 1 to 2, so the next
        // load-more asks for page 2.
        pageNum++;
        mAdapter.setNewData(results.getData());
        mPtrFrameLayout.refreshComplete();
        showSuccess();
    }

    @Override
    public void loadMoreSearchResult(ChannelBean results) {
        if (((SearchMainActivity) mContext).getInputType() == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    BaseActivity.closeSoftInput(mContext);
                    ((SearchMainActivity) mContext).setInputType(1);
                }
            }, 100);
        }
        if (results == null) {
            // A failed page leaves pageNum unchanged, so a retry from the adapter asks for the
            // same page again.
            mAdapter.loadMoreFail();
            return;
        }
        List<ChannelBean.ItemBean> data = results.getData();
        if (data == null || data.size() <= 0) {
            // An empty page marks loading as finished, so no further load-more requests follow.
            mAdapter.loadMoreEnd(false);
            return;
        }
        pageNum++;
        // Appends instead of replacing, then lets the adapter accept the next load-more request.
        mAdapter.addData(data);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

}
