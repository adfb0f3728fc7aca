/*
 * Lets the user pick system indicators for a strategy rule, in plain or ranking mode, from three
 * lists: the main list, the VIP list and, for staff only, a test list. initData reads the
 * arguments and asks the presenter for list 0. loadIndicatorList fills the main adapter and then
 * requests list 1, and that handler requests list 9 when AuthUitls.isStaff() holds, so the lists
 * arrive as a chain. Each filled adapter joins the shared otherAdapters list. A stock picked in
 * SetStockActivity comes back as an EventBus event and is pushed to all three adapters and the
 * header views.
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
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建策略选指标(普通指标、排序指标)
 */
public class RulesIndStep1Fragment extends BaseFragment<RulesIndStep1Presenter> implements RulesIndStep1Contract.View {
    /**
     * Whether page statistics are running; it pairs each start in onSupportVisible with one end in
     * onSupportInvisible.
     */
    private boolean hasStarted;
    private static final String mPageName = "选择系统指标";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private  IndListAdapter mAdapter;
    @BindView(R.id.mVipRecyclerView)
    RecyclerView mVipRecyclerView;
    private IndListAdapter mVipAdapter;
    @BindView(R.id.mTestRecyclerView)
    RecyclerView mTestRecyclerView;
    private IndListAdapter mTestAdapter;
    /**
     * Shared list given to each adapter once its data loads; every adapter holds the same list, so
     * each one sees the adapters filled so far.
     */
    private List<IndListAdapter> otherAdapters;
    /**
     * True when the fragment was made for ranking indicators; read from the arguments in initData.
     */
    private boolean rank;
    /**
     * Passed to every adapter through setIndex; newInstance stores no arguments when it is above
     * 25.
     */
    private int index;
    /**
     * Preselected indicator, given as a name or as name_param.
     */
    private String func;
    /**
     * Set true in initData and cleared by parserData when func matches an indicator; each list
     * passes its value at load time to its adapter's setCreate, so lists that load after a match
     * get false.
     */
    private boolean isCreate;
    private boolean isVipCreate;
    private static final String RANK = "rank";
    private static final String INDEX = "index";
    private static final String FUNC = "func";
    /**
     * Static handle to the last bound instance; set in bindView and cleared in onDestroy only
     * while it still points here.
     */
    public static RulesIndStep1Fragment step1;
    @BindView(R.id.key)
    TextView nameTv;
    @BindView(R.id.value)
    TextView codeTv;

    @BindView(R.id.rule_alloc_v)
    View rule_alloc_v;
    /**
     * ruleName, ruleCode and ruleShortCode hold the stock chosen for the rule: its name, its full
     * code and the short form from CodeUtitls.getOldCode shown in codeTv.
     */
    private String ruleName;
    private String ruleCode;
    private String ruleShortCode;

    /**
     * Tag passed to SetStockActivity and checked in onMessageEvent, so only results meant for this
     * picker are taken.
     */
    private static final String noticeKey = "RulesIndStep1Fragment";
    private static final String CODE = "code";
    @BindView(R.id.testDescTv)
    View testDescTv;

    /**
     * Builds the fragment for plain indicators; with index above 25 it gets no arguments, so
     * initData returns at once and no list is requested.
     */
    public static RulesIndStep1Fragment newInstance(int index,final String func,final String code) {
        RulesIndStep1Fragment fm = new RulesIndStep1Fragment();
        if(index>25){
            return fm;
        }
        Bundle args = new Bundle();
        args.putInt(INDEX,index);
        args.putString(FUNC,func);
        args.putString(CODE,code);
        fm.setArguments(args);
        return fm;
    }

