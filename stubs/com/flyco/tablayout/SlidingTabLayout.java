// Stand-in for FlycoTabLayout: com.flyco.tablayout.SlidingTabLayout (scrollable tab titles bound to a ViewPager's pages),
// written from the app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final TabRow row;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        row = new TabRow(context, false, this::setCurrentTab);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        row.current = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        PagerAdapter adapter = mViewPager.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence t = adapter.getPageTitle(i);
            names.add(t == null ? "" : t.toString());
        }
        row.setTabs(names, null, null);
    }

    public void setCurrentTab(int currentTab) {
        // With no ViewPager bound, this only selects the title. The library's setCurrentTab calls
        // the pager unconditionally.
        if (mViewPager != null) mViewPager.setCurrentItem(currentTab);
        else onPageSelected(currentTab);
    }

    public int getCurrentTab() {
        return row.current;
    }

    public int getTabCount() {
        return row.titles.size();
    }

    public TextView getTitleView(int tab) {
        return row.titles.get(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        row.listener = listener;
    }

    /**
     * Scroll offsets are ignored here, so the indicator and the title scroll jump only when a page
     * is selected. The library's SlidingTabLayout moves the indicator along with the drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        row.select(position);
        if (position >= 0 && position < row.titles.size()) {
            TextView t = row.titles.get(position);
            smoothScrollTo(Math.max(0, t.getLeft() - (getWidth() - t.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
