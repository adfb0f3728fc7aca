/*
 * Shows one forum reply in full, with its author, text, up to six images and like state, above a
 * tabbed pager that holds a list fragment for the same post id. It also lets the user like, reply
 * to, delete or report that reply. initData reads the post id and asks the presenter for the
 * reply; loadData fills the header and requests the reply count; loadPostNum then builds the tab
 * and pager. Reply drafts, picked image URIs and uploaded attachment ids live in static maps keyed
 * by post id, so they outlive a dialog and this activity instance. An image is compressed and
 * uploaded as soon as it is picked, and submitReply sends the stored attachment id along with the
 * text.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.LikeMessageEvent;
import ai.tick.www.etfzhb.event.ReloadMessageEvent;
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
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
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

/**
 * Acts both as the presenter's view and as the scroll container HeaderScrollView asks for the
 * inner list, so scrolling past the header hands off to the pager's current page.
 */
public class ReplyReplyDetailActivity extends BaseActivity<ReplyReplyDetailsPresenter> implements ReplyReplyDetailContract.View, HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.tablayout)
    CommonTabLayout mDizTabLayout_3;
    @BindView(R.id.info_viewpager)
    HackyViewPager infoViewPager;
    @BindView(R.id.content_tv)
    TextView mContentIv;
    @BindView(R.id.tv_nickname)
    TextView mNickNameIv;
    @BindView(R.id.tv_pubtime)
    TextView mPubTimeIv;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.image_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.image1)
    ImageView mImage1Iv;
    @BindView(R.id.name_tag_tv)
    TextView mNameTagIv;
    @BindView(R.id.like_count)
    TextView mLikeCountTv;
    @BindView(R.id.is_like)
    JiKeLikeView mLikev;
    @BindColor(R.color.black_a1)
    int black_a1;
    @BindColor(R.color.org_c1)
    int org_c1;
    @BindView(R.id.scrollview)
    HeaderScrollView mScrollView;
    /**
     * Header block above the tabs; its measured height is how far loadData scrolls when showType
     * is above 0.
     */
    @BindView(R.id.chart_layout)
    View chartV;


    /**
     * Each row is one tab, and its first entry is the tab title. The row count is also the page
     * count the adapter reports, so the single row gives one tab and one page.
     */
    private String[][] mDizcuzPager = { { "回复","1"}};
    private ArrayList<CustomTabEntity> mDiscuzTabEntities = new ArrayList<>();
    private ArrayList<Fragment> discuzFragments = new ArrayList<>();

    private final String mPageName = "回复详情";
    private static final String POST_ID = "post_id";
    private static final String SHOW_TYPE = "show_type";
    private String postId;
    private String threadId;
    private int showType;
    /**
     * Set to this activity in bindView; the bottom sheet and dialog code casts it back to
     * ReplyReplyDetailActivity or BaseActivity.
     */
    private Context mContext;
    private  PostListBean.Item item;
    /**
     * Static, so an unsent draft for a post survives the dialog closing and the activity being
     * recreated. The key is the post id the dialog replies to.
     */
    private static Map<String, Editable> replyContentMap = new HashMap<String, Editable>();
    private FeedCommentDialog feedCommentDialog;
    /**
     * Post id that the open or last-opened reply dialog targets. onResult files a picked image
     * under it, and the upload response compares against it before showing 100 percent.
     */
    private String curReplyPostId;
    /**
     * Last upload percentage. It is written on the network thread and read by the runnable posted
     * to the UI thread.
     */
    private int progress;

    /**
     * Maps a post id to its uploaded attachment id. It is synchronized because the OkHttp response
     * callback writes to it off the main thread. An entry here means the image for that post
     * finished uploading.
     */
    private static Map<String, String> fileMap = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /**
     * Maps a post id to the image URI picked for it. The upload response checks this map so it can
     * drop results for an image that was later replaced or removed.
     */
    private static Map<String, Uri> uriMap= Collections.synchronizedMap(new LinkedHashMap<String, Uri>());
    private Uri replyImageUri;
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Without a logged-in user id, the register screen opens instead and nothing else is launched.
     */
    public static void launch(Context context, String postId) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, ReplyReplyDetailActivity.class);
        intent.putExtra(POST_ID, postId);
        context.startActivity(intent);
    }
    /**
     * showType travels as a string extra and is parsed back in initData. Any value above 0 makes
     * loadData scroll past the header.
     */
    public static void launch(Context context, String postId, int showType) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, ReplyReplyDetailActivity.class);
        intent.putExtra(POST_ID, postId);
        intent.putExtra(SHOW_TYPE, String.valueOf(showType));
        context.startActivity(intent);
    }

    /**
     * Runs on the posting thread. Events with reloadType above 1, such as the type 2 this activity
     * posts after a like, reply or delete, re-fetch the reply count; the answer rebuilds the tab
     * through loadPostNum.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final ReloadMessageEvent messageEvent) {
        if(messageEvent.reloadType>1){
            mPresenter.postnum(postId);
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LikeMessageEvent messageEvent) {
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
    public void bindView(View view, Bundle state) {
        mContext = this;

    }

    @Override
    public void initData() {

        // Without an intent there is no post id, so nothing is requested.
        if (getIntent() == null) return;
        postId = getIntent().getStringExtra(POST_ID);
        String showTypeStr =getIntent().getStringExtra(SHOW_TYPE);
        // A missing extra gives 0. An extra written by the three-argument launch is the decimal
        // form of the int, so "1" parses to 1.
        showType = StringUtils.isEmpty(showTypeStr)?0:Integer.parseInt(showTypeStr);

        // The presenter's answer arrives in loadData.
        mPresenter.getData(postId);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // On API 22 and below, the window fits system windows and only the status bar is colored;
        // newer versions also color the navigation bar. In both branches, dark icons are used only
        // when the default night mode is exactly MODE_NIGHT_NO. Any other setting, including
        // following the system, gets light icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(AppCompatDelegate.getDefaultNightMode()== AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        } else {
            if(AppCompatDelegate.getDefaultNightMode()== AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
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
    public View getScrollableView() {
        // Until the pager has instantiated the current page getFragment returns null, and there is
        // no list to track. The page layout must contain R.id.mRecyclerView.
        Fragment fragment = ((InfoPagerAdapter)infoViewPager.getAdapter()).getFragment(infoViewPager.getCurrentItem());
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        // The cast assumes the page layout holds a RecyclerView with this id.
        return ((RecyclerView) fragment.getView().findViewById(R.id.mRecyclerView));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadData(PostListBean.Item item) {
        // A null item leaves the header empty and skips the count request, so no tab is built.
        if (item != null) {

            this.item = item;
            threadId = item.getThread_id();
            mNickNameIv.setText(item.getNickname());
            mPubTimeIv.setText(item.getPublish_time());
            ImageLoaderUtil.LoadImage(this, item.getAvatarurl(), mAvatarIv);
            mContentIv.setText(EmojiSpanBuilder.buildEmotionSpannable(this, item.getContent().trim()));
            // An empty or null tag hides the label, so it takes no space.
            if (StringUtils.isEmpty(item.getName_tag())) {
                mNameTagIv.setText("");
                mNameTagIv.setVisibility(View.GONE);
            } else {
                mNameTagIv.setText(item.getName_tag());
                mNameTagIv.setVisibility(View.VISIBLE);
            }

            // Thumbnails are displayed and full-size URLs are opened. The tapped thumbnail's
            // position is used as the index into bigUrls.
            final List<String> urls = imageThumbUrls(item);
            final List<String> bigUrls = imageUrls(item);

            setLikeStatus(item);
            if (!ObjectUtils.isEmpty(urls)) {
                // Two or more images use a three-column grid, and exactly one uses the single
                // ImageView. With no images, neither view is filled.
                if(urls.size()>1) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    mRecyclerView.setHasFixedSize(true);
                    // The grid sits inside the scrolling header, so nested scrolling is turned off
                    // and the outer view does the scrolling.
                    mRecyclerView.setNestedScrollingEnabled(false);
                    Imagedapter thumbAdapter = new Imagedapter(this, urls);
                    thumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            PhotoListActivity.launch(ReplyReplyDetailActivity.this, bigUrls, position);

                        }
                    });
                    mRecyclerView.setAdapter(thumbAdapter);
                }else if(urls.size()==1){
                    mImage1Iv.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.LoadImage(this, urls.get(0),mImage1Iv);
                    mImage1Iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoListActivity.launch(ReplyReplyDetailActivity.this, bigUrls, 0);
                        }
                    });
                }
            }


            if(showType>0){
                // The 100 ms delay gives layout time to measure chartV. The view then scrolls by
                // chartV's height minus 2 dp. For example, a 600 px header on a density-3 screen
                // loses 6 px and scrolls to 594.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        // 将滚动条滑动到指定的位置
                        int dis = chartV.getMeasuredHeight()- DisplayUtil.dip2px(ReplyReplyDetailActivity.this, 2);
                        float scale = getResources().getDisplayMetrics() .density;
                        mScrollView.scrollTo(0, dis);
                    }
                }, 100);

            }


            // The count answer reaches loadPostNum, which builds the tab and pager.
            mPresenter.postnum(postId);
        }
    }

    /**
     * Any is_like value other than 1 is written back as 0, so the like handlers only ever compare
     * 0 or 1. A liked item colors the count with org_c1, and an unliked one with black_a1. A count
     * of 0 shows the 赞 label instead of a number.
     */
    private void setLikeStatus(PostListBean.Item item) {
        if(item.getIs_like()==1){
            mLikev.setLike(true);
            mLikeCountTv.setTextColor(org_c1);
            item.setIs_like(1);
        }else{
            mLikev.setLike(false);
            mLikeCountTv.setTextColor(black_a1);
            item.setIs_like(0);
        }
        if(item.getLike_count()>0){
            mLikeCountTv.setText(""+item.getLike_count());
        }else{
            mLikeCountTv.setText("赞");
        }
    }

    /**
     * Collects the non-empty full-size URLs from the six slots, in slot order. Empty slots are
     * skipped, so if only slots 1 and 3 are set, the list holds two entries at positions 0 and 1.
     */
    private List<String> imageUrls(PostListBean.Item item) {
        List<String> data = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getImgurl1())) {
            data.add(item.getImgurl1());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl2())) {
            data.add(item.getImgurl2());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl3())) {
            data.add(item.getImgurl3());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl4())) {
            data.add(item.getImgurl4());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl5())) {
            data.add(item.getImgurl5());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl6())) {
            data.add(item.getImgurl6());
        }
        return data;
    }
    /**
     * Same collection as imageUrls, applied to the six thumbnail slots.
     */
    private List<String> imageThumbUrls(PostListBean.Item item) {
        List<String> data = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getThumb1())) {
            data.add(item.getThumb1());
        }
        if (!ObjectUtils.isEmpty(item.getThumb2())) {
            data.add(item.getThumb2());
        }
        if (!ObjectUtils.isEmpty(item.getThumb3())) {
            data.add(item.getThumb3());
        }
        if (!ObjectUtils.isEmpty(item.getThumb4())) {
            data.add(item.getThumb4());
        }
        if (!ObjectUtils.isEmpty(item.getThumb5())) {
            data.add(item.getThumb5());
        }
        if (!ObjectUtils.isEmpty(item.getThumb6())) {
            data.add(item.getThumb6());
        }
        return data;
    }

    /**
     * Rebuilds the tab titles from the count and creates a list fragment per row for this post. It
     * then installs a new pager adapter and selects page 0. It runs on every count answer, so each
     * reload replaces the adapter.
     */
    private void initTab(CountBean countBean) {
        mDiscuzTabEntities.clear();
        for (String[] discuz : mDizcuzPager) {
            // Title is the row's label, a space, then the count; a count of 5 gives "回复 5".
            String title = String.format("%s %s", discuz[0],countBean.getNum());
            mDiscuzTabEntities.add(new TabEntity(title, 0, 0));

            ReplyReplyListFragment fragment = ReplyReplyListFragment.newInstance(postId);
            discuzFragments.add(fragment);
        }
        mDizTabLayout_3.setTabData(mDiscuzTabEntities);


        // 设置适配器
        infoViewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
        // Keeps up to two pages on each side of the current one alive.
        infoViewPager.setOffscreenPageLimit(2);

        // 默认展示最新页面
        mDizTabLayout_3.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);

        // set listener
        mDizTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        //将滚动事件传递给ViewPager中的ListView
        mScrollView.setCurrentScrollableContainer(this);
    }

    /**
     * Null or empty count data leaves the tabs as they are, or unbuilt on first load.
     */
    @Override
    public void loadPostNum(CountBean data) {
        if(!ObjectUtils.isEmpty(data)){
            initTab(data);
        }
    }

    /**
     * The result is not inspected. A type 2 reload event is posted so that the count here, and any
     * other subscriber, refreshes.
     */
    @Override
    public void loadLikeResult(ResultBean data, int position) {

        EventBus.getDefault().post(new ReloadMessageEvent(2));
    }

    /**
     * A non-null result means the reply went through. The draft text, picked image and attachment
     * id for that post are dropped so its next dialog opens empty, and RESULT_OK is set for the
     * caller.
     */
    @Override
    public void loaResult(ResultBean data , String post_id) {
        if(data!=null) {
            EventBus.getDefault().post(new ReloadMessageEvent(2));
            fileMap.remove(post_id);
            uriMap.remove(post_id);
            replyContentMap.remove(post_id);
            setResult(RESULT_OK, new Intent());
        }

    }

    /**
     * The menu always offers reply and report. Delete is added between them only when the
     * permission data has delete equal to 1. parent and position are passed through, but the menu
     * actions act on this screen's item.
     */
    @Override
    public void loadRightResult(PostRightBean data, PostListBean.Item parent, int position) {
        List<ButtonBean> picBtnList = new ArrayList<ButtonBean>();
        picBtnList.add(new ButtonBean(R.drawable.di, "回复", "reply"));
        if (data != null && data.getDelete() == 1) {
            picBtnList.add(new ButtonBean(R.drawable.delete_group_btn, "删除", "del"));
        }
        picBtnList.add(new ButtonBean(R.drawable.jb, "举报", "report"));

        showBottomDialog(picBtnList,parent,position);
    }


    /**
     * After deletion, the loading dialog is closed, the screen goes back, and a reload event tells
     * other subscribers to refresh.
     */
    @Override
    public void loadDeleteResult(ResultBean data , int position) {
        hideLoadingDialog();
        onBackPressed();
       EventBus.getDefault().post(new ReloadMessageEvent(2));
    }

    @Override
    public void loadReportResult(ResultBean data , int position) {
            T("举报成功");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both onMessageEvent handlers run only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }


    /**
     * The like request is sent at once. If item does not yet hold the requested state 300 ms
     * later, it is flipped locally: liking adds 1 to the count, and unliking subtracts 1 unless
     * the count is already 0. For example, an unliked reply with 4 likes becomes liked with 5.
     * setLikeStatus then redraws.
     */
    @OnClick(R.id.is_like)
    void onIsLikeBtn() {

        // The target state is the opposite of the current one; the handler needs item already
        // loaded.
        int is_like= (item.getIs_like()==1)?0:1;
        mPresenter.postLike(item.getPost_id(), is_like,-1);

        new android.os.Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                // If item already matches the target, something updated it during the delay, so
                // the count is left alone and not changed twice.
                if(item.getIs_like()==is_like){
                    return;
                }
                if(item.getIs_like()==0){
                    item.setLike_count(item.getLike_count()+1);
                    item.setIs_like(1);
                }else{
                    if(item.getLike_count()>0){
                        item.setLike_count(item.getLike_count()-1);
                    }
                    item.setIs_like(0);
                }
                setLikeStatus(item);
            }
        }, 300);

    }

    @OnClick(R.id.like_btn)
    void onLikeBtn() {

        // Tapping the like button also plays the like animation, then toggles exactly like onIsLikeBtn.
        mLikev.jump();
        int is_like= (item.getIs_like()==1)?0:1;
        mPresenter.postLike(item.getPost_id(), is_like,-1);

        new android.os.Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                if(item.getIs_like()==is_like){
                    return;
                }
                if(item.getIs_like()==0){
                    item.setLike_count(item.getLike_count()+1);
                    item.setIs_like(1);
                }else{
                    if(item.getLike_count()>0){
                        item.setLike_count(item.getLike_count()-1);
                    }
                    item.setIs_like(0);
                }
                setLikeStatus(item);
            }
        }, 300);

    }


    @Override
    public int getContentLayout() {
        return R.layout.content_discuz_reply_info;
    }
    /**
     * Pages come from discuzFragments by position, while the page count comes from mDizcuzPager.
     * The list must therefore hold a fragment for each row before the pager asks for pages.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {

        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return discuzFragments.get(position);
        }

        @Override
        public int getCount() {
            return mDizcuzPager.length;
        }

        /**
         * The tag FragmentPagerAdapter gives each fragment is recorded per position. This lets
         * getFragment find the instance actually attached, which can differ from the one held in
         * discuzFragments.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDizcuzPager[position][0];
        }

        /**
         * Returns null for a position that has not been instantiated yet.
         */
        public Fragment getFragment(int position){
            String tag = mFragmentTags.get(position);
            if (tag == null){
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
    }
    // 回复按钮
    public Editable getReplyContent(String curReplyPostId) {
        this.curReplyPostId = curReplyPostId;
        return ReplyReplyDetailActivity.replyContentMap.get(curReplyPostId);
    }

    /**
     * Stores the draft for a post and makes that post the current reply target.
     */
    public void setReplyContent(String curReplyPostId,Editable replyContent) {
        this.curReplyPostId = curReplyPostId;
        ReplyReplyDetailActivity.replyContentMap.put(curReplyPostId,replyContent);
    }
    /**
     * The bottom reply button always replies to the shown post itself.
     */
    @OnClick(R.id.reply_dlg_btn)
    public void onReplyDlgBtn() {
        curReplyPostId = postId;
        showReplyDial(curReplyPostId);
    }

    /**
     * Opens the author's home route using this item's uid; item must already be loaded.
     */
    @OnClick({R.id.iv_avatar,R.id.tv_nickname})
    public void toUserHome(){
        Routers.open(this, String.format("myetf://user/home?uid=%s", item.getUid()));
    }

    /**
     * Forgets the picked image and its attachment id for a post. The next dialog for that post
     * then opens without an image, and submitReply sends no file id. An upload still in flight for
     * it fails the URI check in upload and is ignored.
     */
    public void delImage(String postId){
        if(ReplyReplyDetailActivity.uriMap.containsKey(postId)){
            ReplyReplyDetailActivity.uriMap.remove(postId);
        }
        if(ReplyReplyDetailActivity.fileMap.containsKey(postId)){
            ReplyReplyDetailActivity.fileMap.remove(postId);
        }
    }

    /**
     * If the post has an uploaded attachment id, the dialog reopens with the picked image at 100
     * percent. Otherwise it opens without an image, and any picked URI whose upload never finished
     * is dropped.
     */
    public void showReplyDial(String curReplyPostId) {
        this.curReplyPostId = curReplyPostId;
        Editable content = getReplyContent(curReplyPostId);
        Uri imageUri = ReplyReplyDetailActivity.uriMap.get(this.curReplyPostId) ;

        if(!ReplyReplyDetailActivity.fileMap.containsKey(this.curReplyPostId)){
            feedCommentDialog = new FeedCommentDialog(this, content, null,threadId, curReplyPostId,dialogStatusListener);
            ReplyReplyDetailActivity.uriMap.remove(this.curReplyPostId);
        }else {
            feedCommentDialog = new FeedCommentDialog(this, content, imageUri,threadId, curReplyPostId,dialogStatusListener);
            feedCommentDialog.updateImageProgress(100);
        }

        feedCommentDialog.show();
    }

    // 回复回复按钮
    public void showReplyDial(String curReplyPostId,String replyId) {
        this.curReplyPostId = curReplyPostId;
        Editable content = getReplyContent(curReplyPostId);
        Uri imageUri = ReplyReplyDetailActivity.uriMap.get(this.curReplyPostId) ;

        if(!ReplyReplyDetailActivity.fileMap.containsKey(this.curReplyPostId)){
            feedCommentDialog = new FeedCommentDialog(this, content, null,threadId, curReplyPostId,replyId,dialogStatusListener);
            ReplyReplyDetailActivity.uriMap.remove(this.curReplyPostId);
        }else {
            feedCommentDialog = new FeedCommentDialog(this, content, imageUri,threadId, curReplyPostId,replyId,dialogStatusListener);
            feedCommentDialog.updateImageProgress(100);
        }

        feedCommentDialog.show();
    }

    //输入栏提交回复
    public void submitReply(String replyToId,String replyContent,String reply_id){

        // file_id is looked up under reply_id before reply_id may be cleared. When reply_id is
        // this screen's post id, the reply goes to the post itself and reply_id is sent as null.
        // For example, reply_id "42" equal to postId gives file_id = fileMap.get("42") and
        // reply_id null. An empty reply_id sends no file id.
        String file_id = StringUtils.isEmpty(reply_id)?null:ReplyReplyDetailActivity.fileMap.get(reply_id);
        if(postId.equals(reply_id)){
            reply_id=null;
        }
        mPresenter.posts(replyToId,replyContent, postId,
                reply_id, file_id);

    }

    /**
     * Entry point for choosing a picture for the current reply target.
     */
    public void onChoosePic(View view) {
        showChoosePicDialog(view);
    }

    @Override
    protected void setListener() {
        // 设置监听器
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Left-side actions go back.
                if (action == CommonTitleBar.ACTION_LEFT_TEXT|| action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }

                // Right-side actions go on only when ClickUtils.isFastClick() returns true. They
                // then pass this item with position -1 to the presenter's opRight.
                if(action == CommonTitleBar.ACTION_RIGHT_TEXT||action == CommonTitleBar.ACTION_RIGHT_BUTTON){

                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    mPresenter.opRight(item,-1);
                }

            }
        });
    }

    /**
     * Opens the media picker for a single item with request code 188, which onActivityResult
     * checks for.
     */
    public void showChoosePicDialog(View view) {

        PictureWindowAnimationStyle windowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        PictureWindowAnimationStyle animationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureStyleUtils.getWeChatStyle(this);

        MediaPicker.pick(this, 1,188);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 that yields at least one URI reaches onResult.
        if(requestCode==188&&resultCode==RESULT_OK){
             List<Uri> uris = MediaPicker.obtainUris(data,1);
            if(ObjectUtils.isEmpty(uris)){
                return;
            }

            onResult(uris);
        }
    }


    /**
     * Each URI opens a dialog showing that image for the current reply target. It is then recorded
     * under that target in uriMap, which the upload response checks.
     */
    protected void onResult(List<Uri> uris) {
        //处理回调
        for(int i=0;i<uris.size();i++){
            Uri uri = uris.get(i);
            showReplyDial(uri,curReplyPostId);
            ReplyReplyDetailActivity.uriMap.put(curReplyPostId,uri);
        }


    }

    /**
     * The dialog shows the image right away. The file is then compressed at quality 30 into the
     * cache directory under its own name and, on success, uploaded for this post. On failure
     * nothing is uploaded, so no attachment id is stored and showReplyDial later opens without the
     * image.
     */
    public void showReplyDial(Uri imageUri,String curReplyPostId) {
        this.curReplyPostId = curReplyPostId;
        Editable content = getReplyContent(curReplyPostId);
        feedCommentDialog = new FeedCommentDialog(this, content, imageUri,threadId, this.curReplyPostId,  dialogStatusListener);
        feedCommentDialog.show();
            //拿到绝对路径进行压缩

        File file = ImageUtils.getFileByUri(imageUri,this);
                JavaCompressor.compress(this, file, new ai.tick.www.etfzhb.utils.Callback() {
                    @Override
                    public void onComplete(boolean success, File result) {

                        /*
                         *  压缩回调, success 是否压缩成功
                         */
                        if (success) {
                            /*
                             *  压缩成功处理
                             */

                            Log.i("BaseQuickAdapter", "压缩后文件大小::" + result.length() / 1024 + "k");

                            // Stored under the reply the image was picked for.
                            upload(result, curReplyPostId, imageUri);

                        } else {
                            /*
                             *  压缩失败处理
                             */
                            T("读取文件失败" + file.getName());

                        }
                    }
                },
                        new QualityConstraint(30),
                        new DestinationConstraint(new File(getCacheDir(), file.getName())));
    }

    /**
     * Sends the compressed file as a multipart form with 120-second connect, read and write
     * timeouts, and the stored token in the Authorization header. Progress is shown in the dialog
     * only while under 95 percent. The response handler sets 100 once the attachment id is stored.
     */
    public void upload(File userProfileImage, String reply_id, Uri imageUri) {
        String token = "Token " + AuthUitls.getToken();

        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        // 上传文件时监听进度的小转换
        UIProgressRequestListener uiProgressRequestListener
                = new UIProgressRequestListener() {
            @Override
            public void onUIRequestProgress(long bytesWritten, long contentLength, boolean done) {
                // For example, 512,000 of 1,024,000 bytes written gives 50. Live updates stop
                // below 95, so only the response handler completes the bar.
                progress = (int) (bytesWritten * 100 / contentLength);
                // 防止请求结束后多次调用
                if(progress<95){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            feedCommentDialog.updateImageProgress(progress);
                        }
                    });
                }


            }
        };
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                //type 1 图片
                .addFormDataPart("type", "1")
                //"file"是存服务器的字段名
                .addFormDataPart("file", userProfileImage.getName(), RequestBody.create(null, userProfileImage))
                //传其它的参数
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"another\";filename=\"another.dex\""),
                        RequestBody.create(MediaType.parse("application/octet-stream"), userProfileImage))
                .build();

        Request request = new Request.Builder()
                .url("https://www.app.example/etf/sns/tool/attachments")
                .addHeader("Authorization", token)
                .post(ProgressHelper.addProgressRequestListener(requestBody, uiProgressRequestListener))
                .build();
        // Both callbacks run on an OkHttp worker thread, so any dialog change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T("网络或服务器异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                AttachmentsBean attBean = new Gson().fromJson(res, AttachmentsBean.class);
                // The image was removed or replaced meanwhile: its id belongs to no image shown.
                if(!imageUri.equals(ReplyReplyDetailActivity.uriMap.get(reply_id))){
                    return;
                }

                // A response without data stores no id, so the image will not be sent with the
                // reply.
                if(attBean!=null && attBean.getData()!=null){
                    ReplyReplyDetailActivity.fileMap.put(reply_id,attBean.getData().getId());
                }

                /**
                 * 设置图片进度为100
                 */
                if (feedCommentDialog != null && feedCommentDialog.isShowing() && reply_id.equals(curReplyPostId)) {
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
     * Builds a bottom sheet from the button list. Its cancel button and every item tap close it.
     */
    private void showBottomDialog(List<ButtonBean> picBtnList, PostListBean.Item parent, int position) {

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);

        initButtomData(mBottomSheetDialog, picBtnList);

        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> mBottomSheetDialog.cancel());

        mBottomSheetDialog.show();
    }

    /**
     * Each button key maps to an action: reply 0, edit 1, del 2 and report 3. Unknown keys give -1
     * and do nothing, and edit has no handler here. Every action targets this screen's item with
     * position -1.
     */
    private void initButtomData(Dialog dialog, List<ButtonBean> list) {

        Buttondapter thumbAdapter = new Buttondapter(ReplyReplyDetailActivity.this, list); // 将data传入到自己的适配器中
        thumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int action= -1;
                ButtonBean bean = (ButtonBean)adapter.getItem(position);
                switch (bean.getKey()) {
                    case "edit":
                        action = 1;
                        break;
                    case "del":
                        action = 2;
                        break;
                    case "reply":
                        action = 0;
                        break;
                    case "report":
                        action = 3;
                        break;
                    default:
                        break;
                }

                switch (action) {
                    case 0://回复
                        ((ReplyReplyDetailActivity) mContext).showReplyDial(item.getPost_id());
                        break;
                    case 1://编辑
                        break;
                    case 2://删除
                        comfirmDel(item,-1);
                        break;
                    case 3://评论举报
                        onReason(item,-1);
                        break;
                }
                mBottomSheetDialog.cancel();

            }
        });

        // Three columns, capped at 300 dp tall so that a longer list scrolls inside the sheet.
        MaxHeightRecyclerView mRecyclerView = dialog.findViewById(R.id.list_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setMaxHeight(DisplayUtil.dip2px(this, 300));//设置recycleview最大高度
        mRecyclerView.setAdapter(thumbAdapter);
    }


    /**
     * CircleColor.divider is a static default, set before the dialog is built. Only the positive
     * button deletes; the negative one just closes the dialog.
     */
    private void comfirmDel(PostListBean.Item item,int position) {
        //设置默认Divider颜色
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)

                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);// 弹窗背景颜色
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);// 弹窗按下背景颜

                })
                .setText("是否删除当前回复")
                .configText(textParams -> {
                    textParams.padding = new int[]{15, 20, 15, 15};//textView内间距
                    textParams.textSize = 16;//字体大小
                    textParams.gravity = Gravity.CENTER; //居中
                    textParams.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;//字体大小
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;//字体大小
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", null)
                .setPositive("确认删除", view -> {
                    deleteComment( item,position);
                })

                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Shows a loading dialog, which loadDeleteResult hides. The delete always uses this.item's
     * post id, whatever item is passed in.
     */
    private void deleteComment(PostListBean.Item item,int position) {
        showLoadingDialog("正在删除");
        mPresenter.postsDelete(this.item.getPost_id(),-1);
    }

    /**
     * Only remembers the dialog's last reported visibility; nothing shown here reads it.
     */
    private FeedCommentDialog.onDialogStatus dialogStatusListener = new FeedCommentDialog.onDialogStatus() {
        private boolean lastVisibleStatue = false;

        @Override
        public void onStatus(boolean visibleStatue, int lastPosition) {
            if (lastVisibleStatue != visibleStatue) {
                lastVisibleStatue = visibleStatue;
            }
        }
    };

    /**
     * Page statistics start here and end in onPause, both under mPageName.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Asks for a report reason. An empty reason shows a message and returns false without
     * reporting. A non-empty reason is sent with the item's thread and post id, and
     * loadReportResult handles the answer.
     */
    private void onReason(final PostListBean.Item item,int position) {

        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);

        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("举报当前评论")
                .setInputHint("请输入举报理由")
                .setInputText("")
                .setInputHeight(90)
                .setInputShowKeyboard(true)//输入框直接打开键盘
                .setInputEmoji(false)//禁止表情输入
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;//字体大小
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    if (StringUtils.isEmpty(text)) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "举报内容不能为空");
                        return false;
                    }
                    mPresenter.postsReport(item.getThread_id(), item.getPost_id(), text,position);
                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;//字体大小
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive(params -> {
                    params.textSize = 17;//字体大小
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }
}
