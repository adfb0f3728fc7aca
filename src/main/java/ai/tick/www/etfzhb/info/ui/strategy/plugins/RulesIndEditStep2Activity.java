/*
 * Screen for editing one indicator's parameters inside a rule: it loads the indicator description
 * through RulesIndStep2Presenter, turns it into a list of typed rows, and on confirm posts the
 * edited variable on EventBus before closing. launch packs the target slot, function, stock code,
 * type and previous values into the intent; initData reads them back and, when a stock code is
 * present, resolves the stock first so its name can prefix the variable label. loadIndInfo feeds
 * parser's rows to the adapter, and addVar later reads those same rows back, so both depend on the
 * item type codes and on the name row coming first.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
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

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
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

public class RulesIndEditStep2Activity extends BaseActivity<RulesIndStep2Presenter> implements RulesIndStep2Contract.View {
    /**
     * Page label passed to UmengUtils in onResume and onPause to start and end page statistics.
     */
    private static final String mPageName = "第二步：选择指标";
    /**
     * Intent extra keys shared by launch and initData; a key spelled differently on one side would
     * yield null, 0 or false instead of the sent value.
     */
    private static final String FUNC_KEY = "func";
    private static final String INDEX_KEY = "index";
    private static final String TYPE_KEY = "type";
    private static final String CODE_KEY = "code";
    private static final String NAME_KEY = "name";
    private static final String CREATE_KEY = "create";
    private static final String PARA_KEY = "para";
    private static final String USERIND = "userind";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private BaseQuickAdapter mAdapter;
    private String func;
    private int index;
    private String stockName;
    private String stockCode;
    private int type;
    private boolean isCreate;
    /**
     * Comma-separated previous parameter values; in parser, position i overrides the default of
     * the indicator's paraI field.
     */
    private String para;
    /**
     * Forwarded unchanged in the posted AddVarsMessageEvent; only the seven-argument launch sets
     * it, otherwise initData reads false.
     */
    boolean isUserInd = false;

    /**
     * Users without auth are sent to registration instead; the indicator screen opens only when
     * AuthUitls reports auth.
     */
    public static void launch(Context context, int index, String func, String code, int type, String para) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, RulesIndEditStep2Activity.class);
            intent.putExtra(FUNC_KEY, func);
            intent.putExtra(INDEX_KEY, index);
            intent.putExtra(CODE_KEY, code);
            intent.putExtra(TYPE_KEY, type);
            intent.putExtra(PARA_KEY, para);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the other launch but also passes isUserInd, which initData reads with a false
     * default.
     */
    public static void launch(Context context, int index, String func, String code, int type, String para, boolean isUserInd) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, RulesIndEditStep2Activity.class);
            intent.putExtra(FUNC_KEY, func);
            intent.putExtra(INDEX_KEY, index);
            intent.putExtra(CODE_KEY, code);
            intent.putExtra(TYPE_KEY, type);
            intent.putExtra(PARA_KEY, para);
            intent.putExtra(USERIND, isUserInd);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and lower only the status bar is styled, with fitsSystemWindows, and the
        // method returns early; newer versions also colour the navigation bar. In every branch,
        // dark icons are used only when night mode is explicitly off.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();

                return;
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
                return;
            }
        }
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

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the list is resized
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleBar.getCenterTextView().setText("修改参数");
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 3: right text (confirm), 2: left button (back)
                if (action == 3) {
                    // addVar must run before finish because it reads the adapter rows; with an
                    // empty list it posts nothing, and the screen still closes.
                    addVar();
                    finish();
                } else if (action == 2) {
                    onBackPressed();
                }
            }
        });
    }


    /**
     * Rebuilds the variable from the adapter rows: s3 starts with the first row's function name,
     * each date row appends _value to it, and each non-empty parameter value is appended to both
     * s3 and paras2. Example: function MA, name X, date 3, params 5 and 10, stock S give s3
     * MA_3,5,10, paras2 5,10 and label S3天前X(5,10).
     */
    private void addVar() {
        List data = mAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // The first row is expected to be parser's name row (type 0), which supplies both the
        // function name and the display name.
        IndParamsBean.Item first = (IndParamsBean.Item) data.get(0);
        String funcName = first.getFuncName();
        StringBuilder s3 = new StringBuilder(funcName);
        String indName = first.getIndName();
        // Holds the parameter list of the last type 2 row seen; below it decides whether the label
        // gets a parenthesised value list.
        List<IndParamsBean.Para> paras3 = null;
        StringBuilder paras2 = new StringBuilder();
        for (Object obj : data) {
            IndParamsBean.Item item = (IndParamsBean.Item) obj;
            int itemType = item.getItemType();
            if (itemType == 1) {
                List<IndParamsBean.Para> paras = item.getParas();
                if (null != paras) {
                    String dft = paras.get(0).getDft();
                    s3.append("_").append(dft);
                    // A value of 0 still goes into s3 as _0 but adds no days-ago prefix to the
                    // label.
                    if (!"0".equals(dft)) {
                        indName = String.format("%s%s", String.format("%s天前", dft), indName);
                    }
                }
            } else if (itemType == 2) {
                paras3 = item.getParas();
                if (null != paras3) {
                    for (IndParamsBean.Para para : paras3) {
                        // Blank values are skipped in both strings, so a parameter left blank
                        // shifts every later value one place left.
                        if (!StringUtils.isEmpty(para.getDft())) {
                            paras2.append(para.getDft()).append(",");
                            s3.append(",").append(para.getDft());
                        }
                    }
                }
            }
        }
        // deleteCharAt changes paras2 itself, so the trailing comma is gone both here and in the
        // later paras2.toString(); 5,10, becomes 5,10.
        String substring = paras2.length() > 0 ? paras2.deleteCharAt(paras2.length() - 1).toString() : "";
        // The stock name prefixes the label only when it is set and is not one of the placeholder
        // names 无 or 默认; stockName stays null unless loadSearchResult found a stock.
        if (!StringUtils.isEmpty(stockName) && !"无".equals(stockName) && !"默认".equals(stockName))
            indName = String.format("%s%s", stockName, indName);
        // The parenthesised form is chosen by whether the last parameter list is non-empty, not by
        // whether substring has any text.
        String p = paras3 != null && !ObjectUtils.isEmpty(paras3) ? String.format("%s(%s)", indName, substring) : indName;
        // Sends label, values, expression string and stock code together with the slot index, type
        // and both flags; isCreate is always false on this screen because initData sets it so.
        EventBus.getDefault().post(new AddVarsMessageEvent(
                new RulesBean.Var(p,
                        paras2.toString(),
                        s3.toString(), stockCode),
                index, true, type, isCreate, isUserInd));
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent).build().inject(this);

    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        // Horizontal swipes do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is accepted only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull reloads the indicator; loadIndInfo ends the refresh animation whether or
                // not data came back.
                mPresenter.getData(func);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; loadIndInfo supplies them later.
        mAdapter = new IndInfoAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, replacing the rows shows no change animation.
        mRecyclerView.setItemAnimator(null);
    }


    @Override
    public void initData() {
        // Without an intent nothing is read and no load starts.
        if (null == getIntent()) {
            return;
        }
        func = getIntent().getStringExtra(FUNC_KEY);
        isUserInd = getIntent().getBooleanExtra(USERIND, false);
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        stockCode = getIntent().getStringExtra(CODE_KEY);
        para = getIntent().getStringExtra(PARA_KEY);
        index = getIntent().getIntExtra(INDEX_KEY, 0);
        isCreate = false;
        // With a stock code the stock is looked up first and loadSearchResult starts the indicator
        // load; without one the indicator loads at once and the label gets no stock prefix.
        if (!StringUtils.isEmpty(stockCode)) {
            mPresenter.getSearchStocks(stockCode);
        } else {
            mPresenter.getData(func);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_indicator_info;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void loadIndInfo(IndInfoBean bean) {

        // An empty bean ends the pull-to-refresh state and shows the empty page instead of rows.
        if (ObjectUtils.isEmpty(bean)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        IndParamsBean indParamsBean = parser(bean);
        mAdapter.setNewData(indParamsBean.getData());
        // All rows arrive in one response, so load-more is closed at once; passing true hides the
        // end footer.
        mAdapter.loadMoreEnd(true);
        mPtrFrameLayout.refreshComplete();
        showSuccess();

    }

    /**
     * Turns the bean into ordered rows: the name row, a description row when the introduction is
     * not blank, a date row from para0, and one parameter row grouping para1 to para7, each added
     * only when its source has content.
     */
    private IndParamsBean parser(IndInfoBean bean) {
        IndParamsBean indParamsBean = new IndParamsBean();
        List<IndParamsBean.Item> list = new ArrayList<>();
        if (null != bean) {
            String indName = bean.getIndname();
            String funcName = bean.getFuncname();
            String introduce = bean.getIntroduce();
            // item types: 0 name, 1 date, 2 params, 3 description
            list.add(new IndParamsBean.Item(0, "已选择指标", indName, funcName));
            if (!StringUtils.isTrimEmpty(introduce)) {
                list.add(new IndParamsBean.Item(3, "指标说明", introduce));
            }
            String para0 = bean.getPara0();
            List<IndParamsBean.Para> para0s = new ArrayList<>();
            String dft0 = null;
            String dft1 = null;
            String dft2 = null;
            String dft3 = null;
            String dft4 = null;
            String dft5 = null;
            String dft6 = null;
            String dft7 = null;
            // Previous values are matched by position, not by count: value 0 goes to para0, value
            // 1 to para1 and so on, so 3,5,10 gives date 3, para1 5 and para2 10, and values past
            // the eighth are ignored.
            if (!StringUtils.isEmpty(para)) {
                String[] paraArr = para.split(",");
                if (paraArr.length > 0) {
                    dft0 = paraArr[0];
                }
                if (paraArr.length > 1) {
                    dft1 = paraArr[1];
                }

                if (paraArr.length > 2) {
                    dft2 = paraArr[2];
                }
                if (paraArr.length > 3) {
                    dft3 = paraArr[3];
                }
                if (paraArr.length > 4) {
                    dft4 = paraArr[4];
                }
                if (paraArr.length > 5) {
                    dft5 = paraArr[5];
                }
                if (paraArr.length > 6) {
                    dft6 = paraArr[6];
                }
                if (paraArr.length > 7) {
                    dft7 = paraArr[7];
                }
            }
            // para0 uses the trim check, so a whitespace-only date spec adds no date row; the
            // later fields use isEmpty and rely on the trim check inside addParas.
            if (!StringUtils.isTrimEmpty(para0)) {
                addParas(para0, para0s, dft0);
                list.add(new IndParamsBean.Item(1, "选择日期", para0s));

            }
            List<IndParamsBean.Para> paras = new ArrayList<>();
            String para1 = bean.getPara1();
            String para2 = bean.getPara2();
            String para3 = bean.getPara3();
            String para4 = bean.getPara4();
            String para5 = bean.getPara5();
            String para6 = bean.getPara6();
            String para7 = bean.getPara7();
            if (!StringUtils.isEmpty(para1)) {
                addParas(para1, paras, dft1);
            }
            if (!StringUtils.isEmpty(para2)) {
                addParas(para2, paras, dft2);
            }
            if (!StringUtils.isEmpty(para3)) {
                addParas(para3, paras, dft3);
            }
            if (!StringUtils.isEmpty(para4)) {
                addParas(para4, paras, dft4);
            }
            if (!StringUtils.isEmpty(para5)) {
                addParas(para5, paras, dft5);
            }
            if (!StringUtils.isEmpty(para6)) {
                addParas(para6, paras, dft6);
            }
            if (!StringUtils.isEmpty(para7)) {
                addParas(para7, paras, dft7);
            }
            // The parameter row is added only if at least one of para1 to para7 produced an entry.
            if (!ObjectUtils.isEmpty(paras)) {
                list.add(new IndParamsBean.Item(2, "指标参数", paras));
            }
        }
        indParamsBean.setData(list);
        return indParamsBean;
    }

    /**
     * Parses one pipe-separated spec into a Para; the spec needs at least five fields, and the
     * fourth field is the default, which dft replaces when non-empty. Example: a|b|c|d|e with dft
     * 7 gives fields a, b, c, 7, e.
     */
    private void addParas(String para, List<IndParamsBean.Para> paras, String dft) {
        // Blank or whitespace-only specs leave the list unchanged.
        if (StringUtils.isTrimEmpty(para)) {
            return;
        }
        String[] paraArr = para.split("\\|");
        if (StringUtils.isEmpty(dft)) {
            paras.add(new IndParamsBean.Para(paraArr[0],
                    paraArr[1],
                    paraArr[2],
                    paraArr[3],
                    paraArr[4]));
        } else {
            paras.add(new IndParamsBean.Para(paraArr[0],
                    paraArr[1],
                    paraArr[2],
                    dft,
                    paraArr[4]));
        }

    }

    @Override
    public void loadSearchResult(List<StockBean> beans) {
        // Only the first match is used, and its code replaces the one from the intent; with no
        // match nothing is loaded and stockName stays null.
        if (!CollectionUtils.isEmpty(beans)) {
            StockBean stockBean = beans.get(0);
            stockName = stockBean.getName();
            stockCode = stockBean.getCode();
            mPresenter.getData(func);
        }
    }
}
