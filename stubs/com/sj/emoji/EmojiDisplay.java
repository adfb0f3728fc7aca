// Stand-in for XhsEmoticonsKeyboard's com.sj.emoji.EmojiDisplay: finds emoji characters and, when the app has a drawable
// named "emoji_0x<hex code point>", shows it in their place (otherwise the system emoji stays).
package com.sj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDisplay {
    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}]");

    public static Matcher getMatcher(String text) {
        return EMOJI.matcher(text);
    }

    public static void emojiDisplay(Context context, Spannable spannable, String emojiHex, int fontSize, int start, int end) {
        int res = context.getResources().getIdentifier("emoji_0x" + emojiHex, "drawable", context.getPackageName());
        if (res == 0) return;
        Drawable d = context.getResources().getDrawable(res);
        if (d == null) return;
        d.setBounds(0, 0, fontSize, fontSize);
        spannable.setSpan(new EmojiSpan(d), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
