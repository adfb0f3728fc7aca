/*
 * Lets a logged-in user name, describe and set access rules for a strategy, either as a new one, a
 * clone, a save-as copy or an edit of an existing one. A static launch method packs the mode into
 * the "op" extra; initData either fills default option lists or asks the presenter for the stored
 * strategy, which loadStrategyResult copies into the form. The two visibility checkboxes, the
 * follow list and the parameter list keep each other in step through EventBus events and the
 * shared limitst, limitfollow, limitpara, data and foldata fields. onSubmit reads the flagged rows
 * back out of the adapters and calls the presenter to create or modify, and the result callbacks
 * either report an error or move on to the result screen.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.FollowCheckMessageEvent;
import ai.tick.www.etfzhb.event.PermCheckMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyResultBean;
import ai.tick.www.etfzhb.info.bean.UpdateStBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.OpzParaCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.UpdateStrategyAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.UpdateStrategyFollowAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.AutoHeightRecyclerView;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.text.translate.NumericEntityUnescaper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the UpdateStrategyContract; the injected presenter does the network work and calls
 * back into the load* and show* methods here.
 */
public class UpdatePermActivity extends BaseActivity<UpdateStrategyPresenter> implements UpdateStrategyContract.View {
    private static final String TAG = "UpdateSTActivity";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * Right-hand text of the title bar, used as the submit button; setSubmitBtn turns it on and
     * off together with its colour.
     */
    private TextView commitBtn;
    @BindView(R.id.mRecyclerView)
    AutoHeightRecyclerView mRecyclerView;
    private UpdateStrategyAdapter mAdapter;
    private UpdateStrategyFollowAdapter mFolAdapter;
    @BindView(R.id.mPayRecyclerView)
    RecyclerView mPayRecyclerView;
    private BaseQuickAdapter mPayAdapter;

    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;
    private BaseQuickAdapter mPmbAdapter;

    @BindView(R.id.mFolRecyclerView)
    RecyclerView mFolRecyclerView;
    private String title;
    private String desc;
    /**
     * Strategy model code; it comes from the "model" extra (default 1) and is overwritten by the
     * loaded strategy. Model 6 requires SVIP both on open and on submit.
     */
    private int model;
    private String descHtml;
    /**
     * 订阅权限：0所有用户可订阅；1圈子成员可订阅
     */
    private int limitfollow;

    /**
     * 权限：0免费查看；1禁止查看；2圈子成员内查看；3需打赏查看参数
     */
    private int limitpara;
    /**
     * 0 while checkPub is checked and 1 while checkPra is; only 0 shows the follow and parameter
     * sections and only 0 sends their values on submit.
     */
    private int limitst;
    private String uid;
    @BindView(R.id.input_desc_et)
    XMaterialEditText descEt;

    Handler handler = new Handler();

    @BindView(R.id.checkbox_pub)
    SmoothCheckBox checkPub;

    @BindView(R.id.checkbox_pra)
    SmoothCheckBox checkPra;

    @BindView(R.id.pay_cfg_v)
    View payCfgV;

    @BindView(R.id.follow_v)
    View followV;

    @BindView(R.id.para_v)
    View paraV;

    @BindView(R.id.scroller_v)
    ScrollView scrollView;

    @BindView(R.id.input_name_et)
    XMaterialEditText nameEt;

    @BindView(R.id.checkbox_pra_v)
    View checkPraV;

    @BindView(R.id.checkbox_pub_v)
    View checkPubV;

    /**
     * Set when the action check returns status 0 for a new strategy; onSubmit then opens the pay
     * screen instead of creating.
     */
    private boolean disableCreate;

    @BindColor(R.color.org_c1)
    int able_btn;

    @BindColor(R.color.black_a4)
    int disable_btn;

