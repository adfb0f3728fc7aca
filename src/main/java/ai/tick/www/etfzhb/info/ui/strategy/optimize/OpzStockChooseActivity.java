/*
 * Shows the list of fund products that a strategy can swap in, and lets the user pick one.
 * `initData` reads the strategy id, title, type, model and an optional preselected index from the
 * intent, then asks the presenter to fetch the list. The presenter answers through `loadData`,
 * which marks the preselected row and fills the adapter in a single page. Tapping a row's child
 * view marks that row as the only chosen one and opens `OpzStockCfgActivity` with the item and its
 * position. It then calls `ActivityUtils.finishAll`; this screen registered itself through
 * `ActivityUtils.add` in `bindView`.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ParaStocklist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzStockChooseAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class OpzStockChooseActivity extends BaseActivity<OpzStockChoosePresenter> implements OpzStockChooseContract.View {

    /**
     * Intent extra keys read in `initData`; every value is a string, including `POS`, which is
     * parsed as a decimal integer.
     */
    public static final String MODEL = "model";
    public static final String POS = "pos";
    public static final String STID = "stid";
    public static final String TITLE = "title";
    public static final String TYPE = "type";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private String stid;
    private String title;
    private String type;
    private String model;
    /**
     * -1 means no row is preselected. Any other value inside the loaded list is used as an index.
     */
    private int pos = -1;
    /**
     * Page name passed to both the start and end statistics calls, so the two calls in `onResume`
     * and `onPause` report the same page.
     */
    private final String mPageName = "可优化基金产品";


    @Override
    public int getContentLayout() {
        return R.layout.activity_opz_para_choose;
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
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        // The adapter starts with no data and gets its rows only when `loadData` calls
        // `setNewData`.
        mAdapter = new OpzStockChooseAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//自定义加载更多
        // Load-more requests the same full list again for the same `stid`; `loadData` ends
        // load-more after every delivery, so in practice the first response is the only page.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(stid), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The tapped row is found by adapter position. Every row's flag is cleared first, so
            // exactly one row ends up chosen.
            ParaStocklist.Item item = (ParaStocklist.Item) adapter.getItem(position);
            List<ParaStocklist.Item> data = adapter.getData();
            for (ParaStocklist.Item item1 : data) {
                item1.setChoose(false);
            }
            item.setChoose(true);
            adapter.notifyDataSetChanged();
            // The position is sent as a decimal string, for example row 2 becomes "2", the same
            // format `initData` parses from the `POS` extra.
            OpzStockCfgActivity.launch(this, stid, title, type, item.getName(), item.getCode(), model, position + "", item);
            // Runs after the launch, so the next screen's start is already requested when the
            // registered activities are finished.
            ActivityUtils.finishAll();
        });
    }

    @Override
    public void initData() {
        // Without an intent nothing is read and no request is made, so the list stays empty.
        if (getIntent() == null) {
            return;
        }
        stid = getIntent().getStringExtra(STID);
        title = getIntent().getStringExtra(TITLE);
        type = getIntent().getStringExtra(TYPE);
        model = getIntent().getStringExtra(MODEL);
        String stringExtra = getIntent().getStringExtra(POS);
        // A missing or empty `POS` extra keeps `pos` at -1, meaning no preselection; for example
        // "3" makes `pos` 3.
        if (!StringUtils.isEmpty(stringExtra)) {
            pos = Integer.parseInt(stringExtra);
        }
        mPresenter.getData(stid);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Three API bands get different bar setups: 22 and below also fit system windows, 23 to 25
        // colour only the status bar, and 26 and up also colour the navigation bar and set its
        // icons. Dark status-bar text is used only when the default night mode is `MODE_NIGHT_NO`;
        // any other mode, including follow-system, gets light text.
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
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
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

        titleBar.getCenterTextView().setText("可优化基金产品");
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_TEXT:
                case CommonTitleBar.ACTION_LEFT_BUTTON://返回
                    onBackPressedSupport();
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void loadData(ParaStocklist dataBean) {
        // A null bean covers the presenter's failure path, so a failed request and an empty list
        // both show the no-data state.
        if (dataBean == null || ObjectUtils.isEmpty(dataBean.getData())) {
            showNoData();
            return;
        }
        List<ParaStocklist.Item> data = dataBean.getData();
        // The bounds check skips a preselection that does not fit; for example `pos` 5 with 3
        // items leaves every row unchosen.
        if (pos != -1 && pos < data.size()) {
            ParaStocklist.Item item = data.get(pos);
            item.setChoose(true);
        }
        mAdapter.setNewData(data);
        // Passing `true` ends load-more for this list and hides the load-more footer, so no
        // further page requests are triggered.
        mAdapter.loadMoreEnd(true);
        showSuccess();
    }
}
