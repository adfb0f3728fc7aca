/*
 * Shows the VIP article list vertically and reloads it whenever a LoginMessageEvent is posted.
 * initData asks the injected VipZonePresenter for data with argument 2, and the answer arrives
 * through loadCourserInfo, which fills the adapter or shows the failure state. The fragment
 * registers on the default EventBus in onCreate and unregisters in onDestroy, so it receives
 * events only between those two calls. Tapping an item opens CourseReadActivity with that item,
 * and the more button opens the VIP course route.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CourseInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.news.CourseReadActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VipNewsFragment extends BaseFragment<VipZonePresenter> implements VipZoneContract.View {

    public static final String TAG = "VipNewsFragment";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private BaseQuickAdapter mAdapter;

    private String type;

    /**
     * Always sets an empty Bundle, so the arguments check in initData passes.
     */
    public static VipNewsFragment newInstance() {
        Bundle args = new Bundle();

        VipNewsFragment fragment = new VipNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_vip_news_list;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build().inject(this);
    }


    /**
     * Data is requested as soon as the view exists, after super has finished its setup, so
     * mPresenter must already be injected by this point.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus would keep a reference to the destroyed fragment and
        // keep calling onMessageEvent on it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING mode runs this handler on whichever thread posts the event, so a post from a
     * background thread also starts initData on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        initData();
    }



    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The adapter starts empty; loadCourserInfo fills it.
        mAdapter = new CourseInfoAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        //加载更多界面
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to CourseInfoBean.Item, so the adapter must hold only that
                // type.
                CourseReadActivity.launch(getContext(), (CourseInfoBean.Item) adapter.getItem(position));
            }
        });

    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // The answer to this request is handled in loadCourserInfo.
        mPresenter.getData(2);

    }

    @OnClick(R.id.more_btn)
    void moreBtn() {
        Routers.open(getContext(), "myetf://course/vip");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onRetry() {
        // A retry repeats initData, including the arguments check.
        initData();
    }

    @Override
    public void loadCourserInfo(CourseInfoBean result) {
        // A null result, or a total of zero, shows the failure state rather than no-data and
        // leaves earlier items in place. The check reads getTotal, not the size of the returned
        // list.
        if (null == result) {
            showFaild();
        } else {
            if (result.getTotal() != 0) {
                // Replaces the list with the new data and ends load-more with the end footer
                // hidden.
                mAdapter.setNewData(result.getData());
                mAdapter.loadMoreEnd(true);
                showSuccess();
            } else {
                showFaild();
            }
        }
    }

    @Override
    public void loadActionResult(ResultBean result, Object type, BaseQuickAdapter adapter, int position, int followed) {

    }

    @Override
    public void loadStrategyData(StrategyList result) {

    }

    @Override
    public void loadResultBean(OpenVipBean.Item result) {

    }

    @Override
    public void loadUserinfo(JSONObject result) {

    }

    @Override
    public void loadFollowResult(ResultBean result) {

    }

    @Override
    public void loadVipCourse(CourseBean result) {

    }
}
