// Stand-in for XhsEmoticonsKeyboard: interfaces.EmoticonFilter (called by EmoticonsEditText on each text change).
package sj.keyboard.interfaces;

import android.widget.EditText;

public abstract class EmoticonFilter {
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
