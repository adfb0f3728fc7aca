/*
 * Shows a paged list of course items for one column and type, loaded through CoursePresenter.
 * initData reads the column and type from the fragment arguments and requests the current page.
 * The presenter sends page 1 results to loadCourserInfo and later pages to loadMoreCourserInfo,
 * and both callbacks advance pageNum after a page with content. Scrolling near the end of the list
 * fires the adapter's load-more listener, which requests pageNum again. A login event resets
 * pageNum to 1 and reloads, which is why the fragment stays registered with the default EventBus
 * from onCreate to onDestroy.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.CourseInfoMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.FollowBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CourseInfoAdapter;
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

public class CourseListFragment extends BaseFragment<CoursePresenter> implements CourseContract.View {
    public static final String TYPE = "type";
    public static final String COLUMN_ID = "column_id";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    View content;
    private BaseQuickAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and is incremented only after a page arrives with
     * content, so a failed request is repeated with the same number.
     */
    private int pageNum = 1;
    private String column_id;
    private String type;
    private float startY;
    private float endY;
    /**
     * Holds the most recent response from either load callback.
     */
    CourseInfoBean courseInfoBean = null;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Both values end up in the fragment arguments. Without arguments initData returns and nothing
     * is loaded.
     */
    public static CourseListFragment newInstance(String columnId, String type) {
        Bundle args = new Bundle();
        args.putString(COLUMN_ID, columnId);
        args.putString(TYPE, type);
        CourseListFragment channelDetailFragment = new CourseListFragment();
        channelDetailFragment.setArguments(args);
        return channelDetailFragment;
    }


    @Override
    public void loadFollowData(FollowBean bean) {}

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the login subscriber active for
        // the whole fragment lifetime, including while its view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        // Reloads from the first page.
        pageNum = 1;
        initData();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter =  new CourseInfoAdapter( mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the first page loads, pageNum is already 2, so this requests page 2 and
                // the presenter routes the result to loadMoreCourserInfo.
                mPresenter.getData(column_id, type, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only the CourseInfoBean.Item lists
                // supplied by the load callbacks.
                CourseInfoBean.Item item = (CourseInfoBean.Item) adapter.getItem(position);
                CourseReadActivity.launch(getContext(), item);
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        column_id = getArguments().getString(COLUMN_ID);
        type = getArguments().getString(TYPE);
        // With pageNum 1 the result goes to loadCourserInfo. If pageNum has already advanced, for
        // example when onRetry runs after pages were loaded, the presenter delivers it to
        // loadMoreCourserInfo instead.
        mPresenter.getData(column_id, type, pageNum);
    }

    @Override
    public void loadCourserInfo(CourseInfoBean courseInfoBean) {
        if (courseInfoBean == null) {
            this.showFaild();
        } else {
            // A zero total is handled like a null response and shows the failure state.
            if (courseInfoBean.getTotal() != 0 ) {
                this.courseInfoBean = courseInfoBean;
                // setNewData replaces the whole list rather than appending to it.
                mAdapter.setNewData(courseInfoBean.getData());
                if (pageNum == 1) {
                    // The course info event is posted only for the first page.
                    EventBus.getDefault().post(new CourseInfoMessageEvent(courseInfoBean));
                }
                this.showSuccess();
                pageNum++;
            } else {
                this.showFaild();
            }
        }
    }

    @Override
    public void loadMoreCourserInfo(CourseInfoBean courseInfoBean) {
        if (courseInfoBean == null) {
            // A null response comes from a failed request; loadMoreFail leaves pageNum unchanged
            // so the next attempt asks for the same page.
            mAdapter.loadMoreFail();
        } else {
            this.courseInfoBean = courseInfoBean;
            List<CourseInfoBean.Item> data = courseInfoBean.getData();
            if (data != null && (courseInfoBean.getData().size() > 0) ) {
                pageNum++;
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            } else {
                // An empty or null page ends load-more without advancing pageNum.
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getContentLayout() {
        return  R.layout.fragment_channel_news_list;
    }

    @Override
    public void onRetry() {
        initData();
    }

}
