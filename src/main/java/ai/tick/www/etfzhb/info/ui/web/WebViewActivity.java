/*
 * Shows one web page in a WebView, with a title bar and a progress bar. launch passes the URL and
 * title as extras; initData reads them and loads the page after bindView has applied the settings
 * and clients. Back presses walk the web history before closing. Page JavaScript can ask, through
 * an interface named Android, to open a link in an outside browser. Video fullscreen swaps the
 * WebView out of its parent and back. Statistics start in onResume and end in onPause.
 */
package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.WebViewUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    /**
     * Page name sent with the statistics calls in onResume and onPause; the two calls must use the
     * same value.
     */
    private final String mPageName = "查看隐私策略";
    @BindView(R.id.webview_advert)
    ObservableWebView mWebviewAdvert;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    /**
     * Intent extra keys written by launch and read in initData.
     */
    private static final String URL = "URL";
    private static final String TITLE = "title";

    /**
     * Starts as the launch URL and is replaced after each finished page, except URLs ending in
     * ".apk". The title follows each non-null page title.
     */
    private String curUrl;
    private String curTitle;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start this
     * screen.
     */
    public static void launch(Context mContext, String title, String url) {
        Intent i = new Intent(mContext, WebViewActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(URL, url);
        i.putExtra(TITLE, title);
        mContext.startActivity(i);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web;
    }

    /**
     * Nothing is injected; the activity builds everything it needs itself.
     */
    @Override
    public void initInjector(ApplicationComponent mAppComponent) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
		// On API 22 and below the layout fits the system windows and only the status bar is
		// styled. Above 22 the navigation bar is coloured too. In both cases icons and font are
		// dark only when night mode is off.
		if (Build.VERSION.SDK_INT <= 22) {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history. When there is none, the
        // activity closes and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebviewAdvert.canGoBack()) {
                mWebviewAdvert.goBack();
                return false;
            } else {
                onBackPressedSupport();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void setListener() {
        super.setListener();

        // Action 2 behaves like the back key, going back in web history first. Action 4 always
        // closes the activity.
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case 2:
                    if (mWebviewAdvert.canGoBack()) {
                        mWebviewAdvert.goBack();
                    } else {
                        onBackPressedSupport();
                    }
                    break;
                case 4:
                    onBackPressedSupport();
                    break;
            }
        });
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Settings are applied before the clients are set and before initData loads any URL.
        getSetting(mWebviewAdvert);
        mWebviewAdvert.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
            }
        });
        // Methods of AndroidAndJSInterface marked @JavascriptInterface become callable from page
        // scripts as Android.methodName.
        mWebviewAdvert.addJavascriptInterface(new AndroidAndJSInterface(), "Android");
        ///启动app
        mWebviewAdvert.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // When the helper reports that it handled the URL, loading stops there.
                        // Otherwise the URL loads in this same WebView instead of an outside
                        // browser.
                        if (WebViewUtils.shouldOverrideUrlLoadingByApp(WebViewActivity.this, view, url)) {
                            return true;
                        }
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onReceivedHttpError(WebView webView,
                                                    WebResourceRequest webResourceRequest,
                                                    WebResourceResponse webResourceResponse) {
                        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                        int code = webResourceResponse.getStatusCode();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // A finished ".apk" URL leaves curUrl at the page shown before it.
                        if (url.endsWith(".apk")) {
                            return;
                        }
                        curUrl = url;
                    }
                }
        );
        mWebviewAdvert.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (mPbProgress == null) {
                    return;
                }
                if (i == 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(i);
                }
            }

            @Override
            public void onReceivedTitle(WebView arg0, String arg1) {
                super.onReceivedTitle(arg0, arg1);
                // A null title keeps the previous one. The titleBar checks guard against views
                // already cleared by unbinding.
                if (arg1 == null) {
                    return;
                }
                curTitle = arg1;
                if (arg1 == null || titleBar == null || titleBar.getCenterTextView() == null) {
                    return;
                }
                titleBar.getCenterTextView().setText(curTitle);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            private View myVideoView;
            private View myNormalView;
            private IX5WebChromeClient.CustomViewCallback callback;

            // For fullscreen video the WebView is taken out of its parent and the player view is
            // put in its place. Both views and the callback are kept so that onHideCustomView can
            // undo the swap.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                FrameLayout normalView = findViewById(R.id.webview_advert);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // The library is told the custom view is gone before the WebView goes back into
                // the parent that held the video view.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                    myVideoView = null;
                }
            }
        });
    }


    @Override
    public void initData() {
        // The title is shown even when the URL is empty; an empty URL loads nothing. onRetry
        // reruns this method.
        if (getIntent() == null) {
            return;
        }
        curUrl = getIntent().getStringExtra(URL);
        curTitle = getIntent().getStringExtra(TITLE);
        titleBar.getCenterTextView().setText(curTitle);
        if (!TextUtils.isEmpty(curUrl)) {
            mWebviewAdvert.loadUrl(curUrl);
        }
    }

    @Override
    public void onRetry() {
        initData();
    }

    /**
     * Applies the WebView settings: file access and zoom off, JavaScript, DOM storage and
     * geolocation on, and app cache, database and geolocation stores in private app directories.
     * It then syncs cookies.
     */
    private void getSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setSupportMultipleWindows(false);// 不支持多窗口
        // The cache size limit is Long.MAX_VALUE, so no size cap is set.
        webSettings.setAppCacheEnabled(true);
        // 设置html5 DOM storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // 设置geolocation
        webSettings.setGeolocationEnabled(true);
        // 设置应用缓存内容的最大值
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置html5 app存储路径
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        // 设置html5 Database存储路径
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        // 设置Geolocation存储路径
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long time = System.currentTimeMillis();
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // createInstance must come before getInstance, which needs the instance created here.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        // A progress dialog still shown is closed when the screen leaves the foreground.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results go to PermissionsManager so that its pending permission requests get
        // their answers.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed once the activity ends. The null check covers a destroy that
        // happens before binding ran.
        if (mWebviewAdvert != null) {
            mWebviewAdvert.destroy();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Bridge exposed to page JavaScript as Android. It has one method, openUrl.
     */
    class AndroidAndJSInterface {
        @JavascriptInterface
        public void openUrl(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // The chooser starts only when some activity can view the URL; otherwise the call does
            // nothing. The intent is wrapped in a chooser so the user picks the browser.
            if (intent.resolveActivity(getPackageManager()) != null) {
                ComponentName componentName = intent.resolveActivity(getPackageManager());
                Log.e(TAG, "componentName = " + componentName.getClassName());

                intent = Intent.createChooser(intent, "请选择浏览器");
                startActivity(intent);
            }

        }
    }


}
