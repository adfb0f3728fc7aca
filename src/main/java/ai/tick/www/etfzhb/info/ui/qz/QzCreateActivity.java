/*
 * The activity collects a cropped avatar and a name, sends both to the presenter, and reacts to
 * its answer. Typing in the name field turns the submit button on or off. Tapping the avatar opens
 * the picker, then the square crop, and onActivityResult stores the result in avatarFile.
 * Submitting checks that avatar and the name length, then calls qzCreate with the submit button
 * disabled. loadResult turns the button back on and either opens the new circle, shows the
 * server's message, or shows a toast.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.QzCreateBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.soundcloud.android.crop.Crop;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Creates a circle (圈子) from an avatar image and a name (myetf://qz/create). On success the new
 * circle's page opens.
 */
public class QzCreateActivity extends BaseActivity<QzCreatePresenter> implements QzCreateContract.View {

    /**
     * onResume and onPause both pass this name, so the start and end statistics records match.
     */
    private static final String mPageName = "创建圈子";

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
    @BindView(R.id.input_nickname_et)
    XMaterialEditText nickNameEt;
    @BindView(R.id.nickname_submit)
    View commitBtn;
    @BindView(R.id.show_error_tv)
    TextView showError;
    @BindView(R.id.my_avatar_tv)
    TextView myavatarTv;

    /** The cropped avatar picked for the circle; null until one is chosen. */
    private File avatarFile;

    @Override
    public int getContentLayout() {
        return R.layout.activity_qz_create;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The button starts disabled, and only the name-field subscription in setListener turns it
        // on.
        setSubmitBtn(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        // skip(1) drops the field's first emission. debounce waits 200 ms after typing stops. The
        // button is enabled only when the trimmed name is not empty: for example, "  " trims to
        // length 0 and leaves it disabled. bindToLife ties the subscription to the screen's
        // lifecycle.
        RxTextView.textChanges(nickNameEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(s -> setSubmitBtn(StringUtils.length(nickNameEt.getTrimmedString()) > 0));
    }

    @Override
    public void initData() {
    }

    private void setSubmitBtn(boolean flag) {
        commitBtn.setEnabled(flag);
        commitBtn.setClickable(flag);
        // Enabled state, clickability and background always change together, so the button's look
        // matches whether it can be pressed.
        commitBtn.setBackground(flag ? submit_a_btn : submit_d_btn);
    }

    @OnClick(R.id.detail_avatarurl_iv)
    public void onSetAvatarurl() {
        // Only index 0 opens the picker; the cancel item just closes the dialog.
        final String[] items = {"选择本地照片", "取消"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        // The picker answers in onActivityResult with Crop.REQUEST_PICK.
                        Crop.pickImage(QzCreateActivity.this);
                    } else {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.nickname_submit)
    void onSetNicknam() {
        String name = nickNameEt.getTrimmedString();
        // The avatar is checked before the name, so with neither valid only the avatar message is
        // shown.
        if (avatarFile == null) {
            showError.setText("请设置圈子头像");
            return;
        }
        // The limit of 18 applies to whatever CharUtils.calcLength counts, which is not
        // necessarily the String's length.
        if (CharUtils.calcLength(name) > 18) {
            showError.setText("圈子名称超过18字符");
            return;
        }
        showError.setText("");
        // Disabling the button before the request blocks a second submit while this one is
        // pending; loadResult re-enables it.
        setSubmitBtn(false);
        showLoadingDialog();
        // QzCreatePresenter hands its first two arguments to SysApi.qzCreate as uid and name.
        mPresenter.qzCreate(UUIDUtils.getLoggedUID(), name, avatarFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK && result != null) {
            // Every crop writes to the same cache file, so a new crop replaces the previous image.
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), "qz_cropped.jpeg"));
            Crop.of(result.getData(), outputUri).asSquare().start(this);
        } else if (requestCode == Crop.REQUEST_CROP && result != null) {
            if (resultCode == RESULT_OK) {
                Uri uri = Crop.getOutput(result);
                if (uri != null) {
                    avatarFile = ImageUtils.getFileByUri(uri, this);
                    ImageLoaderUtil.LoadImage(this, uri, avaIv);
                    // Darkening the label shows that an avatar is now set.
                    myavatarTv.setTextColor(text_deep_black);
                }
            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void loadResult(QzCreateBean result, ErrorBean errorBean) {
        hideLoadingDialog();
        // The button is re-enabled on every outcome, including success just before finish.
        setSubmitBtn(true);
        if (result != null && !StringUtils.isEmpty(result.getQzid())) {
            T("创建成功");
            Routers.open(this, String.format("myetf://qz/info?qzid=%s", result.getQzid()));
            finish();
        } else if (errorBean != null && !ObjectUtils.isEmpty(errorBean.getNon_field_errors())) {
            // Only the first non-field error is shown.
            showError.setText(errorBean.getNon_field_errors().get(0));
        } else {
            // Any other result, including a null bean with no errors, ends up in this generic
            // toast.
            T("网络或服务异常");
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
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
    public void onRetry() {
    }
}
