/*
 * Shows one list of portfolios, recommended or hot according to the "type" argument, with
 * pull-to-refresh and a follow button on each row. initData reads the type and asks RecPfPresenter
 * for data, and loadResult either fills the adapter or shows the empty state. An unfollow flips
 * the row at once through opFollow. A follow first asks the presenter whether the user may act,
 * and loadActionResult then either shows the pay prompt or calls opFollow. A
 * NoticeFollowedMessageEvent marks a row as followed, and the EventBus registration lasts from
 * onCreate to onDestroy.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RecPfAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecHotPfFragment extends BaseFragment<RecPfPresenter> implements RecPfContract.View {

    /**
     * Any value other than PF_TYPE_REC (1) is treated as hot, both here and in the presenter.
     */
    private int type;
    /**
     * Static, so one value is shared by every instance; the visibility callbacks set it from this
     * instance's type before each use.
     */
    private static String mPageName = "推荐组合";
    private BaseQuickAdapter mAdapter;

    public static final int PF_TYPE_REC = 1;
    public static final int PF_TYPE_HOT = 2;
    public static final String TYPE = "type";

    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.desc_tv)
    TextView descTv;

    /**
     * The type is stored in the arguments so it survives re-creation of the fragment; initData
     * reads it back.
     */
    public static RecHotPfFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        RecHotPfFragment mainFragment = new RecHotPfFragment();
        bundle.putInt(TYPE, type);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_rec_pf;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent //如找不到该类,请编译一下项目
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // A refresh may start only when the list is scrolled to the top, and it reloads the same
        // type; loadResult then ends the refresh animation.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(type);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp
                , true
                ,false));

        // The adapter starts with no data until loadResult. Load-more is off because the whole
        // list arrives in one request.
        mAdapter = new RecPfAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

        // Tapping a row opens the stats screen for that row's owner uid and pfid.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PfResult.Item pfItem = (PfResult.Item) adapter.getItem(position);
            PFStatsMainActivity.launch(getActivity(), pfItem.getUid(), pfItem.getPfid());
        });
        // Only the follow button is handled, and users without auth are sent to registration
        // instead.
        mAdapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.pf_op_btn) {// 关注
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(getActivity());
                    return;
                }
                updateSelected(adapter1, view, position);
                return;
            }
        }));


    }


    @Override
    public void loadActionResult(ResultBean bean, Object followedItem,
                                 BaseQuickAdapter adapter, int action, int pos) {
        // A null bean, which is what the presenter passes on failure, or any status other than 1
        // shows the pay prompt for the action. Only status 1 lets the follow go ahead.
        if (bean == null || bean.getStatus() != 1) {
            //  显示开通会员选项
            ShowPay.toPay(mContext, action);
            return;
        }
        PfResult.Item item = (PfResult.Item) followedItem;
        opFollow(item,adapter,pos);
    }

    /**
     * 关注
     */
    private void updateSelected(BaseQuickAdapter adapter1, View view, int position) {

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        // A follow value other than 0 means the row is followed. Unfollowing needs no permission
        // check and toggles at once, while following waits for loadActionResult.
        PfResult.Item item = (PfResult.Item) adapter1.getItem(position);
        boolean isFollowed = item.getFollow()!=0;
        if (isFollowed) {
            opFollow(item,adapter1,position);
        } else {
            // 检查用户是否可以关注
            mPresenter.userAction(UUIDUtils.getLoggedUID(),
                    1, item, adapter1, position);
        }
        // In the follow path the flag has not changed yet at this point, so this redraw shows the
        // old state until the reply arrives.
        adapter1.notifyDataSetChanged();
    }

    /**
     * Toggles the follow flag, 0 becoming 1 and any non-zero value becoming 0, sends it to the
     * server and updates the row without waiting. loadFollowResult only shows a message and does
     * not restore the flag.
     */
    private void opFollow(PfResult.Item item,
                          BaseQuickAdapter adapter, int pos){
        int state = item.getFollow() == 0 ? 1 : 0;
        int pfid = item.getPfid();
        String uid = item.getUid();
        String loggedUID = UUIDUtils.getLoggedUID();
        mPresenter.follow(uid, pfid, loggedUID, state);
        item.setFollow(state);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFollowResult(ResultBean bean) {
        // Only status 0 shows a message: the server's desc, or a generic network or service error
        // text when desc is empty. A null bean or any other status shows nothing.
        if (bean != null) {
            if (bean.getStatus() == 0) {
                String desc = bean.getDesc();
                if (StringUtils.isEmpty(desc)) {
                    T("网络或服务异常");
                } else {
                    T(desc);
                }
            }
        }
    }

    @OnClick(R.id.filter_btn)
    void onFilter(){
        // Opens the master filter screen with argument 2.
        MasterFilterActivity.launch(mContext,2);
    }


    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Depends on newInstance having set the arguments. The description text below is chosen
        // from the same type.
        type = arguments.getInt(TYPE);
        mPresenter.getData(type);
        // 1 为 推荐
        if (type == PF_TYPE_REC) {
            descTv.setText("最近调仓的 4 级以上组合");
        } else {
            descTv.setText("最近一周最热门的组合");
        }
    }

    private boolean hasStarted;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The label is set again here because the static field may have been changed by an
        // instance of the other type.
        if (type == PF_TYPE_REC) {
            mPageName = "组合-推荐";
        } else {
            mPageName = "组合-热门";
        }
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (type == PF_TYPE_REC) {
            mPageName = "组合-推荐";
        } else {
            mPageName = "组合-热门";
        }
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void loadResult(PfResult result) {
        // A null or empty result shows the no-data state without clearing the adapter's old rows.
        // The refresh animation is ended on both paths.
        if (result == null || ObjectUtils.isEmpty(result.getData())) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        mAdapter.setNewData(result.getData());
        // Marks the list as complete, since each request returns the whole list.
        mAdapter.loadMoreEnd();
        mPtrFrameLayout.refreshComplete();
        showSuccess();
    }


    /**
     * POSTING runs this on the poster's thread, and it touches the adapter directly. pos must lie
     * inside the current data and the event type must match, so only the list the event came from
     * updates its row.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        int pos = event.pos;
        if (pos > -1 && mAdapter.getData().size() > pos) {
            if (type == event.type) {
                PfResult.Item item = (PfResult.Item) mAdapter.getItem(pos);
                item.setFollow(1);
                item.setWeixin(event.weixin);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
