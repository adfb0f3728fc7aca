/*
 * Lets a logged-in user set up a batch optimization run over one indicator parameter of a
 * strategy. launch sends users without auth to registration, and otherwise packs the extras that
 * initData reads back. initData parses the allowed range and value type from info, and cfgData
 * builds six rows whose fixed positions the click listener and onSubmit both rely on. Rows 0 to 2
 * open routes, and rows 3 to 5 open a numeric dialog that writes into the row's key. onSubmit
 * validates those keys, disables the button and calls the presenter's batchCreate, and loadData
 * handles the reply and re-enables the button.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BatchCreateResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.ParaIndlist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzParaCfgAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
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
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * mPresenter is injected through initInjector, and the presenter answers each batchCreate call
 * through loadData.
 */
public class OpzParaCfgActivity extends BaseActivity<OpzStaPresenter> implements OpzStaContract.View {


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the six MoreConfigBean rows; their order is set in cfgData and read by position
     * elsewhere.
     */
    private BaseQuickAdapter mAdapter;

    @BindView(R.id.submit_btn)
    View submitBtn;
    /**
     * The enabled and disabled colours of the submit button; loadData restores the first and
     * onSubmit applies the second.
     */
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;

    private String stid;
    private String title;
    private String type;
    private String smy;
    private String info;
    private String model;
    /**
     * The indicator being optimized; onSubmit takes indfunc, parapos, parainfo and paravalue from
     * it.
     */
    private ParaIndlist.Item item;
    /**
     * Stays -1 when the POS extra is empty; it is passed on in the route URLs for rows 1 and 2.
     */
    private int pos = -1;
    /**
     * min and max come from info in initData and stay 0 when info is blank; they bound the inputs
     * for rows 3 and 4.
     */
    private float min, max, skip;
    /**
     * When it is "int" the dialog hint asks for an integer, otherwise for a number; it changes
     * only the wording, not the check.
     */
    private String valueType;
    private final String mPageName = "策略优化";

