/*
 * Shows a user's profile page: a header with nickname, avatar, description and fan/follow counts,
 * an optional circle card, and a tabbed pager of list fragments. initData reads the uid extra,
 * builds the tabs and asks the presenter for profile and circle data. The presenter answers
 * through loadUserHome, loadQzResult, loadFollowData and loadImPermResult. Following is
 * optimistic: the local bean and button style flip before the server replies, then loadFollowData
 * refetches on success or flips back on failure. A FansChgMessageEvent sets isReload so the next
 * onResume refetches, and the sticky header asks getScrollableView for the current tab's
 * RecyclerView.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.FansChgMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserHomeBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.mainst.StMineFragment;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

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
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mzule.activityrouter.router.Routers;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 个人主页
 */
public class UserHomeActivity extends BaseActivity<UserHomePresenter> implements UserHomeContract.View,View.OnClickListener, HeaderScrollHelper.ScrollableContainer {
    @BindView(R.id.viewpager)
    CustomViewPager infoViewPager;
    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.header_img)
    View headView;
    @BindView(R.id.StickyView)
    HeaderScrollView mStickyView;
    @BindView(R.id.follow_btn)
    TextView followBtnTv;


    /**
     * Each row is {tab title, type key}. The row count sets both the tab count and the adapter
     * count, but initTab picks each fragment by row index rather than by key, so the staff-only
     * third row gets a StMineFragment even though its key is ST.
     */
    private String[][] mPager = {{"策略", ST},
            {"组合", PF}};

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();

    private long lastScrollUpdate = -1;
    /**
     * Passed to the Umeng start and end statistics calls in onResume and onPause, so those two
     * calls are paired under the same name.
     */
    private final String mPageName = "个人主页";
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public static final String PF = "pf";
    public static final String ST = "st";
    public static final String UID = "uid";

    @BindView(R.id.iv_topName)
    TextView topNameTv;
    @BindView(R.id.iv_topLogo)
    CircularImageView topLogoIv;
    @BindView(R.id.iv_topDesc)
    TextView topDescTV;
    @BindView(R.id.btn_channel)
    TextView topChannelBtn;
    @BindView(R.id.ll_top)
    View lltop;


    @BindView(R.id.iv_title_icon)
    ImageView titleIconIv;
    @BindView(R.id.tv_title)
    TextView titleTv;


    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.follow_num)
    TextView followNum;

    private String uid;

    private UserHomeBean bean;
    @BindView(R.id.top_qz_v)
    View qzV;
    @BindView(R.id.iv_qz_name)
    TextView qzNameTv;

    @BindView(R.id.iv_qz_nickname)
    TextView qzNiacknameTv;

    @BindView(R.id.iv_qz_avator)
    CircularImageView qzavatorIM;

    private QzInfoBean qzInfo;
    @BindView(R.id.send_msg_iv)
    ImageView sendMsgIv;
    /**
     * Set in loadUserHome when the logged-in uid equals this page's uid. The scroll listener reads
     * it to keep the follow button in the compact top bar hidden whenever that bar reappears.
     */
    private boolean isSelf;

    @BindDrawable(R.drawable.back_dark)
    Drawable back_dark;

    @BindDrawable(R.drawable.back_light)
    Drawable back_ligth;


    public ViewPager getInfoViewPager() {
        return infoViewPager;
    }

    /**
     * The extra key "uid" must match the key initData reads; the UID constant holds the same
     * string.
     */
    public static void launch(Context context, final String uid) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is tinted; above that the navigation bar is
        // styled too. Dark font and icons apply only when the default night mode is exactly
        // MODE_NIGHT_NO, so any other mode, including follow-system, gets light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    /**
     * The background target and the text target are separate parameters, but every caller in this
     * class passes the same button for both.
     */
    private void setTextViewStyle(View view,TextView tv, String str, int color, Drawable drawable) {
        tv.setText(str);
        tv.setTextColor(color);
        view.setBackground(drawable);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(this, mToolbar);
        // Staff users get a third tab. Because initTab sizes the pager from mPager, this
        // replacement only has an effect if it happens before initTab runs.
        if (AuthUitls.isStaff()) {
            mPager = new String[][]{{"策略", ST},
                    {"组合", PF},
                    {"所有", ST}};
        }
    }


    @Override
    public void loadUserHome(UserHomeBean bean) {
        // A null bean changes nothing on screen and keeps the previously stored bean.
        if (bean != null) {
            String nickname = bean.getNickname();
            String avatarurl = bean.getAvatarurl();
            String desc = bean.getDesc();
            String fans = bean.getFansnum0();
            String talk = bean.getFansnum1();
            // fansnum0 is shown as the fan count and fansnum1 in the follow count view.
            setFollowStyle(bean.getIs_follow());
            //top
            titleTv.setText(nickname);
            ImageLoaderUtil.LoadImage(this, avatarurl, titleIconIv);
            topNameTv.setText(nickname);
            ImageLoaderUtil.LoadRoundImage(this, avatarurl, topLogoIv);
            // Falls back to a fixed tagline when the description is null or empty.
            if (StringUtils.isEmpty(desc)) {
                topDescTV.setText("ETF交易爱好者");
            } else {
                topDescTV.setText(desc);
            }
            fansNum.setText(String.format("%s", fans));
            followNum.setText(String.format("%s", talk));
            // Stored so that the follow toggling and the message launch can read is_follow, uid
            // and nickname later.
            this.bean = bean;
            // When uid is null this comparison is false, so the page is treated as someone else's.
            // In the non-self branch topChannelBtn is left as it is; the scroll listener shows it
            // together with the top bar.
            if (UUIDUtils.getLoggedUID().equals(uid)) {
                sendMsgIv.setVisibility(View.GONE);
                followBtnTv.setVisibility(View.GONE);
                topChannelBtn.setVisibility(View.GONE);
                isSelf = true;
            } else {
                sendMsgIv.setVisibility(View.VISIBLE);
                followBtnTv.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override

    public void loadFollowData(ResultBean resultBean) {
        // A non-null result means the request completed, so the profile is refetched to pick up
        // the server's is_follow and counts. A null result undoes the optimistic flip made in
        // updateFollow: a tap that set is_follow from 0 to 1 is set back to 0 and restyled.
        if (resultBean != null) {
            mPresenter.getData(uid);
            T(resultBean.getDesc());
        } else {
            if (bean != null) {
                bean.setIs_follow(bean.getIs_follow() == 1 ? 0 : 1);
                setFollowStyle(bean.getIs_follow());
            }
            T("网络或服务异常");
        }
    }


    @Override
    public void loadQzResult(QzListBean bean) {

        // Only the first circle in the list is shown; a null or empty list hides the whole card.
        if (bean == null || CollectionUtils.isEmpty(bean.getData())) {
            qzV.setVisibility(View.GONE);
        } else {
            qzV.setVisibility(View.VISIBLE);
            qzInfo = bean.getData().get(0);
            qzNiacknameTv.setText(String.format("圈主：%s", qzInfo.getNickname()));
            qzNameTv.setText(qzInfo.getName());
            ImageLoaderUtil.LoadRoundImage(this, qzInfo.getAvatarurl(), qzavatorIM);
        }
    }

    @OnClick(R.id.top_qz_v)
    public void toQz() {
        // Reads qzInfo, which loadQzResult sets only when it makes the card visible.
        Routers.open(this, String.format("myetf://qz/info?qzid=%s", qzInfo.getQzid()));
    }

    @Override
    protected void setListener() {
        /**
         * 系统版本的要求
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists from API 23, hence the version guard. On older
            // versions the compact top bar is never toggled by scrolling.
            mStickyView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(final View v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {

                    // The threshold is 130 pixels of vertical scroll: at scrollY 129 the compact
                    // bar is hidden, and at 130 it is shown.
                    if (scrollY < 130) {
                        lltop.setVisibility(View.GONE);
                    } else {
                        lltop.setVisibility(View.VISIBLE);
                        if (isSelf) {
                            topChannelBtn.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        // Without an intent no uid is known, so no tabs are built and nothing is fetched.
        if (getIntent() == null) {
            return;
        }
        // uid must be assigned before initTab, because every fragment is created with it.
        this.uid = getIntent().getStringExtra("uid");
        initTab();
        mPresenter.getData(uid);
        mPresenter.getQzData(uid);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRetry() {
        // Rebuilds the tabs (initTab clears its lists first) and refetches both the profile and
        // the circle data.
        initData();
    }

    @OnClick(R.id.send_msg_iv)
    void sendMsg() {
        // When both membership checks return negative values, a pay prompt is shown and no
        // permission request is sent.
        if (VipUtitls.isSVip() < 0 && VipUtitls.isVip() < 0) {
            ShowPay.toPay(this, 20, "给主理人发消息", "为避免骚扰信息，本功能只对会员开放", true);
            return;
        }
        // The reply arrives in loadImPermResult, which decides whether to open the chat.
        mPresenter.imPerm(UUIDUtils.getLoggedUID(),uid);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,this.getClass(),this.mPageName);
        // isReload is set by the event handler. The profile is reloaded once here and the flag is
        // cleared, so later resumes do not refetch.
        if (isReload){
            mPresenter.getData(uid);
            isReload=false;
        }
    }

    @OnClick({R.id.follow_btn,R.id.btn_channel})
    void commitFollow(View view) {
        // A user who is not logged in is sent to registration instead of toggling the follow
        // state.
        if(TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(this);
            return;
        }

        // An is_follow of 0 sends 1 (follow) and 1 sends 0 (unfollow). Any other value, or no
        // profile loaded yet, only shows the error toast.
        if (bean != null && bean.getIs_follow() == 0) {
            updateFollow(view, bean.getUid(), 1);
        } else if (bean != null && bean.getIs_follow() == 1) {
            updateFollow(view, bean.getUid(), 0);
        } else {
            T("网络或服务异常");
        }
    }

    /**
     * Sends the request first, then immediately updates the local bean and both button styles.
     * loadFollowData later confirms the change by refetching or reverts it.
     */
    private void updateFollow(View view, String uid, int status) {
        if (bean != null) {
            mPresenter.postFollow(uid, status);
            bean.setIs_follow(status);
            setFollowStyle(status);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,this.getClass(),this.mPageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events are received for
        // the whole lifetime of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isReload;
    /**
     * 此方法用于接收其他界面发送过来的event
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FansChgMessageEvent messageEvent) {
        // Only raises a flag. The refetch is deferred to the next onResume, so several events
        // arriving while the page is in the background cause a single reload.
        isReload=true;
    }

    /**
     * The header follow button and the compact top bar button always get the same text and style.
     * A value of 1 shows the grey followed state; any other value shows the orange follow prompt.
     */
    private void setFollowStyle(int is_follow) {
        if (is_follow == 1) {
           setTextViewStyle(topChannelBtn,topChannelBtn, "已关注",getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
           setTextViewStyle(followBtnTv,followBtnTv, "已关注", getResources().getColor(R.color.black_a3), getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
        } else {
            setTextViewStyle(topChannelBtn,topChannelBtn, "+ 关注",getResources().getColor(R.color.org_c1),  getResources().getDrawable(R.drawable.pf_radius_btn_shape));
            setTextViewStyle(followBtnTv,followBtnTv, "+ 关注",getResources().getColor(R.color.org_c1),  getResources().getDrawable(R.drawable.pf_radius_btn_shape));
        }
    }


    @OnClick(R.id.to_fans_v)
    void toFans() {
        Routers.open(this, String.format("myetf://user/fans?uid=%s", uid));
    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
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
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Forwards permission results to PermissionsManager so that its pending permission
        // requests receive their callbacks.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }





    /**
     * Clears both lists first so that repeated calls, such as from onRetry, do not stack duplicate
     * tabs. Index 0 becomes the strategy list, index 1 the portfolio list, and any later index a
     * StMineFragment, all built with the current uid.
     */
    private void initTab() {
        mTabEntities.clear();
        fragments.clear();
        for (int i = 0; i < mPager.length; i++) {
            String[] item = mPager[i];
            mTabEntities.add(new TabEntity(item[0], 0, 0));
            if (i == 0) {
                fragments.add(UserStListFragment.newInstance(uid));
            } else if (i == 1) {
                fragments.add(UserPfListFragment.newInstance(uid));
            } else {
                fragments.add(StMineFragment.newInstance(uid));
            }

        }

        mTabLayout_3.setTabData(mTabEntities);
        infoViewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
        // Keeps one page on each side of the current page alive.
        infoViewPager.setOffscreenPageLimit(1);
        mTabLayout_3.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);
        // Tab selection drives the pager, and the page listener below drives the tab back, so
        // swiping and tapping stay in sync. Each tab selection also re-points the sticky header at
        // this activity so that it queries the new page's list.
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                infoViewPager.setCurrentItem(position);
                mStickyView.setCurrentScrollableContainer(UserHomeActivity.this);
            }

            @Override
            public void onTabReselect(final int position) {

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
        // Registers this activity as the scroll source, so the sticky header calls
        // getScrollableView to find the list it scrolls with.
        mStickyView.setCurrentScrollableContainer(this);
    }

    @Override
    public void loadImPermResult(ResultBean bean) {
        // Status 0 opens the chat with the profile owner, using the stored profile bean. Status 1
        // shows a dialog saying messages are being sent too often. A null result or any other
        // status shows the error toast.
        if(bean!=null && bean.getStatus()==0) {
            MsgListActivity.launch(this, this.bean.getUid(), this.bean.getNickname());
        } else if(bean!=null && bean.getStatus()==1) {
            // CircleColor.divider is a static field, so this divider colour also applies to
            // CircleDialogs opened later anywhere in the app.
            CircleColor.divider=getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder().setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView textView = view.findViewById(R.id.dlg_tv);
                        textView.setText("发送消息过于频繁，请稍后重试，本站禁止发送推广信息。");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        textView.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true).configDialog((DialogParams params) -> {
                params.backgroundColor=getResources().getColor(R.color.black_a12);
                params.backgroundColorPress=getResources().getColor(R.color.black_a6);
            }).configText((TextParams params) -> {
                params.textSize = 15; //文本尺寸
                params.textColor = getResources().getColor(R.color.black_a1);
            }).configPositive((ButtonParams params) -> {
                params.textSize = 17; //文本尺寸
                params.textColor = getResources().getColor(R.color.blue_b1);   //文本颜色
            }).setPositive("我知道了", null)
                    .show(getSupportFragmentManager());
        } else {
            T("网络或服务异常");
        }
    }

    @Override
    public View getScrollableView() {
        // Resolves the pager's current position to its live fragment through the tags recorded in
        // the adapter, then looks up the view with id mRecyclerView inside that fragment's layout.
        InfoPagerAdapter adapter = (InfoPagerAdapter) infoViewPager.getAdapter();
        Fragment fragment = adapter.getFragment(infoViewPager.getCurrentItem());
        View view = fragment.getView();
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        return recyclerView;
    }

    public class InfoPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps each position to the tag of the fragment the FragmentManager actually attached.
         * This lets getFragment find the live instance even when the manager restored it instead
         * of taking it from the fragments list.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<String>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the position
         * yet.
         */
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public int getCount() {
            // The count comes from mPager, so it matches the fragments list only after initTab has
            // run with the same mPager.
            return mPager.length;
        }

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

        public CharSequence getPageTitle(int position) {
            return mPager[position][0];

        }

        /**
         * Returns null until instantiateItem has recorded a tag for the position, or when the
         * manager no longer holds a fragment with that tag.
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

    @Override
    public int getContentLayout() {
        return R.layout.fragment_user_home;
    }


}
