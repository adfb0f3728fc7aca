/*
 * Hosts the portfolio section as a five-page ViewPager linked to a sliding tab strip, with a title
 * bar whose right button switches between a search icon and a create label. The selected page
 * lives in the shared static Constants.PF_SELECT. It is written on every page change and read back
 * in bindView and onSupportVisible, so the last tab returns. The right button shows create only on
 * page 4 while isMineEmpty is false. isMineEmpty is updated from PfEmptyEvent, which arrives only
 * while the fragment is visible, because EventBus registration follows onSupportVisible and
 * onSupportInvisible.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PfEmptyEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PfTabFragment extends BaseFragment {
    public static PfTabFragment newInstance() {
        return new PfTabFragment();
    }

    @BindView(R.id.tl_4)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private PagerAdapter mPagerAdapter;
    /**
     * Starts false, so page 4 shows the create button until a PfEmptyEvent arrives; any event
     * whose status is not 200 sets it true.
     */
    private boolean isMineEmpty;
    protected ImmersionBar mImmersionBar;
    /**
     * Label reported to UmengUtils when page timing starts and when it ends.
     */
    private final String mPageName = "排名";
    /**
     * True between a start and an end statistics call, so repeated visible or invisible callbacks
     * never start or end timing twice in a row.
     */
    private boolean hasStarted;
    /**
     * Modes for setTitleBarView: search shows the icon and opens search, create shows the text and
     * opens portfolio creation.
     */
    private static final int TYPE_SEARCH = 0, TYPE_CREATE = 1;

    /**
     * Also re-run from onHiddenChanged, so the bar styling is re-applied each time the fragment is
     * shown again.
     */
    @Override
    protected void initImmersionBar() {
            //设置共同沉浸式样式
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar = ImmersionBar.with(this);


            // API 22 and below use fitsSystemWindows and style only the status bar, while newer
            // versions also color the navigation bar; in every branch dark icons are chosen only
            // in day mode (MODE_NIGHT_NO).
            if(Build.VERSION.SDK_INT <=22){
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    mImmersionBar
                            .fitsSystemWindows(true)
                            .statusBarColor(R.color.black_a9)
                            .statusBarDarkFont(true, 0.3f)
                            .init();
                } else {
                    mImmersionBar
                            .fitsSystemWindows(true)
                            .statusBarColor(R.color.black_a9)
                            .statusBarDarkFont(false, 0.3f)
                            .init();
                }
            }else{
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
                } else {
                    mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
                }
            }
                }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_pf_tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.getLeftCustomView().setOnClickListener(v -> {
            DialogsActivity.launch(getActivity());
        });

        // Tab order matters because PagerAdapter.getItem maps positions 0 to 4 in this same order,
        // and only position 4 can show the create button.
        List<String> mTabEntities = new ArrayList<>();

        mTabEntities.add("自选");
        mTabEntities.add("最近");
        mTabEntities.add("热门");
        mTabEntities.add("排名");
        mTabEntities.add("我的");

        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), mTabEntities);

        // The adapter is set first because the tab strip reads its titles from the pager's adapter
        // in setViewPager.
        mViewpager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        // 恢复上次选中的标签页
        mTabLayout.onPageSelected(Constants.PF_SELECT);
        // PF_SELECT is static, so the tab chosen before this fragment was recreated is selected
        // again.
        mViewpager.setCurrentItem(Constants.PF_SELECT);
        // A limit of 5 with five pages keeps every page within range, so switching tabs does not
        // destroy any child page.
        mViewpager.setOffscreenPageLimit(5);
        // Initial button choice: for example, PF_SELECT = 4 with isMineEmpty false gives
        // TYPE_CREATE, and any position from 0 to 3 gives TYPE_SEARCH.
        setTitleBarView(mViewpager.getCurrentItem() == 4 && !isMineEmpty ? TYPE_CREATE : TYPE_SEARCH);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 always use search; on page 4, create is shown only while
                // isMineEmpty is false.
                if(position<4){
                    setTitleBarView(TYPE_SEARCH);
                }else{
                    if(isMineEmpty){
                        setTitleBarView(TYPE_SEARCH);
                    }else{
                        setTitleBarView(TYPE_CREATE);
                    }
                }
                // Saved so the next bindView or onSupportVisible returns to this page.
                Constants.PF_SELECT=position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The title bar action at position 4 opens search, but only when ClickUtils.isFastClick
        // returns true; otherwise the tap is ignored.
        titleBar.setListener((v,position,title)-> {
            switch (position){
                case 4:
                    if (!ClickUtils.isFastClick()) {
                        break;
                    }
                    SearchMainActivity.launch(getActivity());
                    break;
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
        // Registration is checked first because EventBus throws when an already registered
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 恢复上次选中的标签页
        if (mTabLayout != null && mViewpager != null) {
            // Re-applies PF_SELECT each time the fragment becomes visible; the null check above
            // skips this before the views are bound.
            mTabLayout.onPageSelected(Constants.PF_SELECT);
           mViewpager.setCurrentItem(Constants.PF_SELECT);
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
        // While unregistered, posted PfEmptyEvents are not delivered, so isMineEmpty keeps its
        // last value until the next event after becoming visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Toggles which child of the right custom view is visible and replaces its click listener. The
     * listener captures type, so it acts on the mode this call set; both branches launch only when
     * ClickUtils.isFastClick returns true.
     */
    private void setTitleBarView(final int type) {
        TextView tv = titleBar.getRightCustomView().findViewById(R.id.btn_tv);
        ImageView iv = titleBar.getRightCustomView().findViewById(R.id.btn_iv);
        if (type == TYPE_SEARCH) {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
        }
        titleBar.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_SEARCH) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    SearchMainActivity.launch(mContext);
                } else {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    CreatePfActivity.launch(mContext);
                }
            }
        });
    }

    /**
     * Delivered on the posting thread. Status 200 marks page 4 as having content, so create may
     * show; any other status forces search. The button choice repeats the rule used in
     * onPageSelected.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PfEmptyEvent event){
        if(event.status==200){
            isMineEmpty=false;
        }else{
            isMineEmpty=true;
        }
        if(isMineEmpty || mViewpager.getCurrentItem() < 4){
            setTitleBarView(TYPE_SEARCH);
        }else{
            setTitleBarView(TYPE_CREATE);
        }
    }

    /**
     * Supplies the five child pages; getCount comes from the titles list given in bindView, so its
     * size must match the positions handled in getItem.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public PagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {
            // Pages 1 and 2 are the same fragment class, built with argument 1 or 2.
            switch (position) {
                case 0:
                    return FollowPfFragment.newInstance();
                case 1:
                    return RecHotPfFragment.newInstance(1);
                case 2:
                    return RecHotPfFragment.newInstance(2);
                case 3:
                    return RankingFragment.newInstance();
                case 4:
                    return MyPfFragment.newInstance();

            }
            // Positions outside 0 to 4 return null.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every page as moved, so notifyDataSetChanged destroys the
            // current pages and rebuilds them through getItem.
            return POSITION_NONE;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

}
