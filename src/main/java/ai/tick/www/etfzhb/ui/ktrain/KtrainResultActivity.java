/*
 * Shows the result screen after a K-line training round: the profit passed in the launching
 * Intent, the cached training entity's name, code and time range, the user's nickname and avatar,
 * and a shareable result image. Data arrives along two paths. Values read directly in onCreate
 * fill some views at once. A request for the training result and a user-info lookup are answered
 * through EventBus events handled by the two onMessageEvent methods. The activity must be
 * registered on EventBus before initView runs, because cached user info is posted synchronously
 * there. The share button saves the loaded image and hands it to a system chooser.
 */
package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KTrainResultMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.ui.ktrain.bean.KtrainEntity;
import ai.tick.www.etfzhb.utils.BaseActivity;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.DownloadPhotoUtil;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class KtrainResultActivity extends BaseActivity {

    @BindView(R.id.stats_user_avatarurl)
    CircleImageView avaIv;
    @BindView(R.id.train_nickname_tv)
    TextView tnkTv;
    @BindView(R.id.train_profit_tv)
    TextView tpfTv;
    @BindView(R.id.train_percent_tv)
    TextView tptTv;
    @BindView(R.id.train_title_tv)
    TextView tkTv;
    @BindView(R.id.train_name_code_tv)
    TextView tncTv;
    @BindView(R.id.train_range_date_tv)
    TextView trdTv;
    @BindView(R.id.share_iv)
    ImageView shareIM;
    /**
     * Read once when the activity is constructed, so it may be null if nothing was cached under
     * "k_train". setValue and getTrainResult then skip every entity-based view and the request.
     */
    KtrainEntity entity = (KtrainEntity) Constants.CACHE.get("k_train");
    private Handler handler = new Handler();
    private ProgressDialog dialog;
    private final String mPageName = "K线训练-训练结果";
    private SHARE_MEDIA share_media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_k_result);
        initToolbars();
        // Binding must happen before initView and initData, since both write to the bound views.
        ButterKnife.bind(this);
        // Registered before initView because the cached user-info event is delivered in POSTING
        // mode, on this thread, during the post call. Posting it before registering would lose it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        tv.setText("K线训练");
        tv.setTextSize(17);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true); //设置返回键可用
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImmersionBar.setTitleBar(this, toolbar);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, with fitsSystemWindows. Newer
        // versions also colour the navigation bar. In both branches icons and fonts are dark in
        // day mode and light otherwise.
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

    private void initView() {
        JSONObject userObject = (JSONObject) Constants.CACHE.get("userinfo");
        if (userObject == null) {
            // With no cached user info a fetch is started. The avatar and nickname stay empty
            // until a UserDetailMessageEvent arrives.
            TickaiClient.fetchUserInfoData();
        } else {
            EventBus.getDefault().post(new UserDetailMessageEvent(userObject, 200));
        }
    }

    private void initData() {
        getTrainResult();
        setValue();
    }

    private void setValue() {
        // The profit is taken from the Intent, not the entity, so it is shown even when the entity
        // is null. A missing extra shows as a formatted 0.
        float profit_rate = getIntent().getFloatExtra("profit", 0);
        String profit_rate_str = MyUtils.getSimpleFormatPercent(profit_rate);
        tpfTv.setText(profit_rate_str);
        if (entity == null) {
            return;
        }
        String startTime;
        String endTime;
        if (entity.getStarttime() == null) {
            startTime = "-";
        } else {
            // Drops the last three characters, for example the seconds of a value ending
            // "10:30:00", leaving "10:30". A string shorter than three characters would throw
            // here.
            startTime = entity.getStarttime().substring(0, entity.getStarttime().length() - 3);
        }
        if (entity.getEndtime() == null) {
            endTime = "-";
        } else {
            endTime = entity.getEndtime().substring(0, entity.getEndtime().length() - 3);
        }

        tncTv.setText(String.format("%s（%s）", entity.getName(), entity.getCode()));

        trdTv.setText(String.format("%s 至 %s", startTime, endTime));
    }

    private void getTrainResult() {
        if (entity == null) {
            return;
        }
        int trainid = entity.getTrainid();
        RequestParams params = new RequestParams();
        params.put("trainid", trainid);
        DataRequest.trainResult(params);
        // The image URL is built from the entity's klid and trainid. The image loaded into shareIM
        // is the bitmap that onShare later saves and sends.
        String shareUrl = String.format("https://tick.ai/etf/get_image?k=%s&t=%s", entity.getKlid(), entity.getTrainid());

        ImageLoaderUtil.LoadImage(this, shareUrl, shareIM);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserDetailMessageEvent event) {
        // Only status 200 updates the views. This handler also runs synchronously from initView
        // when user info is cached.
        if (200 == event.status) {
            JSONObject userObject = (JSONObject) event.data;
            String avatar_url = userObject.optString("avatarurl");
            String name = userObject.optString("nickname");
            tnkTv.setText(name);
            ImageLoaderUtil.LoadImage(this, avatar_url, avaIv);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(KTrainResultMessageEvent event) {
        if (200 == event.status) {
            JSONObject object = (JSONObject) event.data;
            // The null fallback lets a missing key show "-" instead of an empty string. A percent
            // of 85 is shown as "85 %".
            String title = object.optString("title", null);
            title = title == null ? "-" : title;
            String percent = object.optString("percent", null);
            percent = percent == null ? "-" : (percent + " %");
            tptTv.setText(String.format("您击败了 %s 的股民，被评为：", percent));
            tkTv.setText(title);
        }
    }

    @OnClick({R.id.train_restart_btn, R.id.train_share_btn})
    void onBtn(View view) {
        // The binding also calls this method for the share button, so only the restart id acts
        // here. Restarting opens a new training screen and finishes this one, so Back does not
        // return to an old result.
        if (view.getId() == R.id.train_restart_btn) {
            startActivity(new Intent(KtrainResultActivity.this, KtrainActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Forwards the permission outcome to PermissionsManager so that any pending request it
        // holds can be resolved.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(KtrainResultActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(KtrainResultActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(KtrainResultActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @OnClick(R.id.train_share_btn)
    public void toCheckShare() {
        onShare();
    }

    private void onShare() {
        // A null Uri, meaning the image is not yet loaded as a bitmap, makes the tap do nothing.
        // No message is shown.
        Uri uri = getLocalBitmapUri(shareIM);
        if (uri != null) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("image/*");
            // The read-grant flag lets the app picked in the chooser open the saved image's Uri.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置URI可读
            startActivity(Intent.createChooser(i, "Share Image"));
        }
    }

    public void getPermission() {
        // Sends the user to this app's system settings page to grant storage access by hand.
        // Choosing cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("权限设置")
                .setMessage("应用缺乏读写媒体和文件的权限，是否前往手动授予该权限？")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    //得到ImageView中Bitmap的Uri
    public Uri getLocalBitmapUri(ImageView imageView) {
        // 获得视图中的图片资源
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        Uri bmpUri = null;
        // Only a BitmapDrawable can give a Bitmap here. A placeholder or other drawable type
        // returns null instead of saving anything.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bmp = bitmapDrawable.getBitmap();
            bmpUri = DownloadPhotoUtil.saveImage(this, bmp);
        } else {
            return null;
        }
        return bmpUri;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under mPageName. The matching end call in onPause keeps each
        // start paired with an end.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any progress dialog is dismissed when the screen leaves the foreground, so it does not
        // stay on screen over another activity.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }
}