    /**
     * pos arrives as a String and is parsed to an int in initData, so it must hold digits or be
     * empty.
     */
    public static void launch(Context context, String stid, String title, String type, String smy, String info, String model, String pos, ParaIndlist.Item item) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, OpzParaCfgActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, type);
        intent.putExtra(SMY, smy);
        intent.putExtra(INFO, info);
        intent.putExtra(MODEL, model);
        intent.putExtra(POS, pos);
        intent.putExtra(ITEM, item);
        context.startActivity(intent);
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Building the component and injecting sets mPresenter, so this must run before onSubmit
        // can call batchCreate.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * Extra keys shared by launch and initData; changing one side alone loses that value.
     */
    public static final String STID = "stid";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String SMY = "smy";
    public static final String INFO = "info";
    public static final String MODEL = "model";
    public static final String POS = "pos";
    public static final String ITEM = "item";

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(OpzParaCfgActivity.this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(OpzParaCfgActivity.this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mRecyclerView.setAdapter(mAdapter = new OpzParaCfgAdapter(OpzParaCfgActivity.this, null));
        // Load-more is switched on, but cfgData calls loadMoreEnd(true) right after filling the
        // list, because every row is built locally.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The switch keys on the row position, so it must follow the row order in cfgData.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            MoreConfigBean mcb = (MoreConfigBean) baseQuickAdapter.getItem(i);
            switch (i) {
                case 0:
                    Routers.open(OpzParaCfgActivity.this, "myetf://strategy/model" + model + "?stid=" + stid);
                    break;
                case 1:
                    // Only title is URI-encoded, since it may hold spaces or non-ASCII text; stid
                    // and model go in as they are.
                    Routers.open(OpzParaCfgActivity.this, "myetf://strategy/optimize?stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&paraPos=" + pos);
                    break;
                case 2:
                    Routers.open(OpzParaCfgActivity.this, "myetf://strategy/para/indlist?type=指标参数优化&stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model + "&pos=" + pos);
                    break;
                case 3:
                case 4:
                    // Minimum and maximum are limited to the [min, max] range from info; the step
                    // in row 5 has no bounds.
                    onVal(baseQuickAdapter, mcb, min, max);
                    break;
                case 5:
                    onVal(baseQuickAdapter, mcb, null, null);
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick(R.id.submit_btn)
    void onSubmit() {
        String mSpUUID = UUIDUtils.getLoggedUID();
        // Rows are read by position: 2 is the indicator parameter, 3 the minimum, 4 the maximum
        // and 5 the step, each key holding either the placeholder or the dialog input.
        MoreConfigBean indlistBean = (MoreConfigBean) mAdapter.getData().get(2);
        String _min = ((MoreConfigBean) mAdapter.getData().get(3)).getKey();
        String _max = ((MoreConfigBean) mAdapter.getData().get(4)).getKey();
        String _skip = ((MoreConfigBean) mAdapter.getData().get(5)).getKey();
        // The placeholder text that cfgData puts in the row counts as unset, just like an empty
        // key.
        if (StringUtils.isEmpty(_min) || "未设置".equals(_min)) {
            T("请输入最小值");
            return;
        }
        if (StringUtils.isEmpty(_max) || "未设置".equals(_max)) {
            T("请输入最大值");
            return;
        }
        if (StringUtils.isEmpty(_skip) || "未设置".equals(_skip)) {
            T("请输入步长");
            return;
        }
        if (NumberUtils.lte(Float.parseFloat(_skip), 0)) {
            T("输入的步长需大于0");
            return;
        }
        // Both values are parsed to float, so text such as "10" and "9.5" is compared as numbers
        // rather than as strings.
        if (NumberUtils.gte(Float.parseFloat(_min), Float.parseFloat(_max))) {
            T("最小值不能大于最大值");
            return;
        }

        // A fallback re-enables the button after 13 seconds in case loadData is never called; the
        // null check covers views cleared by unbind.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (submitBtn != null) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);
                }
            }
        }, 13000);
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);

        // The fixed "1" and the nulls keep their places in the argument list; _max comes before
        // _min, and _skip follows them.
        mPresenter.batchCreate(mSpUUID, stid, "1",
                indlistBean.getKey(),
                item.getIndfunc(),
                String.valueOf(item.getParapos()),
                item.getParainfo(),
                null, null, _max, _min, _skip, null, null, null, null, null,
                item.getParavalue()
        );
    }


    /**
     * Shows a numeric input dialog for one row; passing both bounds turns on the range check.
     * Accepted text becomes the row's key, which onSubmit reads later. For example, min 5, max 60
     * and valueType "int" give the hint "请输入范围为[5,60]的整数".
     */
    private void onVal(BaseQuickAdapter adapter, MoreConfigBean mcb, Float lower, Float upper) {
        String title = mcb.getName() != null ? mcb.getName() : "";
        String ivs = "int".equals(valueType) ? "整数" : "数值";
        String inputHint = "请输入" + ivs;
        if (lower != null && upper != null)
            inputHint = String.format("请输入范围为[%s,%s]的%s", MyUtils.format(lower, "#0"), MyUtils.format(upper, "#0"), ivs);

        // Fills in an earlier answer, but not the placeholder, which would otherwise show as text
        // to edit.
        String leftText = !StringUtils.isTrimEmpty(mcb.getKey()) && !"未设置".equals(mcb.getKey()) ? mcb.getKey() : "";
        //颜色
        CircleColor.divider = getResources().getColor(R.color.black_a7);

        //创建
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle(title)//主标题
                .setInputHint(inputHint)
                .setInputText(leftText)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);// 背景色
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    // The keyboard allows a sign and a decimal point, so negative and fractional
                    // values can be typed.
                    params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    params.textColor = getResources().getColor(R.color.black_a1);
                    params.strokeColor = getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (input, v) -> {
                    if (StringUtils.isEmpty(input)) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "输入值不能为空");
                        return false;//如果值有问题，则拦截掉弹窗关闭事件，那么弹窗不关闭
                    }
                    if (!NumberUtils.isNumeric(input)) {
                        T("输入值必须为数字");
                        return false;//如果值有问题，则拦截掉弹窗关闭事件，那么弹窗不关闭
                    }
                    // Uses the same wording as the hint, so the toast names the same range.
                    if (lower != null && upper != null) {//limit
                        if (!NumberUtils.checkRange(input, lower, upper)) {
                            T(String.format("请输入范围为[%s,%s]的%s", MyUtils.format(lower, "#0"), MyUtils.format(upper, "#0"), ivs));
                            return false;//如果值有问题，则拦截掉弹窗关闭事件，那么弹窗不关闭

                        }
                    }
                    // Stores the text exactly as typed; onSubmit parses it again at submit time.
                    mcb.setKey(input);
                    // Refreshing the whole list shows the new key in the row.
                    adapter.notifyDataSetChanged();
                    return true;//关闭对话框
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


    @Override
    public void initData() {
        // With no intent, cfgData is skipped and the list stays empty.
        if (getIntent() == null) return;
        stid = getIntent().getStringExtra(STID);
        title = getIntent().getStringExtra(TITLE);
        type = getIntent().getStringExtra(TYPE);
        smy = getIntent().getStringExtra(SMY);
        info = getIntent().getStringExtra(INFO);
        model = getIntent().getStringExtra(MODEL);
        item = (ParaIndlist.Item) getIntent().getSerializableExtra(ITEM);
        String _pos = getIntent().getStringExtra(POS);
        if (!StringUtils.isEmpty(_pos))
            pos = Integer.parseInt(_pos);

        // info is split on "|": field 2 gives the value type and field 4 holds "min,max". For
        // example, "a|b|int|c|1,20" gives min 1, max 20 and valueType "int".
        if (!StringUtils.isTrimEmpty(info)) {
            String[] ranges = info.split("\\|");
            min = Float.parseFloat(ranges[4].split(",")[0]);
            max = Float.parseFloat(ranges[4].split(",")[1]);
            valueType = ranges[2];
        }
        cfgData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Styles the bars in three API ranges: up to 22 it also fits system windows, up to 25 it
        // colours only the status bar, and later versions colour the navigation bar too. Dark
        // icons are used only when night mode is off.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
        else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            //状态栏 + 导航栏
        else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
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
            // Only the left button or left text acts on the title bar; other actions are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_opz_para_cfg;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under the page name; onPause ends the same pair.
        UmengUtils.startStatistics(this, getClass(), "策略优化");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), "策略优化");
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is off, so the screen closes only through back or the title bar.
        return false;
    }

    /**
     * Rows go in at positions 0 to 5, and each row's last constructor argument equals its
     * position. Rows 3 to 5 start with the placeholder text, which onSubmit rejects until the
     * dialog replaces it.
     */
    public void cfgData() {
        List<MoreConfigBean> tmpList = new ArrayList<>();
        tmpList.add(new MoreConfigBean(1, "策略名称", title, null, 0));
        tmpList.add(new MoreConfigBean(1, "优化类型", type, null, 1));
        tmpList.add(new MoreConfigBean(1, "指标参数", smy, null, 2));
        tmpList.add(new MoreConfigBean(1, "最小值", "未设置", null, 3));
        tmpList.add(new MoreConfigBean(1, "最大值", "未设置", null, 4));
        tmpList.add(new MoreConfigBean(1, "步长", "未设置", null, 5));
        mAdapter.setNewData(tmpList);
        mAdapter.loadMoreEnd(true);
        showSuccess();
    }

    @Override
    public void loadData(BatchCreateResult data, ExceptionBean eb) {
        // Code 500 only shows a toast and keeps the form; any other error replaces the screen with
        // an error view.
        if (eb != null) {
            if (eb.getCode() == 500) {
                T(eb.getMsg());
            } else {
                showError(eb.getMsg());
            }
        } else if (data != null) {
            // A non-empty forbidden message is shown as an error instead of opening the batch
            // list.
            if (!StringUtils.isEmpty(data.getForbidden())) {
                showError(data.getForbidden());
            } else {
                StrategyBatchListActivity.launch(OpzParaCfgActivity.this);
            }
        } else {
            T("网络或服务异常");
        }
        // Re-enables the button on every outcome, without waiting for the 13-second fallback.
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }
}
