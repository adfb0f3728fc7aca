/*
 * Lets a signed-in user pick a technical indicator for a strategy rule, optionally seeded with an
 * existing indicator function and a stock code. initData reads the launch extras, configures the
 * three indicator adapters and asks the presenter for the main list. Each load callback marks the
 * preselected indicator through parserData and may trigger the next request, so the main, VIP and
 * test lists fill in a chain. The stock shown in the header comes either from a presenter search
 * on the launch code or from a SetStockMessageEvent posted back by the stock picker under this
 * screen's notice key. Whenever the stock changes, its name and code are pushed into all three
 * adapters.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndicatorListBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.IndListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RulesIndStep1Activity extends BaseActivity<RulesIndStep1Presenter> implements RulesIndStep1Contract.View {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.rule_alloc_v)
    View rule_alloc_v;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mVipRecyclerView)
    RecyclerView mVipRecyclerView;
    @BindView(R.id.mTestRecyclerView)
    RecyclerView mTestRecyclerView;
    @BindView(R.id.testDescTv)
    View testDescTv;
    @BindView(R.id.key)
    TextView nameTv;//策略名称
    @BindView(R.id.value)
    TextView codeTv;//策略代码
    private IndListAdapter mAdapter;
    private IndListAdapter mVipAdapter;
    private IndListAdapter mTestAdapter;
    /**
     * Filled by the load callbacks, each of which appends its adapter and then hands this same
     * list to it. Every loaded adapter therefore holds one shared, growing list of peers that
     * includes itself.
     */
    private List<IndListAdapter> otherAdapters;
    /**
     * Full code from the launch extra or the picker. ruleShortCode holds its CodeUtitls.getOldCode
     * form, which is what codeTv shows.
     */
    private String ruleCode;
    private String ruleName;
    private String ruleShortCode;

    private String func;
    private int index;
    /**
     * isCreate is set true in initData and cleared by parserData as soon as any list contains the
     * launch function, so it stays true only while no existing indicator has been matched.
     */
    private boolean isCreate = false, isVipCreate = false;
    /**
     * Read from the RANK extra, which launch never puts, so screens opened through launch get
     * false.
     */
    private boolean rank;

    private final static String RANK = "rank";
    private final static String FUNC = "func";
    private final static String CODE = "code";
    private final static String INDEX = "index";
    /**
     * Passed to SetStockActivity and compared in onMessageEvent, so stock events addressed to
     * other screens are ignored.
     */
    private final static String noticeKey = "RulesIndStep1Activity";

    /**
     * Static handle to the most recently bound instance. It is set in bindView and cleared in
     * onDestroy only if it still points at the closing instance.
     */
    public static RulesIndStep1Activity step1;

    /**
     * Unauthenticated users are sent to registration instead. An index above 25 returns without
     * opening anything. func may carry a parameter after an underscore, such as "ABC_5".
     */
    public static void launch(Context context,int index,String func,String code) {
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        if (index>25) return;
        Intent intent = new Intent(context, RulesIndStep1Activity.class);
        intent.putExtra(INDEX, index);
        intent.putExtra(FUNC, func);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_indicator_list;
    }
    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * On API 22 and below, only the status bar is tinted and the content fits system windows;
     * newer versions also tint the navigation bar. Dark icons and status text are used only when
     * the default night mode is MODE_NIGHT_NO, and light ones otherwise.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so picker events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The identity check keeps a newer instance's handle when an older instance is destroyed
        // after it.
        if (step1 == this) step1 = null;
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected void setListener() {
        super.setListener();
        //设置软件盘模式：属性 pan 平移内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only the left title-bar button is handled; it acts like the back key.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    /**
     * Receives the result of getSearchStocks on the launch code, and only the first match is used.
     * Its name and code go into all three adapters and the header, while ruleCode keeps the launch
     * value. An empty result hides the code view and leaves the name text unchanged.
     */
    @Override
    public void loadSearchResult(List<StockBean> data) {
        if (!ObjectUtils.isEmpty(data)){
            StockBean stockBean = data.get(0);
            String name = stockBean.getName();
            String code = stockBean.getCode();
            ruleName = name;
            mAdapter.setStockName(name);
            mAdapter.setStockCode(code);
            mVipAdapter.setStockName(name);
            mVipAdapter.setStockCode(code);
            mTestAdapter.setStockName(name);
            mTestAdapter.setStockCode(code);
            ruleShortCode = CodeUtitls.getOldCode(code);
            codeTv.setText(ruleShortCode);
            nameTv.setText(name);
            codeTv.setVisibility(View.VISIBLE);
        }else codeTv.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent messageEvent){
        // Expects at least one entry, with the name at [0] and the code at [1]. Only events whose
        // noticeKey equals this screen's key are handled.
        if (!noticeKey.equals(messageEvent.noticeKey))return;
        // Only the first selected stock is read.
        List<String[]> stocks = messageEvent.stocks;
        ruleName = stocks.get(0)[0];
        ruleCode = stocks.get(0)[1];
        ruleShortCode = CodeUtitls.getOldCode(ruleCode);
        codeTv.setText(ruleShortCode);
        nameTv.setText(ruleName);
        // The code "无" means no stock was chosen: the header shows "默认", the code view is hidden
        // and all adapters get a null name and code. codeTv has already received the getOldCode
        // text before this check, but hiding it covers that.
        if (ruleCode.equals("无")){
            codeTv.setVisibility(View.GONE);
            nameTv.setText("默认");
            mAdapter.setStockCode(null);
            mAdapter.setStockName(null);
            mVipAdapter.setStockCode(null);
            mVipAdapter.setStockName(null);
            mTestAdapter.setStockCode(null);
            mTestAdapter.setStockName(null);
        }else {
            codeTv.setVisibility(View.VISIBLE);
            mAdapter.setStockCode(ruleCode);
            mAdapter.setStockName(ruleName);
            mVipAdapter.setStockCode(ruleCode);
            mVipAdapter.setStockName(ruleName);
            mTestAdapter.setStockCode(ruleCode);
            mTestAdapter.setStockName(ruleName);
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Sets up the three lists identically: vertical layout, an empty adapter, load-more enabled
     * with a preload threshold of one item, no item animations, fixed size and nested scrolling
     * off. Data arrives later through the load callbacks.
     */
    @Override
    public void bindView(View view, Bundle mSubBundle) {
        step1 = this;
        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IndListAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);//为了让滑动更加流畅，调用该方法将RecyclerView的高度设置为固定的，这样不用重复计算大小
        mRecyclerView.setNestedScrollingEnabled(false);
        mVipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVipAdapter = new IndListAdapter(this, null);
        mVipRecyclerView.setAdapter(mVipAdapter);
        mVipAdapter.setEnableLoadMore(true);
        mVipAdapter.setPreLoadNumber(1);
        mVipRecyclerView.setItemAnimator(null);
        mVipRecyclerView.setHasFixedSize(true);//为了让滑动更加流畅，调用该方法将RecyclerView的高度设置为固定的，这样不用重复计算大小
        mVipRecyclerView.setNestedScrollingEnabled(false);
        mTestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTestAdapter = new IndListAdapter(this, null);
        mTestRecyclerView.setAdapter(mTestAdapter);
        mTestAdapter.setEnableLoadMore(true);
        mTestAdapter.setPreLoadNumber(1);
        mTestRecyclerView.setItemAnimator(null);
        mTestRecyclerView.setHasFixedSize(true);//为了让滑动更加流畅，调用该方法将RecyclerView的高度设置为固定的，这样不用重复计算大小
        mTestRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Must run after bindView, because it configures the adapters created there. A missing CODE
     * extra leaves ruleShortCode null, and loadIndicatorList then skips the stock search.
     */
    @Override
    public void initData() {
        if (getIntent() == null ) return;
        rank = getIntent().getBooleanExtra(RANK,false);
        func = getIntent().getStringExtra(FUNC);
        ruleCode = getIntent().getStringExtra(CODE);
        if (!StringUtils.isEmpty(ruleCode)){
            ruleShortCode = CodeUtitls.getOldCode(ruleCode);
        }
        index = getIntent().getIntExtra(INDEX,0);
        isCreate = true;
        rule_alloc_v.setVisibility(View.VISIBLE);
        // All three adapters get type 5 and the launch index before any data arrives.
        mAdapter.setType(5);
        mVipAdapter.setType(5);
        mTestAdapter.setType(5);
        mAdapter.setIndex(index);
        mVipAdapter.setIndex(index);
        mTestAdapter.setIndex(index);

        // Starts the load chain. loadIndicatorList then requests type 1, and loadVipIndicatorList
        // requests type 9, but only for staff.
        mPresenter.getData(0);
    }

    @OnClick(R.id.rule_alloc_v)
    void onBtnClick(){
        // Opens the stock picker with the current code-to-name pair and this screen's notice key.
        // The choice comes back through onMessageEvent.
        SetStockActivity.launch(this,0,0,"0,1,2",getPfCodes(),null,noticeKey);
    }
    /**
     * Returns an empty map unless both code and name are set. For example, a launch code whose
     * name search has not yet returned still has a null ruleName and gives {}.
     */
    private Map<String,String>getPfCodes(){
        Map<String,String>map = new HashMap<>();
        if (!StringUtils.isEmpty(ruleCode) && !StringUtils.isEmpty(ruleName))
            map.put(ruleCode,ruleName);
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), "选择指标");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), "选择指标");
    }

    /**
     * Only a non-empty response is used: it is marked, closed for further paging, joined to the
     * shared adapter list and, for staff, followed by a type 9 request. An empty response leaves
     * this list blank with no notice.
     */
    @Override
    public void loadVipIndicatorList(IndicatorListBean item) {
        if (!ObjectUtils.isEmpty(item) && !ObjectUtils.isEmpty(item.getData())){
            List<IndicatorListBean.Item> data = parserData(item.getData());
            mVipAdapter.setNewData(data);
            mVipAdapter.loadMoreEnd(true);
            mVipAdapter.setCreate(isCreate);
            if (otherAdapters == null)otherAdapters = new ArrayList<>();
            otherAdapters.add(mVipAdapter);mVipAdapter.setOtherAdapters(otherAdapters);
            if (AuthUitls.isStaff())mPresenter.getData(9);
        }
    }

    // 加载测试指标
    @Override
    public void loadTestIndicatorList(IndicatorListBean item) {
        // Handles the list the same way as the others. The test description view is made visible
        // only when test indicators exist.
        if (!ObjectUtils.isEmpty(item) && !ObjectUtils.isEmpty(item.getData())){
            List<IndicatorListBean.Item> data = parserData(item.getData());
            mTestAdapter.setNewData(data);
            mTestAdapter.loadMoreEnd(true);
            mTestAdapter.setCreate(isCreate);
            if (otherAdapters == null)otherAdapters = new ArrayList<>();
            otherAdapters.add(mTestAdapter);mTestAdapter.setOtherAdapters(otherAdapters);
            testDescTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The main list decides the page state. Empty data shows the no-data view and requests nothing
     * more. Otherwise the list is shown, the stock search runs if a launch code exists, and type 1
     * is requested next.
     */
    @Override
    public void loadIndicatorList(IndicatorListBean item) {
        if (!ObjectUtils.isEmpty(item) && !ObjectUtils.isEmpty(item.getData())){
            List<IndicatorListBean.Item> data = parserData(item.getData());
            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd(true);
            if (!StringUtils.isEmpty(ruleCode)){
                mPresenter.getSearchStocks(ruleCode); //获取规则名称
            }
            // setCreate receives isCreate after parserData has run, so the value is false when
            // this list contains the launch function.
            mAdapter.setCreate(isCreate);
            if (otherAdapters == null)otherAdapters = new ArrayList<>();
            otherAdapters.add(mAdapter);mAdapter.setOtherAdapters(otherAdapters);
            mPresenter.getData(1);
            showSuccess();
        }else showNoData();
    }

    /**
     * Marks every indicator whose function matches the launch function as focused and stores the
     * parameter on it, changing the items in place and returning the same list. For example, func
     * "ABC_5" splits into function "ABC" and parameter "5", and func "ABC" without an underscore
     * keeps parameter "0". With no func, the list is returned untouched.
     */
    private List<IndicatorListBean.Item> parserData(List<IndicatorListBean.Item> list){
        if (!StringUtils.isEmpty(func)){
            String indFunc = "";String indPara = "0";
            // Only the first two underscore-separated parts are used, so "A_5_10" gives function
            // "A" and parameter "5".
            if (func.contains("_")){
                indFunc = func.split("_")[0];indPara = func.split("_")[1];
            }else indFunc = func;
            for (IndicatorListBean.Item item : list){
                for (IndicatorListBean.Indlist indlist : item.getIndlist()){
                    if (indFunc.equals(indlist.getIndfunc())){
                        indlist.setFocus(true);indlist.setPara(indPara);
                        // One match in any list clears isCreate for good, so lists parsed
                        // afterwards also get false.
                        if (isCreate) isCreate = false;
                    }
                }
            }
        }
        return list;
    }
}
