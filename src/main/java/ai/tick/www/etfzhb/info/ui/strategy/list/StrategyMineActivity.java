/*
 * Shows the signed-in user's own strategies as a paged, pull-to-refresh list that can be narrowed
 * by a tag row, a type spinner, a sort spinner and an advanced-filter screen. Every filter value
 * is kept in fields (follow, weixin, rundays and the rest, plus tag, order and pageNum), and each
 * request passes all of them together to the presenter's getFilterData. Results come back through
 * loadStrategyData, which replaces the list, and loadMoreStrategyData, which appends to it; both
 * move pageNum forward after a non-empty page. Any filter change resets pageNum to 1 before it
 * requests. EventBus events from other screens either update these fields and reload at once, or
 * mark the list for a reload on the next onResume.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.MineFilterValueMessageEvent;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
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
import ai.tick.www.etfzhb.info.ui.mainst.MineFilterActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.MultiStateView;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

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

public class StrategyMineActivity extends BaseActivity<StrategyPresenter> implements StrategyContract.View {

    /**
     * Page name handed to the statistics start and end calls in onResume and onPause.
     */
    private final String mPageName = "我的策略";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.tag_group)
    TagContainerLayout mTagContainerLayou;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;

    /**
     * Null means no restriction and 1 means only followed or only WeChat-push strategies; the type
     * spinner and the filter event always leave at most one of the two set.
     */
    private Integer follow;
    private Integer weixin;
    /**
     * Advanced-filter values copied from MineFilterValueMessageEvent and passed unchanged to
     * getFilterData.
     */
    private String rundays;
    private String pubreturn;
    private String annualreturn;
    private String mdown;
    private String sharpe;
    private String code;
    private String keyword;
    private Integer perm;
    /**
     * Name of the selected tag, where "" means no tag filter.
     */
    private String tag;
    /**
     * Index into sortTasks in initHeafder; it is sent to the server and set on the adapter, and
     * starts at 0.
     */
    private int order;
    /**
     * Next page to request. Example: a refresh asks for page 1 and a non-empty reply makes this 2,
     * so load-more asks for 2 and then 3; an empty page leaves it unchanged.
     */
    private int pageNum = 1;

    private StMineListAdapter mAdapter;
    public static void launch(Context context) {
        context.startActivity(new Intent(context, StrategyMineActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below only the status bar is styled, with fitsSystemWindows; newer
        // versions also color the navigation bar. Dark status-bar text and nav icons are used only
        // when the default night mode is exactly MODE_NIGHT_NO, so follow-system and the other
        // modes take the light variant.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_mine;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void bindView(View view, Bundle bundle) {
        // Starts with no data; setNewData in loadStrategyData fills it.
        mAdapter = new StMineListAdapter(StrategyMineActivity.this, null);

        // Keeps horizontal drags, such as scrolling the tag row, from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The tag row is rebuilt by loadTagList, so the selected tag and index are cleared
                // first; otherwise they could point at a tag that moved or no longer exists.
                pageNum = 1;
                tag = "";
                curTagIndex = -1;
                mPresenter.getTagList(UUIDUtils.getLoggedUID());
                mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, true));

        mAdapter.setEnableLoadMore(true);
        // Load-more fires once the list is scrolled to within one item of its end.
        mAdapter.setPreLoadNumber(1); // 预加载的item位置
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mTagContainerLayou.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The last tag is always the "☰ 管理分组" entry that loadTagList appends after the
                // real tags, so tapping it opens tag management instead of filtering. The position
                // is checked against the tags the container actually shows.
                if (position == mTagContainerLayou.getChildCount() - 1) {
                    Routers.open(StrategyMineActivity.this,  "myetf://strategy/tag");
                    return;
                }
                // A second tap on the current tag toggles it. If it shows as selected, its normal
                // colors come back and the tag filter and curTagIndex are cleared; if not, it is
                // colored as selected and its text becomes the filter again.
                if (curTagIndex == position) {
                    TagView curTagView = mTagContainerLayou.getTagView(position);
                    if (curTagView.getIsViewSelected()) {
                        curTagView.setTagTextColor(text_deep_black);
                        curTagView.setTagBackgroundColor(tagNormalBg);
                        curTagView.setTagSelectedBackgroundColor(tagNormalBg);
                        tag = "";
                        curTagIndex = -1;
                    } else {
                        curTagView.setTagTextColor(tagSelectedText);
                        curTagView.setTagBackgroundColor(tagSelectedBg);
                        curTagView.setTagSelectedBackgroundColor(tagSelectedBg);
                        tag = text;
                    }
                } else {
                    // Resets every real tag but stops before the last entry, the manage item,
                    // which keeps its own colors from loadTagList. The bound comes from tags,
                    // which matches what the last setTags call displayed.
                    for (int i = 0; i < tags.size() - 1; i++) {
                        mTagContainerLayou.deselectTagView(i);
                        TagView curTagView = mTagContainerLayou.getTagView(i);
                        curTagView.setTagTextColor(text_deep_black);
                        curTagView.setTagBackgroundColor(tagNormalBg);
                        curTagView.setTagSelectedBackgroundColor(tagNormalBg);

                    }
                    mTagContainerLayou.selectTagView(position);
                    TagView preTagView = mTagContainerLayou.getTagView(position);
                    preTagView.setTagTextColor(tagSelectedText);
                    preTagView.setTagBackgroundColor(tagSelectedBg);
                    preTagView.setTagSelectedBackgroundColor(tagSelectedBg);
                    tag = text;
                    curTagIndex = position;
                }
                // A new tag filter always restarts paging from the first page.
                pageNum = 1;
                mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum);
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }
        });


        // pageNum already points at the page after the last one loaded, so the current filters are
        // sent as they stand.
        mAdapter.setOnLoadMoreListener(() ->  mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The click goes through only when ClickUtils.isFastClick() returns true.
            if (adapter == null || !ClickUtils.isFastClick()) {
                return ;
            }

            // Opens the strategy's detail screen using the stid of the tapped row.
            StrategyInfoActivity.launch(StrategyMineActivity.this, mAdapter.getItem(position).getStid());
        });

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            StrategyList.Item dataBean = (StrategyList.Item) adapter.getItem(position);
            String stid = dataBean.getStid();
            switch (view1.getId()) {
                case R.id.check_box://微信
                case R.id.check_btn:
                     // Action code 12 is the WeChat-push toggle. When it does not succeed,
                     // loadActionResult turns code 12 into the membership payment prompt.
                     mPresenter.userAction(UUIDUtils.getLoggedUID(), 12, dataBean, adapter, position);
                     dataBean.setWeixin(dataBean.getWeixin());
                     mAdapter.notifyDataSetChanged();
                    break;
                case R.id.strategy_op_btn:
                    // The subscribe or unsubscribe button; updateSelected handles the login check
                    // and the confirmation.
                    updateSelected(adapter, view, position);
                    break;
            }
        });

        initHeafder();
    }

    /**
     * Flips the follow flag, so 0 becomes 1 and any non-zero value becomes 0. The row is updated
     * and redrawn right after the request is sent, without waiting for its reply.
     */
    private void opFollow(StrategyList.Item dataBean, BaseQuickAdapter adapter, int position) {
        int follow = 0;
        if (dataBean.getFollow() == 0) {// 没有订阅->订阅
            follow = 1;
        }
        String stid = dataBean.getStid();
        mPresenter.op(stid, UUIDUtils.getLoggedUID(), follow);
        dataBean.setFollow(follow);
        adapter.notifyDataSetChanged();
    }

    /**
     * Users who are not signed in are sent to registration. An unsubscribe always asks for
     * confirmation first and only the positive button calls opFollow. A new subscription goes
     * through userAction with action code 2, which is reported back through loadActionResult.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(StrategyMineActivity.this);
            return;
        }
        StrategyList.Item dataBean = (StrategyList.Item) adapter.getItem(position);
        int follow = 0;
        if (dataBean.getFollow() != 0) {// 已订阅，需确认取消
            follow = 1;
        }
        if (follow != 0) {
            // The divider color is assigned on the CircleColor class itself, not on this dialog's
            // builder.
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
                    .setPositive("确认",  view1 -> {
                        opFollow(dataBean, adapter, position);
                    })
                    .show(getSupportFragmentManager());
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, dataBean, adapter, position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The right-hand "新建" text opens the strategy editor, guarded by the same click throttle
        // as the list rows.
        titleBar.getRightTextView().setText("新建");
        titleBar.setListener((titleBar, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    onBackPressed();
                    break;
                case CommonTitleBar.ACTION_RIGHT_TEXT:
                    if (!ClickUtils.isFastClick()) return;
                    ModelOptActivity.launch(StrategyMineActivity.this);
                    break;
            }
        });
    }

    /**
     * 初始化状态布局
     */
    private void initStateView() {
        // Does nothing when the base class provides no multi-state view for this layout.
        if (mSimpleMultiStateView == null) return;
        mSimpleMultiStateView.setEmptyResource(R.layout.view_strategy_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty).build()
                .setonReLoadlistener(new MultiStateView.onReLoadlistener() {
                    @Override
                    public void onReload() {
                        StrategyMineActivity.this.onRetry();
                    }
                });
        // Tapping the empty view opens the strategy editor for signed-in users and registration
        // for everyone else.
        mSimpleMultiStateView.setOnEmptylistener((v) -> {
            Log.d("OnEmptylistener", "click");
            if (AuthUitls.hasAuth()) {
                ModelOptActivity.launch(StrategyMineActivity.this);
            } else {
                RegisterActivity.launch(StrategyMineActivity.this);
            }
        });
    }

    private void initHeafder() {
        // Positions matter here. groupTasks index 0, 1 and 2 map to no restriction, follow = 1 and
        // weixin = 1 in the type listener, and the sortTasks index becomes order. Reordering
        // either array changes what gets requested.
        String[] groupTasks = {"我的策略列表", "只看已订阅的", "只看微信推送"};
        String[] sortTasks = {"按最后修改时间","按最晚创建时间","按下次调仓时间", "按运行收益排序", "按年化收益排序", "按最大回撤排序", "按夏普比率排序", "按近三个月收益", "按最近一年收益", "按订阅人数排序", "按评级高低排序"};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, groupTasks);
        typeAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(typeAdapter);
        // Makes the dropdown as wide as the screen.
        mTypeSpinner.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        // index is still 0 at this point, so the first entry is shown.
        mTypeSpinner.setSelection(index);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Recolors the text of the item shown in the closed spinner on every selection.
                if (arg1 != null) {
                    TextView tv = (TextView) arg1;
                    tv.setTextColor(black_a3);
                }
                // A Spinner reports its initial selection once after it is laid out. That first
                // call is skipped so it does not send a request on top of the one from initData.
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }
                // Without login no field changes and no request is made, but the spinner keeps
                // showing the new choice.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(StrategyMineActivity.this);
                    return;
                }
                index = arg2;
                pageNum = 1;
                // Same mapping as the type field of MineFilterValueMessageEvent: 0 clears both, 1
                // sets follow and 2 sets weixin.
                if (arg2 == 0) {
                    weixin = null;
                    follow= null;
                } else if (arg2 == 1) {// 只看已关注的
                    follow = 1;
                    weixin = null;
                } else if (arg2 == 2) {// 只看微信推送的
                    follow = null;
                    weixin = 1;
                }
                mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, sortTasks);
        sortAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(sortAdapter);
        mSortSpinner.setSelection(order);
        mSortSpinner.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg1 != null) {
                    TextView tv = (TextView) arg1;
                    tv.setTextColor(black_a3);
                }
                // Skips the initial-layout callback, like isTypeInit above.
                if (!isSortInit) {
                    isSortInit = true;
                    return;
                }
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(StrategyMineActivity.this);
                    return;
                }
                pageNum = 1;
                order = arg2;
                // The adapter receives the same order value that is sent with the request.
                mAdapter.setOrder(order);
                mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // Only status 0 reloads. The Handler is created on the thread that posted the event, since
        // POSTING delivers on that thread, and initData runs 500 ms later.
        if (event.status == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 500);
        }
    }

    /**
     * Current type spinner position.
     */
    private int index;
    private boolean isSortInit = false;
    private boolean isTypeInit = false;
    /**
     * Maps each stid to the names of the tags that contain it; loadTagList rebuilds it each time
     * and hands it to the adapter.
     */
    private Map<String, Set<String>> stTagMap = new HashMap<>();
    /**
     * Names shown in the tag row; once loadTagList has run, the last one is the manage entry.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Position of the selected tag, where -1 means none.
     */
    private int curTagIndex = -1;

    /**
     * Colors injected by ButterKnife and used for tag states, tag colors and dialog text.
     */
    @BindColor(R.color.black_a8)
    int tagNormalBg;
    @BindColor(R.color.blue_b1)
    int tagSelectedText;
    @BindColor(R.color.blue_b4)
    int tagSelectedBg;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a3)
    int black_a3;

    @BindColor(R.color.black_a9)
    int manageTagColor;

    @Override
    public void onRetry() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the events below are received for the
        // activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
        // Set by the tag events while tag management is in front; the list and tags reload once on
        // return and the flag is then cleared.
        if (isRefreh) {
            initData();
            isRefreh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        // Reloads the first page with the current filters; the tag list is not fetched again.
        pageNum = 1;
        mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum);
    }

    private boolean isRefreh;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagsChgMessageEvent event) {
        // Only status 200 counts. The selection is cleared here and the reload is left to
        // onResume.
        if (event.status == 200) {
            tag = "";
            curTagIndex = -1;
            isRefreh = true;
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagsUpdateMessageEvent event) {
        if (event.status == 200) {
            tag = "";
            curTagIndex = -1;
            isRefreh = true;
        }

    }

    private String name;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // Restarts paging and drops the tag filter, then asks for the tags and the first page
        // before setting up the state views.
        pageNum = 1;
        tag = "";
        mPresenter.getTagList(UUIDUtils.getLoggedUID());
        mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum);
        initStateView();
    }

    @Override
    public void loadStrategyData(StrategyList result) {//下拉刷新
        // A null or empty result ends the refresh spinner and shows the no-data state.
        if (ObjectUtils.isEmpty(result)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        List<StrategyList.Item> dataList = result.getData();
        // An empty page forces the empty view, which offers strategy creation through
        // initStateView.
        if (dataList.size() == 0) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            // A non-empty first page replaces the list and moves pageNum past it.
            pageNum++;
            mAdapter.setNewData(dataList);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
    }
    @Override
    public void loadMoreStrategyData(StrategyList result) {//加载更多

        // A null reply ends load-more.
        if (result == null) {
            mAdapter.loadMoreEnd();
            return;
        }
        List<StrategyList.Item> dataList = result.getData();
        if (dataList.size() == 0) {
            // In BaseQuickAdapter the true argument hides the end-of-list footer. pageNum stays
            // where it is, so a later load-more asks for the same page.
            mAdapter.loadMoreEnd(true);
        } else {
            pageNum++;
            mAdapter.addData(dataList);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadActionResult(ResultBean data, Object object, BaseQuickAdapter adapter, int action, int position) {
        // Status 1 opens notice settings with this screen's type (4) and the row position;
        // NoticeFollowedMessageEvent carries them back to update that row. Otherwise, action 12
        // shows the membership prompt with "stid|title" as its payload, a forbidden value shows
        // the SVIP prompt, and anything else gets the generic payment prompt.
        if (data != null && data.getStatus() == 1) {
            StrategyNoticeActivity.launch(StrategyMineActivity.this, ((StrategyList.Item) object).getStid(),position, type);
        } else if (action == 12) {
            StrategyList.Item dataBean = (StrategyList.Item) object;
            ShowPay.toPay(StrategyMineActivity.this, action, String.format("%s|%s", dataBean.getStid(), dataBean.getTitle()), "微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。", true);
        } else {
            if (data != null && data.getForbidden() != null) {
                ShowPay.toSvipPay(StrategyMineActivity.this, action, data.getForbidden(),true);
            } else {
                ShowPay.toPay(StrategyMineActivity.this, action);
            }
        }
    }

    /**
     * Identifies this list in NoticeFollowedMessageEvent; events that carry a different type are
     * ignored.
     */
    private int type = 4;
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        int position = event.pos;
        // Only positions inside the current data are updated; the row is marked as followed and
        // its WeChat flag is taken from the event.
        if (position > -1 && mAdapter.getData().size() > position) {
            if (type != event.type) return;
            StrategyList.Item itemObj = mAdapter.getItem(position);
            itemObj.setFollow(1);
            itemObj.setWeixin(event.weixin);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFollowResult(ResultBean data) {
        // Only status 0 shows a toast, using the server's desc or a default message when desc is
        // empty.
        if (data != null && data.getStatus() == 0) {
            String toast = data.getDesc();
            if (StringUtils.isEmpty(toast)) {
                T("网络或服务异常");
            } else {
                T(toast);
            }
        }
    }

    @Override
    public void loadTagList(StTagList result) {
        // A null result clears the map and the tag names, but the tag views already on screen stay
        // as they were.
        if (result == null) {
            stTagMap = new HashMap<>();
            tags = new ArrayList<>();
            mAdapter.setStTagMap(stTagMap);
            return;
        }
        List<StTagList.Item> list = result.getData();
        // Four colors per tag for setTags; the last one is the selected-state background, so
        // normal tags carry tagSelectedBg there and the manage entry keeps one color throughout.
        int[] normalTagInfo = {tagNormalBg, tagNormalBg, text_deep_black, tagSelectedBg};
        int[] addTagInfo = {manageTagColor, manageTagColor, text_gray_w, manageTagColor};
        List<int []> tagColor = new ArrayList<>();
        tags = new ArrayList<>();
        stTagMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (StTagList.Item item : list) {
                tags.add(item.getName());
                tagColor.add(normalTagInfo);

                // A strategy can belong to several tags. The LinkedHashSet keeps tag order and
                // ignores repeats. Example: tag A lists [s1, s2] and tag B lists [s1], giving s1 →
                // {A, B} and s2 → {A}.
                String[] stids = item.getList();
                if (stids != null && stids.length > 0) {
                    for (String stid : stids) {
                        Set<String> tiList = null;
                        if (stTagMap.containsKey(stid)) {
                            tiList = stTagMap.get(stid);
                        }
                        if (tiList == null) {
                            tiList = new LinkedHashSet<>();
                        }
                        tiList.add(item.getName());
                        stTagMap.put(stid, tiList);
                    }
                }
            }
        }
        mAdapter.setStTagMap(stTagMap);
        // The manage entry is added last so its position equals getChildCount() - 1 in onTagClick.
        tags.add("☰ 管理分组");
        tagColor.add(addTagInfo);
        mTagContainerLayou.setTags(tags, tagColor);
    }

    @BindView(R.id.filter_text)
    TextView filterTV;
    private FilterEntry cacheFilter;
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MineFilterValueMessageEvent event) {
        FilterEntry data = event.data;
        // Stored even when null, so the filter screen reopens with exactly what it last sent.
        cacheFilter = data;
        if (data == null) {
            return;
        }
        rundays = data.getRundays();
        pubreturn =data.getPubreturn();
        annualreturn = data.getAnnualreturn();
        mdown = data.getMdown();
        sharpe = data.getSharpe();
        code = data.getCode();
        name = data.getName();
        perm = data.getPerm();
        keyword = data.getKeyword();
        // This local type hides the field type, so the screen identifier 4 stays unchanged.
        Integer type = data.getType();
        perm = data.getPerm();
        if (type == 0) {
            follow = null;
            weixin = null;
        } else if (type == 1){
            follow = 1;
            weixin = null;
        } else if (type == 2){
            weixin = 1;
            follow = null;
        }
        pageNum = 1;
        mPresenter.getFilterData(follow,weixin,rundays,pubreturn,annualreturn,mdown,sharpe,code,keyword,perm, tag, order, pageNum);

        // Shows the active filter count in the button label, or the plain label when it is 0.
        int filterNun = data.getFilterNum();
        if (filterNun > 0) {
            filterTV.setText(String.format("高级筛选（%s）", filterNun));
        } else {
            filterTV.setText("高级筛选");
        }
    }

    @OnClick(R.id.filter_btn)
    void onFilter() {
        // Passes the last filter back so the filter screen opens with the current values.
        MineFilterActivity.launch(StrategyMineActivity.this, cacheFilter);
    }
}
