/*
 * Shows a single-choice list of ParaValuelist items fetched for the strategy id in the intent, and
 * passes the tapped row on to OpzValueCfgActivity. initData reads the intent extras and asks the
 * presenter for the list. The presenter answers through loadData, which flags the row named by the
 * pos extra as chosen and fills the adapter. Tapping a row clears the choice flag on every row,
 * launches the configuration screen with the extras plus that row, and then finishes the
 * activities registered through ActivityUtils; bindView registers this one.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ParaValuelist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzValueChooseAdapter;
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

public class OpzValueChooseActivity extends BaseActivity<OpzValueChoosePresenter> implements OpzValueChooseContract.View {

    /**
     * Intent extra keys. All of them are read as strings, including POS, which initData parses to
     * an int.
     */
    public static final String STID = "stid";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String POS = "pos";
    public static final String MODEL = "model";

    private String stid;
    private String title;
    private String type;
    private String model;
    /**
     * Index of the row to show as chosen; -1 means none. It stays -1 when the POS extra is missing
     * or empty.
     */
    private int pos = -1;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private final String mPageName = "可优化比较值";

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_opz_para_choose;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registers this activity with ActivityUtils, so the finishAll call in the row click
        // handler closes it along with the other registered activities.
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        // The adapter starts with no data; loadData supplies the list later through setNewData.
        mAdapter = new OpzValueChooseAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // A load-more request fetches the same stid again. loadData ends load-more after each
        // response, so the list never grows page by page.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getData(stid), mRecyclerView);
        // At most one row can be chosen, because every row is cleared before the tapped one is
        // flagged. notifyDataSetChanged redraws all rows because any of them may have changed.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            ParaValuelist.Item item = (ParaValuelist.Item) adapter.getItem(position);
            List<ParaValuelist.Item> objects = adapter.getData();
            for (ParaValuelist.Item item1 : objects) {
                item1.setChoose(false);
            }
            item.setChoose(true);
            adapter.notifyDataSetChanged();
            // The row index goes out as a string, the same form in which initData reads POS;
            // tapping the third row sends "2".
            OpzValueCfgActivity.launch(this, stid, title, type, item.getSmy(), model, position + "", item);
            // Runs after the launch, so the new screen is started before the registered
            // activities, this one included, are finished.
            ActivityUtils.finishAll();
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {
        // With no intent, nothing is read and no request is made, so the list stays empty.
        if (getIntent() == null) {
            return;
        }
        stid = getIntent().getStringExtra(STID);
        title = getIntent().getStringExtra(TITLE);
        type = getIntent().getStringExtra(TYPE);
        model = getIntent().getStringExtra(MODEL);
        String p = getIntent().getStringExtra(POS);
        // A missing or empty POS leaves pos at -1; "3" sets pos to 3.
        if (!StringUtils.isEmpty(p)) {
            pos = Integer.parseInt(p);
        }
        // Must come after stid is read, because the request is keyed by it.
        mPresenter.getData(stid);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // There are three SDK bands. Up to API 22 the bar also fits system windows, up to API 25
        // only the status bar is styled, and from API 26 the navigation bar is coloured too. In
        // every band, fonts and icons are dark only when the default night mode is MODE_NIGHT_NO;
        // any other mode gets light ones. For example, API 24 in day mode takes the middle branch:
        // a black_a9 status bar with a dark font.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.getCenterTextView().setText("可优化比较值");
        // Title bar actions 1 and 2 both go back; any other action code is ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == 1) {
                onBackPressedSupport();
            } else if (action == 2) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name, so the two calls must
        // change together.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void loadData(ParaValuelist paraValuelist) {
        // The presenter passes null when a request fails, so a network error and an empty result
        // both end in the no-data view.
        if (paraValuelist == null || ObjectUtils.isEmpty(paraValuelist.getData())) {
            showNoData();
        } else {
            List<ParaValuelist.Item> objects = paraValuelist.getData();
            // pos indexes the returned list; a pos past its end marks no row.
            if (pos != -1 && pos < objects.size()) {
                // The flag is set on the item before setNewData, so the chosen row is already
                // marked on first bind.
                objects.get(pos).setChoose(true);
            }
            mAdapter.setNewData(objects);
            // Passing true ends load-more with the footer hidden, so the list counts as complete
            // after one response.
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }
}
