/*
 * Lists ETFs from the presenter, lets the user search by code or name, and hides every item whose
 * code is already in the set passed to launch. The set arrives as a Serializable extra, is read in
 * initData, and is used by toPfBean to filter each page or search result in place before the
 * adapter shows it. pageNum is shared state: it starts at 1, advances after each non-null
 * loadStockData response and each non-empty extra page, and resets to 1 when the search box is
 * cleared.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.PFStocksSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PFStockActivity extends BaseActivity<PFStockPresenter> implements PFstockContract.View {

    private static final String DATA = "pfs";
    private BaseQuickAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.stock_head)
    View stockHead;
    private int pageNum = 1;

    /**
     * Users without auth go to RegisterActivity instead. The set is cast to Serializable for the
     * extra, so the caller must pass a serializable Set implementation such as HashSet; otherwise
     * the cast throws ClassCastException.
     */
    public static void launch(Context context, Set<String> data) {
        //判空
        if (!AuthUitls.hasAuth()) {
            //空的就是从来没有登录过
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, PFStockActivity.class);
        intent.putExtra(DATA, (Serializable) data);
        context.startActivity(intent);
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder().applicationComponent(applicationComponent)
                .build().inject(this);
    }

    /**
     * Codes already held, in the form CodeUtitls.getOldCode returns. It is null until initData
     * reads the extra, and toPfBean needs it set.
     */
    private Set<String> pfs;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("搜索ETF代码/名称");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PFStocksSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page pageNum holds now. Only the load callbacks advance pageNum, so
                // a second request made before a response asks for the same page again.
                mPresenter.getData(pageNum);
            }
        }, mRecyclerView);

    }

    private void isShowHeaderView(boolean isShow) {
        if (isShow) {
            stockHead.setVisibility(View.VISIBLE);
        } else {
            stockHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // The unchecked cast relies on launch having stored a Set<String> under DATA. The first
        // page is requested only after this line, so pfs is set before any result reaches
        // toPfBean.
        pfs = (Set<String>) getIntent().getSerializableExtra(DATA);
        mPresenter.getData(pageNum);
    }

    @Override
    public void onRetry() {
    }

    /**
     * 加载股票数据
     *
     * @param data
     * @param page
     */
    @Override
    public void loadStockData(List<StockBean> data, int page) {
        // A null list is the failure case: load-more is marked failed, no-data is shown and
        // pageNum stays put. Any non-null list advances pageNum, even an empty one. Emptiness is
        // tested before filtering, so a first page whose items are all held still calls
        // showSuccess, but the list is empty and the header is hidden. Example: page 1 with 3
        // items, 1 of them held, shows 2 items with the header and moves pageNum from 1 to 2.
        if (data == null) {
            mAdapter.loadMoreFail();
            showNoData();
        } else {
            pageNum++;
            if (!ObjectUtils.isEmpty(data)) {
                toPfBean(data);
                if (data.size() > 0 && page == 1) {
                    isShowHeaderView(true);
                } else {
                    isShowHeaderView(false);
                }
                mAdapter.setNewData(data);
                showSuccess();
            } else {
                mAdapter.setNewData(null);
                showNoData();
            }
            // After a first-page load, load-more is marked complete so later pages can be requested.
            // Search results (page 2) come whole, so there load-more ends with the end view hidden.
            if (page == 1) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void loadMoreStockData(List<StockBean> data, int page) {
        // Null or empty results end load-more. Only a non-empty result advances pageNum and
        // appends. Size is checked before filtering, so a page whose items are all held appends
        // nothing but keeps load-more open for the next page. The header is shown only if page is
        // 1 and items remain after filtering.
        if (data == null) {
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd();
        } else {
            if (data.size() > 0) {
                pageNum++;
                toPfBean(data);
                if (data.size() > 0 && page == 1) {
                    isShowHeaderView(true);
                } else {
                    isShowHeaderView(false);
                }
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 把已加入的持仓代码去除
     *
     * @param data
     */
    void toPfBean(List<StockBean> data) {
        // Removes through the iterator so the list can change while it is walked; list.remove
        // inside a for-each would throw ConcurrentModificationException. The list must be
        // modifiable and is changed in place, and callers then hand that same list to the adapter.
        // Codes are normalised with CodeUtitls.getOldCode before the lookup, so pfs must hold
        // codes in that form.
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        for (Iterator<StockBean> iterator = data.iterator(); iterator.hasNext(); ) {
            StockBean bean = iterator.next();
            if (pfs.contains(CodeUtitls.getOldCode(bean.getCode()))) {
                iterator.remove();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if ((Build.VERSION.SDK_INT <= 22)) {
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
    protected void setListener() {
        super.setListener();

        // Waits 500 ms after typing stops. skip(1) drops the current text emitted on subscribe.
        RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(input -> {
                    if (input == null) { return null;}

                    return input.toString();
                })
                .subscribe((schval) -> {
                    // A non-empty query goes to getSearchResult without touching pageNum. Clearing
                    // the box resets pageNum to 1 and reloads the first page, which brings the
                    // header back if that page still has items after filtering.
                    if (!TextUtils.isEmpty(schval)) {
                        mPresenter.getSearchResult(schval);
                    } else {
                        //文本框为空, 加载最新数据
                        pageNum = 1;
                        mPresenter.getData(pageNum);
                    }
                });
        titleBar.setListener((view, action, extra) -> {
            // Only title bar action 3 is handled here, and it goes back.
            if (action == 3) {
                onBackPressedSupport();
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_stock_search;
    }
}
