// Stand-in for ExpandableTextView (ctetin), as the app uses it: setContent(text) shows the text with every "[text](target)"
// turned into a link reported to OnLinkClickListener(SELF, text, target); with setExpandableLineCount(n) the text is folded
// to n lines and a tap outside a link unfolds / folds it.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends TextView {
    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    private static final Pattern SELF = Pattern.compile("\\[([^\\[\\]]+)\\]\\(([^()]+)\\)");
    private OnLinkClickListener linkClickListener;
    private int expandableLineCount;
    private boolean needSelf = true, expanded, linkClicked;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (linkClicked) {
                linkClicked = false;
                return;
            }
            if (expandableLineCount <= 0) return;
            expanded = !expanded;
            applyLines();
        });
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setExpandableLineCount(int count) {
        this.expandableLineCount = count;
        applyLines();
    }

    public void setNeedSelf(boolean needSelf) {
        this.needSelf = needSelf;
    }

    /**
     * Folding here only caps the line count and ellipsizes the end, whereas the library also shows
     * its own expand and collapse labels after the text, which this stub never draws.
     */
    private void applyLines() {
        if (expandableLineCount > 0 && !expanded) {
            setMaxLines(expandableLineCount);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }

    public void setContent(String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Matcher m = SELF.matcher(content == null ? "" : content);
        int last = 0;
        while (m.find()) {
            sb.append(content, last, m.start());
            final String text = m.group(1), target = m.group(2);
            if (needSelf) {
                int start = sb.length();
                sb.append(text);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        linkClicked = true;
                        if (linkClickListener != null) linkClickListener.onLinkClickListener(LinkType.SELF, text, target);
                    }
                }, start, sb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.append(m.group());
            }
            last = m.end();
        }
        if (content != null) sb.append(content, last, content.length());
        expanded = false;
        applyLines();
        setText(sb);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
