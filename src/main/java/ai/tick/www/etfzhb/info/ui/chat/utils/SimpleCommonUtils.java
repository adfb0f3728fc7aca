package ai.tick.www.etfzhb.info.ui.chat.utils;

import ai.tick.www.etfzhb.info.ui.chat.filter.EmojiFilter;

import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.KeyEvent;

import sj.keyboard.widget.EmoticonsEditText;

/** Helpers for the chat input field. */
public class SimpleCommonUtils {

    /** Emoji characters typed in the field are shown as emoji images. */
    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        editText.addEmoticonFilter(new EmojiFilter());
    }

    /** Backspace: removes a whole emoticon image before the cursor, else one character. */
    public static void delClick(EmoticonsEditText editText) {
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        for (ImageSpan span : text.getSpans(cursor, cursor, ImageSpan.class)) {
            if (text.getSpanEnd(span) == cursor) {
                text.delete(text.getSpanStart(span), cursor);
                return;
            }
        }
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
