/*
 * Scans a text for ":letters:" codes and puts an 18 sp ImageSpan over each code that Emotions
 * knows. The characters stay the same and only their display changes.
 */
package ai.tick.www.etfzhb.info.ui.chat.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows the ":name:" emoticon codes of a text as their images (see Emotions). */
public class EmojiSpanBuilder {

    private static final Pattern CODE = Pattern.compile(":[A-Za-z]+:");

    public static SpannableString buildEmotionSpannable(Context context, String text) {
        // Null text becomes an empty string, which gives a span with no matches.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // The icon size is 18 scaled pixels, for example 54 px at a scaled density of 3.
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 18);
        Matcher matcher = CODE.matcher(spannable);
        while (matcher.find()) {
            int res = Emotions.getDrawableResByName(matcher.group());
            // A code that Emotions does not map returns -1 and stays as plain text.
            if (res == -1) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, res);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
