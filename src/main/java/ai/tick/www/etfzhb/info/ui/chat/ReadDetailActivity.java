package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.github.mzule.activityrouter.router.Routers;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ReadDetailActivity extends BaseActivity {

    private static final String TAG = "ReadDetailActivity";
    /**
     * Intent extra key shared by launch and initData.
     */
    private static final String DATA = "url";

    @BindView(R.id.toolbar)
    CommonTitleBar           titleBar;
    @BindView(R.id.pb_progress)
    ProgressBar              mPbProgress;
    @BindView(R.id.webview_advert)
    ObservableWebView        mWebviewAdvert;

    /**
     * curTitle holds the last non-null page title. curUrl starts as the launch URL and is replaced
     * by each finished page's URL.
     */
    private String curTitle;
    private String curUrl;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, ReadDetailActivity.class);
        intent.putExtra(DATA, url);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below get fitsSystemWindows so content sits under the status bar. Newer
        // versions also colour the navigation bar. In both branches dark icons are chosen only
        // when the default night mode is exactly MODE_NIGHT_NO; every other mode, including
        // follow-system, gets light icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat_read;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            // action 2: left button pressed
            if (action == 2) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Applies JavaScript, storage, cache and cookie settings before the clients below are
        // attached.
        getSetting(mWebviewAdvert);
        mWebviewAdvert.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

            }
        });
        mWebviewAdvert.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Non-web schemes are handed off. Every other URL is loaded into this same web
                // view, and true is returned, so navigation never leaves for an outside browser.
                if (shouldOverrideUrlLoadingByApp(webView, url)) {
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Records the URL of the page that finished, which after redirects or link taps
                // may differ from the launch URL.
                curUrl = url;
            }
        });
        mWebviewAdvert.setWebChromeClient(new WebChromeClient() {

            // Full-screen video state: myNormalView is the web view taken out while video shows,
            // myVideoView is the view shown in its place, and callback is told when full screen
            // ends.
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                // The bar can be null once unbind has cleared it while the web view still reports
                // progress.
                if (mPbProgress == null) {
                    return;
                }
                // Progress runs 0 to 100. A value of 45 shows the bar at 45; 100 hides it until
                // the next load reports less than 100.
                if (newProgress == 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Null titles are ignored, so the bar keeps the previous title.
                if (title != null) {
                    curTitle = title;
                    titleBar.getCenterTextView().setText(curTitle);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Takes the web view out of its parent and appends the player view as the parent's
                // last child. The web view is kept so it can be restored later.
                myNormalView = findViewById(R.id.webview_advert);
                ViewGroup parent = (ViewGroup) myNormalView.getParent();
                parent.removeView(myNormalView);
                parent.addView(view);

                myVideoView = view;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // Tells the web view that full screen ended and clears callback, so a repeated
                // hide does not notify twice. Then it puts the web view back in place of the video
                // view.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    private boolean shouldOverrideUrlLoadingByApp(WebView webView, String url) {
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")
                || url.startsWith("file://")) { // 过滤http请求
            return false;
        }
        startThirdpartyApp(url);
        return true;
    }

    private void startThirdpartyApp(String url) {
        try {
            // Any exception from the router is logged and swallowed, so an unroutable link leaves
            // the current page as it is.
            Routers.open(this, url);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        curUrl = getIntent().getStringExtra(DATA);
        // A missing or empty URL leaves the web view blank.
        if (!TextUtils.isEmpty(curUrl)) {
            mWebviewAdvert.loadUrl(curUrl);
        }
    }

    @Override
    public void onRetry() {
        // Retry reloads the URL from the intent, not the page last finished, because initData
        // overwrites curUrl.
        initData();
    }

    /**
     * Enables JavaScript, DOM storage, geolocation and an app cache capped at Long.MAX_VALUE.
     * Cache, database and geolocation data go in private app directories (mode 0). Zoom support is
     * turned off while the built-in controls flag is on. Cookies are synced through
     * CookieSyncManager.
     */
    private void getSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(this.getDir("appcache", 0).getPath());
        settings.setDatabasePath(this.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long startTime = System.currentTimeMillis();
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - startTime));
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to PermissionsManager so requests it started get their
        // answers.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view to release it after the activity ends; the null check covers
        // fields already cleared.
        if (mWebviewAdvert != null) {
            mWebviewAdvert.destroy();
        }
        // mLoadingDialog comes from the base class and is dismissed only if one exists.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
