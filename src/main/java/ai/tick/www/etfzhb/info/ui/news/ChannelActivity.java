/*
 * Shows one channel's screen. It reads a ChannelBean.ItemBean from the launch intent, fills the
 * title bar and the header, and builds two ChannelNewsFragment pages in a tabbed ViewPager inside
 * a HeaderScrollView. Channel details arrive later as a ChannelInfoMessageEvent over EventBus,
 * which is registered only between onResume and onPause; that event fills the tags and styles both
 * follow buttons. A click on either follow button goes through commitFollow, which opens
 * RegisterActivity when AuthUitls.hasAuth() is false, and otherwise restyles the buttons and posts
 * the new state through FollowPresenter. The header scroll view asks getScrollableView for the
 * RecyclerView of the visible page.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ChannelInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ChannelInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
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
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own HeaderScrollHelper.ScrollableContainer, so the header scroll view can hand
 * scrolling over to the list of whichever page is showing.
 */
public class ChannelActivity extends BaseActivity<ChannelPresenter> implements ChannelContract.View, View.OnClickListener, HeaderScrollHelper.ScrollableContainer{

    @BindView(R.id.StickyScrollView)
    HeaderScrollView stickyScrollView;
    @BindView(R.id.iv_title_icon)
    ImageView titleIconIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.btn_channel)
    TextView topChannelBtn;
    /**
     * topNameTv and topLogoIv are not bound by annotation. addHeaderView looks them up inside
     * headView, so they stay null until initData has called it.
     */
    TextView topNameTv;
    ImageView topLogoIv;
    @BindView(R.id.header_img)
    View headView;

    /**
     * Second follow button, found inside the header by addHeaderView. Every styling path sets it
     * to the same label, color and shape as topChannelBtn.
     */
    private TextView followBtnTv;
    /**
     * Null until the first ChannelInfoMessageEvent arrives. Its follow value (1 or 0) is read to
     * pick the button style and is overwritten locally by updateFollow.
     */
    ChannelInfoBean channelInfoBean;

    @BindDrawable(R.drawable.back_dark)
    Drawable back_dark;
    @BindDrawable(R.drawable.back_light)
    Drawable back_ligth;
    private boolean isStop = true;
    @BindView(R.id.ll_top)
    View lltop;

    /**
     * Each row holds {tab title, kind key}. The number of rows sets the number of tabs and pages,
     * here two, and row 0 is the page selected first. The keys are the same strings as REC and
     * HOT.
     */
    private String[][] mPager = {
            {"最新", "rec"},
            {"热门", "hot"},
    };
    /**
     * Intent extra key. launch writes the ItemBean under it, and initData reads it back with
     * getSerializableExtra.
     */
    public static final String DATA = "channel-item-bean";
    public static final String REC = "rec";
    public static final String HOT = "hot";


    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();
    private int pageNum = 1;
    private int bannerHeight;
    /**
     * The four header tag views, in layout order. The list is null until addHeaderView runs, and
     * setTags fills it starting at index 0.
     */
    List<TextView> tagsTvList = null;
    private boolean isShowTitle;
    private BaseQuickAdapter mAdapter;

    @Inject
    FollowPresenter followPresenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout_3;

    @BindView(R.id.info_viewpager)
    CustomViewPager infoViewPager;
    /**
     * Channel item taken from the intent. Its column id goes to every page, and its name and
     * avatar go to the title bar and the header.
     */
    private ChannelBean.ItemBean bean;

    /**
     * Starting through this method is what puts the bean under DATA. Without it, initData's cast
     * yields null and the later calls on bean fail.
     */
    public static void launch(Context ctx, ChannelBean.ItemBean bean) {
        Intent intent = new Intent(ctx, ChannelActivity.class);
        intent.putExtra(DATA, bean);
        ctx.startActivity(intent);
    }

    public ViewPager getInfoViewPager() {
        return infoViewPager;
    }

    private final String mPageName = "专栏";

    /**
     * The status bar gets black_a9 in every branch. Only the darkness of the font and icons
     * follows night mode: they are dark when the default mode is MODE_NIGHT_NO. On API 22 and
     * below only the status bar is styled; above 22 the navigation bar gets the same color and
     * matching icon darkness.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();

            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();

            }

        }

    }


    /**
     * Picks the button style from getFollow(). A value of 1 gives the followed label in black_a3
     * on the dis shape; any other value gives the subscribe label in blue_b1 on the normal shape.
     */
    private void setValues(ChannelInfoBean bean) {
        int follow = bean.getFollow();
        if (follow == 1) {
            setTextViewStyle(topChannelBtn, topChannelBtn, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));

        } else {
            setTextViewStyle(topChannelBtn, topChannelBtn, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));

        }
    }


    /**
     * Needs bean to be set, which is why initData reads the intent before calling it.
     */
    private void setTitleValue() {
        titleTv.setText(bean.getColumn_name());
        ImageLoaderUtil.LoadImage(this, bean.getColumn_avatar(), titleIconIv);
    }

    /**
     * Text and color go to textView and the background goes to ll. Every caller here passes the
     * same view for both.
     */
    private void setTextViewStyle(View ll, TextView textView, String text, int color, Drawable drawable) {


        textView.setText(text);
        textView.setTextColor(color);
        ll.setBackground(drawable);
    }


    private void addHeaderView() {
        // headView is itself the view with id header_img, and findViewById checks the view's own
        // id first, so view is headView.
        View view = headView.findViewById(R.id.header_img);
        topNameTv = view.findViewById(R.id.iv_topName);
        topLogoIv = view.findViewById(R.id.iv_topLogo);
        tagsTvList = new ArrayList<>();
        TextView t1 = view.findViewById(R.id.tag1_tv);
        TextView t2 = view.findViewById(R.id.tag2_tv);
        TextView t3 = view.findViewById(R.id.tag3_tv);
        TextView t4 = view.findViewById(R.id.tag4_tv);
        tagsTvList.add(t1);
        tagsTvList.add(t2);
        tagsTvList.add(t3);
        tagsTvList.add(t4);
        followBtnTv = view.findViewById(R.id.follow_btn);
        // The header button uses the same follow path as the toolbar button, so both buttons
        // change state together.
        followBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFoloowBtn();
            }
        });
        // One shared listener for all four tags. It opens SearchMainActivity with the tapped tag's
        // text and 4.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) ((TextView) v).getText();
                SearchMainActivity.launch(v.getContext(), text, 4);
            }
        };
        t1.setOnClickListener(onClickListener);
        t2.setOnClickListener(onClickListener);
        t3.setOnClickListener(onClickListener);
        t4.setOnClickListener(onClickListener);

    }


    /**
     * Chooses the new state from channelInfoBean. For example, follow 0 makes both buttons show
     * the followed label and then posts 1. Any other value, including a null channelInfoBean,
     * takes the unfollow branch. Both buttons are restyled before the request goes out. When
     * channelInfoBean is null the style still changes, but updateFollow sends nothing.
     */
    private void commitFollow() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(this);
        } else {
            String uid = UUIDUtils.getUID();
            if (channelInfoBean != null && channelInfoBean.getFollow() == 0) {
                setTextViewStyle(topChannelBtn, topChannelBtn, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
                setTextViewStyle(followBtnTv, followBtnTv, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
                updateFollow(topChannelBtn, uid, 1);

            } else {
                setTextViewStyle(topChannelBtn, topChannelBtn, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
                setTextViewStyle(followBtnTv, followBtnTv, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
                updateFollow(topChannelBtn, uid, 0);

            }

        }
    }

    /**
     * Disables the view and passes it to postFollow. It then writes followed into channelInfoBean
     * right away, so the next click flips back without waiting for a reply. The state is sent as
     * the string "0" or "1".
     */
    private void updateFollow(View view, String uid, int followed) {
        if (channelInfoBean != null) {
            view.setEnabled(false);
            followPresenter.postFollow(uid, channelInfoBean.getColumn_id(), String.valueOf(followed), view);
            channelInfoBean.setFollow(followed);
        }
    }


    /**
     * Shared entry point for both follow buttons.
     */
    @OnClick(R.id.btn_channel)
    void onFoloowBtn() {
        commitFollow();
    }

    /**
     * The scroll listener is attached only on API 23 and above, because
     * View.setOnScrollChangeListener needs M. lltop is hidden while scrollY is below 130 and shown
     * from 130 up: a scrollY of 129 gives GONE, and 130 gives VISIBLE. Below M, lltop keeps the
     * visibility the layout gives it.
     */
    @Override
    protected void setListener() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stickyScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < 130) {
                        lltop.setVisibility(View.GONE);

                    } else if (scrollY >= 130) {
                        lltop.setVisibility(View.VISIBLE);

                    }
                }
            });
        }
        // A View keeps only one OnClickListener, so whichever is set later, this one or the one
        // the view binding adds, is the one that runs. Both call onFoloowBtn.
        topChannelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFoloowBtn();
            }
        });
    }

    /**
     * Splits the comma-separated tags and fills at most l.size() views. For example, "a,b,c,d,e"
     * with four views shows a to d and drops e. A null or empty string leaves the views as they
     * are. Views are only ever made visible here, never hidden.
     */
    private void setTags(List<TextView> l, ChannelInfoBean bean) {
        String tagsStr = bean.getTags();
        if (!TextUtils.isEmpty(tagsStr)) {
            String[] tags = tagsStr.split(",");
            for (int j = 0; j < tags.length && j < l.size(); j++) {
                l.get(j).setText(tags[j]);
                l.get(j).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pads the toolbar for the status bar, and registers this activity as the container that the
     * header scroll view queries for its inner scrollable view.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(this, mToolbar);
        stickyScrollView.setCurrentScrollableContainer(this);

    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadChannelNews(ChannelInfoBean channelInfoBean) {


    }

    @Override
    public void loadMoreChannelNews(ChannelInfoBean channelInfoBean) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_channel;
    }

    /**
     * Builds a DaggerHttpComponent on top of the app component and injects this activity. Through
     * ChannelActivity_MembersInjector, that fills mPresenter and followPresenter.
     */
    @Override
    public void initInjector(ApplicationComponent mAppComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(mAppComponent)
                .build()
                .inject(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The order matters. initTab needs bean for the column id, and addHeaderView must run before
     * topNameTv and topLogoIv are used two lines later. If there is no intent, nothing is built.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        bean = (ChannelBean.ItemBean) getIntent().getSerializableExtra(DATA);
        initTab();
        addHeaderView();
        setTitleValue();
        topNameTv.setText(String.valueOf(bean.getColumn_name()));
        ImageLoaderUtil.LoadImage(this, bean.getColumn_avatar(), topLogoIv);
    }

    /**
     * Rebuilds everything. initTab clears its tab and fragment lists first, so tabs are not
     * duplicated.
     */
    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Registering here and unregistering in onPause means events posted while the screen is paused
     * are not delivered.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
        EventBus.getDefault().unregister(this);

    }

    /**
     * With ThreadMode.POSTING the handler runs on the thread that posted the event. Because it
     * touches views, the event must be posted from the main thread. It expects addHeaderView to
     * have run already, so that tagsTvList and followBtnTv exist.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChannelInfoMessageEvent event) {
        channelInfoBean = event.data;
        setTags(tagsTvList, channelInfoBean);
        int follow = channelInfoBean.getFollow();
        if (follow == 1) {
            setTextViewStyle(topChannelBtn, topChannelBtn, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "已订阅", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));

        } else {
            setTextViewStyle(topChannelBtn, topChannelBtn, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            setTextViewStyle(followBtnTv, followBtnTv, "+ 订阅", getResources().getColor(R.color.blue_b1), getResources().getDrawable(R.drawable.channel_radius_btn_shape));

        }

    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }

    /**
     * Forwards the result to PermissionsManager so that its pending permission requests get their
     * answers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);

    }

    public void setStop(boolean stop) {
        isStop = stop;

    }

    private long lastScrollUpdate = -1;
    private boolean isScrollStopped;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private class ScrollStateHandler implements
            Runnable {

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            long timeSinceLastScroll = currentTime - lastScrollUpdate;

            if (timeSinceLastScroll > 100L) {
                lastScrollUpdate = -1L;
                isStop = true;
            } else {
                if (stickyScrollView != null)
                    stickyScrollView.postDelayed(this, 100L);
            }
        }
    }

    public void setScrollStopped(boolean isScrollStopped) {
        this.isScrollStopped = isScrollStopped;
    }

    public boolean isScrollStopped() {
        return isScrollStopped;
    }
    /**
     * Creates one TabEntity and one ChannelNewsFragment for each mPager row. Each fragment gets
     * its own ChannelInfoAdapter and this activity. The tab bar and the pager are kept in step in
     * both directions: selecting a tab moves the pager, and selecting a page moves the tab. An
     * offscreen limit of 1 keeps the neighboring page alive, so with two pages both stay created.
     */
    private void initTab() {
        mTabEntities.clear();
        fragments.clear();
        for (int i = 0; i < mPager.length; i++) {
            mTabEntities.add(new TabEntity(mPager[i][0], 0, 0));
            fragments.add(ChannelNewsFragment.newInstance(bean.getColumn_id(), mPager[i][1], new ChannelInfoAdapter(this, null),ChannelActivity.this));
        }
        mTabLayout_3.setTabData(mTabEntities);
        infoViewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
        infoViewPager.setOffscreenPageLimit(1);
        mTabLayout_3.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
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
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up the current page's fragment by its FragmentManager tag rather than from the
     * fragments list, because FragmentPagerAdapter reuses the fragment already held under that
     * tag. It then returns that fragment's mRecyclerView.
     */
    @Override
    public View getScrollableView() {
        InfoPagerAdapter adapter = (InfoPagerAdapter) infoViewPager.getAdapter();
        Fragment f = adapter.getFragment(infoViewPager.getCurrentItem());
        return (RecyclerView) f.getView().findViewById(R.id.mRecyclerView);
    }

    private void initHeaderView() {
    }

    /**
     * Pages come from fragments and the count from mPager.length, so the two must stay the same
     * size, which initTab ensures.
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

        /**
         * Records the tag FragmentManager gave each position, so getFragment can find the attached
         * instance later.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][0];
        }

        /**
         * Returns null for a position that has not been instantiated yet.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            FragmentManager fm = getSupportFragmentManager();
            return fm.findFragmentByTag(tag);
        }

    }
}
