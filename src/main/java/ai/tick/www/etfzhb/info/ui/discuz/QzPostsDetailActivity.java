/*
 * Shows one discussion thread's opening post (author, rich content, up to six images, like state)
 * and below it a single comment tab, whose list fragment is built only once the comment count
 * arrives. Loading runs initData → presenter getData → loadData. loadData then asks for the count
 * through postnum, and loadPostNum builds the tab. Like, delete, sticky, report and reply results
 * come back through the presenter's load callbacks. Reply drafts, picked image Uris and uploaded
 * attachment ids live in three static maps keyed by post id, so every instance shares them and
 * they outlive the activity until loaResult clears them. A picked image is compressed and uploaded
 * with OkHttp, and submitReply attaches the id the server returns.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.LikeMessageEvent;
import ai.tick.www.etfzhb.event.QzStickyMessageEvent;
import ai.tick.www.etfzhb.event.ReloadMessageEvent;
import ai.tick.www.etfzhb.event.SubmitMessageEvent;
import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.adapter.Imagedapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.emotion.ClickableSpanBuilder;
import ai.tick.www.etfzhb.info.ui.qz.QzInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLinkMovementMethod;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.FeedCommentDialog;
import ai.tick.www.etfzhb.info.widget.HackyViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.JiKeLikeView;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.Callback;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.JavaCompressor;
import ai.tick.www.etfzhb.utils.MediaPicker;
import ai.tick.www.etfzhb.utils.PictureStyleUtils;
import ai.tick.www.etfzhb.utils.ProgressHelper;
import ai.tick.www.etfzhb.utils.UIProgressRequestListener;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import id.zelory.compressor.constraint.DestinationConstraint;
import id.zelory.compressor.constraint.QualityConstraint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view and as the scrollable container for HeaderScrollView. The
 * scroll view calls getScrollableView to find the list inside the current comment page, so the
 * header and the list scroll as one surface.
 */
