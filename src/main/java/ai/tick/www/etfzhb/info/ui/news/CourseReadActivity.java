/*
 * Shows one course article in a web view. `launch` puts the chosen item into the Intent, and
 * `initData` reads it back, loads its URL and sets the hidden title. `bindView` sets up the web
 * view through `getSetting` and attaches the scroll, navigation, progress and title callbacks.
 * After each page finishes, a script ties every img tag to the `imagelistener` bridge, so a tap
 * opens `PhotoActivity`. Links tapped in the page are never followed in place; they go to a dialog
 * web view, the app router or another app. Non-staff users without membership who open an item
 * whose vip flag is "1" get a pay prompt.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.PhotoActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewDiloagActivity;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;
import ai.tick.www.etfzhb.utils.WebViewUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import javax.inject.Inject;

/**
 * Description:文章浏览页 <p>
 */
public class CourseReadActivity extends BaseActivity<CourseReadPresenter> implements CourseReadContract.View {
    private static final String TAG = "ETFReadActivity";
    /**
     * Intent extra key. `launch` writes the item under it and `initData` reads it back, so both
     * must use this same string.
     */
    private static final String DATA = "channel-info-itembean";
    private static final String INFODATA = "channelInfoBean";
    /**
     * Page name passed to both `startStatistics` in `onResume` and `endStatistics` in `onPause`,
     * so each start has a matching end under the same name.
     */
    final private String mPageName = "专栏文章阅读";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.webview_advert)
    ObservableWebView mWebviewAdvert;
    /**
     * Stays null until `initData` reads it from the Intent.
     */
    CourseInfoBean.Item itemBean=null;
    /**
     * These drawables and the colors below are resolved once from the layout's Context by
     * `CourseReadActivity_ViewBinding` when the views are bound.
     */
    @BindDrawable(R.drawable.pbwz)
    Drawable pbwz;
    @BindDrawable(R.drawable.pbzz)
    Drawable pbzz;

    @BindDrawable(R.drawable.qxtj)
    Drawable qxtj;
    @BindDrawable(R.drawable.qxzd)
    Drawable qxzd;
    @BindDrawable(R.drawable.wx)
    Drawable wx;
    @BindDrawable(R.drawable.wxc)
    Drawable wxc;
    @BindDrawable(R.drawable.zdtj)
    Drawable zdtj;
    @BindDrawable(R.drawable.fzlj)
    Drawable fzlj;
    @BindDrawable(R.drawable.dkllq)
    Drawable dkllq;

    @BindDrawable(R.drawable.unselected_btn)
    Drawable sc;

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    BottomSheetDialog mBottomSheetDialog;
    /**
     * Tracks the title of the page now shown: it starts as the item's title and `onReceivedTitle`
     * replaces it whenever a non-null title arrives.
     */
    private String curTitle;
    /**
     * Starts as the item's URL and becomes the URL of each page that finishes loading.
     */
    private String curUrl;
    private String curthuUrl;
    /**
     * `oldTitle` and `oldUrl` keep the item's original values, while `curTitle` and `curUrl`
     * follow navigation inside the web view.
     */
    private String oldTitle;
    private String oldUrl;
    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String[] imageUrls;

    /**
     * Set by `CourseReadActivity_MembersInjector.injectFollowPresenter`, right after the base
     * presenter, when `initInjector` runs.
     */
    @Inject
    FollowPresenter followPresenter;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initInjector(ApplicationComponent mApplicationComponent) {
        // Builds the HTTP component over the application component and injects this activity,
        // which fills both `mPresenter` and `followPresenter`.
        DaggerHttpComponent.builder()
                .applicationComponent(mApplicationComponent)
                .build()
                .inject(this);
    }




    @Override
    public int getContentLayout() {
        return R.layout.activity_course_vip_read;
    }

    @Override
    public void bindView(View saveInstanceState,Bundle bundle) {

        // Applies the settings and registers the `imagelistener` bridge before the client
        // callbacks below are attached.
        getSetting(mWebviewAdvert);

        mWebviewAdvert.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy, int oldx, int oldy) {
                // `dy` is used as the scroll offset. Example: with `App.height` 1400 the threshold
                // is 1400/7 = 200 (integer division), so at 250 the title shows and at 150 it
                // hides again.
                int scrollY=dy;
                if (scrollY > App.height/7) {
                    titleBar.getCenterTextView().setVisibility(View.VISIBLE);
                } else {
                    titleBar.getCenterTextView().setVisibility(View.GONE);
                }
            }
        });
        mWebviewAdvert.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing ".apk" is dropped silently; the return at the end still
                // blocks navigation.
                if (!url.contains(".apk")) {
                    if (url.startsWith("file:")){
                        // 不打开本地文件链接
                    }else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")){
                        WebViewDiloagActivity.launch(CourseReadActivity.this,"",url);
                    }else if (url.startsWith("snssdk143://")|| url.startsWith("zhihu://")){
                        // 忽略这些应用的唤起链接
                    }else if(url.startsWith("myetf://")) {
                        Routers.open(CourseReadActivity.this, url);
                    }
                    else{
                        WebViewUtils.startThirdpartyApp(CourseReadActivity.this,url);
                    }
                }
                // Always returns true, so the web view never loads a tapped link itself; every
                // case is handled, or dropped, above.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Records the finished page's URL, which may differ from the item's URL after
                // in-page navigation.
                curUrl=s;
                // Must run again on every finished page, because a new document brings new img
                // elements with no handlers.
                addImageClickListener(webView);
            }

            private void addImageClickListener(WebView webView) {
                // Gives each img present at this moment an onclick that calls
                // `window.imagelistener.openImage(this.src)`. The name must match the one
                // registered in `getSetting`, and images added to the page later get no handler.
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\");" +
                        " for(var i=0;i<objs.length;i++)" +
                        " {" +
                        " objs[i].onclick=function()" +
                        "  {" +
                        "  window.imagelistener.openImage(this.src);" +
                        "  }" +
                        " }" +
                        "})()");
            }

        });

        mWebviewAdvert.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
                // The progress bar may already be null, because `unbind` clears it while loading
                // can continue.
                if (mPbProgress == null) {
                    return;
                }
                // At 100 the bar hides; any lower value shows it and sets its progress, so a
                // reload brings it back.
                if (newProgress == 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title keeps the previous `curTitle`.
                if (title != null){
                    curTitle=title;
                }
            }


        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
         // The item must have been put in by `launch` under `DATA`; only a missing Intent is
         // guarded against above.
         itemBean = (CourseInfoBean.Item) getIntent().getSerializableExtra(DATA);
        curUrl = itemBean.getUrl();
        oldUrl = itemBean.getUrl();
        curTitle=itemBean.getTitle();
        oldTitle=itemBean.getTitle();
        curthuUrl=itemBean.getThumbnail();

        String url = itemBean.getUrl();
        itemBean.getAuthor_name();
        itemBean.getAuthor_avatar();
        // `TextUtils.isEmpty` covers both null and "", and in either case nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            mWebviewAdvert.loadUrl(url);
        }
        if (!TextUtils.isEmpty(curTitle)) {
            // The title is set now but kept hidden; the scroll callback reveals it once the offset
            // passes `App.height/7`.
            titleBar.getCenterTextView().setText(curTitle);
            titleBar.getCenterTextView().setVisibility(View.GONE);
        }


        // Staff skip the membership check entirely.
        if (AuthUitls.isStaff())
            return;

        String status = itemBean.getVip();
        int hasVip = VipUtitls.isVip();
        // Both conditions must hold. Example: `isVip()` returns -1 and the flag is "1", so the
        // prompt shows; `isVip()` returns 0, or the flag is null or "0", so nothing shows. Using
        // `"1".equals` means a null flag does not throw.
        if (hasVip < 0 && "1".equals(status)) {
            ShowPay.toPay(this, 11, itemBean.getTitle(), "本文为会员专享，加入会员后即可解除此限制。", false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history and only leaves the screen when no
        // history remains.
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
        //设置 toolbar点击事件
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
                                 @Override
                                 public void onClicked(View v, int action, String extra) {
                                     // Case 1 has no break, so it falls through and actions 1 and
                                     // 2 both do the same history-or-leave step as the back key.
                                     switch (action) {
                                         case 1:

                                         case 2:
                                             if (mWebviewAdvert.canGoBack()) {
                                                 mWebviewAdvert.goBack();
                                             }else {
                                             onBackPressedSupport();
                                         }
                                         break;
                                         default:
                                             break;
                                     }
                                 }
                             }
        );


    }

    /**
     * webview 设置
     * @param mWebviewAdvert
     */
    private void getSetting(WebView mWebviewAdvert) {
        // All three file-access flags are off, which matches `shouldOverrideUrlLoading` ignoring
        // file: links.
        WebSettings settings = mWebviewAdvert.getSettings();
        settings.setAllowFileAccess(false); // 不允许访问文件数据
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptEnabled(true);
        // The script injected in `onPageFinished` calls this bridge by the name "imagelistener",
        // and it only runs because JavaScript is enabled on the line above.
        mWebviewAdvert.addJavascriptInterface(new MJavascriptInterface(this,imageUrls), "imagelistener");
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);   //启用内置缩放装置
        settings.setUseWideViewPort(true);      //将图片调整到适合webView的大小

        settings.setSupportMultipleWindows(false);  // 多窗口
        settings.setAppCacheEnabled(true);  //开启 Application Caches 功能
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // `getDir` with mode 0 (`MODE_PRIVATE`) creates, or reuses, app-private folders for the
        // cache, the databases and geolocation data.
        settings.setAppCachePath(this.getDir("appcache", 0).getPath());
        settings.setDatabasePath(this.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        TbsLog.d("time-cost", "cost time: " + diffTime);
        // `createInstance` must come before `getInstance`; `sync` then writes the cookie store.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // Forwards permission results so that requests made through `PermissionsManager` get their
        // callbacks.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }



    @Override public void onPause() {
        super.onPause();
        // Dismisses any progress dialog so it does not stay up over a paused screen.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }



    @Override
    public void loadCourse(CourseInfoBean channelInfoBean) {
        // Only a null result is handled, by showing the no-network state; a non-null bean changes
        // nothing here.
        if (channelInfoBean == null) {
            showNoNet();
        }
    }

    @Override
    public void loadOpResult(ResultBean bean) {
        // Success needs a non-null bean whose status is exactly 1; a null bean or any other status
        // shows the failure toast.
        if (bean != null && bean.getStatus() == 1) {
            T("操作成功");
        } else {
            T("操作失败");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // On API 22 and below only the status bar is styled; newer versions also style the
        // navigation bar. Dark font and icons are used only when night mode is explicitly
        // `MODE_NIGHT_NO`, and any other mode gets light ones.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            }else
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            }else
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();

        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * The item travels as a Serializable extra under `DATA`, and `initData` reads it back with
     * `getSerializableExtra`.
     */
    public static void launch(Context context, CourseInfoBean.Item data) {
        Intent intent = new Intent(context, CourseReadActivity.class);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }


    /**
     * An inner class, so `openImage` can start `PhotoActivity` from the enclosing activity.
     */
    public class MJavascriptInterface{

        private Context context;
        private String[] imageUrls;

        public MJavascriptInterface(Context context,String[] imageUrls) {
            this.context = context;
            this.imageUrls= imageUrls;
        }

        @JavascriptInterface
        public void openImage(String img) {


            //通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
            PhotoActivity.launch(CourseReadActivity.this, img);
        }

    }

}
