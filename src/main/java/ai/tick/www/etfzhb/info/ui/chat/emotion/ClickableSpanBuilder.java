package ai.tick.www.etfzhb.info.ui.chat.emotion;

import ai.tick.www.etfzhb.utils.AuthUitls;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Post bodies: in-app "myetf://" links become tappable, emoticon codes become images. */
public class ClickableSpanBuilder {

    private static final String MEMBER_TAG = "[本圈成员可见]";
    private static final Pattern LINK = Pattern.compile("myetf://[A-Za-z0-9/_?=&%.#\\-]+");

    public static Spannable buildSpannable(final Context context, String content) {
        SpannableString spannable = EmojiSpanBuilder.buildEmotionSpannable(context, content);
        Matcher matcher = LINK.matcher(spannable);
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Routers.open(context, url);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * A body starting with the circle-members tag is shown without the tag to members (isMember 1)
     * and staff; everyone else gets a placeholder text.
     */
    public static String filterMemberContent(String content, int isMember) {
        if (content.startsWith(MEMBER_TAG)) {
            if (isMember == 1 || AuthUitls.isStaff()) {
                return content.replaceAll("\\[本圈成员可见\\]", "");
            }
            return "当前内容仅本圈成员可见";
        }
        return content;
    }
}
