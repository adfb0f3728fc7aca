/*
 * Shows the parameters of one chosen indicator and turns the user's settings into a rule variable.
 * initData reads the intent, asks the presenter for the indicator by id, and may show a membership
 * prompt. The presenter answers through loadIndInfo, which runs parser to turn the raw indicator
 * into typed list rows prefilled with any saved values from para. Pull-to-refresh requests the
 * same id again. Tapping the title bar's right text runs addVar, which posts an
 * AddVarsMessageEvent on EventBus, then finishes both step-one screens and this one through their
 * static references.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.IndInfoBean;
import ai.tick.www.etfzhb.info.bean.IndParamsBean;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.IndInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于输出指标
 */
public class RulesIndStep2Activity extends BaseActivity<RulesIndStep2Presenter> implements RulesIndStep2Contract.View {

    /**
     * Live-instance reference, set in bindView and cleared in onDestroy, so the confirm action can
     * finish this screen.
     */
    public static  RulesIndStep2Activity step2;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;

    private static final String mPageName = "第二步：设置参数";
    private static final String NAME_KEY = "name";
    private static final String INDEX_KEY = "index";
    private static final String TYPE_KEY = "type";
    private static final String CODE_KEY = "code";
    private static final String PARA_KEY = "para";
    private static final String CREATE_KEY = "create";
    private static final String ID_KEY = "id";

    private boolean isCreate;

    /**
     * id selects the indicator to load. index, type and isCreate are not used here except to be
     * passed back in the posted event.
     */
    private int id;
    private int index;
    private int type;
    /**
     * Comma-separated saved values: position 0 feeds the date row and positions 1 to 7 feed para1
     * to para7.
     */
    private String para;
    private String stockCode;
    private String stockName;


