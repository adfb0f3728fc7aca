// Part of the FlycoTabLayout stand-in (not a library class): adds the tab fragments to the container and shows the selected one.
package com.flyco.tablayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

final class FragmentSwitcher {
    private final FragmentManager fm;
    private final ArrayList<Fragment> fragments;

    FragmentSwitcher(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments, int current) {
        this.fm = fm;
        this.fragments = fragments;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            if (!f.isAdded()) ft.add(containerViewId, f);
            ft.hide(f);
        }
        ft.commit();
        show(current);
    }

    void show(int index) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) ft.show(fragments.get(i));
            else ft.hide(fragments.get(i));
        }
        ft.commit();
    }
}
