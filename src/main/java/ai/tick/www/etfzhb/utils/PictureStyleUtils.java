/*
 * Supplies PictureSelector styles.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;

import com.luck.picture.lib.style.PictureParameterStyle;

/** PictureSelector styles. */
public class PictureStyleUtils {

    /** The WeChat-like picker style. */
    public static PictureParameterStyle getWeChatStyle(Context context) {
        // Returns the library's ofNewStyle preset. The context argument is not read.
        return PictureParameterStyle.ofNewStyle();
    }
}
