/*
 * Shows the logged-in user's invite code and a QR code built from a download link that carries it.
 * It also lets the user copy a share message or open the guide screen on its bonus tab. initViews
 * and copyCode both read the same "userinfo" JSONObject from Constants.CACHE. When that object is
 * missing at bind time, the screen opens registration and backs out. The QR image is rendered on a
 * worker thread and posted back to the UI thread, and analytics timing brackets each visible
 * stretch between onResume and onPause.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
import ai.tick.www.etfzhb.utils.QRCodeUtil;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

public class InviteActivity extends BaseActivity {

    /**
     * Page label passed to both the start and the end statistics call, so the two are recorded
     * under the same name.
     */
    private final String mPageName = "邀请好友";

    /**
     * One handler serves both buttons and dispatches on the view id; a click from any other id
     * matches no case and does nothing.
     */
    @OnClick({R.id.copy_code_btn, R.id.rule_btn})
    void onBtn(final View v) {
        switch (v.getId()) {
            case R.id.copy_code_btn:
                copyCode();
                break;

            case R.id.rule_btn:

                Intent ruleIntent = new Intent(this, GuidesQuickstartActivity.class);
                ruleIntent.putExtra("tab", "bonus");
                startActivity(ruleIntent);
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing on every resume, and onPause ends it with the same class and label, so
        // each visible stretch is counted once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * Builds a share message that carries the invite code twice: as readable text and as the
     * invite query value of the download link. It then puts the message on the system clipboard as
     * plain text. With no cached user info nothing is copied and no toast is shown. optString
     * gives an empty string when the key is absent, so the message would then hold an empty code.
     */
    private void copyCode(){
        JSONObject userInfo = (JSONObject) Constants.CACHE.get("userinfo");
        if(userInfo != null){
            String invitecode = userInfo.optString("invitecode");
            ClipData clipData = ClipData.newPlainText("text", String.format("邀请您下载【ETF组合宝】，邀请码：%s，现在注册还能领钱，赶快加入哦~https://app.example/etf/dl?invite=%s", invitecode, invitecode));
            // 将ClipData内容放到系统剪贴板里。
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(clipData);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These views are assigned by InviteActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.invitecode_tv)
    TextView inviteCodeTv;
    @BindView(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @Override
    public void initData() {

    }

    /**
     * Runs from bindView. With cached user info it shows the code and starts building the QR image
     * from the same link format copyCode uses. Without it, it launches registration and leaves
     * this screen through onBackPressedSupport, so the views are never filled.
     */
    void initViews(){
        JSONObject userInfo = (JSONObject) Constants.CACHE.get("userinfo");
        if(userInfo != null) {
            String invitecode = userInfo.optString("invitecode");
            inviteCodeTv.setText(invitecode);
            createQRCode(String.format("https://app.example/etf/dl?invite=%s", invitecode));
        }else{
            RegisterActivity.launch(this);
            this.onBackPressedSupport();
        }
    }

    /**
     * Decoding the launcher icon and encoding the 800 by 800 QR image both happen off the main
     * thread. Only setImageBitmap is posted with runOnUiThread, because views may only be touched
     * on the UI thread. If QRCodeUtil returns null, the image view keeps whatever it already
     * showed.
     */
    void createQRCode(String text){
        new Thread(new Runnable() {
            @Override
            public void run() {
                int wdith = 800;
                int height = 800;
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                Bitmap bitmap = QRCodeUtil.createQRImage(text, wdith, height, mBitmap);
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrcodeIv.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the left button acts, by going back; every other title bar action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * On API 22 and below only the status bar is tinted, and fitsSystemWindows keeps the content
     * below it; newer versions also tint the navigation bar. Dark font and icons are chosen only
     * when the default night mode is exactly MODE_NIGHT_NO, so any other mode, including
     * follow-system, gets light ones.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if(android.os.Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            }else{
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            }else{
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }
}
