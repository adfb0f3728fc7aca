/*
 * Shows a list of indicator parameter items for one strategy id and lets the user pick one.
 * initData reads the launch extras into fields and asks the presenter for the list. The presenter
 * calls back loadData, which marks the item at the passed index as chosen, fills the adapter and
 * ends paging. Tapping an item child clears every other choice and marks the tapped item. It then
 * opens the parameter config screen with the stored extras plus that item, and calls
 * ActivityUtils.finishAll, after this activity added itself in bindView.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ParaIndlist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzParaChooseAdapter;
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

public class OpzParaChooseActivity extends BaseActivity<OpzParaChoosePresenter> implements OpzParaChooseContract.View {

    /**
     * Page name handed to the statistics calls in onResume and onPause; the same text is set as
     * the title in setListener.
     */
    private final String mPageName = "可优化指标参数";

    /**
     * Intent extra keys; initData reads all five as strings, including the position.
     */
    public static final String STID = "stid";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String MODEL = "model";
    public static final String POS = "pos";

    private String stid;
    private String title;
    private String type;
    private String model;
    /**
     * Index of the item to show as chosen. -1 means none, and it stays -1 when the POS extra is
     * missing or empty.
     */
    private int pos = -1;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Registers this activity with ActivityUtils so that the finishAll call in the click
        // handler covers it.
        ActivityUtils.add(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        // The adapter starts with null data; rows arrive later through setNewData in loadData.
        mAdapter = new OpzParaChooseAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        //设置能否自动加载更多
        mAdapter.setEnableLoadMore(true);
        //设置预加载
        mAdapter.setPreLoadNumber(1);
        //设置加载更多样式
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests the whole list again for the same stid. loadData calls loadMoreEnd
        // after each successful load, so paging stops after the first page.
        mAdapter.setOnLoadMoreListener(() -> {

            mPresenter.getData(stid);

        }, mRecyclerView);

        // The handler is set on item children, not on whole rows, so only child views that the
        // adapter makes clickable trigger it.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            ParaIndlist.Item item = (ParaIndlist.Item) adapter.getItem(position);
            List<ParaIndlist.Item> indlistSources = adapter.getData();
            // Single choice: every item is cleared before the tapped one is set, then the whole
            // list is redrawn.
            for (ParaIndlist.Item indlist: indlistSources) {
                indlist.setChoose(false);
            }
            item.setChoose(true);
            adapter.notifyDataSetChanged();

            // The position is passed as a string, the same form in which POS is read back in
            // initData.
            OpzParaCfgActivity.launch(this, stid, title, type, item.getParasmy(), item.getParainfo(), model, "" + position, item);
            // Runs after the launch, so the config screen is started before this and the other
            // added activities are closed.
            ActivityUtils.finishAll();
        });
    }

    @Override
    public void initData() {

        // Without an intent nothing is loaded, the fields stay null and pos stays -1.
        if(getIntent() == null) return;

        stid = getIntent().getStringExtra(STID);
        title = getIntent().getStringExtra(TITLE);
        type = getIntent().getStringExtra(TYPE);
        model = getIntent().getStringExtra(MODEL);
        String sPos = getIntent().getStringExtra(POS);
        // A null or empty string is skipped. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException. Example: "2" gives pos 2.
        if(!StringUtils.isEmpty(sPos)) pos = Integer.parseInt(sPos);

        mPresenter.getData(stid);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Three bands by API level. Level 22 and below also sets fitsSystemWindows, 23 to 25 sets
        // only the status bar, and 26 and up also colors the navigation bar. In each band, dark
        // status-bar text is used only when the default night mode is MODE_NIGHT_NO; any other
        // mode gets light text.
        if (Build.VERSION.SDK_INT <= 22){
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }else if (Build.VERSION.SDK_INT <= 25){
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }else{
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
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

        titleBar.getCenterTextView().setText("可优化指标参数");
        // Only the left button or the left text acts, as a back press; other title-bar actions are
        // ignored.
        titleBar.setListener((view, action, content) -> {
            if(action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT){
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadData(ParaIndlist list) {

        // A null list and an empty data list both show the no-data state. The null case includes
        // the null the presenter passes when the request fails.
        if(list == null || ObjectUtils.isEmpty(list.getData())){
            showNoData();
            return;
        }

        List<ParaIndlist.Item> indlists = list.getData();
        //选中
        if(pos != -1 && pos < indlists.size()){
            indlists.get(pos).setChoose(true);
        }

        mAdapter.setNewData(indlists);
        // Marks that no more pages exist, so the load-more listener set in bindView stops firing.
        mAdapter.loadMoreEnd(true);

        showSuccess();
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
    public boolean isSupportSwipeBack() {
        return false;
    }
}
