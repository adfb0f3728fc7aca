// Stand-in for FlycoTabLayout: listener.CustomTabEntity (one tab: title and icons).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
