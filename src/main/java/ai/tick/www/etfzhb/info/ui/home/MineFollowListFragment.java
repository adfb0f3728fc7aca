/*
 * Shows a paged list of users for a given list type and user id, with pull-to-refresh, load-more
 * and a follow/unfollow button on each row. initData reads both values from the arguments and asks
 * the presenter for a page. loadFansList and loadMoreFansList fill the adapter and advance
 * pageNum. Follow changes go through the presenter and return in loadFollowData, which broadcasts
 * a FansChgMessageEvent. Every registered instance of this fragment marks itself through isRefresh
 * and reloads page 1 when it next becomes visible.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.FansChgMessageEvent;
import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.FansListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFollowListFragment extends BaseFragment<MineListPresenter> implements MineListContract.View {

    public static final String TYPE = "type";
    public static final String UID = "uid";
    /**
     * The next page to request. It is reset to 1 on refresh and raised by one after each page that
     * returns items; for the first page, only when isSelf is true.
     */
    private int pageNum = 1;
    private BaseQuickAdapter mAdapter;
    private String listType;
    private String uid;

    @BindView(R.id.mPtrFrameLayout) PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    /**
     * True only when the listed uid is the logged-in user's, and only then does paging go past the
     * first page.
     */
    private boolean isSelf;

    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * Set by FansChgMessageEvent and consumed by onSupportVisible, so a reload waits until the
     * user can see the list.
     */
    private boolean isRefresh;

    public static MineFollowListFragment newInstance(String type, String uid) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(UID, uid);
        MineFollowListFragment fragment = new MineFollowListFragment();
        fragment.setArguments(args);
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
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isRefresh) {
            pageNum = 1;
            mPresenter.getData(listType, uid, pageNum);
            isRefresh = false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is tied to onCreate/onDestroy rather than visibility, so events are still
        // recorded while the fragment is hidden. The isRegistered checks stop a duplicate register
        // or unregister from throwing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FansChgMessageEvent messageEvent) {
        // With POSTING, this runs synchronously on the poster's thread during post(). It only
        // flags the list; the reload happens in onSupportVisible.
        isRefresh = true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new FansListAdapter(getActivity(), null);
        // Stops a horizontal drag from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                mPresenter.getData(listType, uid, pageNum);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when one item remains before the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Requests the current pageNum. The load callbacks have already advanced it past the last
        // page shown.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(listType, uid, pageNum), mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Opens the user's home page by routing a URI that carries the tapped row's uid.
            String href = String.format("myetf://user/home?uid=%s", ((FansList.Item) adapter.getItem(position)).getUid());
            Routers.open(mContext, href);
        });
        mAdapter.setOnItemChildClickListener((adapter, view2, position) -> {
            FansList.Item item = (FansList.Item) adapter.getItem(position);
            int viewId = view2.getId();
            if (viewId == R.id.follow_btn || viewId == R.id.follow_tv) {
                // Following (1) is sent at once. Unfollowing (0) is sent only after the dialog's
                // positive button is pressed.
                if (item.getFollow() == 0) {
                    mPresenter.postFollow(item.getUid(), position, 1);
                } else {
                    // CircleColor.divider is static, so this colour stays set for later
                    // CircleDialogs as well.
                    CircleColor.divider = getResources().getColor(R.color.black_a11);
                    // Touching outside does not close the dialog, but the back key does. The
                    // negative button only dismisses it, and the text asks the user to confirm the
                    // unfollow.
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .configDialog(params -> {
                                params.backgroundColor = getResources().getColor(R.color.black_a12);
                                params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                            }).setText("确认取消关注好友？")
                            .configText(params -> {
                                params.padding = new int[]{10, 20, 10, 15};
                                params.textSize = 16;
                                params.textColor = text_deep_black;
                            })
                            .configNegative(params -> {
                                params.textSize = 17;
                                params.textColor = text_gray_w;
                            })
                            .configPositive(params -> {
                                params.textSize = 17;
                                params.textColor = submit_able;
                            })
                            .setNegative("取消", null)
                            .setPositive("确认", v -> mPresenter.postFollow(item.getUid(), position, 0))
                            .show(((BaseActivity) mContext).getSupportFragmentManager());
                }

            }

        });
    }


    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void initData() {
        if (getArguments() == null) return;
        uid = getArguments().getString(UID);
        listType = getArguments().getString(TYPE);
        // uid comes from the arguments and may be null; equals then returns false and isSelf stays
        // false.
        if (UUIDUtils.getLoggedUID().equals(uid)) {
            isSelf = true;
        }
        // Requests the current pageNum, which is 1 on first run. onRetry comes through here
        // without resetting it.
        mPresenter.getData(listType, uid, pageNum);
    }

    @Override
    public void loadFansList(FansList fansList) {
        if (fansList == null) {
            mPtrFrameLayout.refreshComplete();
            showFaild();
        } else if (fansList.getData() != null && fansList.getData().size() != 0) {
            // Replaces the whole list. Example: for the user's own list, a first page with items
            // raises pageNum from 1 to 2, so the next load-more asks for page 2. For another user,
            // loadMoreEnd(true) stops paging and hides the footer, so only this page shows.
            mAdapter.setNewData(fansList.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
            if (isSelf) {
                pageNum++;
            } else {
                mAdapter.loadMoreEnd(true);
            }

        } else {
            // An empty first page is handled like a failed load and shows the failure view.
            mPtrFrameLayout.refreshComplete();
            showFaild();
        }

    }

    @Override
    public void loadFollowData(ResultBean resultBean, int position, int follow) {
        // getItem returns null for a position no longer in the list, so a reply for a stale row
        // shows the error toast instead of updating the wrong item.
        if (resultBean != null && mAdapter != null && mAdapter.getItem(position) != null) {
            ((FansList.Item) mAdapter.getItem(position)).setFollow(follow);
            mAdapter.notifyItemChanged(position);
            T(resultBean.getDesc());
            // post() calls this fragment's own subscriber synchronously and sets isRefresh.
            // Clearing it on the next line keeps this list from reloading for its own change,
            // while other registered instances still reload when shown.
            EventBus.getDefault().post(new FansChgMessageEvent());
            isRefresh = false;
        } else {
            T("网络或服务异常");
        }
    }

    @Override
    public void loadMoreFansList(FansList fansList) {
        if (fansList == null) {
            mAdapter.loadMoreFail();
            mPtrFrameLayout.refreshComplete();
        } else if (fansList.getData() == null || fansList.getData().size() <= 0) {
            // loadMoreEnd(true) stops further load-more and hides the end footer.
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
        } else {
            // Raised only for a non-empty page. Example: after pages 1 and 2 have loaded, pageNum
            // is 3.
            pageNum++;
            mAdapter.addData(fansList.getData());
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_voucher_list;
    }
}
