/*
 * Offers three ways to optimize a strategy: indicator parameters, comparison values and fund
 * products. Each is a fixed row that opens a router URI when tapped. `initData` reads the strategy
 * id, title, model and one previous-position extra per kind. `loadOpzlist` then builds the rows
 * with those values baked into each URI's query. Nothing is fetched and no presenter is injected,
 * so the list is ready as soon as `initData` runs.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ModifyStrategyAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class OpzStrategyActivity extends BaseActivity {

    private static final String TAG = "OpzStrategyActivity";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private String stid;
    private String title;
    private String model;
    private StrategyPara para;
    /**
     * Rows are three-element arrays: display title, description, and the router URI opened on tap.
     */
    private List<String[]> data;
    /**
     * Position extras are kept as strings and appended to the URIs unchanged; a missing extra
     * becomes "-1", the same no-preselection sentinel `OpzStockChooseActivity` uses for its `pos`
     * extra.
     */
    private String paraPos;
    private String valuePos;
    private String stockPos;
    private final String mPageName = "选择修改策略";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Two API bands: 22 and below fit system windows and colour the status bar only, while
        // newer releases also colour the navigation bar. Dark icons and text are used only under
        // `MODE_NIGHT_NO`.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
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
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mAdapter = new ModifyStrategyAdapter(this, null);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mAdapter.setEnableLoadMore(false);
        // A tap routes to the row's third element, the URI built in `loadOpzlist`.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String[] data = (String[]) adapter.getItem(position);
            Routers.open(this, data[2]);
        });
    }


    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        stid = getIntent().getStringExtra("stid");
        title = getIntent().getStringExtra("title");
        model = getIntent().getStringExtra("model");
        // Each position falls back to "-1" when its extra is absent; for example, with no
        // `stockPos` the product URI ends in `&pos=-1`.
        paraPos = getIntent().getStringExtra("paraPos") == null ? "-1" : getIntent().getStringExtra("paraPos");
        valuePos = getIntent().getStringExtra("valuePos") == null ? "-1" : getIntent().getStringExtra("valuePos");
        stockPos = getIntent().getStringExtra("stockPos") == null ? "-1" : getIntent().getStringExtra("stockPos");

        loadOpzlist();
    }

    /**
     * Rebuilds the list from scratch on each call. Only the title is `Uri.encode`d; `stid`,
     * `model` and the position values are concatenated as they are.
     */
    public void loadOpzlist() {
        data = new ArrayList<>();
        data.add(new String[]{"指标参数优化", "对排序、规则中包含的指标参数进行优化", "myetf://strategy/para/indlist?type=指标参数优化&stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&pos=" + paraPos});
        data.add(new String[]{"比较值优化", "对规则表达式中包含的比较值进行优化", "myetf://strategy/para/valuelist?type=比较值优化&stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&pos=" + valuePos});
        data.add(new String[]{"基金产品优化", "用其它基金产品替换策略中包含的产品", "myetf://strategy/para/stocklist?type=基金产品优化&stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&pos=" + stockPos});
        mAdapter.setNewData(data);
        // Load-more is already disabled in `bindView`; ending it here also keeps a load-more
        // footer from appearing under the fixed rows.
        mAdapter.loadMoreEnd();//设置不加载更多

        showSuccess();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_opz_strategy;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_TEXT:
                case CommonTitleBar.ACTION_LEFT_BUTTON://返回
                    onBackPressedSupport();
                    break;
                // Both right-side title bar actions open the tutorial page in the in-app web view.
                case CommonTitleBar.ACTION_RIGHT_TEXT://教程
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    WebViewActivity.launch(this, "教程", "http://docs.example/content.php?id=63180");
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
        // Any progress dialog still showing is cancelled when the screen leaves the foreground.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
