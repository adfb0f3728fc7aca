// Stand-in for ChatKit (stfalcon): dialogs.DialogListStyle (look of the dialogs list rows; these are the defaults).
package com.stfalcon.chatkit.dialogs;

import android.graphics.Typeface;

/**
 * Every getter returns a fixed value, whereas ChatKit's DialogListStyle is parsed from the
 * DialogsList view's XML attributes.
 */
public class DialogListStyle {
    private static final int BLACK = 0xFF2E2E2E, GRAY = 0xFF8E8E93, WHITE = 0xFFFFFFFF, ACCENT = 0xFFFB4846;

    public boolean isDialogDividerEnabled() { return true; }
    public boolean isDialogMessageAvatarEnabled() { return true; }
    public boolean isDialogUnreadBubbleEnabled() { return true; }
    public int getDialogUnreadBubbleBackgroundColor() { return ACCENT; }
    public int getDialogUnreadBubbleTextSize() { return 26; }
    public int getDialogUnreadBubbleTextColor() { return WHITE; }
    public int getDialogUnreadBubbleTextStyle() { return Typeface.NORMAL; }
    public int getDialogUnreadItemBackground() { return WHITE; }
    public int getDialogUnreadTitleTextColor() { return BLACK; }
    public int getDialogUnreadTitleTextStyle() { return Typeface.BOLD; }
    public int getDialogUnreadDateColor() { return GRAY; }
    public int getDialogUnreadDateStyle() { return Typeface.NORMAL; }
    public int getDialogUnreadMessageTextColor() { return BLACK; }
    public int getDialogUnreadMessageTextStyle() { return Typeface.NORMAL; }
    public int getDialogItemBackground() { return WHITE; }
    public int getDialogTitleTextColor() { return BLACK; }
    public int getDialogTitleTextStyle() { return Typeface.NORMAL; }
    public int getDialogDateColor() { return GRAY; }
    public int getDialogDateStyle() { return Typeface.NORMAL; }
    public int getDialogMessageTextColor() { return GRAY; }
    public int getDialogMessageTextStyle() { return Typeface.NORMAL; }
    public int getDialogTitleTextSize() { return 45; }
    public int getDialogMessageTextSize() { return 38; }
    public int getDialogDateSize() { return 34; }
    public int getDialogDividerColor() { return 0xFFE8E8E8; }
    public int getDialogDividerLeftPadding() { return 0; }
    public int getDialogDividerRightPadding() { return 0; }
    public int getDialogAvatarWidth() { return 140; }
    public int getDialogAvatarHeight() { return 140; }
    public int getDialogMessageAvatarWidth() { return 60; }
    public int getDialogMessageAvatarHeight() { return 60; }
}
