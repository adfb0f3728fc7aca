// Stand-in for FlycoTabLayout: com.flyco.tablayout.SegmentTabLayout (segmented titles switching fragments in a container),
// written from the app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

public class SegmentTabLayout extends FrameLayout {
    private final TabRow row;
    private FragmentSwitcher switcher;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TabRow draws the titles as an evenly filled row with a thin underline under the selected
        // one. The library's SegmentTabLayout draws a bordered segment control with a block
        // indicator.
        row = new TabRow(context, true, this::setCurrentTab);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        row.setTabs(Arrays.asList(titles), null, null);
    }

    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        switcher = new FragmentSwitcher(fa.getSupportFragmentManager(), containerViewId, fragments, 0);
        setTabData(titles);
    }

    public void setCurrentTab(int currentTab) {
        row.select(currentTab);
        if (switcher != null) switcher.show(currentTab);
    }

    public int getCurrentTab() {
        return row.current;
    }

    public int getTabCount() {
        return row.titles.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        row.listener = listener;
    }
}