    /**
     * Uses the same auth gate as step one, so a caller without auth gets registration instead of
     * this screen. Every argument travels as an intent extra and is read back in initData.
     */
    public static void launch(Context from,int index, int id, String stockCode, String stockName, int type, String para, boolean isCreate) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(from);
            return;
        }

        Intent intent = new Intent(from, RulesIndStep2Activity.class);

        intent.putExtra(ID_KEY,id);
        intent.putExtra(INDEX_KEY,index);
        intent.putExtra(CODE_KEY,stockCode);
        intent.putExtra(NAME_KEY,stockName);
        intent.putExtra(TYPE_KEY,type);
        intent.putExtra(PARA_KEY,para);
        intent.putExtra(CREATE_KEY,isCreate);

        from.startActivity(intent);

    }



    /**
     * Same night-mode and API-level split as the step-one screen: dark status text only when night
     * mode is off, and navigation-bar coloring only above API 22.
     */
    @Override

    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)//不写默认为false
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)//不写默认为false
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)                    //导航栏颜色
                        .navigationBarDarkIcon(true)      //底部的导航栏字体图标颜色 默认为黑色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {

                mImmersionBar.navigationBarColor(R.color.black_a9)                    //导航栏颜色
                        .navigationBarDarkIcon(false)      //底部的导航栏字体图标颜色 默认为黑色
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
        // Pan so the keyboard covers content instead of resizing the parameter list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 点击事件
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        onBackPressed();
                        break;
                    case CommonTitleBar.ACTION_RIGHT_TEXT:
                      // With no rows loaded there is nothing to add, so the tap is ignored and
                      // every screen stays open.
                      if(ObjectUtils.isEmpty(mAdapter.getData())){
                          break;
                      }
                      // The event is posted before any screen closes, so its subscribers receive
                      // it while the chain of screens is still open.
                      addVar();

                      if(RulesIndStep1Activity.step1 != null){
                          RulesIndStep1Activity.step1.finish();
                      }
                      if(RulesIndStep1TabActivity.step1 != null){
                          RulesIndStep1TabActivity.step1.finish();
                      }
                      // Closes this screen through the static reference that bindView set to this
                      // instance.
                      step2.finish();

                    break;
                }
            }
        });

    }

    /**
     * Walks the rows in list order to build three strings: names starts with the first row's
     * function name, desp with its indicator name, and code collects parameter values. The caller
     * guarantees data is not empty. Example: function MA, indicator name 均线, a date row with value
     * 5, parameters 10 and 20, and stock name X. names becomes MA_5,10,20. desp goes 均线, then
     * 5天前均线, then X5天前均线, then X5天前均线(10,20). code becomes 10,20.
     */
    private void addVar() {
        List<IndParamsBean.Item> data = mAdapter.getData();

        IndParamsBean.Item first = data.get(0);

        StringBuilder names = new StringBuilder(first.getFuncName());

        String desp = first.getIndName();

        StringBuilder code = new StringBuilder();

        List<IndParamsBean.Para> para = null;
        String tip;
        String dft;

        for (IndParamsBean.Item item : data) {
            switch (item.getItemType()){
                case 0:
                    break;
                case 1:
                    List<IndParamsBean.Para> list = item.getParas();
                    if(list != null){
                        // Only the first value of a date row counts. A value of 0 still reaches
                        // names as _0 but adds no days-ago prefix to the description.
                        dft = list.get(0).getDft();
                        names.append("_");
                        names.append(dft);
                        if(!"0".equals(dft)){
                            tip = String.format("%s天前", dft);
                            desp = String.format("%s%s", tip, desp);
                        }

                    }
                    break;
                case 2:
                    // para keeps the list of the last type-2 row seen. Later it decides whether
                    // desp gets a bracketed value list.
                    para = item.getParas();
                    if(para != null){
                        for (IndParamsBean.Para para1 : para) {
                            // An empty value leaves no entry in either code or names.
                            if(!StringUtils.isEmpty(para1.getDft())){
                                code.append(para1.getDft());
                                code.append(",");
                                names.append(",");
                                names.append(para1.getDft());
                            }
                        }
                    }
                    break;
                case 3:
                    break;
            }
        }
        // deleteCharAt edits code in place, so both dftTemp and the code sent with the event lose
        // the trailing comma. With no values, both are empty.
        String dftTemp = code.length() > 0 ? code.deleteCharAt(code.length()-1).toString() : "";

        // No stock name, or the placeholder names 无 and 默认, leave the description without a stock
        // prefix.
        if(!StringUtils.isEmpty(stockName) && !"无".equals(stockName)  && !"默认".equals(stockName)){
            desp = String.format("%s%s", stockName, desp);
        }

        // Brackets are added whenever a parameter row had a non-empty list, even if every value in
        // it was empty, which gives "()".
        if(!ObjectUtils.isEmpty(para)){
            desp = String.format("%s(%s)", desp, dftTemp);
        }

        // index, type and isCreate are forwarded unchanged from the launch arguments.
        EventBus.getDefault().post(new AddVarsMessageEvent(new RulesBean.Var(desp, code.toString(), names.toString(), stockCode), index, true, type, isCreate));

    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

        // Dagger fills mPresenter here. initData and refresh both call the presenter, so injection
        // has to happen before either runs.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);


    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        step2 = this;
        // Horizontal swipes do not start a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads the same indicator, and loadIndInfo stops the refresh in both of
                // its branches.
                mPresenter.getData(id);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IndInfoAdapter(this,null);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is switched on with preload 1, but loadIndInfo marks the end right after the
        // single page it sets.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);

        // Without an item animator, replacing the data does not animate the rows.
        mRecyclerView.setItemAnimator(null);

    }

    @Override
    public void initData() {
        if(getIntent() == null){
            return;
        }

        // Defaults when extras are missing: id -1, type 0, index 0, isCreate true, and null
        // strings.
        id = getIntent().getIntExtra(ID_KEY,-1);
        type = getIntent().getIntExtra(TYPE_KEY,0);
        stockCode = getIntent().getStringExtra(CODE_KEY);
        stockName = getIntent().getStringExtra(NAME_KEY);
        para = getIntent().getStringExtra(PARA_KEY);
        index = getIntent().getIntExtra(INDEX_KEY,0);
        isCreate = getIntent().getBooleanExtra(CREATE_KEY,true);
        // Loading always starts. For a non-member and an id above 1000, a membership prompt is
        // also shown over the screen.
        mPresenter.getData(id);
        if(VipUtitls.isVip() < 0 && id > 1000){
            ShowPay.toPay(this, 10, "当前页面为会员可见，加入会员后即可解除此限制。", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,getClass(),mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onDestroy() {
        // Clears the shared reference only if it still points here, and does so before the base
        // teardown.
        if(step2 == this){
            step2 = null;
        }
        super.onDestroy();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_indicator_info;
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Search results are not used on this screen.
     */
    @Override
    public void loadSearchResult(List<StockBean> data) {

    }

    @Override
    public void loadIndInfo(IndInfoBean info) {
        // Both branches stop the refresh indicator. An empty result shows the no-data state and
        // leaves the current rows untouched.
        if(ObjectUtils.isEmpty(info)){
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }else {
            IndParamsBean bean = parser(info);
            // setNewData replaces every row with the parsed list.
            mAdapter.setNewData(bean.getData());
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
    }

    /**
     * Builds rows in a fixed order: type 0 for the selected indicator, type 3 for the description
     * when it is not blank, type 1 for the date from para0, and one type 2 row holding para1 to
     * para7. Saved values from para are matched by position, so saved value k always goes with
     * paraK even when earlier para fields are empty. Example: para "5,10,20" gives date value 5,
     * para1 10 and para2 20, while para3 to para7 keep their own defaults. A null info yields an
     * empty list.
     */
    private IndParamsBean parser(IndInfoBean info) {
        IndParamsBean result = new IndParamsBean();
        List<IndParamsBean.Item> list = new ArrayList<>();
        // 已保存的参数值，依次对应 para0 到 para7
        String dft0 = null;
        String dft1 = null;
        String dft2 = null;
        String dft3 = null;
        String dft4 = null;
        String dft5 = null;
        String dft6 = null;
        String dft7 = null;
        String[] split;
        if(info != null){

            String indname = info.getIndname();
            String funcname = info.getFuncname();
            String introduce = info.getIntroduce();

            list.add(new IndParamsBean.Item(0,"已选择指标",indname,funcname));
            if(!StringUtils.isTrimEmpty(introduce)){
                list.add(new IndParamsBean.Item(3,"指标说明",introduce));
            }
            String para0 = info.getPara0();

            List<IndParamsBean.Para> list0 = new ArrayList<>();
            if(!StringUtils.isEmpty(para)){
                // String.split drops trailing empty strings, so "5,10," yields only two values.
                split = para.split(",");
                if(split.length > 0){
                    dft0 = split[0];
                }
                if(split.length > 1){
                    dft1 = split[1];
                }
                if(split.length > 2){
                    dft2 = split[2];
                }
                if(split.length > 3){
                    dft3 = split[3];
                }
                if(split.length > 4){
                    dft4 = split[4];
                }
                if(split.length > 5){
                    dft5 = split[5];
                }
                if(split.length > 6){
                    dft6 = split[6];
                }
                if(split.length > 7){
                    dft7 = split[7];
                }
            }


            // The date spec is tested with isTrimEmpty, the others with isEmpty. A whitespace-only
            // paraK passes here, but addParas rejects it.
            if(!StringUtils.isTrimEmpty(para0)){
                addParas(para0, list0, dft0);
                list.add(new IndParamsBean.Item(1,"选择日期",list0));
            }

            List<IndParamsBean.Para> list1 = new ArrayList<>();
            String para1 = info.getPara1();
            String para2 = info.getPara2();
            String para3 = info.getPara3();
            String para4 = info.getPara4();
            String para5 = info.getPara5();
            String para6 = info.getPara6();
            String para7 = info.getPara7();
            if(!StringUtils.isEmpty(para1)){
                addParas(para1, list1, dft1);
            }
            if(!StringUtils.isEmpty(para2)){
                addParas(para2, list1, dft2);
            }
            if(!StringUtils.isEmpty(para3)){
                addParas(para3, list1, dft3);
            }
            if(!StringUtils.isEmpty(para4)){
                addParas(para4, list1, dft4);
            }
            if(!StringUtils.isEmpty(para5)){
                addParas(para5, list1, dft5);
            }
            if(!StringUtils.isEmpty(para6)){
                addParas(para6, list1, dft6);
            }
            if(!StringUtils.isEmpty(para7)){
                addParas(para7, list1, dft7);
            }
            // The parameter row is added only when at least one paraK produced an entry.
            if(!ObjectUtils.isEmpty(list1)){
                list.add(new IndParamsBean.Item(2,"指标参数",list1));
            }
        }

        result.setData(list);

        return result;
    }

    /**
     * Splits the spec in para0 on "|" and appends one Para built from its first five fields. When
     * the saved value para1 is non-empty, it replaces the fourth field. Example: "a|b|c|d|e" with
     * para1 "7" gives a, b, c, 7, e, while with para1 null it gives a, b, c, d, e. The spec must
     * hold at least five fields.
     */
    private void addParas(String para0, List<IndParamsBean.Para> list0, String para1) {
        if(StringUtils.isTrimEmpty(para0)){
            return;
        }
        String[] split = para0.split("\\|");
        if(StringUtils.isEmpty(para1)){
            list0.add(new IndParamsBean.Para(split[0],split[1],split[2],split[3],split[4]));
        }else{
            list0.add(new IndParamsBean.Para(split[0],split[1],split[2],para1,split[4]));
        }

    }
}
