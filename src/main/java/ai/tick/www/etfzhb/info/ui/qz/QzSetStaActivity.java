/*
 * Lets a signed-in user pick strategies to add in one batch. It shows a paged list of the user's
 * own strategies, or search results while the search box holds text, and posts the chosen ones on
 * the event bus after a confirmation dialog. Stids passed in at launch are dropped from every list
 * shown and count toward a limit of 100. Choosing a row is a round trip: the tap asks the
 * presenter for that strategy's details, and loadStrategyInfo marks the row chosen only if the
 * strategy qualifies. Chosen items stay in curAddSta across list reloads, and setData marks them
 * again whenever a page arrives.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStaMessageEvent;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SetStaSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class QzSetStaActivity extends BaseActivity<QzSetStaPresenter> implements QzSetStaContract.View {

    /**
     * Intent extra key under which launch stores the set of already-added stids and initData reads
     * it back.
     */
    private static final String DATA = "pfs";
    private final String mPageName = "策略选择";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mine_sta_title)
    View mineTitleV;
    @BindView(R.id.add_stock_num_tv)
    TextView countTv;
    @BindView(R.id.submit_add_btn)
    View submitBtnv;
    @BindColor(R.color.black_a4)
    int text_gray_b;
    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;

    private boolean isSearch;
    private String keyword;
    /**
     * Next page to request. It starts at 1, goes back to 1 whenever the search text changes, and
     * goes up by one after each non-empty page. Example: initData asks for page 1, the reply makes
     * it 2, so the first load-more asks for page 2.
     */
    private int pageNum = 1;
    private Disposable searchDisposable;
    private static final int MAX_LIMIT = 8;
    private BaseQuickAdapter mAdapter;
    /**
     * Strategies chosen on this screen, keyed by stid; the linked map keeps the order of choosing,
     * which is the order of the list posted on confirm.
     */
    private HashMap<String, StrategyList.Item> curAddSta;
    /**
     * Stids of strategies added before this screen opened, taken from the launch intent; rows with
     * these stids are never shown.
     */
    private HashSet<String> allAddSta;


    /**
     * Users without auth are sent to registration instead. The set travels as a Serializable extra
     * and initData casts it back to HashSet, so callers must pass a HashSet.
     */
    public static void launch(Context context, Set<String> pfs) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, QzSetStaActivity.class);
        intent.putExtra(DATA, (Serializable) pfs);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_sta_search;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SetStaSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page once the list scrolls to within one row of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Routes the next page to whichever list is showing; search results end load-more
                // as soon as they arrive (see loadSeachData).
                if (!isSearch) {
                    mPresenter.strategyMine(pageNum);
                } else {
                    mPresenter.getSearchResult(keyword, pageNum);
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            // An unchosen row is not marked here: the limit is checked, then the presenter fetches
            // the strategy's details and loadStrategyInfo decides. A chosen row is unmarked
            // locally with no request.
            if (!item.isChoose()) {
                if (isOutRange()) return;
                mPresenter.stragegyInfo(position, item.getStid());
            } else {
                item.setChoose(false);
                curAddSta.remove(item.getStid());
                setCountTvStyle();
                adapter.notifyItemChanged(position);
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Tapping the row body, rather than its child view, opens the strategy's detail page.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                StrategyInfoActivity.launch(QzSetStaActivity.this, item.getStid());
            }
        });
    }

    private boolean isOutRange() {
        // Counts previously added and currently chosen strategies before the new one is taken.
        // Example: 95 added and 6 chosen gives 101, which is over 100, so the dialog shows and the
        // tap sends no request; at exactly 100 the tap still goes through.
        int totalNum = allAddSta.size() + curAddSta.size();
        if (totalNum > 100) {
            String message = String.format("超出添加策略数量限制");
            // CircleColor.divider is static, so this colour stays set for later dialogs too.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText(message);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    })
                    .setPositive("我知道了", view -> {
                    })
                    .show(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // Without an intent both collections stay null and no list is loaded.
        if (getIntent() == null) return;
        curAddSta = new LinkedHashMap<>();
        allAddSta = (HashSet<String>) getIntent().getSerializableExtra(DATA);
        // First page of the user's own strategies; the search listener loads it again whenever the
        // box is cleared.
        mPresenter.strategyMine(pageNum);
    }

    /**
     * The label shows the chosen count. The submit button gets the selector drawable when at least
     * one strategy is chosen and flat gray otherwise, though onAdd opens the dialog either way.
     */
    private void setCountTvStyle() {
        countTv.setText(String.format("确认添加（%s）", curAddSta.size()));
        if (curAddSta.size() > 0) {
            submitBtnv.setBackground(abkeSubmitbtn);
        } else {
            submitBtnv.setBackgroundColor(text_gray_b);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below also sets fitsSystemWindows; 23 to 25 colours only the status bar; 26
        // and up colours the navigation bar too. In each range, dark icons are used only when
        // night mode is forced off.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else if (Build.VERSION.SDK_INT <= 25) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // skip(1) drops the current-text value that textChanges emits on subscribe. Because it
        // comes before debounce, text typed right after opening is not skipped.
        searchDisposable = RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)    // 跳过第一次变化事件
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())      // 切换到UI线程
                .map(sequence -> {
                    if (sequence == null) {
                        return null;
                    }
                    return sequence.toString();
                })
                .subscribe(keyword -> {
                    // Runs after the text has been still for 500 ms; observeOn is needed because
                    // debounce delivers on RxJava's computation scheduler. A non-empty keyword
                    // switches to search mode and an empty box returns to the own-strategy list.
                    // Either way paging restarts at 1 and the list is cleared before the request.
                    if (!TextUtils.isEmpty(keyword)) {
                        isSearch = true;
                        this.keyword = keyword;
                        pageNum = 1;
                        mAdapter.setNewData(new ArrayList<>());
                        mPresenter.getSearchResult(keyword, pageNum);
                    } else {
                        pageNum = 1;
                        isSearch = false;
                        mAdapter.setNewData(new ArrayList<>());
                        mPresenter.strategyMine(pageNum);
                    }
                });

        titleBar.setListener((view, action, extra) -> {
            if (action == 3) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause, so each visible period is counted under
        // mPageName.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops a late debounced keyword from reaching the presenter after
        // the screen is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadSeachData(List<StaSearchBean> datas) {
        // Search results hide the own-strategies header; empty results show the no-data view and
        // stop load-more.
        mineTitleV.setVisibility(View.GONE);
        if (ObjectUtils.isEmpty(datas)) {
            showNoData();
            mAdapter.loadMoreEnd(true);
            return;
        } else if (datas.size() == 0) {
            showNoData();
            mAdapter.loadMoreEnd(true);
            return;
        }
        pageNum++;
        List<StrategyList.Item> items = toStaBean(datas);
        setData(items);
        mAdapter.setNewData(items);
        // Search is a single page: results replace the list and load-more is ended right away,
        // even though pageNum was advanced.
        mAdapter.loadMoreEnd(true);
        showSuccess();
    }

    private List<StrategyList.Item> toStaBean(List<StaSearchBean> datas) {
        List<StrategyList.Item> items = new ArrayList<>();
        if (!ObjectUtils.isEmpty(datas)) {
            for (StaSearchBean data : datas) {
                StrategyList.Item item = new StrategyList.Item();
                // The numeric stid is turned into a String to match the Item's key; a null vip
                // becomes 0.
                item.setStid(data.getStid() + "");
                item.setTitle(data.getTitle());
                item.setPermission(data.getPermission());
                item.setNickname(data.getNickname());
                int isVip = data.getVip() == null ? 0 : data.getVip();
                item.setVip(isVip);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void loadStrategyData(StrategyList datas) {
        // Replaces the list with a first page of own strategies and shows their header;
        // loadMoreComplete, unlike the search path, leaves further pages possible.
        mineTitleV.setVisibility(View.VISIBLE);
        if (ObjectUtils.isEmpty(datas) || CollectionUtils.isEmpty(datas.getData())) {
            mAdapter.loadMoreEnd(true);
            showNoData();
            return;
        } else if (datas.getData().size() == 0) {
            mAdapter.loadMoreEnd(true);
            showNoData();
            return;
        }
        pageNum++;
        List<StrategyList.Item> items = datas.getData();
        setData(items);
        mAdapter.setNewData(items);
        mAdapter.loadMoreComplete();
        showSuccess();
    }

    // Drops strategies that were already added and marks the ones chosen on this screen
    private void setData(List<StrategyList.Item> items) {
        if (!ObjectUtils.isEmpty(items)) {
            // Iterator.remove filters the list in place without ConcurrentModificationException,
            // and the same list object then goes to the adapter. Example: with allAddSta holding
            // "7" and curAddSta holding "9", a page of 7, 8, 9 becomes 8, 9 with 9 marked chosen.
            Iterator<StrategyList.Item> iterator = items.iterator();
            while (iterator.hasNext()) {
                StrategyList.Item item = iterator.next();
                if (allAddSta.contains(item.getStid())) {
                    iterator.remove();
                }
                if (curAddSta.containsKey(item.getStid())) {
                    item.setChoose(true);
                }
            }
        }
    }

    @Override
    public void loadMoreStrategyData(StrategyList datas) {
        // An empty further page just ends load-more, keeping the rows already shown and not
        // switching to the no-data view.
        if (ObjectUtils.isEmpty(datas) || CollectionUtils.isEmpty(datas.getData())) {
            mAdapter.loadMoreEnd(true);
            return;
        } else if (datas.getData().size() == 0) {
            mAdapter.loadMoreEnd(true);
            return;
        }
        pageNum++;
        List<StrategyList.Item> datums = datas.getData();
        setData(datums);
        // Appends rather than replaces, after filtering the page the same way as the first.
        mAdapter.addData(datums);
        mAdapter.loadMoreComplete();
    }


    @Override
    public void loadStrategyInfo(StrategyInfo mInfo, int position) {
        if (mInfo == null) return;
        String loggedUID = UUIDUtils.getLoggedUID();
        // Own strategies can always be added; others only when public, not forbidden and not of model 5 or 6
        if ((mInfo.getUid().equals(loggedUID)) || StringUtils.isEmpty(mInfo.getForbidden()) && mInfo.getPermission() == 0 && mInfo.getModel() != 5 && mInfo.getModel() != 6) {
            // The row is found by stid in the adapter's current data, not by the position passed
            // back. If the list was replaced meanwhile and no longer holds it, nothing is chosen.
            StrategyList.Item item = findItem(mInfo.getStid());
            if (item == null) return;
            item.setChoose(true);
            curAddSta.put(mInfo.getStid(), item);
            mAdapter.notifyDataSetChanged();
            setCountTvStyle();
        } else {
            // Strategies that fail the rule get an explanation dialog and stay unchosen.
            String message = "不支持添加当前类型策略。";
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText(message);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    })
                    .setPositive("我知道了", view -> {
                    })
                    .show(getSupportFragmentManager());
        }
    }

    private StrategyList.Item findItem(String stid) {
        // Linear scan of the adapter's rows; TextUtils.equals treats two nulls as equal and never
        // throws on null.
        for (Object o : mAdapter.getData()) {
            StrategyList.Item it = (StrategyList.Item) o;
            if (TextUtils.equals(it.getStid(), stid)) return it;
        }
        return null;
    }

    private void comfigModify() {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText("策略的权限将被修改为圈子成员可以订阅，确认是否修改？")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", null)
                .setPositive("确认修改", view -> {
                    // With nothing chosen, confirming posts nothing and the screen stays open.
                    // Otherwise the chosen items, in choosing order, are posted with code 200 and
                    // the screen closes.
                    if (!ObjectUtils.isEmpty(curAddSta)) {
                        List<StrategyList.Item> items = new ArrayList<>();
                        items.addAll(curAddSta.values());
                        EventBus.getDefault().post(new BatchAddStaMessageEvent(items, 200));
                        onBackPressedSupport();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @OnClick(R.id.submit_add_btn)
    void onAdd() {
        comfigModify();
    }
}
