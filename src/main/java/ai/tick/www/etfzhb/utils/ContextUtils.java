package ai.tick.www.etfzhb.utils;

import android.content.Context;

/** The market channel the app was built for (same source as AuthUitls.getChannel). */
public class ContextUtils {

    public static String getChannel(Context context) {
        return AuthUitls.getChannel(context);
    }
}
