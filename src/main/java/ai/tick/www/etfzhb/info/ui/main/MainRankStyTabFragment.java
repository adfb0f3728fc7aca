/*
 * Shows three paged ranking lists under a tab strip, and each page is a MainRankStyFragment built
 * with a 1-based index. bindView calls initTab, which fills the tab entities and the page
 * fragments from mPager in step. It then attaches an adapter that serves those fragments and links
 * the tab strip and the pager both ways, so choosing either one moves the other. Finally it lowers
 * the pager's fling threshold through reflection. The inner adapter records each page's fragment
 * tag when the page is instantiated, so getFragment can later find the live fragment through the
 * child fragment manager.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainRankStyTabFragment extends BaseFragment {

    public static final String TAG = "MainRankStyTabFragment";
    @BindView(R.id.info_viewpager)
    CustomViewPager infoViewPager;
    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout;

    /**
     * Tab titles. Their count sets the number of tabs, the page count returned by the adapter and
     * the number of child fragments that initTab builds.
     */
    private String[] mPager = {"策略季榜", "策略年榜", "策略总榜"};

    /**
     * Filled by initTab in the same loop as fragments, so index i in both lists belongs to
     * mPager[i].
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The argument bundle is empty but not null, so initData gets past its null check for
     * instances made here.
     */
    public static MainRankStyTabFragment newInstance() {
        Bundle bundle = new Bundle();
        MainRankStyTabFragment fragment = new MainRankStyTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initTab();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_rank_tab_st_list;
    }

    @Override
    public void initData() {

        // This early return is the only work done here; the pages load their own data.
        if (getArguments() == null) {
            return;
        }

    }

    /**
     * Both lists are appended to and never cleared, so each call adds another full set of tabs and
     * fragments.
     */
    private void initTab() {
        for (int i = 0; i < mPager.length; i++) {
            mTabEntities.add(new TabEntity(mPager[i], 0, 0));
            // Pages are numbered from 1: tab 0 gets newInstance(1) and tab 2 gets newInstance(3).
            fragments.add(MainRankStyFragment.newInstance(i + 1));
        }

        mTabLayout.setTabData(mTabEntities);
        // The child fragment manager is used because the pages are nested inside this fragment.
        infoViewPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
        // Keeps one page on each side of the current one alive; with three pages, showing the
        // middle page keeps all three.
        infoViewPager.setOffscreenPageLimit(1);
        mTabLayout.setCurrentTab(0);
        infoViewPager.setCurrentItem(0);
        // The tab listener moves the pager, and the page listener below moves the tab, so the two
        // stay on the same index whichever one the user touches.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setFlingDistance();   //设置ViewPager触发快速滑动的距离
    }

    /**
     * 设置ViewPager触发快速滑动的距离
     */
    private void setFlingDistance() {
        // Sets ViewPager's private fling distance field through reflection. If the field is
        // missing or cannot be set, the stack trace is printed and the pager keeps its default
        // distance.
        try {
            //通过反射找到 mFlingDistance 这个变量
            Field field = ViewPager.class.getDeclaredField("mFlingDistance");
            field.setAccessible(true);
            // Uses 10 dp, converted to pixels for the current screen density.
            field.set(infoViewPager, DisplayUtil.dip2px(getContext(), 10));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the prebuilt fragments by position and records the tag that each instantiated
     * fragment receives.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps each page position to the tag of its fragment, and is filled as pages are
         * instantiated.
         */
        private SparseArray<String> mFragmentTags;

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentTags = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance prebuilt in initTab. FragmentPagerAdapter calls this only when
            // no fragment with that page's tag is already attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Uses the title count, so fragments must hold at least this many entries.
            return mPager.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super either reattaches an existing fragment or adds the one from getItem. Either
            // way the fragment manager has assigned its tag by the time this returns.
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
            return mPager[position];
        }

        /**
         * Returns null for a position that has not been instantiated yet, and otherwise the
         * fragment that the manager currently holds under the recorded tag.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) return null;
            return getChildFragmentManager().findFragmentByTag(tag);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRetry() {
        // Retrying only repeats the argument check in initData.
        initData();
    }

}
