/*
 * Shows one column's news list in a RecyclerView and pages through it with a presenter. initData
 * reads the column id and type from the arguments and asks the presenter for page pageNum. The
 * presenter sends page 1 to loadChannelNews and any later page to loadMoreChannelNews. Each
 * success adds one to pageNum, so the adapter's load-more callback always asks for the next page.
 * The fragment is registered on the default EventBus from onCreate to onDestroy. A login event
 * resets paging to page 1 and reloads, and the first page's data is broadcast to other
 * subscribers.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChannelInfoMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ChannelInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelNewsFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.View {
    public static final String COLUMN_ID = "column_id";
    public static final String TYPE = "type";

    /**
     * Next page to request, starting at 1. It goes up by one only after a page arrives with data,
     * so a failed request is asked for again with the same number. For example, page 1 loads and
     * it becomes 2; load-more asks for 2; success makes it 3.
     */
    private int pageNum = 1;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private String column_id;
    private String type;

    @BindView(R.id.content)
    View content;
    /**
     * The most recent response. Item clicks pass it to the reader screen together with the clicked
     * item.
     */
    ChannelInfoBean channelInfoBean = null;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private ChannelActivity parent ;
    public void setParent(ChannelActivity activity) {
        parent = activity;
    }

    /**
     * Column id and type travel in the arguments bundle. The adapter and parent activity are set
     * directly on the new instance.
     */
    public static ChannelNewsFragment newInstance(String column_id, String type, BaseQuickAdapter adapter , ChannelActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(COLUMN_ID, column_id);
        bundle.putString(TYPE, type);

        ChannelNewsFragment fragment = new ChannelNewsFragment();
        fragment.setmAdapter(adapter);
        fragment.setArguments(bundle);
        fragment.setParent(activity);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so the bus never keeps a
        // reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on whatever thread posted the login event. Resetting pageNum first makes
     * the reload count as page 1, which replaces the list instead of appending to it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        pageNum = 1;
        initData();
    }

    private float startY;
    private float endY;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Falls back to a fresh ChannelInfoAdapter with no data when newInstance was not given
        // one.
        if (mAdapter == null) {
            mAdapter = new ChannelInfoAdapter(mContext, null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page while one item still remains before the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current pageNum, which is always above 1 after a successful first
                // load, so the reply goes to loadMoreChannelNews.
                mPresenter.getData(column_id, type, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelReadActivity.launch(getContext(), (ChannelInfoBean.ItemBean) adapter.getItem(position), channelInfoBean);
            }
        });

    }


    @Override
    public void initData() {
        // With no arguments there is no column to load, so nothing is requested.
        if (getArguments() == null) {
            return;
        }


        column_id = getArguments().getString(COLUMN_ID);
        type = getArguments().getString(TYPE);
        mPresenter.getData(column_id, type, pageNum);

    }

    @Override
    public void loadChannelNews(ChannelInfoBean channelInfoBean) {
        // 头部//加载栏目详情
        if (channelInfoBean == null) {
            showFaild();
        } else {
            if (channelInfoBean.getTotal() != 0) {
                this.channelInfoBean = channelInfoBean;
                // Replaces rather than appends, so the first page or a reload after login starts a
                // clean list.
                mAdapter.setNewData(channelInfoBean.getData());
                // The column details are broadcast only for the first page. A reload after login
                // resets pageNum to 1 first, so it broadcasts again.
                if(pageNum  == 1) {
                    EventBus.getDefault().post(new ChannelInfoMessageEvent(channelInfoBean));
                }

                showSuccess();

                pageNum++;
            } else {
                showFaild();
            }
        }
    }

    @Override
    public void loadMoreChannelNews(ChannelInfoBean channelInfoBean) {
        // 内容//加载文章
        if (channelInfoBean == null) {
            mAdapter.loadMoreFail();
        } else {
            // Stored even when the page is empty, so later item clicks pass this latest response.
            this.channelInfoBean = channelInfoBean;
            List<ChannelInfoBean.ItemBean> newChannelInfoBeans = channelInfoBean.getData();
            // A missing or empty list ends paging. With true passed, the end-of-list footer is not
            // shown.
            if (newChannelInfoBeans == null || channelInfoBean.getData().size() <= 0) {
                //没有更多数据了
                mAdapter.loadMoreEnd(true);
            } else {
                pageNum++;
                mAdapter.addData(newChannelInfoBeans);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Reloads with the current pageNum, so this is page 1 unless an earlier page has already
     * loaded.
     */
    @Override
    public void onRetry() {
        initData();
    }
}
