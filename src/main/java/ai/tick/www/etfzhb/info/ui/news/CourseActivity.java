/*
 * Shows a course detail screen: a scrolling header with the course name, avatar and introduction
 * above a tab strip and a pager of three course list pages (catalog, newest, hot). initData takes
 * the course id passed by launch and builds the tabs, and the pager and the tab strip keep each
 * other's selection in step. Course details arrive as an EventBus CourseInfoMessageEvent while the
 * screen is resumed; the handler fills the header and stores infoBean. The subscribe buttons then
 * read and flip infoBean's follow flag and send the change through the injected presenter, while
 * the sticky header asks getScrollableView for the current page's RecyclerView.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.CourseInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.FollowBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */


public class CourseActivity extends BaseActivity<CoursePresenter> implements CourseContract.View, View.OnClickListener, HeaderScrollHelper.ScrollableContainer {
    /**
     * Intent extra key under which launch stores the course id and initData reads it back.
     */
    public static final String COURSE_ID = "course_id";
    public static final String DATA = "course-item-bean";
    @BindView(R.id.ll_top)
    View lltop;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.StickyView)
    HeaderScrollView mStickyView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_title_icon)
    ImageView titleIconIv;
    @BindView(R.id.btn_channel)
    TextView topChannelBtn;

    @BindView(R.id.introduce_tv)
    TextView itdcTv;
    @BindView(R.id.header_img)
    View headView;
    @BindView(R.id.iv_topName)
    TextView topNameTv;
    @BindView(R.id.iv_topLogo)
    ImageView topLogoIv;
    @BindView(R.id.follow_btn)
    TextView followBtnTv;
    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout_3;

    @BindView(R.id.viewpager)
    CustomViewPager infoViewPager;
    @BindDrawable(R.drawable.back_dark)
    Drawable back_dark;
    @BindDrawable(R.drawable.back_light)
    Drawable back_ligth;

    /**
     * Page name passed to UmengUtils both when statistics start in onResume and when they end in
     * onPause.
     */
    private final String mPageName = "会员课程详情";
    private String courseid;
    private CourseBean.Course bean;
    private boolean isShowTitle;

    /**
     * Latest course details, set in onMessageEvent and null until the first event arrives. Its
     * follow value, 1 for subscribed, decides which way the next subscribe click toggles, and
     * while it is null no follow request is posted.
     */
    CourseInfoBean infoBean;

    /**
     * Each row holds a tab label and the sort key handed to that tab's CourseListFragment. Row
     * order fixes tab and page positions, and the row count is the pager's page count.
     */
    private String[][] mPager = {{"目录", REC}, {"最新", NEW}, {"热门", HOT}};
    public static final String REC = "";// 默认
    public static final String NEW = "new";// 最新
    public static final String HOT = "hot";// 最热


    private final ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();

    private int pageNum = 1;
    private BaseQuickAdapter mAdapter;

    public ViewPager getInfoViewPager() {
        return infoViewPager;
    }

    /**
     * 启动该页面
     *
     * @param context
     */
    public static void launch(Context context, String id) {
        // The id travels as the COURSE_ID extra, and the new screen builds its tabs from it in
        // initData.
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra(COURSE_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and lower style only the status bar, while newer versions also style the
        // navigation bar. Every branch uses black_a9 as the bar color, and dark icons are chosen
        // only when the default night mode is exactly MODE_NIGHT_NO, so the follow-system and auto
        // modes take the light-icon branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();  //统一设置状态栏颜色
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();  //统一设置状态栏颜色
            }
        }
    }

    /**
     * Applies a label, a text color and a background in one call. Every caller passes the same
     * view as parent and textView, so the background lands on the button itself.
     */
    private void setTextViewStyle(View parent, TextView textView, String string, int color, Drawable drawable) {
        textView.setText(string);
        textView.setTextColor(color);
        parent.setBackground(drawable);
    }

    @OnClick({R.id.btn_channel, R.id.follow_btn})
    void commitFollow(View v) {
        // With no logged-in UID, the click opens registration and leaves both buttons and the
        // follow state unchanged.
        if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(CourseActivity.this);
            return;
        }

        String uid = UUIDUtils.getUID();
        // Both buttons are restyled before the request is sent. For example, follow 0 shows 已订阅 on
        // both buttons and posts status 1, and follow 1 shows + 订阅 and posts 0. While infoBean is
        // still null, the buttons switch to + 订阅 but nothing is posted.
        if (infoBean != null && infoBean.getFollow() == 0) {
            setTextViewStyle(topChannelBtn, topChannelBtn, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            updateFollow(v, uid, 1);
        } else {
            setTextViewStyle(topChannelBtn, topChannelBtn, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            updateFollow(v, uid, 0);
        }
    }

    /**
     * Sends the new state to the presenter as a string status and then records it in infoBean, so
     * the next click goes the other way.
     */
    private void updateFollow(View v, String uid, int follow) {
        if (infoBean != null) {
            mPresenter.postFollow(uid, infoBean.getCourse_id(), String.valueOf(follow));
            infoBean.setFollow(follow);
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component from the app component and injects this activity, which
        // fills mPresenter through CourseActivity_MembersInjector; updateFollow calls that
        // presenter.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_course_stickyview_info;
    }

    /**
     * Fills the header and the pinned title row with the same name and avatar, loading the header
     * logo rounded. An empty introduction leaves itdcTv unchanged.
     */
    private void setData(CourseInfoBean data) {
        String intro = data.getIntroduce();
        if (!TextUtils.isEmpty(intro)) {
            itdcTv.setText(String.format("简介：%s", intro));
        }
        titleTv.setText(data.getCourse_name());
        ImageLoaderUtil.LoadImage(this, data.getCourse_avatar(), titleIconIv);
        topNameTv.setText(data.getCourse_name());
        ImageLoaderUtil.LoadRoundImage(this, data.getCourse_avatar(), topLogoIv);
    }

    private int bannerHeight;

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        // Has ImmersionBar fit the toolbar to the status bar, since the bars are drawn immersive.
        ImmersionBar.setTitleBar(this, mToolbar);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        // View scroll listeners need API 23, so on older versions this code never changes lltop's
        // visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mStickyView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // lltop shows once the sticky view has scrolled 130 pixels: at scrollY 129 it
                    // is gone, and at 130 it is visible.
                    if (scrollY < 130) {
                        lltop.setVisibility(View.GONE);
                    } else {
                        lltop.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public void initData() {
        // Without an intent, no tabs are built.
        if (getIntent() == null) {
            return;
        }
        courseid = getIntent().getStringExtra(COURSE_ID);
        initTab();
    }

    @Override
    public void onRetry() {
        // A retry rebuilds all tabs and pages from the same course id.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        // Registration here is paired with unregistering in onPause, so course info events are
        // delivered only while the screen is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {

    }

    private long lastScrollUpdate = -1;
    /**
     * Runs on the main thread because it writes to views. It replaces infoBean with the event's
     * data, refills the header, and styles both buttons from the follow value: 1 shows 已订阅, and
     * any other value shows + 订阅.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseInfoMessageEvent event) {
        infoBean = event.data;
        setData(infoBean);
        if (infoBean.getFollow() == 1) {
            setTextViewStyle(topChannelBtn, topChannelBtn, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
        } else {
            setTextViewStyle(topChannelBtn, topChannelBtn, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to the PermissionsManager singleton so the requests it started receive
        // their outcome.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void loadCourserInfo(CourseInfoBean data) {

    }

    @Override
    public void loadMoreCourserInfo(CourseInfoBean data) {

    }

    @Override
    public void loadFollowData(FollowBean data) {

    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page fragments in mPager order, served by InfoPagerAdapter.getItem and refilled by initTab
     * on every call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void initTab() {
        // An empty list means this is the first build. The flag ensures the page-change listener
        // is added only once, so calls made through onRetry do not stack duplicate listeners.
        boolean firstInit = fragments.isEmpty();
        mTabEntities.clear();
        fragments.clear();
        // Each mPager row yields one tab entity and one CourseListFragment, both built from that
        // row's label and sort key.
        for (String[] title : mPager) {
            mTabEntities.add(new TabEntity(title[0], 0, 0));
            fragments.add(CourseListFragment.newInstance(courseid, title[1]));
        }
        mTabLayout_3.setTabData(mTabEntities);

        // A fresh adapter on each call picks up the rebuilt fragments list. The offscreen limit
        // keeps one page on each side of the current page alive.
        infoViewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
        infoViewPager.setOffscreenPageLimit(1);

        mTabLayout_3.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);

        // Selecting a tab moves the pager and points the sticky header back at this activity, so
        // its next request for the scrollable view returns the new page's list.
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoViewPager.setCurrentItem(position);
                mStickyView.setCurrentScrollableContainer(CourseActivity.this);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Keeps the tab strip in step when the user swipes pages, mirroring the tab listener
        // above.
        if (firstInit) infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Makes this activity the source of the view the sticky header scrolls, through
        // getScrollableView.
        mStickyView.setCurrentScrollableContainer(this);
    }

    @Override
    public View getScrollableView() {
        // Finds the current page's fragment by the tag the adapter recorded, then returns its
        // mRecyclerView. The page must already be instantiated and have a created view, because
        // getFragment returns null for a position instantiateItem has not yet handled.
        Fragment listFragment = ((InfoPagerAdapter) infoViewPager.getAdapter()).getFragment(infoViewPager.getCurrentItem());
        return (RecyclerView) listFragment.getView().findViewById(R.id.mRecyclerView);
    }

    /**
     * Serves fragments from the activity's fragments list and remembers, for each position, the
     * tag FragmentPagerAdapter gives the fragment it attaches.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mPager.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call can return a fragment the FragmentManager already holds instead of
            // the list entry, so the recorded tag belongs to the instance actually shown.
            Object ret = super.instantiateItem(container, position);
            if (ret instanceof Fragment) {
                Fragment fragment = (Fragment) ret;
                String tag = fragment.getTag();
                mFragmentTags.put(position, tag);
            }
            return ret;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][0];
        }

        public Fragment getFragment(int position) {
            // Returns null for a position that was never instantiated; otherwise the fragment is
            // looked up in the activity's fragment manager by its stored tag.
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            return fragmentManager.findFragmentByTag(tag);
        }

    }

}
