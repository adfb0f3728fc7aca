// Stand-in for AutoLinkTextView (luseen): a TextView whose parts matching the custom regex become coloured, clickable links
// that are reported to the AutoLinkOnClickListener. Written from the app's callers.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoLinkTextView extends TextView {
    /**
     * Only MODE_CUSTOM ever produces links here; the library also links hashtags, mentions, URLs,
     * phone numbers and e-mail addresses.
     */
    private final Set<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    private String customRegex;
    private int customModeColor = 0xFF0000FF;
    private boolean underLine;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode m : autoLinkModes) modes.add(m);
    }

    public void setCustomRegex(String regex) {
        this.customRegex = regex;
    }

    public void setCustomModeColor(int customModeColor) {
        this.customModeColor = customModeColor;
    }

    public void enableUnderLine() {
        underLine = true;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    public void setAutoLinkText(String text) {
        if (text == null) text = "";
        SpannableString s = new SpannableString(text);
        if (modes.contains(AutoLinkMode.MODE_CUSTOM) && customRegex != null && !customRegex.isEmpty()) {
            Matcher m = Pattern.compile(customRegex).matcher(text);
            while (m.find()) {
                final String matched = m.group();
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) listener.onAutoLinkTextClick(AutoLinkMode.MODE_CUSTOM, matched);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(customModeColor);
                        ds.setUnderlineText(underLine);
                    }
                }, m.start(), m.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(s);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
