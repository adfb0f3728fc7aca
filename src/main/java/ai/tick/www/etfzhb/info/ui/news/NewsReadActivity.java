/*
 * Shows one article in a Tencent X5 WebView, with an author header that appears on scroll, a
 * follow button for the author's column and a bottom sheet of share, favorite and staff actions. A
 * static launch method puts a serialized post bean (and optionally a del flag) into the intent,
 * initData reads it back, loads the article URL and asks the presenter for the author's channel,
 * and the presenter answers through loadChannel and loadOpResult. WebView callbacks keep curUrl
 * and curTitle on the page now shown, while oldUrl and oldTitle stay on the original post. Sheet
 * items carry integer type codes that one click handler dispatches on, and members-only posts are
 * gated behind a pay prompt for non-VIP, non-staff users.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NewsReloadMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShareBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MenuBottomAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.PhotoActivity;
import ai.tick.www.etfzhb.info.widget.ObservableWebView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;
import ai.tick.www.etfzhb.utils.WebViewUtils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the ReadContract view for the injected ReadPresenter (mPresenter). It also uses a
 * separately injected FollowPresenter for subscribe toggles.
 */
public class NewsReadActivity extends BaseActivity<ReadPresenter> implements ReadContract.View {
    private static final String TAG = "NewsReadActivity";
    /**
     * Intent extra keys shared by both launch overloads and initData; they must match on both
     * sides or the bean and flag read back as null and false.
     */
    private static final String DATA = "etf-bean";
    private static final String DEL = "del";
    /**
     * Read from the DEL extra in initData; when true the sheet offers "删除" (type 10) instead of
     * "收藏" (type 9) to logged-in users.
     */
    boolean del;
    private NewsBean.PostsBean postsBean;
    private String[] imageUrls;
    /**
     * Updated by onReceivedTitle as the WebView navigates, starting from the post title.
     */
    private String curTitle;
    /**
     * Updated by onPageFinished to the page now shown, so share and copy actions use it rather
     * than the original post URL.
     */
    private String curUrl;
    /**
     * Original post title, kept unchanged and used as the title of every share item.
     */
    private String oldTitle;
    @BindView(R.id.webview_advert)
    ObservableWebView mWebviewAdvert;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.news_share_btn)
    View mShareBtn;
    private ChannelInfoBean channelInfoBean;
    private final String mPageName;

    public NewsReadActivity() {
        mPageName = "文章阅读";
    }

    /**
     * Leaves DEL unset, so initData's getBooleanExtra default makes del false.
     */
    public static void launch(Context context, NewsBean.PostsBean postsBean) {
        Intent intent = new Intent(context, NewsReadActivity.class);
        intent.putExtra(DATA, postsBean);
        context.startActivity(intent);
    }

    public static void launch(Context context, NewsBean.PostsBean postsBean, boolean del) {
        Intent intent = new Intent(context, NewsReadActivity.class);
        intent.putExtra(DATA, postsBean);
        intent.putExtra(DEL, del);
        context.startActivity(intent);
    }

    BottomSheetDialog mBottomSheetDialog;

    /**
     * A new sheet is built on every tap; the field is reassigned so the item click handler cancels
     * the sheet now open.
     */
    private void showBottomDialog() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);
        initBottomDialog(mBottomSheetDialog);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }


    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    @BindDrawable(R.drawable.pbwz)
    Drawable blockArticleIcon;
    @BindDrawable(R.drawable.pbzz)
    Drawable blockAuthorIcon;
    @BindDrawable(R.drawable.qxtj)
    Drawable cancelRecommendIcon;
    @BindDrawable(R.drawable.qxzd)
    Drawable cancelPinIcon;
    @BindDrawable(R.drawable.zdtj)
    Drawable pinRecommendIcon;

    @BindDrawable(R.drawable.del)
    Drawable unfavoriteIcon;

    @BindDrawable(R.drawable.unselected_btn)
    Drawable favoriteIcon;

    @BindDrawable(R.drawable.wx)
    Drawable wechatIcon;

    @BindDrawable(R.drawable.wxc)
    Drawable wechatMomentsIcon;

    @BindDrawable(R.drawable.fzlj)
    Drawable copyLinkIcon;
    @BindDrawable(R.drawable.dkllq)
    Drawable openInBrowserIcon;
    private String oldUrl;

    @Inject
    FollowPresenter followPresenter;

    /**
     * Only reports the outcome as a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsReadActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsReadActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsReadActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Items are added in order: the four sharing actions (types 0-3), then favorite (9) or delete
     * (10) when logged in, then five staff actions (4-8). With a 5-column grid, a logged-in staff
     * user sees 10 items in two rows. Requires postsBean to be set, since it is read without a
     * null check.
     */
    private void initBottomDialog(Dialog mDialog) {
        List<ShareBean> mList = new ArrayList<>();

        String img = postsBean.getThumbnail();
        // Falls back to a fixed default thumbnail when the post has none.
        img = TextUtils.isEmpty(img) ? "http://i.newsapp.example/avatar/licai.jpg" : postsBean.getThumbnail();

        //分享模型
        String description = "我刚看完，这篇文章写的不错，推荐你也看一下";
        // All items share the same URL, title, image and description; only type, icon and label
        // differ, and the click handler reads these fields back from the bean.
        mList.add(new ShareBean(0, curUrl, oldTitle, img, description, wechatIcon, "微信"));
        mList.add(new ShareBean(1, curUrl, oldTitle, img, description, wechatMomentsIcon, "朋友圈"));
        mList.add(new ShareBean(2, curUrl, oldTitle, img, description, copyLinkIcon, "复制链接"));
        mList.add(new ShareBean(3, curUrl, oldTitle, img, description, openInBrowserIcon, "浏览器打开"));
        if (AuthUitls.hasAuth()) {
            if (del) {
                mList.add(new ShareBean(10, curUrl, oldTitle, img, description, unfavoriteIcon, "删除"));
            } else {
                mList.add(new ShareBean(9, curUrl, oldTitle, img, description, favoriteIcon, "收藏"));
            }
        }

        // Staff actions appear only when the cached userinfo JSON has is_staff true; a missing
        // cache entry, a missing key or false adds none of them.
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
            if (userinfo.has("is_staff")) {
                if (userinfo.optBoolean("is_staff")) {
                    mList.add(new ShareBean(4, curUrl, oldTitle, img, description, blockArticleIcon, "屏蔽文章"));
                    mList.add(new ShareBean(5, curUrl, oldTitle, img, description, blockAuthorIcon, "屏蔽作者"));
                    mList.add(new ShareBean(6, curUrl, oldTitle, img, description, cancelRecommendIcon, "取消推荐"));
                    mList.add(new ShareBean(7, curUrl, oldTitle, img, description, pinRecommendIcon, "置顶推荐"));
                    mList.add(new ShareBean(8, curUrl, oldTitle, img, description, cancelPinIcon, "取消置顶"));
                }
            }
        }

        mAdapter = new MenuBottomAdapter(this, mList);
        mRecyclerView = mDialog.findViewById(R.id.list_view);
        // Five columns, so each row holds at most five actions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean bean = (ShareBean) adapter.getItem(position);
            switch (bean.getType()) {
                case 0: //微信
                    // WeChat and Moments sharing send a web card whose link goes through
                    // toShareUrl rather than the raw page URL.
                    UMImage image0 = new UMImage(this, bean.getImgurl());//网络图片
                    String url0 = toShareUrl(bean.getUrl());
                    UMWeb web0 = new UMWeb(url0);
                    web0.setTitle(bean.getTitle());//标题
                    web0.setThumb(image0);  //缩略图
                    web0.setDescription(bean.getDescription());//描述
                    new ShareAction(NewsReadActivity.this).withMedia(web0)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                    break;
                case 1://朋友圈
                    UMImage image1 = new UMImage(this, bean.getImgurl());//网络图片
                    String url1 = toShareUrl(bean.getUrl());
                    UMWeb web1 = new UMWeb(url1);
                    web1.setTitle(bean.getTitle());//标题
                    web1.setThumb(image1);  //缩略图
                    web1.setDescription(bean.getDescription());//描述
                    new ShareAction(NewsReadActivity.this).withMedia(web1)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                    break;
                case 2://复制链接
                    // Copies the raw current URL, not the share-tracking link built by toShareUrl.
                    ClipData mClipData = ClipData.newPlainText("text", bean.getUrl());
                    ClipboardManager cm = (ClipboardManager) NewsReadActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(NewsReadActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3://浏览器打开
                    // A browser chooser opens only if some app resolves the VIEW intent; otherwise
                    // the tap does nothing beyond closing the sheet.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // 指定待打开的Uri
                    intent.setData(Uri.parse(bean.getUrl()));
                    if (intent.resolveActivity(NewsReadActivity.this.getPackageManager()) != null) {
                        Log.e(TAG, "componentName = " + intent.resolveActivity(NewsReadActivity.this.getPackageManager()).getClassName());
                        NewsReadActivity.this.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    }
                    break;
                // Favorites the original post URL (oldUrl), not a page the user navigated to;
                // action 1 adds, and comfrim sends 0 to remove.
                case 9://收藏
                    if (postsBean != null) {
                        try {
                            String fav_url = URLEncoder.encode(oldUrl, "utf8");
                            mPresenter.articleFav(1, fav_url);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        T("操作失败");
                    }
                    break;
                // Removal is not sent directly but after a yes/no confirmation.
                case 10:
                    comfrim(10, "删除收藏");
                    break;
                default:
                    // Staff types 4-8 map to admin op codes 0-4 by subtracting 4, and the label
                    // becomes the prompt. For example, "置顶推荐" (type 7) asks "是否置顶推荐" and sends op
                    // 3.
                    comfrim(bean.getType() - 4, bean.getIconText());
                    break;
            }
            // Closes the sheet after every item, including those that only open a confirmation
            // dialog.
            mBottomSheetDialog.cancel();
        });
    }

    /**
     * Dark status bar text (and, above API 22, dark navigation icons) only when the default night
     * mode is exactly MODE_NIGHT_NO; any other mode, such as following the system, gets light
     * icons. API 22 and lower set only the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.setTitleBar(this, mToolbar);
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            //设置共同沉浸式样式
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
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
    public int getContentLayout() {
        return R.layout.activity_etf_read;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @BindView(R.id.iv_topLogo)
    CircleImageView topLogo;
    @BindView(R.id.tv_topname)
    TextView topName;
    @BindView(R.id.btn_channel)
    TextView btnChannel;
    @BindView(R.id.rl_top)
    LinearLayout mRlTop;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Registered on the WebView under the name "imagelistener"; page script calls openImage
     * through that name.
     */
    public class MJavascriptInterface {

        private Context context;
        private String[] imageUrls;

        public MJavascriptInterface(Context context, String[] imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        /**
         * The annotation makes this method callable from page script; it opens the tapped image
         * source in PhotoActivity.
         */
        @JavascriptInterface
        public void openImage(String img) {
            PhotoActivity.launch(NewsReadActivity.this, img);
        }

    }


    @OnClick(R.id.news_share_btn)
    void onShare() {
        showBottomDialog();
    }

    /**
     * potion is either 10 (remove favorite) or an admin op code 0-4 from the sheet; type is the
     * action label shown in the prompt. Only the "是" button acts, "否" just closes, and tapping
     * outside does not dismiss the dialog while back does.
     */
    private void comfrim(int potion, String type) {
        // This is a static library setting, so the divider color also applies to other
        // CircleDialogs shown later.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    //背景颜色
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    //按下时的背景色值
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                }).setText("是否" + type).configText(params -> {
            params.textSize = 14; //字体大小 sp
            params.textColor = text_deep_black;
        }).configNegative(params -> {
            params.textSize = 17; //字体大小 sp
            params.textColor = text_gray_w;
        }).configPositive(params -> {
            params.textSize = 17; //字体大小 sp
            params.textColor = submit_able;
        }).setNegative("否", null).setPositive("是", v -> {
            try {
                // Both branches URL-encode oldUrl before sending, so the server receives the
                // original post URL percent-encoded.
                if (potion == 10) {
                    if (postsBean != null) {
                        String fav_url = URLEncoder.encode(oldUrl, "utf8");
                        mPresenter.articleFav(0, fav_url);
                    } else {
                        T("操作失败");
                    }
                } else {
                    String fav_url = URLEncoder.encode(oldUrl, "utf8");
                    mPresenter.adminOp(potion, fav_url);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }).show(getSupportFragmentManager());
    }

    @BindColor(R.color.org_c1)
    int submit_able;
    /**
     * Back is consumed and passed to onBackPressedSupport, so it leaves the activity instead of
     * stepping back through the WebView's page history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Applies settings and the JS bridge first, then installs scroll, navigation and chrome
     * callbacks before initData loads any URL.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        getSetting(mWebviewAdvert);
        mWebviewAdvert.setOnScrollChangedCallback((dx, dy, oldx, oldy) -> {
            if (mRlTop != null) {
                // The author header appears once the scroll value passes a quarter of App.height.
                // For example, a height of 1920 shows it when dy exceeds 480 and hides it again
                // below that.
                if (dy > App.height / 4) {
                    mRlTop.setVisibility(View.VISIBLE);
                } else
                    mRlTop.setVisibility(View.GONE);
            }
        });
        mWebviewAdvert.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true: either the app handles the URL itself, or the link is
                // loaded in this same WebView.
                if (WebViewUtils.shouldOverrideUrlLoadingByApp(NewsReadActivity.this, view, url)) {
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For .apk links the image script is not injected and curUrl keeps the previous
                // page.
                if (url.endsWith(".apk")) {
                    return;
                }
                // The script is re-injected on every finished page, because handlers set on one
                // page's images do not carry over to the next page.
                addImageClickListener(view);
                curUrl = url;

            }

            // Injected script gives every img element an onclick that passes its src to
            // window.imagelistener.openImage. The name must match the one used in
            // addJavascriptInterface.
            private void addImageClickListener(WebView webView) {
                //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "    objs[i].onclick=function()  " +
                        "    {  " +
                        "        window.imagelistener.openImage(this.src);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }

        });

        mWebviewAdvert.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mPbProgress == null) {
                    return;
                }
                // The bar is hidden at 100 and shown with the current value for any other step.
                if (newProgress == 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(newProgress);
                }
            }

            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles are ignored, so curTitle keeps the last title received.
                if (title != null) {
                    curTitle = title;
                }
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            // Fullscreen video state: the callback to notify on exit, the video view shown, and
            // the WebView it replaced.
            IX5WebChromeClient.CustomViewCallback callback;
            View myVideoView;
            View myNormalView;

            // 视频播放全屏
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Swaps the WebView out of its parent for the video view in the same slot,
                // remembering both so onHideCustomView can swap them back.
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
                // Tells the player fullscreen ended before restoring the layout, then clears the
                // callback so a repeated hide does not notify again.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

        });

    }

    //设置web
    private void getSetting(WebView mWebView) {
        // JavaScript is enabled and the bridge registered here, before any page loads, so the
        // injected image script can reach it.
        WebSettings mWebSettings = mWebView.getSettings();

        mWebSettings.setJavaScriptEnabled(true);
        //增加接口方法, 让js 可以主动调用
        mWebView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");

        // File access and file-URL cross-origin access are turned off for pages loaded here.
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        // No size limit is set on the app cache; cache, database and geolocation data go into
        // app-private dirs created by getDir with mode 0.
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        mWebSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        mWebSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long time = System.currentTimeMillis();
        TbsLog.d("time-cost", "cost time: "
                + (System.currentTimeMillis() - time));
        // Creates the cookie sync manager before syncing; getInstance needs createInstance called
        // first.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Logged-out users go to registration. Otherwise the column opens only after loadChannel has
     * stored a bean with a column id, with follow passed as a string.
     */
    @OnClick(R.id.rl_top)
    void topBtn() {
        if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(this);
            return;
        }
        if (channelInfoBean != null && !StringUtils.isEmpty(channelInfoBean.getColumn_id())) {
            ChannelBean.ItemBean itemBean = new ChannelBean.ItemBean();
            itemBean.setColumn_avatar(channelInfoBean.getColumn_avatar());
            itemBean.setColumn_name(channelInfoBean.getColumn_name());
            itemBean.setColumn_id(channelInfoBean.getColumn_id());
            itemBean.setFollow("" + channelInfoBean.getFollow());
            ChannelActivity.launch(this, itemBean);
        }
    }

    /**
     * Returns early, leaving the page blank, when there is no intent or no post bean. Both URL and
     * title pairs start from the post; later callbacks move only curUrl and curTitle.
     */
    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        postsBean = (NewsBean.PostsBean) getIntent().getSerializableExtra(DATA);
        if (postsBean == null) {
            return;
        }

        curUrl = postsBean.getUrl();
        oldUrl = postsBean.getUrl();
        curTitle = postsBean.getTitle();
        oldTitle = postsBean.getTitle();
        del = getIntent().getBooleanExtra(DEL, false);
        if (!StringUtils.isEmpty(postsBean.getAuthor_id())) {
            // The channel request is made only when the post has an author id, so loadChannel
            // never fires for posts without one.
            mPresenter.getData(postsBean.getAuthor_id());
        }
        String htmlTxt = postsBean.getUrl();
        String authorName = postsBean.getAuthor_name();
        String logoUrl = postsBean.getAuthor_avatar();
        if (!TextUtils.isEmpty(htmlTxt)) {
            mWebviewAdvert.loadUrl(htmlTxt);
        }
        if (!TextUtils.isEmpty(authorName)) {
            topName.setText(authorName);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoaderUtil.LoadImage(this, postsBean.getAuthor_avatar(), topLogo);
        }

        // Staff skip the VIP gate entirely.
        if (AuthUitls.isStaff()) {
            return;
        }

        String is_no_vip = postsBean.getVip();
        // Non-VIP users (isVip() below zero) on a post marked vip "1" lose the share button and
        // get the pay prompt; the WebView has already started loading.
        if (VipUtitls.isVip() < 0 && "1".equals(is_no_vip)) {
            mShareBtn.setVisibility(View.GONE);
            ShowPay.toPay(NewsReadActivity.this, 11, postsBean.getTitle(), "本文为会员专享，加入会员后即可解除此限制。", false);
        }

    }

    @Override
    public void onRetry() {
        // Retrying re-reads the intent, reloads the URL and refetches channel info.
        initData();
    }

    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    /**
     * Stores the channel for topBtn and commitFollow. follow is compared through String.valueOf,
     * so "1" marks it subscribed and anything else shows the subscribe button.
     */
    @Override
    public void loadChannel(ChannelInfoBean bean) {
        if (bean == null) {
            return;
        }
        this.channelInfoBean = bean;
        if ("1".equals(String.valueOf(bean.getFollow()))) {
            setTextViewStyle(btnChannel, btnChannel, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
        } else {
            setTextViewStyle(btnChannel, btnChannel, "+ 订阅", getResources().getColor(R.color.channel_btn), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
        }
    }

    /**
     * Status 1 counts as success; null or any other status shows failure. The reload event is
     * posted either way.
     */
    @Override
    public void loadOpResult(ResultBean bean) {
        // 通知刷新
        if (bean == null || bean.getStatus() != 1) {
            T("操作失败");
        } else {
            T("操作成功");
        }
        EventBus.getDefault().post(new NewsReloadMessageEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), "文章阅读");
    }

    @Override
    public void onPause() {
        super.onPause();
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, getClass(), "文章阅读");
    }

    /**
     * Destroys the WebView and dismisses the inherited loading dialog if either exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebviewAdvert != null) {
            mWebviewAdvert.destroy();
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance()
                .notifyPermissionsChange(permissions, grantResults);
    }


    /**
     * Updates the button at once, before the server answers: "0" flips to subscribed and sends 1,
     * any other value flips back and sends 0. Login here is checked with AuthUitls.hasAuth, while
     * topBtn checks UUIDUtils.getLoggedUID.
     */
    void commitFollow(View view) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(this);
            return;
        }
        if (channelInfoBean == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        TextView txv = (TextView) view;
        if ("0".equals(String.valueOf(channelInfoBean.getFollow()))) {
            setTextViewStyle(view, txv, "已订阅", view.getResources().getColor(R.color.black_a3), view.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            updateFollow(view, uid, 1);
        } else {
            setTextViewStyle(view, txv, "+ 订阅", view.getResources().getColor(R.color.channel_btn), view.getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            updateFollow(view, uid, 0);
        }
    }

    /**
     * Disables the button before the request to block repeat taps, and passes the view to the
     * presenter. The local follow value is set right away, so the next tap toggles from the new
     * state.
     */
    private void updateFollow(View view, String uid, int follow) {
        view.setEnabled(false);
        followPresenter.postFollow(uid, channelInfoBean.getColumn_id(), String.valueOf(follow), view);
        channelInfoBean.setFollow(follow);
    }

    /**
     * Text and color go to followBtn and the background to view; both call sites pass the same
     * button for the two.
     */
    private void setTextViewStyle(View view, TextView followBtn, String text, int color, Drawable background) {
        followBtn.setText(text);
        followBtn.setTextColor(color);
        view.setBackground(background);
    }


    @OnClick(R.id.btn_channel)
    void onFollowBtn(View view) {
        commitFollow(view);
    }

    /**
     * Builds a share-tracking link from the current uid, a 14-digit yyyyMMddHHmmss timestamp and
     * the URL-encoded page URL, for example "a b&c" becomes "a+b%26c". If encoding fails, the raw
     * URL is inserted unchanged.
     */
    private String toShareUrl(String ofurl) {
        String currentUid = UUIDUtils.getUID();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = formatter.format(curDate);
        String url = ofurl;
        try {
            url = URLEncoder.encode(url, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String shareUrl = String.format("http://i.newsapp.example/share.php?uid=%s&time=%s&url=%s", currentUid, time, url);
        Log.d(TAG, shareUrl);
        return shareUrl;
    }


}
