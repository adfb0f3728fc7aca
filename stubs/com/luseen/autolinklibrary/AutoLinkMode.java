// Stand-in for AutoLinkTextView (luseen): AutoLinkMode (the app uses only the custom-regex mode).
package com.luseen.autolinklibrary;

public enum AutoLinkMode {
    MODE_CUSTOM
}
