/*
 * Leaves MaterialEditText's behaviour unchanged and adds one reader for the current text.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

/** MaterialEditText with the trimmed text at hand. */
public class XMaterialEditText extends MaterialEditText {

    public XMaterialEditText(Context context) {
        super(context);
    }

    public XMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMaterialEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    /**
     * Strips leading and trailing whitespace, so " 12.5 " gives "12.5"; null text gives an empty
     * string, never null.
     */
    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
