/*
 * Shows a list of strategy items in the VIP zone and lets the user follow or unfollow each one.
 * initData asks the presenter for the list and sets isInitData, and from then on each
 * onSupportVisible asks again; the reply lands in loadStrategyData, which fills the adapter or
 * shows the empty state. A tap on an item's follow button goes through updateSelected: an unfollow
 * calls opFollow at once, while a follow first sends userAction, and loadActionResult then either
 * finishes with opFollow or opens a payment screen. opFollow flips the item's flag locally and
 * sends the change to the presenter.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyTabActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import org.json.JSONObject;

import timber.log.Timber;

public class VipStrategyFragment extends BaseFragment<VipZonePresenter> implements VipZoneContract.View {
    public static final String TAG = "MainRecPfFragment";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the StrategyListAdapter built in bindView, typed as the base adapter, so only
     * BaseQuickAdapter methods are called on it here.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Becomes true only after initData has sent its first request, so onSupportVisible leaves the
     * first load to initData and refetches only after that.
     */
    private boolean isInitData;

    /**
     * The empty Bundle is needed because initData returns early when getArguments() is null, so an
     * instance made with a plain constructor would never load.
     */
    public static VipStrategyFragment newInstance() {
        Bundle universityDetailArgs = new Bundle();
        VipStrategyFragment fragment = new VipStrategyFragment();
        fragment.setArguments(universityDetailArgs);

        return fragment;
    }


    @OnClick(R.id.more_btn)
    void moreBtn() {
        StrategyTabActivity.launch(getActivity(), 3);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component around the application component and injects this fragment;
        // mPresenter is only usable after this has run.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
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

        // The adapter starts with no data; rows arrive later through setNewData in
        // loadStrategyData.
        mAdapter = new StrategyListAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL,
                R.drawable.divider_0dp_8dp, true, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // Paging is off here, and loadStrategyData also calls loadMoreEnd after each fill, so the
        // list shows only what one getData call returns.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The item is cast to StrategyList.Item, so the adapter must hold only that type; the
            // launch happens only when ClickUtils.isFastClick() returns true.
            if (adapter != null && ClickUtils.isFastClick()) {
                StrategyList.Item item = (StrategyList.Item)adapter.getItem(position);
                StrategyInfoActivity.launch(getActivity(), item.getStid());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Only these two child ids are handled; clicks on any other child view are
                // ignored.
                switch (view.getId()) {
                    case R.id.strategy_op_btn://攻略关注按钮
                        updateSelected(adapter, view, position);
                        break;
                    case R.id.vip_flag_layout:
                        Routers.open(VipStrategyFragment.this.getContext(), "myetf://pay/vipinfo?action=6");
                        break;
                }
            }
        });
    }



    @Override
    public void loadVipCourse(CourseBean result) {

    }

    @Override
    public void loadCourserInfo(CourseInfoBean result) {

    }


    @Override
    public void loadActionResult(ResultBean result, Object extra, BaseQuickAdapter adapter, int type, int position) {
        // Status 1 lets the follow go ahead with the item passed back as extra. Any other outcome
        // opens a payment screen: toSvipPay when the result carries a forbidden value, otherwise
        // toPay, which is also the path for a null result.
        if (result != null && result.getStatus() == 1) {
            opFollow((StrategyList.Item)extra, adapter, position);
        } else {
            if ( result != null && result.getForbidden() != null) {
                ShowPay.toSvipPay(mContext, type, result.getForbidden(), true);
            } else {
                ShowPay.toPay(mContext, type);
            }
        }
    }

    /**
     * 关注或取消关注策略
     */
    private void updateSelected(final BaseQuickAdapter adapter, View view, int position) {

        // 判断是否登录
        if (!AuthUitls.hasAuth()) {
            // A user who is not logged in is sent to registration, and the item's follow state
            // stays as it was.
            RegisterActivity.launch(getContext());
            return;
        }


        StrategyList.Item item = (StrategyList.Item)adapter.getItem(position);
        // Any non-zero follow value counts as followed, so the tap means unfollow; an unfollow
        // needs no userAction round trip.
        boolean selected = item.getFollow() != 0;
        if (selected) {//取消关注
            opFollow(item, adapter, position);
        } else {

            // A follow is not applied here; the item, adapter and position go with the request so
            // that loadActionResult can finish it by calling opFollow.
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, item, adapter, position);

            // Redraws the list now, although the item's follow flag is unchanged until opFollow
            // runs.
            adapter.notifyDataSetChanged();//刷新adapter
        }
    }

    /**
     * 关注和取消关注
     */
    private void opFollow(StrategyList.Item item, final BaseQuickAdapter adapter, int position) {

        // The new value is the reverse of the current one: follow 0 becomes 1, and any non-zero
        // value becomes 0.
        boolean selected = item.getFollow() == 0;

        String stid = item.getStid();
        int follow = selected ? 1 : 0;

        // 关注或取消关注
        mPresenter.op(stid, UUIDUtils.getLoggedUID(), follow);

        // The local flag is set right after the request is sent, without waiting for its reply,
        // and the list redraws from this value.
        item.setFollow(follow);
        adapter.notifyDataSetChanged();//刷新adapter
    }

    @Override
    public void initData() {
        // Arguments are set by newInstance; a null here means the fragment was not made through
        // it, and nothing loads.
        if (getArguments() == null) {
            return;
        }
        /*init strategly*/
        mPresenter.getData(1);

        isInitData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_vip_strategy_list;
    }

    @Override
    public void onRetry() {
        // A retry runs the same first load again, and it sets isInitData as well.
        initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // After the first load, every later visibility fetches the list again.
        if (isInitData) {
            Timber.tag("getRecPfs").d("onSupportVisible");

            /*init strategly*/
            mPresenter.getData(1);
        }
    }

    @Override
    public void loadUserinfo(JSONObject jsonResult) {

    }

    @Override
    public void loadFollowResult(ResultBean rspBean) {
        // Only a status 0 response gives a message: its description, or a fixed fallback text when
        // the description is empty, goes to T. A null response and any other status are ignored.
        if ( rspBean != null && rspBean.getStatus() == 0) {
            String desc = rspBean.getDesc();
            if ( StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
    }

    @Override
    public void loadStrategyData(StrategyList sl) {
        // ObjectUtils.isEmpty covers a null list object as well as an empty one; both show the
        // no-data state.
        if (ObjectUtils.isEmpty(sl)) {
            showNoData();
            return;
        }
        if (sl.getData().size() == 0) {
            showNoData();
        } else {
            // setNewData replaces the rows; loadMoreEnd(true) ends the load-more state with its
            // footer hidden.
            mAdapter.setNewData(sl.getData());
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }


    @Override
    public void loadResultBean(OpenVipBean.Item rspBean) {

    }

}
