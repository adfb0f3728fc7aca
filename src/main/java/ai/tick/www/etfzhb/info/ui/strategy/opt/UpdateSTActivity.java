/*
 * Screen where a logged-in user saves a strategy as new, clones it, saves a copy or edits it,
 * choosing a title, an HTML description and the access settings that are sent to the presenter.
 * initData reads the intent's op and does one of two things: it builds default option lists (op
 * 0), or it asks the presenter for the stored strategy, and loadStrategyResult then fills the
 * form. The access state lives in three int fields, limitst, limitfollow and limitpara, which are
 * kept in step with three adapters through EventBus. A follow choice posts
 * FollowCheckMessageEvent, whose handler rebuilds the parameter rows and posts
 * PermCheckMessageEvent, whose handler shows or hides the paid-price panel. onSubmit reads the
 * selected rows back out of the adapters, and the presenter's result callbacks either start an
 * async update or open the result screen and close every tracked activity.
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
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
 * View side of UpdateStrategyContract; mPresenter is inherited from BaseActivity and receives the
 * create, modify, load, reward-list and action calls made here.
 */
public class UpdateSTActivity extends BaseActivity<UpdateStrategyPresenter> implements UpdateStrategyContract.View {


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Mode taken from the intent: 0 saves a new strategy, 1 clones, 2 saves a copy, and any other
     * value (including the -1 default) is treated as an edit and rewritten to 3 in initData.
     */
    private int op;

    @BindView(R.id.input_name_et)
    XMaterialEditText nameEt;

    @BindView(R.id.scroller_v)
    ScrollView scrollView;

    @BindView(R.id.input_desc_et)
    XMaterialEditText descEt;

    @BindView(R.id.mRecyclerView)
    AutoHeightRecyclerView mRecyclerView;

    @BindView(R.id.mFolRecyclerView)
    RecyclerView mFolRecyclerView;

    @BindView(R.id.mPayRecyclerView)
    RecyclerView mPayRecyclerView;

    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;


    /**
     * Rows for parameter visibility; their item clicks post PermCheckMessageEvent.
     */
    private UpdateStrategyAdapter mAdapter;
    /**
     * Rows for who may follow; their item clicks post FollowCheckMessageEvent.
     */
    private UpdateStrategyFollowAdapter mFolAdapter;
    /**
     * Two rows when visible: row 0 is the chosen price, which getPriceByLimitpara reads on submit,
     * and row 1 is the link to the user's reward income.
     */
    private BaseQuickAdapter  mPayAdapter;

    /**
     * Help questions; its click handler maps positions to pages, so the row order set in bindView
     * must match.
     */
    private BaseQuickAdapter mPmbAdapter;

    /**
     * Parameter rows; each row's values array holds label, description, code string ("0" free, "1"
     * forbidden, "2" circle members, "3" paid) and a "1"/"0" selected flag at index 3.
     */
    private List<UpdateStBean> data;

    /**
     * Follow rows in the same four-slot layout, with code "0" for all users and "1" for circle
     * members only.
     */
    private List<UpdateStBean> foldata;

    private TextView commitBtn;

    /**
     * Current parameter-visibility code 0 to 3; it is updated by PermCheckMessageEvent and may be
     * promoted from 0 to 1 by the follow handler.
     */
    private int limitpara;

    /**
     * Current follow code, 0 or 1, taken from FollowCheckMessageEvent.pos.
     */
    private int limitfollow;

    /**
     * 0 while checkPub is checked and 1 while checkPra is checked; only 0 shows the follow and
     * parameter sections and sends their values on submit.
     */
    private int limitst;

    /**
     * Intent keys shared by launch and initData; the AI overload of launch is the one that writes
     * all three.
     */
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String AI= "ai";


    /**
     * Sent to createStrategy as 1 or 0; when true on op 0, initData also prefills the title and
     * description from the intent.
     */
    private boolean aiFlag;

    /**
     * On SDK 22 and below only the status bar is styled, with fitsSystemWindows so content starts
     * below it; newer versions also color the navigation bar. Dark icons and font are used only
     * when the default night mode is MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int currentmode=Build.VERSION.SDK_INT;
        if(currentmode<=22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        }else{
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
            }
        }
    }


    /**
     * Opens the screen to save a new strategy (op 0). With no logged-in UID the registration
     * screen opens instead and this screen is not started; every overload applies the same check.
     */
    public static void launch(Context context, int model, String para, String portfolio) {

        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdateSTActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("para", para);
        intent.putExtra("portfolio", portfolio);
        intent.putExtra("op",0);
        intent.putExtra("hasPara", true);
        context.startActivity(intent);
    }


    /**
     * Same as the first overload, but also passes the AI flag together with a title and
     * description, which initData copies into the form when ai is true.
     */
    public static void launch(Context context,int model, String para, String portfolio,boolean ai,String title,String desc) {

        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdateSTActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("para", para);
        intent.putExtra("portfolio", portfolio);
        intent.putExtra("op",0);
        intent.putExtra("hasPara", true);
        intent.putExtra("ai",ai);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }

    /**
     * The caller picks op: 1 or 2 loads stid and saves the result as a new strategy, and other
     * values edit it; no portfolio extra is written, so portfolio reads back as null.
     */
    public static void launch(Context context,String stid,int model,String para,String title,int op) {

        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdateSTActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("stid",stid);
        intent.putExtra("para", para);
        intent.putExtra("title", title);
        intent.putExtra("op",op);
        intent.putExtra("hasPara", true);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to edit an existing strategy (op 3) with a new parameter and portfolio
     * string.
     */
    public static void launch(Context context, String stid,int model,String para,String portfolio) {

        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UpdateSTActivity.class);
        intent.putExtra("stid", stid);
        intent.putExtra("model",model);
        intent.putExtra("para", para);
        intent.putExtra("portfolio", portfolio);
        intent.putExtra("op", 3);
        intent.putExtra("hasPara", true);
        context.startActivity(intent);
    }


