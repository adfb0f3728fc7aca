package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PermCheckMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyResultBean;
import ai.tick.www.etfzhb.info.bean.UpdateStBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzParaCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.UpdateStrategyAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.CumLinkMovementMethod;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.text.translate.NumericEntityUnescaper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateStrategyActivity extends BaseActivity<UpdateStrategyPresenter> implements UpdateStrategyContract.View {
    private static final String TAG = "UpdatePfActivity";


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.input_name_et)
    XMaterialEditText nameEt;

    @BindView(R.id.input_desc_et)
    XMaterialEditText descEt;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mPayRecyclerView)
    RecyclerView mPayRecyclerView;

    /**
     * Taken from the title bar's right text in bindView, so setSubmitBtn may only run after
     * bindView.
     */
    private TextView commitBtn;

    /**
     * Permission of the loaded strategy, after a clone has turned 2 into -1; 2 means paid, and
     * then reward setting is allowed whatever the user's reward count.
     */
    private int orgPerm;
    /**
     * True for op 0, 1 and 2, which submit through createStrategy; false submits through
     * modifyStrategy with stid.
     */
    private boolean isCreate;
    /**
     * Set by loadActionResult when the server reports status 0; while it is true, onSubmit opens
     * the pay screen instead of creating.
     */
    private boolean disableCreate;
    /**
     * 0 creates, 1 clones, 2 saves as a copy; every other value, including 3 and the -1 default,
     * takes the modify branch in initData.
     */
    private int op;
    private String uid;
    private String stid;
    private String para;
    private String portfolio;
    /**
     * Every launch helper here sets this to true; when it is true, a successful save posts an
     * update event and calls ansyncUpdate instead of going straight to showResult.
     */
    private boolean hasPara;
    private int model;
    /**
     * Gates selecting the paid permission row. Only loadRewardResult and loadStrategyResult set
     * it, and neither ever sets it back to false.
     */
    private boolean canSetReward;
    private UpdateStrategyAdapter mAdapter;
    private List<UpdateStBean> data;
    private String title;
    private String desc;
    private String descHtml;
    private BaseQuickAdapter mPayAdapter;
    /**
     * Reward strategy total from the reward list reply, shown in the limit message of
     * showRewardLimit.
     */
    private int rewardCount;

    @BindView(R.id.pay_cfg_v)
    View payCfgV;

    /**
     * Main-thread handler used only to delay focusing the name field.
     */
    Handler handler = new Handler();

    private final String mPageName = "保存策略";

    @BindColor(R.color.main_btn)
    int main_btn;
    @BindColor(R.color.org_c1)
    int able_btn;
    @BindColor(R.color.black_a4)
    int disable_btn;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a2)
    int text_gray_7d;
    @BindColor(R.color.text_gray_8F)
    int text_gray_b;

    /**
     * The caller picks op, so this overload can open any mode; users who are not logged in are
     * sent to registration and no intent is built.
     */
    public static void launch(Context context, String stid, int model, String para, String title, int op) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdateStrategyActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("stid",stid);
        intent.putExtra("para",para);
        intent.putExtra("title",title);
        intent.putExtra("op",op);
        intent.putExtra("hasPara",true);
        context.startActivity(intent);
    }

    /**
     * Opens op 0 (new strategy) with no stid, so initData builds the default permission rows
     * locally.
     */
    public static void launch(Context context, int model, String para,String portfolio) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdateStrategyActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("para",para);
        intent.putExtra("portfolio",portfolio);
        intent.putExtra("op",0);
        intent.putExtra("hasPara",true);
        context.startActivity(intent);
    }


    /**
     * Uses op 3, which initData handles in its modify branch, fetching the strategy by stid.
     */
    public static void launch(Context context, String stid, int model, String para,String portfolio) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdateStrategyActivity.class);
        intent.putExtra("stid",stid);
        intent.putExtra("model",model);
        intent.putExtra("para",para);
        intent.putExtra("portfolio",portfolio);
        intent.putExtra("op",3);
        intent.putExtra("hasPara",true);
        context.startActivity(intent);
    }

    /**
     * Prices 5, 10, 20 and 50 take indices 0 to 3, then 100, 200, … up to and including
     * AuthUitls.getPriceLimit() take indices from 4. For example, a limit of 350 adds 100, 200 and
     * 300 at indices 4 to 6, for seven entries; a limit below 100 leaves only the first four. Each
     * index must equal the entry's list position, because onRewardPrice uses it as the picker's
     * initial selection.
     */
    private List<MoreConfigBean> getRewardRange() {
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(5), "5", 0));
        list.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(10), "10", 1));
        list.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(20), "20", 2));
        list.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(50), "50", 3));

        int section = 100;
        int i = 4;

        while (section <= AuthUitls.getPriceLimit()) {

            list.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(section), "" + section, i));
            section = section + 100;
            i++;
        }

        return list;
    }

    /**
     * Matches by comparing the string value with "" + value. An unlisted value falls back to the
     * first entry (5). For example, a limit of 500 gives 500/2 = 250, which is not in the list, so
     * 5 is shown; a limit of 400 gives 200, which is found.
     */
    private MoreConfigBean getRewardByValue(int value) {
        List<MoreConfigBean> moreConfigBeans = getRewardRange();
        for (MoreConfigBean bean : moreConfigBeans) {
            if (bean.getValue().equals("" + value)) {
                return bean;
            }
        }
        return moreConfigBeans.get(0);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // On API 22 and below only fitsSystemWindows and the status bar are set; newer versions
        // also colour the navigation bar and set its icon tone. The dark-font flag follows night
        // mode in both cases.
        if (Build.VERSION.SDK_INT<=22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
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
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }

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
    public void onRetry() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component that injects this activity's dependencies, including
        // mPresenter.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void loadActionResult(ResultBean dataBean, int action) {
        // Reply to userAction(…, 5) sent in onResume. Status 0 while creating blocks creation and
        // offers membership, status 1 lifts the block, and any other reply, or edit mode, leaves
        // disableCreate unchanged.
        if (isCreate && dataBean != null && dataBean.getStatus() == 0) {
            disableCreate = true;
            // CircleColor.divider is a static setting read when the dialog is built, so it is
            // assigned just before each builder; onAdd sets its own value.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView tv = view.findViewById(R.id.dlg_tv);
                        // A server-supplied forbidden message takes the place of the default text.
                        tv.setText(dataBean.getForbidden() != null ? dataBean.getForbidden() : "由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        tv.setTextSize(16);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        tv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)

                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 18;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configNegative((ButtonParams params) -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.black_a4);
                    })
                    .configPositive((ButtonParams params) -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setNegative("取消", view -> {
                        // Cancelling leaves the screen, since creating is blocked anyway.
                        onBackPressedSupport();
                    })
                    .setPositive("立即加入", view -> {
                        // Opens the VIP info route with paytype=1 plus the action when the server
                        // gave a forbidden message, and with only the action otherwise.
                        if (dataBean.getForbidden() != null) {
                            Routers.open(this, "myetf://pay/vipinfo?paytype=1&action=" + action);
                        } else {
                            Routers.open(this, "myetf://pay/vipinfo?action=" + action);
                        }
                    })
                    .show(getSupportFragmentManager());
        } else if (isCreate && dataBean != null && dataBean.getStatus() == 1) {
            disableCreate = false;
        }
    }

    @Override
    public void showResult(String stid) {
        // finishAll closes the activities registered through ActivityUtils.add, this one included
        // since bindView adds it, after the result screen has been started; the event with code
        // 200 then tells listeners the strategy changed.
        hideLoadingDialog();
        UpdateResultActivity.launch(this, stid);
        ActivityUtils.finishAll();
        EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
    }

    @Override
    public void loadRewardResult(RewardListBean dataBean) {
        // Reward setting is allowed while the user's reward strategy total is below the level
        // limit. For example, a total of 3 with a limit of 3 is refused unless the loaded strategy
        // is already paid. orgPerm is still 0 here if the strategy reply has not arrived yet.
        if (dataBean != null) {
            if (dataBean.getTotal() < AuthUitls.getNumlimit()) {
                canSetReward = true;
            }
            rewardCount = dataBean.getTotal();
        }

        if (orgPerm == 2) {
            canSetReward = true;
        }

        mAdapter.setCanSetReward(canSetReward);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Registers this screen so that showResult's finishAll closes it.
        ActivityUtils.add(this);

        commitBtn = titleBar.getRightTextView();
        // Submit stays disabled until the name has at least two trimmed characters or an existing
        // strategy has loaded.
        setSubmitBtn(false);
        // Focus is requested after a 500 ms delay rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nameEt.setFocusable(true);
                nameEt.setFocusableInTouchMode(true);
                nameEt.requestFocus();
            }
        }, 500l);


        mAdapter = new UpdateStrategyAdapter(this, null);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));


        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.item_btn:
                    // Row 3 is the paid-permission row. notifyDataSetChanged redraws from the
                    // unchanged data, which undoes the tapped check before the pay prompt or the
                    // limit message appears.
                    if (position == 3 && VipUtitls.isVip() < 0) {
                        mAdapter.notifyDataSetChanged();
                        ShowPay.toPay(this, 21, "参数付费可见", "此功能仅限VIP用户使用，加入会员后即可解除此限制。", true);
                        return;
                    }
                    if (canSetReward == false && position == 3) {
                        mAdapter.notifyDataSetChanged();
                        showRewardLimit();
                        return;
                    }

                    // select only the tapped permission item
                    String[] val = ((UpdateStBean) adapter.getItem(position)).getValues();
                    // Clearing every other flag keeps exactly one row selected, so getPermission
                    // finds a single choice.
                    List<UpdateStBean> temp = adapter.getData();
                    for (int i = 0; i < temp.size(); i++) {
                        if (i != position)
                            temp.get(i).getValues()[3] = "0";
                    }
                    val[3] = "1";
                    // Posted with the row position; onMessageEvent runs at once on this thread
                    // (POSTING) and shows or hides the price panel.
                    EventBus.getDefault().post(new PermCheckMessageEvent(position));
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.help_tv:
                    // AuthUitls.isQz() picks which help page the web view opens.
                    if (AuthUitls.isQz()) {
                        String url = String.format("http://i.app.example//content.php?id=63216");
                        WebViewActivity.launch(this, "作者分成计划", url);
                    } else {
                        String url = String.format("http://i.app.example//content.php?id=63208");
                        WebViewActivity.launch(this, "作者分成计划", url);
                    }
                    break;
            }

        });


        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        // Row 0 holds the chosen price and row 1 links to the user's reward income.
        mPayAdapter = new OpzParaCfgAdapter(this, null);
        mPayRecyclerView.setAdapter(mPayAdapter);
        // Load-more is switched on, but every data load here is followed by loadMoreEnd, so no
        // further page is requested.
        mPayAdapter.setEnableLoadMore(true);
        mPayAdapter.setPreLoadNumber(1);
        mPayAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mPayRecyclerView.setHasFixedSize(true);
        mPayRecyclerView.setNestedScrollingEnabled(false);
        mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 1 opens the income route; any other row, in practice row 0, opens the price
                // picker.
                if (position == 1) {
                    Routers.open(UpdateStrategyActivity.this, "myetf://reward/mine");
                } else {
                    TextView textView = view.findViewById(R.id.key);
                    MoreConfigBean element = (MoreConfigBean) adapter.getItem(position);
                    onRewardPrice(adapter, textView, element, position);
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PermCheckMessageEvent event) {
        // Compares against row position 3, the paid row, whose permission code is 2. The default
        // price is getRewardByValue(limit / 2), which may fall back to 5.
        if (event.value == 3) {
            payCfgV.setVisibility(View.VISIBLE);
            List<MoreConfigBean> temp = new ArrayList<>();
            temp.add(getRewardByValue(AuthUitls.getPriceLimit() / 2));
            temp.add(new MoreConfigBean(1, "查看我的打赏收入", "", ""));
            mPayAdapter.setNewData(temp);
            // Passing true hides the end-of-list footer.
            mPayAdapter.loadMoreEnd(true);
        } else {
            payCfgV.setVisibility(View.GONE);
        }
    }


    private void setSubmitBtn(boolean can) {
        if (can) {
            commitBtn.setEnabled(true);
            commitBtn.setClickable(true);
            commitBtn.setTextColor(able_btn);
        } else {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setTextColor(disable_btn);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                onBackPressedSupport();
            }

            if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                // onSubmit runs only when ClickUtils.isFastClick() returns true; other taps are
                // dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                onSubmit();
            }
        });

        // skip(1) drops the value that textChanges emits at once on subscribe, and debounce waits
        // 200 ms of quiet before mapping back to the main thread. For example, "a" keeps submit
        // disabled and "ab" enables it.
        RxTextView.textChanges(nameEt).skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<CharSequence, String>() {
            @Override
            public String apply(CharSequence charSequence) throws Exception {
                if (charSequence == null) return null;
                return charSequence.toString();
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) throws Exception {

                if (StringUtils.length(nameEt.getTrimmedString()) >= 2) {
                    setSubmitBtn(true);
                } else {
                    setSubmitBtn(false);
                }
            }
        });

        // Description edits can only enable submit, never disable it, and they need a trimmed name
        // longer than 2 characters; with the name "ab" a description edit leaves the button as it
        // was.
        RxTextView.textChanges(descEt).skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<CharSequence, String>() {
            @Override
            public String apply(CharSequence charSequence) throws Exception {
                if (charSequence == null) return null;
                return charSequence.toString();
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) throws Exception {

                if (nameEt.getTrimmedString().length() > 2 && StringUtils.length(descEt.getTrimmedString()) >= 0) {
                    setSubmitBtn(true);
                }
            }
        });
    }

    public void showRewardLimit() {
        // Fills in the current reward count, the user's level and the level's limit.
        showError(String.format("已设置%s个打赏策略，当前等级 LV%s，允许设置最多%s个打赏策略", rewardCount, AuthUitls.getLevel(), AuthUitls.getNumlimit()));
    }

    @OnClick(R.id.add_url_btn)
    public void onAdd() {

        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入网址")
                .setInputHint("请输入或粘贴网址")
                .setInputHeight(100)
                .setInputShowKeyboard(true)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setInputEmoji(false)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })

                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = text_deep_black;
                    params.strokeColor = getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (String input, View v) -> {

                    if (StringUtils.isEmpty(input)) {
                        T.showShort(App.getContext(), "不能为空");

                        return false;
                    }
                    if (!input.startsWith("https://") && !input.startsWith("http://")) {
                        T.showShort(App.getContext(), "请输入正确的网址");
                        return false;
                    }

                    // The link text must match the label given to CumLinkMovementMethod, so that
                    // the inserted link is recognised when tapped.
                    String link = String.format(" <a href=\"%s\">网页链接</a> ", input);

                    setDescED(descEt, link);


                    return true;
                })
                .configNegative((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                })
                .configPositive((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Builds a picker over a fresh price range, preselected at bean.getIndex(). A selection
     * updates the row's text and replaces the adapter item at that position, which is where
     * getPriceByPermission reads the price at submit.
     */
    private void onRewardPrice(BaseQuickAdapter adapter, TextView pickText, MoreConfigBean bean, int position) {
        List<MoreConfigBean> options11Items = getRewardRange();
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                MoreConfigBean ple = options11Items.get(option1);
                pickText.setText(ple.getPickerViewText());

                adapter.setData(position, ple);

            }
        }).setTitleText(null)
                .setSelectOptions(bean.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTextColorOut(getResources().getColor(R.color.black_a4))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(1711276032).build();
        pvOptions.setPicker(options11Items);
        pvOptions.show();
    }

    /**
     * For permission 2 this parses row 0's string value, e.g. "200" becomes 200; all other
     * permissions send 0. It relies on mPayAdapter having been filled, which happens when the paid
     * row is chosen or a paid strategy loads.
     */
    private int getPriceByPermission(int permission) {
        if (permission == 2) {
            return Integer.parseInt((String) ((MoreConfigBean)mPayAdapter.getItem(0)).getValue());
        } else {
            return 0;
        }
    }

    private void onSubmit() {
        // Model 6 needs SVIP, so users without it get the SVIP pay prompt and nothing is saved.
        if (model == 6 && VipUtitls.isSVip() < 0) {
            ShowPay.toSvipPay(this, 18, "动态多策略", "当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
            return;
        }


        showLoadingDialog("正在保存，请稍后...");
        title = nameEt.getTrimmedString();
        // Html.toHtml writes characters above ASCII as numeric entities such as &#31574;.
        // Unescaping turns them back into text, so Chinese descriptions are stored readably while
        // the HTML tags stay.
        desc = Html.toHtml(descEt.getText());
        desc = new NumericEntityUnescaper().translate(desc);

        int permission = getPermission();

        int price = getPriceByPermission(permission);

        // Submit stays disabled while the request runs; the failure branches of loadCreateResult
        // and loadResult, and the disableCreate branch below, turn it back on.
        setSubmitBtn(false);
        if (isCreate) {
            // When loadActionResult has blocked creation, no request is sent and the pay screen
            // opens instead.
            if (disableCreate) {
                hideLoadingDialog();
                setSubmitBtn(true);
                ShowPay.toPay(this, 5, false);
            } else {
                mPresenter.createStrategy(uid, title, desc, permission, model, para, portfolio, price, 0);
            }
        } else {
            mPresenter.modifyStrategy(uid, stid, title, desc, permission, model, para, price);
        }
    }

    /**
     * The last row flagged "1" wins, and with no row flagged the result is 0, the public code. For
     * example, choosing the private row gives "-1", parsed as -1.
     */
    private int getPermission() {
        int permission = 0;
        for (UpdateStBean stBean : mAdapter.getData()) {
            String[] values = stBean.getValues();
            String has = values[3];
            String permissionStr = values[2];
            if ("1".equals(has)) {
                permission = Integer.parseInt(permissionStr);
            }
        }
        return permission;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and userAction(…, 5) is sent on every resume, so
        // loadActionResult checks the create block again each time the screen returns.
        UmengUtils.startStatistics(this, this.getClass(), "保存策略");
        mPresenter.userAction(UUIDUtils.getLoggedUID(), 5);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any progress dialog still showing when the screen pauses, then ends the
        // statistics started in onResume.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), "保存策略");
    }

    @Override
    public void initData() {

        if (getIntent() == null) return;
        stid = getIntent().getStringExtra("stid");
        // A missing op defaults to -1, which takes the modify branch.
        op = getIntent().getIntExtra("op", -1);
        if (op == 0) {
            titleBar.getCenterTextView().setText("保存策略");
            isCreate = true;
            uid = UUIDUtils.getLoggedUID();
            para = getIntent().getStringExtra("para");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);


            data = new ArrayList<>();
            // New strategies start with the public row (code 0) selected.
            data.add(new UpdateStBean(0, new String[]{"公开", "允许订阅调仓，允许查看策略参数", "0", "1"}));
            data.add(new UpdateStBean(0, new String[]{"受限", "允许订阅调仓，禁止查看策略参数", "1", "0"}));
            data.add(new UpdateStBean(0, new String[]{"私密", "仅作者本人可见", "-1", "0"}));
            data.add(new UpdateStBean(1, new String[]{"参数付费可见", "订阅调仓免费，但付费后可见参数", "2", "0"}));
            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd();
            // Only op 0 shows content at once; the other branches wait for loadStrategyResult.
            showSuccess();

        } else if (op == 2) {
            desc = getIntent().getStringExtra("desc");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            titleBar.getCenterTextView().setText("另存策略");
            uid = UUIDUtils.getLoggedUID();
            // getStrategy receives the source stid before stid is cleared below, so the copy is
            // later created as a new strategy.
            mPresenter.getStrategy(uid, stid);
            para = getIntent().getStringExtra("para");
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);
            stid = null;
            isCreate = true;
        } else if (op == 1) {
            desc = getIntent().getStringExtra("desc");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            titleBar.getCenterTextView().setText("克隆策略");
            uid = UUIDUtils.getLoggedUID();
            mPresenter.getStrategy(uid, stid);
            para = getIntent().getStringExtra("para");
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);
            stid = null;
            isCreate = true;
        } else {
            // Modify mode keeps stid and isCreate false, so submit updates the existing strategy.
            titleBar.getCenterTextView().setText("修改策略");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            uid = UUIDUtils.getLoggedUID();
            mPresenter.getStrategy(uid, stid);
            para = getIntent().getStringExtra("para");
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);
        }


        // Returning here skips rewardlist, so loadRewardResult never runs for model 6 without
        // SVIP.
        if (model == 6 && VipUtitls.isSVip() < 0) {
            ShowPay.toSvipPay(this, 18, "动态多策略", "当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
            return;
        }

        mPresenter.rewardlist();
    }

    @Override
    public void loadCreateResult(StrategyResultBean bean) {
        if (bean != null && bean.getStid() != null) {
            // With hasPara the new id goes to ansyncUpdate, and the update event is posted before
            // that call.
            if (hasPara) {
                EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));

                mPresenter.ansyncUpdate(bean.getStid());
            } else {
                showResult(bean.getStid());
            }
        } else {
            hideLoadingDialog();

            // Shows the server's forbidden message when there is one, otherwise a generic network
            // or service error; submit is then enabled again.
            if (bean != null && bean.getForbidden() != null) {
                showError(bean.getForbidden());
            } else {
                T("网络或者服务异常");
            }
            setSubmitBtn(true);
        }
    }


    @Override
    public void loadResult(ResultBean bean) {
        // Status 1 means the modification succeeded; the same hasPara split as in loadCreateResult
        // follows, using the kept stid.
        if (bean != null && bean.getStatus() == 1) {
            if (hasPara) {
                EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));

                mPresenter.ansyncUpdate(stid);
            } else {
                showResult(stid);
            }
        } else {
            hideLoadingDialog();

            if (bean != null && bean.getForbidden() != null) {
                showError(bean.getForbidden());
            } else {
                T("网络或者服务异常");
            }
            setSubmitBtn(true);
        }
    }

    @Override
    public void loadStrategyResult(StrategyInfo dataBean) {

        if (dataBean != null) {
            nameEt.setText(dataBean.getTitle());
            if (op == 1 || op == 2) {
                // Clones and copies get a copy suffix added to the loaded title.
                nameEt.setText(dataBean.getTitle() + " - 副本");
            }
            descHtml = dataBean.getDescription();
            // A clone (op 1) starts with an empty description; save-as and edit insert the stored
            // HTML into the editor.
            if (op != 1) {
                setDescED(descEt, dataBean.getDescription());
            }

            descEt.setMovementMethod(CumLinkMovementMethod.getInstance("网页链接"));

            // The server's model replaces the one from the intent, and it is the one the SVIP
            // check in onSubmit uses.
            this.model = dataBean.getModel();

            boolean mySt = dataBean.getUid().equals(UUIDUtils.getLoggedUID()) ? true : false;

            // A clone of a paid strategy becomes private (-1), so the price panel stays hidden and
            // orgPerm is not 2.
            if (op == 1 && dataBean.getPermission() == 2) {
                dataBean.setPermission(-1);
            }

            // orgPerm is assigned inside the condition; a paid strategy may always keep reward
            // setting, whatever the reward count.
            if ((orgPerm = dataBean.getPermission()) == 2) {
                canSetReward = true;
                mAdapter.setCanSetReward(canSetReward);
            }

            dataBean.getIs_follow();


            data = new ArrayList<>();
            // Only the row whose code matches orgPerm gets the flag "1"; a code outside 0, 1, -1
            // and 2 leaves no row selected, and getPermission then returns 0.
            data.add(new UpdateStBean(0, new String[]{"公开", "允许订阅调仓，允许查看策略参数", "0", orgPerm == 0 ? "1" : "0"}));
            data.add(new UpdateStBean(0, new String[]{"受限", "允许订阅调仓，禁止查看策略参数", "1", orgPerm == 1 ? "1" : "0"}));
            data.add(new UpdateStBean(0, new String[]{"私密", "仅作者本人可见", "-1", orgPerm == -1 ? "1" : "0"}));
            data.add(new UpdateStBean(1, new String[]{"参数付费可见", "订阅调仓免费，但付费后可见参数", "2", orgPerm == 2 ? "1" : "0"}));
            if (orgPerm == 2) {
                payCfgV.setVisibility(View.VISIBLE);
                List<MoreConfigBean> temp = new ArrayList<>();
                // The stored price is looked up among the picker entries; a price that is not
                // listed shows as the first entry, 5.
                temp.add(getRewardByValue(dataBean.getPrice()));
                temp.add(new MoreConfigBean(1, "查看我的打赏收入", "", ""));
                mPayAdapter.setNewData(temp);
                mPayAdapter.loadMoreEnd();
            } else {
                payCfgV.setVisibility(View.GONE);
            }

            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd();


            // Once a strategy has loaded, submit is enabled whatever the name's length.
            setSubmitBtn(true);
            showSuccess();
        } else {
            T("网络或者服务异常");
            // A null reply shows an error toast and the no-data state.
            showNoData();
        }
    }

    /**
     * Parses the HTML into spans and inserts them at the cursor without replacing existing text,
     * then sets the movement method so the inserted links can be tapped.
     */
    private void setDescED(EditText target, String val) {
        Spanned spanned = Html.fromHtml(val);
        target.getText().insert(target.getSelectionStart(), spanned);
        target.setMovementMethod(CumLinkMovementMethod.getInstance("网页链接"));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_strategy;
    }
}
