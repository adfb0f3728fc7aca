package ai.tick.www.etfzhb.utils;

import android.view.View;

/** findViewById with the result typed as the caller needs. */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
