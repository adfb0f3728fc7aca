/*
 * Shows one column article in an embedded web view and adds sharing, following, favouriting and
 * staff moderation around it. launch puts the article and column beans into the intent. initData
 * reads them back, loads the article URL and asks ReadPresenter for the author's column info,
 * which comes back through loadChannel and refreshes the follow button. bindView sets up the web
 * view: scrolling shows or hides the author bar, and each finished page records curUrl and gets a
 * script that routes image taps to MJavascriptInterface. The share button opens a bottom sheet
 * whose items are dispatched by ShareBean type; staff items pass through a confirmation dialog to
 * adminOp, and loadOpResult reports the outcome.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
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
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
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

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 专栏文章页
 */

public class ChannelReadActivity extends BaseActivity<ReadPresenter>
        implements ReadContract.View {

    private static final String TAG = "ETFReadActivity";


    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Nullable
    @BindView(R.id.webview_advert)
    ObservableWebView mWebviewAdvert;
    @Nullable
    @BindView(R.id.iv_topLogo)
    CircleImageView topLogo;
    @Nullable
    @BindView(R.id.tv_topname)
    TextView topName;

    @Nullable
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;

    @Nullable
    @BindView(R.id.btn_channel)
    TextView btnChannel;

    @Inject
    FollowPresenter followPresenter;

    /**
     * Author bar, hidden until the page is scrolled past a quarter of the screen height (see the
     * scroll callback in bindView); tapping it opens the author's column.
     */
    @Nullable
    @BindView(R.id.rl_top)
    LinearLayout mRlTop;

    /**
     * Hidden in initData when a non-VIP reader opens a VIP-only article, so the share and
     * moderation sheet cannot be reached.
     */
    @BindView(R.id.news_share_btn)
    View mShareBtn;

    boolean del;

    /**
     * Intent extra keys written by launch and read back by initData; both extras must stay
     * Serializable because initData uses getSerializableExtra.
     */
    private static final String DATA = "channel-info-itembean";
    private static final String INFODATA = "channelInfoBean";

    private String[] imageUrls;
    ChannelInfoBean channelInfoBean = null;
    ChannelInfoBean.ItemBean itemBean = null;

    /**
     * curUrl and curTitle follow the page currently shown, since curUrl is overwritten on every
     * finished page load. oldUrl and oldTitle keep the article as launched. Share, copy and
     * browser items use curUrl, while favourite and admin requests always target oldUrl.
     */
    private String curUrl;
    private String curTitle;
    private String curthuUrl;
    private String oldUrl;
    private String oldTitle;


    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the most recently built sheet; the item click handler and the cancel button close the
     * sheet through this field.
     */
    BottomSheetDialog mBottomSheetDialog;


    @BindDrawable(R.drawable.wx)
    Drawable wx;
    @BindDrawable(R.drawable.wxc)
    Drawable wxc;
    @BindDrawable(R.drawable.fzlj)
    Drawable fzlj;
    @BindDrawable(R.drawable.dkllq)
    Drawable dkllq;
    @BindDrawable(R.drawable.pbwz)
    Drawable pbwz;
    @BindDrawable(R.drawable.pbzz)
    Drawable pbzz;
    @BindDrawable(R.drawable.qxtj)
    Drawable qxtj;
    @BindDrawable(R.drawable.zdtj)
    Drawable zdtj;
    @BindDrawable(R.drawable.qxzd)
    Drawable qxzd;
    @BindDrawable(R.drawable.unselected_btn)
    Drawable sc;


    @OnClick(R.id.news_share_btn)
    void onShare() {
        showBottomDialog();

    }


    /**
     * A new sheet is built on every tap, so the item list is rebuilt from the current login and
     * staff state each time.
     */
    private void showBottomDialog() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);
        initBottomDialog(mBottomSheetDialog);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }

    private void initBottomDialog(final Dialog dialog) {
        List<ShareBean> shareBeanList = new ArrayList<>();
        String curthuUrlNew;
        // An empty thumbnail would leave the share card without an image, so a fixed avatar URL is
        // used instead.
        if (TextUtils.isEmpty(curthuUrl)) {
            curthuUrlNew = "http://app.example/avatar/licai.jpg";
        } else {
            curthuUrlNew = curthuUrl;
        }
        // Types 0 to 3 (WeChat, Moments, copy link, open in browser) are always offered. The item
        // click switch dispatches on these type numbers, so a new entry needs a matching case
        // there.
        ShareBean shareBean = new ShareBean(0, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", wx, "微信");
        ShareBean shareBean1 = new ShareBean(1, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", wxc, "朋友圈");
        ShareBean shareBean2 = new ShareBean(2, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", fzlj, "复制链接");
        ShareBean shareBean3 = new ShareBean(3, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", dkllq, "浏览器打开");

        shareBeanList.add(shareBean);
        shareBeanList.add(shareBean1);
        shareBeanList.add(shareBean2);
        shareBeanList.add(shareBean3);

        // Favourite (type 9) needs a logged-in user. It is added before the staff items, so it
        // shows ahead of them in the grid.
        if (AuthUitls.hasAuth()) {
            shareBeanList.add(new ShareBean(9, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", sc, "收藏"));
        }

        // Moderation items 4 to 8 appear only when the cached userinfo JSON holds is_staff set to
        // true. A missing cache entry, a missing key or a false value all leave them out.
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject jsonObject = (JSONObject) Constants.CACHE.get("userinfo");
            if (jsonObject.has("is_staff")) {
                if (jsonObject.optBoolean("is_staff")) {
                    shareBeanList.add(new ShareBean(4, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", pbwz, "屏蔽文章"));
                    shareBeanList.add(new ShareBean(5, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", pbzz, "屏蔽作者"));
                    shareBeanList.add(new ShareBean(6, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", qxtj, "取消推荐"));
                    shareBeanList.add(new ShareBean(7, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", zdtj, "置顶推荐"));
                    shareBeanList.add(new ShareBean(8, curUrl, oldTitle, curthuUrlNew, "我刚看完，这篇文章写的不错，推荐你也看一下", qxzd, "取消置顶"));
                }
            }
        }


        mAdapter = new MenuBottomAdapter(this, shareBeanList);
        mRecyclerView = dialog.findViewById(R.id.list_view);
        // Five columns fit the four base items plus favourite on one row; the staff items wrap
        // onto a second row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareBean bean = (ShareBean) adapter.getItem(position);
                switch (bean.getType()) {
                    case 0:
                        // Both WeChat cases share the tracking wrapper from toShareUrl, not the
                        // raw page URL, and report the outcome to shareListener.
                        UMImage image0 = new UMImage(ChannelReadActivity.this, bean.getImgurl());

                        String url = bean.getUrl();
                        url = toShareUrl(url);

                        UMWeb web = new UMWeb(url);
                        web.setTitle(bean.getTitle());
                        web.setThumb(image0);
                        web.setDescription(bean.getDescription());
                        new ShareAction(ChannelReadActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .share();
                        break;
                    case 1:
                        UMImage image = new UMImage(ChannelReadActivity.this, bean.getImgurl());

                        url = bean.getUrl();
                        url = toShareUrl(url);

                        UMWeb web2 = new UMWeb(url);
                        // Uses oldTitle directly; it is the same value that initBottomDialog put
                        // into every ShareBean's title.
                        web2.setTitle(oldTitle);
                        web2.setThumb(image);
                        web2.setDescription(bean.getDescription());
                        new ShareAction(ChannelReadActivity.this)
                                .withMedia(web2)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .share();
                        break;
                    case 2:
                        // Copies the bean's URL unchanged, which is curUrl at sheet-build time, so
                        // the copied link skips the toShareUrl wrapper.
                        ClipData clipData2 = ClipData.newPlainText("text", bean.getUrl());
                        ClipboardManager clipboardManager2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager2.setPrimaryClip(clipData2);
                        Toast.makeText(ChannelReadActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);//Intent.ACTION_VIEW为Intent的一种动作，常用于打开指定URI的资源
                        intent.setData(Uri.parse(bean.getUrl()));
                        // When no activity can handle the URL, the chooser is skipped and the tap
                        // does nothing apart from closing the sheet.
                        if (intent.resolveActivity(getPackageManager()) != null) {  //查看有无浏览器
                            //绑定有Intent资源打开的的componetName
                            ComponentName componentName3 = intent.resolveActivity(getPackageManager()); //查看默认浏览器的Activity
                            Log.e(TAG, "componentName = " + componentName3.getClassName());
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        }
                        break;

                    case 9:
                        try {
                            // Favourites always use the launched article URL, encoded as UTF-8 so
                            // it can travel as a single request value; op 1 is the only value sent
                            // from here.
                            String url2 = oldUrl;
                            url2 = URLEncoder.encode(url2, "utf8");
                            mPresenter.articleFav(1, url2);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;

                    // Only types 4 to 8 reach this branch, because the list holds no other types
                    // beyond the explicit cases. For example, type 6 becomes op 2, with its label
                    // as the confirmation text.
                    default:
                        // admin operations: types 4..8 map to op codes 0..4
                        comfrim(bean.getType() - 4, bean.getIconText());
                        break;
                }
                // Runs for every item, so the sheet always closes after a choice, including when a
                // share or browser launch fails.
                mBottomSheetDialog.cancel();
            }


        });

    }

    /**
     * Asks for confirmation before a moderation request; only the positive button sends adminOp,
     * and the negative button just closes the dialog.
     */
    private void comfrim(int op, String actionText) {
        // CircleColor.divider is a static field, so this colour stays in effect for any later
        // CircleDialog in the app as well.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)//设置点击屏蔽掉
                .setCancelable(true)//点击返回键取消
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);//弹窗背景色
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);//选中的背景色
                })
                .setText("是否" + actionText)
                .configText(params -> {
                    params.textSize = 14;//字体大小
                    // The colour fields used in these lambdas come from @BindColor bindings near
                    // the end of the class, so they are filled only after view binding.
                    params.textColor = text_deep_black;

                })
                .configNegative(params -> {
                    params.textSize = 17;//字体大小
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize = 17;//字体大小
                    params.textColor = submit_able;
                })
                .setNegative("否", null)
                .setPositive("是", view1 -> {
                    try {
                        // Moderation acts on the launched article (oldUrl), not on whatever page
                        // the web view has navigated to since.
                        String url = oldUrl;
                        url = URLEncoder.encode(url, "utf8");
                        mPresenter.adminOp(op, url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Each share outcome produces only a toast; a failure appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ChannelReadActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ChannelReadActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ChannelReadActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };


    private String toShareUrl(String url) {
        String uid = UUIDUtils.getUID();
        String uid2 = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        try {
            url = URLEncoder.encode(url, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url2 = String.format("http://app.example/share.php?uid=%s&time=%s&url=%s", uid, uid2, url);
        Timber.d(url2);
        return url2;
    }


    /**
     * initData dereferences both extras without null checks, so callers must pass a non-null item
     * bean and column bean.
     */
    public static void launch(Context context, ChannelInfoBean.ItemBean itemBean2, ChannelInfoBean channelInfoBean) {
        Intent intent = new Intent(context, ChannelReadActivity.class);
        intent.putExtra(DATA, itemBean2);
        intent.putExtra(INFODATA, channelInfoBean);
        context.startActivity(intent);
    }


    @OnClick(R.id.rl_top)
    void topBtn() {
        // getLoggedUID is empty when nobody is signed in; in that case registration opens instead
        // of the column page.
        String uid = UUIDUtils.getLoggedUID();
        if (TextUtils.isEmpty(uid)) {
            RegisterActivity.launch(ChannelReadActivity.this);
        } else {
            // Copies the article's author avatar, name and id into a column bean, the shape
            // ChannelActivity.launch expects. It relies on the itemBean field that initData sets.
            ChannelBean.ItemBean itemBean1 = new ChannelBean.ItemBean();
            itemBean1.setColumn_avatar(itemBean.getAuthor_avatar());
            itemBean1.setColumn_name(itemBean.getAuthor_name());
            itemBean1.setColumn_id(itemBean.getAuthor_id());

            ChannelActivity.launch(ChannelReadActivity.this, itemBean1);
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below only get a status bar colour; newer versions also colour the navigation
        // bar. Dark icons are used only when the default night mode is exactly MODE_NIGHT_NO, so
        // modes such as follow-system take the light-icon branch.
        if (Build.VERSION.SDK_INT <= 22)
        {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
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
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void initInjector(@NonNull ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_etf_read;
    }

    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {

        ImmersionBar.setTitleBar(this, mToolbar);

        // Settings and the JavaScript interface are applied before initData loads any URL, so the
        // first page already has the imagelistener bridge.
        getSetting(mWebviewAdvert);


        mWebviewAdvert.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y, int oldx, int oldy) {
                // Example: with App.height at 2000, the author bar appears once the page is
                // scrolled more than 500 pixels and hides again above that point.
                if (y > App.height / 4) {
                    mRlTop.setVisibility(View.VISIBLE);
                } else {
                    mRlTop.setVisibility(View.GONE);
                }
            }
        });

        mWebviewAdvert.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the app can handle itself are intercepted first. Every other link loads in
                // this same view, and returning true keeps navigation out of any external browser.
                if (WebViewUtils.shouldOverrideUrlLoadingByApp(ChannelReadActivity.this, view, url))
                    return true;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Updating curUrl here makes the share, copy and browser items follow in-page
                // navigation.
                curUrl = url;
                // The script runs after the page finishes, so only img elements present at that
                // moment get the click handler; images inserted later get none.
                addImageClickListener(webView);
            }

            /**
             * 注入js函数监听
             */
            private void addImageClickListener(WebView webView) {
                // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++) " +
                        "{" +
                        " objs[i].onclick=function()  " +
                        "{  " +
                        "window.imagelistener.openImage(this.src);  " +
                        "} " +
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
                // A progress of 100 means the load is complete, so the bar hides; any lower value
                // shows it with that progress.
                if (newProgress == 100) {
                    mPbProgress.setVisibility(View.GONE);
                } else {
                    mPbProgress.setVisibility(View.VISIBLE);
                    mPbProgress.setProgress(newProgress);
                }
            }

            //获取title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is ignored so the last known title is kept.
                if (title != null) {
                    curTitle = title;
                }
            }

        });
    }

    /**
     * Disables the button before the request and hands it to postFollow. The local follow flag is
     * set right away, so the next tap toggles against the new value even before the server
     * answers.
     */
    private void updateFollow(View view, String cuid, int op) {
        if (channelInfoBean == null || followPresenter == null) return;
        view.setEnabled(false);
        followPresenter.postFollow(cuid, channelInfoBean.getColumn_id(), String.valueOf(op), view);
        channelInfoBean.setFollow(op);
    }

    /**
     * The first view gets the background and the TextView gets the label and colour; every caller
     * passes the same button as both.
     */
    private void setTextViewStyle(View view, TextView btnChannel, String hasSubscribe, int color, Drawable channel_radius_btn_shape) {
        btnChannel.setText(hasSubscribe);
        btnChannel.setTextColor(color);
        view.setBackground(channel_radius_btn_shape);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // This local shadows the itemBean field; the field is filled a few lines below from the
        // same extra.
        ChannelInfoBean.ItemBean itemBean = (ChannelInfoBean.ItemBean) getIntent().getSerializableExtra(DATA);

        curUrl = itemBean.getUrl();
        oldUrl = itemBean.getUrl();
        curTitle = itemBean.getTitle();
        oldTitle = itemBean.getTitle();
        curthuUrl = itemBean.getThumbnail();
        // The column info requested here comes back through loadChannel and can overwrite the
        // follow state that is read from the intent just below.
        mPresenter.getData(itemBean.getAuthor_id());

        channelInfoBean = (ChannelInfoBean) getIntent().getSerializableExtra(INFODATA);
        this.itemBean = (ChannelInfoBean.ItemBean) getIntent().getSerializableExtra(DATA);
        // Compares through String.valueOf so the check works whatever type getFollow returns; only
        // the value 1 counts as subscribed.
        if ("1".equals(String.valueOf(channelInfoBean.getFollow()))) {
            setTextViewStyle(btnChannel, btnChannel, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
        } else {
            setTextViewStyle(btnChannel, btnChannel, "+ 订阅", getResources().getColor(R.color.channel_btn), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
        }

        final String url = itemBean.getUrl();
        final String name = itemBean.getAuthor_name();
        final String logoUrl = itemBean.getAuthor_avatar();

        if (!TextUtils.isEmpty(url)) {
            mWebviewAdvert.loadUrl(url);
        }
        if (!TextUtils.isEmpty(name)) {
            topName.setText(name);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoaderUtil.LoadImage(ChannelReadActivity.this, itemBean.getAuthor_avatar(), topLogo);
        }

        // Staff return here before the VIP check, so they can always read and share the article.
        if (AuthUitls.isStaff()) {
            return;
        }
        final String vip = this.itemBean.getVip();
        int vipLifeTime = VipUtitls.isVip();
        // A negative value from VipUtitls.isVip, together with the article's vip flag equal to 1,
        // hides the share button and opens the pay prompt. A VIP user or a non-VIP article returns
        // without change.
        if (vipLifeTime < 0) {
            if ("1".equals(vip)) {
                mShareBtn.setVisibility(View.GONE);
                ShowPay.toPay(ChannelReadActivity.this, 11, this.itemBean.getTitle(), "本文为会员专享，加入会员后即可解除此限制。", false);
            }
        }
    }

    private void getSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        // The bridge name must match window.imagelistener in the script injected in
        // onPageFinished, or image taps do nothing.
        webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation storage go into app-private directories created through
        // getDir with mode 0.
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long time = System.currentTimeMillis();

        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // Creates the cookie sync manager before syncing, since getInstance needs an existing
        // instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onRetry() {

    }

    /**
     * js通信接口
     */
    public class MJavascriptInterface {

        private Context context;
        private String[] imageUrls;

        public MJavascriptInterface(Context context, String[] imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;

        }

        /**
         * The annotation exposes this method to page JavaScript; it opens the tapped image's src
         * in PhotoActivity.
         */
        @JavascriptInterface
        public void openImage(String img) {
            PhotoActivity.launch(ChannelReadActivity.this, img);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed on to PermissionsManager, which holds the pending
        // permission requests.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @OnClick(R.id.btn_channel)
    void onFoloowBtn(View v) {
        commitFollow(v);
    }


    /**
     * Unauthenticated users go to registration and the follow state is left untouched. Otherwise
     * the button is restyled first, then the request is sent: a follow value of 0 subscribes with
     * op 1, and any other value unsubscribes with op 0.
     */
    private void commitFollow(View v) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(this);
        } else {
            String cuid = UUIDUtils.getUID();
            TextView tv = (TextView) v;
            if ("0".equals(String.valueOf(channelInfoBean.getFollow()))) {
                setTextViewStyle(v, tv, "已订阅", v.getResources().getColor(R.color.black_a3), v.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
                updateFollow(v, cuid, 1);
            } else {
                setTextViewStyle(v, tv, "+ 订阅", v.getResources().getColor(R.color.channel_btn), v.getResources().getDrawable(R.drawable.channel_radius_btn_shape));
                updateFollow(v, cuid, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name, so each visible period is
        // counted once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog left open so it does not outlive the paused screen.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), mPageName);

    }

    private final String mPageName = "专栏文章阅读";


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadChannel(ChannelInfoBean channelInfoBean2) {
        // A null result switches to the no-network view. Otherwise the fresh column bean replaces
        // the one from the intent and the follow button is restyled from it.
        if (channelInfoBean2 == null) {
            showNoNet();
        } else {
            channelInfoBean = channelInfoBean2;
            if ("1".equals(String.valueOf(channelInfoBean.getFollow()))) {
                setTextViewStyle(btnChannel, btnChannel, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            } else {
                setTextViewStyle(btnChannel, btnChannel, "+ 订阅", getResources().getColor(R.color.channel_btn), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            }
        }
    }

    @Override
    public void loadOpResult(ResultBean resultBean) {
        // Only status 1 counts as success; a null result or any other status shows the failure
        // toast.
        if (resultBean != null && resultBean.getStatus() == 1) {
            T("操作成功");
        } else {
            T("操作失败");
        }
    }


    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;


}
