/*
 * Shows the current user's strategies, or those of the uid passed in, as a paged list with
 * pull-to-refresh, tag chips, a type spinner, a sort spinner and advanced-filter values that
 * arrive over EventBus. Every query goes through mPresenter.getFilterData with the same shared
 * fields: uid, follow, weixin, the filter strings, perm, tag, order and pageNum. Whatever triggers
 * a query first sets those fields and resets pageNum. The presenter answers through the
 * StrategyContract.View callbacks: loadStrategyData replaces the list and loadMoreStrategyData
 * appends to it, and both advance pageNum only on non-empty data. Most events only set isRefreh,
 * and onSupportVisible turns that flag into an initData reload. The fragment is registered with
 * EventBus in onCreate and unregistered in onDestroy.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.MineFilterValueMessageEvent;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.StrategyEmptyEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.event.TagsChgMessageEvent;
import ai.tick.www.etfzhb.event.TagsUpdateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.FilterEntry;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StMineListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyContract;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so every network result comes back through the load* callbacks
 * below rather than as return values.
 */
public class StMineFragment extends BaseFragment<StrategyPresenter> implements StrategyContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindView(R.id.filter_text)
    TextView filterTV; // 高级筛选
    @BindView(R.id.tag_group)
    TagContainerLayout mTagContainerLayou;

    /**
     * Created in bindView with no data; it is filled by setNewData on the first page and by
     * addData on later pages.
     */
    private StMineListAdapter mAdapter;
    /**
     * Taken from the "uid" argument when it is non-empty, otherwise from the logged-in user, and
     * sent with every query and tag-list request.
     */
    private String uid;
    /**
     * Pending-reload flag set by event handlers and cleared in onSupportVisible once initData has
     * run.
     */
    private boolean isRefreh;
    /**
     * Next page to request. It is reset to 1 before every fresh query and incremented after each
     * non-empty result; after a first page arrives it is 2, so load-more asks for page 2, then 3.
     */
    private int pageNum = 1;
    /**
     * Fixed list type passed to StrategyNoticeActivity; NoticeFollowedMessageEvent is applied only
     * when its type equals this value.
     */
    private int type = 4;
    /**
     * Positions of the type and sort spinners; order is also sent as the sort parameter and handed
     * to the adapter.
     */
    private int index, order;
    /**
     * Each flag swallows the first onItemSelected callback, which the spinner fires when it is
     * first set up, so no duplicate query is sent.
     */
    private boolean isSortInit, isTypeInit;
    /**
     * Advanced-filter values copied from the FilterEntry in the MineFilterValueMessageEvent
     * handler; they stay null until such an event arrives.
     */
    private String mdown, sharpe, name, rundays, pubreturn, annualreturn, code, keyword;
    /**
     * Boxed so that null means no constraint; the type selection sets follow or weixin to 1, or
     * clears both.
     */
    private Integer perm, weixin, follow;
    /**
     * Last filter received, handed back to MineFilterActivity so it opens with the current values.
     */
    private FilterEntry cacheFilter;
    /**
     * Pairs UmengUtils start and end calls so each visible period is recorded once.
     */
    private boolean hasStarted;

    /**
     * Maps a strategy id to the ordered set of tag names containing it; rebuilt in loadTagList and
     * passed to the adapter.
     */
    private Map<String, Set<String>> stTagMap = new HashMap<>();
    /**
     * Chip labels in display order; after a non-null tag list the last entry is the manage-groups
     * chip.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Name of the selected tag sent as a query filter; the empty string means no tag is selected.
     */
    private String tag;
    /**
     * Chip position of the selected tag, or -1 when none is selected.
     */
    private int curTagIndex = -1;
    private final String mPageName = "策略-我的";
    
    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a8)
    int defaultTagBackground;
    @BindColor(R.color.black_a9)
    int manageTagBackground;
    @BindColor(R.color.blue_b1)
    int selectedTagTextColor;
    @BindColor(R.color.blue_b4)
    int selectedTagBackground;
    @BindColor(R.color.black_a3)
    int black_a3;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.org_c1)
    int  submit_able;
    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_mine;
    }

    public static StMineFragment newInstance() {
        Bundle args = new Bundle();
        StMineFragment fragment = new StMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static StMineFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        StMineFragment fragment = new StMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Reads getArguments() without a null check; both factory methods always set a Bundle.
        if (!StringUtils.isEmpty(getArguments().getString("uid"))) {
            uid = getArguments().getString("uid");
        } else {
            uid = UUIDUtils.getLoggedUID();
        }
        mAdapter = new StMineListAdapter(getContext(), null);
        // Stops horizontal swipes on the list from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh clears paging and the tag selection, reloads the chips and requests
                // page 1 with the remaining filters still applied.
                pageNum = 1;
                tag = "";
                curTagIndex = 	-1;
                mPresenter.getTagList(uid);
                mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, tag, order, pageNum);
            }
        });

        mTagContainerLayou.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The last chip is the manage-groups entry appended in loadTagList; it opens tag
                // management instead of filtering.
                if (position == tags.size() - 1) {
                    Routers.open(mContext, "myetf://strategy/tag");
                    return;
                }
                //点击当前tag,切换选中状态
                if (curTagIndex == position) {
                    TagView tagView = mTagContainerLayou.getTagView(position);
                    if (tagView.getIsViewSelected()) {
                        tagView.setTagTextColor(text_deep_black);
                        tagView.setTagBackgroundColor(defaultTagBackground);
                        tagView.setTagSelectedBackgroundColor(defaultTagBackground);
                        tag = "";
                        curTagIndex = -1;
                    } else {
                        tagView.setTagTextColor(selectedTagTextColor);
                        tagView.setTagBackgroundColor(selectedTagBackground);
                        tagView.setTagSelectedBackgroundColor(selectedTagBackground);
                        tag = text;
                    }
                } else {
                    // Stops before the last index so the manage chip keeps its own colours.
                    for (int i = 0; i < tags.size() - 1; i++) {
                        mTagContainerLayou.deselectTagView(i);
                        TagView tagView = mTagContainerLayou.getTagView(i);
                        tagView.setTagTextColor(text_deep_black);
                        tagView.setTagBackgroundColor(defaultTagBackground);
                        tagView.setTagSelectedBackgroundColor(defaultTagBackground);
                    }
                    // With tags [A, B, manage], tapping B resets A and B to the default colours,
                    // selects position 1 and sets tag to "B" and curTagIndex to 1.
                    mTagContainerLayou.selectTagView(position);
                    TagView tagView = mTagContainerLayou.getTagView(position);
                    tagView.setTagTextColor(selectedTagTextColor);
                    tagView.setTagBackgroundColor(selectedTagBackground);
                    tagView.setTagSelectedBackgroundColor(selectedTagBackground);
                    tag = text;
                    curTagIndex = position;
                }

                // Any tag change restarts the list from page 1.
                pageNum = 1;
                mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, tag, order, pageNum);
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                DividerItemDecoration.VERTICAL, R.drawable.divider_0dp_8dp, true, true));

        mAdapter.setEnableLoadMore(true);
        // 剩余1条时预加载下一页
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more reuses the current filters and pageNum, which the previous result has already
        // advanced.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, tag, order, pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Opens the detail screen only when ClickUtils.isFastClick returns true and the
            // adapter is present.
            if (adapter != null && ClickUtils.isFastClick()) {
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                StrategyInfoActivity.launch(getContext(), item.getStid());
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            final StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            String code = item.getStid();
            switch (view1.getId()) {
                // Both the check button and the check box send user action 12; the presenter
                // reports back through loadActionResult with cmd 12.
                case R.id.check_btn:
                case R.id.check_box:
                    mPresenter.userAction(UUIDUtils.getLoggedUID(), 12, item, adapter, position);
                    item.setWeixin(item.getWeixin());
                    mAdapter.notifyDataSetChanged();
                    break;
                // The subscribe button goes through updateSelected, which enforces login and
                // confirms before unsubscribing.
                case R.id.strategy_op_btn:
                    updateSelected(adapter, view, position);
                    break;
            }
        });

        // Sets up the spinners after the list and its listeners exist.
        initHeafder();
    }

    /**
     * Requires login. A followed item (follow not 0) gets a confirmation dialog whose positive
     * button calls opFollow. An unfollowed item sends user action 2, whose outcome arrives in
     * loadActionResult.
     */
    private void updateSelected(BaseQuickAdapter adapter, View v, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }

        final StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
        boolean isSubscribed = item.getFollow() != 0;
        if (isSubscribed) { // 取消订阅确认弹框
            // CircleColor.divider is a static field, so this colour stays in effect for later
            // dialogs as well.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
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
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("确认", v1 -> opFollow(item, adapter, position))
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, item, adapter, position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips the follow state and updates the row at once, without waiting for a reply; an item
     * with follow 1 sends 0 to the presenter and is set to 0 locally.
     */
    private void opFollow(StrategyList.Item item, BaseQuickAdapter adapter, int position) {
        boolean isSubscribed = item.getFollow() != 0;
        int follow = isSubscribed ? 0 : 1;
        String code = item.getStid();
        mPresenter.op(code, UUIDUtils.getLoggedUID(), follow);
        item.setFollow(follow);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded.
        if (getArguments() == null) return;

        // Requests the tag list and page 1 with no tag selected. First display, the pending-reload
        // path and the payment event all go through here.
        mPresenter.getTagList(uid);

        pageNum = 1;
        tag = "";
        curTagIndex = -1;
        mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, tag, order, pageNum);
    }

    @Override
    public void loadStrategyData(StrategyList data) {
        // An empty response object, or a response whose list is empty, shows an empty state and
        // posts StrategyEmptyEvent 501. A non-empty list posts 200, replaces the adapter data and
        // advances pageNum. Every branch calls refreshComplete so the pull header stops.
        if (ObjectUtils.isEmpty(data)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            EventBus.getDefault().post(new StrategyEmptyEvent(501));
        } else {
            if (data.getData().size() != 0) {
                EventBus.getDefault().post(new StrategyEmptyEvent(200));
                // After 10 items arrive for page 1, pageNum becomes 2 for the next load-more.
                pageNum++;
                mAdapter.setNewData(data.getData());
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                EventBus.getDefault().post(new StrategyEmptyEvent(501));
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early when the base class supplied no multi-state view, leaving the default
        // layouts.
        if (mSimpleMultiStateView == null)
            return;
        mSimpleMultiStateView
                .setEmptyResource(R.layout.view_strategy_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build()
                .setonReLoadlistener(() -> onRetry());
        // Tapping the empty view opens the strategy editor when logged in and the registration
        // screen otherwise.
        mSimpleMultiStateView.setOnEmptylistener(view1 -> {
            Log.d("OnEmptylistener", "click");
            if (AuthUitls.hasAuth()) {
                ModelOptActivity.launch(mContext);
            } else {
                RegisterActivity.launch(getActivity());
            }
        });
    }



    @Override
    public void loadFollowResult(ResultBean data) {
        // Only a status of 0 produces a toast: the server's desc, or a generic network message
        // when desc is empty.
        if (data != null && data.getStatus() == 0) {
            String msg = data.getDesc();
            if (StringUtils.isEmpty(msg))
                T("网络或服务异常");
            else
                T(msg);
        }
    }

    @Override
    public void loadTagList(StTagList data) {
        // A null list clears the map and labels and gives the adapter an empty map, but leaves the
        // existing chips on screen.
        if (data == null) {
            stTagMap = new HashMap<>();
            tags = new ArrayList<>();
            mAdapter.setStTagMap(stTagMap);
            return;
        }
        List<StTagList.Item> items = data.getData();
        // Two four-colour sets, the first for normal tag chips and the second for the manage chip;
        // one entry is added to tagColors per label so both lists stay the same length.
        int[] bgColor1 = new int[]{defaultTagBackground, defaultTagBackground, text_deep_black, selectedTagBackground};
        int[] bgCLolor2 = new int[]{manageTagBackground, manageTagBackground, text_gray_w, manageTagBackground};
        List<int[]> tagColors = new ArrayList<>();
        tags = new ArrayList<>();
        stTagMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(items)) {
            for (StTagList.Item item : items) {
                tags.add(item.getName());
                tagColors.add(bgColor1);
                String[] codes = item.getList();
                if (codes == null || codes.length <= 0) continue;
                // Inverts tag-to-strategies into strategy-to-tags. If tag A lists s1 and s2 and
                // tag B lists s1, then s1 maps to {A, B} and s2 to {A}. The LinkedHashSet keeps
                // tag order and drops repeats.
                for (String code : codes) {
                    Set<String> group = null;
                    if (stTagMap.containsKey(code)) {
                        group = stTagMap.get(code);
                    }

                    if (group == null) {
                        group = new LinkedHashSet<String>();
                    }
                    group.add(item.getName());
                    stTagMap.put(code, group);
                }
            }
        }
        mAdapter.setStTagMap(stTagMap);
        // Appended after the real tags so it is always the last chip, which onTagClick relies on.
        tags.add("☰ 管理分组");
        tagColors.add(bgCLolor2);
        mTagContainerLayou.setTags(tags, tagColors);
    }

    private void initHeafder() {
        // The positions here match the follow/weixin mapping in the listener: 0 shows all, 1 shows
        // only followed, 2 shows only WeChat push.
        String[] datas = {
                "我的策略列表",
                "只看已订阅的",
                "只看微信推送"};

        // The position selected here is sent unchanged as the order parameter.
        String[] sorts = {
                "按最后修改时间",
                "按最晚创建时间",
                "按下次调仓时间",
                "按运行收益排序",
                "按年化收益排序",
                "按最大回撤排序",
                "按夏普比率排序",
                "按近三个月收益",
                "按最近一年收益",
                "按订阅人数排序",
                "按评级高低排序"
        };

        // 建立Adapter并且绑定数据源
        ArrayAdapter adapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, datas);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(adapter);
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Restores the previous selection, 0 on first use.
        mTypeSpinner.setSelection(index);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Recolours the shown item; view can be null in this callback.
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }
                // Without login nothing is queried and registration opens instead.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                StMineFragment.this.index = i;
                pageNum = 1;
                // Choosing position 1 sets follow to 1 and weixin to null, so only followed
                // strategies are requested.
                if (i == 0) {
                    weixin = null;
                    follow = null;
                } else if (i == 1) {
                    follow = 1;
                    weixin = null;
                } else if (i == 2) {
                    weixin = 1;
                    follow = null;
                }

                mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, tag, order, pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // 建立Adapter并且绑定数据源
        adapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, sorts);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(adapter);
        // Restores the previous sort position.
        mSortSpinner.setSelection(order);
        mSortSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }
                if (!isSortInit) {
                    isSortInit = true;
                    return;
                }
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                pageNum = 1;
                order = i;
                // The adapter also receives the sort index, besides the query.
                mAdapter.setOrder(order);
                mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, tag, order, pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void loadMoreStrategyData(StrategyList data) {
        // A null response ends load-more. A non-empty page is appended and advances pageNum. An
        // empty page ends load-more, with true passed to loadMoreEnd.
        if (data == null) {
            mAdapter.loadMoreEnd();
        } else {
            if (data.getData().size() != 0) {
                pageNum++;
                mAdapter.addData(data.getData());
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void loadActionResult(ResultBean data, Object item, BaseQuickAdapter adapter, int cmd, int pos) {
        // Status 1 opens the notice settings for the item, passing its position and this list's
        // type so the NoticeFollowedMessageEvent can be matched back to the row.
        if (data != null && data.getStatus() == 1) {
            StrategyNoticeActivity.launch(getContext(), ((StrategyList.Item) item).getStid(), pos, type);
        } else if (cmd == 12) {
            // For cmd 12 the business id joins the strategy id and title as "stid|title" before
            // the membership prompt is shown.
            StrategyList.Item itm = (StrategyList.Item) item;
            String bizId = String.format("%s|%s", itm.getStid(), itm.getTitle());
            ShowPay.toPay(mContext, 12, bizId,
                    "微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。", true);
        } else {
            // Other refusals open the SVIP payment for the forbidden value when the result has
            // one, and the generic payment for the command otherwise.
            if (data != null && data.getForbidden() != null) {
                ShowPay.toSvipPay(mContext, cmd, data.getForbidden(), true);
            } else {
                ShowPay.toPay(mContext, cmd);
            }
        }
    }

    /**
     * Only marks a reload; the query runs the next time the fragment becomes visible.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        isRefreh = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Starts statistics once per visible period; onSupportInvisible ends it and clears the
        // flag.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
        // Runs any reload that events queued while the fragment was hidden.
        if (isRefreh) {
            initData();
            isRefreh = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagsChgMessageEvent event) {
        // A successful tag change clears the chip selection and queues a reload, since the
        // selected tag may no longer exist.
        if (event.status == 200) {
            tag = "";
            curTagIndex = -1;
            isRefreh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagsUpdateMessageEvent event) {
        // Same handling as the tag change event: clear the selection and reload on the next
        // visible period.
        if (event.status == 200) {
            tag = "";
            curTagIndex = 	-1;
            isRefreh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // After payment status 0, reloads half a second later. The Handler is created on the
        // posting thread, so that thread needs a Looper.
        if (event.status == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 500);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // 结束统计
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        int pos = event.pos;
        // Applies only when pos is inside the current data and the event comes from this list's
        // type; the row is marked followed and given the event's WeChat flag.
        if (pos > -1 && mAdapter.getData().size() > pos) {
            if (type == event.type) {
                StrategyList.Item item = mAdapter.getItem(pos);
                item.setFollow(1);
                item.setWeixin(event.weixin);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MineFilterValueMessageEvent event) {
        // Stores the filter for reopening the filter screen, copies its values and maps its type
        // 0, 1 or 2 to follow and weixin as the type spinner does, then queries page 1.
        FilterEntry filter = event.data;
        this.cacheFilter = filter;
        if (filter != null) {
            rundays = filter.getRundays();
            pubreturn = filter.getPubreturn();
            annualreturn = filter.getAnnualreturn();
            mdown = filter.getMdown();
            sharpe = filter.getSharpe();
            code = filter.getCode();
            name = filter.getName();
            keyword = filter.getKeyword();
            perm = filter.getPerm();

            Integer type = filter.getType();
            perm = filter.getPerm();
            if (type == 0) {
                weixin = null;
                follow = null;
            } else if (type == 1) {
                follow = 1;
                weixin = null;
            } else if (type == 2) {
                weixin = 1;
                follow = null;
            }

            pageNum = 1;
            mPresenter.getFilterData(uid, follow, weixin, rundays, pubreturn, annualreturn, mdown, sharpe, code, keyword, perm, tag, order, pageNum);

            // A count of 3 shows the label with "（3）" appended; 0 or less shows the plain label.
            int filterNum = filter.getFilterNum();
            if (filterNum > 0) {
                filterTV.setText(String.format("高级筛选（%s）", filterNum));
            } else {
                filterTV.setText("高级筛选");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeated onCreate does not register twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.filter_btn)
    void onFilter() {
        // cacheFilter is null until the first filter event arrives.
        MineFilterActivity.launch(mContext, cacheFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no event reaches a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