    @BindColor(R.color.main_btn)
    int main_btn;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.black_a2)
    int text_gray_7d;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.text_gray_8F)
    int text_gray_b;
    private String portfolio;

    /**
     * Number of reward strategies the user already has, as reported by the reward list; shown in
     * showRewardLimit.
     */
    private int rewardCount;

    /**
     * Colours the status bar, and on API 23 and above also the navigation bar, choosing dark icons
     * only when night mode is MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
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

    /**
     * Builds the HTTP component on top of the application component and injects this activity,
     * which supplies mPresenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Handles the action check only while creating: status 0 blocks creation and shows a dialog
     * whose message is the server's forbidden text or a default, status 1 lifts the block, and any
     * other status or a null result leaves disableCreate unchanged.
     */
    @Override
    public void loadActionResult(ResultBean result, int action) {
        if (isCreate && result != null && result.getStatus() == 0) {
            disableCreate = true;
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setBodyView(R.layout.view_dlg_start, (view) -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        // A null forbidden text falls back to the built-in membership message.
                        textView.setText(result.getForbidden() != null ? result.getForbidden() : "由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        textView.setTextSize(16);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        textView.setTextColor(getResources().getColor(R.color.black_a1));

                    })
                    .setCancelable(true)
                    .configDialog((DialogParams params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText((TextParams params) -> {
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
                    .setNegative("取消", (view) -> {
                        // Cancelling leaves the screen, since creation is not possible anyway.
                        onBackPressedSupport();
                    })
                    .setPositive("立即加入", (view) -> {
                        // The pay route always carries the action code; a server-supplied
                        // forbidden text also adds paytype=1.
                        if (result.getForbidden() != null) {
                            Routers.open(UpdatePermActivity.this, "myetf://pay/vipinfo?paytype=1&action=" + action);
                        } else {
                            Routers.open(UpdatePermActivity.this, "myetf://pay/vipinfo?action=" + action);
                        }
                    }).
                    show(getSupportFragmentManager());
        } else if (isCreate && result != null && result.getStatus() == 1) {
            disableCreate = false;
        }
    }


    /**
     * Final success step: hides the loading dialog, opens the result screen, finishes every
     * activity registered with ActivityUtils (bindView registers this one) and posts update event
     * 200 so other screens can refresh.
     */
    @Override
    public void showResult(String stid) {
        hideLoadingDialog();
        UpdateResultActivity.launch(this, stid);
        ActivityUtils.finishAll();
        EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));

    }

    /**
     * Builds the price choices: 5, 10, 20 and 50 at indexes 0 to 3, then each multiple of 100 up
     * to the price limit. With a limit of 350 the list gets 100, 200 and 300 at indexes 4, 5 and
     * 6, seven entries in all; a limit below 100 leaves only the four fixed ones. Each index
     * equals its list position, which the picker relies on to preselect a row.
     */
    private List<MoreConfigBean> getRewardRange() {
        List<MoreConfigBean> data = new ArrayList<>();

        data.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(5), "5", 0));
        data.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(10), "10", 1));
        data.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(20), "20", 2));
        data.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(50), "50", 3));

        int i = 100;
        int j = 4;
        while (i <= AuthUitls.getPriceLimit()) {
            data.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(i), "" + i, j));
            i += 100;
            j += 1;
        }

        return data;
    }

    /**
     * Finds the choice whose value string equals the number, else the first entry. With a price
     * limit of 300 the default 300 / 2 = 150 is not in the list, so the 5 entry is returned.
     */
    private MoreConfigBean getRewardByValue(int value) {
        List<MoreConfigBean> rew = getRewardRange();
        for (MoreConfigBean b : rew) {
            if (b.getValue().equals("" + value)) {
                return b;
            }
        }
        return rew.get(0);
    }

    /**
     * Starts false and is only ever set to true, when the user's reward strategy count is under
     * the level limit; it gates choosing parameter option 3.
     */
    private boolean canSetReward;

    /**
     * A null result leaves canSetReward and rewardCount as they were; in every case the permission
     * adapter is told the current flag, so mAdapter must already exist.
     */
    @Override
    public void loadRewardResult(RewardListBean data) {
        if (data != null) {
            if (data.getTotal() < AuthUitls.getNumlimit()) {
                canSetReward = true;
            }

            rewardCount = data.getTotal();
        }
        mAdapter.setCanSetReward(canSetReward);
    }

    /**
     * Wires up all four lists and the two checkboxes. The submit button starts disabled and only
     * the name watcher in setListener can enable it.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registers this screen so ActivityUtils.finishAll in showResult also closes it.
        ActivityUtils.add(this);
        commitBtn = titleBar.getRightTextView();

        setSubmitBtn(false);
        // The name field gets focus half a second after binding, once the layout has settled.
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        nameEt.setFocusable(true);
                        nameEt.setFocusableInTouchMode(true);
                        nameEt.requestFocus();
                    }
                }, 500);

        mFolAdapter = new UpdateStrategyFollowAdapter(this, null);

        mFolRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mFolRecyclerView.setAdapter(mFolAdapter);
        mFolRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));

        mFolAdapter.setEnableLoadMore(false);
        // Single-choice behaviour for the follow list: every other row's flag at index 3 is
        // cleared, the tapped row's is set, and the row position is posted as the new limitfollow.
        // The position matches the row's code because the list is built with code 0 first and code
        // 1 second.
        mFolAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View v, int position) -> {
            switch (v.getId()) {
                case R.id.item_btn:
                    UpdateStBean updateStBean = (UpdateStBean) adapter.getItem(position);
                    String datas[] = updateStBean.getValues();
                    List<UpdateStBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (i != position) {
                            UpdateStBean b = data.get(i);
                            String s[] = b.getValues();
                            s[3] = "0";
                        }
                    }
                    datas[3] = "1";
                    EventBus.getDefault().post(new FollowCheckMessageEvent(position));
                    mFolAdapter.notifyDataSetChanged();
                    break;

            }

        });

        //---------权限管理-------//

        mAdapter = new UpdateStrategyAdapter(this, null);

        // Permission list: each row's values array holds label, description, numeric code and a
        // "1"/"0" selected flag, in that order.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));

        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View v, int position) -> {
            switch (v.getId()) {
                case R.id.item_btn:
                    UpdateStBean updateStBean = (UpdateStBean) adapter.getItem(position);
                    String datas[] = updateStBean.getValues();
                    // Option 3 (reward to view) is refused when the reward limit is reached;
                    // redrawing restores the flags as they were, so nothing looks selected that
                    // was not.
                    if (!canSetReward && Integer.parseInt(datas[2]) == 3) {
                        mAdapter.notifyDataSetChanged();
                        showRewardLimit();
                        return;
                    }

                    List<UpdateStBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (i != position) {
                            UpdateStBean b = data.get(i);
                            String s[] = b.getValues();
                            s[3] = "0";
                        }
                    }
                    datas[3] = "1";
                    // The subscriber runs synchronously in this thread, so limitpara and the pay
                    // section are updated before the list redraws.
                    EventBus.getDefault().post(new PermCheckMessageEvent(Integer.parseInt(datas[2])));
                    mAdapter.notifyDataSetChanged();
                    break;

                case R.id.help_tv:
                    // The help page shown depends on AuthUitls.isQz.
                    if(AuthUitls.isQz()){
                        String url = String.format("http://help.example//content.php?id=63216");
                        WebViewActivity.launch(UpdatePermActivity.this, "作者分成计划", url);
                    }else{
                        String url = String.format("http://help.example//content.php?id=63208");
                        WebViewActivity.launch(UpdatePermActivity.this, "作者分成计划", url);
                    }

                    break;

            }

        });
        // Pay configuration list: row 0 is the price choice and row 1 opens the reward income
        // page, as set up in onMessageEvent(PermCheckMessageEvent).
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mPayAdapter = new OpzParaCfgAdapter(this, null);
        mPayRecyclerView.setAdapter(mPayAdapter);


        mPayAdapter.setEnableLoadMore(true);
        mPayAdapter.setPreLoadNumber(1);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setEnableLoadMore(true);
        mPayAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mFolRecyclerView.setHasFixedSize(true);
        mFolRecyclerView.setNestedScrollingEnabled(false);
        mPayRecyclerView.setHasFixedSize(true);
        mPayRecyclerView.setNestedScrollingEnabled(false);

        // Position 1 is the income row; any other position opens the price picker for that row.
        mPayAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View v, int position) -> {
            if (position == 1) {
                Routers.open(UpdatePermActivity.this, "myetf://reward/mine");

            } else {
                TextView key = v.findViewById(R.id.key);
                MoreConfigBean bean = (MoreConfigBean) adapter.getItem(position);
                onRewardPrice(adapter, key, bean, position);
            }
        });

        // Help questions: two rows when AuthUitls.isQz is true, otherwise only one, which is why
        // the click handler below maps positions differently for each case.
        List<NoticeConfigBean> pbm = new ArrayList<>();
        if(AuthUitls.isQz()){
            pbm.add(new NoticeConfigBean(7, "策略权限应该如何设置？"));
            pbm.add(new NoticeConfigBean(7, "什么是原创作者分成计划？"));
        }else {
            pbm.add(new NoticeConfigBean(7, "什么是原创作者分成计划？"));
        }

        mPmbAdapter = new NoticeCfgAdapter(this, pbm);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        // Positions map to help pages only in the isQz layout; otherwise any row opens the single
        // page.
        mPmbAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View v, int position) -> {
            if (AuthUitls.isQz()) {
                if (position == 0) {
                    String url = "http://help.example/content.php?id=63219&course_name=策略权限应该如何设置&uid=" + UUIDUtils.getUID();
                    WebViewActivity.launch(UpdatePermActivity.this, "策略权限应该如何设置？", url);
                } else if (position == 1) {
                    String url = "http://help.example//content.php?id=63216";
                    WebViewActivity.launch(UpdatePermActivity.this, "什么是原创作者分成计划？", url);
                }
            } else {
                String url = "http://help.example/content.php?id=63208&course_name=什么是原创作者分成计划？&uid=" + UUIDUtils.getUID();
                WebViewActivity.launch(UpdatePermActivity.this, "什么是原创作者分成计划？", url);
            }

        });


        // The two checkboxes act as a radio pair; only the checking side reacts. It sets limitst,
        // posts the current limitfollow so the parameter list is rebuilt and the pay section
        // re-evaluated, then setFollowParaCfg rebuilds both lists and the section visibility for
        // the new state.
        checkPub.setOnCheckedChangeListener((SmoothCheckBox checkBox, boolean isChecked) -> {
            if (isChecked) {
                limitst = 0;
                checkPra.setChecked(false);
                EventBus.getDefault().post(new FollowCheckMessageEvent(limitfollow));
                setFollowParaCfg(limitst, limitfollow, limitpara);
            }
        });


        checkPra.setOnCheckedChangeListener((SmoothCheckBox checkBox, boolean isChecked) -> {
            if (isChecked) {
                limitst = 1;
                checkPub.setChecked(false);
                EventBus.getDefault().post(new FollowCheckMessageEvent(limitfollow));
                setFollowParaCfg(limitst, limitfollow, limitpara);
            }
        });
    }

    /**
     * Rows of the follow list, in the same four-slot format as the permission rows.
     */
    private List<UpdateStBean> foldata;


    /**
     * Registration must happen before any event is posted from this screen, because the lists are
     * kept in step only through its own subscribers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rows of the permission list, rebuilt by the follow event, by setFollowParaCfg and by
     * initData.
     */
    private List<UpdateStBean> data;

    /**
     * Stores the chosen permission code and shows the pay section only for code 3 on a visible
     * strategy (limitst 0). The pay list is reset each time to the default price, half the price
     * limit mapped through getRewardByValue, plus the income row; then the scroll view jumps to
     * the bottom after 50 ms so the new section is in view.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PermCheckMessageEvent message) {
        limitpara = message.value;
        if (limitpara == 3 && limitst == 0) { //设置收费策略只有公开策略才能设置
            payCfgV.setVisibility(View.VISIBLE);
            List<MoreConfigBean> ls = new ArrayList<>();
            ls.add(getRewardByValue(AuthUitls.getPriceLimit() / 2));
            ls.add(new MoreConfigBean(1, "查看我的打赏收入", "", ""));
            mPayAdapter.setNewData(ls);
            mPayAdapter.loadMoreEnd(true);
            handler.postDelayed(
                    new Runnable() {
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 50);
        } else {
            payCfgV.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the permission list for a follow choice. With limitfollow 1 there is no free-view
     * row, the forbid row is selected when limitpara is 0 or 1, and a limitpara of 0 is raised to
     * 1; for example limitpara 0 and follow 1 give forbid (selected), circle and reward rows, with
     * limitpara now 1. Otherwise all four options appear, the circle row only when isQz or
     * limitpara is 2. The final permission code is then posted so the pay section follows it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FollowCheckMessageEvent message) {
        limitfollow = message.pos;
        if (limitfollow == 1) { //选择圈子成员，只有权限管理中只有圈子成员可查看，禁止查看参数；圈子成员可见；参数付费可见
            data = new ArrayList<>();
            data.add(new UpdateStBean(0,
                    new String[]{"禁止查看",
                            "禁止所有用户查看参数",
                            "1",
                            limitpara<=1 ? "1" : "0"}));
            // Inside this branch limitfollow is 1, so the circle row is always added here.
            if (AuthUitls.isQz() || limitpara==2 || limitfollow == 1) {
                data.add(new UpdateStBean(0,
                        new String[]{"圈子成员可查看",
                                "允许本人的圈子成员查看参数",
                                "2",
                                limitpara==2 ? "1" : "0"}));
            }
            data.add(new UpdateStBean(0,
                    new String[]{"参数付费可见",
                            "用户打赏指定金额后可以查看参数",
                            "3",
                            limitpara == 3 ? "1" : "0"}));
            if(limitpara==0){
                limitpara = 1;
            }
        } else {
            data = new ArrayList<>();
            data.add(new UpdateStBean(0,
                    new String[]{"免费查看",
                            "所有用户都可以查看参数",
                            "0",
                            limitpara == 0 ? "1" : "0"}));
            data.add(new UpdateStBean(0,
                    new String[]{"禁止查看",
                            "禁止所有用户查看参数",
                            "1",
                            limitpara == 1 ? "1" : "0"}));
            if (AuthUitls.isQz() || limitpara==2 || limitfollow == 1) {
                data.add(new UpdateStBean(0,
                        new String[]{"圈子成员可查看",
                                "允许本人的圈子成员查看参数",
                                "2",
                                limitpara==2 ? "1" : "0"}));
            }
            data.add(new UpdateStBean(0,
                    new String[]{"参数付费可见",
                            "用户打赏指定金额后可以查看参数",
                            "3",
                            limitpara == 3 ? "1" : "0"}));
        }
        // Posted before the list is replaced; the synchronous subscriber updates limitpara and the
        // pay section first.
        EventBus.getDefault().post(new PermCheckMessageEvent(limitpara));
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50);
    }


    /**
     * Enabled and clickable are switched together so a disabled button neither looks nor behaves
     * active.
     */
    private void setSubmitBtn(boolean able) {
        if (able) {
            commitBtn.setEnabled(true);
            commitBtn.setClickable(true);
            commitBtn.setTextColor(able_btn);
        } else {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setTextColor(disable_btn);
        }
    }

    /**
     * Status 0 shows the follow and parameter sections and anything else hides them; the follow
     * section is also hidden whenever its adapter has no rows, which is the case when initData
     * added none.
     */
    private void setCheckStyle(int status) {
        if (status == 0) {
            followV.setVisibility(View.VISIBLE);
            paraV.setVisibility(View.VISIBLE);
        } else {
            followV.setVisibility(View.GONE);
            paraV.setVisibility(View.GONE);
        }
        if (mFolAdapter == null || CollectionUtils.isEmpty(mFolAdapter.getData())) {
            followV.setVisibility(View.GONE);
        }

    }

    /**
     * Taps on the row wrappers only check the matching box; the checkbox listeners in bindView do
     * the rest.
     */
    @OnClick({R.id.checkbox_pub_v, R.id.checkbox_pra_v})
    public void onCheckbox(View v) {
        switch (v.getId()) {
            case R.id.checkbox_pub_v:
                checkPub.setChecked(true);
                break;
            case R.id.checkbox_pra_v:
                checkPra.setChecked(true);
                break;
        }
    }

    /**
     * Title bar: left actions go back, right actions submit, but only when ClickUtils.isFastClick
     * returns true, which throttles repeated taps.
     */
    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((View view, int action, String extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_TEXT || action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
            if (action == CommonTitleBar.ACTION_RIGHT_TEXT || action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                if (!ClickUtils.isFastClick()) return;
                onSubmit();
            }
        });

        // skip(1) ignores the value RxTextView emits at once on subscribe; after a 200 ms pause in
        // typing, submit is enabled only when the trimmed name has at least two characters.
        RxTextView.textChanges(nameEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(sequence -> {
                    if (sequence == null) {
                        return null;
                    } else {
                        return sequence.toString();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String word) throws Exception {
                        if (StringUtils.length(nameEt.getTrimmedString()) >= 2) {
                            setSubmitBtn(true);
                        } else {
                            setSubmitBtn(false);
                        }
                    }
                });

        // The description watcher can only enable submit, and only when the trimmed name has more
        // than two characters; it never disables it.
        RxTextView.textChanges(descEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(sequence -> {
                    if (sequence == null) {
                        return null;
                    } else {
                        return sequence.toString();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String word) throws Exception {
                        if (nameEt.getTrimmedString().length() > 2 && StringUtils.length(descEt.getTrimmedString()) >= 0) {
                            setSubmitBtn(true);
                        }
                    }
                });


    }

    /**
     * Builds the refusal message from the current reward count, the user's level and the allowed
     * count.
     */
    public void showRewardLimit() {
        showError(String.format("已设置%s个打赏策略，当前等级 LV%s，允许设置最多%s个打赏策略",
                rewardCount,
                AuthUitls.getLevel(),
                AuthUitls.getNumlimit()));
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
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configInput((InputParams params) -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = text_deep_black;
                    params.strokeColor = getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (input, v) -> {
                            if (StringUtils.isEmpty(input)) {
                                ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "不能为空");
                                return false;
                            } else {
                                if (input.startsWith("https://") || input.startsWith("http://")) {
                                    String link = String.format(" <a href=\"%s\">网页链接</a> ", input);
                                    setDescED(descEt, link);
                                    return true;
                                } else {
                                    ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "请输入正确的网址");
                                    return false;
                                }
                            }
                        }
                ).configNegative((ButtonParams params) -> {
            params.textSize = 17;
            params.textColor = text_gray_b;
        }).configPositive((ButtonParams params) -> {
            params.textSize = 17;
            params.textColor = submit_able;
        }).show(getSupportFragmentManager());
    }

    /**
     * Shows a wheel picker over the full price range, preselected at the bean's index, which
     * equals its position in getRewardRange. On selection the row text is updated and the adapter
     * item at that position is replaced, so getPriceByLimitpara later reads the new value from row
     * 0.
     */
    private void onRewardPrice(BaseQuickAdapter adapter, TextView textView, MoreConfigBean moreConfigBean, final int datapositin) {
        final List<MoreConfigBean> data = getRewardRange();

        //条件选择器
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置  
                MoreConfigBean tx = data.get(options1);
                // options1 is the index of the chosen entry in data.
                textView.setText(tx.getPickerViewText());
                adapter.setData(datapositin, tx);
            }
        })
                .setTitleText(null)
                .setSelectOptions(moreConfigBean.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTextColorOut(getResources().getColor(R.color.black_a4))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();
        pvCustomOptions.setPicker(data);
        pvCustomOptions.show();

    }

    /**
     * Only code 3 carries a price: the value string of pay row 0 is parsed, so a chosen "200"
     * yields 200. Any other code yields 0.
     */
    private int getPriceByLimitpara(int limitpara) {
        if (limitpara == 3) {
            MoreConfigBean bean = (MoreConfigBean) mPayAdapter.getItem(0);
            int price = Integer.parseInt((String) bean.getValue());
            return price;
        }
        return 0;
    }

    /**
     * Collects the form and hands it to the presenter. Model 6 without SVIP stops at the upgrade
     * prompt. Follow, permission and price are read only when limitst is 0, so a hidden strategy
     * always sends 0 for all three. Submit is disabled here and the failure paths of the result
     * callbacks turn it back on.
     */
    private void onSubmit() {

        if (model == 6) {
            if (VipUtitls.isSVip() < 0) {
                ShowPay.toSvipPay(UpdatePermActivity.this, 18, "动态多策略", "当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
                return;
            }
        }

        showLoadingDialog("正在保存，请稍后...");
        title = nameEt.getTrimmedString();
        // Html.toHtml writes non-ASCII characters as numeric entities; unescaping them keeps the
        // stored description readable.
        String desc = Html.toHtml(descEt.getText());
        desc = new NumericEntityUnescaper().translate(desc);
        this.desc = desc;


        int limitst = getLimitst();
        int limitfl = 0;
        int limitpa = 0;
        int price = 0;

        if (limitst == 0) {
            limitfl = getLimitfollow();
            limitpa = getLimitpara();
            if (limitpa == 3) {
                price = getPriceByLimitpara(limitpa);
            }
        }
        setSubmitBtn(false);

        // A blocked create reverses the loading state at once and opens the pay screen instead of
        // calling the server.
        if (isCreate) {
            if (disableCreate) {
                hideLoadingDialog();
                setSubmitBtn(true);
                ShowPay.toPay(UpdatePermActivity.this, 5, false);
            } else {
                mPresenter.createStrategy(uid, title,
                        desc,
                        limitst,
                        limitfl,
                        limitpa,
                        model,
                        para,
                        portfolio,
                        price,
                        0);
            }

        } else {
            // Editing sends the existing stid and no portfolio; for clone and save-as stid is
            // already null and isCreate is true, so they never reach this branch.
            mPresenter.modifyStrategy(uid, stid,
                    title,
                    desc,
                    limitst,
                    limitfl,
                    limitpa,
                    model,
                    para,
                    price);
        }
    }

    /**
     * Returns the field that the checkbox listeners and loadStrategyResult maintain.
     */
    private int getLimitst() {
        return limitst;
    }

    /**
     * Returns the code (index 2) of the last follow row flagged "1" at index 3; no rows or no
     * flagged row gives 0.
     */
    private int getLimitfollow() {
        int follow = 0;
        List<UpdateStBean> data = mFolAdapter.getData();
        if (!CollectionUtils.isEmpty(data)) {
            for (UpdateStBean p : data) {
                String datas[] = p.getValues();
                String s = datas[3];
                String r = datas[2];
                if ("1".equals(s)) {
                    follow = Integer.parseInt(r);
                }
            }
        }
        return follow;
    }

    /**
     * Same scan as getLimitfollow over the permission rows; no selection counts as 0, free
     * viewing.
     */
    private int getLimitpara() {
        int value = 0;
        List<UpdateStBean> data = mAdapter.getData();
        if (!CollectionUtils.isEmpty(data)) {
            for (UpdateStBean p : data) {
                String datas[] = p.getValues();
                String s = datas[3];
                String r = datas[2];
                if ("1".equals(s)) {
                    value = Integer.parseInt(r);
                }
            }
        }
        return value;
    }

    /**
     * Same result as getLimitpara, but without the empty-list check.
     */
    private int getPermission() {
        int value = 0;
        List<UpdateStBean> data = mAdapter.getData();
        for (UpdateStBean p : data) {
            String datas[] = p.getValues();
            String s = datas[3];
            String r = datas[2];
            if ("1".equals(s)) {
                value = Integer.parseInt(r);

            }
        }
        return value;
    }


    /**
     * Page name passed to the statistics helper on resume and pause.
     */
    private final String mPageName = "保存策略";

    /**
     * Each resume restarts page statistics and asks the presenter for action check 5 for the
     * logged-in user.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        mPresenter.userAction(UUIDUtils.getLoggedUID(), 5);

    }

    /**
     * Cancels any open progress dialog so it does not outlive the visible screen, then closes page
     * statistics.
     */
    @Override
    public void onPause() {
        super.onPause();
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(UpdatePermActivity.this, this.getClass(), mPageName);
    }

    /**
     * Mode from the "op" extra: 0 new, 1 clone, 2 save as, any other value is treated as edit and
     * stored as 3.
     */
    private int op;
    private String stid;
    /**
     * True for new, clone and save-as; decides between createStrategy and modifyStrategy and
     * whether action checks apply.
     */
    private boolean isCreate;
    private String para;
    /**
     * When true, a successful save posts the update event and runs ansyncUpdate instead of going
     * straight to showResult.
     */
    private boolean hasPara;

    /**
     * Reads the launch extras and sets up the screen for the mode. New strategies get default
     * lists without a server call; the other modes fetch the stored strategy and finish in
     * loadStrategyResult.
     */
    @Override
    public void initData() {
        if (getIntent() == null) return;

        this.stid = getIntent().getStringExtra("stid");
        this.op = getIntent().getIntExtra("op", -1);

        if (this.op == 0) {
            titleBar.getCenterTextView().setText("保存策略");
            isCreate = true;
            uid = UUIDUtils.getLoggedUID();
            para = getIntent().getStringExtra("para");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);
            //-------默认配置开始---------

            foldata = new ArrayList<>();
            // Default follow rows: the all-users row starts selected. The list is handed to the
            // adapter only when the circle row is also added, so otherwise it stays empty and
            // setCheckStyle hides the follow section.
            foldata.add(new UpdateStBean(0,
                    new String[]{"所有用户可订阅",
                            "允许所有用户免费订阅",
                            "0",
                            "1"}));
            if (AuthUitls.isQz() || limitpara == 2 || limitfollow == 1) {
                foldata.add(new UpdateStBean(0,
                        new String[]{"圈子成员可订阅",
                                "只允许本人的圈子成员订阅",
                                "1",
                                "0"}));
                mFolAdapter.setNewData(foldata);
            }
            mAdapter.loadMoreEnd();
            //-------参数管理----------
            data = new ArrayList<>();
            // Default permission rows with free viewing selected; the circle row appears only
            // under the same condition as in the follow list.
            data.add(new UpdateStBean(0,
                    new String[]{"免费查看",
                            "所有用户都可以查看参数",
                            "0",
                            "1"}));
            data.add(new UpdateStBean(0,
                    new String[]{"禁止查看",
                            "禁止所有用户查看参数",
                            "1",
                            "0"}));
            if (AuthUitls.isQz() || limitpara == 2 || limitfollow == 1) {
                data.add(new UpdateStBean(0,
                        new String[]{"圈子成员可查看",
                                "允许本人的圈子成员查看参数",
                                "2",
                                "0"}));
            }

            data.add(new UpdateStBean(0,
                    new String[]{"付费查看参数",
                            "用户打赏指定金额后可以查看参数",
                            "3",
                            "0"}));
            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd();

            // Checks checkPub so the form starts in the limitst 0 layout.
            checkPub.setChecked(true);
            //-------默认配置结束---------
            showSuccess();
        } else if (this.op == 2) {
            desc = getIntent().getStringExtra("desc");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            titleBar.getCenterTextView().setText("另存策略");
            uid = UUIDUtils.getLoggedUID();
            // The fetch uses the original stid; clearing stid afterwards means the later save
            // creates a new strategy instead of changing the source.
            mPresenter.getStrategy(uid, stid);
            para = getIntent().getStringExtra("para");
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);
            stid = null;
            isCreate = true;
        } else if (this.op == 1) {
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
            // Edit mode keeps stid so modifyStrategy and loadResult refer to the same strategy.
            titleBar.getCenterTextView().setText("修改策略");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            uid = UUIDUtils.getLoggedUID();
            mPresenter.getStrategy(uid, stid);
            para = getIntent().getStringExtra("para");
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);
            op = 3;
        }

        // Without SVIP, model 6 stops here, so the reward list is not requested.
        if (model == 6) {
            if (VipUtitls.isSVip() < 0) {
                ShowPay.toSvipPay(UpdatePermActivity.this, 18, "动态多策略", "当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
                return;
            }
        }

        // The answer arrives in loadRewardResult and decides whether option 3 can be chosen.
        mPresenter.rewardlist();

    }


    /**
     * A null result or one without stid is a failure: the loading dialog is closed, the server's
     * forbidden text or a generic network message is shown, and submit is re-enabled. On success
     * the loading dialog stays up; with hasPara the update event is posted and ansyncUpdate runs
     * for the new id, otherwise showResult runs at once.
     */
    @Override
    public void loadCreateResult(StrategyResultBean data) {
        if (data == null || data.getStid() == null) {
            hideLoadingDialog();
            if (data != null && data.getForbidden() != null) {
                showError(data.getForbidden());
            } else {
                T("网络或者服务异常");
            }

            setSubmitBtn(true);
        } else {
            if (hasPara) {
                EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
                mPresenter.ansyncUpdate(data.getStid());
            } else {
                showResult(data.getStid());
            }
        }
    }

    /**
     * Edit counterpart of loadCreateResult: only status 1 counts as success, and the existing stid
     * field is the id passed on.
     */
    @Override
    public void loadResult(ResultBean data) {
        if (data == null || data.getStatus() != 1) {
            hideLoadingDialog();
            if (data != null && data.getForbidden() != null) {
                showError(data.getForbidden());
            } else {
                T("网络或者服务异常");
            }
            setSubmitBtn(true);
        } else {
            if (hasPara) {
                EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
                mPresenter.ansyncUpdate(stid);
            } else {
                showResult(stid);
            }
        }
    }

    /**
     * Copies a fetched strategy into the form. Clone and save-as append a copy suffix to the
     * title; the description is inserted for every mode except clone. Clone forces a hidden
     * strategy (limitst 1); edit copies visibility, follow and permission from the server; save-as
     * keeps the current field values. Code 3 shows the pay section with the stored price, or the 5
     * entry when that price is not in the range.
     */
    @Override
    public void loadStrategyResult(StrategyInfo data) {
        if (data != null) {
            nameEt.setText(data.getTitle());
            titleBar.getCenterTextView().setText(data.getTitle());


            if (this.op == 1 || this.op == 2) {
                nameEt.setText(data.getTitle() + " - 副本");
            }
            descHtml = data.getDescription();
            if (this.op != 1) {
                setDescED(descEt, data.getDescription());
            }

            // Makes the inserted anchors clickable even when no description was inserted.
            descEt.setMovementMethod(CumLinkMovementMethod.getInstance("网页链接"));

            // The server's model replaces the one from the intent, so onSubmit sends and gates on
            // the stored model.
            model = data.getModel();
            data.getUid().equals(UUIDUtils.getLoggedUID());

            if (this.op == 1) {
                if(data.getLimitpara()==3){
                    data.setLimitpara(1);
                    data.setLimitfollow(0);
                }
            }
            //克隆的策略默认为私有策略
            if (this.op == 1) {
                limitst = 1;
            }

            if (this.op == 4 || this.op == 3) {
                limitst = data.getLimitst();
                limitfollow = data.getLimitfollow();
                limitpara = data.getLimitpara();
            }

            // Checking the box raises the matching listener path; setFollowParaCfg right after
            // rebuilds the lists from the copied values in any case.
            if (limitst == 0) {
                checkPub.setChecked(true, true);
            } else {
                checkPra.setChecked(true, true);
            }
            setFollowParaCfg(limitst, limitfollow, limitpara);


            data.getIs_follow();
            if (limitpara == 3) {

                payCfgV.setVisibility(View.VISIBLE);
                List<MoreConfigBean> ls = new ArrayList<>();
                ls.add(getRewardByValue(data.getPrice()));
                ls.add(new MoreConfigBean(1, "查看我的打赏收入", "", ""));
                mPayAdapter.setNewData(ls);
                mPayAdapter.loadMoreEnd();
            } else {
                payCfgV.setVisibility(View.GONE);
            }


            // A loaded strategy already has a name, so submit is allowed without typing.
            setSubmitBtn(true);
            showSuccess();
        } else {
            // A failed fetch shows the no-data view.
            T("网络或者服务异常");
            showNoData();
        }
    }

    /**
     * Rebuilds the follow and permission lists from explicit values. For limitst 0 the follow list
     * is replaced only when isQz, follow 1 or permission 2 holds, otherwise the adapter keeps its
     * rows; setCheckStyle runs after that so its emptiness check sees the new rows. The permission
     * rows follow the same layout as the follow event handler, except that the circle row here
     * needs isQz or permission 2. For any other limitst only the sections are hidden, and the
     * adapter gets the current data field again.
     */
    private void setFollowParaCfg(int limitst, int limitfollow, int limitpara) {
        if (limitst == 0) {
            foldata = new ArrayList<>();
            if (AuthUitls.isQz() || limitfollow == 1 || limitpara == 2) {
                foldata.add(new UpdateStBean(0,
                        new String[]{"所有用户可订阅",
                                "允许所有用户免费订阅",
                                "0",
                                limitfollow == 0 ? "1" : "0"}));
                foldata.add(new UpdateStBean(0,
                        new String[]{"圈子成员可订阅",
                                "只允许本人的圈子成员订阅",
                                "1",
                                limitfollow == 1 ? "1" : "0"}));
                mFolAdapter.setNewData(foldata);
            }

            setCheckStyle(limitst);
            if (limitfollow == 1) {
                data = new ArrayList<>();
                data.add(new UpdateStBean(0,
                        new String[]{"禁止查看",
                                "禁止所有用户查看参数",
                                "1",
                                limitpara == 1 ? "1" : "0"}));
                if (AuthUitls.isQz() || limitpara==2) {
                    data.add(new UpdateStBean(0,
                            new String[]{"圈子成员可查看",
                                    "允许本人的圈子成员查看参数",
                                    "2",
                                    limitpara==2 ? "1" : "0"}));
                }
                data.add(new UpdateStBean(0,
                        new String[]{"参数付费可见",
                                "用户打赏指定金额后可以查看参数",
                                "3",
                                limitpara == 3 ? "1" : "0"}));
            } else {
                data = new ArrayList<>();
                data.add(new UpdateStBean(0,
                        new String[]{"免费查看",
                                "所有用户都可以查看参数",
                                "0",
                                limitpara == 0 ? "1" : "0"}));
                data.add(new UpdateStBean(0,
                        new String[]{"禁止查看",
                                "禁止所有用户查看参数",
                                "1",
                                limitpara == 1 ? "1" : "0"}));
                if (AuthUitls.isQz() || limitpara==2) {
                    data.add(new UpdateStBean(0,
                            new String[]{"圈子成员可查看",
                                    "允许本人的圈子成员查看参数",
                                    "2",
                                    limitpara==2 ? "1" : "0"}));
                }
                data.add(new UpdateStBean(0,
                        new String[]{"参数付费可见",
                                "用户打赏指定金额后可以查看参数",
                                "3",
                                limitpara == 3 ? "1" : "0"}));
            }
        } else {
            setCheckStyle(limitst);

        }

        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd();
        mFolAdapter.loadMoreEnd();
    }

    /**
     * Does nothing for an empty string; otherwise parses the HTML into spans, inserts them at the
     * cursor and keeps links clickable under the given link label.
     */
    private void setDescED(EditText ed, final String desc) {
        if (StringUtils.isEmpty(desc)) {
            return;
        }
        Spanned sp = null;
        sp = Html.fromHtml(desc);
        ed.getText().insert(ed.getSelectionStart(), sp); //光标所在位置插入文字
        ed.setMovementMethod(CumLinkMovementMethod.getInstance("网页链接"));

    }

    /**
     * Layout inflated by the base activity.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_update_perm;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        // The base class hides the soft keyboard automatically.
        return true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * 启动
     */


    public static void launch(Context context, int model, String para, String portfolio) {
        // Opens the screen for a new strategy (op 0) built from the given parameters and
        // portfolio; a user without a logged-in id is sent to registration instead.
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, UpdatePermActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("para", para);
        intent.putExtra("portfolio", portfolio);
        // 0 新建，1克隆策略，2另存策略，其他为修改策略
        intent.putExtra("op", 0);
        intent.putExtra("hasPara", true);
        context.startActivity(intent);
    }


    /**
     * General entry point where the caller chooses the mode through op; same login gate as the
     * other launchers.
     */
    public static void launch(Context context, String stid, int model, String para, String title, int op) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, UpdatePermActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("stid", stid);
        intent.putExtra("para", para);
        intent.putExtra("title", title);
        intent.putExtra("op", op);
        intent.putExtra("hasPara", true);
        context.startActivity(intent);
    }




    /**
     * 启动update
     */


    public static void launch(Context context, String stid, int model, String para, String portfolio) {
        // Opens edit mode (op 3) for an existing strategy id; same login gate as the other
        // launchers.
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdatePermActivity.class);
        intent.putExtra("stid", stid);
        intent.putExtra("model", model);
        intent.putExtra("para", para);
        intent.putExtra("portfolio", portfolio);
        // 3 修改策略
        intent.putExtra("op", 3);
        intent.putExtra("hasPara", true);
        context.startActivity(intent);
    }

}
