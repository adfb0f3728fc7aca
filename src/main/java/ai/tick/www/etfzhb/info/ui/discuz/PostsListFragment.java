/*
 * Shows a paged list of replies to one thread and handles taps on each reply. newInstance stores
 * the thread and post ids in the arguments. initData reads them back, sets up the multi-state view
 * and asks the presenter for page 1. The presenter answers through loadData for page 1 or
 * loadMoreData for later pages, and each non-empty answer advances pageNum, which the load-more
 * listener sends on its next request. Like taps change the item on screen at once and send the new
 * state through the presenter.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ReplyListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子回复列表, 点击查看列表
 *
 */
public class PostsListFragment extends BaseFragment<PostsListPresenter> implements PostsListContract.View {

    /**
     * Argument keys shared by newInstance and initData; both sides must use the same constant or
     * initData reads null.
     */
    public static final String THREAD_ID = "threadId";
    public static final String POST_ID = "postid";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Adapter shown in the list; bindView builds a ReplyListAdapter only when setAdapter has not
     * set one first.
     */
    private BaseQuickAdapter mAdapter;

    private String threadId;
    private String postid;

    private boolean hasStarted;

    /**
     * Next page to request. It starts at 1, initData resets it to 1, and it grows by one after
     * each non-empty page: after pages 1 and 2 load it is 3.
     */
    private int pageNum = 1;
    private final String mPageName = "评论";
    /**
     * Position of the reply whose reply dialog was opened; it stays -1 until a reply with no
     * sub-replies is tapped.
     */
    private int replyPos = -1;

    /**
     * Takes effect only if called before bindView, since bindView builds its default adapter only
     * while this field is null.
     */
    public void setAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }
    /**
     * Stores both ids as char sequences in the arguments; initData later reads them back with
     * getString under the same keys.
     */
    public static PostsListFragment newInstance(String threadId, String postId) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(THREAD_ID, threadId);
        bundle.putCharSequence(POST_ID, postId);
        PostsListFragment fragment = new PostsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        // Without an attached activity there is no context for the layout manager or the adapter,
        // so nothing is bound.
        if(getActivity() == null) {
            return;
        }
        if(mAdapter == null) {
            mAdapter = new ReplyListAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already holds the next page here, because loadData and loadMoreData
                // advance it after each non-empty page.
                mPresenter.getData(threadId, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostListBean.Item item = (PostListBean.Item) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image1:
                        List<String> imgList = new ArrayList<>();
                        // Only the first image URL is passed, so the viewer opens a one-item list
                        // at index 0.
                        imgList.add(item.getImgurl1());
                        PhotoListActivity.launch(mContext, imgList, 0);
                        break;
                    case R.id.is_like:
                        // Unliking sends 0, lowers the count by one but never below zero (a count
                        // of 0 stays 0), and redraws the row at once. The item changes before the
                        // request finishes.
                        if(item.getIs_like() == 1) {
                            mPresenter.postLike(item.getPost_id(), 0, position);
                            item.setIs_like(0);
                            if(item.getLike_count() > 0){
                                item.setLike_count(item.getLike_count() -1);
                            }
                            mAdapter.notifyItemChanged(position);
                        } else {
                            // Liking sends 1 and adds one to the count, but the row is redrawn
                            // only after a 250 ms delay on a Handler.
                            mPresenter.postLike(item.getPost_id(), 1, position);
                            item.setIs_like(1);
                            item.setLike_count(item.getLike_count() + 1);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mAdapter.notifyItemChanged(position);
                                }
                            }, 250);
                        }
                        break;
                    case R.id.reply_btn:
                        // A reply with no sub-replies opens the reply dialog of the host activity,
                        // and only the two activity types checked here are handled. Any other
                        // reply opens the sub-reply screen with its count.
                        if(item.getReply_count() == 0) {
                            if (mContext instanceof PostsDetailActivity) {
                                ((PostsDetailActivity)mContext).showReplyDial(item.getPost_id(), item.getNickname());
                            } else if(mContext instanceof QzPostsDetailActivity) {
                                ((QzPostsDetailActivity)mContext).showReplyDial(item.getPost_id(), item.getNickname());
                            }
                            replyPos = position;
                        } else  {
                            String postid = item.getPost_id();
                            ReplyReplyDetailActivity.launch(mContext, postid, item.getReply_count());
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself, rather than on a child view, opens the sub-reply screen
                // without a count.
                String postid = ((PostListBean.Item) adapter.getItem(position)).getPost_id();
                ReplyReplyDetailActivity.launch(mContext, postid);
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments there are no ids, so nothing is loaded.
        if(getArguments() == null) {
            return;
        }
        threadId = getArguments().getString(THREAD_ID);
        postid = getArguments().getString(POST_ID);

        // The multi-state view comes from the base fragment; if it is missing, the ids are read
        // but no request is made.
        if(mSimpleMultiStateView == null) {
            return;
        }
        // The empty, retry and no-network states share one layout; reload calls onRetry, which
        // runs initData again.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_posts_empty)
                .setRetryResource(R.layout.view_posts_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_posts_empty)
                .build()
                .setonReLoadlistener(() -> onRetry());
        // Tapping the empty state asks the host activity to open its reply dialog, so the first
        // reply can be written.
        mSimpleMultiStateView.setOnEmptylistener(view -> {
            if (mContext instanceof PostsDetailActivity) {
                ((PostsDetailActivity)mContext).onReplyDlgBtn();
            } else if(mContext instanceof QzPostsDetailActivity) {
                ((QzPostsDetailActivity)mContext).onReplyDlgBtn();
            }
        });
        // Reset so that a retry starts again from page 1 rather than from the page reached before.
        pageNum = 1;
        mPresenter.getData(threadId, pageNum);
    }


    @Override
    public void onRetry() {
        // Runs the whole setup again, including the state-view listeners, and reloads from page 1.
        initData();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_reply_list;
    }

    @Override
    public void loadData(PostListBean bean) {
        // A null bean means the page-1 request failed; that case and an empty first page both show
        // the no-data state.
        if (bean == null) {
            showNoData();
        } else {
            if (bean.getData().size() > 0) {
                pageNum += 1;
                // setNewData replaces the rows shown before, so a retry does not add the first
                // page twice.
                mAdapter.setNewData(bean.getData());
                mAdapter.loadMoreComplete();
                showSuccess();
            } else {
                showNoData();
            }
        }
    }


    @Override
    public void loadMoreData(PostListBean bean) {
        if (bean == null) {
            // A null bean means a later page failed; the adapter marks this load-more as failed
            // and pageNum stays the same.
            mAdapter.loadMoreFail();
        } else {
            List<PostListBean.Item> list = bean.getData();
            if(list != null && list.size() > 0) {
                pageNum += 1;
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            } else {
                // A null or empty list ends paging; passing true sets the end footer to gone, so
                // no end-of-list footer is shown.
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void loadLikeResult(ResultBean bean, int pos) {

    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
