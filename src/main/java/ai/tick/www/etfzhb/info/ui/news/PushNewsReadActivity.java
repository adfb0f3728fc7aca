/*
 * Shows an article pushed to the user inside a Tencent X5 WebView and lets the reader share it.
 * `launch` passes only the article id, and `initData` turns the device uid and that id into a
 * `go.php` URL and loads it. While pages load, the WebViewClient records the last finished URL in
 * `curUrl` and the WebChromeClient records the last title in `curTitle`. `onShare` later reads
 * both to build a tracked share link. Links with non-web schemes are handed to other apps through
 * intents. Both the back key and the back button open `MainActivity` and finish this screen.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

public class PushNewsReadActivity extends BaseActivity {
    private static final String TAG = "NewsReadActivity";
    private final String mPageName = "文章阅读";
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.webview_advert)
    ObservableWebView mWebviewAdvert;
    @BindView(R.id.rl_top)
    LinearLayout mRlTop;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_topname)
    TextView topName;

    @BindBitmap(R.drawable.share)
    Bitmap bitmapShare;

    /**
     * Set only by the web callbacks. `curUrl` stays null until the first page finishes loading,
     * and until then `onShare` does nothing.
     */
    private String curTitle;
    private String curUrl;
    private static final String ARTICLE_ID = "article_id";

    @Inject
    FollowPresenter followPresenter;


    /**
     * Reports the outcome of the share sheet as long toasts. The error toast appends the
     * throwable's message, and `onStart` shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PushNewsReadActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PushNewsReadActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PushNewsReadActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests dark status-bar icons, passing 0.3 as the status-bar alpha argument.
        mImmersionBar.statusBarDarkFont(true, 0.3f).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags change only the Intent object this activity holds. `setFlags` first replaces
        // any existing flags, then `NEW_TASK` is added.
        getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_push_read;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {

    }

    /**
     * Copies only `article_id` out of the push data. A missing key stores a null extra, which
     * `initData` treats as empty, so nothing is loaded.
     */
    public static void launch(Context context, Map<String, String> data) {
        Intent intent = new Intent(context, PushNewsReadActivity.class);
        intent.putExtra(ARTICLE_ID, data.get(ARTICLE_ID));
        context.startActivity(intent);
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(this, mToolbar);
        // Settings are applied before the clients are attached and before `initData` loads any
        // URL.
        getSetting(mWebviewAdvert);

        mWebviewAdvert.setWebViewClient(new WebViewClient() {

            // Web URLs are loaded into this same view. Returning true in both branches means the
            // host never opens them elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //handle  Intent
                if (shouldOverrideUrlLoadingByApp(view, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // After in-view redirects, this holds the page the reader actually ended on, and
                // that is the URL that gets shared.
                curUrl = url;
            }
        });

        mWebviewAdvert.setWebChromeClient(new WebChromeClient() {

            // Hold the video view, the displaced web view and the callback between
            // `onShowCustomView` and `onHideCustomView`.
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mPbProgress == null) {
                    return;
                }
                // Hides the bar at 100 and otherwise shows it again, so it reappears for each new
                // navigation inside the view.
                if (newProgress == 100) {
                    //加载完毕
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title keeps the previous one, so the share title may belong to an earlier
                // page.
                if (title != null) {
                    curTitle = title;
                }
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }


            // 全屏播放视频时用自定义视图替换网页视图
            @Override
            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback callback) {
                // Swaps the web view out of its parent for the fullscreen video view. The parent,
                // the video view and the callback are kept so `onHideCustomView` can reverse the
                // swap. `addView` appends at the end of the parent rather than at the web view's
                // old index.
                FrameLayout normalView = findViewById(R.id.webview_advert);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                this.callback = callback;
            }

            @Override
            public void onHideCustomView() {
                // The player callback is notified and cleared first, then the web view is put back
                // in place of the video view.
                if (callback != null) {//置空操作
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

        });

    }

    /**
     * True when at least one activity matches the intent with the default category.
     */
    private boolean isInstall(Intent intent) {
        return App.getInstance().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private boolean shouldOverrideUrlLoadingByApp(WebView view, String url) {
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp") || url.startsWith("file://")) {
            return false;
        } else {
            startThirdpartyApp(url);
            return true;
        }

    }

    private void startThirdpartyApp(String url) {
        try {
            // The BROWSABLE category is added and the component and selector are cleared, so the
            // parsed intent resolves through intent filters instead of a target named in the URL.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            //优先考虑相应的app
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                String packagename = getPackageName(intent.getScheme());
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename));
            }
            startActivity(intent);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Maps two known schemes to package names. Every other scheme, including null, gives null.
     */
    private String getPackageName(String scheme) {
        String packagename = null;
        if ("snssdk143".equals(scheme)) {
            packagename = "com.ss.android.article.news_btn";
        } else if ("xueqiu".equals(scheme)) {//雪球
            packagename = "com.xueqiu.android";
        }
        return packagename;
    }

    @Override
    public void initData() {
        // Needs both a uid and an article id. If either is missing, the page stays blank.
        if (getIntent() == null) {
            return;
        }
        String articleId = getIntent().getStringExtra(ARTICLE_ID);
        String uid = UUIDUtils.getUID();
        if (TextUtils.isEmpty(uid)||TextUtils.isEmpty(articleId)){
            return;
        }
        String url = String.format("http://i.host.example/go.php?uid=%s&article_id=%s",uid,articleId);
        mWebviewAdvert.loadUrl(url);
    }

    /**
     * Retrying reruns `initData`, which rebuilds and reloads the same URL.
     */
    @Override
    public void onRetry() {
        initData();
    }

    @OnClick(R.id.news_share_btn)
    void onShare() {
        // Sharing is ignored until a page has finished loading.
        if (curUrl == null) {
            return;
        }
        UMImage image = new UMImage(this, bitmapShare);//bitmap文件
        // The link being shared points to the tracking endpoint, not directly to the article URL.
        String url = toShareUrl(curUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(curTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("我刚看完，这篇文章写的不错，推荐你也看一下");//描述

        new ShareAction(PushNewsReadActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)//回调监听器
                .open();

    }

    private String toShareUrl(String url) {
        String uid = UUIDUtils.getUID();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String dateStr = simpleDateFormat.format(date);
        try {
            //对URL进行编码
            url = java.net.URLEncoder.encode(url, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String shareUrl = String.format("http://i.host.example/share.php?uid=%s&time=%s&url=%s", uid,
                dateStr, url);
        Log.d(TAG, shareUrl);
        return shareUrl;
    }

    /**
     * Configures the view: JavaScript, DOM storage and app cache on; file access allowed; paths
     * for caches, databases and geolocation placed in app-private directories. Cookies are synced
     * last.
     */
    private void getSetting(WebView webView) {
        WebSettings s = webView.getSettings();
        //设置是否允许WebView使用File协议
        s.setAllowFileAccess(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置支持缩放
        s.setSupportZoom(false);
        //设置出现缩放工具
        s.setBuiltInZoomControls(true);
        //设置此属性，可任意比例缩放。
        s.setUseWideViewPort(true);

        //如果把多窗体功能设为false，那么在WebView里面的超级连接为targetBlack属性的将不会有任何响应。
        s.setSupportMultipleWindows(false);
        s.setAppCacheEnabled(true);//是否使用缓存
        s.setDomStorageEnabled(true);//DOM Storage
        s.setJavaScriptEnabled(true);

        s.setGeolocationEnabled(true);//设置支持地理定位
        s.setAppCacheMaxSize(Long.MAX_VALUE);//设置appcache的最大尺寸
        // `getDir` creates the private directory if it does not exist yet.
        String appCachePath = getDir("appcache", 0).getPath();
        s.setAppCachePath(appCachePath);//设置appcache的缓存路径
        s.setDatabasePath(getDir("databases", 0).getPath());
        s.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        s.setPluginState(WebSettings.PluginState.ON_DEMAND);

        long time = System.currentTimeMillis();
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // `createInstance` must run before `getInstance` can return the manager.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

    }

    /**
     * Always starts `MainActivity` and finishes, so back never steps through the WebView's
     * history.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {//点击返回键
        // Only `ACTION_DOWN` navigates, so one press acts once rather than on both down and up.
        // Returning false without calling super keeps the default back handling from also running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//如果捕获的是Back键的动作
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                onViewClicked();
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking. It is paired with `onPageEnd` in `onPause`.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any progress dialog still showing for this activity before it leaves the
        // foreground.
        CProgressDialogUtils.cancelProgressDialog(PushNewsReadActivity.this);
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its rendering resources. The null checks cover views or
        // dialogs that were never set.
        if (mWebviewAdvert != null) {
            mWebviewAdvert.destroy();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
