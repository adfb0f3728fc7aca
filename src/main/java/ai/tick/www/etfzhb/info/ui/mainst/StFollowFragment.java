/*
 * Shows the user's subscribed strategies as a paged list with pull-to-refresh, load-more, a
 * three-way filter spinner and a sort spinner. Every fetch goes through mPresenter.getData with
 * the current weixin filter, order index and pageNum. The presenter answers through the
 * StrategyContract.View callbacks below, which fill or extend the adapter and advance pageNum. Row
 * buttons either ask the presenter for a user action, answered in loadActionResult, or open a
 * confirmation dialog before unsubscribing, or open other screens. EventBus stays registered from
 * onCreate to onDestroy so payment, strategy update and notice events can reload or patch the
 * list.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StFollowListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyContract;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyRecActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class StFollowFragment extends BaseFragment<StrategyPresenter> implements StrategyContract.View {

    public static final String LISTTYPE = "listType";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;

    //默认颜色
    @BindColor(R.color.black_a3)
    int black_a3;

    /**
     * Rows are StrategyList.Item; a first-page answer replaces them all and a load-more answer
     * appends to them.
     */
    private StFollowListAdapter mAdapter;
    /**
     * Page to request next. It is reset to 1 before any fresh query and incremented only after a
     * page arrives with at least one row, so after the first page it is 2 and load-more asks for
     * page 2.
     */
    private int pageNum = 1;
    /**
     * Never reassigned here, so 0 is the type passed to StrategyNoticeActivity and the only
     * NoticeFollowedMessageEvent type this list reacts to.
     */
    private int type = 0;
    /**
     * Set by StrategyUpdateMessageEvent; the next onSupportVisible reloads and clears it, so
     * updates that arrive while hidden are applied once when the page is shown.
     */
    private boolean isRefreh;
    /**
     * Each flag makes its spinner ignore the first selection callback it delivers, so setting up
     * the header does not trigger a request or a login prompt.
     */
    private boolean isTypeInit;
    private boolean isSortInit;

    /**
     * Filter sent to getData: null for all, otherwise 1 or 0, derived from weixin_index in the
     * type spinner listener.
     */
    private Integer weixin;
    /**
     * Sort spinner position, used directly as the sort value for getData and for the adapter.
     */
    private int order;
    /**
     * Type spinner position (0 to 2), restored by initHeafder.
     */
    private int weixin_index;

    //设置颜色
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * 友盟统计
     */
    private final String mPageName = "策略-订阅";
    /**
     * Pairs the UmengUtils start and end calls so each visible period is counted once, even if
     * visibility callbacks repeat.
     */
    private boolean hasStarted;


    /**
     * Attaches an empty Bundle so getArguments() is non-null; initData requests nothing without
     * it.
     */
    public static StFollowFragment newInstance() {
        Bundle args = new Bundle();
        StFollowFragment fragment = new StFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the HTTP component around the application component and injects this fragment, so
     * mPresenter is set.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_follow;
    }

    /**
     * Reloads from page 1 when a strategy update arrived while hidden, then starts page statistics
     * unless they are already started.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isRefreh) {
            initData();
            isRefreh = false;
        }
        if (!hasStarted) {
            hasStarted = true;
            //友盟统计
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    /**
     * Registers here rather than in bindView, so events arrive even while no view exists. The
     * isRegistered check avoids the exception EventBus throws on a second registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            // 1. 注册EventBus
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Matches the registration in onCreate; the check keeps unregister from running on a
     * subscriber that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 2. 解绑EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Wires up pull-to-refresh, paging, row clicks and the spinner header before any data arrives.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new StFollowListAdapter(getActivity(), null);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        //下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView instead of the passed content view, so a pull only starts
                // a refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before the request so the answer restarts the list from page 1.
                pageNum = 1;
                mAdapter.removeAllFooterView();

                mPresenter.getData(1, null, null, weixin, order, pageNum);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        //分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, true));
        // Load-more uses a preload number of 1. The listener asks for the current pageNum, which
        // the last successful page has already advanced.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            mAdapter.removeAllFooterView();
            mPresenter.getData(1, null, null, weixin, order, pageNum);
        }, mRecyclerView);

        //设置点击事件
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Continues only when ClickUtils.isFastClick() returns true, so its result gates
            // opening the detail page.
            if (adapter == null || !ClickUtils.isFastClick()) return;
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            StrategyInfoActivity.launch(getActivity(), item.getStid());
        });
        //设置子项点击事件
        mAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            // check_box and check_btn request action 12 for the row; loadActionResult decides
            // whether the notice page or a payment prompt follows.
            switch (view12.getId()) {
                case R.id.check_box:
                case R.id.check_btn:
                    StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                    mPresenter.userAction(UUIDUtils.getLoggedUID(), 12, item, adapter, position);
                    item.setWeixin(item.getWeixin());
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.vip_flag_layout:
                    Routers.open(getContext(), "myetf://pay/vipinfo?action=6");
                    break;
                case R.id.strategy_op_btn:
                    updateSelected(adapter, view12, position);
                    break;
                default:
                    break;
            }
        });
        initHeafder();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    /**
     * Always restarts at page 1 with the current filter and sort; it does nothing while
     * getArguments() is null.
     */
    @Override
    public void initData() {
        pageNum = 1;
        //初始化数据
        Bundle arguments = getArguments();
        if (arguments == null) return;
        mPresenter.getData(1, null, null, weixin, order, pageNum);
    }


    /**
     * First-page answer. A null or empty result shows the no-data state, an empty row list forces
     * the empty layout, and otherwise the rows replace the adapter data and pageNum advances.
     * refreshComplete runs on every branch, so the pull header always collapses.
     */
    @Override
    public void loadStrategyData(StrategyList strategyList) {
        if (ObjectUtils.isEmpty(strategyList)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();//没有数据显示文字加空白图片
        } else {
            if (strategyList.getData().size() != 0) {
                pageNum++;
                mAdapter.setNewData(strategyList.getData());
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mPtrFrameLayout.refreshComplete();
                //空布局
                mSimpleMultiStateView.showForceEmptyView();
            }
        }
    }

    /**
     * Next-page answer. Null marks load-more as failed, an empty row list ends paging, and
     * otherwise the rows are appended and pageNum advances, for example from 2 to 3.
     */
    @Override
    public void loadMoreStrategyData(StrategyList strategyList) {
        if (strategyList == null) {
            mAdapter.loadMoreFail();
        } else {
            if (strategyList.getData().size() != 0) {
                pageNum++;
                mAdapter.addData(strategyList.getData());
                mAdapter.loadMoreComplete();
            } else {
                //结束load
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Ignores the tag list; this page shows no tags.
     */
    @Override
    public void loadTagList(StTagList stTagList) {
    }

    /**
     * 初始化标签
     */
    private void initHeafder() {
        //初始化TypeSpinner
        String[] typeItems = new String[]{"全部订阅列表", "只看微信推送", "只看我创建的"};
        // Sets up the type spinner with three options and restores weixin_index; the drop-down
        // spans the full screen width.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, typeItems);
        typeAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(typeAdapter);
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mTypeSpinner.setSelection(weixin_index);

        // Ten sort options; the selected position becomes order and is passed unchanged to getData
        // and to the adapter.
        String[] sortItems = new String[]{"按最晚订阅时间", "按最早订阅时间", "按下次调仓时间", "按运行收益排序", "按年化收益排序", "按最大回撤排序", "按夏普比率排序", "按近三个月收益", "按最近一年收益", "按评级高低排序"};
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, sortItems);
        sortAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(sortAdapter);
        mSortSpinner.setSelection(order);
        mSortSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Recolours the shown item text on every selection, including the skipped first
                // one.
                if (view != null) {
                    ((TextView) view)
                            .setTextColor(black_a3);//文字颜色
                }
                //首次选中不请求
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }
                //权限验证
                if (!AuthUitls.hasAuth()) {
                    // Guests are sent to registration, and the filter and pageNum stay unchanged.
                    RegisterActivity.launch(mContext);
                    return;
                }

                pageNum = 1;
                //0全部，1微信，2我的
                weixin_index = i;
                // Maps the position to the weixin filter: 0 gives null (no filter), 1 gives 1 - 0
                // = 1, and 2 gives 1 - 1 = 0.
                if (i == 0) {
                    StFollowFragment.this.weixin = null;
                } else {
                    StFollowFragment.this.weixin = (1 - (weixin_index - 1));
                }

                mPresenter.getData(1, null, null, weixin, order, pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (view != null) {
                    ((TextView) view)
                            .setTextColor(black_a3);//文字颜色
                }
                if (!isSortInit) {
                    isSortInit = true;
                    return;
                }
                //权限验证
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }

                pageNum = 1;
                order = pos;
                // The adapter gets the new order as well before page 1 is requested again.
                mAdapter.setOrder(order);
                mPresenter.getData(1, null, null, weixin, order, pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 获取用户操作结果
     */
    @Override
    public void loadActionResult(ResultBean resultBean, Object object, BaseQuickAdapter adapter, int actionType, int pos) {
        // Status 1 opens StrategyNoticeActivity with the row's pos and this list's type, the same
        // values that onMessageEvent(NoticeFollowedMessageEvent) checks. Otherwise action 12
        // offers membership; other actions show the SVIP prompt when the server names a forbidden
        // value, or else the plain pay prompt.
        if (resultBean != null && resultBean.getStatus() == 1) {
            //跳转推送通知
            StrategyNoticeActivity.launch(getContext(), ((StrategyList.Item) object).getStid(), pos, type);
        } else {
            //无权限
            if (actionType == 12) {
                StrategyList.Item item = (StrategyList.Item) object;
                // Joins id and title with a bar; for example stid a1 and title T give a1|T.
                String payInfo = String.format("%s|%s", item.getStid(), item.getTitle());
                ShowPay.toPay(mContext, 12, payInfo, "微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。", true);
            } else {
                if (resultBean != null && resultBean.getForbidden() != null) {
                    ShowPay.toSvipPay(mContext, actionType, resultBean.getForbidden(), true);
                } else {
                    ShowPay.toPay(mContext, actionType);
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The multi-state view comes from the base fragment; when it is absent, no state layouts
        // or listeners are set.
        if (mSimpleMultiStateView == null) {
            return;
        }

        // The empty, retry and no-network states share one layout, and reload reruns initData
        // through onRetry.
        mSimpleMultiStateView
                .setEmptyResource(R.layout.view_st_follow_empty)
                .setRetryResource(R.layout.view_st_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_st_follow_empty)
                .build().setonReLoadlistener(() -> {
            onRetry();
        });

        // Tapping the empty view sends a logged-in user to recommended strategies and a guest to
        // registration.
        mSimpleMultiStateView.setOnEmptylistener(emptyView -> {
            if (AuthUitls.hasAuth()) {
                //跳转到策略推荐
                StrategyRecActivity.launch(getActivity());
            } else {
                RegisterActivity.launch(getActivity());
            }
        });
    }

    /**
     * Flips follow locally (0 to 1, any other value to 0), sends the same operate value to the
     * presenter and redraws without waiting for the server. loadFollowResult only reports a
     * failure and does not undo the change.
     */
    private void opFollow(StrategyList.Item item, BaseQuickAdapter adapter, int pos) {
        int operate = item.getFollow() == 0 ? 1 : 0;
        String stid = item.getStid();
        String uuid = UUIDUtils.getLoggedUID();
        mPresenter.op(stid, uuid, operate);
        item.setFollow(operate);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新选项
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }

        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
        //0,1
        int operate = item.getFollow() == 0 ? 0 : 1;
        if (operate != 0) {
            //取消订阅
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder().setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .setText("确认取消订阅策略？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    //设置按钮
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            opFollow(item, adapter, position);
                        }
                    })
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        } else {
            //跳到详情页订阅
            StrategyInfoActivity.launch(getActivity(), item.getStid());
        }
    }

    /**
     * PayInfoMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // Status 0 reloads page 1 after a 500 ms delay; other statuses are ignored.
        if (event.status == 0) {
            //重新加载
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initData();
                }
            }, 500);
        }
    }

    /**
     * Only flags a reload; onSupportVisible does the work.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        isRefreh = true;
    }

    /**
     * NoticeFollowedMessage
     * 通知接收状态变更信息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        int pos = event.pos;
        // Applies only when pos indexes a loaded row and the event type matches this list's type;
        // the row is then marked followed and takes the event's weixin value.
        if (pos > -1 && mAdapter.getData().size() > pos && type == event.type) {
            StrategyList.Item item = mAdapter.getItem(pos);
            item.setFollow(1);
            item.setWeixin(event.weixin);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 订阅结果
     */
    @Override
    public void loadFollowResult(ResultBean resultBean) {
        //操作结果判断
        if (resultBean != null && resultBean.getStatus() == 0) {
            // Only status 0 is reported, and a null result or any other status stays silent. An
            // empty desc falls back to a generic network or service message.
            String desc = resultBean.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
    }
}
