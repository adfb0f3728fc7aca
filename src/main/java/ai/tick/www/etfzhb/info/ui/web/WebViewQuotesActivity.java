/*
 * Shows a quote web page inside an embedded X5 web view, either straight from a passed address or
 * from an address built out of a server configuration and a security code. The launch methods put
 * the address, title and optional code into the intent, and initData reads them back. With a
 * non-blank code it asks the presenter for the system configuration, and the presenter answers
 * through loadCfg. Otherwise it loads the address at once. bindView configures the view and
 * attaches the navigation, progress, title and full-screen video callbacks before any page loads.
 * curUrl and curTitle are then kept in step with what the page reports.
 */
package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.WebViewUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.blankj.utilcode.util.StringUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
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
import com.vector.update_app.utils.AppUpdateUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * @Description: 第三方行情
 */
public class WebViewQuotesActivity extends BaseActivity<WebViewQuotesPresenter> implements WebViewQuotesContract.View {

    private static final String TAG = "WebViewQutesActivity";

    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.webview_advert)
    ObservableWebView mWebviewAdvert;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Intent extra keys, written by the launch methods and read back by initData.
     */
    private static final String URL = "URL";
    private static final String CODE = "code";
    private static final String TITLE = "title";
    /**
     * Starts as the URL extra and is replaced by each finished page's address, except addresses
     * ending in ".apk".
     */
    private String curUrl;
    private String code;
    /**
     * Starts as the TITLE extra and is replaced by any non-null title the page reports.
     */
    private String curTitle;

    /**
     * Without a code, initData loads this address directly.
     */
    public static void launch(final Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewQuotesActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }


    /**
     * A non-blank code makes initData ignore the address and build one from the server
     * configuration instead.
     */
    public static void launch(final Context context, String title, String code, String url) {
        Intent intent = new Intent(context, WebViewQuotesActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and lower the bar only fits system windows and colours the status bar; newer
        // versions also colour the navigation bar and its icons.
        if (Build.VERSION.SDK_INT <= 22) {
            // Day mode asks for dark status bar text and icons, and any other night-mode setting
            // asks for light ones.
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

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only action 2 is handled; every other title bar action is ignored.
        titleBar.setListener((view, action, extra) -> {
            // left button of the title bar
            if (action == 2) {
                onBackPressedSupport();
            }
        });
    }

    /**
     * Shows a one-button notice dialog whose text, background and button colours all come from the
     * black_a and org_c1 resources.
     */
    private void showDial(Context context) {
        // This writes a static field of CircleColor, so the divider colour is set class-wide
        // rather than for this dialog alone.
        CircleColor.divider = context.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, v -> {
                    TextView tv = (v.findViewById(R.id.dlg_tv));
                    tv.setText(Html.fromHtml("您正在跳转第三方网站，请注意帐号和财产安全。"));
                    tv.setTextSize(16);
                    v.setBackgroundColor(context.getResources().getColor(R.color.black_a12));
                    tv.setTextColor(context.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);// 显示框背景色
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);// 显示框按下背景色
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .setPositive("我知道了", v -> {
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // EXT_QUOTES_VIEWS is a static counter, so the notice appears only while it is still 0.
        // That is the first time this screen is bound while the counter keeps its value, and every
        // bind increments it.
        if (Constants.EXT_QUOTES_VIEWS == 0) {
            showDial(this);
        }

        Constants.EXT_QUOTES_VIEWS += 1;

        // Settings are applied before the clients are attached and before initData starts any
        // load.
        getSetting(mWebviewAdvert);
        mWebviewAdvert.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
            }
        });
        mWebviewAdvert.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When WebViewUtils claims the address it is handled outside this view. Otherwise
                // it is reloaded here. Returning true in both cases keeps every navigation inside
                // this activity rather than in another browser.
                if (WebViewUtils.shouldOExtQuotesApp(WebViewQuotesActivity.this, view, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Addresses ending in ".apk" leave curUrl unchanged, so it still holds the last
                // normal page.
                if (url.endsWith(".apk")) {
                    return;
                }
                curUrl = url;
            }
        });
        mWebviewAdvert.setWebChromeClient(new WebChromeClient() {
            // State for the full-screen video swap: the web view that was taken out, the video
            // view put in its place, and the callback to notify when the video closes.
            View myNormalView;
            View myVideoView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bound views are nulled when the bindings are cleared, so progress callbacks
                // that arrive after that return early.
                if (mPbProgress == null) {
                    return;
                }
                // At 100 the bar hides. Any lower value shows it and sets it, so a new load brings
                // it back.
                if (newProgress == 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (s != null) {
                    curTitle = s;
                }
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
                // The web view is removed from its parent and the video view is added to that same
                // parent. Both are remembered so onHideCustomView can reverse the swap.
                FrameLayout normalView = findViewById(R.id.webview_advert);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(paramView);
                myVideoView = paramView;
                myNormalView = normalView;
                callback = paramCustomViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // The X5 callback is told first and then cleared, so a second hide does not notify
                // it again.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // Nothing to restore if no custom view is currently shown.
                if (myVideoView != null) {
                    // The video view is taken out of its current parent and the stored web view is
                    // put back.
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                    myVideoView = null;
                }
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }
        });
    }

    @Override
    public void initData() {
        // Runs again on retry, so it re-reads the extras and repeats either the config request or
        // the direct load.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        curUrl = getIntent().getStringExtra(URL);
        code = getIntent().getStringExtra(CODE);
        curTitle = getIntent().getStringExtra(TITLE);
        titleBar.getCenterTextView().setText(curTitle);
        // isTrimEmpty treats null and whitespace-only codes as absent, so "  " falls through to
        // the direct load. The app's version name is sent with the config request.
        if (!StringUtils.isTrimEmpty(code)) {
            mPresenter.systemCfg(AppUpdateUtils.getVersionName(this));
        } else {
            mWebviewAdvert.loadUrl(curUrl);
        }
    }

    @Override
    public void onRetry() {
        // Retrying repeats the whole start-up load, including the config request when a code is
        // present.
        initData();
    }

    private void getSetting(WebView view) {
        WebSettings webSetting = view.getSettings();
        // JavaScript, DOM storage, file access and geolocation are switched on. The page therefore
        // runs with these capabilities.
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The application cache size is set to Long.MAX_VALUE. Cache, database and geolocation
        // data go to app-private directories from getDir with mode 0.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long time = System.currentTimeMillis();
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // The cookie sync manager is created for this context before sync is called on its
        // instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under mPageName, and onPause ends them under the same name, so
        // the two calls always pair up.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any progress dialog still open for this activity is cancelled when it leaves the
        // foreground.
        CProgressDialogUtils.cancelProgressDialog(this);
        // SDK 统计页面
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private final String mPageName = "第三方行情";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field may already be null if the bindings were cleared, hence the check before
        // destroying the web view.
        if (mWebviewAdvert != null) {
            mWebviewAdvert.destroy();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void loadCfg(SystemBean systemBean) {
        // the presenter passes null when the config request fails
        if (systemBean != null && !TextUtils.isEmpty(code)) {
            // getStock() is used as a format template. For example, "quote/%s" with code "510300"
            // loads "quote/510300". A template without a specifier ignores the code.
            String url = String.format(systemBean.getStock(), code);
            mWebviewAdvert.loadUrl(url);
        }
    }
}
