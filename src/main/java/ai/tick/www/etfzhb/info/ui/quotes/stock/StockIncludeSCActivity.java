/*
 * Shows one stock's two tag grids, concept and emind, next to a fragment listing on-exchange funds
 * whose holdings include that stock. launch sends users without auth to registration; for everyone
 * else, the code and name travel as intent extras. initData converts the code, places the fund
 * fragment, asks the presenter for stock info and fills the title bar. The presenter answers
 * through loadStockInfo, which splits the bar-separated concept and emind strings into
 * de-duplicated tags. The other view callbacks and the event handler are empty, so their results
 * are dropped.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StockEmTagAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StockTagsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockIncludeSCActivity extends BaseActivity<StockIncludePresenter> implements StockIncludeContract.View {

    /**
     * Extra keys shared by launch and initData; both sides must use them for the code and name to
     * arrive.
     */
    private static final String CODE = "code";
    private static final String NAME = "name";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.stock_etf_desc_tv)
    TextView etfDescTv;

    @BindView(R.id.mCepRecyclerView)
    RecyclerView mCepRecyclerView;
    /**
     * Adapter for the concept tags, shown four per row.
     */
    private BaseQuickAdapter mCepAdapter;

    @BindView(R.id.mEmRecyclerView)
    RecyclerView mEmRecyclerView;
    /**
     * Adapter for the emind tags, shown three per row.
     */
    private BaseQuickAdapter mEmAdapter;

    private Context mContext;
    /**
     * Holds the code after stock2SysCode conversion; the fragment and the title subtitle use
     * getOldCode of this value.
     */
    private String code;

    private String name;

    /**
     * Page name passed to both the start and the end statistics calls, so each resume is matched
     * by a pause with the same name.
     */
    private static final String mPageName = "股票详情";

    public static void launch(Context context, String code, String name) {

        // Without auth the registration screen opens instead, and this screen is not started.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, StockIncludeSCActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below get fitsSystemWindows and a status bar colour only; newer versions also
        // colour the navigation bar and set its icon darkness.
        if (Build.VERSION.SDK_INT <= 22) {
            // Dark status bar text is chosen only when the default night mode is exactly
            // MODE_NIGHT_NO; any other mode, such as follow-system, takes the light-text branch.
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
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
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_stock_include_sc;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mContext = this;

        // Both adapters start with null data and load-more disabled; tags arrive later through
        // loadStockInfo.
        mCepAdapter = new StockTagsAdapter(mContext, null);
        mCepRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCepRecyclerView.setAdapter(mCepAdapter);
        mCepAdapter.setEnableLoadMore(false);

        mEmAdapter = new StockEmTagAdapter(mContext, null);
        mEmRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mEmRecyclerView.setAdapter(mEmAdapter);
        mEmAdapter.setEnableLoadMore(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The window pans rather than resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, extra) -> {
            // Action 2 goes back and action 4 opens search; every other title bar action is
            // ignored.
            if (action == 2) {
                onBackPressed();
            } else if (action == 4) {
                SearchMainActivity.launch(StockIncludeSCActivity.this);
            }
        });
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void initData() {

        if (getIntent() == null) {
            return;
        }

        code = getIntent().getStringExtra(CODE);
        name = getIntent().getStringExtra(NAME);

        // The conversion runs before anything reads code, so the fragment, the info request and
        // the title all derive from the converted form.
        code = CodeUtitls.stock2SysCode(code);

        // 初始化Fragment
        initFragment();

        // 附加信息
        mPresenter.stockinfo(code);

        // The subtitle shows the getOldCode form, the same value the fragment receives.
        String value = CodeUtitls.getOldCode(code);

        titleBar.getCenterTextView().setText(name);
        titleBar.getCenterSubTextView().setText(value);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        String value = CodeUtitls.getOldCode(code);
        etfDescTv.setText(String.format("持仓包含“%s”的场内基金", name));
        // The fragment gets 0 and the getOldCode value; replace discards any fragment already in
        // the container.
        IncludeQuotesFragment includeQuotesFragment = IncludeQuotesFragment.newInstance(0, value);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_include_etf, includeQuotesFragment)
                .commit();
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
    public void onRetry() {

    }

    @Override
    public void updateSelectedData(ResultBean resultBean) {

    }

    @Override
    public void loadActionResult(ResultBean resultBean) {

    }

    /**
     * Quote results are not used on this screen.
     */
    @Override
    public void stockQuotes(StockBean stockBean) {

    }

    @Override
    public void timerStockQuotes(StockBean stockBean) {

    }

    /**
     * stockinfo also triggers a group-list request, whose result is ignored here.
     */
    @Override
    public void loadGroupList(GroupList groupList) {

    }

    @Override
    public void loadStockInfo(StockInfoBean stockInfoBean) {
        // Both a non-empty bean and non-null data are required; otherwise both grids get the
        // no_data empty view.
        if (!ObjectUtils.isEmpty(stockInfoBean) && stockInfoBean.getData() != null) {

            String cep = stockInfoBean.getData().getConcept();
            if (!StringUtils.isTrimEmpty(cep)) {
                // Splits on a literal bar, skips any entry containing an underscore, and keeps the
                // first occurrence of each remaining entry in order: "A|B_1|A|C" yields the tags A
                // and C.
                String[] ceps = cep.split("\\|");
                Set<String> set = new HashSet<>();
                List<String> tags = new ArrayList<>();
                for (String str : ceps) {
                    if (!str.contains("_")) {
                        // The set only guards against duplicates; the list keeps display order.
                        if (!set.contains(str)) {
                            tags.add(str);
                            set.add(str);
                        }
                    }
                }
                mCepAdapter.setNewData(tags);
                mCepAdapter.notifyDataSetChanged();
            } else {
                // A null or whitespace-only concept string sets the no_data empty view on the
                // concept grid.
                mCepAdapter.setEmptyView(R.layout.no_data, mCepRecyclerView);
                mCepAdapter.notifyDataSetChanged();
            }

            String emind = stockInfoBean.getData().getEmind();
            if (!StringUtils.isTrimEmpty(emind)) {
                // Same filtering as the concept tags, applied to emind independently, so one grid
                // may fill while the other shows no_data.
                String[] eminds = emind.split("\\|");
                Set<String> set = new HashSet<>();
                List<String> tags = new ArrayList<>();
                for (String str : eminds) {
                    if (!str.contains("_")) {
                        if (!set.contains(str)) {
                            tags.add(str);
                            set.add(str);
                        }
                    }
                }
                mEmAdapter.setNewData(tags);
                mEmAdapter.notifyDataSetChanged();
            } else {
                mEmAdapter.setEmptyView(R.layout.no_data, mEmRecyclerView);
                mEmAdapter.notifyDataSetChanged();
            }
        } else {
            mEmAdapter.setEmptyView(R.layout.no_data, mEmRecyclerView);
            mEmAdapter.notifyDataSetChanged();
            mCepAdapter.setEmptyView(R.layout.no_data, mCepRecyclerView);
            mCepAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with the unregister call in onDestroy; the subscriber method
        // is empty, so events are received but change nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread and does nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent messageEvent) {
    }
}
