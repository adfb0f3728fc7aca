/*
 * Shows a list of news of one type, taken from the arguments, and opens NewsReadActivity for a
 * tapped item. The presenter, injected through Dagger in initInjector, is asked for data when the
 * view is created, on each resume, on each LoginMessageEvent, on retry and on load-more. Either
 * View callback replaces the whole list and ends load-more. An adapter can be handed in through
 * newInstance; otherwise bindView creates a MainRecNewsAdapter.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MainRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNewsFragment extends BaseFragment<MainNewsPresenter> implements MainNewsContract.View {
    public static final String TAG = "MainNewsFragment";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    public static final String TYPE = "type";

    private BaseQuickAdapter mAdapter;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private String type;

    /**
     * The adapter is kept only in a field, not in the Bundle, so a fragment the system recreates
     * from its arguments falls back to the default adapter.
     */
    public static MainNewsFragment newInstance(String type, BaseQuickAdapter mAdapter) {
        Bundle args = new Bundle();
        args.putCharSequence(TYPE, type);
        MainNewsFragment fragment = new MainNewsFragment();
        fragment.setmAdapter(mAdapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so login events still arrive while the fragment
        // is stopped or hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        initData();
    }
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new MainRecNewsAdapter(mContext, null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the same type again with no page value, and the list
                // callbacks replace the data rather than append to it.
                mPresenter.getData(type);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean.PostsBean itemData = (NewsBean.PostsBean) adapter.getItem(position);
                NewsReadActivity.launch(getActivity(), itemData);
            }
        });
    }

    @Override
    public void initData() {
        // Needs the arguments set by newInstance to know which type to load.
        type = getArguments().getString(TYPE);
        mPresenter.getData(type);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void loadMainRecNews(NewsBean newsBean) {
        // A null response or a zero total leaves the current list and the load-more state
        // untouched.
        if (newsBean == null || newsBean.getTotal() == 0) {
            return;
        }
        mAdapter.replaceData(newsBean.getData());
        mAdapter.notifyDataSetChanged();
        // Called without arguments, so load-more stops and the end-of-list footer stays visible.
        mAdapter.loadMoreEnd();
    }


    @Override
    public void loadMainHotData(NewsBean newsBean) {
        // Handled the same way as loadMainRecNews: empty results are ignored, and otherwise the
        // list is replaced and loading ends.
        if (newsBean == null || newsBean.getTotal() == 0) {
            return;
        }
        mAdapter.replaceData(newsBean.getData());
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, and skips the reload when the fragment was created without
        // arguments.
        if (getArguments() == null) return;
        type = getArguments().getString(TYPE);
        mPresenter.getData(type);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_news_list;
    }

}