    /**
     * Builds the selectable prices: fixed amounts 5, 10, 20 and 50 at indices 0 to 3, then steps
     * of 100 up to and including AuthUitls.getPriceLimit(). For example, a limit of 300 gives 5,
     * 10, 20, 50, 100, 200, 300 with indices 0 to 6. The last constructor argument is that
     * position, which onRewardPrice hands to the picker as its preselected index, so the indices
     * must stay consecutive from 0.
     */
    private List<MoreConfigBean> getRewardRange(){

        List<MoreConfigBean> dt = new ArrayList<>();

        dt.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(5), "5", 0));

        dt.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(10),"10",1));

        dt.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(20),"20",2));

        dt.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(50),"50",3));

        int base = 100;

        int index = 4;
        // A limit below 100 skips the loop and leaves only the four fixed amounts.
        for (int i = base; i <= AuthUitls.getPriceLimit(); i += 100) {

            dt.add(new MoreConfigBean(1, "付款金额", MyUtils.formatPrice(i),i + "",index));
            index++;
        }

        return dt;


    }


    /**
     * Finds the entry whose value string equals the number; a value not in the list returns the
     * first entry (5). For example, with a limit of 200, half is 100 and is found at index 4, but
     * with a limit of 300, 150 is absent and 5 is returned.
     */
    private MoreConfigBean getRewardByValue(int value){
        List<MoreConfigBean> dt =  getRewardRange();
        for (MoreConfigBean item:dt
             ) {
            if(item.getValue().equals(""+value)){
                return item;
            }

        }
        return dt.get(0);
    }

    /**
     * The wrapper views only check their own box; unchecking the other box happens in the change
     * listeners set in bindView.
     */
    @OnClick({R.id.checkbox_pra_v, R.id.checkbox_pub_v})
    public void onCheckbox(View view) {
        switch (view.getId()) {

            case R.id.checkbox_pra_v:
                checkPra.setChecked(true);
                break;
            case R.id.checkbox_pub_v:
                checkPub.setChecked(true);
                break;
        }

    }


    /**
     * Created with the activity on its thread and used for the delayed focus request and the 50 ms
     * scroll-to-bottom after lists change.
     */
    Handler handler=new Handler();




    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    /**
     * A status of 1 counts as success, and anything else, including a null bean, is treated as a
     * failure.
     */
    @Override
    public void loadResult(ResultBean bean) {


        if (bean != null && bean.getStatus() == 1) {

            // With parameters, other screens are told about the update and the presenter's
            // ansyncUpdate runs for stid, instead of the result screen opening here.
            if (hasPara) {
                EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
                mPresenter.ansyncUpdate(stid);
            } else {

                showResult(stid);


            }

        } else {
            // On failure the loading dialog closes, the server's forbidden text is preferred over
            // the generic network error, and submit is enabled again so the user can retry.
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
    public boolean isSupportSwipeBack() {
        return false;
    }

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
     * ThreadMode.POSTING runs this synchronously on the posting thread. When posted from the
     * follow handler, it finishes before that handler goes on to set the new rows. The price panel
     * appears only for paid visibility (3) while limitst is 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PermCheckMessageEvent event) {
        limitpara = event.value;

        if(limitpara == 3 && limitst == 0 ){

            payCfgV.setVisibility(View.VISIBLE);

            List<MoreConfigBean> dt = new ArrayList<>();

           // The default price is the range entry for half the price limit, or the first entry
           // when that half is not in the range. Every such event resets the row, so a price
           // picked earlier is replaced when the visibility is chosen again.
           dt.add(getRewardByValue(AuthUitls.getPriceLimit()/2));

            dt.add(new MoreConfigBean(1,"查看我的打赏收入","",""));

            mPayAdapter.setNewData(dt);
            mPayAdapter.loadMoreEnd(true);
            // The scroll is delayed so it runs after the newly shown panel has been laid out.
            handler.postDelayed(() -> {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }, 50);

        }else{

            payCfgV.setVisibility(View.GONE);

        }



    }


    /**
     * Rebuilds the parameter rows for the chosen follow code, keeping the current limitpara marked
     * as selected.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FollowCheckMessageEvent event) {
        limitfollow = event.pos;

        // Circle-only following has no free row. In this branch the circle row is always added,
        // because limitfollow == 1 makes its condition true.
        if(limitfollow==1) {

            data = new ArrayList<>();

            // The forbidden row is also marked when limitpara is 0, matching the promotion below.
            // For example, limitpara 0 gives forbidden "1" and paid "0", and
            // PermCheckMessageEvent(1) then hides the price panel.
            data.add(new UpdateStBean(0, new String[]{"禁止查看", "禁止所有用户查看参数", "1",  limitpara <= 1 ? "1" :"0"}));

            if(AuthUitls.isQz() || limitpara ==2 || limitfollow ==1){
                data.add(new UpdateStBean(0, new String[]{"圈子成员可查看", "允许本人的圈子成员查看参数", "2",  limitpara == 2 ? "1" :"0"}));
            }

            if (limitpara == 0) {
                limitpara = 1;
            }
            data.add(new UpdateStBean(0, new String[]{"参数付费可见", "用户打赏指定金额后可以查看参数", "3", limitpara == 3 ? "1" : "0"}));
        }else{

            // With all users allowed to follow, all four codes are offered, and the circle row
            // appears only for isQz users or when circle visibility is already chosen.
            data = new ArrayList<>();

            data.add(new UpdateStBean(0, new String[]{"免费查看", "所有用户都可以查看参数", "0", limitpara == 0 ? "1" : "0"}));
            data.add(new UpdateStBean(0, new String[]{"禁止查看", "禁止所有用户查看参数", "1",  limitpara == 1 ? "1" :"0"}));

            if(AuthUitls.isQz() || limitpara ==2 || limitfollow ==1){
                data.add(new UpdateStBean(0, new String[]{"圈子成员可查看", "允许本人的圈子成员查看参数", "2",  limitpara == 2 ? "1" :"0"}));
            }

            data.add(new UpdateStBean(0, new String[]{"参数付费可见", "用户打赏指定金额后可以查看参数", "3", limitpara == 3 ? "1" : "0"}));


        }

        // Posted before the adapter gets the new rows, so the price panel follows any promotion of
        // limitpara from 0 to 1.
        EventBus.getDefault().post(new PermCheckMessageEvent(limitpara));

        mAdapter.setNewData(data);

        mAdapter.notifyDataSetChanged();

        handler.postDelayed(() -> {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }, 50);
    }



    /**
     * Builds the HTTP component from the application component and injects this activity's
     * dependencies.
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
     * Parameter string sent to both createStrategy and modifyStrategy.
     */
    private String para;
    /**
     * Logged-in UID captured in initData and passed to every presenter call.
     */
    private String uid;

    /**
     * Chooses, after a successful save, between posting the update event plus ansyncUpdate and
     * opening the result screen directly.
     */
    private boolean hasPara;


    /**
     * Id of the strategy being edited; it is set to null for clone and copy after the source has
     * been requested, so saving creates a new one.
     */
    private String stid;
    /**
     * Strategy model; 6 requires SVIP both in initData and in onSubmit, and loadStrategyResult
     * overwrites it with the stored value.
     */
    private int model;
    /**
     * True for op 0, 1 and 2; selects createStrategy over modifyStrategy and enables the
     * disableCreate gate.
     */
    private boolean isCreate;
    private String title;

    /**
     * Raw HTML description of the loaded strategy, stored by loadStrategyResult.
     */
    private String descHtml;
    /**
     * Holds the HTML description; onSubmit overwrites it from the editor before sending.
     */
    private String desc;

    private String portfolio;


    /**
     * able_btn and disable_btn tint the submit text, submit_able and text_gray_b color the link
     * dialog's buttons, and text_deep_black colors its input text.
     */
    @BindColor(R.color.org_c1)
    int submit_able;


    @BindColor(R.color.black_a4)
    int disable_btn;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a2)
    int text_gray_7d;

    @BindColor(R.color.text_gray_8F)
    int text_gray_b;

    @BindColor(R.color.main_btn)
    int main_btn;

    @BindColor(R.color.org_c1)
    int able_btn;

    /**
     * checkPub and checkPra act as an exclusive pair: checking one unchecks the other through the
     * listeners in bindView.
     */
    @BindView(R.id.checkbox_pub)
    SmoothCheckBox checkPub;
    @BindView(R.id.checkbox_pra)
    SmoothCheckBox checkPra;


    @BindView(R.id.checkbox_pra_v)
    View checkPraV;
    @BindView(R.id.checkbox_pub_v)
    View checkPubV;

    /**
     * followV and paraV are shown or hidden together by setCheckStyle, and payCfgV holds the price
     * list.
     */
    @BindView(R.id.follow_v)
    View followV;
    @BindView(R.id.para_v)
    View paraV;

    @BindView(R.id.pay_cfg_v)
    View payCfgV;

    /**
     * Wires the title bar back and save actions and the two text watchers that decide whether save
     * is enabled.
     */
    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_TEXT || action == CommonTitleBar.ACTION_LEFT_BUTTON ) {
                onBackPressedSupport();

            }


            if (action == CommonTitleBar.ACTION_RIGHT_TEXT ||  action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                // The save action continues only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                onSubmit();
            }

        });


        // skip(1) drops the value RxTextView emits right after subscribing. debounce emits on
        // RxJava's computation scheduler, so observeOn brings results back to the main thread
        // before views are touched.
        Observable<String> search = RxTextView.textChanges(nameEt)
                .skip(1)//跳过前n项
                .debounce(200, TimeUnit.MILLISECONDS)//设置Observable延迟一段时间再发射结果，
                .observeOn(AndroidSchedulers.mainThread()) //确定在哪个线程接收数据进行处理
                .map((CharSequence charSequence) -> {
                    if (charSequence == null) {
                        return null;
                    }
                    return charSequence.toString();
                });


        search.subscribe(new Consumer<String>() {
			             @Override
			             public void accept(String charSequence) throws Exception {

                             // A trimmed name of at least two characters enables save, and
                             // anything shorter disables it; "A" disables and "AB" enables.
                             if (StringUtils.length(nameEt.getTrimmedString()) >= 2) {
                                 setSubmitBtn(true);
                             }else{
                                 setSubmitBtn(false);
                             }



			             }
		             }
        );


        Observable<String> search2= RxTextView.textChanges(descEt)
                .skip(1)//跳过前n项
                .debounce(200, TimeUnit.MILLISECONDS)//设置Observable延迟一段时间再发射结果，
                .observeOn(AndroidSchedulers.mainThread()) //确定在哪个线程接收数据进行处理
                .map((CharSequence charSequence) -> {
                    if (charSequence == null) {
                        return null;
                    }
                    return charSequence.toString();
                });


        search2.subscribe(new Consumer<String>() {
                              @Override
                              public void accept(String charSequence) throws Exception {


                                  // Description edits only enable save, and only when the trimmed
                                  // name has more than two characters; they never disable it.
                                  if (nameEt.getTrimmedString().length() > 2 && StringUtils.length(descEt.getTrimmedString()) >= 0) {
                                      setSubmitBtn(true);
                                  }


                              }
                          }
        );

    }


    /**
     * 显示打赏策略数量限制的错误
     */
    public void showRewardLimit() {
        // Shows the current reward count, the user level and the level's maximum number of reward
        // strategies.
        showError(String.format("已设置%s个打赏策略，当前等级 LV%s，允许设置最多%s个打赏策略", rewardCount, AuthUitls.getLevel(), AuthUitls.getNumlimit()));
    }

    /**
     * Starts false and is set to true only in loadRewardResult; nothing shown sets it back to
     * false.
     */
    private boolean canSetReward;


    /**
     * Total from the last reward list, shown in the limit message.
     */
    private int rewardCount;


    /**
     * Allows paid visibility when the user's reward strategies are below the level limit; a total
     * of 2 with a limit of 3 allows it, and 3 with 3 does not. A null result leaves both fields
     * unchanged, but the flag is still pushed to the adapter.
     */
    @Override
    public void loadRewardResult(RewardListBean result) {

        if(result!=null){

            if(result.getTotal()<AuthUitls.getNumlimit()){
                canSetReward = true;
            }

            rewardCount = result.getTotal();

        }

        mAdapter.setCanSetReward(canSetReward);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Registers with ActivityUtils so that ActivityUtils.finishAll() in showResult closes this
        // screen too.
        ActivityUtils.add(this);


        commitBtn = titleBar.getRightTextView();


        // Save starts disabled until the name watcher, the AI prefill or loadStrategyResult
        // enables it.
        setSubmitBtn(false);


        // The name field takes focus after 500 ms, once the screen is set up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nameEt.setFocusable(true);
                nameEt.setFocusableInTouchMode(true);
                nameEt.requestFocus();
            }
        }, 500);


        mFolAdapter = new UpdateStrategyFollowAdapter(this, null);
        mFolRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mFolRecyclerView.setAdapter(mFolAdapter);
        mFolRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mFolAdapter.setEnableLoadMore(false);
        // Follow rows behave like radio buttons: the tapped row's flag becomes "1" and every other
        // row's flag becomes "0".
        mFolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_btn:


                        UpdateStBean del = (UpdateStBean) adapter.getItem(position);

                        String[] vals = del.getValues();

                        List data2 = adapter.getData();

                        for (int i = 0; i < data2.size(); i++) {

                            if (i != position) {
                                UpdateStBean one = (UpdateStBean) data2.get(i);
                                one.getValues()[3] = "0";
                            }
                        }

                        vals[3] = "1";

                        // The position is posted as the follow code; this works because the follow
                        // rows are always built in code order 0, 1.
                        EventBus.getDefault().post(new FollowCheckMessageEvent(position));

                        mFolAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


        mAdapter = new UpdateStrategyAdapter(this, null);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mAdapter.setEnableLoadMore(false);
        // Parameter rows use the same radio behavior, except that paid visibility is refused when
        // reward strategies are at their limit.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_btn:


                        UpdateStBean del = (UpdateStBean) adapter.getItem(position);

                        String[] vals = del.getValues();

                        // On refusal the rows are redrawn with the old selection and the limit
                        // message is shown, and nothing is posted.
                        if(!canSetReward && Integer.parseInt(vals[2])==3){

                            mAdapter.notifyDataSetChanged();

                            showRewardLimit();


                            return;
                        }



                        List data2 = adapter.getData();

                        for (int i = 0; i < data2.size(); i++) {

                            if (i != position) {
                                UpdateStBean one = (UpdateStBean) data2.get(i);
                                one.getValues()[3] = "0";
                            }
                        }

                        vals[3] = "1";

                        // The code in vals[2] is posted rather than the position, because the free
                        // and circle rows may be absent; in the list forbidden, circle, paid, for
                        // example, position 2 is code 3.
                        EventBus.getDefault().post(new PermCheckMessageEvent(Integer.parseInt(vals[2])));

                        mAdapter.notifyDataSetChanged();
                        break;

                    // The help link opens a different page for isQz users.
                    case R.id.help_tv:

                        if(AuthUitls.isQz()){
                            String  url = String.format("http://content.example//content.php?id=63216");
                            WebViewActivity.launch(UpdateSTActivity.this, "作者分成计划", url);
                        }else{
                            String  url = String.format("http://content.example//content.php?id=63208");
                            WebViewActivity.launch(UpdateSTActivity.this, "作者分成计划", url);
                        }






                        break;

                }
            }
        });


        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mPayRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL
                , R.drawable.divider_15dp, true, true));


        mPayAdapter = new OpzParaCfgAdapter(this, null);
        mPayRecyclerView.setAdapter(mPayAdapter);

        // Load-more is enabled here; loadMoreEnd on each data load then marks the end, so no
        // further pages are requested.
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


        // Row 1 is the income link and opens its route. Any other row opens the price picker,
        // which writes into that row's key TextView.
        mPayAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View itemView, int position) -> {
            if(position==1){
                Routers.open(UpdateSTActivity.this, "myetf://reward/mine");

            }else {

                TextView keyView = itemView.findViewById(R.id.key);

                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter.getItem(position);
                onRewardPrice(adapter, keyView, moreConfigBean, position);
            }

        });



        // isQz users get two questions and others get one; the click handler below relies on this
        // order.
        List<NoticeConfigBean> dt2 = new ArrayList<>();


        if(AuthUitls.isQz()){
            dt2.add(new NoticeConfigBean(7,"策略权限应该如何设置？"));
            dt2.add(new NoticeConfigBean(7,"什么是原创作者分成计划？"));
        }else{
            dt2.add(new NoticeConfigBean(7,"什么是原创作者分成计划？"));
        }




        mPmbAdapter = new NoticeCfgAdapter (this, dt2);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL
                , R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // For isQz users, position 0 opens the permission help and position 1 opens the
                // author-share help; other users only have the author-share row.
                if(AuthUitls.isQz()){

                    if(position==0) {
                        String url = null;
                        url = "http://content.example" + "/content.php?id=63219&course_name=策略权限应该如何设置&uid=" + UUIDUtils.getUID();
                        WebViewActivity.launch(UpdateSTActivity.this, "策略权限应该如何设置？",
                                url);
                    } else if(position==1){
                        String url = null;
                        url = "http://content.example" + "//content.php?id=63216";
                        WebViewActivity.launch(UpdateSTActivity.this, "什么是原创作者分成计划？",
                                url);
                    }

                }else{


                String url = null;
                url = "http://content.example" + "/content.php?id=63208&course_name=什么是原创作者分成计划？&uid=" + UUIDUtils.getUID();
                WebViewActivity.launch(UpdateSTActivity.this, "什么是原创作者分成计划？",
                        url);}

            }
        });

        // Only the checked transition acts, so the programmatic uncheck of the partner box does
        // nothing. Checking sets limitst to 0 and posts the current follow code to rebuild the
        // parameter rows and price panel, then setFollowParaCfg rebuilds both lists from the
        // fields.
        checkPub.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {


                if (isChecked){
                    limitst =0;
                    checkPra.setChecked(false);

                    EventBus.getDefault().post(new FollowCheckMessageEvent(limitfollow));
                    setFollowParaCfg(limitst,limitfollow,limitpara);
                }


            }
        });

        // Mirror of the checkPub listener with limitst 1, which hides the follow and parameter
        // sections in setCheckStyle.
        checkPra.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {

                if (isChecked){
                    limitst =1;
                    checkPub.setChecked(false);

                    EventBus.getDefault().post(new FollowCheckMessageEvent(limitfollow));
                    setFollowParaCfg(limitst,limitfollow,limitpara);

                }


            }
        });

    }

    /**
     * Toggles enabled, clickable and text color together on the title bar's right text, which is
     * the save action.
     */
    private void setSubmitBtn(boolean flg) {
        if (flg) {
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
     * Both sections show only when the limit is 0. The follow section is then hidden again when
     * its adapter has no rows; for example, a non-isQz user with follow 0 and visibility other
     * than 2 gets no follow rows.
     */
    private void setCheckStyle(int limitst) {

        if (limitst == 0) {
            followV.setVisibility(View.VISIBLE);
            paraV.setVisibility(View.VISIBLE);

        } else {

            followV.setVisibility(View.GONE);
            paraV.setVisibility(View.GONE);

        }

        if(mFolAdapter==null || CollectionUtils.isEmpty(mFolAdapter.getData())){

            followV.setVisibility(View.GONE);
        }


    }

    /**
     * Shows a single-level picker over the full price range, preselected at the current row's
     * index. The chosen entry replaces the row at position and its displayed text, so
     * getPriceByLimitpara submits what was picked.
     */
    private void onRewardPrice(BaseQuickAdapter adapter, TextView volume, MoreConfigBean configBean, int position) {

        List<MoreConfigBean> pickerDataList = getRewardRange();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (int options1, int option2, int options3, View v) -> {
            //返回的分别是三个级别的选中位置
            MoreConfigBean tx = pickerDataList.get(options1);


            volume.setText(tx.getPickerViewText());

            int idx = position;
            adapter.setData(idx, tx);


        })
                .setTitleText(null)
                .setSelectOptions(configBean.getIndex(), 1)//设置选中项的位置
                .isCenterLabel(false)
                .setLabels("", "", "")//设置选中项的单位
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTextColorOut(getResources().getColor(R.color.black_a4))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();


        pvOptions.setPicker(pickerDataList);//一级选择器
        pvOptions.show();


    }

    /**
     * For paid visibility, parses the value of price row 0; for example, a row valued "200"
     * returns 200, and every other code returns 0.
     */
    private int getPriceByLimitpara(int limitpara){

        if(limitpara==3){
          return   Integer.parseInt((String)((MoreConfigBean)mPayAdapter.getItem(0)).getValue());
        }

        return 0;

    }


    /**
     * Saves the form: it checks the SVIP gate, reads the title and HTML description, collects the
     * access codes and then creates or modifies.
     */
    private void onSubmit() {



        // Model 6 without SVIP opens the SVIP pay prompt and sends nothing, the same gate initData
        // applies.
        if (model == 6 && (VipUtitls.isSVip() < 0)) {
            ShowPay.toSvipPay(this, 18, "动态多策略", "当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);

            return;
        }


        showLoadingDialog("正在保存，请稍后...");

        title = nameEt.getTrimmedString();

        // Html.toHtml escapes characters as HTML entities. Numeric entities are turned back into
        // plain text below before sending, while escaped markup characters and the tags stay.
        desc = Html.toHtml(descEt.getText());



        // When limitst is not 0, follow, visibility and price are all sent as 0 whatever the lists
        // show.
        int limitst_cc = getLimitst();

        int limitfoll_cc = 0;
        int limitpara_cc = 0;


        int price = 0;

        if(limitst_cc == 0) {

             limitfoll_cc = getLimitfollow();

             limitpara_cc = getLimitpara();


           // A price is sent only for paid visibility (code 3).
           if(limitpara_cc==3){
               price = getPriceByLimitpara(limitpara_cc);
           }

        }



        desc = new NumericEntityUnescaper().translate(desc);

        // Save stays disabled while the request runs; the failure paths of loadResult and
        // loadCreateResult enable it again.
        setSubmitBtn(false);

        if (isCreate) {
            // Once an action result has set disableCreate, creating opens the pay screen instead
            // of calling the presenter, and the loading dialog is closed again.
            if (disableCreate) {
                hideLoadingDialog();
                setSubmitBtn(true);
                ShowPay.toPay(this, 5, false);
            }else{
                mPresenter.createStrategy(uid, title, desc, limitst_cc, limitfoll_cc, limitpara_cc, model, para, portfolio,price,aiFlag?1:0);
            }

        } else {

            mPresenter.modifyStrategy(uid, stid, title, desc, limitst_cc, limitfoll_cc, limitpara_cc, model, para,price);
        }

    }

    /**
     * Set when an action result reports status 0 during creation, and cleared by status 1.
     */
    private boolean disableCreate;

    /**
     * Only applies while creating. Status 0 blocks creation and shows a dialog with the server's
     * forbidden text or a default membership message, and status 1 lifts the block.
     */
    @Override
    public void loadActionResult(ResultBean result, int action) {
        if (isCreate && result != null && result.getStatus() == 0) {
            disableCreate = true;

            // CircleColor.divider is a static setting, so it is assigned just before each dialog
            // is built; onAdd sets its own.
            CircleColor.divider = getResources().getColor(R.color.black_a11);

            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView tv = view.findViewById(R.id.dlg_tv);
                        if(result.getForbidden()!=null) {
                            tv.setText(result.getForbidden());
                        }else{
                            tv.setText("由于免费次数限制无法操作，加入会员后即可解除此限制。");
                        }
                        tv.setTextSize(16);                                 //内容字体大小
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        tv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {                             //配置主体
                        params.backgroundColor = getResources().getColor(R.color.black_a12);       //背景色
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);//按下时的背景色
                    })
                    .configText(params -> {                               //配置文本
                        params.textSize = 18;                              //内容字体大小
                        params.textColor = getResources().getColor(R.color.black_a1);            //内容字体颜色
                    })
                    .configNegative(params -> {
                        params.textSize = 17;                              //字体大小
                        params.textColor = getResources().getColor(R.color.black_a4);     //字体颜色
                    })
                    .configPositive(params -> {
                        params.textSize = 17;                              //字体大小
                        params.textColor = getResources().getColor(R.color.org_c1);           //字体颜色
                    })
                    .setNegative("取消", view -> {
                        onBackPressedSupport();

                    })

                    .setPositive("立即加入", view -> {
                        if(result.getForbidden()!=null) {
                            Routers.open(this, "myetf://pay/vipinfo?paytype=1&action="+action);
                        }else{
                            Routers.open(this, "myetf://pay/vipinfo?action="+action);
                        }
                    })

                    .show(getSupportFragmentManager());

        }else if(isCreate && result != null && result.getStatus() == 1) {
          disableCreate = false;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_st;
    }

    /**
     * Page statistics start under the save label, and the presenter's userAction runs with the
     * logged UID and code 5 on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(),"保存策略");
        mPresenter.userAction(UUIDUtils.getLoggedUID(), 5);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog so it does not outlive the visible screen.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, getClass(),"保存策略");
    }


    @Override
    public void initData() {

        // Without an intent nothing is set up, and the form stays empty.
        if (getIntent() == null) {
            return;
        }

        stid = getIntent().getStringExtra("stid");
        // A missing op reads -1 and falls through to the edit branch.
        op = getIntent().getIntExtra("op", -1);

        if (op == 0) {

            titleBar.getCenterTextView().setText("保存策略");
            isCreate = true;

            uid = UUIDUtils.getLoggedUID();

            para = getIntent().getStringExtra("para");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            aiFlag = getIntent().getBooleanExtra(AI, false);

            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);

            foldata = new ArrayList<>();

            // Unless an event has already changed them, limitpara and limitfollow are still 0
            // here, so follow rows are added only for isQz users.
            if( AuthUitls.isQz() || limitpara ==2 || limitfollow ==1){
                foldata.add(new UpdateStBean(0, new String[]{"所有用户可订阅", "允许所有用户免费订阅", "0", "1"}));
                foldata.add(new UpdateStBean(0, new String[]{"圈子成员可订阅", "只允许本人的圈子成员订阅", "1", "0"}));
                mFolAdapter.setNewData(foldata);
            }


            setCheckStyle(limitst);


            mAdapter.loadMoreEnd();

            data = new ArrayList<>();

            // Free visibility starts selected; the paid row here uses a different label from the
            // rebuilt lists.
            data.add(new UpdateStBean(0, new String[]{"免费查看", "所有用户都可以查看参数","0",  "1"}));
            data.add(new UpdateStBean(0, new String[]{"禁止查看", "禁止所有用户查看参数", "1", "0"}));

            if( AuthUitls.isQz() || limitpara ==2 || limitfollow ==1){
                data.add(new UpdateStBean(0, new String[]{"圈子成员可查看", "允许本人的圈子成员查看参数", "2", "0"}));
            }
            data.add(new UpdateStBean(0, new String[]{"付费查看参数", "用户打赏指定金额后可以查看参数", "3", "0"}));

            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd();

            // checkPub starts checked, which matches limitst's initial 0.
            checkPub.setChecked(true);

            if(aiFlag){
                title = getIntent().getStringExtra(TITLE);
                desc = getIntent().getStringExtra(DESC);

                nameEt.setText(title);

                setDescED(descEt, desc);

                // An AI prefill with a non-empty title enables save right away, without waiting
                // for the name watcher.
                if(!StringUtils.isEmpty(title)){
                    setSubmitBtn(true);
                }


            }

            showSuccess();


        } else if(op == 2){
            desc = getIntent().getStringExtra(DESC);
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            titleBar.getCenterTextView().setText("另存策略");
            uid = UUIDUtils.getLoggedUID();
            mPresenter.getStrategy(uid, stid);
            para = getIntent().getStringExtra("para");
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);

            stid = null;
            isCreate = true;
        } else if(op == 1){
            desc = getIntent().getStringExtra(DESC);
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
            titleBar.getCenterTextView().setText("修改策略");
            hasPara = getIntent().getBooleanExtra("hasPara", false);
            uid = UUIDUtils.getLoggedUID();
            mPresenter.getStrategy(uid, stid);


            para = getIntent().getStringExtra("para");
            portfolio = getIntent().getStringExtra("portfolio");
            model = getIntent().getIntExtra("model", 1);

            // Normalised to 3 so loadStrategyResult takes the edit path and copies the stored
            // limits.
            op = 3;
        }



        // Returns before rewardlist, so canSetReward stays false on this path.
        if (model == 6 && (VipUtitls.isSVip() < 0)) {
            ShowPay.toSvipPay(this, 18, "动态多策略", "当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
            return;
        }

        // Requests the reward list whose total loadRewardResult compares with the level limit.
        mPresenter.rewardlist();

    }

    @Override
    public void loadCreateResult(StrategyResultBean result) {

        // A missing result or missing new id counts as failure, handled as in loadResult.
        if (result == null || result.getStid() == null) {
            hideLoadingDialog();

            if(result !=null && result.getForbidden()!=null){
                showError(result.getForbidden());
            }else {
                T("网络或者服务异常");
            }
            setSubmitBtn(true);
            return;
        }

        // The update goes to the id just created, because stid may be null after clone or copy.
        if (hasPara) {
            EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
            mPresenter.ansyncUpdate(result.getStid());
        } else {

            showResult(result.getStid());
        }

    }

    /**
     * Closes the dialog and opens the result screen. finishAll then closes the tracked activities,
     * this one included, and other screens are told about the update.
     */
    @Override
    public void showResult(String strategyId) {
        hideLoadingDialog();
        UpdateResultActivity.launch(UpdateSTActivity.this, strategyId);

        ActivityUtils.finishAll();

        EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));

    }


    @Override
    public void loadStrategyResult(StrategyInfo info) {
        // A failed load shows the error and the no-data state, and save stays disabled.
        if (info == null) {

            T("网络或者服务异常");
            showNoData();
            return;
        }


        nameEt.setText(info.getTitle());

        // Clone and copy get a copy suffix so they are not mistaken for the source.
        if(op==1|| op ==2){
            nameEt.setText(info.getTitle()+" - 副本");
        }


        descHtml = info.getDescription();



        // The description is copied into the editor for every op except clone (1).
        if (op != 1) {
            setDescED(descEt, info.getDescription());
        }

        descEt.setMovementMethod(CumLinkMovementMethod.getInstance("网页链接"));


        model = info.getModel();


        boolean followFlag = info.getUid().equals(UUIDUtils.getLoggedUID());


        // For a clone of a paid strategy, info's limits are rewritten to forbidden visibility and
        // follow 0.
        if(op==1 && info.getLimitpara()==3){
            info.setLimitpara(1);
            info.setLimitfollow(0);
        }

        // A clone always starts with limitst 1, that is, with checkPra checked.
        if( op == 1){
            limitst=1;
        }

        // Only an edit copies the stored limits. Other ops keep the values already in the fields.
        if(op==4 || op ==3){

            limitst= info.getLimitst();
            limitfollow= info.getLimitfollow();
            limitpara= info.getLimitpara();

        }

        if(limitst==0){
            checkPub.setChecked(true,true);
        }else{
            checkPra.setChecked(true,true);
        }

        // Rebuilds both lists from the three limits, so the stored selection is marked.
        setFollowParaCfg(limitst,limitfollow,limitpara);

        info.getIs_follow();

        if(limitpara==3){
            payCfgV.setVisibility(View.VISIBLE);

            List<MoreConfigBean> dt = new ArrayList<>();

            // Shows the stored price; a price that is not in the current range shows the first
            // amount, for example 150 shows 5.
            dt.add(getRewardByValue(info.getPrice()));

            dt.add(new MoreConfigBean(1,"查看我的打赏收入","",""));

            mPayAdapter.setNewData(dt);
            mPayAdapter.loadMoreEnd();
        }else{

            payCfgV.setVisibility(View.GONE);

        }


        // A loaded strategy already has a name, so save is enabled without waiting for edits.
        setSubmitBtn(true);

        showSuccess();

    }

    /**
     * Parameters shadow the fields, so callers pass the state to draw. With limitst 0, the follow
     * rows are added only when isQz, follow 1 or visibility 2 applies, and the parameter rows are
     * rebuilt with the current code marked.
     */
    private void setFollowParaCfg(int limitst,int limitfollow,int limitpara){

        if(limitst==0){

            foldata = new ArrayList<>();

            if( AuthUitls.isQz() || limitfollow ==1 || limitpara ==2){
                foldata.add(new UpdateStBean(0, new String[]{"所有用户可订阅", "允许所有用户免费订阅", "0", limitfollow ==0 ? "1" : "0"}));
                foldata.add(new UpdateStBean(0, new String[]{"圈子成员可订阅", "只允许本人的圈子成员订阅", "1", limitfollow ==1 ? "1" : "0"}));
                mFolAdapter.setNewData(foldata);
            }



            setCheckStyle(limitst);

            // Unlike the event handler, the circle row here needs isQz or visibility 2, and
            // visibility 0 is not promoted; for example, follow 1 with visibility 0 marks no row,
            // and getLimitpara then returns 0.
            if(limitfollow==1){
                data = new ArrayList<>();

                data.add(new UpdateStBean(0, new String[]{"禁止查看", "禁止所有用户查看参数", "1", limitpara == 1 ? "1" : "0"}));

                if( AuthUitls.isQz() || limitpara ==2){
                    data.add(new UpdateStBean(0, new String[]{"圈子成员可查看", "允许本人的圈子成员查看参数", "2", limitpara == 2 ? "1" : "0"}));
                }
                data.add(new UpdateStBean(0, new String[]{"参数付费可见", "用户打赏指定金额后可以查看参数", "3", limitpara == 3 ? "1" : "0"}));
            }else{
                data = new ArrayList<>();

                data.add(new UpdateStBean(0, new String[]{"免费查看", "所有用户都可以查看参数", "0", limitpara == 0 ? "1" : "0"}));
                data.add(new UpdateStBean(0, new String[]{"禁止查看", "禁止所有用户查看参数", "1", limitpara == 1 ? "1" : "0"}));

                if( AuthUitls.isQz() || limitpara ==2){
                    data.add(new UpdateStBean(0, new String[]{"圈子成员可查看", "允许本人的圈子成员查看参数", "2", limitpara == 2 ? "1" : "0"}));
                }

                data.add(new UpdateStBean(0, new String[]{"参数付费可见", "用户打赏指定金额后可以查看参数", "3", limitpara == 3 ? "1" : "0"}));

            }
        }else{
            // Any other limitst only hides the sections; data keeps its previous rows and is set
            // on the adapter again below.
            setCheckStyle(limitst);
        }

        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd();
        mFolAdapter.loadMoreEnd();



    }



    private int getLimitst() {
        return limitst;

    }


    /**
     * Returns the code of the last row whose flag is "1", or 0 when nothing is selected or the
     * list is empty; flags 0,1 give 1.
     */
    private int getLimitfollow() {
        int limit = 0;
        List<UpdateStBean> data = mFolAdapter.getData();
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                UpdateStBean bean = data.get(i);
                String[] vals = bean.getValues();
                String sel = vals[3];
                String lv = vals[2];

                if ("1".equals(sel) ) {
                    limit = Integer.parseInt(lv);
                }
            }
        }
        return limit;
    }


    /**
     * Same scan over the parameter rows; for example, flags 0,0,1 over codes 1,2,3 give 3.
     */
    private int getLimitpara() {
        int limit = 0;
        List<UpdateStBean> data = mAdapter.getData();
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                UpdateStBean bean = data.get(i);
                String[] vals = bean.getValues();
                String sel = vals[3];
                String lv = vals[2];

                if ("1".equals(sel) ) {
                    limit = Integer.parseInt(lv);
                }
            }
        }
        return limit;
    }

    /**
     * Same scan as getLimitpara, but it iterates the adapter list directly, so it needs a non-null
     * list.
     */
    private int getPermission() {
        int limitpar = 0;
        List<UpdateStBean> data = mAdapter.getData();

        for (UpdateStBean bean: data
             ) {
            String[] vals = bean.getValues();
            String sel = vals[3];
            String lv = vals[2];

            if ("1".equals(sel) ) {
                limitpar = Integer.parseInt(lv);
            }
        }

        return limitpar;
    }


    /**
     * Parses the HTML and inserts it at the cursor, so calls add to the existing text rather than
     * replacing it; null or empty input does nothing. The movement method makes inserted links
     * clickable under the link label.
     */
    private void setDescED(EditText ed, String str) {
        if (!StringUtils.isEmpty(str)) {
            Spanned sp = Html.fromHtml(str);

            ed.getText().insert(ed.getSelectionStart(), sp);
            ed.setMovementMethod(CumLinkMovementMethod.getInstance("网页链接"));
        }

    }

    /**
     * Asks for a URL and appends it to the description as a link.
     */
    @OnClick(R.id.add_url_btn)
    public void onAdd() {


        CircleColor.divider = getResources().getColor(R.color.black_a7);

        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入网址")
                .setInputHint("请输入或粘贴网址")
                .setInputHeight(100)
                .setInputShowKeyboard(true)//输入框弹出键盘
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setInputEmoji(false)
                .configDialog(params -> {                             //配置主体
                    params.backgroundColor = getResources().getColor(R.color.black_a12);       //背景色
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);//按下时的背景色
                })
                .configInput(params -> {                              //配置输入框
                    params.gravity = Gravity.CENTER_VERTICAL;                   //输入框内字体的对齐方式
                    params.textColor = text_deep_black;                           //输入框字体颜色
                    params.strokeColor = getResources().getColor(R.color.black_a5);          //输入框边框颜色
                    params.textSize = 13;                              //字体大小
                })

                .setNegative("取消", null)

                .setPositiveInput("确定", (input, v) -> {
                    if (StringUtils.isEmpty(input)) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "不能为空");
                        return false;
                    }

                    if (!(input.startsWith("https://") || input.startsWith("http://"))) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "请输入正确的网址");
                        return false;
                    }

                    // Spaces on both sides keep the inserted anchor apart from the surrounding
                    // text.
                    String str = String.format(" <a href=\"%s\">网页链接</a> ", input);
                    setDescED(descEt, str);

                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;                              //字体大小
                    params.textColor = text_gray_b;                   //字体颜色
                })
                .configPositive(params -> {
                    params.textSize = 17;                              //字体大小
                    params.textColor = submit_able;             //字体颜色
                }).show(getSupportFragmentManager());

    }

}
