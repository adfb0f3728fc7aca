/*
 * Draws emoji as EmojiSpans inside an EditText after its text changes: filter removes old spans
 * from start to the end of the text, then scans that same range with EmojiDisplay's matcher and
 * asks EmojiDisplay to draw each match at the measured font height.
 */
package ai.tick.www.etfzhb.info.ui.chat.filter;

import android.text.Spannable;
import android.widget.EditText;

import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class EmojiFilter extends EmoticonFilter{
    /**
     * -1 means the font height has not been measured yet; the first filter call stores the
     * editor's font height and later calls reuse it.
     */
    private int emojiSize = -1;

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : emojiSize;
        // 只清理新输入的字符中存在的EmojiSpan
        clearSpan(editText.getText(), start, text.toString().length());

        String inputUnicode = "";
        // The matcher runs on a substring that begins at start, so start is added back to each
        // match's offsets: a match at 0..2 with start 5 is drawn over 5..7.
        Matcher matcher = EmojiDisplay.getMatcher(text.toString().substring(start, text.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                int codePoint = Character.codePointAt(matcher.group(), 0);
                inputUnicode = Integer.toHexString(codePoint);
                EmojiDisplay.emojiDisplay(editText.getContext(), editText.getText(), inputUnicode, emojiSize, start + matcher.start(), start + matcher.end());
            }
        }
    }

    private void clearSpan(Spannable spannable, int start, int end) {
        if (start == end) return;
        EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spannable.removeSpan(spans[i]);
        }
    }

}
