// Stand-in for FlycoTabLayout (the app's customised fork): com.flyco.tablayout.CommonTabLayout, written from the app's callers.
// Shows the tabs of setTabData(...); with a FragmentActivity and container it adds the fragments there and shows the
// selected one; tab clicks select the tab and report it through OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {
    private final TabRow row;
    private FragmentSwitcher switcher;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new TabRow(context, true, this::setCurrentTab);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        List<String> names = new ArrayList<>();
        int[] sel = new int[tabEntities.size()], unsel = new int[tabEntities.size()];
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity e = tabEntities.get(i);
            names.add(e.getTabTitle());
            sel[i] = e.getTabSelectedIcon();
            unsel[i] = e.getTabUnselectedIcon();
        }
        row.setTabs(names, sel, unsel);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        setTabData(tabEntities, fa, containerViewId, 0, fragments);
    }

    /** The fork's variant: {@code currentTab} is the tab (and fragment) shown first. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId, int currentTab, ArrayList<Fragment> fragments) {
        row.current = currentTab;
        switcher = new FragmentSwitcher(fa.getSupportFragmentManager(), containerViewId, fragments, currentTab);
        setTabData(tabEntities);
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

    public void setIndicatorColor(int indicatorColor) {
        row.setIndicatorColor(indicatorColor);
        row.select(row.current);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        row.listener = listener;
    }
}
