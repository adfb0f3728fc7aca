/*
 * Shows one discussion post with its images, like state and a paged list of replies, and lets the
 * user like, reply with an optional image, edit, delete or report it. initData reads the thread id
 * and passes it to the presenter, whose loadData callback fills the header and then requests the
 * reply count; loadPostNum builds the tab and pager from that count. Reply drafts, picked image
 * URIs and uploaded attachment ids sit in three static maps keyed by the reply target id, so they
 * outlast the reply dialog and this activity instance. A successful submit clears that target's
 * entries and posts a reload event that refreshes the count. Images are compressed, then uploaded
 * on a background network thread, and UI updates are posted back with runOnUiThread.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.LikeMessageEvent;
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
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.FeedCommentDialog;
import ai.tick.www.etfzhb.info.widget.HackyViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.JiKeLikeView;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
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

public class PostsDetailActivity extends BaseActivity<PostsDetailsPresenter> implements PostsDetailContract.View, HeaderScrollHelper.ScrollableContainer {

    /**
     * Intent extra key for the show type; launch stores it as a string and initData parses it back
     * to an int.
     */
    private static final String SHOW_TYPE = "show_type";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.is_like_bottom)
    JiKeLikeView mBottomLikev;
    @BindView(R.id.tv_nickname)
    TextView mNickNameIv;
    @BindView(R.id.content_tv)
    TextView mContentIv;
    @BindView(R.id.like_count)
    TextView mLikeCountTv;
    @BindView(R.id.tv_pubtime)
    TextView mPubTimeIv;
    @BindView(R.id.is_like)
    JiKeLikeView mLikev;
    @BindView(R.id.name_tag_tv)
    TextView mNameTagIv;
    @BindView(R.id.image_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollview)
    HeaderScrollView mScrollView;
    @BindView(R.id.tablayout)
    CommonTabLayout mDizTabLayout_3;
    @BindView(R.id.image1)
    ImageView mImage1Iv;

    /**
     * One row per tab: element 0 is the label shown with the reply count. The row count sets both
     * the pager's page count and how many list fragments are created.
     */
    private String[][] mDizcuzPager = {
            {"评论", "1"}};
    private ArrayList<CustomTabEntity> mDiscuzTabEntities = new ArrayList<>();

    private static final String THREAD_ID = "thread_id";
    private static final String THREAD_UID = "thread_uid";
    private String threadId;
    @BindView(R.id.info_viewpager)
    HackyViewPager infoViewPager;
    /**
     * Filled once, by the first initTab call; later calls find it already full and reuse the same
     * fragments.
     */
    private ArrayList<Fragment> discuzFragments = new ArrayList<>();
    @BindView(R.id.chart_layout)
    View chartV;
    /**
     * Chosen by the caller: above 0 scrolls past the header to the replies, -1 opens the reply
     * dialog, and 0 or no extra does neither. loadData resets it to 0 after using it.
     */
    private int showType;
    BottomSheetDialog mBottomSheetDialog;
    private Context mContext;
    private String postId;
    /**
     * Last upload percentage, written on the network thread and read inside the posted UI
     * runnable.
     */
    private int progress;
    @BindColor(R.color.org_c1)
    int org_c1;
    @BindColor(R.color.black_a1)
    int black_a1;
    public HeaderScrollView getmScrollView() {
        return mScrollView;
    }




    /**
     * Unsent reply text per reply target id. Being static, a draft survives closing the dialog or
     * the screen and is restored the next time that target is opened.
     */
    private static Map<String, Editable> replyContentMap = new HashMap<>();
    /**
     * Attachment id returned by the server per reply target id; an entry exists only after an
     * upload has finished for the image still picked for that target.
     */
    private static Map<String, String> fileMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Picked image per reply target id. upload compares against it so a stale response cannot
     * attach an image the user has since replaced or removed.
     */
    private static Map<String, Uri> uriMap = Collections.synchronizedMap(new LinkedHashMap<>());
    private final String mPageName = "评论详情";
    /**
     * Target of the reply being written: the post id for a reply to the post, or a reply's id for
     * a nested reply. Set by every dialog opener and by getReplyContent, and read when the picker
     * returns and when an upload finishes.
     */
    private String curReplyPostId;
    private FeedCommentDialog feedCommentDialog;
    /**
     * True when the open dialog answers another reply rather than the post; submitReply sends the
     * target id as the comment id only in that case.
     */
    private boolean isComment;

    /**
     * Also makes replyId the current target, so reading a draft changes which target a picked
     * image is attached to. Returns null when that target has no draft.
     */
    public Editable getReplyContent(String replyId) {
        curReplyPostId = replyId;
        return replyContentMap.get(curReplyPostId);
    }


    public void setReplyContent(String replyId, Editable editable) {
        curReplyPostId = replyId;
        replyContentMap.put(replyId, editable);
    }


    /**
     * Opens the registration screen instead when no user id is logged in. Uses request code 11,
     * the code onActivityResult treats as "reload the post".
     */
    public static void launch(Activity activity, String threadId) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, PostsDetailActivity.class);
        intent.putExtra(THREAD_ID, threadId);
        activity.startActivityForResult(intent, 11);
    }

    /**
     * Same as the two-argument launch, but also passes showType (see the showType field) as a
     * string extra.
     */
    public static void launch(Activity activity, String threadId, int showType) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, PostsDetailActivity.class);
        intent.putExtra(THREAD_ID, threadId);
        intent.putExtra(SHOW_TYPE, String.valueOf(showType));
        activity.startActivityForResult(intent, 11);
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Builds the dependency component and injects this activity, which must happen before initData
     * uses mPresenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Kept for the dialog builders below, which read colors through it.
        mContext = this;

    }

    @Override
    public void initData() {
        // With no intent there is no thread id, so nothing is requested and the screen stays
        // empty.
        if (getIntent() == null) {
            return;
        }
        threadId = getIntent().getStringExtra(THREAD_ID);
        String type = getIntent().getStringExtra(SHOW_TYPE);
        // A missing extra gives 0; launch always writes the value with String.valueOf, so parseInt
        // receives a number.
        showType = StringUtils.isEmpty(type) ? 0 : Integer.parseInt(type);

        mPresenter.getData(threadId);

    }


    @Override
    public int getContentLayout() {
        return R.layout.content_discuz_thread_info;
    }

    /**
     * Colors the status bar the same in both modes and picks dark icons only in day mode
     * (MODE_NIGHT_NO). On API 22 and lower the content is also fitted below the system bars and
     * the navigation bar is left alone.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {

            mImmersionBar.navigationBarColor(R.color.black_a9).
                    navigationBarDarkIcon(true).
                    statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).
                    init();
        } else {

            mImmersionBar.navigationBarColor(R.color.black_a9).
                    navigationBarDarkIcon(false).
                    statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).
                    init();
        }
    }

    /**
     * Tells HeaderScrollView which inner list scrolls once the header is collapsed: the
     * RecyclerView inside the current page's fragment. Returns null until that fragment has been
     * instantiated and has a view.
     */
    @Override
    public View getScrollableView() {
        InfoPagerAdapter adapter = (InfoPagerAdapter) infoViewPager.getAdapter();
        Fragment fragment = adapter.getFragment(infoViewPager.getCurrentItem());
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        RecyclerView tmp = fragment.getView().findViewById(R.id.mRecyclerView);
        return tmp;
    }

    /**
     * Presenter callback with the loaded post; a null item leaves the screen unchanged. Ends by
     * requesting the reply count, whose answer arrives in loadPostNum and builds the tabs.
     */
    @Override
    public void loadData(PostListBean.Item item) {
        if (item != null) {
            this.item = item;
            postId = item.getPost_id();
            mNickNameIv.setText(item.getNickname());
            mPubTimeIv.setText(item.getPublish_time());
            if (StringUtils.isEmpty(item.getName_tag())) {
                mNameTagIv.setText("");
                mNameTagIv.setVisibility(View.GONE);
            } else {
                mNameTagIv.setText(item.getName_tag());
                mNameTagIv.setVisibility(View.VISIBLE);
            }
            ImageLoaderUtil.LoadImage(this, item.getAvatarurl(), mAvatarIv);

            // Trimmed and filtered before buildSpannable turns the text into clickable spans.
            String content = item.getContent().trim();
            content = ClickableSpanBuilder.filterMemberContent(content, 1);

            mContentIv.setText(ClickableSpanBuilder.buildSpannable(this, content));
            // Thumbnails fill the grid, while the full-size URLs go to the photo viewer; both
            // lists keep the order of fields 1 to 6, so a tapped grid position points to the same
            // image in the viewer.
            final List<String> imgurls = imageThumbUrls(item);
            final List<String> imgurlsOriginal = imageUrls(item);

            setLikeStatus(item);
            // 初始化数据
            if (ObjectUtils.isEmpty(imgurls)) {
            } else if (imgurls.size() > 1) {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setNestedScrollingEnabled(false);
                // 设置适配器
                Imagedapter mImageAdapter = new Imagedapter(this, imgurls);
                mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PhotoListActivity.launch(PostsDetailActivity.this, imgurlsOriginal, position);
                    }
                });

                mRecyclerView.setAdapter(mImageAdapter);
            } else if (imgurlsOriginal.size() == 1) {
                mImage1Iv.setVisibility(View.VISIBLE);
                ImageLoaderUtil.LoadImage(this, imgurlsOriginal.get(0), mImage1Iv);
                mImage1Iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoListActivity.launch(PostsDetailActivity.this, imgurlsOriginal, 0);
                    }
                });
            }

            // Delays give the layout time to measure before chartV's height is read. Example: a
            // 600 px header with 2 dp at density 3 (6 px) scrolls to 594, leaving the header just
            // out of view.
            if (showType > 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        int offSet = chartV.getMeasuredHeight() - DisplayUtil.dip2px(PostsDetailActivity.this, 2);
                        mScrollView.scrollTo(0, offSet);
                    }

                }, 100);
            } else if (showType == -1) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        onReplyDlgBtn();
                    }

                }, 250);
            }
            // Reset so a later reload of the same post, such as after onActivityResult, does not
            // scroll again or reopen the dialog.
            showType = 0;

            mPresenter.postnum(threadId);
        }
    }

    /**
     * Applies the like flag to both like views and the count color, and rewrites the flag to 0 for
     * any value other than 1, so later toggles compare against just 0 or 1. A count of 0 or less
     * shows a placeholder word instead of a number.
     */
    private void setLikeStatus(PostListBean.Item item) {
        if (item.getIs_like() == 1) {
            mLikev.setLike(true);
            mBottomLikev.setLike(true);
            mLikeCountTv.setTextColor(org_c1);
            item.setIs_like(1);

        } else {
            mLikev.setLike(false);
            mBottomLikev.setLike(false);
            mLikeCountTv.setTextColor(black_a1);
            item.setIs_like(0);
        }
        if (item.getLike_count() > 0) {
            mLikeCountTv.setText(item.getLike_count() + "");
        } else {
            mLikeCountTv.setText("赞");
        }

    }

    /**
     * Attaches an uploaded image only if the target still has a picked image in uriMap; a finished
     * upload whose image was removed (delImage) sends no file id. For a reply to the post itself
     * isComment is false, so no comment id is sent.
     */
    public void submitReply(final String reply, String threadId, String next_post_id) {
        String fileId = StringUtils.isEmpty(next_post_id) || !uriMap.containsKey(next_post_id) ? null : fileMap.get(next_post_id);
        String next_comment_id = isComment ? next_post_id : null;
        mPresenter.posts(reply, threadId, next_comment_id, fileId);
    }

    /**
     * Collects the non-empty full-size URLs of fields 1 to 6 in order; at most six entries,
     * possibly none.
     */
    private List<String> imageUrls(PostListBean.Item item) {
        List<String> imgurl = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getImgurl1())) {
            imgurl.add(item.getImgurl1());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl2())) {
            imgurl.add(item.getImgurl2());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl3())) {
            imgurl.add(item.getImgurl3());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl4())) {
            imgurl.add(item.getImgurl4());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl5())) {
            imgurl.add(item.getImgurl5());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl6())) {
            imgurl.add(item.getImgurl6());
        }
        return imgurl;
    }

    /**
     * Same as imageUrls for the six thumbnail fields; a post may have a different number of
     * thumbnails than originals.
     */
    private List<String> imageThumbUrls(PostListBean.Item item) {
        List<String> imgurl = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getThumb1())) {
            imgurl.add(item.getThumb1());
        }
        if (!ObjectUtils.isEmpty(item.getThumb2())) {
            imgurl.add(item.getThumb2());
        }
        if (!ObjectUtils.isEmpty(item.getThumb3())) {
            imgurl.add(item.getThumb3());
        }
        if (!ObjectUtils.isEmpty(item.getThumb4())) {
            imgurl.add(item.getThumb4());
        }
        if (!ObjectUtils.isEmpty(item.getThumb5())) {
            imgurl.add(item.getThumb5());
        }
        if (!ObjectUtils.isEmpty(item.getThumb6())) {
            imgurl.add(item.getThumb6());
        }
        return imgurl;
    }

    /**
     * Runs on every reply count result, including after a submitted reply. Retitles the single tab
     * as label plus count, and on the first run also creates the list fragment for this thread.
     */
    private void initTab(CountBean bean) {
        mDiscuzTabEntities.clear();
        for (String[] t : mDizcuzPager) {
            mDiscuzTabEntities.add(new TabEntity(String.format("%s %s", t[0], bean.getNum()), 0, 0));
            if (discuzFragments.size() < mDizcuzPager.length) {
                PostsListFragment postsListFragment = PostsListFragment.newInstance(threadId, null);
                discuzFragments.add(postsListFragment);
            }
        }
        mDizTabLayout_3.setTabData(mDiscuzTabEntities);

        // Taken before the new adapter is set, so the page listener below is added only on the
        // first run; adding it on every reload would stack duplicate listeners.
        boolean firstInit = infoViewPager.getAdapter() == null;
        // A new adapter on every call; the fragments from discuzFragments are reused rather than
        // recreated.
        infoViewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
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

        if (firstInit) infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mDizTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Registered last so getScrollableView is asked only after the pager has an adapter; it
        // casts that adapter.
        mScrollView.setCurrentScrollableContainer(this);
    }

    /**
     * Page statistics start and end calls pair up across resume and pause under the same page
     * name.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }


    /**
     * Uploads one compressed image for replyId with 120 s connect, read and write timeouts. On
     * success the returned attachment id is stored in fileMap under replyId, if uri is still the
     * image picked for replyId.
     */
    public void upload(File file, final String replyId, final Uri uri) {
        // Server token sent as "Token <value>" in the Authorization header.
        String credentials = AuthUitls.getToken();
        String authorization = "Token " + credentials;
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder().connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        final UIProgressRequestListener uiProgressRequestListener = new UIProgressRequestListener() {
            @Override
            public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                // Percentage of request bytes sent: 512 of 1024 bytes gives 50. Values from 95 up
                // are not pushed, so the dialog reaches 100 only once the server response has been
                // handled.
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
        String url = "https://api.example/etf/sns/tool/attachments";
        MultipartBody multipartBody =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", "1")
                        .addFormDataPart(
                                "file",
                                file.getName(),
                                RequestBody.create(null, file))
                        .addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"another\";filename=\"another.dex\""),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
        Request request = new Request.Builder().url(url).addHeader("Authorization", authorization).post(ProgressHelper.addProgressRequestListener(multipartBody, uiProgressRequestListener)).build();


        Call call = client.newCall(request);
        // Callbacks run on an OkHttp worker thread, so every UI change goes through runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //工作线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T("网络或服务器异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // Reads and parses the whole body; a body with no data leaves fileMap unchanged
                // and the dialog's progress short of 100.
                AttachmentsBean jsonObject = gson.fromJson(response.body().string(), AttachmentsBean.class);
                // The image was removed or replaced meanwhile: its id belongs to no image shown.
                if (!uri.equals(uriMap.get(replyId))) {
                    return;
                }
                if (jsonObject != null && jsonObject.getData() != null) {
                    fileMap.put(replyId, jsonObject.getData().getId());
                }

                // A dialog that was closed meanwhile, or opened for another target, is left alone.
                if (feedCommentDialog != null && feedCommentDialog.isShowing() && replyId.equals(curReplyPostId)) {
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
     * Runs on the thread that posted the event. Type 1 (sent after a like) is ignored; type 2 and
     * above, such as the one loaResult posts, refresh the reply count and so the tab title.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ReloadMessageEvent event) {
        if (event.reloadType > 1) {
            mPresenter.postnum(threadId);
        }
    }

    /**
     * Empty results are ignored, so the tab keeps its last title.
     */
    @Override
    public void loadPostNum(CountBean bean) {
        if (!ObjectUtils.isEmpty(bean)) {
            initTab(bean);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadResultticky(ResultBean bean) {

    }

    /**
     * Broadcasts a type-1 reload, which the onMessageEvent handler here ignores; other subscribers
     * may act on it.
     */
    @Override
    public void loadLikeResult(ResultBean bean, int position) {
        EventBus.getDefault().post(new ReloadMessageEvent(1));
    }

    /**
     * Closes the loading dialog opened in deleteComment and leaves with RESULT_OK, so the caller
     * can refresh its list.
     */
    @Override
    public void loadDeleteResult(ResultBean bean, int position) {
        T("删除成功");
        hideLoadingDialog();
        setResult(Activity.RESULT_OK, new Intent());
        onBackPressedSupport();
    }

    @Override
    public void loadReportResult(ResultBean bean, int position) {
        T("举报成功");
    }

    /**
     * Presenter callback after a reply is sent. On a non-null result the target's draft, image and
     * attachment id are dropped so its next dialog starts empty. The reload event and RESULT_OK
     * are sent even when the result is null.
     */
    @Override
    public void loaResult(ResultBean resultBean, String replyId) {

        if (resultBean != null) {
            fileMap.remove(replyId);
            uriMap.remove(replyId);
            replyContentMap.remove(replyId);
        }


        EventBus.getDefault().post(new ReloadMessageEvent(2));


        setResult(Activity.RESULT_OK, new Intent());

    }

    @Override
    public void loadRightResult(PostRightBean bean, PostListBean.Item item, int position) {
        List<ButtonBean> dlg = new ArrayList<>();
        if (bean != null) {
            if (bean.getModify() == 1 && item.getContent() != null && !item.getContent().contains("myetf://")) {
                ButtonBean buttonBean1 = new ButtonBean(R.drawable.news_btn, "编辑", "edit");
                dlg.add(buttonBean1);
            }
            if (bean.getDelete() == 1) {
                ButtonBean buttonBean2 = new ButtonBean(R.drawable.delete_group_btn, "删除", "del");
                dlg.add(buttonBean2);
            }
        }
        ButtonBean buttonBean3 = new ButtonBean(R.drawable.jb, "举报", "report");
        dlg.add(buttonBean3);
        showBottomDialog(dlg, item, position);
    }

    /**
     * Post last given to loadData. Like, menu and profile handlers read it, so they need loadData
     * to have run first.
     */
    private PostListBean.Item item;

    /**
     * Sends the opposite of the current like state, then after 300 ms updates the local copy
     * unless it already matches. Example: liked with 5 likes becomes unliked with 4; the count
     * never goes below 0.
     */
    @OnClick({R.id.is_like, R.id.is_like_bottom})
    void onIsLikeBtn() {
        int like = (item.getIs_like() == 1) ? 0 : 1;
        mPresenter.postLike(item.getPost_id(), like, -1);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (item.getIs_like() == like) {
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
     * Replies to the post itself: target is postId, not a nested comment.
     */
    @OnClick(R.id.reply_dlg_btn)
    public void onReplyDlgBtn() {
        showReplyDial(postId,false,null);
    }
    /**
     * Same toggle as onIsLikeBtn, with a jump animation on the header like view first.
     */
    @OnClick(R.id.like_btn)
    void onLikeBtn() {

        mLikev.jump();

        int like = (item.getIs_like() == 1) ? 0 : 1;
        mPresenter.postLike(item.getPost_id(), like, -1);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (item.getIs_like() == like) {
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
     * EventBus registration here is paired with unregistration in onDestroy; without it the
     * activity would stay registered after it is gone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 188 matches the request code passed to MediaPicker.pick in showChoosePicDialog; 11 matches
     * launch. A returning screen with RESULT_OK reloads the post and passes RESULT_OK on to this
     * screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<Uri> list = MediaPicker.obtainUris(data, 1);
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            onResult(list);
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            mPresenter.getData(threadId);
            setResult(Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * Each picked image opens the reply dialog for the current target and is recorded in uriMap,
     * where upload's response looks for it.
     */
    protected void onResult(List<Uri> list) {
        Uri uri;
        for (int i = 0; i < list.size(); i++) {
            uri = list.get(i);
            showReplyDial(uri, curReplyPostId);
            uriMap.put(curReplyPostId, uri);
        }
    }

    public void onChoosePic(View view) {
        showChoosePicDialog(view);
    }

    /**
     * Reopens the reply dialog with the picked image and its saved draft, then compresses the file
     * (quality 30, written to the cache directory under the same name) and uploads the result for
     * this target.
     */
    public void showReplyDial(Uri uri, String replyId) {
        curReplyPostId = replyId;
        Editable replyContent = getReplyContent(curReplyPostId);

        feedCommentDialog = new FeedCommentDialog(PostsDetailActivity.this, replyContent, uri, threadId, curReplyPostId, dialogStatusListener);
        feedCommentDialog.show();


        File file = ImageUtils.getFileByUri(uri, this);

        JavaCompressor.compress(this, file, new ai.tick.www.etfzhb.utils.Callback() {
            @Override
            public void onComplete(boolean success, File result) {
                if (success) {
                    Log.i(BaseQuickAdapter.class.getSimpleName(), "压缩后文件大小::" + result.length() / 1024 + "k");
                    //upload
                    upload(result, replyId, uri);
                } else {
                    T("读取文件失败" + file.getName());
                }
            }
        }, new QualityConstraint(30), new DestinationConstraint(new File(getCacheDir(), file.getName())));
    }

    /**
     * Only remembers the last visibility reported by the dialog and ignores repeats of the same
     * value; it starts as false.
     */
    private FeedCommentDialog.onDialogStatus dialogStatusListener = new FeedCommentDialog.onDialogStatus() {
        private boolean lastVisibleStatue;

        @Override
        public void onStatus(boolean isShow, int screenHeight) {
            if (lastVisibleStatue == isShow) {
                return;
            }
            lastVisibleStatue = isShow;
        }
    };

    /**
     * Opens the dialog as a nested reply to another comment, so isComment is true.
     */
    public void showReplyDial(String replyId, String replyName) {
        showReplyDial(replyId, true, replyName);
    }

    /**
     * Restores the target's draft. An image is shown only when its upload already finished
     * (fileMap has the id), with progress set to 100. Otherwise any picked but unfinished image is
     * dropped from uriMap, so its late upload response is discarded.
     */
    public void showReplyDial(String replyId, boolean isComment, String replyName) {
        curReplyPostId = replyId;
        this.isComment = isComment;
        Editable replyContent = getReplyContent(curReplyPostId);

        Uri uri = uriMap.get(curReplyPostId);
        if (!fileMap.containsKey(curReplyPostId)) {

            feedCommentDialog = new FeedCommentDialog(PostsDetailActivity.this, replyContent, null, threadId, replyId, replyName, dialogStatusListener);
            uriMap.remove(curReplyPostId);

        } else {
            feedCommentDialog = new FeedCommentDialog(PostsDetailActivity.this, replyContent, uri, threadId, replyId, replyName, dialogStatusListener);
            feedCommentDialog.updateImageProgress(100);
        }

        feedCommentDialog.show();
    }

    /**
     * Applies the picker's window animation and style, then opens it for one item; the choice
     * returns through onActivityResult with code 188.
     */
    public void showChoosePicDialog(View view) {

        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureStyleUtils.getWeChatStyle(this);

        MediaPicker.pick(this, 1, 188);
    }

    /**
     * The right button asks the presenter for the user's rights on this post, which come back in
     * loadRightResult; the request is sent only when ClickUtils.isFastClick() returns true.
     */
    @Override
    protected void setListener() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    onBackPressedSupport();
                }

                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    mPresenter.opRight(item, -1);
                }


            }
        });

    }

    /**
     * Kept in a field so the item click handler and the cancel button can close it.
     */
    private void showBottomDialog(List<ButtonBean> list, PostListBean.Item item, int position) {
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(mBottomSheetDialog, list);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }

    /**
     * Maps each button key to its action and closes the sheet afterwards; 3-column grid, at most
     * 300 dp tall.
     */
    private void initButtomData(Dialog dialog, List<ButtonBean> list) {


        Buttondapter mButtondapter = new Buttondapter(this, list);
        mButtondapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = ((ButtonBean) adapter.getItem(position)).getKey();
                switch (title) {
                    case "edit":
                        ModifyThreadActivity.launch(PostsDetailActivity.this, item.getThread_id());
                        mBottomSheetDialog.cancel();
                        break;
                    case "del":
                        comfirmDel(item, -1);
                        mBottomSheetDialog.cancel();
                        break;
                    case "report":
                        onReason(item, -1);
                        mBottomSheetDialog.cancel();
                        break;

                }
            }
        });
        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setMaxHeight(DisplayUtil.dip2px(this, 300));
        recyclerView.setAdapter(mButtondapter);
    }

    /**
     * Asks for confirmation; only the positive button calls deleteComment. CircleColor.divider is
     * a static library setting, so it also affects later dialogs.
     */
    private void comfirmDel(PostListBean.Item item, int position) {

        CircleColor.divider = getResources().getColor(R.color.black_a11);

        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);// 背景色
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText("是否删除当前评论")
                .configText(params -> {
                    //字体设置
                    params.padding = new int[]{15, 20, 15, 15};
                    params.textSize = 16;
                    params.gravity = Gravity.CENTER;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", null)
                .setPositive("确认删除", view -> {
                    deleteComment(item, position);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


    /**
     * 删除文章评论删除
     *
     * @param item
     * @param position
     */
    private void deleteComment(PostListBean.Item item, int position) {
        showLoadingDialog("正在删除");
        mPresenter.threadDelete(this.item.getThread_id(), -1);
    }

    /**
     * 举报
     *
     * @param item
     */
    private void onReason(PostListBean.Item item, int position) {

        // Sets the divider color shared by later dialogs, as in comfirmDel.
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
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);// 背景色
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;

                })
                .setNegative("取消", null)
                .setPositiveInput("确定",
                        (input, v) -> {

                            // Empty input shows a message and returns false; otherwise the report
                            // is sent and true is returned.
                            if (StringUtils.isEmpty(input)) {
                                ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "举报内容不能为空");
                                return false;
                            } else {
                                mPresenter.postsReport(item.getThread_id(), null, input, position);
                            }
                            return true;
                        })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Removes the target's picked image and any uploaded id, so submitReply then sends no file id
     * for it.
     */
    public void delImage(String key) {
        if (uriMap.containsKey(key)) {
            uriMap.remove(key);
        }

        if (fileMap.containsKey(key)) {
            fileMap.remove(key);
        }
    }


    /**
     * Serves the fragments from discuzFragments and records the tag under which each one is placed
     * in the FragmentManager, so getScrollableView can find the live fragment for a page.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {

        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // discuzFragments is filled once, on the first initTab call, with one entry per tab.
            return discuzFragments.get(position);
        }

        @Override
        public int getCount() {
            return mDizcuzPager.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag is read from the fragment that is actually returned, which may be one
            // restored by the FragmentManager rather than the list entry.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                String tag = ((Fragment) object).getTag();
                mFragmentTags.put(position, tag);
            }
            return object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDizcuzPager[position][0];
        }

        /**
         * Returns null for a page that was never instantiated; otherwise looks the fragment up by
         * its recorded tag.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LikeMessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SubmitMessageEvent event) {
    }
}
