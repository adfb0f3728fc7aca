/*
 * Shows the VIP course list as a horizontal row. initData asks the injected VipZonePresenter for
 * data with argument 0, and the presenter answers through loadVipCourse, which either fills the
 * adapter or shows the no-data state. Tapping a course opens its detail route built from the
 * item's course_id, and the more button opens the VIP course route. Every other
 * VipZoneContract.View callback here is empty, so only the course list reaches the screen.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CourseVipSimpleAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.ClickUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import org.json.JSONObject;

public class CourseFragment extends BaseFragment<VipZonePresenter> implements VipZoneContract.View {

    public static final String TAG = "MainRecPfFragment";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the CourseVipSimpleAdapter created in bindView. loadVipCourse and the click listener
     * both use it, so bindView must run before any data arrives.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Set to true once initData has sent the request to the presenter.
     */
    private boolean isInitData;


    /**
     * Always attaches an empty Bundle, which initData relies on: if the fragment has no arguments,
     * initData returns before requesting anything.
     */
    public static CourseFragment newInstance() {
        Bundle args = new Bundle();

        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_vip_course_list;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the app component and injects this fragment, which
        // sets mPresenter through CourseFragment_MembersInjector. This must happen before initData
        // calls mPresenter.
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The adapter starts with no items; the list is filled later by loadVipCourse.
        mAdapter = new CourseVipSimpleAdapter(mContext, null);
        // A horizontal, non-reversed layout, so courses scroll sideways in one row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Nested scrolling is off, so the row does not hand scroll gestures on to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A route opens only when ClickUtils.isFastClick returns true. The item is cast to
                // CourseBean.Course, so the adapter must hold only that type. For example, a
                // course_id of 12 gives a path that ends in course_id=12.
                if (adapter != null && ClickUtils.isFastClick()) {
                    String path = "myetf://course/info?course_id=" + ((CourseBean.Course) adapter.getItem(position)).getCourse_id();
                    Routers.open(mContext, path);
                }
            }
        });

    }


    @Override
    public void initData() {
        // Returns without loading when arguments are missing. newInstance always sets them, so
        // this skips only fragments built some other way.
        if (getArguments() == null) {
            return;
        }
        // The answer to this request is handled in loadVipCourse.
        mPresenter.getData(0);
        isInitData = true;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRetry() {
        // A retry repeats the whole of initData, including the arguments check.
        initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }


    @OnClick(R.id.more_btn)
    void moreBtn() {
        Routers.open(getContext(), "myetf://course/vip");
    }



    @Override
    public void loadCourserInfo(CourseInfoBean result) {

    }

    @Override
    public void loadVipCourse(CourseBean result) {
        // A null or empty result shows the no-data state and leaves the adapter's previous items
        // in place.
        if (ObjectUtils.isEmpty(result)) {
            showNoData();
            return;
        }
        // A non-empty list replaces the adapter contents, ends load-more with the end footer
        // hidden, and shows success. An empty list shows no-data instead.
        if (result.getData().size() != 0) {
            mAdapter.setNewData(result.getData());
            mAdapter.loadMoreEnd(true);
            showSuccess();
        } else {
            showNoData();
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


}