public class QzPostsDetailActivity extends BaseActivity<PostsDetailsPresenter> implements PostsDetailContract.View, HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.info_viewpager)
    HackyViewPager infoViewPager;
    @BindView(R.id.tablayout)
    CommonTabLayout mDizTabLayout_3;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollview)
    HeaderScrollView mScrollView;
    @BindView(R.id.chart_layout)
    View chartV;
    /**
     * Visible only when the loaded post's sticky flag equals 1.
     */
    @BindView(R.id.sticky_tag_tv)
    TextView mStickyTagIv;
    /**
     * Hidden and cleared when the post has no name tag, so an old tag from a previous load never
     * lingers.
     */
    @BindView(R.id.name_tag_tv)
    TextView mNameTagIv;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.tv_nickname)
    TextView mNickNameIv;
    @BindView(R.id.tv_pubtime)
    TextView mPubTimeIv;
    @BindView(R.id.content_tv)
    TextView mContentIv;
    /**
     * Used only when a post has more than one thumbnail; it is laid out as a three-column grid.
     */
    @BindView(R.id.image_list)
    RecyclerView mRecyclerView;

    /**
     * Shows the like count, or a fixed label when the count is zero or less. Its colour switches
     * between org_c1 and black_a1 with the like state.
     */
    @BindView(R.id.like_count)
    TextView mLikeCountTv;
    /**
     * Upper like view. setLikeStatus keeps it in step with mBottomLikev, so both always show the
     * same state.
     */
    @BindView(R.id.is_like)
    JiKeLikeView mLikev;

    /**
     * Count colour while the post is liked.
     */
    @BindColor(R.color.org_c1)
    int org_c1;
    /**
     * Count colour while the post is not liked.
     */
    @BindColor(R.color.black_a1)
    int black_a1;

    @BindView(R.id.is_like_bottom)
    JiKeLikeView mBottomLikev;
    /**
     * Single-image view, made visible only when the post has exactly one thumbnail and exactly one
     * full image.
     */
    @BindView(R.id.image1)
    ImageView mImage1Iv;

    /**
     * The post last delivered by loadData. The like handlers, the menu actions and toUserHome all
     * read it. It stays null until the first non-null load.
     */
    private PostListBean.Item item;

    /**
     * Read from the launch intent. It feeds getData, postnum, the comment fragment, every reply
     * dialog and submitReply.
     */
    private String threadId;
    /**
     * Post id of the loaded post. onReplyDlgBtn uses it as the reply target and as the key in the
     * shared maps.
     */
    private String postId;
    /**
     * Set to this activity in bindView. The dialogs and the content click handler use it.
     */
    private Context mContext;

    /**
     * Parsed from the SHOW_TYPE extra. A positive value scrolls past the header once, -1 opens the
     * reply dialog once, and 0 does nothing.
     */
    private int showType;

    private static final String THREAD_ID = "thread_id";
    private static final String THREAD_UID = "thread_uid";
    private static final String SHOW_TYPE = "show_type";
    private static final String OWNER = "owner";


    /**
     * From the OWNER extra, defaulting to false. When true, loadRightResult adds the sticky and
     * delete actions even without server rights.
     */
    private boolean isOwner;
    /**
     * Set by the three-argument showReplyDial. When true, submitReply sends the post id as the
     * replied id; when false it sends null.
     */
    private boolean isComment;


    public HeaderScrollView getmScrollView() {
        return mScrollView;
    }


    /**
     * Also records postId as the current reply target, so a following image pick is keyed to it.
     * Returns null when no draft has been saved for that post.
     */
    public Editable getReplyContent(String postId) {
        this.curReplyPostId = postId;
        return replyContentMap.get(postId);
    }

    /**
     * Stores the draft under postId and makes it the current target. Because the map is static,
     * the draft survives closing this page until loaResult removes it.
     */
    public void setReplyContent(String postId, Editable replyContent) {
        this.curReplyPostId = postId;
        replyContentMap.put(postId, replyContent);
    }


    /**
     * Static and unsynchronized, shared by all instances. The shown code touches it only from UI
     * callbacks.
     */
    private static Map<String, Editable> replyContentMap = new HashMap<String, Editable>();


    /**
     * The post the open or latest reply dialog belongs to. onResult keys a picked image by it, and
     * onResponse compares against it before showing 100%.
     */
    private String curReplyPostId;

    /**
     * When no logged-in uid is stored, opens registration instead of this page. Otherwise it
     * starts this page for a result with request code 11, which onActivityResult here answers with
     * a reload.
     */
    public static void launch(Activity activity, String threadId, boolean isOwner) {
        String globalUserId = UUIDUtils.getLoggedUID();
        // The flag is true exactly when the stored uid is empty, and that branch sends the user to
        // registration.
        boolean isLogin = StringUtils.isEmpty(globalUserId) ? true : false;
        if (isLogin) {
            RegisterActivity.launch(activity);
        } else {
            Intent intent = new Intent(activity, QzPostsDetailActivity.class);
            intent.putExtra(THREAD_ID, threadId);
            intent.putExtra(OWNER, isOwner);
            activity.startActivityForResult(intent, 11);
        }
    }

    /**
     * Variant that passes a show type and no OWNER extra, so the opened page has isOwner false.
     */
    public static void launch(Activity activity, String threadId, int showType) {
        String globalUserId = UUIDUtils.getLoggedUID();
        boolean isLogin = StringUtils.isEmpty(globalUserId) ? true : false;
        if (isLogin) {
            RegisterActivity.launch(activity);
        } else {
            Intent intent = new Intent(activity, QzPostsDetailActivity.class);
            intent.putExtra(THREAD_ID, threadId);
            // Stored as a string and parsed back in initData; for example 1 becomes "1" and then 1
            // again.
            intent.putExtra(SHOW_TYPE, String.valueOf(showType));
            activity.startActivityForResult(intent, 11);
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Fills this activity's injected fields from the application component.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.content_discuz_thread_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Keeps the activity as the context for dialogs and for the content click handler.
        mContext = this;
    }


    /**
     * Also called again from loadResultticky, which refetches the post after its sticky state
     * changes.
     */
    @Override
    public void initData() {

        // Without an intent there is no thread id, so nothing is requested.
        if (getIntent() == null) return;

        threadId = getIntent().getStringExtra(THREAD_ID);

        String typeStr = getIntent().getStringExtra(SHOW_TYPE);
        isOwner = getIntent().getBooleanExtra(OWNER, false);

        // A missing or empty extra gives 0; a non-numeric string would make Integer.parseInt throw
        // NumberFormatException.
        showType = StringUtils.isEmpty(typeStr) ? 0 : Integer.parseInt(typeStr);

        // The result arrives in loadData, which hides the loading dialog.
        mPresenter.getData(threadId);
    }

    /**
     * Chooses the system-bar look by API level and night mode. Up to API 22 only the status bar is
     * styled, with fitsSystemWindows; above that the navigation bar is styled too. Dark icons are
     * used only when the default night mode is MODE_NIGHT_NO, so every other mode gets light
     * icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        } else {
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
    protected void setListener() {

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Both left-side actions, button or text, go back.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    onBackPressedSupport();
                }

                if (action == CommonTitleBar.ACTION_RIGHT_TEXT || action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    // Continues only when ClickUtils.isFastClick returns true, which throttles
                    // repeated taps on the menu.
                    if (!ClickUtils.isFastClick()) return;
                    // Asks the presenter for this user's rights on the post with position -1. The
                    // answer comes back in loadRightResult, which builds the action sheet.
                    mPresenter.opRight(item, -1);
                }
            }
        });
    }

    @Override
    public void loadData(PostListBean.Item item) {

        // Hidden first, so a null result still dismisses the loading dialog.
        hideLoadingDialog();

        // A null item leaves the page and the previous item as they are.
        if (item != null) {
            this.item = item;
            this.postId = item.getPost_id();

            mNickNameIv.setText(item.getNickname());
            mPubTimeIv.setText(item.getPublish_time());
            if (item.getIs_sticky() == 1) {
                mStickyTagIv.setVisibility(View.VISIBLE);
            } else {
                mStickyTagIv.setVisibility(View.GONE);
            }

            if (StringUtils.isEmpty(item.getName_tag())) {
                mNameTagIv.setText("");
                mNameTagIv.setVisibility(View.GONE);
            } else {
                mNameTagIv.setText(item.getName_tag());
                mNameTagIv.setVisibility(View.VISIBLE);
            }

            ImageLoaderUtil.LoadImage(this, item.getAvatarurl(), mAvatarIv);

            // Trims the content, filters member markup in mode 1, then builds the spannable. Both
            // helpers come from ClickableSpanBuilder.
            String content = ClickableSpanBuilder.filterMemberContent(item.getContent().trim(), 1);
            mContentIv.setText(ClickableSpanBuilder.buildSpannable(this, content));
            if (item.getContent().contains("myetf://")) {
                mContentIv.setMovementMethod(CustomLinkMovementMethod.getInstance());
                mContentIv.setTag(item.getPost_id());
                mContentIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the context is a QzInfoActivity, its lock and permission checks can
                        // stop the jump and its owner flag is passed on. Otherwise the click opens
                        // PostsDetailActivity for the thread.
                        if (mContext instanceof QzInfoActivity) {
                            if (((QzInfoActivity) mContext).isLock()) return;
                            if (((QzInfoActivity) mContext).checkPerms()) return;
                            if (item.getThread_id() != null) {
                                if (mContext instanceof QzInfoActivity) {
                                    boolean isAdmin = ((QzInfoActivity) mContext).isOwner();
                                    QzPostsDetailActivity.launch((Activity) mContext, item.getThread_id(), isAdmin);
                                }
                            }
                        } else {
                            PostsDetailActivity.launch((Activity) mContext, item.getThread_id());
                        }
                    }
                });
            }

            // Thumbnails fill the grid, but a tap opens the full-size list at the same position.
            // The positions line up only when the same numbered slots are filled in both lists;
            // for example, slots 1 and 3 filled in each give positions 0 and 1 in both.
            List<String> imageThumbUrls = imageThumbUrls(item);
            List<String> imageUrls = imageUrls(item);
            // Runs before the image layout so the like views reflect this post even when it has no
            // images.
            setLikeStatus(item);

            if (ObjectUtils.isEmpty(imageThumbUrls)) {
            } else {
                // More than one thumbnail gives the grid. Exactly one thumbnail falls to the
                // single-image branch, which also needs exactly one full URL.
                if (imageThumbUrls.size() > 1) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    mRecyclerView.setHasFixedSize(true);
                    // Nested scrolling is off so the grid does not compete with HeaderScrollView
                    // for scroll events.
                    mRecyclerView.setNestedScrollingEnabled(false);
                    Imagedapter mIadapter = new Imagedapter(this, imageThumbUrls);
                    mIadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            PhotoListActivity.launch(QzPostsDetailActivity.this, imageUrls, position);
                        }
                    });

                    mRecyclerView.setAdapter(mIadapter);
                } else {
                    if (imageUrls.size() == 1) {
                        mImage1Iv.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.LoadImage(this, imageUrls.get(0), mImage1Iv);
                        mImage1Iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PhotoListActivity.launch(QzPostsDetailActivity.this, imageUrls, 0);
                            }
                        });
                    }

                }
            }
            // The 100 ms delay lets the header be measured before scrolling. The view then scrolls
            // to the header height minus 2 dp, which brings the comment tabs to the top; for
            // example, a 600 px header and a 6 px offset give a scroll to 594.
            if (showType > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        int scrollPixels = chartV.getMeasuredHeight() - DisplayUtil.dip2px(QzPostsDetailActivity.this, 2f);

                        final float density = getResources().getDisplayMetrics().density;
                        mScrollView.scrollTo(0, scrollPixels);
                    }
                }, 100);
            } else if (showType == -1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onReplyDlgBtn();
                    }
                }, 250);
            }
            // The reset and the removed extra make later reloads, through initData from
            // loadResultticky or getData from onActivityResult, skip the scroll or dialog step.
            showType = 0;
            getIntent().removeExtra(SHOW_TYPE);
            // Requests the comment count; loadPostNum turns it into the tab and its fragment.
            mPresenter.postnum(threadId);
        }
    }

    /**
     * Updates both like views and the count colour from the post. It also normalises is_like: any
     * value other than 1 is written back as 0, so 2 becomes 0.
     */
    private void setLikeStatus(PostListBean.Item item) {

        if (item.getIs_like() == 1) {
            this.mLikev.setLike(true);
            this.mBottomLikev.setLike(true);
            this.mLikeCountTv.setTextColor(org_c1);
            item.setIs_like(1);
        } else {
            this.mLikev.setLike(false);
            this.mBottomLikev.setLike(false);
            this.mLikeCountTv.setTextColor(black_a1);
            item.setIs_like(0);
        }
        // A positive count shows the number; zero or less shows the fixed label.
        if (item.getLike_count() > 0) {
            mLikeCountTv.setText(item.getLike_count() + "");
        } else {
            mLikeCountTv.setText("赞");
        }
    }

    /**
     * Sends a reply to the thread. The attachment id is looked up only when an image Uri is
     * recorded for postId; if the upload has not yet stored an id, the attachment is null and the
     * reply goes without the image.
     */
    public void submitReply(String threadId, String content, final String postId) {

        String attachment = null;

        if (!(StringUtils.isEmpty(postId))) {
            if (uriMap.containsKey(postId)) {
                attachment = fileMap.get(postId);
            }
        }

        // In comment mode the target post id is sent as the replied id; a reply to the thread post
        // itself sends null.
        String repliedIds = isComment ? postId : null;

        // The outcome returns through loaResult with the same post id.
        mPresenter.posts(threadId, content, repliedIds, attachment);
    }

    /**
     * Collects up to six full-size URLs in slot order 1 to 6, skipping null or empty slots, so the
     * result has between zero and six entries.
     */
    private List<String> imageUrls(PostListBean.Item item) {
        List<String> imageUrls = new ArrayList<String>();

        if (!ObjectUtils.isEmpty(item.getImgurl1())) {
            imageUrls.add(item.getImgurl1());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl2())) {
            imageUrls.add(item.getImgurl2());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl3())) {
            imageUrls.add(item.getImgurl3());
        }

        if (!ObjectUtils.isEmpty(item.getImgurl4())) {
            imageUrls.add(item.getImgurl4());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl5())) {
            imageUrls.add(item.getImgurl5());
        }

        if (!ObjectUtils.isEmpty(item.getImgurl6())) {
            imageUrls.add(item.getImgurl6());
        }
        return imageUrls;
    }

    /**
     * Same slot walk for thumbnails. Its size decides between the grid and the single image in
     * loadData.
     */
    private List<String> imageThumbUrls(PostListBean.Item item) {
        List<String> imageUrls = new ArrayList<String>();

        if (!ObjectUtils.isEmpty(item.getThumb1())) {
            imageUrls.add(item.getThumb1());
        }
        if (!ObjectUtils.isEmpty(item.getThumb2())) {
            imageUrls.add(item.getThumb2());
        }
        if (!ObjectUtils.isEmpty(item.getThumb3())) {
            imageUrls.add(item.getThumb3());
        }

        if (!ObjectUtils.isEmpty(item.getThumb4())) {
            imageUrls.add(item.getThumb4());
        }
        if (!ObjectUtils.isEmpty(item.getThumb5())) {
            imageUrls.add(item.getThumb5());
        }

        if (!ObjectUtils.isEmpty(item.getThumb6())) {
            imageUrls.add(item.getThumb6());
        }
        return imageUrls;
    }

    /**
     * One row per tab, holding the label and a second value that the shown code never reads. The
     * number of rows sets both the tab count and the page count.
     */
    private String[][] mDizcuzPager = {
            {"评论", "1"},
    };


    /**
     * Rebuilt by initTab on every count result.
     */
    private ArrayList<CustomTabEntity> mDiscuzTabEntities = new ArrayList<>();
    private ArrayList<Fragment> discuzFragments = new ArrayList<>();
    /**
     * Kept so initTab can detach the previous listener before attaching a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Runs on every count result, that is after each loadData and each ReloadMessageEvent above 1.
     * Each run rebuilds the tab titles and fragments and installs a fresh adapter. The title joins
     * the label and the count with a space, for example the label, a space and 12.
     */
    private void initTab(CountBean countBean) {
        mDiscuzTabEntities.clear();
        discuzFragments.clear();
        int len = mDizcuzPager.length;
        for (int i = 0; i < len; i++) {
            String name = mDizcuzPager[i][0];
            String title = String.format("%s %s", name, countBean.getNum());
            mDiscuzTabEntities.add(new TabEntity(title, 0, 0));
            // Each comment page lists the thread's comments with a null second argument.
            PostsListFragment fragment = PostsListFragment.newInstance(threadId, null);
            discuzFragments.add(fragment);
        }


        mDizTabLayout_3.setTabData(mDiscuzTabEntities);
        // A new adapter each time, so the pager drops its old page set and asks for pages again.
        infoViewPager.setAdapter(new QzPostsDetailActivity.InfoPagerAdapter(getSupportFragmentManager()));
        infoViewPager.setOffscreenPageLimit(2);
        mDizTabLayout_3.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);

        mDizTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Removing the old listener first keeps repeated initTab calls from stacking listeners
        // that all move the tab.
        infoViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mDizTabLayout_3.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        infoViewPager.addOnPageChangeListener(pageChangeListener);
        // Registered after the adapter so that getScrollableView can resolve the current page's
        // list.
        mScrollView.setCurrentScrollableContainer(this);
    }

    /**
     * Hands out the prebuilt fragments and records the tag FragmentManager gives each page, so
     * getFragment can later find the live instance by position.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<String> mFragmentTags;

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentTags = new SparseArray<>();
        }


        @Override
        public Fragment getItem(int position) {

            return discuzFragments.get(position);
        }


        @Override
        public int getCount() {
            return mDizcuzPager.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter first looks for an existing fragment by a tag built from the
            // container id and the item id. The returned object can therefore be one the manager
            // already holds rather than the list entry.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                String tag = ((Fragment) obj).getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mDizcuzPager[position][0];
        }

        /**
         * Returns null until the page at that position has been instantiated.
         */
        @Nullable
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    @Override
    public View getScrollableView() {
        // Returns null while the page or its view is not yet created. Otherwise it returns the
        // view with id mRecyclerView inside the page, which HeaderScrollHelper uses to decide when
        // the header may scroll.
        Fragment fragment = ((InfoPagerAdapter) infoViewPager.getAdapter()).getFragment(infoViewPager.getCurrentItem());
        View view = fragment == null ? null : fragment.getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.mRecyclerView);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under mPageName; onPause ends them with the same name, so the two
        // calls always pair.
        UmengUtils.startStatistics(QzPostsDetailActivity.this, this.getClass(), this.mPageName);
    }

    private final String mPageName = "评论详情";

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(QzPostsDetailActivity.this, this.getClass(), this.mPageName);
    }

    /**
     * Method that actually performs the upload operation. The id is kept only while thumbFile is
     * still the image picked for postId.
     */
    public void upload(File f, final String postId, final Uri thumbFile) {
        // The Authorization header uses the "Token " prefix followed by the stored token.
        String JWTUrl = "Token " + AuthUitls.getToken();
        // Each upload builds its own client with 120-second connect, read and write timeouts,
        // since compressed images can still be slow to send.
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        //create a Progress Listener
        UIProgressRequestListener listener = new UIProgressRequestListener() {

            @Override
            public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                // The percentage goes into a shared field that the posted Runnable reads later, so
                // the dialog shows the latest value, not necessarily this callback's.
                progress = (int) (bytesWrite * 100 / contentLength);
                if (progress < 95) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            feedCommentDialog.updateImageProgress(progress);

                        }
                    });
                }


            }
        };

        // A multipart form with a type field of "1" and the compressed file under the file part.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "1")
                .addFormDataPart("file", f.getName(), RequestBody.create(null, f))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"another\";filename=\"another.dex\""), RequestBody.create(MediaType.parse("application/octet-stream"), f))
                .build();

        // Wrapping the body through ProgressHelper feeds write progress to the listener above
        // while the request is sent.
        final Request request = new Request.Builder().url("https://api.example/etf/sns/tool/attachments").addHeader("Authorization", JWTUrl).post(ProgressHelper.addProgressRequestListener(requestBody, listener)).build();

        // Callbacks run on an OkHttp thread, so every UI change is posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure only shows a toast; no id is stored, so a later
                        // submitReply for this post sends no attachment.
                        T("网络或服务器异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Gson returns null for an empty body, in which case no id is stored. The dialog
                // is set to 100 only if it is still showing and opened for postId.
                String result = response.body().string();
                AttachmentsBean followers = new Gson().fromJson(result, AttachmentsBean.class);
                // The image was removed or replaced meanwhile: its id belongs to no image shown.
                if (!thumbFile.equals(uriMap.get(postId))) {
                    return;
                }

                if (response.isSuccessful() && followers != null && followers.getData() != null) {
                    fileMap.put(postId, followers.getData().getId());
                }
                if (feedCommentDialog != null && feedCommentDialog.isShowing() && postId.equals(curReplyPostId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            feedCommentDialog.updateImageProgress(100);
                        }
                    });
                }

            }
        });
    }

    /**
     * Subscribed so the bus can deliver submit events, but the body does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)

    public void onMessageEvent(SubmitMessageEvent message) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LikeMessageEvent message) {
    }

    /**
     * POSTING runs the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)

    public void onMessageEvent(ReloadMessageEvent message) {
        // Only types above 1 refetch the count. loadLikeResult posts 1, so likes do not rebuild
        // the tabs, while loaResult posts 2, which does.
        if (message.reloadType > 1) {
            mPresenter.postnum(threadId);
        }
    }

    @Override
    public void loadPostNum(CountBean countBean) {
        // An empty count bean leaves the current tabs as they are.
        if (!ObjectUtils.isEmpty(countBean)) {
            initTab(countBean);
        }
    }

    @Override
    public void loadLikeResult(ResultBean resultBean, int position) {
        // The like UI here is updated by the delayed local toggle, not by this result; the event
        // only notifies other subscribers.
        EventBus.getDefault().post(new ReloadMessageEvent(1));
    }

    @Override
    public void loadDeleteResult(ResultBean resultBean, int position) {
        T("删除成功");
        hideLoadingDialog();
        // RESULT_OK lets the page that started this one reload; a QzPostsDetailActivity launcher
        // answers request code 11 with getData. The page then closes.
        setResult(Activity.RESULT_OK, new Intent());
        onBackPressedSupport();
    }

    @Override
    public void loadResultticky(ResultBean resultBean) {
        // Refetches the post through initData so the sticky tag and menu reflect the new state,
        // then broadcasts the change with code 200.
        initData();
        EventBus.getDefault().post(new QzStickyMessageEvent(200));
    }

    @Override
    public void loadReportResult(ResultBean resultBean, int position) {
        T("举报成功");
    }

    @Override
    public void loaResult(ResultBean resultBean, String postId) {
        // A non-null result clears the draft, the image Uri and the attachment id for that post,
        // so the next dialog opens empty.
        if (resultBean != null) {
            fileMap.remove(postId);
            uriMap.remove(postId);
            replyContentMap.remove(postId);
        }
        // Posted and returned whatever the result, so the count is refetched and the tabs are
        // rebuilt.
        EventBus.getDefault().post(new ReloadMessageEvent(2));
        setResult(Activity.RESULT_OK, new Intent());
    }

    @Override
    public void onRetry() {
    }

    /**
     * Post id to uploaded attachment id. Synchronized because onResponse writes it on an OkHttp
     * thread while the UI thread reads it.
     */
    private static Map<String, String> fileMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * The most recently created reply dialog; each showReplyDial replaces it.
     */
    private FeedCommentDialog feedCommentDialog;

    /**
     * Last upload percentage, written on the upload thread and read on the UI thread.
     */
    private int progress;

    /**
     * Post id to the picked image Uri. onResponse compares against it to decide whether an upload
     * still matches what the user sees.
     */
    private static Map<String, Uri> uriMap = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, so the bus stops delivering to
        // a destroyed page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 matches MediaPicker.pick in showChoosePicDialog; at most one Uri is
        // taken from the result.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = MediaPicker.obtainUris(data, 1);
            if (ObjectUtils.isEmpty(uris)) {
                return;
            }
            onResult(uris);
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            mPresenter.getData(threadId);
            setResult(Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * For each Uri it opens an image reply dialog for the current post and then records the Uri
     * under that post. onResponse later keeps the uploaded id only if this mapping still holds the
     * same Uri.
     */
    protected void onResult(List<Uri> uris) {

        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            showReplyDial(uri, curReplyPostId);
            uriMap.put(curReplyPostId, uri);
        }
    }

    public void onChoosePic(View v) {

        showChoosePicDialog(v);
    }

    public void showReplyDial(Uri thumbFile, String postId) {
        // Makes postId the current target before the draft lookup, which also sets it.
        this.curReplyPostId = postId;
        Editable replyContent = getReplyContent(postId);
        // This constructor receives the image Uri, so the dialog shows the picked image with its
        // upload progress.
        this.feedCommentDialog = new FeedCommentDialog(this, replyContent, thumbFile, threadId, curReplyPostId, dialogStatusListener);
        this.feedCommentDialog.show();
        // Compression at quality 30 writes into the cache directory under the original file name,
        // so a later pick with the same name overwrites it.
        File f = ImageUtils.getFileByUri(thumbFile, this);
        JavaCompressor.compress(
                this,
                f,
                new Callback() {
                    @Override
                    public void onComplete(boolean succeeded, File file1) {
                        if (succeeded) {
                            Log.i("BaseQuickAdapter", "压缩后文件大小::" + file1.length() / 1024 + "k");
                            // Keyed by the postId argument, the post the image was picked for.
                            upload(file1, postId, thumbFile);
                        } else {
                            // A failed compression only shows a toast naming the file. Nothing is
                            // uploaded, so the reply goes without the image unless the user picks
                            // again.
                            T("读取文件失败" + f.getName());
                        }
                    }
                },
                new QualityConstraint(30),
                new DestinationConstraint(new File(getCacheDir(), f.getName()))
        );
    }

    /**
     * The two-argument form always opens in comment mode, so the reply carries postId as the
     * replied id.
     */
    public void showReplyDial(String postId, String replyId) {
        showReplyDial(postId, true, replyId);
    }

    /**
     * Reopens the reply dialog for a post with its saved draft. The image is shown only when an
     * uploaded id exists for the post. If the upload has not finished or has failed, the Uri is
     * dropped, and onResponse then discards the late id because the map no longer matches.
     */
    public void showReplyDial(String postId, boolean isComment, String replyId) {
        this.curReplyPostId = postId;
        this.isComment = isComment;

        Editable replyContent = getReplyContent(postId);

        Uri picUri = uriMap.get(curReplyPostId);
        if (!fileMap.containsKey(curReplyPostId)) {
            this.feedCommentDialog = new FeedCommentDialog(this, replyContent, null, threadId, postId, replyId, dialogStatusListener);
            uriMap.remove(curReplyPostId);
        } else {
            this.feedCommentDialog = new FeedCommentDialog(this, replyContent, picUri, threadId, postId, replyId, dialogStatusListener);
            // An already uploaded image is shown as complete at once.
            feedCommentDialog.updateImageProgress(100);
        }
        this.feedCommentDialog.show();
    }


    /**
     * Sets the picker's window animations and style, then asks MediaPicker for one item with
     * request code 188; the result arrives in onActivityResult.
     */
    public void showChoosePicDialog(View v) {

        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        PictureStyleUtils.getWeChatStyle(this);
        MediaPicker.pick(this, 1, 188);
    }

    /**
     * Builds a bottom sheet from the action buttons. Its cancel button and every action close the
     * sheet.
     */
    private void showBottomDialog(List<ButtonBean> items, PostListBean.Item item, int position) {

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(mBottomSheetDialog, items);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }

    BottomSheetDialog mBottomSheetDialog;


    /**
     * Maps each button key to an action code. An unknown key leaves -1 and nothing happens. Every
     * action works on the page's loaded item, not on the tapped button. More than three buttons
     * give a four-column grid, otherwise three columns; the list is capped at 300 dp.
     */
    private void initButtomData(Dialog dialog, List<ButtonBean> items) {
        Buttondapter mAdapter = new Buttondapter(this, items);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButtonBean item = (ButtonBean) adapter.getItem(position);
                String key = item.getKey();

                int touch = -1;
                switch (key) {
                    case "sticky":
                        touch = 2;
                        break;
                    case "edit":
                        touch = 0;
                        break;
                    case "del":
                        touch = 1;
                        break;
                    case "report":
                        touch = 3;
                        break;

                }

                switch (touch) {
                    case 0:
                        QzModifyThreadActivity.launch(QzPostsDetailActivity.this, QzPostsDetailActivity.this.item.getThread_id());
                        mBottomSheetDialog.cancel();
                        break;
                    case 1:
                        comfirmDel(QzPostsDetailActivity.this.item, -1);
                        mBottomSheetDialog.cancel();
                        break;
                    case 2:
                        comfirmSticky(QzPostsDetailActivity.this.item);
                        mBottomSheetDialog.cancel();
                        break;
                    case 3:
                        onReason(QzPostsDetailActivity.this.item, -1);
                        mBottomSheetDialog.cancel();
                        break;
                }
            }
        });
        // The tapped view's position indexes the adapter, while the later actions pass -1 as their
        // position.
        MaxHeightRecyclerView mRecyclerView = dialog.findViewById(R.id.list_view);
        if (items.size() > 3) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        }

        mRecyclerView.setMaxHeight(DisplayUtil.dip2px(this, 300));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Asks for confirmation, then deleteComment removes the whole thread by the page item's id;
     * loadDeleteResult closes the page.
     */
    private void comfirmDel(PostListBean.Item item, int position) {
        // CircleColor.divider is a static setting, so this colour also stays in effect for later
        // dialogs until another method sets it.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                    }
                })
                .setText("是否删除当前评论")
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.padding = new int[]{15, 20, 15, 15};
                        params.textSize = 16;
                        params.gravity = Gravity.CENTER;
                        params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams negative) {
                        negative.textSize = 17;
                        negative.textColor = mContext.getResources().getColor(R.color.black_a1);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams positive) {
                        positive.textSize = 17;
                        positive.textColor = mContext.getResources().getColor(R.color.org_c1);
                    }
                })
                .setNegative("取消", null)
                .setPositive("确认删除", (View view) -> {
                    deleteComment(item, position);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


    /**
     * Toggles sticky. A post with sticky equal to 1 is offered unsticking and sends 0; any other
     * value is offered sticking and sends 1.
     */
    private void comfirmSticky(PostListBean.Item item) {

        String remarks = "";
        String title = "";
        int sticky = 0;
        if (item.getIs_sticky() == 1) {
            title = "是否取消置顶当前评论";
            remarks = "确认";
            sticky = 0;
        } else {
            title = "是否置顶当前评论";
            remarks = "确认置顶";
            sticky = 1;
        }

        // Final copies so the positive-button lambda can capture them.
        final int finalSticky = sticky;
        final String finalRemarks = remarks;

        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                    }
                })
                .setText(title)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.padding = new int[]{15, 20, 15, 15};
                        params.textSize = 16;
                        params.gravity = Gravity.CENTER;
                        params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams negative) {
                        negative.textSize = 17;
                        negative.textColor = mContext.getResources().getColor(R.color.black_a1);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams positive) {
                        positive.textSize = 17;
                        positive.textColor = mContext.getResources().getColor(R.color.org_c1);
                    }
                })
                .setNegative("取消", null)
                .setPositive(finalRemarks, (View view) -> {
                    stickyComment(item, finalSticky);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Shows a loading dialog that loadDeleteResult hides. It sends the page item's thread id with
     * position -1.
     */
    private void deleteComment(PostListBean.Item item, int position) {
        showLoadingDialog("正在删除");
        mPresenter.threadDelete(this.item.getThread_id(), -1);
    }

    /**
     * Sends the new sticky value for the page item's thread; loadResultticky then reloads the
     * post.
     */
    private void stickyComment(PostListBean.Item item, int sticky) {
        showLoadingDialog();
        mPresenter.threadSticky(this.item.getThread_id(), sticky);
    }

    /**
     * Collects a report reason in an input dialog. Empty input shows a toast and returns false;
     * otherwise it sends the thread id, the reason and the position, then returns true.
     * loadReportResult shows the toast on success.
     */
    private void onReason(PostListBean.Item item, final int position) {
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("举报当前评论")
                .setInputHint("请输入举报理由")
                .setInputText("")
                .setInputHeight(90)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                    }
                })
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.textColor = mContext.getResources().getColor(R.color.black_a1);
                        params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                        params.textSize = 13;
                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (String input, View v) -> {
                    if (StringUtils.isEmpty(input)) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "举报内容不能为空");
                        return false;
                    }
                    mPresenter.postsReport(item.getThread_id(), null, input, position);
                    return true;
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams negative) {
                        negative.textSize = 17;
                        negative.textColor = mContext.getResources().getColor(R.color.black_a4);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams positive) {
                        positive.textSize = 17;
                        positive.textColor = mContext.getResources().getColor(R.color.org_c1);
                    }
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    @Override
    public void loadRightResult(PostRightBean postRightBean, PostListBean.Item item, int postion) {

        List<ButtonBean> butns = new ArrayList<ButtonBean>();
        if (postRightBean != null) {
            if (isOwner || AuthUitls.isStaff()) {
                if (item.getIs_sticky() == 1) {
                    butns.add(new ButtonBean(R.drawable.unsticky, "取消置顶", "sticky"));
                } else {
                    butns.add(new ButtonBean(R.drawable.sticky, "置顶", "sticky"));
                }
            }
            if (postRightBean.getModify() == 1 || AuthUitls.isStaff()) {
                if (!StringUtils.isEmpty(item.getContent()))
                    if (!item.getContent().contains("myetf://"))
                        butns.add(new ButtonBean(R.drawable.news_btn, "编辑", "edit"));
            }
            if (postRightBean.getDelete() == 1 || isOwner || AuthUitls.isStaff()) {
                butns.add(new ButtonBean(R.drawable.delete_group_btn, "删除", "del"));
            }
        }
        butns.add(new ButtonBean(R.drawable.jb, "举报", "report"));
        showBottomDialog(butns, item, postion);
    }

    @OnClick({R.id.is_like_bottom, R.id.is_like})
    void onIsLikeBtn() {


        // The requested state is the opposite of the current one: liked becomes 0 and not liked
        // becomes 1.
        int status = item.getIs_like() == 1 ? 0 : 1;

        mPresenter.postLike(this.item.getPost_id(), status, -1);

        // After 300 ms the item is read from the field again. If it already has the requested
        // state, nothing changes. Otherwise the count and flag are toggled locally, and the count
        // never drops below 0. For example, a liked post with 5 likes becomes unliked with 4.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (item.getIs_like() == status) {
                    return;
                }
                if (item.getIs_like() == 0) {
                    item.setLike_count(item.getLike_count() + 1);
                    item.setIs_like(1);
                } else {
                    if (item.getLike_count() > 0) {
                        item.setLike_count(item.getLike_count() - 1);
                    }
                    item.setIs_like(0);
                }
                setLikeStatus(item);
            }
        }, 300);

    }

    /**
     * Replies to the loaded post itself with comment mode off, so submitReply sends no replied id.
     */
    @OnClick({R.id.reply_dlg_btn})
    public void onReplyDlgBtn() {
        showReplyDial(postId, false, null);
    }

    /**
     * Same request and delayed local toggle as onIsLikeBtn, preceded by the jump animation on the
     * upper like view.
     */
    @OnClick({R.id.like_btn})
    void onLikeBtn() {
        mLikev.jump();
        int status = item.getIs_like() == 1 ? 0 : 1;

        mPresenter.postLike(this.item.getPost_id(), status, -1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (item.getIs_like() == status) {
                    return;
                }
                if (item.getIs_like() == 0) {
                    item.setLike_count(item.getLike_count() + 1);
                    item.setIs_like(1);
                } else {
                    if (item.getLike_count() > 0) {
                        item.setLike_count(item.getLike_count() - 1);
                    }
                    item.setIs_like(0);
                }
                setLikeStatus(item);
            }
        }, 300);
    }

    @OnClick({R.id.iv_avatar, R.id.tv_nickname})
    public void toUserHome() {
        Routers.open(this, String.format("myetf://user/home?uid=%s", item.getUid()));
    }


    /**
     * Forgets the picked image and any uploaded id for the post. The next submitReply then sends
     * no attachment, and a pending upload's id is discarded by the Uri check in onResponse.
     */
    public void delImage(String postId) {
        if (uriMap.containsKey(postId)) {
            uriMap.remove(postId);
        }

        if (fileMap.containsKey(postId)) {
            fileMap.remove(postId);
        }
    }

    /**
     * Records only changes in the dialog's visibility, ignoring repeated reports of the same
     * state; the shown code takes no further action on them.
     */
    private FeedCommentDialog.onDialogStatus dialogStatusListener = new FeedCommentDialog.onDialogStatus() {
        private boolean lastVisibleStatue = false;

        @Override
        public void onStatus(boolean visibleStatue, int contentHeight) {
            if (lastVisibleStatue == visibleStatue) return;
            lastVisibleStatue = visibleStatue;


        }
    };
}