    /**
     * Same as the other factory but also stores the rank flag, which sets the adapters to type 4
     * and hides the stock picker.
     */
    public static RulesIndStep1Fragment newInstance(boolean rank,int index,final String func,final String code) {
        RulesIndStep1Fragment fm = new RulesIndStep1Fragment();
        if(index>25){
            return fm;
         }
        Bundle args = new Bundle();
        args.putInt(INDEX,index);
        args.putBoolean(RANK,rank);
        args.putString(FUNC,func);
        args.putString(CODE,code);
        fm.setArguments(args);
        return fm;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the bar fits the system windows and only the status bar is tinted;
        // newer versions also tint the navigation bar. In each branch, day mode (MODE_NIGHT_NO)
        // gets dark icons and night mode gets light ones.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)//修改标题栏的背景颜色
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)//修改标题栏的背景颜色
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        }else{
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)//修改标题栏的背景颜色
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)//修改标题栏的背景颜色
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
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(),mPageName);
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(),mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the static handle only if no newer instance has replaced it.
        if (step1 == this) {
            step1 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        ((BaseActivity)mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void loadSearchResult(List<StockBean> list) {
        if (!ObjectUtils.isEmpty(list)) {
            StockBean bean = list.get(0);
            String nameStr = bean.getName();
            String codestr = bean.getCode();
            ruleName = nameStr;
            mAdapter.setStockName(nameStr);
            mAdapter.setStockCode(codestr);
            mVipAdapter.setStockName(nameStr);
            mVipAdapter.setStockCode(codestr);
            mTestAdapter.setStockName(nameStr);
            mTestAdapter.setStockCode(codestr);
            ruleShortCode = CodeUtitls.getOldCode(codestr);
            codeTv.setText(ruleShortCode);
            nameTv.setText(nameStr);
            codeTv.setVisibility(View.VISIBLE);
        } else {          
            codeTv.setVisibility(View.GONE);
        }
    }

    /**
     * @param event 选股回调结果
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        // Only results tagged with this fragment's noticeKey are handled.
        if(!noticeKey.equals(event.noticeKey))return;
        // Only the first picked stock is used; each entry holds the name at [0] and the code at
        // [1].
        List<String[]> stockList = event.stocks;
        ruleName = stockList.get(0)[0];
        ruleCode = stockList.get(0)[1];
        ruleShortCode = CodeUtitls.getOldCode(ruleCode);
        codeTv.setText(ruleShortCode);
        nameTv.setText(ruleName);
        // The code "无" stands for no stock: the header shows "默认" and every adapter's stock is set
        // back to null.
        if(ruleCode.equals("无")){
            codeTv.setVisibility(View.GONE);
            nameTv.setText("默认");
            mAdapter.setStockCode(null);
            mAdapter.setStockName(null);
            mVipAdapter.setStockCode(null);
            mVipAdapter.setStockName(null);
            mTestAdapter.setStockCode(null);
            mTestAdapter.setStockName(null);
        }else{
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
    public int getContentLayout() {
        return R.layout.activity_backtest_indicator_list_fm;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        this.step1 = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IndListAdapter(mContext,null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mVipRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVipAdapter = new IndListAdapter(mContext,null);
        mVipRecyclerView.setAdapter(mVipAdapter);
        mVipAdapter.setEnableLoadMore(true);
        mVipAdapter.setPreLoadNumber(1);
        mVipRecyclerView.setItemAnimator(null);

        mVipRecyclerView.setHasFixedSize(true);
        mVipRecyclerView.setNestedScrollingEnabled(false);
        mTestRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTestAdapter = new IndListAdapter(mContext,null);
        mTestRecyclerView.setAdapter(mTestAdapter);
        mTestAdapter.setEnableLoadMore(true);
        mTestAdapter.setPreLoadNumber(1);
        mTestRecyclerView.setItemAnimator(null);
        mTestRecyclerView.setHasFixedSize(true);
        mTestRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        rank = bundle.getBoolean(RANK, false);
        func = bundle.getString(FUNC);
        // The short code is derived only when a code was passed; loadIndicatorList later looks
        // that code up to get the stock's name.
        ruleCode = bundle.getString(CODE);
        if(!StringUtils.isEmpty(ruleCode)){
            ruleShortCode = CodeUtitls.getOldCode(ruleCode);
        }
        index = bundle.getInt(INDEX,0);
        // Reset to true so that parserData can clear it on the first func match.
        isCreate = true;
        if(rank){
            mAdapter.setType(4);//排序
            mVipAdapter.setType(4);//排序
            mTestAdapter.setType(4);//排序
            // Rank mode hides the stock picker button.
            rule_alloc_v.setVisibility(View.GONE);
        }else{
            rule_alloc_v.setVisibility(View.VISIBLE);
            mAdapter.setType(1);
            mVipAdapter.setType(1);
            mTestAdapter.setType(1);
        }
        mAdapter.setIndex(index);
        mVipAdapter.setIndex(index);
        mTestAdapter.setIndex(index);

        mPresenter.getData(0);
    }

    @OnClick(R.id.rule_alloc_v)
    void onBtnClick(){
      Map<String,String> pfCodes =   getPfCodes();
      
        SetStockActivity.launch(mContext,0,0,"0,1,2",pfCodes,null,noticeKey);
    }

    private Map<String, String> getPfCodes() {
        Map<String,String> pfCodes = new HashMap<>();
        // Empty when either the code or the name is missing. ruleName is set by
        // onMessageEvent or once loadSearchResult resolves a code taken from the arguments.
        if(!StringUtils.isEmpty(ruleCode)&&!StringUtils.isEmpty(ruleName)){
            pfCodes.put(ruleCode,ruleName);
        }
        return pfCodes;
    }

    @Override
    public void loadVipIndicatorList(IndicatorListBean bean) {
        if (!ObjectUtils.isEmpty(bean)&&!ObjectUtils.isEmpty(bean.getData())) {
            List<IndicatorListBean.Item> list = bean.getData();
            list = parserData(list);
            mVipAdapter.setNewData(list);
            mVipAdapter.loadMoreEnd(true);
            mVipAdapter.setCreate(isCreate);
            if(otherAdapters == null){
                otherAdapters = new ArrayList<>();
            }
            otherAdapters.add(mVipAdapter);
            mVipAdapter.setOtherAdapters(otherAdapters);
            if(AuthUitls.isStaff()){
                mPresenter.getData(9);
            }
        }
    }

    @Override
    public void loadTestIndicatorList(IndicatorListBean bean) {
        if (!ObjectUtils.isEmpty(bean)&&!ObjectUtils.isEmpty(bean.getData())) {
            List<IndicatorListBean.Item> list = bean.getData();
            list = parserData(list);
            mTestAdapter.setNewData(list);
            mTestAdapter.loadMoreEnd(true);
            mTestAdapter.setCreate(isCreate);
            if(otherAdapters == null){
                otherAdapters = new ArrayList<>();
            }
            otherAdapters.add(mTestAdapter);
            mTestAdapter.setOtherAdapters(otherAdapters);
            testDescTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step: parses and shows the main list, looks up the stock for a passed code, then
     * requests the VIP list. The VIP request is made only when this list has data.
     */
    @Override
    public void loadIndicatorList(IndicatorListBean bean) {
        // A failed request for this list arrives here as null, so it shows the empty state.
        if (!ObjectUtils.isEmpty(bean)&&!ObjectUtils.isEmpty(bean.getData())) {
            List<IndicatorListBean.Item> list = bean.getData();
            list = parserData(list);
            mAdapter.setNewData(list);
            mAdapter.loadMoreEnd(true);
            if(!StringUtils.isEmpty(ruleCode)){
                mPresenter.getSearchStocks(ruleCode);
            }
            mAdapter.setCreate(isCreate);
            if(otherAdapters == null){
                otherAdapters = new ArrayList<>();
            }
            otherAdapters.add(mAdapter);
            mAdapter.setOtherAdapters(otherAdapters);

            mPresenter.getData(1);
            showSuccess();
        }else{
            showNoData();
        }
    }

    /**
     * Focuses every indicator whose function matches func and sets its parameter, changing the
     * items in place and returning the same list. For "abc_5" the name is "abc" and the parameter
     * "5"; for "x_y_z" they are "x" and "y"; with no underscore the parameter is "0". Every item's
     * indlist is scanned, so a match in any group is focused.
     */
    private List<IndicatorListBean.Item> parserData(List<IndicatorListBean.Item> list) {
        // With no preselection the list is returned unchanged.
        if(StringUtils.isEmpty(func))return list;
        String funcnm;
        String fpara;
        if(func.contains("_")){
            funcnm=   func.split("_")[0];
            fpara= func.split("_")[1];
        }else{
            funcnm=   func;
            fpara="0";
        }
        Iterator<IndicatorListBean.Item> iterator = list.iterator();
        while(iterator.hasNext()){
            IndicatorListBean.Item item   = iterator.next();
            for(IndicatorListBean.Indlist ind : item.getIndlist()){
                if(funcnm.equals(ind.getIndfunc())){
                    ind.setFocus(true);
                    ind.setPara(fpara);
                    // A match clears isCreate, so this adapter and any adapter loaded later
                    // receive setCreate(false).
                    if(isCreate){
                        isCreate = false;
                    }
                }
            }
        }
        return list;
    }
}
