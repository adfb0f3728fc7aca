/*
 * Shows a list of quote items passed in through the launching intent and lets a logged-in user tap
 * a child view on a row to toggle that item's selected flag. A tap stores the view and item in
 * fields, disables the view, flips the flag at once and asks the presenter to send an add or
 * cancel request. The presenter answers through loadUpdateResult, which re-enables that view and
 * reverts the flag if the request did not succeed. The title bar's left action goes back and its
 * right action opens search.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.AddSelectedAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.lib.xrv.itemtouchhelper.OnStartDragListener;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 自选股添加列表
 */
public class AddSelectedActivity extends BaseActivity<AddSelectedPresenter> implements AddSelectedContract.View, OnStartDragListener {

    /**
     * Intent extra keys shared by launch, bindView and initData: DATAS carries the serializable
     * item list and TITLE carries the text for the centre of the title bar.
     */
    public static final String DATAS = "stockbean";
    public static final String TITLE = "title";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    private List<RealtimeQuotesBean.Item> stockList;
    /**
     * View and item of the latest tap, kept so loadUpdateResult can re-enable the view and revert
     * the flag; each new tap overwrites both, so a reply is always applied to the most recent tap.
     */
    private View clickView;
    private RealtimeQuotesBean.Item clickItem;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_stocks_add;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Unchecked cast of the list that launch put in; if the extra is missing,
        // getSerializableExtra returns null and that null is handed to the adapter.
        List<RealtimeQuotesBean.Item> stocks = (List<RealtimeQuotesBean.Item>) getIntent().getSerializableExtra(DATAS);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new AddSelectedAdapter(this, stocks);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, v, position) -> {
            // With no logged UID the tap only opens registration, so the flag is left untouched
            // and the view stays enabled.
            if (UUIDUtils.getLoggedUID() == null) {
                RegisterActivity.launch(this);
            } else {
                RealtimeQuotesBean.Item bean = (RealtimeQuotesBean.Item) adapter.getData().get(position);
                clickView = v;
                clickItem = bean;
                // Stays disabled until loadUpdateResult runs, so repeat taps on the same view
                // cannot send a second request while one is pending.
                v.setEnabled(false);
                if (!ObjectUtils.isEmpty(bean)) {
                    int op;
                    int selected;
                    // The op and the new flag are both the inverse of the current flag: a flag of
                    // 1 sends op 0 (cancel) and sets 0, and any other value sends op 1 (add) and
                    // sets 1.
                    if (bean.getSelected() == 1) {
                        op = 0;
                        selected = 0;
                    } else {
                        op = 1;
                        selected = 1;
                    }
                    mPresenter.updateSelectedStocks(bean.getCode(), op);
                    // The local flag and the list are updated as soon as the request is sent, and
                    // put back in loadUpdateResult if the server does not take it.
                    bean.setSelected(selected);
                    adapter.notifyDataSetChanged();
                    // Raised as soon as a request is sent, before the server answers and whatever
                    // the outcome.
                    Constants.refreshSelect = true;
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // Only the title is set here and the page switches to its success state; no data is
        // fetched, because the list arrived with the intent.
        String title = getIntent().getStringExtra(TITLE);
        titleBar.getCenterTextView().setText(title);
        showSuccess();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            // 2: left button, 4: right button
            if (action == 2) {
                onBackPressedSupport();
            } else if (action == 4) {
                SearchMainActivity.launch(this);
            }
        });
    }

    @Override
    public void loadUpdateResult(ResultBean result) {
        // This runs on both success and failure, and result is null on failure. It re-enables the
        // tapped view, and a failed or refused request puts the tapped item's flag back.
        clickView.setEnabled(true);
        // Only status 1 counts as success. Any other status, or a null result from a failed call,
        // flips clickItem back: an item just set to 1 returns to 0.
        if (result == null || result.getStatus() != 1) {
            clickItem.setSelected(clickItem.getSelected() == 1 ? 0 : 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadStocksResult(List<RealtimeQuotesBean.Item> stockList) {
        // A null or empty list shows the no-data state. Otherwise the list replaces the adapter's
        // data, and loadMoreEnd(true) ends paging with the load-more footer hidden, because all
        // items arrive at once.
        if (ObjectUtils.isEmpty(stockList)) {
            showNoData();
        } else {
            adapter.setNewData(stockList);
            adapter.loadMoreEnd(true);
            showSuccess();
        }
    }

    /**
     * Without auth, only registration opens. The list is cast to Serializable, so the caller must
     * pass a serializable List such as ArrayList; otherwise the cast throws ClassCastException.
     */
    public static void launch(Context context, List<RealtimeQuotesBean.Item> stocklist, String title) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, AddSelectedActivity.class);
        intent.putExtra(DATAS, (Serializable) stocklist);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }
}
