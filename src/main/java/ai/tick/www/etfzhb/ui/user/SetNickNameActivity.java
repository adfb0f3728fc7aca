/*
 * Lets a user holding a LoginBean set a nickname and an avatar. launch puts the bean into the
 * intent, and initData reads it into bean; its token and id feed both presenter calls. Typing in
 * the nickname field toggles the submit button. Submitting checks the length and asks the
 * presenter to update the nickname. Tapping the avatar starts a pick-then-crop flow, and the
 * cropped file is uploaded through the presenter. The presenter answers through loadResult, which
 * posts a LoginMessageEvent and closes the screen on success, and through loadPicResult, which
 * shows the new avatar.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.LoginBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CacheTools;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.SoftKeyBoardListener;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.soundcloud.android.crop.Crop;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置昵称Activity
 */
public class SetNickNameActivity extends BaseActivity<SetNickNamePresenter>
        implements SetNickNameContract.View {

    private static final String TAG = "SetNickNameActivity";
    /**
     * Intent extra key used both by launch to store the LoginBean and by initData to read it back.
     */
    private static final String DATA = "LoginBean";
    /**
     * Page name given to UmengUtils in onResume and onPause, so each visit's statistics start and
     * end under the same name.
     */
    private static final String mPageName = "设置昵称";
    protected static Uri tempUri;


    /**
     * The view binding fills these resource fields at bind time. setSubmitBtn swaps between the
     * two drawables, and loadPicResult applies text_deep_black to the avatar label.
     */
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindDrawable(R.drawable.big_radius_btn_shape)
    Drawable submit_a_btn;
    @BindDrawable(R.drawable.big_radius_dis_btn_shape)
    Drawable submit_d_btn;


    @BindView(R.id.detail_avatarurl_iv)
    CircleImageView avaIv;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.form_title_tv)
    View formTitletv;

    @BindView(R.id.input_nickname_et)
    XMaterialEditText nickNameEt;
    @BindView(R.id.nickname_submit)
    View commitBtn;
    @BindView(R.id.show_error_tv)
    TextView showError;
    @BindView(R.id.my_avatar_tv)
    TextView myavatarTv;

    /**
     * Login data from the launching intent. It is null when the activity was started without the
     * extra, and onSetNicknam and handleCrop check for that before calling the presenter.
     */
    private LoginBean bean;

    /**
     * initData reads the bean back with getSerializableExtra under the same DATA key.
     */
    public static void launch(Context context, LoginBean bean) {
        Intent intent = new Intent(context, SetNickNameActivity.class);
        intent.putExtra(DATA, bean);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the bar fits system windows and only the status bar is tinted. Above
        // 22 the navigation bar is tinted too, with icon darkness following the same night-mode
        // test. In every branch the dark status font is chosen only when the default night mode is
        // MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT<=22){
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

        }else {

            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause(){
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this activity,
        // which sets mPresenter through SetNickNameActivity_MembersInjector.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return false;
    }


    @Override
    protected void setListener() {
        super.setListener();
        RxTextView.textChanges(nickNameEt)
                //去掉第一次的触发
                .skip(1)
                //输入间隔200ms，减少卡顿和资源的浪费
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence == null ? null : charSequence.toString();
                    }
                })
                //设置下游消费
                .subscribe(new Consumer<String>() {
                    // The emitted string is not used. The check reads the field's trimmed text, so
                    // a field holding only spaces keeps the button disabled.
                    @Override
                    public void accept(String s) throws Exception {
                        if (StringUtils.length(nickNameEt.getTrimmedString()) > 0) {
                            setSubmitBtn(true);
                        } else {
                            setSubmitBtn(false);
                        }
                    }
                });
        // While the keyboard is shown, the form heading is hidden and its text moves into the
        // title bar. Hiding the keyboard restores both, so the heading appears in only one place
        // at a time.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                titleBar.getCenterTextView().setText("设置个人信息");
                formTitletv.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                titleBar.getCenterTextView().setText("");
                formTitletv.setVisibility(View.VISIBLE);
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int i, String s) {
                // The left action abandons sign-in. It removes the cached auth token and the
                // client's Authorization header before leaving the screen.
                if (i == CommonTitleBar.ACTION_LEFT_BUTTON
                        || i == CommonTitleBar.ACTION_LEFT_TEXT) {
                    CacheTools.getInstance().remove("auth_token");
                    TickaiClient.removeHeaders("Authorization");
                    onBackPressedSupport();
                }
                // The right action skips the nickname step. It installs the token from bean and
                // posts the same LoginMessageEvent with code 200 that a successful update posts,
                // then closes the screen.
                if (i == CommonTitleBar.ACTION_RIGHT_BUTTON
                        || i == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    AuthUitls.setAuth(bean.getAuth_token());
                    EventBus.getDefault().post(new LoginMessageEvent(null, 200));
                    onBackPressedSupport();
                }
            }
        });
    }

    /**
     * Enabled, clickable and background change together, so the button's look matches whether taps
     * reach onSetNicknam.
     */
    private void setSubmitBtn(boolean flag) {
        if (flag) {
            commitBtn.setEnabled(true);
            commitBtn.setClickable(true);
            commitBtn.setBackground(submit_a_btn);
        } else {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setBackground(submit_d_btn);
        }
    }

    //弹出选择菜单
    public void showChoosePicDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final TextView textView = new TextView(this);
        final String[] items = {"选择本地照片", "取消"};
        // Item 0 opens the image picker, whose result comes back to onActivityResult as
        // Crop.REQUEST_PICK. Item 1 only cancels the dialog.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Crop.pickImage(SetNickNameActivity.this);
                        break;
                    case 1:
                        dialog.cancel();
                        break;
                }

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Installs the auth token and disables the button before validating, then calls
     * fetchUserInfoData, which therefore runs even when the name is rejected. Length is measured
     * with CharUtils.calcLength rather than String.length. A result above 18 shows a toast and
     * re-enables the button without calling the presenter. Otherwise a loading dialog stays up
     * until loadResult hides it.
     */
    @OnClick(R.id.nickname_submit)
    void onSetNicknam() {
        if (bean == null) {
            T("请先登录，昵称更新失败");
        } else {
            AuthUitls.setAuth(bean.getAuth_token());
            setSubmitBtn(false);
            TickaiClient.fetchUserInfoData();
            if (CharUtils.calcLength(nickNameEt.getTrimmedString()) > 18) {
                T("用户名超过18字符");
                setSubmitBtn(true);
            } else {
                showLoadingDialog();
                mPresenter.updateNickName(this.bean.getAuth_token(), this.bean.getId(), nickNameEt.getTrimmedString());
            }
        }

    }

    /**
     * Choosing to go builds a package URI from getPackageName and opens this app's details page in
     * system settings. Cancel only dismisses the dialog.
     */
    public void getPermission(View v) {
        new AlertDialog.Builder(this)
                .setTitle("权限设置")
                .setMessage("应用缺乏读写媒体和文件的权限，是否前往手动授予该权限？")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * grant shows the picture menu directly; this path requests no permission.
     */
    @OnClick(R.id.detail_avatarurl_iv)
    public void onSetAvatarurl() {
        grant();
    }

    private void grant() {
        showChoosePicDialog(avaIv);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only RESULT_OK results are dispatched, except crop results, which may also carry an
        // error. A pick leads to a crop, and a finished crop leads to an upload.
        if (resultCode == RESULT_OK || requestCode == Crop.REQUEST_CROP) {
            switch (requestCode) {
                // Crop results that arrive without an intent are dropped, because handleCrop needs
                // the intent to read either the output or the error.
                case Crop.REQUEST_CROP:
                    if (result != null) {
                        handleCrop(resultCode, result);
                    }
                    break;
                case Crop.REQUEST_PICK:
                    // The picked image's URI becomes the crop source, so a completed pick always
                    // leads to a crop.
                    beginCrop(result.getData());
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the permission results to PermissionsManager, which passes them to the requests
        // it holds.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same cropped.jpeg in the cache directory, so each new crop
        // overwrites the previous one. asSquare fixes a 1:1 aspect ratio.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpeg"));
        Crop.of(source, outputUri).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // This local tempUri shadows the static field of the same name, which stays unchanged.
            Uri tempUri = Crop.getOutput(result);
            if (tempUri != null) {
                // The file is uploaded only when bean is present; otherwise a toast reports that
                // the user is not logged in.
                File f = ImageUtils.getFileByUri(tempUri, this);
                if (bean == null) {
                    T("未登录，上传服务器失败");
                } else {
                    mPresenter.uploadPic(bean.getAuth_token(), bean.getId(), f);
                }
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // On a crop error, the throwable carried in the result intent supplies the toast text.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        // Without an intent, bean stays null, and the submit and upload paths then show their
        // login toasts.
        if (getIntent() == null) {
            return;
        }
        bean = (LoginBean) getIntent().getSerializableExtra(DATA);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.content_set_nickname;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void loadResult(UserBean userBean, ErrorBean errorBean) {
        hideLoadingDialog();
        // Success needs a non-null user with status 200. A status-500 error shows the first server
        // nickname message; for example, a list holding "taken" toasts "taken". Any other failure
        // shows the generic network or service message.
        if (userBean != null && userBean.getStatus() == 200) {
            EventBus.getDefault().post(new LoginMessageEvent(null, 200));
            onBackPressedSupport();
        } else {
            if (errorBean != null && errorBean.getStatus() == 500) {
                List<String> nicknames = errorBean.getNickname();
                if (nicknames.size() > 0) {
                    T(nicknames.get(0));
                } else {
                    T("网络或服务异常");
                }
            } else {
                T("网络或服务异常");
            }
        }
        // Reached on every path, so the button is enabled again even after a success.
        setSubmitBtn(true);
    }

    @Override
    public void loadPicResult(UserBean userBean) {
        hideLoadingDialog();
        // An upload counts as successful only when the returned user has a non-empty avatar URL.
        // That URL is loaded into the avatar view, and the label switches to the deep black color.
        if (userBean != null && !StringUtils.isEmpty(userBean.getAvatarurl())) {
            //更新头像url
            ImageLoaderUtil.LoadImage(this, userBean.getAvatarurl(), avaIv);
            myavatarTv.setTextColor(text_deep_black);
        } else {
            T("上传头像失败");
        }
    }
}
