/*
 * Screen where a logged-in user picks portfolios, from their own list or from a keyword search,
 * and sends the picks back as one batch. Pages of results come from QzSetPFPresenter into
 * loadPfyData, which handles the first page and replaces the list, or into loadMorePfData, which
 * handles later pages and appends them. Both drop portfolios whose ids the caller passed in and
 * re-mark those already picked. Tapping an item child toggles its entry in curAddSta, and the
 * submit button confirms through a dialog before posting a BatchAddPfMessageEvent on EventBus and
 * closing. The search stream, the load-more listener and the load callbacks all share pageNum,
 * isSearch and keyword, so each must leave them consistent with the list on screen.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddPfMessageEvent;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SetPFSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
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

/**
 * Works as the view half of QzSetPFContract; mPresenter is set during initInjector, so no
 * presenter call may come before it.
 */
public class QzSetPFActivity extends BaseActivity<QzSetPFPresenter> implements QzSetPFContract.View {

    /**
     * Passed to both the start and the end statistics calls, so the two calls report the same
     * page.
     */
    private final String mPageName = "策略选择";

    /**
     * Ids the caller passed through launch; read-only here, used to hide those portfolios from
     * every loaded page and counted against the pick limit in isOutRange.
     */
    private HashSet<Integer> allAddSta;

    private static final int MAX_LIMIT = 8;
    /**
     * Intent extra key shared by launch, which writes the id set, and initData, which reads it
     * back.
     */
    private static final String DATA = "pfs";
    private BaseQuickAdapter mAdapter;
    /**
     * Next page to request: starts at 1, goes up only after a non-empty page arrives, and is reset
     * to 1 whenever the search text changes, so the presenter routes the reply to loadPfyData.
     */
    private int pageNum = 1;
    /**
     * Chooses which presenter call the load-more listener makes; only the search text stream
     * changes it.
     */
    private boolean isSearch;
    /**
     * Held so onDestroy can stop the search text stream.
     */
    private Disposable searchDisposable;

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

    /**
     * Submit button background while nothing is picked; abkeSubmitbtn below replaces it once at
     * least one pick exists.
     */
    @BindColor(R.color.black_a4)
    int text_gray_b;

    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;


    /**
     * Last non-empty search text, reused by load-more so later pages belong to the same search.
     */
    private String keyword;

    /**
     * 添加的记录
     */
    private HashMap<Integer, PortfolioListBean.Info> curAddSta;

