/*
 * Shows a pull-to-refresh, paged list of strategies for the list type stored in the fragment
 * arguments, loaded through the presenter and returned through the StrategyContract.View
 * callbacks. initData, pull-down and load-more all call getData with the shared pageNum, and the
 * load callbacks advance it after each non-empty page. A row's op button toggles follow state.
 * Unfollowing is confirmed in a dialog and sent with op. Following goes through userAction, whose
 * result opens the notice screen or a pay prompt. EventBus messages reload the list after payment
 * or mark a row as followed after the notice screen.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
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

public class StrategyListFragment extends BaseFragment<StrategyPresenter> implements StrategyContract.View {


    /**
     * Key under which newInstance stores the list type and initData reads it back.
     */
    public static final String LISTTYPE = "listType";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;


    private BaseQuickAdapter mAdapter;
    /**
     * Stays 0 until initData reads the arguments. Types 3 and 7 change the header and footer.
     */
    private int listType;


    /**
     * Next page to request. It is reset to 1 by initData and pull-down, and advanced only when a
     * page arrives with items.
     */
    private int pageNum = 1;

    // Row position this list last handed to the notice screen, or -1 when none is pending.
    private int noticePos = -1;

    /**
     * These three colors are bound when the view is bound and used only by the unfollow
     * confirmation dialog.
     */
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;



    /**
     * Builds the fragment with its list type in the arguments bundle. initData reads it with
     * getInt, which yields 0 if the key is absent.
     */
    public static StrategyListFragment newInstance(int listType) {
        Bundle args = new Bundle();
        StrategyListFragment fragment = new StrategyListFragment();
        fragment.setArguments(args);
        args.putInt(StrategyListFragment.LISTTYPE, listType);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Fills mPresenter, so it must run before bindView or initData touch the presenter.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if the same subscriber registers twice, hence the check. The fragment
        // stays registered from onCreate until onDestroy.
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


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The adapter starts empty. Rows arrive through setNewData on a first page and addData on
        // later pages.
        mAdapter = new StrategyListAdapter(getActivity(), null);

        //下拉刷新,是否在水平移动时禁用刷新效果
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                // Restarts paging so the request fetches the first page again. The footer is
                // removed because it marks the end of the list.
                pageNum = 1;
                // 先清空所有的 Footer
                mAdapter.removeAllFooterView();
                mPresenter.getData(listType, null, null, null, 0, pageNum);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));


        // With a preload number of 1, load-more fires once the last row comes into view, before
        // the list bottom is reached.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                mAdapter.removeAllFooterView();

                // pageNum already points past the last loaded page. For example, after page 2
                // loads it is 3, so page 3 is requested.
                mPresenter.getData(listType, null, null, null, 0, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (adapter != null) {
                    // The detail screen opens only when isFastClick returns true, and it gets the
                    // row's stid.
                    if (ClickUtils.isFastClick()) {
                        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                        StrategyInfoActivity.launch(getActivity(), item.getStid());
                    }

                }
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // strategy_op_btn toggles follow through updateSelected. vip_flag_layout opens the
                // membership route with action 6.
                switch (view.getId()) {
                    case R.id.strategy_op_btn:
                        updateSelected(adapter, view, position);
                        break;
                    case R.id.vip_flag_layout:
                        Routers.open(getContext(), "myetf://pay/vipinfo?action=6");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 添加 Footer view
    private void addFooterView() {

        // Clears any earlier footer so repeated end-of-list calls leave at most one. For type 7
        // the method returns before adding, so that list ends with no footer.
        mAdapter.removeAllFooterView();
        View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_list_footer, (ViewGroup) mRecyclerView.getParent(), false);

        TextView footerText = (TextView) footer.findViewById(R.id.footer_tv);

        if (listType == 7) {
            return;
        }
        // An isVip result of 0 or more links the footer to the filter tabs. Otherwise it becomes a
        // membership prompt that sends users without auth to registration first.
        if (VipUtitls.isVip() >= 0) {
            footerText.setText("查看更多策略");
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterFilterTabActivity.launch(mContext, 0, 1);
                }
            });
        } else {
            footerText.setText("查看更多策略？加入会员，体验完整功能");
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                        return;
                    }
                    Routers.open(mContext, "myetf://pay/vipinfo?action=9");
                }
            });
        }

        mAdapter.addFooterView(footer);
    }


    // 添加 Header view
    private void addHeaderView() {
        mAdapter.removeAllHeaderView();
        View header;
        // Type 3 uses the membership header and every other type uses the recommendation header.
        // Both layouts must hold the five button ids below, or findViewById returns null.
        if (listType == 3) {
            header = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_vip_info, (ViewGroup) mRecyclerView.getParent(), false);
        } else {
            header = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_rec_info, (ViewGroup) mRecyclerView.getParent(), false);
        }

        // Each header button first sends users without auth to registration.
        header.findViewById(R.id.create_st_btn).setOnClickListener(v -> {
            if (!AuthUitls.hasAuth()) {
                RegisterActivity.launch(mContext);
                return;
            }
            ModelOptActivity.launch(mContext);
        });


        header.findViewById(R.id.follow_st_btn).setOnClickListener(v -> {
            if (!AuthUitls.hasAuth()) {
                RegisterActivity.launch(mContext);
                return;
            }
            StrategyFollowActivity.launch(mContext, "1");
        });

        header.findViewById(R.id.rec_str_btn).setOnClickListener(v -> {
            if (!AuthUitls.hasAuth()) {
                RegisterActivity.launch(mContext);
                return;
            }
            // Opens the other tab: list type 3 goes to tab 0 and any other type goes to tab 3. The
            // hosting activity is then finished so the two screens are not stacked.
            if (listType == 3) {
                StrategyTabActivity.launch(getActivity(), 0);
            } else {
                StrategyTabActivity.launch(getActivity(), 3);
            }
            getActivity().finish();

        });

        header.findViewById(R.id.master_filter_btn).setOnClickListener(v -> {
            if (!AuthUitls.hasAuth()) {
                RegisterActivity.launch(mContext);
                return;
            }
            MasterFilterActivity.launch(mContext, 1);
        });

        header.findViewById(R.id.st_rank_btn).setOnClickListener(v -> {
            if (!AuthUitls.hasAuth()) {
                RegisterActivity.launch(mContext);
                return;
            }
            // Same branching as the footer. Members reach the ranking tabs, and others get the
            // membership page with action 9.
            if (VipUtitls.isVip() >= 0) {
                MasterFilterTabActivity.launch(mContext, 0, 1);
            } else {
                Routers.open(mContext, "myetf://pay/vipinfo?action=9");
            }

        });

        mAdapter.addHeaderView(header);

    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_rec;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void initData() {
        pageNum = 1;
        // Without arguments nothing loads, and listType keeps its earlier value.
        if (getArguments() == null) {
            return;
        }
        listType = getArguments().getInt(LISTTYPE);

        // 获取数据
        mPresenter.getData(listType, null, null, null, 0, pageNum);
    }

    @Override
    public void loadStrategyData(StrategyList data) {
        // Every branch ends the refresh animation. A null or empty result shows the no-data state.
        // Otherwise the rows replace the list and pageNum advances: initData sets it to 1, a page
        // with items makes it 2, and the next load-more asks for page 2.
        if (ObjectUtils.isEmpty(data)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else if (data.getData().size() != 0) {
            pageNum++;

            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    @Override
    public void loadMoreStrategyData(StrategyList data) {
        // A null result marks load-more as failed. pageNum is unchanged, so a retry asks for the
        // same page.
        if (data == null) {

            mAdapter.loadMoreFail();

        } else if (data.getData().size() != 0) {
            pageNum++;
            mAdapter.addData(data.getData());
            mAdapter.loadMoreComplete();

        } else {

            // An empty page means the list is exhausted. The footer is added and the load-more
            // view is hidden.
            addFooterView();
            mAdapter.loadMoreEnd(true);  // true为是否隐藏加载更多的 view
        }
    }

    @Override
    public void loadActionResult(ResultBean data, Object strategyItem, BaseQuickAdapter adapter, int pos, int submitType) {
        // On status 1, submitType is kept in noticePos and the notice screen opens for the row's
        // stid. The later NoticeFollowedMessageEvent is matched against noticePos. Any other
        // result opens a pay prompt: the svip variant when the result has forbidden data, the
        // plain one otherwise.
        if (data != null && data.getStatus() == 1) {
            noticePos = submitType;
            StrategyNoticeActivity.launch(getContext(), ((StrategyList.Item) strategyItem).getStid(), submitType, -1);
            return;
        } else {
            if (data != null && data.getForbidden() != null) {
                ShowPay.toSvipPay(mContext, pos, data.getForbidden(), true);
            } else {
                ShowPay.toPay(mContext, pos);

            }
        }
    }

    private void opFollow(StrategyList.Item strategyItem, BaseQuickAdapter adapter, int pos) {
        // Turns 0 into 1 and any other value into 0. The row is updated right away, without
        // waiting for loadFollowResult.
        int follow = strategyItem.getFollow() == 0 ? 1 : 0;
        String slid = strategyItem.getStid();
        mPresenter.op(slid, UUIDUtils.getLoggedUID(), follow);
        strategyItem.setFollow(follow);
        adapter.notifyDataSetChanged();
    }


    /**
     * Needs auth. A followed row asks for confirmation before opFollow unfollows it. An unfollowed
     * row goes to userAction with action 2, and the row itself is only marked followed later by
     * the notice event.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int pos) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }


        StrategyList.Item strategyItem = (StrategyList.Item) adapter.getItem(pos);
        boolean selected = strategyItem.getFollow() == 0 ? false : true;

        if (selected) {
            // CircleColor.divider is a static field, so this color also applies to every
            // CircleDialog shown afterwards.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        //dialog背景颜色
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        //按下时背景颜色
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .setText("确认取消订阅策略？")
                    .configText(params -> {
                        //文字内边距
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
                    .setPositive("确认", v -> opFollow(strategyItem, adapter, pos))
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, strategyItem, adapter, pos);
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent payInfoMessageEvent) {
        int status = payInfoMessageEvent.status;
        // Status 0 reloads the list from page 1 after 500 ms, through a Handler on the posting
        // thread's looper.
        if (status == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 500);
        }
    }


    @Override
    public void loadFollowResult(ResultBean bean) {
        // Only status 0 shows a toast: the server's desc, or a fixed network-error text when desc
        // is empty. A null bean or any other status shows nothing.
        if (bean != null && bean.getStatus() == 0) {
            String desc = bean.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent noticeFollowedMessageEvent) {

        int pos = noticeFollowedMessageEvent.pos;
        // A pos of -1, one past the item count, or one this list did not hand to the notice screen
        // is ignored. Otherwise that row is marked as followed.
        if (pos > -1 && pos == noticePos && mAdapter.getItemCount() > pos) {
            noticePos = -1;
            StrategyList.Item u = (StrategyList.Item) mAdapter.getItem(pos);
            u.setFollow(1);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void loadTagList(StTagList data) {

    }
}
