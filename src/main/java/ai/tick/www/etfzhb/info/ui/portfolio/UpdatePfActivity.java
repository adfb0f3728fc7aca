/*
 * Lets a logged-in user edit a portfolio's name, description and public-or-private follow setting,
 * then submit the change. launch sends users with no logged UID to registration instead. Otherwise
 * initData reads uid and pfid from the intent and asks UpdatePfPresenter for the current info,
 * which comes back through loadPfResult to fill the fields and checkboxes. Text and checkbox
 * listeners re-run setSubmitState, so the title-bar commit text is enabled only while the trimmed
 * name has at least two characters. onSubmit sends the edited values through the presenter, and
 * loadResult either posts a StrategyUpdateMessageEvent and closes or shows the error.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UpdatePfActivity extends BaseActivity<UpdatePfPresenter> implements UpdatePfContract.View {


    private static final String TAG = "UpdatePfActivity";
    private final String mPageName = "修改组合";
    /**
     * uid and pfid are read from the intent in initData and sent unchanged with both presenter
     * requests.
     */
    private String uid;
    private int pfid;
    /**
     * Copies of the loaded title and description, filled only by loadPfResult.
     */
    private String title;
    private String desc;
    //0 public 1pra
    private int limitfollow;
    /**
     * Right text view of the title bar, taken in bindView; every enable or disable goes through
     * setSubmitBtn.
     */
    private TextView commitBtn;
    private PortfolioInfoBean pfinfo;
    @BindView(R.id.input_name_et)
    XMaterialEditText nameEt;
    @BindView(R.id.input_desc_et)
    XMaterialEditText descEt;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.follow_opt_v)
    View followOptV;
    /**
     * Text colours for the disabled and enabled commit button, resolved when the view binding is
     * created.
     */
    @BindColor(R.color.black_a4)
    int disable_btn;
    @BindColor(R.color.blue_b1)
    int able_btn;
    @BindView(R.id.checkbox_pub)
    SmoothCheckBox pubCk;
    @BindView(R.id.checkbox_pra)
    SmoothCheckBox praCk;

    /**
     * Checks for a logged-in UID first; with none, registration opens and this screen does not
     * start.
     */
    public static void launch(Context context,String uid,int pfid,String title,String desc,int limitfollow){

        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
        }else {
            Intent intent = new Intent(context, UpdatePfActivity.class);
            intent.putExtra("uid",uid);
            intent.putExtra("title",title);
            intent.putExtra("desc",desc);
            intent.putExtra("pfid",pfid);
            intent.putExtra("limitfollow",limitfollow);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // API 22 and below use fitsSystemWindows and leave the navigation bar alone; newer
        // versions also colour the navigation bar and choose its icon shade. In each branch dark
        // icons are used only when the default night mode is MODE_NIGHT_NO.
        if (android.os.Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.keyboardEnable(true).navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.keyboardEnable(true).navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The commit button starts disabled and becomes usable only after setSubmitState sees a
        // valid name.
        commitBtn = titleBar.getRightTextView();
        setSubmitBtn(false);
    }

    /**
     * Keeps enabled, clickable and text colour in step, so the button looks disabled whenever it
     * cannot be pressed.
     */
    private void setSubmitBtn(boolean state){
        if (state) {
            commitBtn.setEnabled(true);
            commitBtn.setClickable(true);
            commitBtn.setTextColor(able_btn);
        }else {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setTextColor(disable_btn);
        }
    }

    /**
     * Taps on the row around each checkbox only check that box; the checkbox listeners in
     * setListener clear the other one.
     */
    @OnClick(R.id.checkbox_pub_v)
    void onPubV(){
        pubCk.setChecked(true);
    }

    @OnClick(R.id.checkbox_pra_v)
    void onPraV(){
        praCk.setChecked(true);
    }

    @Override
    protected void setListener() {
        super.setListener();

        titleBar.setListener((view, action, extra) -> {

            // Either left action goes back; either right action submits.
            if (action == CommonTitleBar.ACTION_LEFT_TEXT || action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
            if (action == CommonTitleBar.ACTION_RIGHT_TEXT || action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                // Submission proceeds only when ClickUtils.isFastClick() returns true; otherwise
                // the tap is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                onSubmit();
            }
        });

        pubCk.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Only the checked event acts: it unchecks praCk, and praCk's listener ignores
                // unchecked events, so the two listeners cannot bounce back and forth. If the user
                // unchecks the checked box, neither box is checked and onSubmit treats that as 1.
                if (isChecked) {
                    praCk.setChecked(!isChecked);
                    setSubmitState();
                }
            }
        });

        praCk.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {

                // Mirror of the pubCk listener.
                if (isChecked) {
                    pubCk.setChecked(!isChecked);
                    setSubmitState();
                }
            }
        });



        // skip(1) drops the value RxTextView emits on subscribe, and debounce waits for 200 ms
        // without changes before setSubmitState reads the field directly. Text set by loadPfResult
        // also passes through here, so a loaded title of two or more characters enables the button
        // about 200 ms later.
        RxTextView.textChanges(nameEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> {
                    if (charSequence == null) {
                        return null;
                    }
                    return charSequence.toString();
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        setSubmitState();
                    }
                });

        // The description never changes the outcome, but any edit to it re-applies the name check.
        RxTextView.textChanges(descEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> {
                    if (charSequence == null) {
                        return null;
                    }
                    return charSequence.toString();
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        setSubmitState();
                    }
                });

    }

    private void setSubmitState() {
        // Counts the trimmed name: "  ab " trims to "ab", length 2, and enables the button; " a "
        // trims to "a", length 1, and disables it.
        if (StringUtils.length(nameEt.getTrimmedString()) >= 2 ) {
            setSubmitBtn(true);
        } else {
            setSubmitBtn(false);
        }
    }

    private void onSubmit() {
        // The dialog is closed by hideLoadingDialog in loadResult, or by onPause if the screen is
        // left first.
        showLoadingDialog("请稍候...");
        String mtitle = nameEt.getTrimmedString();
        String mdesc = descEt.getTrimmedString();
        limitfollow = pubCk.isChecked()?0:1;
        mPresenter.pfupdate(uid,pfid, mtitle,mdesc,limitfollow);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        //这个方法是结束loading方法
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initData() {
        // Without an intent nothing is loaded and the fields stay empty. pfid defaults to -1 when
        // the extra is missing, and that value is still sent to pfInfo.
        if (getIntent()==null)return;
        uid = getIntent().getStringExtra("uid");
        pfid = getIntent().getIntExtra("pfid",-1);
        mPresenter.pfInfo(uid,pfid);

        // The follow option row is shown only when AuthUitls.isQz() is true; when it is hidden,
        // the checkboxes still decide limitfollow at submit.
        if (!AuthUitls.isQz()) {
            followOptV.setVisibility(View.GONE);
        }else {
            followOptV.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadResult(ResultBean bean) {
        hideLoadingDialog();
        // Status 200 posts StrategyUpdateMessageEvent and closes; 501 with a description shows the
        // server's text on the name field; any other status puts a generic network or service
        // error on the field plus a toast. A null bean, which the presenter sends on failure,
        // gives only the toast.
        if (bean != null) {
            if (bean.getStatus() == 200) {
                EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
                finish();
            } else if (bean.getStatus() == 501 &&bean.getDesc() != null){
                nameEt.setError(bean.getDesc());
            }else {
                nameEt.setError("网络或服务异常");
                T("网络或服务异常");
            }
        }else {
            T("网络或服务异常");
        }

    }

    @Override
    public void loadPfResult(PortfolioInfoBean pfinfo) {
        // Fields are filled only when the bean and its data exist; otherwise limitfollow keeps its
        // last value (0 when never set), so the checkboxes below still get a state, defaulting to
        // public.
        if (pfinfo != null && pfinfo.getData() != null){
            this.pfinfo =pfinfo;
            desc = pfinfo.getData().getDesc();
            title = this.pfinfo.getData().getTitle();
            limitfollow = pfinfo.getData().getLimitfollow();
            nameEt.setText(this.pfinfo.getData().getTitle());
            descEt.setText(desc);
            nameEt.setText(title);
        }

        // Sets both boxes explicitly: 0 checks pub, any other value checks pra; for example a
        // server value of 1 leaves praCk checked and pubCk clear.
        if (limitfollow==0) {
            pubCk.setChecked(true);
            praCk.setChecked(false);
        } else {
            praCk.setChecked(true);
            pubCk.setChecked(false);
        }


    }


    @Override
    public void onRetry() {

    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_pf;
    }

    Handler handler = new Handler();
}