    /**
     * Users without auth are sent to registration and this screen is not opened. pfs must be a
     * HashSet at runtime, because initData casts the extra back to that type.
     */
    public static void launch(Context context, Set<Integer> pfs) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);

            return;
        }
        Intent intent = new Intent(context, QzSetPFActivity.class);
        intent.putExtra(DATA, (Serializable) pfs);
        context.startActivity(intent);

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Building the component and injecting this activity is what assigns mPresenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_pf_search;
    }

    /**
     * The adapter starts with no data; rows arrive later through loadPfyData and loadMorePfData.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SetPFSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        // With a preload number of 1, the adapter asks for the next page as the list nears its
        // last row instead of waiting for the very end.
        mAdapter.setPreLoadNumber(1);
        //加载更多点击事件监听器
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // pageNum already points at the next page, so it is passed as is; isSearch decides whether
        // that page comes from the own list or from the current keyword.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isSearch) {
                    mPresenter.pfMine(pageNum);
                } else {
                    mPresenter.getSearchResult(keyword, pageNum);
                }
            }
        }, mRecyclerView);

        // Toggles a pick. Selecting first checks isOutRange and stops if the limit is reached;
        // otherwise it marks the row, records it by pfid and redraws the list. Deselecting removes
        // the pfid and redraws only that row. Because picks are keyed by pfid, picking the same
        // portfolio again after a new search overwrites its entry instead of adding a second one.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            PortfolioListBean.Info bean = (PortfolioListBean.Info) adapter.getItem(position);
            if (!bean.isChoose()) {
                if (isOutRange()) return;
                PortfolioListBean.Info info = (PortfolioListBean.Info) mAdapter.getItem(position);
                info.setChoose(true);
                curAddSta.put(info.getPfid(), info);
                mAdapter.notifyDataSetChanged();
                setCountTvStyle();
            } else {
                bean.setChoose(false);
                PortfolioListBean.Info beans = (PortfolioListBean.Info) adapter.getItem(position);
                curAddSta.remove(beans.getPfid());
                setCountTvStyle();
                adapter.notifyItemChanged(position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PortfolioListBean.Info bean = (PortfolioListBean.Info) adapter.getItem(position);
            }
        });
    }

    /**
     * Returns true, and shows a one-button notice, once the passed-in ids plus the current picks
     * reach 20. For example, 15 passed in and 4 picked gives 19, so the pick goes through and the
     * total becomes 20; the next attempt sees 20 >= 20 and is blocked.
     */
    private boolean isOutRange() {
        if ((allAddSta.size() + curAddSta.size()) >= 20) {
            String s = String.format("超出单次添加策略数量限制");
            // CircleColor.divider is static, so this colour applies to every dialog built after
            // it; comfigModify sets it again before building its own dialog.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView viewById = view.findViewById(R.id.dlg_tv);
                        viewById.setText(s);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        viewById.setTextColor(getResources().getColor(R.color.black_a1));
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
        if (getIntent() == null) return;
        // A LinkedHashMap keeps picks in the order they were made, so the list posted in the
        // confirm dialog follows that order.
        curAddSta = new LinkedHashMap<>();
        allAddSta = (HashSet<Integer>) getIntent().getSerializableExtra(DATA);
        // Loads page 1 of the user's own list; the reply goes to loadPfyData.
        mPresenter.pfMine(pageNum);
    }

    /**
     * Shows the number of picks on the submit label and switches its background between the
     * drawable (one or more picks) and the plain gray colour (none).
     */
    private void setCountTvStyle() {

        countTv.setText(String.format("确认添加（%s）", curAddSta.size()));

        if (curAddSta.size() > 0) {
            submitBtnv.setBackground(abkeSubmitbtn);
        } else {
            submitBtnv.setBackgroundColor(text_gray_b);
        }
    }

    /**
     * 初始化透明状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below also fit system windows, API 23 to 25 style only the status bar, and
        // newer versions also colour the navigation bar. In each branch the fonts and icons are
        // dark only when night mode is explicitly off.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else if (Build.VERSION.SDK_INT <= 25) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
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
    protected void setListener() {
        super.setListener();

        // debounce emits off the main thread, so observeOn is needed before touching the adapter.
        // skip(1) drops the text RxTextView emits on subscription, so the list loaded in initData
        // is not fetched again.
        searchDisposable = RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> {
                    // Maps a null text to null; TextUtils.isEmpty below then treats it like an
                    // empty search.
                    if (s == null) {
                        return null;
                    }
                    return s.toString();
                })
                .subscribe(s -> {
                    // Non-empty text starts a new search and empty text returns to the own list.
                    // Both clear the rows and reset pageNum to 1 first, so old rows disappear
                    // while the request runs and the reply replaces the list instead of appending
                    // to it.
                    if(!TextUtils.isEmpty(s)){
                        isSearch =true;
                        keyword = s;
                        pageNum=1;
                        mAdapter.setNewData(new ArrayList<>());
                        mPresenter.getSearchResult(keyword,pageNum);
                    }else{
                        pageNum=1;
                        isSearch =false;
                        mAdapter.setNewData(new ArrayList<>());
                        mPresenter.pfMine(pageNum);
                    }

                });

        // Only title bar action 3 leads back; all other actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 3) {
                onBackPressedSupport();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, so each visible period of the screen is recorded
        // once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);

    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending debounced emission from calling the presenter or the adapter
        // after the screen is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onRetry() {
    }


    /**
     * Confirmation dialog. Touching outside does not dismiss it, but back does, and the negative
     * button only closes it. The positive button copies the picks in pick order, posts them in a
     * BatchAddPfMessageEvent and leaves the screen; with no picks it posts nothing and the screen
     * stays open.
     */
    private void comfigModify() {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText("组合的权限将被修改为圈子成员可以订阅，确认是否修改？")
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
                    if (!ObjectUtils.isEmpty(curAddSta)) {
                        List<PortfolioListBean.Info> dest = new ArrayList<>();
                        dest.addAll(curAddSta.values());
                        BatchAddPfMessageEvent event = new BatchAddPfMessageEvent(dest, 200);
                        EventBus.getDefault().post(event);
                        onBackPressedSupport();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Bound to the submit view by the view binding; clicks only open the confirmation dialog.
     */
    @OnClick(R.id.submit_add_btn)
    void onAdd() {
        comfigModify();
    }

    /**
     * Changes the list in place: it removes portfolios whose ids were passed in and marks those
     * already picked. For example, a page of pfids [1, 2, 3] with passed-in ids {2} and a pick of
     * 3 becomes [1, 3], with 3 marked as chosen.
     */
    private void setData(List<PortfolioListBean.Info> data) {
        if (!ObjectUtils.isEmpty(data)) {
            Iterator<PortfolioListBean.Info> iter = data.iterator();
            while (iter.hasNext()) {
                PortfolioListBean.Info stock = iter.next();
                if (allAddSta.contains(stock.getPfid())) {
                    iter.remove();
                }
                if (curAddSta.containsKey(stock.getPfid())) {
                    stock.setChoose(true);
                }
            }
        }
    }

    /**
     * Handles page 1, and also a failed page-1 request, which arrives as null. A null or empty
     * page ends paging and shows the no-data state. Otherwise pageNum advances, the page is
     * filtered and it replaces the adapter's rows.
     */
    @Override
    public void loadPfyData(PortfolioListBean data) {
        mineTitleV.setVisibility(View.VISIBLE);
        if (ObjectUtils.isEmpty(data) || CollectionUtils.isEmpty(data.getData())) {
            mAdapter.loadMoreEnd(true);
            showNoData();
        } else {
            if (data.getData().size() != 0) {
                pageNum++;
                List<PortfolioListBean.Info> dest = data.getData();
                setData(dest);
                mAdapter.setNewData(dest);
                mAdapter.loadMoreComplete();
                showSuccess();
            } else {
                mAdapter.loadMoreEnd(true);
                showNoData();
            }
        }
    }

    /**
     * Handles a later page and appends it. A null reply, which a failed request also produces, or
     * an empty page ends paging, so no more pages are requested for this list until the search
     * text changes.
     */
    @Override
    public void loadMorePfData(PortfolioListBean data) {
        if (ObjectUtils.isEmpty(data) || CollectionUtils.isEmpty(data.getData())) {
            mAdapter.loadMoreEnd(true);
        } else {
            if (data.getData().size() != 0) {
                pageNum++;
                List<PortfolioListBean.Info> dest = data.getData();
                setData(dest);
                mAdapter.addData(dest);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

}
