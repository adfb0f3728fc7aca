// Stand-in for AutoLinkTextView (luseen): AutoLinkOnClickListener (a link in the text was tapped).
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
