/*
 * Collects a minimum, maximum and step for one comparison value of a strategy and sends them to
 * the presenter's batchCreate. launch checks login and packs the strategy id, title, type,
 * summary, model, position and parameter item into intent extras. initData reads them, then
 * cfgData builds a fixed six-row list. Rows 0–2 open other strategy pages through router URLs, and
 * rows 3–5 are edited through a numeric input dialog. onSubmit reads rows 2–5 by index, validates
 * them, disables the button and submits; loadData handles the reply and re-enables the button.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BatchCreateResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.ParaValuelist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzParaCfgAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 优化参数配置Activity
 */
public class OpzValueCfgActivity extends BaseActivity<OpzStaPresenter>
        implements OpzStaContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.submit_btn)
    View submitBtn;

    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;

    /**
     * Holds exactly the six MoreConfigBean rows built in cfgData; the click switch and onSubmit
     * both address rows by these fixed indices, so changing the row order breaks both.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Parameter item from the ITEM extra; onSubmit reads its rule type, rule number and value, so
     * it must be non-null by the time the user submits.
     */
    private ParaValuelist.Item item;
    private String stid;
    private String title;
    private String type;
    private String smy;
    private String model;
    /**
     * Stays -1 unless initData parses a non-empty POS extra; it is forwarded as valuePos or pos in
     * the router URLs for rows 1 and 2.
     */
    private int pos = -1;
    private final String mPageName = "策略优化";

    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String STID = "stid";
    public static final String SMY = "smy";
    public static final String MODEL = "model";
    public static final String ITEM = "item";
    public static final String POS = "pos";

    /**
     * Users without auth are sent to registration and nothing else starts. pos travels as a String
     * and is parsed to int only in initData.
     */
    public static void launch(Context context, String stid, String title, String type
            , String smy, String model, String pos, ParaValuelist.Item item) {

        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, OpzValueCfgActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, type);
        intent.putExtra(SMY, smy);
        intent.putExtra(MODEL, model);
        intent.putExtra(POS, pos);
        // The item goes in as a Serializable extra because initData reads it back with
        // getSerializableExtra.
        intent.putExtra(ITEM, item);
        context.startActivity(intent);
    }


    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true);
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new OpzParaCfgAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is switched on, but cfgData calls loadMoreEnd(true) right after filling the
        // list, so the list stays a single page.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);

        //设置加载更多View
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        mAdapter.setLoadMoreView(customLoadMoreView);

        mAdapter.setOnItemClickListener(((baseQuickAdapter, view1, position) -> {
            // Cast to MoreConfigBean is valid because cfgData only adds that type; the item is
            // used only by rows 3–5.
            MoreConfigBean item = (MoreConfigBean) baseQuickAdapter.getItem(position);
            switch (position) {
                case 0:
                    Routers.open(this, "myetf://strategy/model" + model + "?stid=" + stid);
                    break;
                case 1:
                    Routers.open(this, "myetf://strategy/optimize?stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&valuePos=" + pos);
                    break;
                case 2:
                    Routers.open(this, "myetf://strategy/para/valuelist?type=比较值优化&stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&pos=" + pos);
                    break;

                case 3:
                case 4:
                case 5:
                    onVal(baseQuickAdapter, item);
                    break;
                default:
                    break;
            }
        }));
    }


    /**
     * Prefills the dialog with the row's current key unless it is blank or the "未设置" placeholder.
     * On confirm it refuses empty or non-numeric text and keeps the dialog open. Otherwise it
     * stores the raw text as the row's key and refreshes the list, and onSubmit later parses that
     * text as a float.
     */
    private void onVal(BaseQuickAdapter baseQuickAdapter, MoreConfigBean item) {
        String title = item.getName() != null ? item.getName() : "";
        String inputHint = "请输入" + "数值";
        String inputText = "";
        if (!StringUtils.isTrimEmpty(item.getKey()) && !"未设置".equals(item.getKey())) {
            inputText = item.getKey();
        }


        // CircleColor.divider is set through the class, so this color also applies to any
        // CircleDialog shown later, not just this one.
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle(title)
                .setInputHint(inputHint)
                .setInputText(inputText)
                .setInputShowKeyboard(true) //显示键盘
                .setInputEmoji(false)   //禁止表情
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configInput((InputParams params) -> {
                    params.gravity = Gravity.CENTER_VERTICAL;//输入框的文字对齐方式
                    // The keyboard permits digits, a sign and a decimal point, but the typed text
                    // can still be malformed, so the isNumeric check in the confirm handler is
                    // what guards the saved value.
                    params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;//输入类型为数字、正负号与小数点
                    params.textColor = getResources().getColor(R.color.black_a1);//设置输入框文字颜色
                    params.textSize = 13;//输入框里的文字大小
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (String input, View button) -> {
                    if ((StringUtils.isEmpty(input))) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "输入值不能为空");
                        return false; //返回false时对话框不会消失
                    } else {

                        if (!NumberUtils.isNumeric(input)) {
                            T("输入值必须为数字");
                            return false;
                        }
                        // Overwrites the "未设置" placeholder, so onSubmit's unset checks now pass
                        // for this row.
                        item.setKey(input);
                        baseQuickAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.black_a4);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * With no intent the method returns before cfgData, leaving the list empty; cfgData must run
     * after the fields are set because rows 0–2 display title, type and smy.
     */
    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        this.stid = getIntent().getStringExtra(STID);
        this.title = getIntent().getStringExtra(TITLE);
        this.type = getIntent().getStringExtra(TYPE);
        this.smy = getIntent().getStringExtra(SMY);
        this.model = getIntent().getStringExtra(MODEL);
        this.item = (ParaValuelist.Item) getIntent().getSerializableExtra(ITEM);
        String pos = getIntent().getStringExtra(POS);
        if (!StringUtils.isEmpty(pos)) {
            this.pos = Integer.parseInt(pos);
        }

        cfgData();
    }

    @OnClick({R.id.submit_btn})
    void onSubmit() {
        String uid = UUIDUtils.getLoggedUID();
        // Row 2's key starts as the smy extra and is sent as the change type; rows 3–5 give min,
        // max and step as text.
        MoreConfigBean changeType = (MoreConfigBean) mAdapter.getData().get(2);
        String min = ((MoreConfigBean) mAdapter.getData().get(3)).getKey();
        String max = ((MoreConfigBean) mAdapter.getData().get(4)).getKey();
        String step = ((MoreConfigBean) mAdapter.getData().get(5)).getKey();

        if (StringUtils.isEmpty(min) || "未设置".equals(min)) {
            T("请输入最小值");
            return;
        }

        if (StringUtils.isEmpty(max) || "未设置".equals(max)) {
            T("请输入最大值");
            return;
        }

        if (StringUtils.isEmpty(step) || "未设置".equals(step)) {
            T("请输入步长");
            return;
        }

        // Zero and negatives are rejected: step "0" or "-0.5" stops here.
        if (NumberUtils.lte(Float.parseFloat(step), 0f)) {
            T("输入的步长需大于0");
            return;
        }

        // Equal bounds are also rejected, because gte is used: min 5 with max 5 stops here.
        if (NumberUtils.gte(Float.parseFloat(min), Float.parseFloat(max))) {
            T("最小值不能大于最大值");
            return;
        }
        // Fallback that re-enables the button after 13 s if no reply has come back through
        // loadData. The null check matters because unbinding clears submitBtn once the screen is
        // torn down.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (submitBtn != null) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);
                }
            }
        }, 13000);

        // Disabling before the request blocks duplicate submissions while it is in flight;
        // loadData or the timer above turns the button back on.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
        // max is passed before min. The last argument goes through the float's shortest decimal
        // text, so 0.1f is sent as "0.1". toPlainString avoids exponent notation.
        mPresenter.batchCreate(uid, stid, "2", changeType.getKey()
                , null, null, null, item.getRuletype(), item.getRulenumber() + ""
                , max, min, step, null, null
                , null, null
                , null, new BigDecimal(Float.toString(item.getValue().floatValue())).stripTrailingZeros().toPlainString());
    }

    /**
     * Three API bands: up to 5.1 also fits system windows, up to 7.1 styles only the status bar,
     * and later versions style the navigation bar too. Each band uses dark font and icons when
     * night mode is MODE_NIGHT_NO, and light ones otherwise.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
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

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();

        titleBar.setListener((v, action, extra) -> {
            // 左侧按钮或左侧文字：返回
            if (action == 2 || action == 1) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under mPageName; onPause ends them under the same name, so the
        // two must stay paired.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * The last constructor argument of each row matches its list index. Rows 3–5 start with the
     * "未设置" placeholder, which both onVal and onSubmit treat as unset. showSuccess is called only
     * after the data is in place.
     */
    public void cfgData() {


        List<MoreConfigBean> cfgBeanList = new ArrayList<>();
        cfgBeanList.add(new MoreConfigBean(1, "策略名称", title, null, 0));
        cfgBeanList.add(new MoreConfigBean(1, "优化类型", type, null, 1));
        cfgBeanList.add(new MoreConfigBean(1, "比较值", smy, null, 2));
        cfgBeanList.add(new MoreConfigBean(1, "最小值", "未设置", null, 3));
        cfgBeanList.add(new MoreConfigBean(1, "最大值", "未设置", null, 4));
        cfgBeanList.add(new MoreConfigBean(1, "步长", "未设置", null, 5));

        mAdapter.setNewData(cfgBeanList);
        mAdapter.loadMoreEnd(true);

        showSuccess();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_opz_para_cfg;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * Retry does nothing here; the list is built locally and never reloaded from the network.
     */
    @Override
    public void onRetry() {

    }

    /**
     * 批量创建回调
     */
    @Override
    public void loadData(BatchCreateResult batchCreateResult, ExceptionBean e) {
        // A 500 error only shows a toast and leaves the form usable. Other error codes go to
        // showError, as does a non-empty forbidden message. A null result with no error shows a
        // network toast. Only a clean result opens the batch list.
        if (e != null) {
            if (e.getCode() == 500) {
                T(e.getMsg());
            } else {
                showError(e.getMsg());
            }
        } else {
            if (batchCreateResult != null) {
                if (!StringUtils.isEmpty(batchCreateResult.getForbidden())) {
                    showError(batchCreateResult.getForbidden());
                } else {
                    StrategyBatchListActivity.launch(this);
                }
            } else {
                T("网络或服务异常");
            }
        }
        // Re-enabled on every path, so the user can correct input or retry after any outcome.
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

}
