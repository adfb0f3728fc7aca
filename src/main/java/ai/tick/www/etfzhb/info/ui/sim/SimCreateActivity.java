/*
 * Screen for setting up, or resetting, a simulated follow of a strategy. The user fills four rows
 * (strategy, capital, initial positions, follow time) and submits them through SimCreatePresenter.
 * The rows live in models at fixed positions 0 to 3, which the click switch, the pickers and the
 * capital dialog share: each replaces its row and refreshes that position after changing the
 * matching field. A plain submit runs create directly; a reset first runs op on the old follow and
 * runs create only if that succeeds, while isSubmitting blocks repeat taps until a result arrives.
 * A strategy chosen elsewhere arrives as an AddStaMessageEvent and rebuilds the rows.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddStaMessageEvent;
import ai.tick.www.etfzhb.event.SimCreateMessageEvent;
import ai.tick.www.etfzhb.info.bean.FollowOpBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimCreateActivity extends BaseActivity<SimCreatePresenter> implements SimCreateContract.View {

    /**
     * Page name reported to the statistics calls in onResume and onPause.
     */
    private static final String mPageName = "模拟跟单设置";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mCfgRecyclerView;

    private BaseQuickAdapter mCfgAdapter;

    /**
     * Backing list of the adapter: index 0 strategy, 1 capital, 2 initial positions, 3 follow
     * time. These indices are hard-coded in the click switch, in each models.set call and in the
     * scroll on a missing time, so reordering rows means updating all of them.
     */
    private List<NoticeConfigBean> models;
    /**************
     * 模拟跟单参数
     ***************/
    private String stid;//策略id
    private String title;//策略名称
    private String nickname;//作者名

    /**
     * Replaced only by an entry that passes the checks in onSetInitCap.
     */
    private BigDecimal initcap = new BigDecimal(1000000);//初始金额
    /**
     * 0 means no and 1 means yes, matching the index of the option picked in onInitPos.
     */
    private int initpos;//是否同步持仓
    /**
     * The placeholder text also marks an unset time: submission is refused while timeset still
     * equals it.
     */
    private String timeset = "请选择";//跟单时间点

    /**
     * Read with default 0 when the extra is absent, and only sent to op when reset is true.
     */
    private Integer followid;
    private boolean reset;//是否是重置跟单
    /**
     * Set when the submit button starts work. It is cleared on a validation failure or when a
     * result callback finishes, so taps during a request are ignored.
     */
    private boolean isSubmitting;

    public static void launch(Context context, String stid, String title, String nickname) {
        // Without login the registration screen opens instead, and none of the extras are passed
        // on.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SimCreateActivity.class);
        intent.putExtra("stid", stid);
        intent.putExtra("title", title);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    /**
     * Variant for resetting an existing follow. It also carries followid and the reset flag, which
     * make the submit button run op before create.
     */
    public static void launch(Context context, int followid, String stid, String title, String nickname, boolean reset) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SimCreateActivity.class);
        intent.putExtra("followid", followid);
        intent.putExtra("stid", stid);
        intent.putExtra("title", title);
        intent.putExtra("nickname", nickname);
        intent.putExtra("reset", reset);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //兼容两套样式
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN shifts the window instead of resizing it while the keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRetry() {
        // Rereads the intent and rebuilds the list and footer. Capital, positions and time keep
        // their values because defaultValues reads those fields, while strategy id, title and
        // nickname revert to the intent's values.
        initData();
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
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent//
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sim_cfg_step2;
    }

    private void initViews() {
        defaultValues();
        //适配器
        mCfgAdapter = new NoticeCfgAdapter(this, models);
        mCfgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线
        mCfgRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mCfgRecyclerView.setAdapter(mCfgAdapter);
        //分页
        mCfgAdapter.setEnableLoadMore(false);
        mCfgRecyclerView.setHasFixedSize(true);
        mCfgRecyclerView.setNestedScrollingEnabled(false);
        mCfgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the row index in models, so each case opens the editor for that
                // row; other positions do nothing.
                switch (position) {
                    case 0:
                        StaMineTabActivity.launch(SimCreateActivity.this, true);
                        break;
                    case 1:
                        onSetInitCap();
                        break;
                    case 2:
                        onInitPos();
                        break;
                    case 3:
                        tradeTimeChoose();
                        break;
                }
            }
        });

        // Clears any footer left by an earlier initViews run before adding the submit button, so
        // onRetry does not stack buttons.
        mCfgAdapter.removeAllFooterView();
        View footNetErrView = LayoutInflater.from(this).inflate(R.layout.layout_sim_save_btn,//
                (ViewGroup) mCfgRecyclerView.getParent(), false);
        mCfgAdapter.addFooterView(footNetErrView);
        footNetErrView.findViewById(R.id.submit_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before validation, so a second tap during the checks or the
                // request returns here.
                if (isSubmitting) {
                    return;
                }
                isSubmitting = true;
                if ("请选择".equals(timeset)) {
                    T("请设置跟单时间点");
                    // Row 3 holds the follow time, so the list scrolls to the missing field. The
                    // flag is cleared because no request was started.
                    mCfgRecyclerView.smoothScrollToPosition(3);
                    isSubmitting = false;
                    return;
                } else {
                    showLoadingDialog();
                    // A reset first calls op on the existing follow, and loadOpResult calls
                    // submitCreate on success, so the loading dialog stays up across both
                    // requests.
                    if (reset) {
                        mPresenter.op(followid);
                    } else {
                        //新增跟单
                        submitCreate();
                    }
                }

            }
        });
        showSuccess();
    }


    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        nickname = intent.getStringExtra("nickname");
        // Missing extra yields 0, which is what a plain create launch leaves here.
        followid = intent.getIntExtra("followid", 0);
        stid = intent.getStringExtra("stid");
        reset = intent.getBooleanExtra("reset", false);
        initViews();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    /**
     * 生成默认配置项
     */
    private void defaultValues() {
        // Always builds a new list from the current fields. Callers must therefore create the
        // adapter afterwards, as initViews does, or hand it the new list, as onMessageEvent does.
        models = new ArrayList<>();
        // Row 0 uses type 9 and shows title and author. The other rows use type 3 with two values,
        // which differ only for initial positions: initpos 1 gives "1" and "是".
        models.add(new NoticeConfigBean(9, "跟单策略名", "策略作者", title, nickname));
        models.add(new NoticeConfigBean(3, "投入资金量", "当前策略投入资金，单位：元", MyUtils.formatMoney(initcap), MyUtils.formatMoney(initcap)));
        models.add(new NoticeConfigBean(3, "是否初始持仓", "是否同步策略的最新持仓", initpos+"", initpos==0?"否":"是"));
        models.add(new NoticeConfigBean(3, "跟单时间点", "支持指定盘中的任意时间", timeset, timeset));
    }

    /**
     * 交易时间选择
     */
    private void tradeTimeChoose() {
        ArrayList<String> hourOptions = new ArrayList<>();
        ArrayList<List<String>> minuteOptions = new ArrayList<>();

        List<String> morningHours = new ArrayList<>();
        List<List<String>> morningMinutes = new ArrayList<>();

        // 上午9:30-11:30
        for (int hour = 9; hour <= 11; hour++) {
            morningHours.add(String.format("%02d", hour));

            List<String> minutes = new ArrayList<>();
            int startMinute = (hour == 9) ? 30 : 0;  // 9点从30分开始，其他从0分开始
            int endMinute = (hour == 11) ? 30 : 59;  // 11点只到30分，其他到59分

            for (int minute = startMinute; minute <= endMinute; minute++) {
                minutes.add(String.format("%02d", minute));
            }
            morningMinutes.add(minutes);
        }

        List<String> afternoonHours = new ArrayList<>();
        List<List<String>> afternoonMinutes = new ArrayList<>();

        // 下午13:00-14:59
        for (int hour = 13; hour <= 14; hour++) {
            afternoonHours.add(String.format("%02d", hour));

            List<String> minutes = new ArrayList<>();
            for (int minute = 0; minute <= 59; minute++) {
                minutes.add(String.format("%02d", minute));
            }
            afternoonMinutes.add(minutes);
        }

        // 合并结果
        hourOptions.addAll(morningHours);
        hourOptions.addAll(afternoonHours);

        minuteOptions.addAll(morningMinutes);
        minuteOptions.addAll(afternoonMinutes);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the hour and options2 indexes that hour's minute list. For
                // example, 2 and 5 give "11" and "05", so timeset becomes "11:05".
                String hour = hourOptions.get(options1);
                String minute = minuteOptions.get(options1).get(options2);
                timeset = hour + ":" + minute;
                models.set(3, new NoticeConfigBean(3, "跟单时间点", "支持指定盘中的任意时间", timeset, timeset));
                mCfgAdapter.notifyItemChanged(3);
            }
        })
                .setSelectOptions(0, 0)
                .setTitleText("跟踪时间点")
                .isCenterLabel(false)
                .setLabels("时", "分", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(hourOptions, minuteOptions);
        pvOptions.show();
    }


    /**
     * Index 0 is 否 and index 1 is 是, so the chosen index can be stored directly as initpos.
     */
    ArrayList<String> getInitPos() {
        ArrayList<String> freqs = new ArrayList<>();
        freqs.add("否");
        freqs.add("是");
        return freqs;
    }


    public void onInitPos() {
        ArrayList<String> freqs = getInitPos();
        // Local copy used only to preselect the current choice; the listener writes the field
        // through SimCreateActivity.this.
        int initpos = this.initpos;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                SimCreateActivity.this.initpos = options1;
                models.set(2, new NoticeConfigBean(3, "是否初始持仓", "是否同步策略的最新持仓", SimCreateActivity.this.initpos+"", SimCreateActivity.this.initpos==0?"否":"是"));
                mCfgAdapter.notifyItemChanged(2);
            }
        })
                .setTitleText("是否初始持仓")
                .setSelectOptions(initpos, 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))

                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))

                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(freqs);
        pvOptions.show();
    }


    /**
     * 设置初始资金
     */
    public void onSetInitCap() {
        // Writes a static field of the dialog library, so the color stays set for dialogs built
        // later too.
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        String inputInitCap = MyUtils.formatMoney(initcap, "#.##");
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入资金量")
                .setInputHint("请输入数字")
                .setInputHeight(44)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setInputText(inputInitCap)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    // The keyboard offers digits and a sign; the handler below still rejects
                    // negative and unparsable text.
                    params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                    params.textColor = getResources().getColor(R.color.black_a1);
                    params.strokeColor = getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                }).setNegative("取消", v -> {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }).setPositiveInput("确定", (text, v) -> {
            // Empty input leaves initcap unchanged and returns true, just as a valid entry does.
            if (!TextUtils.isEmpty(text)) {
                // Commas are stripped first, so grouped text such as 1,000,000 parses as 1000000.
                text = text.replace(",", "");
                BigDecimal value;
                try {
                    value = new BigDecimal(text);
                } catch (NumberFormatException e) {
                    T("请输入数字");
                    return false;
                }
                // Negative values get the same message as unparsable ones.
                if (value.signum() < 0) {
                    T("请输入数字");
                    return false;
                }
                // Counts only the digits of the integer part: 9999999999.99 has 10 and is
                // accepted, while 12345678901 has 11 and is rejected. Negatives were rejected
                // above, so no minus sign is counted.
                if (value.toBigInteger().toString().length() > 10) {
                    T("请输入十位数以内的数");
                    return false;
                } else {
                    // Row 1 is rebuilt from the new value and refreshed at that position.
                    initcap = new BigDecimal(text);
                    models.set(1, new NoticeConfigBean(3, "投入资金量", "当前策略投入资金，单位：元", MyUtils.formatMoney(initcap), MyUtils.formatMoney(initcap)));
                    mCfgAdapter.notifyItemChanged(1);
                }
            }
            return true;
        }).configNegative(params -> {
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.black_a2);
        }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.blue_b1);
        }).show(getSupportFragmentManager());
    }
    /*******************************
     * *************EVENTBUS***************
     **************************************/
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddStaMessageEvent event) {
        if (event != null) {
            stid = event.stid;
            title = event.title;
            nickname = event.nickname;
            // Rebuilds every row from the new strategy plus the current capital, positions and
            // time. The new list must then be set on the adapter, because defaultValues replaced
            // models.
            defaultValues();
            mCfgAdapter.setNewData(models);
            mCfgAdapter.notifyDataSetChanged();
        }
    }


    /*********************************
     * **************点击事件*****************
     **********************************/
    private void submitCreate() {
        String uid = UUIDUtils.getLoggedUID();
        // Capital is converted to float and passed through MyUtils.getFormat2Price. initpos and
        // timeset are sent as chosen.
        mPresenter.simCreate(uid, stid, initpos, timeset, MyUtils.getFormat2Price(initcap.floatValue()));
    }

    @Override
    public void loadCreateResult(FollowOpBean result) {
        //重置跟单成功后跳转进入展示模拟盘页面
        if (result.getStatus() == 1) {
            // Status 1 counts as success: the screen closes, subscribers get a
            // SimCreateMessageEvent, and a reset also opens SimStatsActivity for the follow id in
            // the result.
            T("操作成功");
            onBackPressed();
            EventBus.getDefault().post(new SimCreateMessageEvent());
            if (reset) {
                SimStatsActivity.launch(this, result.getFollowid());
            }
        } else {
            T(result.getDesc());
        }
        // Runs on both outcomes, ending the loading dialog and allowing another submit.
        hideLoadingDialog();
        isSubmitting = false;
    }

    @Override
    public void loadOpResult(ResultBean result) {
        // On success the flow continues into creation, and the dialog and isSubmitting stay set
        // until loadCreateResult. A null result ends the attempt without a message.
        if (result != null && result.getStatus() == 1) {
            submitCreate();
        } else {
            if (result != null) {
                T(result.getDesc());
            }
            //结束对话框
            hideLoadingDialog();
            isSubmitting = false;
        }
    }

}
